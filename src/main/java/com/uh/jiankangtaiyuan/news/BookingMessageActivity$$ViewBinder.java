package com.uh.jiankangtaiyuan.news;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.uh.jiankangtaiyuan.R;

/**
 * Binds this activity's fields and click handlers by view id. All four views are required.
 */
public class BookingMessageActivity$$ViewBinder<T extends BookingMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.editMsgTv, "field 'mEditMsgTv' and method 'editMsgClick'");
    target.mEditMsgTv = finder.castView(view, R.id.editMsgTv, "field 'mEditMsgTv'");
    // DebouncingOnClickListener drops a click that arrives in the same burst as the previous one.
    // This guards against double toggles of edit mode.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.editMsgClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.selectAllTv, "field 'mSelectAllTv' and method 'btnSelectAllClick'");
    target.mSelectAllTv = finder.castView(view, R.id.selectAllTv, "field 'mSelectAllTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.btnSelectAllClick(v);
      }
    });
    target.mTitle_back_img = finder.castView(finder.<View>findRequiredView(source, R.id.title_back_img, "field 'mTitle_back_img'"), R.id.title_back_img, "field 'mTitle_back_img'");
    view = finder.findRequiredView(source, R.id.deleteBtn, "field 'mDeleteBtn' and method 'btnDeleteClick'");
    target.mDeleteBtn = finder.castView(view, R.id.deleteBtn, "field 'mDeleteBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.btnDeleteClick();
      }
    });
  }

  /**
   * Clears the view references so the activity holds no views after unbind.
   */
  @Override public void unbind(T target) {
    target.mEditMsgTv = null;
    target.mSelectAllTv = null;
    target.mTitle_back_img = null;
    target.mDeleteBtn = null;
  }
}
