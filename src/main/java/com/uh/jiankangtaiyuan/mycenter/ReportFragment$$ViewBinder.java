package com.uh.jiankangtaiyuan.mycenter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.view.KJListView;

/**
 * Binds linearlayout and listview. Both are required views, so the layout must contain both ids.
 */
public class ReportFragment$$ViewBinder<T extends ReportFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.linearlayout, "field 'linearlayout'");
        target.linearlayout = (LinearLayout) finder.castView(view, R.id.linearlayout, "field 'linearlayout'");
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = (KJListView) finder.castView(view, R.id.listview, "field 'listview'");
    }

    @Override
    public void unbind(T target) {
        // After unbind both fields stay null until the next bind.
        target.linearlayout = null;
        target.listview = null;
    }
}
