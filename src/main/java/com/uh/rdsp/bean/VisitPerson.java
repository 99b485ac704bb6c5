/*
 * Doctor, patient name and visit date of one past visit; Lombok adds accessors.
 */
package com.uh.rdsp.bean;

import lombok.Data;

/**
 * 诊后咨询：可咨询的预约（就诊）记录
 */
@Data
public class VisitPerson {
    private int doctoruid;
    private String doctorname;
    private String username;
    private String visitdate;
}
