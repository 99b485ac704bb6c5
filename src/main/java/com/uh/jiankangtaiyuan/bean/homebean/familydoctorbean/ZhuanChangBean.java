/*
 * Maps a JSON reply of err_code, code, msg and a list of keyid/keyname entries into objects
 * through Gson SerializedName keys, with Lombok generating accessors and constructors.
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
public class ZhuanChangBean {

    @SerializedName("err_code")
    private int errCode;
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("result")
    private  List<ResultEntity> result;

    /**
     * This has the same keyid/keyname shape as FamilyRelationshipBean.ResultBean, but it does not
     * implement Serializable.
     */
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class ResultEntity {
        @SerializedName("keyid")
        private String keyid;
        @SerializedName("keyname")
        private String keyname;
    }
}
