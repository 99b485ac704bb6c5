/*
 * Implements TestUseCase by handing every call unchanged to a RemoteRequestHelperImplNew created
 * in the constructor. That helper is the only state, and cleanUp must be the last call because it
 * nulls the field the login methods use.
 */
package com.uh.jiankangtaiyuan.domain;

import android.support.annotation.NonNull;

import com.uh.rdsp.able.net.callback.PureResponseCallback;
import com.uh.rdsp.data.helper.RemoteRequestHelper;
import com.uh.rdsp.data.helper.RemoteRequestHelperImplNew;
import com.uh.rdsp.test.bean.TestLoginBackBean;

public class TestUseCaseImpl implements TestUseCase {

    private RemoteRequestHelper remoteHelper;

    public TestUseCaseImpl() {
        remoteHelper = new RemoteRequestHelperImplNew();
    }

    @Override
    public void cleanUp() {
        // The helper is told to clean up before its reference is dropped; swapping these two lines
        // would call cleanUp on null.
        remoteHelper.cleanUp();
        remoteHelper = null;
    }

    @Override
    public void login(@NonNull String params, @NonNull PureResponseCallback<String> callback) {
        remoteHelper.login(params, callback);
    }

    @Override
    public void loginBackBean(@NonNull String params, @NonNull PureResponseCallback<TestLoginBackBean> callback) {
        remoteHelper.loginBackBean(params, callback);
    }
}
