/*
 * Fills the eight view fields of a knowledge-list row holder from the row's view for Butter Knife,
 * and nulls them in unbind. Each lookup is required and typed, so construction throws if the row
 * layout lacks one of the ids or holds a view of another class there. The fields are set
 * independently, so their order does not matter.
 */
package com.uh.rdsp.diseasearea.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.rdsp.R;
import com.uh.rdsp.util.NoScrollGridView;

public class DiseaseKnowledgeFragmentAdapter$ViewHolder_ViewBinding<T extends DiseaseKnowledgeFragmentAdapter.ViewHolder> implements Unbinder {
	protected T target;

	@UiThread
	public DiseaseKnowledgeFragmentAdapter$ViewHolder_ViewBinding(final T target, View source) {
		this.target = target;

		// The quoted description names the field in Butter Knife's error message when the id is
		// missing or the view has the wrong type.
		target.iv_head = Utils.findRequiredViewAsType(source, R.id.adapter_disease_knowledge_head, "field 'iv_head'", ImageView.class);
		target.tv_name = Utils.findRequiredViewAsType(source, R.id.adapter_disease_knowledge_name, "field 'tv_name'", TextView.class);
		target.tv_time = Utils.findRequiredViewAsType(source, R.id.adapter_disease_knowledge_time, "field 'tv_time'", TextView.class);
		target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.adapter_disease_knowledge_hospital, "field 'tv_hospital'", TextView.class);
		target.tv_dept = Utils.findRequiredViewAsType(source, R.id.adapter_disease_knowledge_dept, "field 'tv_dept'", TextView.class);
		target.tv_title = Utils.findRequiredViewAsType(source, R.id.adapter_disease_knowledge_title, "field 'tv_title'", TextView.class);
		target.tv_content = Utils.findRequiredViewAsType(source, R.id.adapter_disease_knowledge_content, "field 'tv_content'", TextView.class);
		target.gridView = Utils.findRequiredViewAsType(source, R.id.adapter_disease_knowledge_pic, "field 'gridView'", NoScrollGridView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// The target is nulled at the end of unbind, so a second call stops here instead of
		// touching a released holder.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.iv_head = null;
		target.tv_name = null;
		target.tv_time = null;
		target.tv_hospital = null;
		target.tv_dept = null;
		target.tv_title = null;
		target.tv_content = null;
		target.gridView = null;


		this.target = null;
	}
}
