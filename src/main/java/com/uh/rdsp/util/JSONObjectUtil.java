/*
 * Turns the arguments of each app request into the JSON text that is sent as a request body. Every
 * method builds a new local JSONObject, puts its arguments under fixed key names and returns that
 * object's toString(). Some methods also add constant values, choose a key from their arguments,
 * or merge label codes from a list. The class has no fields, so the methods share no state and can
 * be called in any order. Any exception inside a method is printed and becomes a null return, so a
 * caller gets either a finished body or null.
 */
package com.uh.rdsp.util;

import android.text.TextUtils;

import com.uh.rdsp.bean.LableBean;
import com.uh.rdsp.url.MyConst;

import java.util.List;

import org.json.JSONObject;

/**
 * Holds only static builders. Many names are overloaded, so the number and types of the arguments
 * at a call site decide which keys are sent.
 */
public class JSONObjectUtil {

	/**
	 * Builds the password-login body. With org.json, putting a null value removes that key, so a
	 * null phone, password or channel id is simply missing from the output. This holds for every
	 * String put in this class. devicetype is the string "3", so it is written quoted rather than
	 * as the number 3.
	 */
	public static String LoginFormBodyJson(String phone, String userpwd,
			String channelid) {
		// Starts as null so that when a put or toString() throws, the catch block leaves it
		// unchanged and the method returns null. Every builder below repeats this pattern.
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("phone", phone);
			jsonObject.put("userpwd", userpwd);
			jsonObject.put("channelid", channelid);
			jsonObject.put("devicetype", "3");// 安卓设备
			json = jsonObject.toString();
		} catch (Exception e) {
			// The failure is only printed. Nothing else tells the caller, apart from the null
			// return value.
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Has the same keys as the password login, except that code replaces userpwd and otype is
	 * fixed to the string "2". Both constants go out as quoted strings, not numbers.
	 */
	public static String LoginCodeFormBodyJson(String phone, String code,
			String channelid) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("phone", phone);
			jsonObject.put("code", code);
			jsonObject.put("channelid", channelid);
			jsonObject.put("devicetype", "3");// 安卓设备
			jsonObject.put("otype", "2");
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * 心情轨迹
	 */
	public static String MYShareFormBodyJson(String mainid,
			String state, int currentPageNo, int pageSize) {
		// currentPageNo and pageSize are ints and are written as JSON numbers, while mainid and
		// state are sent as given. Nothing here checks that the page number or size is positive,
		// so 0 or a negative value reaches the server unchanged.
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("mainid", mainid);
			jsonObject.put("state", state);
			jsonObject.put("currentPageNo", currentPageNo);//当前页
			jsonObject.put("pageSize", pageSize);//当页条目数
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * A paging-only body with no user or type key. Either int is written as a plain JSON number,
	 * e.g. page 2 and size 10 become "currentPageNo":2 and "pageSize":10.
	 */
	public static String MyNewsFormBodyJson(int currentPageNo, int pageSize) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("pageSize", pageSize);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * type is a String here, so it is written quoted. For the same value, MyNewsItemFormBodyJson
	 * below sends the number 1 where this body sends "1".
	 */
	public static String DoctorDynamicItemFormBodyJson(int currentPageNo,
			int pageSize, String type) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("pageSize", pageSize);
			jsonObject.put("type", type);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Carries userid together with the two paging ints. Putting pageSize before currentPageNo has
	 * no effect on which keys the body contains.
	 */
	public static String MyNewsFavoritesBodyJson(String userid,
			int currentPageNo, int pageSize) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userid", userid);
			jsonObject.put("pageSize", pageSize);
			jsonObject.put("currentPageNo", currentPageNo);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * type is an int and goes out as a JSON number. The doctoruid argument is not sent under its
	 * own name but under the key "fields".
	 */
	public static String MyNewsItemFormBodyJson(int currentPageNo, int pageSize, int type, String doctoruid) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("pageSize", pageSize);
			jsonObject.put("type", type);
			jsonObject.put("fields", doctoruid);
			
		
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	/**
	 * Sends an item id together with the requesting user. FilterFormBodyJson and
	 * NewDynamicDEtailBodyJson build a body with exactly the same two keys.
	 */
	public static String MyNewsItemDeaileFormBodyJson(String id, String userid) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("id", id);
			jsonObject.put("userid", userid);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	

	/**
	 * Both id and state are passed through as strings. A null state leaves only the id in the
	 * body.
	 */
	public static String AcceptFormBodyJson(String id, String state) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("id", id);
			jsonObject.put("state", state);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}



	/**
	 * Produces the same id/userid body as MyNewsItemDeaileFormBodyJson. No key marks which request
	 * it belongs to.
	 */
	public static String FilterFormBodyJson(String id, String userid) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("id", id);
			jsonObject.put("userid", userid);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	/**
	 * A one-key body. The parameter is spelled userId, but the key is the lowercase "userid" used
	 * everywhere else in this class.
	 */
	public static String NearFormBodyJson(String userId) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userid", userId);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * The five rating arguments are ints and are written as JSON numbers. No range is enforced
	 * here, so a score such as 0 or 99 is sent unchanged. The three text fields go out as given,
	 * and a null one is dropped.
	 */
	public static String AddDissDocBodyJson(String mainid,
			String doctoruid, int hospitalenvironment, int guidservice,
			int waittime, int treatmenteffect, int doctorattitude,
			String doctorreson, String content, String orderno) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("mainid", mainid);
			jsonObject.put("doctoruid", doctoruid);
			jsonObject.put("hospitalenvironment", hospitalenvironment);
			jsonObject.put("guidservice", guidservice);
			jsonObject.put("waittime", waittime);
			jsonObject.put("treatmenteffect", treatmenteffect);
			jsonObject.put("doctorattitude", doctorattitude);
			jsonObject.put("doctorreson", doctorreson);
			jsonObject.put("content", content);
			jsonObject.put("orderno", orderno);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}


	/**
	 * Pages through entries for one doctor. The page size comes from the caller, not from
	 * MyConst.PAGESIZE.
	 */
	public static String DicussDoctorFormBodyJson(int currentPageNo,
			int pageSize, String doctoruid) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("pageSize", pageSize);
			jsonObject.put("doctoruid", doctoruid);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Same paging pair as the doctor list above, but keyed by mainid instead of doctoruid.
	 */
	public static String MyDoctorFormBodyJson(int currentPageNo, int pageSize,
			String mainid) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("pageSize", pageSize);
			jsonObject.put("mainid", mainid);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

