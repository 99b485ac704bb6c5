/*
 * Shows an order awaiting payment and starts payment for it. init reads either an order number or
 * ready-made order details from the intent. refreshPayInfo then fetches the details from the
 * server or uses the given ones, and setupUiByOrderDetails fills the summary, the pay-type list
 * and the bundle that is later handed to the result page. The confirm button checks the agreement
 * box, the chosen pay type and the price, then requests pay info, which dispatchPayInfo routes by
 * pay code into the WeChat SDK. The WeChat result arrives later as an Otto event and opens the
 * result page with that stored bundle.
 */
package com.uh.jiankangtaiyuan.home.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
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
import com.uh.jiankangtaiyuan.common.businessutil.BaseDataInfoUtil;
import com.uh.jiankangtaiyuan.common.event.FinishActivityEvent;
import com.uh.jiankangtaiyuan.common.event.WechatPayResultEvent;
import com.uh.jiankangtaiyuan.home.bookingorder.MyBookingOrderActivity;
import com.uh.jiankangtaiyuan.home.pay.bean.AllinPayBean;
import com.uh.jiankangtaiyuan.home.pay.bean.PayOrderDetails;
import com.uh.jiankangtaiyuan.home.pay.bean.PayTypeBean;
import com.uh.jiankangtaiyuan.home.pay.bean.WeChatPayBean;
import com.uh.jiankangtaiyuan.home.pay.data.cloud.rxjava.subscriber.ShowDialogSubscriber;
import com.uh.jiankangtaiyuan.home.pay.data.cloud.rxjava.subscriber.ShowDialogWithSuccessResultSubscriber;
import com.uh.jiankangtaiyuan.home.pay.domain.rxjava.RxJavaPayRequestController;
import com.uh.jiankangtaiyuan.home.pay.manager.PayInfoManager;
import com.uh.jiankangtaiyuan.home.pay.manager.PayTypeListManager;
import com.uh.jiankangtaiyuan.util.DebugLog;
import com.uh.jiankangtaiyuan.util.MoneyUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.util.ViewUtil;
import com.uh.jiankangtaiyuan.view.AlertDialog;

import org.json.JSONObject;

public class ConfirmPayActivity extends PayBaseActivity {

    private static final String logTag = ConfirmPayActivity.class.getSimpleName();

    /**
     * Stays null until order details arrive with a non-empty thirdpays list, and
     * onConfirmPayBtnClick does nothing while it is null.
     */
    private PayTypeListManager payTypeListManager;

    @Bind(R.id.checkbox_online_pay_agreement)
    CheckBox payAgreementCheckBox;

    @Bind(R.id.online_pay_agreement_layout)
    View confirmPayLayout;

    @Bind(R.id.base_empty_view_id)
    TextView emptyViewTv;

    private String orderNum;

    /**
     * Set either from the intent or from a successful server fetch, and reused by onClickErrorView
     * for a retry.
     */
    private PayOrderDetails orderDetails;

    /**
     * Package-visible rather than private because ConfirmPayActivity$LightCycleBinder reads it to
     * bind it to the lifecycle.
     */
    RxJavaPayRequestController payRequestController = new RxJavaPayRequestController();

    /**
     * Built only when the order details contain a details entry. While it is null, WeChat result
     * events are ignored and no result page opens.
     */
    private Bundle payResultBundle;

    /**
     * Builds the intent for the fetch path: only the order number is passed, and init leaves
     * orderDetails null, so refreshPayInfo requests the details. The extra keys must match the
     * ones read in init and in the click and event handlers.
     */
    public static Intent callIntent(Context context, String orderNum, String orderid, boolean isFromBill) {
        Intent intent = new Intent(context, ConfirmPayActivity.class);
        intent.putExtra("com.uh.rdsp.ConfirmPayActivity_orderNum", orderNum);
        intent.putExtra("com.uh.rdsp.ConfirmPayActivity_orderID", orderid);
        intent.putExtra("com.uh.rdsp.WindowPayActivityIsFromBill", isFromBill);
        return intent;
    }

