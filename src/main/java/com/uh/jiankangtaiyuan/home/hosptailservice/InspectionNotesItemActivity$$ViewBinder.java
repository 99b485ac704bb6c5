/*
 * Connects the webview field of an InspectionNotesItemActivity to the view with id webview when
 * bind runs, and nulls it again in unbind so the activity stops holding that view.
 */
package com.uh.jiankangtaiyuan.home.hosptailservice;

import android.view.View;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.view.LJWebView;

public class InspectionNotesItemActivity$$ViewBinder<T extends InspectionNotesItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView uses the quoted description in its error when no view has this id.
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.webview = null;
  }
}
