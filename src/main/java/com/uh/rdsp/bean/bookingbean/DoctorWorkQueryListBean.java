/*
 * Holds one entry of a doctor work query as a Serializable data bean; its Lombok annotations
 * generate getters, setters, equals, hashCode, toString and both a no-arg and an all-args
 * constructor. The sample above the fields lists keys matching each field name, with time-slot
 * records nested under reslist.
 */
package com.uh.rdsp.bean.bookingbean;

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
public class DoctorWorkQueryListBean implements Serializable{


    /**
     * orderprice : 1
     * doctorname :
     * workid : 002000_25606521001669550_1460197549626703872
     * workrank : 主任医师
     * orderfee : 5
     * deptuid : 3
     * workdate : 20121109
     * doctoruid : 3
     * endtreat : 15
     * ordercount : 5
     * hospitalname :
     * periodname : 上午
     * accesstype : 3
     * id : 3
     * price : 50.0
     * noplace : null
     * availablecount : 5
     * periodcode : 3
     * reslist : [{"id":1,"starttime":"课程表迭代开发","workid":"课程表迭代开发","workuid":3,"state":3,"isenable":1,"resourceid":"课程表迭代开发","orderparam":"课程表迭代开发","workdate":"课程表迭代开发","worktime":"课程表迭代开发"}]
     * warn : 2
     * orderparam : 3
     */

    private String orderprice;
    private String doctorname;
    private String workid;
    private String workrank;
    /**
     * Primitive fields such as this one read as 0 on a no-arg instance, while String fields start
     * as null.
     */
    private int orderfee;
    private int deptuid;
    private String workdate;
    private int doctoruid;
    private int endtreat;
    private int ordercount;
    private String hospitalname;
    private String periodname;
    private int accesstype;
    private int id;
    private double price;
    private String noplace;
    private int availablecount;
    private int periodcode;
    /**
     * Starts as an empty list, so a fresh no-arg instance returns a list rather than null. The
     * all-args constructor and the setter store whatever list they are given.
     */
    private List<TimeResult.TimeResultBean> reslist = new ArrayList<>();
    private String warn;
    private String orderparam;


}
