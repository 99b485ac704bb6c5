/*
 * One health record menu entry, filled either from the response or by the three-argument
 * constructor for fixed items.
 */
package com.uh.rdsp.bean.jkty;

import lombok.Data;

/**
 * 健康档案菜单项：本地固定项带图标资源，服务器下发项带 url 与 iconurl
 */
@Data
public class HealthFileMenuBean {
    private int id;
    private String menuname;
    private String url;
    private String iconurl;
    /** 1：打开前需要验证 */
    private int ifvalidate;
    private int resourceId;

    public HealthFileMenuBean() {
    }

    /**
     * Leaves url and iconurl null and ifvalidate 0, while items filled from the response keep
     * resourceId at 0.
     */
    public HealthFileMenuBean(int id, String menuname, int resourceId) {
        this.id = id;
        this.menuname = menuname;
        this.resourceId = resourceId;
    }
}
