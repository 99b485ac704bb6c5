package com.uh.rdsp.common.event;

/**
 * Describe:从历史订单里面挂号，支付成功后发布事件
 */
public final class WindowPayFromBookHistoryFinishActivityEvent {
}
