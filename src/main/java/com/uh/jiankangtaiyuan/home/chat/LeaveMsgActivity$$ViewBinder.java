package com.uh.jiankangtaiyuan.home.chat;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class LeaveMsgActivity$$ViewBinder<T extends LeaveMsgActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every field uses findRequiredView, so an id missing from the content layout fails binding
   * instead of leaving a null field. castView checks each view against the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_sendmessage, "field 'etSendmessage'");
    target.etSendmessage = finder.castView(view, R.id.et_sendmessage, "field 'etSendmessage'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tvname, "field 'tvname'");
    target.tvname = finder.castView(view, R.id.tvname, "field 'tvname'");
    view = finder.findRequiredView(source, R.id.tvtype, "field 'tvtype'");
    target.tvtype = finder.castView(view, R.id.tvtype, "field 'tvtype'");
    view = finder.findRequiredView(source, R.id.tvstate, "field 'tvstate'");
    target.tvstate = finder.castView(view, R.id.tvstate, "field 'tvstate'");
    view = finder.findRequiredView(source, R.id.tvdate, "field 'tvdate'");
    target.tvdate = finder.castView(view, R.id.tvdate, "field 'tvdate'");
    view = finder.findRequiredView(source, R.id.iv_fold, "field 'ivFold'");
    target.ivFold = finder.castView(view, R.id.iv_fold, "field 'ivFold'");
    view = finder.findRequiredView(source, R.id.tvfrom, "field 'tvfrom'");
    target.tvfrom = finder.castView(view, R.id.tvfrom, "field 'tvfrom'");
    view = finder.findRequiredView(source, R.id.tvbqms, "field 'tvbqms'");
    target.tvbqms = finder.castView(view, R.id.tvbqms, "field 'tvbqms'");
    view = finder.findRequiredView(source, R.id.layout_bqms, "field 'layoutBqms'");
    target.layoutBqms = finder.castView(view, R.id.layout_bqms, "field 'layoutBqms'");
    view = finder.findRequiredView(source, R.id.layout_tip, "field 'layoutTip'");
    target.layoutTip = finder.castView(view, R.id.layout_tip, "field 'layoutTip'");
    // No castView is needed here because threadView is declared as a plain View, so any view type
    // fits.
    view = finder.findRequiredView(source, R.id.thread_view, "field 'threadView'");
    target.threadView = view;
  }

  /**
   * Must null every field bound above. A field that is added to bind but left out here keeps its
   * view referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.etSendmessage = null;
    target.btnSend = null;
    target.listview = null;
    target.swipeRefreshLayout = null;
    target.tvname = null;
    target.tvtype = null;
    target.tvstate = null;
    target.tvdate = null;
    target.ivFold = null;
    target.tvfrom = null;
    target.tvbqms = null;
    target.layoutBqms = null;
    target.layoutTip = null;
    target.threadView = null;
  }
}
