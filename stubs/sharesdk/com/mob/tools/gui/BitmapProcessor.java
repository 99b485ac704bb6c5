// Stand-in for Mob's BitmapProcessor (part of ShareSDK, not served by any registry here): the
// picture loader of ShareSDK's screens. Those screens are not part of this build, so no loading
// ever runs and stop() has nothing to stop.
package com.mob.tools.gui;

public class BitmapProcessor {

    private BitmapProcessor() {
    }

    public static void stop() {
    }
}
