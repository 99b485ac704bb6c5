/*
 * Copies the tv_text TextView of a RightDownMenuAdapter row holder into mText and clears it on
 * unbind.
 */
package com.uh.rdsp.ui.ysdt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class RightDownMenuAdapter$ViewHolder_ViewBinding<T extends RightDownMenuAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RightDownMenuAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // The source is the view passed in for the row; binding throws if it has no tv_text.
    target.mText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mText = null;

    this.target = null;
  }
}
