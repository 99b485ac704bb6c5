/*
 * Declares the asynchronous medical-record requests. Each takes request content as a string and
 * reports a string result through the callback, and cleanUp ends pending work.
 */
package com.uh.jiankangtaiyuan.data.helper.healthfile;

import android.support.annotation.NonNull;

import com.uh.rdsp.able.net.callback.PureResponseCallback;

/**
 * 病历相关的异步请求的接口.
 */

public interface HealthFileRemoteRequestHelper {
    /////////////////////////////////////////////病历/////////////////////////////////////////////

    void healthFileIndex(@NonNull String requestFileInfo, @NonNull PureResponseCallback<String> callback);

    void healthFileBinduser(@NonNull String requestFileInfo, @NonNull PureResponseCallback<String> callback);

    void cleanUp();
}
