/*
 * Pairs PrescriptionFragment's fields with views under the fragment's root. listview is looked up
 * as the project's KJListView, so the view under id listview must be that class or a subclass.
 */
package com.uh.jiankangtaiyuan.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.view.KJListView;

/**
 * Fills linearlayout and listview from the fragment's root view; findRequiredView fails if either
 * id is missing.
 */
public class PrescriptionFragment_ViewBinding<T extends PrescriptionFragment> implements Unbinder {
    protected T target;

    @UiThread
    public PrescriptionFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", KJListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The stored target is null only after unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.linearlayout = null;
        target.listview = null;

        // Dropping the target releases the fragment from this binding.
        this.target = null;
    }
}