    /**
     * Builds the intent for the direct path: the details travel as a Serializable, so
     * PayOrderDetails must stay serializable. No order number is put, so refreshPayInfo renders
     * the details without calling the server.
     */
    public static Intent callIntent(Context context, PayOrderDetails payOrderDetails, String orderid, boolean isFromBill) {
        Intent intent = new Intent(context, ConfirmPayActivity.class);
        intent.putExtra("com.uh.rdsp.ConfirmPayActivity_orderDetails", payOrderDetails);
        intent.putExtra("com.uh.rdsp.ConfirmPayActivity_orderID", orderid);
        intent.putExtra("com.uh.rdsp.WindowPayActivityIsFromBill", isFromBill);
        return intent;
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Nullable
    @Override
    protected String getTitleString() {
        return getString(R.string.confirm_pay);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_confirm_pay);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        {
            orderNum = getIntent().getStringExtra("com.uh.rdsp.ConfirmPayActivity_orderNum");
            orderDetails = (PayOrderDetails) getIntent().getSerializableExtra("com.uh.rdsp.ConfirmPayActivity_orderDetails");
            MyLogger.showLogWithLineNum(Log.DEBUG, "mOrderNo = " + orderNum);
            if (orderDetails != null)
                MyLogger.showLogWithLineNum(Log.DEBUG, "mPayOrderDetails = " + orderDetails.toString());
            else
                MyLogger.showLogWithLineNum(Log.DEBUG, "mPayOrderDetails = null");
        }
        // Runs on every creation, and the same call is repeated from onClickErrorView to retry.
        refreshPayInfo(orderNum, orderDetails);
    }

    /**
     * The network is checked first, so an offline device shows the error view even when the
     * details are already in hand. With neither an order number nor details, the empty view is
     * shown.
     */
    private void refreshPayInfo(String orderNo, PayOrderDetails payOrderDetails) {
        if (!isNetConnectedWithHint()) {
            showErrorView();
            return;
        }
        if (TextUtils.isEmpty(orderNo) && payOrderDetails == null) {
            showEmptyView();
            return;
        } else if (payOrderDetails == null && !TextUtils.isEmpty(orderNo)) {
            fetchOrderDetails(orderNo);
        } else if (payOrderDetails != null && TextUtils.isEmpty(orderNo)) {
            setupUiByOrderDetails(orderNo, payOrderDetails);
        }
    }

