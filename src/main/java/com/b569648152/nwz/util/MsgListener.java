/*
 * MsgTool calls these on the main thread, one method for each kind of message it posts.
 */
package com.b569648152.nwz.util;

/**
 * MsgTool 在主线程上把消息交给界面：普通步骤码、提示、进度、数据和错误。
 */
public interface MsgListener {
    void onHandleMessage(int what, String message);

    void onHandleTips(String message);

    void onHandleProgress(String message);

    void onHandleData(String message);

    void onHandleError(String message);
}
