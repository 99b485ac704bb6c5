/*
 * Displays the details of a hospital payment passed in through a nested bundle. callIntent wraps
 * the caller's bundle under INTENT_KEY_BUNDLE, and init reads the order, time, hospital and item
 * strings back out of it using the other key constants. One button finishes the activities on the
 * application's list, and the other opens the billing screen.
 */
package com.uh.rdsp.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.util.ActivityUtil;

public class HospitalPayResultActivity extends BaseActivity {

	/**
	 * Key of the nested bundle in the intent; the remaining constants are keys inside that bundle.
	 */
	public static final String INTENT_KEY_BUNDLE = "com.uh.rdsp.home.pay.HospitalPayResultActivity";
	public static final String INTENT_KEY_ORDERID = "com.uh.rdsp.home.pay.HospitalPayResultActivityOrder";
	public static final String INTENT_KEY_TIME = "com.uh.rdsp.home.pay.HospitalPayResultActivityTime";
	public static final String INTENT_KEY_HOSPITAL = "com.uh.rdsp.home.pay.HospitalPayResultActivityHospital";
	public static final String INTENT_KEY_ITEM = "com.uh.rdsp.home.pay.HospitalPayResultActivityItem";
	public static final String INTENT_KEY_IS_FROM_BILL = "com.uh.rdsp.home.pay.HospitalPayResultActivityIsFromBill";

	@BindView(R.id.tv_payMsgNotice)
	TextView tvPayMsgNotice;

	@BindView(R.id.content_orderid)
	TextView tvOrderid;

	@BindView(R.id.content_time)
	TextView tvContentTime;

	@BindView(R.id.content_hospital)
	TextView tvContentHospital;

	@BindView(R.id.content_item)
	TextView tvContentItem;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_hospital_pay_result);
	}

	@Override
	public void setAdapter() {

	}

	@Override
	public void setListener() {

	}

	@Override
	public void init(Bundle savedInstanceState) {
		showResultInfo();
	}

	private void showResultInfo() {
		// Without the nested bundle nothing is filled in and the views keep their layout text. A
		// missing key inside the bundle leaves that view empty, since setText shows null as empty.
		if (getIntent() != null && getIntent().getBundleExtra(INTENT_KEY_BUNDLE) != null) {
			tvOrderid.setText(getIntent().getBundleExtra(INTENT_KEY_BUNDLE).getString(INTENT_KEY_ORDERID));
			tvContentTime.setText(getIntent().getBundleExtra(INTENT_KEY_BUNDLE).getString(INTENT_KEY_TIME));
			tvContentHospital.setText(getIntent().getBundleExtra(INTENT_KEY_BUNDLE).getString(INTENT_KEY_HOSPITAL));
			tvContentItem.setText(getIntent().getBundleExtra(INTENT_KEY_BUNDLE).getString(INTENT_KEY_ITEM));
			// The notice is cleared whenever details are shown.
			tvPayMsgNotice.setText("");
		}
	}

	@OnClick(R.id.btn_backHome)
	public void backHome() {
		// Finishes the activities held in the application's activity list, not just this one.
		ActivityUtil.finishActivity(getAppInstance().getActivityList());
	}

	@OnClick(R.id.btn_backBilling)
	public void backBilling() {
		startActivity(PayBillingActivity.class);
	}

	public static Intent callIntent(Context context, Bundle bundle) {
		Intent intent = new Intent(context, HospitalPayResultActivity.class);
		intent.putExtra(INTENT_KEY_BUNDLE, bundle);
		return intent;
	}
}
