/*
 * Adds the advert screen's WebView to what the shared web-view binding already sets up: the parent
 * constructor runs first, then common_web_view is assigned to webView.
 */
package com.uh.rdsp.service;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseWebViewActivity_ViewBinding;

public class AdvertAcvitityNew_ViewBinding<T extends AdvertAcvitityNew> extends BaseWebViewActivity_ViewBinding<T> {
  @UiThread
  public AdvertAcvitityNew_ViewBinding(T target, View source) {
    super(target, source);

    target.webView = Utils.findRequiredViewAsType(source, R.id.common_web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local first so the target is still reachable after super.unbind(), which may clear
    // the inherited reference.
    T target = this.target;
    super.unbind();

    target.webView = null;
  }
}
