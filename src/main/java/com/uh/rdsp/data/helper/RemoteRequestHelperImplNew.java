/*
 * Forwards each remote call declared by RemoteRequestHelper to the RxJavaTestApi method of the
 * same name, with RemoteRequestHelperUtil on both sides of that call. For every call, the util
 * first turns the caller's key into a request map. The API object then builds a call from that
 * map, and the util's request runs it and reports to the callback. The class keeps no state of its
 * own beyond the two final references set in the constructor. Any retries, signing, threading or
 * disposal happen in the util.
 */
package com.uh.rdsp.data.helper;

import android.support.annotation.NonNull;

import com.uh.rdsp.able.net.callback.PureResponseCallback;
import com.uh.rdsp.data.helper.util.RemoteRequestHelperUtil;
import com.uh.rdsp.data.remote.RxJavaTestApiImpl;
import com.uh.rdsp.data.remote.rx.RxJavaTestApi;
import com.uh.rdsp.test.bean.TestLoginBackBean;

/**
 * 远程请求数据的 Helper Impl 新的版本
 */
public class RemoteRequestHelperImplNew implements RemoteRequestHelper {

    /**
     * Taken from RxJavaTestApiImpl.getInstance() rather than built here. This helper does not own
     * it, and cleanUp never touches it.
     */
    private final RxJavaTestApi rxJavaTestApi;

    /**
     * Each helper asks for its own util through newInstance. Every request below and cleanUp go
     * through this one object.
     */
    private final RemoteRequestHelperUtil remoteRequestHelperUtil;

    /**
     * Both fields are final and set only here, so they stay fixed for the life of the helper.
     */
    public RemoteRequestHelperImplNew() {
        // The two assignments can run in either order, since neither call reads the other field.
        // Whatever getInstance returns is held for the whole life of this helper.
        rxJavaTestApi = RxJavaTestApiImpl.getInstance();
        // Every request and the cleanUp below use the util stored here, so any state the util
        // keeps between requests is scoped to this helper instance.
        remoteRequestHelperUtil = RemoteRequestHelperUtil.newInstance();
    }

    /**
     * Only the util is passed the cleanUp call; the API object from getInstance is left as it is.
     * Whether requests still work after this depends on the util.
     */
    @Override
    public void cleanUp() {
        remoteRequestHelperUtil.cleanUp();
    }

