/*
 * One request from a doctor to view a family member's health record, with the doctor's details.
 */
package com.uh.rdsp.bean.jkty;

import lombok.Data;

/**
 * 医生调阅健康档案的申请记录
 */
@Data
public class ApplyRecord {
    private int id;
    private String doctorname;
    private String doctorrank;
    private String deptname;
    private String hospitalname;
    private String pictureurl;
    /** 家庭成员姓名 */
    private String username;
    /** 申请调阅的记录名称 */
    private String name;
}
