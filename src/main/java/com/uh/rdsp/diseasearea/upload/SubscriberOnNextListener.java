package com.uh.rdsp.diseasearea.upload;

/**
 * 请求结果的监听
 */

public interface SubscriberOnNextListener<T> {

    /**
     * 请求成功
     * @param resultData 服务器返回的字符串
     */
    void onNext(T resultData);
    /**
     * 请求失败
     * @param errorMessage 失败原因描述
     */
    void onError(String errorMessage);
}
