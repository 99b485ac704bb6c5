package com.uh.rdsp.testutil;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.ui.login.LoginActivity;

import org.robolectric.Robolectric;

import cn.campusapp.router.Router;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** Shared steps of the screen tests: log in as the app does, wait for answers, tap list rows. */
public final class AppTest {

    private AppTest() {
    }

    /** Idles the main looper until the condition holds (network answers arrive on io threads), at most 10 s. */
    public static boolean waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /**
     * Opens an app route as a screen of the app does (Router starts it from the screen last
     * resumed, so one of this test is put in front) and answers the intent it started.
     */
    public static Intent route(String url) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(url, Router.open(url));
        return shadowOf(caller).getNextStartedActivity();
    }

    /** Logs the seeded user in through LoginActivity against the backend stand-in. */
    public static void login() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_user)).setText("13800138000");
        ((EditText) login.findViewById(R.id.login_pasw)).setText("123456");
        withText(login.getWindow().getDecorView(), "登录", Button.class).performClick();
        assertTrue("login", waitUntil(() -> !BaseDataInfoUtil.getUserId(RuntimeEnvironment.getApplication()).isEmpty()));
    }

    /** A booking of the seeded user with doctor 301 (the first free schedule), made through the app's own client. */
    public static void book() {
        InterfaceService api = AgentClient.createService(InterfaceService.class);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < 14; i++) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            JsonObject works = api.loadSchedulingSources("{\"doctoruid\":\"301\",\"workdate\":\""
                    + format.format(day.getTime()) + "\"}").blockingFirst();
            if ("1".equals(works.get("code").getAsString())) {
                int workid = works.getAsJsonObject("result").getAsJsonArray("workInfo").get(0)
                        .getAsJsonObject().get("id").getAsInt();
                JsonObject done = api.submitBook("{\"workid\":" + workid + ",\"userid\":\"1\",\"commonpeopleid\":\"1\","
                        + "\"treattype\":\"1\",\"resid\":\"\",\"accesstype\":\"1\",\"mtype\":\"1\"}").blockingFirst();
                if ("1".equals(done.get("code").getAsString())) {
                    return;
                }
            }
        }
        fail("no free schedule for doctor 301");
    }

    /** The visible text view under root that shows exactly this text, or null. */
    public static TextView withText(View view, String text) {
        return withText(view, text, TextView.class);
    }

    /** The same, among the views of one kind (e.g. Button). */
    public static TextView withText(View view, String text, Class<? extends TextView> kind) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (kind.isInstance(view) && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = withText(((ViewGroup) view).getChildAt(i), text, kind);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Taps the row at this adapter position (headers count) with a down/up touch at its centre. */
    public static void tapRow(RecyclerView list, int adapterPosition) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(adapterPosition);
        assertTrue("row " + adapterPosition + " shown", holder != null);
        View row = holder.itemView;
        tap(list, (row.getLeft() + row.getRight()) / 2f, (row.getTop() + row.getBottom()) / 2f);
    }

    /** Taps inside a row at the centre of one of its child views. */
    public static void tapChild(RecyclerView list, View child) {
        android.graphics.Rect r = new android.graphics.Rect(0, 0, child.getWidth(), child.getHeight());
        list.offsetDescendantRectToMyCoords(child, r);
        tap(list, r.exactCenterX(), r.exactCenterY());
    }

    private static void tap(RecyclerView list, float x, float y) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible texts under a view, in order, joined by "|". */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
