// Stand-in for SoundCloud's LightCycle library (not served by any registry here): only the members this app calls.
package com.soundcloud.lightcycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

/** A light cycle that does nothing unless a subclass overrides a callback. */
public class DefaultActivityLightCycle<T extends Activity> implements ActivityLightCycle<T> {
    @Override public void onCreate(T activity, Bundle bundle) { }
    @Override public void onNewIntent(T activity, Intent intent) { }
    @Override public void onStart(T activity) { }
    @Override public void onResume(T activity) { }
    @Override public boolean onOptionsItemSelected(T activity, MenuItem item) { return false; }
    @Override public void onPause(T activity) { }
    @Override public void onStop(T activity) { }
    @Override public void onSaveInstanceState(T activity, Bundle bundle) { }
    @Override public void onRestoreInstanceState(T activity, Bundle bundle) { }
    @Override public void onDestroy(T activity) { }
}
