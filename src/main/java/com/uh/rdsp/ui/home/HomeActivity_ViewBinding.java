/*
 * Binds the home screen's current-area label and its recycler list to the activity and releases
 * both on unbind.
 */
package com.uh.rdsp.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
	protected T target;

	@UiThread
	public HomeActivity_ViewBinding(final T target, View source) {
		this.target = target;

		target.currentArea = Utils.findRequiredViewAsType(source, R.id.current_area, "field 'currentArea'", TextView.class);
		// The location switch screen uses the same id, recyclerview, but the lookup runs inside
		// source, so each screen finds its own view.
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.currentArea = null;
		target.mRecyclerView = null;


		// Clearing target after the fields makes this binding single-use.
		this.target = null;
	}
}
