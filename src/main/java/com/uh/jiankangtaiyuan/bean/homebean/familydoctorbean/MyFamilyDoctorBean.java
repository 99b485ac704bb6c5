/*
 * Maps a JSON reply of err_code, code, msg and a list of doctor entries into objects through Gson
 * SerializedName keys, with Lombok producing accessors and constructors. The all-args constructors
 * take fields in declaration order, so reordering fields changes their signatures.
 */
package com.uh.jiankangtaiyuan.bean.homebean.familydoctorbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class MyFamilyDoctorBean{

    @SerializedName("err_code")
    private int errCode;
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("result")
    private List<ResultBean> result;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class ResultBean {
        @SerializedName("deptname")
        private String deptname;
        /**
         * This field is declared int, so Gson needs a JSON number or a numeric string here, and a
         * missing key leaves it 0 rather than null.
         */
        @SerializedName("deptuid")
        private int deptuid;
        @SerializedName("doctorname")
        private String doctorname;
        @SerializedName("doctorrank")
        private String doctorrank;
        @SerializedName("hospitalname")
        private String hospitalname;
        @SerializedName("hospitaluid")
        private int hospitaluid;
        @SerializedName("id")
        private String id;
        @SerializedName("introduction")
        private String introduction;
        @SerializedName("pictureurl")
        private String pictureurl;
        @SerializedName("ptype")
        private String ptype;
        @SerializedName("skill")
        private String skill;
        /**
         * The JSON key telephoneno is stored in a field named phone, so Lombok's accessors are
         * getPhone and setPhone.
         */
        @SerializedName("telephoneno")
        private String phone;
        @SerializedName("skillname")
        private String skillname;
        @SerializedName("state")
        private String state;
    }

}
