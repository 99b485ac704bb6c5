/*
 * Models a response with a code, a message and one ResultEntity record. Lombok generates
 * accessors, equals, hashCode, toString and both constructors for each class.
 */
package com.uh.jiankangtaiyuan.bean.homebean.hospitalservice;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class Hospital_Person {

    private ResultEntity result;
    private String code;
    private String msg;

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    @ToString
    public static class ResultEntity {

        private String adnumber;
        private String age;
        private String debnum;
        private String deptid;
        private String deptname;
        private String deptuid;
        private String doctorid;
        private String doctorname;
        private String hospdate;
        private String hospitalname;
        private String hospitaluid;
        /**
         * id and state are primitive ints, so the no-arg constructor leaves them at 0 rather than
         * null like the String fields. The all-args constructor takes all eighteen fields in
         * declaration order.
         */
        private int id;
        private String idcard;
        private String mtype;
        private String phone;
        private String sex;
        private int state;
        private String username;
    }
}
