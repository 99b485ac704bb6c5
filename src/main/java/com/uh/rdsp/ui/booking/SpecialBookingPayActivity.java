/*
 * Shows a booking's summary, lets the user pick a payment channel, and pays for the booking
 * through WeChat, Alipay or CmbPayActivity; on back it offers to cancel the booking. init reads
 * the BookResult extra into bookResult, which every later step reads. It fills the summary and
 * calls loadPayTypes, whose response builds payTypeListManager. The confirm button needs the
 * agreement box checked and that manager present; requestPayOrder then fetches the channel data
 * and dispatchPayResult routes it by pay code. Alipay runs on a worker thread and reports back
 * through payHandler, and both back actions go through showCancelDialog, which cancels the order
 * on the server.
 */
package com.uh.rdsp.ui.booking;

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
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.FailBody;
import com.uh.rdsp.bean.bookingbean.BookResult;
import com.uh.rdsp.bean.pay.AliPayResult;
import com.uh.rdsp.bean.pay.AllinPayBean;
import com.uh.rdsp.bean.pay.PayOrderDetails;
import com.uh.rdsp.bean.pay.PayTypeBean;
import com.uh.rdsp.bean.pay.WeChatPayBean;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.PayClient;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.ui.booking.manager.BookingOrderResultManager;
import com.uh.rdsp.ui.hosptailservice.SimplePayResultActivity;
import com.uh.rdsp.ui.pay.CmbPayActivity;
import com.uh.rdsp.ui.pay.OnlinePayAgreementActivity;
import com.uh.rdsp.ui.pay.manager.PayTypeListManager;
import com.uh.rdsp.util.ActivityUtil;
import com.uh.rdsp.util.IncludeImageDialog;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.JsonUtils;
import com.uh.rdsp.util.MoneyUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.view.AlertDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class SpecialBookingPayActivity extends BaseActivity {
    /**
     * Booking being paid, set from the BookResult extra in init; each request built here reads its
     * hospital id, order id or price.
     */
    private BookResult.BookResultBean bookResult;
    /**
     * Optional text from the defnamemsg extra; when it is non-empty, init shows it in a one-button
     * dialog.
     */
    private String defMessage;
    @BindView(R.id.checkbox_online_pay_agreement)
    CheckBox checkboxOnlinePayAgreement;

    /**
     * Starts this screen, putting the given string under the qrcodeInfo extra.
     */
    public static void startAty(Context context, String qrcodeInfo) {
        Intent intent = new Intent(context, SpecialBookingPayActivity.class);
        intent.putExtra("qrcodeInfo", qrcodeInfo);
        context.startActivity(intent);
    }

    /**
     * Both list hooks return true, so BaseActivity includes this screen in its activity lists; the
     * cancel path later finishes the activities in getAppInstance().getActivityList().
     */
    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    protected boolean isAdd2ActivityList2() {
        return true;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_special_booking_pay);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle("确认预约");
        // bookResult is assigned only when the BookResult extra exists, and every line below reads
        // it, so callers must supply that extra.
        if (getIntent().getSerializableExtra("BookResult") != null) {
            bookResult = (BookResult.BookResultBean) getIntent().getSerializableExtra("BookResult");
            defMessage = getIntent().getStringExtra("defnamemsg");
        }
        // The order-number row is hidden, but the order id is still written into its text view.
        findViewById(R.id.ll_booking_orderno).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.booking_order_id)).setText(bookResult.getOrdersuid());
        // The same fen2Yuan conversion of getPrice is repeated for this stored value, the summary,
        // the pay request, the zero-price check and the Alipay result screen.
        mSharedPrefUtil.putString("simple_pay_money", MoneyUtil.fen2Yuan(bookResult.getPrice())).commit();
        BookingOrderResultManager.setup(getWindow(), bookResult.getHospitaluid(), bookResult.getUsername(),
                bookResult.getVisitdate(), bookResult.getDoctorname(), bookResult.getHospitalname(),
                bookResult.getDeptname(), MoneyUtil.fen2Yuan(bookResult.getPrice()), "1", "");

        loadPayTypes();

        if (!TextUtils.isEmpty(defMessage))
            new AlertDialog(activity).builder()
                    .setTitle("提示")
                    .setMsg(defMessage)
                    .setPositiveButton("确定")
                    .show();
    }

    /**
     * Built only after a successful pay-type response that lists at least one third-party channel;
     * otherwise it stays null, which onConfirmPayBtnClick checks.
     */
    private PayTypeListManager payTypeListManager;

    /**
     * Asks the pay server which channels this hospital offers to this user; orderuno is sent as an
     * empty string at this stage.
     */
    private void loadPayTypes() {
        JsonObject requestJson = new JsonObject();
        requestJson.addProperty("hospuid", bookResult.getHospitaluid());
        requestJson.addProperty("bztype", 51);
        requestJson.addProperty("clienttype", 2);
        requestJson.addProperty("userid", BaseDataInfoUtil.getUserId(activity));
        requestJson.addProperty("model", 1);
        requestJson.addProperty("orderuno", "");

        // The request runs on the io scheduler, and the parsed PayOrderDetails is delivered on the
        // main thread, where the manager works with the window's views.
        PayClient.createService(InterfaceService.class).getpaycode(requestJson.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<PayOrderDetails>(SpecialBookingPayActivity.this,true) {
                    @Override
                    public void onSuccess(PayOrderDetails orderDetails) {
                        handlePayTypes(orderDetails);
                    }

                    public void handlePayTypes(PayOrderDetails orderDetails) {
                        // A null or empty channel list leaves payTypeListManager null, so a later
                        // confirm shows the failure toast instead of paying.
                        if (orderDetails.getThirdpays() != null && !orderDetails.getThirdpays().isEmpty()) {
                            payTypeListManager = new PayTypeListManager(getWindow(), orderDetails.getThirdpays());
                            payTypeListManager.setOnItemClickListener(new PayTypeListManager.OnItemClickListener() {
                                @Override
                                public void onItemClick(boolean isLast, @Nullable PayTypeBean payTypeBean) {
                                }
                            });
                        }
                    }
                });
    }

    @OnClick(R.id.tv_online_pay_agreement)
    public void onOnlinePayAgreementClick() {
        startActivity(OnlinePayAgreementActivity.callIntent(activity));
    }

    @OnClick(R.id.confirm_pay_btn)
    public void onConfirmPayBtnClick() {
        MyLogger.showLogWithLineNum(Log.VERBOSE, "onConfirmPayBtnClick..");
        // The agreement check runs first and the manager check second; only when both pass is the
        // selected channel's code sent on.
        if (!checkboxOnlinePayAgreement.isChecked()) {
            UIUtil.showToast(this, "请仔细阅读协议并同意", true);
            return;
        }
        if (payTypeListManager == null) {
            UIUtil.showToast(activity, "请求失败");
            return;
        }
        // getCheckedBean is read at click time, so the channel selected when the user confirms
        // decides the pay code.
        requestPayOrder(payTypeListManager.getCheckedBean().getThirdPayCode());
    }

    /**
     * Creates the pay order for this booking on the chosen channel, sending the order id as
     * hisprimary and the converted price as money; the response's result object is passed on as a
     * JSON string.
     */
    private void requestPayOrder(final String thirdpaycode) {
        JsonObject requestJson = new JsonObject();
        requestJson.addProperty("hospuid", bookResult.getHospitaluid());
        requestJson.addProperty("hisprimary", bookResult.getOrdersuid());
        requestJson.addProperty("money", MoneyUtil.fen2Yuan(bookResult.getPrice()));
        requestJson.addProperty("clienttype", 2);
        requestJson.addProperty("bztype", 51);
        requestJson.addProperty("thirdpaycode", thirdpaycode);
        requestJson.addProperty("userid", BaseDataInfoUtil.getUserId(appContext));
        requestJson.addProperty("primarytype", 2);
        requestJson.addProperty("accessoryparam", "");
        requestJson.addProperty("openid", "");
        requestJson.addProperty("clientip", "192.168.1.23");

        PayClient.createService(InterfaceService.class).getsinglepayorderinfo(requestJson.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(SpecialBookingPayActivity.this,true) {
                    @Override
                    public void onSuccess(JsonObject result) {
                        String resultStr = JsonUtils.getJsonObject(result, "result").toString();
                        // Zero-price case: when the converted price string is exactly "0", no
                        // channel SDK starts, the result screen opens with "0" and this screen
                        // finishes. Any other string is routed by pay code.
                        if ("0".equals(MoneyUtil.fen2Yuan(bookResult.getPrice()))) {
                            SimplePayResultActivity.startAct(activity, "0");
                            finish();
                        } else {
                            dispatchPayResult(thirdpaycode, resultStr);
                        }
                    }
                });
    }

    /**
     * Routes the pay-order JSON by pay code: 001 to WeChat, 003 to handleAllinPay, 012 to
     * CmbPayActivity and 011 to Alipay. Any other code does nothing, and the screen stays open.
     */
    private void dispatchPayResult(String thirdpaycode, String payResult) {
        if ("001".equals(thirdpaycode)) {//微信支付
            WeChatPayBean weChatPayBean = new Gson().fromJson(payResult,WeChatPayBean.class);
            startWeChatPay(weChatPayBean);
        } else if ("003".equals(thirdpaycode)) {//通联
            AllinPayBean allinPayBean = new Gson().fromJson(payResult,AllinPayBean.class);
            handleAllinPay(allinPayBean);
        } else if ("012".equals(thirdpaycode)) {//招行
            // For 012, html, charset and lsnurl are read from the nested object under key 004 and
            // passed to CmbPayActivity together with the price.
            JsonObject payObject = new Gson().fromJson(payResult, JsonObject.class);
            JsonObject CMBJsonObject = payObject.getAsJsonObject("004");
            String html = CMBJsonObject.get("html").getAsString();
            String charset = CMBJsonObject.get("charset").getAsString();
            final String lsnurl = CMBJsonObject.get("lsnurl").getAsString();

            cmbPayBundle = new Bundle();
            if (cmbPayBundle != null) {
                cmbPayBundle.putString("html", html);
                cmbPayBundle.putString("charset", charset);
                cmbPayBundle.putString("lsnurl", lsnurl);
            }
            CmbPayActivity.startAty(this, true, cmbPayBundle,bookResult.getPrice());
        } else if ("011".equals(thirdpaycode)) {//支付宝
            JsonObject payObject = new Gson().fromJson(payResult, JsonObject.class);
            JsonObject aliJsonObject = payObject.getAsJsonObject("011");
            final String orderStr = JsonUtils.getString(aliJsonObject, "orderStr");
            // An empty or missing orderStr shows a retry toast and starts no payment.
            if (TextUtils.isEmpty(orderStr)) {
                UIUtil.showToast(this, "获取单订信息失败，请重试!");
            } else {
                // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and
                // hands its result map to payHandler as a SDK_PAY_FLAG message.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(activity);
                        Map<String, String> result = alipay.payV2(orderStr, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        payHandler.sendMessage(msg);
                    }
                };
                Thread payTread = new Thread(payRunnable);
                payTread.start();
            }
        }
    }

    private Bundle cmbPayBundle;

    /**
     * Message code shared by the Alipay worker thread and payHandler to tag the pay result.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created on the main thread along with the activity, so handleMessage runs there and can show
     * toasts and start screens.
     */
    private Handler payHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // Only status 9000 counts as success and opens the result screen with the
                // converted price; any other status shows the failure toast followed by the memo.
                if (TextUtils.equals(resultStatus, "9000")) {
                    UIUtil.showToast(activity, "支付成功");
                    SimplePayResultActivity.startAct(activity, MoneyUtil.fen2Yuan(bookResult.getPrice()));
                } else {
                    UIUtil.showToast(activity, "支付失败" + payResult.getMemo());
                }
            }
        }
    };

    /**
     * Sends the prepay data to WeChat only when the bean has a value and the installed WeChat
     * supports the pay API level; otherwise it shows one of two toasts.
     */
    private void startWeChatPay(WeChatPayBean weChatPayBean) {
        MyLogger.showLogWithLineNum(Log.DEBUG, weChatPayBean.toString());
        if (weChatPayBean.getValue() != null) {
            WeChatPayBean.Result result = weChatPayBean.getValue();
            IWXAPI api = WXAPIFactory.createWXAPI(this, result.getAppid());
            boolean isPaySupported = api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
            if (isPaySupported) {
                PayReq req = new PayReq();
                // The webchat_pay_page value is written before sendReq, so it is already stored
                // when the request leaves.
                mSharedPrefUtil.putInt("webchat_pay_page", 3).commit();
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

    /**
     * Code 003 is parsed and logged, then ends in the not-enabled toast; no payment is started.
     */
    private void handleAllinPay(AllinPayBean allinPayBean) {
        MyLogger.showLogWithLineNum(Log.DEBUG, allinPayBean.toString());
        UIUtil.showToast(this, R.string.current_pay_type_not_enable);
    }

    /**
     * The title-bar back button and the hardware back key both open the same cancel dialog instead
     * of leaving the screen.
     */
    @Override
    public void backClick(View v) {
        showCancelDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key-down stops the default finish; other keys fall through to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showCancelDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Confirming cancels the booking on the server, then finishes the listed activities once the
     * user dismisses the result dialog, whether the cancel succeeded or failed; the negative
     * button only closes the dialog.
     */
    private void showCancelDialog() {
        new AlertDialog(activity).builder().setTitle("提示")
                .setMsg("您还没有完成挂号费支付，现在就返回首页将取消预约。确认取消并返回首页吗？")
                .setPositiveButton("确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Without a network connection, confirm stops after the hint, and the
                        // booking and screen stay as they are.
                        if (!isNetConnectedWithHint()) {
                            return;
                        }

                        String jsonStr = JSONObjectUtil.DeleteBookingOrderFormBodyJson(
                                BaseDataInfoUtil.getUserId(activity), bookResult.getOrdersuid());

                        AgentClient.createService(InterfaceService.class).cancelOrder(jsonStr).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new JsonSubscriber(activity,true) {
                                    @Override
                                    public void onSuccess(JsonObject jsonObject) {
                                        // The success body is parsed as FailBody only to read its
                                        // msg for the dialog text.
                                        FailBody failBody = new Gson().fromJson(jsonObject, FailBody.class);
                                        new IncludeImageDialog(activity).builder().setmContentImage(
                                                R.drawable.success_logo_large, R.drawable.success_logo_small,
                                                failBody.getMsg())
                                                .setPositiveButton("我知道了", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        ActivityUtil.finishActivity(getAppInstance().getActivityList());
                                                    }
                                                }).show();
                                    }

                                    @Override
                                    public void onError(String error) {
                                        new IncludeImageDialog(activity).builder().setmContentImage(
                                                R.drawable.error_logo_large, R.drawable.error_logo_small,
                                                error)
                                                .setPositiveButton("我知道了", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        ActivityUtil.finishActivity(getAppInstance().getActivityList());
                                                    }
                                                }).show();
                                    }
                                });
                    }
                }).setNegativeButton("返回").show();
    }
}
