/*
 * Binds the twelve view fields of a SecondItemViewHolder, the holder used only for the row at
 * position 1, to views of the second row layout, then clears them on unbind. bind looks up each id
 * in the source view, casts the view to the field's type and assigns it. The holder constructor's
 * ButterKnife.bind call reaches this method, so the fields are ready before getView fills them.
 * Every id here carries the middle segment, which keeps these lookups apart from those of the
 * other row layout.
 */
package com.uh.jiankangtaiyuan.home.familydoctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;

public class MyFamilyNumberAdapter$SecondItemViewHolder$$ViewBinder<T extends MyFamilyNumberAdapter.SecondItemViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * If any id is absent from the inflated layout, findRequiredView fails with a message quoting
   * the field text instead of leaving that field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adapter_activity_my_family_number_middle_head, "field 'tvHead'");
    target.tvHead = (ImageView) finder.castView(view, R.id.adapter_activity_my_family_number_middle_head, "field 'tvHead'");
    view = finder.findRequiredView(source, R.id.adapter_activity_my_family_number_middle_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.adapter_activity_my_family_number_middle_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.adapter_activity_my_family_number_middle_type, "field 'tvType'");
    target.tvType = (TextView) finder.castView(view, R.id.adapter_activity_my_family_number_middle_type, "field 'tvType'");
    // The age id contains a doubled underscore. It matches the holder's @Bind annotation exactly,
    // so renaming it in the layout means changing both places.
    view = finder.findRequiredView(source, R.id.adapter_activity_my_family_number__middle_age, "field 'tvAge'");
    target.tvAge = (TextView) finder.castView(view, R.id.adapter_activity_my_family_number__middle_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.adapter_activity_my_family_number_middle_ren_zhen, "field 'tvRenZheng'");
    target.tvRenZheng = (TextView) finder.castView(view, R.id.adapter_activity_my_family_number_middle_ren_zhen, "field 'tvRenZheng'");
    view = finder.findRequiredView(source, R.id.adapter_activity_my_family_number_middle_she_qu, "field 'tvSheQuName'");
    target.tvSheQuName = (TextView) finder.castView(view, R.id.adapter_activity_my_family_number_middle_she_qu, "field 'tvSheQuName'");
    view = finder.findRequiredView(source, R.id.adapter_activity_my_family_number_middle_she_qu_layout, "field 'layoutSheQu'");
    // castView requires this view to be a LinearLayout, and the head view above to be an ImageView
    // despite its tv prefix; a mismatch fails with the quoted field text.
    target.layoutSheQu = (LinearLayout) finder.castView(view, R.id.adapter_activity_my_family_number_middle_she_qu_layout, "field 'layoutSheQu'");
    view = finder.findRequiredView(source, R.id.adapter_activity_my_family_number_middle_idcard, "field 'tvIdCard'");
    target.tvIdCard = (TextView) finder.castView(view, R.id.adapter_activity_my_family_number_middle_idcard, "field 'tvIdCard'");
    view = finder.findRequiredView(source, R.id.adapter_activity_my_family_number_middle_phone, "field 'tvPhone'");
    target.tvPhone = (TextView) finder.castView(view, R.id.adapter_activity_my_family_number_middle_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.adapter_activity_my_family_number_middle_bind, "field 'tvBind'");
    target.tvBind = (TextView) finder.castView(view, R.id.adapter_activity_my_family_number_middle_bind, "field 'tvBind'");
    view = finder.findRequiredView(source, R.id.adapter_activity_my_family_number_middle_edit, "field 'tvEdit'");
    target.tvEdit = (TextView) finder.castView(view, R.id.adapter_activity_my_family_number_middle_edit, "field 'tvEdit'");
    view = finder.findRequiredView(source, R.id.adapter_activity_my_family_number_middle_del, "field 'tvDel'");
    target.tvDel = (TextView) finder.castView(view, R.id.adapter_activity_my_family_number_middle_del, "field 'tvDel'");
  }

  /**
   * Clears every reference set in bind, leaving the holder with null fields until it is bound
   * again.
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
