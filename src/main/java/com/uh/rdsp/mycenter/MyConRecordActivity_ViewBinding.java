/*
 * Fills the activity's recycler view field from its layout for Butter Knife and clears it in
 * unbind. The lookup is required and typed, so the layout must hold a RecyclerView with that id.
 * After unbind the target is null and a second call throws.
 */
package com.uh.rdsp.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class MyConRecordActivity_ViewBinding<T extends MyConRecordActivity> implements Unbinder {
	protected T target;

	@UiThread
	public MyConRecordActivity_ViewBinding(final T target, View source) {
		this.target = target;

		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_con_record_recyclerview, "field 'recyclerView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.recyclerView = null;


		this.target = null;
	}
}
