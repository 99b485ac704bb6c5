/*
 * Looks up eleven views of one ask-answer row into the holder's fields at construction and nulls
 * them all in unbind. No click listeners are set, so unbind only clears references. A second
 * unbind throws because target is already null by then.
 */
package com.uh.jiankangtaiyuan.diseasearea.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.jiankangtaiyuan.R;

/**
 * Fills all eleven fields of OthersViewHolder, covering both the reply part and the ask part. One
 * layout holds both parts, and bindOtherItem only switches which one is shown.
 */
public class DiseaseZoneAskAnswerDetailAdapter$OthersViewHolder_ViewBinding<T extends DiseaseZoneAskAnswerDetailAdapter.OthersViewHolder> implements Unbinder {
    /**
     * Set by the constructor and nulled at the end of unbind, so null means the bindings are
     * cleared.
     */
    protected T target;

    @UiThread
    public DiseaseZoneAskAnswerDetailAdapter$OthersViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        // Every view here is required, so the part hidden for a row's type must still exist in the
        // layout, or binding fails.
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.adapter_disease_zone_ask_answer_detail_head, "field 'iv_head'", ImageView.class);
        // The ids mix the reply and ask parts in no fixed grouping. Each type check is against the
        // class named in the call, so a layout view of a subclass still passes.
        target.tv_replyDoctor = Utils.findRequiredViewAsType(source, R.id.adapter_disease_zone_ask_answer_detail_replydoctor, "field 'tv_replyDoctor'", TextView.class);
        target.tv_replyTime = Utils.findRequiredViewAsType(source, R.id.adapter_disease_zone_ask_answer_detail_replytime, "field 'tv_replyTime'", TextView.class);
        target.tv_doctorrank = Utils.findRequiredViewAsType(source, R.id.adapter_disease_zone_ask_answer_detail_replydoctorrank, "field 'tv_doctorrank'", TextView.class);
        target.tv_username = Utils.findRequiredViewAsType(source, R.id.adapter_disease_zone_ask_answer_detail_username, "field 'tv_username'", TextView.class);
        target.tv_askDoctor = Utils.findRequiredViewAsType(source, R.id.adapter_disease_zone_ask_answer_detail_askDoctor, "field 'tv_askDoctor'", TextView.class);
        // The ask time comes from the continue_asktime id, so the field and the id are named
        // apart, and both need checking when either is renamed.
        target.tv_askTime = Utils.findRequiredViewAsType(source, R.id.adapter_disease_zone_ask_answer_detail_continue_asktime, "field 'tv_askTime'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.adapter_disease_zone_ask_answer_detail_content, "field 'tv_content'", TextView.class);
        target.tv_replyBtn = Utils.findRequiredViewAsType(source, R.id.adapter_disease_zone_ask_answer_detail_reply_btn, "field 'tv_replyBtn'", TextView.class);
        // Both part containers are bound as RelativeLayout, so switching either to another layout
        // class in the XML fails the cast at bind time.
        target.mReplyLayout = Utils.findRequiredViewAsType(source, R.id.adapter_disease_zone_ask_answer_detail_replyLayout, "field 'mReplyLayout'", RelativeLayout.class);
        target.mAskLayout = Utils.findRequiredViewAsType(source, R.id.adapter_disease_zone_ask_answer_detail_askLayout, "field 'mAskLayout'", RelativeLayout.class);
    }

    /**
     * Clears all eleven references so the holder no longer keeps the row's views.
     */
    @CallSuper
    @Override
    public void unbind() {
        // Reading into a local lets the single null check guard the whole clearing sequence.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_head = null;
        target.tv_replyDoctor = null;
        target.tv_replyTime = null;
        target.tv_doctorrank = null;
        target.tv_username = null;
        target.tv_askDoctor = null;
        target.tv_askTime = null;
        target.tv_content = null;
        target.tv_replyBtn = null;
        target.mReplyLayout = null;
        target.mAskLayout = null;

        // Set last, so a repeat unbind hits the null check and throws.
        this.target = null;
    }
}
