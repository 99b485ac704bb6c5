/*
 * Drives the disease-zone question-and-answer screens end to end under Robolectric, against a
 * Backend that is started once for the class. Each step captures the Intent an activity starts and
 * builds the next activity from it, so extras travel exactly as the app sends them. openZone is
 * the shared route from the ask-doctor gallery to the zone list, and it waits until the
 * asynchronously loaded rows appear. Tests cover posting a question with photos and the empty-text
 * toast, the answer detail with a follow-up and a like, the redirect to login for a visitor, and
 * resubmitting after the server refuses a post. Every test except the visitor test calls login
 * first.
 */
package com.uh.rdsp.diseasearea;

import static com.uh.rdsp.testutil.AppTest.login;
import static com.uh.rdsp.testutil.AppTest.tapChild;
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
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.diseasearea.ZoneProblemListBean;
import com.uh.rdsp.bean.servicebean.DeptInfo;
import com.uh.rdsp.photoview.ImagePagerActivity;
import com.uh.rdsp.ui.askdoctor.AfterAdvisoryNewActivity;
import com.uh.rdsp.util.NoScrollGridView;
import com.uh.rdsp.view.MyPagerGalleryView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import backend.Backend;
import me.iwf.photopicker.PhotoPicker;

/** Disease-zone Q&A — zone page from the ask-doctor gallery, posting a question, answers, follow-ups, likes, photos. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DiseaseZoneFlowTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Every screen in these tests waits on data from this backend, so it must be running
        // before any test builds an activity.
        Backend.start();
    }

    /** The ask-doctor gallery opens the zone; its list shows the questions with the doctors' answers. */
    private DiseaseZoneMainNewestActivity openZone() {
        // The ask-doctor screen fills in its zone name asynchronously, so the test waits for the
        // name before it uses the gallery.
        Activity ask = Robolectric.buildActivity(AfterAdvisoryNewActivity.class).setup().get();
        assertTrue(waitUntil(() -> "高血压专区".contentEquals(
                ((TextView) ask.findViewById(R.id.activity_afteradvisory_new_zonename)).getText())));
        MyPagerGalleryView gallery = ask.findViewById(R.id.activity_afteradvisory_new_galleryview);
        // Clicking gallery position 0 must start the newest zone page, carrying the first zone's
        // DeptInfo with id "401".
        gallery.performItemClick(gallery.getSelectedView(), 0, 0);
        Intent zone = shadowOf(ask).getNextStartedActivity();
        assertEquals(DiseaseZoneMainNewestActivity.class.getName(), zone.getComponent().getClassName());
        assertEquals("401", ((DeptInfo) zone.getParcelableExtra("deptInfo")).getId());
        DiseaseZoneMainNewestActivity page = Robolectric.buildActivity(DiseaseZoneMainNewestActivity.class, zone).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerview);
        // The reply-count text appears only once the list has loaded, so callers can read and tap
        // rows as soon as this returns.
        assertTrue(waitUntil(() -> texts(list).contains("查看全部1条回复")));
        return page;
    }

    @Test
    public void postQuestionWithPhotoThenSeeItAndItsPhoto() throws Exception {
        login();
        DiseaseZoneMainNewestActivity zone = openZone();
        RecyclerView list = zone.findViewById(R.id.recyclerview);
        // texts flattens the visible text of the list; the zone title, a masked asker name and a
        // doctor's answer prefix must all be present.
        String shown = texts(list);
        assertTrue(shown, shown.contains("高血压专区") && shown.contains("李**") && shown.contains("王建国:"));
        View askButton = zone.findViewById(R.id.activity_disease_zone_main_new_btn);
        assertEquals(View.VISIBLE, askButton.getVisibility());

        // For a logged-in user the ask button starts NewProblemActivity, and the form shows the
        // zone name it was given.
        askButton.performClick();
        Intent form = shadowOf(zone).getNextStartedActivity();
        assertEquals(NewProblemActivity.class.getName(), form.getComponent().getClassName());
        NewProblemActivity ask = Robolectric.buildActivity(NewProblemActivity.class, form).setup().get();
        assertEquals("高血压专区", ((TextView) ask.findViewById(R.id.activity_addproblem_tv_zonename)).getText().toString());

        // no text: refused, nothing sent
        ask.findViewById(R.id.activity_addproblem_btn_submit).performClick();
        // Submitting with no text shows a toast and leaves the form open.
        assertEquals("请输入问题内容", ShadowToast.getTextOfLatestToast());
        assertFalse(ask.isFinishing());

        // add a photo through the picker
        RecyclerView photos = ask.findViewById(R.id.activity_addproblem_recycler_view);
        // While no photo is chosen, position 0 of the photo grid is the add tile; tapping it
        // starts the picker.
        tapRow(photos, 0);
        Intent picker = shadowOf(ask).getNextStartedActivity();
        assertNotNull("picker opened", picker);
        // An 8×8 PNG written to a temp file serves as the picked photo, because the form uploads
        // from a real file path.
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // Returns the picker result as if the user had chosen this file; the grid then holds the
        // photo plus the add tile, 2 items.
        shadowOf(ask).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, picked));
        assertEquals("photo + add tile", 2, photos.getAdapter().getItemCount());

        ((EditText) ask.findViewById(R.id.activity_addproblem_et_content)).setText("最近早上头晕，血压140/90，要调整用药吗？");
        ask.findViewById(R.id.activity_addproblem_btn_submit).performClick();
        // Submitting uploads the photo and posts asynchronously, and the form finishes only after
        // the post succeeds, so finishing is the success signal.
        assertTrue("posted", waitUntil(ask::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // the zone lists it first, with its photo; its detail opens the photo full size
        DiseaseZoneMainNewestActivity again = openZone();
        RecyclerView list2 = again.findViewById(R.id.recyclerview);
        assertTrue(texts(list2).contains("张**"));
        // Data item 0 is the new post; its image URL must point at an uploaded file.
        ZoneProblemListBean.ResultBean.ProblemResultBean mine =
                (ZoneProblemListBean.ResultBean.ProblemResultBean) ((com.chad.library.adapter.base.BaseQuickAdapter) list2.getAdapter()).getItem(0);
        assertEquals("最近早上头晕，血压140/90，要调整用药吗？", mine.getContent());
        assertTrue(mine.getImgurl(), mine.getImgurl().contains("/img/upload-"));

        // Tapping row 1 opens data item 0: list rows run one position ahead of the adapter data,
        // which answerDetailFollowUpAndLike also assumes with row = i + 1.
        tapRow(list2, 1);
        Intent detail = shadowOf(again).getNextStartedActivity();
        assertEquals(DiseaseZoneAskAnswerDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(DiseaseZoneAskAnswerDetailActivity.class, detail).setup().get();
        NoScrollGridView grid = page.findViewById(R.id.adapter_activity_disease_zone_ask_answer_detail_gridView);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // Tapping the first image starts the full-size pager with that same URL first in its
        // array; with one image, the indicator reads 1/1.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent big = shadowOf(page).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(mine.getImgurl(), big.getStringArrayExtra(ImagePagerActivity.EXTRA_IMAGE_URLS)[0]);
        Activity pager = Robolectric.buildActivity(ImagePagerActivity.class, big).setup().get();
        assertEquals("1/1", ((TextView) pager.findViewById(R.id.indicator)).getText().toString());
    }

    @Test
    public void answerDetailFollowUpAndLike() {
        login();
        DiseaseZoneMainNewestActivity zone = openZone();
        RecyclerView list = zone.findViewById(R.id.recyclerview);
        // Finds question "431" in the adapter data and adds one to turn its data index into a row
        // position; row stays -1 if the question is absent.
        int row = -1;
        java.util.List<?> data = ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if ("431".equals(((ZoneProblemListBean.ResultBean.ProblemResultBean) data.get(i)).getId())) row = i + 1;
        }
        tapRow(list, row);
        Intent detail = shadowOf(zone).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(DiseaseZoneAskAnswerDetailActivity.class, detail).setup().get();
        RecyclerView answers = page.findViewById(R.id.recyclerview);
        // The answer list on the detail page loads asynchronously, so the test waits for a known
        // answer excerpt.
        assertTrue(waitUntil(() -> texts(answers).contains("建议先连续一周")));
        assertTrue(texts(answers).contains("王建国"));

        // follow up on the doctor's answer
        RecyclerView.ViewHolder answer = answers.findViewHolderForAdapterPosition(1);
        // Adapter position 1 is taken as the doctor's answer; tapChild clicks its reply button,
        // which opens the comment dialog.
        tapChild(answers, answer.itemView.findViewById(R.id.adapter_disease_zone_ask_answer_detail_reply_btn));
        Dialog comment = ShadowDialog.getLatestDialog();
        ((EditText) comment.findViewById(R.id.et_content)).setText("自测一周平均138/88，需要来门诊吗？");
        // Sending posts the follow-up; the list then shows it under the user's masked name, and
        // the dialog is dismissed.
        comment.findViewById(R.id.btn_send).performClick();
        assertTrue(waitUntil(() -> texts(answers).contains("自测一周平均138/88")));
        assertFalse(comment.isShowing());
        assertTrue(texts(answers).contains("张**"));

        // like once; a second tap is refused without a request
        View like = page.findViewById(R.id.adapter_activity_disease_zone_ask_answer_detail_great);
        // The first like succeeds asynchronously. The second is refused at once, with no wait, and
        // afterwards the zone list's own bean for the opened question reports one like without the
        // list being reloaded.
        like.performClick();
        assertTrue(waitUntil(() -> "点赞成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        like.performClick();
        assertEquals("您已经点过赞了！", ShadowToast.getTextOfLatestToast());
        // the zone list shows the like on the question that was opened
        assertEquals("1", ((ZoneProblemListBean.ResultBean.ProblemResultBean) data.get(row - 1)).getUpnum());
    }

    /** Asking needs a login: a visitor is sent to the login screen instead of the form. */
    @Test
    public void askingWhenLoggedOutOpensLogin() {
        // Builds the zone's DeptInfo straight from JSON, so the page opens without the gallery and
        // without a login.
        DeptInfo zone = new com.google.gson.Gson().fromJson(
                "{\"id\":\"401\",\"zonename\":\"高血压专区\",\"hospitalname\":\"太原市第一人民医院\",\"deptname\":\"心血管内科\"}", DeptInfo.class);
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DiseaseZoneMainNewestActivity.class)
                .putExtra("deptInfo", zone); // as startAty puts it
        DiseaseZoneMainNewestActivity page = Robolectric.buildActivity(DiseaseZoneMainNewestActivity.class, open).setup().get();
        View askButton = page.findViewById(R.id.activity_disease_zone_main_new_btn);
        // The ask button becomes visible only after the page loads; with no user logged in,
        // clicking it starts LoginActivity instead of the form.
        assertTrue(waitUntil(() -> askButton.getVisibility() == View.VISIBLE));
        askButton.performClick();
        assertEquals(com.uh.rdsp.ui.login.LoginActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** A post refused after its photo went up: the next submit sends the photos chosen by then. */
    @Test
    public void resubmitAfterRefusedPostSendsThePhotosNowChosen() throws Exception {
        login();
        // Opens the zone directly from a hand-built DeptInfo, then goes through the ask button to
        // the question form.
        DeptInfo info = new com.google.gson.Gson().fromJson(
                "{\"id\":\"401\",\"zonename\":\"高血压专区\",\"hospitalname\":\"太原市第一人民医院\",\"deptname\":\"心血管内科\"}", DeptInfo.class);
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DiseaseZoneMainNewestActivity.class)
                .putExtra("deptInfo", info); // as startAty puts it
        DiseaseZoneMainNewestActivity zone = Robolectric.buildActivity(DiseaseZoneMainNewestActivity.class, open).setup().get();
        View askButton = zone.findViewById(R.id.activity_disease_zone_main_new_btn);
        assertTrue(waitUntil(() -> askButton.getVisibility() == View.VISIBLE));
        askButton.performClick();
        NewProblemActivity ask = Robolectric.buildActivity(NewProblemActivity.class, shadowOf(zone).getNextStartedActivity()).setup().get();
        RecyclerView photos = ask.findViewById(R.id.activity_addproblem_recycler_view);
        ArrayList<String> picked = new ArrayList<>();
        // The same list is grown before the second pick, so the second picker result carries both
        // paths.
        picked.add(pngFile().getPath());
        tapRow(photos, 0);
        shadowOf(ask).receiveResult(shadowOf(ask).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, picked));

        // only a space: the form lets it through, the photo goes up, the server refuses the post
        ((EditText) ask.findViewById(R.id.activity_addproblem_et_content)).setText(" ");
        // A single space passes the form's empty check, so the photo is uploaded and the post
        // reaches the server, which refuses it with this toast; the form stays open.
        ask.findViewById(R.id.activity_addproblem_btn_submit).performClick();
        assertTrue(waitUntil(() -> "请填写问题".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertFalse(ask.isFinishing());

        // a second photo and the question, then submit again
        picked.add(pngFile().getPath());
        // With one photo chosen, the add tile sits at position 1; the result now lists two files.
        tapRow(photos, 1);
        shadowOf(ask).receiveResult(shadowOf(ask).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, picked));
        ((EditText) ask.findViewById(R.id.activity_addproblem_et_content)).setText("早晚血压相差20，正常吗？");
        // This submit must send both photos, including the one already uploaded during the refused
        // attempt.
        ask.findViewById(R.id.activity_addproblem_btn_submit).performClick();
        assertTrue("posted", waitUntil(ask::isFinishing));

        // the zone lists it first, with both photos
        DiseaseZoneMainNewestActivity again = Robolectric.buildActivity(DiseaseZoneMainNewestActivity.class, zone.getIntent()).setup().get();
        com.chad.library.adapter.base.BaseQuickAdapter rows =
                (com.chad.library.adapter.base.BaseQuickAdapter) ((RecyclerView) again.findViewById(R.id.recyclerview)).getAdapter();
        assertTrue(waitUntil(() -> !rows.getData().isEmpty()));
        ZoneProblemListBean.ResultBean.ProblemResultBean mine = (ZoneProblemListBean.ResultBean.ProblemResultBean) rows.getItem(0);
        assertEquals("早晚血压相差20，正常吗？", mine.getContent());
        // The image field is a comma-separated list, so two parts show that both photos went with
        // the post.
        assertEquals(mine.getImgurl(), 2, mine.getImgurl().split(",").length);
    }

    /**
     * Writes an 8×8 PNG to a new temp file and returns it, giving each picker result a real image
     * path.
     */
    private static File pngFile() throws Exception {
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }
}
