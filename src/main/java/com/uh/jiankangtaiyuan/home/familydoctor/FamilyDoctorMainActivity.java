/*
 * Shows the family-doctor landing screen with two tap targets. One always opens the doctor list.
 * The other opens the user's own family-doctor page when a login is present, or the login screen
 * when it is not.
 */
package com.uh.jiankangtaiyuan.home.familydoctor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.ui.login.LoginActivity;
import com.uh.rdsp.util.LoginUtil;
import com.uh.rdsp.ui.jkty.FamilyDoctorListActivityNew;
import com.uh.rdsp.ui.jkty.MyFamilyDoctorActivity;

public class FamilyDoctorMainActivity extends FamilyDoctorUseCaseActivity {
    public static Intent callIntent(Context context) {
        return new Intent(context, FamilyDoctorMainActivity.class);
    }

    @Nullable
    @Override
    protected String getTitleString() {
        return null;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_family_doctor_main);
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @OnClick(R.id.activity_family_doctor_main_btn)
    public void searchDoctorBtnClick(View view) {
        startActivity(FamilyDoctorListActivityNew.callIntent(activity));
    }

    @OnClick(R.id.activity_family_doctor_main_jump)
    public void jumpTvClick(View view) {
        // Login state is read on every tap rather than cached, so a login made elsewhere takes
        // effect on the next tap.
        LoginUtil loginUtil = new LoginUtil(appContext);
        if (loginUtil.isLogin()) {
            MyFamilyDoctorActivity.startAty(activity);
        } else {
            startActivity(LoginActivity.class);
        }
    }
}
