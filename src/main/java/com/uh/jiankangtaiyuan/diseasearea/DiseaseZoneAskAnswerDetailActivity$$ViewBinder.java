/*
 * Wires the detail activity's views to its fields by id and routes taps on the comment button to
 * commentButtonReply. bind needs the layout already set so that every required id can be found.
 * unbind clears the same six fields so that the activity no longer holds the views.
 */
package com.uh.jiankangtaiyuan.diseasearea;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.uh.jiankangtaiyuan.R;

public class DiseaseZoneAskAnswerDetailActivity$$ViewBinder<T extends DiseaseZoneAskAnswerDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call looks up one id in source, and castView assigns that view to the
   * matching target field. The quoted text names the field in the error raised when a view is
   * missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mainview, "field 'mainview'");
    target.mainview = finder.castView(view, R.id.mainview, "field 'mainview'");
    view = finder.findRequiredView(source, R.id.activity_disease_zone_ask_answer_detail_listview, "field 'mKJListView'");
    target.mKJListView = finder.castView(view, R.id.activity_disease_zone_ask_answer_detail_listview, "field 'mKJListView'");
    view = finder.findRequiredView(source, R.id.activity_disease_zone_ask_answer_detail_reply_watermark, "field 'tv_waterwark'");
    target.tv_waterwark = finder.castView(view, R.id.activity_disease_zone_ask_answer_detail_reply_watermark, "field 'tv_waterwark'");
    view = finder.findRequiredView(source, R.id.activity_disease_zone_ask_answer_detail_commentLinear, "field 'mCommentLinear'");
    target.mCommentLinear = finder.castView(view, R.id.activity_disease_zone_ask_answer_detail_commentLinear, "field 'mCommentLinear'");
    view = finder.findRequiredView(source, R.id.activity_disease_zone_ask_answer_detail_commentEdit, "field 'mCommentEdit'");
    target.mCommentEdit = finder.castView(view, R.id.activity_disease_zone_ask_answer_detail_commentEdit, "field 'mCommentEdit'");
    view = finder.findRequiredView(source, R.id.activity_disease_zone_ask_answer_detail_commentButton, "field 'mCommentButton' and method 'commentButtonReply'");
    target.mCommentButton = finder.castView(view, R.id.activity_disease_zone_ask_answer_detail_commentButton, "field 'mCommentButton'");
    // The debouncing listener keeps a quick double tap from calling commentButtonReply twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.commentButtonReply();
      }
    });
  }

  /**
   * Nulls exactly the fields that bind set, leaving the click listener on the button view itself.
   */
  @Override public void unbind(T target) {
    target.mainview = null;
    target.mKJListView = null;
    target.tv_waterwark = null;
    target.mCommentLinear = null;
    target.mCommentEdit = null;
    target.mCommentButton = null;
  }
}
