/*
 * Binds six views of a BaseWebViewActivity by id. backArrow, closeBtn, loadingLayout and
 * retryLayout come through findRequiredView as plain Views, and topTitle and rightIV must match
 * TextView and ImageView. unbind nulls all six fields, then the target, so it may run only once.
 */
package com.uh.rdsp.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class BaseWebViewActivity_ViewBinding<T extends BaseWebViewActivity> implements Unbinder {
	protected T target;

	@UiThread
	public BaseWebViewActivity_ViewBinding(T target, View source) {
		this.target = target;

		// No cast happens here, so the layout may use any view class under this id.
		target.backArrow = Utils.findRequiredView(source, R.id.common_web_view_back_arrow_iv, "field 'backArrow'");
		target.closeBtn = Utils.findRequiredView(source, R.id.common_web_view_close_iv, "field 'closeBtn'");
		target.topTitle = Utils.findRequiredViewAsType(source, R.id.common_web_view_title_tv, "field 'topTitle'", TextView.class);
		target.rightIV = Utils.findRequiredViewAsType(source, R.id.common_web_view_right_iv, "field 'rightIV'", ImageView.class);
		target.loadingLayout = Utils.findRequiredView(source, R.id.common_web_view_loading_rl, "field 'loadingLayout'");
		target.retryLayout = Utils.findRequiredView(source, R.id.common_web_view_retry_ll, "field 'retryLayout'");
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.backArrow = null;
		target.closeBtn = null;
		target.topTitle = null;
		target.rightIV = null;
		target.loadingLayout = null;
		target.retryLayout = null;

		// A later unbind throws on the null target.
		this.target = null;
	}
}
