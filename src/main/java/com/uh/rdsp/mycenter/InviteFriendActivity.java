/*
 * Offers the app to friends through the system share sheet. inviteClick is a click handler taking
 * the clicked view. It sends a plain-text invitation built from a string resource, with the app
 * name filled in.
 */
package com.uh.rdsp.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;

/**
 * 邀请好友：通过系统分享把应用推荐给好友
 */
public class InviteFriendActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_invite_friend);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle("邀请好友");
    }

    /**
     * 立即邀请
     */
    public void inviteClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_friend_text, getString(R.string.app_name)));
        // The chooser shows every time instead of reusing a remembered default share app.
        startActivity(Intent.createChooser(intent, "邀请好友"));
    }
}
