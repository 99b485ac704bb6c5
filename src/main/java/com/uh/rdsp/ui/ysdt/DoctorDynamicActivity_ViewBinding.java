/*
 * Binds the views of a DoctorDynamicActivity and connects five clickable views to its handler
 * methods. The constructor fills seven view fields on the target. For the mask and for lyt_crowd,
 * lyt_hospital, lyt_dep and lyt_disease, it then attaches a debouncing listener that calls the
 * matching target method. Each clicked view is kept in a private field. unbind then nulls the
 * fields, removes all five listeners and drops the target; a second call throws.
 */
package com.uh.rdsp.ui.ysdt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class DoctorDynamicActivity_ViewBinding<T extends DoctorDynamicActivity> implements Unbinder {
  protected T target;

  /**
   * These views are held so that unbind can remove their listeners; each anonymous listener
   * captures target and would keep it reachable from the view tree.
   */
  private View viewviewmask;

  private View viewlytcrowd;

  private View viewlythospital;

  private View viewlytdep;

  private View viewlytdisease;

  @UiThread
  public DoctorDynamicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mLytMenu = Utils.findRequiredViewAsType(source, R.id.lyt_menu, "field 'mLytMenu'", LinearLayout.class);
    target.mSlideMenuViews = Utils.findRequiredViewAsType(source, R.id.fl_popup_menu, "field 'mSlideMenuViews'", FrameLayout.class);
    target.mTvCrowd = Utils.findRequiredViewAsType(source, R.id.tv_crowd, "field 'mTvCrowd'", TextView.class);
    target.mTvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'mTvHospital'", TextView.class);
    target.mTvDep = Utils.findRequiredViewAsType(source, R.id.tv_dep, "field 'mTvDep'", TextView.class);
    target.mTvDisease = Utils.findRequiredViewAsType(source, R.id.tv_disease, "field 'mTvDisease'", TextView.class);
    // The mask is both a field and a click source, so it is looked up once as a plain View and
    // then cast; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.view_mask, "field 'mMaskView' and method 'onViewMaskClk'");
    target.mMaskView = Utils.castView(view, R.id.view_mask, "field 'mMaskView'", View.class);
    viewviewmask = view;
    // DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself, so
    // a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewMaskClk();
      }
    });
    // The four option rows have handlers but no fields on the target; the local view is reused for
    // each lookup.
    view = Utils.findRequiredView(source, R.id.lyt_crowd, "method 'onViewAge'");
    viewlytcrowd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAge();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_hospital, "method 'onViewHospital'");
    viewlythospital = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewHospital();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_dep, "method 'onViewDep'");
    viewlytdep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewDep();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyt_disease, "method 'onViewDisease'");
    viewlytdisease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewDisease();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLytMenu = null;
    target.mSlideMenuViews = null;
    target.mMaskView = null;
    target.mTvCrowd = null;
    target.mTvHospital = null;
    target.mTvDep = null;
    target.mTvDisease = null;

    // Listeners are removed before the references are dropped, so the views cannot call handlers
    // on a target whose fields are now null.
    viewviewmask.setOnClickListener(null);
    viewviewmask = null;
    viewlytcrowd.setOnClickListener(null);
    viewlytcrowd = null;
    viewlythospital.setOnClickListener(null);
    viewlythospital = null;
    viewlytdep.setOnClickListener(null);
    viewlytdep = null;
    viewlytdisease.setOnClickListener(null);
    viewlytdisease = null;

    this.target = null;
  }
}
