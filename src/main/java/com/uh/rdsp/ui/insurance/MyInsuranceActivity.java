/*
 * Holds three tabs, each showing a FragmentInsuranceList filtered by an "insurance_status"
 * argument. init sets up the FragmentTabHost, adds the tabs with their argument bundles, and
 * selects TAB_1. The three radio buttons then switch tabs through setCurrentTabByTag. Those
 * handlers use the tabHost field that init assigns, so they depend on init having run.
 */
package com.uh.rdsp.ui.insurance;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;

public class MyInsuranceActivity extends BaseActivity {

    /**
     * Each tag is used both as the tab spec key and as its indicator text, and the radio handlers
     * select tabs by these same strings.
     */
    public static final String TAB_1 = "TAB_1";
    public static final String TAB_2 = "TAB_2";
    public static final String TAB_3 = "TAB_3";

    @BindView(R.id.rdbtn_ensure)
    protected RadioButton mTab1;
    @BindView(R.id.rdbtn_claims)
    protected RadioButton mTab2;
    @BindView(R.id.rdbtn_expire)
    protected RadioButton mTab3;

    /**
     * Assigned only in init, so the radio handlers would throw on a null field if fired before
     * init.
     */
    private FragmentTabHost tabHost;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_insurance);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle("保障详情");

        // get FragmentTabHost
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);

        // setup
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        // The tabs need setup() to have run first. TAB_1 (ensure) gets "ok", TAB_2 "wait" and TAB_3
        // "fail", the same values InsuranceDetailActivity maps to watermarks.
        Bundle bundle = new Bundle();
        // This unsuffixed bundle carries "wait" and is the one attached to TAB_2.
        bundle.putString("insurance_status", "wait");
        Bundle bundle_ok = new Bundle();
        bundle_ok.putString("insurance_status", "ok");
        Bundle bundle_fail = new Bundle();
        bundle_fail.putString("insurance_status", "fail");
        // one list tab per insurance status
        tabHost.addTab(tabHost.newTabSpec(TAB_1).setIndicator(TAB_1),
                FragmentInsuranceList.class, bundle_ok);
        tabHost.addTab(tabHost.newTabSpec(TAB_2).setIndicator(TAB_2),
                FragmentInsuranceList.class, bundle);
        tabHost.addTab(tabHost.newTabSpec(TAB_3).setIndicator(TAB_3),
                FragmentInsuranceList.class, bundle_fail);

        // Opens on TAB_1, the "ok" list.
        tabHost.setCurrentTabByTag(TAB_1);
    }

    @OnCheckedChanged(R.id.rdbtn_ensure)
    public void setTab1() {
        // OnCheckedChanged fires for the button being unchecked as well as the one being checked;
        // the isChecked guard makes only the newly checked button switch tabs.
        if (mTab1.isChecked())
            tabHost.setCurrentTabByTag(TAB_1);
    }

    @OnCheckedChanged(R.id.rdbtn_claims)
    public void setTab2() {
        if (mTab2.isChecked())
            tabHost.setCurrentTabByTag(TAB_2);
    }

    @OnCheckedChanged(R.id.rdbtn_expire)
    public void setTab3() {
        if (mTab3.isChecked())
            tabHost.setCurrentTabByTag(TAB_3);
    }

}
