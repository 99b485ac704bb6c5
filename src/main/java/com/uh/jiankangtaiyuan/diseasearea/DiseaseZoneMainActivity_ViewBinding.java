/*
 * Wires this screen's views. The constructor looks up seven views into activity fields and
 * attaches five debounced click listeners that call activity methods. Two views act as both field
 * and click target, and three act only as click targets. Each clicked view is also kept in a
 * private field, so unbind can detach its listener. The order of calls is the constructor first,
 * then a single unbind, because a second unbind throws.
 */
package com.uh.jiankangtaiyuan.diseasearea;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.jiankangtaiyuan.R;

/**
 * Assigns the view fields and click handlers by id. Every lookup is required, so a layout missing
 * any of these ids fails inside bind. The fields must stay non-private for this class to set them.
 */
public class DiseaseZoneMainActivity_ViewBinding<T extends DiseaseZoneMainActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind sets it to null.
     */
    protected T target;

    /**
     * Views that carry click listeners, kept so unbind can remove each listener; each is null
     * after unbind.
     */
    private View viewActivityDiseaseZoneMainAnswer;
    private View viewActivityDiseaseZoneMainKnowledge;
    private View viewActivityDiseaseareaHospitalInsertProblem;
    private View viewActivityDiseaseZoneMainExpertLayout;
    private View viewActivityDiseaseZoneActivityMoreLayout;

    @UiThread
    public DiseaseZoneMainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each click-bound lookup, since findRequiredView returns a plain View before
        // any cast.
        View view;
        target.mZonePic = Utils.findRequiredViewAsType(source, R.id.activity_disease_zone_main_zone_pic, "field 'mZonePic'", ImageView.class);
        target.mZoneName = Utils.findRequiredViewAsType(source, R.id.activity_diseasearea_zone_name, "field 'mZoneName'", TextView.class);
        target.mHospitalName = Utils.findRequiredViewAsType(source, R.id.activity_diseasearea_hospital_dept, "field 'mHospitalName'", TextView.class);
        // The description names both the field and the method, so a failed lookup reports both in
        // its exception message.
        view = Utils.findRequiredView(source, R.id.activity_disease_zone_main_answer, "field 'mAnswer' and method 'activity_my_dept_layout'");
        // castView checks the view already found against TextView, with no second lookup.
        target.mAnswer = Utils.castView(view, R.id.activity_disease_zone_main_answer, "field 'mAnswer'", TextView.class);
        // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
        // been handled.
        viewActivityDiseaseZoneMainAnswer = view;
        // Each listener captures the final target, so it keeps calling the activity even after
        // this object's target field is cleared, until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.activity_my_dept_layout();
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_disease_zone_main_knowledge, "field 'mDiseaseKnowledge' and method 'deptMenuClick'");
        target.mDiseaseKnowledge = Utils.castView(view, R.id.activity_disease_zone_main_knowledge, "field 'mDiseaseKnowledge'", TextView.class);
        viewActivityDiseaseZoneMainKnowledge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deptMenuClick();
            }
        });
        // The campaign list and the expert recycler become fields only, with no listener bound
        // here.
        target.mCampaignListView = Utils.findRequiredViewAsType(source, R.id.activity_disease_zone_main_campaign_listview, "field 'mCampaignListView'", ListView.class);
        target.mExpertRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_disease_zone_main_campaign_recyclerview, "field 'mExpertRecyclerView'", RecyclerView.class);
        // These three views get only a click listener, with no field.
        view = Utils.findRequiredView(source, R.id.activity_diseasearea_hospital_insert_problem, "method 'insertProblem'");
        // Stored only for unbind, since no target field keeps this view.
        viewActivityDiseaseareaHospitalInsertProblem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.insertProblem();
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_disease_zone_main_expert_layout, "method 'expertsList'");
        viewActivityDiseaseZoneMainExpertLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.expertsList();
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_disease_zone_activity_more_layout, "method 'loadMoreActivityNotice'");
        viewActivityDiseaseZoneActivityMoreLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loadMoreActivityNotice();
            }
        });
    }

    /**
     * Clears the view fields and the click listeners.
     */
    @CallSuper
    @Override
    public void unbind() {
        // Reads the field into a local first, so one read serves both the null check and the
        // clearing below.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Fields are cleared before listeners, and the order does not matter because nothing here
        // reads these fields afterwards.
        target.mZonePic = null;
        target.mZoneName = null;
        target.mHospitalName = null;
        target.mAnswer = null;
        target.mDiseaseKnowledge = null;
        target.mCampaignListView = null;
        target.mExpertRecyclerView = null;

        // Detaching each listener stops a late click from calling into the activity after its
        // fields are null.
        viewActivityDiseaseZoneMainAnswer.setOnClickListener(null);
        viewActivityDiseaseZoneMainAnswer = null;
        viewActivityDiseaseZoneMainKnowledge.setOnClickListener(null);
        viewActivityDiseaseZoneMainKnowledge = null;
        viewActivityDiseaseareaHospitalInsertProblem.setOnClickListener(null);
        viewActivityDiseaseareaHospitalInsertProblem = null;
        viewActivityDiseaseZoneMainExpertLayout.setOnClickListener(null);
        viewActivityDiseaseZoneMainExpertLayout = null;
        viewActivityDiseaseZoneActivityMoreLayout.setOnClickListener(null);
        viewActivityDiseaseZoneActivityMoreLayout = null;

        // Clearing target last makes any further unbind throw.
        this.target = null;
    }
}
