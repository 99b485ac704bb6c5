// Stand-in for SoundCloud's LightCycle library (not served by any registry here): only the members this app calls.
package com.soundcloud.lightcycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import java.util.LinkedHashSet;
import java.util.Set;

/** Forwards each callback to every light cycle bound to it, in the order they were bound. */
public class ActivityLightCycleDispatcher<T extends Activity>
        implements LightCycleDispatcher<ActivityLightCycle<T>>, ActivityLightCycle<T> {
    private final Set<ActivityLightCycle<T>> lightCycles = new LinkedHashSet<>();

    @Override
    public void bind(ActivityLightCycle<T> lightCycle) {
        lightCycles.add(lightCycle);
    }

    @Override
    public void onCreate(T activity, Bundle bundle) {
        for (ActivityLightCycle<T> c : lightCycles) c.onCreate(activity, bundle);
    }

    @Override
    public void onNewIntent(T activity, Intent intent) {
        for (ActivityLightCycle<T> c : lightCycles) c.onNewIntent(activity, intent);
    }

    @Override
    public void onStart(T activity) {
        for (ActivityLightCycle<T> c : lightCycles) c.onStart(activity);
    }

    @Override
    public void onResume(T activity) {
        for (ActivityLightCycle<T> c : lightCycles) c.onResume(activity);
    }

    @Override
    public boolean onOptionsItemSelected(T activity, MenuItem item) {
        boolean handled = false;
        // Asks every bound light cycle even after one has returned true, while LightCycle's own
        // dispatcher stops at the first one that handles the item.
        for (ActivityLightCycle<T> c : lightCycles) handled |= c.onOptionsItemSelected(activity, item);
        return handled;
    }

    @Override
    public void onPause(T activity) {
        for (ActivityLightCycle<T> c : lightCycles) c.onPause(activity);
    }

    @Override
    public void onStop(T activity) {
        for (ActivityLightCycle<T> c : lightCycles) c.onStop(activity);
    }

    @Override
    public void onSaveInstanceState(T activity, Bundle bundle) {
        for (ActivityLightCycle<T> c : lightCycles) c.onSaveInstanceState(activity, bundle);
    }

    @Override
    public void onRestoreInstanceState(T activity, Bundle bundle) {
        for (ActivityLightCycle<T> c : lightCycles) c.onRestoreInstanceState(activity, bundle);
    }

    @Override
    public void onDestroy(T activity) {
        for (ActivityLightCycle<T> c : lightCycles) c.onDestroy(activity);
    }
}
