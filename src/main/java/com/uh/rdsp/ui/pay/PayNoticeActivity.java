/*
 * Shows a payment notice web page for one hospital, whose id is passed in through getIntent and
 * read back in init.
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
 * 支付须知
 */
public class PayNoticeActivity extends BaseActivity{

    /**
     * Building the intent here puts the hospital id under the same extra key that init reads.
     */
    public static Intent getIntent(Context context,String hospitalId) {
        Intent intent = new Intent(context, PayNoticeActivity.class);
        intent.putExtra(BookingNoticeActivityHospitalId, hospitalId);
        return intent;
    }

    @BindView(R.id.payNoticeWebview)
    LJWebView webView;

    private static final String BookingNoticeActivityHospitalId="com.uh.rdsp.home.pay.BookingNoticeActivityHospitalId";

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_pay_notice);
        setMyActTitle(getString(R.string.pay_must_know));
    }

    @Override
    public void init(Bundle savedInstanceState) {
        webView.setJavaScriptEnabled(true);
        String hospitalId =getIntent().getStringExtra(BookingNoticeActivityHospitalId);
        // The id is appended without encoding as the hospitaluid query parameter of a fixed page
        // address; a null id is appended as the text "null".
        webView.loadUrl("http://wap.hospital-booking.example/m/payinstruc.html?id=1&hospitaluid="+hospitalId);
    }
}
