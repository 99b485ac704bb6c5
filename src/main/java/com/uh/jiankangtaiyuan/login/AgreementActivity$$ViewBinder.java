package com.uh.jiankangtaiyuan.login;

import android.view.View;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.view.LJWebView;

public class AgreementActivity$$ViewBinder<T extends AgreementActivity> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the field name if the layout lacks this id, instead of
        // leaving webView null.
        view = finder.findRequiredView(source, R.id.agreement_webview, "field 'webView'");
        target.webView = (LJWebView) finder.castView(view, R.id.agreement_webview, "field 'webView'");
    }

    /**
     * Clears the reference so the unbound activity no longer holds the view.
     */
    @Override public void unbind(T target) {
        target.webView = null;
    }
}
