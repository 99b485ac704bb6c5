/*
 * Response model of the user's signed family doctor communities plus the user's info.
 */
package com.uh.rdsp.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 已签约家庭医生（社区）及用户信息
 */
@Data
public class SignFamilyDoctorBean {
    private int code;
    private String msg;
    private List<ResultBean> result;
    private UserinfoBean userinfo;

    @Data
    public static class ResultBean {
        private String hospitaluid;
        private String hospitalname;
    }

    /**
     * Only the user info is Serializable, so it alone can be passed between screens as it is.
     */
    @Data
    public static class UserinfoBean implements Serializable {
        private String userid;
        private String username;
        private int age;
        private String usersex;
        private String idcard;
        private String phone;
        private String addrcity;
        private String addrcountry;
    }
}
