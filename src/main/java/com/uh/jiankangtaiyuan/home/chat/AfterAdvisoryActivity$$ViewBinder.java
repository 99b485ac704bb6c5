package com.uh.jiankangtaiyuan.home.chat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.view.MyPagerGalleryView;

public class AfterAdvisoryActivity$$ViewBinder<T extends AfterAdvisoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_afteradvisory_galleryview, "field 'myPagerGalleryView'");
    target.myPagerGalleryView = finder.castView(view, R.id.activity_afteradvisory_galleryview, "field 'myPagerGalleryView'");
    view = finder.findRequiredView(source, R.id.activity_afteradvisory_zonename, "field 'mZoneName'");
    target.mZoneName = finder.castView(view, R.id.activity_afteradvisory_zonename, "field 'mZoneName'");
    view = finder.findRequiredView(source, R.id.activity_afteradvisory_hospitalname, "field 'mHospitalName'");
    target.mHospitalName = finder.castView(view, R.id.activity_afteradvisory_hospitalname, "field 'mHospitalName'");
    view = finder.findRequiredView(source, R.id.activity_afteradvisory_ovalLayout1, "field 'ovalLayout'");
    target.ovalLayout = finder.castView(view, R.id.activity_afteradvisory_ovalLayout1, "field 'ovalLayout'");
    view = finder.findRequiredView(source, R.id.activity_afteradvisory_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.activity_afteradvisory_listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.activity_afteradvisory_viewtishi, "field 'historyDoctor'");
    target.historyDoctor = finder.castView(view, R.id.activity_afteradvisory_viewtishi, "field 'historyDoctor'");
  }

  /**
   * Clears every bound view. Any use of these fields after unbind gets null.
   */
  @Override public void unbind(T target) {
    target.myPagerGalleryView = null;
    target.mZoneName = null;
    target.mHospitalName = null;
    target.ovalLayout = null;
    target.listview = null;
    target.historyDoctor = null;
  }
}
