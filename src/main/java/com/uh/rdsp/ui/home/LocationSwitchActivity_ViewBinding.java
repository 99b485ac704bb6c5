/*
 * Binds the location switch screen's list and current-area label to its activity. Unbind clears
 * both and then the target, and any later unbind throws.
 */
package com.uh.rdsp.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;
import com.coorchice.library.SuperTextView;

public class LocationSwitchActivity_ViewBinding<T extends LocationSwitchActivity> implements Unbinder {
	protected T target;

	@UiThread
	public LocationSwitchActivity_ViewBinding(final T target, View source) {
		this.target = target;

		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
		// The label comes from the coorchice SuperTextView library, so the layout must declare
		// that class or this cast fails.
		target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_current_area, "field 'mTvArea'", SuperTextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mRecyclerView = null;
		target.mTvArea = null;


		this.target = null;
	}
}
