/*
 * Doctor list response for past-visit and nearby doctors; each entry carries hospital, department,
 * photo, and a follow flag that equals 1 when followed.
 */
package com.uh.rdsp.bean.homebean.searchbean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 医生列表(历史就诊医生, 附近医生)
 */
@Data
@NoArgsConstructor
public class SearchBean implements Serializable {
    private String code;
    private String msg;
    private List<ResultEntity> result;

    @Data
    @NoArgsConstructor
    public static class ResultEntity implements Serializable {
        private String id;
        private String doctorname;
        private String hospitalname;
        private String deptname;
        private String pictureurl;
        /** 是否已关注 1:是 */
        private int ifuserfav;
    }
}
