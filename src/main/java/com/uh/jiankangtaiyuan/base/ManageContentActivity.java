/*
 * Switches one screen between three alternative panes, main content, empty and load error, each
 * found by id in the layout the subclass sets. Each show method hides the other two panes and then
 * shows its own, so at most one of them is visible after the call, while hideAllView hides all
 * three. The id getters decide which views count as panes, and the error pane, when the layout has
 * one, passes taps on to onClickErrorView.
 */
package com.uh.jiankangtaiyuan.base;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.util.ViewUtil;

/**
 * 加载出错、空内容等界面管理
 */
public abstract class ManageContentActivity extends XActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs the subclass setContentView and init first, so the error pane lookup
        // below sees the inflated layout.
        super.onCreate(savedInstanceState);
        View btnErrorView = findViewById(getErrorViewId());
        // A layout without the error id gives null here, and then no listener is set.
        if (btnErrorView != null) {// 若有错误界面可以点击重试
            btnErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickErrorView();
                }
            });
        }
    }

    /**
     * 显示主界面
     */
    public void showContentView() {
        ViewUtil.hideView(findViewById(getEmptyViewId()), true);
        ViewUtil.hideView(findViewById(getErrorViewId()), true);
        ViewUtil.showView(findViewById(getContentViewId()));
    }

    /**
     * 显示空内容界面
     */
    public void showEmptyView() {
        ViewUtil.hideView(findViewById(getContentViewId()), true);
        ViewUtil.hideView(findViewById(getErrorViewId()), true);
        ViewUtil.showView(findViewById(getEmptyViewId()));
    }

    /**
     * 显示错误界面
     */
    public void showErrorView() {
        ViewUtil.hideView(findViewById(getContentViewId()), true);
        ViewUtil.hideView(findViewById(getEmptyViewId()), true);
        ViewUtil.showView(findViewById(getErrorViewId()));
    }

    /**
     * 影藏所有界面
     */
    public void hideAllView() {
        ViewUtil.hideView(findViewById(getContentViewId()), true);
        ViewUtil.hideView(findViewById(getEmptyViewId()), true);
        ViewUtil.hideView(findViewById(getErrorViewId()), true);
    }

    public View getErrorView() {
        return findViewById(getErrorViewId());
    }

    public View getEmptyView() {
        return findViewById(getEmptyViewId());
    }

    public View getContentView() {
        return findViewById(getContentViewId());
    }

    @IdRes
    public int getContentViewId() {//主界面的id
        return R.id.base_content_layout_id;
    }

    @IdRes
    public int getEmptyViewId() {//空内容界面的id
        return R.id.base_empty_layout_id;
    }

    /**
     * Overriding this changes both which view the show methods toggle as the error pane and which
     * view gets the click listener in onCreate.
     */
    @IdRes
    protected int getErrorViewId() {//加载失败界面的id
        return R.id.base_error_layout_id;
    }

    /**
     * Empty by default; subclasses override it to react to a tap on the error pane, for example by
     * loading again.
     */
    public void onClickErrorView() {

    }
}
