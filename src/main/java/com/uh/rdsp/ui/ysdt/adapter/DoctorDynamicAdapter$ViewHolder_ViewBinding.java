/*
 * Copies eleven views of one DoctorDynamicAdapter row into its holder fields and clears them on
 * unbind. Each lookup runs against the row view given as source. The view classes named here
 * (RoundedImageView, FlowGroupView, NoScrollGridView) must match the layout, or binding throws
 * with the field name in the message.
 */
package com.uh.rdsp.ui.ysdt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;
import com.uh.rdsp.util.NoScrollGridView;
import com.uh.rdsp.view.FlowGroupView;
import com.uh.rdsp.view.RoundedImageView;

public class DoctorDynamicAdapter$ViewHolder_ViewBinding<T extends DoctorDynamicAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DoctorDynamicAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvGreatcount = Utils.findRequiredViewAsType(source, R.id.tv_greatcount, "field 'mTvGreatcount'", TextView.class);
    target.mTvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'mTvReadCount'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // head is typed as RoundedImageView here, while the detail screen binds its head id as
    // CircleImageView; each layout must use the class its own binding names.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.hospital = Utils.findRequiredViewAsType(source, R.id.hospital, "field 'hospital'", TextView.class);
    target.dep = Utils.findRequiredViewAsType(source, R.id.dep, "field 'dep'", TextView.class);
    target.flowGroupView = Utils.findRequiredViewAsType(source, R.id.flowGroupView, "field 'flowGroupView'", FlowGroupView.class);
    // The grid id is specific to this row layout, unlike the generic ids above such as title or
    // name.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.adapter_doctor_dynamic_list_new_gridView, "field 'gridView'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the holder's fields are cleared; nothing is done to the row views themselves.
    target.mTvGreatcount = null;
    target.mTvReadCount = null;
    target.title = null;
    target.time = null;
    target.content = null;
    target.head = null;
    target.name = null;
    target.hospital = null;
    target.dep = null;
    target.flowGroupView = null;
    target.gridView = null;

    this.target = null;
  }
}
