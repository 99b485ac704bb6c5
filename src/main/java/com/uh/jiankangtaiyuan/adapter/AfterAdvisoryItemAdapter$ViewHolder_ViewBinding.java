/*
 * Looks up the three views of one advisory row under the row's root view and stores them in the
 * holder's fields, then clears them again on unbind. Binding happens once per holder, in the
 * constructor; unbind must come after it and only once.
 */
package com.uh.jiankangtaiyuan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.jiankangtaiyuan.R;

public class AfterAdvisoryItemAdapter$ViewHolder_ViewBinding<T extends AfterAdvisoryItemAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public AfterAdvisoryItemAdapter$ViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.ivchat = Utils.findRequiredViewAsType(source, R.id.ivchat, "field 'ivchat'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind, or one after the target was cleared, fails here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvName = null;
        target.tvDate = null;
        target.ivchat = null;

        this.target = null;
    }
}
