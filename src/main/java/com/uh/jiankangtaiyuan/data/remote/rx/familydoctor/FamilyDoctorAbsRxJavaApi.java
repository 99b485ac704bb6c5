package com.uh.jiankangtaiyuan.data.remote.rx.familydoctor;

import java.util.Map;

import rx.Observable;

/**
 * Each method passes its map unchanged to the service that getFamilyDoctorService() returns, and
 * that getter is called again on every request. REQUEST_TIMEOUT is in seconds, as
 * FamilyDoctorRxJavaApiImpl uses it.
 */
public abstract class FamilyDoctorAbsRxJavaApi implements FamilyDoctorRxJavaApi {
    /** 请求超时时间 */
    protected static final long REQUEST_TIMEOUT = 20L;

    @Override
    public Observable<String> loadCity(Map<String, String> map) {
        return getFamilyDoctorService().loadCity(map);
    }

    @Override
    public Observable<String> querySkillCode(Map<String, String> map) {
        return getFamilyDoctorService().querySkillCode(map);
    }

    /**
     * Same server path as RxJavaTestService.hospitalList, but the family-doctor notes list
     * different fields: queryOrgcode, lng and lat.
     */
    @Override
    public Observable<String> hospitalList(Map<String, String> map) {
        return getFamilyDoctorService().hospitalList(map);
    }

    @Override
    public Observable<String> queryMyFamilyDoctor(Map<String, String> map) {
        return getFamilyDoctorService().queryMyFamilyDoctor(map);
    }

    @Override
    public Observable<String> queryDoctorList(Map<String, String> map) {
        return getFamilyDoctorService().queryDoctorList(map);
    }

    @Override
    public Observable<String> queryDoctorPackageDetail(Map<String, String> map) {
        return getFamilyDoctorService().queryDoctorPackageDetail(map);
    }

    @Override
    public Observable<String> insertFamilyDoctor(Map<String, String> options) {
        return getFamilyDoctorService().insertFamilyDoctor(options);
    }

    @Override
    public Observable<String> deleteFamilyDoctor(Map<String, String> options) {
        return getFamilyDoctorService().deleteFamilyDoctor(options);
    }

    @Override
    public Observable<String> refuseFamilyDoctor(Map<String, String> options) {
        return getFamilyDoctorService().refuseFamilyDoctor(options);
    }

    @Override
    public Observable<String> addFamilyMember(Map<String, String> options) {
        return getFamilyDoctorService().addFamilyMember(options);
    }

    @Override
    public Observable<String> queryFamilyMember(Map<String, String> options) {
        return getFamilyDoctorService().queryFamilyMember(options);
    }

    @Override
    public Observable<String> queryFamilyMemberDetail(Map<String, String> options) {
        return getFamilyDoctorService().queryFamilyMemberDetail(options);
    }

    /**
     * Despite the shared name, this reaches getCommonpeopleByFamily, not the
     * getCommonpeoplesByharsuserId endpoint used by RxJavaTestService.commpatient.
     */
    @Override
    public Observable<String> commpatient(Map<String, String> map) {
        return getFamilyDoctorService().commpatient(map);
    }

    @Override
    public Observable<String> queryFamilyCode(Map<String, String> map) {
        return getFamilyDoctorService().queryFamilyCode(map);
    }

    @Override
    public Observable<String> updateFamilyNumber(Map<String, String> options) {
        return getFamilyDoctorService().updateFamilyNumber(options);
    }


    /**
     * Must return a non-null service, because every forwarding method dereferences the result
     * directly.
     */
    protected abstract FamilyDoctorRxJavaService getFamilyDoctorService();
}
