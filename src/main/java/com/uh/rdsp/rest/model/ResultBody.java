/*
 * The generic T lets one reply envelope carry any payload, such as a PageResult page.
 */
package com.uh.rdsp.rest.model;

/**
 * 带数据的应答：公共部分加上 result。
 */
public class ResultBody<T> extends BaseBody {

    private T result;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
