/*
 * Binds the quick booking screen's search box, button row, list, date label and two clickable
 * entries into a JktyQuickBookingActivity, and routes taps on nine views to its handler methods.
 * The constructor finds every view by id under the root and attaches debouncing click listeners.
 * Each view that only receives clicks is kept in a private field so unbind can detach it later.
 * unbind reverses all of this and must be called only once after construction.
 */
package com.uh.rdsp.ui.booking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class JktyQuickBookingActivity_ViewBinding<T extends JktyQuickBookingActivity> implements Unbinder {
  protected T target;

  /**
   * One saved view per click binding, nine in total, each matched by a setOnClickListener(null) in
   * unbind.
   */
  private View viewrltodaybooking;

  private View viewbtntese;

  private View viewbtnbydis;

  private View viewbtndisselftest;

  private View viewbtnbyks;

  private View viewbtnbydoc;

  private View viewllysdtcontainer;

  private View viewbtninsurance;

  private View viewbtnsearch;

  /**
   * Any id missing from the layout makes the matching lookup throw here, and the message names the
   * field or method that needed it.
   */
  @UiThread
  public JktyQuickBookingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.inputEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'inputEt'", EditText.class);
    target.mLlBookingButton = Utils.findRequiredViewAsType(source, R.id.ll_booking_button, "field 'mLlBookingButton'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTodayDate = Utils.findRequiredViewAsType(source, R.id.today_data, "field 'mTvTodayDate'", TextView.class);
    // rl_today_booking is both the mRlTodayBooking field and the source of onTodayBookingClick, so
    // one lookup serves both and the view is cast to RelativeLayout for the field.
    view = Utils.findRequiredView(source, R.id.rl_today_booking, "field 'mRlTodayBooking' and method 'onTodayBookingClick'");
    target.mRlTodayBooking = Utils.castView(view, R.id.rl_today_booking, "field 'mRlTodayBooking'", RelativeLayout.class);
    viewrltodaybooking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTodayBookingClick();
      }
    });
    // The seven entries from here to btn_search call a handler with no view argument, except
    // searchClick, which receives the tapped view.
    view = Utils.findRequiredView(source, R.id.btn_tese, "method 'teseClick'");
    viewbtntese = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.teseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bydis, "method 'diseaseClick'");
    viewbtnbydis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.diseaseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_disselftest, "method 'positionClick'");
    viewbtndisselftest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.positionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_byks, "method 'searchByDeptClick'");
    viewbtnbyks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchByDeptClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bydoc, "method 'onFindDoctorClick'");
    viewbtnbydoc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFindDoctorClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ys_dt_container, "method 'onFamilyDoctorClick'");
    viewllysdtcontainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFamilyDoctorClick();
      }
    });
    // btn_insurance is cast to ImageView for mIvInsurance, so the layout must declare it as an
    // ImageView or a subclass, or the cast throws.
    view = Utils.findRequiredView(source, R.id.btn_insurance, "field 'mIvInsurance' and method 'insuranceClick'");
    target.mIvInsurance = Utils.castView(view, R.id.btn_insurance, "field 'mIvInsurance'", ImageView.class);
    viewbtninsurance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.insuranceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'searchClick'");
    viewbtnsearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, because searchClick takes a View parameter.
        target.searchClick(p0);
      }
    });
  }

  /**
   * Nulls the six view fields, detaches all nine listeners, then drops the target so a second call
   * throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inputEt = null;
    target.mIvInsurance = null;
    target.mLlBookingButton = null;
    target.mRecyclerView = null;
    target.mRlTodayBooking = null;
    target.mTvTodayDate = null;

    // Listeners capture target, so removing them keeps the views from holding the activity.
    viewrltodaybooking.setOnClickListener(null);
    viewrltodaybooking = null;
    viewbtntese.setOnClickListener(null);
    viewbtntese = null;
    viewbtnbydis.setOnClickListener(null);
    viewbtnbydis = null;
    viewbtndisselftest.setOnClickListener(null);
    viewbtndisselftest = null;
    viewbtnbyks.setOnClickListener(null);
    viewbtnbyks = null;
    viewbtnbydoc.setOnClickListener(null);
    viewbtnbydoc = null;
    viewllysdtcontainer.setOnClickListener(null);
    viewllysdtcontainer = null;
    viewbtninsurance.setOnClickListener(null);
    viewbtninsurance = null;
    viewbtnsearch.setOnClickListener(null);
    viewbtnsearch = null;

    this.target = null;
  }
}
