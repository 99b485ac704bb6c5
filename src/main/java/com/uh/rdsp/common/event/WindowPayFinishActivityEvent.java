package com.uh.rdsp.common.event;

/**
 * Describe:挂号订单支付完成后的事件，发布事件，finish相关的activity
 */
public final class WindowPayFinishActivityEvent {
}
