/*
 * Both callbacks receive an int status and a message string.
 */
package com.uh.rdsp.rest.subscriber;

/**
 * 请求失败回调：onFail 为网络或解析异常，onDataFail 为服务器返回的失败码。
 */
public interface RequestFailListener {

    void onFail(int status, String msg);

    void onDataFail(int status, String msg);
}
