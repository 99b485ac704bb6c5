/*
 * Holds one page of payment orders together with the current page number and the total page count.
 * Lombok's @Data supplies the accessors for both classes.
 */
package com.uh.rdsp.bean.pay;

import java.util.List;

import lombok.Data;

/**
 * 缴费单分页列表
 */
@Data
public class PayOrderListBean {
    private int currentPageNo;
    private int totalPageCount;
    private List<PayOrderBean> result;

    /**
     * 缴费单：tprice 单位为分
     */
    @Data
    public static class PayOrderBean {
        private String orderno;
        private String orderuno;
        private int state;
        private String name;
        private String title;
        private String hospname;
        private String tprice;
        private String createdate;
    }
}
