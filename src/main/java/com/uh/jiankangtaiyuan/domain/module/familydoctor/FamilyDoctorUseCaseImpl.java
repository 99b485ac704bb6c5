/*
 * Implements FamilyDoctorUseCase as a thin pass-through. Each operation hands its params and
 * callback unchanged to the matching method of a FamilyDoctorRemoteRequestHelperImpl built in the
 * constructor. It adds no validation, parsing or threading of its own, and results and errors
 * reach the caller only through the callback the helper receives. The helper reference is the only
 * state, and cleanUp must come last because it nulls that reference.
 */
package com.uh.jiankangtaiyuan.domain.module.familydoctor;

import android.support.annotation.NonNull;

import com.uh.rdsp.able.net.callback.PureResponseCallback;
import com.uh.jiankangtaiyuan.data.helper.familydoctor.FamilyDoctorRemoteRequestHelper;
import com.uh.jiankangtaiyuan.data.helper.familydoctor.FamilyDoctorRemoteRequestHelperImpl;

public class FamilyDoctorUseCaseImpl implements FamilyDoctorUseCase {

    /**
     * Set in the constructor and nulled by cleanUp; every other method dereferences it, so it must
     * still be non-null when they run.
     */
    private FamilyDoctorRemoteRequestHelper remoteHelper;

    /**
     * Each instance builds its own helper object rather than receiving one, so the helper is fixed
     * for the object's lifetime until cleanUp.
     */
    public FamilyDoctorUseCaseImpl() {
        remoteHelper = new FamilyDoctorRemoteRequestHelperImpl();
    }

    @Override
    public void cleanUp() {
        // The helper is told to clean up before the reference is dropped; reversing these two
        // lines would call cleanUp on null.
        remoteHelper.cleanUp();
        remoteHelper = null;
    }

    @Override
    public void loadCity(String params, @NonNull PureResponseCallback<String> callback) {
        remoteHelper.loadCity(params, callback);
    }

    @Override
    public void querySkillCode(@NonNull String params, @NonNull PureResponseCallback<String> callback) {
        remoteHelper.querySkillCode(params, callback);
    }

    @Override
    public void hospitalList(String params, @NonNull PureResponseCallback<String> callback) {
        // Like loadCity, this forwards params without the NonNull marking the other operations
        // carry.
        remoteHelper.hospitalList(params, callback);
    }

    @Override
    public void queryMyFamilyDoctor(@NonNull String params, @NonNull PureResponseCallback<String> callback) {
        remoteHelper.queryMyFamilyDoctor(params, callback);
    }

    @Override
    public void queryDoctorList(@NonNull String params, @NonNull PureResponseCallback<String> callback) {
        remoteHelper.queryDoctorList(params, callback);
    }

    @Override
    public void queryDoctorPackageDetail(@NonNull String params, @NonNull PureResponseCallback<String> callback) {
        remoteHelper.queryDoctorPackageDetail(params, callback);
    }

    @Override
    public void insertFamilyDoctor(@NonNull String params, @NonNull PureResponseCallback<String> callback) {
        remoteHelper.insertFamilyDoctor(params, callback);
    }

    @Override
    public void deleteFamilyDoctor(@NonNull String params, @NonNull PureResponseCallback<String> callback) {
        remoteHelper.deleteFamilyDoctor(params, callback);
    }

    @Override
    public void refuseFamilyDoctor(@NonNull String params, @NonNull PureResponseCallback<String> callback) {
        remoteHelper.refuseFamilyDoctor(params, callback);
    }

    @Override
    public void addFamilyMember(@NonNull String params, @NonNull PureResponseCallback<String> callback) {
        remoteHelper.addFamilyMember(params, callback);
    }

    @Override
    public void queryFamilyMember(@NonNull String params, @NonNull PureResponseCallback<String> callback) {
        remoteHelper.queryFamilyMember(params, callback);
    }

    @Override
    public void queryFamilyMemberDetail(@NonNull String params, @NonNull PureResponseCallback<String> callback) {
        remoteHelper.queryFamilyMemberDetail(params, callback);

    }

    @Override
    public void commpatient(@NonNull String params, @NonNull PureResponseCallback<String> callback) {
        remoteHelper.commpatient(params, callback);

    }

    @Override
    public void queryFamilyCode(@NonNull String params, @NonNull PureResponseCallback<String> callback) {
        remoteHelper.queryFamilyCode(params, callback);

    }

    @Override
    public void updateFamilyNumber(@NonNull String params, @NonNull PureResponseCallback<String> callback) {
        remoteHelper.updateFamilyNumber(params, callback);
    }

}
