/*
 * Looks up the health news ad gallery, its dot indicator row, its caption text and the frame that
 * holds them, and assigns each to the activity. Unbind nulls all four and then the stored target,
 * in that order.
 */
package com.uh.rdsp.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;
import com.uh.rdsp.view.MyAutoScrollGallery;

public class HealthNewsActivity_ViewBinding<T extends HealthNewsActivity> implements Unbinder {
	protected T target;

	@UiThread
	public HealthNewsActivity_ViewBinding(final T target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing from the inflated layout or the view has another
		// class, and the quoted text names the field in that error.
		target.mMyAutoScrollGallery = Utils.findRequiredViewAsType(source, R.id.activity_health_news_ads_gallery, "field 'mMyAutoScrollGallery'", MyAutoScrollGallery.class);
		target.mDotsLayout = Utils.findRequiredViewAsType(source, R.id.activity_health_news_ads_dotsLayout, "field 'mDotsLayout'", LinearLayout.class);
		target.mAdsTv = Utils.findRequiredViewAsType(source, R.id.activity_health_news_ads_tv, "field 'mAdsTv'", TextView.class);
		target.mGalleryParentLayout = Utils.findRequiredViewAsType(source, R.id.activity_health_news_ads_gallery_parent_layout, "field 'mGalleryParentLayout'", FrameLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mMyAutoScrollGallery = null;
		target.mDotsLayout = null;
		target.mAdsTv = null;
		target.mGalleryParentLayout = null;


		// Nulled last so the guard above rejects any later call.
		this.target = null;
	}
}
