/*
 * Holds one rating the user gave a doctor, with the overall score, five sub-scores, text and dates
 * as plain fields. Lombok's @Data supplies getters, setters, equals, hashCode and toString over
 * every field, and @NoArgsConstructor the empty constructor.
 */
package com.uh.rdsp.bean.homebean.bookingbean;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 我对医生的一条评价
 */
@Data
@NoArgsConstructor
public class DoctorDicssBean implements Serializable {
    private String id;
    private String doctorname;
    private String deptname;
    private String hospitalname;
    /** 总体评分(星) */
    private int num;
    /** 总体评分文字 */
    private String acount;
    /** 医生态度 */
    private int doctorattitude;
    /** 治疗效果 */
    private int treatmenteffect;
    /** 医院环境 */
    private int hospitalenvironment;
    /** 导医服务 */
    private int guidservice;
    /** 等候时间 */
    private int waittime;
    /** 评价内容 */
    private String content;
    /** 选择的评价标签 */
    private String doctorreson;
    /** 评价时间 */
    private String lastdate;
    /** 评价人头像 */
    private String headimg;
    /** 评价人手机号 */
    private String phone;
    /** 就诊日期 */
    private String visitdate;
    /**
     * Kept apart from lastdate; both are plain strings with no format check here.
     */
    private String createdate;
}
