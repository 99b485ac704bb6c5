/*
 * Adds a title bar on top of ManageContentActivity: after the superclass onCreate, it writes
 * getTitleString() into R.id.base_title when it is non-empty and hides R.id.base_back_arrow_iv
 * when isShowBackArrow() returns false.
 */
package com.uh.jiankangtaiyuan.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.util.ViewUtil;

/**
 * 基类   包含标题
 */
public abstract class BaseTitleActivity extends ManageContentActivity {

    // region 覆写方法

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // 设置标题栏
        if (!TextUtils.isEmpty(getTitleString())) {
            TextView base_title = (TextView) findViewById(R.id.base_title);
            // The layout must contain R.id.base_title whenever a title is returned; assert checks
            // this only when assertions are enabled.
            assert base_title != null;
            base_title.setText(getTitleString());
        }
        // 返回箭头显示
        if (!isShowBackArrow()) {
            View backArrowImageView = findViewById(R.id.base_back_arrow_iv);
            ViewUtil.hideView(backArrowImageView, true);
        }

    }

    // endregion

    /**
     * 返回箭头显示
     */
    public boolean isShowBackArrow() {
        return true;
    }

    /**
     * 返回键响应
     * 不直接写finish()函数
     */
    public void backClick(View view) {
        // Routes through onBackPressed so a subclass's back handling runs instead of a plain
        // finish.
        onBackPressed();
    }

    @Nullable
    public abstract String getTitleString();

}
