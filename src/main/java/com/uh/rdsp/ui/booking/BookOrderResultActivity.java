/*
 * Shows the result screen after a registration booking. It reads the booking result from the
 * launching intent and fills in the title, order id, barcode and summary. While the payment
 * deadline is positive, a runnable posted on the countdown text view calls updatePayOverTime once
 * a second until it reaches zero, and then a dialog closes the activity list. The order details
 * are fetched by checkNetworkAndLoad, loadOrderDetails and handleOrderDetails, which then show the
 * payment section, the layout without pay types, or the error view; clicking the error view
 * retries. When payment is confirmed, the remaining seconds and a timestamp are stored, and a
 * later EventBus MessageEvent compares the time elapsed against them.
 */
package com.uh.rdsp.ui.booking;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.john.testlog.MyLogger;
import com.uh.rdsp.R;
import com.uh.rdsp.base.PayBaseActivity;
import com.uh.rdsp.bean.BookingOrder;
import com.uh.rdsp.bean.FailBody;
import com.uh.rdsp.bean.bookingbean.BookResult;
import com.uh.rdsp.bean.pay.AliPayResult;
import com.uh.rdsp.bean.pay.PayOrderDetails;
import com.uh.rdsp.bean.pay.PayTypeBean;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.common.event.FinishActivityEvent;
import com.uh.rdsp.common.event.WechatPayResultEvent;
import com.uh.rdsp.mycenter.medicalcard.MedcialCardBandActivity;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.PayClient;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.ui.booking.hospital.BookingNotesActivity;
import com.uh.rdsp.ui.booking.manager.BookingOrderResultManager;
import com.uh.rdsp.ui.bookingorder.MyBookingOrderActivity;
import com.uh.rdsp.ui.insurance.SelectInsuranceTypeActivity;
import com.uh.rdsp.ui.news.ConditionDescriptionEditActivity;
import com.uh.rdsp.ui.pay.ConfirmPayActivity;
import com.uh.rdsp.ui.pay.OnlinePayAgreementActivity;
import com.uh.rdsp.ui.pay.PayRequestUtil;
import com.uh.rdsp.ui.pay.PayResultsActivity;
import com.uh.rdsp.ui.pay.WindowPayActivity;
import com.uh.rdsp.ui.pay.manager.PayInfoManager;
import com.uh.rdsp.ui.pay.manager.PayTypeListManager;
import com.uh.rdsp.ui.ysdt.MessageEvent;
import com.uh.rdsp.util.ActivityUtil;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.DisplayUtil;
import com.uh.rdsp.util.ImageViewUtil;
import com.uh.rdsp.util.IncludeImageDialog;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.MoneyUtil;
import com.uh.rdsp.util.TimeUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.ViewUtil;
import com.uh.rdsp.view.AlertDialog;
import com.uh.rdsp.zxing.example.utils.generate.GenerateBitmapUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能描述：预约挂号成功
 */

public class BookOrderResultActivity extends PayBaseActivity {
    /**
     * Log tag passed to DebugLog in handleOrderDetails and in the pay-type click listener.
     */
    private static final String TAG = BookOrderResultActivity.class.getSimpleName();

    @BindView(R.id.ll_orderid)
    LinearLayout layoutOrderId;
    @BindView(R.id.book_order_result_order_id)
    TextView bookOrderIdTv;
    @BindView(R.id.base_title)
    TextView tvTitle;
    @BindView(R.id.go_home)
    TextView tvGoHome;
    @BindView(R.id.book_order_result_barcode_iv)
    ImageView ivBarcode;
    @BindView(R.id.book_order_result_lint_tv)
    TextView lintTv;

    @BindView(R.id.book_order_result_pay_over_time_tv)
    TextView payOverTimeTv;
    /**
     * Shown only when pay_flow is not "2"; its click opens the postpone-payment confirmation in
     * onTemporNoPayBtnClick.
     */
    @BindView(R.id.temporarily_not_pay_btn)
    Button btnNoPay;
    @BindView(R.id.book_order_result_bar_code_layout)
    LinearLayout layoutBarcode;
    /**
     * Hidden in init when the intent carries no BookResult extra, leaving only the empty view.
     */
    @BindView(R.id.book_order_result_scroll_view)
    View contentView;
    /**
     * Created only in handleOrderDetails when the order details list at least one third-party pay
     * type; otherwise it stays null.
     */
    private PayTypeListManager payTypeListManager;

