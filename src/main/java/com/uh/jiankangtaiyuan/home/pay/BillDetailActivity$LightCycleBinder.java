/*
 * Lifts payRequestController through LightCycles and passes the result to the activity's bind.
 */
package com.uh.jiankangtaiyuan.home.pay;

import com.soundcloud.lightcycle.LightCycles;

public final class BillDetailActivity$LightCycleBinder {
  public static void bind(BillDetailActivity target) {
    target.bind(LightCycles.lift(target.payRequestController));
  }
}
