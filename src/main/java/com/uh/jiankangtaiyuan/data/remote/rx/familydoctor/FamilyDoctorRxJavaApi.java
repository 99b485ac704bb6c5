package com.uh.jiankangtaiyuan.data.remote.rx.familydoctor;

import java.util.Map;

import rx.Observable;

/**
 * Mirrors FamilyDoctorRxJavaService one method at a time. A new endpoint needs an entry here, in
 * the service and in FamilyDoctorAbsRxJavaApi.
 */
public interface FamilyDoctorRxJavaApi {

    Observable<String> loadCity(Map<String, String> map);

    Observable<String> querySkillCode(Map<String, String> map);

    Observable<String> hospitalList(Map<String, String> map);

    Observable<String> queryMyFamilyDoctor(Map<String, String> map);

    Observable<String> queryDoctorList(Map<String, String> map);

    Observable<String> queryDoctorPackageDetail(Map<String, String> map);

    Observable<String> insertFamilyDoctor(Map<String, String> options);

    Observable<String> deleteFamilyDoctor(Map<String, String> options);

    Observable<String> refuseFamilyDoctor(Map<String, String> options);

    Observable<String> addFamilyMember(Map<String, String> options);

    Observable<String> queryFamilyMember(Map<String, String> options);

    Observable<String> queryFamilyMemberDetail(Map<String, String> options);

    Observable<String> commpatient(Map<String, String> map);

    Observable<String> queryFamilyCode(Map<String, String> map);

    Observable<String> updateFamilyNumber(Map<String, String> options );
}
