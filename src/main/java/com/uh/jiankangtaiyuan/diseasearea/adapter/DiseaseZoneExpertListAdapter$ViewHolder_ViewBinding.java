/*
 * Binds the expert row's head image and its name, rank and skill texts from the row's view into
 * the holder, and clears those fields on unbind. Every id is required, so a row layout missing one
 * fails when the holder is created rather than when it is filled.
 */
package com.uh.jiankangtaiyuan.diseasearea.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.jiankangtaiyuan.R;

public class DiseaseZoneExpertListAdapter$ViewHolder_ViewBinding<T extends DiseaseZoneExpertListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public DiseaseZoneExpertListAdapter$ViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        target.iv_head = Utils.findRequiredViewAsType(source, R.id.adapter_disease_zone_expert_head, "field 'iv_head'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.adapter_disease_zone_expert_name, "field 'tv_name'", TextView.class);
        target.tv_rank = Utils.findRequiredViewAsType(source, R.id.adapter_disease_zone_expert_rank, "field 'tv_rank'", TextView.class);
        target.tv_skill = Utils.findRequiredViewAsType(source, R.id.adapter_disease_zone_expert_skill, "field 'tv_skill'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since the first already nulled the fields and dropped
        // the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_head = null;
        target.tv_name = null;
        target.tv_rank = null;
        target.tv_skill = null;

        this.target = null;
    }
}
