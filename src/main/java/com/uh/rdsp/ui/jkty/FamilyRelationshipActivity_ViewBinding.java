/*
 * Binds FamilyRelationshipActivity's relationship grid into mListView and clears it in unbind. No
 * listeners are attached.
 */
package com.uh.rdsp.ui.jkty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class FamilyRelationshipActivity_ViewBinding<T extends FamilyRelationshipActivity> implements Unbinder {
    protected T target;

    @UiThread
    public FamilyRelationshipActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // mListView holds a GridView. The lookup throws if the layout puts another widget type
        // under this id.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.activity_family_relationship_listview, "field 'mListView'", GridView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mListView = null;

        this.target = null;
    }
}
