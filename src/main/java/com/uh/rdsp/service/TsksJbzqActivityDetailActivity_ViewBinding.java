/*
 * Binds one detail screen's views to the target's fields: a picture grid (a NoScrollGridView), the
 * hospital-and-department text, time, title and content. unbind nulls them again.
 */
package com.uh.rdsp.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;
import com.uh.rdsp.util.NoScrollGridView;

public class TsksJbzqActivityDetailActivity_ViewBinding<T extends TsksJbzqActivityDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The target parameter is not final here; no listener captures it, so nothing depends on that.
   */
  @UiThread
  public TsksJbzqActivityDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // All five ids must exist in the layout with the declared types, or the constructor throws
    // before the activity can use any field.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.activity_service_tsks_jbzq_activity_detail_pic, "field 'mGridView'", NoScrollGridView.class);
    target.mHospitalDeptName = Utils.findRequiredViewAsType(source, R.id.activity_service_tsks_jbzq_activity_detail_hospital_dept_name, "field 'mHospitalDeptName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.activity_service_tsks_jbzq_activity_detail_time, "field 'mTime'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.activity_service_tsks_jbzq_activity_detail_title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.activity_service_tsks_jbzq_activity_detail_content, "field 'mContent'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGridView = null;
    target.mHospitalDeptName = null;
    target.mTime = null;
    target.mTitle = null;
    target.mContent = null;

    this.target = null;
  }
}
