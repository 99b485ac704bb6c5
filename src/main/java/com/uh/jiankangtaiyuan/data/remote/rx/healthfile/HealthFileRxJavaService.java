/*
 * Declares two Retrofit POST endpoints that send the parameter map as form-encoded fields and
 * deliver each response body as a String Observable.
 */
package com.uh.jiankangtaiyuan.data.remote.rx.healthfile;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface HealthFileRxJavaService {
    @FormUrlEncoded
    @POST("app/healthFile/index")
    Observable<String> healthFileIndex(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("app/healthFile/binduser")
    Observable<String> healthFileBinduser(@FieldMap Map<String, String> map);
}
