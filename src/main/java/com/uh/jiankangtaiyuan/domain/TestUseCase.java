/*
 * Contract for a test login flow: both login calls deliver their result through the given
 * callback, one as a String and one as a TestLoginBackBean.
 */
package com.uh.jiankangtaiyuan.domain;

import android.support.annotation.NonNull;

import com.uh.rdsp.able.net.callback.PureResponseCallback;
import com.uh.rdsp.test.bean.TestLoginBackBean;

public interface TestUseCase {
    void cleanUp();

    void login(@NonNull String params, @NonNull PureResponseCallback<String> callback);

    void loginBackBean(@NonNull String params, @NonNull PureResponseCallback<TestLoginBackBean> callback);
}
