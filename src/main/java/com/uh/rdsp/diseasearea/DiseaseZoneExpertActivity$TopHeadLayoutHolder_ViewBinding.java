/*
 * Connects the expert page's top header holder to its views with ButterKnife. The constructor
 * finds four views in source and stores them in the holder's fields, and unbind sets those fields
 * back to null. unbind may be called once only.
 */
package com.uh.rdsp.diseasearea;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;
import com.uh.rdsp.R;

public class DiseaseZoneExpertActivity$TopHeadLayoutHolder_ViewBinding<T extends DiseaseZoneExpertActivity.TopHeadLayoutHolder> implements Unbinder {
    protected T target;

    @UiThread
    public DiseaseZoneExpertActivity$TopHeadLayoutHolder_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted field name appears in that error.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.activity_disease_zone_expert_top_iv_back, "field 'iv_back'", ImageView.class);
        // The head view must be a CircleImageView, not a plain ImageView, or the lookup throws.
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.activity_disease_zone_expert_top_head, "field 'iv_head'", CircleImageView.class);
        target.tv_hosName = Utils.findRequiredViewAsType(source, R.id.activity_disease_zone_expert_top_hos, "field 'tv_hosName'", TextView.class);
        target.tv_docName = Utils.findRequiredViewAsType(source, R.id.activity_disease_zone_expert_top_doctorname, "field 'tv_docName'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_back = null;
        target.iv_head = null;
        target.tv_hosName = null;
        target.tv_docName = null;

        this.target = null;
    }
}
