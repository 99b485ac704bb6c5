/*
 * Binds the agreement LJWebView into the target's webView field, and unbind() nulls it and then
 * the target; a second unbind() throws IllegalStateException.
 */
package com.uh.rdsp.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;
import com.uh.rdsp.view.LJWebView;

public class OnlinePayAgreementActivity_ViewBinding<T extends OnlinePayAgreementActivity> implements Unbinder {
    protected T target;

    @UiThread
    public OnlinePayAgreementActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The view at agreement_webview must be an LJWebView or a subclass of it; otherwise the
        // cast check throws IllegalStateException naming 'webView'.
        target.webView = Utils.findRequiredViewAsType(source, R.id.agreement_webview, "field 'webView'", LJWebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Releases the WebView reference after unbinding.
        target.webView = null;

        this.target = null;
    }
}
