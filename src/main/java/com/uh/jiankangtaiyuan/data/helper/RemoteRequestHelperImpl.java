/*
 * Most methods here turn an encrypted string into one request: getRequestMap builds a map from
 * encryStr, the testApi method with the same name turns that map into a call, and sendRequest
 * takes that call together with the caller's callback. getRequestMap, testApi and sendRequest all
 * come from RemoteRequestHelperBase, so this class keeps no state of its own and its methods can
 * be called in any order. Every callback is typed with String except in loginBackBean.
 * loadSchedulingSources is the one method that also passes a boolean on to sendRequest.
 */
package com.uh.jiankangtaiyuan.data.helper;

import android.support.annotation.NonNull;

import com.uh.jiankangtaiyuan.able.net.callback.PureResponseCallback;
import com.uh.jiankangtaiyuan.test.bean.TestLoginBackBean;

import unnamed.RemoteRequestHelperBase;

/**
 * Describe:所有网络请求的api集合
 */
public class RemoteRequestHelperImpl extends RemoteRequestHelperBase {

    @Override
    public void insertFamilyDoctor(@NonNull String encryStr, @NonNull PureResponseCallback<String> requestCallback) {

    }

    @Override
    public void deleteFamilyDoctor(@NonNull String encryStr, @NonNull PureResponseCallback<String> requestCallback) {

    }

    @Override
    public void refuseFamilyDoctor(@NonNull String encryStr, @NonNull PureResponseCallback<String> requestCallback) {

    }

    @Override
    public void login(@NonNull String encryStr, @NonNull PureResponseCallback<String> requestCallback) {
        // The steps run inside-out. For login("x", cb), getRequestMap("x") builds the map first,
        // then testApi.login(map) builds the call, and only then does sendRequest get that call
        // together with cb. The methods below follow the same order.
        sendRequest(testApi.login(getRequestMap(encryStr)), requestCallback);
    }

    @Override
    public void loginBackBean(@NonNull String encryStr, @NonNull PureResponseCallback<TestLoginBackBean> requestCallback) {
        // Same path as login, but the callback here is declared with TestLoginBackBean rather than
        // String; it is the one typed result in this class.
        sendRequest(testApi.loginBackBean(getRequestMap(encryStr)), requestCallback);
    }

    @Override
    public void medicalcardList(@NonNull String encryStr, @NonNull PureResponseCallback<String> requestCallback) {
        // The four medical card methods, like every other one here, get nothing but encryStr to
        // build their request. Any card or patient details must therefore already be inside that
        // string.
        sendRequest(testApi.medicalcardList(getRequestMap(encryStr)), requestCallback);
    }

    @Override
    public void removeMedicalcard(@NonNull String encryStr, @NonNull PureResponseCallback<String> requestCallback) {
        sendRequest(testApi.removeMedicalcard(getRequestMap(encryStr)), requestCallback);
    }

    @Override
    public void bingMedicalcard(@NonNull String encryStr, @NonNull PureResponseCallback<String> requestCallback) {
        sendRequest(testApi.bingMedicalcard(getRequestMap(encryStr)), requestCallback);
    }

    @Override
    public void applyMedicalcard(@NonNull String encryStr, @NonNull PureResponseCallback<String> requestCallback) {
        sendRequest(testApi.applyMedicalcard(getRequestMap(encryStr)), requestCallback);
    }

    @Override
    public void socialSecurity(@NonNull String encryStr, @NonNull PureResponseCallback<String> requestCallback) {
        // socialSecurity, commpatientType and commpatient differ only in which testApi method
        // builds the call.
        sendRequest(testApi.socialSecurity(getRequestMap(encryStr)), requestCallback);
    }

    @Override
    public void commpatientType(@NonNull String encryStr, @NonNull PureResponseCallback<String> requestCallback) {
        sendRequest(testApi.commpatientType(getRequestMap(encryStr)), requestCallback);
    }

