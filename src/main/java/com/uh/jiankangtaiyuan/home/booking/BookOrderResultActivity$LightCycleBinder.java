/*
 * Hooks the activity's payRequestController into the activity's lifecycle through
 * LightCycles.lift, so the controller receives its callbacks.
 */
package com.uh.jiankangtaiyuan.home.booking;

import com.soundcloud.lightcycle.LightCycles;

public final class BookOrderResultActivity$LightCycleBinder {
  public static void bind(BookOrderResultActivity activity) {
    activity.bind(LightCycles.lift(activity.payRequestController));
  }
}
