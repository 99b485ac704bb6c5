/*
 * Favorites screen with two tabs, doctors and hospitals, each swapping its fragment into
 * R.id.frameLayout. init looks up the tab views first and then selects tab 0, because selectTab
 * recolors the buttons and toggles the underline views. Clicks on either button go through onClick
 * to selectTab. Each tab fragment is created on first selection and reused on later switches.
 */
package com.uh.jiankangtaiyuan.service.collect;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;

/**
 * 我的收藏页面
 *
 */
public class SaveActivity extends  BaseActivity implements View.OnClickListener{
    private Button hospitalButton, doctorButton;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private SavedoctorFragment doctorFragment;//收藏医生
    private SavehispitalFragment hospitalFragment;//收藏医院
    /**
     * One underline view sits under each tab button; only the selected tab's underline is visible.
     */
    private View doctorThread, hospitalThread;//按钮下的线


	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_save);
	}

	@Override
	protected boolean isAdd2ActivityList1() {
		return true;
	}

    @Override
    public void init(final Bundle savedInstState) {
        setMyActTitle(getString(R.string.my_save));
        initViews();
            // The manager must be set before selectTab. selectTab begins a new transaction for
            // every switch, because a committed transaction cannot be committed again.
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            selectTab(0);

    }

    @Override
    public void setListener() {
        doctorButton.setOnClickListener(this);
        hospitalButton.setOnClickListener(this);

    }

    private void initViews() {
        doctorThread = (View) findViewById(R.id.save_doctor_thread);
        hospitalThread = (View) findViewById(R.id.save_hospital_thread);
        hospitalButton = (Button) findViewById(R.id.save_hospital);
        doctorButton = (Button) findViewById(R.id.save_doctor);
    }

    @Override
    public void onClick(final View v) {
        // Unknown ids fall to default and leave the current tab as it is.
        switch (v.getId()) {
            case R.id.save_doctor:
                selectTab(0);
                break;
            case R.id.save_hospital:
                selectTab(1);
                break;
            default:
                break;
        }
    }

    /**
     * 0 selects doctors and 1 selects hospitals; any other value only greys both buttons. For
     * example, selectTab(1) greys both buttons, shows the hospital underline, hides the doctor one
     * and turns the hospital button blue.
     */
    private void selectTab(int idx) {
        // Both buttons are greyed first so that only the chosen one ends up blue.
        resetButtonColors();
        switch (idx) {
            case 0:
                doctorThread.setVisibility(View.VISIBLE);
                hospitalThread.setVisibility(View.INVISIBLE);
                doctorButton.setTextColor(getResources().getColor(R.color.blue));
                if (doctorFragment == null) {
                    doctorFragment = new SavedoctorFragment();//收藏医生
                }
                fragmentTransaction = fragmentManager.beginTransaction();
                // replace removes whatever fragment the container holds and adds the doctor
                // fragment under the tag "fragment_docotorOption".
                fragmentTransaction.replace(R.id.frameLayout, doctorFragment, "fragment_docotorOption");
                fragmentTransaction.commit();
                break;
            case 1:
                hospitalThread.setVisibility(View.VISIBLE);
                doctorThread.setVisibility(View.INVISIBLE);
                hospitalButton.setTextColor(getResources().getColor(R.color.blue));
                if (hospitalFragment == null) {
                    hospitalFragment = new SavehispitalFragment();//收藏医院
                }
                fragmentTransaction = fragmentManager.beginTransaction();
                // Same swap for the hospital fragment, tagged "fragment_historyOption".
                fragmentTransaction.replace(R.id.frameLayout, hospitalFragment, "fragment_historyOption");
                fragmentTransaction.commit();
                break;
            default:
                break;
        }
    }

    private void resetButtonColors() {
        doctorButton.setTextColor(getResources().getColor(R.color.text_color_lowlight));
        hospitalButton.setTextColor(getResources().getColor(R.color.text_color_lowlight));
    }

}
