/*
 * Shows one booking order's details. init reads the order bean and a display mode from the intent,
 * and reload checks the network and order number before requestOrderInfo fetches the pay order on
 * an IO thread and handles it on the main thread. The success path fills the pay fields, picks the
 * pay button's visibility by mode and state, then fills the order fields, a payment countdown and
 * a barcode. The countdown value payOverTime is shared by bindOrderInfo, tickPayOverTime and
 * OverTimeTicker, which reposts itself on payOverTimeTv every second until it reaches zero.
 * onDestroy removes that callback, detaches the ticker and dismisses every dialog kept in dialogs.
 */
package com.uh.rdsp.ui.bookingorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.john.testlog.MyLogger;
import com.uh.rdsp.R;
import com.uh.rdsp.base.PayBaseActivity;
import com.uh.rdsp.bean.BookingOrder;
import com.uh.rdsp.bean.bookingbean.BookRederinfoBean;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.common.event.WindowPayFinishActivityEvent;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.PayClient;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.ui.pay.ConfirmPayActivity;
import com.uh.rdsp.ui.pay.PayRequestUtil;
import com.uh.rdsp.util.ActivityUtil;
import com.uh.rdsp.util.DisplayUtil;
import com.uh.rdsp.util.ImageViewUtil;
import com.uh.rdsp.util.MoneyUtil;
import com.uh.rdsp.util.PayStateUtil;
import com.uh.rdsp.util.TimeUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.ViewUtil;
import com.uh.rdsp.view.AlertDialog;
import com.uh.rdsp.zxing.example.utils.generate.GenerateBitmapUtil;

