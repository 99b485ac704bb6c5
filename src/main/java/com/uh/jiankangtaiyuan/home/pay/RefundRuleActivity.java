package com.uh.jiankangtaiyuan.home.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.view.LJWebView;

/**
 * 退款规则
 */
public class RefundRuleActivity extends BaseActivity {

	@Bind(R.id.refundRuleWebview)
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
		webview.setJavaScriptEnabled(true);
		webview.loadUrl("http://wap.booking.example/m/payinstruc.html?id=2");
	}

	@Override
	public void setListener() {

	}

}
