/*
 * Binds the fifteen views of the leave-message screen: the title, the message input and send
 * button, the message list and its swipe-to-refresh layout, several info texts, a fold icon, two
 * layouts and one untyped view. All are looked up by id under the source view in the constructor
 * and nulled in the same order by unbind.
 */
package com.uh.jiankangtaiyuan.home.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.jiankangtaiyuan.R;

public class LeaveMsgActivity_ViewBinding<T extends LeaveMsgActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LeaveMsgActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.etSendmessage = Utils.findRequiredViewAsType(source, R.id.et_sendmessage, "field 'etSendmessage'", EditText.class);
        target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        // Each lookup is required; a missing id throws at that line, leaving the fields before it
        // assigned and the ones after it unassigned.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tvname = Utils.findRequiredViewAsType(source, R.id.tvname, "field 'tvname'", TextView.class);
        target.tvtype = Utils.findRequiredViewAsType(source, R.id.tvtype, "field 'tvtype'", TextView.class);
        target.tvstate = Utils.findRequiredViewAsType(source, R.id.tvstate, "field 'tvstate'", TextView.class);
        target.tvdate = Utils.findRequiredViewAsType(source, R.id.tvdate, "field 'tvdate'", TextView.class);
        // ivFold must be an ImageView; the type check throws if the layout puts another widget
        // under iv_fold.
        target.ivFold = Utils.findRequiredViewAsType(source, R.id.iv_fold, "field 'ivFold'", ImageView.class);
        target.tvfrom = Utils.findRequiredViewAsType(source, R.id.tvfrom, "field 'tvfrom'", TextView.class);
        target.tvbqms = Utils.findRequiredViewAsType(source, R.id.tvbqms, "field 'tvbqms'", TextView.class);
        target.layoutBqms = Utils.findRequiredViewAsType(source, R.id.layout_bqms, "field 'layoutBqms'", LinearLayout.class);
        target.layoutTip = Utils.findRequiredViewAsType(source, R.id.layout_tip, "field 'layoutTip'", RelativeLayout.class);
        // Only presence is checked here: findRequiredView returns a plain View with no class test,
        // so any widget type under thread_view is accepted.
        target.threadView = Utils.findRequiredView(source, R.id.thread_view, "field 'threadView'");
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

        // Dropping the activity reference last means the binding object no longer keeps the
        // activity reachable.
        this.target = null;
    }
}
