/*
 * Pairs a share target's display name with an int drawable id for its icon. Both values are fixed
 * at construction.
 */
package com.uh.rdsp.bean.share;

/**
 * 分享平台：名称和图标
 */
public class PlatForm {

    private String name;
    private int drawable;

    public PlatForm(String name, int drawable) {
        this.name = name;
        this.drawable = drawable;
    }

    public String getName() {
        return name;
    }

    public int getDrawable() {
        return drawable;
    }
}
