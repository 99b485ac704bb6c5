/*
 * Wires a SearchByDiseaseActivityNew to its layout. It fills six fields: the title bar, the search
 * bar, the search box, two lists and a watermark text. It also attaches search and cancel buttons
 * whose taps go to searchBtnClick and cancleClick with the tapped view. unbind nulls the six
 * fields, removes both listeners through references kept only in this binding, and drops the
 * target, so it works once per instance.
 */
package com.uh.rdsp.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.rdsp.R;
import com.uh.rdsp.view.KJListView;

public class SearchByDiseaseActivityNew_ViewBinding<T extends SearchByDiseaseActivityNew> implements Unbinder {
  protected T target;

  /**
   * Neither button is stored on the activity; these two fields are the only way unbind can reach
   * them.
   */
  private View viewactivitysearchbydiseaseactivitynewsearchbtn;

  private View viewactivitysearchbydiseaseactivitynewcanclebtn;

  @UiThread
  public SearchByDiseaseActivityNew_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTilteLayout = Utils.findRequiredViewAsType(source, R.id.activity_search_by_disease_activity_new_title_layout, "field 'mTilteLayout'", RelativeLayout.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.activity_search_by_disease_activity_new_search_layout, "field 'mSearchLayout'", LinearLayout.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.activity_search_by_disease_activity_new_search_edittext, "field 'mSearchEt'", EditText.class);
    target.mLeftLv = Utils.findRequiredViewAsType(source, R.id.activity_search_by_disease_activity_new_left_lv, "field 'mLeftLv'", ListView.class);
    // The right list must be a KJListView, while the left one only needs to be a ListView. A plain
    // ListView under the right id fails the type check here.
    target.mRightLv = Utils.findRequiredViewAsType(source, R.id.activity_search_by_disease_activity_new_right_lv, "field 'mRightLv'", KJListView.class);
    target.mWatermark = Utils.findRequiredViewAsType(source, R.id.activity_search_by_disease_activity_new_watermark, "field 'mWatermark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_search_by_disease_activity_new_search_btn, "method 'searchBtnClick'");
    viewactivitysearchbydiseaseactivitynewsearchbtn = view;
    // Both button listeners share one static debounce flag. A quick tap on search followed by
    // cancel can drop the second tap until the main thread runs the re-enable post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_search_by_disease_activity_new_cancle_btn, "method 'cancleClick'");
    viewactivitysearchbydiseaseactivitynewcanclebtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancleClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTilteLayout = null;
    target.mSearchLayout = null;
    target.mSearchEt = null;
    target.mLeftLv = null;
    target.mRightLv = null;
    target.mWatermark = null;

    // Listeners are removed last among the views, through the private references, because the
    // activity holds no field for either button.
    viewactivitysearchbydiseaseactivitynewsearchbtn.setOnClickListener(null);
    viewactivitysearchbydiseaseactivitynewsearchbtn = null;
    viewactivitysearchbydiseaseactivitynewcanclebtn.setOnClickListener(null);
    viewactivitysearchbydiseaseactivitynewcanclebtn = null;

    this.target = null;
  }
}
