/*
 * Exercises the doctors' posts list and a post's detail screen, both reached through the
 * doctor/dynamic route. The first two tests log in, pick a post row and build the detail from the
 * intent that row recorded. In the first, the like button is toggled online; in the second, it is
 * tapped after the network has been switched off through the shadow ConnectivityManager. The last
 * two tests check that the filter popup opens again after a tap on its mask, and that an offline
 * detail built from callIntentFromPrimary ignores its doctor home button. Expected titles, names
 * and counts come from the backend started once for the class.
 */
package com.uh.rdsp.ui.ysdt;

import static com.uh.rdsp.testutil.AppTest.texts;
import static com.uh.rdsp.testutil.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.testutil.AppTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import cn.campusapp.router.Router;

/** Doctors' posts (route doctor/dynamic) → a post's detail, liked and unliked; the result goes back to the list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DoctorDynamicTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void postsThenDetailAndLike() {
        AppTest.login();
        assertTrue(Router.open("activity://health.sx/doctor/dynamic"));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DoctorDynamicActivity.class.getName(), open.getComponent().getClassName());
        DoctorDynamicActivity posts = Robolectric.buildActivity(DoctorDynamicActivity.class, open).setup().get();
        ListView list = posts.findViewById(R.id.listview);
        assertTrue(texts(list), waitUntil(() -> texts(list).contains("高血压患者冬季注意事项")));
        // Counts only rows whose item is a post, so any other rows the adapter holds are left out;
        // two posts are expected.
        int shown = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown += list.getAdapter().getItem(i) instanceof com.uh.rdsp.bean.homebean.DoctorDynamicBean.ResultEntity.ResultEntityBean ? 1 : 0;
        }
        assertEquals("both doctors' posts", 2, shown);

        int row = 0;
        // Walks to the row that is a post with the wanted title; the loop assumes that row is
        // present.
        while (!(list.getAdapter().getItem(row) instanceof com.uh.rdsp.bean.homebean.DoctorDynamicBean.ResultEntity.ResultEntityBean)
                || !"高血压患者冬季注意事项".equals(((com.uh.rdsp.bean.homebean.DoctorDynamicBean.ResultEntity.ResultEntityBean) list.getAdapter().getItem(row)).getTitle())) {
            row++;
        }
        list.performItemClick(list.getChildAt(row), row, row);
        Intent detailIntent = shadowOf(posts).getNextStartedActivity();
        assertEquals(DoctorDynamicDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        DoctorDynamicDetailActivity detail = Robolectric.buildActivity(DoctorDynamicDetailActivity.class, detailIntent).setup().get();
        TextView likes = detail.findViewById(R.id.tv_greatcount);
        // Captured once, before the wait, so it only serves as the failure message and shows the
        // page as it was before loading finished.
        String page = texts(detail.getWindow().getDecorView());
        assertTrue(page, waitUntil(() -> texts(detail.getWindow().getDecorView()).contains("寒冷会使血压升高")));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("王建国"));
        assertEquals("0", likes.getText().toString());

        // Each tap flips the like, so the count goes 0 → 1 → 0 → 1; each change is awaited because
        // the count does not update at once.
        detail.greatCountClick(null);
        assertTrue(waitUntil(() -> "1".contentEquals(likes.getText())));
        detail.greatCountClick(null);
        assertTrue(waitUntil(() -> "0".contentEquals(likes.getText())));
        detail.greatCountClick(null);
        assertTrue(waitUntil(() -> "1".contentEquals(likes.getText())));

        // back: the list row takes the like count from the result
        detail.onBackPressed();
        // Leaving the detail sets RESULT_OK with the final count in the upnum extra, here 1 after
        // three taps; the default of -1 would show a missing extra.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(1, shadowOf(detail).getResultIntent().getIntExtra("upnum", -1));
    }

    /** The connection drops before a post's detail opens: a like tap then asks nothing and the screen stays. */
    @Test
    public void likeTapOnADetailThatCouldNotLoad() {
        AppTest.login();
        assertTrue(Router.open("activity://health.sx/doctor/dynamic"));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DoctorDynamicActivity posts = Robolectric.buildActivity(DoctorDynamicActivity.class, open).setup().get();
        ListView list = posts.findViewById(R.id.listview);
        assertTrue(texts(list), waitUntil(() -> texts(list).contains("高血压患者冬季注意事项")));
        int row = 0;
        while (!(list.getAdapter().getItem(row) instanceof com.uh.rdsp.bean.homebean.DoctorDynamicBean.ResultEntity.ResultEntityBean)) {
            row++;
        }
        list.performItemClick(list.getChildAt(row), row, row);
        Intent detailIntent = shadowOf(posts).getNextStartedActivity();

        // The network is cut only after the list has loaded and the post's intent is recorded, so
        // the detail is the first screen to start offline.
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(net).setActiveNetworkInfo(null);
        DoctorDynamicDetailActivity detail = Robolectric.buildActivity(DoctorDynamicDetailActivity.class, detailIntent).setup().get();
        detail.greatCountClick(null);
        // Runs pending main-thread work, so any toast or finish the tap causes has happened before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(detail.isFinishing());
        assertEquals("网络连接失败，请检查网络设置", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    /** A filter popup closed by a tap on the mask opens again on the next tap of its tab. */
    @Test
    public void tabOpensAgainAfterMaskTap() {
        // No login here: the test only builds the list screen from the routed intent and works its
        // popup.
        DoctorDynamicActivity posts = Robolectric.buildActivity(DoctorDynamicActivity.class, AppTest.route("activity://health.sx/doctor/dynamic")).setup().get();
        View menu = posts.findViewById(R.id.fl_popup_menu);
        posts.findViewById(R.id.lyt_crowd).performClick();
        assertTrue(waitUntil(() -> menu.getVisibility() == View.VISIBLE));
        posts.findViewById(R.id.view_mask).performClick();
        // The mask tap hides the popup at once, with no wait needed.
        assertEquals(View.GONE, menu.getVisibility());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click only then
        posts.findViewById(R.id.lyt_crowd).performClick();
        assertTrue(waitUntil(() -> menu.getVisibility() == View.VISIBLE));
    }

    /** Offline, a post's detail cannot load: a tap on its doctor home button then opens nothing and the screen stays. */
    @Test
    public void homeTapOnADetailThatCouldNotLoad() {
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(net).setActiveNetworkInfo(null);
        DoctorDynamicDetailActivity detail = Robolectric.buildActivity(DoctorDynamicDetailActivity.class,
                DoctorDynamicDetailActivity.callIntentFromPrimary(RuntimeEnvironment.getApplication(), "1")).setup().get();
        // performClick returns true, so a click listener is attached; yet no activity is recorded
        // and the screen stays open.
        assertTrue(detail.findViewById(R.id.btn_main).performClick());
        assertFalse(detail.isFinishing());
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }
}
