/*
 * Declares the remote endpoints as RxJava 1 Observables, one method per server call, each taking
 * the request fields as a string-to-string map. AbsRxJavaTestApiImpl implements all of them by
 * forwarding to a Retrofit service, so callers depend only on this interface and subscribe to
 * start a call. Adding or renaming a method here must be mirrored in that class and in the
 * service.
 */
package com.uh.rdsp.data.remote.rx;

import com.uh.rdsp.test.bean.TestLoginBackBean;

import java.util.Map;

import rx.Observable;

/**
 * rxJava实现，异步请求.
 */

public interface RxJavaTestApi {

    /**
     * Each endpoint takes the request fields as a string map and emits the server reply. All but
     * one emit the reply as a raw String, which the caller parses.
     */
    Observable<String> deleteFamilyDoctor(Map<String, String> params);

    Observable<String> insertFamilyDoctor(Map<String, String> params);

    Observable<String> refuseFamilyDoctor(Map<String, String> params);

    /**
     * Pairs with loginBackBean below, which takes the same kind of map. Only the emitted type
     * differs.
     */
    Observable<String> login(Map<String, String> params);

    /**
     * Unlike the other endpoints, this emits a parsed TestLoginBackBean instead of the raw reply
     * text.
     */
    Observable<TestLoginBackBean> loginBackBean(Map<String, String> params);

    Observable<String> medicalcardList(Map<String, String> params);

    Observable<String> removeMedicalcard(Map<String, String> params);

    Observable<String> bingMedicalcard(Map<String, String> params);

    Observable<String> socialSecurity(Map<String, String> params);

    Observable<String> commpatientType(Map<String, String> params);

    Observable<String> commpatient(Map<String, String> params);

    Observable<String> submitBook(Map<String, String> params);

    /**
     * medcialCardState, bingMedicalcard and islCollectDoc are spelled as they stand, and
     * AbsRxJavaTestApiImpl overrides them under these exact names.
     */
    Observable<String> medcialCardState(Map<String, String> params);

    Observable<String> applyMedicalcard(Map<String, String> params);

    Observable<String> collectDoc(Map<String, String> params);

    Observable<String> islCollectDoc(Map<String, String> params);

    Observable<String> delCollectDoc(Map<String, String> params);

    Observable<String> greatDoc(Map<String, String> params);

    Observable<String> loadScheduling(Map<String, String> params);

    Observable<String> loadSchedulingSources(Map<String, String> params);

    Observable<String> doctorDynamic(Map<String, String> params);

    Observable<String> doctorDynamicGreat(Map<String, String> params);

    Observable<String> delDoctorDynamicGreat(Map<String, String> params);


    Observable<String> labelHos(Map<String, String> params);

    Observable<String> labelAge(Map<String, String> params);

    Observable<String> labelSex(Map<String, String> params);

    Observable<String> labelDep(Map<String, String> params);

    Observable<String> labelDisease(Map<String, String> params);

    Observable<String> doctorStopNotice(Map<String, String> params);

    Observable<String> loadCity(Map<String, String> params);

    Observable<String> searchDoc(Map<String, String> params);

    Observable<String> bodyParts(Map<String, String> params);

    Observable<String> bodyPartsDisease(Map<String, String> params);

    Observable<String> searchBookingHospital(Map<String, String> params);

    Observable<String> hospitalList(Map<String, String> params);

    Observable<String> hospitalListSize(Map<String, String> params);

    /**
     * DoctorList alone starts with a capital letter, so implementations must override it with that
     * exact spelling.
     */
    Observable<String> DoctorList(Map<String, String> params);

    Observable<String> multiPointMedicine(Map<String, String> params);

    Observable<String> doctorIntroduceInfo(Map<String, String> params);

    Observable<String> hospitalInfo(Map<String, String> params);

    Observable<String> tsksJbzqActivityList(Map<String, String> params);

    Observable<String> tsksJbzqActivityDetail(Map<String, String> params);

    /**
     * In the shown implementation each call to one of these methods returns a new Observable.
     * Calling a method twice and subscribing to both results therefore sends two requests.
     */
    Observable<String> tsksDeptDetail(Map<String, String> params);

}
