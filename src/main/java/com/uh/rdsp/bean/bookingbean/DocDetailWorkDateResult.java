/*
 * Maps the doctor schedule page: profile, open visit dates, practice points with their own dated
 * prices, treated diseases, skills, the patient details a booking needs, and rating figures. The
 * lists have no initializer, so a list missing from the response stays null. Every nested type is
 * Serializable with Lombok accessors and a no-arg constructor.
 */
package com.uh.rdsp.bean.bookingbean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 医生详情(排班页): 医生信息, 出诊日期, 执业点, 擅长, 评价
 */
@Data
@NoArgsConstructor
public class DocDetailWorkDateResult implements Serializable {
    private String code;
    private String msg;
    /** 当日挂号提示 */
    private String daydesc;
    /**
     * Null when the response has no doctorinfo object.
     */
    private DoctorinfoEntity doctorinfo;
    private List<WorkdateEntity> workdate;
    /**
     * Each point nests its own workinfo list, pairing every date with that point's price. This is
     * separate from the top-level workdate list.
     */
    private List<PointinfoEntity> pointinfo;
    private List<AttendingEntity> attending;
    /**
     * After the lists come the rating figures: an int count, float stars such as 4.5, and a string
     * score.
     */
    private List<DocSkillEntity> docskill;
    /** 就诊需要的信息: snumber 1 就诊人, 3 就诊卡 */
    private List<PatienttypeEntity> patienttype;
    /** 评价数, 为 0 时按满分显示 */
    private int commentcount;
    /** 评价星级 */
    private float commentnum;
    /** 评价分数 */
    private String commentacount;

    @Data
    @NoArgsConstructor
    public static class DoctorinfoEntity implements Serializable {
        private String id;
        private String doctorname;
        private String doctorrank;
        private String pictureurl;
        private String hospitaluid;
        private String hospitalname;
        private String deptuid;
        private String deptname;
        private String certno;
        private String holdmeddate;
        private String skill;
        private String doctorresume;
        private String edulive;
        private String holdmed;
        private String training;
        /** 接入方式, 2:社区 */
        private String accesstype;
    }

    @Data
    @NoArgsConstructor
    public static class WorkdateEntity implements Serializable {
        private String workdate;
        /** 星期 */
        private String weekinfo;
    }

    @Data
    @NoArgsConstructor
    public static class PointinfoEntity implements Serializable {
        private String doctoruid;
        private String hospitalname;
        private String deptname;
        private String doctorrank;
        private List<WorkinfoEntity> workinfo;
    }

    @Data
    @NoArgsConstructor
    public static class WorkinfoEntity implements Serializable {
        private String workdate;
        private String orderprice;
    }

    @Data
    @NoArgsConstructor
    public static class AttendingEntity implements Serializable {
        private int disid;
        private String disname;
    }

    @Data
    @NoArgsConstructor
    public static class DocSkillEntity implements Serializable {
        private String skillname;
    }

    @Data
    @NoArgsConstructor
    public static class PatienttypeEntity implements Serializable {
        /**
         * Each entry holds a single code; entries 1 and 3 together ask for both a patient and a
         * visit card.
         */
        private int snumber;
    }
}
