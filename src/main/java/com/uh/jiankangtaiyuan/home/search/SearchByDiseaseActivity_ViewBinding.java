/*
 * Binds eleven views of the disease search screen into fields of a SearchByDiseaseActivity. They
 * are TextViews, LinearLayouts, a KJListView, a RelativeLayout, an EditText and a plain View. No
 * listener is attached, so unbind only clears the eleven fields and drops the target.
 */
package com.uh.jiankangtaiyuan.home.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import com.uh.rdsp.view.KJListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.jiankangtaiyuan.R;

public class SearchByDiseaseActivity_ViewBinding<T extends SearchByDiseaseActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SearchByDiseaseActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException with the quoted field name if source lacks the
        // id or the view has another class. Fields set before a failing lookup stay set.
        target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        target.tv_disease = Utils.findRequiredViewAsType(source, R.id.tv_disease, "field 'tv_disease'", TextView.class);
        target.linear_people = Utils.findRequiredViewAsType(source, R.id.linear_people, "field 'linear_people'", LinearLayout.class);
        target.linear_sex = Utils.findRequiredViewAsType(source, R.id.linear_sex, "field 'linear_sex'", LinearLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", KJListView.class);
        // linear_water is bound from the id disease_no, so a layout edit must keep that id rather
        // than one matching the field name.
        target.linear_water = Utils.findRequiredViewAsType(source, R.id.disease_no, "field 'linear_water'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
        target.layout_search = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layout_search'", LinearLayout.class);
        target.et_searchDisease = Utils.findRequiredViewAsType(source, R.id.et_searchDisease, "field 'et_searchDisease'", EditText.class);
        // Asking for View.class means a view of any type under this id is accepted.
        target.popwindowBgView = Utils.findRequiredViewAsType(source, R.id.popwindowBgView, "field 'popwindowBgView'", View.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_people = null;
        target.tv_sex = null;
        target.tv_disease = null;
        target.linear_people = null;
        target.linear_sex = null;
        target.listView = null;
        target.linear_water = null;
        target.title = null;
        target.layout_search = null;
        target.et_searchDisease = null;
        target.popwindowBgView = null;

        this.target = null;
    }
}
