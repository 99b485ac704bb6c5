/*
 * Carries one int result code, such as PAY_RESULT_SUCCESS (1); it is set once in the constructor
 * and has no setter.
 */
package com.uh.rdsp.common.event;

import java.io.Serializable;

/**
 * 业务订单支付完成后的事件，发布事件，finish相关的activity
 */
public final class FinishActivityEvent implements Serializable {
    //支付结果成功
    public static final int PAY_RESULT_SUCCESS = 1;
    private int code;

    public FinishActivityEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
