/*
 * Implements the payment calls over HTTP with Retrofit and OkHttp through a single lazily created
 * instance. The constructor builds a client with 30-second timeouts and a Retrofit service whose
 * eight form POST endpoints return the body as plain text. Each public method creates the matching
 * Call and hands it to toObservable. toObservable runs the Call only on subscription and turns a
 * non-2xx status into an error.
 */
package com.uh.rdsp.ui.pay.data.cloud.rxjava;

import com.uh.rdsp.rest.PayClient;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * 支付接口实现：向支付服务 (PayClient.API_BASE_URL) 提交表单，以文本返回响应
 */
public class RxJavaPayApiImpl implements RxJavaPayApi {

    /**
     * Seconds, applied separately to connect, read and write, so one request can take longer than
     * 30 seconds in total.
     */
    private static final int REQUEST_TIMEOUT = 30;

    private static RxJavaPayApiImpl instance;

    private final PayService service;

    /**
     * Each method posts the map as url-encoded form fields to the named path, resolved against
     * PayClient.API_BASE_URL.
     */
    interface PayService {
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
        @POST("getPayStateByOrderNo")
        Call<String> getPayStateByOrderNo(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("getOrderState")
        Call<String> getOrderState(@FieldMap Map<String, String> params);
    }

    /**
     * synchronized makes concurrent first calls create just one instance; later calls return that
     * same object.
     */
    public static synchronized RxJavaPayApiImpl getInstance() {
        if (instance == null) {
            instance = new RxJavaPayApiImpl();
        }
        return instance;
    }

    private RxJavaPayApiImpl() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .build();
        // Retrofit.Builder.baseUrl throws IllegalArgumentException when the URL path does not end
        // in '/', which would make this constructor, and getInstance, fail. The scalars converter
        // returns the body as a String, so every endpoint yields undecoded text.
        service = new Retrofit.Builder()
                .baseUrl(PayClient.API_BASE_URL)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(PayService.class);
    }

    /**
     * 订阅时才执行请求；非 2xx 响应作为错误发出
     */
    private static Observable<String> toObservable(final Call<String> call) {
        // fromCallable defers the request until subscription and runs it synchronously on the
        // subscribing thread. Nothing here switches threads.
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // A Retrofit Call can be executed only once. Cloning gives each subscription a
                // fresh copy, so re-subscribing to or retrying the same Observable sends the
                // request again instead of throwing.
                Response<String> response = call.clone().execute();
                // For example, a 500 reply makes the Observable emit onError with
                // IllegalStateException "HTTP 500". Failures thrown by execute itself propagate
                // unchanged.
                if (!response.isSuccessful()) {
                    throw new IllegalStateException("HTTP " + response.code());
                }
                return response.body();
            }
        });
    }

    @Override
    public Observable<String> getOrderPayInfo(Map<String, String> params) {
        // Creating the Call sends nothing; the request goes out only when the returned Observable
        // is subscribed.
        return toObservable(service.getOrderPayInfo(params));
    }

    @Override
    public Observable<String> getOrderDetails(Map<String, String> params) {
        return toObservable(service.getOrderDetails(params));
    }

    @Override
    public Observable<String> refund(Map<String, String> params) {
        return toObservable(service.refund(params));
    }

    @Override
    public Observable<String> sendScanText(Map<String, String> params) {
        return toObservable(service.sendScanText(params));
    }

    @Override
    public Observable<String> getPayOrderList(Map<String, String> params) {
        return toObservable(service.getPayOrderList(params));
    }

    @Override
    public Observable<String> getPayOrderByOrderNo(Map<String, String> params) {
        return toObservable(service.getPayOrderByOrderNo(params));
    }

    @Override
    public Observable<String> getPayStateByOrderNo(Map<String, String> params) {
        return toObservable(service.getPayStateByOrderNo(params));
    }

    @Override
    public Observable<String> getOrderState(Map<String, String> params) {
        return toObservable(service.getOrderState(params));
    }
}
