/*
 * Connects ChangFamilyMemberListActivity's title and member list fields to their layout views via
 * ButterKnife lookups by id, failing with the named field if either view is missing.
 */
package com.uh.jiankangtaiyuan.home.familydoctor;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.view.KJListView;

public class ChangFamilyMemberListActivity$$ViewBinder<T extends ChangFamilyMemberListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.title = finder.castView((View) finder.findRequiredView(source, R.id.base_title, "field 'title'"), R.id.base_title, "field 'title'");
        target.listview = finder.castView((View) finder.findRequiredView(source, R.id.family_member, "field 'listview'"), R.id.family_member, "field 'listview'");
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.listview = null;
    }
}
