/*
 * Shows the admission notice for one hospital by loading a fixed web page into the bound web view.
 * The hospital id comes from the launching intent.
 */
package com.uh.rdsp.ui.hosptailservice;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.view.LJWebView;

public class AdmissionActivity extends BaseActivity {
	@BindView(R.id.webview)
	LJWebView webview;
	private static final String TAG = AdmissionActivity.class.getSimpleName();
	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_admission);
	}

	@Override
	protected boolean isAdd2ActivityList1() {
		return true;
	}


	@Override
	public void init(Bundle savedInstanceState) {
		setMyActTitle("住院须知");
		// The capitalized Id is a placeholder. The lowercase "id" inside hospitaluid does not
		// match it, so only the query value changes: unid H1 gives hospitaluid=H1.
		String str = "https://m.booking.example/m/hospintro?hospitaluid=Id&type=2&system=1";
		if (getIntent() != null) {
			String unid = getIntent().getStringExtra("hospitaluid");
			if (!TextUtils.isEmpty(unid)) {
				DebugLog.debug(TAG, str.replace("Id", unid));
				webview.loadUrl( str.replace("Id", unid));
			}
		}
	}

}
