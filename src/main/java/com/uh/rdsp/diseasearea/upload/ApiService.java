/*
 * Declares a Retrofit multipart upload endpoint whose three overloads each return the server's
 * reply as an RxJava Observable of String.
 */
package com.uh.rdsp.diseasearea.upload;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import io.reactivex.Observable;

/**
 * All three overloads post to the same endpoint and send moduleName=hospital in the query string.
 */
public interface ApiService {
    /**
     * 上传图片接口
     */

    @POST("pub/fileuploads?moduleName=hospital")
    @Multipart
    Observable<String> uploadImage(@PartMap Map<String, RequestBody> params);

    /**
     * Each part is sent as built, so the caller sets every part's form name and filename.
     */
    @POST("pub/fileuploads?moduleName=hospital")
    @Multipart
    Observable<String> uploadImage(@Part List<MultipartBody.Part> partList);

    /**
     * The description travels as a body part named moduleName, alongside the moduleName already in
     * the query string.
     */
    @POST("pub/fileuploads?moduleName=hospital")
    @Multipart
    Observable<String> uploadImage(@Part("moduleName") RequestBody description,
                                   @Part List<MultipartBody.Part> partList);
}
