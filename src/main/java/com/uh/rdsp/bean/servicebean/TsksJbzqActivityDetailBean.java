/*
 * Models a JSON response for an activity detail, which Gson fills through the SerializedName keys.
 * The wrapper carries the status strings err_code, code and msg, plus a nested ResultEntity
 * holding the activity's text, dates, people and images.
 */
package com.uh.rdsp.bean.servicebean;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * Lombok generates the no-args and all-args constructors, accessors, equals, hashCode and
 * toString. Gson can build an instance through the no-args constructor.
 */
@AllArgsConstructor
@Data
@NoArgsConstructor
@ToString
public class TsksJbzqActivityDetailBean {

    @SerializedName("result")
    private ResultEntity result;

    /**
     * The JSON key err_code differs from the field name. Renaming the field is harmless, but
     * changing the annotation value stops this field from being filled.
     */
    @SerializedName("err_code")
    private String errCode;
    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;

    /**
     * Lombok does not generate a method that already exists under the same name, so these
     * hand-written setters and the getters below replace the generated ones.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }


    /**
     * The class is static so that it can be built without an outer instance.
     */
    @AllArgsConstructor
    @Data
    @NoArgsConstructor
    @ToString
    public static class ResultEntity {
        /**
         * Every field, including dates, ids and state, is a String. Values are kept exactly as the
         * JSON sends them, and callers must parse them.
         */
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

    public ResultEntity getResult() {
        return result;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }


}
