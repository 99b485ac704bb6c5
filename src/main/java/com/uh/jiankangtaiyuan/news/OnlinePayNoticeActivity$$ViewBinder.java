/*
 * Connects the activity's fields and click handlers to the views of its inflated layout through
 * ButterKnife's Finder. bind looks up each view by resource id with findRequiredView, casts it
 * with castView to the field's declared type and assigns it to the target. For the edit,
 * select-all and delete views it also installs a DebouncingOnClickListener that forwards to the
 * matching activity method. unbind clears the same six fields, so the target keeps no view
 * references afterwards.
 */
package com.uh.jiankangtaiyuan.news;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.view.KJListView;

public class OnlinePayNoticeActivity$$ViewBinder<T extends OnlinePayNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in ButterKnife's error report when the id is absent
    // from the layout or the view has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.fragment_listview, "field 'listView'");
    target.listView = (KJListView) finder.castView(view, R.id.fragment_listview, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.tv_waterMark, "field 'tvWaterMark'");
    target.tvWaterMark = (TextView) finder.castView(view, R.id.tv_waterMark, "field 'tvWaterMark'");
    view = (View) finder.findRequiredView(source, R.id.editMsgTv, "field 'mEditMsgTv' and method 'editMsgClick'");
    target.mEditMsgTv = (TextView) finder.castView(view, R.id.editMsgTv, "field 'mEditMsgTv'");
    // Debouncing ignores a click that arrives while a previous one is still being dispatched, so a
    // fast double tap calls editMsgClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.editMsgClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.selectAllTv, "field 'mSelectAllTv' and method 'btnSelectAllClick'");
    target.mSelectAllTv = (TextView) finder.castView(view, R.id.selectAllTv, "field 'mSelectAllTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnSelectAllClick(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.title_back_img, "field 'mTitle_back_img'");
    target.mTitle_back_img = (ImageView) finder.castView(view, R.id.title_back_img, "field 'mTitle_back_img'");
    view = (View) finder.findRequiredView(source, R.id.deleteBtn, "field 'mDeleteBtn' and method 'btnDeleteClick'");
    target.mDeleteBtn = (Button) finder.castView(view, R.id.deleteBtn, "field 'mDeleteBtn'");
    // The delete handler drops the clicked view because btnDeleteClick takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnDeleteClick();
      }
    });
  }

  /**
   * Fields are nulled in the same set that bind assigned; any view access after this would fail.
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
