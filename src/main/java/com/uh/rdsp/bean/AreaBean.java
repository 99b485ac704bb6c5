/*
 * Area entry for a city or district picker that can hold nested child areas, and through
 * MultiItemEntity tells a multi-type list adapter whether a row is an area or a group title.
 */
package com.uh.rdsp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 地区：城市、县区（childlist 为县区下的地区）。itemType 0 为地区，101 为分组标题
 */
@Data
@NoArgsConstructor
public class AreaBean implements MultiItemEntity {
    private String areaid;
    private String areaname;
    private String productname;
    /** "1" 表示已开通，可以选择 */
    private String accessflag;
    /** 1 表示开通签约服务 */
    private int healthstatus;
    /**
     * Holds the areas under this one, so the tree can go more than one level deep.
     */
    private List<AreaBean> childlist;
    /**
     * The Lombok getter for this field is the getItemType that MultiItemEntity requires, so its
     * value picks the row layout.
     */
    private int itemType;

    /**
     * Used for group title rows, which need only a name and no id.
     */
    public AreaBean(String areaname, int itemType) {
        this.areaname = areaname;
        this.itemType = itemType;
    }

    public AreaBean(String areaid, String areaname, int itemType) {
        this.areaid = areaid;
        this.areaname = areaname;
        this.itemType = itemType;
    }
}
