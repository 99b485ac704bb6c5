/*
 * Butter Knife binder for the card list screen. bind fetches the list, the empty-state text and
 * the add icon by id and assigns them to the activity's fields. It also wires two listeners.
 * unbind clears the three fields.
 */
package com.uh.jiankangtaiyuan.mycenter.medicalcard;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.uh.jiankangtaiyuan.R;

public class MedicalCardListActivity$$ViewBinder<T extends MedicalCardListActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'listview' and method 'OnItemClick'");
    // The same view also gets an item click listener that passes only the row position to
    // OnItemClick, dropping the parent, view and id.
    target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          target.OnItemClick(position);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_water, "field 'tvWater'");
    target.tvWater = (TextView) finder.castView(view, R.id.tv_water, "field 'tvWater'");
    view = (View) finder.findRequiredView(source, R.id.base_right_arrow_iv, "field 'iv_add' and method 'addClick'");
    target.iv_add = (ImageView) finder.castView(view, R.id.base_right_arrow_iv, "field 'iv_add'");
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled, so a quick double tap on the add icon opens one screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.addClick(clickedView);
        }
      });
  }

  @Override 
  public void unbind(T target) {
    target.listview = null;
    target.tvWater = null;
    target.iv_add = null;
  }
}
