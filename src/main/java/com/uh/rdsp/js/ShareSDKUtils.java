package com.uh.rdsp.js;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stand-in for ShareSDK's JavaScript bridge helper (ShareSDKUtils of the ShareSDK hybrid kit):
 * the page's share calls reach the app through the "AndroidShare" interface, so preparing the
 * web view only keeps the page's own client in place.
 */
public class ShareSDKUtils {

    public static void prepare(WebView webView, WebViewClient client) {
        webView.setWebViewClient(client);
    }
}
