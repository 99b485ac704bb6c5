/*
 * Accepts the broadcast and returns at once, so delivery to it has no effect.
 */
package com.uh.rdsp.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 推送通知的点击目标：只让通知可以点掉，不做其他事
 */
public class DoNothingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
