/*
 * Attaches a list row's five views to the view holder's fields when the row is created: date,
 * title, content, background image and the bottom layout. It detaches them again on unbind.
 */
package com.uh.rdsp.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class JkztAdapter$ViewHolder_ViewBinding<T extends JkztAdapter.ViewHolder> implements Unbinder {
	/**
	 * Set by the constructor and cleared by unbind; null means this holder's bindings are already
	 * released.
	 */
	protected T target;

	@UiThread
	public JkztAdapter$ViewHolder_ViewBinding(final T target, View source) {
		this.target = target;

		// Any id missing from the row layout, or a view of another type, makes the lookup throw,
		// so the row layout must contain all five with these types.
		target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
		target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
		target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind throws here because the first one cleared this.target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.tvDate = null;
		target.tvTitle = null;
		target.tvContent = null;
		target.ivBg = null;
		target.layout_bottom = null;


		this.target = null;
	}
}
