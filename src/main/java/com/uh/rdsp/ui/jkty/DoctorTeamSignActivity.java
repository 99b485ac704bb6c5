/*
 * Reuses SelectVisitPersonActivity's member picker to sign family members with a doctor team.
 * startAty packs the doctor id into a TeamSignBean and sends it with opFlag 3 and the team id.
 * initView only changes the title.
 */
package com.uh.rdsp.ui.jkty;

import android.content.Context;
import android.content.Intent;

import com.uh.rdsp.bean.TeamSignBean;

/**
 * 签约医生团队：选择要签约的家庭成员，进入 FamilyMemberNewActivity（opFlag 3，带 userid 新增签约成员）
 */
public class DoctorTeamSignActivity extends SelectVisitPersonActivity {

    /**
     * @param doctorId 团队所属医生 uid
     * @param teamId   团队 id
     */
    public static void startAty(Context context, String doctorId, String teamId) {
        // Only qyysubh is filled. The bean's other fields keep their defaults.
        TeamSignBean teamSignBean = new TeamSignBean();
        teamSignBean.setQyysubh(doctorId);
        Intent intent = new Intent(context, DoctorTeamSignActivity.class);
        // The bean goes through an Intent extra, so TeamSignBean must be Serializable or
        // Parcelable for this putExtra overload to compile.
        intent.putExtra("teamBean", teamSignBean);
        intent.putExtra("opFlag", 3);
        intent.putExtra("teamId", teamId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // The title is set after super.initView, so it replaces any title set by the parent's
        // setup.
        super.initView();
        setMyActTitle("选择签约成员");
    }
}
