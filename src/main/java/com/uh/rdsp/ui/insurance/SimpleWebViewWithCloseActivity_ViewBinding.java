/*
 * Stores the layout's webview in SimpleWebViewWithCloseActivity.webView and sends taps on
 * main_toolbar_right_button to onCloseClick. unbind undoes both. Only the button is kept here,
 * because the activity does not hold it in a field.
 */
package com.uh.rdsp.ui.insurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.rdsp.R;
import com.uh.rdsp.view.LJWebView;

public class SimpleWebViewWithCloseActivity_ViewBinding<T extends SimpleWebViewWithCloseActivity> implements Unbinder {
    protected T target;

    private View view1;

    @UiThread
    public SimpleWebViewWithCloseActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws unless the webview id holds an LJWebView.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", LJWebView.class);
        view = Utils.findRequiredView(source, R.id.main_toolbar_right_button, "method 'onCloseClick'");
        view1 = view;
        // Debounced, so a quick double tap calls onCloseClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.webView = null;
        // Detaching the listener drops its reference to the activity.
        view1.setOnClickListener(null);
        view1 = null;

        this.target = null;
    }
}
