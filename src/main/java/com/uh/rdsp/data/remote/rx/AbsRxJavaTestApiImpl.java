/*
 * Puts the RxJavaTestApi endpoints onto a Retrofit service that a subclass provides through
 * getPayService, and shares REQUEST_TIMEOUT so the subclass can size its HTTP client. Each
 * endpoint method looks up the service and hands the caller's params map to one service method,
 * then returns that Observable as it is. Nothing here adds a scheduler, retry, encryption or error
 * mapping. The caller therefore picks the threads itself, as RemoteRequestHelperUtil.processCall
 * does with subscribeOn and observeOn for any Observable it is given.
 */
package com.uh.rdsp.data.remote.rx;

import com.uh.rdsp.test.bean.TestLoginBackBean;

import java.util.Map;

import rx.Observable;

/**
 * rxJava实现
 */

public abstract class AbsRxJavaTestApiImpl implements RxJavaTestApi {

    /**
     * The subclass applies this as seconds to connect, read and write separately, so a slow
     * request may wait up to 20 s in each phase.
     */
    protected static final long REQUEST_TIMEOUT = 20;

    /**
     * Every method here only forwards params to the same-named RxJavaTestService call. It fetches
     * the service anew each time, so a rebuilt service is picked up. The Retrofit Observables
     * returned are cold: nothing is sent until someone subscribes, and each new subscription sends
     * the request again.
     */
    @Override
    public Observable<String> deleteFamilyDoctor(Map<String, String> params) {
        // getPayService runs when this method is called, not when the Observable is subscribed. An
        // exception thrown while getting the service therefore reaches the caller directly instead
        // of arriving as onError. In RxJavaTestApiImpl this is also the moment a null service gets
        // rebuilt.
        return getPayService().deleteFamilyDoctor(params);
    }

    /**
     * The params map goes to the service as the same object the caller passed, because nothing
     * here reads or checks it. A null map from a failed getRequestMap is passed along too.
     */
    @Override
    public Observable<String> insertFamilyDoctor(Map<String, String> params) {
        return getPayService().insertFamilyDoctor(params);
    }

    @Override
    public Observable<String> refuseFamilyDoctor(Map<String, String> params) {
        return getPayService().refuseFamilyDoctor(params);
    }

    /**
     * Emits the reply as raw text. loginBackBean below takes the same kind of map and emits the
     * reply already parsed.
     */
    @Override
    public Observable<String> login(Map<String, String> params) {
        return getPayService().login(params);
    }

    /**
     * This is the only typed result. It is parsed by the Gson converter instead of being returned
     * as a raw string.
     */
    @Override
    public Observable<TestLoginBackBean> loginBackBean(Map<String, String> params) {
        return getPayService().loginBackBean(params);
    }

    @Override
    public Observable<String> medicalcardList(Map<String, String> params) {
        return getPayService().medicalcardList(params);
    }

    /**
     * Forwards to the service method spelled removemMedicalcard.
     */
    @Override
    public Observable<String> removeMedicalcard(Map<String, String> params) {
        return getPayService().removemMedicalcard(params);
    }

    @Override
    public Observable<String> bingMedicalcard(Map<String, String> params) {
        return getPayService().bingMedicalcard(params);
    }

    @Override
    public Observable<String> socialSecurity(Map<String, String> params) {
        return getPayService().socialSecurity(params);
    }

    @Override
    public Observable<String> commpatientType(Map<String, String> params) {
        return getPayService().commpatientType(params);
    }

    @Override
    public Observable<String> commpatient(Map<String, String> params) {
        return getPayService().commpatient(params);
    }

    @Override
    public Observable<String> submitBook(Map<String, String> params) {
        return getPayService().submitBook(params);
    }

    @Override
    public Observable<String> medcialCardState(Map<String, String> params) {
        return getPayService().medcialCardState(params);
    }

    @Override
    public Observable<String> applyMedicalcard(Map<String, String> params) {
        return getPayService().applyMedicalcard(params);
    }

    @Override
    public Observable<String> collectDoc(Map<String, String> params) {
        return getPayService().collectDoc(params);
    }

    @Override
    public Observable<String> islCollectDoc(Map<String, String> params) {
        return getPayService().islCollectDoc(params);
    }

