/*
 * Binds the single clear_history TextView of a SearchByDocActivityNew layout into clearHistoryBtn
 * and clears it on unbind; no listener is attached.
 */
package com.uh.jiankangtaiyuan.home.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.jiankangtaiyuan.R;

public class SearchByDocActivityNew_ViewBinding<T extends SearchByDocActivityNew> implements Unbinder {
    protected T target;

    @UiThread
    public SearchByDocActivityNew_ViewBinding(final T target, View source) {
        this.target = target;

        target.clearHistoryBtn = Utils.findRequiredViewAsType(source, R.id.clear_history, "field 'clearHistoryBtn'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since the first one leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.clearHistoryBtn = null;

        this.target = null;
    }
}
