package com.b569648152.nwz.util;

/**
 * BleTool 一次操作的结果：成功时 onFinish（读写为字节数组，RSSI/MTU 为 Integer，其余为提示文字），失败时 onError。
 */
public interface BleActionListener {
    void onFinish(Object obj);

    void onError(String err);
}
