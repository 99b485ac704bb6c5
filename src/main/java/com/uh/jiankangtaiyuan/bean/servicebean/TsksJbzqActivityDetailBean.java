/*
 * Maps an activity detail response: Gson fills the four top-level fields and the eighteen string
 * fields of ResultEntity from the JSON keys given in each @SerializedName. Lombok writes the
 * getters, setters, equals, hashCode, toString and both constructors at compile time, so none
 * appear in the source.
 */
package com.uh.jiankangtaiyuan.bean.servicebean;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class TsksJbzqActivityDetailBean {

    @SerializedName("result")
    private ResultEntity result;
    @SerializedName("err_code")
    private String errCode;
    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;


    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    @ToString
    public static class ResultEntity {
        @SerializedName("content")
        private String content;
        @SerializedName("createdate")
        private String createdate;
        @SerializedName("deldoctoruid")
        private String deldoctoruid;
        @SerializedName("deptname")
        private String deptname;
        @SerializedName("doctorname")
        private String doctorname;
        @SerializedName("doctoruid")
        private String doctoruid;
        /**
         * Dates and state stay as raw strings, and Gson does no date parsing here, so any format
         * check or comparison is left to the code reading these fields.
         */
        @SerializedName("enddate")
        private String enddate;
        @SerializedName("hospitalname")
        private String hospitalname;
        @SerializedName("id")
        private String id;
        @SerializedName("imgurl")
        private String imgurl;
        @SerializedName("lastdate")
        private String lastdate;
        @SerializedName("pictureurl")
        private String pictureurl;
        @SerializedName("startdate")
        private String startdate;
        @SerializedName("state")
        private String state;
        @SerializedName("subtitle")
        private String subtitle;
        @SerializedName("title")
        private String title;
        @SerializedName("updoctoruid")
        private String updoctoruid;
        @SerializedName("zoneid")
        private String zoneid;
    }
}
