/*
 * Tests the WeChat pay callback screen under Robolectric for two outcomes, a cancelled booking
 * payment and a failed deposit payment. fromWeChat builds the intent the way WeChat sends it back,
 * and payingPage writes the paying page and order details to shared preferences. Each test calls
 * payingPage first and only then builds the activity. A cancel leads to the failure page, whose
 * retry button closes the screen. A failure shows the response's errStr as a toast and closes the
 * screen.
 */
package com.uh.rdsp.wxapi;

import static com.uh.rdsp.testutil.AppTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.uh.rdsp.R;
import com.uh.rdsp.util.SharedPrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat's pay callback. WeChat opens &lt;application id&gt;.wxapi.WXPayEntryActivity (an
 * alias here) with its signed response; the screen shows the result of the page that paid.
 * No payment app here, so the responses are a cancel and a failure.
 */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /** The intent WeChat sends back: its token, a checksum over content/version/package, the PayResp. */
    private static Intent fromWeChat(int errCode, String errStr) {
        Application app = RuntimeEnvironment.getApplication();
        // The class name is set under a package other than the app's own, so the intent names the
        // manifest alias and not WXPayEntryActivity itself; the first test checks that this
        // resolves.
        Intent intent = new Intent().setClassName(app.getPackageName(), "com.uh.jiankangtaiyuan.wxapi.WXPayEntryActivity");
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.errStr = errStr;
        Bundle extras = new Bundle();
        // The response is written into a Bundle and merged into the intent's extras, so its
        // errCode and errStr travel alongside the message fields set below.
        resp.toBundle(extras);
        intent.putExtras(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        // The same content, version and package are passed to the checksum call below, so any
        // change to one of these extras needs the same change there.
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", 0x27000d00);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000d00, "com.tencent.mm"));
        return intent;
    }

    /** What the paying screen stores before it hands over to WeChat. */
    private static void payingPage(int page) {
        // The page number is stored under WXPayEntryActivity's own key constant, while the order
        // number, hospital and item use literal key strings in the same file.
        new SharedPrefUtil(RuntimeEnvironment.getApplication(), "loginUserSharedPref")
                .putInt(WXPayEntryActivity.WEBCHAT_PAY_PAGE_KEY, page)
                .putString("com.uh.rdsp.PayResultActivityOrderNum", "P2026121501001")
                .putString("com.uh.rdsp.PayResultActivityHospital", "太原市第一人民医院")
                .putString("com.uh.rdsp.PayResultActivityitem", "西药费")
                .commit();
    }

    @Test
    public void cancelledBookingPayShowsTheFailurePage() {
        payingPage(WXPayEntryActivity.WEBCHAT_PAY_PAGE_BOOKING);
        Intent intent = fromWeChat(PayResp.ErrCode.ERR_USER_CANCEL, "");
        // With flags 0, resolveActivity finds the manifest entry the intent names; its
        // targetActivity shows that the alias points at WXPayEntryActivity.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
        assertEquals(WXPayEntryActivity.class.getName(), info.targetActivity);

        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        // Runs whatever the activity posted to the main looper during setup, so the title and
        // button are read in their final state.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付失败", ((TextView) entry.findViewById(R.id.base_title)).getText().toString());
        TextView retry = entry.findViewById(R.id.result_btn);
        assertEquals("重新支付", retry.getText().toString());
        // The collected text is also the assertion message, so a failure prints everything that
        // was on screen.
        String shown = texts(entry.getWindow().getDecorView());
        assertTrue(shown, !shown.contains("支付成功"));
        // Tapping the retry button must call finish() on the callback screen; isFinishing shows
        // that it did.
        retry.performClick();
        assertTrue(entry.isFinishing());
    }

    @Test
    public void failedDepositPaySaysWhyAndCloses() {
        payingPage(WXPayEntryActivity.WEBCHAT_PAY_PAGE_DEPOSIT);
        // ERR_COMM carries a non-empty errStr, and the test expects that exact text as the latest
        // toast.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(PayResp.ErrCode.ERR_COMM, "签名错误")).setup().get();
        assertEquals("签名错误", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }
}
