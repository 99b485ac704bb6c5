/*
 * Declares the pay service endpoints as Retrofit calls. Each is a form-encoded POST to a path
 * relative to the base URL set in PayApiImpl; it sends every map entry as a form field and yields
 * the response body as a String.
 */
package com.uh.jiankangtaiyuan.home.pay.data.cloud;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 支付相关接口（retrofit Call），与 RxJavaPayApi 一一对应：参数为加密后的 head/body 表单，返回未解密的响应文本
 */
public interface PayApi {

    /**
     * Retrofit throws IllegalArgumentException when a FieldMap holds a null key or value, so
     * callers must fill every entry.
     */
    @FormUrlEncoded
    @POST("getOrderPayInfo")
    Call<String> getOrderPayInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getOrderDetails")
    Call<String> getOrderDetails(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("refund")
    Call<String> refund(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("sendScanText")
    Call<String> sendScanText(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getPayOrderList")
    Call<String> getPayOrderList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getPayOrderByOrderNo")
    Call<String> getPayOrderByOrderNo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getOrderState")
    Call<String> getOrderState(@FieldMap Map<String, String> params);
}
