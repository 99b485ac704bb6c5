/*
 * Keeps the logged-in user's profile, hospital and organisation details, push token, city choice
 * and feature flags as key/value pairs in a single preference file. Every accessor builds a fresh
 * SharedPrefUtil through getLoginPrefs, so the class itself holds no fields or cached state.
 * Setters put one or more values and call commit; getters read a key with a fixed default. A value
 * written by one caller is seen by any later caller that reads the same key.
 */
package com.uh.rdsp.common.businessutil;

import android.content.Context;

import com.uh.rdsp.util.SharedPrefUtil;

/**
 * 默认数据的工具类
 *
 */
public class BaseDataInfoUtil {

	/**
	 * The private constructor keeps the class from being instantiated, since every member is
	 * static.
	 */
	private BaseDataInfoUtil() {

	}

	/**
	 * Every value shares the one preference file "loginUserSharedPref", so keys must stay distinct
	 * across all setters. The application context is passed so that the caller's context is not
	 * the one handed on.
	 */
	private static SharedPrefUtil getLoginPrefs(Context context) {
		// A new wrapper is built on each call and nothing is cached, so each read goes through
		// SharedPrefUtil again.
		return new SharedPrefUtil(context.getApplicationContext(),
				"loginUserSharedPref");
	}

	public static void putStartImageUrl(Context context, String startImage){
		// commit writes synchronously, so each setter blocks the calling thread until the value is
		// stored.
		getLoginPrefs(context).putString("start_image", startImage).commit();
	}

	public static String getStartImageUrl(Context context){
		// Getters return an empty string when a key was never stored.
		return getLoginPrefs(context).getString("start_image", "");
	}

	/**
	 * The token is stored under the generic key "token", so no other setter may reuse that key
	 * name.
	 */
	public static void putXinGeToken(Context context, String token){
		getLoginPrefs(context).putString("token", token).commit();
	}
	public static String getXinGeToken(Context context) {
		return getLoginPrefs(context).getString("token", "");
	}
	public static void putDoctorId(Context context, String doctorid){
		getLoginPrefs(context).putString("doctorid", doctorid).commit();
	}

	public static String getDoctorId(Context context) {
		return getLoginPrefs(context).getString("doctorid", "");
	}
	public static void putUserPhone(Context context, String phone){
		getLoginPrefs(context).putString("phone", phone).commit();
	}

	public static String getUserPhone(Context context) {
		return getLoginPrefs(context).getString("phone", "");
	}

	/**
	 * Writing a new id replaces the previous one; earlier profile values under other keys stay
	 * until they are overwritten.
	 */
	public static void putUserId(Context context, String userId) {
		getLoginPrefs(context).putString("userid", userId).commit();
	}

	public static String getUserId(Context context) {
		return getLoginPrefs(context).getString("userid", "");
	}

	public static void putUserSqjgno(Context context, String sqjgno) {
		getLoginPrefs(context).putString("sqjgno", sqjgno).commit();
	}

	public static String getUserSqjgno(Context context) {
		return getLoginPrefs(context).getString("sqjgno", "");
	}

	public static void putUserOrgCode(Context context, String orgCode) {
		getLoginPrefs(context).putString("org_code", orgCode).commit();
	}

	public static String getUserOrgCode(Context context) {
		return getLoginPrefs(context).getString("org_code", "");
	}

	public static void putUserHospitalName(Context context, String hospitalname) {
		getLoginPrefs(context).putString("hospitalname", hospitalname).commit();
	}

	public static String getUserHospitalName(Context context) {
		return getLoginPrefs(context).getString("hospitalname", "");
	}

	public static void putUserName(Context context, String username) {
		getLoginPrefs(context).putString("username", username).commit();
	}

	public static String getUserName(Context context) {
		return getLoginPrefs(context).getString("username", "");
	}

