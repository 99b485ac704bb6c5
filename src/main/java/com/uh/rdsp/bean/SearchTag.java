/*
 * Tag on the find doctor page that is either a group title or a tag inside a group, chosen by
 * itemType through MultiItemEntity.
 */
package com.uh.rdsp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 找医生页的标签: itemType 1 为分组标题, 2 为分组下的标签(parent 为所属分组的 id)
 */
@Data
@NoArgsConstructor
public class SearchTag implements MultiItemEntity {
    private int itemType;
    private String id;
    private String name;
    private String parent;

    public SearchTag(int itemType, String id, String name) {
        this.itemType = itemType;
        this.id = id;
        this.name = name;
    }

    /**
     * Used for tags inside a group: parent holds the id of the group title the tag sits under.
     */
    public SearchTag(int itemType, String id, String name, String parent) {
        this(itemType, id, name);
        this.parent = parent;
    }
}
