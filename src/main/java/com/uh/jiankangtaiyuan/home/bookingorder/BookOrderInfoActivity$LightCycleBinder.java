/*
 * Hands the activity's payController, wrapped by LightCycles.lift, to the activity's bind method.
 */
package com.uh.jiankangtaiyuan.home.bookingorder;

import com.soundcloud.lightcycle.LightCycles;

public final class BookOrderInfoActivity$LightCycleBinder {
  public static void bind(BookOrderInfoActivity target) {
    target.bind(
              LightCycles.lift(
                    target.payController
                ));
  }
}
