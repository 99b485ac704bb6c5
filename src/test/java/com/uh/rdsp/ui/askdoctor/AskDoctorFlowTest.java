/*
 * Drives the after-visit questions flow under Robolectric. Each test logs in, builds the doctor
 * list screen, and follows the intents each screen starts by building the next screen from them.
 * The first test books doctor 301 directly through InterfaceService so that the booking list has a
 * row, then checks the doctor bean and the extras handed to the question screen. The second checks
 * that the first-visit tip dialog appears once and that a doctor never booked leads to the empty
 * hint. rowOf turns a doctor's name into an adapter position, and tips counts the tip dialogs
 * shown so far.
 */
package com.uh.rdsp.ui.askdoctor;

import static com.uh.rdsp.testutil.AppTest.login;
import static com.uh.rdsp.testutil.AppTest.route;
import static com.uh.rdsp.testutil.AppTest.tapRow;
import static com.uh.rdsp.testutil.AppTest.texts;
import static com.uh.rdsp.testutil.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.bean.AfterAdvisoryDoctorBean;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import io.reactivex.schedulers.Schedulers;

/** Ask a doctor after a visit — route doctor/ask → my doctors → my bookings with one → questions to him. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class AskDoctorFlowTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once, before any test of the class, so the login and booking calls have the Backend
        // to answer them.
        Backend.start();
    }

    @Test
    public void doctorThenBookingThenQuestions() {
        login();
        // The booking must exist before the screens load, so that doctor 301 has a visit in the
        // list the test later opens.
        book("301"); // 王建国; 刘洋 and 陈静 come from the signed family-doctor team

        // route opens the link from a fresh test activity and returns the intent it started, which
        // must name the doctor list screen.
        Intent open = route("activity://health.sx/doctor/ask");
        assertEquals(AfterAdvisoryNewActivity.class.getName(), open.getComponent().getClassName());
        Activity doctors = Robolectric.buildActivity(AfterAdvisoryNewActivity.class, open).setup().get();
        // Building the screen with setup() shows the first-visit tip at once; it is confirmed here
        // so that it no longer covers the list.
        Dialog firstVisit = ShadowDialog.getLatestDialog();
        assertNotNull("first-visit tip", firstVisit);
        firstVisit.findViewById(R.id.btn_dialog_confrim).performClick();
        assertFalse(firstVisit.isShowing());

        RecyclerView list = doctors.findViewById(R.id.recyclerview);
        // The rows arrive from the network, so the list is polled until one doctor's name appears;
        // the other names are then checked without waiting.
        assertTrue(waitUntil(() -> texts(list).contains("陈静")));
        assertTrue(texts(list).contains("王建国"));
        assertTrue(texts(list).contains("刘洋"));
        assertTrue("zone gallery header", waitUntil(() -> "高血压专区".contentEquals(
                ((TextView) doctors.findViewById(R.id.activity_afteradvisory_new_zonename)).getText())));

        // rowOf adds one for the header row, so tapRow lands on the doctor's own row rather than
        // the zone gallery.
        tapRow(list, rowOf(list, "王建国"));
        Intent visits = shadowOf(doctors).getNextStartedActivity();
        assertEquals(AfterAdvisoryItemActivity.class.getName(), visits.getComponent().getClassName());
        // The tapped row's bean travels as a Serializable extra; its uid proves the right doctor's
        // row was hit.
        assertEquals(301, ((AfterAdvisoryDoctorBean) visits.getSerializableExtra("AFTERADVISORY")).getDoctoruid());
        Activity bookings = Robolectric.buildActivity(AfterAdvisoryItemActivity.class, visits).setup().get();
        RecyclerView bookingList = bookings.findViewById(R.id.recyclerview);
        assertTrue(waitUntil(() -> texts(bookingList).contains("张伟")));

        // Position 0 is the only booking made above; tapping it opens the question screen for that
        // booking's doctor.
        tapRow(bookingList, 0);
        Intent ask = shadowOf(bookings).getNextStartedActivity();
        assertEquals(PatientQuestionActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals("301", ask.getStringExtra("doctorUid"));
        assertEquals("王建国", ask.getStringExtra("doctorName"));
        Activity questions = Robolectric.buildActivity(PatientQuestionActivity.class, ask).setup().get();
        assertTrue(texts(questions.getWindow().getDecorView()).contains("王建国医生"));
    }

    /** A doctor of the signed team whom the user never booked has no booking to ask about. */
    @Test
    public void doctorWithoutBookingShowsTheEmptyHint() {
        // Without a book() call, the list's other doctors have no bookings to ask about.
        login();
        Activity doctors = Robolectric.buildActivity(AfterAdvisoryNewActivity.class).setup().get();
        // tips() counts the shown dialogs that carry the confirm button, so exactly one tip has
        // appeared by now.
        assertEquals(1, tips());
        // A second visit to the same screen must not raise another tip; the count is checked again
        // after it.
        Robolectric.buildActivity(AfterAdvisoryNewActivity.class).setup();
        assertEquals("the tip shows only on the first visit", 1, tips());
        RecyclerView list = doctors.findViewById(R.id.recyclerview);
        assertTrue(waitUntil(() -> texts(list).contains("刘洋")));
        tapRow(list, rowOf(list, "刘洋"));
        Intent visits = shadowOf(doctors).getNextStartedActivity();
        Activity bookings = Robolectric.buildActivity(AfterAdvisoryItemActivity.class, visits).setup().get();
        RecyclerView bookingList = bookings.findViewById(R.id.recyclerview);
        // The booking list stays empty for this doctor, so only the hint text can appear.
        assertTrue(waitUntil(() -> texts(bookingList).contains("没有满足咨询条件的预约记录")));
    }

    /** The adapter position of the doctor's row (the zone gallery header is row 0). */
    private static int rowOf(RecyclerView list, String doctor) {
        // The adapter's data has no header entry, so data index i is adapter position i + 1; a
        // doctor at index 2 is tapped at position 3.
        java.util.List<?> data = ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (doctor.equals(((AfterAdvisoryDoctorBean) data.get(i)).getDoctorname())) {
                return i + 1;
            }
        }
        // Fails the test, naming the doctor, when the list has no such row.
        throw new AssertionError(doctor + " not listed");
    }

    private static int tips() {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only the tip dialog is expected to hold btn_dialog_confrim, which is how other
            // dialogs are left out of the count.
            n += d.findViewById(R.id.btn_dialog_confrim) != null ? 1 : 0;
        }
        return n;
    }

    /** Books the doctor's first free slot for the user himself, as the booking screens do. */
    private static void book(String doctorUid) {
        InterfaceService service = AgentClient.createService(InterfaceService.class);
        // Each request runs on an io thread, and blockingFirst waits for its answer, so the
        // booking is complete before the test goes on.
        JsonObject index = service.loadScheduling("{\"doctoruid\":\"" + doctorUid + "\"}")
                .subscribeOn(Schedulers.io()).blockingFirst();
        // Takes the first work date the schedule index lists, then asks for that day's slots.
        String day = index.getAsJsonArray("workdate").get(0).getAsJsonObject().get("workdate").getAsString();
        JsonObject works = service.loadSchedulingSources("{\"doctoruid\":\"" + doctorUid + "\",\"workdate\":\"" + day + "\"}")
                .subscribeOn(Schedulers.io()).blockingFirst();
        // The first slot of that day is booked; if the day has no slot, get(0) throws and the test
        // fails.
        int workId = works.getAsJsonObject("result").getAsJsonArray("workInfo").get(0).getAsJsonObject().get("id").getAsInt();
        JsonObject done = service.submitBook("{\"workid\":" + workId + ",\"userid\":\"1\",\"commonpeopleid\":\"1\"}")
                .subscribeOn(Schedulers.io()).blockingFirst();
        // A code of 1 is what the test requires of a successful booking.
        assertEquals(1, done.get("code").getAsInt());
    }
}
