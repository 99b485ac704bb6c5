/*
 * Connects the disease-search screen's layout to its activity. bind looks up six views by resource
 * id in the given source, casts each one to its field's type and stores it on the target. It then
 * hooks two buttons to the target's searchBtnClick and cancleClick handlers. unbind clears the six
 * view fields again. bind must run after the layout is in place, because every lookup is required
 * and fails when the id is absent.
 */
package com.uh.jiankangtaiyuan.home.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.view.KJListView;

/**
 * Generic over T, so the same binder also serves subclasses of the activity. It only touches
 * package-visible fields and public handlers on the target.
 */
public class SearchByDiseaseActivityNew$$ViewBinder<T extends SearchByDiseaseActivityNew> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup passes a description such as "field 'mTilteLayout'", which the finder uses
        // in its error message when the view is missing or has the wrong type. The id is repeated
        // to castView for the same reason.
        target.mTilteLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.activity_search_by_disease_activity_new_title_layout, "field 'mTilteLayout'"), R.id.activity_search_by_disease_activity_new_title_layout, "field 'mTilteLayout'");
        target.mSearchLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.activity_search_by_disease_activity_new_search_layout, "field 'mSearchLayout'"), R.id.activity_search_by_disease_activity_new_search_layout, "field 'mSearchLayout'");
        target.mSearchEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.activity_search_by_disease_activity_new_search_edittext, "field 'mSearchEt'"), R.id.activity_search_by_disease_activity_new_search_edittext, "field 'mSearchEt'");
        target.mLeftLv = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.activity_search_by_disease_activity_new_left_lv, "field 'mLeftLv'"), R.id.activity_search_by_disease_activity_new_left_lv, "field 'mLeftLv'");
        // Cast to the custom KJListView, so the layout view behind this id must be of that type.
        target.mRightLv = (KJListView) finder.castView((View) finder.findRequiredView(source, R.id.activity_search_by_disease_activity_new_right_lv, "field 'mRightLv'"), R.id.activity_search_by_disease_activity_new_right_lv, "field 'mRightLv'");
        target.mWatermark = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.activity_search_by_disease_activity_new_watermark, "field 'mWatermark'"), R.id.activity_search_by_disease_activity_new_watermark, "field 'mWatermark'");
        ((View) finder.findRequiredView(source, R.id.activity_search_by_disease_activity_new_search_btn, "method 'searchBtnClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    // DebouncingOnClickListener forwards to doClick, so rapid repeated taps reach
                    // the handler once.
                    @Override public void doClick(
                            View p0) {
                        target.searchBtnClick(p0);
                    }
                });
        ((View) finder.findRequiredView(source, R.id.activity_search_by_disease_activity_new_cancel_search, "method 'cancleClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0) {
                        target.cancleClick(p0);
                    }
                });
    }

    @Override public void unbind(T target) {
        // Only the view fields are cleared here. The views keep their click listeners, and those
        // listeners still capture target.
        target.mTilteLayout = null;
        target.mSearchLayout = null;
        target.mSearchEt = null;
        target.mLeftLv = null;
        target.mRightLv = null;
        target.mWatermark = null;
    }
}
