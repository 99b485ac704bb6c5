/*
 * Looks up the four views the activity needs in the given source by resource id, casts each to its
 * field type and stores it on the target activity, and makes the add-arrow image call
 * addFamilyNumber when clicked. unbind clears those same fields, and bind must run before the
 * activity touches any of them.
 */
package com.uh.jiankangtaiyuan.home.familydoctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.view.KJListView;

public class MyFamilyNumberActivity$$ViewBinder<T extends MyFamilyNumberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.activity_my_family_number_tip_tv, "field 'mTipTv'");
    target.mTipTv = (TextView) finder.castView(view, R.id.activity_my_family_number_tip_tv, "field 'mTipTv'");
    // The description names both the field and the click method, so a failed lookup for this id
    // reports both uses.
    view = (View) finder.findRequiredView(source, R.id.base_right_arrow_iv, "field 'mRightIv' and method 'addFamilyNumber'");
    target.mRightIv = (ImageView) finder.castView(view, R.id.base_right_arrow_iv, "field 'mRightIv'");
    // Clicks go through a debouncing listener, so quick repeat taps are dropped before
    // addFamilyNumber is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.addFamilyNumber(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.base_empty_view_id, "field 'mTvWaterMark'");
    target.mTvWaterMark = (TextView) finder.castView(view, R.id.base_empty_view_id, "field 'mTvWaterMark'");
    view = (View) finder.findRequiredView(source, R.id.activity_my_family_number_listview, "field 'mKJListView'");
    target.mKJListView = (KJListView) finder.castView(view, R.id.activity_my_family_number_listview, "field 'mKJListView'");
  }

  /**
   * Drops the view references so the activity no longer holds them; the click listener set in bind
   * is not removed here.
   */
  @Override public void unbind(T target) {
    target.mTipTv = null;
    target.mRightIv = null;
    target.mTvWaterMark = null;
    target.mKJListView = null;
  }
}
