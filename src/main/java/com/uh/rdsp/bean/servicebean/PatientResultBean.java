/*
 * Holds the visit types a hospital supports as a code, a message and a list of type and
 * display-name pairs. Both classes are Serializable, so instances can go where Serializable is
 * required.
 */
package com.uh.rdsp.bean.servicebean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 医院支持的就诊类型(初诊, 复诊...)
 */
@Data
@NoArgsConstructor
public class PatientResultBean implements Serializable {
    private String code;
    private String msg;
    private List<PatientResult> result;

    /**
     * This class must also be Serializable, or serializing the outer bean fails on its list
     * elements.
     */
    @Data
    @NoArgsConstructor
    public static class PatientResult implements Serializable {
        /** 就诊类型 */
        private String treattype;
        /** 显示名称 */
        private String value;
    }
}
