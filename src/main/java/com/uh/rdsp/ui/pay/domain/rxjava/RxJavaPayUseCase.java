package com.uh.rdsp.ui.pay.domain.rxjava;

import android.support.annotation.NonNull;

import rx.Subscriber;

/**
 * 支付业务逻辑类接口
 */
public interface RxJavaPayUseCase {

    /**
     * 获得订单支付信息
     */
    void getOrderPayInfo(@NonNull String bodyParams, @NonNull Subscriber<String> subscriber);

    /**
     * 获得订单详情
     */
    void getOrderDetails(@NonNull String bodyParams, @NonNull Subscriber<String> subscriber);

    /**
     * 订单退款
     */
    void refund(@NonNull String bodyParams, @NonNull Subscriber<String> subscriber);

    /**
     * 发送扫描文本
     */
    void sendScanText(@NonNull String bodyParams, @NonNull Subscriber<String> subscriber);

    /**
     * 获取支付订单列表
     */
    void getPayOrderList(@NonNull String bodyParams, @NonNull Subscriber<String> subscriber);

    /**
     * 根据订单号查询订单
     */
    void getPayOrderByOrderNo(@NonNull String bodyParams, @NonNull Subscriber<String> subscriber);

    /**
     * 支付结果查询
     */
    void getPayStateByOrderNo(@NonNull String bodyParams, @NonNull Subscriber<String> subscriber);

    /**
     * 获取订单状态
     */
    void getOrderState(@NonNull String bodyParams, @NonNull Subscriber<String> subscriber);

}
