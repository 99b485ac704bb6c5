/*
 * Holds the JSON response for one family member's detail record, which Gson maps field by field
 * through the SerializedName keys. The outer bean carries the status values and message, and the
 * nested ResultBean carries the member data. Lombok generates the accessors, equals, hashCode,
 * toString and both constructors. Gson can use the no-argument constructor, so keys missing from
 * the JSON keep Java defaults. Both classes implement Serializable, so the whole object graph can
 * be Java-serialized.
 */
package com.uh.jiankangtaiyuan.bean.homebean.familydoctorbean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 描述: 就诊人之查看详情实体类
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class FamilyMemberDetailBean implements Serializable {

    /**
     * Stays null when the response has no "result" key or sends null for it, so read it only after
     * a null check.
     */
    @SerializedName("result")
    private ResultBean result;
    /**
     * When the key is absent, Gson leaves this int at 0, as it does for code.
     */
    @SerializedName("err_code")
    private int errCode;
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    @ToString
    public static class ResultBean implements Serializable {
        /**
         * addrcity : 市（区域）
         * address : 详细地址
         * addrprovince : 省（直辖市）
         * mailaddress : 医保号
         * hospitalname : 医院名称
         */

        @SerializedName("addrcity")
        private String addrcity;
        @SerializedName("addrcountry")
        private String addrcountry;
        @SerializedName("address")
        private String address;
        @SerializedName("addrprovince")
        private String addrprovince;
        @SerializedName("age")
        private int age;
        @SerializedName("birthdate")
        private String birthdate;
        /**
         * Declared as Object, so Gson picks the runtime type from the JSON value: a map for an
         * object, a Double for a number, a String or a list.
         */
        @SerializedName("blackdate")
        private Object blackdate;
        @SerializedName("createdate")
        private String createdate;
        @SerializedName("head")
        private String head;
        /**
         * Typed as Object like blackdate, so callers must check the runtime type before casting.
         */
        @SerializedName("headerEntity")
        private Object headerEntity;
        @SerializedName("id")
        private int id;
        @SerializedName("idcard")
        private String idcard;
        /**
         * Stays 0 when the key is missing or null, so a missing key cannot be told apart from a
         * sent 0.
         */
        @SerializedName("isdefault")
        private int isdefault;
        @SerializedName("isdelete")
        private int isdelete;
        @SerializedName("lastdate")
        private String lastdate;
        @SerializedName("mailaddress")
        private String mailaddress;
        @SerializedName("mainid")
        private String mainid;
        @SerializedName("medicaretype")
        private int medicaretype;
        @SerializedName("operator")
        private String operator;
        @SerializedName("operators")
        private int operators;
        @SerializedName("patienttype")
        private int patienttype;
        @SerializedName("phone")
        private String phone;
        @SerializedName("ptype")
        private String ptype;
        @SerializedName("pullblack")
        private int pullblack;
        @SerializedName("ssn")
        private String ssn;
        @SerializedName("userelation")
        private String userelation;
        @SerializedName("userid")
        private String userid;
        @SerializedName("username")
        private String username;
        @SerializedName("usersex")
        private String usersex;
        @SerializedName("hospitalname")
        private String hospitalname;    //医院名称
    }
}
