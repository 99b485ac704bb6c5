/*
 * Walks the booking screens end to end under Robolectric, building each screen from the intent the
 * one before it started, via next, and waiting on network-filled views with waitText and
 * waitUntil. The first test registers a new user and goes from the booking route through hospital,
 * branch, department, doctor, time slot, patient form and result page to the user's booking list.
 * Most of the others log in and start at the doctor detail screen, which, as the tests use it,
 * takes its doctor and work date from the loginUserSharedPref preferences they write. Dialogs are
 * reached through ShadowDialog's latest dialog, and texts, rowOf and clickText find rows and views
 * by the text they show.
 */
package com.uh.rdsp.ui.booking;

import static com.uh.rdsp.testutil.AppTest.tapRow;
import static com.uh.rdsp.testutil.AppTest.texts;
import static com.uh.rdsp.testutil.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.testutil.AppTest;
import com.uh.rdsp.ui.booking.doctor.DoctorActivity;
import com.uh.rdsp.ui.booking.doctor.DoctorDetailActivity1_5;
import com.uh.rdsp.ui.booking.hosdep.HospitalDepartMentActivity1_5;
import com.uh.rdsp.ui.booking.hospital.BranchHosListActivity;
import com.uh.rdsp.ui.booking.hospital.HospitalTypeActivity;
import com.uh.rdsp.ui.bookingorder.MyBookingOrderActivity;
import com.uh.rdsp.ui.jkty.AddCommPatientActivity20111127;
import com.uh.rdsp.ui.login.RegistActivity;
import com.uh.rdsp.ui.pay.ConfirmPayActivity;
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

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

import backend.Backend;
import cn.campusapp.router.Router;

