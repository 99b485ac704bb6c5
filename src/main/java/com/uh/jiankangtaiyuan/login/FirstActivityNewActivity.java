/*
 * Shows the start layout, then after a 1.5-second delay opens MainActivityNew and finishes this
 * screen. init posts the navigation Runnable on a DelayHandler, a Handler subclass that holds only
 * a weak reference to the activity and adds no message handling of its own.
 */
package com.uh.jiankangtaiyuan.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.base.BaseActivity;

import java.lang.ref.WeakReference;

public class FirstActivityNewActivity extends BaseActivity {
    private DelayHandler handler = new DelayHandler(this);
    private Runnable navigateRunnable = new Runnable() {
        @Override
        public void run() {
            // Calling finish right after startActivity takes the splash off the back stack, so
            // Back from MainActivityNew does not return here.
            Intent intent = new Intent(FirstActivityNewActivity.this,MainActivityNew.class);
            startActivity(intent);
            finish();
        }
    };
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_start);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        handler.postDelayed(navigateRunnable, 1500);
    }
    static class DelayHandler extends Handler {

        private final WeakReference<FirstActivityNewActivity> activityRef;

        public DelayHandler(FirstActivityNewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
    }
}
