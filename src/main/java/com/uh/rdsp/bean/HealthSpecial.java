/*
 * One health topic list entry with title, subtitle, picture and a serial value.
 */
package com.uh.rdsp.bean;

import lombok.Data;

/**
 * 健康专题（列表项）
 */
@Data
public class HealthSpecial {
    private String title;
    private String secondtitle;
    private String apppic;
    private String serial;
}
