/*
 * Shows the payment instructions page for one hospital in a web view. Callers build the launch
 * intent with the static getIntent(Context, String), which stores the hospital id under a private
 * key. init reads the id back and loads the page with it as a query parameter.
 */
package com.uh.jiankangtaiyuan.home.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.view.LJWebView;

public class PayNoticeActivity extends BaseActivity
{
    //医院id的extra键
    private static final String BOOKING_NOTICE_ACTIVITY_HOSPITAL_ID = "com.uh.rdsp.home.pay.BookingNoticeActivityHospitalId";

    @Bind(R.id.payNoticeWebview)
    LJWebView webView;

    /**
     * Overloads Activity.getIntent(); the no-argument call in init still returns the launching
     * intent.
     */
    public static Intent getIntent(Context context,String hospitalId)
    {
        Intent intent = new Intent(context,PayNoticeActivity.class);
        intent.putExtra(BOOKING_NOTICE_ACTIVITY_HOSPITAL_ID,hospitalId);
        return intent;
    }



    @Override
    protected void setContentView()
    {
       setContentView(R.layout.activity_pay_notice);
        setMyActTitle(getString(R.string.pay_must_know));
    }

    @Override
    public void init(Bundle savedInstanceState)
    {
        webView.setJavaScriptEnabled(true);
        // The id is concatenated without encoding, so a null id becomes the text "null" in the
        // address.
        webView.loadUrl("http://wap.hospital-booking.example/m/payinstruc.html?id=1&hospitaluid="+getIntent().getStringExtra(BOOKING_NOTICE_ACTIVITY_HOSPITAL_ID));
    }
}
