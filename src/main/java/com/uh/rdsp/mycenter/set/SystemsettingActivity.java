/*
 * A system settings screen with a ringtone toggle and a clear-cache action. The toggle starts from
 * the stored "ringtone" preference, which defaults to on. Every change writes the new value to
 * both the "ringtone" preference and the "ispush" shared preference. Clearing the cache shows a
 * progress dialog and clears application data. A delayed handler message then dismisses the dialog
 * and shows a toast two seconds later.
 */
package com.uh.rdsp.mycenter.set;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.chat.PreferenceUtils;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.view.CustomProgress;
import com.uh.rdsp.view.DataCleanManager;

/**
 * 系统设置
 */
public class SystemsettingActivity extends BaseActivity {

    private static final String TAG = SystemsettingActivity.class.getSimpleName();
    private ToggleButton ringtoneSwitch; //铃声开关

    private CustomProgress progressDialog;

    @Override
    protected void setContentView() {
        setContentView(R.layout.systemseting);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.system_set));
        ringtoneSwitch = (ToggleButton) findViewById(R.id.switchButton);
        ringtoneSwitch.setChecked(PreferenceUtils.getPrefBoolean(this, "ringtone", true));
    }

    @Override
    public void setListener() {
        // 新消息开关
        ringtoneSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DebugLog.debug(TAG, isChecked + "");
                // Both stores receive the same value on each change, so they stay in step only
                // through this listener.
                PreferenceUtils.setPrefBoolean(SystemsettingActivity.this, "ringtone", isChecked);
                mSharedPrefUtil.putBoolean("ispush", isChecked);
                mSharedPrefUtil.commit();
            }
        });
    }

    public void cleanCushionClick(View view) {

        progressDialog = CustomProgress.show(activity, "正在清除缓存...", true, null);
        progressDialog.show();
        // Cleanup runs on the UI thread before the delayed message is queued, so the two-second
        // wait starts only after cleaning has finished.
        DataCleanManager.cleanApplicationData(getApplicationContext());
        handler.sendMessageDelayed(handler.obtainMessage(100), 2000);
    }

    // 在回调函数中使用Handler，对结果进行处理
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 100 is the only case handled; any other what value is ignored.
            switch (msg.what) {
                case 100:
                    dismissProgress();
                    UIUtil.showToast(activity, "清除成功");
                    break;
            }
        }
    };

    private void dismissProgress() {
        // Nulling the field after dismissing makes repeat calls do nothing, so onDestroy can call
        // this even after the delayed message has already run.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the progress dialog from outliving the screen.
        dismissProgress();
        super.onDestroy();
    }
}