    @Override
    public void commpatient(@NonNull String encryStr, @NonNull PureResponseCallback<String> requestCallback) {
        sendRequest(testApi.commpatient(getRequestMap(encryStr)), requestCallback);
    }

    @Override
    public void submitBook(@NonNull String encryStr, @NonNull PureResponseCallback<String> requestCallback) {
        // Submitting a booking uses the same two-argument sendRequest as the lookups; it passes no
        // extra flag, unlike loadSchedulingSources.
        sendRequest(testApi.submitBook(getRequestMap(encryStr)), requestCallback);
    }

    @Override
    public void collectDoc(String encryStr, @NonNull PureResponseCallback<String> requestCallback) {
        sendRequest(testApi.collectDoc(getRequestMap(encryStr)), requestCallback);
    }

    @Override
    public void islCollectDoc(String encryStr, @NonNull PureResponseCallback<String> requestCallback) {
        sendRequest(testApi.islCollectDoc(getRequestMap(encryStr)), requestCallback);
    }

    @Override
    public void delCollectDoc(String encryStr, @NonNull PureResponseCallback<String> requestCallback) {
        sendRequest(testApi.delCollectDoc(getRequestMap(encryStr)), requestCallback);
    }

    @Override
    public void greatDoc(String encryStr, @NonNull PureResponseCallback<String> requestCallback) {
        sendRequest(testApi.greatDoc(getRequestMap(encryStr)), requestCallback);
    }

    @Override
    public void loadScheduling(String encryStr, @NonNull PureResponseCallback<String> requestCallback) {
        sendRequest(testApi.loadScheduling(getRequestMap(encryStr)), requestCallback);
    }

    @Override
    public void loadSchedulingSources(boolean isLoadingLong, String encryStr, @NonNull PureResponseCallback<String> requestCallback) {
        // isLoadingLong is the only caller flag passed on to sendRequest, as its third argument;
        // it plays no part in building the map or the testApi call.
        sendRequest(testApi.loadSchedulingSources(getRequestMap(encryStr)), requestCallback, isLoadingLong);
    }

    @Override
    public void doctorDynamic(String encryStr, @NonNull PureResponseCallback<String> requestCallback) {
        sendRequest(testApi.doctorDynamic(getRequestMap(encryStr)), requestCallback);
    }

    @Override
    public void tsksJbzqActivityList(String encryStr, @NonNull PureResponseCallback<String> requestCallback) {
        // tsksJbzqActivityList and tsksJbzqActivityDetail build their maps the same way, so
        // whichever item the detail call asks for has to be named inside encryStr.
        sendRequest(testApi.tsksJbzqActivityList(getRequestMap(encryStr)), requestCallback);
    }

    @Override
    public void tsksJbzqActivityDetail(String encryStr, @NonNull PureResponseCallback<String> requestCallback) {
        sendRequest(testApi.tsksJbzqActivityDetail(getRequestMap(encryStr)), requestCallback);
    }

    @Override
    public void tsksDeptDetail(String encryStr, @NonNull PureResponseCallback<String> requestCallback) {
        sendRequest(testApi.tsksDeptDetail(getRequestMap(encryStr)), requestCallback);
    }

    @Override
    public void doctorDynamicGreat(String encryStr, @NonNull PureResponseCallback<String> requestCallback) {
        // doctorDynamicGreat and delDoctorDynamicGreat are separate requests, so the caller
        // chooses which one to send; this class keeps no record of whether a like already exists.
        sendRequest(testApi.doctorDynamicGreat(getRequestMap(encryStr)), requestCallback);
    }

    @Override
    public void delDoctorDynamicGreat(String encryStr, @NonNull PureResponseCallback<String> requestCallback) {
        sendRequest(testApi.delDoctorDynamicGreat(getRequestMap(encryStr)), requestCallback);
    }

    @Override
    public void labelHos(String encryStr, @NonNull PureResponseCallback<String> requestCallback) {
        // labelHos through labelDisease share one shape, and each sends a single request, so a
        // screen that needs several labels sends several calls.
        sendRequest(testApi.labelHos(getRequestMap(encryStr)), requestCallback);
    }

