/*
 * An interface only, so the show-then-cancel order rests on callers.
 */
package com.uh.rdsp.able.net;

/**
 * 请求时显示进度框的订阅者：请求前显示，取消时关闭并释放
 */
public interface IShowDialog {

    void onPreCall();

    void tryCancelDialogAndCleanUp();
}
