/*
 * Maps a JSON response with an error code, a status code, a message and a list of keyid and
 * keyname pairs. Gson uses the @SerializedName keys, and Lombok generates the accessors and
 * constructors.
 */
package com.uh.rdsp.bean.jkty;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ZhuanChangBean {

    @SerializedName("err_code")
    private int errCode;
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("result")
    private List<ResultEntity> result;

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
