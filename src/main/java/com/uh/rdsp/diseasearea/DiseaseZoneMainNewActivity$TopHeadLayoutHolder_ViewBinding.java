/*
 * Binds the new disease-zone page's header holder with ButterKnife. It finds two text views, a
 * campaign ListView and an expert RecyclerView, and unbind clears all four fields. unbind may be
 * called once only.
 */
package com.uh.rdsp.diseasearea;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class DiseaseZoneMainNewActivity$TopHeadLayoutHolder_ViewBinding<T extends DiseaseZoneMainNewActivity.TopHeadLayoutHolder> implements Unbinder {
	protected T target;

	@UiThread
	public DiseaseZoneMainNewActivity$TopHeadLayoutHolder_ViewBinding(final T target, View source) {
		this.target = target;

		target.answer = Utils.findRequiredViewAsType(source, R.id.activity_disease_zone_main_new_top_answer, "field 'answer'", TextView.class);
		target.diseaseKnowledge = Utils.findRequiredViewAsType(source, R.id.activity_disease_zone_main_new_top_knowledge, "field 'diseaseKnowledge'", TextView.class);
		// The campaign list is a ListView while the experts use a RecyclerView. Each declared type
		// must match the layout, or the lookup throws.
		target.campaignListView = Utils.findRequiredViewAsType(source, R.id.activity_disease_zone_main_new_top_campaign_lv, "field 'campaignListView'", ListView.class);
		target.expertRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_disease_zone_main_new_top_campaign_rv, "field 'expertRecyclerView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// target is nulled after the first unbind, so calling it again throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.answer = null;
		target.diseaseKnowledge = null;
		target.campaignListView = null;
		target.expertRecyclerView = null;


		this.target = null;
	}
}
