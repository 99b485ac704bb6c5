/*
 * Binds a DiseaseDetailActivity's title and five HtmlTextView fields to views under the given
 * root, and routes taps on back_iv to the activity's onClick(). unbind nulls those six fields,
 * detaches the back listener through the kept reference and clears the target, so it can run only
 * once per binding.
 */
package com.uh.rdsp.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.rdsp.R;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class DiseaseDetailActivity_ViewBinding<T extends DiseaseDetailActivity> implements Unbinder {
  protected T target;

  /**
   * back_iv has no field on the activity, so this is the only handle unbind can use to remove its
   * listener.
   */
  private View viewbackiv;

  @UiThread
  public DiseaseDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.diseaseDetailTv1 = Utils.findRequiredViewAsType(source, R.id.disease_detail_tv_1, "field 'diseaseDetailTv1'", HtmlTextView.class);
    target.diseaseDetailTv2 = Utils.findRequiredViewAsType(source, R.id.disease_detail_tv_2, "field 'diseaseDetailTv2'", HtmlTextView.class);
    target.diseaseDetailTv3 = Utils.findRequiredViewAsType(source, R.id.disease_detail_tv_3, "field 'diseaseDetailTv3'", HtmlTextView.class);
    target.diseaseDetailTv5 = Utils.findRequiredViewAsType(source, R.id.disease_detail_tv_5, "field 'diseaseDetailTv5'", HtmlTextView.class);
    target.diseaseDetailTv12 = Utils.findRequiredViewAsType(source, R.id.disease_detail_tv_12, "field 'diseaseDetailTv12'", HtmlTextView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    viewbackiv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's no-argument onClick is called, so the tapped view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Checked before touching viewbackiv, which a second call would otherwise find null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTV = null;
    target.diseaseDetailTv1 = null;
    target.diseaseDetailTv2 = null;
    target.diseaseDetailTv3 = null;
    target.diseaseDetailTv5 = null;
    target.diseaseDetailTv12 = null;

    viewbackiv.setOnClickListener(null);
    viewbackiv = null;

    this.target = null;
  }
}
