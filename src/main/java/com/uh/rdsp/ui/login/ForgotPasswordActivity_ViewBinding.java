/*
 * Binds the six input and action views of a ForgotPasswordActivity by id and clears them on
 * unbind. No click listeners are set here, and unbind throws if it is called a second time.
 */
package com.uh.rdsp.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class ForgotPasswordActivity_ViewBinding<T extends ForgotPasswordActivity> implements Unbinder {
	protected T target;

	@UiThread
	public ForgotPasswordActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
		target.etPasw = Utils.findRequiredViewAsType(source, R.id.et_pasw, "field 'etPasw'", EditText.class);
		target.etRepasw = Utils.findRequiredViewAsType(source, R.id.et_repasw, "field 'etRepasw'", EditText.class);
		target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
		// tvCode is checked as a TextView, not an EditText; a layout that declares an unrelated
		// type fails this check.
		target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
		// btn is typed as Button, so the view with this id must be a Button or a subclass of it.
		target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.etPhone = null;
		target.etPasw = null;
		target.etRepasw = null;
		target.etCode = null;
		target.tvCode = null;
		target.btn = null;

		this.target = null;
	}
}
