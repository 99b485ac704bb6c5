package com.uh.jiankangtaiyuan.diseasearea.upload;

/**
 * 请求结果的监听
 */

public interface SubscriberOnNextListener {

    /**
     * 请求成功
     * @param resultData 服务器返回的字符串
     */
    void onNext(String resultData);
    /**
     * 请求失败
     * @param errorMessage 失败原因描述
     */
    void onError(String errorMessage);
}
