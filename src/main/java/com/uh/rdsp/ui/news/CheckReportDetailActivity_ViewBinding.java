/*
 * Looks up nine required views in the check report detail layout and stores them straight into the
 * target's fields: seven TextViews for the report's details and two RelativeLayouts for the
 * prescription records and inspection report sections. No click listeners are attached, so
 * unbind() only nulls those fields and the target reference. unbind() may run once; a second call
 * throws IllegalStateException.
 */
package com.uh.rdsp.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class CheckReportDetailActivity_ViewBinding<T extends CheckReportDetailActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind(); unbind() uses null to detect a repeated call.
   */
  protected T target;

  @UiThread
  public CheckReportDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails fast with IllegalStateException naming the field if the id is missing from
    // source or the view is not of the given class, so a layout edit that drops or retypes an id
    // crashes here and not later in the activity.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.activity_check_report_detail_name, "field 'nameTv'", TextView.class);
    target.orderidTv = Utils.findRequiredViewAsType(source, R.id.activity_check_report_detail_orderid, "field 'orderidTv'", TextView.class);
    target.specimenTypeTv = Utils.findRequiredViewAsType(source, R.id.activity_check_report_detail_specimen_type, "field 'specimenTypeTv'", TextView.class);
    target.doctorName = Utils.findRequiredViewAsType(source, R.id.activity_check_report_detail_doctor, "field 'doctorName'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.activity_check_report_detail_time, "field 'time'", TextView.class);
    target.hospital = Utils.findRequiredViewAsType(source, R.id.activity_check_report_detail_hospital, "field 'hospital'", TextView.class);
    target.dept = Utils.findRequiredViewAsType(source, R.id.activity_check_report_detail_dept, "field 'dept'", TextView.class);
    // Both section containers must be RelativeLayouts in the layout; any other class fails the
    // cast check.
    target.mPrescriptionRecordsLayout = Utils.findRequiredViewAsType(source, R.id.prescription_records_layout, "field 'mPrescriptionRecordsLayout'", RelativeLayout.class);
    target.mInspectionReportLayout = Utils.findRequiredViewAsType(source, R.id.inspection_report_layout, "field 'mInspectionReportLayout'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field releases the views, so the activity no longer holds the view hierarchy
    // after unbinding.
    target.nameTv = null;
    target.orderidTv = null;
    target.specimenTypeTv = null;
    target.doctorName = null;
    target.time = null;
    target.hospital = null;
    target.dept = null;
    target.mPrescriptionRecordsLayout = null;
    target.mInspectionReportLayout = null;

    this.target = null;
  }
}
