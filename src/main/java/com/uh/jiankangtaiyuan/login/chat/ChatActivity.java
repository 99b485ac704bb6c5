/*
 * Hosts a one-to-one chat with one doctor, passing the doctor's id and name from the intent to a
 * chat fragment as arguments. activityInstance exposes the live screen and is cleared in
 * onDestroy. onNewIntent keeps a single chat screen per doctor. Back presses and permission
 * results are handed on to the fragment and the permissions manager.
 */
package com.uh.jiankangtaiyuan.login.chat;

import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.login.chat.runtimepermissions.PermissionsManager;
import com.uh.jiankangtaiyuan.login.fragment.ChatFragment;

import lombok.NonNull;

public class ChatActivity extends EaseBaseActivity {

	String toChatUsername;
	
	public static ChatActivity activityInstance ;
	private EaseChatFragment chatFragment;
	String doctorName;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_chat);
		activityInstance = this;
		// 进入单聊
		toChatUsername = getIntent().getExtras().getString("DOCTOR_id");
		doctorName = getIntent().getStringExtra("doctor_name");
		chatFragment = new ChatFragment();
		Bundle args = new Bundle();
		args.putInt("chatType", 1);
		args.putString("userId", toChatUsername);
		args.putString("doctor_name", doctorName);
		chatFragment.setArguments(args);
		getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activityInstance = null;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// 保证只有一个聊天页面
		String username = intent.getStringExtra("DOCTOR_id");
		// The same doctor keeps this screen; a different doctor finishes it and relaunches with
		// the new intent, so a fresh screen is built for that id.
		if (toChatUsername.equals(username))
		    super.onNewIntent(intent);
		else {
			finish();
    		startActivity(intent);
		}

	}
	
	@Override
	public void onBackPressed() {
		// super is not called, so closing the screen is left to the fragment.
		chatFragment.onBackPressed();
	}
	
	public String getToChatUsername(){
	    return toChatUsername;
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // A null array throws NullPointerException naming the parameter; otherwise the results are
        // forwarded to the shared PermissionsManager.
        if (permissions == null) {
            throw new NullPointerException("permissions");
        } else if (grantResults == null) {
            throw new NullPointerException("grantResults");
        } else {
            PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
        }
    }
}
