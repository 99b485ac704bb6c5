/*
 * Drives the hospital-stay screens end to end against the shared test backend, each test starting
 * from a logged-in account. bindStay walks the binding screen from its router entry through the
 * hospital choice, the admission number and the SMS code to the success dialog. It then builds the
 * services screen that the dialog starts, waits until the stay's bed shows, and hands that screen
 * to the tests that need a bound stay. At every hop the next activity is built from the intent the
 * previous one recorded as started, and backend answers are awaited with waitUntil. The last test
 * cuts the network before the services screen loads and checks that its deposit and settlement
 * entries start nothing.
 */
package com.uh.rdsp.ui.hosptailservice;

import static com.uh.rdsp.testutil.AppTest.tapRow;
import static com.uh.rdsp.testutil.AppTest.texts;
import static com.uh.rdsp.testutil.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.testutil.AppTest;
import com.uh.rdsp.ui.pay.PayBillingActivity;
import com.uh.rdsp.view.MyPagerGalleryView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;
import cn.campusapp.router.Router;

/**
 * Bind the seeded stay (住院号 ZY2026001 at 太原市第一人民医院) to the logged-in account,
 * the inpatient services it opens, the deposit (its order stays unpaid) and the reports.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class HospitalStayFlowTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    /**
     * Runs the tasks queued on the paused main looper so that posted work takes effect before the
     * next step.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home's route to the binding screen, then hospital, admission number, SMS code; gives the services screen. */
    private static HospitalServiceActivity bindStay() {
        AppTest.login();
        // Router.open returns whether the route matched. The started intent is recorded on the
        // application's shadow, not on any activity's, so it is read from there.
        assertTrue(Router.open("activity://health.sx/hospital/binding"));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BindingActivity binding = Robolectric.buildActivity(BindingActivity.class, open).setup().get();
        // the notices banner, once loaded, rotates on a real-time timer; under the paused test clock
        // its fling never ends, so it is stopped
        MyPagerGalleryView banner = binding.findViewById(R.id.activity_home_ad_gallery);
        // mTimer is read by reflection; a non-null value shows the banner has loaded and started
        // rotating, so stopTimer has a timer to stop.
        assertTrue(waitUntil(() -> ReflectionHelpers.getField(banner, "mTimer") != null));
        banner.stopTimer();

        // Sending the code before any hospital is chosen must only raise the choose-hospital
        // toast.
        binding.findViewById(R.id.btn_send).performClick();
        assertEquals("请选择医院", ShadowToast.getTextOfLatestToast());
        // Drains what that click queued before the hospital is picked.
        idle();

        binding.findViewById(R.id.edt_hospital).performClick();
        Intent pick = shadowOf(binding).getNextStartedActivity();
        Activity hospitals = Robolectric.buildActivity(BindHospitalListActivity.class, pick).setup().get();
        RecyclerView rows = hospitals.findViewById(R.id.recyclerview);
        assertTrue(waitUntil(() -> texts(rows).contains("太原市第一人民医院")));
        tapRow(rows, 0);
        assertTrue(hospitals.isFinishing());
        // The picker finishes with a result, and passing its result code and intent back through
        // receiveResult is what fills the hospital field, as onActivityResult would on a device.
        shadowOf(binding).receiveResult(pick, shadowOf(hospitals).getResultCode(), shadowOf(hospitals).getResultIntent());
        assertEquals("太原市第一人民医院", ((TextView) binding.findViewById(R.id.edt_hospital)).getText().toString());

        ((EditText) binding.findViewById(R.id.hospital_id)).setText("ZY2026001");
        binding.findViewById(R.id.btn_send).performClick();
        // The backend keeps the code it sent for the account's phone number, so the test can type
        // the real code once the screen enables the login button.
        assertTrue(waitUntil(() -> Backend.smsCode("13800138000") != null));
        assertTrue(waitUntil(() -> binding.findViewById(R.id.login_btn).isEnabled()));
        ((EditText) binding.findViewById(R.id.securitycode)).setText(Backend.smsCode("13800138000"));
        binding.findViewById(R.id.login_btn).performClick();
        // Success shows in a dialog, not a toast. The latest dialog is checked on every poll
        // because it may not exist yet, or may be another dialog without the message view.
        assertTrue(waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView msg = d == null ? null : d.findViewById(R.id.txt_msg);
            return msg != null && msg.getText().toString().startsWith("绑定住院服务成功");
        }));
        // The dialog's positive button is what starts the services screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        Intent services = shadowOf(binding).getNextStartedActivity();
        assertEquals(HospitalServiceActivity.class.getName(), services.getComponent().getClassName());
        HospitalServiceActivity service = Robolectric.buildActivity(HospitalServiceActivity.class, services).setup().get();
        // The bed label comes from the stay loaded from the backend, so its appearance marks the
        // screen as filled.
        assertTrue(waitUntil(() -> "12号床".equals(((TextView) service.findViewById(R.id.chuangid)).getText().toString())));
        return service;
    }

    @Test
    public void bindingOpensTheStayAndItsDailyFees() {
        HospitalServiceActivity service = bindStay();
        String shown = texts(service.getWindow().getDecorView());
        assertTrue(shown, shown.contains("张伟") && shown.contains("ZY2026001") && shown.contains("心血管内科"));

        // The click handler is called directly with a null view. The fee list starts only after a
        // backend answer, hence the wait on peek, which leaves the intent queued for the next
        // line.
        service.ListingFeesClick(null);
        assertTrue(waitUntil(() -> shadowOf(service).peekNextStartedActivity() != null));
        Intent fees = shadowOf(service).getNextStartedActivity();
        assertEquals(ListingFeesActivity.class.getName(), fees.getComponent().getClassName());
        Activity feeList = Robolectric.buildActivity(ListingFeesActivity.class, fees).setup().get();
        assertTrue(waitUntil(() -> texts(feeList.getWindow().getDecorView()).contains("心脏彩超")));
        // The list also shows the seeded fee day.
        assertTrue(texts(feeList.getWindow().getDecorView()).contains("2026-12-11"));

        service.AdmissionClick(null);
        Intent admission = shadowOf(service).getNextStartedActivity();
        assertEquals(AdmissionActivity.class.getName(), admission.getComponent().getClassName());
        // The admission page learns the bound hospital, 101, through the hospitaluid extra.
        assertEquals("101", admission.getStringExtra("hospitaluid"));

        // 健康宣教, 手术提醒 and 检查预约 each list their own notes of the stay
        String[] notes = {"冠心病患者的饮食与活动", "冠脉造影术前须知", "心脏彩超检查预约"};
        // Each runnable pairs by index with a note, and all three start HealthPromotionActivity.
        // The inner loop checks that each screen shows its own note and neither of the other two,
        // so a mixed-up intent would be caught.
        Runnable[] entries = {() -> service.HealthPromotionClick(null), () -> service.OperationRemindClick(null),
                () -> service.checkBookClick(null)};
        for (int i = 0; i < notes.length; i++) {
            // Copied to a local so the waitUntil lambda can capture an effectively final value.
            String note = notes[i];
            entries[i].run();
            Activity edu = Robolectric.buildActivity(HealthPromotionActivity.class, shadowOf(service).getNextStartedActivity()).setup().get();
            assertTrue(note, waitUntil(() -> texts(edu.getWindow().getDecorView()).contains(note)));
            for (String other : notes) {
                assertTrue(other, other.equals(note) || !texts(edu.getWindow().getDecorView()).contains(other));
            }
        }

        // 科室介绍 lists the stay's department; its row opens that department's introduction page
        service.IntroduceDepClick(null);
        Activity deps = Robolectric.buildActivity(IntroduceDepActivity.class, shadowOf(service).getNextStartedActivity()).setup().get();
        RecyclerView depRows = deps.findViewById(R.id.recyclerview);
        assertTrue(waitUntil(() -> texts(depRows).contains("心血管内科简介")));
        tapRow(depRows, 0);
        Activity depPage = Robolectric.buildActivity(IntroduceDepItemActivity.class, shadowOf(deps).getNextStartedActivity()).setup().get();
        assertTrue(texts(depPage.getWindow().getDecorView()).contains("心血管内科简介"));
        // The page's WebView sits inside a wrapper view in its mWebView field, which is read by
        // reflection to check the loaded address.
        WebView depWeb = ReflectionHelpers.getField(depPage.findViewById(R.id.webview), "mWebView");
        assertEquals("https://m.hospital-booking.example/m/deptintro?id=201&system=1", shadowOf(depWeb).getLastLoadedUrl());
    }

    @Test
    public void depositOrderIsMadeAndStaysUnpaid() {
        HospitalServiceActivity service = bindStay();
        service.findViewById(R.id.ll_deposit).performClick();
        // The deposit screen starts only after a backend step, so its intent is awaited.
        assertTrue(waitUntil(() -> shadowOf(service).peekNextStartedActivity() != null));
        Intent depositIntent = shadowOf(service).getNextStartedActivity();
        HosDepositActivity deposit = Robolectric.buildActivity(HosDepositActivity.class, depositIntent).setup().get();
        // The seeded deposit figure appearing marks the screen as loaded.
        assertTrue(waitUntil(() -> texts(deposit.getWindow().getDecorView()).contains("2000元")));

        // the stay's number and name come filled in
        EditText number = deposit.findViewById(R.id.et_hosization_num);
        assertEquals("ZY2026001", number.getText().toString());
        // An empty admission number is rejected with an immediate toast, read without waiting.
        number.setText("");
        deposit.findViewById(R.id.btn_pay).performClick();
        assertEquals("请输入住院号", ShadowToast.getTextOfLatestToast());
        number.setText("ZY2026001");
        ((EditText) deposit.findViewById(R.id.et_name)).setText("李四");
        deposit.findViewById(R.id.btn_pay).performClick();
        // A name that does not match the stay is rejected only after a backend reply, so this
        // toast is awaited.
        assertTrue(waitUntil(() -> "住院号与姓名不一致".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) deposit.findViewById(R.id.et_name)).setText("张伟");
        deposit.findViewById(R.id.btn_pay).performClick();
        assertTrue(waitUntil(() -> shadowOf(deposit).peekNextStartedActivity() != null));

        Intent payIntent = shadowOf(deposit).getNextStartedActivity();
        HosDepositPayActivity pay = Robolectric.buildActivity(HosDepositPayActivity.class, payIntent).setup().get();
        assertTrue(waitUntil(() -> texts(pay.getWindow().getDecorView()).contains("微信支付")));
        String shown = texts(pay.getWindow().getDecorView());
        // The pay screen must show the patient's name, the amount 500 and the admission number.
        assertTrue(shown, shown.contains("张伟") && shown.contains("500") && shown.contains("ZY2026001"));
        pay.findViewById(R.id.confirm_pay_btn).performClick();
        // the deposit order goes to WeChat, whose app is not here: it stays unpaid
        assertTrue(waitUntil(() -> "当前微信版本不支持支付，请升级微信".equals(ShadowToast.getTextOfLatestToast())));

        // the records list it among the unpaid orders
        service.findViewById(R.id.tv_payhistory).performClick();
        Intent recordsIntent = shadowOf(service).getNextStartedActivity();
        PayBillingActivity records = Robolectric.buildActivity(PayBillingActivity.class, recordsIntent).setup().get();
        ListView list = records.findViewById(R.id.pay_billing_listview);
        assertTrue(waitUntil(() -> texts(list).contains("住院押金")));
        // Besides being listed, the deposit order must carry the unpaid status.
        assertTrue(texts(list).contains("待支付"));
    }

    @Test
    public void reportsOfTheStayOpenTheirDetail() {
        AppTest.login();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InspectionReportActivity.class)
                .putExtra("hospitaluid", "101").putExtra("adnumber", "ZY2026001");
        // The report list opens straight from an intent carrying the hospital and admission
        // number, without any binding first.
        InspectionReportActivity reports = Robolectric.buildActivity(InspectionReportActivity.class, open).setup().get();
        RecyclerView rows = reports.findViewById(R.id.recyclerview);
        assertTrue(waitUntil(() -> texts(rows).contains("心脏彩超")));
        assertTrue(texts(rows).contains("血常规"));
        tapRow(rows, 0);
        Intent item = shadowOf(reports).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(InspectionReportItemActivity.class, item).setup().get();
        WebView web = ReflectionHelpers.getField(detail.findViewById(R.id.webview), "mWebView");
        // The detail page's address carries the report id of the first row.
        assertEquals("https://m.clinic.example/m/inspintro?id=551&system=1", shadowOf(web).getLastLoadedUrl());

        // another admission number has none
        InspectionReportActivity none = Robolectric.buildActivity(InspectionReportActivity.class,
                new Intent(open).putExtra("adnumber", "ZY0000000")).setup().get();
        // With no reports, the list shows the app's no_checkmessage string.
        assertTrue(waitUntil(() -> texts(none.findViewById(R.id.recyclerview)).contains(none.getString(R.string.no_checkmessage))));
    }

    @Test
    public void depositTappedOfflineBeforeTheStayLoadsOpensNothing() {
        AppTest.login();
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see itself as offline.
        shadowOf(net).setActiveNetworkInfo(null);
        // offline the services screen skips loading the stay; its deposit and settlement entries stay inert
        HospitalServiceActivity service = Robolectric.buildActivity(HospitalServiceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HospitalServiceActivity.class)).setup().get();
        // Idles so that anything the offline start posted has run before the taps.
        idle();
        service.findViewById(R.id.ll_deposit).performClick();
        service.findViewById(R.id.ll_settlement).performClick();
        idle();
        // getNextStartedActivity returns null only when neither tap queued an activity start.
        assertNull(shadowOf(service).getNextStartedActivity());
    }
}
