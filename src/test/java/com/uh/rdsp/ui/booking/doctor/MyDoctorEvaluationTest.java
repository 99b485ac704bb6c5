package com.uh.rdsp.ui.booking.doctor;

import static com.uh.rdsp.testutil.AppTest.tapRow;
import static com.uh.rdsp.testutil.AppTest.texts;
import static com.uh.rdsp.testutil.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.mycenter.NoEvaluationOrderListActivity;
import com.uh.rdsp.ui.login.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** Job 20: my visit evaluations (Me tab): the waiting count, an evaluation's detail, the visits still to evaluate. */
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
        assertTrue(waitUntil(() -> "2".equals(BaseDataInfoUtil.getUserId(RuntimeEnvironment.getApplication()))));

        MyDoctorEvaluationActivity mine = Robolectric.buildActivity(MyDoctorEvaluationActivity.class).setup().get();
        TextView count = mine.findViewById(R.id.count);
        assertTrue(waitUntil(() -> "您有1条就诊记录待评价".contentEquals(count.getText())));
        RecyclerView list = mine.findViewById(R.id.recyclerview);
        assertTrue(texts(list), waitUntil(() -> texts(list).contains("王建国")));
        assertTrue(texts(list), !texts(list).contains("赵伟"));

        tapRow(list, 0);
        String dialog = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(dialog, dialog.contains("王医生讲解耐心，调整用药后血压平稳。"));
        assertTrue(dialog, dialog.contains("态度好"));

        // 待评价: only the visit not evaluated yet
        mine.findViewById(R.id.no_eva).performClick();
        Intent waiting = shadowOf(mine).getNextStartedActivity();
        assertEquals(NoEvaluationOrderListActivity.class.getName(), waiting.getComponent().getClassName());
        NoEvaluationOrderListActivity toDo = Robolectric.buildActivity(NoEvaluationOrderListActivity.class, waiting).setup().get();
        assertTrue(waitUntil(() -> !toDo.getSupportFragmentManager().getFragments().isEmpty()));
        RecyclerView visits = toDo.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerview);
        assertTrue(texts(visits), waitUntil(() -> texts(visits).contains("赵伟")));
        assertTrue(texts(visits), texts(visits).contains("9002") && !texts(visits).contains("9001"));
    }
}
