package com.uh.rdsp.data.helper;

import android.support.annotation.NonNull;

import com.uh.rdsp.able.net.callback.PureResponseCallback;
import com.uh.rdsp.test.bean.TestLoginBackBean;

/**
 * Describe:所有网络请求的api集合
 */
public interface RemoteRequestHelper {
    //授权登录-用户登录-病历信息-家庭医生-添加家庭医生服务 insertFamilyDoctor
    void insertFamilyDoctor(
            @NonNull String encryStr,
            @NonNull PureResponseCallback<String> requestCallback);
    //授权登录-用户登录-病历信息-家庭医生-删除家庭医生服务 deleteFamilyDoctor
    void deleteFamilyDoctor(
            @NonNull String encryStr,
            @NonNull PureResponseCallback<String> requestCallback);
    //授权登录-用户登录-病历信息-家庭医生-拒绝家庭医生服务 refuseFamilyDoctor
    void refuseFamilyDoctor(
            @NonNull String encryStr,
            @NonNull PureResponseCallback<String> requestCallback);

    //授权登录-用户登录-病历信息-就诊卡 查询就诊人患者卡
    void login(
            @NonNull String encryStr,
            @NonNull PureResponseCallback<String> requestCallback);

    //授权登录-用户登录-病历信息-就诊卡 查询就诊人患者卡
    void loginBackBean(
            @NonNull String encryStr,
            @NonNull PureResponseCallback<TestLoginBackBean> requestCallback);
    //授权登录-用户登录-病历信息-就诊卡 查询就诊人就诊卡列表medicalcardList
    void medicalcardList(
            @NonNull String encryStr,
            @NonNull PureResponseCallback<String> requestCallback);
    //授权登录-用户登录-病历信息-就诊卡 删除患者就诊卡 removeMedicalcard
    void removeMedicalcard(
            @NonNull String encryStr,
            @NonNull PureResponseCallback<String> requestCallback);
    //授权登录-用户登录-病历信息-就诊卡 绑定就诊卡 bingMedicalcard
    void bingMedicalcard(
            @NonNull String encryStr,
            @NonNull PureResponseCallback<String> requestCallback);
    //授权登录-用户登录-病历信息-就诊卡 申请就诊卡 applyMedicalcard
    void applyMedicalcard(
            @NonNull String encryStr,
            @NonNull PureResponseCallback<String> requestCallback);

    //授权登录-用户登录-病历信息-个人信息-社保卡信息 查询就诊人个人社保卡
    void socialSecurity(
            @NonNull String encryStr,
            @NonNull PureResponseCallback<String> requestCallback);
    //授权登录-用户登录-病历信息-个人信息 查询就诊人个类型
    void commpatientType(
            @NonNull String encryStr,
            @NonNull PureResponseCallback<String> requestCallback);
    //授权登录-用户登录-病历信息-个人信息 查询就诊人基本个人信息
    void commpatient(
            @NonNull String encryStr,
            @NonNull PureResponseCallback<String> requestCallback);
    //授权登录-用户登录-挂号 提交挂号订单，适用于所有挂号渠道submitBook
    void submitBook(
            @NonNull String encryStr,
            @NonNull PureResponseCallback<String> requestCallback);
    //授权登录-用户登录-医生 医生收藏 collectDoc
    void collectDoc(String encryStr,
                    @NonNull PureResponseCallback<String> requestCallback);
    //授权登录-用户登录-医生 根据ID和医生ID判断是否收藏 islCollectDoc
    void islCollectDoc(String encryStr,
                       @NonNull PureResponseCallback<String> requestCallback);
    //授权登录-用户登录-医生 删除收藏 delCollectDoc
    void delCollectDoc(String encryStr,
                       @NonNull PureResponseCallback<String> requestCallback);
    //授权登录-用户登录-医生 医生点赞 greatDoc
    void greatDoc(String encryStr,
                  @NonNull PureResponseCallback<String> requestCallback);
    //授权登录-用户登录-科室 排班 loadScheduling
    void loadScheduling(String encryStr,
                        @NonNull PureResponseCallback<String> requestCallback);
    //授权登录-用户登录-科室 预约一周的号源数量 loadSchedulingSources
    void loadSchedulingSources(boolean isLoadingLong,
                               String encryStr,
                               @NonNull PureResponseCallback<String> requestCallback);
    //授权登录-用户登录-首页 医生动态 doctorDynamic
    void doctorDynamic(String encryStr,
                       @NonNull PureResponseCallback<String> requestCallback);
    //公告-大爱金秋活动列表 tsksJbzqActivityList
    void tsksJbzqActivityList(String encryStr,
                              @NonNull PureResponseCallback<String> requestCallback);
    //公告-大爱金秋活动详情 tsksJbzqActivityDetail
    void tsksJbzqActivityDetail(String encryStr,
                                @NonNull PureResponseCallback<String> requestCallback);
    //公告-大科室详情 tsksDeptDetail
    void tsksDeptDetail(String encryStr,
                        @NonNull PureResponseCallback<String> requestCallback);

