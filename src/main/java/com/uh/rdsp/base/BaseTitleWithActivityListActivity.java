/*
 * Adds group registration on top of the title activity: after onCreate it adds itself to the
 * application's groups 1 and/or 2, as the two hooks choose, and after onDestroy it removes itself
 * from the same groups.
 */
package com.uh.rdsp.base;

import android.os.Bundle;

/**
 * Describle:基于Activity的封装，代表有title的activity
 */
public abstract class BaseTitleWithActivityListActivity extends BaseTitleActivity {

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

    /**
     * Returning true joins group 1; the value must stay the same between onCreate and onDestroy or
     * the registration is left unbalanced.
     */
    protected boolean isAdd2ActivityList1() {
        return false;
    }

    protected boolean isAdd2ActivityList2() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal runs after super.onDestroy(), mirroring the add that follows super.onCreate().
        if (isAdd2ActivityList1()) {
            getAppInstance().removeActivity(this, 1);
        }
        if (isAdd2ActivityList2()) {
            getAppInstance().removeActivity(this, 2);
        }
    }
}
