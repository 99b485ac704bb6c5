/*
 * Walks the outpatient payment screens under Robolectric, with a fixed screen size set by @Config.
 * A scanned code reaches PayCheckDetailActivity through the intent scanned() builds, and each
 * later screen is built from the intent that the previous one recorded. The tests cover an unpaid
 * bill through the confirm screen, its notice page, the agreement check and the refused payment,
 * as well as the back and volume keys on the pay screen. They also cover a visit number that leads
 * to a bill list, an unknown code, and the bill list together with the records' status filter.
 * Every test logs in first.
 */
package com.uh.rdsp.ui.pay;

import static com.uh.rdsp.testutil.AppTest.tapRow;
import static com.uh.rdsp.testutil.AppTest.texts;
import static com.uh.rdsp.testutil.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.testutil.AppTest;
import com.uh.rdsp.zxing.example.activity.CaptureActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;

/**
 * Outpatient bills (seeded at 太原市第一人民医院 for the seeded user: two unpaid, one
 * paid, one refunded), the pay order a scan opens, the pay screen, and the payment records. No
 * payment app here: the order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class OutpatientPayFlowTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    /** The intent CaptureActivity sends for a scanned bill. */
    private static Intent scanned(String text) {
        // The "result" extra carries the scanned text; in the tests below a bill number, a visit
        // number and an unknown code each lead the detail screen down a different path.
        return new Intent(RuntimeEnvironment.getApplication(), PayCheckDetailActivity.class).putExtra("result", text);
    }

    @Test
    public void scannedBillShowsUnpaidAndPayingFailsWithoutPayApp() {
        AppTest.login();
        PayCheckDetailActivity detail = Robolectric.buildActivity(PayCheckDetailActivity.class, scanned("MZ2026121501001")).setup().get();
        TextView state = detail.findViewById(R.id.content_state);
        // The state text fills once the bill is fetched, so the unpaid label is polled for before
        // the rest of the screen is read.
        assertTrue(waitUntil(() -> state.getText().toString().contains("待支付")));
        String shown = texts(detail.getWindow().getDecorView());
        // The whole screen text is the failure message, so a wrong screen shows what it did
        // display.
        assertTrue(shown, shown.contains("太原市第一人民医院") && shown.contains("西药费") && shown.contains("37"));
        assertTrue(shown, shown.contains("阿司匹林肠溶片"));
        TextView payNow = detail.findViewById(R.id.paynow);
        assertEquals(View.VISIBLE, payNow.getVisibility());
        assertEquals("立即支付", payNow.getText().toString());

        payNow.performClick();
        Intent confirm = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConfirmPayActivity.class.getName(), confirm.getComponent().getClassName());
        ConfirmPayActivity pay = Robolectric.buildActivity(ConfirmPayActivity.class, confirm).setup().get();
        String payShown = texts(pay.getWindow().getDecorView());
        assertTrue(payShown, payShown.contains("西药费") && payShown.contains("微信支付"));

        // 支付须知 of the bill's hospital
        pay.findViewById(R.id.pay_info_pay_must_know).performClick();
        Intent notice = shadowOf(pay).getNextStartedActivity();
        assertEquals(PayNoticeActivity.class.getName(), notice.getComponent().getClassName());
        Activity notes = Robolectric.buildActivity(PayNoticeActivity.class, notice).setup().get();
        // The notice container is not itself a WebView; its WebView is read by reflection from the
        // field mWebView, and its last loaded URL must end with the bill hospital's uid.
        WebView web = ReflectionHelpers.getField(notes.findViewById(R.id.payNoticeWebview), "mWebView");
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("hospitaluid=101"));

        // the agreement comes first
        ((CheckBox) pay.findViewById(R.id.checkbox_online_pay_agreement)).setChecked(false);
        pay.findViewById(R.id.confirm_pay_btn).performClick();
        assertEquals("请先阅读并同意《在线支付协议》", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // the button takes clicks again
        ((CheckBox) pay.findViewById(R.id.checkbox_online_pay_agreement)).setChecked(true);
        pay.findViewById(R.id.confirm_pay_btn).performClick();
        // the order's pay parameters go to WeChat, whose app is not here: the order stays unpaid
        assertTrue(waitUntil(() -> "当前微信版本不支持支付，请升级微信".equals(ShadowToast.getTextOfLatestToast())));
        // No result page is started and the pay screen stays open after the refused payment.
        assertNull("no result page", shadowOf(pay).getNextStartedActivity());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void payScreenStaysOpenOnAVolumeKeyAndClosesOnBack() {
        AppTest.login();
        PayCheckDetailActivity detail = Robolectric.buildActivity(PayCheckDetailActivity.class, scanned("MZ2026121501001")).setup().get();
        TextView payNow = detail.findViewById(R.id.paynow);
        assertTrue(waitUntil(() -> payNow.getVisibility() == View.VISIBLE));
        payNow.performClick();
        ConfirmPayActivity pay = Robolectric.buildActivity(ConfirmPayActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // A volume key sent through dispatchKeyEvent leaves the screen open, while back sent the
        // same way finishes it.
        pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(pay.isFinishing());
        pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void visitNumberListsItsBillsAndUnknownCodeSaysSo() {
        AppTest.login();
        // a visit number with two bills: the list of them
        PayCheckDetailActivity detail = Robolectric.buildActivity(PayCheckDetailActivity.class, scanned("MZ20261215001")).setup().get();
        // For a visit number the detail screen finishes itself and starts the bill list, so the
        // test waits for finishing and then reads the recorded intent.
        assertTrue(waitUntil(detail::isFinishing));
        Intent listIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(PayCheckDetailListActivity.class.getName(), listIntent.getComponent().getClassName());
        PayCheckDetailListActivity list = Robolectric.buildActivity(PayCheckDetailListActivity.class, listIntent).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        assertTrue(waitUntil(() -> texts(rows).contains("检查费")));
        assertTrue(texts(rows).contains("西药费") && texts(rows).contains("待支付"));

        // Row 0 of the recycler view is tapped through AppTest.tapRow, and the bill detail it
        // opens must still show the bill as unpaid.
        tapRow(rows, 0);
        Intent billIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(BillDetailActivity.class.getName(), billIntent.getComponent().getClassName());
        BillDetailActivity bill = Robolectric.buildActivity(BillDetailActivity.class, billIntent).setup().get();
        assertTrue(waitUntil(() -> texts(bill.getWindow().getDecorView()).contains("西药费")));
        assertTrue(texts(bill.getWindow().getDecorView()).contains("待支付"));

        // a code that is no bill
        PayCheckDetailActivity unknown = Robolectric.buildActivity(PayCheckDetailActivity.class, scanned("XX0000")).setup().get();
        TextView empty = unknown.findViewById(R.id.base_empty_view_id);
        // The unknown code ends with the screen's empty view showing the not-found text.
        assertTrue(waitUntil(() -> "未找到该缴费单".equals(empty.getText().toString())));
    }

    @Test
    public void billListAndRecordsShowTheUnpaidBills() {
        AppTest.login();
        OutPatientPayBillingActivity bills = Robolectric.buildActivity(OutPatientPayBillingActivity.class).setup().get();
        RecyclerView rows = bills.findViewById(R.id.recyclerview);
        assertTrue(waitUntil(() -> texts(rows).contains("检查费")));
        assertTrue(texts(rows).contains("西药费") && texts(rows).contains("¥180"));
        String head = texts(bills.getWindow().getDecorView());
        assertTrue(head, head.contains("太原市第一人民医院") && head.contains("张伟"));

        // the scanner's "历史缴费单" opens the records
        Intent scan = new Intent(bills, CaptureActivity.class).putExtra("fromTag", "OutPatientPayBillingActivity");
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        capture.findViewById(R.id.tv_history).performClick();
        Intent recordsIntent = shadowOf(capture).getNextStartedActivity();
        assertEquals(PayBillingActivity.class.getName(), recordsIntent.getComponent().getClassName());
        PayBillingActivity records = Robolectric.buildActivity(PayBillingActivity.class, recordsIntent).setup().get();
        ListView list = records.findViewById(R.id.pay_billing_listview);
        // newest first: the bills and orders made later by other flows
        assertTrue(waitUntil(() -> texts(list).contains("待支付")));

        // filter: 已支付 holds the bill paid at the hospital, none of the unpaid ones
        records.myBillingClick(records.findViewById(R.id.base_title));
        assertTrue(waitUntil(() -> ReflectionHelpers.getField(records, "statusPopWindow") != null));
        PopupWindow pop = ReflectionHelpers.getField(records, "statusPopWindow");
        ListView states = pop.getContentView().findViewById(R.id.orderstatelistview);
        int paid = -1;
        // Scans the status rows for the one whose getValue is the paid label; the last match wins,
        // and paid > 0 requires a match past index 0, which also rules out -1 when none is found.
        for (int i = 0; i < states.getAdapter().getCount(); i++) {
            if ("已支付".equals(ReflectionHelpers.callInstanceMethod(states.getAdapter().getItem(i), "getValue"))) {
                paid = i;
            }
        }
        assertTrue(paid > 0);
        // Clicking that position filters the records, and the wait then requires the paid charge
        // with no unpaid entry.
        states.performItemClick(null, paid, paid);
        assertTrue(waitUntil(() -> texts(list).contains("化验费") && !texts(list).contains("待支付")));
        // The refunded charge must not show under the paid filter either.
        assertTrue(texts(list), texts(list).contains("已支付") && !texts(list).contains("治疗费"));
    }
}
