/*
 * Shows the result of a booking, lets the user pay for it online, and counts down the time left to
 * pay. init reads the BookResult extra, starts the countdown, and draws the barcode and summary.
 * It then either shows the no-online-pay view or requests order details; that response builds the
 * pay-type list and the bundle later handed to the results screen. Confirming pay requests pay
 * info for the checked pay type and, for WeChat, sends a PayReq whose result returns through the
 * WechatPayResultEvent subscriber.
 */
package com.uh.jiankangtaiyuan.home.booking;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.john.testlog.MyLogger;
import com.squareup.otto.Subscribe;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.PayBaseActivity;
import com.uh.jiankangtaiyuan.bean.bookingbean.BookResult;
import com.uh.jiankangtaiyuan.bean.homebean.bookingbean.BookingOrderMain1_5;
import com.uh.jiankangtaiyuan.common.businessutil.BaseDataInfoUtil;
import com.uh.jiankangtaiyuan.common.event.FinishActivityEvent;
import com.uh.jiankangtaiyuan.common.event.WechatPayResultEvent;
import com.uh.jiankangtaiyuan.home.booking.hospital.BookingNotesActivity;
import com.uh.jiankangtaiyuan.home.booking.manager.BookingOrderResultManager;
import com.uh.jiankangtaiyuan.home.bookingorder.MyBookingOrderActivity;
import com.uh.jiankangtaiyuan.home.pay.OnlinePayAgreementActivity;
import com.uh.jiankangtaiyuan.home.pay.PayRequestUtil;
import com.uh.jiankangtaiyuan.home.pay.PayResultsActivity;
import com.uh.jiankangtaiyuan.home.pay.WindowPayActivity;
import com.uh.jiankangtaiyuan.home.pay.bean.AllinPayBean;
import com.uh.jiankangtaiyuan.home.pay.bean.PayOrderDetails;
import com.uh.jiankangtaiyuan.home.pay.bean.PayTypeBean;
import com.uh.jiankangtaiyuan.home.pay.bean.WeChatPayBean;
import com.uh.jiankangtaiyuan.home.pay.data.cloud.rxjava.subscriber.ShowDialogWithSuccessResultSubscriber;
import com.uh.jiankangtaiyuan.home.pay.domain.rxjava.RxJavaPayRequestController;
import com.uh.jiankangtaiyuan.home.pay.manager.PayInfoManager;
import com.uh.jiankangtaiyuan.home.pay.manager.PayTypeListManager;
import com.uh.jiankangtaiyuan.news.ConditionDescriptionEditActivity;
import com.uh.jiankangtaiyuan.util.ActivityUtil;
import com.uh.jiankangtaiyuan.util.DebugLog;
import com.uh.jiankangtaiyuan.util.DisplayUtil;
import com.uh.jiankangtaiyuan.util.ImageViewUtil;
import com.uh.jiankangtaiyuan.util.MoneyUtil;
import com.uh.jiankangtaiyuan.util.TimeUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.util.ViewUtil;
import com.uh.jiankangtaiyuan.view.AlertDialog;
import com.uh.jiankangtaiyuan.zxing.example.utils.generate.GenerateBitmapUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BookOrderResultActivity extends PayBaseActivity {
    private static final String TAG = BookOrderResultActivity.class.getSimpleName();
    @Bind(R.id.book_order_result_scroll_view)
    View contentView;
    @Bind(R.id.book_order_result_old_layout)
    View noSupportPayTypeContentView;
    @Bind(R.id.book_order_result_order_id)
    TextView bookOrderIdTv;

    @Bind(R.id.book_order_result_lint_tv)
    TextView lintTv;
    @Bind(R.id.book_order_result_pay_over_time_tv)
    TextView payOverTimeTv;
    @Bind(R.id.checkbox_online_pay_agreement)
    CheckBox payAgreementCheckBox;
    @Bind(R.id.online_pay_agreement_layout)
    View confirmPayLayout;
    @Bind(R.id.book_order_result_bar_code_layout)
    LinearLayout layoutBarcode;
    @Bind(R.id.book_order_result_barcode_iv)
    ImageView ivBarcode;

    private String orderNo;
    private BookResult.BookResultBean bookResult;
    private PayOrderDetails payOrderDetails;
    private PayTypeListManager payTypeListManager;
    private Bundle payResultBundle;
    /**
     * Created only when the pay time limit is positive, and set back to null when the countdown
     * ends or the activity is destroyed, so null means no countdown is running.
     */
    private CountdownTask countdownTask;
    /**
     * Package-visible because the generated LightCycle binder reads it to tie the controller to
     * this activity's lifecycle.
     */
    RxJavaPayRequestController payRequestController = new RxJavaPayRequestController();

    /**
     * Counts down by one per tick in updateCountdown; it stays -1 only when no BookResult extra
     * was passed.
     */
    private int payOverTimeRemaining = -1; // 单位: 秒
    /**
     * Keeps the starting limit so onTemporNoPayBtnClick can pick its dialog text after the
     * countdown has moved on.
     */
    private int initialPayOverTime = -1; // 单位: 秒
    /**
     * Each dialog shown here is recorded so onDestroy can dismiss it; entries are never removed,
     * so dialogs already closed are dismissed again there.
     */
    private List<AlertDialog> dialogs = new ArrayList<>();

    /**
     * Parses both dates in ConditionDescriptionClick; a string not in yyyy-MM-dd form makes parse
     * throw there.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    protected boolean isShowBackArrow() {
        return false;
    }

    @Nullable
    @Override
    protected String getTitleString() {
        return getString(R.string.booking_title);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_book_order_result);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Without the BookResult extra nothing else can be shown, so the else branch only swaps
        // the content view for the empty view.
        if (getIntent().getSerializableExtra("BookResult") != null) {
             bookResult = (BookResult.BookResultBean) getIntent().getSerializableExtra("BookResult");
            MyLogger.showLogWithLineNum(Log.VERBOSE, bookResult.toString());
            payOverTimeRemaining = bookResult.getPayovertime();
            initialPayOverTime = payOverTimeRemaining;
            // A limit of 0 or less means no pay deadline: the timer text is hidden and no task is
            // created. For example, a limit of 900 triggers an immediate update showing 899
            // seconds, then one tick per second.
            if (payOverTimeRemaining > 0) {
                countdownTask = new CountdownTask(this);
                updateCountdown();
                ViewUtil.showView(payOverTimeTv);
            } else {
                ViewUtil.hideView(payOverTimeTv, true);
            }
            showBarcode(bookResult);

            orderNo = bookResult.getOrderno();
            BookingOrderResultManager.setup(getWindow(), bookResult.getHospitaluid(), bookResult.getUsername(),
                    bookResult.getVisitdate(), bookResult.getDoctorname(), bookResult.getHospitalname(),
                    bookResult.getDeptname(), bookResult.getOrderprice(), bookResult.getPaystatus());
            bookOrderIdTv.setText(bookResult.getOrderid());

            showLintText();

            // Pay status "1" skips the details request and shows the no-online-pay view directly;
            // any other status, including null, goes through loadOrderOrShowError.
            if ("1".equals(bookResult.getPaystatus())) {
                showNoSupportPayView();
            } else {
                loadOrderOrShowError();
            }
        } else {
            ViewUtil.showView(getEmptyView());
            ViewUtil.hideView(contentView, true);
        }
    }

    private void updateCountdown() {
        // Decrements before drawing, so the first call from init already shows one second less
        // than the limit, and the value never drops below 0.
        if (payOverTimeRemaining > 0) {
            payOverTimeRemaining--;
        }
        String[] payOverTimeArray = TimeUtil.getPayOverTimeArray(payOverTimeRemaining);
        MyLogger.showLogWithLineNum(Log.WARN, "payOverTime: " + payOverTimeRemaining + ", formatTime = "
                + payOverTimeArray[0] + ", " + payOverTimeArray[1]);
        String text = getString(R.string.booking_order_result_pay_over_time, payOverTimeArray[0], payOverTimeArray[1]);
        SpannableString ss = new SpannableString(text);
        TextAppearanceSpan yellowSpan = new TextAppearanceSpan(this,
                R.style.widget_book_order_result_pay_over_time_tv_yellow);
        // The spans assume the formatted text starts with a three-character prefix, followed by
        // the two time parts plus two more characters. For example, parts "14" and "59" give
        // yellow over 0–3, red over 3–9, and yellow from 10 to the end.
        ss.setSpan(yellowSpan, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan redSpan = new TextAppearanceSpan(this,
                R.style.widget_book_order_result_pay_over_time_tv_red);
        ss.setSpan(redSpan, 3, 0 + payOverTimeArray[0].length() + payOverTimeArray[1].length() + 2 + 3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        yellowSpan = new TextAppearanceSpan(this,
                R.style.widget_book_order_result_pay_over_time_tv_yellow);
        ss.setSpan(yellowSpan, 0 + payOverTimeArray[0].length() + payOverTimeArray[1].length() + 2 + 3 + 1, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        payOverTimeTv.setText(ss);

        // At 0 the task is unposted and detached before the dialog appears, so no further tick
        // runs. The dialog cannot be cancelled, and its button finishes every activity in the
        // app's activity list.
        if (payOverTimeRemaining == 0) {
            payOverTimeTv.removeCallbacks(countdownTask);
            if (countdownTask != null) {
                countdownTask.detach();
                countdownTask = null;
            }

            final AlertDialog dialog = new AlertDialog(activity).builder().setTitle("提示")
                    .setMsg(getString(R.string.booking_order_result_pay_over_hint))
                    .setPositiveButton("确定", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityUtil.finishActivity(getAppInstance().getActivityList());
                        }
                    }).setCancelable(false).setCanceledOnTouchOutside(false);
            dialogs.add(dialog);
            dialog.show();
        } else {
            // Each tick posts the same task again after 1000 ms on payOverTimeTv, giving one
            // decrement per second while the countdown runs.
            if (countdownTask != null) {
                payOverTimeTv.postDelayed(countdownTask, 1000);
            }
        }
    }

    private void showBarcode(BookResult.BookResultBean bean){
        String value = bean.getBarCodeContent();
        // Missing barcode content hides the whole barcode layout; otherwise a bitmap is generated
        // with sizes converted from dp to pixels for this screen.
        if(!TextUtils.isEmpty(value)){
            Bitmap bitmap = GenerateBitmapUtil.createBarcode(appContext, value,
                    DisplayUtil.dp2Px_Int(1, appContext), DisplayUtil.dp2Px_Int(50, appContext),
                    DisplayUtil.dp2Px_Int(0, appContext),
                    false);
            ImageViewUtil.setImageBitmap(ivBarcode, bitmap);
            ViewUtil.showView(layoutBarcode);
        }else {
            ViewUtil.hideView(layoutBarcode, true);
        }
    }

    /**
     * Also the retry path from onClickErrorView: without a network connection or an order number
     * it shows the error view instead of requesting.
     */
    private void loadOrderOrShowError() {
        if (!isNetConnectedWithHint()) {
            showErrorView2();
        } else if (TextUtils.isEmpty(orderNo)) {
            showErrorView2();
        } else {
            requestOrderDetails();
        }
    }

    /**
     * showErrorView2, showContentView2 and showNoSupportPayView each show one of the error view,
     * the content view and noSupportPayTypeContentView, and hide the other two.
     */
    private void showErrorView2() {
        ViewUtil.hideView(getContentView(), true);
        ViewUtil.hideView(noSupportPayTypeContentView, true);
        ViewUtil.showView(getErrorView());
    }

    private void showContentView2() {
        ViewUtil.hideView(getErrorView(), true);
        ViewUtil.hideView(noSupportPayTypeContentView, true);
        ViewUtil.showView(getContentView());
    }

    private void showNoSupportPayView() {
        ViewUtil.hideView(getContentView(), true);
        ViewUtil.hideView(getErrorView(), true);
        ViewUtil.showView(noSupportPayTypeContentView);
    }

    private void showLintText() {
        String text = getString(R.string.booking_order_result_lint_get_booking_paper);
        SpannableString ss = new SpannableString(text);
        TextAppearanceSpan normalSpan1 = new TextAppearanceSpan(this,
                R.style.widget_booking_order_result_lint_tv_normal);
        // The spans cover fixed positions of the string resource: the first character is normal,
        // characters 1 to 8 are yellow, and the rest is normal. Changing that text's wording needs
        // these offsets updated.
        ss.setSpan(normalSpan1, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan yellowSpan = new TextAppearanceSpan(this,
                R.style.widget_booking_order_result_lint_tv_yellow);
        ss.setSpan(yellowSpan, 1, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan normalSpan2 = new TextAppearanceSpan(this,
                R.style.widget_booking_order_result_lint_tv_normal);
        ss.setSpan(normalSpan2, 9, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        lintTv.setText(ss);
    }
    public void ConditionDescriptionClick(View v) {
        // nums is the number of days between the date from TimeUtil.getPeriodDate and the work
        // date; if either fails to parse, the exception is printed and nums stays 0.
        String workdate = BaseDataInfoUtil.getWorkDate(activity);
        String periddate =TimeUtil.getPeriodDate('9',0).toString();
        int  nums=0;
        try{
            nums=TimeUtil.getGapCount(dateFormat.parse(periddate),dateFormat.parse(workdate));
        }catch (Exception e){
            e.printStackTrace();
        }



        // Passes a minimal order record to the condition description editor, holding only the
        // order id, the day count as text and state 0.
        BookingOrderMain1_5.BookOrderListBean1_5 orderListBean = new BookingOrderMain1_5.BookOrderListBean1_5();
        orderListBean.setOrderid(bookResult.getOrderid());
        orderListBean.setSurplusdate(nums+"");
        orderListBean.setState(0);
        startActivity(ConditionDescriptionEditActivity.callIntent(activity, 1, orderListBean));
    }
    public void nitice(View v) {
        String hosparentuid=BaseDataInfoUtil.getHospitalId(activity);
        Intent intent = new Intent(activity, BookingNotesActivity.class);
        intent.putExtra("parentId",hosparentuid);
        startActivity(intent);
    }
    /**
     * Opens the order list before finishing the app's activity list, the same sequence the back
     * key uses.
     */
    public void MyOrderClick(View v) {
        startActivity(MyBookingOrderActivity.class);
        ActivityUtil.finishActivity(getAppInstance().getActivityList());
    }

    public void homeClick(View v) {
        ActivityUtil.finishActivity(getAppInstance().getActivityList());
    }

    public void goHomeIfErrorOccurClick(View v) {
        ActivityUtil.finishActivity(getAppInstance().getActivityList());
    }

    @Override
    public void onBackPressed() {
        startActivity(MyBookingOrderActivity.class);
        ActivityUtil.finishActivity(getAppInstance().getActivityList());
    }

    @Override
    protected void onDestroy() {
        // Removes any pending tick and detaches the task so a run already queued cannot call back
        // into this destroyed activity.
        payOverTimeTv.removeCallbacks(countdownTask);
        if (countdownTask != null) {
            countdownTask.detach();
            countdownTask = null;
        }
        // Dismisses every dialog created here so none outlives the activity.
        if (dialogs != null && !dialogs.isEmpty()) {
            for (AlertDialog dlg : dialogs) {
                if (dlg != null) {
                    dlg.dismiss();
                }
            }
        }
        super.onDestroy();
    }

    /**
     * 根据orderno请求订单详情
     */
    private void requestOrderDetails() {
        // The request string is built by PayRequestUtil from the order number and the logged-in
        // user id.
        String tag = PayRequestUtil.getOrderDetails(orderNo, BaseDataInfoUtil.getUserId(activity));
        payRequestController.getOrderDetails(tag, new ShowDialogWithSuccessResultSubscriber(activity) {
            @Override
            public void onResponseSuccessful(String response) throws Exception {
                payOrderDetails = new Gson().fromJson(response, PayOrderDetails.class);
                DebugLog.debug(TAG, payOrderDetails.toString());
                // A missing or empty list of third-party pay types means the order cannot be paid
                // here, so the confirm area is hidden and the no-online-pay view is shown.
                if (payOrderDetails.getThirdpays() == null || payOrderDetails.getThirdpays().isEmpty()) {
                    ViewUtil.hideView(confirmPayLayout, true);
                    showNoSupportPayView();
                    return;
                }
                payTypeListManager = new PayTypeListManager(getWindow(), payOrderDetails.getThirdpays());
                payTypeListManager.setOnItemClickListener(new PayTypeListManager.OnItemClickListener() {

                    @Override
                    public void onItemClick(boolean isPayTypeBean, @Nullable PayTypeBean bean) {
                        // Picking a pay type only logs it, since the checked bean is read later in
                        // onConfirmPayBtnClick; the non-bean entry opens WindowPayActivity for
                        // this order.
                        if (isPayTypeBean) {
                            DebugLog.debug(TAG, "bean = " + bean);
                        } else {
                            DebugLog.debug(TAG, "click window pay");
                            startActivity(WindowPayActivity.callIntent(activity, bookResult.getOrderid(), false));
                        }
                    }
                });

                PayOrderDetails.DetailsEntity entity = payOrderDetails.getDetails();
                if (entity != null) {
                    // payResultBundle exists only when details came back;
                    // onWechatPayResultBackEvent ignores a result while it is null.
                    payResultBundle = new Bundle();
                    payResultBundle.putString("com.uh.rdsp.PayResultActivityCheckNum", entity.getHisflowcode());
                    payResultBundle.putString("com.uh.rdsp.PayResultActivityOrderNum", entity.getOrderuno());
                    payResultBundle.putString("com.uh.rdsp.PayResultActivityCreateTime", entity.getCreatetime());
                    payResultBundle.putString("com.uh.rdsp.PayResultActivityHospital", entity.getHospname());
                    payResultBundle.putString("com.uh.rdsp.PayResultActivityitem", entity.getTitle());

                    // The price is converted from fen to yuan by MoneyUtil.fen2Yuan before
                    // display.
                    PayInfoManager.setup(getWindow(),
                            bookResult.getHospitaluid(),
                            entity.getOrderuno(),
                            entity.getHospname(), entity.getTitle(), MoneyUtil.fen2Yuan(entity.getTprice()),
                            entity.getPtype());
                }
                showContentView2();
            }

            @Override
            public boolean onResponseException(boolean isDataParseException, @Nullable Throwable tr) {
                // Any failure, including a parse error, switches to the error view, whose click
                // retries through loadOrderOrShowError.
                showErrorView2();
                return true;
            }
        });
    }

    @OnClick(R.id.tv_online_pay_agreement)
    public void onOnlinePayAgreementClick() {
        startActivity(OnlinePayAgreementActivity.callIntent(activity));
    }

    @OnClick(R.id.temporarily_not_pay_btn)
    public void onTemporNoPayBtnClick() {
        AlertDialog dialog = new AlertDialog(activity).builder();
        // initialPayOverTime is -1 only when no BookResult was passed, so any booking that
        // arrived, even with a limit of 0, gets the pay-overtime wording.
        if (initialPayOverTime >= 0) {
            dialog.setTitle(getString(R.string.confirm_no_pay_with_pay_overtime_title));
            dialog.setMsg(getString(R.string.confirm_no_pay_with_pay_overtime_msg));
        } else {
            dialog.setTitle(getString(R.string.prompt));
            dialog.setMsg(getString(R.string.confirm_no_pay));
        }
        dialog.setPositiveButton(getString(R.string.confirm), new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The negative button only closes the dialog; confirming opens the order list with
                // the flags false, true, false and does not finish this activity.
                startActivity(MyBookingOrderActivity.getIntent(appContext,
                        false, true, false));
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setNegativeButton(getString(R.string.cancel));
        dialogs.add(dialog);
        dialog.show();
    }

    @OnClick(R.id.confirm_pay_btn)
    public void onConfirmPayBtnClick() {
        MyLogger.showLogWithLineNum(Log.VERBOSE, "onConfirmPayBtnClick..");
        // Guards run in order: agreement ticked, order details loaded, a pay type checked. Only
        // the first gives feedback; the others return silently.
        if (!payAgreementCheckBox.isChecked()) {
            UIUtil.showToast(this, R.string.you_do_not_agree_online_pay_agreement, true);
            return;
        }
        if (payOrderDetails == null || payOrderDetails.getDetails() == null) {
            return;
        }
        PayOrderDetails.DetailsEntity entity = payOrderDetails.getDetails();

        if (payTypeListManager == null || payTypeListManager.getCheckedBean() == null) {
            return;
        }
        DebugLog.debug(TAG, "checked PayTypeBean = " + payTypeListManager.getCheckedBean());

        MyLogger.showLogWithLineNum(Log.DEBUG, "onConfirmPayBtnClick orderuid = " + entity.getOrderuno());
        // Only the exact string "0" counts as a free order; it shows an information dialog and
        // sends no pay request.
        if ("0".equals(entity.getTprice())) {
            AlertDialog dialog = new AlertDialog(activity).builder()
                    .setTitle(getString(R.string.prompt)).setMsg(getString(R.string.confirm_tprice_zero))
                    .setPositiveButton(getString(R.string.confirm)).setCanceledOnTouchOutside(false);
            dialogs.add(dialog);
            dialog.show();
            return;
        }

        // The checked pay type's code decides how handlePayInfo parses the response later.
        requestPayInfo(entity.getOrderno(), entity.getPtype(), entity.getOrderuno(),
                payTypeListManager.getCheckedBean().getThirdPayCode(), "192.168.1.23",
                BaseDataInfoUtil.getUserId(activity));
    }

    private void requestPayInfo(String orderno, int ptype, String orderuid, final String thirdPayCode, String clientIp, String userId) {
        // Returns without requesting when there is no network connection.
        if (!isNetConnectedWithHint()) {
            return;
        }

        String tag = PayRequestUtil.getOrderPayInfo(orderno, ptype, orderuid, thirdPayCode, clientIp, userId);
        payRequestController.getOrderPayInfo(tag, new ShowDialogWithSuccessResultSubscriber(activity) {

            @Override
            public void onResponseSuccessful(String response) throws Exception {
                handlePayInfo(thirdPayCode, response);
            }

            // Errors change no screen state, so the user can tap confirm again.
            @Override
            public boolean onResponseException(boolean isDataParseException, @Nullable Throwable tr) {
                return true;
            }
        });
    }

    private void handlePayInfo(String thirdPayCode, String response) {
        // Code "001" parses the response as WeChatPayBean and starts WeChat payment; "002" parses
        // it as AllinPayBean and only logs it; any other code does nothing.
        if ("001".equals(thirdPayCode)) {
            WeChatPayBean weChatPayBean = new Gson().fromJson(response, WeChatPayBean.class);
            startWeChatPay(weChatPayBean);
        } else if ("002".equals(thirdPayCode)) {
            AllinPayBean allinPayBean = new Gson().fromJson(response, AllinPayBean.class);
            logAllinPayInfo(allinPayBean);
        }
    }

    private void startWeChatPay(WeChatPayBean weChatPayBean) {
        MyLogger.showLogWithLineNum(Log.DEBUG, weChatPayBean.toString());
        // A missing value means this pay type is not enabled, which is shown as a toast.
        if (weChatPayBean.getValue() != null) {
            WeChatPayBean.Result result = weChatPayBean.getValue();
            IWXAPI api = WXAPIFactory.createWXAPI(this, result.getAppid());

            // minimum WeChat SDK version that supports payment
            boolean isSupportWxPay = api.getWXAppSupportAPI() >= 570425345;
            if (isSupportWxPay) {
                // Copies each field of the server result into PayReq unchanged, then hands it to
                // the WeChat app with sendReq.
                PayReq req = new PayReq();
                req.appId = result.getAppid();
                req.partnerId = result.getPartnerid();
                req.prepayId = result.getPrepayid();
                req.nonceStr = result.getNoncestr();
                req.timeStamp = result.getTimestamp();
                req.packageValue = result.getPackageX();
                req.sign = result.getSign();
                api.sendReq(req);
            } else {
                UIUtil.showToast(this, R.string.current_wechat_version_not_support_pay, true);
            }
        } else {
            UIUtil.showToast(this, R.string.current_pay_type_not_enable);
        }
    }

    private void logAllinPayInfo(AllinPayBean allinPayBean) {
        MyLogger.showLogWithLineNum(Log.DEBUG, allinPayBean.toString());
    }

    @Subscribe
    public void onWechatPayResultBackEvent(final WechatPayResultEvent event) {
        MyLogger.showLogWithLineNum(Log.WARN, "onWechatPayResultBackEvent...");
        // -2: payment cancelled by the user
        if (event.getErrCode() != -2) {
            // Any other code, success or failure, opens the results page with the event stored in
            // the bundle, but only when payResultBundle was built from order details; this
            // activity then finishes.
            if (payResultBundle != null) {
                payResultBundle.putSerializable("com.uh.rdsp.PayResultActivityPayResult", event);
                payResultBundle.putBoolean("com.uh.rdsp.PayResultActivityIsFromBookOrder", true);
                startActivity(PayResultsActivity.callIntent(activity, payResultBundle, bookResult.getOrderid()));
                finish();
            }
        }
    }

    @Subscribe
    public void onFinishActivityEvent(FinishActivityEvent event) {
        // Only code 1 closes this activity; other codes are ignored here.
        if (event.getCode() == 1) {
            finish();
        }
    }

    @Override
    public void onClickErrorView() {
        // Retries the same checks and request as the first load.
        loadOrderOrShowError();
    }

    /**
     * 支付超时倒计时任务
     */
    static class CountdownTask implements Runnable {
        /**
         * Held as an explicit reference that detach clears, so a tick that runs after the
         * countdown stops does nothing.
         */
        private BookOrderResultActivity activity;

        public CountdownTask(BookOrderResultActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            if (activity != null) {
                activity.updateCountdown();
            }
        }

        public void detach() {
            activity = null;
        }
    }
}
