package com.uh.rdsp.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class JkztDetailActivity_ViewBinding<T extends JkztDetailActivity> implements Unbinder {
	protected T target;

	@UiThread
	public JkztDetailActivity_ViewBinding(final T target, View source) {
		this.target = target;

		target.mShareIV = Utils.findRequiredViewAsType(source, R.id.common_web_view_right_iv_share, "field 'mShareIV'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mShareIV = null;


		this.target = null;
	}
}
