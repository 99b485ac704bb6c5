/*
 * Passes each health-file request straight to a HealthFileRemoteRequestHelperImpl created in the
 * constructor, adding no logic of its own.
 */
package com.uh.jiankangtaiyuan.domain.module.healthfile;

import android.support.annotation.NonNull;

import com.uh.rdsp.able.net.callback.PureResponseCallback;
import com.uh.jiankangtaiyuan.data.helper.healthfile.HealthFileRemoteRequestHelper;
import com.uh.jiankangtaiyuan.data.helper.healthfile.HealthFileRemoteRequestHelperImpl;

public class HealthFileUseCaseImpl implements HealthFileUseCase {
    private HealthFileRemoteRequestHelper remoteHelper;

    public HealthFileUseCaseImpl() {
        remoteHelper = new HealthFileRemoteRequestHelperImpl();
    }

    @Override
    public void cleanUp() {
        remoteHelper.cleanUp();
        // The helper is nulled after its own cleanup, so cleanUp must be the last call on this
        // object: any request made afterwards dereferences null.
        remoteHelper = null;
    }

    @Override
    public void healthFileIndex(@NonNull String url, @NonNull PureResponseCallback<String> callback) {
        remoteHelper.healthFileIndex(url, callback);
    }

    @Override
    public void healthFileBinduser(@NonNull String url, @NonNull PureResponseCallback<String> callback) {
        remoteHelper.healthFileBinduser(url, callback);
    }
}
