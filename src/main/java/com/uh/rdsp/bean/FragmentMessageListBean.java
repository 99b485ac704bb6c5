/*
 * Carries one message list entry, mixing message text with order, doctor, visit and payment
 * fields, and relies on Lombok for its accessors, equals, hashCode and toString. Instances start
 * either empty, to be filled through the generated setters, or fully built by the 33-argument
 * constructor.
 */
package com.uh.rdsp.bean;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * equals and hashCode cover every field, including checked, so toggling checked on an instance
 * held in a HashSet or used as a HashMap key changes its hash and the lookup fails.
 */
@Data
@ToString
@EqualsAndHashCode
public class FragmentMessageListBean implements Serializable{


    private String Content;
    private int id;
    private String phone;
    private int type;
    private String message;
    private int pid;
    private String title;
    private String workdate;
    private String hospitalname;
    private String deptname;
    private String doctorname;
    private String createdate;
    private String username;
    private String orderid;
    private int state;
    private String pictureurl;
    private String orderprice;
    private String workrank;
    private int orderfee;
    private String visitdate;
    private int commentstate;
    private String raturetype;
    private String noplace;
    private int periodcode;
    private int surplusdate;
    private String doctoruid;
    private int endtreat;
    private String idcard;
    private String periodname;
    /**
     * dphone is typed Object, so equality and toString defer to whatever runtime object it holds.
     */
    private Object dphone;
    private int price;
    private String weekinfo;
    private boolean checked;

    /**
     * Declaring any constructor removes Java's implicit default one, so this empty constructor
     * keeps new FragmentMessageListBean() available.
     */
    public FragmentMessageListBean() {
    }

    /**
     * Parameters follow the field declaration order; callers pass all 33 positionally, so
     * reordering shifts values silently between same-typed neighbours.
     */
    public FragmentMessageListBean(String content, int id, String phone, int type, String message, int pid, String title, String workdate, String hospitalname, String deptname, String doctorname, String createdate, String username, String orderid, int state, String pictureurl, String orderprice, String workrank, int orderfee, String visitdate, int commentstate, String raturetype, String noplace, int periodcode, int surplusdate, String doctoruid, int endtreat, String idcard, String periodname, Object dphone, int price, String weekinfo, boolean checked) {
        // No this. prefix is needed because the field Content differs in case from the parameter
        // content.
        Content = content;
        this.id = id;
        this.phone = phone;
        this.type = type;
        this.message = message;
        this.pid = pid;
        this.title = title;
        this.workdate = workdate;
        this.hospitalname = hospitalname;
        this.deptname = deptname;
        this.doctorname = doctorname;
        this.createdate = createdate;
        this.username = username;
        this.orderid = orderid;
        this.state = state;
        this.pictureurl = pictureurl;
        this.orderprice = orderprice;
        this.workrank = workrank;
        this.orderfee = orderfee;
        this.visitdate = visitdate;
        this.commentstate = commentstate;
        this.raturetype = raturetype;
        this.noplace = noplace;
        this.periodcode = periodcode;
        this.surplusdate = surplusdate;
        this.doctoruid = doctoruid;
        this.endtreat = endtreat;
        this.idcard = idcard;
        this.periodname = periodname;
        this.dphone = dphone;
        this.price = price;
        this.weekinfo = weekinfo;
        this.checked = checked;
    }
}
