/*
 * One family doctor team a doctor belongs to, with team name, intro, a signing status code and the
 * status text shown next to it.
 */
package com.uh.rdsp.bean;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 医生所在的家庭医生团队
 */
@Data
@NoArgsConstructor
public class DoctorTeamBean implements Serializable {
    private String id;
    private String teamname;
    private String teamintro;
    /** 签约状态 */
    private int qyzt;
    private String qyztDesc;
}