    @Override
    public Observable<String> delCollectDoc(Map<String, String> params) {
        return getPayService().delCollectDoc(params);
    }

    @Override
    public Observable<String> greatDoc(Map<String, String> params) {
        return getPayService().greatDoc(params);
    }

    @Override
    public Observable<String> loadScheduling(Map<String, String> params) {
        return getPayService().loadScheduling(params);
    }

    @Override
    public Observable<String> loadSchedulingSources(Map<String, String> params) {
        return getPayService().loadSchedulingSources(params);
    }

    @Override
    public Observable<String> doctorDynamic(Map<String, String> params) {
        return getPayService().doctorDynamic(params);
    }

    @Override
    public Observable<String> doctorDynamicGreat(Map<String, String> params) {
        return getPayService().doctorDynamicGreat(params);
    }

    @Override
    public Observable<String> delDoctorDynamicGreat(Map<String, String> params) {
        return getPayService().delDoctorDynamicGreat(params);
    }

    @Override
    public Observable<String> labelHos(Map<String, String> params) {
        return getPayService().labelHos(params);
    }

    @Override
    public Observable<String> labelAge(Map<String, String> params) {
        return getPayService().labelAge(params);
    }

    @Override
    public Observable<String> labelSex(Map<String, String> params) {
        return getPayService().labelSex(params);
    }

    @Override
    public Observable<String> labelDep(Map<String, String> params) {
        return getPayService().labelDep(params);
    }

    @Override
    public Observable<String> labelDisease(Map<String, String> params) {
        return getPayService().labelDisease(params);
    }

    @Override
    public Observable<String> doctorStopNotice(Map<String, String> params) {
        return getPayService().doctorStopNotice(params);
    }

    @Override
    public Observable<String> loadCity(Map<String, String> params) {
        return getPayService().loadCity(params);
    }

    @Override
    public Observable<String> searchDoc(Map<String, String> params) {
        return getPayService().searchDoc(params);
    }

    @Override
    public Observable<String> bodyParts(Map<String, String> params) {
        return getPayService().bodyParts(params);
    }

    @Override
    public Observable<String> bodyPartsDisease(Map<String, String> params) {
        return getPayService().bodyPartsDisease(params);
    }

    @Override
    public Observable<String> searchBookingHospital(Map<String, String> params) {
        return getPayService().searchBookingHospital(params);
    }

    @Override
    public Observable<String> hospitalList(Map<String, String> params) {
        return getPayService().hospitalList(params);
    }

    /**
     * hospitalList and hospitalListSize are separate requests. Each Observable sends its own call
     * when it is subscribed, so getting both results takes two round trips.
     */
    @Override
    public Observable<String> hospitalListSize(Map<String, String> params) {
        return getPayService().hospitalListSize(params);
    }

    @Override
    public Observable<String> DoctorList(Map<String, String> params) {
        return getPayService().DoctorList(params);
    }

    @Override
    public Observable<String> multiPointMedicine(Map<String, String> params) {
        return getPayService().multiPointMedicine(params);
    }

    @Override
    public Observable<String> doctorIntroduceInfo(Map<String, String> params) {
        return getPayService().doctorIntroduceInfo(params);
    }

    @Override
    public Observable<String> hospitalInfo(Map<String, String> params) {
        return getPayService().hospitalInfo(params);
    }

    @Override
    public Observable<String> tsksJbzqActivityList(Map<String, String> params) {
        return getPayService().tsksJbzqActivityList(params);
    }

    @Override
    public Observable<String> tsksJbzqActivityDetail(Map<String, String> params) {
        return getPayService().tsksJbzqActivityDetail(params);
    }

    @Override
    public Observable<String> tsksDeptDetail(Map<String, String> params) {
        // This is the last forwarding method. A new endpoint must be declared in RxJavaTestApi and
        // in the service and then forwarded here in the same way. Otherwise RxJavaTestApiImpl,
        // which only supplies getPayService, no longer compiles.
        return getPayService().tsksDeptDetail(params);
    }

    /**
     * Supplies the Retrofit service. Every method above calls through it without a null check, so
     * implementations must not return null.
     */
    protected abstract RxJavaTestService getPayService();
}
