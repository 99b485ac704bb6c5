/*
 * Favourite check for one article: a code and a result whose isExist of 1 means the article is
 * already saved.
 */
package com.uh.rdsp.bean.homebean;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 健康资讯详情（是否已收藏）返回
 */
@Data
@NoArgsConstructor
public class HealthNewsDetailResultBean {
    private String code;
    /**
     * Null when the response has no result object.
     */
    private ResultBean result;

    @Data
    @NoArgsConstructor
    public static class ResultBean {
        /** 1：已收藏 */
        private int isExist;
    }
}
