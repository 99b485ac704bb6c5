/*
 * Binds the InspectionNotesItemActivity page's LJWebView to its activity. Unbind clears that field
 * before clearing target.
 */
package com.uh.rdsp.ui.hosptailservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;
import com.uh.rdsp.view.LJWebView;

public class InspectionNotesItemActivity_ViewBinding<T extends InspectionNotesItemActivity> implements Unbinder {
    protected T target;

    @UiThread
    public InspectionNotesItemActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The lookup searches only the source view passed in, so the same id in other layouts does
        // not clash.
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", LJWebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.webview = null;

        this.target = null;
    }
}