import org.greenrobot.eventbus.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BookOrderInfoActivity extends PayBaseActivity {
    /**
     * Non-null only while a countdown runs: bindOrderInfo creates it when payOverTime is positive,
     * and it is cleared when the count reaches zero or in onDestroy.
     */
    private OverTimeTicker overTimeTicker; // 实现 Runnable 接口的对象，可以执行简单的定时操作
    private BookingOrder bookOrder;
    private String orderNo;
    @BindView(R.id.pay_info_layout)
    View payInfoLayout;

    @BindView(R.id.base_title)
    TextView title;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_bookno)
    TextView tvBookno;
    @BindView(R.id.tv_visitdate)
    TextView tvVisitdate;
    @BindView(R.id.tv_visitdoc)
    TextView tvVisitdoc;
    @BindView(R.id.tv_visithospital)
    TextView tvVisithospital;
    @BindView(R.id.tv_visitdep)
    TextView tvVisitdep;
    @BindView(R.id.tv_consultprice)
    TextView tvConsultprice;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_payprice)
    TextView tvPayprice;
    @BindView(R.id.tv_paystate)
    TextView tvPaystate;
    @BindView(R.id.book_order_history_pay_overtime_top_hint_tv)
    TextView payOverTimeTopHintTv;
    @BindView(R.id.book_order_history_pay_overtime_tv)
    TextView payOverTimeTv;
    @BindView(R.id.book_order_history_pay_overtime_bottom_hint_tv)
    TextView payOverTimeBottomHintTv;
    @BindView(R.id.tv_strikedate)
    TextView tvStrikedate;
    @BindView(R.id.show_hint_msg_tv)
    TextView showHintMsgTv;
    @BindView(R.id.confirm_pay_btn)
    TextView confirm_pay_btn;
    @BindView(R.id.layout_view_registeredfee)
    LinearLayout layout_view_registeredfee;

    @BindView(R.id.layout_view_orderid)
    LinearLayout layoutViewOrderid;
    @BindView(R.id.tv_orderid)
    TextView tvOrderid;

    @BindView(R.id.book_order_info_bar_code_layout)
    LinearLayout layoutBarcode; // 条形码部分布局
    @BindView(R.id.book_order_info_barcode_iv)
    ImageView ivBarcode; // 条形码图片
    @BindView(R.id.book_order_info_barcode_content_tv)
    TextView tvBarcodeHint; // 获取条码提示

    @BindView(R.id.linear_check_num)
    LinearLayout linearCheckNum;
    @BindView(R.id.tv_check_num)
    TextView tvCheckNum;
    @BindView(R.id.layout_view_businessno)
    LinearLayout layoutViewBusinessno;
    @BindView(R.id.tv_businessno)
    TextView tvBusinessno;
    @BindView(R.id.layout_view_water_number)
    LinearLayout layoutViewWaterNumber;
    @BindView(R.id.tv_transaction_water_number)
    TextView tvTransactionWaterNumber;
    @BindView(R.id.layout_view_createdate)
    LinearLayout layoutViewCreatedate;
    @BindView(R.id.tv_createdate)
    TextView tvCreatedate;
    @BindView(R.id.linear_paydate)
    LinearLayout linearPaydate;
    @BindView(R.id.tv_paydate)
    TextView tvPaydate;
    @BindView(R.id.linear_strikedate)
    LinearLayout linearStrikedate;

    /**
     * tickPayOverTime lowers this by one per tick and never below zero, so a positive value counts
     * down to the timeout state.
     */
    private int payOverTime = -1; // 倒计时秒数；-1 表示没有返回这个字段，0 表示支付超时
    /**
     * Every timeout dialog shown is recorded here so onDestroy can dismiss it.
     */
    private List<AlertDialog> dialogs = new ArrayList<>();
    /**
     * 0 lets updateConfirmButton decide the pay button, while 1 or 2 hide it. Any other value
     * leaves the button as the layout or an earlier call set it.
     */
    private int mode;

    /**
     * The bean goes in under "PAYORDERNO" and init reads it back with getParcelableExtra. The mode goes under MyBookingOrderActivity.TAG and falls
     * back to 0 when it is absent.
     */
    public static Intent CallIntent(Context context, BookingOrder bookOrderBean, int mode) {
        Intent intent = new Intent(context, BookOrderInfoActivity.class);
        intent.putExtra("PAYORDERNO", bookOrderBean);
        intent.putExtra(MyBookingOrderActivity.TAG,mode);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_bookorderinfo);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @NonNull
    @Override
    protected String getTitleString() {
        return "挂号单详情";
    }

    @Override
    public void init(Bundle savedInstanceState) {
        bookOrder = getIntent().getParcelableExtra("PAYORDERNO");
        mode = getIntent().getIntExtra(MyBookingOrderActivity.TAG,0);
        // The bean extra is required, because orderNo is read straight from it and reload depends
        // on orderNo.
        orderNo = bookOrder.getOrderno();
        reload();
    }

    /**
     * Shared by init and onClickErrorView. No network shows the error view, a null or empty
     * orderNo shows the empty view, and otherwise the request is sent.
     */
    private void reload() {
        // 检查网络
        if (!isNetConnectedWithHint()) {
            showErrorView();
            return;
        }
        // 检查订单
        if (TextUtils.isEmpty(orderNo)) {
            showEmptyView();
            return;
        }
        requestOrderInfo();
    }

    private void requestOrderInfo() {
        // The request JSON carries the order number and the current user's id; the leading 2 is
        // passed as given.
        String reqJson = PayRequestUtil.getPayOrderByOrderNo(2, orderNo, BaseDataInfoUtil.getUserId(activity));
        // bindToLifecycle ends the stream with the activity's lifecycle. The call runs on
        // Schedulers.io and the callbacks run on the main thread, where all the view updates
        // happen.
        PayClient.createService(InterfaceService.class).getPayOrderByOrderNo(reqJson)
                .compose(this.<JsonObject>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
            @Override
            public void onSuccess(JsonObject result) {
                BookRederinfoBean bookRederInfoBean = new Gson().fromJson(result,BookRederinfoBean.class);
                MyLogger.showLogWithLineNum(Log.DEBUG,bookRederInfoBean.toString());
                BookRederinfoBean.ResultEntity mResult = bookRederInfoBean.getResult();
                // Success means code "1" and a non-null result. Anything else shows the error view
                // and toasts the server message.
                if ("1".equals(bookRederInfoBean.getCode()) && mResult != null) {
                    // If either the pay order or the trade info is missing, the hint replaces the
                    // pay section and button, and bindPayInfo is skipped. Order info and the
                    // barcode are still bound below.
                    if (mResult.getPayorderinfo() == null || mResult.getPaytradeinfo() == null) { // 没有支付订单信息
                        ViewUtil.showView(showHintMsgTv);
                        ViewUtil.hideView(payInfoLayout, true);
                        ViewUtil.hideView(confirm_pay_btn, true);
                    } else {
                        bindPayInfo(mResult);
                        // updateConfirmButton reads getPayorderinfo() without a null check, which
                        // this branch guarantees is non-null.
                        if (mode==0){
                            updateConfirmButton(mResult);
                        }else if(mode ==1||mode ==2){
                            ViewUtil.hideView(confirm_pay_btn, true);
                        }

                        ViewUtil.hideView(showHintMsgTv, true);
                    }
                    // Both branches reach these calls, so the countdown and a possible timeout
                    // dialog depend only on orderinfo, not on whether pay info exists.
                    bindOrderInfo(mResult);
                    bindBarcode(mResult); // 绑定条形码
                    showContentView();
                } else {
                    showErrorView();
                    UIUtil.showToast(getApplicationContext(), bookRederInfoBean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                showErrorView();
            }
        });
    }

    /**
     * The pay-order half and the trade half are each guarded for null. Only the pay-order half
     * changes row visibility, through updateViewsByState.
     */
    private void bindPayInfo(BookRederinfoBean.ResultEntity result) {
        // 1. 支付订单
        BookRederinfoBean.ResultEntity.PayorderinfoEntity payorder = result.getPayorderinfo();
        if (payorder != null) {
            tvOrderid.setText(payorder.getOrderuno());
            tvHospital.setText(payorder.getHospname());
            tvProject.setText(payorder.getTitle());
            // The price goes through MoneyUtil.fen2Yuan and is then formatted with the
            // money_symbol_append string resource.
            tvPayprice.setText(getString(R.string.money_symbol_append, MoneyUtil.fen2Yuan(payorder.getTprice())));
            tvPaystate.setText(PayStateUtil.getState(payorder.getState(), this));
            tvPaystate.setTextColor(getResources().getColor(PayStateUtil.getStateColor(payorder.getState())));
            // update view
            updateViewsByState(payorder.getState());
        }
        // 2. 交易流水
        BookRederinfoBean.ResultEntity.PaytradeinfoEntity paytrade = result.getPaytradeinfo();
        if (paytrade != null) {
            tvCheckNum.setText(paytrade.getHisflowcode());
            tvBusinessno.setText(paytrade.getThirdpayorderno()); // 三方流水号
            tvTransactionWaterNumber.setText(paytrade.getOrderid());
            tvCreatedate.setText(paytrade.getCdate());
            tvPaydate.setText(paytrade.getOtime());
        }
    }

    /**
     * Traced per state. For 3 or -3 no row is hidden and the check number shows. For 1, pay date,
     * water number, business number and check number are hidden. For 4, pay date, business number
     * and check number are hidden. For 2, 5, 7, 8, 9 or 10, only the business number is hidden.
     * For others such as 6 or 11, nothing is hidden. Apart from linearCheckNum, these rows are
     * only hidden here and never shown again, so a later reload keeps them hidden.
     */
    private void updateViewsByState(int state) {
        if (state != 3 && state != -3) {
            if (state == 2 || state == 5 || state == 7 || state == 8 || state == 9 || state == 10) {
                ViewUtil.hideView(layoutViewBusinessno, true);
            } else if (state == 1) {
                // 隐藏支付时间及两个流水号
                ViewUtil.hideView(linearPaydate, true);
                ViewUtil.hideView(layoutViewWaterNumber, true);
                ViewUtil.hideView(layoutViewBusinessno, true);
            } else if (state == 4) {
                // 隐藏支付时间及三方流水号
                ViewUtil.hideView(linearPaydate, true);
                ViewUtil.hideView(layoutViewBusinessno, true);
            }
        }
        if (state == 1 || state == 4) { // 状态 1、4 不显示就诊号
            ViewUtil.hideView(linearCheckNum, true);
        } else { // 其余显示就诊号
            ViewUtil.showView(linearCheckNum);
        }
    }

    /**
     * The button is shown only when the intent bean's paystatus is 2, the server orderinfo exists
     * with state 0, and the pay order state is 1, 4 or 11, unless surplusdate is "0" with
     * ordertype 0. Example: paystatus 2, order state 0, pay state 4 and surplusdate "3" shows it;
     * the same order with surplusdate "0" and ordertype 0 hides it.
     */
    private void updateConfirmButton(BookRederinfoBean.ResultEntity result) {
        int status = result.getPayorderinfo().getState();
        if (bookOrder.getPaystatus()== 2&&result.getOrderinfo()!=null&&result.getOrderinfo().getState()==0){ // 订单未被取消
            if (status == 1 ||
                    status == 4 ||
                    status == 11) {
                if ("0".equals(bookOrder.getSurplusdate()) && (bookOrder.getOrdertype() == 0)) {
                    ViewUtil.hideView(confirm_pay_btn, true);
                } else {
                    ViewUtil.showView(confirm_pay_btn);
                }
            } else {
                ViewUtil.hideView(confirm_pay_btn, true);
            }
        }
        else if(bookOrder.getPaystatus() != 1&&bookOrder.getPaystate()!=99) {

            ViewUtil.hideView(confirm_pay_btn, true);
        }
        else {
            ViewUtil.hideView(confirm_pay_btn, true);
        }

    }

    /**
     * Countdown setup from the server's payovertime. -1, or no orderinfo, hides the three
     * countdown views. A positive value creates a ticker and starts ticking. Zero renders once
     * without a ticker and shows the timeout dialog here. Example: 90 means the first tick shows
     * 89 and schedules the next, and 89 ticks later tickPayOverTime shows the dialog. The fee
     * detail row is hidden on every path.
     */
    private void bindOrderInfo(BookRederinfoBean.ResultEntity result) {
        // just bind order info without payorder info
        BookRederinfoBean.ResultEntity.OrderinfoEntity orderinfoEntity = result.getOrderinfo();
        if (orderinfoEntity != null) {
            tvUser.setText(orderinfoEntity.getUsername());//就诊人
            tvBookno.setText(orderinfoEntity.getOrderid());
            tvVisitdate.setText(orderinfoEntity.getWorkdate());//就诊时间
            tvVisitdoc.setText(orderinfoEntity.getDoctorname());//就诊医生
            tvVisithospital.setText(orderinfoEntity.getHospitalname());//就诊院区
            tvVisitdep.setText(orderinfoEntity.getDeptname());//就诊科室
            tvConsultprice.setText(getString(R.string.money_symbol_append, MoneyUtil.fen2Yuan(orderinfoEntity.getOrderfee())));//挂号费用

            // -1 表示没有返回这个字段
            payOverTime = orderinfoEntity.getPayovertime();
            if (payOverTime >= 0) {
                if (payOverTime > 0) {
                    // The ticker must exist before the first tickPayOverTime call, because that
                    // call only schedules the next tick when overTimeTicker is non-null. In the
                    // other order the countdown would render once and stop.
                    overTimeTicker = new OverTimeTicker(this);
                }
                tickPayOverTime();
                bindOverTimeHint();
                ViewUtil.showView(payOverTimeTopHintTv);
                ViewUtil.showView(payOverTimeTv);
                ViewUtil.showView(payOverTimeBottomHintTv);
                // No ticker exists at zero, so tickPayOverTime shows no dialog itself; this branch
                // shows the only one.
                if (payOverTime == 0) { // payOverTime == 0 表示支付已超时
                    AlertDialog overTimeDialog = new AlertDialog(activity).builder().setTitle("提示")
                            .setMsg(getString(R.string.booking_order_result_pay_over_hint))
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The button finishes the activities in the app instance's
                                    // activity list rather than just this screen.
                                    ActivityUtil.finishActivity(getAppInstance().getActivityList());
                                }
                            }).setCancelable(false).setCanceledOnTouchOutside(false);
                    dialogs.add(overTimeDialog);
                    overTimeDialog.show();
                }
            } else {
                ViewUtil.hideView(payOverTimeTopHintTv, true);
                ViewUtil.hideView(payOverTimeTv, true);
                ViewUtil.hideView(payOverTimeBottomHintTv, true);
            }
        } else {
            ViewUtil.hideView(payOverTimeTopHintTv, true);
            ViewUtil.hideView(payOverTimeTv, true);
            ViewUtil.hideView(payOverTimeBottomHintTv, true);
        }

        // hideView挂号费明细
        ViewUtil.hideView(layout_view_registeredfee, true);
    }

    // 计时器
    static class OverTimeTicker implements Runnable {

        /**
         * The static class holds the activity only through this field. After detach clears it, a
         * run that fires late does nothing.
         */
        private BookOrderInfoActivity activity;

        public OverTimeTicker(BookOrderInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            if (activity != null) {
                activity.tickPayOverTime();
            }
        }

        public void detach() {
            activity = null;
        }
    }

    /**
     * Decrements the countdown, formats it into two strings with TimeUtil.getPayOverTimeArray, and
     * styles the result. With lengths a and b for the two strings, the spans are: time [0,a), unit
     * [a,a+1), one unstyled character, time [a+2,a+2+b), unit [a+2+b,a+3+b), one unstyled
     * character, then the other style from a+4+b to the end. For a=2 and b=2 that gives 0–2, 2–3,
     * 4–6, 6–7 and 8–end. These offsets must change together with the
     * book_order_history_pay_over_time string resource.
     */
    private void tickPayOverTime() {
        if (payOverTime > 0) {
            payOverTime--;
        }
        String[] payOverTimeArray = TimeUtil.getPayOverTimeArray(payOverTime);
        MyLogger.showLogWithLineNum(Log.WARN, "payOverTime: " + payOverTime + ", formatTime = " + payOverTimeArray[0] + ", " + payOverTimeArray[1]);
        String str = getString(R.string.book_order_history_pay_over_time, payOverTimeArray[0], payOverTimeArray[1]);
        SpannableString spannableString = new SpannableString(str);
        TextAppearanceSpan timeSpan = new TextAppearanceSpan(this, R.style.widget_book_order_history_pay_overtime_tv_time); // time
        spannableString.setSpan(timeSpan, 0, payOverTimeArray[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan timeUnitSpan = new TextAppearanceSpan(this, R.style.widget_book_order_history_pay_overtime_tv_time_unit); // 时间单位
        spannableString.setSpan(timeUnitSpan, payOverTimeArray[0].length(), payOverTimeArray[0].length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan timeSpan1 = new TextAppearanceSpan(this, R.style.widget_book_order_history_pay_overtime_tv_time); // time
        spannableString.setSpan(timeSpan1, payOverTimeArray[0].length() + 2, payOverTimeArray[0].length() + 2 + payOverTimeArray[1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan timeUnitSpan1 = new TextAppearanceSpan(this, R.style.widget_book_order_history_pay_overtime_tv_time_unit); // 时间单位
        spannableString.setSpan(timeUnitSpan1, payOverTimeArray[0].length() + 2 + payOverTimeArray[1].length(), payOverTimeArray[0].length() + 2 + payOverTimeArray[1].length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan otherSpan = new TextAppearanceSpan(this, R.style.widget_book_order_history_pay_overtime_tv_other); // 其他
        spannableString.setSpan(otherSpan, payOverTimeArray[0].length() + 2 + payOverTimeArray[1].length() + 1 + 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        payOverTimeTv.setText(spannableString);
        // The ticker is removed, detached and nulled before the dialog, so the dialog appears
        // once. When the countdown began at zero there is no ticker, and nothing happens here.
        if (payOverTime == 0) { // 已超时
            if (overTimeTicker != null) {
                payOverTimeTv.removeCallbacks(overTimeTicker);
                overTimeTicker.detach();
                overTimeTicker = null;
                // 弹窗提示
                AlertDialog overTimeDialog = new AlertDialog(activity).builder().setTitle("提示")
                        .setMsg(getString(R.string.booking_order_result_pay_over_hint))
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityUtil.finishActivity(getAppInstance().getActivityList());
                            }
                        }).setCancelable(false).setCanceledOnTouchOutside(false);
                dialogs.add(overTimeDialog);
                overTimeDialog.show();
            }
        } else { // 继续调度计时
            if (overTimeTicker != null) { // 下一秒继续此操作
                // postDelayed runs the ticker on payOverTimeTv's handler after 1000 ms, and the
                // ticker calls this method again. That loop is the per-second countdown.
                payOverTimeTv.postDelayed(overTimeTicker, 1000);
            }
        }
    }

    /**
     * The first 6 characters get the red style and the rest the yellow one, so the hint string
     * must be at least 6 characters long.
     */
    private void bindOverTimeHint() {
        String str = getString(R.string.book_order_history_pay_over_time_hint);
        SpannableString spannableString = new SpannableString(str);
        TextAppearanceSpan tvRedSpan = new TextAppearanceSpan(this, R.style.widget_book_order_result_pay_over_time_tv_red); // 红色Span
        spannableString.setSpan(tvRedSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan tvYellowSpan = new TextAppearanceSpan(this, R.style.widget_book_order_result_pay_over_time_tv_yellow); // 黄色Span
        spannableString.setSpan(tvYellowSpan, 6, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        payOverTimeBottomHintTv.setText(spannableString);
    }

    /**
     * The barcode block appears only when the content is non-empty. The hint is handled on its
     * own: hidden when empty, otherwise its text is set, though it is never re-shown here once
     * hidden.
     */
    private void bindBarcode(BookRederinfoBean.ResultEntity result) {
        String qrCodeStr = result.getBarCodeContent();
        if (!TextUtils.isEmpty(qrCodeStr)) {
            Bitmap qrCodeBitmap = GenerateBitmapUtil.createBarcode(appContext, qrCodeStr, DisplayUtil.dp2Px_Int(1, appContext), DisplayUtil.dp2Px_Int(50, appContext), DisplayUtil.dp2Px_Int(0, appContext), false);
            ImageViewUtil.setImageBitmap(ivBarcode, qrCodeBitmap);
            ViewUtil.showView(layoutBarcode);
        } else { // 未返回条形码内容，不显示条码
            ViewUtil.hideView(layoutBarcode, true);
        }
        if (TextUtils.isEmpty(result.getBarCodeHint())) {
            ViewUtil.hideView(tvBarcodeHint, true);
        } else {
            tvBarcodeHint.setText(result.getBarCodeHint());
        }
    }

    @Override
    public void onClickErrorView() {
        // The retry goes through reload, so the network and order-number checks run again.
        reload();
    }

    /**
     * Finishes this screen when a WindowPayFinishActivityEvent is delivered.
     */
    @Subscribe
    public void onWindowPayFinishActivityEvent(WindowPayFinishActivityEvent event) {
        MyLogger.showLogWithLineNum(Log.WARN, "onWindowPayFinishActivityEvent...");
        // close self if go to Window Payment Subsystem
        finish();
    }

    /**
     * Opens ConfirmPayActivity with the intent bean's order number, id and visit date, not with
     * the fetched server data.
     */
    public void payClick(View view) {
        startActivity(ConfirmPayActivity.callIntent(this,bookOrder.getOrderno(),bookOrder.getOrderid(),false,bookOrder.getVisitdate()));
    }

    @Override
    protected void onDestroy() {
        // The pending tick is removed before the ticker is detached so no queued run reaches the
        // destroyed activity. Every tracked dialog is dismissed before super.onDestroy.
        payOverTimeTv.removeCallbacks(overTimeTicker); // 确保内存不泄露
        if (overTimeTicker != null) {
            overTimeTicker.detach(); // 以防万一
            overTimeTicker = null;
        }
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
