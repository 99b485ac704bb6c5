package com.uh.jiankangtaiyuan.service;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseWebViewActivity$$ViewBinder;

/**
 * Adds the share icon on top of the bindings made by the base activity's binder.
 */
public class JkztDetailActivity$$ViewBinder<T extends JkztDetailActivity> extends BaseWebViewActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Parent views are bound first so base-class setup finds them.
    super.bind(finder, target, source);

    View view;
    // Throws if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.common_web_view_right_iv_share, "field 'mShareIV'");
    target.mShareIV = (ImageView) finder.castView(view, R.id.common_web_view_right_iv_share, "field 'mShareIV'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Drops the view reference on unbind.
    target.mShareIV = null;
  }
}
