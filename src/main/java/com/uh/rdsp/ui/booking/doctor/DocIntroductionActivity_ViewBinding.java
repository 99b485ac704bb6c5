/*
 * Binds the nine text and tag views of the doctor introduction screen into fields of a
 * DocIntroductionActivity, looking each one up by id under the given root view. There are no click
 * bindings. unbind only nulls the fields and drops the target, and it throws if called a second
 * time.
 */
package com.uh.rdsp.ui.booking.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;
import com.uh.rdsp.view.FlowGroupView;

public class DocIntroductionActivity_ViewBinding<T extends DocIntroductionActivity> implements Unbinder {
  protected T target;

  /**
   * A missing id, or a view whose type differs from the requested class, throws here. The message
   * names the field that needed it.
   */
  @UiThread
  public DocIntroductionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvZc = Utils.findRequiredViewAsType(source, R.id.tv_zc, "field 'tvZc'", TextView.class);
    target.goodat = Utils.findRequiredViewAsType(source, R.id.goodat, "field 'goodat'", TextView.class);
    target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
    target.educationExperience = Utils.findRequiredViewAsType(source, R.id.education_experience, "field 'educationExperience'", TextView.class);
    target.professionalExperience = Utils.findRequiredViewAsType(source, R.id.professional_experience, "field 'professionalExperience'", TextView.class);
    target.trainingExperience = Utils.findRequiredViewAsType(source, R.id.training_experience, "field 'trainingExperience'", TextView.class);
    target.honor = Utils.findRequiredViewAsType(source, R.id.honor, "field 'honor'", TextView.class);
    target.tvZhuzhi = Utils.findRequiredViewAsType(source, R.id.tv_zhuzhi, "field 'tvZhuzhi'", TextView.class);
    // flowGroupView must be a FlowGroupView in the layout, or the type check fails at bind time.
    target.flowGroupView = Utils.findRequiredViewAsType(source, R.id.flowgroupview, "field 'flowGroupView'", FlowGroupView.class);
  }

  /**
   * Clears every field set in the constructor so the activity keeps no views after teardown.
   * Setting target to null last is what makes a repeated call throw.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvZc = null;
    target.goodat = null;
    target.introduce = null;
    target.educationExperience = null;
    target.professionalExperience = null;
    target.trainingExperience = null;
    target.honor = null;
    target.tvZhuzhi = null;
    target.flowGroupView = null;

    this.target = null;
  }
}
