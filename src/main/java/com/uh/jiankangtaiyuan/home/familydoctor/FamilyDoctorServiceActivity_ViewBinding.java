/*
 * Binds nineteen views of the family doctor service screen into fields of a
 * FamilyDoctorServiceActivity and sends clicks on the service button to attendDoctorClick. Besides
 * standard widgets, the bound views include two CircleImageView instances and a FlowGroupView from
 * com.uh.rdsp.view. The button carries the only listener, and it is also kept in a private field.
 * That lets unbind remove the listener after nulling every activity field.
 */
package com.uh.jiankangtaiyuan.home.familydoctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import com.uh.rdsp.view.CircleImageView;
import com.uh.rdsp.view.FlowGroupView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.jiankangtaiyuan.R;

public class FamilyDoctorServiceActivity_ViewBinding<T extends FamilyDoctorServiceActivity> implements Unbinder {
    protected T target;

    private View viewActivityFamilyDoctorServiceBtn;

    @UiThread
    public FamilyDoctorServiceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup here throws at bind time if the layout lacks the id or holds a view of
        // another class, for example a plain ImageView where a CircleImageView is expected.
        target.imageView_info = Utils.findRequiredViewAsType(source, R.id.activity_my_doctor_iv, "field 'imageView_info'", CircleImageView.class);
        target.imageView_image = Utils.findRequiredViewAsType(source, R.id.activity_my_family_iv, "field 'imageView_image'", CircleImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.activity_doctor_name_tv, "field 'tv_name'", TextView.class);
        target.tv_name_zhu = Utils.findRequiredViewAsType(source, R.id.activity_family_name_tv, "field 'tv_name_zhu'", TextView.class);
        target.tv_info = Utils.findRequiredViewAsType(source, R.id.activity_doctor_info_tv, "field 'tv_info'", TextView.class);
        target.tv_good = Utils.findRequiredViewAsType(source, R.id.good_text, "field 'tv_good'", TextView.class);
        target.tv_service = Utils.findRequiredViewAsType(source, R.id.service_text, "field 'tv_service'", TextView.class);
        target.tv_sign = Utils.findRequiredViewAsType(source, R.id.sign_text, "field 'tv_sign'", TextView.class);
        // The button is found as a plain View first because it serves both the inster_btn field
        // and the listener. castView then checks that it is a Button.
        view = Utils.findRequiredView(source, R.id.activity_family_doctor_service_btn, "field 'inster_btn' and method 'attendDoctorClick'");
        target.inster_btn = Utils.castView(view, R.id.activity_family_doctor_service_btn, "field 'inster_btn'", Button.class);
        viewActivityFamilyDoctorServiceBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // attendDoctorClick takes no argument, so the clicked view is not passed on.
                target.attendDoctorClick();
            }
        });
        // If any of the remaining lookups throws, the constructor undoes nothing: fields bound
        // earlier stay set and the button listener stays attached.
        target.tv_fuwu = Utils.findRequiredViewAsType(source, R.id.tv_fuwu, "field 'tv_fuwu'", TextView.class);
        target.tv_renqun = Utils.findRequiredViewAsType(source, R.id.tv_renqun, "field 'tv_renqun'", TextView.class);
        target.tv_xinlifudao = Utils.findRequiredViewAsType(source, R.id.tv_xinlifudao, "field 'tv_xinlifudao'", TextView.class);
        target.flowGroupView = Utils.findRequiredViewAsType(source, R.id.activity_faminly_doctor_main_flowgroupview, "field 'flowGroupView'", FlowGroupView.class);
        target.mTvNoTese = Utils.findRequiredViewAsType(source, R.id.activity_faminly_doctor_main_no_tese, "field 'mTvNoTese'", TextView.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        target.tvOption = Utils.findRequiredViewAsType(source, R.id.tv_option, "field 'tvOption'", TextView.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.shechangre, "field 'relativeLayout'", RelativeLayout.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.mUserState = Utils.findRequiredViewAsType(source, R.id.activity_family_name_tv_state, "field 'mUserState'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The null check makes a second unbind throw instead of quietly succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageView_info = null;
        target.imageView_image = null;
        target.tv_name = null;
        target.tv_name_zhu = null;
        target.tv_info = null;
        target.tv_good = null;
        target.tv_service = null;
        target.tv_sign = null;
        target.inster_btn = null;
        target.tv_fuwu = null;
        target.tv_renqun = null;
        target.tv_xinlifudao = null;
        target.flowGroupView = null;
        target.mTvNoTese = null;
        target.checkbox = null;
        target.tvOption = null;
        target.relativeLayout = null;
        target.tv_price = null;
        target.mUserState = null;

        // The listener captures target, so it must be removed as well; nulling the inster_btn
        // field alone would not release that reference.
        viewActivityFamilyDoctorServiceBtn.setOnClickListener(null);
        viewActivityFamilyDoctorServiceBtn = null;

        this.target = null;
    }
}
