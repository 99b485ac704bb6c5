/*
 * Binds two views of the answer-list layout to the fragment's fields at construction and clears
 * them in unbind, which may run only once.
 */
package com.uh.jiankangtaiyuan.diseasearea;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.view.KJListView;

/**
 * Binds the fragment's list and watermark views by id. Both are required.
 */
public class DiseaseKnowledgeFragment_ViewBinding<T extends DiseaseKnowledgeFragment> implements Unbinder {
    /**
     * Held until unbind nulls it, so a second unbind sees null and throws.
     */
    protected T target;

    @UiThread
    public DiseaseKnowledgeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Both ids share the fragment_answer prefix, and the views must be a KJListView and a
        // TextView, or the cast fails during construction.
        target.mKJListView = Utils.findRequiredViewAsType(source, R.id.fragment_answer_listview, "field 'mKJListView'", KJListView.class);
        target.tv_waterwark = Utils.findRequiredViewAsType(source, R.id.fragment_answer_watermark, "field 'tv_waterwark'", TextView.class);
    }

    /**
     * Nulls both fields so the fragment holds no views after unbinding.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mKJListView = null;
        target.tv_waterwark = null;

        this.target = null;
    }
}
