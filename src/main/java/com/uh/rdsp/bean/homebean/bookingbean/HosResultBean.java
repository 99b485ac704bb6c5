/*
 * Models a paged hospital query response: code and msg, then a HosListBean page whose result list
 * holds HosBean entries. Lombok generates accessors, equals, hashCode, toString and both
 * constructors for each class. The nested classes are non-static, so their instances need an
 * enclosing HosResultBean.
 */
package com.uh.rdsp.bean.homebean.bookingbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * 医院查询返回值
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class HosResultBean {

    private String code;
    private String msg;
    private HosListBean result;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    @ToString

    public class HosListBean {

        private int currentPageNo;
        private int pageSize;
        /**
         * Starts as an empty list under the no-args constructor; the all-args constructor takes
         * whatever list is passed.
         */
        private List<HosBean> result = new ArrayList<>();
        private int totalCount;
        private int totalPageCount;

    }


    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    @ToString
    public class HosBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String id;
        private String logourl;
        private String address;
        private String hosptypename;
        private int accessflag;
        private String trafficlines;
        private String grade;
        private String pictureurl;
        private String abbreviation;
        private String hospitalname;
        private String paystatus;
        private String daynum;
        private double longitude;
        private double latitude;
        private String hosptype;
        private String distance;

    }
}