/**
 * Booking as a new user: register, open booking from its route, pick a
 * hospital (branch), a department, a doctor and a time, add a patient, confirm, and find the booking
 * under My appointments.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class BookingFlowTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once, before any test of the class, so every screen's requests are answered by the
        // Backend.
        Backend.start();
    }

    @Test
    public void newUserBooksADoctorAndFindsTheBooking() {
        // Registration ends logged in, so the booking screens that follow act for this new user.
        register("13912120012", "140105199003071234");

        // route booking/ty/home → 预约挂号
        assertTrue(Router.open("activity://health.sx/booking/ty/home"));
        // No screen of this test is open yet, so the intent Router started is read from the
        // application's shadow.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JktyQuickBookingActivity.class.getName(), open.getComponent().getClassName());
        JktyQuickBookingActivity quick = Robolectric.buildActivity(JktyQuickBookingActivity.class, open).setup().get();
        ViewGroup buttons = quick.findViewById(R.id.ll_booking_button);
        // The buttons are added after data loads, so the row is polled until it has children
        // before one is clicked by its text.
        assertTrue(waitUntil(() -> buttons.getChildCount() > 0));
        clickText(buttons, quick.getString(R.string.booking_booking_click));

        // hospital list, 综合医院 tab → 太原市第一人民医院 (has a branch)
        HospitalTypeActivity hospitals = next(quick, HospitalTypeActivity.class);
        // Position 0 is the first pager fragment; list() waits until that fragment has a view.
        RecyclerView hosList = list(hospitals, 0);
        waitText(hosList, "太原市第一人民医院");
        // The assertion message is the list's texts, so a failure shows what the rows did say.
        assertTrue(texts(hosList), texts(hosList).contains("可预约14天"));
        tapRow(hosList, rowOf(hosList, "太原市第一人民医院"));
        BranchHosListActivity branches = next(hospitals, BranchHosListActivity.class);
        RecyclerView branchList = branches.findViewById(R.id.recyclerview);
        waitText(branchList, "太原市第一人民医院（南院）");
        // rowOf matches by contains, so this picks the first laid-out row whose texts include the
        // shorter name, whichever branch that is.
        tapRow(branchList, rowOf(branchList, "太原市第一人民医院"));

        // departments → 心血管内科
        HospitalDepartMentActivity1_5 depts = next(branches, HospitalDepartMentActivity1_5.class);
        RecyclerView deptList = depts.findViewById(R.id.rv);
        waitText(deptList, "心血管内科");
        tapRow(deptList, rowOf(deptList, "心血管内科"));

        // doctors of the first work date → the first doctor
        DoctorActivity doctors = next(depts, DoctorActivity.class);
        // The department row hands its id on as the deptId extra; the test expects 201 for this
        // department.
        assertEquals("201", doctors.getIntent().getStringExtra("deptId"));
        // DoctorActivity adds its pager fragments after loading, so list() is called only once at
        // least one exists.
        assertTrue(waitUntil(() -> doctors.getSupportFragmentManager().getFragments().size() > 0));
        RecyclerView docList = list(doctors, 0);
        waitText(docList, "医师");
        // Position 0 is the first doctor of the first work date; waitText above ensures the rows
        // have loaded first.
        tapRow(docList, 0);

        // doctor detail: the slot grid → a free time
        DoctorDetailActivity1_5 detail = next(doctors, DoctorDetailActivity1_5.class);
        GridView grid = detail.findViewById(R.id.morning_gv);
        // performItemClick needs a laid-out child, so the wait covers the adapter, its count and
        // the grid's children.
        assertTrue(waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0 && grid.getChildCount() > 0));
        // Clicks the first slot as a tap would, with position 0 and id 0.
        grid.performItemClick(grid.getChildAt(0), 0, 0);

        // booking form: add a patient, pick her, confirm
        BookingActivity1_5 form = next(detail, BookingActivity1_5.class);
        TextView type = form.findViewById(R.id.bookinfo_type);
        // A non-empty visit type shows the form's data has arrived, so the patient picker can be
        // used.
        assertTrue(waitUntil(() -> type.getText().length() > 0));
        // The click handler is called directly, with no view, to open the patient dialog.
        form.showPatient(null);
        // The wait holds until the latest dialog is showing and carries the add-patient entry.
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_addcomm) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_addcomm).performClick();
        // The add-patient screen is started from the form, so its intent is the form's next
        // started one.
        Intent add = shadowOf(form).getNextStartedActivity();
        assertEquals(AddCommPatientActivity20111127.class.getName(), add.getComponent().getClassName());
        AddCommPatientActivity20111127 patient = Robolectric.buildActivity(AddCommPatientActivity20111127.class, add).setup().get();
        ((EditText) patient.findViewById(R.id.activity_addcommdoctor_20161126_name_tv)).setText("王小红");
        ((EditText) patient.findViewById(R.id.activity_addcommdoctor_20161126_idcard_edit)).setText("140105199205124568");
        ((EditText) patient.findViewById(R.id.activity_addcommdoctor_20161126_phone_edit)).setText("13912120013");
        ((TextView) patient.findViewById(R.id.activity_addcommdoctor_20161126_addr_edit)).setText("山西省太原市小店区");
        // Submits the new patient; the screen finishes once the save succeeds.
        patient.submitClick(null);
        assertTrue(waitUntil(patient::isFinishing));
        // Separately built activities do not pass results to each other, so the patient screen's
        // result is handed to the form by hand.
        shadowOf(form).receiveResult(add, shadowOf(patient).getResultCode(), shadowOf(patient).getResultIntent());
        // The form's dialog then shows the new patient, who is picked by clicking the name.
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("王小红")));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "王小红");
        assertEquals("王小红", ((TextView) form.findViewById(R.id.bookinfo_patient)).getText().toString());
        // With a patient chosen, confirming sends the booking; the form finishes and starts the
        // result page.
        form.confirmOrderClick(null);
        assertTrue(waitUntil(form::isFinishing));

        // result page → 我的预约
        BookOrderResultActivity result = next(form, BookOrderResultActivity.class);
        // All visible texts of the result page, joined by "|", are checked for the outcome, the
        // patient and the hospital.
        String page = texts(result.getWindow().getDecorView());
        assertTrue(page.contains("预约成功"));
        assertTrue(page.contains("王小红"));
        assertTrue(page.contains("太原市第一人民医院"));
        // The button is found by its string resource, so the check follows the app's own wording.
        clickText(result.getWindow().getDecorView(), result.getString(R.string.booking_my_order_click));
        MyBookingOrderActivity mine = next(result, MyBookingOrderActivity.class);
        RecyclerView orders = list(mine, 0);
        // The booking list fills from the network; once the patient's name appears, the department
        // is checked in the same texts.
        waitText(orders, "王小红");
        assertTrue(texts(orders).contains("心血管内科"));
    }

    @Test
    public void bookingFormChecksDuplicateAndPayInfo() {
        // login() goes through the login screen, so the user has a saved id before the doctor
        // detail screen loads.
        AppTest.login();
        // a doctor chosen from the recent-doctor list: its id goes through the "doctorid" pref
        SharedPrefUtil prefs = new SharedPrefUtil(RuntimeEnvironment.getApplication(), "loginUserSharedPref");
        // Here the doctor is given through the doctorid pref, not an intent; commit writes it
        // before the screen is built.
        prefs.putString("doctorid", "302");
        prefs.commit();
        DoctorDetailActivity1_5 detail = Robolectric.buildActivity(DoctorDetailActivity1_5.class).setup().get();
        GridView grid = detail.findViewById(R.id.morning_gv);
        assertTrue(waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0 && grid.getChildCount() > 0));
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // This intent is kept and reused below, so both forms ask for the very same slot.
        Intent formIntent = shadowOf(detail).getNextStartedActivity();

        // no patient yet: the form says so and sends nothing
        BookingActivity1_5 form = Robolectric.buildActivity(BookingActivity1_5.class, formIntent).setup().get();
        TextView type = form.findViewById(R.id.bookinfo_type);
        assertTrue(waitUntil(() -> type.getText().length() > 0));
        assertEquals("初诊", type.getText().toString());
        // With no patient picked, confirming only shows a toast and must start no screen.
        form.confirmOrderClick(null);
        assertEquals(form.getString(R.string.select_commperson), ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returns null when nothing was started.
        assertEquals(null, shadowOf(form).getNextStartedActivity());

        pickPatient(form, "张伟");
        form.confirmOrderClick(null);
        assertTrue(waitUntil(form::isFinishing));
        // next consumes the started intent, so the result page is built from the first booking.
        BookOrderResultActivity result = next(form, BookOrderResultActivity.class);

        // the same time for the same patient again: the backend refuses, the form stays
        BookingActivity1_5 again = Robolectric.buildActivity(BookingActivity1_5.class, formIntent).setup().get();
        TextView type2 = again.findViewById(R.id.bookinfo_type);
        assertTrue(waitUntil(() -> type2.getText().length() > 0));
        pickPatient(again, "张伟");
        again.confirmOrderClick(null);
        // The toast carries the Backend's refusal text, and the form stays open with its button
        // enabled again.
        assertTrue(waitUntil(() -> "该就诊人已预约此时段，请勿重复预约".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(!again.isFinishing());
        assertTrue(again.findViewById(R.id.btn_booking).isEnabled());

        // the result page's pay part (the hospital takes the fee online): order, hospital and fee from the pay order
        TextView payHospital = result.findViewById(R.id.pay_info_hospital);
        // The pay part fills asynchronously, so its hospital text is polled before the fee is
        // checked.
        assertTrue(waitUntil(() -> "太原市第一人民医院".contentEquals(payHospital.getText())));
        // contains is used, so any fee text with "10" in it passes.
        assertTrue(texts(result.findViewById(R.id.pay_info_money)).contains("10"));

        // 确认支付 → the pay page hands the order to WeChat, whose app is not here; the order stays unpaid
        result.findViewById(R.id.confirm_pay_btn).performClick();
        // The confirm button starts ConfirmPayActivity, which is built from the result page's
        // started intent.
        ConfirmPayActivity pay = next(result, ConfirmPayActivity.class);
        assertTrue(waitUntil(() -> texts(pay.getWindow().getDecorView()).contains("微信支付")));
        pay.findViewById(R.id.confirm_pay_btn).performClick();
        // The WeChat app is absent under Robolectric, so payment stops at this toast and the pay
        // page stays open.
        assertTrue(waitUntil(() -> "当前微信版本不支持支付，请升级微信".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(!pay.isFinishing());
    }

    @Test
    public void stoppedAndPeriodSchedules() {
        AppTest.login();
        SharedPrefUtil prefs = new SharedPrefUtil(RuntimeEnvironment.getApplication(), "loginUserSharedPref");
        // 孙磊's Thursday morning is stopped (停诊)
        prefs.putString("doctorid", "304");
        // Saves the coming Thursday as the work date, so the detail screen opens on that day's
        // schedule.
        prefs.putString("workdate", next(DayOfWeek.THURSDAY));
        prefs.commit();
        DoctorDetailActivity1_5 stopped = Robolectric.buildActivity(DoctorDetailActivity1_5.class).setup().get();
        TextView water = stopped.findViewById(R.id.schedu_full_tv);
        // The watermark text is polled, since the stopped day appears only after the schedule
        // loads.
        assertTrue(waitUntil(() -> water.getVisibility() == View.VISIBLE && water.getText().toString().startsWith("医生停诊")));
        // On a stopped day the morning booking button is hidden.
        assertEquals(View.GONE, stopped.findViewById(R.id.btn_morning).getVisibility());

        // 周敏's hospital books by period (type 0): no time grid, the booking button; it takes no fee online
        prefs.putString("doctorid", "305");
        // Storing null as the work date lets the screen open on its own default day for doctor
        // 305.
        prefs.putString("workdate", null);
        prefs.commit();
        DoctorDetailActivity1_5 detail = Robolectric.buildActivity(DoctorDetailActivity1_5.class).setup().get();
        View book = detail.findViewById(R.id.btn_morning);
        View grid = detail.findViewById(R.id.morning_gv);
        // A period-booking hospital hides the time grid and shows the button, so both states are
        // waited for together.
        assertTrue(waitUntil(() -> grid.getVisibility() == View.GONE && book.getVisibility() == View.VISIBLE));
        book.performClick();
        BookingActivity1_5 form = next(detail, BookingActivity1_5.class);
        TextView type = form.findViewById(R.id.bookinfo_type);
        assertTrue(waitUntil(() -> type.getText().length() > 0));
        pickPatient(form, "张伟");
        form.confirmOrderClick(null);
        assertTrue(waitUntil(form::isFinishing));
        BookOrderResultActivity result = next(form, BookOrderResultActivity.class);
        View noPay = result.findViewById(R.id.book_order_result_old_layout);
        // This layout shows on the result page when no online fee is taken.
        assertTrue(waitUntil(() -> noPay.getVisibility() == View.VISIBLE));
        assertTrue(texts(result.getWindow().getDecorView()).contains("太原市妇幼保健院"));
    }

    /** The next such weekday after today, as yyyy-MM-dd. */
    private static String next(DayOfWeek day) {
        // TemporalAdjusters.next is strictly after today: if today is Thursday, it gives next
        // week's Thursday; LocalDate prints as yyyy-MM-dd.
        return LocalDate.now().with(TemporalAdjusters.next(day)).toString();
    }

    @Test
    public void todayBookingListsOnlyTodaysHospitals() {
        // No login is done here; the today list is opened straight from the booking route.
        assertTrue(Router.open("activity://health.sx/booking/ty/home"));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        JktyQuickBookingActivity quick = Robolectric.buildActivity(JktyQuickBookingActivity.class, open).setup().get();
        // The handler is called directly, whether the button is shown or not.
        quick.onTodayBookingClick(); // 今日挂号 (shown when a doctor works today)
        BookingTodayActivity today = next(quick, BookingTodayActivity.class);
        RecyclerView list = today.findViewById(R.id.recyclerview);
        waitText(list, "太原市第一人民医院");
        // The second hospital has no doctor working today, so it must not be listed.
        assertTrue(texts(list), !texts(list).contains("太原市妇幼保健院"));
        tapRow(list, rowOf(list, "太原市第一人民医院"));
        Intent branches = shadowOf(today).getNextStartedActivity();
        assertEquals(BranchHosListActivity.class.getName(), branches.getComponent().getClassName());
        // The branch screen gets the isBookingToday flag, so later screens keep to today's
        // bookings.
        assertTrue("booking today is carried on", branches.getBooleanExtra("isBookingToday", false));
    }

    private static void pickPatient(BookingActivity1_5 form, String name) {
        // Opens the patient dialog and waits until it lists the name before clicking it.
        form.showPatient(null);
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(name)));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), name);
        // The form's patient field must then show the picked name.
        assertEquals(name, ((TextView) form.findViewById(R.id.bookinfo_patient)).getText().toString());
    }

    /** Registers a new user through RegistActivity (the SMS code comes from the backend stand-in). */
    static void register(String phone, String idCard) {
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        ((EditText) regist.findViewById(R.id.et_user)).setText("王小明");
        ((EditText) regist.findViewById(R.id.et_id)).setText(idCard);
        ((EditText) regist.findViewById(R.id.et_phone)).setText(phone);
        // Asks for the SMS code; the code becomes readable from Backend.smsCode once sent, so the
        // wait polls that.
        regist.smsCodeClick(null);
        assertTrue(waitUntil(() -> Backend.smsCode(phone) != null));
        ((EditText) regist.findViewById(R.id.et_code)).setText(Backend.smsCode(phone));
        ((EditText) regist.findViewById(R.id.et_pasw)).setText("abc123");
        ((EditText) regist.findViewById(R.id.et_repasw)).setText("abc123");
        ((CheckBox) regist.findViewById(R.id.checkbox)).setChecked(true);
        // Submitting registers and logs in; a non-empty saved user id marks both done.
        regist.submitClick(null);
        assertTrue("registered and logged in", waitUntil(() -> !BaseDataInfoUtil.getUserId(RuntimeEnvironment.getApplication()).isEmpty()));
    }

    /** Waits until the view shows this text; fails with what it shows. */
    static void waitText(View view, String text) {
        // The message is built before waiting, so on failure it shows the texts seen before the
        // wait began.
        assertTrue(text + " not in " + texts(view), waitUntil(() -> texts(view).contains(text)));
    }

    /** The activity the caller started last, built and set up. */
    static <T extends Activity> T next(Activity caller, Class<T> cls) {
        // The shadow's next started intent is removed as it is read, so each call moves on to the
        // following start.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertNotNull(cls.getSimpleName() + " started", intent);
        // Checks that the started screen is the expected class before building it with setup().
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The recycler view of the pager fragment at this position. */
    static RecyclerView list(FragmentActivity activity, int position) {
        // The wait's result is not checked; if it times out, the lines below fail with an
        // exception, not an assertion message.
        waitUntil(() -> activity.getSupportFragmentManager().getFragments().size() > position
                && activity.getSupportFragmentManager().getFragments().get(position).getView() != null);
        Fragment f = activity.getSupportFragmentManager().getFragments().get(position);
        return f.getView().findViewById(R.id.recyclerview);
    }

    /** The adapter position of the first row showing this text. */
    static int rowOf(RecyclerView list, String text) {
        // Only attached child views are searched, so a row must be laid out on the tall test
        // screen to be found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(text)) {
                // The child's adapter position is returned, counting any header rows, as tapRow
                // expects.
                return list.getChildAdapterPosition(row);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** Clicks the clickable view holding this exact text (or its clickable parent). */
    static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull("view " + text + " in " + texts(root), v);
        // Climbs from the text up to the first clickable ancestor; with none, it stops at the
        // topmost view and clicks that.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static View find(View view, String text) {
        // Unlike AppTest.withText, visibility is not checked, so a hidden view with the text can
        // match first.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
