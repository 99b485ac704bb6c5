/*
 * Connects the five view fields of ConditionDescriptionEditActivity to views in its inflated
 * layout, and later releases them. bind looks up each id through the Finder and casts the view to
 * the field's type. unbind sets the same five fields back to null, so the activity can use them
 * only between the two calls.
 */
package com.uh.jiankangtaiyuan.news;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class ConditionDescriptionEditActivity$$ViewBinder<T extends com.uh.jiankangtaiyuan.news.ConditionDescriptionEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted field
    // name goes into that error; castView then checks the view against the field's declared type.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = (TextView) finder.castView(view, R.id.submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.etcontent, "field 'etcontent'");
    target.etcontent = (EditText) finder.castView(view, R.id.etcontent, "field 'etcontent'");
    view = finder.findRequiredView(source, R.id.tvcontent, "field 'tvcontent'");
    target.tvcontent = (TextView) finder.castView(view, R.id.tvcontent, "field 'tvcontent'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = (TextView) finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.layout_et, "field 'layoutEt'");
    target.layoutEt = (RelativeLayout) finder.castView(view, R.id.layout_et, "field 'layoutEt'");
  }

  @Override public void unbind(T target) {
    target.submit = null;
    target.etcontent = null;
    target.tvcontent = null;
    target.tvNumber = null;
    target.layoutEt = null;
  }
}
