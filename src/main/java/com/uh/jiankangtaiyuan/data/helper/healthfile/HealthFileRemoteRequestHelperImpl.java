/*
 * Wraps the request text into an encrypted parameter map and hands it to the shared RxJava API
 * singleton. Its own RemoteRequestHelperUtil then subscribes the callback, and cleanUp cancels
 * what that helper still tracks.
 */
package com.uh.jiankangtaiyuan.data.helper.healthfile;

import android.support.annotation.NonNull;

import com.uh.rdsp.able.net.callback.PureResponseCallback;
import com.uh.rdsp.data.helper.util.RemoteRequestHelperUtil;
import com.uh.jiankangtaiyuan.data.remote.rx.healthfile.HealthFileRxJavaApi;
import com.uh.jiankangtaiyuan.data.remote.rx.healthfile.HealthFileRxJavaApiImpl;

/**
 * 病历相关的Remote接口.
 */

public class HealthFileRemoteRequestHelperImpl implements HealthFileRemoteRequestHelper{

    private final HealthFileRxJavaApi healthFileApi = HealthFileRxJavaApiImpl.getInstance();
    /**
     * A fresh helper for each instance, so cleanUp here only reaches requests started through this
     * object.
     */
    private final RemoteRequestHelperUtil requestHelper = RemoteRequestHelperUtil.newInstance();

    /////////////////////////////////////////////病历/////////////////////////////////////////////

    @Override
    public void healthFileIndex(@NonNull String requestFileInfo, @NonNull PureResponseCallback<String> callback) {
        // If building the map throws, getRequestMap returns null, and that null goes to the API
        // call as is.
        requestHelper.request(healthFileApi.healthFileIndex(requestHelper.getRequestMap(requestFileInfo)), callback);
    }

    @Override
    public void healthFileBinduser(@NonNull String requestFileInfo, @NonNull PureResponseCallback<String> callback) {
        requestHelper.request(healthFileApi.healthFileBinduser(requestHelper.getRequestMap(requestFileInfo)), callback);
    }

    @Override
    public void cleanUp() {
        requestHelper.cleanUp();
    }
}
