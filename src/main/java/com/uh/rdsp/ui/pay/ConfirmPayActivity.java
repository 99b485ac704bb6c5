/*
 * Shows a payable order and starts a third-party payment for it. The order arrives in one of three
 * ways: serialized in the Intent, fetched by order number, or fetched by deposit order id
 * (orderuno). Once it is known, showOrderDetails fills the summary, stores the result-screen
 * fields in resultBundle and shared preferences, and builds the pay-type list. When the user has
 * ticked the agreement and taps confirm, the checked pay code picks a request: single-pay when
 * orderUno is set, order-pay otherwise. handlePayInfo then hands the server reply to the WeChat
 * SDK, to an Alipay PayTask on a worker thread, or to CmbPayActivity. The activity registers on
 * EventBus in init and unregisters in onDestroy.
 */
package com.uh.rdsp.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.john.testlog.MyLogger;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uh.rdsp.R;
import com.uh.rdsp.base.PayBaseActivity;
import com.uh.rdsp.bean.pay.AliPayResult;
import com.uh.rdsp.bean.pay.AllinPayBean;
import com.uh.rdsp.bean.pay.PayOrderDetails;
import com.uh.rdsp.bean.pay.PayTypeBean;
import com.uh.rdsp.bean.pay.WeChatPayBean;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.common.event.FinishActivityEvent;
import com.uh.rdsp.common.event.WechatPayResultEvent;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.PayClient;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.ui.bookingorder.MyBookingOrderActivity;
import com.uh.rdsp.ui.pay.manager.PayInfoManager;
import com.uh.rdsp.ui.pay.manager.PayTypeListManager;
import com.uh.rdsp.ui.ysdt.MessageEvent;
import com.uh.rdsp.util.AppManager;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.JsonUtils;
import com.uh.rdsp.util.MoneyUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.ViewUtil;
import com.uh.rdsp.view.AlertDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：确认支付
 */
public class ConfirmPayActivity extends PayBaseActivity {
    private static final String TAG = ConfirmPayActivity.class.getSimpleName();

    @BindView(R.id.checkbox_online_pay_agreement)
    CheckBox payAgreementCheckBox;

