package com.uh.jiankangtaiyuan.home.familydoctor;

import android.view.View;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

/**
 * Binds the three view fields only. List item clicks are set in code in setListener.
 */
public class SheQuDoctorListActivity$$ViewBinder<T extends SheQuDoctorListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.activity_she_qu_doctor_list_she_qu_name, "field 'mTvSheQuName'");
        target.mTvSheQuName = finder.castView(view, R.id.activity_she_qu_doctor_list_she_qu_name, "field 'mTvSheQuName'");
        view = finder.findRequiredView(source, R.id.activity_she_qu_doctor_list_lv, "field 'mKJListView'");
        target.mKJListView = finder.castView(view, R.id.activity_she_qu_doctor_list_lv, "field 'mKJListView'");
        view = finder.findRequiredView(source, R.id.activity_she_qu_doctor_list_watermark, "field 'mTvWatermark'");
        target.mTvWatermark = finder.castView(view, R.id.activity_she_qu_doctor_list_watermark, "field 'mTvWatermark'");
    }

    @Override
    public void unbind(T target) {
        // Clears the view references assigned in bind.
        target.mTvSheQuName = null;
        target.mKJListView = null;
        target.mTvWatermark = null;
    }
}
