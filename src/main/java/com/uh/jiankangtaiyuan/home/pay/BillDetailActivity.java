/*
 * Shows one payment order in detail. Each resume, unless a countdown has run out, fetches the
 * order by orderNo, parses the JSON into bookInfo, and fills the trade, pay order, booking and
 * barcode sections in turn. The pay state decides which trade rows and which pay button text
 * appear through updateViewsByState; the lighter refreshClick path also calls it after querying
 * only the state by payOrderNo. When the booking carries a timeout, payOverTimeSeconds and
 * overTimeTask run a one-second countdown posted on payOverTimeTv, and reaching zero shows a
 * dialog that finishes the activity list. onPause stops the countdown, and the next resume reloads
 * it from the server.
 */
package com.uh.jiankangtaiyuan.home.pay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.john.testlog.MyLogger;
import com.squareup.otto.Subscribe;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.PayBaseActivity;
import com.uh.jiankangtaiyuan.bean.bookingbean.BillDetailPayStateBean;
import com.uh.jiankangtaiyuan.bean.bookingbean.BookRederinfoBean;
import com.uh.jiankangtaiyuan.common.businessutil.BaseDataInfoUtil;
import com.uh.jiankangtaiyuan.common.event.WindowPayFinishActivityEvent;
import com.uh.jiankangtaiyuan.home.pay.data.cloud.rxjava.subscriber.ShowDialogSubscriber;
import com.uh.jiankangtaiyuan.home.pay.domain.rxjava.RxJavaPayRequestController;
import com.uh.jiankangtaiyuan.util.ActivityUtil;
import com.uh.jiankangtaiyuan.util.DebugLog;
import com.uh.jiankangtaiyuan.util.DisplayUtil;
import com.uh.jiankangtaiyuan.util.ImageViewUtil;
import com.uh.jiankangtaiyuan.util.MoneyUtil;
import com.uh.jiankangtaiyuan.util.PayStateUtil;
import com.uh.jiankangtaiyuan.util.TimeUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.util.ViewUtil;
import com.uh.jiankangtaiyuan.view.AlertDialog;
import com.uh.jiankangtaiyuan.zxing.example.utils.generate.GenerateBitmapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单<br/>
 */
public class BillDetailActivity extends PayBaseActivity {

    private static final String TAG = BillDetailActivity.class.getSimpleName();
    /**
     * Extra key for the booking order number; getIntent stores it under this key, and init reads
     * it back into payOrderNo.
     */
    public static final String INTENT_KEY_ORDERUNO = "com.uh.rdsp.home.pay.BillDetailActivityOrderuno";

    /**
     * orderNo holds the "PAYORDERNO" extra and keys the full load; payOrderNo holds the
     * INTENT_KEY_ORDERUNO extra and keys the state query. Either may be null if the intent lacked
     * it, and an empty orderNo leads to the empty view.
     */
    private String orderNo, payOrderNo;

    @Bind(R.id.tv_user)
    TextView tvUser;
    @Bind(R.id.tv_orderNum)
    TextView tvOrderNum;
    @Bind(R.id.tv_hospital)
    TextView tvHospital;
    @Bind(R.id.tv_project)
    TextView tvProject;
    @Bind(R.id.tv_payprice)
    TextView tvPayprice;

    @Bind(R.id.refreshBtn)
    ImageView refreshBtn;

    @Bind(R.id.tv_paystate)
    TextView tvPaystate;
    @Bind(R.id.tv_check_num)
    TextView tvCheckNum;

    @Bind(R.id.tv_businessno)
    TextView tvBusinessno;
    @Bind(R.id.tv_flowno)
    TextView tvFlowNo;
    @Bind(R.id.tv_createdate)
    TextView tvCreatedate;
    @Bind(R.id.tv_paydate)
    TextView tvPaydate;

    @Bind(R.id.linear_check_num)
    LinearLayout linearCheckNum;
    @Bind(R.id.linear_businessno)
    LinearLayout linearBusinessNo;
    @Bind(R.id.linear_flowno)
    LinearLayout linearFlowNo;
    @Bind(R.id.linear_createdate)
    LinearLayout linearCreateDate;
    @Bind(R.id.linear_paydate)
    LinearLayout linearPaydate;

