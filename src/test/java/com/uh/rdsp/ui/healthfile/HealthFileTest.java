/*
 * Drives the health file screens end to end under Robolectric against a backend started once for
 * the class. Each test logs in, opens a screen by route or intent, waits for server data to fill
 * the views, then taps menu rows and checks the intent the activity fires. Each next screen is
 * built with Robolectric.buildActivity from the caught intent, so it runs with exactly the extras
 * the previous screen sent. Activities built this way are not linked, so a child screen's result
 * is handed back by hand with receiveResult, and web pages are checked by decrypting the params of
 * the WebView's last loaded URL.
 */
package com.uh.rdsp.ui.healthfile;

import static com.uh.rdsp.testutil.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.bean.jkty.FamilyMember;
import com.uh.rdsp.mycenter.MyInspectionResportActivity;
import com.uh.rdsp.mycenter.MyPrescriptionActivity;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.FamilyClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.testutil.AppTest;
import com.uh.rdsp.ui.home.LocationSwitchActivity;
import com.uh.rdsp.ui.jkty.ChangFamilyMemberListActivity;
import com.uh.rdsp.util.DecipherEncryptUtil;
import com.uh.rdsp.util.SharedPrefUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import cn.campusapp.router.Router;

/** Health file by route, its authentication, reports and prescriptions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class HealthFileTest {

    /**
     * Runs once before any test in the class; every test here needs the backend answering the
     * app's requests.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    /** Logs in, stores the area's sign service as Home does, opens route health/main/1 (Home, Me). */
    private static HealthFileMainActivity openHealthFile(boolean signServiceOpen) {
        // Logging in first matters: the health file request and the route both act for the
        // logged-in user.
        AppTest.login();
        Application app = RuntimeEnvironment.getApplication();
        // Written to the same preference file and key that Home writes, and committed
        // synchronously so the activity reads the value during setup; false drives the path that
        // asks the user to switch area.
        new SharedPrefUtil(app, "loginUserSharedPref").putBoolean("IS_OPEN_SIGN_SERVER", signServiceOpen).commit();
        // The router starts the activity from the application, so the intent is read from the
        // application's shadow rather than from an activity.
        Router.open("activity://health.sx/health/main/1");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HealthFileMainActivity.class.getName(), next.getComponent().getClassName());
        // setup() runs create, start and resume, so the file request is already under way when the
        // caller starts waiting.
        return Robolectric.buildActivity(HealthFileMainActivity.class, next).setup().get();
    }

    /**
     * Works for EditText fields too, since EditText is a TextView; an id naming any other view
     * type throws ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** ButterKnife lets the next click through only once the main looper has run. */
    private static void submit(Activity a) {
        a.findViewById(R.id.btn_ok).performClick();
        // Without this idle, a second submit in the same test would be dropped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(RecyclerView menu, int position) {
        // Scrolling first makes the row at the position get a laid-out view; the idle runs the
        // layout pass the scroll posted, so tapRow finds a child to tap.
        menu.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        AppTest.tapRow(menu, position);
    }

    private static String loadedUrl(Activity a) {
        // Returns null when the page has loaded no URL.
        return shadowOf((WebView) a.findViewById(R.id.common_web_view)).getLastLoadedUrl();
    }

    /** The web page's params: the app's comma-joined list, encrypted. */
    private static String params(String url) throws Exception {
        // The marker "?params=" is 8 characters, so the substring starts at the value: a URL
        // ending "?params=XYZ" yields "XYZ". The URL must contain the marker; otherwise indexOf
        // gives -1 and the substring starts at index 7.
        return DecipherEncryptUtil.decrypt(url.substring(url.indexOf("?params=") + 8));
    }

    @Test
    public void signedUserSeesHisFileAndOpensReportsAndPrescriptions() throws Exception {
        HealthFileMainActivity a = openHealthFile(true);
        // The community name appearing is the sign that the file response has arrived and filled
        // the header.
        assertTrue(waitUntil(() -> text(a, R.id.activity_health_file_main_shequ).contains("坞城社区卫生服务中心")));
        assertEquals("张伟", text(a, R.id.activity_health_file_main_name));
        assertEquals("已签约", text(a, R.id.activity_health_file_main_state));
        assertTrue(text(a, R.id.activity_health_file_main_age).contains("岁"));
        // The adapter count of 9 is reached only after the server's menu is added to the local
        // entries.
        RecyclerView menu = a.findViewById(R.id.recyclerview);
        // eight local entries, then the server's menu
        assertTrue(waitUntil(() -> menu.getAdapter().getItemCount() == 9));

        // Row 6 opens the inspection reports with the file id from the server and the id the URL's
        // params end with.
        tap(menu, 6); // 检验报告
        Intent report = shadowOf(a).getNextStartedActivity();
        assertEquals(MyInspectionResportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("701", report.getStringExtra("jkdaid"));
        assertEquals("1", report.getStringExtra("id"));
        Activity web = Robolectric.buildActivity(MyInspectionResportActivity.class, report).setup().get();
        String url = loadedUrl(web);
        assertTrue(url, url.startsWith("https://m.health-records.example/jjty/repPhInfo?params="));
        // The decrypted params are comma-joined; the last two fields are the id extra and the file
        // id, e.g. "...,1,701".
        assertTrue(params(url).endsWith(",1,701"));

        tap(menu, 5); // 处方记录
        Intent prescription = shadowOf(a).getNextStartedActivity();
        assertEquals(MyPrescriptionActivity.class.getName(), prescription.getComponent().getClassName());
        // The prescription screen receives the same file id as the report screen.
        assertEquals("701", prescription.getStringExtra("jkdaid"));

        // 体检报告 and the server's 健康评估: the member's own file
        tap(menu, 7);
        // Row 7 is a local entry and row 8 the server's entry; both open HealthFileItemActivity.
        Intent checkup = shadowOf(a).getNextStartedActivity();
        assertEquals(HealthFileItemActivity.class.getName(), checkup.getComponent().getClassName());
        url = loadedUrl(Robolectric.buildActivity(HealthFileItemActivity.class, checkup).setup().get());
        assertTrue(url, url.startsWith("https://m.health-records.example/jjty/phyPhInfo?params="));
        assertTrue(params(url), params(url).endsWith(",1,701"));
        tap(menu, 8);
        Intent assess = shadowOf(a).getNextStartedActivity();
        // The server entry passes its own title through the healthFileTitle extra.
        assertEquals("健康评估", assess.getStringExtra("healthFileTitle"));
        url = loadedUrl(Robolectric.buildActivity(HealthFileItemActivity.class, assess).setup().get());
        // Ending in the same ",1,701" shows the server entry also opens the current member's own
        // file.
        assertTrue(params(url), params(url).endsWith(",1,701"));
    }

    @Test
    public void doctorsAccessRequestsAreAnswered() {
        HealthFileMainActivity a = openHealthFile(true);
        RecyclerView menu = a.findViewById(R.id.recyclerview);
        // Waiting for the file first makes the tap act at once instead of waiting on the file.
        assertTrue(waitUntil(() -> text(a, R.id.activity_health_file_main_shequ).length() > 0));
        // Row 0 opens the request list for the file id shown on the main screen.
        tap(menu, 0); // 健康档案调阅授权
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(ApplyManageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("701", intent.getStringExtra("jkdaid"));
        ApplyManageActivity requests = Robolectric.buildActivity(ApplyManageActivity.class, intent).setup().get();
        RecyclerView rows = requests.findViewById(R.id.recyclerview);
        // The request rows come from the server, so the test waits for a requester's name before
        // reading them.
        assertTrue(waitUntil(() -> AppTest.texts(rows).contains("李芳")));
        assertTrue(AppTest.texts(rows).contains("申请查看您的家庭成员 张伟"));

        // The order of the two requests is not fixed; the row holding the first requester is
        // taken, assuming it is one of the first two children.
        int at = AppTest.texts(rows.getChildAt(0)).contains("李芳") ? 0 : 1;
        // tapChild taps the confirm view inside the row, not the row itself.
        AppTest.tapChild(rows, rows.getChildAt(at).findViewById(R.id.tv_confrim));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否同意该申请", ((TextView) confirm.findViewById(R.id.txt_msg)).getText().toString());
        // The positive button agrees; the answered request then leaves the list while the other
        // request stays.
        confirm.findViewById(R.id.btn_pos).performClick();
        assertTrue(waitUntil(() -> !AppTest.texts(rows).contains("李芳")));
        assertTrue(AppTest.texts(rows).contains("赵伟"));
    }

    @Test
    public void switchingToAnotherSignedMemberShowsHisFile() {
        // a family member of the account, signed with the community's team (his file is made then)
        JsonObject patient = new JsonObject();
        // mainid "1" links the new family member to the logged-in account.
        patient.addProperty("mainid", "1");
        patient.addProperty("username", "李梅");
        patient.addProperty("idcard", "140105196005051241");
        patient.addProperty("usersex", "2");
        patient.addProperty("phone", "13700137000");
        patient.addProperty("userelation", "母亲");
        // blockingFirst waits for the single response; its result is the new member's id, used to
        // sign her with the doctor.
        String memberId = AgentClient.createService(InterfaceService.class).insertCommonPeople(patient.toString()).blockingFirst().getResult();
        JsonObject sign = new JsonObject();
        sign.addProperty("userid", memberId);
        sign.addProperty("doctoruid", "306");
        // The test goes on only if the signing call returns code 1.
        assertEquals(1, FamilyClient.createService(InterfaceService.class).insertFamilyChssInfo(sign.toString()).blockingFirst().getCode());

        HealthFileMainActivity a = openHealthFile(true);
        assertTrue(waitUntil(() -> text(a, R.id.activity_health_file_main_shequ).length() > 0));
        // The switch button starts the member list for a result.
        a.findViewById(R.id.activity_health_file_main_switch).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(ChangFamilyMemberListActivity.class.getName(), intent.getComponent().getClassName());
        ChangFamilyMemberListActivity pick = Robolectric.buildActivity(ChangFamilyMemberListActivity.class, intent).setup().get();
        RecyclerView members = pick.findViewById(R.id.recyclerview);
        assertTrue(waitUntil(() -> AppTest.texts(members).contains("李梅")));
        // The member's position is unknown, so visible rows are scanned by text and the matching
        // one tapped by its adapter position.
        for (int i = 0; i < members.getChildCount(); i++) {
            if (AppTest.texts(members.getChildAt(i)).contains("李梅")) {
                AppTest.tapRow(members, members.getChildAdapterPosition(members.getChildAt(i)));
                break;
            }
        }
        // Choosing a member finishes the list with a result intent carrying the choice.
        assertTrue(pick.isFinishing());
        // The original intent is passed as the request so the main screen matches the result to
        // its switch request.
        shadowOf(a).receiveResult(intent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        assertTrue(waitUntil(() -> "李梅".equals(text(a, R.id.activity_health_file_main_name))));
        // The age line also carries the member's sex.
        assertTrue(text(a, R.id.activity_health_file_main_age).contains("女"));

        // her identity is not verified yet: a record first asks for the authentication
        RecyclerView menu = a.findViewById(R.id.recyclerview);
        // For a member whose identity is not verified, row 6 starts the authentication form
        // instead of the report.
        tap(menu, 6);
        Intent auth = shadowOf(a).getNextStartedActivity();
        assertEquals(HealthFileAuthenticationActivity.class.getName(), auth.getComponent().getClassName());
        HealthFileAuthenticationActivity form = Robolectric.buildActivity(HealthFileAuthenticationActivity.class, auth).setup().get();
        // The form is prefilled with the chosen member's name and id number.
        assertEquals("李梅", text(form, R.id.activity_health_file_authentication_name_edit));
        assertEquals("140105196005051241", text(form, R.id.activity_health_file_authentication_idcard_edit));
        submit(form);
        assertTrue(waitUntil(form::isFinishing));
        // The form's own result code and intent are handed back, so the main screen learns the
        // verified file id.
        shadowOf(a).receiveResult(auth, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // verified: the same record now opens
        assertTrue(waitUntil(() -> {
            // Each poll taps again, since the verified state may arrive after the result is
            // handled; polling stops once a tap starts the report screen.
            tap(menu, 6);
            Intent next = shadowOf(a).getNextStartedActivity();
            return next != null && MyInspectionResportActivity.class.getName().equals(next.getComponent().getClassName());
        }));
    }

    @Test
    public void areaWithoutSignServiceSendsTheUserToSwitchArea() {
        // With the sign service flag off, opening a record is refused.
        HealthFileMainActivity a = openHealthFile(false);
        RecyclerView menu = a.findViewById(R.id.recyclerview);
        assertTrue(waitUntil(() -> menu.getAdapter().getItemCount() == 9));
        // Instead of starting a screen, the tap shows a dialog offering to choose another area.
        tap(menu, 6);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView confirm = dialog.findViewById(R.id.btn_dialog_confrim);
        assertEquals("选择地区", confirm.getText().toString());
        // Confirming starts the area switch and finishes the health file screen.
        confirm.performClick();
        assertEquals(LocationSwitchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void prescriptionRouteLoadsTheUsersPage() throws Exception {
        AppTest.login();
        Application app = RuntimeEnvironment.getApplication();
        // This route carries no file id, unlike health/main/1.
        Router.open("activity://health.sx/health/prescription");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MyPrescriptionActivity.class.getName(), next.getComponent().getClassName());
        Activity web = Robolectric.buildActivity(MyPrescriptionActivity.class, next).setup().get();
        String url = loadedUrl(web);
        assertTrue(url, url.startsWith("https://m.health-booking.example/appchecks/toreportindex?params="));
        // With no file id the last params field is the text "null", after the user id.
        assertTrue(params(url).endsWith(",1,null"));
    }

    @Test
    public void authenticationChecksTheFormAndReturnsTheVerifiedMember() {
        AppTest.login();
        // The empty id number makes the first submit fail on the empty-id check.
        FamilyMember member = new FamilyMember();
        member.setUserid("1");
        member.setUsername("张伟");
        member.setIdcard("");
        member.setPhone("13800138000");
        // callIntent packs the member into the intent the form reads its prefill from.
        Intent intent = HealthFileAuthenticationActivity.callIntent(RuntimeEnvironment.getApplication(), member);
        HealthFileAuthenticationActivity a = Robolectric.buildActivity(HealthFileAuthenticationActivity.class, intent).setup().get();
        assertEquals("张伟", text(a, R.id.activity_health_file_authentication_name_edit));
        EditText idcard = a.findViewById(R.id.activity_health_file_authentication_idcard_edit);
        EditText phone = a.findViewById(R.id.activity_health_file_authentication_phone_edit);

        submit(a);
        // These three checks are local, so their toasts are read at once without waiting.
        assertEquals(a.getString(R.string.idisnull), ShadowToast.getTextOfLatestToast());
        // Differs from the accepted number only in its last digit, and is rejected as a wrong id.
        idcard.setText("140105198801011235");
        submit(a);
        assertEquals(a.getString(R.string.idiswrong), ShadowToast.getTextOfLatestToast());
        idcard.setText("140105198801011231");
        // A seven-digit phone number is rejected.
        phone.setText("1380013");
        submit(a);
        assertEquals(a.getString(R.string.phoneiswrong), ShadowToast.getTextOfLatestToast());

        phone.setText("13800138000");
        EditText name = a.findViewById(R.id.activity_health_file_authentication_name_edit);
        // With the local checks passing, the form asks the server, so the toast is awaited and the
        // form stays open.
        name.setText("李四");
        submit(a);
        assertTrue(waitUntil(() -> "姓名与身份证号不一致".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(!a.isFinishing());

        // nobody's health file: the server's message
        name.setText("王小明");
        // A valid id number that matches no health file gets the server's message, not a local
        // one.
        idcard.setText("140105199002024567");
        submit(a);
        assertTrue(waitUntil(() -> "未查到您的健康档案，请先到社区签约建档".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(!a.isFinishing());

        name.setText("张伟");
        idcard.setText("140105198801011231");
        submit(a);
        // Success finishes the form with RESULT_OK and the verified file id in the jkdaid extra.
        assertTrue(waitUntil(a::isFinishing));
        assertEquals("身份验证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("1", shadowOf(a).getResultIntent().getStringExtra("jkdaid"));
    }

    @Test
    public void aMenuTappedBeforeTheFileArrivesOpensItOnceItHas() {
        HealthFileMainActivity a = openHealthFile(true);
        RecyclerView menu = a.findViewById(R.id.recyclerview);
        // Row 1 is tapped through its view holder, which setup has already laid out, before the
        // file response arrives.
        AppTest.tapChild(menu, menu.findViewHolderForAdapterPosition(1).itemView); // 基本档案, before the file arrives
        // The community name appearing means the file has arrived, so the earlier tap can now be
        // acted on.
        assertTrue(waitUntil(() -> text(a, R.id.activity_health_file_main_shequ).length() > 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // not a double tap
        tap(menu, 1);
        Intent file = shadowOf(a).getNextStartedActivity();
        // The started screen is the item page, so the row opens the file once it is loaded.
        assertEquals(HealthFileItemActivity.class.getName(), file.getComponent().getClassName());
    }
}
