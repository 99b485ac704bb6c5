/*
 * Binds two TextViews into a SearchBySympDeptListAdapter.ViewHolder and clears them on unbind. One
 * instance serves one holder, and its lookups search only the source view passed to it.
 */
package com.uh.jiankangtaiyuan.home.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.jiankangtaiyuan.R;

public class SearchBySympDeptListAdapter$ViewHolder_ViewBinding<T extends SearchBySympDeptListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SearchBySympDeptListAdapter$ViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvDep = Utils.findRequiredViewAsType(source, R.id.tv_dep, "field 'tvDep'", TextView.class);
        target.tvDisease = Utils.findRequiredViewAsType(source, R.id.tv_disease, "field 'tvDisease'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second unbind of the same instance.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvDep = null;
        target.tvDisease = null;

        this.target = null;
    }
}
