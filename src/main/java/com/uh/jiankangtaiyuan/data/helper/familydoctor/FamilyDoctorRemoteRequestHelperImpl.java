/*
 * Implements each family doctor request in the same three steps: turn the String key into a
 * request argument with the util's getRequestMap, pass that to the API method of the same name,
 * and hand the API's return value plus the caller's callback to the util's request method. No
 * method returns a result, so answers reach the caller only through the callback. The API object
 * and the util are held in final fields set once in the constructor, and cleanUp goes only to the
 * util.
 */
package com.uh.jiankangtaiyuan.data.helper.familydoctor;

import android.support.annotation.NonNull;

import com.uh.rdsp.able.net.callback.PureResponseCallback;
import com.uh.rdsp.data.helper.util.RemoteRequestHelperUtil;
import com.uh.jiankangtaiyuan.data.remote.rx.familydoctor.FamilyDoctorRxJavaApi;
import com.uh.jiankangtaiyuan.data.remote.rx.familydoctor.FamilyDoctorRxJavaApiImpl;

/**
 * 远程请求数据的 Helper, 家庭医生项目
 */
public class FamilyDoctorRemoteRequestHelperImpl implements FamilyDoctorRemoteRequestHelper {

    /**
     * Supplies one method per request. It comes from getInstance rather than being built for each
     * helper.
     */
    private final FamilyDoctorRxJavaApi familyDoctorRxJavaApi;

    /**
     * Created fresh through newInstance each time a helper is constructed, so cleanUp here is
     * called on this helper's own util object.
     */
    private final RemoteRequestHelperUtil remoteRequestHelperUtil;

    public FamilyDoctorRemoteRequestHelperImpl() {
        familyDoctorRxJavaApi = FamilyDoctorRxJavaApiImpl.getInstance();
        remoteRequestHelperUtil = RemoteRequestHelperUtil.newInstance();
    }

    /**
     * Delegates entirely to the util; the API object gets no clean-up call from this method.
     */
    @Override
    public void cleanUp() {
        remoteRequestHelperUtil.cleanUp();
    }

    @Override
    public void loadCity(String key, @NonNull PureResponseCallback<String> callback) {
        remoteRequestHelperUtil.request(familyDoctorRxJavaApi.loadCity(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void querySkillCode(String key, @NonNull PureResponseCallback<String> callback) {
        remoteRequestHelperUtil.request(familyDoctorRxJavaApi.querySkillCode(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void hospitalList(String key, @NonNull PureResponseCallback<String> callback) {
        remoteRequestHelperUtil.request(familyDoctorRxJavaApi.hospitalList(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void queryMyFamilyDoctor(@NonNull String key, @NonNull PureResponseCallback<String> callback) {
        remoteRequestHelperUtil.request(familyDoctorRxJavaApi.queryMyFamilyDoctor(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void queryDoctorList(@NonNull String key, @NonNull PureResponseCallback<String> callback) {
        remoteRequestHelperUtil.request(familyDoctorRxJavaApi.queryDoctorList(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void queryDoctorPackageDetail(@NonNull String key, @NonNull PureResponseCallback<String> callback) {
        remoteRequestHelperUtil.request(familyDoctorRxJavaApi.queryDoctorPackageDetail(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void insertFamilyDoctor(@NonNull String key, @NonNull PureResponseCallback<String> callback) {
        remoteRequestHelperUtil.request(familyDoctorRxJavaApi.insertFamilyDoctor(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void deleteFamilyDoctor(@NonNull String key, @NonNull PureResponseCallback<String> callback) {
        remoteRequestHelperUtil.request(familyDoctorRxJavaApi.deleteFamilyDoctor(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void refuseFamilyDoctor(@NonNull String key, @NonNull PureResponseCallback<String> callback) {
        remoteRequestHelperUtil.request(familyDoctorRxJavaApi.refuseFamilyDoctor(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void addFamilyMember(@NonNull String key, @NonNull PureResponseCallback<String> callback) {
        remoteRequestHelperUtil.request(familyDoctorRxJavaApi.addFamilyMember(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void queryFamilyMember(@NonNull String key, @NonNull PureResponseCallback<String> callback) {
        remoteRequestHelperUtil.request(familyDoctorRxJavaApi.queryFamilyMember(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void queryFamilyMemberDetail(@NonNull String key, @NonNull PureResponseCallback<String> callback) {
        remoteRequestHelperUtil.request(familyDoctorRxJavaApi.queryFamilyMemberDetail(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    /**
     * Forwards to the API method of the same name, keeping its spelling.
     */
    @Override
    public void commpatient(@NonNull String key, @NonNull PureResponseCallback<String> callback) {
        remoteRequestHelperUtil.request(familyDoctorRxJavaApi.commpatient(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void queryFamilyCode(@NonNull String key, @NonNull PureResponseCallback<String> callback) {
        remoteRequestHelperUtil.request(familyDoctorRxJavaApi.queryFamilyCode(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    /**
     * Last request method. Like every other one, it returns nothing and reports only through the
     * callback.
     */
    @Override
    public void updateFamilyNumber(@NonNull String key, @NonNull PureResponseCallback<String> callback) {
        remoteRequestHelperUtil.request(familyDoctorRxJavaApi.updateFamilyNumber(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

}
