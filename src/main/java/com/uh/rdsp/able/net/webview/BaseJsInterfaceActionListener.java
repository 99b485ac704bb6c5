/*
 * Lists the native actions a hosting screen provides for page calls: title, navigation, a network
 * check with a toast, toasts and loading dialog control. Only isNetConnectedWithToastFromWeb
 * returns a value to the page.
 */
package com.uh.rdsp.able.net.webview;

/**
 * 网页通过 js 接口 BaseAndroid 调用的本地操作。
 */
public interface BaseJsInterfaceActionListener {

    void webCallMeDoSomething(String pData);

    void getTitleFromWeb(String title);

    void loadUrlClearHistoryFromWeb(String pUrl);

    void onBackPressedFromWeb();

    boolean isNetConnectedWithToastFromWeb();

    void showToastFromWeb(String pMsg, boolean pShortTime);

    void showLoadingDialogFromWeb();

    void dismissLoadingDialogFromWeb();

    void getMysteriousDataFromWeb();
}
