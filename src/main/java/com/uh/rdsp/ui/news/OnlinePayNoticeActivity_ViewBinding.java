/*
 * Binds the online payment notice screen's list, watermark and back image, and wires the
 * select-all text, the delete button and the edit text to the target's click handlers. Each
 * clickable control is stored in the target's field and in a private field, then given a
 * debouncing listener that calls the target. unbind() nulls the six target fields and then removes
 * the three listeners through the saved views; it runs at most once, since it clears target and
 * throws on a repeat.
 */
package com.uh.rdsp.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.rdsp.R;
import com.uh.rdsp.view.KJListView;

public class OnlinePayNoticeActivity_ViewBinding<T extends OnlinePayNoticeActivity> implements Unbinder {
  protected T target;

  /**
   * The saved views let unbind() detach the listeners, which hold target through the captured
   * constructor parameter.
   */
  private View viewEditMsgTv;
  private View viewDeleteBtn;
  private View viewSelectAllTv;

  @UiThread
  public OnlinePayNoticeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The list must be a KJListView in this layout; any other class fails the cast with
    // IllegalStateException.
    target.listView = Utils.findRequiredViewAsType(source, R.id.fragment_listview, "field 'listView'", KJListView.class);
    target.tvWaterMark = Utils.findRequiredViewAsType(source, R.id.tv_waterMark, "field 'tvWaterMark'", TextView.class);
    // Throws IllegalStateException naming the field and 'btnSelectAllClick' if selectAllTv is
    // missing from source.
    view = Utils.findRequiredView(source, R.id.selectAllTv, "field 'mSelectAllTv' and method 'btnSelectAllClick'");
    target.mSelectAllTv = Utils.castView(view, R.id.selectAllTv, "field 'mSelectAllTv'", TextView.class);
    viewSelectAllTv = view;
    // Debouncing drops a second click that comes before the main thread re-enables clicks, so a
    // double tap selects once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSelectAllClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteBtn, "field 'mDeleteBtn' and method 'btnDeleteClick'");
    target.mDeleteBtn = Utils.castView(view, R.id.deleteBtn, "field 'mDeleteBtn'", Button.class);
    viewDeleteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The delete handler is called without the clicked view.
        target.btnDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.editMsgTv, "field 'mEditMsgTv' and method 'editMsgClick'");
    target.mEditMsgTv = Utils.castView(view, R.id.editMsgTv, "field 'mEditMsgTv'", TextView.class);
    viewEditMsgTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editMsgClick(p0);
      }
    });
    target.mTitle_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'mTitle_back_img'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.tvWaterMark = null;
    target.mSelectAllTv = null;
    target.mDeleteBtn = null;
    target.mEditMsgTv = null;
    target.mTitle_back_img = null;

    // The listeners are removed in a different order than they were set; each removal is
    // independent, so the order has no effect.
    viewEditMsgTv.setOnClickListener(null);
    viewEditMsgTv = null;
    viewDeleteBtn.setOnClickListener(null);
    viewDeleteBtn = null;
    viewSelectAllTv.setOnClickListener(null);
    viewSelectAllTv = null;

    this.target = null;
  }
}
