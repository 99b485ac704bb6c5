/*
 * Holds a pay order as parsed by Gson: one details object (order, patient and hospital fields plus
 * its line items) and a list of third-party payment name/code pairs. Lombok generates the
 * accessors, equality, toString and both constructors, and every nested type is Serializable so
 * the whole object graph can be Java-serialized.
 */
package com.uh.rdsp.bean.pay;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class PayOrderDetails implements Serializable {

    @SerializedName("details") private DetailsEntity details;
    /**
     * Stays null when the JSON has no "thirdpays" key.
     */
    @SerializedName("thirdpays") private List<ThirdpaysEntity> thirdpays;

    @Data @NoArgsConstructor @AllArgsConstructor
    @ToString
    public static class DetailsEntity implements Serializable {
        @SerializedName("tprice") private String tprice;
        /**
         * Primitive int fields read as 0 when their key is absent, and a fractional or non-numeric
         * JSON value makes Gson fail the parse.
         */
        @SerializedName("count") private int count;
        @SerializedName("hospname") private String hospname;
        /**
         * The JSON key differs from the field name, so this annotation alone links them.
         */
        @SerializedName("hospitaluid") private String hospUId;
        @SerializedName("dname") private String dname;
        @SerializedName("state") private int state;
        @SerializedName("orderno") private String orderno;
        @SerializedName("hisflowcode") private String hisflowcode;
        @SerializedName("paytime") private String paytime;

        @SerializedName("docname") private String docname;
        @SerializedName("flownumber") private String flownumber;
        @SerializedName("createtime") private String createtime;
        @SerializedName("thirdpayorderno") private String thirdpayorderno;
        @SerializedName("time") private String time;

        @SerializedName("title") private String title;
        @SerializedName("price") private int price;
        @SerializedName("name") private String name;
        @SerializedName("payyedchannel") private String payyedchannel;

        @SerializedName("gender") private String gender;
        @SerializedName("ptype") private int ptype;
        @SerializedName("orderuno") private String orderuno;
        /**
         * With no annotation, Gson's default naming matches the key "orderdetail" by field name,
         * so renaming these three fields changes their JSON keys.
         */
        private List<OrderdetailBean> orderdetail;
        private String prompt;
        private String ordertype;
    }

    @NoArgsConstructor
    @Data
    @AllArgsConstructor
    @ToString
    public static class OrderdetailBean implements Serializable {
        @SerializedName("name") private String name;
        @SerializedName("nprice") private String nprice;
        /**
         * Quantity and amounts stay strings as received, so any arithmetic needs parsing first.
         */
        @SerializedName("num") private String num;
        @SerializedName("money") private String money;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    @ToString
    public static class ThirdpaysEntity implements Serializable {
        @SerializedName("thirdpayname") private String thirdpayname;
        @SerializedName("thirdpaycode") private String thirdpaycode;
    }
}
