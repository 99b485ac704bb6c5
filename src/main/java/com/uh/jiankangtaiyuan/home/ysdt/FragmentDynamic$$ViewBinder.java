package com.uh.jiankangtaiyuan.home.ysdt;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.view.KJListView;

/**
 * Binds listview and layout_view to the fragment, and binding fails if either id is missing.
 * unbind clears both fields.
 */
public class FragmentDynamic$$ViewBinder<T extends FragmentDynamic> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mKlst'");
    target.mKlst = finder.castView(view, R.id.listview, "field 'mKlst'");
    view = finder.findRequiredView(source, R.id.layout_view, "field 'mLayoutView'");
    target.mLayoutView = finder.castView(view, R.id.layout_view, "field 'mLayoutView'");
  }

  @Override public void unbind(T target) {
    target.mKlst = null;
    target.mLayoutView = null;
  }
}
