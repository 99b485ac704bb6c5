/*
 * Connects the health file main screen's layout to its activity. bind looks up seven views and
 * stores them in the activity's fields. It also attaches debounced click listeners to the state
 * button and eight item layouts, each forwarding to one handler method. unbind clears the seven
 * fields.
 */
package com.uh.jiankangtaiyuan.home.healthfile;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.uh.jiankangtaiyuan.R;

public class HealthFileMainActivity$$ViewBinder<T extends com.uh.jiankangtaiyuan.home.healthfile.HealthFileMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup uses findRequiredView, so a layout missing any of these IDs fails with the
    // quoted field or method description instead of leaving a null.
    view = finder.findRequiredView(source, R.id.activity_health_file_main_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.activity_health_file_main_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.activity_health_file_main_state, "field 'mTvState'");
    target.mTvState = finder.castView(view, R.id.activity_health_file_main_state, "field 'mTvState'");
    // The state button is looked up once and serves both as the mBtnState field and as the click
    // source for stateClick.
    view = finder.findRequiredView(source, R.id.activity_health_file_main_state_btn, "field 'mBtnState' and method 'stateClick'");
    target.mBtnState = finder.castView(view, R.id.activity_health_file_main_state_btn, "field 'mBtnState'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.stateClick(clickedView);
        }
      });
    // mTvAge, tv_qiehuan, mLayoutSheQu and mTvSheQu are bound as fields only; no listener is
    // attached to them here.
    view = finder.findRequiredView(source, R.id.activity_health_file_main_age, "field 'mTvAge'");
    target.mTvAge = finder.castView(view, R.id.activity_health_file_main_age, "field 'mTvAge'");
    view = finder.findRequiredView(source, R.id.activity_health_file_main_switch, "field 'tv_qiehuan'");
    target.tv_qiehuan = finder.castView(view, R.id.activity_health_file_main_switch, "field 'tv_qiehuan'");
    view = finder.findRequiredView(source, R.id.activity_health_file_main_shequ_layout, "field 'mLayoutSheQu'");
    target.mLayoutSheQu = finder.castView(view, R.id.activity_health_file_main_shequ_layout, "field 'mLayoutSheQu'");
    view = finder.findRequiredView(source, R.id.activity_health_file_main_shequ, "field 'mTvSheQu'");
    target.mTvSheQu = finder.castView(view, R.id.activity_health_file_main_shequ, "field 'mTvSheQu'");
    // Layouts 1 to 8 map in order to itemClick1, itemClick23, itemClick3 through itemClick7, and
    // iteClick8; these names must match the activity's public methods exactly.
    view = finder.findRequiredView(source, R.id.activity_health_file_main_layout_1, "method 'itemClick1'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.itemClick1(clickedView);
        }
      });
    // The layout_2 handler is itemClick23, not itemClick2.
    view = finder.findRequiredView(source, R.id.activity_health_file_main_layout_2, "method 'itemClick23'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.itemClick23(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_health_file_main_layout_3, "method 'itemClick3'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.itemClick3(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_health_file_main_layout_4, "method 'itemClick4'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.itemClick4(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_health_file_main_layout_5, "method 'itemClick5'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.itemClick5(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_health_file_main_layout_6, "method 'itemClick6'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.itemClick6(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_health_file_main_layout_7, "method 'itemClick7'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.itemClick7(clickedView);
        }
      });
    // The handler here is iteClick8, matching the activity's method of that spelling.
    view = finder.findRequiredView(source, R.id.activity_health_file_main_layout_8, "method 'iteClick8'");
    ((View)view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.iteClick8(clickedView);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the seven fields are cleared; the nine click listeners stay on their views.
    target.mTvName = null;
    target.mTvState = null;
    target.mBtnState = null;
    target.mTvAge = null;
    target.tv_qiehuan = null;
    target.mLayoutSheQu = null;
    target.mTvSheQu = null;
  }
}
