/*
 * Binds the seven view fields of the knowledge detail activity to views in the given source by id,
 * and clears them again. The constructor looks up each id as a required view of the expected type
 * and assigns it to the target's package-visible field. unbind nulls those fields and drops the
 * target, so a second call fails.
 */
package com.uh.rdsp.diseasearea;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;
import com.uh.rdsp.util.NoScrollGridView;
import com.uh.rdsp.view.RoundedImageView;

public class DiseaseKnowledgeDetailActivity_ViewBinding<T extends DiseaseKnowledgeDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DiseaseKnowledgeDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when the id is missing or the
    // view has another type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'mHead'", RoundedImageView.class);
    target.mTvDocname = Utils.findRequiredViewAsType(source, R.id.tv_docname, "field 'mTvDocname'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvRank'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check turns a second unbind into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mHead = null;
    target.mTvDocname = null;
    target.mTvDate = null;
    target.mTvRank = null;
    target.mTvContent = null;
    target.mGridView = null;

    // Dropping the reference marks the binding as cleared for the check above.
    this.target = null;
  }
}
