/*
 * Declares the medical-card operations. Each takes a prebuilt form body string and a callback
 * typed to String, so every result arrives through the callback rather than as a return value.
 */
package com.uh.jiankangtaiyuan.mycenter.medicalcard.usecase;

import android.support.annotation.NonNull;

import com.uh.rdsp.able.net.callback.PureResponseCallback;

public interface MedicalcardUseCase {

    /**
     * Releases the underlying request resources; the owner calls it when finished, and no request
     * should follow it.
     */
    void cleanUp();

    //请求就诊卡列表
    void medicalcardList(@NonNull String formBody, @NonNull PureResponseCallback<String> callback);

    //移除就诊卡
    void removeMedicalcard(@NonNull String formBody, @NonNull PureResponseCallback<String> callback);

    //绑定就诊卡
    void bingMedicalcard(@NonNull String formBody, @NonNull PureResponseCallback<String> callback);

    //申请就诊卡
    void applyMedicalcard(@NonNull String formBody, @NonNull PureResponseCallback<String> callback);

    /**
     * This and the three methods below follow the same form-body-plus-callback shape as the card
     * calls above.
     */
    void socialSecurity(@NonNull String formBody, @NonNull PureResponseCallback<String> callback);

    void commpatientType(@NonNull String formBody, @NonNull PureResponseCallback<String> callback);

    void commpatient(@NonNull String formBody, @NonNull PureResponseCallback<String> callback);

    void submitBook(@NonNull String formBody, @NonNull PureResponseCallback<String> callback);

}
