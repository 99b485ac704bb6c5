/*
 * Generic over the output type, so each request declares what onSuccess receives.
 */
package com.uh.rdsp.able.net.callback;

/**
 * 请求结果回调：成功时拿到输出，失败时拿到异常
 */
public interface PureResponseCallback<T> {

    void onSuccess(T output);

    void onFailure(Throwable e);
}
