/*
 * Declares the seven pay operations a screen can request. Each takes a plaintext JSON body and a
 * Retrofit callback that receives the raw String response. PayRequestController implements them
 * all by forwarding to PayApi.
 */
package com.uh.jiankangtaiyuan.home.pay.domain;

import android.support.annotation.NonNull;

import retrofit2.Callback;

public interface PayUseCase {
    void getOrderPayInfo(@NonNull String bodyJSONString, @NonNull Callback<String> callback);

    void getOrderDetails(@NonNull String bodyJSONString, @NonNull Callback<String> callback);

    void refund(@NonNull String bodyJSONString, @NonNull Callback<String> callback);

    void sendScanText(@NonNull String bodyJSONString, @NonNull Callback<String> callback);

    void getPayOrderList(@NonNull String bodyJSONString, @NonNull Callback<String> callback);

    void getPayOrderByOrderNo(@NonNull String bodyJSONString, @NonNull Callback<String> callback);

    void getOrderState(@NonNull String bodyJSONString, @NonNull Callback<String> callback);
}
