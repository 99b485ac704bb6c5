/*
 * Implements both health-file calls by delegating each one to the service that subclasses return
 * from getHealthFileService. The parameter map is passed through unchanged, and the service's
 * Observable is returned as is.
 */
package com.uh.jiankangtaiyuan.data.remote.rx.healthfile;

import java.util.Map;

import rx.Observable;

/**
 * 描   述：HealthFile RxJava Api抽象类
 */
public abstract class HealthFileAbsRxJavaApi implements HealthFileRxJavaApi {
    protected static final long REQUEST_TIMEOUT = 20;
    protected abstract HealthFileRxJavaService getHealthFileService();

    @Override
    public Observable<String> healthFileIndex(Map<String, String> params) {
        return getHealthFileService().healthFileIndex(params);
    }

    @Override
    public Observable<String> healthFileBinduser(Map<String, String> params) {
        return getHealthFileService().healthFileBinduser(params);
    }
}
