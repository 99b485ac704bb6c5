/*
 * Fills the first-row holder of the ask-and-answer detail list with its name, time, address and
 * content texts and its image grid, each found by id under the row's view. unbind nulls the same
 * five fields and drops the target, undoing what the constructor set.
 */
package com.uh.jiankangtaiyuan.diseasearea.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.util.NoScrollGridView;

public class DiseaseZoneAskAnswerDetailAdapter$FirstItemViewHolder_ViewBinding<T extends DiseaseZoneAskAnswerDetailAdapter.FirstItemViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public DiseaseZoneAskAnswerDetailAdapter$FirstItemViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        target.tv_mainProblemName = Utils.findRequiredViewAsType(source, R.id.adapter_activity_disease_zone_ask_answer_detail_name, "field 'tv_mainProblemName'", TextView.class);
        target.tv_mainProblemTime = Utils.findRequiredViewAsType(source, R.id.adapter_activity_disease_zone_ask_answer_detail_time, "field 'tv_mainProblemTime'", TextView.class);
        target.tv_mainProblemAddr = Utils.findRequiredViewAsType(source, R.id.adapter_activity_disease_zone_ask_answer_detail_addr, "field 'tv_mainProblemAddr'", TextView.class);
        target.tv_mainProblemContent = Utils.findRequiredViewAsType(source, R.id.adapter_activity_disease_zone_ask_answer_detail_content, "field 'tv_mainProblemContent'", TextView.class);
        // This field takes a NoScrollGridView, not a TextView; the lookup checks that class, so a
        // different widget under this id fails when the row is bound.
        target.tv_mainProblemGridView = Utils.findRequiredViewAsType(source, R.id.adapter_activity_disease_zone_ask_answer_detail_gridView, "field 'tv_mainProblemGridView'", NoScrollGridView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_mainProblemName = null;
        target.tv_mainProblemTime = null;
        target.tv_mainProblemAddr = null;
        target.tv_mainProblemContent = null;
        target.tv_mainProblemGridView = null;

        // Clearing target last makes any later unbind call throw at the null check above.
        this.target = null;
    }
}