    @Bind(R.id.tv_visitpeople)
    TextView tvVisitPeople;
    @Bind(R.id.tv_bookNum)
    TextView tvBookNum;
    @Bind(R.id.tv_visitdate)
    TextView tvVisitdate;
    @Bind(R.id.tv_visitdoc)
    TextView tvVisitdoc;
    @Bind(R.id.tv_visithospital)
    TextView tvVisithospital;
    @Bind(R.id.tv_visitdep)
    TextView tvVisitdep;

    @Bind(R.id.tv_title_book_info)
    TextView tvTitleBookInfo;
    @Bind(R.id.linear_book_info)
    LinearLayout linearBookInfo;

    @Bind(R.id.payNowBtn)
    Button payNowBtn;

    /**
     * Created with the activity and handed to bind through LightCycles.lift, so it follows this
     * activity's lifecycle; both network calls go through it.
     */
    RxJavaPayRequestController payRequestController = new RxJavaPayRequestController();

    /**
     * Last parsed pay order response, null until the first response arrives. It is read by the pay
     * button and by updateViewsByState for the remaining-time rule.
     */
    private BookRederinfoBean bookInfo;
    /**
     * The countdown tick currently posted on payOverTimeTv, or null when no countdown runs; it is
     * replaced whenever a new positive timeout loads.
     */
    private PayOverTimeTask overTimeTask;
    /** 倒计时（秒） */
    private int payOverTimeSeconds = -1;

    /**
     * Text shown in any field whose server value is empty, read from resources in init.
     */
    private String placeholderText;

    /**
     * Builds the launch intent: payOrderNo goes under "PAYORDERNO" and bookingOrderNo under
     * INTENT_KEY_ORDERUNO, and init reads them back in that pairing.
     */
    public static Intent getIntent(Context context, String payOrderNo, String bookingOrderNo) {
        Intent intent = new Intent(context, BillDetailActivity.class);
        intent.putExtra("PAYORDERNO", payOrderNo);
        intent.putExtra(INTENT_KEY_ORDERUNO, bookingOrderNo);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_bill_detail);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The "PAYORDERNO" value becomes orderNo and the booking number becomes payOrderNo,
        // matching the keys used in getIntent.
        orderNo = getIntent().getStringExtra("PAYORDERNO");
        payOrderNo = getIntent().getStringExtra(INTENT_KEY_ORDERUNO);

