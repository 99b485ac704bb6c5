/*
 * Exercises the family-doctor screens against the shared test backend, logging in before every
 * test. Small helpers handle the repeated steps: click taps and drains the main looper, text reads
 * a TextView, and next checks the class of the activity last started from a screen and builds it
 * from that intent. rowWith finds the adapter position of the first laid-out row that contains a
 * text. The tests cover several routes into this area: the family-doctor route into signed teams,
 * with their members, packages and measuring; the home page, whose content depends on the area; a
 * new sign application and its cancellation; and a community's doctors and team members.
 */
package com.uh.rdsp.ui.jkty;

import static com.uh.rdsp.testutil.AppTest.texts;
import static com.uh.rdsp.testutil.AppTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.b569648152.nwz.measure.MeasureStartDeviceActivity;
import com.uh.rdsp.R;
import com.uh.rdsp.bean.TeamPackage;
import com.uh.rdsp.testutil.AppTest;
import com.uh.rdsp.ui.booking.hospital.HospitalDetailNewActivity;
import com.uh.rdsp.ui.healthfile.HealthFileMainActivity;
import com.uh.rdsp.util.SharedPrefUtil;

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
import cn.campusapp.router.Router;

/** Family-doctor home, signed teams and their detail, signing a team, the community page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class FamilyDoctorTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void logIn() {
        AppTest.login();
    }

    private static void click(View v) {
        v.performClick();
        // Idling right after the click lets what the click posted, such as a dialog, run before
        // the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Consumes the next started intent, so calling it twice for a single start fails on a null
     * intent.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Only rows currently attached as children are searched, so a row outside the layout gives -1
     * just as a missing one does; the child is mapped back to its adapter position for tapRow.
     */
    private static int rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAdapterPosition(list.getChildAt(i));
            }
        }
        return -1;
    }

    @Test
    public void routeListsSignedTeamsAndOpensTheTeamDetail() {
        Application app = RuntimeEnvironment.getApplication();
        Router.open("activity://health.sx/doctor/family");
        // The route's started intent is recorded on the application's shadow.
        Intent route = shadowOf(app).getNextStartedActivity();
        assertEquals(MySignDoctorTeamActivity.class.getName(), route.getComponent().getClassName());
        MySignDoctorTeamActivity teams = Robolectric.buildActivity(MySignDoctorTeamActivity.class, route).setup().get();
        RecyclerView list = teams.findViewById(R.id.recyclerview);
        assertTrue(waitUntil(() -> rowWith(list, "坞城社区家庭医生一团队") >= 0));

        AppTest.tapRow(list, rowWith(list, "坞城社区家庭医生一团队"));
        Intent detailIntent = shadowOf(teams).getNextStartedActivity();
        assertEquals(TeamSignDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        // The detail receives the seeded sign id as signId; the default of 0 would fail the check
        // if the extra were missing.
        assertEquals(901, detailIntent.getIntExtra("signId", 0));
        TeamSignDetailActivity detail = Robolectric.buildActivity(TeamSignDetailActivity.class, detailIntent).setup().get();
        assertTrue(waitUntil(() -> "坞城社区家庭医生一团队".equals(text(detail, R.id.activity_doctor_name_tv))));
        assertEquals("张伟", text(detail, R.id.activity_family_name_tv));
        assertEquals("高血压、糖尿病慢病管理", text(detail, R.id.tv_specil));
        RecyclerView members = detail.findViewById(R.id.activity_search_by_doc_recyclerview);
        RecyclerView advisers = detail.findViewById(R.id.activity_search_by_doc_recyclerview2);
        RecyclerView packages = detail.findViewById(R.id.activity_search_by_doc_recyclerview3);
        assertEquals(2, members.getAdapter().getItemCount());
        assertEquals(1, advisers.getAdapter().getItemCount());
        // The item counts are known before layout, but the row texts are read only after idling
        // has bound the rows.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(members).contains("刘洋"));
        assertTrue(texts(advisers).contains("王建国"));
        assertEquals(2, packages.getAdapter().getItemCount());
        assertTrue(texts(packages).contains("基础服务包"));

        // a package row: its introduction
        AppTest.tapRow(packages, 0);
        Intent introIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(TeamPackageIntroActivity.class.getName(), introIntent.getComponent().getClassName());
        // The package reaches its introduction as a Parcelable under bean, and its id must survive
        // the round trip.
        TeamPackage bean = introIntent.getParcelableExtra("bean");
        assertEquals("811", bean.getId());
        TeamPackageIntroActivity intro = Robolectric.buildActivity(TeamPackageIntroActivity.class, introIntent).setup().get();
        assertEquals("基础服务包", text(intro, R.id.base_title));
        assertEquals("建立健康档案，每年一次健康评估，慢病随访四次。", text(intro, R.id.tv_intro));

        // the package's measuring: the service user the server gives
        assertEquals(View.GONE, packages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_machine_check).getVisibility());
        packages.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        View measureButton = packages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_machine_check);
        assertEquals(View.VISIBLE, measureButton.getVisibility());
        // The measuring start follows a backend answer, hence the wait on peek, which leaves the
        // intent queued.
        AppTest.tapChild(packages, measureButton);
        assertTrue(waitUntil(() -> {
            Intent measure = shadowOf(detail).peekNextStartedActivity();
            return measure != null && MeasureStartDeviceActivity.class.getName().equals(measure.getComponent().getClassName());
        }));
        // Discards the measuring start so that later reads see only what the sign button starts.
        shadowOf(detail).getNextStartedActivity();

        // a signed team offers termination; cancelling the dialog keeps the sign
        Button sign = detail.findViewById(R.id.activity_family_doctor_service_btn);
        assertEquals("申请解约", sign.getText().toString());
        // For a signed team the button offers termination; cancelling the confirm dialog must
        // leave it unchanged and enabled.
        click(sign);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认申请解约吗？", ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString());
        click(dialog.findViewById(R.id.btn_neg));
        assertEquals("申请解约", sign.getText().toString());
        assertTrue(sign.isEnabled());
    }

    @Test
    public void familyDoctorHomeFollowsTheAreaAndLeadsToSigning() {
        Application app = RuntimeEnvironment.getApplication();
        // The same preference file the area switch writes to; its sign-service flag decides how
        // the home page builds.
        SharedPrefUtil prefs = new SharedPrefUtil(app, "loginUserSharedPref");

        // the area has no sign service yet: "under construction", the button picks another area
        prefs.putBoolean("IS_OPEN_SIGN_SERVER", false).commit();
        MyFamilyDoctorActivity closed = Robolectric.buildActivity(MyFamilyDoctorActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("选择地区", text(closed, R.id.act_my_family_doctor_new_top_go_qian_yue));
        click(closed.findViewById(R.id.act_my_family_doctor_new_top_health_file));
        // With the service closed, tapping the header starts nothing.
        assertEquals(null, shadowOf(closed).getNextStartedActivity());

        // a signed user: his teams, and the header opens his health file
        prefs.putBoolean("IS_OPEN_SIGN_SERVER", true).commit();
        MyFamilyDoctorActivity home = Robolectric.buildActivity(MyFamilyDoctorActivity.class).setup().get();
        assertTrue(waitUntil(() -> texts(home.findViewById(R.id.fl_container)).contains("坞城社区家庭医生一团队")));
        click(home.findViewById(R.id.act_my_family_doctor_new_top_health_file));
        Intent file = shadowOf(home).getNextStartedActivity();
        assertEquals(HealthFileMainActivity.class.getName(), file.getComponent().getClassName());
        // The health file is told where it was opened from through mJumpFromType, here 1.
        assertEquals("1", file.getStringExtra("mJumpFromType"));

        // 找家庭医生团队: the user's data and his signed communities
        click(home.findViewById(R.id.act_family_doctor_new_top_find_family_team));
        FamilyDoctorSignActivity sign = next(home, FamilyDoctorSignActivity.class);
        assertTrue(waitUntil(() -> "张伟".equals(text(sign, R.id.activity_health_file_main_name))));
        assertTrue(text(sign, R.id.activity_health_file_main_age).contains("岁 | 男 | 太原市小店区"));
        ListView communities = sign.findViewById(R.id.activity_she_qu_doctor_list_lv);
        assertEquals(1, communities.getAdapter().getCount());
        // A null view is enough to drive the list's item listener for position 0.
        communities.performItemClick(null, 0, 0);
        Intent hospital = shadowOf(sign).getNextStartedActivity();
        assertEquals(HospitalDetailNewActivity.class.getName(), hospital.getComponent().getClassName());

        // 家庭医生: the doctors of the teams
        click(sign.findViewById(R.id.activity_health_file_main_layout_2));
        FamilyDoctorListActivityNew doctors = next(sign, FamilyDoctorListActivityNew.class);
        assertTrue(waitUntil(() -> texts(doctors.findViewById(R.id.doctor_listview)).contains("刘洋")));

        // 我的社区 -> nearby map -> 找社区: the community hospitals
        click(sign.findViewById(R.id.activity_health_file_main_layout_1));
        Intent nearby = shadowOf(sign).getNextStartedActivity();
        assertEquals(FamilyDoctorNearbyActivity.class.getName(), nearby.getComponent().getClassName());
        // The nearby map is not built; the community search is started directly with the area id
        // and name that the map's intent carried.
        FamilyDoctorZhaoSheQuActivity.startAct(sign, nearby.getStringExtra("addrcountryid"), nearby.getStringExtra("addrcountryName"));
        FamilyDoctorZhaoSheQuActivity find = next(sign, FamilyDoctorZhaoSheQuActivity.class);
        RecyclerView found = find.findViewById(R.id.recyclerview);
        assertTrue(waitUntil(() -> rowWith(found, "小店区坞城社区卫生服务中心") >= 0));
        // A hospital of another kind from the seeded data must not be among the results.
        assertFalse(texts(found).contains("太原市妇幼保健院"));
        AppTest.tapRow(found, rowWith(found, "小店区坞城社区卫生服务中心"));
        Intent picked = shadowOf(find).getNextStartedActivity();
        assertEquals(HospitalDetailNewActivity.class.getName(), picked.getComponent().getClassName());
    }

    @Test
    public void signingAnotherTeamMakesAnApplicationThatCanBeCancelled() {
        // a doctor's teams (DoctorMainActivity): the signed one is not offered again
        Intent teamsIntent = new Intent(RuntimeEnvironment.getApplication(), DoctorTeamActivity.class).putExtra("doctorId", "307");
        DoctorTeamActivity teams = Robolectric.buildActivity(DoctorTeamActivity.class, teamsIntent).setup().get();
        RecyclerView teamList = teams.findViewById(R.id.recyclerview);
        assertTrue(waitUntil(() -> rowWith(teamList, "坞城社区妇幼保健团队") >= 0));
        AppTest.tapRow(teamList, rowWith(teamList, "坞城社区家庭医生一团队"));
        // Tapping the team already signed must start nothing.
        assertEquals(null, shadowOf(teams).getNextStartedActivity());
        AppTest.tapRow(teamList, rowWith(teamList, "坞城社区妇幼保健团队"));
        DoctorTeamSignActivity who = next(teams, DoctorTeamSignActivity.class);

        RecyclerView people = who.findViewById(R.id.recyclerview);
        assertTrue(waitUntil(() -> rowWith(people, "张伟") >= 0));
        AppTest.tapRow(people, rowWith(people, "张伟"));
        FamilyMemberNewActivity form = next(who, FamilyMemberNewActivity.class);
        assertEquals("张伟", text(form, R.id.edt_name));
        // The id card comes filled in and cannot be edited.
        assertFalse(form.findViewById(R.id.edt_idcard).isEnabled());
        click(form.findViewById(R.id.btn_add));
        // The form finishes only after the backend accepts the application, hence the wait.
        assertTrue(waitUntil(form::isFinishing));
        assertEquals("签约申请已提交，请等待医生确认", ShadowToast.getTextOfLatestToast());

        // the application is listed; its detail offers to cancel it
        MySignDoctorTeamActivity mine = Robolectric.buildActivity(MySignDoctorTeamActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recyclerview);
        assertTrue(waitUntil(() -> rowWith(list, "坞城社区妇幼保健团队") >= 0));
        AppTest.tapRow(list, rowWith(list, "坞城社区妇幼保健团队"));
        TeamSignDetailActivity detail = next(mine, TeamSignDetailActivity.class);
        Button button = detail.findViewById(R.id.activity_family_doctor_service_btn);
        // The button text depends on the sign state loaded from the backend, so it is awaited.
        assertTrue(waitUntil(() -> "取消签约申请".equals(button.getText().toString())));
        click(button);
        // The positive button confirms the cancellation, and the detail closes once the backend
        // answers.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        assertTrue(waitUntil(detail::isFinishing));
        assertEquals("已取消签约申请", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void communityPageListsItsDoctorsAndATeamItsMembers() {
        // Opens the page for community 104 with its name, through the same callIntent the app
        // uses.
        SheQuMainActivity community = Robolectric.buildActivity(SheQuMainActivity.class,
                SheQuMainActivity.callIntent(RuntimeEnvironment.getApplication(), "104", "小店区坞城社区卫生服务中心")).setup().get();
        assertTrue(waitUntil(() -> texts(community.getWindow().getDecorView()).contains("刘洋")));
        String shown = texts(community.getWindow().getDecorView());
        assertTrue(shown, shown.contains("太原市小店区坞城路8号"));
        assertTrue(shown.contains("陈静"));
        // The team adviser seen in the team detail must not be listed among this community's
        // doctors.
        assertFalse(shown.contains("王建国"));

        TeamMemberListActivity.startAty(community, 901);
        TeamMemberListActivity members = next(community, TeamMemberListActivity.class);
        RecyclerView list = members.findViewById(R.id.recyclerview);
        // Both members must be listed, and each rowWith call walks the laid-out rows again.
        assertTrue(waitUntil(() -> rowWith(list, "刘洋") >= 0 && rowWith(list, "陈静") >= 0));
    }
}