    @BindView(R.id.online_pay_agreement_layout)
    View confirmPayLayout;
    @BindView(R.id.base_empty_view_id)
    TextView emptyViewTv;
    @BindView(R.id.go_home)
    TextView tvGoHome;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_insurance)
    TextView tvInsurance;

    /**
     * Set only by the first callIntent; when non-empty and orderUno is empty, the details are
     * fetched with getOrderDetails.
     */
    private String orderNum;

    /**
     * Set only by callIntentHosDeposit and sent as "hospuid" in both deposit requests, so it is
     * null for the other entry points.
     */
    private String hospUid;
    /**
     * Set only by the first callIntent. It is passed through to preferences and the result
     * screens, so it may be null there.
     */
    private String visitDate;

    /**
     * Created only when the order has at least one third-party pay type. While it is null,
     * onConfirmPayBtnClick returns without doing anything.
     */
    private PayTypeListManager payTypeManager;

    private PayOrderDetails orderDetails; // orderDetails为null，则不处理
    /**
     * callIntentHosDeposit puts 17 and init re-reads the extra with the same default, so every
     * entry point ends up sending 17.
     */
    private int bzType = 17;
    /**
     * Non-empty only through callIntentHosDeposit. It switches the details request to getpaycode
     * and the pay request to requestSinglePayInfo.
     */
    private String orderUno;
    private String inpCode;
    /**
     * Null until showOrderDetails sees non-null details. Both success paths add the pay-result
     * event to it before opening PayResultsActivity.
     */
    private Bundle resultBundle;

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    /**
     * Entry for an order known only by number. The details are loaded over the network in
     * loadOrderInfo.
     */
    public static Intent callIntent(Context context, String orderNum, String orderID,
                                    boolean isFromBill, String visitdate) {
        Intent intent = new Intent(context, ConfirmPayActivity.class);
        intent.putExtra("com.uh.rdsp.ConfirmPayActivity_orderNum", orderNum);
        intent.putExtra("com.uh.rdsp.ConfirmPayActivity_orderID", orderID);
        intent.putExtra("com.uh.rdsp.WindowPayActivityIsFromBill", isFromBill);
        intent.putExtra("visitdate", visitdate);
        return intent;
    }

    /**
     * Entry with details already in hand, so loadOrderInfo shows them without a request. No visit
     * date is put here, so visitDate stays null.
     */
    public static Intent callIntent(Context context, PayOrderDetails orderDetails, String orderID, boolean isFromBill) {
        Intent intent = new Intent(context, ConfirmPayActivity.class);
        intent.putExtra("com.uh.rdsp.ConfirmPayActivity_orderDetails", orderDetails);
        intent.putExtra("com.uh.rdsp.ConfirmPayActivity_orderID", orderID);
        intent.putExtra("com.uh.rdsp.WindowPayActivityIsFromBill", isFromBill);
        return intent;
    }

    /**
     * Entry for a deposit order. The non-empty orderuno routes the details request to getpaycode
     * and the pay request to getsinglepayorderinfo.
     */
    public static Intent callIntentHosDeposit(Context context,
                                              String inpCode, String hospuid, String orderuno,
                                              String orderID, boolean isFromBill) {
        Intent intent = new Intent(context, ConfirmPayActivity.class);
        intent.putExtra("inpcode", inpCode);
        intent.putExtra("hospuid", hospuid);
        intent.putExtra("orderuno", orderuno);
        intent.putExtra("com.uh.rdsp.ConfirmPayActivity_orderID", orderID);
        intent.putExtra("com.uh.rdsp.WindowPayActivityIsFromBill", isFromBill);
        intent.putExtra("bzType", 17);

        return intent;
    }

    @Nullable
    @Override
    protected String getTitleString() {
        return getString(com.uh.rdsp.R.string.confirm_pay);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_confirm_pay);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // EventBus rejects registering the same subscriber twice, so registration is guarded in
        // case init runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        AppManager.getAppManager().addActivity(this);

        visitDate = getIntent().getStringExtra("visitdate");
        ViewUtil.hideView(tvGoHome,true);

        bzType = getIntent().getIntExtra("bzType", 17);

        orderNum = getIntent().getStringExtra("com.uh.rdsp.ConfirmPayActivity_orderNum");
        orderDetails = (PayOrderDetails) getIntent().getSerializableExtra(
                "com.uh.rdsp.ConfirmPayActivity_orderDetails");

        orderUno = getIntent().getStringExtra("orderuno");

        inpCode = getIntent().getStringExtra("inpcode");
        hospUid = getIntent().getStringExtra("hospuid");

        // Runs after every extra is read, because its branch choice depends on orderNum,
        // orderDetails and orderUno.
        loadOrderInfo();
        if ("1".equals(BaseDataInfoUtil.getPresentState(activity))) {
            tvInsurance.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks run in a fixed order: offline shows the error view even when details came in the
     * Intent. With no number, details or orderUno it shows the empty view. With only details it
     * displays them, and otherwise it fetches. For example, orderNum "A1" with orderDetails set
     * still fetches, and the fetched copy replaces the Intent one. onClickErrorView calls this
     * again to retry.
     */
    private void loadOrderInfo() {
        if (!isNetConnectedWithHint()) {
            super.showErrorView();
        } else if (TextUtils.isEmpty(orderNum) && (orderDetails == null)
                && TextUtils.isEmpty(orderUno)) {
            super.showEmptyView();
        } else if (TextUtils.isEmpty(orderNum) && TextUtils.isEmpty(orderUno)) {
            if (orderDetails != null) {
                showOrderDetails(orderDetails);
            }
        } else {
            requestOrderDetails(orderNum, orderUno);
        }
    }

    private void requestOrderDetails(String orderNum, String orderUno) {

        // Both request forms are built on every call, but only one is sent, chosen by orderUno
        // below.
        String orderDetailsRequest = PayRequestUtil.getOrderDetails(orderNum,
                BaseDataInfoUtil.getUserId(activity));
        // JSON body for the deposit path. clienttype and model are fixed at 2, and the remaining
        // values come from the Intent extras and the stored user id.
        JsonObject requestjson = new JsonObject();
        requestjson.addProperty("hospuid", this.hospUid);
        requestjson.addProperty("bztype", this.bzType);
        requestjson.addProperty("clienttype", 2);
        requestjson.addProperty("userid", BaseDataInfoUtil.getUserId(activity));
        requestjson.addProperty("model", 2);
        requestjson.addProperty("orderuno", orderUno);


        // One subscriber serves both endpoints. A success stores the fetched details in the field
        // before showing them, so the confirm click and the pay callbacks work on the server copy.
        RespSubscriber<PayOrderDetails> subscriber = new RespSubscriber<PayOrderDetails>(this, true) {
            @Override
            public void onSuccess(PayOrderDetails data) {
                handleOrderDetails(data);
            }

            public void handleOrderDetails(PayOrderDetails orderDetails) {
                ConfirmPayActivity.this.orderDetails = orderDetails;
                showOrderDetails(ConfirmPayActivity.this.orderDetails);
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Codes 100 and 0 put the server message, with the billing watermark, into the
                // empty view. Any other code shows the generic error view.
                if (errorCode == 100 || errorCode == 0) {
                    emptyViewTv.setCompoundDrawablesWithIntrinsicBounds(
                            0, R.drawable.watermark_billing, 0, 0);
                    emptyViewTv.setText(msg);
                    showEmptyView();
                } else {
                    showErrorView();
                }
            }
        };

        if(!TextUtils.isEmpty(orderUno)){//住院预交款时传这个url
            // The request runs on the io scheduler, and results are observed on the main thread
            // because the callbacks touch views.
            PayClient.createService(InterfaceService.class)
                    .getpaycode(requestjson.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }else{
            PayClient.createService(InterfaceService.class)
                    .getOrderDetails(orderDetailsRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }
    }

    /**
     * The caller passes a non-null order. The summary and bundle parts run only when getDetails()
     * is non-null, and the pay list runs independently of them.
     */
    private void showOrderDetails(PayOrderDetails orderDetails) {
        if (orderDetails.getDetails() != null) {
            PayOrderDetails.DetailsEntity detailsEntity = orderDetails.getDetails();

            // A fresh bundle is made on each call. The same five values, plus the order id extra
            // and visitDate, are also committed to shared preferences.
            resultBundle = new Bundle();
            resultBundle.putString("com.uh.rdsp.PayResultActivityCheckNum", detailsEntity.getHisflowcode());
            resultBundle.putString("com.uh.rdsp.PayResultActivityOrderNum", detailsEntity.getOrderuno());
            resultBundle.putString("com.uh.rdsp.PayResultActivityCreateTime", detailsEntity.getCreatetime());
            resultBundle.putString("com.uh.rdsp.PayResultActivityHospital", detailsEntity.getHospname());
            resultBundle.putString("com.uh.rdsp.PayResultActivityitem", detailsEntity.getTitle());
            mSharedPrefUtil.putString("com.uh.rdsp.PayResultActivityCheckNum", detailsEntity.getHisflowcode())
                    .putString("com.uh.rdsp.PayResultActivityOrderNum", detailsEntity.getOrderuno())
                    .putString("com.uh.rdsp.PayResultActivityCreateTime", detailsEntity.getCreatetime())
                    .putString("com.uh.rdsp.PayResultActivityHospital", detailsEntity.getHospname())
                    .putString("com.uh.rdsp.PayResultActivityitem", detailsEntity.getTitle())
                    .putString("com.uh.rdsp.PayResultActivityOrderId", getIntent().getStringExtra("com.uh.rdsp.ConfirmPayActivity_orderID"))
                    .putString("com.uh.rdsp.PayResultActivityVisitDate", visitDate)
                    .commit();
            // The prompt shows only when it is non-empty and fen2Yuan of the total returns exactly
            // the string "0". Otherwise the tip is hidden, so a stale prompt from an earlier load
            // is cleared.
            if(!TextUtils.isEmpty(detailsEntity.getPrompt()) && "0".equals(MoneyUtil.fen2Yuan(detailsEntity.getTprice()))){
                tvTip.setVisibility(View.VISIBLE);
                tvTip.setText(detailsEntity.getPrompt());
            }else{
                tvTip.setVisibility(View.GONE);
            }
            // The price is converted from fen to yuan before it is displayed.
            PayInfoManager.setup(getWindow(),
                    detailsEntity.getHospUId(), detailsEntity.getOrderuno(),
                    detailsEntity.getHospname(), detailsEntity.getTitle(),
                    MoneyUtil.fen2Yuan(detailsEntity.getTprice()), detailsEntity.getPtype());
        }
        // With no third-party pay types, the agreement and confirm area is hidden, so only the
        // other options on the screen remain.
        if (orderDetails.getThirdpays() != null && !orderDetails.getThirdpays().isEmpty()) {
            payTypeManager = new PayTypeListManager(getWindow(), orderDetails.getThirdpays());
            payTypeManager.setOnItemClickListener(new PayTypeListManager.OnItemClickListener() {
                @Override
                public void onItemClick(boolean isPayTypeClick, @Nullable PayTypeBean bean) {
                    if (isPayTypeClick) {
                        DebugLog.debug(TAG, "bean = " + bean);
                    } else {
                        DebugLog.debug(TAG, "click window pay");
                        startActivity(WindowPayActivity.callIntent(activity,
                                getIntent().getStringExtra("com.uh.rdsp.ConfirmPayActivity_orderID"),
                                getIntent().getBooleanExtra("com.uh.rdsp.WindowPayActivityIsFromBill", false)
                        ));
                    }
                }
            });
        } else { // thirdPays is 'null' or empty
            ViewUtil.hideView(confirmPayLayout, true);
        }
        // Reached even when getDetails() was null, so the content view is shown with whatever
        // parts could be filled.
        super.showContentView();
    }

    @OnClick(R.id.tv_online_pay_agreement)
    public void onOnlinePayAgreementClick() {
        startActivity(OnlinePayAgreementActivity.callIntent(activity));
    }

    @OnClick(R.id.temporarily_not_pay_btn)
    public void onTemporNoPayBtnClick() {
        // Touching outside cannot dismiss the dialog. Confirming opens a list screen but does not
        // finish this one.
        new AlertDialog(activity)
                .builder().setTitle(getString(R.string.prompt))
                .setMsg(getString(R.string.confirm_no_pay))
                .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(getIntent().getBooleanExtra("com.uh.rdsp.WindowPayActivityIsFromBill", false)){//门诊
                            startActivity(PayBillingActivity.getIntent(appContext, true, false));
                        }else{//挂号
                            startActivity(MyBookingOrderActivity.getIntent(appContext, true, false, false));
                        }
                    }
                })
                .setCanceledOnTouchOutside(false)
                .setNegativeButton(getString(R.string.cancel))
                .show();
    }

    /**
     * A toast appears only when the agreement is unticked. Missing details or no checked pay type
     * return silently.
     */
    @OnClick(R.id.confirm_pay_btn)
    public void onConfirmPayBtnClick() {
        MyLogger.showLogWithLineNum(Log.VERBOSE, "onConfirmPayBtnClick..");
        if (!payAgreementCheckBox.isChecked()) {
            UIUtil.showToast(this, R.string.you_do_not_agree_online_pay_agreement, true);
        } else if (orderDetails != null && orderDetails.getDetails() != null) {
            PayOrderDetails.DetailsEntity detailsEntity = orderDetails.getDetails();

            if (payTypeManager == null || payTypeManager.getCheckedBean() == null) {
                return;
            }

            DebugLog.debug(TAG, "checked PayTypeBean = " + payTypeManager.getCheckedBean());

            MyLogger.showLogWithLineNum(Log.DEBUG, "onConfirmPayBtnClick orderuid = " +
                    detailsEntity.getOrderuno());
            // Deposit orders send only the pay code, because requestSinglePayInfo reads everything
            // else from fields. Other orders pass their fields from the details, with a fixed
            // client IP string.
            if(!TextUtils.isEmpty(orderUno)){
                requestSinglePayInfo(payTypeManager.getCheckedBean().getThirdPayCode());
            }else{
                requestOrderPayInfo(
                        detailsEntity.getOrderno(),
                        detailsEntity.getPtype(),
                        detailsEntity.getOrderuno(),
                        payTypeManager.getCheckedBean().getThirdPayCode(),
                        "192.168.1.23",
                        BaseDataInfoUtil.getUserId(activity),
                        detailsEntity.getOrdertype());
            }
        }
    }

    /**
     * Called only after onConfirmPayBtnClick has checked that orderDetails and getDetails() are
     * non-null, which the money line relies on. The amount is sent in yuan through fen2Yuan. On
     * success, only the "result" object is forwarded to handlePayInfo as JSON text.
     */
    private void requestSinglePayInfo(final String thirdPayCode){
        JsonObject requestjson = new JsonObject();
        requestjson.addProperty("hospuid", this.hospUid);
        requestjson.addProperty("hisprimary", this.inpCode);
        requestjson.addProperty("money", MoneyUtil.fen2Yuan(orderDetails.getDetails().getTprice()));
        requestjson.addProperty("orderuno", this.orderUno);
        requestjson.addProperty("clienttype", 2);
        requestjson.addProperty("bztype", this.bzType);
        requestjson.addProperty("thirdpaycode", thirdPayCode);
        requestjson.addProperty("userid", BaseDataInfoUtil.getUserId(appContext));
        requestjson.addProperty("primarytype", 1);
        requestjson.addProperty("accessoryparam", "");
        requestjson.addProperty("openid", "");
        requestjson.addProperty("clientip", "192.168.1.23");

        JsonSubscriber subscriber = new JsonSubscriber(this, true) {
            @Override
            public void onSuccess(JsonObject data) {
                String jsonString = JsonUtils.getJsonObject(data, "result").toString();
                handlePayInfo(thirdPayCode, jsonString);
            }};

        PayClient.createService(InterfaceService.class)
                .getsinglepayorderinfo(requestjson.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * When offline it shows the connectivity hint and sends nothing. The reply goes either
     * straight to the result screen or to handlePayInfo.
     */
    private void requestOrderPayInfo(String orderNo,
                                     int orderPayType,
                                     String orderUno,
                                     final String thirdPayCode,
                                     String clientIp,
                                     String userId,
                                     String ordertype) {
        if (isNetConnectedWithHint()) {
            String orderPayInfoRequest = PayRequestUtil.getOrderPayInfo(orderNo,
                    orderPayType,
                    orderUno,
                    thirdPayCode,
                    clientIp,
                    userId, "http://pay-portal.example/pay/cmb/success");


            RespSubscriber<JsonObject> subscriber = new RespSubscriber<JsonObject>(this, true) {
                @Override
                public void onSuccess(JsonObject data) {
                    handlePayResult(data);
                }

                public void handlePayResult(JsonObject jsonObject) {
                    // A reply with ordertype "1" needs no third-party step. It builds the same
                    // event as the Alipay success branch, opens PayResultsActivity and finishes
                    // this screen.
                    if (jsonObject.has("ordertype") && "1".equals(jsonObject.get("ordertype").getAsString())) {
                        WechatPayResultEvent event = new WechatPayResultEvent(0, "", "", "", 5);
                        resultBundle.putSerializable("com.uh.rdsp.PayResultActivityPayResult", event);
                        PayResultsActivity.startAty(activity, resultBundle, orderDetails.getDetails().getOrderno(), visitDate);
                        finish();
                    } else {
                        handlePayInfo(thirdPayCode, jsonObject.toString());
                    }
                }

                // A failure only shows a toast and keeps the screen, so the user can tap confirm
                // again.
                @Override
                public void onError(String msg) {
                    UIUtil.showToast(activity, msg);
                }
            };
            PayClient.createService(InterfaceService.class)
                    .getOrderPayInfo(orderPayInfoRequest.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }
    }

    /**
     * Built while the activity is constructed on the main thread, so it handles on the main
     * looper. This lets the Alipay worker thread hand its result back to code that touches views
     * and calls finish.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //处理支付宝支付结果
                case 1:
                    // msg.obj holds the map returned by payV2. The getResult() value below is not
                    // used.
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // Only status "9000" counts as success. Any other status shows the memo and
                    // leaves the screen open for another attempt.
                    if(TextUtils.equals(payResult.getResultStatus(), "9000")){
                        UIUtil.showToast(activity, "支付成功");
                        WechatPayResultEvent event = new WechatPayResultEvent(0, "", "", "", 5);
                        resultBundle.putSerializable("com.uh.rdsp.PayResultActivityPayResult", event);
                        PayResultsActivity.startAty(activity, resultBundle, orderDetails.getDetails().getOrderno(), visitDate);
                        finish();
                    }else{
                        UIUtil.showToast(activity, "支付失败"+ payResult.getMemo());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Chooses the handler by pay code. For "001" the JSON is parsed as WeChatPayBean, and for
     * "003" as AllinPayBean. For "012" the "004" object's html, charset and lsnurl go to
     * CmbPayActivity, and for "011" the "011" object's orderStr goes to Alipay. Any other code
     * does nothing.
     */
    private void handlePayInfo(final String thirdPayCode, String payInfoJson) {
        if ("001".equals(thirdPayCode)) {
            WeChatPayBean result = new Gson().fromJson(payInfoJson, WeChatPayBean.class);
            startWeChatPay(result);
        } else if ("003".equals(thirdPayCode)) {
            AllinPayBean result = new Gson().fromJson(payInfoJson, AllinPayBean.class);
            handleAllinPay(result);
        } else if ("012".equals(thirdPayCode)) {
            JsonObject reqJsonObject = new Gson().fromJson(payInfoJson, JsonObject.class);
            JsonObject resultJsonObject = reqJsonObject.getAsJsonObject("004");

            String html = resultJsonObject.get("html").getAsString();
            String charset = resultJsonObject.get("charset").getAsString();
            String lsnurl = resultJsonObject.get("lsnurl").getAsString();
            // resultBundle stays null when the details had no DetailsEntity, and CmbPayActivity
            // then receives null.
            if(null!=resultBundle){
                resultBundle.putString("html", html);
                resultBundle.putString("charset", charset);
                resultBundle.putString("lsnurl", lsnurl);
            }
            CmbPayActivity.startAty(this, orderDetails.getDetails().getOrderno(), resultBundle, visitDate);
        }else if ("011".equals(thirdPayCode)) {
            JsonObject reqJsonObject = new Gson().fromJson(payInfoJson, JsonObject.class);
            JsonObject resultJsonObject = reqJsonObject.getAsJsonObject("011");

            final String orderStr = JsonUtils.getString(resultJsonObject, "orderStr");
            // An empty orderStr stops here with a toast, and no payment thread is started.
            if(TextUtils.isEmpty(orderStr)){
                UIUtil.showToast(this, "获取单订信息失败，请重试!");
            }else{
                // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result
                // map is posted to handler with what = 1.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask payTask = new PayTask(activity);
                        Map<String, String> result = payTask.payV2(orderStr, true);

                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        }
    }

    /**
     * A null value shows the not-enabled toast. Otherwise the installed WeChat app's API level
     * must reach PAY_SUPPORTED_SDK_INT before the PayReq is built from the server fields and sent.
     */
    private void startWeChatPay(WeChatPayBean result) {
        MyLogger.showLogWithLineNum(Log.DEBUG, result.toString());
        if (result.getValue() != null) {
            WeChatPayBean.Result weChatResult = result.getValue();
            IWXAPI msgApi = WXAPIFactory.createWXAPI(this, weChatResult.getAppid());
            boolean isPaySupported = msgApi.getWXAppSupportAPI()
                    >= Build.PAY_SUPPORTED_SDK_INT;
            if (isPaySupported) {
                // The flag is committed before sendReq, so it is already stored once control
                // passes to WeChat.
                mSharedPrefUtil.putInt("webchat_pay_page", 1).commit();
                PayReq request = new PayReq();
                request.appId = weChatResult.getAppid();
                request.partnerId = weChatResult.getPartnerid();
                request.prepayId = weChatResult.getPrepayid();

                request.nonceStr = weChatResult.getNoncestr();
                request.timeStamp = weChatResult.getTimestamp();
                request.packageValue = weChatResult.getPackageX();
                request.sign = weChatResult.getSign();
                msgApi.sendReq(request);
            } else {
                UIUtil.showToast(this, R.string.current_wechat_version_not_support_pay, true);
            }
        } else {
            UIUtil.showToast(this, R.string.current_pay_type_not_enable);
        }
    }

    /**
     * This pay type stops here: it logs the reply and tells the user it is not enabled.
     */
    private void handleAllinPay(AllinPayBean result) {
        MyLogger.showLogWithLineNum(Log.DEBUG, result.toString());
        UIUtil.showToast(this, R.string.current_pay_type_not_enable);
    }

    /**
     * Only code 1 closes this screen; every other code is ignored.
     */
    @Subscribe
    public void onFinishActivityEvent(FinishActivityEvent event) {
        if (event.getCode() == 1) {
            finish();
        }
    }

    /**
     * Retries the whole load, including the connectivity check.
     */
    @Override
    public void onClickErrorView() {
        loadOrderInfo();
    }

    @Override
    public void backClick(View v) {
        super.backClick(v);
        // Both back paths post the same MessageEvent 25 after leaving.
        EventBus.getDefault().post(new MessageEvent<>(25));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the base back handling does not run after finish.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            finish();
            EventBus.getDefault().post(new MessageEvent<>(25));
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the guarded register in init, so the subscriber is removed only if it was added.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
