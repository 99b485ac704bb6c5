/*
 * Both methods take no arguments, so the listener learns only which outcome occurred, not why.
 */
package com.uh.rdsp.able.net.webview;

/**
 * 网页加载结果通知：失败显示重试界面，完成显示网页。
 */
public interface WebViewActionListener {

    void showRetryLayoutFromWebView();

    void showWebViewLayoutFromWebView();
}
