/*
 * Connects DoctorMainActivity's view fields to the views in its layout by id, and routes clicks on
 * the sign button to onQianYueBtnClick. bind looks up each id, casts the view to the type of the
 * field it fills, and stores it on the target. unbind later sets those same fields back to null.
 */
package com.uh.jiankangtaiyuan.home.booking.doctor;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.uh.jiankangtaiyuan.R;

/**
 * T is bounded to DoctorMainActivity so the binder can assign the activity's package-private view
 * fields directly. The field names used here must match the ones declared there.
 */
public class DoctorMainActivity$$ViewBinder<T extends DoctorMainActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup is required, so if the source view tree lacks any of these ids, the finder throws
   * and uses the quoted description to name the field. Each castView converts the found view to
   * the declared type of the field it is assigned to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.doctor_detail_head, "field 'mImgHead'");
    target.mImgHead = finder.castView(view, R.id.doctor_detail_head, "field 'mImgHead'");
    view = finder.findRequiredView(source, R.id.doctorname, "field 'mTvDoctorName'");
    target.mTvDoctorName = finder.castView(view, R.id.doctorname, "field 'mTvDoctorName'");
    view = finder.findRequiredView(source, R.id.doctorrank, "field 'mTvDoctorRank'");
    target.mTvDoctorRank = finder.castView(view, R.id.doctorrank, "field 'mTvDoctorRank'");
    view = finder.findRequiredView(source, R.id.doctorzgzh, "field 'mTvDoctorZgzh'");
    target.mTvDoctorZgzh = finder.castView(view, R.id.doctorzgzh, "field 'mTvDoctorZgzh'");
    view = finder.findRequiredView(source, R.id.doctor_detail_great, "field 'mImgBtnGreat'");
    target.mImgBtnGreat = finder.castView(view, R.id.doctor_detail_great, "field 'mImgBtnGreat'");
    view = finder.findRequiredView(source, R.id.doctor_detail_collect, "field 'mImgBtnCollect'");
    target.mImgBtnCollect = finder.castView(view, R.id.doctor_detail_collect, "field 'mImgBtnCollect'");
    view = finder.findRequiredView(source, R.id.doctorcount, "field 'mTvDoctorCount'");
    target.mTvDoctorCount = finder.castView(view, R.id.doctorcount, "field 'mTvDoctorCount'");
    view = finder.findRequiredView(source, R.id.bookcount, "field 'mTvBookCount'");
    target.mTvBookCount = finder.castView(view, R.id.bookcount, "field 'mTvBookCount'");
    view = finder.findRequiredView(source, R.id.listview, "field 'mKjLst'");
    target.mKjLst = finder.castView(view, R.id.listview, "field 'mKjLst'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scroll_view, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.tv_year, "field 'mTvYear'");
    target.mTvYear = finder.castView(view, R.id.tv_year, "field 'mTvYear'");
    view = finder.findRequiredView(source, R.id.tv_greatcount, "field 'mTvGreatcount'");
    target.mTvGreatcount = finder.castView(view, R.id.tv_greatcount, "field 'mTvGreatcount'");
    view = finder.findRequiredView(source, R.id.tv_collectcount, "field 'mTvCollectcount'");
    target.mTvCollectcount = finder.castView(view, R.id.tv_collectcount, "field 'mTvCollectcount'");
    view = finder.findRequiredView(source, R.id.act_doctor_main_bottom_layout, "field 'mBottomBtnLayout'");
    target.mBottomBtnLayout = finder.castView(view, R.id.act_doctor_main_bottom_layout, "field 'mBottomBtnLayout'");
    // This id both fills a field and receives a click listener, so its description names both for
    // the error message the finder builds.
    view = finder.findRequiredView(source, R.id.act_doctor_main_qian_yue_btn, "field 'qianYueBtn' and method 'onQianYueBtnClick'");
    target.qianYueBtn = finder.castView(view, R.id.act_doctor_main_qian_yue_btn, "field 'qianYueBtn'");
    // The debouncing listener hands the clicked view on to onQianYueBtnClick. castParam converts
    // it to the Button that method takes, and the method names and argument positions 0 and 0 only
    // feed its message if that cast fails.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onQianYueBtnClick(
          finder.<Button>castParam(p0, "doClick", 0, "onQianYueBtnClick", 0)
        );
      }
    });
    view = finder.findRequiredView(source, R.id.act_doctor_main_contact_btn, "field 'contactBtn'");
    target.contactBtn = finder.castView(view, R.id.act_doctor_main_contact_btn, "field 'contactBtn'");
    view = finder.findRequiredView(source, R.id.activity_doctor_main_skill_layout, "field 'mLayutSkill'");
    target.mLayutSkill = finder.castView(view, R.id.activity_doctor_main_skill_layout, "field 'mLayutSkill'");
    view = finder.findRequiredView(source, R.id.activity_doctor_main_skill, "field 'mTvSkill'");
    target.mTvSkill = finder.castView(view, R.id.activity_doctor_main_skill, "field 'mTvSkill'");
    view = finder.findRequiredView(source, R.id.activity_doctor_main_introduce_layout, "field 'mLayutIntroduce'");
    target.mLayutIntroduce = finder.castView(view, R.id.activity_doctor_main_introduce_layout, "field 'mLayutIntroduce'");
    view = finder.findRequiredView(source, R.id.activity_doctor_main_introduce, "field 'mTvIntroduce'");
    target.mTvIntroduce = finder.castView(view, R.id.activity_doctor_main_introduce, "field 'mTvIntroduce'");
    view = finder.findRequiredView(source, R.id.activity_doctor_main_flowgroupview, "field 'flowGroupView'");
    target.flowGroupView = finder.castView(view, R.id.activity_doctor_main_flowgroupview, "field 'flowGroupView'");
    view = finder.findRequiredView(source, R.id.activity_doctor_main_flowgroupview_tese, "field 'flowGroupView_tese'");
    target.flowGroupView_tese = finder.castView(view, R.id.activity_doctor_main_flowgroupview_tese, "field 'flowGroupView_tese'");
    view = finder.findRequiredView(source, R.id.tv_te, "field 'tv_tese'");
    target.tv_tese = finder.castView(view, R.id.tv_te, "field 'tv_tese'");
  }

  /**
   * Sets to null every field that bind assigned, so the activity stops holding references to these
   * views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mImgHead = null;
    target.mTvDoctorName = null;
    target.mTvDoctorRank = null;
    target.mTvDoctorZgzh = null;
    target.mImgBtnGreat = null;
    target.mImgBtnCollect = null;
    target.mTvDoctorCount = null;
    target.mTvBookCount = null;
    target.mKjLst = null;
    target.mScrollView = null;
    target.mTvYear = null;
    target.mTvGreatcount = null;
    target.mTvCollectcount = null;
    target.mBottomBtnLayout = null;
    target.qianYueBtn = null;
    target.contactBtn = null;
    target.mLayutSkill = null;
    target.mTvSkill = null;
    target.mLayutIntroduce = null;
    target.mTvIntroduce = null;
    target.flowGroupView = null;
    target.flowGroupView_tese = null;
    target.tv_tese = null;
  }
}
