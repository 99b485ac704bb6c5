/*
 * Binds the chat screen's tip layout to its activity field when the constructor runs and clears
 * that field on unbind, so each instance serves one bind-unbind cycle.
 */
package com.uh.rdsp.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
	protected T target;

	@UiThread
	public ChatActivity_ViewBinding(final T target, View source) {
		this.target = target;

		target.mLayoutTip = Utils.findRequiredViewAsType(source, R.id.layout_tip, "field 'mLayoutTip'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind finds target already null and throws instead of passing silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mLayoutTip = null;


		this.target = null;
	}
}
