/*
 * Declares the payment calls as RxJava 1 streams. Each of the eight methods takes a string form
 * map and yields the raw response text as an Observable<String>, leaving parsing to callers.
 */
package com.uh.rdsp.ui.pay.data.cloud.rxjava;

import java.util.Map;

import rx.Observable;

/**
 * 支付相关接口（RxJava 1），参数为加密后的 head/body 表单，返回未解密的响应文本
 */
public interface RxJavaPayApi {

    Observable<String> getOrderPayInfo(Map<String, String> params);

    Observable<String> getOrderDetails(Map<String, String> params);

    Observable<String> refund(Map<String, String> params);

    Observable<String> sendScanText(Map<String, String> params);

    Observable<String> getPayOrderList(Map<String, String> params);

    Observable<String> getPayOrderByOrderNo(Map<String, String> params);

    Observable<String> getPayStateByOrderNo(Map<String, String> params);

    Observable<String> getOrderState(Map<String, String> params);
}
