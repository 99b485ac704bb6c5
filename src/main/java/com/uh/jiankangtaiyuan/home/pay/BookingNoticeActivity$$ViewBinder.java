package com.uh.jiankangtaiyuan.home.pay;

import android.view.View;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class BookingNoticeActivity$$ViewBinder<T extends BookingNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout has no bookingNoticeWebview.
    view = finder.findRequiredView(source, R.id.bookingNoticeWebview, "field 'webview'");
    target.webview = finder.castView(view, R.id.bookingNoticeWebview, "field 'webview'");
  }

  @Override
  public void unbind(T target) {
    // Drops the reference so the unbound activity stops holding the view.
    target.webview = null;
  }
}
