/*
 * ButterKnife binder for UpdateFamilyRelationActivity. bind looks up ten views of the layout by
 * id, casts each into the matching activity field, and makes the relation row call selectRelation
 * when clicked. unbind sets the same ten fields back to null. Ids and field names here must stay
 * in step with the annotations on the activity.
 */
package com.uh.jiankangtaiyuan.home.familydoctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.uh.jiankangtaiyuan.R;

public class UpdateFamilyRelationActivity$$ViewBinder<T extends UpdateFamilyRelationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from source, and the quoted text names the field
   * in that error. castView then casts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.familydoctor_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.familydoctor_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.familydoctor_username, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.familydoctor_username, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.familydoctor_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.familydoctor_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.familydoctor_relation, "field 'tv_relation'");
    target.tv_relation = finder.castView(view, R.id.familydoctor_relation, "field 'tv_relation'");
    view = finder.findRequiredView(source, R.id.familydoctor_id, "field 'tv_id'");
    target.tv_id = finder.castView(view, R.id.familydoctor_id, "field 'tv_id'");
    view = finder.findRequiredView(source, R.id.familydoctor_birthdate, "field 'tv_birthdate'");
    target.tv_birthdate = finder.castView(view, R.id.familydoctor_birthdate, "field 'tv_birthdate'");
    view = finder.findRequiredView(source, R.id.familydoctor_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.familydoctor_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.familydoctor_area, "field 'tv_area'");
    target.tv_area = finder.castView(view, R.id.familydoctor_area, "field 'tv_area'");
    view = finder.findRequiredView(source, R.id.familydoctor_relation_arrow, "field 'iv_relation_arrow'");
    target.iv_relation_arrow = finder.castView(view, R.id.familydoctor_relation_arrow, "field 'iv_relation_arrow'");
    // The relation row is both stored in mLayoutRelation and made clickable, so its description
    // names both the field and the method.
    view = finder.findRequiredView(source, R.id.familydoctor_relation_layout, "field 'mLayoutRelation' and method 'selectRelation'");
    target.mLayoutRelation = finder.castView(view, R.id.familydoctor_relation_layout, "field 'mLayoutRelation'");
    // DebouncingOnClickListener drops repeated clicks that arrive before the previous one has been
    // handled, so a quick double tap opens the relation picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.selectRelation();
      }
    });
  }

  /**
   * Clearing the fields drops the activity's references to its views once they are unbound.
   */
  @Override public void unbind(T target) {
    target.tv_type = null;
    target.tv_username = null;
    target.tv_sex = null;
    target.tv_relation = null;
    target.tv_id = null;
    target.tv_birthdate = null;
    target.tv_phone = null;
    target.tv_area = null;
    target.iv_relation_arrow = null;
    target.mLayoutRelation = null;
  }
}
