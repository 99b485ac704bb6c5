/*
 * Response model of the insurance types a hospital accepts.
 */
package com.uh.rdsp.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 医院支持的医保类型
 */
@Data
@NoArgsConstructor
public class SocialSecurityResult implements Serializable {
    private String code;
    private String msg;
    private List<SocialSecurityBean> result;

    @Data
    @NoArgsConstructor
    public static class SocialSecurityBean implements Serializable {
        /** 医保类型 */
        private String mtype;
        /** 显示名称 */
        private String value;
    }
}
