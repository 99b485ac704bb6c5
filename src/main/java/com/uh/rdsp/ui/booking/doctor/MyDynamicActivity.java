/*
 * Hosts a doctor's dynamic-post list. startAty passes the doctor id and name as extras, and init
 * reads them back and uses the name as the screen title. init then places
 * FragmentDoctorDynamicList for that id into fl_container.
 */
package com.uh.rdsp.ui.booking.doctor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;

public class MyDynamicActivity extends BaseActivity {
	private String doctorId;
	private String doctorName;

	public static void startAty(Context context, String doctorId, String doctorName) {
		Intent intent = new Intent(context, MyDynamicActivity.class);
		intent.putExtra("doctorId", doctorId);
		intent.putExtra("doctorName", doctorName);
		context.startActivity(intent);
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_my_dynamic);
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		this.doctorId = getIntent().getStringExtra("doctorId");
		this.doctorName = getIntent().getStringExtra("doctorName");
		setMyActTitle(doctorName);
		FragmentManager fm = this.getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// replace swaps out any fragment already in fl_container, so running init again leaves one
		// list instead of stacking copies.
		transaction.replace(R.id.fl_container, FragmentDoctorDynamicList.newInstance(doctorId)).commit();

	}
	
	
}
