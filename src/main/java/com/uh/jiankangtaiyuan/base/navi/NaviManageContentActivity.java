/*
 * Gives the same three-pane handling as the non-Navi base, built on NaviXActivity. Each show
 * method hides the other two of the content, empty and error panes and shows the chosen one, and a
 * tap on the error pane calls onClickErrorView. Here hideAllView and the view getters are
 * protected, so only subclasses reach them.
 */
package com.uh.jiankangtaiyuan.base.navi;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.util.ViewUtil;

public abstract class NaviManageContentActivity extends NaviXActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs the whole base setup, including setContentView and init, before the error pane is
        // looked up.
        super.onCreate(savedInstanceState);
        View btnErrorView = findViewById(getErrorViewId());
        if (btnErrorView != null) {
            btnErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickErrorView();
                }
            });
        }
    }

    /**
     * A pane missing from the layout comes back null from findViewById and is passed on to
     * ViewUtil as it is.
     */
    public void showContentView() {
        ViewUtil.hideView(findViewById(getEmptyViewId()), true);
        ViewUtil.hideView(findViewById(getErrorViewId()), true);
        ViewUtil.showView(findViewById(getContentViewId()));
    }

    public void showEmptyView() {
        ViewUtil.hideView(findViewById(getContentViewId()), true);
        ViewUtil.hideView(findViewById(getErrorViewId()), true);
        ViewUtil.showView(findViewById(getEmptyViewId()));
    }

    public void showErrorView() {
        ViewUtil.hideView(findViewById(getContentViewId()), true);
        ViewUtil.hideView(findViewById(getEmptyViewId()), true);
        ViewUtil.showView(findViewById(getErrorViewId()));
    }

    protected void hideAllView() {
        ViewUtil.hideView(findViewById(getContentViewId()), true);
        ViewUtil.hideView(findViewById(getEmptyViewId()), true);
        ViewUtil.hideView(findViewById(getErrorViewId()), true);
    }

    protected View getErrorView() {
        return findViewById(getErrorViewId());
    }

    protected View getEmptyView() {
        return findViewById(getEmptyViewId());
    }

    protected View getContentView() {
        return findViewById(getContentViewId());
    }

    //主界面的id
    @IdRes
    public int getContentViewId() {
        return R.id.base_content_layout_id;
    }

    @IdRes
    public int getEmptyViewId() {//空内容界面的id
        return R.id.base_empty_layout_id;
    }

    @IdRes
    protected int getErrorViewId() {//加载失败界面的id
        return R.id.base_error_layout_id;
    }

    /**
     * Does nothing unless overridden, and it is reached only when the error pane existed at
     * creation.
     */
    public void onClickErrorView() {

    }
}
