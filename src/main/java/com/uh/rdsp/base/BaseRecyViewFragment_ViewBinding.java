/*
 * Binds BaseRecyViewFragment's mRecyclerView to the RecyclerView under id recyclerview and nulls
 * it on unbind. The id comes from com.uh.rdsp.R, so every layout used with this fragment must
 * define it; a missing id or another view class throws at bind time.
 */
package com.uh.rdsp.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class BaseRecyViewFragment_ViewBinding<T extends BaseRecyViewFragment> implements Unbinder {
	protected T target;

	@UiThread
	public BaseRecyViewFragment_ViewBinding(T target, View source) {
		this.target = target;

		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mRecyclerView = null;

		this.target = null;
	}
}
