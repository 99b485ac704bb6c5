/*
 * Connects the fragment to its answer list and its watermark text by id, and detaches them on
 * unbind so the fragment no longer holds those views afterwards.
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

public class ProblemFragment_ViewBinding<T extends ProblemFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ProblemFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // If the layout lacks this id or the view is not a KJListView, the lookup throws with the
        // field's name instead of leaving the field null.
        target.mKJListView = Utils.findRequiredViewAsType(source, R.id.fragment_answer_listview, "field 'mKJListView'", KJListView.class);
        target.tv_waterwark = Utils.findRequiredViewAsType(source, R.id.fragment_answer_watermark, "field 'tv_waterwark'", TextView.class);
    }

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
