/*
 * Follows the free insurance offer after a booking through to a policy's detail, against the
 * shared test backend. The offer screen is started from a bare host activity through
 * SelectInsuranceTypeActivity.startAty. A type row raises an authorisation dialog, and confirming
 * it starts a web page that points at the insurer's confirmation. The policy is then expected
 * under the waiting status, not the active one, in the policy list opened from the insurance box.
 * findList picks the first visible RecyclerView, so a list hidden behind the other status is
 * skipped.
 */
package com.uh.rdsp.ui.insurance;

import static com.uh.rdsp.testutil.AppTest.tapRow;
import static com.uh.rdsp.testutil.AppTest.texts;
import static com.uh.rdsp.testutil.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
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

import backend.Backend;

/**
 * The free insurance offered after a booking (a policy waits for the insurer's
 * confirmation page), then the Me tab's insurance box lists it and opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class InsuranceFlowTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void claimedInsuranceWaitsAndShowsInMyPolicies() {
        AppTest.login();
        // as BookOrderResultActivity offers it after a booking
        Activity booked = Robolectric.buildActivity(Activity.class).setup().get();
        // The second argument is the booking number that the offer screen shows after 预约号.
        SelectInsuranceTypeActivity.startAty(booked, "2026-12-20", "10001", "1003");
        Intent offer = shadowOf(booked).getNextStartedActivity();
        SelectInsuranceTypeActivity select = Robolectric.buildActivity(SelectInsuranceTypeActivity.class, offer).setup().get();
        String shown = texts(select.getWindow().getDecorView());
        assertTrue(shown, shown.contains("预约成功") && shown.contains("预约号：10001") && shown.contains("张伟"));

        // a travel type: the authorisation comes first, then the insurer's confirmation page
        tapRow(select.findViewById(R.id.recyclerview), 0);
        // The authorisation is the latest dialog shown, and its positive button leads on only
        // after a backend step, so the started intent is awaited.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("授权申请", ((TextView) ask.findViewById(R.id.txt_title)).getText().toString());
        ask.findViewById(R.id.btn_pos).performClick();
        assertTrue(waitUntil(() -> shadowOf(select).peekNextStartedActivity() != null));
        Intent confirm = shadowOf(select).getNextStartedActivity();
        assertEquals(SimpleWebViewWithCloseActivity.class.getName(), confirm.getComponent().getClassName());
        // The confirmation path is looked for anywhere in the extras' string form rather than
        // under a named key.
        assertTrue(String.valueOf(confirm.getExtras()), String.valueOf(confirm.getExtras()).contains("insurance/confirm"));

        // Me tab → 保险盒子 → 我的保障: it opens on 保障中, which lacks the policy; 待生效 lists it
        Activity box = Robolectric.buildActivity(InsuranceBoxActivity.class).setup().get();
        ((InsuranceBoxActivity) box).myInsuranceClick(null);
        Intent mine = shadowOf(box).getNextStartedActivity();
        MyInsuranceActivity policies = Robolectric.buildActivity(MyInsuranceActivity.class, mine).setup().get();
        // Idling first lets the default tab finish loading.
        shadowOf(Looper.getMainLooper()).idle();
        // assertFalse on waitUntil requires that the policy never shows in the default tab within
        // the whole wait.
        assertFalse(waitUntil(() -> texts(policies.getWindow().getDecorView()).contains("就医意外保障")));
        ((RadioButton) policies.findViewById(R.id.rdbtn_claims)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(waitUntil(() -> texts(policies.getWindow().getDecorView()).contains("就医意外保障")));
        // The visible list is found by walking the tree, because the list in use depends on the
        // shown tab.
        RecyclerView list = findList(policies.getWindow().getDecorView());
        tapRow(list, 0);
        Intent detailIntent = shadowOf(policies).getNextStartedActivity();
        assertEquals(InsuranceDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        InsuranceDetailActivity detail = Robolectric.buildActivity(InsuranceDetailActivity.class, detailIntent).setup().get();
        assertTrue(waitUntil(() -> texts(detail.getWindow().getDecorView()).contains("意外身故")));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("就医意外保障"));
    }

    /**
     * Depth-first, returning the first RecyclerView whose own visibility is VISIBLE; only the
     * view's own flag is checked, so a list inside a hidden parent still matches.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView && view.getVisibility() == View.VISIBLE) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView r = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }
}
