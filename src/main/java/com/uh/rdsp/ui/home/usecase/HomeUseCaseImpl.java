/*
 * Implements HomeUseCase by handing each request to one RemoteRequestHelper kept in the
 * remoteHelper field. A caller builds the url, calls a method here, and gets the raw String reply
 * through its PureResponseCallback, which this class never touches. The one rule on call order is
 * that every request must come before cleanUp. HomeUseCaseActivity meets it by creating one
 * instance per activity and cleaning it up on DESTROY.
 */
package com.uh.rdsp.ui.home.usecase;

import android.support.annotation.NonNull;

import com.uh.rdsp.able.net.callback.PureResponseCallback;
import com.uh.rdsp.data.helper.RemoteRequestHelper;
import com.uh.rdsp.data.helper.RemoteRequestHelperImplNew;

/**
 * A thin pass-through: each request method hands its url and callback unchanged to one
 * RemoteRequestHelperImplNew and adds no checks, retries or parsing.
 */
public class HomeUseCaseImpl implements HomeUseCase {
    /**
     * Created per instance, so each use case, and so each HomeUseCaseActivity, owns its own helper
     * to clean up.
     */
    private RemoteRequestHelper remoteHelper = new RemoteRequestHelperImplNew();
    /**
     * The helper's own cleanUp runs before the field is cleared, so if that call throws,
     * remoteHelper is left set.
     */
    @Override
    public void cleanUp() {
        remoteHelper.cleanUp();
        // With the helper gone, every later call, including a second cleanUp, throws
        // NullPointerException.
        remoteHelper = null;
    }

    /** 家庭医生_接受邀请 */
    @Override
    public void insertFamilyDoctor(String url,@NonNull PureResponseCallback<String> callBack) {
        // The url and callback pass through unchanged, and this method stores nothing between
        // calls.
        remoteHelper.insertFamilyDoctor(url,callBack);
    }
    /** 查询接受家庭医生_拒绝邀请 */
    @Override
    public void deleteFamilyDoctor(String url,@NonNull PureResponseCallback<String> callBack) {
        remoteHelper.deleteFamilyDoctor(url,callBack);
    }
    /** 家庭医生_拒绝邀请 */
    @Override
    public void refuseFamilyDoctor(String url,@NonNull PureResponseCallback<String> callBack) {
        remoteHelper.refuseFamilyDoctor(url,callBack);
    }
    /**
     * Grouped with islCollectDoc and delCollectDoc below. All three reach the same helper instance
     * and keep no state of their own here, so the caller decides which to send, from its own view
     * of whether the doctor is already collected.
     */
    @Override
    public void collectDoc(String url,@NonNull PureResponseCallback<String> callBack) {
        remoteHelper.collectDoc(url,callBack);
    }
    /**
     * 查询是否收藏
     */
    @Override
    public void islCollectDoc(String url,@NonNull PureResponseCallback<String> callBack) {
        remoteHelper.islCollectDoc(url,callBack);
    }
    /**
     * 查询取消收藏
     *
     */
    @Override
    public void delCollectDoc(String url,@NonNull PureResponseCallback<String> callBack) {
        remoteHelper.delCollectDoc(url,callBack);
    }
    /**
     * 查询点赞
     */
    @Override
    public void greatDoc(String url,@NonNull PureResponseCallback<String> callBack) {
        remoteHelper.greatDoc(url,callBack);
    }

    /** 查询预约挂号医院排班信息 */
    @Override
    public void loadScheduling(String url,@NonNull PureResponseCallback<String> callBack) {
        // Shares its description with loadSchedulingSources, but the two go to different helper
        // methods, and only the other one takes isLastHos.
        remoteHelper.loadScheduling(url,callBack);
    }

