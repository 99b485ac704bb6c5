/*
 * Connects seven views from the detail layout to the matching fields of
 * DiseaseKnowledgeDetailActivity, and clears them again. bind looks up each view id with
 * findRequiredView, then castView converts it to the field's declared type. The fields are
 * package-private in the activity, which is what lets this class in the same package assign them
 * directly.
 */
package com.uh.jiankangtaiyuan.diseasearea;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.util.NoScrollGridView;
import com.uh.jiankangtaiyuan.view.RoundedImageView;

public class DiseaseKnowledgeDetailActivity$$ViewBinder<T extends DiseaseKnowledgeDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each id and field description is passed to both calls, so a missing view or a wrong view
        // type is reported with that field's name rather than failing later on a null field.
        target.mTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        target.mHead = finder.castView((View) finder.findRequiredView(source, R.id.head, "field 'mHead'"), R.id.head, "field 'mHead'");
        target.mTvDocname = finder.castView((View) finder.findRequiredView(source, R.id.tv_docname, "field 'mTvDocname'"), R.id.tv_docname, "field 'mTvDocname'");
        target.mTvDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'"), R.id.tv_date, "field 'mTvDate'");
        target.mTvRank = finder.castView((View) finder.findRequiredView(source, R.id.tv_rank, "field 'mTvRank'"), R.id.tv_rank, "field 'mTvRank'");
        target.mTvContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'"), R.id.tv_content, "field 'mTvContent'");
        target.mGridView = finder.castView((View) finder.findRequiredView(source, R.id.gridView, "field 'mGridView'"), R.id.gridView, "field 'mGridView'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, so the activity keeps no view references after
        // unbinding; a field added to bind needs its own line here too.
        target.mTvTitle = null;
        target.mHead = null;
        target.mTvDocname = null;
        target.mTvDate = null;
        target.mTvRank = null;
        target.mTvContent = null;
        target.mGridView = null;
    }
}
