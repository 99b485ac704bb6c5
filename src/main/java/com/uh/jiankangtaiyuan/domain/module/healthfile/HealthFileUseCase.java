/*
 * Declares the health-file operations: two URL requests answered through a string callback, plus
 * cleanUp to release the request layer.
 */
package com.uh.jiankangtaiyuan.domain.module.healthfile;

import android.support.annotation.NonNull;

import com.uh.rdsp.able.net.callback.PureResponseCallback;

public interface HealthFileUseCase {
    void cleanUp();

    void healthFileIndex(@NonNull String url, @NonNull PureResponseCallback<String> callback);
    void healthFileBinduser(@NonNull String url, @NonNull PureResponseCallback<String> callback);
}
