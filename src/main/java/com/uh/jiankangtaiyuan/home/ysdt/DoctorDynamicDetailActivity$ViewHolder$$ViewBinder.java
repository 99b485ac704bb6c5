/*
 * Fills the eight view fields of one DoctorDynamicDetailActivity.ViewHolder from an inflated row
 * of the other-posts list, and nulls them on unbind. The holder's constructor calls
 * ButterKnife.bind with the row view as the source. Every id therefore has to exist in that row,
 * or findRequiredView fails. Here head is cast to RoundedImageView, while the activity's own
 * binder casts the same id to CircleImageView.
 */
package com.uh.jiankangtaiyuan.home.ysdt;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.view.FlowGroupView;
import com.uh.jiankangtaiyuan.view.RoundedImageView;

public class DoctorDynamicDetailActivity$ViewHolder$$ViewBinder<T extends com.uh.jiankangtaiyuan.home.ysdt.DoctorDynamicDetailActivity.ViewHolder>  implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.hospital, "field 'hospital'");
    target.hospital = finder.castView(view, R.id.hospital, "field 'hospital'");
    view = finder.findRequiredView(source, R.id.dep, "field 'dep'");
    target.dep = finder.castView(view, R.id.dep, "field 'dep'");
    // The adapter empties this flow group and refills it with label tags every time the row is
    // bound.
    view = finder.findRequiredView(source, R.id.flowGroupView, "field 'flowGroupView'");
    target.flowGroupView = finder.castView(view, R.id.flowGroupView, "field 'flowGroupView'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.time = null;
    target.content = null;
    target.head = null;
    target.name = null;
    target.hospital = null;
    target.dep = null;
    target.flowGroupView = null;
  }
}
