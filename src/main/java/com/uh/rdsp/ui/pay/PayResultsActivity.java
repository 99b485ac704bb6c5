/*
 * Shows the outcome of a payment, reading everything from one Bundle stored under
 * INTENT_KEY_BUNDLE that callers build with callIntent or startAty. init reads the order id, then
 * showResultInfo fills either the booking-order fields (non-empty id) or the billing fields (empty
 * id) and passes the serialized WechatPayResultEvent to handlePayResult. A type-5 event with error
 * code 0 switches to the success layout, and any other code of that type to the failure layout.
 * Each of these sets resultBtn's text, which onRetryPayBtnClick later compares against string
 * resources to choose where to go.
 */
package com.uh.rdsp.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.john.testlog.MyLogger;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.common.event.WechatPayResultEvent;
import com.uh.rdsp.ui.bookingorder.MyBookingOrderActivity;
import com.uh.rdsp.util.ActivityUtil;
import com.uh.rdsp.util.ViewUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 支付结果
 */
public class PayResultsActivity extends BaseActivity {
    private static final String TAG = PayResultsActivity.class.getSimpleName();

    public static final String INTENT_KEY_BUNDLE = "com.uh.rdsp.PayResultActivityBundle";
    /**
     * These keys name entries inside the nested bundle, not top-level intent extras.
     */
    public static final String INTENT_KEY_IS_FROM_BOOK_ORDER = "com.uh.rdsp.PayResultActivityIsFromBookOrder";
    public static final String INTENT_KEY_ORDER_NUM = "com.uh.rdsp.PayResultActivityOrderNum";
    public static final String INTENT_KEY_CREATE_TIME = "com.uh.rdsp.PayResultActivityCreateTime";
    public static final String INTENT_KEY_ORDER_ID = "com.uh.rdsp.PayResultActivityOrderId";
    public static final String INTENT_KEY_HOSPITAL = "com.uh.rdsp.PayResultActivityHospital";
    public static final String INTENT_KEY_ITEM = "com.uh.rdsp.PayResultActivityitem";
    public static final String INTENT_KEY_CHECK_NUM = "com.uh.rdsp.PayResultActivityCheckNum";
    public static final String INTENT_KEY_PAY_RESULT = "com.uh.rdsp.PayResultActivityPayResult";


    @BindView(R.id.tv_pay_fail_detail)
    TextView tvPayFailDetail;


    /**
     * An empty or null id selects the billing layout and back navigation to the billing page; a
     * non-empty id selects the booking-order layout and back navigation to the booking list.
     */
    private String orderId; // 订单 id

    @BindView(R.id.title)
    TextView tv_title;

    @BindView(R.id.iv_pay_result_img)
    ImageView ivPayResultImg;
    @BindView(R.id.tv_payMsgNotice)
    TextView tvPayMsgNotice;

    @BindView(R.id.linear_has_orderid)
    LinearLayout linearHasOrderid;
    @BindView(R.id.tv_order_num)
    TextView tvOrdeNum;
    @BindView(R.id.tv_check_num)
    TextView tvCheckNum;
    @BindView(R.id.tv_createdate)
    TextView tvCreateTime;


    @BindView(R.id.linear_no_orderid)
    LinearLayout linearNoOrderid;

    @BindView(R.id.tv_no_orderid_orderid)
    TextView tvContentOrderid;
    @BindView(R.id.tv_no_orderid_createdate)
    TextView tvContentTime;
    @BindView(R.id.tv_no_orderid_hospital_name)
    TextView tvContentHospital;
    @BindView(R.id.tv_no_orderid_item)
    TextView tvContentItem;
    @BindView(R.id.pay_tip_success_tel)
    TextView payTipSuccessTel;
    @BindView(R.id.pay_tip_billing_success_tel)
    TextView payTipBillingSuccessTel;


    @BindView(R.id.pay_tip1_fail_tel)
    TextView payTip1FailTel;
    @BindView(R.id.pay_tip2_fail_tel)
    TextView payTip2FailTel;

    @BindView(R.id.include_has_orderid_pay_success)
    View includeHasOrderidPaySuccess;
    @BindView(R.id.include_no_orderid_pay_success)
    View includeNoOrderidPaySuccess;

    @BindView(R.id.include_pay_fail)
    View includePayFail;

