/*
 * Shows the 12320 hotline screen and dials that number through CallUtil with the application
 * context when callClick fires. callClick takes a View, the signature an android:onClick attribute
 * in the layout needs.
 */
package com.uh.rdsp.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.util.CallUtil;

public class ServicePhoneActivity extends BaseActivity {

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, ServicePhoneActivity.class));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_service_phone);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle("12320热线");
    }

    public void callClick(View view) {
        CallUtil.dialTel(appContext, "12320");
    }
}
