/*
 * Binds HealthFileMainActivity's header and list views: the name, age, state image and state text,
 * the community row and its text, the switch text and a RecyclerView. The state button is bound
 * both as the mBtnState field and as a click source for stateClick, and its view is also kept in a
 * private field. unbind clears every field, removes the button's listener through that private
 * field, and then clears target, so it can run only once.
 */
package com.uh.rdsp.ui.healthfile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class HealthFileMainActivity_ViewBinding<T extends HealthFileMainActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the same view as target.mBtnState, so that unbind can still reach it after that field
     * has been cleared.
     */
    private View viewActivityHealthFileMainStateBtn;

    @UiThread
    public HealthFileMainActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A single lookup feeds both the field and the click handler, and the description names
        // both, so the error message says which binding failed.
        view = Utils.findRequiredView(source, R.id.activity_health_file_main_state_btn, "field 'mBtnState' and method 'stateClick'");
        // castView checks that the view found above is a Button before it is stored in mBtnState.
        target.mBtnState = Utils.castView(view, R.id.activity_health_file_main_state_btn, "field 'mBtnState'", Button.class);
        viewActivityHealthFileMainStateBtn = view;
        // The debouncing listener drops quick repeat taps, so stateClick runs once for a double
        // tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.stateClick(p0);
            }
        });
        // The remaining views are found after the button, and each lookup throws if its id is
        // missing or has the wrong type.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.activity_health_file_main_name, "field 'mTvName'", TextView.class);
        target.mTvAge = Utils.findRequiredViewAsType(source, R.id.activity_health_file_main_age, "field 'mTvAge'", TextView.class);
        target.mTvStateImg = Utils.findRequiredViewAsType(source, R.id.activity_health_file_main_state_img, "field 'mTvStateImg'", ImageView.class);
        target.mTvState = Utils.findRequiredViewAsType(source, R.id.activity_health_file_main_state, "field 'mTvState'", TextView.class);
        target.mTvSheQu = Utils.findRequiredViewAsType(source, R.id.activity_health_file_main_shequ, "field 'mTvSheQu'", TextView.class);
        target.mLayoutSheQu = Utils.findRequiredViewAsType(source, R.id.activity_health_file_main_shequ_layout, "field 'mLayoutSheQu'", LinearLayout.class);
        // Bound to the generic recyclerview id, so the layout must contain exactly that id for the
        // list.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        // tv_qiehuan is bound to activity_health_file_main_switch, so the field name and the id
        // differ; the activity field must keep this exact name.
        target.tv_qiehuan = Utils.findRequiredViewAsType(source, R.id.activity_health_file_main_switch, "field 'tv_qiehuan'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The first unbind sets target to null at the end, so this line makes any later call
        // throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // mBtnState is cleared along with the other fields, so the listener below has to be
        // removed through the private field.
        target.mTvName = null;
        target.mTvAge = null;
        target.mTvStateImg = null;
        target.mTvState = null;
        target.mBtnState = null;
        target.mTvSheQu = null;
        target.mLayoutSheQu = null;
        target.mRecyclerView = null;
        target.tv_qiehuan = null;

        // Removing the listener releases the anonymous class's reference to the activity, and the
        // saved view is then dropped as well.
        viewActivityHealthFileMainStateBtn.setOnClickListener(null);
        viewActivityHealthFileMainStateBtn = null;

        // Cleared last, so the guard at the top fails on any later unbind.
        this.target = null;
    }
}
