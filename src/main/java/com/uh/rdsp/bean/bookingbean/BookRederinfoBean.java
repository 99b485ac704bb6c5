/*
 * Maps the order-detail response. Code and msg wrap a result that joins the booking order, its
 * payment order with per-item charges, and the payment transaction, plus barcode text and a hint.
 * Every level implements Serializable and has a Lombok no-arg constructor and accessors, so the
 * whole tree can be put into an Intent or Bundle as one extra. Any type added inside must also be
 * Serializable, or writing the tree throws NotSerializableException.
 */
package com.uh.rdsp.bean.bookingbean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 订单详情: 预约订单, 支付订单, 支付交易
 */
@Data
@NoArgsConstructor
public class BookRederinfoBean implements Serializable {
    private String code;
    private String msg;
    /**
     * Nothing initializes this, so it is null when the response omits result; check it before
     * reading the nested records.
     */
    private ResultEntity result;

    /**
     * Each of the three records may be null on its own. The barcode fields sit at this level
     * rather than inside the booking order.
     */
    @Data
    @NoArgsConstructor
    public static class ResultEntity implements Serializable {
        private OrderinfoEntity orderinfo;
        private PayorderinfoEntity payorderinfo;
        private PaytradeinfoEntity paytradeinfo;
        private String barCodeContent;
        private String barCodeHint;

        /**
         * 预约订单
         */
        @Data
        @NoArgsConstructor
        public static class OrderinfoEntity implements Serializable {
            /**
             * Money in this record is a string of cents, so an orderfee of "1250" must be parsed
             * and divided by 100 to read as 12.50. Payovertime is an int count of seconds, for
             * example 900 for fifteen minutes left to pay.
             */
            private String orderid;
            private String userid;
            private String username;
            private String hospitalname;
            private String deptname;
            private String doctorname;
            /** 就诊日期 */
            private String workdate;
            /** 挂号费(分) */
            private String orderfee;
            /** 订单状态 0:未取消 */
            private int state;
            private String ordertype;
            private String surplusdate;
            /** 支付剩余秒数 */
            private int payovertime;
            private String promptbindcard;
            private String promptbindcardcontent;
        }

        /**
         * 支付订单
         */
        @Data
        @NoArgsConstructor
        public static class PayorderinfoEntity implements Serializable {
            private String orderno;
            private String orderuno;
            private String hospitaluid;
            private String hospname;
            private String name;
            private String title;
            /** 金额(分) */
            private String tprice;
            private int state;
            private int ptype;
            /** 住院号 */
            private String inpcode;
            private String hisflowcode;
            /**
             * Has no initializer, so it stays null when the response carries no item list.
             */
            private List<OrderdetailBean> orderdetail;
        }

        /**
         * 支付交易
         */
        @Data
        @NoArgsConstructor
        public static class PaytradeinfoEntity implements Serializable {
            private String orderid;
            private String thirdpayorderno;
            private String hisflowcode;
            private String cdate;
            private String otime;
        }

        /**
         * 收费明细
         */
        @Data
        @NoArgsConstructor
        public static class OrderdetailBean implements Serializable {
            /**
             * Money, nprice and num are all strings, so any total needs them parsed first.
             */
            private String name;
            private String money;
            private String nprice;
            private String num;
        }
    }
}
