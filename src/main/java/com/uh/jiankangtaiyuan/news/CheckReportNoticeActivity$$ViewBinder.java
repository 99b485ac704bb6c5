/*
 * Connects the notice-list activity's views to its fields and routes clicks on three of them to
 * its handler methods. bind finds each required view in source by id, casts it and stores it on
 * target. The edit, select-all and delete views also get a debouncing click listener that forwards
 * to editMsgClick, btnSelectAllClick or btnDeleteClick. unbind nulls the six fields that bind set,
 * so fields are only usable between the two calls.
 */
package com.uh.jiankangtaiyuan.news;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.uh.jiankangtaiyuan.R;

public class CheckReportNoticeActivity$$ViewBinder<T extends CheckReportNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only to label the view if the lookup or cast fails.
    view = finder.findRequiredView(source, R.id.fragment_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.fragment_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_waterMark, "field 'tvWaterMark'");
    target.tvWaterMark = finder.castView(view, R.id.tv_waterMark, "field 'tvWaterMark'");
    // The label names both the field and the handler because this view serves both.
    view = finder.findRequiredView(source, R.id.editMsgTv, "field 'mEditMsgTv' and method 'editMsgClick'");
    target.mEditMsgTv = finder.castView(view, R.id.editMsgTv, "field 'mEditMsgTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.editMsgClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.selectAllTv, "field 'mSelectAllTv' and method 'btnSelectAllClick'");
    target.mSelectAllTv = finder.castView(view, R.id.selectAllTv, "field 'mSelectAllTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.btnSelectAllClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.title_back_img, "field 'mTitle_back_img'");
    target.mTitle_back_img = finder.castView(view, R.id.title_back_img, "field 'mTitle_back_img'");
    view = finder.findRequiredView(source, R.id.deleteBtn, "field 'mDeleteBtn' and method 'btnDeleteClick'");
    target.mDeleteBtn = finder.castView(view, R.id.deleteBtn, "field 'mDeleteBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        // btnDeleteClick takes no argument, so the clicked view is not passed on.
        target.btnDeleteClick();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.tvWaterMark = null;
    target.mEditMsgTv = null;
    target.mSelectAllTv = null;
    target.mTitle_back_img = null;
    target.mDeleteBtn = null;
  }
}
