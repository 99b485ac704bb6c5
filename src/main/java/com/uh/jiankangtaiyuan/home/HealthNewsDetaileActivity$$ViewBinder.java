package com.uh.jiankangtaiyuan.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.uh.jiankangtaiyuan.R;

/**
 * 健康资讯详情页$$ViewBinder
 */
public class HealthNewsDetaileActivity$$ViewBinder<T extends HealthNewsDetaileActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when a view is absent from the layout. The collect view is both a
     * field and a click target. DebouncingOnClickListener drops repeat taps that arrive in quick
     * succession, which keeps a double tap from sending two collect requests.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.wv, "field 'webview'");
        target.webview = finder.castView(view, R.id.wv, "field 'webview'");
        view = finder.findRequiredView(source, R.id.common_loading_progressbar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.common_loading_progressbar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.activity_healthnewsdetaile_collect, "field 'mIvCollect' and method 'collectClick'");
        target.mIvCollect = finder.castView(view, R.id.activity_healthnewsdetaile_collect, "field 'mIvCollect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.collectClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_healthnewsdetaile_share, "method 'shareClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.shareClick(v);
            }
        });
    }

    /**
     * Clears the fields only; the click listeners stay on the views.
     */
    @Override public void unbind(T target) {
        target.webview = null;
        target.progressBar = null;
        target.mIvCollect = null;
    }
}
