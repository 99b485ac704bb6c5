/*
 * Response model for the user's list of saved patients, with the account's limit on how many
 * patients it may add; the whole tree is Serializable so it can be passed between screens.
 */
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
    /** 每个账号可添加的就诊人数 */
    private int allnum;

    @Data
    @NoArgsConstructor
    public static class ResultEntity implements Serializable {
        /** 就诊人id */
        private String userid;
        private String username;
        /** 是否被拉黑 */
        private String pullblack;
        private String usersex;
        /** 1: 成人，2: 儿童 */
        private String ptype;
        private String idcard;
        private String birthdate;
        private String phone;
        private String addrprovince;
        private String addrcity;
        private String addrcountry;
        private String address;
        /** 列表中是否选中 */
        private boolean checked;
        /** 是否默认就诊人 1 */
        private int isdefault;
    }
}
