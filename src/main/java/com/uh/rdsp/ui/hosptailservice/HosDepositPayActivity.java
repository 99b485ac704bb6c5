/*
 * Confirms an inpatient deposit and pays it through a third-party method chosen from a
 * server-supplied list. init fills the summary from the intent extras set by startAct, stores the
 * amount in shared preferences under "simple_pay_money", and loads the pay methods, which
 * PayTypeListManager shows. The confirm button requires the agreement checkbox and a checked
 * method. submitOrder then asks the server for an order, and handlePayResult starts the client
 * flow for the returned pay code. Only the Alipay branch reports back here, through payHandler,
 * which opens SimplePayResultActivity on success.
 */
package com.uh.rdsp.ui.hosptailservice;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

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
import com.uh.rdsp.bean.HospitalPerson;
import com.uh.rdsp.bean.pay.AliPayResult;
import com.uh.rdsp.bean.pay.AllinPayBean;
import com.uh.rdsp.bean.pay.PayOrderDetails;
import com.uh.rdsp.bean.pay.PayTypeBean;
import com.uh.rdsp.bean.pay.WeChatPayBean;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.databinding.ActivityPayHosDepositBinding;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.PayClient;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.ui.pay.CmbPayActivity;
import com.uh.rdsp.ui.pay.OnlinePayAgreementActivity;
import com.uh.rdsp.ui.pay.manager.PayTypeListManager;
import com.uh.rdsp.util.JsonUtils;
import com.uh.rdsp.util.UIUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class HosDepositPayActivity extends BaseActivity {

    private ActivityPayHosDepositBinding binding;

    private PayTypeListManager payTypeManager;

    private HospitalPerson person;
    /**
     * Deposit amount as text. It is shown on screen, stored in shared preferences, sent with the
     * order, and passed unchanged to the result screens.
     */
    private String money;
    private String adNumber;
    /**
     * Filled only in the "012" branch of handlePayResult and passed to CmbPayActivity.
     */
    private Bundle htmlBundle;

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    protected boolean isAdd2ActivityList2() {
        return true;
    }

    public static void startAct(Context context,
                                HospitalPerson person,
                                String adNumber,
                                String money) {
        Intent intent = new Intent(context, HosDepositPayActivity.class);
        intent.putExtra("HospitalPerson", person);
        intent.putExtra("adnumber", adNumber);
        intent.putExtra("money", money);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pay_hos_deposit);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle("确认支付");
        // Extras use the keys written by startAct. person must be present, since its fields are
        // read straight away below.
        person = getIntent().getParcelableExtra("HospitalPerson");
        money = getIntent().getStringExtra("money");
        adNumber = getIntent().getStringExtra("adnumber");

        binding.tvName.setText(person.getUsername());
        binding.tvHospital.setText(person.getHospitalname());
        binding.tvDepartment.setText(person.getDeptname());
        binding.tvBedNum.setText(person.getDebnum() + "号床");
        binding.tvTime.setText(person.getHospdate());
        binding.tvHosizationNum.setText(adNumber);
        binding.tvMoney.setText(getString(R.string.money_symbol) + money);

        mSharedPrefUtil.putString("simple_pay_money", money).commit();
        loadPayCode();
    }

    private void loadPayCode() {
        JsonObject param = new JsonObject();
        param.addProperty("hospuid", person.getHospitaluid());
        param.addProperty("bztype", 17);
        param.addProperty("clienttype", 2);
        param.addProperty("userid", BaseDataInfoUtil.getUserId(activity));
        param.addProperty("model", 1);
        param.addProperty("orderuno", "");
        // Sent through PayClient with the user id read from stored base data; the result is cast
        // to PayOrderDetails.
        PayClient.createService(InterfaceService.class)
                .getpaycode(param.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this, true) {
                    @Override
                    public void onSuccess(Object o) {
                        showPayTypes((PayOrderDetails) o);
                    }

                    public void showPayTypes(PayOrderDetails payOrderDetails) {

                        // Only a non-empty method list builds the manager. The item listener does
                        // nothing; the checked method is read from the manager at confirm time
                        // instead.
                        if (payOrderDetails.getThirdpays() != null && !payOrderDetails.getThirdpays().isEmpty()) {
                            payTypeManager = new PayTypeListManager(HosDepositPayActivity.this.getWindow(), payOrderDetails.getThirdpays());
                            payTypeManager.setOnItemClickListener(new PayTypeListManager.OnItemClickListener() {
                                @Override
                                public void onItemClick(boolean isSelected, @Nullable PayTypeBean item) {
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

        // The agreement is checked first, so a missing pay method is only reported once the
        // agreement is accepted.
        if (!binding.checkboxOnlinePayAgreement.isChecked()) {
            UIUtil.showToast(this, "请仔细阅读协议并同意", true);
        } else {
            // If no pay methods were loaded, payTypeManager is still null, or nothing is selected;
            // the user is asked to choose a pay method instead.
            if (payTypeManager == null || payTypeManager.getCheckedBean() == null) {
                UIUtil.showToast(this, "请选择支付方式", true);
            } else {
                submitOrder(payTypeManager.getCheckedBean().getThirdPayCode());
            }
        }

    }

    /**
     * Builds the single-payment order from the intent data: adNumber goes as hisprimary, money as
     * the amount, plus the chosen pay code. On success, the "result" object is turned back into
     * text and dispatched by that same pay code. Errors are left to JsonSubscriber, since no
     * onError is overridden here.
     */
    private void submitOrder(final String thirdPayCode) {
        JsonObject param = new JsonObject();
        param.addProperty("hospuid", person.getHospitaluid());
        param.addProperty("hisprimary", adNumber);
        param.addProperty("money", money);
        param.addProperty("clienttype", 2);
        param.addProperty("bztype", 17);
        param.addProperty("thirdpaycode", thirdPayCode);
        param.addProperty("userid", BaseDataInfoUtil.getUserId(appContext));
        param.addProperty("primarytype", 1);
        param.addProperty("accessoryparam", "");
        param.addProperty("openid", "");
        param.addProperty("clientip", "192.168.1.23");
        PayClient.createService(InterfaceService.class)
                .getsinglepayorderinfo(param.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        JsonObject object = JsonUtils.getJsonObject(jsonObject, "result");
                        String json = object.toString();
                        handlePayResult(thirdPayCode, json);
                    }
                });
    }

    /**
     * Dispatches on the pay code. "001" parses WeChatPayBean and starts the WeChat request, and
     * "003" parses AllinPayBean. "012" reads html, charset and lsnurl from the nested "004" object
     * and opens CmbPayActivity. "011" reads orderStr from the nested "011" object and runs the
     * Alipay task. Any other code does nothing.
     */
    private void handlePayResult(String type, String json) {
        if ("001".equals(type)) {
            Gson gson = new Gson();
            WeChatPayBean weChatPayBean = gson.fromJson(json, WeChatPayBean.class);
            startWeChatPay(weChatPayBean);
        } else if ("003".equals(type)) {
            Gson gson = new Gson();
            AllinPayBean bean = gson.fromJson(json, AllinPayBean.class);
            startAllinPay(bean);
        }else if ("012".equals(type)) {
            Gson gson = new Gson();
            JsonObject jsonObject = gson.fromJson(json, JsonObject.class);
            JsonObject jsonObject1 = jsonObject.getAsJsonObject("004");
            String html = jsonObject1.get("html").getAsString();
            String charset = jsonObject1.get("charset").getAsString();
            String lsnurl = jsonObject1.get("lsnurl").getAsString();
            htmlBundle = new Bundle();

            if (htmlBundle != null) {
                htmlBundle.putString("html", html);
                htmlBundle.putString("charset", charset);
                htmlBundle.putString("lsnurl", lsnurl);
            }
            // CmbPayActivity receives the bundle and the amount; no result from that screen is
            // handled in this class.
            CmbPayActivity.startAty(HosDepositPayActivity.this, true, htmlBundle, money);
        }else if ("011".equals(type)) {
            Gson gson = new Gson();
            JsonObject jsonObject = gson.fromJson(json, JsonObject.class);
            JsonObject jsonObject1 = jsonObject.getAsJsonObject("011");
            final String orderStr = JsonUtils.getString(jsonObject1, "orderStr");
            // An empty orderStr stops here with a toast, so no pay task is started.
            if (TextUtils.isEmpty(orderStr)){
                UIUtil.showToast(this, "获取单订信息失败，请重试!");
            }else {
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // payV2 waits for the Alipay flow to finish, so it runs on this new
                        // thread. Its result map is posted as message 1 to payHandler, which
                        // handles it on the main thread.
                        PayTask alipay = new PayTask(activity);
                        Map<String, String> resultMap = alipay.payV2(orderStr, true);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = resultMap;
                        payHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

        }
    }

    private void startWeChatPay(WeChatPayBean weChatPayBean) {
        MyLogger.showLogWithLineNum(Log.DEBUG, weChatPayBean.toString());
        // Without a value there are no payment parameters to send, and only a toast is shown.
        if (weChatPayBean.getValue() != null) {
            WeChatPayBean.Result returnValue = weChatPayBean.getValue();
            IWXAPI api = WXAPIFactory.createWXAPI(this, returnValue.getAppid());
            // 微信客户端版本需支持支付
            if (api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT) {
                // The marker is stored before the request leaves, so any code that reads
                // "webchat_pay_page" while WeChat is open sees 2.
                mSharedPrefUtil.putInt("webchat_pay_page", 2).commit();

                // Every PayReq field, including the sign, is copied from the server result;
                // nothing is computed or signed here.
                PayReq req = new PayReq();
                req.appId = returnValue.getAppid();
                req.partnerId = returnValue.getPartnerid();
                req.prepayId = returnValue.getPrepayid();
                req.nonceStr = returnValue.getNoncestr();
                req.timeStamp = returnValue.getTimestamp();
                req.packageValue = returnValue.getPackageX();
                req.sign = returnValue.getSign();
                api.sendReq(req);
            } else {
                UIUtil.showToast(this, R.string.current_wechat_version_not_support_pay, true);
            }
        } else {
            UIUtil.showToast(this, R.string.current_pay_type_not_enable);
        }
    }

    /**
     * This method is not enabled: the bean is only logged, and then a toast is shown.
     */
    private void startAllinPay(AllinPayBean allinPayBean) {
        MyLogger.showLogWithLineNum(Log.DEBUG, allinPayBean.toString());
        UIUtil.showToast(this, R.string.current_pay_type_not_enable);
    }

    /**
     * 处理支付宝支付结果的handler
     */
    private Handler payHandler = new Handler() {
        // Runs on the main thread, because payHandler is built with the no-argument Handler
        // constructor while the activity is constructed. That lets it show toasts and start
        // screens.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // The message object is the map returned by payV2 in handlePayResult; only
                    // message 1 is handled.
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 跳转到支付结果页面
                        UIUtil.showToast(activity, "支付成功");
                        // On success, the amount is passed to the result screen, and this activity
                        // stays open behind it.
                        SimplePayResultActivity.startAct(HosDepositPayActivity.this,money);


                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        UIUtil.showToast(activity, "支付失败" + payResult.getMemo());
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


}
