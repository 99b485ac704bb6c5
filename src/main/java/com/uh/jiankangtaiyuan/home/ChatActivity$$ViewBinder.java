package com.uh.jiankangtaiyuan.home;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

/**
 * Binds R.id.layout_tip to mLayoutTip. findRequiredView fails when the layout lacks that id, and
 * unbind sets the field back to null.
 */
public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_tip, "field 'mLayoutTip'");
        target.mLayoutTip = finder.castView(view, R.id.layout_tip, "field 'mLayoutTip'");
    }

    @Override public void unbind(T target) {
        target.mLayoutTip = null;
    }
}