    /**
     * onConfirmPayBtnClick refuses to continue while this box is unchecked.
     */
    @BindView(R.id.checkbox_online_pay_agreement)
    CheckBox payAgreementCheckBox;
    // 不支持其它支付方式时使用的布局
    @BindView(R.id.book_order_result_old_layout)
    View noSupportPayTypeContentView;
    // 线上支付协议
    @BindView(R.id.online_pay_agreement_layout)
    View confirmPayLayout;

    // 进入页面时弹出提示的信息
    private String promptMessage;

    // 预约结果
    private BookResult.BookResultBean bookResult;

    // 其它信息，含绑卡等信息
    private BookResult.OtherInfo otherInfo;

    // 支付倒计时时间 (秒)
    private int payOverTimeSeconds = -1;
    // 支付倒计数时间，若没倒计时功能为最初值
    private int initialPayOverTime = -1;
    // 进入支付页时缓存的剩余倒计时
    private int payOverTimeSnapshot;
    // 当前时间
    private long currentTime;
    // 进入支付页的时间
    private long pauseStartTime;

    // 订单号
    private String orderNo;
    // 订单详情
    private PayOrderDetails payOrderDetails;
    // 结果参数
    private Bundle payResultBundle;

    //dialog集合
    private List<AlertDialog> dialogs = new ArrayList<>();

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    /**
     * No back arrow is shown, and onBackPressed below is empty, so the buttons on the page are the
     * only way to leave it.
     */
    @Override
    protected boolean isShowBackArrow() {
        return false;
    }

