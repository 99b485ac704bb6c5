/*
 * In onCreate, adds the activity to the application's list 1 and/or list 2, as the two flags say,
 * and removes it again in onDestroy. Both flags are false by default. A flag must give the same
 * answer in both places, or the activity stays registered or is removed without having been added.
 */
package com.uh.rdsp.base.navi;

import android.os.Bundle;

public abstract class NaviBaseTitleWithActivityListActivity extends NaviBaseTitleActivity
{
    protected boolean isAdd2ActivityList1()
    {
        return false;
    }

    protected boolean isAdd2ActivityList2()
    {
        return false;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // super runs first, so layout and title setup are finished before the activity is
        // registered.
        super.onCreate(savedInstanceState);
        if (isAdd2ActivityList1())
        {
            getAppInstance().addActivity(this, 1);
        }
        if (isAdd2ActivityList2())
        {
            getAppInstance().addActivity(this, 2);
        }
    }

    @Override
    protected void onDestroy()
    {
        // Removal happens after super.onDestroy.
        super.onDestroy();
        if (isAdd2ActivityList1())
        {
            getAppInstance().removeActivity(this, 1);
        }
        if (isAdd2ActivityList2())
        {
            getAppInstance().removeActivity(this, 2);
        }
    }
}
