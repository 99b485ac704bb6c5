package com.uh.jiankangtaiyuan.diseasearea.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

/**
 * Fills all eleven fields of OthersViewHolder, covering both the reply part and the ask part. One
 * layout holds both parts, and bindOtherItem only switches which one is shown.
 */
public class DiseaseZoneAskAnswerDetailAdapter$OthersViewHolder$$ViewBinder<T extends DiseaseZoneAskAnswerDetailAdapter.OthersViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every view here is required, so the part hidden for a row's type must still exist in the
    // layout, or binding fails.
    view = finder.findRequiredView(source, R.id.adapter_disease_zone_ask_answer_detail_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.adapter_disease_zone_ask_answer_detail_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.adapter_disease_zone_ask_answer_detail_replydoctor, "field 'tv_replyDoctor'");
    target.tv_replyDoctor = finder.castView(view, R.id.adapter_disease_zone_ask_answer_detail_replydoctor, "field 'tv_replyDoctor'");
    view = finder.findRequiredView(source, R.id.adapter_disease_zone_ask_answer_detail_replytime, "field 'tv_replyTime'");
    target.tv_replyTime = finder.castView(view, R.id.adapter_disease_zone_ask_answer_detail_replytime, "field 'tv_replyTime'");
    view = finder.findRequiredView(source, R.id.adapter_disease_zone_ask_answer_detail_replydoctorrank, "field 'tv_doctorrank'");
    target.tv_doctorrank = finder.castView(view, R.id.adapter_disease_zone_ask_answer_detail_replydoctorrank, "field 'tv_doctorrank'");
    view = finder.findRequiredView(source, R.id.adapter_disease_zone_ask_answer_detail_username, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.adapter_disease_zone_ask_answer_detail_username, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.adapter_disease_zone_ask_answer_detail_askDoctor, "field 'tv_askDoctor'");
    target.tv_askDoctor = finder.castView(view, R.id.adapter_disease_zone_ask_answer_detail_askDoctor, "field 'tv_askDoctor'");
    view = finder.findRequiredView(source, R.id.adapter_disease_zone_ask_answer_detail_continue_asktime, "field 'tv_askTime'");
    target.tv_askTime = finder.castView(view, R.id.adapter_disease_zone_ask_answer_detail_continue_asktime, "field 'tv_askTime'");
    view = finder.findRequiredView(source, R.id.adapter_disease_zone_ask_answer_detail_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.adapter_disease_zone_ask_answer_detail_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.adapter_disease_zone_ask_answer_detail_reply_btn, "field 'tv_replyBtn'");
    target.tv_replyBtn = finder.castView(view, R.id.adapter_disease_zone_ask_answer_detail_reply_btn, "field 'tv_replyBtn'");
    view = finder.findRequiredView(source, R.id.adapter_disease_zone_ask_answer_detail_replyLayout, "field 'mReplyLayout'");
    target.mReplyLayout = finder.castView(view, R.id.adapter_disease_zone_ask_answer_detail_replyLayout, "field 'mReplyLayout'");
    view = finder.findRequiredView(source, R.id.adapter_disease_zone_ask_answer_detail_askLayout, "field 'mAskLayout'");
    target.mAskLayout = finder.castView(view, R.id.adapter_disease_zone_ask_answer_detail_askLayout, "field 'mAskLayout'");
  }

  /**
   * Clears all eleven references so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.iv_head = null;
    target.tv_replyDoctor = null;
    target.tv_replyTime = null;
    target.tv_doctorrank = null;
    target.tv_username = null;
    target.tv_askDoctor = null;
    target.tv_askTime = null;
    target.tv_content = null;
    target.tv_replyBtn = null;
    target.mReplyLayout = null;
    target.mAskLayout = null;
  }
}
