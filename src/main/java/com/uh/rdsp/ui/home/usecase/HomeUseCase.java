/*
 * Declares the home-screen request operations: each takes a request url and a non-null
 * PureResponseCallback<String>, returns nothing, and so hands back its outcome only through that
 * callback. The operations cover family-doctor invitations, doctor favourites and likes,
 * scheduling, doctor updates, search filter labels, hospital and doctor lists, booking, medical
 * cards and public-fee patient pages. HomeUseCaseActivity holds one implementation for its
 * subclasses and calls cleanUp when it is destroyed.
 */
package com.uh.rdsp.ui.home.usecase;

import android.support.annotation.NonNull;

import com.uh.rdsp.able.net.callback.PureResponseCallback;

public interface HomeUseCase {
    /**
     * HomeUseCaseActivity calls this on its DESTROY event and then drops its reference. In that
     * flow no request method runs on the instance after cleanUp.
     */
    void cleanUp();

    /**
     * 家庭医生_接受邀请
     */
    void insertFamilyDoctor(String url,@NonNull PureResponseCallback<String> callBack);

    /**
     * 查询接受家庭医生_拒绝邀请
     */
    void deleteFamilyDoctor(String url,@NonNull PureResponseCallback<String> callBack);

    /**
     * 家庭医生_拒绝邀请
     */
    void refuseFamilyDoctor(String url,@NonNull PureResponseCallback<String> callBack);

    /**
     * Shares the url-plus-callback shape of the favourite query and removal methods that follow
     * it.
     */
    void collectDoc(String url,@NonNull PureResponseCallback<String> callBack);
    /**
     * 查询是否收藏
     */
    void islCollectDoc(String url,@NonNull PureResponseCallback<String> callBack);
    /**
     * 查询取消收藏
     *
     */
    void delCollectDoc(String url,@NonNull PureResponseCallback<String> callBack);
    /**
     * 查询点赞
     */
    void greatDoc(String url,@NonNull PureResponseCallback<String> callBack);

    /**
     * 查询预约挂号医院排班信息
     */
    void loadScheduling(String url,@NonNull PureResponseCallback<String> callBack);

    /**
     * 查询预约挂号医院排班信息
     */
    void loadSchedulingSources(boolean isLastHos, String url,@NonNull PureResponseCallback<String> callBack);

    /**
     * 主页_首页_医生动态
     */
    void doctorDynamic(String url,@NonNull PureResponseCallback<String> callBack);

    /**
     * 主页_首页_医生动态_点赞_取消点赞
     */
    void doctorDynamicGreat(String url,@NonNull PureResponseCallback<String> callBack);

    /**
     * 主页_首页_医生动态_修改点赞
     */
    void delDoctorDynamicGreat(String url,@NonNull PureResponseCallback<String> callBack);

    /**
     * 专家预约_搜索_医院筛选标签
     */
    void labelHos(String url,@NonNull PureResponseCallback<String> callBack);

    /**
     * 专家预约_搜索_专家筛选_年龄
     */
    void labelAge(String url,@NonNull PureResponseCallback<String> callBack);

    /**
     * 专家预约_搜索_专家筛选_性别
     */
    void labelSex(String url,@NonNull PureResponseCallback<String> callBack);

    /**
     * 专家预约_搜索_专家筛选_科室
     */
    void labelDep(String url,@NonNull PureResponseCallback<String> callBack);

    /**
     * 专家预约_搜索_专家筛选_疾病
     */
    void labelDisease(String url,@NonNull PureResponseCallback<String> callBack);

    /**
     * 主页_首页_医生停诊
     */
    void doctorStopNotice(String url,@NonNull PureResponseCallback<String> callBack);

    /**
     * 我签约的家庭医生_地域
     */
    void loadCity(String url,@NonNull PureResponseCallback<String> callBack);

    /**
     * 专家预约_搜索_专家
     */
    void searchDoc(String url,@NonNull PureResponseCallback<String> callBack);

    /**
     * 专家预约_搜索_专家筛选根据身体部位查询专家
     */
    void bodyParts(String url,@NonNull PureResponseCallback<String> callBack);
    /**
     * 智能导诊_适用疾病
     */
    void bodyPartsDisease(String url,@NonNull PureResponseCallback<String> callBack);



    /**
     * App升级_查询可预约医院
     */
    void searchBookingHospital(String url,@NonNull PureResponseCallback<String> callBack);


    /**
     * 首页_医院筛选列表
     * */
    void hospitalList(String url,@NonNull PureResponseCallback<String> callBack);


    /**
     * 首页_医院列表人数
     * */
    void hospitalListSize(String url,@NonNull PureResponseCallback<String> callBack);


    /**
     * 筛选的医院下对应的专家
     * */
    void DoctorList(String url,@NonNull PureResponseCallback<String> callBack);
    
    /**
     * 专家_多点执业
     * */
    void multiPointMedicine(String url,@NonNull PureResponseCallback<String> callBack);

    /**
     * 专家_多点执业 专家简介
     * */
    void doctorIntroduceInfo(String url,@NonNull PureResponseCallback<String> callBack);
    /**
     * 医院信息
     * */
    void hospitalInfo(String url,@NonNull PureResponseCallback<String> callBack);

    /**
     * 提交预约
     * */
    void submitBook(@NonNull String url, @NonNull PureResponseCallback<String> callBack);

    /**
     * 查询用户对应账户中的医保卡
     * */
    void socialSecurity(@NonNull String url, @NonNull PureResponseCallback<String> callBack);

    /**
     * TSK门诊_公费患者_医保
     * */
    void commpatientType(@NonNull String url, @NonNull PureResponseCallback<String> callBack);

    /**
     * TSK门诊_公费患者_可预约查询
     * */
    void commpatient(@NonNull String url, @NonNull PureResponseCallback<String> callBack);

    /**
     * TSK门诊_公费患者_条形码图片
     * */
    void medicalcardList(@NonNull String url, @NonNull PureResponseCallback<String> callBack);

    /**
     * 公费患者专属_美丽汾西活动专题_列表
     * */
    void tsksJbzqActivityList(String url, @NonNull PureResponseCallback<String> callBack);

    /**
     * 公费患者专属_美丽汾西活动专题_详情
     * */
    void tsksJbzqActivityDetail(String url, @NonNull PureResponseCallback<String> callBack);

    /**
     * 公费患者专属_科室列表_详情
     * */
    void tsksDeptDetail(String url, @NonNull PureResponseCallback<String> callBack);
}
