/*
 * Response model of the inpatient service binding check: whether an account exists, its phone and
 * its user info.
 */
package com.uh.rdsp.bean;

import lombok.Data;

/**
 * 住院服务绑定校验结果：是否已有账号、账号信息及手机号
 */
@Data
public class HosServiceBindBean {
    private String msg;
    private ResultBean result;

    @Data
    public static class ResultBean {
        /**
         * A string flag, not a boolean, so compare it as text.
         */
        private String hasuser;
        private String phone;
        private Login_Result userinfo;
    }
}