    //授权登录-用户登录-医生 动态点赞 doctorDynamicGreat
    void doctorDynamicGreat(String encryStr,
                            @NonNull PureResponseCallback<String> requestCallback);
    //授权登录-用户登录-医生 删除动态点赞 delDoctorDynamicGreat
    void delDoctorDynamicGreat(String encryStr,
                               @NonNull PureResponseCallback<String> requestCallback);
    //公共接口 全局接口-大数据标签根据签ID获取医院名字 labelHos
    void labelHos(String encryStr,
                  @NonNull PureResponseCallback<String> requestCallback);
    //公共接口 全局接口-大数据标签根据签ID获取年龄 labelAge
    void labelAge(String encryStr,
                  @NonNull PureResponseCallback<String> requestCallback);
    //公共接口 全局接口-大数据标签根据签ID获取性别 labelSex
    void labelSex(String encryStr,
                  @NonNull PureResponseCallback<String> requestCallback);
    //公共接口 全局接口-大数据标签根据签ID获取科室名字 labelDep
    void labelDep(String encryStr,
                  @NonNull PureResponseCallback<String> requestCallback);
    //公共接口 全局接口-大数据标签根据签ID获取疾病库 labelDisease
    void labelDisease(String encryStr,
                      @NonNull PureResponseCallback<String> requestCallback);
    //授权登录-用户登录-挂号-增加停诊通知
    void doctorStopNotice(String encryStr,
                          @NonNull PureResponseCallback<String> requestCallback);

    //授权登录-三方登录-城市列表
    void loadCity(String encryStr,
                  @NonNull PureResponseCallback<String> requestCallback);

    //授权登录-三方登录-医生搜索
    void searchDoc(String encryStr,
                   @NonNull PureResponseCallback<String> requestCallback);
    //授权登录-三方登录-身体部分
    void bodyParts(String encryStr,
                   @NonNull PureResponseCallback<String> requestCallback);
    //授权登录-三方登录-身体部位疾病库
    void bodyPartsDisease(String encryStr,
                          @NonNull PureResponseCallback<String> requestCallback);
    //授权登录-三方登录-科室医生搜索-医院-搜索框为空时接口 searchBookingHospital
    void searchBookingHospital(String encryStr,
                               @NonNull PureResponseCallback<String> requestCallback);
    //授权登录-三方登录-科室医生搜索-医院列表效果图
    void hospitalList(String encryStr,
                      @NonNull PureResponseCallback<String> requestCallback);
    //授权登录-三方登录-（以前科室医生搜索）-医院列表数量
    void hospitalListSize(String encryStr,
                          @NonNull PureResponseCallback<String> requestCallback);
    //授权登录-三方登录-科室医生搜索-医院下面医生列表
    void DoctorList(String encryStr,
                    @NonNull PureResponseCallback<String> requestCallback);
    //授权登录-多点执业-根据父影子CODE更新MSCH_NM和PHOTO 公有的
    void multiPointMedicine(String encryStr,
                            @NonNull PureResponseCallback<String> requestCallback);
    //授权登录-三方登录-科室医生搜索-医生具体信息
    void doctorIntroduceInfo(String encryStr,
                             @NonNull PureResponseCallback<String> requestCallback);

    /**
     * 医院详情
     */
    void hospitalInfo(String encryStr,
                      @NonNull PureResponseCallback<String> requestCallback);


    //end api

    /**
     * Describe:释放资源(即生命周期持有者相关的资源)
     */
    void cleanUp();
}