        placeholderText = getString(R.string.temporary_no_msg);
    }

    @Override
    protected void setListener() {
        // The button acts only once a load has produced pay order info with a non-null order
        // number; before that, taps do nothing. It opens ConfirmPayActivity with that number, null
        // and true.
        payNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 医院his订单
                if(bookInfo != null && bookInfo.getResult() != null
                        && bookInfo.getResult().getPayorderinfo() != null
                        && bookInfo.getResult().getPayorderinfo().getOrderno() != null) {
                    DebugLog.debug(TAG, " 医院his订单号：" + bookInfo.getResult().getPayorderinfo().getOrderno());
                    startActivity(ConfirmPayActivity.callIntent(activity,
                            bookInfo.getResult().getPayorderinfo().getOrderno(), null, true));
                }
            }
        });
    }

    @Override
    @Nullable
    protected String getTitleString() {
        return getString(R.string.title_activity_bill_detail);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // payOverTimeSeconds starts at -1, so the first resume always loads. A countdown that ran
        // out leaves it at 0, so later resumes skip reloading and the timeout dialog stays in
        // charge.
        if(payOverTimeSeconds != 0) {
            loadBillDetail();
        }
    }

    private void loadBillDetail() {
        // Both guard branches hide the refresh button, because a refresh needs a network and an
        // order number; only the success path in loadPayOrder shows it again.
        if (!isNetConnectedWithHint()) {
            showErrorView();
            ViewUtil.hideView(refreshBtn, true);
            return;
        }

        if (TextUtils.isEmpty(orderNo)) {
            showEmptyView();
            ViewUtil.hideView(refreshBtn, true);
            return;
        }

        loadPayOrder();
    }

    @Override
    public void onClickErrorView() {
        loadBillDetail();
    }

    private void loadPayOrder() {
        // The request carries the constant 1, orderNo and the user id from BaseDataInfoUtil, in
        // the order PayRequestUtil.getPayOrderByOrderNo takes them.
        String request = PayRequestUtil.getPayOrderByOrderNo(
                1,
                orderNo,
                BaseDataInfoUtil.getUserId(activity));
        payRequestController.getPayOrderByOrderNo(request, new ShowDialogSubscriber(activity) {
            @Override
            public void onResponseSuccessful(String data) throws Exception {
                // bookInfo is replaced before the code is checked, so even a rejected response
                // becomes the state that the pay button and updateViewsByState later read.
                bookInfo = new Gson().fromJson(data, BookRederinfoBean.class);
                MyLogger.showLogWithLineNum(Log.DEBUG, bookInfo.toString());
                BookRederinfoBean.ResultEntity result = bookInfo.getResult();
                // Success needs code "1" and a non-null result; anything else shows the error view
                // and toasts the server's msg.
                if (!"1".equals(bookInfo.getCode()) || result == null) {
                    showErrorView();
                    ViewUtil.hideView(refreshBtn, true);
                    UIUtil.showToast(getApplicationContext(), bookInfo.getMsg());
                    return;
                }

                // showPayOrderInfo calls updateViewsByState, which needs bookInfo already set
                // above. An early return inside showOrderInfo on a negative timeout does not skip
                // showBarcode, because that is a separate call.
                showPayTradeInfo(result);
                showPayOrderInfo(result);
                showOrderInfo(result);
                showBarcode(result);
                showContentView();
                ViewUtil.showView(refreshBtn);
            }

            // A failed request falls back to the error view, whose click runs loadBillDetail
            // again.
            @Override
            public boolean onResponseException(boolean onFailure, @Nullable Throwable e) {
                showErrorView();
                ViewUtil.hideView(refreshBtn, true);
                return true;
            }
        });
    }

    private void loadPayState() {
        // The state query uses payOrderNo, the booking number. Only the state text, its color and
        // the state-driven views change; the other sections keep what the last full load showed.
        String request = PayRequestUtil.getPayStateByOrderNo(payOrderNo);
        payRequestController.getPayStateByOrderNo(request, new ShowDialogSubscriber(activity) {

            @Override
            public void onResponseSuccessful(String data) throws Exception {
                BillDetailPayStateBean contentBean = new Gson().fromJson(data, BillDetailPayStateBean.class);
                int payState = contentBean.getResult().getPayorderinfo().getState();
                tvPaystate.setText(PayStateUtil.getState(payState, BillDetailActivity.this));
                tvPaystate.setTextColor(getResources().getColor(PayStateUtil.getStateColor(payState)));
                // updateViewsByState still reads the booking info from the last full load, so the
                // remaining-time rule uses that earlier surplusdate.
                updateViewsByState(payState);
                showContentView();
            }

            @Override
            public boolean onResponseException(boolean onFailure, @Nullable Throwable e) {
                showErrorView();
                return true;
            }
        });
    }

    /**
     * Each text field gets the server value, or placeholderText when that value is empty. A null
     * payorderinfo leaves this whole section untouched, including the pay state and the button.
     */
    private void showPayOrderInfo(BookRederinfoBean.ResultEntity result) {
        BookRederinfoBean.ResultEntity.PayorderinfoEntity payorderinfo = result.getPayorderinfo();
        if (payorderinfo != null) {
            MyLogger.showLogWithLineNum(Log.INFO, payorderinfo.toString());
            // 用户
            if (!TextUtils.isEmpty(payorderinfo.getName())) {
                tvUser.setText(payorderinfo.getName());
            } else {
                tvUser.setText(placeholderText);
            }
            // 订单号
            if (!TextUtils.isEmpty(payorderinfo.getOrderuno())) {
                tvOrderNum.setText(payorderinfo.getOrderuno());
            } else {
                tvOrderNum.setText(placeholderText);
            }
            // 缴费医院
            if (!TextUtils.isEmpty(payorderinfo.getHospname())) {
                tvHospital.setText(payorderinfo.getHospname());
            } else {
                tvHospital.setText(placeholderText);
            }
            // 缴费项目
            if (!TextUtils.isEmpty(payorderinfo.getTitle())) {
                tvProject.setText(payorderinfo.getTitle());
            } else {
                tvProject.setText(placeholderText);
            }
            // 缴费金额
            if (!TextUtils.isEmpty(payorderinfo.getTprice())) {
                // The price string goes through MoneyUtil.fen2Yuan before being put into the
                // money_symbol_append format.
                tvPayprice.setText(getString(R.string.money_symbol_append, MoneyUtil.fen2Yuan(payorderinfo.getTprice())));
            } else {
                tvPayprice.setText(placeholderText);
            }
            // 付款状态
            int payState = payorderinfo.getState();
            // The same state text and color rule as in loadPayState, both taken from PayStateUtil.
            tvPaystate.setText(PayStateUtil.getState(payState, this));
            tvPaystate.setTextColor(getResources().getColor(PayStateUtil.getStateColor(payState)));
            updateViewsByState(payState);
        }
    }

    /**
     * Sets the pay button and the five trade rows from the state number. States outside the cases
     * below leave the button as it was, and the last block always decides the check number row.
     * For example, state 1 ends up showing only the create date row, because the last block hides
     * the check row that the row block had just shown.
     */
    private void updateViewsByState(int payState) {
        boolean isZeroRemaining = false;
        boolean hasRemainInfo = false;
        String orderType = null; // 订单类型

        // The remaining-time flags are set only when the booking info has a surplusdate; without
        // one, state 1 always shows the pay button.
        if (bookInfo != null && bookInfo.getResult() != null &&
                bookInfo.getResult().getOrderinfo() != null &&
                bookInfo.getResult().getOrderinfo().getSurplusdate() != null) {
            isZeroRemaining = "0".equals(bookInfo.getResult().getOrderinfo().getSurplusdate());
            hasRemainInfo = true;
            orderType = bookInfo.getResult().getOrderinfo().getOrdertype();
        }

        // 支付按钮
        if (payState == 1) {
            if (hasRemainInfo && isZeroRemaining) {
                // With state 1 and a surplusdate of "0", ordertype "0" hides the button, "1" shows
                // it as pay, and any other ordertype leaves the button unchanged.
                if ("0".equals(orderType)) {
                    ViewUtil.hideView(payNowBtn, true);
                } else if ("1".equals(orderType)) {
                    ViewUtil.showView(payNowBtn);
                    payNowBtn.setText(getString(R.string.pay_btn));
                }
            } else {
                ViewUtil.showView(payNowBtn);
                payNowBtn.setText(getString(R.string.pay_btn));
            }
        } else if (payState == 4) {
            // State 4 offers paying again with the re_pay_btn text, while states 2, 3 and -3 hide
            // the button.
            ViewUtil.showView(payNowBtn);
            payNowBtn.setText(getString(R.string.re_pay_btn));
        } else if (payState == 2) {
            ViewUtil.hideView(payNowBtn, true);
        } else if (payState == 3 || payState == -3) {
            ViewUtil.hideView(payNowBtn, true);
        }

        // 交易信息各行的显示隐藏
        if (payState == 3 || payState == -3) {
            // States 3 and -3 are the only ones that show the pay date row.
            ViewUtil.showView(linearCheckNum);
            ViewUtil.showView(linearBusinessNo);
            ViewUtil.showView(linearFlowNo);
            ViewUtil.showView(linearCreateDate);
            ViewUtil.showView(linearPaydate);
        } else if (payState == 1) {
            ViewUtil.showView(linearCheckNum);
            ViewUtil.hideView(linearBusinessNo, true);
            ViewUtil.hideView(linearFlowNo, true);
            ViewUtil.showView(linearCreateDate);
            ViewUtil.hideView(linearPaydate, true);
        } else if (payState == 4
                || payState == 2
                || payState == 5
                || payState == 7
                || payState == 8
                || payState == 9
                || payState == 10
                || payState == 6
                || payState == 12
                || payState == 11) {
            // These ten states show every row except the pay date; for state 4, the last block
            // then hides the check number row as well.
            ViewUtil.showView(linearCheckNum);
            ViewUtil.showView(linearBusinessNo);
            ViewUtil.showView(linearFlowNo);
            ViewUtil.showView(linearCreateDate);
            ViewUtil.hideView(linearPaydate, true);
        }

        // Overrides the check number row set above: it is hidden for states 1 and 4 and shown for
        // all others, including states that no earlier case names.
        if (payState == 1 ||
                payState == 4) {
            ViewUtil.hideView(linearCheckNum, true);
        } else {
            ViewUtil.showView(linearCheckNum);
        }
    }

    /**
     * 交易信息(流水号、交易时间等)
     * @param result ResultEntity
     */
    private void showPayTradeInfo(BookRederinfoBean.ResultEntity result) {
        BookRederinfoBean.ResultEntity.PaytradeinfoEntity paytradeinfo = result.getPaytradeinfo();
        // Without trade info, the trade rows keep whatever text they had from the layout or an
        // earlier load.
        if (paytradeinfo == null) {
            return;
        }

        // 流水号
        String hisflowcode = paytradeinfo.getHisflowcode();
        // An empty or null server string shows placeholderText, the same rule used in every
        // section.
        if (!TextUtils.isEmpty(hisflowcode)) {
            tvCheckNum.setText(hisflowcode);
        } else {
            tvCheckNum.setText(placeholderText);
        }
        if (!TextUtils.isEmpty(paytradeinfo.getThirdpayorderno())) {
            tvBusinessno.setText(paytradeinfo.getThirdpayorderno());
        } else {
            tvBusinessno.setText(placeholderText);
        }
        if (!TextUtils.isEmpty(paytradeinfo.getOrderid())) {
            tvFlowNo.setText(paytradeinfo.getOrderid());
        } else {
            tvFlowNo.setText(placeholderText);
        }
        // 创建时间
        if (!TextUtils.isEmpty(paytradeinfo.getCdate())) {
            tvCreatedate.setText(paytradeinfo.getCdate());
        } else {
            tvCreatedate.setText(placeholderText);
        }
        // 付款时间
        if (!TextUtils.isEmpty(paytradeinfo.getOtime())) {
            tvPaydate.setText(paytradeinfo.getOtime());
        } else {
            tvPaydate.setText(placeholderText);
        }
    }

    /**
     * 订单信息(预约/挂号订单信息)
     * @param result ResultEntity
     */
    private void showOrderInfo(BookRederinfoBean.ResultEntity result) {
        BookRederinfoBean.ResultEntity.OrderinfoEntity orderinfo = result.getOrderinfo();
        // Without orderinfo, the else branch hides the booking title, the booking block and all
        // three countdown views.
        if (orderinfo != null) {
            // 就诊人
            if (!TextUtils.isEmpty(orderinfo.getUsername())) {
                tvVisitPeople.setText(orderinfo.getUsername());
            } else {
                tvVisitPeople.setText(placeholderText);
            }
            // 订单号
            if (!TextUtils.isEmpty(orderinfo.getOrderid())) {
                tvBookNum.setText(orderinfo.getOrderid());
            } else {
                tvBookNum.setText(placeholderText);
            }
            // 就诊日期
            if (!TextUtils.isEmpty(orderinfo.getWorkdate())) {
                tvVisitdate.setText(orderinfo.getWorkdate());
            } else {
                tvVisitdate.setText(placeholderText);
            }
            // 就诊医生
            if (!TextUtils.isEmpty(orderinfo.getDoctorname())) {
                tvVisitdoc.setText(orderinfo.getDoctorname());
            } else {
                tvVisitdoc.setText(placeholderText);
            }
            // 就诊医院
            if (!TextUtils.isEmpty(orderinfo.getHospitalname())) {
                tvVisithospital.setText(orderinfo.getHospitalname());
            } else {
                tvVisithospital.setText(placeholderText);
            }
            // 就诊科室
            if (!TextUtils.isEmpty(orderinfo.getDeptname())) {
                tvVisitdep.setText(orderinfo.getDeptname());
            } else {
                tvVisitdep.setText(placeholderText);
            }

            // Shown again here because an earlier load may have hidden them.
            ViewUtil.showView(tvTitleBookInfo);
            ViewUtil.showView(linearBookInfo);

            // 支付超时
            payOverTimeSeconds = orderinfo.getPayovertime();
            // A negative timeout hides the countdown and returns before any task is created.
            if (payOverTimeSeconds < 0) { // 不显示剩余支付时间
                ViewUtil.hideView(payOverTimeTopHintTv, true);
                ViewUtil.hideView(payOverTimeTv, true);
                ViewUtil.hideView(payOverTimeBottomHintTv, true);
                return;
            }

            // A positive timeout replaces the task: the old one is removed from the view and
            // cancelled, so only one tick chain runs at a time.
            if (payOverTimeSeconds > 0) {
                if (overTimeTask != null) {
                    payOverTimeTv.removeCallbacks(overTimeTask);
                    overTimeTask.cancel();
                }
                overTimeTask = new PayOverTimeTask(this);
            }
            // The first refresh already subtracts one second and posts the next tick; for example,
            // a timeout of 900 displays 899 and then counts down once per second.
            refreshPayOverTime();
            showOverTimeHint();
            ViewUtil.showView(payOverTimeTopHintTv);
            ViewUtil.showView(payOverTimeTv);
            ViewUtil.showView(payOverTimeBottomHintTv);

            // A timeout of zero on load creates no task, and refreshPayOverTime raises its own
            // dialog only while a task exists, so this block shows the dialog for an already
            // expired order. The dialog cannot be cancelled, and its button finishes the
            // activities in the app's list.
            if (payOverTimeSeconds == 0) { // 支付超时
                AlertDialog dialog = new AlertDialog(activity).builder().setTitle("提示")
                        .setMsg(getString(R.string.booking_order_result_pay_over_hint))
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ActivityUtil.finishActivity(getAppInstance().getActivityList());
                            }
                        }).setCancelable(false)
                        .setCanceledOnTouchOutside(false);
                // Kept in dialogs so that onDestroy can dismiss it.
                dialogs.add(dialog);
                dialog.show();
            }
        } else {
            ViewUtil.hideView(tvTitleBookInfo, true);
            ViewUtil.hideView(linearBookInfo, true);
            ViewUtil.hideView(payOverTimeTopHintTv, true);
            ViewUtil.hideView(payOverTimeTv, true);
            ViewUtil.hideView(payOverTimeBottomHintTv, true);
        }
    }

    /**
     * One-second countdown tick. cancel drops the activity reference, so a tick already queued
     * does nothing and the activity is no longer held.
     */
    static class PayOverTimeTask implements Runnable {

        private BillDetailActivity activity;

        public PayOverTimeTask(BillDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // activity is null once cancel has run.
            if (activity != null) {
                activity.refreshPayOverTime();
            }
        }

        public void cancel() {
            activity = null;
        }
    }

    private void refreshPayOverTime() {
        // The count never goes below zero, so repeated calls at zero keep showing zero.
        if (payOverTimeSeconds > 0) {
            payOverTimeSeconds--;
        }
        // mainAle holds two display strings from TimeUtil; both are formatted into the hint, and
        // their lengths place the spans.
        String[] mainAle = TimeUtil.getPayOverTimeArray(payOverTimeSeconds);
        MyLogger.showLogWithLineNum(Log.WARN,
                "payOverTime: " + payOverTimeSeconds + ", formatTime = " + mainAle[0] + ", " + mainAle[1]);
        String fullHint = getString(R.string.book_order_history_pay_over_time, mainAle[0], mainAle[1]);
        SpannableString span = new SpannableString(fullHint);
        // The offsets follow the layout of the formatted string. With mainAle = {"14", "59"}, the
        // time style covers 0-2, the unit style 2-3, time again 4-6, the unit style 6-7, and the
        // other style runs from 8 to the end; the characters at 3 and 7 keep the base style.
        span.setSpan(new TextAppearanceSpan(this, R.style.widget_book_order_history_pay_overtime_tv_time),
                0, mainAle[0].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new TextAppearanceSpan(this, R.style.widget_book_order_history_pay_overtime_tv_time_unit),
                mainAle[0].length(), mainAle[0].length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new TextAppearanceSpan(this, R.style.widget_book_order_history_pay_overtime_tv_time),
                mainAle[0].length() + 2, mainAle[0].length() + 2 + mainAle[1].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new TextAppearanceSpan(this, R.style.widget_book_order_history_pay_overtime_tv_time_unit),
                mainAle[0].length() + 2 + mainAle[1].length(), mainAle[0].length() + 2 + mainAle[1].length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new TextAppearanceSpan(this, R.style.widget_book_order_history_pay_overtime_tv_other),
                mainAle[0].length() + 2 + 1 + mainAle[1].length() + 1, fullHint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        payOverTimeTv.setText(span);

        // Reaching zero ends the chain: the task is removed, cancelled and cleared, and the dialog
        // appears only in this call, because later calls find no task.
        if (payOverTimeSeconds == 0) { // 支付超时
            if (overTimeTask != null) {
                payOverTimeTv.removeCallbacks(overTimeTask);
                overTimeTask.cancel();
                overTimeTask = null;
                AlertDialog dialog = new AlertDialog(activity).builder().setTitle("提示")
                        .setMsg(getString(R.string.booking_order_result_pay_over_hint))
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ActivityUtil.finishActivity(getAppInstance().getActivityList());
                            }
                        }).setCancelable(false)
                        .setCanceledOnTouchOutside(false);
                dialogs.add(dialog);
                dialog.show();
            }
        } else {
            if (overTimeTask != null) {
                // Otherwise the same task is posted again after 1000 ms and calls this method
                // back. With no task, as after onPause, the text updates once and no further tick
                // follows.
                payOverTimeTv.postDelayed(overTimeTask, 1000);
            }
        }
    }

    private void showOverTimeHint() {
        String fullHint = getString(R.string.book_order_history_pay_over_time_hint);
        SpannableString span = new SpannableString(fullHint);
        // The first six characters get the red style and the rest the yellow one, so the hint
        // string needs at least six characters or setSpan throws.
        span.setSpan(new TextAppearanceSpan(this, R.style.widget_book_order_result_pay_over_time_tv_red),
                0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new TextAppearanceSpan(this, R.style.widget_book_order_result_pay_over_time_tv_yellow),
                6, fullHint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        payOverTimeBottomHintTv.setText(span);
    }

    /**
     * 显示条形码
     * @param result ResultEntity
     */
    private void showBarcode(BookRederinfoBean.ResultEntity result) {
        // An empty barcode content hides the barcode layout. Otherwise a bitmap is drawn from the
        // content using 1, 50 and 0 dp converted to pixels.
        String barCodeContent = result.getBarCodeContent();
        if (!TextUtils.isEmpty(barCodeContent)) {
            Bitmap bitmap = GenerateBitmapUtil.createBarcode(appContext, barCodeContent,
                    DisplayUtil.dp2Px_Int(1, appContext),
                    DisplayUtil.dp2Px_Int(50, appContext),
                    DisplayUtil.dp2Px_Int(0, appContext),
                    false);
            ImageViewUtil.setImageBitmap(ivBarcode, bitmap);
            ViewUtil.showView(layoutBarcode);
        } else {
            ViewUtil.hideView(layoutBarcode, true);
        }

        // An empty hint hides the hint view; a non-empty one only sets its text.
        if (TextUtils.isEmpty(result.getBarCodeHint())) {
            ViewUtil.hideView(tvBarcodeHint, true);
        } else {
            tvBarcodeHint.setText(result.getBarCodeHint());
        }
    }


    @Bind(R.id.bill_detail_bar_code_layout)
    LinearLayout layoutBarcode;
    @Bind(R.id.bill_detail_barcode_iv)
    ImageView ivBarcode;
    @Bind(R.id.bill_detail_barcode_content_tv)
    TextView tvBarcodeHint;

    @Bind(R.id.book_order_history_pay_overtime_top_hint_tv)
    TextView payOverTimeTopHintTv;
    @Bind(R.id.book_order_history_pay_overtime_tv)
    TextView payOverTimeTv;
    @Bind(R.id.book_order_history_pay_overtime_bottom_hint_tv)
    TextView payOverTimeBottomHintTv;

    /**
     * 刷新状态
     * @param view View
     */
    public void refreshClick(View view) {
        // Uses the same guards as loadBillDetail, but leaves the refresh button visible here so
        // the user can try again.
        if (!isNetConnectedWithHint()) {
            showErrorView();
            return;
        }
        if (TextUtils.isEmpty(orderNo)) {
            showEmptyView();
            return;
        }
        // Refreshes only the pay state, not the whole order.
        loadPayState();
    }

    /**
     * Otto delivers this method whenever a WindowPayFinishActivityEvent is posted, and the screen
     * simply finishes.
     */
    @Subscribe
    public void onWindowPayFinishActivityEvent(WindowPayFinishActivityEvent event) {
        MyLogger.showLogWithLineNum(Log.WARN, "onWindowPayFinishActivityEvent...");
        finish();
    }

    /**
     * Every timeout dialog shown by this screen, kept so that onDestroy can dismiss them all.
     */
    private List<AlertDialog> dialogs = new ArrayList<AlertDialog>();

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    protected void onPause() {
        // Stops the countdown while the screen is hidden. Because payOverTimeSeconds is then not
        // zero, the next onResume reloads the order and starts a fresh task from the server's
        // timeout.
        payOverTimeTv.removeCallbacks(overTimeTask);
        if (overTimeTask != null) {
            overTimeTask.cancel();
            overTimeTask = null;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps an open timeout dialog from outliving the activity's window.
        if (dialogs != null && !dialogs.isEmpty()) {
            for (AlertDialog dialog : dialogs) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
        super.onDestroy();
    }

}
