/*
 * Shows the online payment agreement as a web page inside a titled screen. The page is loaded only
 * when isNetConnectedWithHint returns true; otherwise the web view stays empty.
 */
package com.uh.rdsp.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;

import butterknife.BindView;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseTitleActivity;
import com.uh.rdsp.view.LJWebView;

public class OnlinePayAgreementActivity extends BaseTitleActivity {

	@BindView(R.id.agreement_webview)
	LJWebView webView;

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_agreement);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		if (isNetConnectedWithHint())
			loadAgreement();
	}

	private void loadAgreement() {
		webView.setBarHeight(8);
		webView.setClickable(true);
		webView.setUseWideViewPort(true);
		webView.setSupportZoom(true);
		webView.setJavaScriptEnabled(true);
		// LOAD_NO_CACHE fetches the page from the network each time and ignores any cached copy.
		webView.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.loadUrl("https://m.hospital-booking.example/m/payintroduc");
	}

	@Nullable
	@Override
	protected String getTitleString() {
		return getString(R.string.online_pay_agreement_title);
	}

	/**
	 * Callers start the agreement screen with this intent, which carries no extras.
	 */
	public static Intent callIntent(Context context) {
		return new Intent(context, OnlinePayAgreementActivity.class);
	}
}
