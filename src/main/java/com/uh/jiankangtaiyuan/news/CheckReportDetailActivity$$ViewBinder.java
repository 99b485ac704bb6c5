/*
 * Binds the nine view fields of CheckReportDetailActivity to views found in a given source and
 * clears them again. bind looks up each view by its resource id and stores it in the matching
 * field of the target, and unbind sets the same fields back to null.
 */
package com.uh.jiankangtaiyuan.news;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class CheckReportDetailActivity$$ViewBinder<T extends CheckReportDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field uses two Finder calls. findRequiredView looks the id up in source and uses the
   * quoted field description in its error when the view is absent. castView then casts the found
   * View to the field's declared type, TextView or RelativeLayout. Because the fields are assigned
   * directly, they must stay non-private in the activity, and this class must stay in the
   * activity's package.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.nameTv = finder.castView(finder.<View>findRequiredView(source, R.id.activity_check_report_detail_name, "field 'nameTv'"), R.id.activity_check_report_detail_name, "field 'nameTv'");
    target.orderidTv = finder.castView(finder.<View>findRequiredView(source, R.id.activity_check_report_detail_orderid, "field 'orderidTv'"), R.id.activity_check_report_detail_orderid, "field 'orderidTv'");
    target.specimenTypeTv = finder.castView(finder.<View>findRequiredView(source, R.id.activity_check_report_detail_specimen_type, "field 'specimenTypeTv'"), R.id.activity_check_report_detail_specimen_type, "field 'specimenTypeTv'");
    target.doctorName = finder.castView(finder.<View>findRequiredView(source, R.id.activity_check_report_detail_doctor, "field 'doctorName'"), R.id.activity_check_report_detail_doctor, "field 'doctorName'");
    target.time = finder.castView(finder.<View>findRequiredView(source, R.id.activity_check_report_detail_time, "field 'time'"), R.id.activity_check_report_detail_time, "field 'time'");
    target.hospital = finder.castView(finder.<View>findRequiredView(source, R.id.activity_check_report_detail_hospital, "field 'hospital'"), R.id.activity_check_report_detail_hospital, "field 'hospital'");
    target.dept = finder.castView(finder.<View>findRequiredView(source, R.id.activity_check_report_detail_dept, "field 'dept'"), R.id.activity_check_report_detail_dept, "field 'dept'");
    target.mInspectionReportLayout = finder.castView(finder.<View>findRequiredView(source, R.id.inspection_report_layout, "field 'mInspectionReportLayout'"), R.id.inspection_report_layout, "field 'mInspectionReportLayout'");
    target.mPrescriptionRecordsLayout = finder.castView(finder.<View>findRequiredView(source, R.id.prescription_records_layout, "field 'mPrescriptionRecordsLayout'"), R.id.prescription_records_layout, "field 'mPrescriptionRecordsLayout'");
  }

  /**
   * Nulls every field that bind set, so the target holds no view references afterwards; keep this
   * list matched with bind when a field is added.
   */
  @Override public void unbind(T target) {
    target.nameTv = null;
    target.orderidTv = null;
    target.specimenTypeTv = null;
    target.doctorName = null;
    target.time = null;
    target.hospital = null;
    target.dept = null;
    target.mInspectionReportLayout = null;
    target.mPrescriptionRecordsLayout = null;
  }
}
