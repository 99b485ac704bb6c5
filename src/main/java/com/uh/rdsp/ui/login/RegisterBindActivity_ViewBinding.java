/*
 * Binds ten views of a RegisterBindActivity: six EditText inputs, two TextViews, a CheckBox and a
 * RelativeLayout. Every lookup is required and type-checked, so a missing or mismatched view stops
 * the constructor with the field's name. unbind clears all ten fields and throws on a second call.
 */
package com.uh.rdsp.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class RegisterBindActivity_ViewBinding<T extends RegisterBindActivity> implements Unbinder {
	protected T target;

	@UiThread
	public RegisterBindActivity_ViewBinding(final T target, View source) {
		this.target = target;

		target.etUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUser'", EditText.class);
		target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
		target.etId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
		target.etArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'etArea'", TextView.class);
		target.etPasw = Utils.findRequiredViewAsType(source, R.id.et_pasw, "field 'etPasw'", EditText.class);
		target.etRepasw = Utils.findRequiredViewAsType(source, R.id.et_repasw, "field 'etRepasw'", EditText.class);
		target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
		target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
		target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEdtCode'", EditText.class);
		// layoutCode is only stored for the activity; this binding attaches no listener to it or
		// to any other view.
		target.layoutCode = Utils.findRequiredViewAsType(source, R.id.layout_code, "field 'layoutCode'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.etUser = null;
		target.etPhone = null;
		target.etId = null;
		target.etArea = null;
		target.etPasw = null;
		target.etRepasw = null;
		target.checkbox = null;
		target.mTvCode = null;
		target.mEdtCode = null;
		target.layoutCode = null;


		// Nulling target last makes any later unbind fail at the null check.
		this.target = null;
	}
}
