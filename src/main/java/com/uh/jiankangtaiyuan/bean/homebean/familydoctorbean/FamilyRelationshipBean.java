/*
 * Maps a JSON reply with err_code, code, msg and a list of keyid/keyname pairs into objects
 * through Gson's SerializedName keys, while Lombok generates accessors, equals, hashCode, toString
 * and both constructors. The outer class and ResultBean both implement Serializable, so instances
 * can go through Java serialization.
 */
package com.uh.jiankangtaiyuan.bean.homebean.familydoctorbean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class FamilyRelationshipBean implements Serializable {

    @SerializedName("err_code")
    private int errCode;
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    /**
     * Gson leaves this null when the reply has no result key, and an empty JSON array gives an
     * empty list.
     */
    @SerializedName("result")
    private List<ResultBean> result;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class ResultBean implements Serializable{
        @SerializedName("keyid")
        private String keyid;
        @SerializedName("keyname")
        private String keyname;
    }
}
