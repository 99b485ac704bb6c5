/*
 * Fills the profile screen's avatar, name, ID card and menu container fields from its layout for
 * Butter Knife, and nulls them in unbind. Every lookup is required and typed, so a missing id or a
 * view of another class fails while binding.
 */
package com.uh.rdsp.mycenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class MySelfActivity_ViewBinding<T extends MySelfActivity> implements Unbinder {
	protected T target;

	@UiThread
	public MySelfActivity_ViewBinding(final T target, View source) {
		this.target = target;

		target.mAvatarIV = Utils.findRequiredViewAsType(source, R.id.activity_my_avatar_iv, "field 'mAvatarIV'", ImageView.class);
		target.mUserNameTV = Utils.findRequiredViewAsType(source, R.id.activity_my_name_tv, "field 'mUserNameTV'", TextView.class);
		target.mUserIdentityCardTV = Utils.findRequiredViewAsType(source, R.id.activity_my_identity_card_tv, "field 'mUserIdentityCardTV'", TextView.class);
		target.mLLMenu = Utils.findRequiredViewAsType(source, R.id.ll_my_menu, "field 'mLLMenu'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// unbind drops the target at the end, so a second call throws here instead of resetting
		// the fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mAvatarIV = null;
		target.mUserNameTV = null;
		target.mUserIdentityCardTV = null;
		target.mLLMenu = null;


		this.target = null;
	}
}
