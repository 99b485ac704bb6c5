/*
 * Binds the activity's two tab labels and two underline views by resource id after the parent
 * binder has bound its own fields, and nulls all four again on unbind.
 */
package com.uh.jiankangtaiyuan.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseWebViewActivity$$ViewBinder;

public class CheckReportAndPrescriptionActivity$$ViewBinder<T extends CheckReportAndPrescriptionActivity> extends BaseWebViewActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted field name when the id is missing from the
        // layout, so the layout must contain all four ids.
        view = finder.findRequiredView(source, R.id.check_report_tv, "field 'checkReportTv'");
        target.checkReportTv = finder.castView(view, R.id.check_report_tv, "field 'checkReportTv'");
        view = finder.findRequiredView(source, R.id.prescription_records_tv, "field 'prescriptionRecordsTv'");
        target.prescriptionRecordsTv = finder.castView(view, R.id.prescription_records_tv, "field 'prescriptionRecordsTv'");
        view = finder.findRequiredView(source, R.id.left_blue_line, "field 'leftBlueLine'");
        target.leftBlueLine = view;
        view = finder.findRequiredView(source, R.id.right_blue_line, "field 'rightBlueLine'");
        target.rightBlueLine = view;
    }

    @Override public void unbind(T target) {
        // The parent releases its fields first, then these four views are dropped.
        super.unbind(target);

        target.checkReportTv = null;
        target.prescriptionRecordsTv = null;
        target.leftBlueLine = null;
        target.rightBlueLine = null;
    }
}
