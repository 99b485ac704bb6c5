package com.uh.rdsp.data.remote.rx;

import com.uh.rdsp.test.bean.TestLoginBackBean;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface RxJavaTestService {

    /**
     * 登录获取用户信息
     * params #1 userAccount       String  "帐号"
     * params #2 userPassword      String  "密码"
     * params #3 deviceKey         String  "友盟推送设备key"
     * */
    @FormUrlEncoded
    @POST("app/harsUserinfo/login")
    Observable<String> login(@FieldMap Map<String, String> options);

    /**
     * Posts to the same login path as login, but the body is converted into TestLoginBackBean
     * instead of being returned as text. This works only if the Retrofit that creates this service
     * has a converter that can build that bean from the response, such as Gson. Both methods take
     * the same form fields.
     */
    @FormUrlEncoded
    @POST("app/harsUserinfo/login")
    Observable<TestLoginBackBean> loginBackBean(@FieldMap Map<String, String> options);

        /**
     * 医生列表
     * params #1 userOrgcode       String  "机构编码"
     * params #2 deptCode          String  "科室码"
     * params #3 currentPage       int     "当前页码"
     * params #4 pageSize          int     "每页显示条数"
     */
    @FormUrlEncoded
    @POST("app/doctorwork/querypage")
    Observable<String> DoctorList(@FieldMap Map<String, String> options);

    /**
     * 根据科室编号获取科室信息
     * params #1 dept_code         String  "科室编码"
     */
    @FormUrlEncoded
    @POST("app/specialdept/querySpecialDeptDetail")
    Observable<String> tsksDeptDetail(@FieldMap Map<String, String> options);


    /**
     * 加载城市
     * params #1 currentPage       String  "当前页码(自0开始)"
     * params #2 pageSize          String  "当前页码(每页数据)"
     * params #3 queryStr          String  "查询参(此条参数为必填)"
     *          *
     */
    @FormUrlEncoded
    @POST("harscommarea/queryareainfo")
    Observable<String> loadCity(@FieldMap Map<String, String> options);

    /**
     * 预约挂号首界面 查询附近医生
     * params #1 currentPage       String  "当前页码(自0开始)"
     * params #2 pageSize          String  "当前页码(每页数据)"
     * params #3 userInfoNo        string	"用户编号"
     * params #4 deptCode          string	"科室代码  （默认不填）"
     * params #5 docLabel          string	"医生标签  （默认不填）"
     * params #6 docName           string	"医生姓名  （默认不填）"
     * params #7 title             string	"职称  （默认不填）"
     * params #8 userOrgcode       string	"查询机构代码  （总院必填，不填无数据）"
     * params #9 lng               string   "经度（选填）"
     * params #10 lat               string "纬度（选填）"
     * params #11 districtId       String  "地区id，传此参数时返回医生列表，orderby 参数无效，否则为定位列表"
     *
     */
    @FormUrlEncoded
    @POST("app/doctorwork/queryneardoctor")
    Observable<String> searchArea(@FieldMap Map<String, String> options);

    /**
     * 搜索医生
     */
    @FormUrlEncoded
    @POST("app/doctorwork/queryneardoctor")
    Observable<String> searchDoc(@FieldMap Map<String, String> options);

    /**
     * 根据医院id获取北京专区的活动详情
     * params #1 type          String  "0:专科 1:专病（必填）"
     * params #2 zoneId        String  "id（必填）"
     */
    @FormUrlEncoded
    @POST("app/zone/queryZoneCampaignList")
    Observable<String> tsksJbzqActivityList(@FieldMap Map<String, String> options);

    /**
     * 根据活动id获取北京专区某一个活动的详情
     * params #1 campaignId          String  "活动id（必填）"
     */
    @FormUrlEncoded
    @POST("app/zone/queryZoneCampaignDetail")
    Observable<String> tsksJbzqActivityDetail(@FieldMap Map<String, String> options);

    /**
     * 添加我收藏的医生
     * params #1 userInfoNo          String  "用户id（必填）"
     * params #2 docCode             String  "医生id（必填）"
     * params #3 DocName             String  "医生姓名"
     */
    @FormUrlEncoded
    @POST("app/collect/addCollect")
    Observable<String> collectDoc(@FieldMap Map<String, String> options);

    /**
     * 判断是否收藏过该医生
     * params #1 userInfoNo          String  "用户id（必填）"
     * params #2 docCode             String  "医生id（必填）"
     */
    @FormUrlEncoded
    @POST("app/collect/isExist")
    Observable<String> islCollectDoc(@FieldMap Map<String, String> options);

    /**
     * 删除收藏的医生
     * params #1 userInfoNo          String  "用户id（必填）"
     * params #2 docCode             String  "医生id（必填）"
     */
    @FormUrlEncoded
    @POST("app/collect/deleteCollectDoc")
    Observable<String> delCollectDoc(@FieldMap Map<String, String> options);

    /**
     * 医院的列表
     * params #1 userOrgcode  String  "机构编码"
     * params #2 currentPage  int     "当前页码"
     * params #3 userAddress  String  "地区"
     * params #4 pageSize     int     "每页显示条数"
     * params #5 hosp_type    String  "医院类型：一级，二级，三级
     */
    @FormUrlEncoded
    @POST("app/harsHospitalinfo/queryForPage")
    Observable<String> hospitalList(@FieldMap Map<String, String> options);

    /**
     * 搜索可预约医院
     */
    @FormUrlEncoded
    @POST("app/harsHospitalinfo/queryForPage")
    Observable<String> searchBookingHospital(@FieldMap Map<String, String> options);

    /**
     * 医院的列表
     * params #0 userAddress  String  "机构编码"
     */
    @FormUrlEncoded
    @POST("app/harsHospitalinfo/queryhosptype")
    Observable<String> hospitalListSize(@FieldMap Map<String, String> options);

    /**
     * 医院的基本信息
     * params #1 userOrgcode String  "机构编码"
     */
    @FormUrlEncoded
    @POST("app/harsHospitalinfo/queryForHosById")
    Observable<String> hospitalInfo(@FieldMap Map<String, String> options);

    /**
     * 查询患者信息
     * params #1 userInfoNo   String  "用户id"
     */
    @FormUrlEncoded
    @POST("app/commonpeople/getCommonpeoplesByharsuserId")
    Observable<String> commpatient(@FieldMap Map<String, String> options);

    /**
     * 根据按键编号（Id）获取身体部位code
     * params #1 Id string "数字字符串1-10"
     */
    @FormUrlEncoded
    @POST("app/disease/querybodypage")
    Observable<String> bodyParts(@FieldMap Map<String, String> options);

    /**
     * 根据身体部位code获取对应的症状列表
     * params #1 code string "部位Code"
     */
    @FormUrlEncoded
    @POST("app/disease/querysympbybody")
    Observable<String> bodyPartsDisease(@FieldMap Map<String, String> options);

    /**
     * 查询医生主页信息
     */
    @FormUrlEncoded
    @POST("doctor/doctorindex")
    Observable<String> doctorIntroduceInfo(@FieldMap Map<String, String> options);


    /**
     * 查询社保卡
     * params #1 userInfoNo  String  "用户id"
     */
    @FormUrlEncoded
    @POST("commonpeople/querycardinfoBymainid")
    Observable<String> medicalcardList(@FieldMap Map<String, String> options);

    /**
     * 绑定社保卡
     * params #1 harsMainId  String  "患者主表id"
     * params #2 name        String  "姓名"
     * params #3 relationship String  "用户与患者关系"
     * params #4 cardType     String  "卡类型"
     * params #5 cardNumberCode    String  "卡号"
     * params #6 hospitalCode      String  "医院ID"
     */
    @FormUrlEncoded
    @POST("commonpeople/bindcard")
    Observable<String> bingMedicalcard(@FieldMap Map<String, String> options);

    /*
    申请就诊卡
     */
    @FormUrlEncoded
    @POST("commonpeople/applycard")
    Observable<String> applyMedicalcard(@FieldMap Map<String, String> options);

    /**
     * 删除社保卡
     * params #1 id  String  "患者id"
     * params #2 cardCode        String  "用户id"
     * params #3 hosCode String  "用户与患者关系"
     */
    @FormUrlEncoded
    @POST("app/commonpeople/delete")
    Observable<String> removemMedicalcard(@FieldMap Map<String, String> options);


    /**
     * 查询获取用户未修改前状态
     * params #1 userInfoNo  String  "用户id"
     */
    @FormUrlEncoded
    @POST("doctorindexinfo")
    Observable<String> medcialCardState(@FieldMap Map<String, String> options);

    /**
     * 查询社保卡支持医院
     * params #1 userOrgcode  String  "用户id"
     */
    @FormUrlEncoded
    @POST("hospitalinfo/GetMedicaretype")
    Observable<String> socialSecurity(@FieldMap Map<String, String> options);

    /**
     * 查询就诊类型
     */
    @FormUrlEncoded
    @POST("hospitalinfo/treattype")
    Observable<String> commpatientType(@FieldMap Map<String, String> options);

    /**
     * 执行预约
     * params #1 useInfoNo  String  "用户id"
     * params #2 docId		String	"医生id"
     * params #3 mainId	String	"就诊人主表id"
     * params #4 userOrgcode String 机构编码
     * params #5 userDeptcode String 科室编码
     * params #6 serviceItemId String 服务项目Id
     * params #7 mobile String  电话号码（必须列入已经登记的就诊人）
     * params #8 restype String 是否是挂专家号
     */
    @FormUrlEncoded
    @POST("order/ensure")
    Observable<String> submitBook(@FieldMap Map<String, String> options);

    /**
     * 查询医生详情
     * params #1 userOrgcode  String  "医院编码"
     * params #2 serviceCode  String  "服务编码"
     * params #3 docCode      String  "医生id"
     * params #4 deptCode     String  "部门code"
     *
     */
    @FormUrlEncoded
    @POST("app/doctorwork/updoctor")
    Observable<String> greatDoc(@FieldMap Map<String, String> options);

    /**
     * 查询医生停诊列表
     * params #1 useInfoNo  String  "用户id"
     * params #2 docCode		String	"医生id"
     * params #3 currPage	string	"当前页码(自0开始)"
     * params #4 pageSize   String 每页显示条数
     */
    @FormUrlEncoded
    @POST("app/endtreatpost/queryendtreatpost")
    Observable<String> doctorStopNotice(@FieldMap Map<String, String> options);

    /**
     * 查询医生动态列表
     * params #1 useInfoNo    String  "用户id"
     * params #2 docCode		 String	"医生id"
     * params #3 currentPage  int  "当前页码(自1开始)"
     * params #4 pageSize     int  当前页码(每页数据)
     */
    @FormUrlEncoded
    @POST("app/doctorNotice/queryPage")
    Observable<String> doctorDynamic(@FieldMap Map<String, String> options);

    /**
     * 查询医生对应标签
     * params #1 disType	         String	  "是否可接受来自外地集团内医院预约1为可接受2不可接受(默认)"
     * params #2 todyRefreshedFlg	 int	  "今日是否有更新（默认0为未更新）"
     * params #3 newDocFlag        int      "是否为新增医生，新增医生打标签（0非新增医生默认）"
     */
    @FormUrlEncoded
    @POST("app/doctorNotice/querynoticelabelnew")
    Observable<String> labelSex(@FieldMap Map<String, String> options);

    /**
     * 查询医生对应标签
     * params #1 hospCodeCur	         String	  "当前医院"
     * params #2 orgCode	         String	  "可预约医院标签"
     */
    @FormUrlEncoded
    @POST("app/doctorNotice/querynoticelabelcityhosp")
    Observable<String> labelHos(@FieldMap Map<String, String> options);

    /**
     * 查询医生对应标签
     * params #1 type	         String	"0：专病专科标签，1：微信推送标签（必填）"
     */
    @FormUrlEncoded
    @POST("app/doctorNotice/querynoticelabelbytype")
    Observable<String> labelDisease(@FieldMap Map<String, String> options);

    /**
     * 查询医生对应科室标签
     * params #1 type	         String	"0:专病专科标签 1:微信推送标签（必填）"
     */
    @FormUrlEncoded
    @POST("app/doctorNotice/querynoticelabelbytype")
    Observable<String> labelDep(@FieldMap Map<String, String> options);

    /**
     * 查询医生对应标签
     * params #1 type	         String	"0:专病专科标签 1:微信推送标签（必填）"
     * params #2 catError	     int	"定义区分年龄查询相应标签（0：默认 1：16-59岁 2：60岁以下不让50%减免 3：60岁以上,9:其他）"
     */
    @FormUrlEncoded
    @POST("app/doctorNotice/querynoticelabelbytype")
    Observable<String> labelAge(@FieldMap Map<String, String> options);

    /**
     * 点赞
     * params #1 useInfoNo	    String	  "用户id(必填)"
     * params #2 docCode	     String	  "医生id(必填)"
     * params #3 commonpeopleId String   "就诊人主表id(必填)"
     * params #4 dynamicId      String   "id(必填)"
     * params #5 phoneNo        String   "电话号码,有3.0账号需要传输 （选填）"
     */
    @FormUrlEncoded
    @POST("app/doctorNotice/upnotice")
    Observable<String> doctorDynamicGreat(@FieldMap Map<String, String> options);

    /**
     * 取消点赞
     * params #1 useInfoNo	    String	  "用户id(必填)"
     * params #2 docCode	     String	  "医生id(必填)"
     * params #3 commonpeopleId String   "就诊人主表id(必填)"
     * params #4 dynamicId      String   "id(必填)"
     * params #5 phoneNo        String   "电话号码,有3.0账号需要传输 （选填）"
     */
    @FormUrlEncoded
    @POST("app/doctorNotice/unnotice")
    Observable<String> delDoctorDynamicGreat(@FieldMap Map<String, String> options);

    /**
     * 查询挂号信息
     * params #1 docCode	    String	  "医生id"
     * params #2 serviceItemId String   "就诊时"
     * params #3 orgCode        String   "orgCode"
     * params #4 restype        String   "restype(T字头挂专家)"
     * params #5 flag           String   "值为3查询4支医院的数据并且按照解绑按钮排序（必填）"
     */
    @FormUrlEncoded
    @POST("app/doctorwork/appointmentInfo")
    Observable<String> loadSchedulingSources(@FieldMap Map<String, String> options);

    /**
     * 查询坐诊计划
     * params #1 docCode	String	  "医生id"
     */
    @FormUrlEncoded
    @POST("app/doctorwork/doctorindexinfo")
    Observable<String> loadScheduling(@FieldMap Map<String, String> options);

    /**
     * 加载医生简直简介页面
     * params #1 useInfoNo String   "用户id"
     * params #2 docCode   String   "医生id"
     * params #3 mobileNo  String   "手机号码"
     */
    @FormUrlEncoded
    @POST("app/doctorwork/multipointHoldMedicineshow")
    Observable<String> multiPointMedicine(@FieldMap Map<String, String> options);

    /**
     * 签约
     * params #1 userInfoNo    String    "所属用户id"
     * params #2 userName    String    "所属用户名字"
     * params #3 memberId    String    "pg_id"
     * params #4 memberName  String    "pg_name"
     * params #5 mobile      String    "手机号码"
     * params #6 packageId   String    "套餐id"
     * params #7 applyMobile   String    "申请——手机号码"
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

}
