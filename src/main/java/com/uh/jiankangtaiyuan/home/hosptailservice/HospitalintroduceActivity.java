/*
 * Hospital-introduction screen that sets its layout and registers in the activity list, while init
 * and setListener do nothing, so it shows only the static layout.
 */
package com.uh.jiankangtaiyuan.home.hosptailservice;

import android.os.Bundle;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;

/**
 * 住院服务 -- 医院介绍
 */

public class HospitalintroduceActivity extends BaseActivity{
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
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {

    }

}
