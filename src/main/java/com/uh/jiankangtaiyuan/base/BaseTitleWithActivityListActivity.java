/*
 * Once BaseTitleActivity's onCreate has finished, adds this activity to the application's activity
 * list 1 and/or 2 as its two flags choose, and removes it from the same lists after
 * super.onDestroy.
 */
package com.uh.jiankangtaiyuan.base;

import android.os.Bundle;

/**
 * 使用Title的Activity<br>
 * 统一Title的处理<br>
 * 将activity加入到activity list中
 */
public abstract class BaseTitleWithActivityListActivity extends BaseTitleActivity {

    // region 覆写Activity方法

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 添加到Activity List中
        if (isAdd2ActivityList1()) {
            getAppInstance().addActivity(this, 1);
        }
        if (isAdd2ActivityList2()) {
            getAppInstance().addActivity(this, 2);
        }
    }


    /**
     * Default false; a subclass returns true to be tracked, and must give the same answer at
     * creation and destruction so add and remove match.
     */
    public boolean isAdd2ActivityList1() {
        return false;
    }

    protected boolean isAdd2ActivityList2() {
        return false;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // 移除Activity list
        if (isAdd2ActivityList1()) {
            getAppInstance().removeActivity(this, 1);
        }
        if (isAdd2ActivityList2()) {
            getAppInstance().removeActivity(this, 2);
        }
    }

    // endregion
}
