/*
 * After the parent's onCreate, it writes getTitleString() into the view R.id.base_title and hides
 * the back arrow when isShowBackArrow() returns false. The back button is routed to onBackPressed.
 */
package com.uh.rdsp.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.util.ViewUtil;

/**
 * Describle:基于Activity的封装，代表有title的activity
 */
public abstract class BaseTitleActivity extends ManageContentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null or empty title leaves the layout's own text in base_title untouched.
        if (!TextUtils.isEmpty(getTitleString())) {
            TextView tv_title = findViewById(R.id.base_title);
            assert tv_title != null;
            tv_title.setText(getTitleString());
        }
        if (!isShowBackArrow())
            ViewUtil.hideView(findViewById(R.id.base_back_arrow_iv), true);
    }

    @Nullable
    protected abstract String getTitleString();

    /**
     * Uses onBackPressed rather than finishing the activity directly, so the normal back handling
     * applies to the title-bar arrow.
     */
    public void backClick(View v) {
        onBackPressed();
    }

    protected boolean isShowBackArrow() {
        return true;
    }

    /**
     * 设置activity中的title
     *
     * @param title 标题字符串
     */
    public void setMyActTitle(String title) {
        TextView titleTextView = findViewById(R.id.base_title);
        if (titleTextView != null)
            titleTextView.setText(title);
    }
}
