/*
 * Connects MedicalCardListActivity's view fields and handlers to views looked up in a source view,
 * and detaches them again in unbind. The constructor assigns listview, tvWater and iv_add, routes
 * list item clicks to OnItemClick and back-arrow clicks to back, and keeps the two clickable views
 * so their listeners can be removed later.
 */
package com.uh.rdsp.mycenter.medicalcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class MedicalCardListActivity_ViewBinding<T extends MedicalCardListActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Held only so unbind can remove the listeners set in the constructor.
   */
  private View listView;
  private View backView;

  @UiThread
  public MedicalCardListActivity_ViewBinding(final T activity, View source) {
    this.target = activity;
    // Throws with the given description if the layout has no view with this id.
    View view = Utils.findRequiredView(source, R.id.listview, "field 'listview' and method 'OnItemClick'");
    activity.listview = Utils.castView(view, R.id.listview, "field 'listview'", ListView.class);
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView parent, View itemView, int position, long id) {
        ((MedicalCardListActivity) activity).OnItemClick(position);
      }
    });
    activity.tvWater = Utils.findRequiredViewAsType(source, R.id.tv_water, "field 'tvWater'", TextView.class);
    activity.iv_add = Utils.findRequiredViewAsType(source, R.id.base_right_arrow_iv, "field 'iv_add'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.base_back_arrow_iv, "method 'back'");
    backView = view;
    // Debouncing drops a click that arrives right after another, so a fast double tap calls back()
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        ((MedicalCardListActivity) activity).back();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.tvWater = null;
    target.iv_add = null;

    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
