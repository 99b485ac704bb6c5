// Stand-in for SoundCloud's LightCycle library (not served by any registry here): only the members this app calls.
package com.soundcloud.lightcycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Binds a dispatcher's light cycles through its generated X$LightCycleBinder, and lifts light cycles of a supertype. */
public final class LightCycles {
    private LightCycles() {
    }

    /**
     * Calls the static bind(target) of the binder class of the target's class or of its nearest
     * superclass that has one; a class with no binder binds nothing.
     */
    public static void bind(LightCycleDispatcher<?> target) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Class<?> binder;
            try {
                binder = Class.forName(c.getName() + "$LightCycleBinder", true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                Method bind = binder.getMethod("bind", c);
                bind.invoke(null, target);
                return;
            } catch (NoSuchMethodException | IllegalAccessException e) {
                throw new IllegalStateException("Cannot bind light cycles of " + c.getName(), e);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException("Binding light cycles of " + c.getName() + " failed", e.getCause());
            }
        }
    }

    /** Lets a light cycle written for a supertype of T be bound where one for T is wanted. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityLightCycle<T> lift(final ActivityLightCycle<? super T> lightCycle) {
        return new ActivityLightCycle<T>() {
            private final ActivityLightCycle<Activity> target = (ActivityLightCycle<Activity>) lightCycle;

            @Override public void onCreate(T activity, Bundle bundle) { target.onCreate(activity, bundle); }
            @Override public void onNewIntent(T activity, Intent intent) { target.onNewIntent(activity, intent); }
            @Override public void onStart(T activity) { target.onStart(activity); }
            @Override public void onResume(T activity) { target.onResume(activity); }
            @Override public boolean onOptionsItemSelected(T activity, MenuItem item) { return target.onOptionsItemSelected(activity, item); }
            @Override public void onPause(T activity) { target.onPause(activity); }
            @Override public void onStop(T activity) { target.onStop(activity); }
            @Override public void onSaveInstanceState(T activity, Bundle bundle) { target.onSaveInstanceState(activity, bundle); }
            @Override public void onRestoreInstanceState(T activity, Bundle bundle) { target.onRestoreInstanceState(activity, bundle); }
            @Override public void onDestroy(T activity) { target.onDestroy(activity); }
        };
    }
}
