/*
 * Lifts the activity's pay request controller into a LightCycle and binds it to the activity.
 */
package com.uh.jiankangtaiyuan.news;

import com.soundcloud.lightcycle.LightCycles;

public final class PayMsgNoticeDetailActivity$LightCycleBinder {
  public static void bind(PayMsgNoticeDetailActivity target) {
    target.bind(LightCycles.lift(target.payRequestController));
  }
}