	public static void putHospitalId(Context context, String hosId) {
		getLoginPrefs(context).putString("hosId", hosId).commit();
	}
	public static String getHospitalId(Context context) {
		return getLoginPrefs(context).getString("hosId", "");
	}
	/**
	 * The work date is stored as an opaque string, and no format is checked here.
	 */
	public static void putWorkDate(Context context, String workdate) {
		getLoginPrefs(context).putString("workdate", workdate).commit();
	}
	public static String getWorkDate(Context context) {
		return getLoginPrefs(context).getString("workdate", "");
	}

	/**
	 * Resets the city selection: both city strings are set to null and the position goes back to
	 * 0.
	 */
	public static void clearCity(Context context) {
		// The three puts are chained and committed once, so callers never need to clear the city
		// keys one by one.
		getLoginPrefs(context).putString("cityId", null)
				.putString("cityName", null).putInt("citypos", 0).commit();
	}

	public static void putIsFirstClickFamilyDoctor(Context context, boolean isFirst){
		getLoginPrefs(context).putBoolean("isFirstClickFamilyDoctor", isFirst).commit();
	}
	public static boolean getIsFirstClickFamilyDoctor(Context context){
		// Reads true until a value has been stored.
		return getLoginPrefs(context).getBoolean("isFirstClickFamilyDoctor", true);
	}

	/**
	 * 清除首页选择的城市（与首页重新定位时清除的键相同）
	 */
	public static void clearSelectCity(Context context) {
		// Clears the same three keys as clearCity, but the position goes through putString with
		// null instead of putInt with 0, so the two methods leave citypos holding different kinds
		// of value.
		getLoginPrefs(context).putString("cityId", null)
				.putString("cityName", null).putString("citypos", null).commit();
	}

	/**
	 * This key, and the address, id card and image keys below, are only read by this class; they
	 * return "" until some writer of the same file stores them.
	 */
	public static String getUserSex(Context context) {
		return getLoginPrefs(context).getString("gender", "");
	}

	public static String getUserAddr(Context context) {
		return getLoginPrefs(context).getString("address", "");
	}

	public static String getUserIdCard(Context context) {
		return getLoginPrefs(context).getString("idcard", "");
	}

	public static String getUserImg(Context context) {
		return getLoginPrefs(context).getString("headimg", "");
	}

	/**
	 * 第三方（保险）授权状态，"1" 为已授权
	 */
	public static void putThirdAuthorization(Context context, String state) {
		getLoginPrefs(context).putString("third_authorization", state).commit();
	}

	/**
	 * Callers compare the result with "1"; the default "" therefore reads as not authorised.
	 */
	public static String getThirdAuthorization(Context context) {
		return getLoginPrefs(context).getString("third_authorization", "");
	}

	/**
	 * 健康档案实名认证状态
	 */
	public static void putIfvalidate(Context context, String ifvalidate) {
		getLoginPrefs(context).putString("ifvalidate", ifvalidate).commit();
	}

	public static String getIfvalidate(Context context) {
		return getLoginPrefs(context).getString("ifvalidate", "");
	}

	/**
	 * 赠险活动状态，"1" 为开启
	 */
	public static String getPresentState(Context context) {
		return getLoginPrefs(context).getString("present_state", "");
	}

	public static String getPresentNum(Context context) {
		// The default is "0" rather than "", so an unset count still parses as a number, for
		// example Integer.parseInt gives 0.
		return getLoginPrefs(context).getString("present_num", "0");
	}

	/**
	 * 用户已领取的保险份数
	 */
	public static int getUserInsuranceNum(Context context) {
		// This count is read as an int, unlike the string-valued present_num, so the key must have
		// been written with putInt.
		return getLoginPrefs(context).getInt("insurance_num", 0);
	}

	/**
	 * 当前地区是否开通家庭医生签约，由首页/切换地区时保存
	 */
	public static boolean isOpenSignServer(Context context) {
		// Defaults to false, so a region reads as not offering signing until a value has been
		// saved.
		return getLoginPrefs(context).getBoolean("IS_OPEN_SIGN_SERVER", false);
	}
}
