/*
 * Connects DocIntroductionActivity's fifteen view fields to the views in its layout, and later
 * releases them. bind looks up each resource id in the given source through the ButterKnife
 * finder. It casts the view to the field's declared type and stores it on the target. unbind sets
 * the same fields back to null. bind must run before the activity reads any of these fields, and
 * the fields are null again after unbind.
 */
package com.uh.jiankangtaiyuan.home.booking.doctor;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.view.FlowGroupView;

/**
 * The type parameter lets one binder serve DocIntroductionActivity or any subclass, because every
 * assignment goes through fields declared on DocIntroductionActivity.
 */
public class DocIntroductionActivity$$ViewBinder<T extends DocIntroductionActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every view is fetched with findRequiredView, so a layout missing any of these ids makes
     * binding fail rather than leave a field null. The quoted field description is used only to
     * name the field in that error.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of lines is find-then-cast on the one reused local. castView reports a view
        // whose class does not match the field type, using the same description.
        view = (View) finder.findRequiredView(source, R.id.bookcount, "field 'bookcount'");
        target.bookcount = (TextView) finder.castView(view, R.id.bookcount, "field 'bookcount'");
        view = (View) finder.findRequiredView(source, R.id.ordercount, "field 'ordercount'");
        target.ordercount = (TextView) finder.castView(view, R.id.ordercount, "field 'ordercount'");
        view = (View) finder.findRequiredView(source, R.id.greatcount, "field 'greatcount'");
        target.greatcount = (TextView) finder.castView(view, R.id.greatcount, "field 'greatcount'");
        view = (View) finder.findRequiredView(source, R.id.attention, "field 'attention'");
        target.attention = (TextView) finder.castView(view, R.id.attention, "field 'attention'");
        // The two tag containers are cast to FlowGroupView rather than TextView. Ids and field
        // names do not follow a single pattern (flowgroupview_tese maps to flowGroupView_tese), so
        // each must be kept in step with the layout and the activity fields by hand.
        view = (View) finder.findRequiredView(source, R.id.flowgroupview, "field 'flowGroupView'");
        target.flowGroupView = (FlowGroupView) finder.castView(view, R.id.flowgroupview, "field 'flowGroupView'");
        view = (View) finder.findRequiredView(source, R.id.flowgroupview_tese, "field 'flowGroupView_tese'");
        target.flowGroupView_tese = (FlowGroupView) finder.castView(view, R.id.flowgroupview_tese, "field 'flowGroupView_tese'");
        view = (View) finder.findRequiredView(source, R.id.goodat, "field 'goodat'");
        target.goodat = (TextView) finder.castView(view, R.id.goodat, "field 'goodat'");
        view = (View) finder.findRequiredView(source, R.id.introduce, "field 'introduce'");
        target.introduce = (TextView) finder.castView(view, R.id.introduce, "field 'introduce'");
        view = (View) finder.findRequiredView(source, R.id.education_experience, "field 'educationExperience'");
        target.educationExperience = (TextView) finder.castView(view, R.id.education_experience, "field 'educationExperience'");
        view = (View) finder.findRequiredView(source, R.id.professional_experience, "field 'professionalExperience'");
        target.professionalExperience = (TextView) finder.castView(view, R.id.professional_experience, "field 'professionalExperience'");
        view = (View) finder.findRequiredView(source, R.id.training_experience, "field 'trainingExperience'");
        target.trainingExperience = (TextView) finder.castView(view, R.id.training_experience, "field 'trainingExperience'");
        view = (View) finder.findRequiredView(source, R.id.honor, "field 'honor'");
        target.honor = (TextView) finder.castView(view, R.id.honor, "field 'honor'");
        view = (View) finder.findRequiredView(source, R.id.tv_zc, "field 'tvZc'");
        target.tvZc = (TextView) finder.castView(view, R.id.tv_zc, "field 'tvZc'");
        view = (View) finder.findRequiredView(source, R.id.tv_zhuzhi, "field 'tvZhuzhi'");
        target.tvZhuzhi = (TextView) finder.castView(view, R.id.tv_zhuzhi, "field 'tvZhuzhi'");
        view = (View) finder.findRequiredView(source, R.id.tv_tese, "field 'tv_tese'");
        target.tv_tese = (TextView) finder.castView(view, R.id.tv_tese, "field 'tv_tese'");
    }

    /**
     * Clears every field that bind set, so the activity stops holding references to the views.
     * Anything reading these fields afterwards gets null.
     */
    @Override public void unbind(T target) {
        target.bookcount = null;
        target.ordercount = null;
        target.greatcount = null;
        target.attention = null;
        target.flowGroupView = null;
        target.flowGroupView_tese = null;
        target.goodat = null;
        target.introduce = null;
        target.educationExperience = null;
        target.professionalExperience = null;
        target.trainingExperience = null;
        target.honor = null;
        target.tvZc = null;
        target.tvZhuzhi = null;
        target.tv_tese = null;
    }
}
