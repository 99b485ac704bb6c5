/*
 * Shows the detail of one payment or refund notice, loaded from the server by order number. A
 * caller builds the launch Intent with getIntent, and init reads the order number and type back
 * from it. loadDetail then checks the network and the number before requestDetail queries the
 * server with the order number and user id. The parsed response is stored in detail and split
 * between bindOrderInfo and bindTradeInfo, which fill the labels through setStyledText and
 * substitute a placeholder text for each empty field. orderType decides both the order-number
 * wording and the status shown, with 9 meaning payment and any other value refund.
 */
package com.uh.rdsp.ui.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.base.PayBaseActivity;
import com.uh.rdsp.bean.bookingbean.BookRederinfoBean;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.PayClient;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.util.MoneyUtil;
import com.uh.rdsp.util.PayStateUtil;
import com.uh.rdsp.util.UIUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 支付通知详情
 */
public class PayMsgNoticeDetailActivity extends PayBaseActivity {

//订单号
    @BindView(R.id.orderId)
    TextView tvOrderId;
    //就诊人
    @BindView(R.id.patientName)
    TextView tvPatientName;
    //缴费项目
    @BindView(R.id.payItems)
    TextView tvPayItems;
    //领取缴费院区
    @BindView(R.id.collectPayHospital)
    TextView tvHospital;
    //缴费金额
    @BindView(R.id.payMoney)
    TextView tvPayprice;
    //缴费状态
    @BindView(R.id.payStatus)
    TextView tvPayStatus;

    //交易信息
    //业务流水号
    @BindView(R.id.checkNumber)
    TextView tvCheckNum;
    //交易流水号
    @BindView(R.id.transactionNumber)
    TextView tvBusinessno;
    //订单流水号
    @BindView(R.id.flowNumer)
    TextView tvFlowNo;
    //创建时间
    @BindView(R.id.createTime)
    TextView tvCreatedate;
    //支付时间
    @BindView(R.id.payTime)
    TextView tvPaydate;

    // 订单号
    private String orderId;
    // 订单类型
    private Integer orderType;
    // 数据详情
    private BookRederinfoBean detail;

    // 暂无
    private String placeholderText;