    @Override
    public void labelAge(String encryStr, @NonNull PureResponseCallback<String> requestCallback) {
        sendRequest(testApi.labelAge(getRequestMap(encryStr)), requestCallback);
    }

    @Override
    public void labelSex(String encryStr, @NonNull PureResponseCallback<String> requestCallback) {
        sendRequest(testApi.labelSex(getRequestMap(encryStr)), requestCallback);
    }

    @Override
    public void labelDep(String encryStr, @NonNull PureResponseCallback<String> requestCallback) {
        sendRequest(testApi.labelDep(getRequestMap(encryStr)), requestCallback);
    }

    @Override
    public void labelDisease(String encryStr, @NonNull PureResponseCallback<String> requestCallback) {
        sendRequest(testApi.labelDisease(getRequestMap(encryStr)), requestCallback);
    }

    @Override
    public void doctorStopNotice(String encryStr, @NonNull PureResponseCallback<String> requestCallback) {
        sendRequest(testApi.doctorStopNotice(getRequestMap(encryStr)), requestCallback);
    }

    @Override
    public void loadCity(String encryStr, @NonNull PureResponseCallback<String> requestCallback) {
        sendRequest(testApi.loadCity(getRequestMap(encryStr)), requestCallback);
    }

    @Override
    public void searchDoc(String encryStr, @NonNull PureResponseCallback<String> requestCallback) {
        // Search terms, like every other input here, travel only inside encryStr.
        sendRequest(testApi.searchDoc(getRequestMap(encryStr)), requestCallback);
    }

    @Override
    public void bodyParts(String encryStr, @NonNull PureResponseCallback<String> requestCallback) {
        sendRequest(testApi.bodyParts(getRequestMap(encryStr)), requestCallback);
    }

    @Override
    public void bodyPartsDisease(String encryStr, @NonNull PureResponseCallback<String> requestCallback) {
        sendRequest(testApi.bodyPartsDisease(getRequestMap(encryStr)), requestCallback);
    }

    @Override
    public void searchBookingHospital(String encryStr, @NonNull PureResponseCallback<String> requestCallback) {
        sendRequest(testApi.searchBookingHospital(getRequestMap(encryStr)), requestCallback);
    }

    @Override
    public void hospitalList(String encryStr, @NonNull PureResponseCallback<String> requestCallback) {
        // hospitalList and hospitalListSize are separate requests; nothing here ties the count
        // from one to the list from the other.
        sendRequest(testApi.hospitalList(getRequestMap(encryStr)), requestCallback);
    }

    @Override
    public void hospitalListSize(String encryStr, @NonNull PureResponseCallback<String> requestCallback) {
        sendRequest(testApi.hospitalListSize(getRequestMap(encryStr)), requestCallback);
    }

    @Override
    public void DoctorList(String encryStr, @NonNull PureResponseCallback<String> requestCallback) {
        // The capitalized name has to match the supertype method because of @Override, so renaming
        // it here alone would stop the build.
        sendRequest(testApi.DoctorList(getRequestMap(encryStr)), requestCallback);
    }

    @Override
    public void multiPointMedicine(String encryStr, @NonNull PureResponseCallback<String> requestCallback) {
        sendRequest(testApi.multiPointMedicine(getRequestMap(encryStr)), requestCallback);
    }

    @Override
    public void doctorIntroduceInfo(String encryStr, @NonNull PureResponseCallback<String> requestCallback) {
        sendRequest(testApi.doctorIntroduceInfo(getRequestMap(encryStr)), requestCallback);
    }

    @Override
    public void hospitalInfo(String encryStr, @NonNull PureResponseCallback<String> requestCallback) {
        // A new endpoint follows this same pattern: a testApi method that takes the map, then
        // sendRequest with the callback, placed above the end-of-api marker and declared in the
        // supertype too.
        sendRequest(testApi.hospitalInfo(getRequestMap(encryStr)), requestCallback);
    }



//end api method


}
