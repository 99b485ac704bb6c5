/*
 * Base activity that switches among three views: content, empty and error. The views are found by
 * the ids from getContentViewId, getEmptyViewId and getErrorViewId, which subclasses may override.
 * Each show method hides the other two views and shows its own, and hideAllView hides all three.
 * onCreate makes the error view clickable so that it calls onClickErrorView.
 */
package com.uh.rdsp.base;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;

import com.uh.rdsp.R;
import com.uh.rdsp.util.ViewUtil;

/**
 * 加载错误时控制ContentView显示或隐藏的对象
 */

public abstract class ManageContentActivity extends XActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate has set the layout, so the lookup can succeed. If the layout
        // has no error view, no listener is attached.
        View view = findViewById(getErrorViewId());
        if (view != null)
        {
            view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    onClickErrorView();
                }
            });
        }
    }

    /**
     * Does nothing by default; subclasses override it to react to taps on the error view, for
     * example to reload.
     */
    public void onClickErrorView()
    {

    }

    protected void showContentView()
    {
        // Each view is looked up again on every call, so these methods act only on views in the
        // current layout.
        ViewUtil.hideView(findViewById(getEmptyViewId()), true);
        ViewUtil.hideView(findViewById(getErrorViewId()), true);
        ViewUtil.showView(findViewById(getContentViewId()));
    }

    protected void showEmptyView()
    {
        ViewUtil.hideView(findViewById(getContentViewId()), true);
        ViewUtil.hideView(findViewById(getErrorViewId()), true);
        ViewUtil.showView(findViewById(getEmptyViewId()));
    }

    protected void showErrorView()
    {
        ViewUtil.hideView(findViewById(getContentViewId()), true);
        ViewUtil.hideView(findViewById(getEmptyViewId()), true);
        ViewUtil.showView(findViewById(getErrorViewId()));
    }

    protected void hideAllView()
    {
        ViewUtil.hideView(findViewById(getContentViewId()), true);
        ViewUtil.hideView(findViewById(getEmptyViewId()), true);
        ViewUtil.hideView(findViewById(getErrorViewId()), true);
    }

    protected View getErrorView()
    {
        return findViewById(getErrorViewId());
    }

    protected View getEmptyView()
    {
        return findViewById(getEmptyViewId());
    }

    protected View getContentView()
    {
        return findViewById(getContentViewId());
    }

    /**
     * Every show and hide method, the getters and the onCreate listener go through these three
     * ids. Overriding one redirects all of them.
     */
    protected @IdRes int getContentViewId()
    {
        return R.id.base_content_layout_id;
    }

    protected @IdRes int getEmptyViewId()
    {
        return R.id.base_empty_layout_id;
    }

    protected @IdRes int getErrorViewId()
    {
        return R.id.base_error_layout_id;
    }
}
