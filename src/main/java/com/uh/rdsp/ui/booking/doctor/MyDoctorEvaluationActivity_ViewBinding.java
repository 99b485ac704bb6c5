/*
 * Connects MyDoctorEvaluationActivity to its layout through ButterKnife: it fills the count text
 * field and routes clicks on the no_eva view to goNoEva. unbind clears both the field and the
 * listener, and it may run only once.
 */
package com.uh.rdsp.ui.booking.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class MyDoctorEvaluationActivity_ViewBinding<T extends MyDoctorEvaluationActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clicked view so that unbind can remove its listener after target is gone.
   */
  private View viewnoeva;

  @UiThread
  public MyDoctorEvaluationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.no_eva, "method 'goNoEva'");
    viewnoeva = view;
    // The debouncing listener drops quick repeat clicks, so goNoEva runs once for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goNoEva(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.count = null;

    // Removing the listener drops the reference that the anonymous class keeps to the activity.
    viewnoeva.setOnClickListener(null);
    viewnoeva = null;

    this.target = null;
  }
}
