/*
 * Holds a bill's pay-state result as plain mutable data: a code and msg, plus a result grouping a
 * trade record, a barcode and an order record. Lombok generates getters, setters, equals,
 * hashCode, toString and both a no-argument and an all-fields constructor for each class. The
 * classes carry no logic of their own, and field order fixes the all-fields constructor's
 * parameter order.
 */
package com.uh.rdsp.bean.bookingbean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class BillDetailPayStateBean {
    private String code;
    private String msg;
    /**
     * Stays null after the no-argument constructor until a setter or the all-fields constructor
     * assigns it.
     */
    private ResultBean result;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class ResultBean {
        private PaytradeinfoBean paytradeinfo;
        private String barcode;
        private PayorderinfoBean payorderinfo;
        @Data
        @NoArgsConstructor
        @AllArgsConstructor
        public static class PaytradeinfoBean {
            /**
             * thirdpayorderno, orderno and hisflowcode also appear in PayorderinfoBean; the copies
             * are separate fields and nothing here keeps them equal.
             */
            private String thirdpayorderno;
            private String otime;
            private String orderno;
            private String hisflowcode;
            private String orderid;
            private String cdate;
        }

        @Data
        @NoArgsConstructor
        @AllArgsConstructor
        public static class PayorderinfoBean {
            /**
             * Int fields default to 0 when never set, so a 0 cannot be told apart from an unset
             * value, while String fields default to null.
             */
            private int clienttype;
            private String createdate;
            private String flownumber;
            private String hisflowcode;
            private int hisstate;
            private int hospitaluid;
            private int id;
            private String itemdetails;
            private String itemid;
            private String lastdate;
            private String ordercode;
            private String orderno;
            private int ordersettle;
            private String ordersettledate;
            private String orderuno;
            private int payedchannel;
            private String payeruserid;
            private String paytime;
            private String refundapplytime;
            private int refundmoney;
            private String refundno;
            private String refundsuccesstime;
            private String scantext;
            private int settletype;
            private int thirdnotifypaymoney;
            private String thirdpaycode;
            private int thirdstate;
            private String hospname;
            private String dname;
            private String docname;
            private String title;
            private String gender;
            private String name;
            private int state;
            private int tprice;
            private String time;
            private int ptype;
            private String thirdpayorderno;
            private int count;
        }
    }
}
