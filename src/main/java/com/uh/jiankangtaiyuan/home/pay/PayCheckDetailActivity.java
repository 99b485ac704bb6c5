/*
 * Shows the order found for a scanned code and lets the user pay it or request a refund. init
 * stores the scanned text from the "result" extra. Every onResume and every tap on the error view
 * run checkNetAndLoad, which sends that text with the user id through payRequestController; on a
 * code "1" response it parses the result into orderDetails. showDetails then fills the labels and
 * picks the visible buttons from the order state. The pay and refund listeners read the shared
 * orderDetails field, so they do nothing until a load has succeeded, and two bus events can close
 * the page.
 */
package com.uh.jiankangtaiyuan.home.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.john.testlog.MyLogger;
import com.squareup.otto.Subscribe;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.PayBaseActivity;
import com.uh.jiankangtaiyuan.common.businessutil.BaseDataInfoUtil;
import com.uh.jiankangtaiyuan.common.event.FinishActivityEvent;
import com.uh.jiankangtaiyuan.common.event.WindowPayFinishActivityEvent;
import com.uh.jiankangtaiyuan.home.pay.bean.PayOrderDetails;
import com.uh.jiankangtaiyuan.home.pay.data.cloud.rxjava.subscriber.ShowDialogSubscriber;
import com.uh.jiankangtaiyuan.home.pay.data.cloud.rxjava.subscriber.ShowDialogWithSuccessResultSubscriber;
import com.uh.jiankangtaiyuan.home.pay.domain.rxjava.RxJavaPayRequestController;
import com.uh.jiankangtaiyuan.util.MoneyUtil;
import com.uh.jiankangtaiyuan.util.PayStateUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.util.ViewUtil;
import com.uh.jiankangtaiyuan.view.AlertDialog;

import org.json.JSONObject;

/**
 * 自由充值扫一扫页面
 */
public class PayCheckDetailActivity extends PayBaseActivity
{

    @Bind(R.id.name)
    TextView  name;
    @Bind(R.id.orderid)
    TextView  orderid;
    @Bind(R.id.content_create_list_time)
    TextView  content_create_list_time;     //开单时间
    @Bind(R.id.content_hospitalname)
    TextView  content_hospitalname;       //开单医院
    @Bind(R.id.content_item)
    TextView  content_item;      //充值项目
    @Bind(R.id.content_price)
    TextView  content_price;     //缴费金额    DetailsEntity字段tprice  缴费金额
    @Bind(R.id.content_state)
    TextView  content_state;     //充值状态    DetailsEntity的状态 字段state (注：未支付状态时，交易单号和流水单号在页面不显示)
    @Bind(R.id.backPay)
    TextView  backPay;          //退款
    @Bind(R.id.content_check_number)
    TextView  content_check_number;    //院内流水号
    @Bind(R.id.content_orderno)
    TextView  content_orderno;   //交易单号
    @Bind(R.id.content_flownum)
    TextView  content_flownum;   //流水单号
    @Bind(R.id.content_createdate)
    TextView  content_createdate;    //交易创建时间
    @Bind(R.id.content_paydate)
    TextView  content_paydate;   //交易支付时间

    @Bind(R.id.paynow)
    Button       paynow;

    @Bind(R.id.base_empty_view_id)
    TextView emptyViewTv;

    /**
     * Raw scanned text from the launching intent. If it is null or empty, checkNetAndLoad shows
     * the empty view instead of sending a request.
     */
    private String checkResult;

    /**
     * PayCheckDetailActivity$LightCycleBinder lifts this same instance into the activity. Both the
     * scan lookup and the refund call go through it.
     */
    RxJavaPayRequestController payRequestController = new RxJavaPayRequestController();

    @Override
    protected void setContentView()
    {
        setContentView(R.layout.activity_paycheckdetial);
    }

    @Override
    protected boolean isAdd2ActivityList1()
    {
        return true;
    }


