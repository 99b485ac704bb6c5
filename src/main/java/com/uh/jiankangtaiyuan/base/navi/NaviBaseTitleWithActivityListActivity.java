/*
 * Adds the activity to the application's list 1, list 2 or both after creation, and removes it
 * again on destruction. Two flag methods choose the lists, and both return false by default.
 */
package com.uh.jiankangtaiyuan.base.navi;

import android.os.Bundle;

public abstract class NaviBaseTitleWithActivityListActivity extends NaviBaseTitleActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isAdd2ActivityList1()) {
            getAppInstance().addActivity(this, 1);
        }
        if (isAdd2ActivityList2()) {
            getAppInstance().addActivity(this, 2);
        }
    }

    public boolean isAdd2ActivityList1() {
        return false;
    }

    protected boolean isAdd2ActivityList2() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flags are read again here, so they must return the same values as in onCreate, or
        // the removal will not match the earlier add.
        if (isAdd2ActivityList1()) {
            getAppInstance().removeActivity(this, 1);
        }
        if (isAdd2ActivityList2()) {
            getAppInstance().removeActivity(this, 2);
        }
    }
}
