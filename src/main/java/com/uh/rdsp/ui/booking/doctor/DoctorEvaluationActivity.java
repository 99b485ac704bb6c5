/*
 * Hosts the evaluation list for one doctor: startAct passes the doctor id as the doctorId extra,
 * and init reads it back and places the list fragment built from it into fl_container.
 */
package com.uh.rdsp.ui.booking.doctor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;

public class DoctorEvaluationActivity extends BaseActivity {

    public static void startAct(Context context,String doctorId) {
        Intent intent = new Intent(context,DoctorEvaluationActivity.class);
        intent.putExtra("doctorId",doctorId);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.common_fragment_layout);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle("患者就医评价");
        // replace is used rather than add, so the container holds only this fragment after init
        // runs.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,FragmentDoctorEvaluationList.newInstance(getIntent().getStringExtra("doctorId"))).commit();
    }
}
