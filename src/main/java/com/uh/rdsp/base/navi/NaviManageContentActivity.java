/*
 * Base activity on NaviXActivity that switches among three views: content, empty and error. The
 * views are found by the ids from getContentViewId, getEmptyViewId and getErrorViewId, which
 * subclasses may override. Each show method hides the other two views and shows its own, and
 * hideAllView hides all three. onCreate makes the error view clickable so that it calls
 * onClickErrorView.
 */
package com.uh.rdsp.base.navi;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;

import com.uh.rdsp.R;
import com.uh.rdsp.util.ViewUtil;

/**
 * Activity基类
 * 实现ContentView界面的各种显示状态的读写
 */
public abstract class NaviManageContentActivity extends NaviXActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout is set by super.onCreate before this lookup. If the layout has no error view,
        // no listener is attached.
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
     * Does nothing by default; subclasses override it to act on taps on the error view.
     */
    protected void onClickErrorView()
    {

    }

    protected void showContentView()
    {
        // The views are looked up again on each call, so only views in the current layout are
        // affected.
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
     * All the show and hide methods, the getters and the error-view listener go through these ids.
     * Overriding one changes all of them.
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
