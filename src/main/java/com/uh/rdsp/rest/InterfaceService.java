/*
 * Declares the server's endpoints as a Retrofit interface. Its implementation comes from
 * Retrofit.create inside a client's createService, so the interface holds no state of its own.
 * Every method is a form POST with one String parameter sent under the field name body. The
 * interceptor finds that field by name to encrypt it, and the converter uses only the declared
 * Observable type to decide how the decrypted reply is parsed. Some paths are declared under more
 * than one method, so the same reply can be read either as a raw tree or as a typed bean.
 */
package com.uh.rdsp.rest;

import com.google.gson.JsonObject;
import com.uh.rdsp.bean.BindHospital;
import com.uh.rdsp.bean.BookingOrder;
import com.uh.rdsp.bean.DateWeek;
import com.uh.rdsp.bean.DoctorMianListBean;
import com.uh.rdsp.bean.DoctorTeamBean;
import com.uh.rdsp.bean.FindDoctorTagsBean;
import com.uh.rdsp.bean.HealthPromotion;
import com.uh.rdsp.bean.HelpBean;
import com.uh.rdsp.bean.HosLevelBean;
import com.uh.rdsp.bean.HosTest;
import com.uh.rdsp.bean.Hospital;
import com.uh.rdsp.bean.HospitalItem;
import com.uh.rdsp.bean.HospitalListBean;
import com.uh.rdsp.bean.HospitalPerson;
import com.uh.rdsp.bean.InspectionReport;
import com.uh.rdsp.bean.Insurance;
import com.uh.rdsp.bean.InsuranceNews;
import com.uh.rdsp.bean.Login_Result;
import com.uh.rdsp.bean.PatientQuestion;
import com.uh.rdsp.bean.PayMoney;
import com.uh.rdsp.bean.SpecHospitalType;
import com.uh.rdsp.bean.TeamSignBean;
import com.uh.rdsp.bean.VisitPerson;
import com.uh.rdsp.bean.bookingbean.HospitalTypeOrNumBean;
import com.uh.rdsp.bean.diseasearea.DiseaseKnowledgeDetailBean;
import com.uh.rdsp.bean.famousdept.Director;
import com.uh.rdsp.bean.homebean.DoctorHelpBean;
import com.uh.rdsp.bean.homebean.HealNewsBean;
import com.uh.rdsp.bean.jkty.ApplyRecord;
import com.uh.rdsp.bean.jkty.FamilyMember;
import com.uh.rdsp.bean.jkty.FamilyRelationShip;
import com.uh.rdsp.bean.jkty.NewMessage;
import com.uh.rdsp.bean.pay.PayOrderDetails;
import com.uh.rdsp.bean.pay.PayOrderListBean;
import com.uh.rdsp.bean.servicebean.DeptInfo;
import com.uh.rdsp.rest.model.BaseBody;
import com.uh.rdsp.rest.model.PageResult;
import com.uh.rdsp.rest.model.ResultBody;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 接口定义。每个请求以表单字段 body 发送 JSON 文本；RequestInterceptor 加密 body 并加上 head、newtype，
 * CustomGsonConverterFactory 解密应答的 body 再解析。AgentClient、HealthClient、FamilyClient、PayClient
 * 都用它创建服务，路径相对各自的 API_BASE_URL。
 */
public interface InterfaceService {

    @FormUrlEncoded
    @POST("addorder")
    Observable<JsonObject> addorder(@Field("body") String body);

    /**
     * RxJava2CallAdapterFactory.create() runs the call synchronously on the subscribing thread, so
     * callers must pick a background scheduler themselves.
     */
    @FormUrlEncoded
    @POST("agreeFamilyMenu")
    Observable<JsonObject> agreeFamilyMenu(@Field("body") String body);

    @FormUrlEncoded
    @POST("bindDoctorindex")
    Observable<JsonObject> bindDoctorindex(@Field("body") String body);

    /**
     * The type argument of ResultBody decides what Gson builds for the payload. Changing it alters
     * only parsing, never the request that is sent.
     */
    @FormUrlEncoded
    @POST("app/healthUser/bindUser")
    Observable<ResultBody<Login_Result>> bindHealthUser(@Field("body") String body);

    @FormUrlEncoded
    @POST("commonpeople/bindcard")
    Observable<JsonObject> bingMedicalcard(@Field("body") String body);

    /**
     * ResultBody<JsonObject> leaves the payload as an untyped tree, so the caller reads its
     * members by name.
     */
    @FormUrlEncoded
    @POST("buttonState")
    Observable<ResultBody<JsonObject>> buttonState(@Field("body") String body);

