/*
 * Binds the single required content TextView into the target's content field, and unbind() nulls
 * it and the target reference; a second unbind() throws IllegalStateException.
 */
package com.uh.rdsp.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class ConditionDescriptionActivity_ViewBinding<T extends ConditionDescriptionActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ConditionDescriptionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException naming 'content' if the id is missing or the view is not a
    // TextView.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases the view so the activity does not hold it after unbinding.
    target.content = null;

    this.target = null;
  }
}
