/*
 * Fills the four header fields of AfterAdvisoryNewActivity.HeaderViewHolder from views found under
 * the given source, and unbind sets them back to null. Each field is looked up as a required view,
 * so a header layout missing any of the four ids makes bind fail with a message naming that field.
 * castView then gives each view the type of its field: the gallery, the dot LinearLayout and the
 * two TextViews.
 */
package com.uh.jiankangtaiyuan.home.chat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.view.MyPagerGalleryView;

public class AfterAdvisoryNewActivity$HeaderViewHolder$$ViewBinder<T extends AfterAdvisoryNewActivity.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_afteradvisory_new_galleryview, "field 'myPagerGalleryView'");
    target.myPagerGalleryView = finder.castView(view, R.id.activity_afteradvisory_new_galleryview, "field 'myPagerGalleryView'");
    view = finder.findRequiredView(source, R.id.activity_afteradvisory_new_zonename, "field 'mZoneName'");
    target.mZoneName = finder.castView(view, R.id.activity_afteradvisory_new_zonename, "field 'mZoneName'");
    view = finder.findRequiredView(source, R.id.activity_afteradvisory_new_hospitalname, "field 'mHospitalName'");
    target.mHospitalName = finder.castView(view, R.id.activity_afteradvisory_new_hospitalname, "field 'mHospitalName'");
    view = finder.findRequiredView(source, R.id.activity_afteradvisory_new_ovalLayout1, "field 'ovalLayout'");
    target.ovalLayout = finder.castView(view, R.id.activity_afteradvisory_new_ovalLayout1, "field 'ovalLayout'");
  }

  /**
   * All four references become null here, so the holder's fields cannot be used again until bind
   * runs once more.
   */
  @Override public void unbind(T target) {
    target.myPagerGalleryView = null;
    target.mZoneName = null;
    target.mHospitalName = null;
    target.ovalLayout = null;
  }
}
