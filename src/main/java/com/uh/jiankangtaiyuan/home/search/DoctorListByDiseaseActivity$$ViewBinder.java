package com.uh.jiankangtaiyuan.home.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.view.KJListView;

/**
 * Fills the annotated fields by view id and routes clicks on five views to target.onClick. Bound
 * fields therefore cannot be private.
 */
public class DoctorListByDiseaseActivity$$ViewBinder<T extends DoctorListByDiseaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the inflated layout, so every bound id must
    // exist in it.
    view = finder.findRequiredView(source, R.id.titleTV, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.titleTV, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.tv_provinces, "field 'provincesTv'");
    target.provincesTv = finder.castView(view, R.id.tv_provinces, "field 'provincesTv'");
    view = finder.findRequiredView(source, R.id.hosptype_tv, "field 'hosptypeTv'");
    target.hosptypeTv = finder.castView(view, R.id.hosptype_tv, "field 'hosptypeTv'");
    view = finder.findRequiredView(source, R.id.hosptype_layout, "field 'hosptypeLayout' and method 'onClick'");
    target.hosptypeLayout = finder.castView(view, R.id.hosptype_layout, "field 'hosptypeLayout'");
    // A debounced listener lets only the first of rapid repeated taps reach onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.doctor_rank_tv, "field 'doctorRankTv'");
    target.doctorRankTv = finder.castView(view, R.id.doctor_rank_tv, "field 'doctorRankTv'");
    view = finder.findRequiredView(source, R.id.doctor_rank_layout, "field 'doctorRankLayout' and method 'onClick'");
    target.doctorRankLayout = finder.castView(view, R.id.doctor_rank_layout, "field 'doctorRankLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.area_tv, "field 'areaTv'");
    target.areaTv = finder.castView(view, R.id.area_tv, "field 'areaTv'");
    view = finder.findRequiredView(source, R.id.area_layout, "field 'areaLayout' and method 'onClick'");
    target.areaLayout = finder.castView(view, R.id.area_layout, "field 'areaLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.doctor_listview, "field 'doctorListview'");
    target.doctorListview = finder.castView(view, R.id.doctor_listview, "field 'doctorListview'");
    view = finder.findRequiredView(source, R.id.not_find_doctor_layout, "field 'notFindDoctorLayout'");
    target.notFindDoctorLayout = finder.castView(view, R.id.not_find_doctor_layout, "field 'notFindDoctorLayout'");
    view = finder.findRequiredView(source, R.id.select_bar_layout, "field 'mSelectBarLayout'");
    target.mSelectBarLayout = finder.castView(view, R.id.select_bar_layout, "field 'mSelectBarLayout'");
    view = finder.findRequiredView(source, R.id.popwindowBgView, "field 'popwindowBgView'");
    // This field is a plain View, so no cast is needed.
    target.popwindowBgView = view;
    // back_iv and disease_detail_layout have no field; only their click listeners are attached.
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.disease_detail_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
  }

  /**
   * Only the field references are cleared. The click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.provincesTv = null;
    target.hosptypeTv = null;
    target.hosptypeLayout = null;
    target.doctorRankTv = null;
    target.doctorRankLayout = null;
    target.areaTv = null;
    target.areaLayout = null;
    target.doctorListview = null;
    target.notFindDoctorLayout = null;
    target.mSelectBarLayout = null;
    target.popwindowBgView = null;
  }
}
