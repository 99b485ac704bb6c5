package com.b569648152.nwz.util;

/**
 * 蓝牙连接断开时由 BleTool 调用一次。
 */
public interface BleDisconnectListener {
    void onDisconnect(String message);
}
