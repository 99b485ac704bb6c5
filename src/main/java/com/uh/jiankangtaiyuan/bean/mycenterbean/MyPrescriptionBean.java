/*
 * Maps a prescription list response with Lombok accessors, and each Serializable item holds only
 * String fields, so ids and dates stay as text.
 */
package com.uh.jiankangtaiyuan.bean.mycenterbean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 我的处方单列表返回：code 为 "1" 时 result.result 是一页处方单
 */
@Data
public class MyPrescriptionBean {
    private String code;
    private ResultEntity result;

    @Data
    public static class ResultEntity {
        private List<ResultEntityBean> result;

        /**
         * 一张处方单，详情页显示它的就诊人、医院、科室、就诊日期和医生
         */
        @Data
        public static class ResultEntityBean implements Serializable {
            private String id;
            /**
             * An item-level String named result, separate from the list field of the same name one
             * level up.
             */
            private String result;
            private String username;
            private String hospitalname;
            private String deptname;
            private String diagnosisdate;
            private String doctorname;
        }
    }
}
