/*
 * Displays the refund rules by setting the layout and screen title, then loading a fixed web page
 * into the LJWebView with JavaScript turned on.
 */
package com.uh.rdsp.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.view.LJWebView;

/**
 * 退款规则
 */
public class RefundRuleActivity extends BaseActivity {

	@BindView(R.id.refundRuleWebview)
	LJWebView webview;
	
	/**
	 * 获取跳转到退款规则页面的intent
	 * 
	 * @param context
	 */
	public static Intent getIntent(Context context) {
		Intent intent = new Intent(context, RefundRuleActivity.class);
		return intent;
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_refund_rule);
		setMyActTitle(getString(R.string.refund_rule));
	}

	@Override
	public void init(Bundle savedInstanceState) {
		// JavaScript is enabled before loadUrl so the page's scripts run from the first load.
		webview.setJavaScriptEnabled(true);
		webview.loadUrl("http://wap.booking.example/m/payinstruc.html?id=2");
	}

	@Override
	public void setListener() {

	}

}
