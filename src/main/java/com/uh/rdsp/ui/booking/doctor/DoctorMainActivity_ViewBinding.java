/*
 * Binds the doctor profile screen's header, rating, tag, tab and pager views into a
 * DoctorMainActivity, and routes taps on four controls to booking, signing, like and collect
 * handlers. The constructor finds every view by id under the root and attaches debouncing click
 * listeners. Three of those controls are also stored as activity fields. unbind nulls all twenty
 * fields, removes the four listeners and drops the target. It may run only once after
 * construction.
 */
package com.uh.rdsp.ui.booking.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.rdsp.R;
import com.uh.rdsp.view.FlowGroupView;
import de.hdodenhof.circleimageview.CircleImageView;

public class DoctorMainActivity_ViewBinding<T extends DoctorMainActivity> implements Unbinder {
  protected T target;

  /**
   * Saved views used only for unbinding, one per click binding.
   */
  private View viewbtnbooking;

  private View viewbtnsign;

  private View viewdoctordetailgreat;

  private View viewdoctordetailcollect;

  @UiThread
  public DoctorMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The non-clickable views come first. Each lookup checks the view's class, so the layout types
    // must match the declared field types, such as CollapsingToolbarLayout or CircleImageView.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.arrowIv = Utils.findRequiredViewAsType(source, R.id.base_back_arrow_iv, "field 'arrowIv'", ImageView.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'title'", TextView.class);
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mImgHead'", CircleImageView.class);
    target.mLlWorking = Utils.findRequiredViewAsType(source, R.id.ll_working, "field 'mLlWorking'", LinearLayout.class);
    target.mTvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTvYear'", TextView.class);
    target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvRank'", TextView.class);
    target.mTvCertNo = Utils.findRequiredViewAsType(source, R.id.tv_cert_no, "field 'mTvCertNo'", TextView.class);
    target.flowGroupView = Utils.findRequiredViewAsType(source, R.id.flowgroupview, "field 'flowGroupView'", FlowGroupView.class);
    target.tvSkill = Utils.findRequiredViewAsType(source, R.id.tv_skill, "field 'tvSkill'", TextView.class);
    target.ratingGrade = Utils.findRequiredViewAsType(source, R.id.rating_grade, "field 'ratingGrade'", RatingBar.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.contactBtn = Utils.findRequiredViewAsType(source, R.id.btn_chat, "field 'contactBtn'", Button.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // The booking button has no field. Its handler receives the tapped view as p0.
    view = Utils.findRequiredView(source, R.id.btn_booking, "method 'bookingClick'");
    viewbtnbooking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookingClick(p0);
      }
    });
    // btn_sign serves as the qianYueBtn field and the click source, so it is cast to Button once
    // for the field.
    view = Utils.findRequiredView(source, R.id.btn_sign, "field 'qianYueBtn' and method 'onSignClick'");
    target.qianYueBtn = Utils.castView(view, R.id.btn_sign, "field 'qianYueBtn'", Button.class);
    viewbtnsign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam turns the clicked View into a Button for onSignClick. If p0 were not a Button
        // it would throw, with the message naming doClick and onSignClick.
        target.onSignClick(Utils.<Button>castParam(p0, "doClick", 0, "onSignClick", 0));
      }
    });
    // The like and collect views are stored as ImageView fields and also pass the tapped view to
    // their handlers.
    view = Utils.findRequiredView(source, R.id.doctor_detail_great, "field 'mImgBtnGreat' and method 'greatClick'");
    target.mImgBtnGreat = Utils.castView(view, R.id.doctor_detail_great, "field 'mImgBtnGreat'", ImageView.class);
    viewdoctordetailgreat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.greatClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doctor_detail_collect, "field 'mImgBtnCollect' and method 'cllectClick'");
    target.mImgBtnCollect = Utils.castView(view, R.id.doctor_detail_collect, "field 'mImgBtnCollect'", ImageView.class);
    viewdoctordetailcollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cllectClick(p0);
      }
    });
  }

  /**
   * Nulls every field assigned above, including the three click views that have fields, before
   * detaching listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appBarLayout = null;
    target.arrowIv = null;
    target.headLayout = null;
    target.toolbarLayout = null;
    target.title = null;
    target.mImgHead = null;
    target.mLlWorking = null;
    target.mTvYear = null;
    target.mTvRank = null;
    target.mTvCertNo = null;
    target.flowGroupView = null;
    target.tvSkill = null;
    target.ratingGrade = null;
    target.tvGrade = null;
    target.contactBtn = null;
    target.qianYueBtn = null;
    target.mImgBtnCollect = null;
    target.mImgBtnGreat = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing each listener breaks the link from a view back to target, and only then is the
    // saved view dropped.
    viewbtnbooking.setOnClickListener(null);
    viewbtnbooking = null;
    viewbtnsign.setOnClickListener(null);
    viewbtnsign = null;
    viewdoctordetailgreat.setOnClickListener(null);
    viewdoctordetailgreat = null;
    viewdoctordetailcollect.setOnClickListener(null);
    viewdoctordetailcollect = null;

    this.target = null;
  }
}
