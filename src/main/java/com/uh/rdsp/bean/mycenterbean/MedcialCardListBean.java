/*
 * Models the medical-card list response, holding code, msg and a list of ResultBean entries whose
 * JSON keys are fixed by SerializedName.
 */
package com.uh.rdsp.bean.mycenterbean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 类简述：医疗卡列表
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class MedcialCardListBean {
    /**
     * SerializedName pins each key, so renaming a field does not change which JSON key fills it.
     */
    @SerializedName("code")
    private String code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("result")
    private List<ResultBean> result;
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    @ToString
    public static class ResultBean implements Serializable {
        @SerializedName("phone")
        private String phone;
        @SerializedName("username")
        private String username;
        @SerializedName("userid")
        private String userid;
        @SerializedName("createdate")
        private String createdate;
        @SerializedName("mainid")
        private String mainid;
        /**
         * An int, so a missing key leaves 0, not null.
         */
        @SerializedName("cstate")
        private int cstate;
        @SerializedName("ssn")
        private String ssn;
        @SerializedName("hospitalname")
        private String hospitalname;
        @SerializedName("ptype")
        private String ptype;
        /**
         * These three are public, so they are reachable directly as well as through Lombok
         * accessors.
         */
        @SerializedName("hospitaluid")
        public  String hospitaluid;
        @SerializedName("idcard")
        public  String idcard;
        @SerializedName("logourl")
        public  String logourl;
    }
}
