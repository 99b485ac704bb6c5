/*
 * Drives the family-member screens through Robolectric against a backend started once for the
 * class, with a login before each test. Each test builds the screen under test itself, clicks its
 * views, takes the started intent from the shadow and builds the next screen from it. Results
 * between screens built this way are handed back with receiveResult. Data from the backend arrives
 * asynchronously, so checks on loaded data go through waitUntil, while plain clicks are followed
 * by idling the main looper. The first test adds a member and deletes it again, so the added
 * member is gone by its end.
 */
package com.uh.rdsp.ui.jkty;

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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uh.rdsp.R;
import com.uh.rdsp.bean.jkty.FamilyMember;
import com.uh.rdsp.testutil.AppTest;
import com.uh.rdsp.ui.healthfile.HealthFileMainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The patients / family members of the account, adding and editing one, a member's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class FamilyMembersTest {

    /**
     * Runs before any test in the class; every screen below loads its data from this backend.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    /**
     * Each test starts logged in, because the member screens act on the logged-in account.
     */
    @Before
    public void logIn() {
        AppTest.login();
    }

    /** The Me tab's "我的就诊人" row: MyFamilyNumberActivity.startAty. */
    private static MyFamilyNumberActivity openMembers() {
        // setup() takes the activity through create, start and resume, which starts loading the
        // list. The wait ends only once the seeded account holder's row is among the shown texts,
        // so callers can read rows straight away.
        MyFamilyNumberActivity a = Robolectric.buildActivity(MyFamilyNumberActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerview);
        assertTrue(waitUntil(() -> list.getAdapter().getItemCount() > 0 && texts(list).contains("张伟")));
        return a;
    }

    /**
     * Idling the main looper runs whatever the click posted, such as a toast or a started
     * activity, before the caller asserts.
     */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text matches exactly.
     * EditText is skipped so that a field holding the same words is not taken for the button.
     * Returns null when nothing matches, and click then throws a NullPointerException.
     */
    private static TextView button(View view, String text) {
        if (view instanceof TextView && !(view instanceof EditText) && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView b = button(((ViewGroup) view).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** Position of the member with this name in the list's data, or -1. */
    @SuppressWarnings("unchecked")
    private static int indexOf(RecyclerView rows, String name) {
        // Reads the adapter's data list rather than the views, so members scrolled off screen are
        // found too. The cast assumes the list uses a BaseQuickAdapter of FamilyMember.
        List<FamilyMember> data = ((BaseQuickAdapter<FamilyMember, ?>) rows.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            // The first match wins; names are compared exactly, and a member with a null username
            // never matches.
            if (name.equals(data.get(i).getUsername())) return i;
        }
        return -1;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void accountHolderIsListedFirstAndAMemberIsAdded() {
        MyFamilyNumberActivity list = openMembers();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // Position 0 holds the account holder, whose row carries the self relation label.
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(0);
        assertEquals("张伟", ((TextView) first.itemView.findViewById(R.id.adapter_activity_my_family_number_name)).getText().toString());
        assertEquals("(本人)", ((TextView) first.itemView.findViewById(R.id.adapter_activity_my_family_number_type)).getText().toString());
        // The remaining count at the end of the tip depends on how many members exist, so only its
        // fixed start is checked here; the end of the test checks the number.
        assertTrue(text(list, R.id.activity_my_family_number_tip_tv).startsWith("每个手机账号可添加10位就诊人,还可添加"));

        // The right arrow in the title bar opens the add form. Its intent is kept so the form's
        // result can be returned to the list later.
        click(list.findViewById(R.id.base_right_arrow_iv));
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(AddCommPatientActivity20111127.class.getName(), addIntent.getComponent().getClassName());
        AddCommPatientActivity20111127 add = Robolectric.buildActivity(AddCommPatientActivity20111127.class, addIntent).setup().get();
        EditText name = add.findViewById(R.id.activity_addcommdoctor_20161126_name_tv);
        EditText idcard = add.findViewById(R.id.activity_addcommdoctor_20161126_idcard_edit);
        EditText phone = add.findViewById(R.id.activity_addcommdoctor_20161126_phone_edit);
        TextView submit = button(add.getWindow().getDecorView(), "提交");

        // the form's checks, first failing field only
        click(submit);
        // Each step corrects only the field just reported, so the next check in the form's order
        // fires: missing name, one-character name, invalid ID number, too-short phone.
        assertEquals(add.getString(R.string.userisnull), ShadowToast.getTextOfLatestToast());
        name.setText("王");
        click(submit);
        assertEquals(add.getString(R.string.useriswrong), ShadowToast.getTextOfLatestToast());
        name.setText("王小明");
        // This ID number differs from the accepted one below only in its last character, and that
        // alone makes it fail.
        idcard.setText("140105196504150114");
        click(submit);
        assertEquals(add.getString(R.string.idiswrong), ShadowToast.getTextOfLatestToast());
        idcard.setText("140105196504150113"); // a man born 1965-04-15
        // Seven digits is refused as a phone number; the eleven-digit number set next passes.
        phone.setText("1390013");
        click(submit);
        assertEquals(add.getString(R.string.phoneiswrong), ShadowToast.getTextOfLatestToast());
        phone.setText("13900139000");

        // relation picked on FamilyRelationshipActivity, which leaves out 本人
        click(add.findViewById(R.id.activity_addcommdoctor_20161126__relation_layout));
        // The relation row starts the picker. Its intent is needed both to build the picker and to
        // route its result back.
        Intent relIntent = shadowOf(add).getNextStartedActivity();
        assertEquals(FamilyRelationshipActivity.class.getName(), relIntent.getComponent().getClassName());
        FamilyRelationshipActivity rel = Robolectric.buildActivity(FamilyRelationshipActivity.class, relIntent).setup().get();
        GridView grid = rel.findViewById(R.id.activity_family_relationship_listview);
        // The grid fills asynchronously, so its contents are checked only after the first item
        // arrives.
        assertTrue(waitUntil(() -> grid.getAdapter().getCount() > 0));
        assertFalse(texts(grid).contains("本人"));
        // Position 0 is the relation the form then shows, once the result below is delivered.
        grid.performItemClick(null, 0, 0);
        assertTrue(rel.isFinishing());
        // Results are not passed between activities built by hand, so the picker's result intent
        // goes to the form explicitly, along with the intent the form started.
        shadowOf(add).receiveResult(relIntent, Activity.RESULT_OK, shadowOf(rel).getResultIntent());
        assertEquals("父亲", text(add, R.id.activity_addcommdoctor_20161126__relation));

        click(submit);
        // Submitting goes to the backend, so the form finishes only after the add succeeds. Its
        // result carries the new member's name.
        assertTrue(waitUntil(add::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertEquals("王小明", shadowOf(add).getResultIntent().getStringExtra("name"));

        // back on the list: reloaded with the new member
        shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        // Handing the form's result to the list makes it reload, so the wait watches the adapter
        // data until the new member appears.
        assertTrue(waitUntil(() -> indexOf(rows, "王小明") >= 0));
        int at = indexOf(rows, "王小明");
        // The new row may lie off screen. Scrolling and idling lay it out so that
        // findViewHolderForAdapterPosition returns a holder instead of null.
        rows.scrollToPosition(at);
        shadowOf(Looper.getMainLooper()).idle();
        View row = rows.findViewHolderForAdapterPosition(at).itemView;
        assertTrue(texts(row).contains("(父亲)"));

        // an adult's sex and birth date, which the form left out, come from his ID number
        AppTest.tapChild(rows, row.findViewById(R.id.adapter_activity_my_family_number_edit));
        UpdateFamilyRelationActivity father = Robolectric.buildActivity(UpdateFamilyRelationActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The edit screen loads the member from the backend, so the name field is awaited before
        // the other fields are read.
        assertTrue(waitUntil(() -> "王小明".equals(text(father, R.id.familydoctor_username))));
        assertEquals("男", text(father, R.id.familydoctor_sex));
        assertEquals("1965-04-15", text(father, R.id.familydoctor_birthdate));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // not a double tap with the next

        // and deleted again, after confirming
        AppTest.tapChild(rows, row.findViewById(R.id.adapter_activity_my_family_number_del));
        // The delete icon asks first. The latest dialog is that confirmation, and its positive
        // button sends the delete.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认删除吗？", ((TextView) confirm.findViewById(R.id.txt_msg)).getText().toString());
        click(confirm.findViewById(R.id.btn_pos));
        assertTrue(waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
        // After the success toast the member is gone from the adapter data. The tip's count is ten
        // minus the members still listed: with three left it reads 还可添加7位.
        assertEquals(-1, indexOf(rows, "王小明"));
        int left = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size();
        assertEquals("每个手机账号可添加10位就诊人,还可添加" + (10 - left) + "位", text(list, R.id.activity_my_family_number_tip_tv));
    }

    @Test
    public void accountHolderEditsHisAddress() {
        MyFamilyNumberActivity list = openMembers();
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // Row 0 is the account holder, whose edit icon is tapped.
        View edit = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adapter_activity_my_family_number_edit);
        AppTest.tapChild(rows, edit);
        Intent editIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(UpdateFamilyRelationActivity.class.getName(), editIntent.getComponent().getClassName());
        // The extra carries "1", the same value the login stores as the holder's user id.
        assertEquals("1", editIntent.getStringExtra("com.uh.jiankangtaiyuan.home.familydoctorFamilyNumber"));

        UpdateFamilyRelationActivity upd = Robolectric.buildActivity(UpdateFamilyRelationActivity.class, editIntent).setup().get();
        // The fields fill after the backend answers, so the name is awaited first.
        assertTrue(waitUntil(() -> "张伟".equals(text(upd, R.id.familydoctor_username))));
        assertEquals("本人", text(upd, R.id.familydoctor_relation));
        assertEquals("男", text(upd, R.id.familydoctor_sex));
        // The relation row is disabled for the self relation.
        assertFalse("本人 keeps his relation", upd.findViewById(R.id.familydoctor_relation_layout).isEnabled());

        TextView save = button(upd.getWindow().getDecorView(), "保存");
        EditText phone = upd.findViewById(R.id.familydoctor_phone);
        // The phone is first emptied and then set to five digits, which reaches the two phone
        // errors in turn. 使用本人手机号 then copies the logged-in account's own number into the field.
        phone.setText("");
        click(save);
        assertEquals(upd.getString(R.string.phoneisnull), ShadowToast.getTextOfLatestToast());
        phone.setText("12345");
        click(save);
        assertEquals(upd.getString(R.string.phoneiswrong), ShadowToast.getTextOfLatestToast());
        click(button(upd.getWindow().getDecorView(), "使用本人手机号"));
        assertEquals("13800138000", phone.getText().toString());
        ((EditText) upd.findViewById(R.id.edt_address)).setText("坞城路8号院3号楼");
        // With a valid phone and a new address, saving goes to the backend. The screen finishes
        // after the 修改成功 toast and returns the phone under tv_phone.
        click(save);
        assertTrue(waitUntil(upd::isFinishing));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(upd).getResultCode());
        assertEquals("13800138000", shadowOf(upd).getResultIntent().getStringExtra("tv_phone"));
    }

    @Test
    public void memberDetailShowsHisCommunityAndOpensHisHealthFile() {
        // Only the user id and name are set. The detail screen loads the rest from the backend,
        // which is why the fields are awaited.
        FamilyMember member = new FamilyMember();
        member.setUserid("1");
        member.setUsername("张伟");
        Intent intent = MyFamilyNumberDetailActivity.callIntent(RuntimeEnvironment.getApplication(), member);
        MyFamilyNumberDetailActivity a = Robolectric.buildActivity(MyFamilyNumberDetailActivity.class, intent).setup().get();
        assertTrue(waitUntil(() -> "张伟".equals(text(a, R.id.activity_my_family_number_detail_name))));
        assertEquals("本人", text(a, R.id.activity_my_family_number_detail_type));
        assertTrue(text(a, R.id.activity_my_family_number_detail_head_age).contains("岁"));
        // Only the end of the community line, the health centre's name, is checked.
        assertTrue(text(a, R.id.activity_my_family_number_detail_shequ).endsWith("坞城社区卫生服务中心"));

        // The health file row starts the health file screen with two string extras, the jump type
        // and the member's health file id.
        click(a.findViewById(R.id.activity_my_family_number_detail_health_file_layout));
        Intent file = shadowOf(a).getNextStartedActivity();
        assertEquals(HealthFileMainActivity.class.getName(), file.getComponent().getClassName());
        assertEquals("3", file.getStringExtra("mJumpFromType"));
        assertEquals("701", file.getStringExtra("jkdaid"));

        click(a.findViewById(R.id.activity_my_family_number_detail_updata_bt));
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(UpdateFamilyRelationActivity.class.getName(), edit.getComponent().getClassName());
    }

    @Test
    public void memberDetailTappedBeforeItArrivesOpensTheEditorOnceItHas() {
        // No name is set, so any name shown can only come from the backend's answer.
        FamilyMember member = new FamilyMember();
        member.setUserid("1");
        Intent intent = MyFamilyNumberDetailActivity.callIntent(RuntimeEnvironment.getApplication(), member);
        MyFamilyNumberDetailActivity a = Robolectric.buildActivity(MyFamilyNumberDetailActivity.class, intent).setup().get();
        click(a.findViewById(R.id.activity_my_family_number_detail_updata_bt)); // before the detail answers
        assertTrue(waitUntil(() -> "张伟".equals(text(a, R.id.activity_my_family_number_detail_name))));
        // Once the detail has arrived, a second tap starts the editor; the assertion checks only
        // the class of the next started activity.
        click(a.findViewById(R.id.activity_my_family_number_detail_updata_bt));
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(UpdateFamilyRelationActivity.class.getName(), edit.getComponent().getClassName());
    }
}
