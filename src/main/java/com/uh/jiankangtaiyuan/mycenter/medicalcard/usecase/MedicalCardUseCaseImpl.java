/*
 * Implements the medical-card use case by passing each call's form body and callback unchanged to
 * a single remote request helper. The helper is created along with the instance. cleanUp releases
 * the helper and drops the reference. After that, every request method throws a
 * NullPointerException, and so does a second cleanUp.
 */
package com.uh.jiankangtaiyuan.mycenter.medicalcard.usecase;

import android.support.annotation.NonNull;

import com.uh.rdsp.able.net.callback.PureResponseCallback;
import com.uh.rdsp.data.helper.RemoteRequestHelper;
import com.uh.rdsp.data.helper.RemoteRequestHelperImplNew;

public class MedicalCardUseCaseImpl implements MedicalcardUseCase {
    /**
     * The single helper behind every method here; it is null once cleanUp has run.
     */
    private RemoteRequestHelper requestHelper = new RemoteRequestHelperImplNew();

    @Override
    public void cleanUp() {
        requestHelper.cleanUp();
        // Clearing the field means this instance cannot be reused; create a new one for any later
        // requests.
        requestHelper = null;
    }


    @Override
    public void medicalcardList(@NonNull String formBody, @NonNull PureResponseCallback<String> callback) {
        // Results reach the caller only through the callback, since this and every other request
        // method return void.
        requestHelper.medicalcardList(formBody, callback);
    }

    @Override
    public void removeMedicalcard(@NonNull String formBody, @NonNull PureResponseCallback<String> callback) {
        requestHelper.removeMedicalcard(formBody, callback);
    }

    @Override
    public void bingMedicalcard(@NonNull String formBody, @NonNull PureResponseCallback<String> callback) {
        requestHelper.bingMedicalcard(formBody, callback);
    }

    @Override
    public void applyMedicalcard(@NonNull String formBody, @NonNull PureResponseCallback<String> callback) {
        requestHelper.applyMedicalcard(formBody, callback);
    }

    @Override
    public void socialSecurity(@NonNull String formBody, @NonNull PureResponseCallback<String> callback) {
        requestHelper.socialSecurity(formBody, callback);
    }

    @Override
    public void commpatientType(@NonNull String formBody, @NonNull PureResponseCallback<String> callback) {
        requestHelper.commpatientType(formBody, callback);
    }

    @Override
    public void commpatient(@NonNull String formBody, @NonNull PureResponseCallback<String> callback) {
        requestHelper.commpatient(formBody, callback);
    }

    @Override
    public void submitBook(@NonNull String formBody, @NonNull PureResponseCallback<String> callback) {
        requestHelper.submitBook(formBody, callback);
    }


}
