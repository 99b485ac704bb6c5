/*
 * Models the startup-page response, a code, two URL strings and a list of nested ResultEntity
 * entries, with Lombok generating accessors, constructors, equality and toString.
 */
package com.uh.rdsp.bean.loginbean;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 类简述：获取启动页 返回
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class StartImgBean {
    private String code;
    private String url;
    private String serverUrl;
    /**
     * Stays null if the response has no result key.
     */
    private List<ResultEntity> result;
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    @ToString
    public static class ResultEntity {
        private String imgtourl;
        private String imgurl;
    }
}
