/*
 * Implements each pay use case the same way: it wraps bodyParams into the encrypted request map,
 * takes the matching observable from payApi, and hands it with the caller's subscriber to call.
 * Because all eight methods share this pattern, a request that produces the same key in call
 * cancels the earlier pending subscriber. A map that failed to build reaches payApi as null.
 */
package com.uh.rdsp.ui.pay.domain.rxjava;

import android.support.annotation.NonNull;

import rx.Subscriber;

/**
 * 请求支付模块数据的业务逻辑类
 */
public class RxJavaPayRequestController extends RxJavaPayRequestBaseController {

    @Override
    public void getOrderPayInfo(@NonNull String bodyParams, @NonNull Subscriber<String> subscriber) {
        // getRequestMap runs before the API method, so encryption happens on the calling thread,
        // not on the JobExecutor.
        call(payApi.getOrderPayInfo(getRequestMap(bodyParams)), subscriber);
    }

    @Override
    public void getOrderDetails(@NonNull String bodyParams, @NonNull Subscriber<String> subscriber) {
        call(payApi.getOrderDetails(getRequestMap(bodyParams)), subscriber);
    }

    @Override
    public void refund(@NonNull String bodyParams, @NonNull Subscriber<String> subscriber) {
        call(payApi.refund(getRequestMap(bodyParams)), subscriber);
    }

    @Override
    public void sendScanText(@NonNull String bodyParams, @NonNull Subscriber<String> subscriber) {
        call(payApi.sendScanText(getRequestMap(bodyParams)), subscriber);
    }

    @Override
    public void getPayOrderList(@NonNull String bodyParams, @NonNull Subscriber<String> subscriber) {
        call(payApi.getPayOrderList(getRequestMap(bodyParams)), subscriber);
    }

    @Override
    public void getPayOrderByOrderNo(@NonNull String bodyParams, @NonNull Subscriber<String> subscriber) {
        call(payApi.getPayOrderByOrderNo(getRequestMap(bodyParams)), subscriber);
    }

    @Override
    public void getPayStateByOrderNo(@NonNull String bodyParams, @NonNull Subscriber<String> subscriber) {
        call(payApi.getPayStateByOrderNo(getRequestMap(bodyParams)), subscriber);
    }

    @Override
    public void getOrderState(@NonNull String bodyParams, @NonNull Subscriber<String> subscriber) {
        call(payApi.getOrderState(getRequestMap(bodyParams)), subscriber);
    }
}
