/*
 * Binds SelectInsuranceTypeActivity's view fields to views found by id under source, and routes
 * clicks on tv_skip to skipClick. The constructor does all lookups and is marked to run on the UI
 * thread. A required view missing from the layout makes the lookup throw. unbind clears every
 * bound field, detaches the skip listener and drops the target, and a second unbind throws.
 */
package com.uh.rdsp.ui.insurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class SelectInsuranceTypeActivity_ViewBinding<T extends SelectInsuranceTypeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View skipView;

  @UiThread
  public SelectInsuranceTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The string passed with each lookup names the field in the error raised when the id is absent
    // or the view has the wrong type.
    target.llBookMsg = Utils.findRequiredViewAsType(source, R.id.ll_book_msg, "field 'llBookMsg'", LinearLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_createdate, "field 'tvTime'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mtvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'mtvAddr'", TextView.class);
    target.mTvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'mTvIdCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'skipClick'");
    skipView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so one tap triggers skipClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so calling it twice fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBookMsg = null;
    target.tvNotice = null;
    target.tvOrderNum = null;
    target.tvTime = null;
    target.mTvTip = null;
    target.mRecyclerView = null;
    target.mTvName = null;
    target.mTvSex = null;
    target.mTvPhone = null;
    target.mTvDate = null;
    target.mtvAddr = null;
    target.mTvIdCard = null;

    // The listener is removed before the reference is dropped so the view no longer calls into the
    // activity.
    skipView.setOnClickListener(null);
    skipView = null;

    // The target is cleared last, and the null check above relies on it.
    this.target = null;
  }
}
