package com.uh.jiankangtaiyuan.home.search;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class SearchByDocActivityNew$$ViewBinder<T extends SearchByDocActivityNew> implements ButterKnife.ViewBinder<T>  {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout must contain clear_history. The description string names the field in the error
    // raised when the view is missing.
    view = finder.findRequiredView(source, R.id.clear_history, "field 'clearHistoryBtn'");
    target.clearHistoryBtn = finder.castView(view, R.id.clear_history, "field 'clearHistoryBtn'");
  }

  @Override public void unbind(T target) {
    // Dropping the reference on unbind keeps the button from outliving the bound activity.
    target.clearHistoryBtn = null;
  }
}
