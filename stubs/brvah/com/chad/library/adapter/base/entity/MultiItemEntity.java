// Stand-in for the BaseRecyclerViewAdapterHelper 2.x library (not served by any registry here): only the members this app calls.
package com.chad.library.adapter.base.entity;

/**
 * An item that tells a BaseMultiItemQuickAdapter which layout it needs.
 */
public interface MultiItemEntity {
    int getItemType();
}
