/*
 * One hospital or department introduction entry with id, title and logo.
 */
package com.uh.rdsp.bean;

import lombok.Data;

/**
 * 医院/科室介绍条目
 */
@Data
public class HospitalItem {
    private int id;
    private String title;
    private String logo;
}
