/*
 * Checks the consultation-records row on the Me tab. A question is first posted straight through
 * the REST service, built with the same body helper the question form uses. The records list must
 * then show the question with its zone name and a zero reply count, and a like on its detail must
 * update the listed item in place. The test logs in first because the post uses the logged-in
 * user's id.
 */
package com.uh.rdsp.mycenter;

import static com.uh.rdsp.testutil.AppTest.login;
import static com.uh.rdsp.testutil.AppTest.tapRow;
import static com.uh.rdsp.testutil.AppTest.texts;
import static com.uh.rdsp.testutil.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.bean.diseasearea.ZoneProblemListBean;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.diseasearea.DiseaseZoneAskAnswerDetailActivity;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.util.JSONObjectUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import io.reactivex.schedulers.Schedulers;

/** My consultations — the Me tab's row lists the user's zone questions; a like on the detail shows in the list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MyConRecordFlowTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // The REST call and both screens talk to this backend, so it is started once before the
        // test.
        Backend.start();
    }

    @Test
    public void meTabListsMyQuestionsAndTheirLikes() {
        login();
        // This text is both the posted question and the key used later to find its row.
        String content = "降压药早上吃还是晚上吃更好？";
        // the question the user asked in the zone, posted as the question form posts it
        JsonObject posted = AgentClient.createService(InterfaceService.class)
                .insertZoneInteraction(JSONObjectUtil.newProblemBodyJson(BaseDataInfoUtil.getUserId(RuntimeEnvironment.getApplication()),
                        "张伟", content, "401", null))
                .subscribeOn(Schedulers.io()).blockingFirst();
        // The post runs on an io thread and blockingFirst waits for the reply; code 1 is the
        // accepted result this test expects.
        assertEquals(1, posted.get("code").getAsInt());

        Activity me = Robolectric.buildActivity(MySelfActivity.class).setup().get();
        // The records row is found by the runtime view id 4, not by a resource id.
        me.findViewById(4).performClick(); // 我的咨询记录
        Intent open = shadowOf(me).getNextStartedActivity();
        assertEquals(MyConRecordActivity.class.getName(), open.getComponent().getClassName());
        Activity records = Robolectric.buildActivity(MyConRecordActivity.class, open).setup().get();
        RecyclerView list = records.findViewById(R.id.activity_con_record_recyclerview);
        // Waits for the posted question to load; a new question shows its zone and "0次回复", and the
        // empty-state layout stays hidden.
        assertTrue(waitUntil(() -> texts(list).contains(content)));
        assertTrue(texts(list).contains("高血压专区"));
        assertTrue(texts(list).contains("0次回复"));
        assertEquals(View.GONE, records.findViewById(R.id.base_empty_layout_id).getVisibility());

        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // Finds the question's data index by its content; here the index is tapped directly as the
        // row, with no offset.
        int row = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (content.equals(((ZoneProblemListBean.ResultBean.ProblemResultBean) adapter.getData().get(i)).getContent())) row = i;
        }
        tapRow(list, row);
        Intent detail = shadowOf(records).getNextStartedActivity();
        assertEquals(DiseaseZoneAskAnswerDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the zone id as the string extra "zoneid".
        assertEquals("401", detail.getStringExtra("zoneid"));
        Activity page = Robolectric.buildActivity(DiseaseZoneAskAnswerDetailActivity.class, detail).setup().get();
        page.findViewById(R.id.adapter_activity_disease_zone_ask_answer_detail_great).performClick();
        assertTrue(waitUntil(() -> "点赞成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // Reads the same bean back from the list adapter after the like: upnum "1" and upstate 1
        // show that the detail updated the listed item.
        ZoneProblemListBean.ResultBean.ProblemResultBean mine = (ZoneProblemListBean.ResultBean.ProblemResultBean) adapter.getData().get(row);
        assertEquals("1", mine.getUpnum());
        assertEquals(1, mine.getUpstate());
    }
}
