/*
 * Binds the single HtmlTextView of HosImportantActivity to its mTvImportant field, and unbind
 * clears that field. Calling unbind a second time throws IllegalStateException.
 */
package com.uh.rdsp.ui.booking.hosdep;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class HosImportantActivity_ViewBinding<T extends HosImportantActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HosImportantActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws at bind time if tv_important is missing from the layout or is not an HtmlTextView.
    target.mTvImportant = Utils.findRequiredViewAsType(source, R.id.tv_important, "field 'mTvImportant'", HtmlTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check makes unbind usable once only; a repeat call fails instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvImportant = null;

    this.target = null;
  }
}
