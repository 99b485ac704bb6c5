package com.uh.rdsp.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 常用就诊人列表
 */
@Data
@NoArgsConstructor
public class CommDoctorBodyListBean implements Serializable {
    private String code;
    private String msg;
    private List<ResultEntity> result;

    @Data
    @NoArgsConstructor
    public static class ResultEntity implements Serializable {
        /** 就诊人id */
        private String userid;
        private String username;
        /** 是否被拉黑 */
        private String pullblack;
        private String idcard;
        private String phone;
        private String usersex;
        /** 是否默认就诊人 1 */
        private int isdefault;
    }
}
