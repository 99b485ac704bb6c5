/*
 * Binds the twelve view fields of an OthersViewHolder to views in the row layout that the adapter
 * uses for every position except 1, and clears them again. The ButterKnife.bind(this, view) call
 * in the holder's constructor reaches bind with the row view as source. bind finds each view by
 * its id, casts it to the field's declared type and stores it, so every field is set before the
 * adapter reads it. unbind nulls the same fields in the same order.
 */
package com.uh.jiankangtaiyuan.home.familydoctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class MyFamilyNumberAdapter$OthersViewHolder$$ViewBinder<T extends MyFamilyNumberAdapter.OthersViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView does not return null for an absent id. It fails with a message quoting the
   * field text, so the row layout must contain all twelve ids or building the holder throws.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adapter_activity_my_family_number_head, "field 'tvHead'");
    // castView fails the same way when the found view's class doesn't match the field, so this id
    // must name an ImageView even though the field name starts with tv.
    target.tvHead = (ImageView) finder.castView(view, R.id.adapter_activity_my_family_number_head, "field 'tvHead'");
    view = finder.findRequiredView(source, R.id.adapter_activity_my_family_number_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.adapter_activity_my_family_number_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.adapter_activity_my_family_number_type, "field 'tvType'");
    target.tvType = (TextView) finder.castView(view, R.id.adapter_activity_my_family_number_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.adapter_activity_my_family_number_age, "field 'tvAge'");
    target.tvAge = (TextView) finder.castView(view, R.id.adapter_activity_my_family_number_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.adapter_activity_my_family_number_ren_zhen, "field 'tvRenZheng'");
    target.tvRenZheng = (TextView) finder.castView(view, R.id.adapter_activity_my_family_number_ren_zhen, "field 'tvRenZheng'");
    view = finder.findRequiredView(source, R.id.adapter_activity_my_family_number_she_qu, "field 'tvSheQuName'");
    target.tvSheQuName = (TextView) finder.castView(view, R.id.adapter_activity_my_family_number_she_qu, "field 'tvSheQuName'");
    view = finder.findRequiredView(source, R.id.adapter_activity_my_family_number_she_qu_layout, "field 'layoutSheQu'");
    // Only this field is a LinearLayout; the adapter passes it whole to showView or hideView to
    // handle the community name block as one unit.
    target.layoutSheQu = (LinearLayout) finder.castView(view, R.id.adapter_activity_my_family_number_she_qu_layout, "field 'layoutSheQu'");
    view = finder.findRequiredView(source, R.id.adapter_activity_my_family_number_idcard, "field 'tvIdCard'");
    target.tvIdCard = (TextView) finder.castView(view, R.id.adapter_activity_my_family_number_idcard, "field 'tvIdCard'");
    view = finder.findRequiredView(source, R.id.adapter_activity_my_family_number_phone, "field 'tvPhone'");
    target.tvPhone = (TextView) finder.castView(view, R.id.adapter_activity_my_family_number_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.adapter_activity_my_family_number_bind, "field 'tvBind'");
    target.tvBind = (TextView) finder.castView(view, R.id.adapter_activity_my_family_number_bind, "field 'tvBind'");
    view = finder.findRequiredView(source, R.id.adapter_activity_my_family_number_edit, "field 'tvEdit'");
    target.tvEdit = (TextView) finder.castView(view, R.id.adapter_activity_my_family_number_edit, "field 'tvEdit'");
    view = finder.findRequiredView(source, R.id.adapter_activity_my_family_number_del, "field 'tvDel'");
    target.tvDel = (TextView) finder.castView(view, R.id.adapter_activity_my_family_number_del, "field 'tvDel'");
  }

  /**
   * After unbind every field is null, so the holder must be bound again before it fills another
   * row.
   */
  @Override public void unbind(T target) {
    target.tvHead = null;
    target.tvName = null;
    target.tvType = null;
    target.tvAge = null;
    target.tvRenZheng = null;
    target.tvSheQuName = null;
    target.layoutSheQu = null;
    target.tvIdCard = null;
    target.tvPhone = null;
    target.tvBind = null;
    target.tvEdit = null;
    target.tvDel = null;
  }
}