    private void fetchOrderDetails(final String orderNum) {
        // The request body is built from the order number and the stored user id. The response is
        // parsed by its "code" field.
        String json = PayRequestUtil.getOrderDetails(orderNum, BaseDataInfoUtil.getUserId(activity));
        payRequestController.getOrderDetails(json, new ShowDialogSubscriber(activity) {
            @Override
            public void onResponseSuccessful(String response) throws Exception {
                JSONObject jsRoot = new JSONObject(response);
                String code = jsRoot.getString("code");
                // Code "1" carries the details as JSON under "result". Code "100" puts the
                // server's "msg" and a watermark drawable into the empty view. Any other code
                // shows the error view.
                if ("1".equals(code)) {
                    orderDetails = new Gson().fromJson(jsRoot.getString("result"), PayOrderDetails.class);
                    DebugLog.debug(logTag, "getOrderDetails from server - " + orderDetails.toString());
                    ConfirmPayActivity.this.setupUiByOrderDetails(orderNum, orderDetails);
                } else if ("100".equals(code)) {
                    emptyViewTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.watermark_billing, 0, 0);
                    emptyViewTv.setText(jsRoot.getString("msg"));
                    ConfirmPayActivity.this.showEmptyView();
                } else {
                    ConfirmPayActivity.this.showErrorView();
                }
            }

            @Override
            public boolean onResponseException(boolean isConnected, @Nullable Throwable throwable) {
                ConfirmPayActivity.this.showErrorView();
                return true;
            }
        });
    }

    private void setupUiByOrderDetails(String orderNo, PayOrderDetails payOrderDetails) {
        DebugLog.debug(logTag, "setupUiByOrderDetails - orderNo = " + orderNo + ", payOrderDetails = " + payOrderDetails.toString());
        if (payOrderDetails.getDetails() != null) {
            PayOrderDetails.DetailsEntity details = payOrderDetails.getDetails();
            // A new bundle is made on each call, so a retry replaces values from an earlier load.
            // These keys must match what the result page reads.
            payResultBundle = new Bundle();
            payResultBundle.putString("com.uh.rdsp.PayResultActivityCheckNum", details.getHisflowcode());
            payResultBundle.putString("com.uh.rdsp.PayResultActivityOrderNum", details.getOrderuno());
            payResultBundle.putString("com.uh.rdsp.PayResultActivityCreateTime", details.getCreatetime());
            payResultBundle.putString("com.uh.rdsp.PayResultActivityHospital", details.getHospname());
            payResultBundle.putString("com.uh.rdsp.PayResultActivityitem", details.getTitle());

            // The total price is passed through MoneyUtil.fen2Yuan before display, so the server
            // value is in fen.
            PayInfoManager.setup(getWindow(),
                    details.getHospUId(),
                    details.getOrderuno(),
                    details.getHospname(),
                    details.getTitle(),
                    MoneyUtil.fen2Yuan(details.getTprice()),
                    details.getPtype());
        }

        // With no third-party pay types, the agreement layout is hidden and payTypeListManager
        // stays null, so the confirm button has no effect.
        if (payOrderDetails.getThirdpays() != null && !payOrderDetails.getThirdpays().isEmpty()) {
            payTypeListManager = new PayTypeListManager(this.getWindow(), payOrderDetails.getThirdpays());
            payTypeListManager.setOnItemClickListener(new PayTypeListManager.OnItemClickListener() {
                @Override
                public void onItemClick(boolean haveDetail, @Nullable PayTypeBean payTypeBean) {
                    // Choosing an entry that has its own detail only logs it. The item without
                    // detail opens window payment and forwards this activity's order id and
                    // from-bill flag.
                    if (haveDetail) {
                        DebugLog.debug(logTag, "bean = " + payTypeBean);
                    } else {
                        DebugLog.debug(logTag, "click window pay");
                        startActivity(WindowPayActivity.callIntent(activity,
                                getIntent().getStringExtra("com.uh.rdsp.ConfirmPayActivity_orderID"),
                                getIntent().getBooleanExtra("com.uh.rdsp.WindowPayActivityIsFromBill", false)));
                    }
                }
            });
        } else {
            ViewUtil.hideView(confirmPayLayout, true);
        }
        // The content view is shown even when the details entry was missing and the summary was
        // left unfilled.
        showContentView();
    }

    @Override
    protected void setListener() {
    }


    @OnClick(R.id.tv_online_pay_agreement)
    public void onOnlinePayAgreementClick() {
        startActivity(OnlinePayAgreementActivity.callIntent(activity));
    }


    @OnClick(R.id.temporarily_not_pay_btn)
    public void onTemporNoPayBtnClick() {
        // The dialog cannot be dismissed by tapping outside it. Only the confirm button navigates
        // away, and cancel just closes it.
        new AlertDialog(activity).builder()
                .setTitle(getString(R.string.prompt))
                .setMsg(getString(R.string.confirm_no_pay))
                .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns to the billing list when the page was opened from a bill, and to
                        // the booking order list otherwise.
                        if (getIntent().getBooleanExtra("com.uh.rdsp.WindowPayActivityIsFromBill", false))
                            startActivity(PayBillingActivity.getIntent(appContext, true, false));
                        else
                            startActivity(MyBookingOrderActivity.getIntent(appContext, true, false, false));
                    }
                })
                .setCanceledOnTouchOutside(false)
                .setNegativeButton(getString(R.string.cancel))
                .show();
    }

    @OnClick(R.id.confirm_pay_btn)
    public void onConfirmPayBtnClick() {
        MyLogger.showLogWithLineNum(Log.VERBOSE, "onConfirmPayBtnClick..");
        // The guards run in order: agreement checked (otherwise a toast), details loaded, and a
        // pay type selected. The last two fail without any message.
        if (!payAgreementCheckBox.isChecked()) { // the member hasn't check the checkBox [有没有勾选同意条款]
            UIUtil.showToast(this, R.string.you_do_not_agree_online_pay_agreement, true);
        } else if (orderDetails != null && orderDetails.getDetails() != null) {
            PayOrderDetails.DetailsEntity details = orderDetails.getDetails();
            if (payTypeListManager != null && payTypeListManager.getCheckedBean() != null) {
                DebugLog.debug(logTag, "checked PayTypeBean = " + payTypeListManager.getCheckedBean());
                MyLogger.showLogWithLineNum(Log.DEBUG, "onConfirmPayBtnClick orderuid = " + details.getOrderuno());
                // The price is compared as the exact string "0". A match shows an informational
                // dialog and sends no pay request.
                if ("0".equals(details.getTprice())) {
                    new AlertDialog(activity).builder()
                            .setTitle(getString(R.string.prompt))
                            .setMsg(getString(R.string.confirm_tprice_zero))
                            .setPositiveButton(getString(R.string.confirm))
                            .setCanceledOnTouchOutside(false)
                            .show();
                } else {
                    requestOrderPayInfo(details.getOrderno(),
                            details.getPtype(),
                            details.getOrderuno(),
                            payTypeListManager.getCheckedBean().getThirdPayCode(),
                            "192.168.1.23",
                            BaseDataInfoUtil.getUserId(activity));
                }
            }
        }
    }

    /**
     * Sends nothing while offline; isNetConnectedWithHint is expected to give the user the hint.
     * On success the raw response goes to dispatchPayInfo along with the pay code that was chosen.
     */
    private void requestOrderPayInfo(String orderid, int paytype, String orderuno, final String payCode, String ipaddress, String userid) {
        if (isNetConnectedWithHint()) {
            String json = PayRequestUtil.getOrderPayInfo(orderid, paytype, orderuno, payCode, ipaddress, userid);
            payRequestController.getOrderPayInfo(json, new ShowDialogWithSuccessResultSubscriber(activity) {
                @Override
                public void onResponseSuccessful(String response) throws Exception {
                    dispatchPayInfo(payCode, response);
                }

                @Override
                public boolean onResponseException(boolean isConnected, @Nullable Throwable throwable) {
                    // Failures are not handled further here; the page stays as it was so the user
                    // can press confirm again.
                    return true;
                }
            });
        }
    }

    /**
     * Pay code "001" parses the response as a WeChat payment and "002" as an Allin payment. Any
     * other code is dropped without feedback.
     */
    private void dispatchPayInfo(String payCode, String payInfo) {
        if ("001".equals(payCode)) {
            invokeWechatPay(new Gson().fromJson(payInfo, WeChatPayBean.class));
        } else if ("002".equals(payCode)) {
            handleAllinPayBean(new Gson().fromJson(payInfo, AllinPayBean.class));
        }
    }

    private void invokeWechatPay(WeChatPayBean weChatPayBean) {
        MyLogger.showLogWithLineNum(Log.DEBUG, weChatPayBean.toString());
        if (weChatPayBean.getValue() != null) {
            WeChatPayBean.Result info = weChatPayBean.getValue();
            IWXAPI msgApi = WXAPIFactory.createWXAPI(this, info.getAppid());
            // The installed WeChat app must report a supported API value of at least this
            // threshold; a lower value gives a version toast instead of a pay request.
            boolean isReady = msgApi.getWXAppSupportAPI() >= 0x22000001;
            if (isReady) {
                // Each prepay field from the server is copied into the SDK's PayReq unchanged. The
                // outcome returns asynchronously as a WechatPayResultEvent, not from sendReq.
                PayReq req = new PayReq();
                req.appId = info.getAppid();
                req.partnerId = info.getPartnerid();
                req.prepayId = info.getPrepayid();
                req.nonceStr = info.getNoncestr();
                req.timeStamp = info.getTimestamp();
                req.packageValue = info.getPackageX();
                req.sign = info.getSign();
                msgApi.sendReq(req);
            } else
                UIUtil.showToast(this, R.string.current_wechat_version_not_support_pay, true);
        } else UIUtil.showToast(this, R.string.current_pay_type_not_enable);
    }

    /**
     * Allin payment is only logged, and the user is told this pay type is not enabled.
     */
    private void handleAllinPayBean(AllinPayBean allinPayBean) {
        MyLogger.showLogWithLineNum(Log.DEBUG, allinPayBean.toString());
        UIUtil.showToast(this, R.string.current_pay_type_not_enable);
    }

    @Subscribe
    public void onWechatPayResultBackEvent(WechatPayResultEvent event) {
        MyLogger.showLogWithLineNum(Log.WARN, "onWechatPayResultBackEvent...");
        // -2: the user cancelled the payment
        if (event.getErrCode() != -2 && payResultBundle != null) {
            payResultBundle.putSerializable("com.uh.rdsp.PayResultActivityPayResult", event);
            startActivity(PayResultsActivity.callIntent(activity, payResultBundle, getIntent().getStringExtra("com.uh.rdsp.ConfirmPayActivity_orderID")));
            finish();
        }
    }

    @Subscribe
    public void onFinishActivityEvent(FinishActivityEvent event) {
        // Only code 1 closes this page; any other code is ignored.
        if (event.getCode() == 1)
            finish();
    }

    @Override
    public void onClickErrorView() {
        // Retries with whatever was last stored, so if a fetch succeeded the stored details are
        // used instead of the order number.
        refreshPayInfo(orderNum, orderDetails);
    }

}
