/*
 * Connects TsksIntroduceActivity's annotated view fields to the views under a root view, and
 * clears them again. The constructor looks up each id in source and writes the typed view into the
 * matching field of target. unbind nulls the same nine fields and then drops target, so each
 * binding can be unbound only once.
 */
package com.uh.rdsp.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class TsksIntroduceActivity_ViewBinding<T extends TsksIntroduceActivity> implements Unbinder {
  /**
   * Kept so unbind can reach the fields it clears; it is null after the first unbind.
   */
  protected T target;

  @UiThread
  public TsksIntroduceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // field description is used in that failure message.
    target.mIvDeptBg = Utils.findRequiredViewAsType(source, R.id.act_tsks_introduce_bg, "field 'mIvDeptBg'", ImageView.class);
    target.mHosHead = Utils.findRequiredViewAsType(source, R.id.act_tsks_introduce_dept_head, "field 'mHosHead'", CircleImageView.class);
    target.mTvDeptName = Utils.findRequiredViewAsType(source, R.id.act_tsks_introduce_dept_name, "field 'mTvDeptName'", TextView.class);
    target.mTvHosName = Utils.findRequiredViewAsType(source, R.id.act_tsks_introduce_hos_name, "field 'mTvHosName'", TextView.class);
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.act_tsks_introduce_tel, "field 'mTvTel'", TextView.class);
    target.mTvAddr = Utils.findRequiredViewAsType(source, R.id.act_tsks_introduce_addr, "field 'mTvAddr'", TextView.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.act_tsks_introduce_videoplayer, "field 'mVideoPlayer'", JCVideoPlayerStandard.class);
    target.mDeptDetailTv1 = Utils.findRequiredViewAsType(source, R.id.activity_special_dept_detail_tv_1, "field 'mDeptDetailTv1'", HtmlTextView.class);
    target.mVideoNo = Utils.findRequiredViewAsType(source, R.id.video_no, "field 'mVideoNo'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvDeptBg = null;
    target.mHosHead = null;
    target.mTvDeptName = null;
    target.mTvHosName = null;
    target.mTvTel = null;
    target.mTvAddr = null;
    target.mVideoPlayer = null;
    target.mDeptDetailTv1 = null;
    target.mVideoNo = null;

    // Cleared last, after the fields, so that the check above fires on any repeat call.
    this.target = null;
  }
}
