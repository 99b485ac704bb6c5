/*
 * ButterKnife binder for FamilyRelationshipActivity. bind finds the required view with the
 * relationship grid id in source, casts it and stores it in the target's mListView. unbind sets
 * that field back to null.
 */
package com.uh.jiankangtaiyuan.home.familydoctor;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class FamilyRelationshipActivity$$ViewBinder<T extends com.uh.jiankangtaiyuan.home.familydoctor.FamilyRelationshipActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_family_relationship_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.activity_family_relationship_listview, "field 'mListView'"); 
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
