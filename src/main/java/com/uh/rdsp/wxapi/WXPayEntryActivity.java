/*
 * Receives WeChat payment results and shows the matching result screen. At creation and on each
 * new intent, the intent is passed to the WeChat API object, which calls back into onResp. onResp
 * reads a shared preference naming the page that started the payment. For booking payments, it
 * loads the order details saved in preferences and shows a booking result fragment carrying the
 * response. Otherwise, it shows a simple payment result on success, or shows the error text and
 * closes.
 */
package com.uh.rdsp.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.john.testlog.MyLogger;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.common.event.WechatPayResultEvent;
import com.uh.rdsp.interf.IPayResult;
import com.uh.rdsp.ui.hosptailservice.FragmentSimplePayResult;
import com.uh.rdsp.ui.pay.FragmentBookingPayResult;
import com.uh.rdsp.util.ActivityUtil;
import com.uh.rdsp.util.AppManager;
import com.uh.rdsp.util.UIUtil;

/**
 * <p>
 * 微信支付回调页面
 * </p>
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler, IPayResult {

    /**
     * 微信支付结果回调来源界面
     */
    public static final String WEBCHAT_PAY_PAGE_KEY = "webchat_pay_page";
    /**
     * Only BOOKING gets its own branch in onResp; DEPOSIT, SPECIAL and any other value go to the
     * simple payment branch.
     */
    public static final int WEBCHAT_PAY_PAGE_BOOKING = 1;
    public static final int WEBCHAT_PAY_PAGE_DEPOSIT = 2;
    public static final int WEBCHAT_PAY_PAGE_SPECIAL = 3;

    /**
     * Created in init; onNewIntent uses it, so init must have run before a new intent arrives.
     */
    private IWXAPI wxApi;



    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_pay_results);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        AppManager.getAppManager().addActivity(this);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return the latest payment callback
        // rather than the first one.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        MyLogger.showLogWithLineNum(Log.WARN, "onPayFinish - resp.errCode = " + resp.errCode + ", resp.errStr = " +
                resp.errStr + ", resp.getOpenId = " + resp.openId + ", resp.getTransaction = " + resp.transaction +
                ", resp.getType() = " + resp.getType());

        // When no page was saved the default is 0, which is not BOOKING, so the result is handled
        // as a simple payment.
        int ret = mSharedPrefUtil.getInt(WEBCHAT_PAY_PAGE_KEY, 0);
        // 判断是从订单支付界面回调
        if (ret == WEBCHAT_PAY_PAGE_BOOKING) {
            // The whole response is wrapped in an event and passed to the fragment, which gets
            // failures as well as successes.
            WechatPayResultEvent event = new WechatPayResultEvent(resp.errCode, resp.errStr, resp.transaction,
                    resp.openId, resp.getType());
            // 获取订单信息
            String ckNum = mSharedPrefUtil.getString("com.uh.rdsp.PayResultActivityCheckNum", "");
            String orderNum = mSharedPrefUtil.getString("com.uh.rdsp.PayResultActivityOrderNum", "");
            String ckTime = mSharedPrefUtil.getString("com.uh.rdsp.PayResultActivityCreateTime", "");
            String orderId = mSharedPrefUtil.getString("com.uh.rdsp.PayResultActivityOrderId", "");
            String visitDate = mSharedPrefUtil.getString("com.uh.rdsp.PayResultActivityVisitDate", "");
            String hospitalName = mSharedPrefUtil.getString("com.uh.rdsp.PayResultActivityHospital", "");
            String itemName = mSharedPrefUtil.getString("com.uh.rdsp.PayResultActivityitem", "");
            FragmentBookingPayResult bookingPayResult = FragmentBookingPayResult.newInstance(orderId, visitDate, ckNum, orderNum, ckTime,
                    hospitalName, itemName, event);
            // Replacing the fragment in fl_container keeps a single result fragment shown, even if
            // a second response arrives.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, bookingPayResult).commit();
        } else {
            // 判断是从简单缴费界面回调
            if (resp.errCode == 0) {
                // Falls back to "0" when no amount was saved.
                String simplePayMoney = mSharedPrefUtil.getString("simple_pay_money", "0");
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, FragmentSimplePayResult.newInstance
                        (simplePayMoney)).commit();
            } else {
                // Shows the SDK's error string and then closes this screen, because there is no
                // result page to show.
                UIUtil.showToast(activity, resp.errStr);
                finish();
            }
        }
    }

    @Override
    public void setPageTitle(String title) {
        setMyActTitle(title);
    }

    @Override
    public void finshActivity() {
        // Finishes every activity in the application's activity list, not only this one.
        ActivityUtil.finishActivity(getAppInstance().getActivityList());
    }

    /**
     * 屏蔽返回键
     */
    @Override
    public void onBackPressed() {
    }
}
