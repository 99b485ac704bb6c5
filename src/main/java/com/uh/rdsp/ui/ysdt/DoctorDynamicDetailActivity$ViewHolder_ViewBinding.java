/*
 * Binds the eight row views of DoctorDynamicDetailActivity.ViewHolder from an inflated row. The
 * constructor looks up each view by id under source and stores it in the matching holder field.
 * unbind clears those fields and drops the target. ButterKnife.bind in the holder's constructor
 * locates this class by its name.
 */
package com.uh.rdsp.ui.ysdt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;
import com.uh.rdsp.view.FlowGroupView;
import com.uh.rdsp.view.RoundedImageView;

public class DoctorDynamicDetailActivity$ViewHolder_ViewBinding<T extends DoctorDynamicDetailActivity.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DoctorDynamicDetailActivity$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. The quoted
    // field name appears only in the exception raised when the view is missing or has another
    // type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.hospital = Utils.findRequiredViewAsType(source, R.id.hospital, "field 'hospital'", TextView.class);
    target.dep = Utils.findRequiredViewAsType(source, R.id.dep, "field 'dep'", TextView.class);
    target.flowGroupView = Utils.findRequiredViewAsType(source, R.id.flowGroupView, "field 'flowGroupView'", FlowGroupView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.time = null;
    target.content = null;
    target.head = null;
    target.name = null;
    target.hospital = null;
    target.dep = null;
    target.flowGroupView = null;

    this.target = null;
  }
}
