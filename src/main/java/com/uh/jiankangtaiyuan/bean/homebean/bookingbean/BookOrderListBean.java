/*
 * Holds one booking order record as plain private fields, each read and written through its own
 * getter and setter pair, with no validation or logic linking the fields. Until a setter runs,
 * String fields and the Integer id are null and price is 0.0.
 */
package com.uh.jiankangtaiyuan.bean.homebean.bookingbean;

import java.io.Serializable;

/**
 * There is no explicit serialVersionUID, so the runtime derives one from the class structure;
 * adding, removing or retyping fields changes it, and instances serialized before such a change
 * will no longer deserialize.
 */
public class BookOrderListBean implements Serializable {
    private String doctorname;
    private String visitdate;
    private String phone;
    /**
     * A boxed Integer, so it can be null, unlike the primitive price.
     */
    private Integer id;
    private String periodname;
    private String username;
    private String periodcode;
    private String orderid;
    private String hospitalname;
    private String deptname;
    private String weekinfo;
    private String noplace;
    private String workrank;
    /**
     * Stored as a double, but the only setter takes an int.
     */
    private double price;
    private String raturetype;
    private String idcard;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWorkrank() {
        return workrank;
    }

    public void setWorkrank(String workrank) {
        this.workrank = workrank;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getRaturetype() {
        return raturetype;
    }

    public void setRaturetype(String raturetype) {
        this.raturetype = raturetype;
    }

    public double getPrice() {
        return price;
    }

    /**
     * The int argument is widened to double on assignment, so setPrice(30) stores 30.0; a
     * fractional amount cannot be set through this method.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public String getNoplace() {
        return noplace;
    }

    public void setNoplace(String noplace) {
        this.noplace = noplace;
    }

    public String getPeriodname() {
        return periodname;
    }

    public void setPeriodname(String periodname) {
        this.periodname = periodname;
    }

    /**
     * Returns null if setId was never called or was given null; unboxing that into an int throws
     * NullPointerException.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getVisitdate() {
        return visitdate;
    }

    public void setVisitdate(String visitdate) {
        this.visitdate = visitdate;
    }

    public String getPeriodcode() {
        return periodcode;
    }

    public void setPeriodcode(String periodcode) {
        this.periodcode = periodcode;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getHospitalname() {
        return hospitalname;
    }

    public void setHospitalname(String hospitalname) {
        this.hospitalname = hospitalname;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public String getWeekinfo() {
        return weekinfo;
    }

    public void setWeekinfo(String weekinfo) {
        this.weekinfo = weekinfo;
    }
}
