/*
 * Finds ten views of the insurance detail screen and stores them in InsuranceDetailActivity's
 * fields. unbind nulls the same fields. No click handlers are attached, so there is no listener to
 * release. Each lookup is required: a layout missing any of these ids, or holding a view of
 * another type there, makes the constructor throw.
 */
package com.uh.rdsp.ui.insurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

/**
 * Non-null from construction until unbind.
 */
public class InsuranceDetailActivity_ViewBinding<T extends InsuranceDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public InsuranceDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mTvNo'", TextView.class);
        target.mTvBeginDate = Utils.findRequiredViewAsType(source, R.id.tv_begin_date, "field 'mTvBeginDate'", TextView.class);
        target.mTvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'mTvEndDate'", TextView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mTvInsured = Utils.findRequiredViewAsType(source, R.id.tv_insured, "field 'mTvInsured'", TextView.class);
        target.mTvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'mTvPolicy'", TextView.class);
        // list_insurance_detail is a LinearLayout, not an adapter-backed list, so any rows in it
        // are child views added directly.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_insurance_detail, "field 'mListView'", LinearLayout.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        // mTvWater holds an ImageView, the iv_watermark view, not a TextView.
        target.mTvWater = Utils.findRequiredViewAsType(source, R.id.iv_watermark, "field 'mTvWater'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTitle = null;
        target.mTvNo = null;
        target.mTvBeginDate = null;
        target.mTvEndDate = null;
        target.mTvMoney = null;
        target.mTvInsured = null;
        target.mTvPolicy = null;
        target.mListView = null;
        target.mTvDesc = null;
        target.mTvWater = null;

        // Clearing target makes any further unbind throw.
        this.target = null;
    }
}
