/*
 * One followed doctor in the favourites list, with name, title, photo, hospital, department and
 * specialty text.
 */
package com.uh.rdsp.bean;

import lombok.Data;

/**
 * 我的收藏：关注的医生（列表项）
 */
@Data
public class DoctorMianListBean {
    private int id;
    private String doctorname;
    private String doctorrank;
    private String pictureurl;
    private String hospitalname;
    private String deptname;
    /** 擅长 */
    private String skill;
}
