package com.uh.jiankangtaiyuan.home.booking;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.uh.jiankangtaiyuan.R;

public class BookingSelectAreaActiivty$$ViewBinder<T extends com.uh.jiankangtaiyuan.home.booking.BookingSelectAreaActiivty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent. The string names the field for that error, so
    // ids must match the annotations.
    view = finder.findRequiredView(source, R.id.tv_tai_yuan, "field 'tvTaiYuan'");
    target.tvTaiYuan = finder.castView(view, R.id.tv_tai_yuan, "field 'tvTaiYuan'");
    view = finder.findRequiredView(source, R.id.tv_quan_sheng, "field 'tvQuanSheng'");
    target.tvQuanSheng = finder.castView(view, R.id.tv_quan_sheng, "field 'tvQuanSheng'");
    view = finder.findRequiredView(source, R.id.cursor_tv1, "field 'mCursor1'");
    // mCursor1 is a plain View, so no cast is needed.
    target.mCursor1 = view;
    view = finder.findRequiredView(source, R.id.cursor_tv2, "field 'mCursor2'");
    target.mCursor2 = view;
    view = finder.findRequiredView(source, R.id.activity_booking_select_area_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.activity_booking_select_area_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.activity_booking_select_area_quan_sheng, "field 'mLinearQuanSheng'");
    target.mLinearQuanSheng = finder.castView(view, R.id.activity_booking_select_area_quan_sheng, "field 'mLinearQuanSheng'");
    view = finder.findRequiredView(source, R.id.lyt_tai_yuan, "method 'onClickTaiYuan'");
    // DebouncingOnClickListener ignores further clicks posted before the current one finishes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickTaiYuan();
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_quan_sheng, "method 'onClickQuanSheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickQuanSheng();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_bookinggo, "method 'bookingClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.bookingClick();
      }
    });
  }

  /**
   * Only the fields are cleared. The click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvTaiYuan = null;
    target.tvQuanSheng = null;
    target.mCursor1 = null;
    target.mCursor2 = null;
    target.mListView = null;
    target.mLinearQuanSheng = null;
  }
}