    /**查询预约挂号医院排班信息*/
    @Override
    public void loadSchedulingSources(boolean isLastHos,String url,@NonNull PureResponseCallback<String> callBack) {
        // isLastHos is forwarded as is; its meaning is left to the helper.
        remoteHelper.loadSchedulingSources(isLastHos,url,callBack);
    }
    /**主页_首页_医生动态*/
    @Override
    public void doctorDynamic(String url,@NonNull PureResponseCallback<String> callBack) {
        remoteHelper.doctorDynamic(url,callBack);
    }
    /**主页_首页_医生动态_点赞_取消点赞*/
    @Override
    public void doctorDynamicGreat(String url,@NonNull PureResponseCallback<String> callBack) {
        // doctorDynamicGreat and delDoctorDynamicGreat are separate requests, and this class
        // records no like state. Choosing between them is left to the caller, and sending both
        // sends two requests.
        remoteHelper.doctorDynamicGreat(url,callBack);
    }
    /**主页_首页_医生动态_修改点赞*/
    @Override
    public void delDoctorDynamicGreat(String url,@NonNull PureResponseCallback<String> callBack) {
        remoteHelper.delDoctorDynamicGreat(url,callBack);
    }
    /**医院情况筛选列表标签*/
    @Override
    public void labelHos(String url,@NonNull PureResponseCallback<String> callBack) {
        remoteHelper.labelHos(url,callBack);
    }
    /**
     * labelAge, labelSex, labelDep and labelDisease each fetch one expert filter list, as
     * described in the interface.
     */
    @Override
    public void labelAge(String url,@NonNull PureResponseCallback<String> callBack) {
        remoteHelper.labelAge(url,callBack);
    }
    @Override
    public void labelSex(String url,@NonNull PureResponseCallback<String> callBack) {
        remoteHelper.labelSex(url,callBack);
    }
    @Override
    public void labelDep(String url,@NonNull PureResponseCallback<String> callBack) {
        remoteHelper.labelDep(url,callBack);
    }
    /**
     * The four label requests do not depend on one another, so a screen may issue them in any
     * order. Each callback answers only its own url.
     */
    @Override
    public void labelDisease(String url,@NonNull PureResponseCallback<String> callBack) {
        remoteHelper.labelDisease(url,callBack);
    }
    /**主页_首页_医生停诊*/
    @Override
    public void doctorStopNotice(String url,@NonNull PureResponseCallback<String> callBack) {
        remoteHelper.doctorStopNotice(url,callBack);
    }
    /**地域*/
    @Override
    public void loadCity(String url,@NonNull PureResponseCallback<String> callBack) {
        remoteHelper.loadCity(url,callBack);
    }
    /** 专家预约_搜索_专家*/
    @Override
    public void searchDoc(String url,@NonNull PureResponseCallback<String> callBack) {
        remoteHelper.searchDoc(url,callBack);
    }
    /**根据身体部位查询专家*/
    @Override
    public void bodyParts(String url,@NonNull PureResponseCallback<String> callBack) {
        remoteHelper.bodyParts(url,callBack);
    }
    /**适用疾病*/
    @Override
    public void bodyPartsDisease(String url,@NonNull PureResponseCallback<String> callBack) {
        remoteHelper.bodyPartsDisease(url,callBack);
    }

    @Override
    public void searchBookingHospital(String url,@NonNull PureResponseCallback<String> callBack) {
        // Documented on the interface, and forwarded unchanged like the rest.
        remoteHelper.searchBookingHospital(url,callBack);
    }

    @Override
    public void hospitalList(String url, @NonNull PureResponseCallback<String> callBack) {
        remoteHelper.hospitalList(url,callBack);
    }

    /**
     * The hospital list and its count come from separate calls. A screen showing both sends two
     * requests and receives two callbacks, in whatever order the helper delivers them.
     */
    @Override
    public void hospitalListSize(String url, @NonNull PureResponseCallback<String> callBack) {
        remoteHelper.hospitalListSize(url,callBack);
    }

    @Override
    public void DoctorList(String url, @NonNull PureResponseCallback<String> callBack) {
        // The capital D is part of the HomeUseCase contract, so renaming it means changing the
        // interface, the helper and every caller together.
        remoteHelper.DoctorList(url,callBack);
    }

    @Override
    public void multiPointMedicine(String url, @NonNull PureResponseCallback<String> callBack) {
        remoteHelper.multiPointMedicine(url,callBack);
    }

    @Override
    public void doctorIntroduceInfo(String url, @NonNull PureResponseCallback<String> callBack) {
        remoteHelper.doctorIntroduceInfo(url,callBack);
    }

    @Override
    public void hospitalInfo(String url, @NonNull PureResponseCallback<String> callBack) {
        remoteHelper.hospitalInfo(url,callBack);
    }

    @Override
    public void submitBook(@NonNull String url, @NonNull PureResponseCallback<String> callBack) {
        // @NonNull only informs lint, and no argument is checked at runtime here, so a null url
        // reaches the helper as is.
        remoteHelper.submitBook(url, callBack);
    }

    @Override
    public void socialSecurity(@NonNull String url, @NonNull PureResponseCallback<String> callBack) {
        remoteHelper.socialSecurity(url, callBack);
    }
    @Override
    public void commpatientType(@NonNull String url, @NonNull PureResponseCallback<String> callBack) {
        remoteHelper.commpatientType(url, callBack);
    }
    @Override
    public void commpatient(@NonNull String url, @NonNull PureResponseCallback<String> callBack) {
        // commpatientType and commpatient are separate requests with separate callbacks, and this
        // class passes nothing from one reply into the next request.
        remoteHelper.commpatient(url, callBack);
    }
    @Override
    public void medicalcardList(@NonNull String url, @NonNull PureResponseCallback<String> callBack) {
        remoteHelper.medicalcardList(url, callBack);
    }
    @Override
    public void tsksJbzqActivityList(String url, @NonNull PureResponseCallback<String> callBack) {
        // List and detail are separate calls, so a detail url must be built by the caller,
        // typically from data in the list reply.
        remoteHelper.tsksJbzqActivityList(url, callBack);
    }
    @Override
    public void tsksJbzqActivityDetail(String url, @NonNull PureResponseCallback<String> callBack) {
        remoteHelper.tsksJbzqActivityDetail(url, callBack);
    }
    @Override
    public void tsksDeptDetail(String url, @NonNull PureResponseCallback<String> callBack) {
        // Like every method above, this one throws NullPointerException once cleanUp has cleared
        // the helper.
        remoteHelper.tsksDeptDetail(url, callBack);
    }

}
