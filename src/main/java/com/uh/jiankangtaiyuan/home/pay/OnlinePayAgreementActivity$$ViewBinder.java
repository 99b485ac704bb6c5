/*
 * Connects the activity's webView field to its layout: bind looks up the required view with id
 * agreement_webview in source, casts it and stores it on the target, and unbind sets the field
 * back to null.
 */
package com.uh.jiankangtaiyuan.home.pay;

import android.view.View;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class OnlinePayAgreementActivity$$ViewBinder<T extends com.uh.jiankangtaiyuan.home.pay.OnlinePayAgreementActivity> implements ButterKnife.ViewBinder<T> { @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {   View view;   view = finder.findRequiredView(source, R.id.agreement_webview, "field 'webView'");   target.webView = finder.castView(view, R.id.agreement_webview, "field 'webView'");  }  @Override public void unbind(T target) {   target.webView = null;  } }