    @Override
    public void deleteFamilyDoctor(@NonNull String key, @NonNull PureResponseCallback<String> callback) {
        // Every method in this class follows the same shape. The util turns key into a request
        // map, the API method of the same name builds the call from that map, and the result goes
        // with callback to request. Java evaluates these in that order: map, then API call, then
        // request.
        remoteRequestHelperUtil.request(rxJavaTestApi.deleteFamilyDoctor(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void insertFamilyDoctor(@NonNull String key, @NonNull PureResponseCallback<String> callback) {
        // If getRequestMap or the API method throws while the call is being built, the exception
        // leaves before request is reached, so callback is never invoked.
        remoteRequestHelperUtil.request(rxJavaTestApi.insertFamilyDoctor(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void refuseFamilyDoctor(@NonNull String key, @NonNull PureResponseCallback<String> callback) {
        // @NonNull comes from the Android support annotations, which lint checks at call sites.
        // Nothing at run time here stops a null key or callback from being passed on.
        remoteRequestHelperUtil.request(rxJavaTestApi.refuseFamilyDoctor(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void login(@NonNull String key, @NonNull PureResponseCallback<String> callback) {
        // login and loginBackBean take the same kind of key and build their maps the same way.
        // They call different API methods, and this one hands callback a String while
        // loginBackBean hands it a TestLoginBackBean.
        remoteRequestHelperUtil.request(rxJavaTestApi.login(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void loginBackBean(@NonNull String key, @NonNull PureResponseCallback<TestLoginBackBean> callback) {
        // This callback is typed TestLoginBackBean, not String. When either side changes, the
        // result type of the API's loginBackBean and this callback's type must still agree.
        remoteRequestHelperUtil.request(rxJavaTestApi.loginBackBean(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void medicalcardList(@NonNull String key, @NonNull PureResponseCallback<String> callback) {
        // These methods return void, so callers learn of success or failure only through callback,
        // at whatever point the util's request delivers it.
        remoteRequestHelperUtil.request(rxJavaTestApi.medicalcardList(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void removeMedicalcard(@NonNull String key, @NonNull PureResponseCallback<String> callback) {
        remoteRequestHelperUtil.request(rxJavaTestApi.removeMedicalcard(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void bingMedicalcard(@NonNull String key, @NonNull PureResponseCallback<String> callback) {
        remoteRequestHelperUtil.request(rxJavaTestApi.bingMedicalcard(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void applyMedicalcard(@NonNull String key, @NonNull PureResponseCallback<String> callback) {
        remoteRequestHelperUtil.request(rxJavaTestApi.applyMedicalcard(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void socialSecurity(@NonNull String key, @NonNull PureResponseCallback<String> callback) {
        remoteRequestHelperUtil.request(rxJavaTestApi.socialSecurity(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void commpatientType(@NonNull String key, @NonNull PureResponseCallback<String> callback) {
        remoteRequestHelperUtil.request(rxJavaTestApi.commpatientType(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void commpatient(@NonNull String key, @NonNull PureResponseCallback<String> callback) {
        remoteRequestHelperUtil.request(rxJavaTestApi.commpatient(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void submitBook(@NonNull String key, @NonNull PureResponseCallback<String> callback) {
        // This is the last method whose key carries @NonNull. The methods below leave key
        // unannotated.
        remoteRequestHelperUtil.request(rxJavaTestApi.submitBook(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void collectDoc(String key, @NonNull PureResponseCallback<String> callback) {
        // Without @NonNull on key, lint will not flag a null key at call sites. How getRequestMap
        // handles a null key is left entirely to the util.
        remoteRequestHelperUtil.request(rxJavaTestApi.collectDoc(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void islCollectDoc(String key, @NonNull PureResponseCallback<String> callback) {
        // collectDoc, islCollectDoc and delCollectDoc run the same path and differ only in which
        // API method builds the call from the map.
        remoteRequestHelperUtil.request(rxJavaTestApi.islCollectDoc(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void delCollectDoc(String key, @NonNull PureResponseCallback<String> callback) {
        remoteRequestHelperUtil.request(rxJavaTestApi.delCollectDoc(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void greatDoc(String key, @NonNull PureResponseCallback<String> callback) {
        remoteRequestHelperUtil.request(rxJavaTestApi.greatDoc(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void loadScheduling(String key, @NonNull PureResponseCallback<String> callback) {
        // Unlike loadSchedulingSources below, this method has no flag and uses the two-argument
        // request. Whatever default the util applies there also applies here.
        remoteRequestHelperUtil.request(rxJavaTestApi.loadScheduling(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    /**
     * This is the only method that passes a flag through. requestWithSign goes to the
     * three-argument request overload. Every other method uses the two-argument form and leaves
     * that choice to the util.
     */
    @Override
    public void loadSchedulingSources(boolean requestWithSign, String key, @NonNull PureResponseCallback<String> callback) {
        // The flag is the first parameter, ahead of key, and is passed on unchanged. For example,
        // loadSchedulingSources(false, k, cb) becomes request(false, call built from
        // getRequestMap(k), cb), and what false means is decided only inside the util.
        remoteRequestHelperUtil.request(requestWithSign, rxJavaTestApi.loadSchedulingSources(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void doctorDynamic(String key, @NonNull PureResponseCallback<String> callback) {
        remoteRequestHelperUtil.request(rxJavaTestApi.doctorDynamic(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void tsksJbzqActivityList(String key, @NonNull PureResponseCallback<String> callback) {
        remoteRequestHelperUtil.request(rxJavaTestApi.tsksJbzqActivityList(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void tsksJbzqActivityDetail(String key, @NonNull PureResponseCallback<String> callback) {
        remoteRequestHelperUtil.request(rxJavaTestApi.tsksJbzqActivityDetail(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void tsksDeptDetail(String key, @NonNull PureResponseCallback<String> callback) {
        remoteRequestHelperUtil.request(rxJavaTestApi.tsksDeptDetail(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void doctorDynamicGreat(String key, @NonNull PureResponseCallback<String> callback) {
        // doctorDynamicGreat and delDoctorDynamicGreat form a pair on separate API methods. This
        // class does not track which one was called last, so it keeps no record of what was added
        // or removed.
        remoteRequestHelperUtil.request(rxJavaTestApi.doctorDynamicGreat(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void delDoctorDynamicGreat(String key, @NonNull PureResponseCallback<String> callback) {
        remoteRequestHelperUtil.request(rxJavaTestApi.delDoctorDynamicGreat(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void labelHos(String key, @NonNull PureResponseCallback<String> callback) {
        // labelHos through labelDisease each send key down the same path. Nothing here checks or
        // reshapes key by label kind, so every field a given label endpoint needs must already be
        // in key.
        remoteRequestHelperUtil.request(rxJavaTestApi.labelHos(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void labelAge(String key, @NonNull PureResponseCallback<String> callback) {
        remoteRequestHelperUtil.request(rxJavaTestApi.labelAge(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void labelSex(String key, @NonNull PureResponseCallback<String> callback) {
        remoteRequestHelperUtil.request(rxJavaTestApi.labelSex(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void labelDep(String key, @NonNull PureResponseCallback<String> callback) {
        remoteRequestHelperUtil.request(rxJavaTestApi.labelDep(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void labelDisease(String key, @NonNull PureResponseCallback<String> callback) {
        remoteRequestHelperUtil.request(rxJavaTestApi.labelDisease(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void doctorStopNotice(String key, @NonNull PureResponseCallback<String> callback) {
        remoteRequestHelperUtil.request(rxJavaTestApi.doctorStopNotice(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void loadCity(String key, @NonNull PureResponseCallback<String> callback) {
        remoteRequestHelperUtil.request(rxJavaTestApi.loadCity(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void searchDoc(String key, @NonNull PureResponseCallback<String> callback) {
        // The search text or filters reach the API only through key. This class adds nothing to
        // the map, so paging or sort options must be encoded by the caller.
        remoteRequestHelperUtil.request(rxJavaTestApi.searchDoc(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void bodyParts(String key, @NonNull PureResponseCallback<String> callback) {
        remoteRequestHelperUtil.request(rxJavaTestApi.bodyParts(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void bodyPartsDisease(String key, @NonNull PureResponseCallback<String> callback) {
        remoteRequestHelperUtil.request(rxJavaTestApi.bodyPartsDisease(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void searchBookingHospital(String key, @NonNull PureResponseCallback<String> callback) {
        remoteRequestHelperUtil.request(rxJavaTestApi.searchBookingHospital(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void hospitalList(String key, @NonNull PureResponseCallback<String> callback) {
        remoteRequestHelperUtil.request(rxJavaTestApi.hospitalList(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void hospitalListSize(String key, @NonNull PureResponseCallback<String> callback) {
        // As with every method here, the String result goes to callback as the util delivers it.
        // No size or count is read or parsed in this class.
        remoteRequestHelperUtil.request(rxJavaTestApi.hospitalListSize(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void DoctorList(String key, @NonNull PureResponseCallback<String> callback) {
        // The capital D is part of the name the interface and the API both use, so a rename must
        // be made in all three places at once.
        remoteRequestHelperUtil.request(rxJavaTestApi.DoctorList(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void multiPointMedicine(String key, @NonNull PureResponseCallback<String> callback) {
        remoteRequestHelperUtil.request(rxJavaTestApi.multiPointMedicine(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void doctorIntroduceInfo(String key, @NonNull PureResponseCallback<String> callback) {
        remoteRequestHelperUtil.request(rxJavaTestApi.doctorIntroduceInfo(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

    @Override
    public void hospitalInfo(String key, @NonNull PureResponseCallback<String> callback) {
        // The API method is called anew on each invocation, and this class caches nothing between
        // calls, so repeated calls with the same key each go through the full request path.
        remoteRequestHelperUtil.request(rxJavaTestApi.hospitalInfo(remoteRequestHelperUtil.getRequestMap(key)), callback);
    }

}
