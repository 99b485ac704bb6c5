/*
 * Walks from the sign detail's measuring button to the device grid, writes two weight readings
 * straight into the local database, then follows the started intents through the records screen to
 * the weight chart. Each hop checks the target class and hands the intent to Robolectric to build
 * the next activity, so the userId extra has to survive every hop. The chart's data list is then
 * read under two ranges, and its row counts and texts show which stored readings each range lets
 * in. Between steps the tap and idle helpers run the paused main looper so posted work takes
 * effect.
 */
package com.b569648152.nwz.chart;

import static com.uh.rdsp.testutil.AppTest.texts;
import static com.uh.rdsp.testutil.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.b569648152.nwz.R;
import com.b569648152.nwz.entity.Scale;
import com.b569648152.nwz.measure.MeasureStartDeviceActivity;
import com.b569648152.nwz.util.JkzmDBHelper;
import com.b569648152.nwz.util.Utils;
import com.uh.rdsp.testutil.AppTest;
import com.uh.rdsp.ui.jkty.TeamSignDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import backend.Backend;

/**
 * The device grid's records → the weight curve shows the stored reading in its data list;
 * the range buttons choose which readings show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RecordChartFlowTest {

    /**
     * Runs once before any test in the class, so the login and the package list requests have a
     * server to answer.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void weightReadingShowsInListAndChart() {
        AppTest.login();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TeamSignDetailActivity.class)
                .putExtra("doctorId", "306").putExtra("signId", 901);
        // setup() takes the activity through create, start and resume, so its views exist and its
        // package list request has started.
        TeamSignDetailActivity sign = Robolectric.buildActivity(TeamSignDetailActivity.class, open).setup().get();
        RecyclerView packages = sign.findViewById(R.id.activity_search_by_doc_recyclerview3);
        // The list fills later, so this polls for the package name; the tap below reads
        // getChildAt(1), which assumes that package is the second row on screen.
        assertTrue(waitUntil(() -> texts(packages).contains("慢病管理包")));
        // A touch dispatched through the window reaches the row's child view the same way a finger
        // would, instead of calling its listener directly.
        tap(sign, packages.getChildAt(1).findViewById(R.id.tv_machine_check));
        // peek leaves the intent in the queue, so the grid below can still take it with
        // getNextStartedActivity.
        assertTrue(waitUntil(() -> shadowOf(sign).peekNextStartedActivity() != null));
        MeasureStartDeviceActivity grid = Robolectric.buildActivity(MeasureStartDeviceActivity.class,
                shadowOf(sign).getNextStartedActivity()).setup().get();

        // two readings as the scale screen stores them: today 75.0 kg, twenty days ago 77.0 kg
        store(750, 260, Utils.formatDateTime(Utils.Now()));
        // Weight and BMI are stored in tenths: 750 and 260 appear in the list as 75.0 and 26.0.
        // The twenty-day-old reading is kept out of the default range and let in by the last-month
        // button.
        store(770, 266, Utils.formatDateTime(Utils.addDays(Utils.Now(), -20)));

        // performClick runs the listener at once, so the records intent is already queued on the
        // next line.
        grid.findViewById(R.id.tv_more).performClick();
        Intent records = shadowOf(grid).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), records.getComponent().getClassName());
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class, records).setup().get();
        record.findViewById(R.id.btnRecordWeight).performClick();
        Intent curve = shadowOf(record).getNextStartedActivity();
        assertEquals(ChartActivity.class.getName(), curve.getComponent().getClassName());
        // 1 is the userId both readings were stored under, so the chart can only find them if this
        // extra arrives unchanged.
        assertEquals(1, curve.getIntExtra("userId", 0));
        // ChartActivity is generic, so the raw class is built here and held as a wildcard type.
        ChartActivity<?> chartScreen = Robolectric.buildActivity(ChartActivity.class, curve).setup().get();

        // the data list: a header row and this week's reading only
        chartScreen.findViewById(R.id.btnViewGrid).performClick();
        ListView list = chartScreen.findViewById(R.id.lvData);
        // Lets the list's posted updates run before the adapter count is read.
        idle();
        assertEquals(View.VISIBLE, chartScreen.findViewById(R.id.horizonScrollView).getVisibility());
        // Two rows means the header plus one reading: today's 75.0 kg. The 77.0 kg reading from
        // twenty days ago is left out.
        assertEquals(2, list.getAdapter().getCount());
        String rows = texts(list);
        assertTrue(rows, rows.contains("体重（公斤）") && rows.contains("75.0") && rows.contains("26.0"));
        assertFalse(rows, rows.contains("77.0"));

        // last month takes in the older reading too
        chartScreen.findViewById(R.id.btnFilterLastMonth).performClick();
        idle();
        // Three rows means the header plus both stored readings.
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(texts(list), texts(list).contains("77.0"));
    }

    /**
     * Builds a Scale row for user 1 at 170 cm with sync 1, deriving its level and description from
     * the BMI through Utils, then saves it with JkzmDBHelper. Weight and BMI are both passed in
     * tenths.
     */
    private static void store(int weight, int bmi, String time) {
        Scale s = new Scale();
        s.setSync(1);
        s.setUserId(1);
        s.setTime(time);
        s.setHeight(170);
        s.setWeight(weight);
        s.setBmi(bmi);
        s.setResult(Utils.getBmiLevel(bmi));
        s.setResultDesc(Utils.getBmiLevelDesc(bmi));
        JkzmDBHelper.setScale(RuntimeEnvironment.getApplication(), s);
    }

    /** A finger on the view's centre, through the window as a touch arrives. */
    private static void tap(Activity activity, View view) {
        // as a user scrolls a view into sight before tapping it
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        // Lets the scroll requested above finish before the view's position is read.
        idle();
        int[] at = new int[2];
        // The position is taken in window coordinates because the events go to the decor view,
        // whose origin is the window's.
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View root = activity.getWindow().getDecorView();
        // DOWN and UP share the down time t, and UP comes 50 ms later, well short of a long press,
        // so the view sees one tap.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static void idle() {
        // Runs the main-looper tasks that fall due within the next 100 ms of the shadow clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
