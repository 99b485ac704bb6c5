/*
 * Shows a pay-at-the-window screen whose confirm button ends the payment flow. callIntent records
 * the order id and whether the order came from an outpatient bill. The listener set in setListener
 * calls confirmWindowPay. That method posts finish events on the default EventBus, opens either
 * the billing list or the booking-order list, and then finishes this screen.
 */
package com.uh.rdsp.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.common.event.WindowPayFinishActivityEvent;
import com.uh.rdsp.common.event.WindowPayFromBookHistoryFinishActivityEvent;
import com.uh.rdsp.ui.bookingorder.MyBookingOrderActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 窗口支付：提示到医院窗口缴费，确认后关闭支付流程页面，回到缴费单或预约订单列表
 */
public class WindowPayActivity extends BaseActivity {

    private static final String INTENT_KEY_ORDER_ID = "com.uh.rdsp.WindowPayActivityOrderId";
    private static final String INTENT_KEY_IS_FROM_BILL = "com.uh.rdsp.WindowPayActivityIsFromBill";

    /**
     * @param isFromBill true 门诊缴费单，false 挂号订单
     */
    public static Intent callIntent(Context context, String orderId, boolean isFromBill) {
        Intent intent = new Intent(context, WindowPayActivity.class);
        intent.putExtra(INTENT_KEY_ORDER_ID, orderId);
        intent.putExtra(INTENT_KEY_IS_FROM_BILL, isFromBill);
        return intent;
    }

    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_window_pay);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.pay_type_window));
    }

    @Override
    public void setListener() {
        findViewById(R.id.window_pay_confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmWindowPay();
            }
        });
    }

    /**
     * Posts the general finish event first on both paths, then branches on the launch flag.
     */
    private void confirmWindowPay() {
        EventBus.getDefault().post(new WindowPayFinishActivityEvent());
        // A missing extra reads as false, so a launch not built by callIntent takes the
        // booking-order branch.
        if (getIntent().getBooleanExtra(INTENT_KEY_IS_FROM_BILL, false)) {
            startActivity(PayBillingActivity.getIntent(appContext, true, false));
        } else {
            // Only the booking-order path posts this second event. Both events go out before the
            // next screen is started and before finish() runs.
            EventBus.getDefault().post(new WindowPayFromBookHistoryFinishActivityEvent());
            startActivity(MyBookingOrderActivity.getIntent(appContext, true, false, false));
        }
        finish();
    }
}
