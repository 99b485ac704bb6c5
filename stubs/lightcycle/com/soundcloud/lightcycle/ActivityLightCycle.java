// Stand-in for SoundCloud's LightCycle library (not served by any registry here): only the members this app calls.
package com.soundcloud.lightcycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

/** The lifecycle callbacks of an activity, as a separate object receives them. */
public interface ActivityLightCycle<T extends Activity> {
    void onCreate(T activity, Bundle bundle);

    void onNewIntent(T activity, Intent intent);

    void onStart(T activity);

    void onResume(T activity);

    boolean onOptionsItemSelected(T activity, MenuItem item);

    void onPause(T activity);

    void onStop(T activity);

    void onSaveInstanceState(T activity, Bundle bundle);

    void onRestoreInstanceState(T activity, Bundle bundle);

    void onDestroy(T activity);
}
