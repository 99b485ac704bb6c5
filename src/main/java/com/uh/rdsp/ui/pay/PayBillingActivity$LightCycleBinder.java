/*
 * Lifts the activity's payRequestController into a lifecycle listener and binds it to the
 * activity.
 */
package com.uh.rdsp.ui.pay;

import com.soundcloud.lightcycle.LightCycles;

public final class PayBillingActivity$LightCycleBinder {

  public static void bind(PayBillingActivity target) {
    target.bind(LightCycles.lift(target.payRequestController));
  }
}
