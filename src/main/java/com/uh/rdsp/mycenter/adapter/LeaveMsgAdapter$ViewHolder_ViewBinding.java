/*
 * Binds the four views of a leave-message row to a LeaveMsgAdapter.ViewHolder and later releases
 * them. The constructor must run first: it looks each view up by id under source. unbind then
 * nulls the same fields and the stored target.
 */
package com.uh.rdsp.mycenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;
import com.uh.rdsp.view.CircleImageView;

public class LeaveMsgAdapter$ViewHolder_ViewBinding<T extends LeaveMsgAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LeaveMsgAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.timestamp = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'timestamp'", TextView.class);
    target.ivUserhead = Utils.findRequiredViewAsType(source, R.id.iv_userhead, "field 'ivUserhead'", CircleImageView.class);
    target.tvChatcontent = Utils.findRequiredViewAsType(source, R.id.tv_chatcontent, "field 'tvChatcontent'", TextView.class);
    target.tvUserid = Utils.findRequiredViewAsType(source, R.id.tv_userid, "field 'tvUserid'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timestamp = null;
    target.ivUserhead = null;
    target.tvChatcontent = null;
    target.tvUserid = null;

    this.target = null;
  }
}
