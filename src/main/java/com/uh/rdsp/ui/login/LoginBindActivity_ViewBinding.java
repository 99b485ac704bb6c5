/*
 * Binds the phone field, the code field and the code text view of a LoginBindActivity, and clears
 * them on unbind, which throws if it is called twice.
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

public class LoginBindActivity_ViewBinding<T extends LoginBindActivity> implements Unbinder {
	protected T target;

	@UiThread
	public LoginBindActivity_ViewBinding(final T target, View source) {
		this.target = target;

		target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEdtPhone'", EditText.class);
		target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEdtCode'", EditText.class);
		// mTvCode is the only TextView here; the two inputs must be EditText, or the lookup fails
		// with the field's name.
		target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mEdtPhone = null;
		target.mEdtCode = null;
		target.mTvCode = null;


		// Clearing target last makes any further unbind call fail at the null check above.
		this.target = null;
	}
}
