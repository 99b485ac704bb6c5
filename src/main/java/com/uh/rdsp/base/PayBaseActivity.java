/*
 * Forwards each lifecycle step to the LightCycle objects bound to it through one dispatcher.
 * LightCycles.bind passes the activity's light-cycle fields to bind, which hands each one to the
 * dispatcher. Start-side callbacks run the parent first and then the light cycles, while stop-side
 * callbacks run the light cycles first, so they see the activity before the parent tears it down.
 */
package com.uh.rdsp.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.soundcloud.lightcycle.ActivityLightCycle;
import com.soundcloud.lightcycle.ActivityLightCycleDispatcher;
import com.soundcloud.lightcycle.LightCycleDispatcher;
import com.soundcloud.lightcycle.LightCycles;

/**
 * Base activity that forwards its lifecycle callbacks to the bound LightCycles.
 */
public abstract class PayBaseActivity extends BaseTitleWithActivityListActivity
        implements LightCycleDispatcher<ActivityLightCycle<PayBaseActivity>> {
    private final ActivityLightCycleDispatcher<PayBaseActivity> lightCycleDispatcher =
            new ActivityLightCycleDispatcher<PayBaseActivity>();
    

    @Override
    public void bind(ActivityLightCycle<PayBaseActivity> lightCycle) {
        lightCycleDispatcher.bind(lightCycle);
    }
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Binding comes after the whole base onCreate, so the layout and init are done, and before
        // the dispatch below, without which bound cycles would miss onCreate.
        LightCycles.bind(this);

        lightCycleDispatcher.onCreate(this, savedInstanceState);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        lightCycleDispatcher.onNewIntent(this, intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lightCycleDispatcher.onStart(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The return value comes only from the bound light cycles, and the parent's own menu
        // handling is not called.
        return lightCycleDispatcher.onOptionsItemSelected(this, item);
    }

    @Override
    protected void onStop() {
        lightCycleDispatcher.onStop(this);
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        lightCycleDispatcher.onResume(this);
    }

    @Override
    protected void onPause() {
        // Light cycles pause before the parent, the mirror of onResume, where they run after it.
        lightCycleDispatcher.onPause(this);
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        lightCycleDispatcher.onSaveInstanceState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        lightCycleDispatcher.onRestoreInstanceState(this, savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        lightCycleDispatcher.onDestroy(this);
        super.onDestroy();
    }
}
