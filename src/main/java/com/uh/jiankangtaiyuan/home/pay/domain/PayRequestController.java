/*
 * Implements each PayUseCase operation the same way. It encrypts the caller's JSON body with
 * getRequestMap, passes the map to the matching PayApi method, and hands the resulting call to
 * call for tracking and enqueueing. Because pending calls are keyed by the calling method,
 * repeating one operation cancels its earlier pending request. Different operations can run side
 * by side.
 */
package com.uh.jiankangtaiyuan.home.pay.domain;

import android.support.annotation.NonNull;

import retrofit2.Callback;

public class PayRequestController extends PayRequestBaseController {


    @Override
    public void getOrderPayInfo(@NonNull String bodyJSONString, @NonNull Callback<String> callback) {
        // When getRequestMap fails it returns null, and that null map is passed straight to
        // payApi.
        call(payApi.getOrderPayInfo(getRequestMap(bodyJSONString)), callback);
    }

    @Override
    public void getOrderDetails(@NonNull String bodyJSONString, @NonNull Callback<String> callback) {
        call(payApi.getOrderDetails(getRequestMap(bodyJSONString)), callback);
    }

    @Override
    public void refund(@NonNull String bodyJSONString, @NonNull Callback<String> callback) {
        call(payApi.refund(getRequestMap(bodyJSONString)), callback);
    }

    @Override
    public void sendScanText(@NonNull String bodyJSONString, @NonNull Callback<String> callback) {
        call(payApi.sendScanText(getRequestMap(bodyJSONString)), callback);
    }

    @Override
    public void getPayOrderList(@NonNull String bodyJSONString, @NonNull Callback<String> callback) {
        call(payApi.getPayOrderList(getRequestMap(bodyJSONString)), callback);
    }

    @Override
    public void getPayOrderByOrderNo(@NonNull String bodyJSONString, @NonNull Callback<String> callback) {
        call(payApi.getPayOrderByOrderNo(getRequestMap(bodyJSONString)), callback);
    }

    @Override
    public void getOrderState(@NonNull String bodyJSONString, @NonNull Callback<String> callback) {
        call(payApi.getOrderState(getRequestMap(bodyJSONString)), callback);
    }


}
