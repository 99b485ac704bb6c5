/*
 * Callback for chat connection state, given an int code and a reason.
 */
package com.uh.rdsp.chat;

/**
 * 聊天连接状态回调
 */
public interface IConnectionStatusCallback {
    void connectionStatusChanged(int connectedState, String reason);
}
