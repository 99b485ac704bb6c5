/*
 * Flat model of one doctor the user has visited, with the same fields as AfterAdvisory's doctor
 * entry, Serializable so it can be passed between screens.
 */
package com.uh.rdsp.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 诊后咨询：我就诊过的医生
 */
@Data
public class AfterAdvisoryDoctorBean implements Serializable {
    private int doctoruid;
    private String doctorname;
    private String doctorrank;
    private String deptname;
    private String hospitalname;
    private String pictureurl;
}
