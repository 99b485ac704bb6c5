/*
 * Models the upgrade-check response, a numeric code and one nested UpdateResult, whose fields Gson
 * fills by matching JSON keys to field names unless SerializedName names another key.
 */
package com.uh.rdsp.bean.loginbean;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 类简述：获取升级
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class UpdateResultBean {
    private UpdateResult result;
    private int code;
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    @ToString
    public class UpdateResult {
        private String verurl;
        private String versize;
        private String vcontent;
        private String verno;
        /**
         * Reads the JSON key isupgrade into forcible.
         */
        @SerializedName("isupgrade")
        private String forcible;
    }
}
