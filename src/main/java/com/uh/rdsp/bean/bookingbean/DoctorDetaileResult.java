/*
 * Maps the doctor-detail response: code and msg around one Serializable result with name, rank,
 * photo, hospital, department, skills and résumé. Lombok adds accessors and no-arg constructors.
 */
package com.uh.rdsp.bean.bookingbean;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 医生详细信息
 */
@Data
@NoArgsConstructor
public class DoctorDetaileResult implements Serializable {
    private String code;
    private String msg;
    private ResultEntity result;

    @Data
    @NoArgsConstructor
    public static class ResultEntity implements Serializable {
        private String id;
        private String doctorname;
        private String doctorrank;
        private String pictureurl;
        private String hospitalname;
        private String deptname;
        /** 擅长 */
        private String skill;
        /** 简介 */
        private String doctorresume;
    }
}
