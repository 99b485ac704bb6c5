package com.uh.jiankangtaiyuan.diseasearea;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.view.KJListView;

/**
 * Binds the fragment's list and watermark views by id. Both are required.
 */
public class DiseaseKnowledgeFragment$$ViewBinder<T extends DiseaseKnowledgeFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mKJListView = finder.castView((View) finder.findRequiredView(source, R.id.fragment_answer_listview, "field 'mKJListView'"), R.id.fragment_answer_listview, "field 'mKJListView'");
        target.tv_waterwark = finder.castView((View) finder.findRequiredView(source, R.id.fragment_answer_watermark, "field 'tv_waterwark'"), R.id.fragment_answer_watermark, "field 'tv_waterwark'");
    }

    /**
     * Nulls both fields so the fragment holds no views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mKJListView = null;
        target.tv_waterwark = null;

    }
}
