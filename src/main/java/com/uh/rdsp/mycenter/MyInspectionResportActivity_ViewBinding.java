/*
 * Extends the base web activity's binding, and the superclass binds its part first. The
 * constructor then fills the web view, title bar and inner close bar fields. It also wires
 * debounced clicks on the back and close controls to backClick and closeClick. unbind takes the
 * target before calling the superclass, then nulls the same fields and detaches both listeners.
 */
package com.uh.rdsp.mycenter;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseWebViewActivity_ViewBinding;

public class MyInspectionResportActivity_ViewBinding<T extends MyInspectionResportActivity> extends BaseWebViewActivity_ViewBinding<T> {
	private View viewIbInsideClose;
	private View viewLlBaseTitleBack;

	@UiThread
	public MyInspectionResportActivity_ViewBinding(final T target, View source) {
		super(target, source);

		View view;
		target.webView = Utils.findRequiredViewAsType(source, R.id.common_web_view, "field 'webView'", WebView.class);
		target.titleLayout = Utils.findRequiredViewAsType(source, R.id.base_title_layout, "field 'titleLayout'", RelativeLayout.class);
		target.rlInsideClose = Utils.findRequiredViewAsType(source, R.id.rl_inside_close, "field 'rlInsideClose'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.ll_base_title_back, "method 'backClick'");
		viewLlBaseTitleBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.backClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.ib_inside_close, "method 'closeClick'");
		viewIbInsideClose = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.closeClick();
			}
		});
	}

	@Override
	public void unbind() {
		// The target is read before super.unbind(), so the resets below still have it whatever the
		// superclass does to this.target.
		T target = this.target;
		super.unbind();

		target.webView = null;
		target.titleLayout = null;
		target.rlInsideClose = null;

		// These views are kept only so their listeners can be removed here.
		viewLlBaseTitleBack.setOnClickListener(null);
		viewLlBaseTitleBack = null;
		viewIbInsideClose.setOnClickListener(null);
		viewIbInsideClose = null;
	}
}
