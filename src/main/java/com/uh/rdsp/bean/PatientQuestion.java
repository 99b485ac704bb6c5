/*
 * One patient question to a doctor, with author, text, date and whether the doctor has replied.
 */
package com.uh.rdsp.bean;

import lombok.Data;

/**
 * 患者向医生的一条提问；reply 为医生是否已回复
 */
@Data
public class PatientQuestion {
    private int id;
    private String username;
    private String content;
    private String createdate;
    private boolean reply;
}
