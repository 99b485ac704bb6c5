/*
 * Binds the single KJListView of this special-department screen to mListView and releases it on
 * unbind.
 */
package com.uh.rdsp.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;
import com.uh.rdsp.view.KJListView;

public class TsksActivity_ViewBinding<T extends TsksActivity> implements Unbinder {
	protected T target;

	@UiThread
	public TsksActivity_ViewBinding(final T target, View source) {
		this.target = target;

		// Throws if the layout lacks this id or the view is not a KJListView.
		target.mListView = Utils.findRequiredViewAsType(source, R.id.activity_tsks_listview, "field 'mListView'", KJListView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Throws on a second call, since target is nulled at the end.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mListView = null;


		this.target = null;
	}
}
