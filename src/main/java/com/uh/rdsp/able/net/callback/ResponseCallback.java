/*
 * Turns AbsResponseCallback's header-and-body success hook into a body-only abstract method for
 * subclasses.
 */
package com.uh.rdsp.able.net.callback;

/**
 * 不显示加载框的请求回调：解密后的 body 交给 onResponseSuccess(String)
 */
public abstract class ResponseCallback extends AbsResponseCallback {

    @Override
    public void onResponseSuccess(String header, String body) throws Exception {
        // The header is dropped here.
        onResponseSuccess(body);
    }

    public abstract void onResponseSuccess(String body) throws Exception;
}
