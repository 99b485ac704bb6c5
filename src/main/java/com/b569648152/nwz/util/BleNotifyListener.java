package com.b569648152.nwz.util;

/**
 * 特性通知/指示到达时由 BleTool 调用，obj 为特性值字节数组。
 */
public interface BleNotifyListener {
    void onNotify(Object obj);
}
