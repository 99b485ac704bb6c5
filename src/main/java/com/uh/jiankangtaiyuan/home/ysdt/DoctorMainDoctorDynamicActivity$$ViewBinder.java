package com.uh.jiankangtaiyuan.home.ysdt;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.view.KJListView;

/**
 * Binds each field to its view by id; findRequiredView fails with the quoted field name when the
 * layout lacks one of these ids, so renaming a field or id means updating both strings.
 */
public class DoctorMainDoctorDynamicActivity$$ViewBinder<T extends DoctorMainDoctorDynamicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (KJListView) finder.castView(view, R.id.listview, "field 'listview'");
    
    view = finder.findRequiredView(source, R.id.layout_view, "field 'layoutView'");
    target.layoutView = (TextView) finder.castView(view, R.id.layout_view, "field 'layoutView'");
    
    view = finder.findRequiredView(source, R.id.spinner1, "field 'spinner1'");
    target.spinner1 = (TextView) finder.castView(view, R.id.spinner1, "field 'spinner1'");
    
    view = finder.findRequiredView(source, R.id.spinner2, "field 'spinner2'");
    target.spinner2 = (TextView) finder.castView(view, R.id.spinner2, "field 'spinner2'");
    
    view = finder.findRequiredView(source, R.id.spinner3, "field 'spinner3'");
    target.spinner3 = (TextView) finder.castView(view, R.id.spinner3, "field 'spinner3'");
  }

  @Override
  public void unbind(T target) {
    // Clears every bound field so the activity keeps no view references after unbinding.
    target.listview = null;
    target.layoutView = null;
    target.spinner1 = null;
    target.spinner2 = null;
    target.spinner3 = null;
  }
}
