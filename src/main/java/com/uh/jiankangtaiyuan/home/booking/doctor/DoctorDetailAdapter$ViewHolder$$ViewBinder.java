/*
 * Fills DoctorDetailAdapter.ViewHolder's five view fields from a row view. bind finds each id as a
 * required view and casts it into the matching field, so a row layout missing any of them fails
 * with the quoted field name. unbind sets all five back to null.
 */
package com.uh.jiankangtaiyuan.home.booking.doctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class DoctorDetailAdapter$ViewHolder$$ViewBinder<T extends DoctorDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hospital, "field 'hospital'");
    target.hospital = finder.castView(view, R.id.hospital, "field 'hospital'");
    view = finder.findRequiredView(source, R.id.doctorrank, "field 'doctorrank'");
    target.doctorrank = finder.castView(view, R.id.doctorrank, "field 'doctorrank'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.ivcheck, "field 'ivcheck'");
    target.ivcheck = finder.castView(view, R.id.ivcheck, "field 'ivcheck'");
  }

  /**
   * Drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.hospital = null;
    target.doctorrank = null;
    target.price = null;
    target.iv = null;
    target.ivcheck = null;
  }
}
