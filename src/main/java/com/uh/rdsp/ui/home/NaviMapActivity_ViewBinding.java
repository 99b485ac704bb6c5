/*
 * Binds the navigation map page's web view and back-arrow image to the activity. Unbind reverses
 * this and marks the binding as spent.
 */
package com.uh.rdsp.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class NaviMapActivity_ViewBinding<T extends NaviMapActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NaviMapActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    // Only the back arrow's field is bound and no click listener is set here, so any tap handling
    // for it has to live in the activity.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.base_back_arrow_iv, "field 'mIvBack'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.mIvBack = null;

    this.target = null;
  }
}
