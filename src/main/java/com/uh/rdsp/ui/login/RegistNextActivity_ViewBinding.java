/*
 * Binds four views of a RegistNextActivity by id and clears them on unbind, which throws if target
 * was already cleared.
 */
package com.uh.rdsp.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class RegistNextActivity_ViewBinding<T extends RegistNextActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RegistNextActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.etUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUser'", EditText.class);
    target.etId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
    // etArea is bound as a TextView, so the layout may use a TextView or any subclass of it,
    // including an EditText.
    target.etArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'etArea'", TextView.class);
    target.etYanzheng = Utils.findRequiredViewAsType(source, R.id.ed_yanzheng, "field 'etYanzheng'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etUser = null;
    target.etId = null;
    target.etArea = null;
    target.etYanzheng = null;

    // Setting target to null last is what makes a second unbind fail at the check above.
    this.target = null;
  }
}
