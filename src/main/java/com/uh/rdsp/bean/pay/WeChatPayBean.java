/*
 * Maps the server's payment-parameter JSON through Gson. The object under key "001" becomes a
 * Result holding the fields a WeChat app payment request needs.
 */
package com.uh.rdsp.bean.pay;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 微信支付参数，服务端以支付方式编码 "001" 为键返回
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class WeChatPayBean {
    @SerializedName("001")
    private Result value;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Result {
        @SerializedName("appid")
        private String appid;
        @SerializedName("partnerid")
        private String partnerid;
        @SerializedName("prepayid")
        private String prepayid;
        @SerializedName("noncestr")
        private String noncestr;
        @SerializedName("timestamp")
        private String timestamp;
        /**
         * Java cannot use package as a field name, so the JSON key "package" is mapped onto
         * packageX.
         */
        @SerializedName("package")
        private String packageX;
        @SerializedName("sign")
        private String sign;
    }
}
