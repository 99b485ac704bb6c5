/*
 * LinearLayoutManager whose vertical scrolling can be switched off, so a RecyclerView nested in a
 * scrolling parent leaves scrolling to the parent.
 */
package com.uh.rdsp.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 可关闭竖直滚动的 LinearLayoutManager（嵌在可滚动的界面里时用）
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {

    private boolean isScrollEnabled = true;

    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // The flag can only remove scrolling; it never enables it for a horizontal layout.
        return isScrollEnabled && super.canScrollVertically();
    }
}
