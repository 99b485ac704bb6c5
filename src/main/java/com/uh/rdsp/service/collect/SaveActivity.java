/*
 * Screen with two tabs, saved doctors and saved hospitals, sharing one frameLayout container. init
 * finds the views and calls switchTab(0) to show the doctor tab; taps on either tab button go
 * through onClick to switchTab. switchTab resets both button colours, highlights the chosen button
 * and shows its underline view. It then creates that tab's fragment on first use, keeps it in a
 * field, and replaces the container contents in a fresh transaction.
 */
package com.uh.rdsp.service.collect;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;

public class SaveActivity extends BaseActivity implements View.OnClickListener {
    private Button doctorBtn, hospitalBtn;
    /**
     * Underline views below each tab button; after switchTab(0) or switchTab(1) exactly one of
     * them is visible.
     */
    private View doctorThread, hospitalThread;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    /**
     * Created by switchTab the first time its tab is chosen and reused on later switches, so the
     * same instance is put back each time.
     */
    private SavedoctorFragment doctorFragment;
    private SavehispitalFragment hospitalFragment;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_save);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.my_save));
        // The views must be looked up before switchTab runs, because switchTab uses the buttons
        // and underline views.
        initViews();
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        switchTab(0);//选中第一个页面
    }

    @Override
    public void setListener() {
        doctorBtn.setOnClickListener(this);
        hospitalBtn.setOnClickListener(this);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        doctorThread = findViewById(R.id.save_doctor_thread);
        hospitalThread = findViewById(R.id.save_hospital_thread);
        hospitalBtn = (Button) findViewById(R.id.save_hospital);
        doctorBtn = (Button) findViewById(R.id.save_doctor);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_doctor:
                switchTab(0);
                break;
            case R.id.save_hospital:
                switchTab(1);
                break;
        }
    }

    /**
     * 选中tab名字的颜色
     *
     * @param tab 选中的位置
     */
    private void switchTab(int tab) {
        // Both colours are cleared first so only the chosen button ends up blue; for a tab value
        // other than 0 or 1 both stay in the low-light colour and the shown fragment is unchanged.
        resetTabColors();

        switch (tab) {
            case 0:
                doctorThread.setVisibility(View.VISIBLE);
                hospitalThread.setVisibility(View.INVISIBLE);
                doctorBtn.setTextColor(getResources().getColor(R.color.blue));

                if (doctorFragment == null) {
                    doctorFragment = new SavedoctorFragment();
                }

                // A new transaction is begun on every switch because a FragmentTransaction can be
                // committed only once.
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.frameLayout, doctorFragment, "fragment_docotorOption");
                transaction.commit();
                break;
            case 1:
                hospitalThread.setVisibility(View.VISIBLE);
                doctorThread.setVisibility(View.INVISIBLE);
                hospitalBtn.setTextColor(getResources().getColor(R.color.blue));

                if (hospitalFragment == null) {
                    hospitalFragment = new SavehispitalFragment();
                }
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.frameLayout, hospitalFragment, "fragment_historyOption");
                transaction.commit();
                break;
            default:
                break;
        }

    }

    /**
     * 已选中名字颜色全部恢复为默认颜色
     */
    private void resetTabColors() {
        doctorBtn.setTextColor(getResources().getColor(R.color.text_color_lowlight));
        hospitalBtn.setTextColor(getResources().getColor(R.color.text_color_lowlight));
    }
}
