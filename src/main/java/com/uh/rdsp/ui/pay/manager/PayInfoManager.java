/*
 * Fills the order summary on the pay screen and wires its three links, using views found in the
 * given Window's decor view. setup must run after the window's layout holding these ids is set,
 * because every view is looked up by id. It first writes the order number, hospital, item, money
 * and process label, then attaches listeners that open the notice, refund-rule and in-hospital
 * settlement pages. A type value of 11 switches both the label and the settlement page title to
 * the consultation string.
 */
package com.uh.rdsp.ui.pay.manager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.john.testlog.MyLogger;
import com.uh.rdsp.R;
import com.uh.rdsp.ui.pay.PayNoticeActivity;
import com.uh.rdsp.ui.pay.RefundRuleActivity;
import com.uh.rdsp.ui.pay.SimpleWebViewActivity;

/**
 * 支付页-支付订单信息管理类
 */
public class PayInfoManager {

    /**
     * hospitalId and type are used only by the listeners; the other values go only to the text
     * views.
     */
    public static void setup(@NonNull Window window, final String hospitalId, final String orderNum, final String hospital, final String item, final String money, final int type) {
        MyLogger.showLogWithLineNum(Log.VERBOSE, "===================== PayInfoManager setup =====================");
        MyLogger.showLogWithLineNum(Log.VERBOSE, "orderNum = " + orderNum);
        MyLogger.showLogWithLineNum(Log.VERBOSE, "hospital = " + hospital);
        MyLogger.showLogWithLineNum(Log.VERBOSE, "item = " + item);
        MyLogger.showLogWithLineNum(Log.VERBOSE, "money = " + money);
        setupInfoViews(window, orderNum, hospital, item, money, type);
        setupClickListeners(window, hospitalId, type);
    }

    private static void setupInfoViews(Window window, final String orderNum, final String hospital, final String item, final String money, final int type) {
        final Context context = window.getContext();
        View parentView = window.getDecorView();

        TextView orderNumTv = (TextView) parentView.findViewById(R.id.pay_info_order_num);
        TextView hospitalTv = (TextView) parentView.findViewById(R.id.pay_info_hospital);
        TextView itemTv = (TextView) parentView.findViewById(R.id.pay_info_item);
        TextView moneyTv = (TextView) parentView.findViewById(R.id.pay_info_money);

        TextView hospitalPayProcessTv = (TextView) parentView.findViewById(R.id.pay_info_hospital_pay_process);

        // An empty or null order number, hospital or item each falls back to the temporary_no_msg
        // string; money gets no such fallback.
        if (TextUtils.isEmpty(orderNum)) {
            orderNumTv.setText(context.getString(R.string.temporary_no_msg));
        } else {
            orderNumTv.setText(orderNum);
        }

        if (TextUtils.isEmpty(hospital)) {
            hospitalTv.setText(context.getString(R.string.temporary_no_msg));
        } else {
            hospitalTv.setText(hospital);
        }

        if (TextUtils.isEmpty(item)) {
            itemTv.setText(context.getString(R.string.temporary_no_msg));
        } else {
            itemTv.setText(item);
        }

        // Only type 11 gets the consultation label; every other value, including 0, gets the
        // hospital pay process label.
        if (type == 11) {
            hospitalPayProcessTv.setText(context.getString(R.string.consultation));
        } else {
            hospitalPayProcessTv.setText(context.getString(R.string.hospital_pay_process));
        }


        // The text is tip, then money symbol, then money, styled in three spans. With a
        // 4-character tip and money 12.50, the text has 10 characters: prefix style on 0–4, symbol
        // style on 4–5 and number style on 5–10. This layout assumes the money symbol string is
        // one character long.
        String tip = context.getString(R.string.payment_money);
        String payMoneyText = tip + context.getString(R.string.money_symbol) + money;
        int length = tip.length();
        CharSequence styleText = new SpannableString(payMoneyText);
        ((SpannableString) styleText).setSpan(new TextAppearanceSpan(context, R.style.widget_pay_order_item_prefix), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((SpannableString) styleText).setSpan(new TextAppearanceSpan(context, R.style.widget_pay_order_item_money_symbol), length, length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((SpannableString) styleText).setSpan(new TextAppearanceSpan(context, R.style.widget_pay_order_item_money_num), length + 1, payMoneyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        moneyTv.setText(styleText);

    }

    /**
     * The listeners capture the window's context, hospitalId and type, so the pages they open use
     * the values passed to setup.
     */
    private static void setupClickListeners(Window window, final String hospitalId, final int type) {
        View parentView = window.getDecorView();
        final Context context = window.getContext();

        /**
         * 说明页点击
         */
        parentView.findViewById(R.id.pay_info_pay_must_know).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MyLogger.showLogWithLineNum(Log.VERBOSE, "payShouldKnowTv click");
                context.startActivity(PayNoticeActivity.getIntent(context, hospitalId));
            }
        });

        /**
         * 退款页点击
         */
        parentView.findViewById(R.id.pay_info_pay_refund_rule).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MyLogger.showLogWithLineNum(Log.VERBOSE, "refundRuleTv click");
                context.startActivity(RefundRuleActivity.getIntent(context));
            }
        });

        /**
         * 院内结算流程页点击
         */
        parentView.findViewById(R.id.pay_info_hospital_pay_process).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MyLogger.showLogWithLineNum(Log.VERBOSE, "hospitalPayProcess click");
                // The settlement page address is a fixed base followed by hospitalId/type. For
                // example, hospitalId 12 and type 11 end it with 12/11, and that page opens in
                // SimpleWebViewActivity titled with the consultation string.
                StringBuilder sb = new StringBuilder("http://wap.hospital-booking.example/m/hosppay/");
                sb.append(hospitalId + "/" + type);
                if (type == 11) {
                    context.startActivity(SimpleWebViewActivity.getIntent(context, sb.toString(), R.string.consultation));
                } else {
                    context.startActivity(SimpleWebViewActivity.getIntent(context, sb.toString(), R.string.hospital_pay_process));
                }
            }
        });
    }

}
