/*
 * Holds a doctor profile response parsed by Gson: a status code and message, plus a result object
 * with the doctor's name, hospital, skills, picture, type, introduction, keyword and price, all as
 * strings. Lombok generates the accessors, equals, hashCode, toString and both constructors, so
 * the classes carry no hand-written logic.
 */
package com.uh.rdsp.bean.jkty;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 医生简介
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class DoctorServiceBean  {

    /**
     * Status code from the response; stays 0 when the key is absent from the JSON.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    /**
     * Read from the JSON key "result". The initializer keeps it non-null when that key is absent,
     * but an explicit null overwrites it.
     */
    public ResultBean result = new ResultBean();

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    @ToString
    public static class ResultBean implements Serializable{

        @SerializedName("doctorname")
        private String doctorname;
        @SerializedName("hospitalname")
        private String hospitalname;
        @SerializedName("skill")
        private String skill;
        @SerializedName("skillname")
        private String skillname;
        @SerializedName("pictureurl")
        private String pictureurl;
        @SerializedName("ptype")
        private String ptype;
        @SerializedName("introduction")
        private String introduction;
        @SerializedName("keyword")
        private String keyword;
        /**
         * The price is kept as text, so any arithmetic on it needs its own parsing.
         */
        @SerializedName("price")
        private String price;

        /**
         * 专家顾问
         */
        @Data
        public static class ExpertListBean implements Serializable {
            /**
             * These fields have no SerializedName, so under Gson's default naming they match JSON
             * keys spelled exactly as the field names.
             */
            private String doctorname;
            private String hospitalname;
            private String deptname;
            private String doctorrank;
            private String pictureurl;
        }

        /**
         * 团队成员
         */
        @Data
        public static class MemberListBean implements Serializable {
            /**
             * A subset of the expert entry's fields, without hospital and department, also matched
             * to JSON keys by field name.
             */
            private String doctorname;
            private String doctorrank;
            private String pictureurl;
        }
    }
}
