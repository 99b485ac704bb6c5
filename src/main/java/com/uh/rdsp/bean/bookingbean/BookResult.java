/*
 * Maps the booking-submission response: code, msg and a default-patient notice, beside the created
 * order and a card-binding prompt. Both nested types are Serializable with Lombok accessors, so
 * the result can be passed on inside an Intent.
 */
package com.uh.rdsp.bean.bookingbean;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 提交预约的返回结果
 */
@Data
@NoArgsConstructor
public class BookResult implements Serializable {
    private String code;
    private String msg;
    /** 默认就诊人提示 */
    private String defnamemsg;
    /**
     * Null if the response has no orderinfo object, and likewise for other.
     */
    private BookResultBean orderinfo;
    private OtherInfo other;

    /**
     * 预约订单信息
     */
    @Data
    @NoArgsConstructor
    public static class BookResultBean implements Serializable {
        private String orderid;
        private String orderno;
        private String t_orderid;
        /** 特需订单号 */
        private String ordersuid;
        private String hospitaluid;
        private String hospitalname;
        private String deptname;
        private String doctorname;
        private String username;
        private String visitdate;
        private String periodname;
        /** 0:按时段显示 */
        private int bpretime;
        /**
         * Both this and price are strings; price is in cents, so "1500" reads as 15.00.
         */
        private String orderprice;
        /** 金额(分) */
        private String price;
        /** 1:需支付 2:无需支付 */
        private String paystatus;
        /** 2:先支付 */
        private String pay_flow;
        /** 支付剩余秒数 */
        private int payovertime;
        /** 挂号序号 */
        private String regid;
        /** 就诊人id */
        private String commonid;
        /**
         * Barcode text for the booking; the order-detail bean carries a field of the same name at
         * its result level.
         */
        private String barCodeContent;
    }

    /**
     * 其他提示: 是否提示绑定就诊卡
     */
    @Data
    @NoArgsConstructor
    public static class OtherInfo implements Serializable {
        private String promptbindcard;
        private String promptbindcardcontent;
    }
}
