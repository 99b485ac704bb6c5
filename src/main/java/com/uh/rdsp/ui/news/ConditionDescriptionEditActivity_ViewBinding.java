/*
 * Binds the condition description edit screen's five views into the target's fields: the EditText
 * for the description, a submit TextView, a number TextView, the RelativeLayout around the edit
 * box, and a separate content TextView. Only fields are bound; no click listener is attached, so
 * any click or text handling is set up by the target itself. unbind() nulls the five fields and
 * the target and works only once.
 */
package com.uh.rdsp.ui.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;

public class ConditionDescriptionEditActivity_ViewBinding<T extends ConditionDescriptionEditActivity> implements Unbinder {
	protected T target;

	@UiThread
	public ConditionDescriptionEditActivity_ViewBinding(final T target, View source) {
		this.target = target;

		// A missing id or a view of the wrong class throws IllegalStateException naming the field,
		// before any later field is bound.
		target.etcontent = Utils.findRequiredViewAsType(source, R.id.etcontent, "field 'etcontent'", EditText.class);
		// submit is bound as a TextView, so the layout may use a TextView or any of its subclasses
		// at this id.
		target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
		target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
		target.layoutEt = Utils.findRequiredViewAsType(source, R.id.layout_et, "field 'layoutEt'", RelativeLayout.class);
		target.tvcontent = Utils.findRequiredViewAsType(source, R.id.tvcontent, "field 'tvcontent'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A repeated unbind() throws, because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Nulling the fields releases the views, so the activity no longer holds the view
		// hierarchy.
		target.etcontent = null;
		target.submit = null;
		target.tvNumber = null;
		target.layoutEt = null;
		target.tvcontent = null;


		this.target = null;
	}
}
