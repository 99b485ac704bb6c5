/*
 * Builds JSON request bodies for family-doctor and family-member calls by putting the arguments
 * into an org.json JSONObject and returning its string form. querySkillCode is the exception: it
 * builds nothing and returns an empty string. If building fails, the error is printed and a
 * fallback is returned. The fallback is null for the first three and the last three builders, and
 * an empty string for queryDoctorList and queryMyFamilyDoctor, so callers may receive either.
 */
package com.uh.jiankangtaiyuan.home.familydoctor.util;

import com.uh.rdsp.url.MyConst;

import org.json.JSONObject;

public class FamilyDoctorJSONObjectUtil {

	/**
	 * 获取签约医生服务包
	 * @param doctoruid  医生的userid
	 */
	public static String queryDoctorPackageDetail(String doctoruid) {
		// The result stays null if put or toString throws.
		String body = null;
		try{
			JSONObject map = new JSONObject();
			map.put("doctoruid", doctoruid);
			body = map.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return body;
	}

	/**
	 * 添加签约家庭医生
	 * @param doctoruid  家庭医生的userid
	 * @param userid     用户的userid
	 */
	public static String insertFamilyDoctor(String doctoruid, String userid) {
		String body = null;
		try{
			JSONObject map = new JSONObject();
			map.put("doctoruid", doctoruid);
			map.put("userid", userid);
			body = map.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return body;
	}

	/**
	 * 删除签约家庭医生
	 * @param doctoruid  医生的userid
	 */
	public static String deleteFamilyDoctor(String doctoruid, String userid) {
		String body = null;
		try{
			JSONObject map = new JSONObject();
			// Both ids go into the body, the same two fields that insertFamilyDoctor sends.
			map.put("doctoruid", doctoruid);
			map.put("userid", userid);
			body = map.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return body;
	}

	/**
	 * 获取医生列表
	 */
	public static String queryDoctorList(int pageSize, int currentPageNo, String hospitaluid, String addrcountryid,
										 String keyword, String htype, String skillid) {
		// Filter arguments that are null drop out of the body, because org.json's put removes the
		// key when the value is null. For example, page 2 with only a keyword set gives pageSize,
		// currentPageNo 2 and keyword.
		String body = "";
		try{
			JSONObject obj = new JSONObject();
			obj.put("pageSize", pageSize);
			obj.put("currentPageNo", currentPageNo);
			obj.put("hospitaluid", hospitaluid);
			obj.put("addrcountryid", addrcountryid);
			obj.put("keyword", keyword);
			obj.put("htype", htype);
			obj.put("skillid", skillid);
			body = obj.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return body;
	}

	/**
	 * 获取医生擅长手术的字典表
	 */
	public static String querySkillCode(){
		// Always an empty body, with no fields.
		return "";
	}

	/**
	 * 获取签约家庭医生
	 * @param userId	当前登录用户的userid
	 */
	public static String queryMyFamilyDoctor(String userId){
		String body = "";
		try{
			JSONObject map = new JSONObject();
			map.put("userid", userId);
			body = map.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return body;
	}

	/**
	 * 获取家庭成员列表
	 */
	public static String queryFamilyMember(String mainid, int currentPageNo){
		String body = "";
		try{
			JSONObject map = new JSONObject();
			map.put("mainid", mainid);
			map.put("currentPageNo", currentPageNo);
			// The page size comes from com.uh.rdsp.url.MyConst. The doctor list fragment passes
			// its own page size from com.uh.jiankangtaiyuan.url.MyConst.
			map.put("pageSize", MyConst.PAGESIZE);
			body = map.toString();
		} catch (Exception e) {
			e.printStackTrace();
			// Failure returns null here, not the empty string the body started as.
			return null;
		}
		return body;
	}

	/**
	 * 添加家庭成员
	 * */
	public static String addFamilyMember(String userid,String userelation,String code,String otype,String phone){
		String body = "";
		try{
			JSONObject map = new JSONObject();
			map.put("userid", userid);
			map.put("userelation", userelation);
			map.put("code", code);
			map.put("otype", otype);
			map.put("phone", phone);
			body = map.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return body;
	}

	/**
	 * 获取家庭成员详情
	 * */
	public static String queryFamilyMemberDetail(String userid){
		String body = "";
		try{
			JSONObject map = new JSONObject();
			map.put("userid", userid);
			body = map.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return body;
	}
}
