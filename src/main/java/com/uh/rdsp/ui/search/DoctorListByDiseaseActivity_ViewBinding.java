/*
 * Connects a DoctorListByDiseaseActivity to its layout. Twelve view fields are filled, and five
 * tappable views all forward to the same target.onClick(View). Plain fields are looked up first.
 * Then each tappable view is found once, stored (three of them also as LinearLayout fields on the
 * activity) and given a debouncing listener. unbind nulls every field, removes the five listeners
 * through the private references and drops the target.
 */
package com.uh.rdsp.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.rdsp.R;
import com.uh.rdsp.view.KJListView;

public class DoctorListByDiseaseActivity_ViewBinding<T extends DoctorListByDiseaseActivity> implements Unbinder {
  protected T target;

  /**
   * References to the five click sources. back_iv and disease_detail_layout have no activity
   * field, and unbind must reach all five to clear their listeners.
   */
  private View viewbackiv;

  private View viewdiseasedetaillayout;

  private View viewhosptypelayout;

  private View viewdoctorranklayout;

  private View viewarealayout;

  @UiThread
  public DoctorListByDiseaseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTv'", TextView.class);
    target.provincesTv = Utils.findRequiredViewAsType(source, R.id.tv_provinces, "field 'provincesTv'", TextView.class);
    target.hosptypeTv = Utils.findRequiredViewAsType(source, R.id.hosptype_tv, "field 'hosptypeTv'", TextView.class);
    target.doctorRankTv = Utils.findRequiredViewAsType(source, R.id.doctor_rank_tv, "field 'doctorRankTv'", TextView.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
    target.doctorListview = Utils.findRequiredViewAsType(source, R.id.doctor_listview, "field 'doctorListview'", KJListView.class);
    target.notFindDoctorLayout = Utils.findRequiredViewAsType(source, R.id.not_find_doctor_layout, "field 'notFindDoctorLayout'", LinearLayout.class);
    target.mSelectBarLayout = Utils.findRequiredViewAsType(source, R.id.select_bar_layout, "field 'mSelectBarLayout'", LinearLayout.class);
    // Typed as plain View, so the class check always passes; only the id must exist.
    target.popwindowBgView = Utils.findRequiredViewAsType(source, R.id.popwindowBgView, "field 'popwindowBgView'", View.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    viewbackiv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the tapped view p0. That is the only way the shared onClick can
        // tell the five sources apart, for example by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.disease_detail_layout, "method 'onClick'");
    viewdiseasedetaillayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hosptype_layout, "field 'hosptypeLayout' and method 'onClick'");
    // castView reuses the view found on the line above and throws IllegalStateException if it is
    // not a LinearLayout. The activity field and the listener holder are therefore the same
    // object.
    target.hosptypeLayout = Utils.castView(view, R.id.hosptype_layout, "field 'hosptypeLayout'", LinearLayout.class);
    viewhosptypelayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doctor_rank_layout, "field 'doctorRankLayout' and method 'onClick'");
    target.doctorRankLayout = Utils.castView(view, R.id.doctor_rank_layout, "field 'doctorRankLayout'", LinearLayout.class);
    viewdoctorranklayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.area_layout, "field 'areaLayout' and method 'onClick'");
    target.areaLayout = Utils.castView(view, R.id.area_layout, "field 'areaLayout'", LinearLayout.class);
    viewarealayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The guard runs before any field is touched, so a repeated call fails without doing partial
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // These private references, not target.hosptypeLayout and its siblings, are what still point
    // at the views once the fields above are nulled.
    viewbackiv.setOnClickListener(null);
    viewbackiv = null;
    viewdiseasedetaillayout.setOnClickListener(null);
    viewdiseasedetaillayout = null;
    viewhosptypelayout.setOnClickListener(null);
    viewhosptypelayout = null;
    viewdoctorranklayout.setOnClickListener(null);
    viewdoctorranklayout = null;
    viewarealayout.setOnClickListener(null);
    viewarealayout = null;

    this.target = null;
  }
}
