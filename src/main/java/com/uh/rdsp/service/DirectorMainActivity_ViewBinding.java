/*
 * Connects a doctor's main screen to its layout. The constructor looks up fourteen display views
 * and three clickable text buttons by id and stores each in a field of the target. It also wires
 * click handlers on those three buttons and on a back view. Each clickable view is also kept in a
 * private field so unbind can detach its listener. Unbind may run only once: it nulls every target
 * field, removes the four listeners, then drops the target.
 */
package com.uh.rdsp.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class DirectorMainActivity_ViewBinding<T extends DirectorMainActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * These clickable views are held only so unbind can remove their listeners; the back view has no
   * field on the target at all.
   */
  private View viewBtnGreat;
  private View viewBtnCollect;
  private View viewBtnBooking;
  private View viewTvBack;

  @UiThread
  public DirectorMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is absent from the layout or
    // the view has another type, so binding fails unless the layout holds every one of these
    // views.
    target.mTvNum1 = Utils.findRequiredViewAsType(source, R.id.bookingcount, "field 'mTvNum1'", TextView.class);
    target.mTvNum2 = Utils.findRequiredViewAsType(source, R.id.ordercount, "field 'mTvNum2'", TextView.class);
    target.mTvNum3 = Utils.findRequiredViewAsType(source, R.id.tv_greatcount, "field 'mTvNum3'", TextView.class);
    target.mTvNum4 = Utils.findRequiredViewAsType(source, R.id.tv_collectcount, "field 'mTvNum4'", TextView.class);
    target.mIvDoctor = Utils.findRequiredViewAsType(source, R.id.doctor_detail_head, "field 'mIvDoctor'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.doctorname, "field 'mTvName'", TextView.class);
    target.mTvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTvYear'", TextView.class);
    target.mTvRank = Utils.findRequiredViewAsType(source, R.id.doctorrank, "field 'mTvRank'", TextView.class);
    target.mTvZyzh = Utils.findRequiredViewAsType(source, R.id.doctorzgzh, "field 'mTvZyzh'", TextView.class);
    target.mTvDocDis = Utils.findRequiredViewAsType(source, R.id.tv_docdis, "field 'mTvDocDis'", TextView.class);
    target.mTvResume = Utils.findRequiredViewAsType(source, R.id.tv_resume, "field 'mTvResume'", TextView.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'mVideoPlayer'", JCVideoPlayerStandard.class);
    target.mVideoNo = Utils.findRequiredViewAsType(source, R.id.video_no, "field 'mVideoNo'", ImageView.class);
    target.mLlVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'mLlVideo'", LinearLayout.class);
    // The booking button is looked up once as a plain View and cast to TextView for the field. It
    // then gets a debouncing listener that ignores rapid repeat taps before forwarding to
    // onBookingClick.
    view = Utils.findRequiredView(source, R.id.btn_booking, "field 'mTvBooking' and method 'onBookingClick'");
    target.mTvBooking = Utils.castView(view, R.id.btn_booking, "field 'mTvBooking'", TextView.class);
    viewBtnBooking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBookingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_collect, "field 'mIbCollect' and method 'onCollectClick'");
    target.mIbCollect = Utils.castView(view, R.id.btn_collect, "field 'mIbCollect'", TextView.class);
    viewBtnCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_great, "field 'mIbGreat' and method 'onGreatClick'");
    target.mIbGreat = Utils.castView(view, R.id.btn_great, "field 'mIbGreat'", TextView.class);
    viewBtnGreat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGreatClick();
      }
    });
    // The back view is looked up only for its click handler; nothing is assigned to the target, so
    // unbind has no target field to null for it.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onBackClick'");
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, because the last step below clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvNum1 = null;
    target.mTvNum2 = null;
    target.mTvNum3 = null;
    target.mTvNum4 = null;
    target.mIvDoctor = null;
    target.mTvName = null;
    target.mTvYear = null;
    target.mTvRank = null;
    target.mTvZyzh = null;
    target.mTvDocDis = null;
    target.mTvResume = null;
    target.mVideoPlayer = null;
    target.mVideoNo = null;
    target.mLlVideo = null;
    target.mTvBooking = null;
    target.mIbCollect = null;
    target.mIbGreat = null;

    // Listeners are removed because each anonymous click handler captured target; while they stay
    // attached, the views keep the activity reachable.
    viewBtnGreat.setOnClickListener(null);
    viewBtnGreat = null;
    viewBtnCollect.setOnClickListener(null);
    viewBtnCollect = null;
    viewBtnBooking.setOnClickListener(null);
    viewBtnBooking = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;

    // Clearing target last makes any later unbind call fail fast instead of touching the fields
    // again.
    this.target = null;
  }
}
