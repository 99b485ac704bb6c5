// Stand-in for SoundCloud's LightCycle library (not served by any registry here): only the members this app calls.
package com.soundcloud.lightcycle;

/** Something light cycles can be bound to. */
public interface LightCycleDispatcher<LightCycle> {
    void bind(LightCycle lightCycle);
}