    @FormUrlEncoded
    @POST("call120")
    Observable<JsonObject> call120(@Field("body") String body);

    @FormUrlEncoded
    @POST("order/cancel")
    Observable<JsonObject> cancelOrder(@Field("body") String body);

    /**
     * Declared as plain BaseBody, so the reply is parsed into BaseBody alone, and any member it
     * does not declare is ignored by Gson.
     */
    @FormUrlEncoded
    @POST("cancleDoctorTeamSignApply")
    Observable<BaseBody> cancleDoctorTeamSignApply(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/collect/addCollect")
    Observable<JsonObject> collectDoc(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/commonpeople/getCommonpeoplesByharsuserId")
    Observable<JsonObject> commpatient(@Field("body") String body);

    @FormUrlEncoded
    @POST("hospitalinfo/treattype")
    Observable<JsonObject> commpatientType(@Field("body") String body);

    @FormUrlEncoded
    @POST("decryptCode")
    Observable<JsonObject> decryptCode(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/collect/deleteCollectDoc")
    Observable<JsonObject> delCollectDoc(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/doctorNotice/unnotice")
    Observable<JsonObject> delDoctorDynamicGreat(@Field("body") String body);

    /**
     * Shares its path with deleteFamilyMember. This variant types the reply as ResultBody<String>,
     * while the other returns the raw JsonObject.
     */
    @FormUrlEncoded
    @POST("app/commonpeople/delete")
    Observable<ResultBody<String>> deleteCommonPeople(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/commonpeople/delete")
    Observable<JsonObject> deleteFamilyMember(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/noticeinfo/deletenotice")
    Observable<JsonObject> deleteNotice(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/doctorNotice/queryPage")
    Observable<JsonObject> doctorDynamic(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/doctorNotice/upnotice")
    Observable<JsonObject> doctorDynamicGreat(@Field("body") String body);

    @FormUrlEncoded
    @POST("doctor/doctorindex")
    Observable<JsonObject> doctorIntroduceInfo(@Field("body") String body);

    /**
     * Same path as queryMemberForFamily, but read as a plain list. If the payload here is an
     * object rather than an array, Gson cannot build the List and parsing fails.
     */
    @FormUrlEncoded
    @POST("app/familyDoctor/queryFamilyMember")
    Observable<ResultBody<List<FamilyMember>>> familyMemberByUserid(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/disease/queryPage")
    Observable<JsonObject> getDisease(@Field("body") String body);

    @FormUrlEncoded
    @POST("getHealthArea")
    Observable<JsonObject> getHealthArea(@Field("body") String body);

    @FormUrlEncoded
    @POST("getHealthAreaList")
    Observable<JsonObject> getHealthAreaList(@Field("body") String body);

    /**
     * The payload must be a JSON array, and each element becomes a HosLevelBean.
     */
    @FormUrlEncoded
    @POST("getHosLevel")
    Observable<ResultBody<List<HosLevelBean>>> getHosLevel(@Field("body") String body);

    @FormUrlEncoded
    @POST("upload/geturl")
    Observable<JsonObject> getImageUploadUrl(@Field("body") String body);

    @FormUrlEncoded
    @POST("getInfo")
    Observable<JsonObject> getInfo(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/harsAdvert/query")
    Observable<JsonObject> getMainAdvert(@Field("body") String body);

    @FormUrlEncoded
    @POST("getMenuList")
    Observable<JsonObject> getMenuList(@Field("body") String body);

    /**
     * PayOrderListBean.PayOrderBean is the item type inside the page, so each row is read straight
     * into that nested class.
     */
    @FormUrlEncoded
    @POST("getNotPayOrders")
    Observable<ResultBody<PageResult<PayOrderListBean.PayOrderBean>>> getNotPayOrders(@Field("body") String body);

    @FormUrlEncoded
    @POST("getORCodeInfo")
    Observable<JsonObject> getORCodeInfo(@Field("body") String body);

    @FormUrlEncoded
    @POST("getOrderDetails")
    Observable<ResultBody<PayOrderDetails>> getOrderDetails(@Field("body") String body);

    @FormUrlEncoded
    @POST("getOrderPayInfo")
    Observable<ResultBody<JsonObject>> getOrderPayInfo(@Field("body") String body);

    @FormUrlEncoded
    @POST("getPayOrderByOrderNo")
    Observable<JsonObject> getPayOrderByOrderNo(@Field("body") String body);

    @FormUrlEncoded
    @POST("getPayStateByOrderNo")
    Observable<JsonObject> getPayStateByOrderNo(@Field("body") String body);

    @FormUrlEncoded
    @POST("getPresentDetail")
    Observable<ResultBody<Insurance>> getPresentDetail(@Field("body") String body);

    @FormUrlEncoded
    @POST("sysimg/getSysimg")
    Observable<JsonObject> getSysImgList(@Field("body") String body);

    @FormUrlEncoded
    @POST("getTokenUrl")
    Observable<ResultBody<JsonObject>> getTokenUrl(@Field("body") String body);

    @FormUrlEncoded
    @POST("getTopNoticeList")
    Observable<ResultBody<PageResult<InsuranceNews>>> getTopNoticeList(@Field("body") String body);

    @FormUrlEncoded
    @POST("getdefaulthospanduser")
    Observable<JsonObject> getdefaulthospanduser(@Field("body") String body);

    @FormUrlEncoded
    @POST("gethospitals")
    Observable<ResultBody<List<Hospital>>> gethospitals(@Field("body") String body);

    /**
     * Reads its reply into the same PayOrderDetails type as getOrderDetails, so a field change in
     * that bean affects both calls.
     */
    @FormUrlEncoded
    @POST("getpaycode")
    Observable<ResultBody<PayOrderDetails>> getpaycode(@Field("body") String body);

    @FormUrlEncoded
    @POST("getpaymoneys")
    Observable<ResultBody<List<PayMoney>>> getpaymoneys(@Field("body") String body);

    @FormUrlEncoded
    @POST("getpayorderbyorderuno")
    Observable<JsonObject> getpayorderbyorderuno(@Field("body") String body);

    @FormUrlEncoded
    @POST("getsinglepayorderinfo")
    Observable<JsonObject> getsinglepayorderinfo(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/doctorwork/updoctor")
    Observable<JsonObject> greatDoc(@Field("body") String body);

    /**
     * Uses the same FamilyMember bean as familyMemberByUserid and queryFamilyMemberDetail, so a
     * field change there affects all of these calls.
     */
    @FormUrlEncoded
    @POST("app/healthFile/index")
    Observable<ResultBody<FamilyMember>> healthFileIndex(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/healthFile/binduser")
    Observable<JsonObject> healthUserBind(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/harsHospitalinfo/queryhosptype")
    Observable<List<HospitalTypeOrNumBean>> hospitalListSize(@Field("body") String body);

    /**
     * ResultBody<String> types the payload as a plain string, so an object payload here fails to
     * parse.
     */
    @FormUrlEncoded
    @POST("app/commonpeople/insert")
    Observable<ResultBody<String>> insertCommonPeople(@Field("body") String body);

    /**
     * Like cancleDoctorTeamSignApply, updateCancelFamilyDoctor and updateFamilyChssInfo, this
     * reads only the fields BaseBody declares.
     */
    @FormUrlEncoded
    @POST("insertFamilyChssInfo")
    Observable<BaseBody> insertFamilyChssInfo(@Field("body") String body);

    @FormUrlEncoded
    @POST("share/insert")
    Observable<JsonObject> insertShare(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/suggest/insert")
    Observable<ResultBody<String>> insertSuggest(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/zone/insertZoneInteraction")
    Observable<JsonObject> insertZoneInteraction(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/harsUserinfo/modifypwd")
    Observable<JsonObject> modifyPassword(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/collect/isExist")
    Observable<ResultBody<JsonObject>> islCollectDoc(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/doctorwork/doctorindexinfo")
    Observable<JsonObject> loadScheduling(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/doctorwork/appointmentInfo")
    Observable<JsonObject> loadSchedulingSources(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/harsUserinfo/modifyheadimg")
    Observable<ResultBody<String>> modifyHeadImg(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/harsUserinfo/modify")
    Observable<ResultBody<String>> modifyUserInfo(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/doctorwork/multipointHoldMedicineshow")
    Observable<JsonObject> multiPointMedicine(@Field("body") String body);

    /**
     * Shares its path with noticestate below. This one types the payload as NewMessage, while the
     * other returns the raw reply. Java keeps the two names apart only because their case differs.
     */
    @FormUrlEncoded
    @POST("app/noticeinfo/noticestate")
    Observable<ResultBody<NewMessage>> noticeState(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/noticeinfo/noticestate")
    Observable<JsonObject> noticestate(@Field("body") String body);

    @FormUrlEncoded
    @POST("perfectData")
    Observable<JsonObject> perfectData(@Field("body") String body);

    @FormUrlEncoded
    @POST("postConfirm")
    Observable<ResultBody<JsonObject>> postConfirm(@Field("body") String body);

    @FormUrlEncoded
    @POST("harscommarea/queryareainfo")
    Observable<JsonObject> queryAreaInfo(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/harsUserinfo/queryAppointmentRec")
    Observable<ResultBody<PageResult<BookingOrder>>> queryAppointmentRec(@Field("body") String body);

    /**
     * Three methods post to app/harsHospitalinfo/queryForPage: this one reads the rows as
     * BindHospital, while queryHospitalForPage and queryHospitalList read them as Hospital.
     */
    @FormUrlEncoded
    @POST("app/harsHospitalinfo/queryForPage")
    Observable<ResultBody<PageResult<BindHospital>>> queryBindHospitalList(@Field("body") String body);

    @FormUrlEncoded
    @POST("commonpeople/querycardinfoBymainid")
    Observable<JsonObject> queryCardInfoByMainid(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/collect/queryCollectConsult")
    Observable<ResultBody<PageResult<HealNewsBean>>> queryCollectConsult(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/collect/queryCollectDoc")
    Observable<JsonObject> queryCollectDoc(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/hospitalservice/queryDailyDetailByDayNew")
    Observable<JsonObject> queryDailyDetailByDayNew(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/hospitalservice/queryDailyListNew")
    Observable<JsonObject> queryDailyListNew(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/dept/querypage")
    Observable<JsonObject> queryDeptForPage(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/deptitem/querydeptitem")
    Observable<JsonObject> queryDeptInfoItem(@Field("body") String body);

    @FormUrlEncoded
    @POST("queryDoctorDetail")
    Observable<ResultBody<Director>> queryDoctorDetail(@Field("body") String body);

    @FormUrlEncoded
    @POST("queryDoctorDetailByType")
    Observable<JsonObject> queryDoctorDetailByType(@Field("body") String body);

    /**
     * Rows stay as JsonObject trees inside the page, so each one is read by member name rather
     * than through a bean.
     */
    @FormUrlEncoded
    @POST("app/zone/queryZoneExpertsList")
    Observable<ResultBody<PageResult<JsonObject>>> queryDoctorList(@Field("body") String body);

    @FormUrlEncoded
    @POST("queryDoctorTeam")
    Observable<ResultBody<List<DoctorTeamBean>>> queryDoctorTeam(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/familyDoctor/queryFamilyCode")
    Observable<ResultBody<List<FamilyRelationShip>>> queryFamilyCode(@Field("body") String body);

    /**
     * Declares ArrayList rather than List, so Gson creates an ArrayList and callers get that
     * concrete type.
     */
    @FormUrlEncoded
    @POST("app/familyDoctor/queryMyFamilyDoctor")
    Observable<ResultBody<ArrayList<TeamSignBean>>> queryFamilyDoctor(@Field("body") String body);

    @FormUrlEncoded
    @POST("queryFamilyDoctorDetail")
    Observable<ResultBody<TeamSignBean>> queryFamilyDoctorDetail(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/familyDoctor/queryDoctorList")
    Observable<JsonObject> queryFamilyDoctorList(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/familyDoctor/queryFamilyMemberDetail")
    Observable<ResultBody<FamilyMember>> queryFamilyMemberDetail(@Field("body") String body);

    @FormUrlEncoded
    @POST("queryFamilyMenu")
    Observable<ResultBody<PageResult<ApplyRecord>>> queryFamilyMenu(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/doctorwork/queryForDoctorById")
    Observable<JsonObject> queryForDoctorById(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/harsHospitalinfo/queryForHosById")
    Observable<JsonObject> queryForHosById(@Field("body") String body);

    @FormUrlEncoded
    @POST("queryForSpecList")
    Observable<ResultBody<List<SpecHospitalType>>> queryForSpecList(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/treatmentNotice/querypage")
    Observable<ResultBody<PageResult<HelpBean>>> queryGuideyForPage(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/healthedu/queryHealthEdu")
    Observable<ResultBody<PageResult<HealthPromotion>>> queryHealthEdu(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/healthUser/queryHealthUserByMainId")
    Observable<ResultBody<HospitalPerson>> queryHealthUserByMainId(@Field("body") String body);

    /**
     * Different path from queryHosTestList, but the rows use the same HosTest bean.
     */
    @FormUrlEncoded
    @POST("app/check/queryHosCheckList")
    Observable<ResultBody<PageResult<HosTest>>> queryHosCheckList(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/test/queryHosTestList")
    Observable<ResultBody<PageResult<HosTest>>> queryHosTestList(@Field("body") String body);

    /**
     * Same path and type as queryhospchanparam; the two differ only in spelling.
     */
    @FormUrlEncoded
    @POST("app/harsHospitalinfo/queryhospchanparam")
    Observable<ResultBody<String>> queryHospChanParam(@Field("body") String body);

    @FormUrlEncoded
    @POST("queryHospChild")
    Observable<ResultBody<List<Hospital>>> queryHospChild(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/harsHospitalinfo/queryForPage")
    Observable<ResultBody<PageResult<Hospital>>> queryHospitalForPage(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/hospinfoitem/queryhospinfoitem")
    Observable<ResultBody<PageResult<HospitalItem>>> queryHospitalInfoItem(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/harsHospitalinfo/queryForPage")
    Observable<ResultBody<PageResult<Hospital>>> queryHospitalList(@Field("body") String body);

    @FormUrlEncoded
    @POST("queryHospitalPageBySymp")
    Observable<JsonObject> queryHospitalPageBySymp(@Field("body") String body);

    /**
     * Shares its path with queryHotHospitalList. This method reads the rows as DoctorMianListBean,
     * while the other reads them as HospitalListBean.
     */
    @FormUrlEncoded
    @POST("app/hotdisplay/query")
    Observable<ResultBody<PageResult<DoctorMianListBean>>> queryHotDoctorList(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/hotdisplay/query")
    Observable<ResultBody<PageResult<HospitalListBean>>> queryHotHospitalList(@Field("body") String body);

    @FormUrlEncoded
    @POST("queryInHospList")
    Observable<ResultBody<PageResult<JsonObject>>> queryInHospList(@Field("body") String body);

    @FormUrlEncoded
    @POST("queryInHospMsg")
    Observable<JsonObject> queryInHospMsg(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/hospitalservice/queryInspectionReport")
    Observable<ResultBody<PageResult<InspectionReport>>> queryInspectionReport(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/harsUserinfo/queryInspectionReportTById")
    Observable<JsonObject> queryInspectionReportTById(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/noticeinfo/queryinspectnoticeinfo")
    Observable<JsonObject> queryInspectnoticeinfo(@Field("body") String body);

    /**
     * Paged counterpart of familyMemberByUserid on the same path; here the payload must be a page
     * object, not an array.
     */
    @FormUrlEncoded
    @POST("app/familyDoctor/queryFamilyMember")
    Observable<ResultBody<PageResult<FamilyMember>>> queryMemberForFamily(@Field("body") String body);

    @FormUrlEncoded
    @POST("queryMyComment")
    Observable<JsonObject> queryMyComment(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/friends/mydoctor")
    Observable<JsonObject> queryMyDoctorList(@Field("body") String body);

    @FormUrlEncoded
    @POST("queryMyZoneInteractionList")
    Observable<JsonObject> queryMyZoneInteractionList(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/doctorwork/queryneardoctor")
    Observable<JsonObject> queryNearDoctor(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/doctorNotice/queryNoticeinfo")
    Observable<JsonObject> queryNoticeInfo(@Field("body") String body);

    @FormUrlEncoded
    @POST("queryParentCity")
    Observable<ResultBody<JsonObject>> queryParentCity(@Field("body") String body);

    @FormUrlEncoded
    @POST("queryPatientQuestionList")
    Observable<ResultBody<PageResult<PatientQuestion>>> queryPatientQuestionList(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/noticeinfo/queryedunoticeinfo")
    Observable<JsonObject> queryPayNoticeInfo(@Field("body") String body);

    @FormUrlEncoded
    @POST("queryServiceId")
    Observable<ResultBody<JsonObject>> queryServiceId(@Field("body") String body);

    /**
     * A list whose entries are each left as a raw JsonObject.
     */
    @FormUrlEncoded
    @POST("querySqCountry")
    Observable<ResultBody<List<JsonObject>>> querySqCountry(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/treatmentNotice/queryDetail")
    Observable<JsonObject> queryTreatmentDetail(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/treatmenttype/queryPage")
    Observable<ResultBody<PageResult<DoctorHelpBean>>> queryTreatmentTypeList(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/commonpeople/queryVisitingPersonList")
    Observable<ResultBody<PageResult<VisitPerson>>> queryVisitingPersonList(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/doctorwork/querydateworkinfo")
    Observable<ResultBody<List<DateWeek>>> queryWorkDate(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/doctorwork/querypage")
    Observable<JsonObject> queryWorkDoctorList(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/zone/queryZoneCampaignDetail")
    Observable<JsonObject> queryZoneCampaignDetail(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/zone/queryZoneInteractionAnswer")
    Observable<JsonObject> queryZoneInteractionAnswer(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/zone/queryZoneInteractionList")
    Observable<JsonObject> queryZoneInteractionList(@Field("body") String body);

    /**
     * The payload type is the nested ResultBean, not the outer DiseaseKnowledgeDetailBean, so the
     * payload maps directly onto ResultBean.
     */
    @FormUrlEncoded
    @POST("app/zone/queryZoneKnowledgeDetail")
    Observable<ResultBody<DiseaseKnowledgeDetailBean.ResultBean>> queryZoneKnowledgeDetail(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/zone/queryZoneList")
    Observable<ResultBody<PageResult<DeptInfo>>> queryZoneList(@Field("body") String body);

    @FormUrlEncoded
    @POST("harscommdept/querydept")
    Observable<JsonObject> querydept(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/harsHospitalinfo/queryhospchanparam")
    Observable<ResultBody<String>> queryhospchanparam(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/dept/querypagebysymp")
    Observable<JsonObject> querypagebysymp(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/zone/quesZoneInteraction")
    Observable<JsonObject> quesZoneInteraction(@Field("body") String body);

    @FormUrlEncoded
    @POST("refund")
    Observable<JsonObject> refund(@Field("body") String body);

    @FormUrlEncoded
    @POST("refuseFamilyMenu")
    Observable<JsonObject> refuseFamilyMenu(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/harsUserinfo/savechannel")
    Observable<JsonObject> saveChannel(@Field("body") String body);

    /**
     * The payload must be a single object that matches FindDoctorTagsBean.
     */
    @FormUrlEncoded
    @POST("indexinfo/selectDoctor")
    Observable<ResultBody<FindDoctorTagsBean>> selectDoctor(@Field("body") String body);

    @FormUrlEncoded
    @POST("sendScanText")
    Observable<JsonObject> sendScanText(@Field("body") String body);

    @FormUrlEncoded
    @POST("phone/sendValiCode")
    Observable<JsonObject> sendValiCode(@Field("body") String body);

    @FormUrlEncoded
    @POST("hospitalinfo/GetMedicaretype")
    Observable<JsonObject> socialSecurity(@Field("body") String body);

    @FormUrlEncoded
    @POST("order/ensure")
    Observable<JsonObject> submitBook(@Field("body") String body);

    @FormUrlEncoded
    @POST("thirdBindLogin")
    Observable<ResultBody<Login_Result>> thirdBindLogin(@Field("body") String body);

    /**
     * Shares the login path with userLogin. This one types the payload as Login_Result, while
     * userLogin returns the raw JsonObject.
     */
    @FormUrlEncoded
    @POST("app/harsUserinfo/login")
    Observable<ResultBody<Login_Result>> thirdLogin(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/healthUser/delBindUser")
    Observable<JsonObject> unbindHealthUser(@Field("body") String body);

    @FormUrlEncoded
    @POST("upZoneInteraction")
    Observable<JsonObject> upZoneInteraction(@Field("body") String body);

    @FormUrlEncoded
    @POST("updateCancelFamilyDoctor")
    Observable<BaseBody> updateCancelFamilyDoctor(@Field("body") String body);

    @FormUrlEncoded
    @POST("updateFamilyChssInfo")
    Observable<BaseBody> updateFamilyChssInfo(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/commonpeople/modify")
    Observable<JsonObject> updateFamilyNumber(@Field("body") String body);

    @FormUrlEncoded
    @POST("updateVertion")
    Observable<JsonObject> updateVertion(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/harsUserinfo/updateillnessdesc")
    Observable<ResultBody<String>> updateillnessdesc(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/harsUserinfo/login")
    Observable<JsonObject> userLogin(@Field("body") String body);

    @FormUrlEncoded
    @POST("app/harsUserinfo/insert")
    Observable<ResultBody<String>> userRegister(@Field("body") String body);

    /**
     * Posts to the same path as queryTreatmentTypeList, but returns the raw reply instead of a
     * page of DoctorHelpBean.
     */
    @FormUrlEncoded
    @POST("app/treatmenttype/queryPage")
    Observable<JsonObject> queryTreatmentTypeList1(@Field("body") String body);

}
