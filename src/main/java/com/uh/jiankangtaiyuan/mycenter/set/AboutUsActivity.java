/*
 * Shows the about-us page with a fixed version name formatted into the version string, and closes
 * itself when the back key is pressed.
 */
package com.uh.jiankangtaiyuan.mycenter.set;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ScrollView;
import android.widget.TextView;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;

public class AboutUsActivity extends BaseActivity{
	private ScrollView scrollView;
	private TextView versionText;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_aboutus);
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		setMyActTitle(getString(R.string.aboutus));// about us
		scrollView = (ScrollView) findViewById(R.id.scrollview);
		versionText = (TextView) findViewById(R.id.about_us_version_tv);
		scrollView.setHorizontalFadingEdgeEnabled(false);
		// The version shown comes from this literal, not from the installed package.
		String versionName = "1.1";
		versionText.setText(getString(R.string.version,versionName));
	}

	// 点击键盘返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		}
		// Returns false for every key, so no key is reported as handled; the back key is served by
		// the finish call above.
		return false;
	}
}
