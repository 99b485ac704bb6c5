/*
 * Holds one visit record as plain nested fields. Lombok's @Data generates the getters, setters,
 * equals, hashCode and toString, and Serializable lets an instance be put into an Intent or
 * Bundle.
 */
package com.uh.jiankangtaiyuan.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * 诊后咨询：与某医生的就诊记录（LeaveMsgActivity 从 "DOCTOR" 取一条）
 */
public class AfterAdvisoryItemBean {

    public static class ResultEntity {

        @Data
        public static class ResultEntityBean implements Serializable {
            private String orderid;
            private String doctoruid;
            private String doctorname;
            private String username;
            private String visitdate;
            private String hospitalname;
            private String deptname;
            private int state;
            private String raturetype;
            private String illnessdesc;
        }
    }
}
