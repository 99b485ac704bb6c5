/*
 * Shows the about screen: fixed version text, plus the email and phone lines from the layout with
 * their first characters tinted. Back, by key or by backClick, finishes the activity.
 */
package com.uh.rdsp.mycenter.set;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.uh.rdsp.R;

/**  
 * @Description 关于界面     
 *
 */
public class AboutUsActivity extends Activity {
	private ScrollView scrollView;
	private TextView emailText,phoneText,versionText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
		scrollView = (ScrollView) findViewById(R.id.scrollview);
		emailText = (TextView) findViewById(R.id.tv_email);
		phoneText = (TextView) findViewById(R.id.tv_phone);
		versionText = (TextView) findViewById(R.id.about_us_version_tv);
		scrollView.setHorizontalFadingEdgeEnabled(false);
		// The version shown is the literal "3.9.1" passed into the version format string.
		versionText.setText(getString(R.string.version, "3.9.1"));
		SpannableStringBuilder style1 = new SpannableStringBuilder(emailText.getText().toString());
		// Colors characters 0 to 4 of the email line's layout text; text shorter than five
		// characters would make setSpan throw.
		style1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_lowlight)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		emailText.setText(style1);
		SpannableStringBuilder style2 = new SpannableStringBuilder(phoneText.getText().toString());
		// Same tint over characters 0 to 6 of the phone line, so its text needs at least seven
		// characters.
		style2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_lowlight)), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		phoneText.setText(style2);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
		}
		// false is returned for every key, back included, so no key is reported as handled and
		// super.onKeyDown is never called.
		return false;
	}

	public void backClick(View v) {
		finish();
	}
}
