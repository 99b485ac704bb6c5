/*
 * Covers the evaluation list from the Me tab, the detail of an evaluation, the visits still to
 * evaluate and writing one. It logs in as the second seeded user, opens the list and checks the
 * waiting count. It opens the evaluated visit's dialog and the waiting list, then rates the other
 * visit and submits it. The same five label and rating-bar arrays check the detail dialog and the
 * evaluation form. The new evaluation must then appear on the doctor's page.
 */
package com.uh.rdsp.ui.booking.doctor;

import static com.uh.rdsp.testutil.AppTest.tapChild;
import static com.uh.rdsp.testutil.AppTest.tapRow;
import static com.uh.rdsp.testutil.AppTest.texts;
import static com.uh.rdsp.testutil.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.mycenter.NoEvaluationOrderListActivity;
import com.uh.rdsp.testutil.AppTest;
import com.uh.rdsp.testutil.MainTabs;
import com.uh.rdsp.ui.login.LoginActivity;
import com.uh.rdsp.ui.login.MainActivity;
import com.uh.rdsp.ui.news.DiscussDoctorActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * My visit evaluations (Me tab → 我的就医评价): the waiting count, an evaluation's detail, the visits still
 * to evaluate; evaluating one, which then shows under the doctor's evaluations on his home page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MyDoctorEvaluationTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void evaluationsDetailAndWaitingVisits() {
        // the second seeded user has two past visits, one evaluated
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_user)).setText("13800138002");
        ((EditText) login.findViewById(R.id.login_pasw)).setText("123456");
        login.loginClick(null);
        // The stored user id turning "2" shows the login finished, so the later screens act for
        // this user.
        assertTrue(waitUntil(() -> "2".equals(BaseDataInfoUtil.getUserId(RuntimeEnvironment.getApplication()))));

        // Me tab → 我的就医评价
        MainActivity main = MainTabs.main(null);
        ((TabHost) main.findViewById(R.id.main_tabHost)).getTabWidget().getChildTabViewAt(3).performClick();
        // The main screen hosts each tab as a local activity; tab index 3 is Me, and its activity
        // holds the row.
        Activity me = main.getLocalActivityManager().getCurrentActivity();
        View row = AppTest.withText(me.getWindow().getDecorView(), "我的就医评价");
        // Climbs from the label to the ancestor that holds the click listener.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent open = shadowOf(me).getNextStartedActivity();
        assertEquals(MyDoctorEvaluationActivity.class.getName(), open.getComponent().getClassName());
        MyDoctorEvaluationActivity mine = Robolectric.buildActivity(MyDoctorEvaluationActivity.class, open).setup().get();
        TextView count = mine.findViewById(R.id.count);
        // Only one of the user's two past visits is still waiting, so the count reads 1.
        assertTrue(waitUntil(() -> "您有1条就诊记录待评价".contentEquals(count.getText())));
        RecyclerView list = mine.findViewById(R.id.recyclerview);
        assertTrue(texts(list), waitUntil(() -> texts(list).contains("王建国")));
        // The list holds evaluated visits only: the doctor of the visit evaluated shows, the other
        // one does not.
        assertTrue(texts(list), !texts(list).contains("赵伟"));

        // Tapping a row opens its detail in a dialog, which is then the latest dialog.
        tapRow(list, 0);
        String dialog = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(dialog, dialog.contains("王医生讲解耐心，调整用药后血压平稳。"));
        assertTrue(dialog, dialog.contains("态度好"));
        // each bar and each score is named beside it (seeded: environment 4, wait 4, the rest 5)
        String[] labels = {"医院环境", "导医服务", "等待时间", "治疗效果", "医生态度"};
        int[] bars = {R.id.rating_hos_environment, R.id.rating_guidservice, R.id.rating_waittime, R.id.rating_treatment, R.id.rating_doc_attitude};
        String[] scores = {"4", "5", "4", "5", "5"};
        View detail = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (int i = 0; i < bars.length; i++) {
            // Each label must sit in the same parent as its rating bar, so a label cannot drift
            // from its bar.
            assertTrue(labels[i], AppTest.withText((View) detail.findViewById(bars[i]).getParent(), labels[i]) != null);
            // In the text dump, each label must be followed at once by its seeded score.
            assertTrue(dialog, dialog.contains(labels[i] + "|" + scores[i] + "|"));
        }

        // 待评价: only the visit not evaluated yet
        mine.findViewById(R.id.no_eva).performClick();
        Intent waiting = shadowOf(mine).getNextStartedActivity();
        assertEquals(NoEvaluationOrderListActivity.class.getName(), waiting.getComponent().getClassName());
        ActivityController<NoEvaluationOrderListActivity> toDoScreen = Robolectric.buildActivity(NoEvaluationOrderListActivity.class, waiting).setup();
        NoEvaluationOrderListActivity toDo = toDoScreen.get();
        // The list lives in a fragment that is attached after setup, so the lookup waits for it.
        assertTrue(waitUntil(() -> !toDo.getSupportFragmentManager().getFragments().isEmpty()));
        RecyclerView visits = toDo.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerview);
        assertTrue(texts(visits), waitUntil(() -> texts(visits).contains("赵伟")));
        // The waiting list shows order 9002 and not 9001, the visit already evaluated.
        assertTrue(texts(visits), texts(visits).contains("9002") && !texts(visits).contains("9001"));

        // 评价 → rate, give the reason and the text, submit: the visit leaves the waiting list
        tapChild(visits, visits.getChildAt(0).findViewById(R.id.iv_write));
        Intent write = shadowOf(toDo).getNextStartedActivity();
        assertEquals(DiscussDoctorActivity.class.getName(), write.getComponent().getClassName());
        DiscussDoctorActivity discuss = Robolectric.buildActivity(DiscussDoctorActivity.class, write).setup().get();
        for (int i = 0; i < bars.length; i++) {
            assertTrue(labels[i], AppTest.withText((View) discuss.findViewById(bars[i]).getParent(), labels[i]) != null);
        }
        // Four bars at 4 and the doctor's attitude at 5 give an average of (4·4+5)/5 = 21/5 = 4.2,
        // the score checked on the doctor's page.
        for (int id : new int[]{R.id.rating_hos_environment, R.id.rating_guidservice, R.id.rating_waittime, R.id.rating_treatment}) {
            ((RatingBar) discuss.findViewById(id)).setRating(4);
        }
        ((RatingBar) discuss.findViewById(R.id.rating_doc_attitude)).setRating(5);
        ((EditText) discuss.findViewById(R.id.ed_noshare)).setText("赵医生问得仔细，胃药吃了一周见效。");
        discuss.submitClick(null);
        // Ratings and text alone are refused: the reason is required, and the screen stays open.
        assertEquals("请填写就诊原因", ShadowToast.getTextOfLatestToast());
        ((EditText) discuss.findViewById(R.id.ed_reason)).setText("胃痛");
        discuss.submitClick(null);
        assertTrue(waitUntil(discuss::isFinishing));
        // Pausing and resuming the waiting screen makes it reload, so the submitted visit is gone
        // and the empty text shows.
        toDoScreen.pause().resume();
        assertTrue(texts(visits), waitUntil(() -> texts(visits).contains("目前没有未评价的预约单")));

        // the doctor's page, 患者评价: the evaluation with its score
        DoctorMainActivity.startAty(toDo, "303", "赵伟");
        DoctorMainActivity doctor = Robolectric.buildActivity(DoctorMainActivity.class, shadowOf(toDo).getNextStartedActivity()).setup().get();
        // One fragment per tab; all three must exist before the evaluation tab is picked.
        assertTrue(waitUntil(() -> doctor.getSupportFragmentManager().getFragments().size() == 3));
        ((ViewPager) doctor.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Found by type, not by index, so the fragment order does not matter.
        RecyclerView evaluations = doctor.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentDoctorEvaluationList).findFirst().get().getView().findViewById(R.id.recyclerview);
        assertTrue(texts(evaluations), waitUntil(() -> texts(evaluations).contains("赵医生问得仔细，胃药吃了一周见效。")));
        assertTrue(texts(evaluations), texts(evaluations).contains("4.2"));
    }
}