    @Nullable
    @Override
    protected String getTitleString() {
        // Left empty because init writes the title into tvTitle according to the pay flow.
        return "";
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_book_order_result);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when it is not already registered; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Every handler that reads bookResult assumes this branch ran; without the extra, only the
        // empty view is shown and nothing else is set up.
        if (getIntent().getSerializableExtra("BookResult") != null) {
            bookResult = (BookResult.BookResultBean) getIntent().getSerializableExtra("BookResult");
            otherInfo = (BookResult.OtherInfo) getIntent().getSerializableExtra("otherInfo");
            promptMessage = getIntent().getStringExtra("defnamemsg");

            // For pay_flow "2" the title reads in-progress, the order id row and postpone button
            // are hidden and only the go-home link shows; any other value, null included, shows
            // the success title, the order id and the postpone button.
            if ("2".equals(bookResult.getPay_flow())) {
                tvTitle.setText("预约中");
                ViewUtil.hideView(layoutOrderId, true);
                ViewUtil.hideView(btnNoPay, true);
                ViewUtil.showView(tvGoHome);
            } else {
                tvTitle.setText("预约成功");
                bookOrderIdTv.setText(bookResult.getOrderid());
                ViewUtil.showView(layoutOrderId);
                ViewUtil.showView(btnNoPay);
                ViewUtil.hideView(tvGoHome, true);
            }
            // The prompt dialog appears only when the "defnamemsg" extra is non-empty.
            if (!TextUtils.isEmpty(promptMessage)) {
                new AlertDialog(activity).builder().setTitle(
                        "提示").setMsg(promptMessage)
                        .setPositiveButton("确定").show();
            }

            // 倒计
            initialPayOverTime = payOverTimeSeconds = bookResult.getPayovertime();
            // initialPayOverTime keeps the first value so the postpone dialog can still pick its
            // wording after the countdown has moved on. Because updatePayOverTime decrements
            // before drawing, an incoming 120 first shows as 119 and the next tick comes a second
            // later.
            if (payOverTimeSeconds > 0) {
                countdownTask = new CountdownTask(this);
                updatePayOverTime();
                ViewUtil.showView(payOverTimeTv);
            } else {
                ViewUtil.hideView(payOverTimeTv, true);
            }

            showBarcode(bookResult);
            // checkNetworkAndLoad needs orderNo; an empty value sends the page to the error view.
            orderNo = bookResult.getOrderno();

            // Hands the booking fields and the window to the summary manager, which fills the
            // booking details part of the layout.
            BookingOrderResultManager.setup(getWindow(), bookResult.getHospitaluid(), bookResult.getUsername(),
                    bookResult.getVisitdate(), bookResult.getDoctorname(), bookResult.getHospitalname(),
                    bookResult.getDeptname(), bookResult.getOrderprice(), bookResult.getPaystatus(), bookResult.getRegid());
            setupLintText();

            if (otherInfo != null) {
                BookResult.OtherInfo otherInfo = (BookResult.OtherInfo) getIntent().getSerializableExtra("otherInfo");
                // The bind-card prompt shows only when promptbindcard is "2", with default text
                // when no content is given. Choosing yes opens card binding with the hospital,
                // user, common id and order id. The dialog cannot be dismissed by touching outside
                // it.
                if ("2".equals(otherInfo.getPromptbindcard())) {
                    new AlertDialog(this).builder().setTitle("提示")
                            .setMsgAlignLeft(TextUtils.isEmpty(otherInfo.getPromptbindcardcontent()) ? "是否绑定就诊卡" : otherInfo.getPromptbindcardcontent())
                            .setPositiveButton("是", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(MedcialCardBandActivity.getCallIntent(activity, bookResult.getHospitaluid(), BaseDataInfoUtil.getUserId(activity), bookResult.getCommonid(), bookResult.getOrderid()));
                                }
                            }).setCanceledOnTouchOutside(false).setNegativeButton("否").show();
                }
            }

            // The order details bring the pay part; without pay types the no-support layout shows.
            checkNetworkAndLoad();

            // When the present state is "1" and the user has no insurance records, the
            // insurance-type screen opens with the visit date, the order id and the code "1003".
            if ("1".equals(BaseDataInfoUtil.getPresentState(activity)) && BaseDataInfoUtil.getUserInsuranceNum(activity) == 0) {
                SelectInsuranceTypeActivity.startAty(activity, bookResult.getVisitdate(), bookResult.getOrderid(), "1003");
            }

        } else {
            ViewUtil.showView(getEmptyView());
            ViewUtil.hideView(contentView, true);
        }
    }

    /**
     * Null when no countdown runs, after expiry and after destroy. It is the only path that
     * schedules the next tick.
     */
    private CountdownTask countdownTask;

    /**
     * One countdown step: decrement, format, draw, then either expire or schedule the next call.
     * It is called first from init, then by CountdownTask, and by getEvent after it forces the
     * value to 0.
     */
    private void updatePayOverTime() {
        // Decrementing only positive values floors the countdown at 0, so a value already forced
        // to 0 by getEvent goes straight to expiry.
        if (payOverTimeSeconds > 0) {
            payOverTimeSeconds--;
        }
        String[] payOverTime = TimeUtil.getPayOverTimeArray(payOverTimeSeconds);
        MyLogger.showLogWithLineNum(Log.WARN, "payOverTime: " + payOverTimeSeconds + ", formatTime = " + payOverTime[0] + ", " + payOverTime[1]);
        // The red span starts after the fixed lead-in text of each resource string, which is why
        // the offset is the length of that literal: 7 characters for pay_flow "2" and 2 otherwise.
        if ("2".equals(bookResult.getPay_flow())) {
            setPayOverTimeText(R.string.booking_order_result_pay_over_time_, payOverTime, "系统将保留号源".length());
        } else {
            setPayOverTimeText(R.string.booking_order_result_pay_over_time, payOverTime, "请在".length());
        }
        if (payOverTimeSeconds == 0) {
            // Drops any pending tick and detaches the task so no further step runs once expired.
            payOverTimeTv.removeCallbacks(countdownTask);
            if (countdownTask != null) {
                countdownTask.detach();
                countdownTask = null;
            }

            // Expiry dialog cannot be cancelled; its OK finishes the activities in the app's list.
            // It is kept in dialogs so onDestroy can dismiss it.
            AlertDialog dialog = null;
            dialog = new AlertDialog(activity).builder()
                    .setTitle("提示")
                    .setMsg(getString(R.string.booking_order_result_pay_over_hint))
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityUtil.finishActivity(getAppInstance().getActivityList());
                        }
                    }).setCancelable(false).setCanceledOnTouchOutside(false);
            dialogs.add(dialog);
            dialog.show();
        } else if (countdownTask != null) {
            // Re-posting on the text view keeps the ticks on the UI thread, one second apart.
            payOverTimeTv.postDelayed(countdownTask, 1000);
        }
    }

    /**
     * The highlight covers both formatted parts plus two more characters of the formatted text.
     * For example, with offset 2 and parts "01" and "30", the span covers characters 2 to 8.
     */
    private void setPayOverTimeText(int stringId, String[] payOverTime, int payOverTimeColorPos) {
        String time = getString(stringId, payOverTime[0], payOverTime[1]);
        SpannableString pt = new SpannableString(time);
        pt.setSpan(new TextAppearanceSpan(this, R.style.widget_book_order_result_pay_over_time_tv_red),
                payOverTimeColorPos, (payOverTimeColorPos + payOverTime[0].length() + payOverTime[1].length() + 2), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        payOverTimeTv.setText(pt);
    }

    /**
     * 显示条码
     *
     * @param rb
     */
    private void showBarcode(BookResult.BookResultBean rb) {
        // TextUtils.isEmpty treats null as empty, so a missing barcode content hides the whole
        // barcode section. Otherwise the bitmap is generated using sizes converted from 1, 50 and
        // 0 dp.
        String content = rb.getBarCodeContent();
        if (!TextUtils.isEmpty(content)) {
            ImageViewUtil.setImageBitmap(ivBarcode, GenerateBitmapUtil.createBarcode(appContext, content,
                    DisplayUtil.dp2Px_Int(1, appContext), DisplayUtil.dp2Px_Int(50, appContext), DisplayUtil.dp2Px_Int(0, appContext), false));
            ViewUtil.showView(layoutBarcode);
        } else {
            ViewUtil.hideView(layoutBarcode, true);
        }
    }

    /**
     * Shows the error view when offline or when there is no order number; otherwise it requests
     * the order details. onClickErrorView calls it again as the retry.
     */
    private void checkNetworkAndLoad() {
        if (!isNetConnectedWithHint()) {
            showErrorView();
        } else if (TextUtils.isEmpty(orderNo)) {
            showErrorView();
        } else {
            loadOrderDetails();
        }
    }

    /**
     * This method and the two that follow each hide two of the content, error and no-support views
     * and show the third, so exactly one of them ends up visible.
     */
    protected void showErrorView() {
        ViewUtil.hideView(getContentView(), true);
        ViewUtil.hideView(noSupportPayTypeContentView, true);
        ViewUtil.showView(getErrorView());
    }

    protected void showContentView() {
        ViewUtil.hideView(getErrorView(), true);
        ViewUtil.hideView(noSupportPayTypeContentView, true);
        ViewUtil.showView(getContentView());
    }

    private void showNoSupportPayTypeView() {
        ViewUtil.hideView(getContentView(), true);
        ViewUtil.hideView(getErrorView(), true);
        ViewUtil.showView(noSupportPayTypeContentView);
    }

    /**
     * Fixed offsets style character 0 normal, characters 1 to 8 yellow and the rest normal. The
     * resource string must be at least 9 characters long, or setSpan throws
     * IndexOutOfBoundsException.
     */
    private void setupLintText() {
        String text = getString(R.string.booking_order_result_lint_get_booking_paper);
        SpannableString pt = new SpannableString(text);
        pt.setSpan(new TextAppearanceSpan(this, R.style.widget_booking_order_result_lint_tv_normal), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        pt.setSpan(new TextAppearanceSpan(this, R.style.widget_booking_order_result_lint_tv_yellow), 1, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        pt.setSpan(new TextAppearanceSpan(this, R.style.widget_booking_order_result_lint_tv_normal), 9, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        lintTv.setText(pt);
    }

    /**
     * Computes the day gap between today's date and the server work date, both parsed as
     * yyyy-MM-dd. If parsing fails, the gap stays 0. The gap is sent as the order's surplus date,
     * with state 0 and mode 1.
     */
    public void ConditionDescriptionClick(View v) {// 疾病描述
        String worddate = BaseDataInfoUtil.getWorkDate(activity);//服务器时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String todaydate = TimeUtil.getPeriodDate('9', 0).toString();
        int re3 = 0;
        try {
            re3 = TimeUtil.getGapCount(sdf.parse(todaydate), sdf.parse(worddate));
        } catch (Exception e) {
            e.printStackTrace();
        }
        BookingOrder bookingOrder = new BookingOrder();
        bookingOrder.setOrderid(bookResult.getOrderid());
        bookingOrder.setSurplusdate(re3 + "");
        bookingOrder.setState(0);
        startActivity(ConditionDescriptionEditActivity.callIntent(activity, 1, bookingOrder));
    }

    public void nitice(View view) { //预约须知
        // The hospital uid is passed under the "parentId" key expected by the notes screen.
        String hospitaluid = bookResult.getHospitaluid();
        Intent intent = new Intent(activity, BookingNotesActivity.class);
        intent.putExtra("parentId", hospitaluid);
        startActivity(intent);
    }

    /**
     * Opens the booking list first, then finishes the activities in the app's list, this one
     * included.
     */
    public void MyOrderClick(View v) {// 进入我的预约
        startActivity(MyBookingOrderActivity.class);
        ActivityUtil.finishActivity(getAppInstance().getActivityList());
    }

    public void homeClick(View v) {// 返回首页
        ActivityUtil.finishActivity(getAppInstance().getActivityList());
    }

    public void homeClick_(View v) {// 返回首页_
        // Unlike homeClick, this route asks for confirmation and cancels the unpaid booking before
        // leaving.
        showCancelOrderDialog();
    }

    public void goHomeIfErrorOccurClick(View v) { // 当页面显示发生错误时，直接跳转首页
        ActivityUtil.finishActivity(getAppInstance().getActivityList());
    }

    /**
     * Left empty so the system back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Subscribe
    public void getEvent(MessageEvent event) {
        // Only page 25 events matter here; a payOverTimeSeconds of zero or less means no countdown
        // is running, so nothing is checked.
        if (event.page == 25) {
            if (payOverTimeSeconds > 0) {
                currentTime = new Date().getTime();
                // Wall-clock time since onConfirmPayBtnClick is compared with the seconds left at
                // that moment; the millisecond difference is cast to int before dividing. For
                // example, with a snapshot of 300 and a return after 320 s, 320 >= 300 forces
                // expiry.
                if (((int) (currentTime - pauseStartTime) / 1000) >= payOverTimeSnapshot) {
                    payOverTimeSeconds = 0; // 倒计时完毕
                    updatePayOverTime();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a queued tick and clears the task's activity reference. It then dismisses each
        // tracked dialog and unregisters from EventBus before the base teardown.
        payOverTimeTv.removeCallbacks(countdownTask);
        if (countdownTask != null) {
            countdownTask.detach();
            countdownTask = null;
        }
        if (dialogs != null && !dialogs.isEmpty()) {
            for (AlertDialog dialog : dialogs) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void loadOrderDetails() {
        // The request runs on the io scheduler and its result comes back on the main thread.
        // Success builds the payment section; an error shows the error view with the server
        // message as a toast.
        String postParam = PayRequestUtil.getOrderDetails(orderNo, BaseDataInfoUtil.getUserId(activity));
        PayClient.createService(InterfaceService.class)
                .getOrderDetails(postParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<PayOrderDetails>(BookOrderResultActivity.this, true) {
                    @Override
                    public void onSuccess(PayOrderDetails payOrderDetails) {
                        handleOrderDetails(payOrderDetails);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        showErrorView();
                        UIUtil.showToast(BookOrderResultActivity.this.activity, msg);
                    }
                });
    }

    private void handleOrderDetails(PayOrderDetails payOrderDetails) {
        this.payOrderDetails = payOrderDetails;
        DebugLog.debug(TAG, this.payOrderDetails.toString());
        // A null or empty third-party list hides the agreement layout and shows the layout without
        // pay types. Otherwise a pay-type list is built, and choosing its non-pay-type entry opens
        // window payment for the order id.
        if (this.payOrderDetails.getThirdpays() == null || this.payOrderDetails.getThirdpays().isEmpty()) {
            ViewUtil.hideView(confirmPayLayout, true);
            showNoSupportPayTypeView();
        } else {
            payTypeListManager = new PayTypeListManager(getWindow(), this.payOrderDetails.getThirdpays());
            payTypeListManager.setOnItemClickListener(new PayTypeListManager.OnItemClickListener() {
                @Override
                public void onItemClick(boolean selectedPayType, @Nullable PayTypeBean selectedPayTypeBean) {
                    if (selectedPayType) {
                        DebugLog.debug(TAG, "bean = " + selectedPayTypeBean);
                    } else {
                        DebugLog.debug(TAG, "click window pay");
                        startActivity(WindowPayActivity.callIntent(activity, bookResult.getOrderid(), false));
                    }
                }
            });
            // payResultBundle and the pay-info section are filled only when details exist. The
            // total price arrives in fen and is shown in yuan through MoneyUtil.
            if (this.payOrderDetails.getDetails() != null) {
                PayOrderDetails.DetailsEntity details = this.payOrderDetails.getDetails();

                payResultBundle = new Bundle();
                payResultBundle.putString("com.uh.rdsp.PayResultActivityCheckNum", details.getHisflowcode());
                payResultBundle.putString("com.uh.rdsp.PayResultActivityOrderNum", details.getOrderuno());
                payResultBundle.putString("com.uh.rdsp.PayResultActivityCreateTime", details.getCreatetime());
                payResultBundle.putString("com.uh.rdsp.PayResultActivityHospital", details.getHospname());
                payResultBundle.putString("com.uh.rdsp.PayResultActivityitem", details.getTitle());
                PayInfoManager.setup(getWindow(), bookResult.getHospitaluid(), details.getOrderuno(), details.getHospname(), details.getTitle(), MoneyUtil.fen2Yuan(details.getTprice()), details.getPtype());
            }
            showContentView();
        }
    }

    /**
     * Offline, the confirm button does nothing beyond the network hint. Online, the booking is
     * cancelled by its T_orderid. Both the success and the error dialog finish the activity list
     * once acknowledged; the success text is the msg field parsed from the response.
     */
    private void showCancelOrderDialog() {
        new AlertDialog(activity).builder().setTitle("提示").setMsg("您还没有完成挂号费支付，现在就返回首页将取消预约。确认取消并返回首页吗？").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetConnectedWithHint()) {
                    String request = JSONObjectUtil.DeleteBookingOrderFormBodyJson(BaseDataInfoUtil.getUserId(activity), bookResult.getT_orderid());
                    AgentClient.createService(InterfaceService.class).cancelOrder(request)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new JsonSubscriber(BookOrderResultActivity.this.activity, true) {
                                @Override
                                public void onSuccess(JsonObject data) {
                                    FailBody failBody = new Gson().fromJson(data, FailBody.class);
                                    new IncludeImageDialog(BookOrderResultActivity.this.activity).builder()
                                            .setmContentImage(R.drawable.success_logo_large, R.drawable.success_logo_small, failBody.getMsg())
                                            .setPositiveButton("我知道了", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    ActivityUtil.finishActivity(BookOrderResultActivity.this.getAppInstance().getActivityList());
                                                }
                                            }).show();
                                }

                                @Override
                                public void onError(String msg) {
                                    new IncludeImageDialog(BookOrderResultActivity.this.activity).builder()
                                            .setmContentImage(R.drawable.error_logo_large, R.drawable.error_logo_small, msg)
                                            .setPositiveButton("我知道了", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    ActivityUtil.finishActivity(BookOrderResultActivity.this.getAppInstance().getActivityList());
                                                }
                                            }).show();
                                }
                            });
                }
            }
        }).setNegativeButton("返回").show();
    }

    @OnClick(R.id.textview_online_pay_protocol)
    public void onOnlinePayAgreementClick() {
        // Opens the online payment agreement text linked beside the checkbox.
        startActivity(OnlinePayAgreementActivity.callIntent(activity));
    }

    @OnClick(R.id.temporarily_not_pay_btn)
    public void onTemporNoPayBtnClick() {
        AlertDialog dialog = new AlertDialog(activity).builder();
        // initialPayOverTime >= 0 selects the deadline wording, which includes an incoming 0; only
        // the initial -1 selects the plain prompt. Confirming opens the booking list with the
        // flags shown, and the dialog is tracked for dismissal in onDestroy.
        if (initialPayOverTime >= 0) {
            dialog.setTitle(getString(R.string.confirm_no_pay_with_pay_overtime_title));
            dialog.setMsg(getString(R.string.confirm_no_pay_with_pay_overtime_msg));
        } else {
            dialog.setTitle(getString(R.string.prompt));
            dialog.setMsg(getString(R.string.confirm_no_pay));
        }
        dialog.setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MyBookingOrderActivity.getIntent(appContext, false, true, false));
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setNegativeButton(getString(R.string.cancel));
        dialogs.add(dialog);
        dialog.show();
    }


    @OnClick(R.id.confirm_pay_btn)
    public void onConfirmPayBtnClick() {
        // Payment cannot start without agreement to the online payment terms.
        if (!payAgreementCheckBox.isChecked()) { // 没有选择遵循线上支付协议
            UIUtil.showToast(this, R.string.you_do_not_agree_online_pay_agreement, true);
            return;
        }
        // Stores the seconds left and the start time, which getEvent later uses to detect a
        // deadline that passed while paying.
        payOverTimeSnapshot = payOverTimeSeconds;
        pauseStartTime = new Date().getTime();
        startActivity(ConfirmPayActivity.callIntent(activity, bookResult.getOrderno(), bookResult.getT_orderid(),
                false, bookResult.getVisitdate()));
    }

    @Subscribe
    public void onWechatPayResultBackEvent(WechatPayResultEvent event) {

    }

    /**
     * 支付宝支付回调
     */
    private Handler payHandler = new Handler() {
        // Handles only what == 1, whose obj must be a Map of strings. On status "9000" the bundle
        // from handleOrderDetails gets a result event, the result page opens with the order number
        // and visit date, and this screen finishes; any other status shows the memo in a failure
        // toast.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                AliPayResult result = new AliPayResult((Map<String, String>) msg.obj);
                String resultInfo = result.getResult();// 同步返回需要验证的信息
                String resultStatus = result.getResultStatus(); // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    UIUtil.showToast(activity, "支付成功");

                    WechatPayResultEvent wechatPayResultEvent = new WechatPayResultEvent(0, "", "", "", 5);
                    payResultBundle.putSerializable("com.uh.rdsp.PayResultActivityPayResult", wechatPayResultEvent);
                    // 跳转到支付结果页
                    PayResultsActivity.startAty(activity, payResultBundle, payOrderDetails.getDetails().getOrderno(), bookResult.getVisitdate());
                    finish();
                } else {
                    UIUtil.showToast(activity, "支付失败" + result.getMemo());
                }
            }
        }
    };

    @Subscribe
    public void onFinishActivityEvent(FinishActivityEvent event) {
        // Only code 1 closes this screen; other codes are ignored.
        if (event.getCode() == 1) {
            finish();
        }
    }

    /**
     * Being static, it holds no implicit reference to the activity, only the explicit one. detach
     * clears it so a tick that still runs does nothing.
     */
    static class CountdownTask implements Runnable {
        private BookOrderResultActivity activity;

        public CountdownTask(BookOrderResultActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            if (activity != null) {
                activity.updatePayOverTime();
            }
        }

        public void detach() {
            this.activity = null;
        }
    }

    @Override
    public void onClickErrorView() {
        // Clicking the error view retries the same network check and order details request.
        checkNetworkAndLoad();
    }
}
