/*
 * Holds a response whose common envelope comes from BaseResult, typed so its result is a
 * ResultBean. Lombok generates accessors, and both classes are Serializable, so the outer object
 * can be serialized together with its nested bean.
 */
package com.uh.jiankangtaiyuan.bean.homebean.healthfilebean;

import com.uh.rdsp.bean.basebean.BaseResult;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
public class HealthFileIndexBean extends BaseResult<HealthFileIndexBean.ResultBean> implements Serializable {

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    @ToString
    public static class ResultBean implements Serializable {

        private String addrcity;
        private String addrcountry;
        private String addrprovince;
        private String age;
        private String id;
        private String idcard;
        private String ifvalidate;
        private String mainid;
        private String phone;
        private String userid;
        private String username;
        private String usersex;
        private String sqjgno;
        private String org_code;
        private String hospitalname;
        private String userelation;
    }
}
