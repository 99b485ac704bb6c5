package com.uh.jiankangtaiyuan.home.ysdt;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.uh.jiankangtaiyuan.R;

public class DoctorDynamicActivity$$ViewBinder<T extends DoctorDynamicActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mLytMenu = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.lyt_menu, "field 'mLytMenu'"), R.id.lyt_menu, "field 'mLytMenu'");
        target.mSlideMenuViews = (FrameLayout) finder.castView((View)finder.findRequiredView(source, R.id.fl_popup_menu, "field 'mSlideMenuViews'"), R.id.fl_popup_menu, "field 'mSlideMenuViews'");
        View view;
        view = (View)finder.findRequiredView(source, R.id.view_mask, "field 'mMaskView' and method 'onViewMaskClk'");
        target.mMaskView =view;
        // DebouncingOnClickListener drops clicks until the main thread re-enables them. A fast
        // double tap on the mask or a tab therefore runs the handler once, and a menu flag is not
        // toggled twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewMaskClk();
            }
        });
        target.mTvCrowd = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_crowd, "field 'mTvCrowd'"), R.id.tv_crowd, "field 'mTvCrowd'");
        target.mTvHospital = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_hospital, "field 'mTvHospital'"), R.id.tv_hospital, "field 'mTvHospital'");
        target.mTvDep = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_dep, "field 'mTvDep'"), R.id.tv_dep, "field 'mTvDep'");
        target.mTvDisease = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_disease, "field 'mTvDisease'"), R.id.tv_disease, "field 'mTvDisease'");
        view = (View)finder.findRequiredView(source, R.id.lyt_crowd, "method 'onViewAge'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewAge();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.lyt_hospital, "method 'onViewHospital'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewHospital();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.lyt_dep, "method 'onViewDep'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewDep();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.lyt_disease, "method 'onViewDisease'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewDisease();
            }
        });
    }

    /**
     * Only the fields are cleared; the click listeners stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.mLytMenu =null;
        target.mSlideMenuViews =null;
        target.mMaskView =null;
        target.mTvCrowd =null;
        target.mTvHospital =null;
        target.mTvDep =null;
        target.mTvDisease =null;
    }
}
