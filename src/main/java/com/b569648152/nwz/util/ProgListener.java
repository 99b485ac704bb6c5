/*
 * Called when the user cancels a progress dialog; it takes no arguments.
 */
package com.b569648152.nwz.util;

/**
 * 用户取消进度框时调用。
 */
public interface ProgListener {
    void onCancel();
}
