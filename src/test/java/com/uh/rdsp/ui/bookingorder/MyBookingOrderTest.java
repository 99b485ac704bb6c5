/*
 * Books a slot for doctor 303 through the REST API, then works the booking on the appointment
 * screen. It checks the pending row and the empty history. It adds a condition description,
 * checked in the list and on the backend. It cancels the booking, checked by state 3 and by the
 * history list. Rows are found by order number, and the backend is read back through the same
 * service.
 */
package com.uh.rdsp.ui.bookingorder;

import static com.uh.rdsp.testutil.AppTest.tapChild;
import static com.uh.rdsp.testutil.AppTest.texts;
import static com.uh.rdsp.testutil.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.bean.BookingOrder;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.testutil.AppTest;
import com.uh.rdsp.ui.news.ConditionDescriptionEditActivity;
import com.uh.rdsp.util.JSONObjectUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** My appointments (未就诊 tab), edit the condition description, cancel the booking, which then shows under 历史. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MyBookingOrderTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void describeConditionThenCancel() {
        AppTest.login();
        // Booked through the API rather than the screens, so the appointment list has a known
        // order to find.
        String orderId = bookFirstFreeSlot("303");

        // Me tab → 我的预约
        MyBookingOrderActivity mine = Robolectric.buildActivity(MyBookingOrderActivity.class).setup().get();
        // The first fragment is the 未就诊 tab, which holds the pending booking.
        RecyclerView list = mine.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerview);
        assertTrue(waitUntil(() -> row(list, orderId) != null));
        View row = row(list, orderId);
        assertTrue(texts(row).contains("赵伟"));
        assertTrue(texts(row).contains(mine.getString(R.string.add_condition_description)));
        // 历史 holds the completed bookings only: not this one while it is pending
        RecyclerView history = mine.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentHistory).findFirst().get().getView().findViewById(R.id.recyclerview);
        assertTrue(texts(history), waitUntil(() -> texts(history).contains("目前没有已完成的预约单")));

        // 添加病情描述 → save → the list reloads
        tapChild(list, row.findViewById(R.id.adapter_conditiondescription));
        Intent edit = shadowOf(mine).getNextStartedActivity();
        assertEquals(ConditionDescriptionEditActivity.class.getName(), edit.getComponent().getClassName());
        ConditionDescriptionEditActivity editor = Robolectric.buildActivity(ConditionDescriptionEditActivity.class, edit).setup().get();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.submit).getVisibility());
        ((EditText) editor.findViewById(R.id.etcontent)).setText("咳嗽三天，夜间加重");
        // "咳嗽三天，夜间加重" counts 9 characters (4 + the comma + 4), shown against the 400 maximum.
        assertEquals("9/400", ((TextView) editor.findViewById(R.id.tv_number)).getText().toString());
        editor.commitClick(null);
        assertTrue(waitUntil(editor::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // Robolectric does not pass results between activities built separately, so the editor's
        // result is handed back by hand; this makes the list reload.
        shadowOf(mine).receiveResult(edit, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertTrue(waitUntil(() -> row(list, orderId) != null
                && texts(row(list, orderId)).contains(mine.getString(R.string.check_condition_description))));
        // Read back from the backend, so the description was saved, not only shown.
        assertEquals("咳嗽三天，夜间加重", order(orderId).getIllnessdesc());

        // 取消预约 → confirm → the row goes, the backend keeps the order cancelled (state 3)
        tapChild(list, row(list, orderId).findViewById(R.id.adapter_bookorder_btn));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定要取消预约单"));
        // Clicks every view in the dialog whose text is exactly "确定".
        click(confirm.getWindow().getDecorView(), "确定");
        // The row leaves the pending list once the cancel is done.
        assertTrue(waitUntil(() -> row(list, orderId) == null));
        assertTrue(waitUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("取消预约成功")));
        assertEquals(3, order(orderId).getState());

        // 历史, refreshed: the cancelled booking
        ((ViewPager) mine.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Lets the page switch settle before the refresh tap.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        mine.findViewById(R.id.btn_refresh).performClick();
        // After the refresh, the cancelled order's number shows under 历史.
        assertTrue(texts(history), waitUntil(() -> texts(history).contains(orderId)));
    }

    /** Books the first free slot of this doctor for the logged-in user himself (本人), as BookingActivity1_5 posts it. */
    static String bookFirstFreeSlot(String doctorId) {
        // Three calls in a row: the doctor's work dates, the sources of the first date, then the
        // booking on the first free source of the first work entry.
        InterfaceService api = AgentClient.createService(InterfaceService.class);
        JsonObject dates = api.loadScheduling(JSONObjectUtil.DoctorWOrkDateFromBodyJson(doctorId, null)).blockingFirst();
        String day = dates.getAsJsonArray("workdate").get(0).getAsJsonObject().get("workdate").getAsString();
        JsonObject sources = api.loadSchedulingSources(JSONObjectUtil.BookingInfoBodyJson(day, doctorId, null, null, "1")).blockingFirst();
        JsonObject work = sources.getAsJsonObject("result").getAsJsonArray("workInfo").get(0).getAsJsonObject();
        // The resid == 0 check keeps the first source with state 1; when no source has state 1,
        // resid stays 0 and is sent as it is.
        int resid = 0;
        for (JsonElement r : work.getAsJsonArray("reslist")) {
            if (resid == 0 && r.getAsJsonObject().get("state").getAsInt() == 1) {
                resid = r.getAsJsonObject().get("id").getAsInt();
            }
        }
        JsonObject booked = api.submitBook(JSONObjectUtil.BookingFormBodyJson(work.get("id").getAsInt(),
                BaseDataInfoUtil.getUserId(RuntimeEnvironment.getApplication()),
                "1", resid, "1", "1", "")).blockingFirst();
        // Code 1 means the booking went through; the whole reply is the failure message.
        assertEquals(booked.toString(), 1, booked.get("code").getAsInt());
        return booked.getAsJsonObject("orderinfo").get("orderid").getAsString();
    }

    /** The order as the backend keeps it (all of the user's orders, no state filter). */
    private static BookingOrder order(String orderId) {
        JsonObject body = new JsonObject();
        // Only page 1 of the user's orders is read, so the order must be on it.
        body.addProperty("userid", BaseDataInfoUtil.getUserId(RuntimeEnvironment.getApplication()));
        body.addProperty("currentPageNo", 1);
        for (BookingOrder o : AgentClient.createService(InterfaceService.class).queryAppointmentRec(body.toString())
                .blockingFirst().getResult().getResult()) {
            if (orderId.equals(o.getOrderid())) {
                return o;
            }
        }
        // Reached when the order is not on that page, so the test fails with its id.
        throw new AssertionError("no order " + orderId);
    }

    /**
     * Looks only at laid-out children, matching the order number field; it returns null when the
     * row is gone or not drawn.
     */
    private static View row(RecyclerView list, String orderId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView num = list.getChildAt(i).findViewById(R.id.tv_num);
            if (num != null && orderId.contentEquals(num.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Unlike the helper in the booking test, this one clicks the matching text view itself and
     * goes on through every branch, so every view with this text is clicked.
     */
    private static void click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
