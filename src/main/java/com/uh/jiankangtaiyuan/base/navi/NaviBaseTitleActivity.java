/*
 * Once the base setup has inflated the layout, writes getTitleString into the base_title view when
 * the string is non-empty and the view exists. It hides the back arrow when isShowBackArrow
 * returns false.
 */
package com.uh.jiankangtaiyuan.base.navi;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.util.ViewUtil;

public abstract class NaviBaseTitleActivity extends NaviManageContentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!TextUtils.isEmpty(getTitleString())) {
            TextView titleTv = (TextView) findViewById(R.id.base_title);
            if (titleTv != null) {
                titleTv.setText(getTitleString());
            }
        }

        if (!isShowBackArrow()) {
            View backArrowIv = findViewById(R.id.base_back_arrow_iv);
            ViewUtil.hideView(backArrowIv, true);
        }
    }

    /**
     * Takes a View, the shape a layout onClick attribute needs, and acts like the system back key.
     */
    public void backClick(View view) {
        onBackPressed();
    }

    @Nullable
    public abstract String getTitleString();

    protected boolean isShowBackArrow() { //是否显示左侧箭头
        return true;
    }
}
