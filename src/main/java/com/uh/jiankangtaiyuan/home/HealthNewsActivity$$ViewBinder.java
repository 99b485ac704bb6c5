package com.uh.jiankangtaiyuan.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.view.MyAutoScrollGallery;

public class HealthNewsActivity$$ViewBinder<T extends com.uh.jiankangtaiyuan.home.HealthNewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_health_news_ads_gallery, "field 'mMyAutoScrollGallery'");
    target.mMyAutoScrollGallery = (MyAutoScrollGallery) finder.castView(view, R.id.activity_health_news_ads_gallery, "field 'mMyAutoScrollGallery'");
    view = finder.findRequiredView(source, R.id.activity_health_news_ads_dotsLayout, "field 'mDotsLayout'");
    target.mDotsLayout = (LinearLayout) finder.castView(view, R.id.activity_health_news_ads_dotsLayout, "field 'mDotsLayout'");
    view = finder.findRequiredView(source, R.id.activity_health_news_ads_tv, "field 'mAdsTv'");
    target.mAdsTv = (TextView) finder.castView(view, R.id.activity_health_news_ads_tv, "field 'mAdsTv'");
    view = finder.findRequiredView(source, R.id.activity_health_news_ads_gallery_parent_layout, "field 'mGalleryParentLayout'");
    target.mGalleryParentLayout = (FrameLayout) finder.castView(view, R.id.activity_health_news_ads_gallery_parent_layout, "field 'mGalleryParentLayout'");
  }

  /**
   * Clearing the fields releases the activity's references to these views.
   */
  @Override public void unbind(T target) {
    target.mMyAutoScrollGallery = null;
    target.mDotsLayout = null;
    target.mAdsTv = null;
    target.mGalleryParentLayout = null;
  }
}
