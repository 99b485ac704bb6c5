/*
 * Plain data holder for a response carrying a status code, two URL strings and a list of image
 * entries. Lombok generates getters, setters, equals, hashCode, toString and both constructors for
 * this class and its nested entry type.
 */
package com.uh.jiankangtaiyuan.bean.loginbean;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 启动页图片实体类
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
     * No default is assigned, so this stays null until a setter or the all-args constructor fills
     * it.
     */
    private List<ResultEntity> result;
    @NoArgsConstructor
    @AllArgsConstructor
    @ToString
    @Data
    public static class ResultEntity {

        private String imgtourl;      //图片跳转地址
        private String imgurl;        //图片路径
    }

}