	// 注册
	public static String RegistFromBodyJson(String phone, String userpwd,
			String code, String username, String idcard, String addrprovince,
			String addrcity, String addrcountry, String refercode,int sid,String openid) {
		// Builds the registration body. Nine String fields are always put, and a null one drops
		// out. sid and openid are optional. Example: sid -1 with openid "" gives a body without
		// sid and without openid, while sid 5 with openid "x" adds "sid":5 and "openid":"x".
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("phone", phone);
			jsonObject.put("userpwd", userpwd);
			jsonObject.put("code", code);
			jsonObject.put("idcard", idcard);
			jsonObject.put("username", username);
			jsonObject.put("addrprovince", addrprovince);
			jsonObject.put("addrcity", addrcity);
			jsonObject.put("addrcountry", addrcountry);
			jsonObject.put("refercode", refercode);
			// -1 is the only value that suppresses sid. Any other int, including 0, is sent as a
			// number.
			if (sid!=-1){
				jsonObject.put("sid",sid);
			}
			// TextUtils.isEmpty is true for both null and "", so either one leaves openid out. A
			// non-empty openid is sent unchanged.
			if(!TextUtils.isEmpty(openid)){
				jsonObject.put("openid",openid);
			}
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

	// 修改密码
	public static String forgetPaswfromJson(String phone, String userpwd,
			String code) {
		// Uses the same first three keys as the registration body (phone, userpwd, code) and
		// nothing else.
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("phone", phone);
			jsonObject.put("userpwd", userpwd);
			jsonObject.put("code", code);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	// 验证码
	public static String RegistFromBodyJson(String phone, String otype) {
		// This two-String overload of the registration builder sends the phone and an otype chosen
		// by the caller. The code-login body, by contrast, fixes otype to "2".
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("phone", phone);
			jsonObject.put("otype", otype);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	// 自测
	public static String DISEASE(int currentPageNo, int bodyid, int gender) {
		// pageSize is fixed at 20 rather than taken from a parameter or MyConst.PAGESIZE, so
		// callers cannot change it. bodyid and gender are ints and are written as numbers.
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("pageSize", 20);
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("bodyid", bodyid);
			jsonObject.put("gender", gender);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}



	/**
	 * 通用的userid请求json
	 */
	public static String CommonFormBodyJson(String userid) {
		// The same single-key userid body is built by NearFormBodyJson, CommonDeleteFormBodyJson,
		// removeMedcialCardFormBodyJson, Quit and searchInfo. A null userid yields the empty
		// object {}.
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userid", userid);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Only the doctor id is sent, keyed doctoruid.
	 */
	public static String DocInforBodyJson(String doctoruid) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("doctoruid", doctoruid);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Sends the push channel id with phone and userid, plus the fixed devicetype "3" that the two
	 * login bodies also use.
	 */
	public static String xinGeTokenFormBodyJson(String channelid, String phone,
			String userid) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("channelid", channelid);
			jsonObject.put("phone", phone);
			jsonObject.put("userid", userid);
			jsonObject.put("devicetype", "3");// 安卓设备
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * date is passed through as given. This method does not format or check it.
	 */
	public static String newsFormBodyJson(String phone, String date) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("phone", phone);
			jsonObject.put("date", date);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}
	/**
	 * The recipient is keyed touserid. No sender field is added here.
	 */
	public static String DoctorMewsFormBodyJson(String touserid) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("touserid", touserid);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	public static String CommonDeleteFormBodyJson(String userid) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userid", userid);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * This twelve-argument overload always sends address as a single space " " rather than a
	 * caller value. The fourteen-argument overload further down takes a real address and adds
	 * userelation.
	 */
	public static String AddCommonFormBodyJson(String username, String phone,
			String idcard, String mainid, String unused, String addrprovince, String addrcity,
			String addrcountry, String isdefault,String ptype,String usersex,String birthdate) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("username", username);
			jsonObject.put("phone", phone);
			jsonObject.put("idcard", idcard);
			jsonObject.put("address", " ");
			jsonObject.put("mainid", mainid);
			jsonObject.put("addrprovince", addrprovince);
			jsonObject.put("addrcity", addrcity);
			jsonObject.put("addrcountry", addrcountry);
			jsonObject.put("isdefault", isdefault);
			jsonObject.put("ptype", ptype);
			jsonObject.put("usersex", usersex);
			jsonObject.put("birthdate", birthdate);
			
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * This is the update counterpart of AddCommonFormBodyJson. It adds userid to identify the
	 * record and takes address from the caller instead of fixing it.
	 */
	public static String UpdateCommonFormBodyJson(String userid,
			String username, String phone, String idcard, String address,
			String mainid, String usersex, String addrprovince, String addrcity,
			String addrcountry, String isdefault,String ptype,String birthdate) {
		
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userid", userid);
			jsonObject.put("username", username);
			jsonObject.put("phone", phone);
			jsonObject.put("idcard", idcard);
			jsonObject.put("address", address);
			jsonObject.put("mainid", mainid);
			jsonObject.put("usersex", usersex);
			jsonObject.put("addrprovince", addrprovince);
			jsonObject.put("addrcity", addrcity);
			jsonObject.put("addrcountry", addrcountry);
			jsonObject.put("isdefault", isdefault);
			jsonObject.put("ptype", ptype);
			jsonObject.put("birthdate", birthdate);
		
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	
	//获取医保卡
		public static String setMedcialCardListFormBodyJson(String mainid) {
			// Shares its name with the next method. A one-String call reaches this version, which
			// sends only mainid. A two-String call also sends hospitaluid.
			String json = null;
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("mainid", mainid);
				json = jsonObject.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return json;
		}
		public static String setMedcialCardListFormBodyJson(String mainid,
				String hospitaluid) {
			String json = null;
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("mainid", mainid);
				jsonObject.put("hospitaluid", hospitaluid);
				json = jsonObject.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return json;
		}

		/**
		 * patienttype is the only key. It is a String, so a numeric code is written quoted.
		 */
		public static String setMedcialCardStateFormBodyJson(String patienttype) {
			String json = null;
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("patienttype", patienttype);
				json = jsonObject.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return json;
		}

		public static String removeMedcialCardFormBodyJson(String userid) {
			String json = null;
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("userid", userid);
				json = jsonObject.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return json;
		}

		/**
		 * All seven card-binding fields are passed through unchanged. Two cards that differ only
		 * in hospitaluid give bodies that differ only in that key.
		 */
		public static String bindMedcialCardFormBodyJson(String username,
				String idcard, String cardnumber, String phone, String mainid,
				String userid, String hospitaluid) {
			String json = null;
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("username", username);
				jsonObject.put("idcard", idcard);
				jsonObject.put("cardnumber", cardnumber);
				jsonObject.put("phone", phone);
				jsonObject.put("mainid", mainid);
				jsonObject.put("userid", userid);
				jsonObject.put("hospitaluid", hospitaluid);
				json = jsonObject.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return json;
		}

		/* 用户 */
		public static String LabelFormBodyJson(String userid, String type,
				String parentcode) {
			// This is the user variant of the label request. The anonymous variant below takes an
			// int type and no userid. A String type at the call site selects this method, and an
			// int selects the other.
			String json = null;
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("userid", userid);
				jsonObject.put("type", type);
				jsonObject.put("parentcode", parentcode);
				json = jsonObject.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return json;
		}
		
		/* 用户 */
		public static String LabeljibingFormBodyJson(String userid, String type,
				String parentcode,List<LableBean.ResultEntity> list) {
			// Builds the same body as LabelFormBodyJson, but may replace parentcode with the codes
			// of selected entries whose type is 2. A null list throws inside the try, so the
			// method prints the error and returns null.
			String json = null;
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("userid", userid);
				jsonObject.put("type", type);
				//循环
				if(list.size()>0){
					//有选的疾病
					StringBuffer codes = new StringBuffer();
					// Collects the codes of type-2 entries, each followed by a comma. Example:
					// (type 2, "10"), (type 1, "20"), (type 2, "30") give "10,30,". The trailing
					// comma is kept.
					for(int i=0;i<list.size();i++){
						if(list.get(i).getType()==2){
							codes.append(list.get(i).getCode()).append(",");
						}
					}
					// If the list has entries but none of type 2, the buffer stays empty and the
					// caller's parentcode is used, just as for an empty list.
					if(codes.length()>0){
						//加入选择的疾病
						jsonObject.put("parentcode", codes.toString());
					}else{
						//还是加以前的标签
						jsonObject.put("parentcode", parentcode);
					}
				}else{
					//还是加以前的标签
					jsonObject.put("parentcode", parentcode);
				}
				
				json = jsonObject.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return json;
		}
/* 匿名 */
	public static String LabelFormBodyJson(int type, String parentcode) {
		// type is an int in this overload, so it is written as a JSON number. The user overload
		// above sends type as a quoted string.
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("type", type);
			jsonObject.put("parentcode", parentcode);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

		/**
		 * The two MyupdateInformationBodyJson overloads differ only in phone. With eight Strings,
		 * phone is sent. With seven it is not. Since every argument is a String, the argument
		 * count alone picks the version.
		 */
		public static String MyupdateInformationBodyJson(String userid,
				String username, String phone, String idcard,
				String addrprovince, String addrcity, String addrcountry,
				String address) {
			String json = null;
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("userid", userid);
				jsonObject.put("username", username);
				jsonObject.put("phone", phone);
				jsonObject.put("idcard", idcard);
				jsonObject.put("addrprovince", addrprovince);
				jsonObject.put("addrcountry", addrcountry);
				jsonObject.put("addrcity", addrcity);
				jsonObject.put("address", address);
				json = jsonObject.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return json;
		}
	
		public static String MyupdateInformationBodyJson(String userid,
				String username, String idcard,
				String addrprovince, String addrcity, String addrcountry,
				String address) {
			String json = null;
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("userid", userid);
				jsonObject.put("username", username);
				jsonObject.put("idcard", idcard);
				jsonObject.put("addrprovince", addrprovince);
				jsonObject.put("addrcountry", addrcountry);
				jsonObject.put("addrcity", addrcity);
				jsonObject.put("address", address);
				json = jsonObject.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return json;
		}
		// 我的页的我的预约
		public static String MyMyFormBodyJson(String targettype,

				int currentPageNo) {
			// The page size is always MyConst.PAGESIZE, so only targettype and the page number
			// vary between calls.
			String json = null;
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("targettype", targettype);
				jsonObject.put("pageSize", MyConst.PAGESIZE);
				jsonObject.put("currentPageNo", currentPageNo);
				json = jsonObject.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return json;
		}

	/**
	 * The parameters come in the order userid, pageSize, currentPageNo, the reverse of most
	 * builders here. Swapping the two ints at a call site still compiles but requests a different
	 * page.
	 */
	public static String FavorotesDoctorFormBodyJson(String userid, int pageSize, int currentPageNo) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userid", userid);
			jsonObject.put("pageSize", pageSize);
			jsonObject.put("currentPageNo", currentPageNo);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}


	/**
	 * Builds exactly the same three keys as DeleteFavorotesHospitalFormBodyJson and
	 * Collect_BodyJson. Only the caller's ftype value differs between them.
	 */
	public static String DeleteFavorotesDoctorFormBodyJson(String userid,
			String fid, String ftype) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userid", userid);
			jsonObject.put("fid", fid);
			jsonObject.put("ftype", ftype);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	public static String DeleteFavorotesHospitalFormBodyJson(String userid,
			String fid, String ftype) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userid", userid);
			jsonObject.put("fid", fid);
			jsonObject.put("ftype", ftype);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	/**
	 * Sends the page number without any pageSize. state and endtreat are strings passed through
	 * unchanged.
	 */
	public static String BookingOrderFormBodyJson(String userid,
			int currentPageNo, String state, String endtreat) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userid", userid);
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("state", state);
			jsonObject.put("endtreat", endtreat);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	// 取消预约
	public static String DeleteBookingOrderFormBodyJson(String userid,
			String orderid) {
		// deleteBookingOrderHistoryFormBodyJson below builds an identical userid/orderid body.
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userid", userid);
			jsonObject.put("orderid", orderid);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	public static String deleteBookingOrderHistoryFormBodyJson(String userid, String orderid) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userid", userid);
			jsonObject.put("orderid", orderid);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	/**
	 * 修改头像
	 */
	public static String UploadImageFormBodyJson(String userid, String id,
			String headimg) {
		// Puts id, userid and headimg as given. headimg is a String, and whatever text the caller
		// encoded in it is sent as-is.
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("id", id);
			jsonObject.put("userid", userid);
			jsonObject.put("headimg", headimg);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	/**
	 * The old and new passwords are put as plain string values next to userid. Nothing here
	 * compares them or checks their length.
	 */
	public static String UpdatePaswFormBodyJson(String userid, String oldpwd,
			String newpwd) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userid", userid);
			jsonObject.put("oldpwd", oldpwd);
			jsonObject.put("newpwd", newpwd);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	/**
	 * Sends the feedback text with the sender's phone and name. An empty message is still sent as
	 * "".
	 */
	public static String FeedBackFormBodyJson(String phone, String username,
			String message) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("phone", phone);
			jsonObject.put("username", username);
			jsonObject.put("message", message);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	/**
	 * verno and vertype are Strings, so a version number such as 12 goes out as "12".
	 */
	public static String Update_versionFormBodyJson(String verno, String vertype) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("verno", verno);
			jsonObject.put("vertype", vertype);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	/**
	 * orderday is put as given. The method neither formats nor checks the date, so the caller must
	 * supply it in the form its existing comment shows.
	 */
	public static String DoctorWOrkDateFromBodyJson( String id, String orderday) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("id", id);
			jsonObject.put("orderday", orderday);// 当前时间yy-mm-dd
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * Exactly one location key is sent. Example: addrcountryid null or "" sends cityid with the
	 * caller's city. addrcountryid "12" sends addrcountryid "12" and no cityid, even when cityid
	 * is non-empty.
	 */
	public static String BookIngHospitalkFormBodyJson(int pageSize,
			int currentPageNo,String addrcountryid,String cityid) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("pageSize", pageSize);
			jsonObject.put("currentPageNo", currentPageNo);
			if (TextUtils.isEmpty(addrcountryid)) {
				jsonObject.put("cityid",cityid);
			}else{
				jsonObject.put("addrcountryid", addrcountryid);
			}
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * The basic hospital-type query. Both hosptype and cityid are Strings and are sent without
	 * checks.
	 */
	public static String HospitalTypeFormBodyJson(int pageSize, int currentPageNo, String hosptype, String cityid) {

		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("pageSize", pageSize);
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("hosptype", hosptype);
			jsonObject.put("cityid", cityid);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	/**
	 * The location keys depend on flag and townFlag. Example with addrcountryid "7": flag "JK",
	 * townFlag "2" and cityid "" send "7" as addrtownid and no cityid. flag "JK" with townFlag
	 * null sends "7" as addrcountryid. Any other flag sends "7" under cityid and does not use the
	 * cityid argument.
	 */
	public static String HospitalTypeIncludeTodayFormBodyJson(int pageSize, int currentPageNo, int hosptype, String addrcountryid, String orderday, String flag, String townFlag, String cityid) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("pageSize", pageSize);
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("orderday", orderday);//当天日期year-month-day
			// hosptype 0 or below leaves the key out, so the list is not filtered by hospital
			// type.
			if (hosptype > 0) {
				jsonObject.put("hosptype", hosptype);
			}

			// Writing "JK".equals(flag) lets a null flag take the else branch instead of throwing.
			if ("JK".equals(flag)) {
				//发送区ID
				if (!TextUtils.isEmpty(cityid)) {
					jsonObject.put("cityid", cityid);
				}
				// "2".equals(townFlag) is null-tolerant in the same way. A null townFlag sends
				// addrcountryid.
				if ("2".equals(townFlag)) {
					jsonObject.put("addrtownid", addrcountryid);
				} else {
					jsonObject.put("addrcountryid", addrcountryid);
				}
				json = jsonObject.toString();
			} else {
				jsonObject.put("cityid", addrcountryid);
				json = jsonObject.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * The fifth argument picks the overload: an int selects this commonid version and a String
	 * selects the sympid version below. A literal null can match only the String version, because
	 * an int cannot be null.
	 */
	public static String HospitalTypeFormBodyJson(int pageSize, int currentPageNo, String hosptype, String cityid, int commonid) {
		
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("pageSize", pageSize);
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("hosptype", hosptype);
			jsonObject.put("cityid", cityid);
			jsonObject.put("commonid", commonid);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	/**
	 * Like the four-argument version, with sympid added. A null sympid makes this body identical
	 * to the four-argument one.
	 */
	public static String HospitalTypeFormBodyJson(int pageSize, int currentPageNo, String hosptype, String cityid, String sympid ) {
		
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("pageSize", pageSize);
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("hosptype", hosptype);
			jsonObject.put("cityid", cityid);
			jsonObject.put("sympid", sympid);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	/**
	 * flag 2 and accessflag 1 are fixed ints written as JSON numbers. Callers cannot override
	 * them.
	 */
	public static String HospitalTypeMedicalCardFormBodyJson(int pageSize, int currentPageNo, String hosptype, 
			String cityid) {
		
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("pageSize", pageSize);
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("hosptype", hosptype);
			jsonObject.put("cityid", cityid);
			jsonObject.put("flag", 2);
			jsonObject.put("accessflag", 1);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	// 医院id预约
	public static String BookIngHospitalkFormBodyJson_From_id(String id) {

		// Sends only the hospital id under the generic key id. BookIngDoctorFormBodyJson_From_id
		// and SearchDepartmentFormBodyJson_From_id produce the same shape.
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("id", id);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	// 健康主题
	
		public static String JkztFormBodyJson(int currentPageNo,
				int pageSize) {

			// A paging-only body. The page size is supplied by the caller.
			String json = null;
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("currentPageNo", currentPageNo);
				jsonObject.put("pageSize", pageSize);
				json = jsonObject.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return json;
		}
// 科室列表
	
	public static String SearchDepartmentFormBodyJson_From_id(String id) {

		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("id", id);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	
	// 选择科室医生
	public static String SearchDoctorFormBodyJson(int currentPageNo,
			int pageSize, String deptuid, String hospitaluid, String workdate,
			String doctorrankid,  String cityid, String orderday,
			String featureid) {

		// deptuid and featureid are left out when null or "". The other String keys drop out only
		// on null, so an empty workdate or cityid is still sent as "".
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("pageSize", pageSize);
			if (!TextUtils.isEmpty(deptuid)) {
				jsonObject.put("deptuid", deptuid);
			}
		
			jsonObject.put("hospitaluid", hospitaluid);
			jsonObject.put("workdate", workdate);
			jsonObject.put("doctorrankid", doctorrankid);
			jsonObject.put("cityid", cityid);
			jsonObject.put("orderday", orderday);
			//标签的id
			if (!TextUtils.isEmpty(featureid)) {
				jsonObject.put("featureid", featureid);
			}
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	
	// 医生json
	public static String BookIngDoctorFormBodyJson_From_id(String id) {

		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("id", id);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	
	//医生介绍
	
	public static String DoctorFormBodyJson(String mid,
			String id) {

		// Sends mid and id together. No paging keys are added.
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("mid", mid);
			jsonObject.put("id", id);
			
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * 点击调度获取医生
	 */
	public static String SearchDoctorFormBodyJson_From_Scheduling(int currentPageNo, int pageSize, String doctoruid, String deptuid) {

		// SearchDoctorFormBodyJson_From_Scheduling1_5 below builds an identical body from the same
		// four arguments.
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("pageSize", pageSize);
			jsonObject.put("doctoruid", doctoruid);
			jsonObject.put("deptuid", deptuid);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	public static String SearchDoctorFormBodyJson_From_Scheduling1_5(int currentPageNo, int pageSize, String doctoruid, String deptuid) {

		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("pageSize", pageSize);
			jsonObject.put("doctoruid", doctoruid);
			jsonObject.put("deptuid", deptuid);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	/**
	 * Booking_INformation builds the same single hospitaluid body.
	 */
	public static String SocialSecurityFormJson(String hospitaluid) {

		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("hospitaluid", hospitaluid);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	public static String BookingInfoBodyJson(String workdate, String doctoruid,
			String mainid, String deptuid, String flag) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			
			if ("2".equals(flag)) {
				//日期暂时放后面
			} else {
				
				jsonObject.put("workdate", workdate);
			}
			// workdate is put again here. Putting a key that already exists replaces its value, so
			// the body still holds one workdate entry.
			jsonObject.put("workdate", workdate);
			jsonObject.put("doctoruid", doctoruid);
			jsonObject.put("mainid", mainid);
			jsonObject.put("deptuid", deptuid);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	
	public static String BookingFormBodyJson(int workid, String commonpeopleid,String treattype, int resid, String accesstype,String mtype,String orderparam) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("workid", workid);
			jsonObject.put("commonpeopleid", commonpeopleid);
			jsonObject.put("treattype", treattype);
			// A resid of 0 becomes an empty string, so the body carries "resid":"" instead of 0.
			// Any other value goes out as a number, e.g. 15 gives "resid":15.
			jsonObject.put("resid", resid == 0 ? "" : resid);
			jsonObject.put("accesstype", accesstype);
			jsonObject.put("mtype", mtype);
			// orderparam is put as a String. Even when it holds JSON text, it is sent as one
			// quoted, escaped string, not as a nested object.
			jsonObject.put("orderparam", orderparam); // json 格式
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	/**
	 *搜索疾病
	 *
	 */

	public static String SearchDiseaseFormBodyJson(String people, String gender, String iscommon,
			int currentPageNo, String disname) {
		// The page size comes from MyConst.PAGESIZE. gender is a String here, unlike DISEASE where
		// gender is an int written as a number.
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("pageSize", MyConst.PAGESIZE);
			jsonObject.put("people", people);
			jsonObject.put("gender", gender);
			jsonObject.put("iscommon", iscommon);
			jsonObject.put("disname", disname);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	/**
	 * fletter has no explicit null check, but a null fletter is still dropped by put. The page
	 * size is fixed to MyConst.PAGESIZE.
	 */
	public static String SearchDiseaseNewFormBodyJson(int currentPageNo, String disname,String fletter) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("pageSize", MyConst.PAGESIZE);
			jsonObject.put("disname", disname);
			jsonObject.put("fletter", fletter);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
/**
 * parentid is a String here. SearchCommonDeptFormBodyJson sends the same key as an int.
 */
public static String SearchAreaFormBodyJson(String parentid) {
		
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("parentid", parentid);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
/**
 *从醫院到科室列表
 *
 */

public static String FromHospital_toDepart_FormBodyJson1_5(int currentPageNo, String hospitaluid,String orderday
		) {
	// This overload pair is chosen by the third argument. A String sends orderday and an int sends
	// commonid. Both fix pageSize to MyConst.PAGESIZE.
	String json = null;
	try {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("pageSize", MyConst.PAGESIZE);
		jsonObject.put("currentPageNo", currentPageNo);
		jsonObject.put("hospitaluid", hospitaluid);
		jsonObject.put("orderday", orderday);// 日期：格式为：year-month-day
		json = jsonObject.toString();
	} catch (Exception e) {
		e.printStackTrace();
	}
	return json;
}
public static String FromHospital_toDepart_FormBodyJson1_5(int currentPageNo, String hospitaluid,int commonid
		) {
	String json = null;
	try {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("pageSize", MyConst.PAGESIZE);
		jsonObject.put("currentPageNo", currentPageNo);
		jsonObject.put("hospitaluid", hospitaluid);
		jsonObject.put("commonid", commonid);
		json = jsonObject.toString();
	} catch (Exception e) {
		e.printStackTrace();
	}
	return json;
}
	
	/**
	 * 收藏
	 */
	public static String Collect_BodyJson(String userid, String fid, String ftype) {
		// Uses the same userid/fid/ftype keys as the two delete-favourite builders above.
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userid", userid);
			jsonObject.put("fid", fid);
			jsonObject.put("ftype", ftype);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	
	public static String Like_BodyJson(String id
			) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("id", id);
		

			
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	/**
	 * 搜索全部
	 */
	public static String Search_BodyJson(String selectname,int currentPageNo,int pageSize
			) {
		// type is fixed to the number 3. The page size comes from the caller.
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("selectname", selectname);
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("pageSize", pageSize);
			jsonObject.put("type", 3);
			
			
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * TimeFromBodyJson is overloaded: one String sends workuid alone, two Strings add workdate.
	 */
	public static String TimeFromBodyJson( String workuid) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("workuid", workuid);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	
	public static String TimeFromBodyJson( String workuid,String workdate) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("workuid", workuid);
			jsonObject.put("workdate", workdate);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * The argument named workuid is sent under the key doctoruid.
	 */
	public static String Scheduling_Date_FromBodyJson(String workuid) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("doctoruid", workuid);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	/**
	 * Both image parameters are Strings passed through unchanged.
	 */
	public static String AdvertFormBody(String imgtype, String imgsize) {

		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("imgtype", imgtype);
			jsonObject.put("imgsize", imgsize);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}
	/**
	 * position is fixed to the string "2". The other five keys come straight from the arguments.
	 */
	public static String AdvertServiceFormBody(String imgsize,String userid,
			String phonemodel, String system,String version) {

		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("imgsize", imgsize);
			jsonObject.put("userid", userid);
			jsonObject.put("position", "2");
			jsonObject.put("phonemodel", phonemodel);
			jsonObject.put("system", system);
			jsonObject.put("version",version);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}
	public static String Booking_INformation(String hospitaluid) {

		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("hospitaluid", hospitaluid);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}
	
	/**
	 * Only the order id is sent.
	 */
	public static String OrderInfo(String orderid){
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("orderid", orderid);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	
	//获取预约历史记录
	public static String BookinghistoryFormBodyJsons(String mainid , int currentPageNo) {
		// Sends the page number but no pageSize, which leaves the page size to the receiving side.
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("mainid", mainid);
			jsonObject.put("currentPageNo", currentPageNo);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	
	//心情共享删除预约
	public static String BookingNFormoSharedBodyJsons(String mainid , int currentPageNo,int pageSize) {
		// Same as the booking history body, with the caller's pageSize added.
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("mainid", mainid);
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("pageSize", pageSize);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * The userid argument is sent under the key mainid.
	 */
	public static String Remove_Common_Patient(int currentPageNo,int pageSize,String userid) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("pageSize", pageSize);
			jsonObject.put("mainid", userid);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	
	
		
	/**
	 * Both mainid and userid are Strings sent unchanged.
	 */
	public static String Common_Patient_Recovery(String mainid , String userid) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("mainid", mainid);
			jsonObject.put("userid", userid);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * The three VisitFormBody builders cover paging only, paging plus an int type, and a lone int
	 * id.
	 */
	public static String VisitFormBody( int currentPageNo,
			int pageSize) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("pageSize", pageSize);
			jsonObject.put("currentPageNo", currentPageNo);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}
	public static String VisitFormBody2( int currentPageNo,
			int pageSize,int type) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("pageSize", pageSize);
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("type", type);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}
	public static String VisitFormBody3(int id) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("id", id);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}
	/**
	 * Puts userid and the paging pair. The page size comes from the caller.
	 */
	public static String AfterAdvisoryFormBody(String userid,
			int currentPageNo, int pageSize) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userid", userid);
			jsonObject.put("pageSize", pageSize);
			jsonObject.put("currentPageNo", currentPageNo);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}
	/**
	 * Unlike the list above, the page size here is fixed to MyConst.PAGESIZE.
	 */
	public static String AfterAdvisoryItemFormBody(String mainid, String doctoruid,
			int currentPageNo) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("doctoruid", doctoruid);
			jsonObject.put("mainid", mainid);
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("pageSize", MyConst.PAGESIZE);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}
	/**
	 *留言
	 */
	public static String LeaveMsgFormBody(String orderid,
			int currentPageNo) {
		// type is fixed to the number 1. LeaveMsgAddFormBody below fixes the same type when adding
		// a message.
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("orderid", orderid);
			jsonObject.put("type", 1);
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("pageSize", MyConst.PAGESIZE);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}
	
	public static String LeaveMsgAddFormBody(String content,
			String orderid, String username) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("content", content);
			jsonObject.put("orderid", orderid);
			jsonObject.put("type", 1);
			jsonObject.put("username", username);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}
	//获取信息
	public static String MessagerFormBody(String phone,int pageSize,int currentPageNo) {
		// Keyed by phone rather than userid. The paging values come from the caller.
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("phone", phone);
			jsonObject.put("pageSize", pageSize);
			jsonObject.put("currentPageNo", currentPageNo);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	
	//获取动态
		public static String DynamicFormBody(int currentPageNo,int pageSize ,String type) {
			// type is a String here, so it is sent quoted.
			String json = null;
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("pageSize", pageSize);
				jsonObject.put("currentPageNo", currentPageNo);
				jsonObject.put("type", type);
				json = jsonObject.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return json;
		}

	// 退出登陆
	public static String Quit(String userid) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userid", userid);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}
	
	/**
	 * ifgetmsg is an int and is written as a JSON number.
	 */
	public static String pushFormBody(String userid ,int ifgetmsg) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userid", userid);
			jsonObject.put("ifgetmsg", ifgetmsg);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	/**
	 * 删除常用联系人
	 */
	public static String DelPersonFormBody(String userid ,String doctoruid) {
		// The body carries userid and doctoruid, and nothing else.
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userid", userid);
			jsonObject.put("doctoruid", doctoruid);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * 上传描述信息
	 */
	public static String ConditionDescriptionFormBody(String orderid ,String illnessdesc) {
		// illnessdesc is sent as given. Line breaks or quotes in it are escaped by toString().
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("orderid", orderid);
			jsonObject.put("illnessdesc", illnessdesc);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	
	//微信、支付宝获取支付信息
	
	public static String payOrderDetailFormBody(String userid, String scantext) {
		// Sends the user with the scanned text as one string field.
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userid", userid);
			jsonObject.put("scantext", scantext);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	//微信、支付宝获取支付信息
	
	public static String payOrderDetailFormBody2(String orderuno, String thirdpaycode, String clientip, String userid) {
		// The four values are passed through. clientip is whatever the caller supplies.
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userid", userid);
			jsonObject.put("orderuno", orderuno);
			jsonObject.put("clientip", clientip);
			jsonObject.put("thirdpaycode", thirdpaycode);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	//去授权
	
	public static String payOrderDetailFormBody3(String userid, String isauthorize) {
		// isauthorize is a String, so its value is sent quoted.
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userid", userid);
			jsonObject.put("isauthorize", isauthorize);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}


	
	//我的检验
		public static String My_InspectionFormJson(String userid,int currentPageNo) {
			// My_InspectionFormJson is overloaded: userid plus a page number requests a list page
			// sized by MyConst.PAGESIZE, and a single String sends just an id.
			String json = null;
			try{
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("userid",userid);
				jsonObject.put("currentPageNo",currentPageNo);
				jsonObject.put("pageSize",MyConst.PAGESIZE);
				json = jsonObject.toString();
			}catch (Exception e){
				e.printStackTrace();
			}
			return json;
		}


	public static String My_InspectionFormJson(String id) {
		String json = null;
		try{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("id",id);
			json = jsonObject.toString();
		}catch (Exception e){
			e.printStackTrace();
		}
		return json;
	}
	
	/** 绑定院内就诊人 */
	public static String  BinDingFromJson(String mainid,String adnumber,String code){

		// Sends mainid with adnumber and code, all as strings.
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("mainid", mainid);
			jsonObject.put("adnumber", adnumber);
			jsonObject.put("code", code);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return json;
	}
	
	/**
	 * Unlike the notice and inspection lists below, the page size here comes from the caller.
	 */
	public static String  Hospital_dep(String hospitaluid,String deptuid,int currentPageNo,int pageSize){
		
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("hospitaluid", hospitaluid);
			jsonObject.put("deptuid", deptuid);
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("pageSize", pageSize);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return json;
	}

	/**
	 * 获取入院单
	 */
	public static String  AdmissonForJson(String hospitaluid){

		// type is fixed to the number 2. Hospital_hos below fixes it to 1 for its list.
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("hospitaluid", hospitaluid);
			jsonObject.put("type", 2);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}
	public static String  Hospital_hos(String hospitaluid,int currentPageNo,int pageSize){
		
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("hospitaluid", hospitaluid);
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("type", 1);
			
			jsonObject.put("pageSize", pageSize);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return json;
	}
	/**
	 * Only the item id is sent.
	 */
	public static String  Hospital_hos_item(String id){
		
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			
			jsonObject.put("id", id);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return json;
	}
	/**
	 * 公告
	 */
	public static String CHeckNoticeFormJson(String hospitaluid,String deptuid,int currentPageNo) {
		// CHeckNoticeItemFormJson below takes the id as an int, so it is written as a number.
		String json = null;
		try{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("hospitaluid",hospitaluid);
			jsonObject.put("deptuid",deptuid);
			jsonObject.put("currentPageNo",currentPageNo);
			jsonObject.put("pageSize",MyConst.PAGESIZE);
			json = jsonObject.toString();
		}catch (Exception e){
			e.printStackTrace();
		}
		return json;
	}
	public static String CHeckNoticeItemFormJson(int id) {
		String json = null;
		try{
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("id",id);
			json = jsonObject.toString();
		}catch (Exception e){
			e.printStackTrace();
		}
		return json;

	}
	
	/**
	 * 获取检验单
	 */
	public static String InspectionFormJson(String hospitaluid,String deptuid,int currentPageNo){
		
		// Uses the same hospitaluid/deptuid/paging shape as the notice list above.
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("hospitaluid", hospitaluid);
			jsonObject.put("deptuid", deptuid);
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("pageSize", MyConst.PAGESIZE);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return json;
	}
	
	public static String PatientInfoFormJson(String mainid) {
		
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("mainid", mainid);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return json;
	}
	/**
	 * pid is an int here, while ListingFeesFormJson sends pid as a String.
	 */
	public static String UnBangDingFormJson(String mainid, int pid) {
		
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("mainid", mainid);
			jsonObject.put("pid", pid);
		
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return json;
	}
	
	/**
	 * 检验报告
	 */
	public static String  InspectionReportFormJson(String adnumber,String deptuid,int currentPageNo){

		// The patient is identified by adnumber instead of mainid.
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("adnumber", adnumber);
			jsonObject.put("deptuid", deptuid);
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("pageSize", MyConst.PAGESIZE);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}
	public static String  InspectionReportItemFormJson(int id){

		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("id", id);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}
	public static String  ListingFeesFormJson(String pid){

		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("pid", pid);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

	/**
	 * cdate is put as given, without formatting.
	 */
	public static String  ListingFeesInfoFormJson(String pid,String cdate){

		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("pid", pid);
			jsonObject.put("cdate", cdate);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}

	/**
	 * pageSize is fixed at 1000. The one-argument overload below sends pid alone, with no paging
	 * keys at all.
	 */
	public static String  ListingFeesChildFormJson(String pid,int currentPageNo){

		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("pid", pid);
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("pageSize", 1000);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}


	public static String  ListingFeesChildFormJson(String pid){

		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("pid", pid);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return json;
	}
	/**
	 *健康宣传册
	 */
	public static String HealthPromotionFormJson(String hospitaluid, String phone, String pid, int currentPageNo, int edutype){
		// edutype is an int and is written as a number. The page size comes from MyConst.PAGESIZE.
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("pid", pid);
			jsonObject.put("hospitaluid", hospitaluid);
			jsonObject.put("phone", phone);
			jsonObject.put("edutype", edutype);
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("pageSize", MyConst.PAGESIZE);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * This overload takes five Strings and an int and sends doctoruid. The next one takes six
	 * Strings and an int and sends sexlabel and hospitaluid instead.
	 */
	public static String DoctorsDynamicformJson(String userid,String doctoruid,String peoplelabel,String deptlabel,String dislabel,int currentPageNo){
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userid", userid);
			jsonObject.put("doctoruid", doctoruid);
			jsonObject.put("peoplelabel", peoplelabel);
			jsonObject.put("deptlabel", deptlabel);
            jsonObject.put("dislabel", dislabel);
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("pageSize", MyConst.PAGESIZE);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * 医院动态上半部分
	 */
	public static String DoctorsDynamicformJson(String userid,String sexlabel,String peoplelabel,String hospitaluid,String deptlabel,String dislabel,int currentPageNo){
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userid", userid);
			jsonObject.put("peoplelabel", peoplelabel);
			jsonObject.put("deptlabel", deptlabel);
			jsonObject.put("dislabel", dislabel);
			jsonObject.put("hospitaluid", hospitaluid);
			jsonObject.put("sexlabel", sexlabel);

			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("pageSize", MyConst.PAGESIZE);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	/**
	 * userid and id are sent together, both as strings.
	 */
	public static String DoctorsDynamicGreatformJson(String userid,String id) {
		
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userid", userid);
			jsonObject.put("id", id);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return json;
	}
	
	/**
	 * hosptype is a String here and is sent quoted.
	 */
	public static String ZzDepformJson(String sympid,String hosptype,String cityid,int currentPageNo,String hospitaluid) {
		
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("sympid", sympid);
			jsonObject.put("hosptype", hosptype);
			jsonObject.put("cityid", cityid);
			jsonObject.put("hospitaluid", hospitaluid);
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("pageSize", MyConst.PAGESIZE);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	
	/**
	 * A non-empty list replaces the four label strings with codes built from it. The peoplelabel,
	 * deptlabel, dislabel and sexLabel arguments are used only when the list is empty. hospitaluid
	 * always comes from its argument.
	 */
	public static String DoctorsDynamicformJson3(String peoplelabel,String deptlabel,String dislabel,String hospitaluid,String sexLabel,int currentPageNo,List<LableBean.ResultEntity> list){
		String json = null;
		try {
			
			// A null list throws here, so the method prints the error and returns null.
			if(list.size()>0){
				StringBuffer peopleCodes =new StringBuffer();
				StringBuffer deptCodes =new StringBuffer();
				StringBuffer disCodes =new StringBuffer();
				StringBuffer hospitalCodes =new StringBuffer();//医院不进行。。
				StringBuffer sexCodes =new StringBuffer();
				
				// Each entry is routed by getType(): 1 to people, 2 to dept, 3 to dis, 4 to sex.
				// Any other type is skipped. Example: (1,"a"), (3,"b"), (3,"c") give peoplelabel
				// "a,", dislabel "b,c," and empty deptlabel and sexlabel.
				for(int i=0;i<list.size();i++){
					
					if(list.get(i).getType()==1){
						peopleCodes.append(list.get(i).getCode()).append(",");
					}
					
					if(list.get(i).getType()==2){
						deptCodes.append(list.get(i).getCode()).append(",");
					}
					if(list.get(i).getType()==3){
						disCodes.append(list.get(i).getCode()).append(",");
					}
					if(list.get(i).getType()==4){
						sexCodes.append(list.get(i).getCode()).append(",");
					}

				}
				JSONObject jsonObject = new JSONObject();
				// The buffers themselves are put, not strings, and their text is read when
				// toString() runs below. Any non-empty label ends with a comma.
				jsonObject.put("peoplelabel", peopleCodes);
				jsonObject.put("deptlabel", deptCodes);
				jsonObject.put("dislabel", disCodes);
				jsonObject.put("hospitaluid", hospitaluid);
				jsonObject.put("sexlabel", sexCodes);
				jsonObject.put("currentPageNo", currentPageNo);
				jsonObject.put("pageSize", MyConst.PAGESIZE);
				json = jsonObject.toString();
			}else{
				//之前的
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("peoplelabel", peoplelabel);
				jsonObject.put("deptlabel", deptlabel);
				jsonObject.put("dislabel", dislabel);
				jsonObject.put("hospitaluid", hospitaluid);
				jsonObject.put("sexlabel", sexLabel);
				jsonObject.put("currentPageNo", currentPageNo);
				jsonObject.put("pageSize", MyConst.PAGESIZE);
				json = jsonObject.toString();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	//获取二级动态标签  意见型标签
			public static String NewDynamicTyleBodyJson(int type, String parentcode) {
				// type is an int here and is written as a number.
				String json = null;
				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("type", type);
					jsonObject.put("parentcode", parentcode);
					
					json = jsonObject.toString();
				} catch (Exception e) {
					e.printStackTrace();
				}
				return json;
			}
			
			//获取某一条动态信息
			public static String NewDynamicDEtailBodyJson(String id, String userid) {
				String json = null;
				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("id", id);
					jsonObject.put("userid", userid);
					json = jsonObject.toString();
				} catch (Exception e) {
					e.printStackTrace();
				}
				return json;
			}

	//查询mainid查询预约历史
	public static String searchBookingHistory(String mainid) {
		// Sends only mainid.
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("mainid", mainid);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	//获取个人信息
	public static String searchInfo(String userid) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userid", userid);

			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	//删除消息
	public static String deleteMsg(String id) {
		// Only the message id is sent.
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("id", id);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
		/**
		 * 查询推荐医生
		 */
		public static String queryRecommendDoctorFormBody(String disid, String hosptype, String doctorrankid, String cityid, int currentPageNo){
			// The page size is fixed to MyConst.PAGESIZE. All four filters are Strings, and a null
			// one is dropped.
			String json = null;
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("disid", disid);
				jsonObject.put("hosptype", hosptype);
				jsonObject.put("doctorrankid", doctorrankid);
				jsonObject.put("cityid", cityid);
				jsonObject.put("pageSize", MyConst.PAGESIZE);
				jsonObject.put("currentPageNo",  currentPageNo);
				json = jsonObject.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return json;
		}
		
		//查询疾病的详情
		public static String queryDiseaseDetailFormBodyJson(String disid) {
			String json = null;
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("disid", disid);
				json = jsonObject.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return json;
		}
		
		//申请绑定医保卡
		public static String applyAndBindMedicalcardFormBodyJson(String mainid, String username, String idcard,
				String phone, String hospitaluid,String birthdate,String address) {
			// The seven fields are passed through unchanged. birthdate is not formatted here.
			String json = null;
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("mainid", mainid);
				jsonObject.put("username", username);
				jsonObject.put("idcard", idcard);
				jsonObject.put("phone", phone);
				jsonObject.put("hospitaluid", hospitaluid);
				jsonObject.put("birthdate", birthdate);
				jsonObject.put("address", address);
				json = jsonObject.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return json;
		}
		
		//医生能否查看历史记录结束治疗
		public static String doctorEndTreat(int currentPageNo,int pageSize) {
			// A paging-only body with no user key.
			String json = null;
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("pageSize", pageSize);
				jsonObject.put("currentPageNo", currentPageNo);
				json = jsonObject.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return json;
		}

		public static String CheckReportFormBody(String id){
			String json = null;
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("id", id);
				json = jsonObject.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return json;
		}
	/**
	 * parentid is an int here and is written as a number.
	 */
	public static String SearchCommonDeptFormBodyJson(int parentid) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("parentid", parentid);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	/**
	 * type and targettype are Strings, so both are sent quoted.
	 */
	public static String ShareInsertFormBodyJson(String id, String type,
                                                 String targettype, String userid) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("id", id);
			jsonObject.put("type", type);
			jsonObject.put("targettype", targettype);
			jsonObject.put("userid", userid);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	public static String queryZoneListFormBodyJson(int currentPageNo, int pageSize) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("pageSize", pageSize);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	public static String queryDetailFormBodyJson(String id) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("id", id);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	/**
	 * zoneInteractionListBodyJson is overloaded: one String before the two ints sends only zoneid,
	 * and two Strings add userid.
	 */
	public static String zoneInteractionListBodyJson(String zoneid, String userid, int currentPageNo, int pageSize) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("zoneid", zoneid);
			jsonObject.put("userid", userid);
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("pageSize", pageSize);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	public static String zoneInteractionListBodyJson(String zoneid, int currentPageNo, int pageSize) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("zoneid", zoneid);
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("pageSize", pageSize);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	/**
	 * Pages through the entries keyed by mid.
	 */
	public static String zoneInteractionAnswerBodyJson(String mid, int currentPageNo, int pageSize) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("mid", mid);
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("pageSize", pageSize);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	/**
	 * The seven Strings are put unchanged. Example: parentid null drops that key, while "" is
	 * still sent as an empty string.
	 */
	public static String quesZoneInteractionBodyJson(String userid, String zoneid, String mid, String parentid, String username, String content, String tousername) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userid", userid);
			jsonObject.put("zoneid", zoneid);
			jsonObject.put("mid", mid);
			jsonObject.put("parentid", parentid);
			jsonObject.put("username", username);
			jsonObject.put("content", content);
			jsonObject.put("tousername", tousername);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	/**
	 * imgurl is a single String. Any list of images must already be joined by the caller.
	 */
	public static String newProblemBodyJson(String userid, String username, String content, String zoneid, String imgurl) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userid", userid);
			jsonObject.put("username", username);
			jsonObject.put("content", content);
			jsonObject.put("zoneid", zoneid);
			jsonObject.put("imgurl", imgurl);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	public static String getKnowadgeBodyJson(String id) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("id", id);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	/**
	 * typeid is a String and is sent quoted.
	 */
	public static String getTsksListFormBodyJson(int pageSize, int currentPageNo, String typeid) {
		
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("pageSize", pageSize);
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("typeid", typeid);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	public static String getTsksDetailFormBodyJson(String deptuid) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("deptuid", deptuid);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	/**
	 * The page size comes from the caller, unlike the DoctorsDynamicformJson builders, which use
	 * MyConst.PAGESIZE.
	 */
	public static String deptDynamicformJson(String userid, String sexlabel, String peoplelabel, String hospitaluid, String deptlabel, String dislabel, String deptuid, int currentPageNo, int pageSize) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userid", userid);
			jsonObject.put("sexlabel", sexlabel);
			jsonObject.put("peoplelabel", peoplelabel);
			jsonObject.put("hospitaluid", hospitaluid);
			jsonObject.put("deptlabel", deptlabel);
			jsonObject.put("dislabel", dislabel);
			jsonObject.put("deptuid", deptuid);

			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("pageSize", pageSize);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	public static String getTsksJbzqActivityListFormBodyJson(int pageSize, int currentPageNo, String zoneid) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("pageSize", pageSize);
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("zoneid", zoneid);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	public static String getTsksJbzqActivityDetailFormBodyJson(String id) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("id", id);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	/**
	 * fid and userid are sent as strings.
	 */
	public static String upZoneInteraction(String fid, String userid) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("fid", fid);
			jsonObject.put("userid", userid);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Always sends the area id as addrcountryid. The overload below can switch it to addrtownid
	 * and add coordinates.
	 */
	public static String HospitalTypeSearchFormBodyJson(int pageSize, int currentPageNo, String hosptype,
                                                        String addrcountryid, String hospitalname) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("pageSize", pageSize);
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("hosptype", hosptype);
			jsonObject.put("addrcountryid", addrcountryid);
			jsonObject.put("hospitalname", hospitalname);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	/**
	 * townFlag "2" moves the area id to addrtownid. Each coordinate equal to 0 is left out.
	 * Example: longitude 120.1 with latitude 0 sends only longitude. A NaN or infinite coordinate
	 * makes put throw, so the method returns null.
	 */
	public static String HospitalTypeSearchFormBodyJson(int pageSize, int currentPageNo, String hosptype,
                                                        String addrcountryid, String hospitalname, double longitude, double latitude, String townFlag) {
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("pageSize", pageSize);
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("hosptype", hosptype);
			if ("2".equals(townFlag)) {
				jsonObject.put("addrtownid", addrcountryid);
			} else {
				jsonObject.put("addrcountryid", addrcountryid);
			}
			jsonObject.put("hospitalname", hospitalname);
			// The comparison is exact, so 0.0 and -0.0 are both skipped while any non-zero value,
			// however small, is sent.
			if (longitude != 0) {
				jsonObject.put("longitude", longitude);
			}
			if (latitude != 0) {
				jsonObject.put("latitude", latitude);
			}
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
	/**
	 * 新增常用联系人
	 */
	public static String AddCommonFormBodyJson(String username, String phone,
                                               String idcard, String mainid, String unused, String addrprovince, String addrcity,
                                               String addrcountry, String address, String isdefault,String ptype,String usersex,String birthdate,String userelation) {
		// Differs from the twelve-argument overload: address comes from the caller instead of a
		// fixed space, and userelation is added.
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("username", username);
			jsonObject.put("phone", phone);
			jsonObject.put("idcard", idcard);
			jsonObject.put("address", address);
			jsonObject.put("mainid", mainid);
			jsonObject.put("addrprovince", addrprovince);
			jsonObject.put("addrcity", addrcity);
			jsonObject.put("addrcountry", addrcountry);
			jsonObject.put("isdefault", isdefault);
			jsonObject.put("ptype", ptype);
			jsonObject.put("usersex", usersex);
			jsonObject.put("birthdate", birthdate);
			jsonObject.put("userelation", userelation);
			
		
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}


	/**
	 * 附近医院：按名称搜索，分页
	 */
	public static String HospitalTypeFuJinFormBodyJson(int pageSize, int currentPageNo, String hospitalname) {
		// Searches by name alone, with no area or type keys.
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("pageSize", pageSize);
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("hospitalname", hospitalname);
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * 医生特色技能列表：分页，fletter 为首字母筛选（null 不筛选）
	 */
	public static String questTese(int currentPageNo, int pageSize, String fletter) {
		// Only null leaves fletter out. An empty string is not null, so it is sent as "".
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("pageSize", pageSize);
			if (fletter != null) {
				jsonObject.put("fletter", fletter);
			}
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * 医生专长字典：fletter 为首字母筛选（null 不筛选）
	 */
	public static String questZhuanChang(String fletter) {
		// A null fletter produces the empty object {}.
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			if (fletter != null) {
				jsonObject.put("fletter", fletter);
			}
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * 家庭医生机构（医院）列表：按医院类型、地区筛选，可按名称搜索
	 */
	public static String searchFamilyDoctorHospitalFormBodyJson(int pageSize, int currentPageNo, String hosptype, String addrcountryid, String hospitalname) {
		// hospitalname is checked for null explicitly. hosptype and addrcountryid have no check,
		// but a null for either is still dropped by put.
		String json = null;
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("pageSize", pageSize);
			jsonObject.put("currentPageNo", currentPageNo);
			jsonObject.put("hosptype", hosptype);
			jsonObject.put("addrcountryid", addrcountryid);
			if (hospitalname != null) {
				jsonObject.put("hospitalname", hospitalname);
			}
			json = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
}
