/*
 * Disease detail response: code and msg around an overview, symptoms, causes, prevention and
 * treatment; Serializable, with Lombok accessors.
 */
package com.uh.rdsp.bean.homebean.searchbean;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 疾病详情
 */
@Data
@NoArgsConstructor
public class DiseaseDetail implements Serializable {
    private String code;
    private String msg;
    private ResultEntity result;

    @Data
    @NoArgsConstructor
    public static class ResultEntity implements Serializable {
        /** 概述 */
        private String disconcept;
        /** 临床表现 */
        private String clinical;
        /** 病因 */
        private String disreason;
        /** 预防 */
        private String prevention;
        /** 治疗 */
        private String treatment;
    }
}
