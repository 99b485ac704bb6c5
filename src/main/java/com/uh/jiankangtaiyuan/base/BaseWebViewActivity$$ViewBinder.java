package com.uh.jiankangtaiyuan.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class BaseWebViewActivity$$ViewBinder<T extends BaseWebViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.backArrow = (View) finder.findRequiredView(source, R.id.common_web_view_back_arrow_iv, "field 'backArrow'");
        target.closeBtn = (View) finder.findRequiredView(source, R.id.common_web_view_close_iv, "field 'closeBtn'");
        target.topTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.common_web_view_title_tv, "field 'topTitle'"), R.id.common_web_view_title_tv, "field 'topTitle'");
        target.rightIV = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.common_web_view_right_iv, "field 'rightIV'"), R.id.common_web_view_right_iv, "field 'rightIV'");
        target.loadingLayout = (View) finder.findRequiredView(source, R.id.common_web_view_loading_rl, "field 'loadingLayout'");
        target.retryLayout = (View) finder.findRequiredView(source, R.id.common_web_view_retry_ll, "field 'retryLayout'");
    }

    @Override public void unbind(T target) {
        target.backArrow = null;
        target.closeBtn = null;
        target.topTitle = null;
        target.rightIV = null;
        target.loadingLayout = null;
        target.retryLayout = null;
    }
}
