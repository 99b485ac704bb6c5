package com.uh.jiankangtaiyuan.home.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.view.KJListView;

public class SearchByDiseaseActivity$$ViewBinder<T extends com.uh.jiankangtaiyuan.home.search.SearchByDiseaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_people, "field 'tv_people'");
    target.tv_people = (TextView) finder.castView(view, R.id.tv_people, "field 'tv_people'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = (TextView) finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.tv_disease, "field 'tv_disease'");
    target.tv_disease = (TextView) finder.castView(view, R.id.tv_disease, "field 'tv_disease'");
    view = finder.findRequiredView(source, R.id.linear_people, "field 'linear_people'");
    target.linear_people = (LinearLayout) finder.castView(view, R.id.linear_people, "field 'linear_people'");
    view = finder.findRequiredView(source, R.id.linear_sex, "field 'linear_sex'");
    target.linear_sex = (LinearLayout) finder.castView(view, R.id.linear_sex, "field 'linear_sex'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (KJListView) finder.castView(view, R.id.listView, "field 'listView'");
    // The id and the field name differ: disease_no fills linear_water, the view shown when no
    // diseases are returned.
    view = finder.findRequiredView(source, R.id.disease_no, "field 'linear_water'");
    target.linear_water = (LinearLayout) finder.castView(view, R.id.disease_no, "field 'linear_water'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (RelativeLayout) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.layout_search, "field 'layout_search'");
    target.layout_search = (LinearLayout) finder.castView(view, R.id.layout_search, "field 'layout_search'");
    view = finder.findRequiredView(source, R.id.et_searchDisease, "field 'et_searchDisease'");
    target.et_searchDisease = (EditText) finder.castView(view, R.id.et_searchDisease, "field 'et_searchDisease'");
    // popwindowBgView is declared as a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.popwindowBgView, "field 'popwindowBgView'");
    target.popwindowBgView = view;
  }

  /**
   * This clears every field set in bind. Any field added there needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.tv_people = null;
    target.tv_sex = null;
    target.tv_disease = null;
    target.linear_people = null;
    target.linear_sex = null;
    target.listView = null;
    target.linear_water = null;
    target.title = null;
    target.layout_search = null;
    target.et_searchDisease = null;
    target.popwindowBgView = null;
  }
}
