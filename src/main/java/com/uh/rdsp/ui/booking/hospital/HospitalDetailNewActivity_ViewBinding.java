/*
 * Binds the header and tab views of HospitalDetailNewActivity: the tab strip, a height-wrapping
 * view pager, a call icon, and the hospital image, address, name and phone number. All seven
 * lookups happen in the constructor, and each one throws if its view is missing or has the wrong
 * type. unbind clears the same seven fields and then target, so a second call throws.
 */
package com.uh.rdsp.ui.booking.hospital;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;
import com.uh.rdsp.view.WrapContentHeightViewPager;

public class HospitalDetailNewActivity_ViewBinding<T extends HospitalDetailNewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HospitalDetailNewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    // The view must be the project's own WrapContentHeightViewPager type; a plain ViewPager under
    // this id fails the type check.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", WrapContentHeightViewPager.class);
    // Only the view is bound here; no click listener is attached to the call icon.
    target.iconCall = Utils.findRequiredViewAsType(source, R.id.icon_call, "field 'iconCall'", ImageView.class);
    target.mHospitalImg = Utils.findRequiredViewAsType(source, R.id.activity_hospitaldetail_new_top_img, "field 'mHospitalImg'", ImageView.class);
    target.mHospitalAddress = Utils.findRequiredViewAsType(source, R.id.activity_hospitaldetail_new_top_address, "field 'mHospitalAddress'", TextView.class);
    target.mHospitalName = Utils.findRequiredViewAsType(source, R.id.activity_hospitaldetail_new_top_name, "field 'mHospitalName'", TextView.class);
    target.mHospitalTel = Utils.findRequiredViewAsType(source, R.id.activity_hospitaldetail_new_top_tel, "field 'mHospitalTel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The guard relies on target being set to null at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared here, so the activity stops holding these
    // views once unbind has run.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.iconCall = null;
    target.mHospitalImg = null;
    target.mHospitalAddress = null;
    target.mHospitalName = null;
    target.mHospitalTel = null;

    this.target = null;
  }
}
