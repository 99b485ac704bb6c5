/*
 * Declares the two health-file calls; each takes a string parameter map and yields the response as
 * an Observable of String.
 */
package com.uh.jiankangtaiyuan.data.remote.rx.healthfile;

import java.util.Map;

import rx.Observable;

public interface HealthFileRxJavaApi {
    Observable<String> healthFileIndex(Map<String, String> map);
    Observable<String> healthFileBinduser(Map<String, String> map);
}
