package com.uh.jiankangtaiyuan.diseasearea;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

/**
 * Binds the header's tab texts, the campaign list and the expert row from the inflated header
 * view.
 */
public class DiseaseZoneMainNewActivity$TopHeadLayoutHolder$$ViewBinder<T extends com.uh.jiankangtaiyuan.diseasearea.DiseaseZoneMainNewActivity.TopHeadLayoutHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView checks that each view has the declared type. The field name appears in the error
    // message if it does not.
    view = finder.findRequiredView(source, R.id.activity_disease_zone_main_new_top_answer, "field 'answer'");
    target.answer = (TextView) finder.castView(view, R.id.activity_disease_zone_main_new_top_answer, "field 'answer'");
    view = finder.findRequiredView(source, R.id.activity_disease_zone_main_new_top_knowledge, "field 'diseaseKnowledge'");
    target.diseaseKnowledge = (TextView) finder.castView(view, R.id.activity_disease_zone_main_new_top_knowledge, "field 'diseaseKnowledge'");
    view = finder.findRequiredView(source, R.id.activity_disease_zone_main_new_top_campaign_lv, "field 'campaignListView'");
    target.campaignListView = (ListView) finder.castView(view, R.id.activity_disease_zone_main_new_top_campaign_lv, "field 'campaignListView'");
    view = finder.findRequiredView(source, R.id.activity_disease_zone_main_new_top_campaign_rv, "field 'expertRecyclerView'");
    target.expertRecyclerView = (RecyclerView) finder.castView(view, R.id.activity_disease_zone_main_new_top_campaign_rv, "field 'expertRecyclerView'");
  }

  /**
   * Clears the holder's view fields when the holder is unbound.
   */
  @Override public void unbind(T target) {
    target.answer = null;
    target.diseaseKnowledge = null;
    target.campaignListView = null;
    target.expertRecyclerView = null;
  }
}