    @Override
    protected void init(Bundle savedInstanceState)
    {
        Intent intent = getIntent();
        checkResult = intent.getStringExtra("result");
    }

    /**
     * Reloads on every resume, not only on creation, so coming back from ConfirmPayActivity or
     * another screen refreshes the order and its state.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        checkNetAndLoad();
    }

    /**
     * Checks in priority order: no network shows the error view, and missing scan text shows the
     * empty view. Otherwise all state views are hidden while the request runs.
     */
    private void checkNetAndLoad()
    {
        if (!isNetConnectedWithHint())
        {
            showErrorView();
        }
        else if (TextUtils.isEmpty(checkResult))
        {
            showEmptyView();
        }
        else
        {
            hideAllView();
            requestCheckDetail();
        }


    }

    @Override
    protected void setListener()
    {
        paynow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // orderDetails stays null until the first code "1" response. Taps before that are
                // ignored, as are taps on an order without details or without an order number.
                if(orderDetails==null||orderDetails.getDetails()==null||orderDetails.getDetails().getOrderuno()==null){
                    return;
                }
                startActivity(ConfirmPayActivity.callIntent(activity, orderDetails,null,true));
            }
        });
        backPay.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(orderDetails==null||orderDetails.getDetails()==null||orderDetails.getDetails().getOrderuno()==null){
                    return;
                }
                // Asks for confirmation first. Only the positive button sends the refund, with the
                // order number and a type value of 1. A successful response shows a toast and
                // closes this page.
                new AlertDialog(activity).builder().setTitle("提示").setMsg("确定要取消预约单").setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String params = PayRequestUtil.refund(orderDetails.getDetails().getOrderuno(), 1);
                        payRequestController.refund(params, new ShowDialogWithSuccessResultSubscriber(activity)
                        {
                            @Override
                            public void onResponseSuccessful(String response) throws Exception
                            {
                                UIUtil.showToast(activity, "取消成功", true);
                                finish();
                            }

                            @Override
                            public boolean onResponseException(boolean responseException, @Nullable Throwable t)
                            {
                                return true;
                            }
                        });
                    }
                }).setNegativeButton("返回").show();
            }
        });
    }

    @Nullable
    @Override
    protected String getTitleString()
    {
        return "支付信息";
    }

    /**
     * The last parsed order, written only by a code "1" response. A failed or non-"1" response
     * leaves it unchanged, so the buttons still act on the earlier order.
     */
    private PayOrderDetails orderDetails ;
    private void requestCheckDetail()
    {

        // The request body is {"scantext": checkResult, "userid": user id}, built by
        // PayRequestUtil.sendScanText.
        String params = PayRequestUtil.sendScanText(checkResult, BaseDataInfoUtil.getUserId(activity));
        payRequestController.sendScanText(params, new ShowDialogSubscriber(activity){
            @Override
            public void onResponseSuccessful(String response) throws Exception {
                JSONObject responseJson = new JSONObject(response);
                String code = responseJson.getString("code");
                // The response body carries its own status, and only code "1" counts as found. Any
                // other code puts the server's msg text on the empty view.
                if ("1".equals(code)) {
                    Gson gson = new Gson();
                    // Gson maps the "result" string onto PayOrderDetails. An order whose details
                    // object is missing is treated like no order and shows the empty view.
                    orderDetails = gson.fromJson(responseJson.getString("result"), PayOrderDetails.class);
                    MyLogger.showLogWithLineNum(Log.DEBUG, orderDetails.toString());
                    if (orderDetails.getDetails() != null) {
                        showDetails(orderDetails.getDetails());
                        showContentView();
                    } else {
                        showEmptyView();
                    }
                }
                //如果不成功
                else
                {
                    // Puts the drawable above the text (the second slot in left, top, right,
                    // bottom order) before showing the server message.
                    emptyViewTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.watermark_marketers, 0, 0);
                    emptyViewTv.setText(responseJson.getString("msg"));
                    showEmptyView();
                }

            }

            @Override
            public boolean onResponseException(boolean responseException, @Nullable Throwable t)
            {
                // A failed request switches to the error view, whose click handler retries through
                // checkNetAndLoad.
                showErrorView();
                return true;
            }
        });


    }


    private void showDetails(PayOrderDetails.DetailsEntity detailsEntity)
    {
        //显示详情
        fillDetailTexts(detailsEntity);

        updateActionButtons(detailsEntity);
    }

    /**
     * Every label follows one pattern: the field value when it is non-empty, otherwise the
     * temporary_no_msg placeholder, formatted into a label string resource. Six labels get a style
     * span; name and the last five labels are plain text.
     */
    private void fillDetailTexts(PayOrderDetails.DetailsEntity detailsEntity)
    {
        name.setText(detailsEntity.getName());

        // Styling starts at index 4 here but at 5 for the next five labels. So the first 4 or 5
        // characters of each formatted string keep the default look, and the rest up to the end
        // gets the style.
        String orderidText = !TextUtils.isEmpty(detailsEntity.getOrderuno())?getString(R.string.pay_order_num_2_append,detailsEntity.getOrderuno()):getString(R.string.pay_order_num_2_append,getString(R.string.temporary_no_msg));
        setStyledText(orderid, orderidText, 4, orderidText.length(), R.style.style13);

        String createTimeText = !TextUtils.isEmpty(detailsEntity.getTime())?getString(R.string.paymsg_create_list_time_append,detailsEntity.getTime()):getString(R.string.paymsg_create_list_time_append,getString(R.string.temporary_no_msg));
        setStyledText(content_create_list_time, createTimeText, 5, createTimeText.length(), R.style.style13);

        String hospitalnameText = !TextUtils.isEmpty(detailsEntity.getHospname())?getString(R.string.paymsg_collection_hospital_append,detailsEntity.getHospname()):getString(R.string.paymsg_collection_hospital_append,getString(R.string.temporary_no_msg));
        setStyledText(content_hospitalname, hospitalnameText, 5, hospitalnameText.length(), R.style.style13);

        String pItemText = !TextUtils.isEmpty(detailsEntity.getTitle())?getString(R.string.paymsg_pay_items_append,detailsEntity.getTitle()):getString(R.string.paymsg_pay_items_append,getString(R.string.temporary_no_msg));
        setStyledText(content_item, pItemText, 5, pItemText.length(), R.style.style13);

        // Only when tprice is non-empty is it run through MoneyUtil.fen2Yuan and prefixed with the
        // money_symbol string. Otherwise the placeholder is shown without conversion.
        String priceText = !TextUtils.isEmpty(detailsEntity.getTprice())?getString(R.string.paymsg_pay_money_append,getString(R.string.money_symbol) + MoneyUtil.fen2Yuan(detailsEntity.getTprice())):getString(R.string.paymsg_pay_money_append,getString(R.string.temporary_no_msg));
        setStyledText(content_price, priceText, 5, priceText.length(), R.style.style10);

        // State has no placeholder branch: the int state always goes to PayStateUtil.getState, and
        // that result is formatted into the label.
        String stateText = getString(R.string.paymsg_pay_status_append,PayStateUtil.getState(detailsEntity.getState(),activity));
        setStyledText(content_state, stateText, 5, stateText.length(), R.style.style12);

        // From here on the labels use setText without spans.
        String hisflowcodeText = !TextUtils.isEmpty(detailsEntity.getHisflowcode())?getString(R.string.paymsg_flow_number_append,detailsEntity.getHisflowcode()):getString(R.string.paymsg_flow_number_append,getString(R.string.temporary_no_msg));
        content_check_number.setText(hisflowcodeText);

        String tradeNumberText = !TextUtils.isEmpty(detailsEntity.getThirdpayorderno())?getString(R.string.paymsg_transaction_number_append,detailsEntity.getThirdpayorderno()):getString(R.string.paymsg_transaction_number_append,getString(R.string.temporary_no_msg));
        content_orderno.setText(tradeNumberText);

        String flownumberText = !TextUtils.isEmpty(detailsEntity.getFlownumber())?getString(R.string.paymsg_check_number_append,detailsEntity.getFlownumber()):getString(R.string.paymsg_check_number_append,getString(R.string.temporary_no_msg));
        content_flownum.setText(flownumberText);

        String createtimeText = !TextUtils.isEmpty(detailsEntity.getCreatetime())?getString(R.string.pay_create_time_append,detailsEntity.getCreatetime()):getString(R.string.pay_create_time_append,getString(R.string.temporary_no_msg));
        content_createdate.setText(createtimeText);

        String paytimeText = !TextUtils.isEmpty(detailsEntity.getPaytime())?getString(R.string.paymsg_pay_time_append,detailsEntity.getPaytime()):getString(R.string.paymsg_pay_time_append,getString(R.string.temporary_no_msg));
        content_paydate.setText(paytimeText);

    }

    /**
     * Wraps content in a SpannableString with one TextAppearanceSpan from start to end. start must
     * not exceed the length of content, or setSpan throws. EXCLUSIVE_EXCLUSIVE keeps the span from
     * growing when text is inserted at either edge.
     */
    private void setStyledText(TextView textView, String content, int start, int end, int resId)
    {
        SpannableString sp = new SpannableString(content);
        //给start到end之间的文字设置样式
        TextAppearanceSpan appearanceSpan = new TextAppearanceSpan(this, resId);

        sp.setSpan(appearanceSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(sp, TextView.BufferType.SPANNABLE);
    }


    /**
     * Worked cases. State 1 shows paynow labelled pay_btn and hides the trade number, the flow
     * number and the hospital flow number. State 4 shows paynow labelled re_pay_btn and shows the
     * trade and flow numbers, but hides the hospital flow number. Any other state shows all three
     * numbers and no paynow button.
     */
    private void updateActionButtons(PayOrderDetails.DetailsEntity detailsEntity)
    {
        // Both buttons are hidden first, so a reload after a state change cannot leave an old
        // button visible. Only the branches below turn paynow back on.
        ViewUtil.hideView(backPay,true);
        ViewUtil.hideView(paynow,true);
        int state = detailsEntity.getState();
        if (state == 1)//未支付
        {
            ViewUtil.hideView(content_orderno,true); //隐藏交易单号
            ViewUtil.hideView(content_flownum,true); //隐藏流水单号
            paynow.setText(getString(R.string.pay_btn));
            ViewUtil.showView(paynow);   //显示立即支付按钮
        } else if (state == 4)
        {
            paynow.setText(getString(R.string.re_pay_btn));
            ViewUtil.showView(paynow);   //显示立即支付按钮
        }

        //显示交易单号和流水单号
        if(state != 1){
            // Shown again explicitly because an earlier load in state 1 may have hidden them.
            ViewUtil.showView(content_orderno);
            ViewUtil.showView(content_flownum);
        }


        //显示院内流水号
        if(state ==1||state ==4)
        {
            ViewUtil.hideView(content_check_number,true);
        }
        else
        {
            ViewUtil.showView(content_check_number);
        }
    }





    @Subscribe
    public void onFinishActivityEvent(FinishActivityEvent event)
    {
        // Only events with code 1 close this page; other codes are ignored.
        if (event.getCode() == 1)
        {
            finish();
        }
    }

    @Override
    public void onClickErrorView()
    {
        checkNetAndLoad();
    }

    @Subscribe
    public void onWindowPayFinishActivityEvent(WindowPayFinishActivityEvent event){
        MyLogger.showLogWithLineNum(Log.WARN,"onWindowPayFinishActivityEvent...");
        // Closes whatever the event carries.
        finish();
    }
}
