/*
 * Holds the parsed form of a paged family-member list response, mapped by Gson through the
 * @SerializedName keys rather than the Java field names. The outer object carries the status
 * fields and a count, the nested page object carries the paging numbers, and its list holds one
 * record per member. Lombok generates the getters, setters, both constructors, toString, equals
 * and hashCode for each class. All three classes are Serializable, so an instance can be passed
 * whole through Java serialization.
 */
package com.uh.jiankangtaiyuan.bean.homebean.familydoctorbean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * 描述：家庭成员
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
@Getter
@Setter
public class FamilyMemberBean implements Serializable{

    /**
     * Gson leaves this null when the response has no "result" key, so callers must check it before
     * reading the page.
     */
    @SerializedName("result")
    private ResultBeanX result;
    /**
     * Missing numeric keys leave these primitives at 0, which cannot be told apart from a 0 sent
     * by the server.
     */
    @SerializedName("err_code")
    private int errCode;
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("allnum")
    private int allnum;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    @ToString
    @Getter
    @Setter
    public static class ResultBeanX implements Serializable{

        @SerializedName("currentPageNo")
        private int currentPageNo;
        @SerializedName("pageSize")
        private int pageSize;
        @SerializedName("totalCount")
        private int totalCount;
        @SerializedName("totalPageCount")
        private int totalPageCount;
        /**
         * This inner list shares the JSON key "result" with the outer field, which is allowed
         * because each key only has to be unique within its own class. It is null when the key is
         * absent.
         */
        @SerializedName("result")
        private List<ResultBean> result;

        @Data
        @NoArgsConstructor
        @AllArgsConstructor
        @ToString
        @Getter
        @Setter
        public static class ResultBean implements Serializable{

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
             * Gson fills Object fields with generic types, such as a map for JSON objects, Double
             * for numbers or String, so readers must check the runtime type before casting.
             */
            @SerializedName("blackdate")
            private Object blackdate;
            @SerializedName("createdate")
            private String createdate;
            @SerializedName("head")
            private String head;
            @SerializedName("headerEntity")
            private Object headerEntity;
            @SerializedName("id")
            private int id;
            @SerializedName("idcard")
            private String idcard;
            /**
             * These flags are mapped to int, so a JSON true or false in these keys makes Gson fail
             * the whole parse.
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
            /**
             * The generated toString includes ssn, idcard and phone, so logging an instance prints
             * these personal identifiers.
             */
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
            private String hospitalname;
        }
    }
}
