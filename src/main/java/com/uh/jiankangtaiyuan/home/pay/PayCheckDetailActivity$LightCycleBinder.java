/*
 * Attaches payRequestController to the activity by wrapping it with LightCycles.lift and passing
 * it to activity.bind.
 */
package com.uh.jiankangtaiyuan.home.pay;

import com.soundcloud.lightcycle.LightCycles;

public final class PayCheckDetailActivity$LightCycleBinder {
  public static void bind(PayCheckDetailActivity activity) {
    activity.bind(LightCycles.lift(activity.payRequestController));
  }
}
