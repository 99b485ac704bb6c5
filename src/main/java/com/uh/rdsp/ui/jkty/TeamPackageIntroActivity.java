/*
 * Shows the explanation text of one service package. startAty puts the parcelable TeamPackage
 * under "bean", and init reads it back, using one field as the screen title and another as the
 * body text.
 */
package com.uh.rdsp.ui.jkty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.TeamPackage;

public class TeamPackageIntroActivity extends BaseActivity {
    @BindView(R.id.tv_intro)
    TextView mTvIntro;

    private TeamPackage teamPackage;

    public static void startAty(Context context, TeamPackage teamPackage) {
        Intent intent = new Intent(context, TeamPackageIntroActivity.class);
        intent.putExtra("bean", teamPackage);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_doctor_team_intro);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The "bean" extra is required; if it is absent this returns null and the next line
        // throws.
        teamPackage = getIntent().getParcelableExtra("bean");
        setMyActTitle(teamPackage.getFwbmc());
        mTvIntro.setText(teamPackage.getFwbsm());
    }
}
