/*
 * Binds the inspection report detail page's title text and LJWebView to the activity and nulls
 * both on unbind, after which another unbind throws.
 */
package com.uh.rdsp.ui.hosptailservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;
import com.uh.rdsp.view.LJWebView;

public class InspectionReportItemActivity_ViewBinding<T extends InspectionReportItemActivity> implements Unbinder {
    protected T target;

    @UiThread
    public InspectionReportItemActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The view id is title while the activity field is tv_title, and the quoted name in any
        // error refers to the field.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", LJWebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_title = null;
        target.webview = null;

        this.target = null;
    }
}