    @BindView(R.id.result_btn)
    Button resultBtn;

    /**
     * Formats the current time shown in the success notice; the locale is fixed so the output does
     * not follow the device locale.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private boolean isFromBookOrder;
    /**
     * 跳转到 支付结果页面使用
     *
     * @param context
     * @param bundle
     */
    public static Intent callIntent(Context context, Bundle bundle) {
        // The bundle travels whole as a single extra; init reads from it directly, so callers must
        // always supply it.
        Intent intent = new Intent(context, PayResultsActivity.class);
        intent.putExtra(INTENT_KEY_BUNDLE, bundle);
        return intent;
    }

    /**
     * 跳转到 支付结果页面使用
     *
     * @param context
     * @param bundle
     * @param orderId 预约单的订单id
     */
    public static Intent callIntent(Context context, Bundle bundle, String orderId) {
        Intent intent = new Intent(context, PayResultsActivity.class);
        // Writes the id into the caller's own Bundle object, so the bundle passed in also ends up
        // carrying the order id.
        bundle.putString(INTENT_KEY_ORDER_ID, orderId);
        intent.putExtra(INTENT_KEY_BUNDLE, bundle);
        return intent;
    }

    /**
     * 打开支付结果页面
     *
     * @param orderId   订单号
     * @param visitDate 就诊日期
     */
    public static void startAty(Context context, Bundle bundle, String orderId, String visitDate) {
        // Stores the visit date under a literal key, then delegates to the three-argument
        // callIntent so the order id is added as well.
        bundle.putString("com.uh.rdsp.PayResultActivityVisitDate", visitDate);
        context.startActivity(callIntent(context, bundle, orderId));
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        // Returns true; the back and home handlers below finish every activity held in
        // getAppInstance().getActivityList().
        return true;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_pay_results_detail);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // orderId must be read before showResultInfo runs, because that method and showPaySuccess
        // both branch on it.
        isFromBookOrder = getIntent().getBundleExtra(INTENT_KEY_BUNDLE).getBoolean(INTENT_KEY_IS_FROM_BOOK_ORDER);
        orderId = getIntent().getBundleExtra(INTENT_KEY_BUNDLE).getString(INTENT_KEY_ORDER_ID);
        showResultInfo();
    }

    /**
     * 显示订单信息
     */
    private void showResultInfo() {
        if (getIntent() == null || getIntent().getBundleExtra(INTENT_KEY_BUNDLE) == null) {
            return;
        }

        // With an id, the raw values go straight into the booking-order fields; otherwise each
        // value is wrapped in a format resource, e.g. getString(R.string.payment_items_append,
        // item).
        if (!TextUtils.isEmpty(orderId)) {
            tvOrdeNum.setText(getIntent().getBundleExtra(INTENT_KEY_BUNDLE).getString(INTENT_KEY_ORDER_NUM));
            tvCreateTime.setText(getIntent().getBundleExtra(INTENT_KEY_BUNDLE).getString(INTENT_KEY_CREATE_TIME));
            tvCheckNum.setText(getIntent().getBundleExtra(INTENT_KEY_BUNDLE).getString(INTENT_KEY_CHECK_NUM));
        } else { // 无 id
            tvContentOrderid.setText(getString(R.string.pay_order_num_2_append, getIntent().getBundleExtra(INTENT_KEY_BUNDLE).getString(INTENT_KEY_ORDER_NUM)));
            tvContentTime.setText(getString(R.string.pay_create_time_append, getIntent().getBundleExtra(INTENT_KEY_BUNDLE).getString(INTENT_KEY_CREATE_TIME)));
            tvContentHospital.setText(getString(R.string.paymsg_collection_hospital_append, getIntent().getBundleExtra(INTENT_KEY_BUNDLE).getString(INTENT_KEY_HOSPITAL)));
            tvContentItem.setText(getString(R.string.payment_items_append, getIntent().getBundleExtra(INTENT_KEY_BUNDLE).getString(INTENT_KEY_ITEM)));
        }
        // This is null when no result was put in the bundle; handlePayResult then returns and the
        // layout stays as inflated.
        WechatPayResultEvent event = (WechatPayResultEvent) getIntent().getBundleExtra(INTENT_KEY_BUNDLE).getSerializable(INTENT_KEY_PAY_RESULT);
        handlePayResult(event);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void setAdapter() {

    }


    @Override
    public void onBackPressed() {
        // Does not call super, so the back key never just pops this screen: it opens the booking
        // list (with an id) or the billing page (without one), then finishes the activities in the
        // app's list.
        if (!TextUtils.isEmpty(orderId)) {
            startActivity(MyBookingOrderActivity.getIntent(appContext, false, false, true));
        } else {
            startActivity(PayBillingActivity.getIntent(appContext, false, true));
        }
        ActivityUtil.finishActivity(getAppInstance().getActivityList());
    }

    /**
     * 回到首页
     */
    @OnClick(R.id.btn_backHome)
    public void onBackHomeBtnClick() {
        MyLogger.showLogWithLineNum(Log.VERBOSE, "onBackHomeBtnClick.. mIsFromBookOrder = " +isFromBookOrder);
        MyLogger.showLogWithLineNum(Log.VERBOSE, "onBackHomeBtnClick.." + (getIntent() != null));
        MyLogger.showLogWithLineNum(Log.VERBOSE, "onBackHomeBtnClick.." + (getIntent().getBundleExtra(INTENT_KEY_BUNDLE) != null));
        // Starts no new screen; it only finishes the activities in the app's list.
        ActivityUtil.finishActivity(getAppInstance().getActivityList());
    }

    /**
     * 重新支付
     */
    @OnClick(R.id.result_btn)
    public void onRetryPayBtnClick() {
        // The label set by showPaySuccess or showPayFail decides the action; a label matching none
        // of the three strings makes the click do nothing, and the retry label only finishes this
        // activity.
        String buttonText = resultBtn.getText().toString();
        if (getString(R.string.myself_billing).equals(buttonText)) {
            startActivity(PayBillingActivity.getIntent(appContext, false, true));
        } else if (getString(R.string.myself_booking).equals(buttonText)) {
            startActivity(MyBookingOrderActivity.getIntent(appContext, false, false, true));
        } else if (getString(R.string.re_pay_btn).equals(buttonText)) {
            finish();
        }
    }

    @OnClick(R.id.pay_tip_success_tel)
    public void booingSuccessTelClick() {
        // Both success tips dial pay_tip_phone1; only the second failure tip uses pay_tip_phone2.
        dialPhone(getString(R.string.pay_tip_phone1));
    }
    @OnClick(R.id.pay_tip_billing_success_tel)
    public void billingSuccessTelClick() {
        dialPhone(getString(R.string.pay_tip_phone1));
    }

    @OnClick(R.id.pay_tip1_fail_tel)
    public void failTel1Click() {
        dialPhone(getString(R.string.pay_tip_phone1));
    }
    @OnClick(R.id.pay_tip2_fail_tel)
    public void failTel2Click() {
        dialPhone(getString(R.string.pay_tip_phone2));
    }

    private void dialPhone(String tel) {
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call itself.
        Intent intent_phone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        intent_phone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent_phone);
    }

    /**
     * 解析支付结果
     *
     * @param resp
     */
    private void handlePayResult(WechatPayResultEvent resp) {
        if (null == resp) {
            return;
        }
        MyLogger.showLogWithLineNum(Log.WARN, "resp.errCode = " + resp.getErrCode() + ", resp.errStr = " + resp.getErrStr() + ", resp.getOpenId = " + resp.getOpenId() + ", resp.getTransaction = "
                + resp.getTransaction() + ", resp.getType() = " + resp.getType());
        // Events of any other type are logged but change nothing on screen.
        if (resp.getType() == 5) { // 微信支付类型
            if (resp.getErrCode() == 0) {
                showPaySuccess();
            } else {
                showPayFail();
            }
        }
    }

    /**
     * 支付成功
     */
    private void showPaySuccess() {
        tv_title.setText(getString(R.string.title_pay_success));
        ivPayResultImg.setImageResource(R.drawable.pay_success_img);
        // Empty id is the billing case: show the billing rows and tip, hide the booking rows,
        // booking tip and failure block, and label the button for the billing list.
        if (TextUtils.isEmpty(orderId)) {
            ViewUtil.showView(linearNoOrderid);
            ViewUtil.showView(includeNoOrderidPaySuccess);
            ViewUtil.hideView(linearHasOrderid, true);
            ViewUtil.hideView(includeHasOrderidPaySuccess, true);
            ViewUtil.hideView(includePayFail, true);
            resultBtn.setText(getString(R.string.myself_billing));
            tvPayMsgNotice.setText("该缴费单于" + dateFormat.format(new Date()) + "支付成功");
        } else {
            ViewUtil.showView(linearHasOrderid);
            ViewUtil.showView(includeHasOrderidPaySuccess);
            ViewUtil.hideView(linearNoOrderid, true);
            ViewUtil.hideView(includeNoOrderidPaySuccess, true);
            ViewUtil.hideView(includePayFail, true);
            resultBtn.setText(getString(R.string.myself_booking));
            tvPayMsgNotice.setText("您已于" + dateFormat.format(new Date()) + "支付成功");
        }
        // Runs in both branches, so the failure detail never shows alongside a success.
        ViewUtil.hideView(tvPayFailDetail, true);

        // Offsets count back from the end of the tip text: for a 30-character tip, start is 19 and
        // end is 29, so the span covers characters 19 to 28 and the last character keeps its
        // normal look.
        int start = payTipSuccessTel.getText().length() - 11; // 手机号的有效位数
        int end = payTipSuccessTel.getText().length() - 1;
        highlightPhoneNumber(payTipSuccessTel, start, end);
        // Same offsets applied to the billing tip, whose length may differ from the booking tip's.
        start = payTipBillingSuccessTel.getText().length() - 11; // 手机号的有效位数
        end = payTipBillingSuccessTel.getText().length() - 1;
        highlightPhoneNumber(payTipBillingSuccessTel, start, end);
    }

    /**
     * 支付失败
     */
    private void showPayFail() {
        tv_title.setText(getString(R.string.title_pay_fail));
        ivPayResultImg.setImageResource(R.drawable.pay_fail_img);
        // The failure notice shows the order number rather than a payment time.
        showOrderNumNotice();
        ViewUtil.hideView(includeNoOrderidPaySuccess, true);
        ViewUtil.hideView(includeHasOrderidPaySuccess, true);
        ViewUtil.hideView(linearNoOrderid, true);
        ViewUtil.hideView(linearHasOrderid, true);
        ViewUtil.showView(tvPayFailDetail);
        ViewUtil.showView(includePayFail);
        resultBtn.setText(getString(R.string.re_pay_btn));


        int start = payTip1FailTel.getText().length() - 11; // 手机号的有效位数
        int end = payTip1FailTel.getText().length() - 1;
        highlightPhoneNumber(payTip1FailTel, start, end);

        // The second failure tip is styled from 14 characters back, e.g. on a 30-character text
        // the span runs from 16 to 29.
        start = payTip2FailTel.getText().length() - 14; // 手机号的有效位数
        end = payTip2FailTel.getText().length() - 1;
        highlightPhoneNumber(payTip2FailTel, start, end);
    }


    /**
     * 电话号码的处理，被选中状态
     *
     * @param textView
     * @param start    电话号码的起始位置
     * @param end      电话号码的结束位置
     */
    private void highlightPhoneNumber(TextView textView, int start, int end) {
        // Rebuilds the text from its plain string, so any spans already on the view are dropped;
        // both new spans share the same end-exclusive range.
        SpannableString spannableString = new SpannableString(textView.getText().toString());
        spannableString.setSpan(new TextAppearanceSpan(appContext, R.style.pay_success_tip_phone), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //  下划线
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }


    /**
     * 显提示信息中的订单号
     */
    private void showOrderNumNotice() {
        String payMsgNotice = getString(R.string.pay_order_num_2);
        // A null order number is appended as the text "null".
        payMsgNotice += getIntent().getBundleExtra(INTENT_KEY_BUNDLE).getString("com.uh.rdsp.PayResultActivityOrderNum");
        // Set first so that tvPayMsgNotice.length() below equals the length of payMsgNotice.
        tvPayMsgNotice.setText(payMsgNotice);
        SpannableString spannableString = new SpannableString(payMsgNotice);
        // The first 3 characters get style0 and index 4 to the end gets the order-id style; the
        // character at index 3 keeps the default look.
        spannableString.setSpan(new TextAppearanceSpan(appContext, R.style.style0),
                0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(appContext, R.style.pay_result_orderid),
                4, tvPayMsgNotice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPayMsgNotice.setText(spannableString, TextView.BufferType.SPANNABLE);
    }
}