    /**
     * The extras keys used here must match those read in init.
     */
    public static Intent getIntent(Context context, String orderId, Integer ordertype) {
        Intent intent = new Intent(context, PayMsgNoticeDetailActivity.class);
        intent.putExtra("com.uh.rdsp.newsOrderId", orderId);
        intent.putExtra("com.uh.rdsp.newsOrderType", ordertype);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_pay_msg_notice_detail);
    }

    @Override
    public void init(Bundle savedInstanceState) {

        orderId = getIntent().getStringExtra("com.uh.rdsp.newsOrderId");
        // A missing type defaults to 0, which the binders treat as a refund rather than a payment
        // (9).
        orderType = getIntent().getIntExtra("com.uh.rdsp.newsOrderType",0);
        // 初始化 占位-暂无
        placeholderText = getString(R.string.temporary_no_msg);
        // 读取数据
        loadDetail();
    }

    /**
     * 读取数据
     */
    private void loadDetail() {
        // Each early exit picks a page state: no network shows the error view, whose click retries
        // through onClickErrorView, and an empty order number shows the empty view without a
        // request.
        if (!isNetConnectedWithHint()) {
            showErrorView();
            return;
        }
        // 校验订单id
        if (TextUtils.isEmpty(orderId)) {
            showEmptyView();
            return;
        }
        // 请求数据
        requestDetail();
    }

    /**
     * 请求数据
     */
    private void requestDetail() {
        //请求数据
        JsonObject       jo   = new JsonObject();
        // The body holds only the order number and the current user id.
        jo.addProperty("orderno", orderId);
        jo.addProperty("userid",  BaseDataInfoUtil.getUserId(activity));
        // compose(bindToLifecycle()) ties the subscription to the activity's lifecycle so it is
        // disposed at the matching lifecycle event; work runs on an IO thread and results arrive
        // on the main thread.
        PayClient.createService(InterfaceService.class)
                .getPayOrderByOrderNo(jo.toString())
                .compose(this.bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this,
                        true) {
                    @Override
                    public void onSuccess(JsonObject jo) {
                        // The response is parsed into the bean and bound, and only then is the
                        // content view shown.
                        detail = new Gson().fromJson(jo.toString(), BookRederinfoBean.class);
                        bindDetail(detail);
                        showContentView();
                    }

                    @Override
                    public void onError(String errMsg) {
                        showErrorView();
                        UIUtil.showToast(activity, errMsg);
                    }
                });
    }

    /**
     * 绑定bean数据
     *
     * @param detail
     */
    private void bindDetail(BookRederinfoBean detail) {
        // Each binder checks its own section for null, so a missing section leaves its labels
        // unset while the other section is still filled.
        bindOrderInfo(detail);
        bindTradeInfo(detail);
    }

    /**
     * 绑定订单数据
     *
     * @param detail
     */
    private void bindOrderInfo(BookRederinfoBean detail) {
        // Nothing is set unless the response, its result and its payment order section are all
        // present.
        if (null != detail && null != detail.getResult() && null != detail.getResult().getPayorderinfo()) {
            BookRederinfoBean.ResultEntity.PayorderinfoEntity bean = detail.getResult().getPayorderinfo();
            //订单号
            String orderidString = orderType==9?
                    getString(R.string.msg_pay_detail_text_orderid_pay, bean.getOrderuno()):
                    getString(R.string.msg_pay_detail_text_orderid_refund, bean.getOrderuno());
            // orderType 9 picks the payment wording for the order number; any other value picks
            // the refund wording.
            tvOrderId.setText(orderidString);
            //就诊人
            String temp = !TextUtils.isEmpty(bean.getName()) ?
                    getString(R.string.bookingdetail_patientname_append, bean.getName()) :
                    getString(R.string.bookingdetail_patientname_append, placeholderText);
            // Each label is styled with style14 from character 5 to its end, covering the text
            // after the first five characters; a formatted string shorter than 5 characters would
            // make setSpan throw.
            setStyledText(tvPatientName, temp, 5, temp.length(), R.style.style14);
            //缴费项目
            temp = !TextUtils.isEmpty(bean.getTitle()) ?
                    getString(R.string.paymsg_pay_items_append, bean.getTitle()) :
                    getString(R.string.paymsg_pay_items_append, placeholderText);
            setStyledText(tvPayItems, temp, 5, temp.length(), R.style.style14);
            //领取缴费院区
            temp = !TextUtils.isEmpty(bean.getHospname()) ?
                    getString(R.string.paymsg_collection_hospital_append, bean.getHospname()) :
                    getString(R.string.paymsg_collection_hospital_append, placeholderText);
            setStyledText(tvHospital, temp, 5, temp.length(), R.style.style14);
            //缴费金额
            temp = !TextUtils.isEmpty(bean.getTprice()) ?
                    (getString(R.string.paymsg_pay_money_append,
                            getString(R.string.money_symbol) +
                                    MoneyUtil.fen2Yuan(bean.getTprice()))) :
                    getString(R.string.paymsg_pay_money_append, placeholderText);
            // The amount is the money symbol followed by MoneyUtil.fen2Yuan of the raw price, and
            // it is styled with style16 instead of style14.
            setStyledText(tvPayprice, temp, 5, temp.length(), R.style.style16);
            //缴费状态  此处可以根据返回参数自定义
            int code;
            String statusDesc;
            // The status comes from orderType alone, not from the response: 9 gives code 3 with
            // the payment-success text, otherwise code 11 with the refund-success text. The code
            // only selects the text colour through PayStateUtil.
            if (orderType==9) {
                code = 3;
                statusDesc = getString(R.string.pay_succ);
            } else {
                code = 11;
                statusDesc = getString(R.string.pay_drawback_succ);
            }
            tvPayStatus.setTextColor(getResources().getColor(PayStateUtil.getStateColor(code)));
            temp = getString(R.string.paymsg_pay_status_append, statusDesc);
            // Here the span covers the first five characters, the reverse of the other labels, so
            // the rest keeps the colour set above.
            setStyledText(tvPayStatus, temp, 0, 5, R.style.style15);
        }
    }

    /**
     * 绑定定交易流水
     *
     * @param detail
     */
    private void bindTradeInfo(BookRederinfoBean detail) {
        // Nothing is set unless the response, its result and its trade section are all present.
        if (null != detail && null != detail.getResult() && null != detail.getResult().getPaytradeinfo()) {
            BookRederinfoBean.ResultEntity.PaytradeinfoEntity bean = detail.getResult().getPaytradeinfo();
            //业务流水号
            String temp = !TextUtils.isEmpty(bean.getHisflowcode()) ?
                    getString(R.string.paymsg_check_number_append, bean.getHisflowcode()) :
                    getString(R.string.paymsg_check_number_append, placeholderText);
            setStyledText(tvCheckNum, temp, 5, temp.length(), R.style.style14);
            //交易流水号
            temp = !TextUtils.isEmpty(bean.getThirdpayorderno()) ?
                    getString(R.string.paymsg_transaction_number_append, bean.getThirdpayorderno()) :
                    getString(R.string.paymsg_transaction_number_append, placeholderText);
            // The two serial-number labels start their styled part at character 8 rather than 5.
            setStyledText(tvBusinessno, temp, 8, temp.length(), R.style.style14);
            //订单流水号
            temp = !TextUtils.isEmpty(bean.getOrderid()) ?
                    getString(R.string.paymsg_flow_number_append, bean.getOrderid()) :
                    getString(R.string.paymsg_flow_number_append, placeholderText);
            setStyledText(tvFlowNo, temp, 8, temp.length(), R.style.style14);
            //创建时间
            temp = !TextUtils.isEmpty(bean.getCdate()) ?
                    getString(R.string.pay_create_time_append, bean.getCdate()) :
                    getString(R.string.pay_create_time_append, placeholderText);
            setStyledText(tvCreatedate, temp, 5, temp.length(), R.style.style14);
            //支付时间
            temp = !TextUtils.isEmpty(bean.getOtime()) ?
                    getString(R.string.paymsg_pay_time_append, bean.getOtime()) :
                    getString(R.string.paymsg_pay_time_append, placeholderText);
            setStyledText(tvPaydate, temp, 5, temp.length(), R.style.style14);
        }
    }

    /**
     * 局部布局
     *
     * @param tv    要设置局部文字的TxtView
     * @param res   要设置的文字
     * @param start 局部样式 开始位置
     * @param end   局部样式 结束位置
     * @param id    局部样式
     */
    private void setStyledText(TextView tv, String res, int start, int end, int id) {
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge out of the span. start
        // and end must satisfy 0 <= start <= end <= res.length() or setSpan throws
        // IndexOutOfBoundsException; with res of length 12, start 5 and end 12 style the last
        // seven characters.
        SpannableString style = new SpannableString(res);
        style.setSpan(new TextAppearanceSpan(this, id), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(style, TextView.BufferType.SPANNABLE);
    }

    /**
     * 页面标题
     */
    @Nullable
    @Override
    protected String getTitleString() {
        return getString(R.string.dynamin_detail);
    }

    /**
     * 页面错误时点击事件
     */
    @Override
    public void onClickErrorView() {
        // Retries the whole load, including the network and order-number checks.
        loadDetail();
    }
}
