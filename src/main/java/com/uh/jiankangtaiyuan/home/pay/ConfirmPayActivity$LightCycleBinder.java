/*
 * Lifts the activity's payRequestController into a LightCycle and binds it, so the controller
 * follows the activity's lifecycle.
 */
package com.uh.jiankangtaiyuan.home.pay;

import com.soundcloud.lightcycle.LightCycles;

public final class ConfirmPayActivity$LightCycleBinder {
  public static void bind(ConfirmPayActivity target) {
    target.bind(
      LightCycles.lift(target.payRequestController)
    );
  }
}
