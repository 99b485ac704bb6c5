/*
 * Binds HospitalDepartMentActivity1_5 to its container frame and to a text view that works both as
 * a field and as a click target. Clicks on tv_important go to onImportantClick through a
 * debouncing listener. unbind clears both fields, removes that listener and then clears target, so
 * the binding can be released only once.
 */
package com.uh.rdsp.ui.booking.hosdep;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class HospitalDepartMentActivity1_5_ViewBinding<T extends HospitalDepartMentActivity1_5> implements Unbinder {
  protected T target;

  private View viewtvimportant;

  @UiThread
  public HospitalDepartMentActivity1_5_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'frameLayout'", FrameLayout.class);
    // One lookup serves both the field and the click handler, so the description names both for
    // the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_important, "field 'mTvImportant' and method 'onImportantClick'");
    // castView checks that the view found above is a TextView before it is stored.
    target.mTvImportant = Utils.castView(view, R.id.tv_important, "field 'mTvImportant'", TextView.class);
    // Kept in a separate field because mTvImportant is set to null in unbind before the listener
    // is removed.
    viewtvimportant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImportantClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.frameLayout = null;
    target.mTvImportant = null;

    // The listener is removed through the saved view, because target.mTvImportant has already been
    // cleared two lines above.
    viewtvimportant.setOnClickListener(null);
    viewtvimportant = null;

    this.target = null;
  }
}
