package com.uh.jiankangtaiyuan.home.familydoctor;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.uh.jiankangtaiyuan.R;

/**
 * Binds every annotated field of the activity to its view by id, and wires the action button to
 * attendDoctorClick.
 */
public class FamilyDoctorServiceActivity$$ViewBinder<T extends com.uh.jiankangtaiyuan.home.familydoctor.FamilyDoctorServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so every id bound here must exist in the
    // layout set in setContentView.
    view = finder.findRequiredView(source, R.id.activity_my_doctor_iv, "field 'imageView_info'");
    target.imageView_info = finder.castView(view, R.id.activity_my_doctor_iv, "field 'imageView_info'");
    view = finder.findRequiredView(source, R.id.activity_my_family_iv, "field 'imageView_image'");
    target.imageView_image = finder.castView(view, R.id.activity_my_family_iv, "field 'imageView_image'");
    view = finder.findRequiredView(source, R.id.activity_doctor_name_tv, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.activity_doctor_name_tv, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.activity_family_name_tv, "field 'tv_name_zhu'");
    target.tv_name_zhu = finder.castView(view, R.id.activity_family_name_tv, "field 'tv_name_zhu'");
    view = finder.findRequiredView(source, R.id.activity_doctor_info_tv, "field 'tv_info'");
    target.tv_info = finder.castView(view, R.id.activity_doctor_info_tv, "field 'tv_info'");
    view = finder.findRequiredView(source, R.id.good_text, "field 'tv_good'");
    target.tv_good = finder.castView(view, R.id.good_text, "field 'tv_good'");
    view = finder.findRequiredView(source, R.id.service_text, "field 'tv_service'");
    target.tv_service = finder.castView(view, R.id.service_text, "field 'tv_service'");
    view = finder.findRequiredView(source, R.id.sign_text, "field 'tv_sign'");
    target.tv_sign = finder.castView(view, R.id.sign_text, "field 'tv_sign'");
    view = finder.findRequiredView(source, R.id.activity_family_doctor_service_btn, "field 'inster_btn' and method 'attendDoctorClick'");
    target.inster_btn = finder.castView(view, R.id.activity_family_doctor_service_btn, "field 'inster_btn'");
    // DebouncingOnClickListener drops taps that come before the next frame. A quick double tap
    // therefore opens one dialog or sends one request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.attendDoctorClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_fuwu, "field 'tv_fuwu'");
    target.tv_fuwu = finder.castView(view, R.id.tv_fuwu, "field 'tv_fuwu'");
    view = finder.findRequiredView(source, R.id.tv_renqun, "field 'tv_renqun'");
    target.tv_renqun = finder.castView(view, R.id.tv_renqun, "field 'tv_renqun'");
    view = finder.findRequiredView(source, R.id.tv_xinlifudao, "field 'tv_xinlifudao'");
    target.tv_xinlifudao = finder.castView(view, R.id.tv_xinlifudao, "field 'tv_xinlifudao'");
    view = finder.findRequiredView(source, R.id.activity_faminly_doctor_main_flowgroupview, "field 'flowGroupView'");
    target.flowGroupView = finder.castView(view, R.id.activity_faminly_doctor_main_flowgroupview, "field 'flowGroupView'");
    view = finder.findRequiredView(source, R.id.activity_faminly_doctor_main_no_tese, "field 'mTvNoTese'");
    target.mTvNoTese = finder.castView(view, R.id.activity_faminly_doctor_main_no_tese, "field 'mTvNoTese'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.tv_option, "field 'tvOption'");
    target.tvOption = finder.castView(view, R.id.tv_option, "field 'tvOption'");
    view = finder.findRequiredView(source, R.id.shechangre, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.shechangre, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.activity_family_name_tv_state, "field 'mUserState'");
    target.mUserState = finder.castView(view, R.id.activity_family_name_tv_state, "field 'mUserState'");
  }

  @Override
  public void unbind(T target) {
    target.imageView_info = null;
    target.imageView_image = null;
    target.tv_name = null;
    target.tv_name_zhu = null;
    target.tv_info = null;
    target.tv_good = null;
    target.tv_service = null;
    target.tv_sign = null;
    target.inster_btn = null;
    target.tv_fuwu = null;
    target.tv_renqun = null;
    target.tv_xinlifudao = null;
    target.flowGroupView = null;
    target.mTvNoTese = null;
    target.checkbox = null;
    target.tvOption = null;
    target.relativeLayout = null;
    target.tv_price = null;
    target.mUserState = null;
  }
}
