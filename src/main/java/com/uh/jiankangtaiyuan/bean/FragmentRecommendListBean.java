/*
 * Holds one recommendation list entry as plain fields with getters and setters, carrying doctor,
 * department, hospital, audit and picture data alongside a title and content. There is no logic,
 * so values go in through setters and come out through getters unchanged. It is Serializable with
 * the default computed serialVersionUID, so adding, removing or retyping a field makes instances
 * serialized before that change fail to deserialize.
 */
package com.uh.jiankangtaiyuan.bean;

import java.io.Serializable;

public class FragmentRecommendListBean implements Serializable {
    /**
     * Numeric fields here are Integer wrappers and stay null until set; unboxing a getter result,
     * as in int x = bean.getId(), throws NullPointerException when the value was never set.
     */
    private Integer id;
    private String docpictureurl;
    private String doctorname;
    private String sn1;
    /**
     * Dates are kept as strings exactly as set; nothing here parses, validates or orders them.
     */
    private String createdate;
    private String title;
    private String content;
    /**
     * Unlike the other numeric fields, type is a primitive int, so an entry whose type was never
     * set reports 0 rather than null, and an unset type cannot be told apart from an explicit 0.
     */
    private int type;
    private Integer doctoruid;
    private String type_name;//	医生业务分类	string
    private Integer deptuid;//医生科室id	number
    private String deptname;//	医生科室名称	string
    private Integer hospitaluid;//	医生所在医院id	number
    private String hospitalname;//	医生所在医院名称	string
    /**
     * auditstate and state are nullable too, so a check like getState() == 1 unboxes and throws
     * when the value was never set.
     */
    private Integer auditstate;
    private String auditperson;
    private String lastdate;
    /**
     * pictureurl and docpictureurl are separate fields with separate accessors; setting one leaves
     * the other unchanged.
     */
    private String pictureurl;
    private Integer state;

    public Integer getDoctoruid() {
        return doctoruid;
    }



    /**
     * Returns the primitive, so callers need no null check here, unlike getDoctoruid.
     */
    public int getType() {
        return type;
    }


    public Integer getDeptuid() {
        return deptuid;
    }

    public void setDeptuid(Integer deptuid) {
        this.deptuid = deptuid;
    }

    public Integer getHospitaluid() {
        return hospitaluid;
    }

    public void setHospitaluid(Integer hospitaluid) {
        this.hospitaluid = hospitaluid;
    }

    public String getHospitalname() {
        return hospitalname;
    }

    public void setHospitalname(String hospitalname) {
        this.hospitalname = hospitalname;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public void setDoctoruid(Integer doctoruid) {
        this.doctoruid = doctoruid;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }



    public String getDocpictureurl() {
        return docpictureurl;
    }

    public void setDocpictureurl(String docpictureurl) {
        this.docpictureurl = docpictureurl;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    public String getSn1() {
        return sn1;
    }

    public void setSn1(String sn1) {
        this.sn1 = sn1;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getAuditstate() {
        return auditstate;
    }

    public void setAuditstate(Integer auditstate) {
        this.auditstate = auditstate;
    }

    public String getAuditperson() {
        return auditperson;
    }

    public void setAuditperson(String auditperson) {
        this.auditperson = auditperson;
    }

    public String getLastdate() {
        return lastdate;
    }

    public void setLastdate(String lastdate) {
        this.lastdate = lastdate;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getPictureurl() {
        return pictureurl;
    }

    public void setPictureurl(String pictureurl) {
        this.pictureurl = pictureurl;
    }
}
