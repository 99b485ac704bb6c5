/*
 * Shows the static activity_hospitalintroduce layout and is added to the activity list; it binds
 * no data, sets no listeners and loads nothing.
 */
package com.uh.rdsp.ui.hosptailservice;

import android.os.Bundle;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;

public class HospitalintroduceActivity extends BaseActivity {

    private final String TAG = "HospitalintroduceActivity";
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_hospitalintroduce);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
    }
}
