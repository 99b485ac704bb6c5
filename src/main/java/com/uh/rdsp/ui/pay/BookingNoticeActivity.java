/*
 * Shows a hospital's booking notice as a web page. getIntent carries the hospital id, and init
 * appends it to a fixed address and loads the result in a JavaScript-enabled web view.
 */
package com.uh.rdsp.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.view.LJWebView;

public class BookingNoticeActivity extends BaseActivity {

    private static final String INTENT_KEY_HOSPITAL_ID = "com.uh.rdsp.home.pay.BookingNoticeActivityHospitalId";

    @BindView(R.id.bookingNoticeWebview)
    LJWebView webview;

    public static Intent getIntent(Context context, String hospitalId) {
        Intent intent = new Intent(context, BookingNoticeActivity.class);
        intent.putExtra(INTENT_KEY_HOSPITAL_ID, hospitalId);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_booking_describe);
        // The title is set here, after the layout, so it runs whenever the content view is
        // created.
        setMyActTitle(getString(R.string.title_activity_booking_notice));
    }

    @Override
    public void init(Bundle savedInstanceState) {
        webview.setJavaScriptEnabled(true);
        // A missing extra is concatenated as the text "null", so the id must always be supplied.
        String hospitalId = getIntent().getStringExtra(INTENT_KEY_HOSPITAL_ID);
        webview.loadUrl("https://wap.hospital-booking.example/hospital/chan/" + hospitalId);
    }
}
