/*
 * Binds nine views of a RegistActivity: six EditText inputs, a CheckBox and two TextViews. Every
 * lookup is required, so the layout must contain all nine ids with matching types or the
 * constructor throws. unbind clears them and cannot run twice.
 */
package com.uh.rdsp.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class RegistActivity_ViewBinding<T extends RegistActivity> implements Unbinder {
	protected T target;

	@UiThread
	public RegistActivity_ViewBinding(final T target, View source) {
		this.target = target;

		target.etUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUser'", EditText.class);
		target.etId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
		target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
		target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
		target.etPasw = Utils.findRequiredViewAsType(source, R.id.et_pasw, "field 'etPasw'", EditText.class);
		target.etRepasw = Utils.findRequiredViewAsType(source, R.id.et_repasw, "field 'etRepasw'", EditText.class);
		// checkbox must be a CheckBox or a subclass, and that type check happens during binding,
		// not when the activity first reads the field.
		target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
		target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
		// No listener is attached to tvCode, tvOption or any other view in this binding, so unbind
		// only sets fields to null.
		target.tvOption = Utils.findRequiredViewAsType(source, R.id.tv_option, "field 'tvOption'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.etUser = null;
		target.etId = null;
		target.etPhone = null;
		target.etCode = null;
		target.etPasw = null;
		target.etRepasw = null;
		target.checkbox = null;
		target.tvCode = null;
		target.tvOption = null;


		this.target = null;
	}
}
