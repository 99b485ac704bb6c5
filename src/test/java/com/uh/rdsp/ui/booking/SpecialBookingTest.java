/*
 * Drives a special appointment from a scanned code through to its pay screen under Robolectric. A
 * bare activity stands in for the scanner and starts the booking screen with the param "302," plus
 * a date. Each started intent is read from its caller's shadow and built by hand into the next
 * screen. The test first checks that confirming without a patient is refused, then picks a patient
 * in the dialog and confirms. On the pay screen it checks that an unchecked agreement is refused,
 * then sends the checked one on.
 */
package com.uh.rdsp.ui.booking;

import static com.uh.rdsp.testutil.AppTest.texts;
import static com.uh.rdsp.testutil.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.testutil.AppTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import backend.Backend;

/**
 * A special (特需) appointment from a scanned code (code=03; the camera scan itself cannot run
 * here, so the screen is opened as CaptureActivity opens it with the code's param), then its pay screen:
 * the fee, and the order handed to WeChat, whose app is not here (the order stays unpaid).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SpecialBookingTest {

    /**
     * Runs once for the class, before the test, so the screens have the backend to load from.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void scannedDoctorBookedThenPayScreen() {
        AppTest.login();
        // LocalDate.toString gives ISO form, e.g. 2024-05-03, and the page and pay screen must
        // show this exact string.
        String day = LocalDate.now().plusDays(3).toString();
        // A plain activity is enough as the caller: its shadow records the intent that startAty
        // fires, so no real scan is needed.
        Activity scanner = Robolectric.buildActivity(Activity.class).setup().get();
        SpecialBookingActivity.startAty(scanner, "302," + day);
        // Robolectric records started activities instead of launching them, so the test builds the
        // screen from this intent itself.
        Intent open = shadowOf(scanner).getNextStartedActivity();
        SpecialBookingActivity special = Robolectric.buildActivity(SpecialBookingActivity.class, open).setup().get();
        // Captured before the wait so that a timeout reports what the page showed at first.
        String page = texts(special.getWindow().getDecorView());
        assertTrue(page, waitUntil(() -> texts(special.getWindow().getDecorView()).contains("李芳")));
        page = texts(special.getWindow().getDecorView());
        // "10" is the fee, which the pay screen must show again in its price field.
        assertTrue(page, page.contains(day) && page.contains("太原市第一人民医院") && page.contains("10"));

        // no patient chosen yet
        special.confirmOrderClick(null);
        // With no patient chosen, confirming only toasts this string and leaves the screen open.
        assertEquals(special.getString(R.string.select_commperson), ShadowToast.getTextOfLatestToast());

        special.showPatient(null);
        // Waiting for the patient's name in the showing dialog makes sure the click below lands on
        // a loaded row.
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("张伟")));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "张伟");
        special.confirmOrderClick(null);
        // Finishing marks the order as accepted; the pay screen's intent is then waiting on this
        // screen's shadow.
        assertTrue(waitUntil(special::isFinishing));

        Intent payIntent = shadowOf(special).getNextStartedActivity();
        assertEquals(SpecialBookingPayActivity.class.getName(), payIntent.getComponent().getClassName());
        SpecialBookingPayActivity pay = Robolectric.buildActivity(SpecialBookingPayActivity.class, payIntent).setup().get();
        View payTypes = pay.findViewById(R.id.pay_type_linearlistview);
        // A filled list of pay types means the pay screen's data has arrived, so the texts checked
        // next are its loaded ones.
        assertTrue(texts(pay.getWindow().getDecorView()), waitUntil(() -> ((ViewGroup) payTypes).getChildCount() > 0));
        page = texts(pay.getWindow().getDecorView());
        assertTrue(page, page.contains("张伟") && page.contains("李芳") && page.contains(day));
        assertEquals("10", ((TextView) pay.findViewById(R.id.booking_order_result_price)).getText().toString());
        ((CheckBox) pay.findViewById(R.id.checkbox_online_pay_agreement)).setChecked(false);
        // With the agreement unchecked, the tap stops at the toast below.
        pay.findViewById(R.id.confirm_pay_btn).performClick();
        assertEquals("请仔细阅读协议并同意", ShadowToast.getTextOfLatestToast());
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the button takes clicks again
        ((CheckBox) pay.findViewById(R.id.checkbox_online_pay_agreement)).setChecked(true);
        pay.findViewById(R.id.confirm_pay_btn).performClick();
        assertTrue(waitUntil(() -> "当前微信版本不支持支付，请升级微信".equals(ShadowToast.getTextOfLatestToast())));
        // The screen stays open after the WeChat toast.
        assertTrue(!pay.isFinishing());
    }

    /**
     * Climbs from the first view showing exactly this text up to its nearest clickable ancestor,
     * since the text view itself is often not the one holding the listener; it fails the assertion
     * when no match is found.
     */
    private static void click(View view, String text) {
        View v = find(view, text);
        while (v != null && !v.isClickable()) {
            v = (View) v.getParent();
        }
        assertTrue("clickable " + text, v != null);
        v.performClick();
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text matches, or
     * null; contentEquals compares only the characters, so a styled CharSequence still matches.
     */
    private static View find(View view, String text) {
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
