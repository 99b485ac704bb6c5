/*
 * Sets the base_title text from getTitleString and hides the back arrow when isShowBackArrow
 * returns false. Both steps run after the layout is set in the parent onCreate.
 */
package com.uh.rdsp.base.navi;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.util.ViewUtil;

public abstract class NaviBaseTitleActivity extends NaviManageContentActivity
{
    @Nullable
    protected abstract String getTitleString();

    /**
     * Subclasses return false to hide the back arrow.
     */
    protected boolean isShowBackArrow()
    {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // 在onCreate(Bundle savedInstanceState)中进行UI操作修改
        if (!TextUtils.isEmpty(getTitleString()))
        {
            // getTitleString is called twice here. A null or empty title leaves the layout's own
            // text unchanged.
            TextView tvTitle = (TextView) findViewById(R.id.base_title);
            assert tvTitle != null;
            tvTitle.setText(getTitleString());
        }
        if (!isShowBackArrow())
        {
            ViewUtil.hideView(findViewById(R.id.base_back_arrow_iv), true);
        }
    }

    /**
     * Has the public void method with one View parameter that a layout's android:onClick attribute
     * needs.
     */
    public void backClick(View view)
    {
        onBackPressed();
    }
}
