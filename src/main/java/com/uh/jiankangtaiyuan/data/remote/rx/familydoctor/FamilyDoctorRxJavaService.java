package com.uh.jiankangtaiyuan.data.remote.rx.familydoctor;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface FamilyDoctorRxJavaService {

    /**
     * 加载城市
     * params #1 currentPage       String  "当前页码(自0开始)"
     * params #2 pageSize          String  "当前页码(每页数据)"
     * params #3 queryStr          String  "查询参(此条参数为必填)"
     */
    @FormUrlEncoded
    @POST("harscommarea/queryareainfo")
    Observable<String> loadCity(@FieldMap Map<String, String> map);

    /**
     * 查询套餐技能包
     * params #1 userInfoNo  String   "所属用户id"
     * params #2 serviceCode String   "套餐服务码"
     */
    @FormUrlEncoded
    @POST("app/familyDoctor/querySkillCode")
    Observable<String> querySkillCode(@FieldMap Map<String, String> map);

    /**
     * 查询套餐推荐医院
     * params #1 queryOrgcode  String    "医院编码"
     * params #2 lng String、           "定位经度"
     * params #3 lat String  　         "定位纬度"
     * params #4 currentPage String、  "当前页码"
     * params #5 pageSize    String   "每页大小"
     */
    @FormUrlEncoded
    @POST("app/harsHospitalinfo/queryForPage")
    Observable<String> hospitalList(@FieldMap Map<String, String> map);

    /**
     * 查询家庭医生套餐列表-查询套餐申请列表
     * params #1 userInfoNo    String    "所属用户id"
     * params #2 currentPage    String    "当前页码"
     * params #3 pageSize    String    "每页大小"
     */
    @FormUrlEncoded
    @POST("app/familyDoctor/queryMyFamilyDoctor")
    Observable<String> queryMyFamilyDoctor(@FieldMap Map<String, String> map);

    /**
     * 查询签约套餐列表
     * params #1 userInfoNo    String    "所属用户id"
     * params #2 orgCode    String    "医院编码"
     */
    @FormUrlEncoded
    @POST("app/familyDoctor/queryDoctorList")
    Observable<String> queryDoctorList(@FieldMap Map<String, String> map);

    /**
     * 签约套餐详情
     * params #1 userInfoNo    String    "所属用户id"
     * params #2 applyId    String    "套餐申请编码"
     * params #3 packageId    String    "套餐编码"
     */
    @FormUrlEncoded
    @POST("app/familyDoctor/queryDoctorPackageDetail")
    Observable<String> queryDoctorPackageDetail(@FieldMap Map<String, String> map);

    /**
     * 签约
     * params #1 userInfoNo    String    "所属用户id"
     * params #2 userName    String    "所属用户名字"
     * params #3 memberId    String    "pg_id"
     * params #4 memberName  String    "pg_name"
     * params #5 mobile      String    "手机号码"
     * params #6 packageId   String    "套餐id"
     */
    @FormUrlEncoded
    @POST("app/familyDoctor/insertFamilyDoctor")
    Observable<String> insertFamilyDoctor(@FieldMap Map<String, String> options);

    /**
     * 解约
     * params #1 applyId    String    "家庭医生申请编码"
     */
    @FormUrlEncoded
    @POST("app/familyDoctor/deleteFamilyDoctor")
    Observable<String> deleteFamilyDoctor(@FieldMap Map<String, String> options);

    /**
     * 拒绝
     * params #1 applyId    String    "家庭医生申请编码"
     */
    @FormUrlEncoded
    @POST("app/familyDoctor/refuseFamilyDoctor")
    Observable<String> refuseFamilyDoctor(@FieldMap Map<String, String> options);

    /**
     * 添加常用联系人
     * params #1 userInfoNo    String    "所属用户id"
     * params #2 name    String    "就诊人姓名"
     * params #3 sex     String    "就诊人性别"
     * params #4 birthday     long    "就诊人出生年月"
     * params #5 mobile     String    "就诊人手机号码"
     */
    @FormUrlEncoded
    @POST("app/familyDoctor/addFamilyMember")
    Observable<String> addFamilyMember(@FieldMap Map<String, String> options);

    /**
     * 查询常用联系人列表
     * params #1 userInfoNo    String    "所属用户id"
     * params #2 currentPage   String   "当前页码,默认1"
     * params #3 pageSize      String    "每页数据条数,默认10"
     */
    @FormUrlEncoded
    @POST("app/familyDoctor/queryFamilyMember")
    Observable<String> queryFamilyMember(@FieldMap Map<String, String> options);

    /**
     * 查询常用联系人
     * params #1 mainId         String    "常用联系人主表id"
     */
    @FormUrlEncoded
    @POST("app/familyDoctor/queryFamilyMemberDetail")
    Observable<String> queryFamilyMemberDetail(@FieldMap Map<String, String> options);

    /**
     * 查询患者信息
     * params #1 userInfoNo   String  "用户id"
     */
    @FormUrlEncoded
    @POST("app/commonpeople/getCommonpeopleByFamily")
    Observable<String> commpatient(@FieldMap Map<String, String> options);

    /**
     * 查询家庭成员就诊卡
     * params #1 familyPeopleId   String  "家庭成员主表id"
     */
    @FormUrlEncoded
    @POST("app/familyDoctor/queryFamilyCode")
    Observable<String> queryFamilyCode(@FieldMap Map<String, String> options);

    /**
     * 修改家庭成员电话号码
     * params #1 mainId String      "家庭成员主表id"
     * params #2 mobile String      "最新的电话号码："
     */
    @FormUrlEncoded
    @POST("app/commonpeople/modify")
    Observable<String> updateFamilyNumber(@FieldMap  Map<String, String> options);

}
