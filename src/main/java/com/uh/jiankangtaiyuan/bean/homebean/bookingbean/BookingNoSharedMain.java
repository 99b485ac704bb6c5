/*
 * Models a paged list of booking records as it is read from JSON through Gson. The outer class
 * holds a page object next to two strings, the page object holds paging numbers and the item list,
 * and each item is a flat record of booking fields. Lombok generates the accessors, constructors
 * and toString for all three classes.
 */
package com.uh.jiankangtaiyuan.bean.homebean.bookingbean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class BookingNoSharedMain {

    private BookingNoSharedSBean result;
    private String code;
    private String msg;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    @ToString
    public class BookingNoSharedSBean {

        private int currentPageNo;
        private int pageSize;
        /**
         * Starts as an empty list, so a bean built with the no-argument constructor returns a
         * non-null list until a setter or deserialization replaces it.
         */
        private List<BookNoSharedListBean> result = new ArrayList<>();
        private int totalCount;
        private int totalPageCount;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    @ToString
    public static class BookNoSharedListBean implements Serializable{

        /**
         * Gson reads and writes this field under the JSON key "barcode", so renaming the Java
         * field leaves the wire format unchanged, but editing the annotation changes it.
         */
        @SerializedName("barcode")
        private String barCodeContent;
        /**
         * Mapped to the JSON key "content" in the same way.
         */
        @SerializedName("content")
        private String barCodeHint;
        private int bpretime;
        private String illnessdesc;
        private String doctorname;
        private String orderprice;
        private String phone;
        private String visitdate;
        private int orderfee;
        private String doctoruid;
        private int endtreat;
        private int state;
        private String idcard;
        private String periodname;
        private String hospitalname;
        private int commentstate;
        private String raturetype;
        private int id;
        private String username;
        private double price;
        private String noplace;
        private int periodcode;
        private String orderid;
        private String pictureurl;
        private String deptname;
        private String weekinfo;
        private int paystate;
        private int paystatus;
        private String surplusdate;
        private String orderno;
    }
}
