/*
 * One page of health news: the page number, the total page count and the articles; page 2 of 5,
 * for example, leaves three more pages.
 */
package com.uh.rdsp.bean.homebean;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 健康资讯分页列表返回
 */
@Data
@NoArgsConstructor
public class HealthNewsResultBean {
    private String code;
    private ResultPage result;

    @Data
    @NoArgsConstructor
    public static class ResultPage {
        private int currentPageNo;
        private int totalPageCount;
        private List<HealNewsBean> result;
    }
}
