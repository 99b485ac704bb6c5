/*
 * Wires the health news detail page: a web view, a loading bar, a collect icon that is both a
 * field and a button, and a share button that is only clicked. The two clickable views are kept in
 * private fields so that unbind can detach their listeners, since the activity has no field for
 * the share view.
 */
package com.uh.rdsp.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

/**
 * 健康资讯详情页_ViewBinding
 */
public class HealthNewsDetaileActivity_ViewBinding<T extends HealthNewsDetaileActivity> implements Unbinder {
	protected T target;

	/**
	 * These exist only so unbind can reach the clickable views; the constructor sets them as it
	 * binds each one.
	 */
	private View collectView;
	private View shareView;

	/**
	 * findRequiredView fails when a view is absent from the layout. The collect view is both a
	 * field and a click target. DebouncingOnClickListener drops repeat taps that arrive in quick
	 * succession, which keeps a double tap from sending two collect requests.
	 */
	@UiThread
	public HealthNewsDetaileActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.webview = Utils.findRequiredViewAsType(source, R.id.wv, "field 'webview'", WebView.class);
		target.progressBar = Utils.findRequiredViewAsType(source, R.id.common_loading_progressbar, "field 'progressBar'", ProgressBar.class);
		view = Utils.findRequiredView(source, R.id.activity_healthnewsdetaile_collect, "field 'mIvCollect' and method 'collectClick'");
		target.mIvCollect = Utils.castView(view, R.id.activity_healthnewsdetaile_collect, "field 'mIvCollect'", ImageView.class);
		collectView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// The tapped view is passed unchanged to the activity's handler.
				target.collectClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.activity_healthnewsdetaile_share, "method 'shareClick'");
		shareView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.shareClick(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.webview = null;
		target.progressBar = null;
		target.mIvCollect = null;

		// Listeners are removed before the references are dropped; nulling collectView first would
		// make this call throw a NullPointerException.
		collectView.setOnClickListener(null);
		collectView = null;
		shareView.setOnClickListener(null);
		shareView = null;

		this.target = null;
	}
}
