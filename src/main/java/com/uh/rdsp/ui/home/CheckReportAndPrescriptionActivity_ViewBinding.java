/*
 * Extends the web-view page binding with two text tabs and two line views beneath them. The parent
 * constructor binds its own views first, and unbind runs the parent's cleanup before nulling the
 * four views here.
 */
package com.uh.rdsp.ui.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseWebViewActivity_ViewBinding;

public class CheckReportAndPrescriptionActivity_ViewBinding<T extends CheckReportAndPrescriptionActivity> extends BaseWebViewActivity_ViewBinding<T> {
  @UiThread
  public CheckReportAndPrescriptionActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.checkReportTv = Utils.findRequiredViewAsType(source, R.id.check_report_tv, "field 'checkReportTv'", TextView.class);
    target.leftBlueLine = Utils.findRequiredViewAsType(source, R.id.left_blue_line, "field 'leftBlueLine'", View.class);
    target.prescriptionRecordsTv = Utils.findRequiredViewAsType(source, R.id.prescription_records_tv, "field 'prescriptionRecordsTv'", TextView.class);
    target.rightBlueLine = Utils.findRequiredViewAsType(source, R.id.right_blue_line, "field 'rightBlueLine'", View.class);
  }

  @Override
  public void unbind() {
    // Target is copied to a local before super.unbind(), because the parent's cleanup may null the
    // shared target field that the lines below still need.
    T target = this.target;
    super.unbind();

    target.checkReportTv = null;
    target.leftBlueLine = null;
    target.prescriptionRecordsTv = null;
    target.rightBlueLine = null;
  }
}
