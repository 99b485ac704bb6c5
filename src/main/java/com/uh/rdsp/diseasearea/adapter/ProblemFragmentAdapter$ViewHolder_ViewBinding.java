/*
 * Fills the five view fields of a problem-list row holder from the row's view for Butter Knife:
 * content, name, time and place, reply container and image grid. unbind nulls them again. Each
 * lookup is required and typed, so a missing id or a view of another class fails while the holder
 * is built.
 */
package com.uh.rdsp.diseasearea.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;
import com.uh.rdsp.util.NoScrollGridView;

public class ProblemFragmentAdapter$ViewHolder_ViewBinding<T extends ProblemFragmentAdapter.ViewHolder> implements Unbinder {
	protected T target;

	@UiThread
	public ProblemFragmentAdapter$ViewHolder_ViewBinding(final T target, View source) {
		this.target = target;

		target.tv_content = Utils.findRequiredViewAsType(source, R.id.adapter_fragment_answer_layout_content, "field 'tv_content'", TextView.class);
		target.tv_name = Utils.findRequiredViewAsType(source, R.id.adapter_fragment_answer_layout_name, "field 'tv_name'", TextView.class);
		target.tv_timeAddr = Utils.findRequiredViewAsType(source, R.id.adapter_fragment_answer_layout_time_addr, "field 'tv_timeAddr'", TextView.class);
		// Bound as a LinearLayout, so the layout must use a LinearLayout or a subclass for this
		// id.
		target.replyLayout = Utils.findRequiredViewAsType(source, R.id.adapter_fragment_answer_layout_replylayout, "field 'replyLayout'", LinearLayout.class);
		target.gridView = Utils.findRequiredViewAsType(source, R.id.adapter_fragment_answer_layout_gridView, "field 'gridView'", NoScrollGridView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tv_content = null;
		target.tv_name = null;
		target.tv_timeAddr = null;
		target.replyLayout = null;
		target.gridView = null;


		this.target = null;
	}
}
