/*
 * Response model for the list of doctors the user has seen for after-visit consultation, with a
 * result code and a nested list of doctors; Lombok @Data generates the accessors.
 */
package com.uh.rdsp.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 诊后咨询：我的医生列表返回
 */
@Data
@NoArgsConstructor
public class AfterAdvisory {
    private String code;
    private ResultEntity result;

    @Data
    @NoArgsConstructor
    public static class ResultEntity {
        /**
         * Doctor entries are Serializable so one can be passed on in an Intent or Bundle.
         */
        private List<MydoctorEntity> mydoctor;

        /**
         * 我的医生
         */
        @Data
        @NoArgsConstructor
        public static class MydoctorEntity implements Serializable {
            private int doctoruid;
            private String doctorname;
            private String doctorrank;
            private String hospitalname;
            private String deptname;
            private String pictureurl;
        }
    }
}
