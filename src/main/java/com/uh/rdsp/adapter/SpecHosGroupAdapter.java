/*
 * Drives an expandable list of hospitals grouped by type: each group header shows the type's
 * keyname with an arrow that follows the expanded state, and each child is a hospital row drawn
 * through data binding. Group and child counts come straight from the type list and each type's
 * hospital list, so neither may be null. The groupMode value is stored from the constructor but
 * not read by any method here.
 */
package com.uh.rdsp.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.uh.rdsp.BR;
import com.uh.rdsp.R;
import com.uh.rdsp.bean.Hospital;
import com.uh.rdsp.bean.SpecHospitalType;

import java.util.List;

public class SpecHosGroupAdapter extends BaseExpandableListAdapter {

    private List<SpecHospitalType> groups;
    private Context context;
    private int groupMode;

    public SpecHosGroupAdapter(Context context, List<SpecHospitalType> groups, int groupMode) {
        this.context = context;
        this.groups = groups;
        this.groupMode = groupMode;
    }

    /**
     * Only swaps the list reference; the caller must notify the list view for the change to show.
     */
    public void setList(List<SpecHospitalType> mList){
        this.groups = mList;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_spec_hos_type, null);
        }
        TextView hosType = (TextView) convertView.findViewById(R.id.spec_hos_type);
        ImageView groupFold = (ImageView) convertView.findViewById(R.id.group_fold);

        // getGroup returns the type's keyname, so the header shows that keyname's string form.
        hosType.setText(getGroup(groupPosition).toString());

        // Shows the up arrow while the group is expanded and the plain arrow while it is
        // collapsed.
        groupFold.setImageResource(isExpanded ? R.drawable.select_normal_up : R.drawable.select_normal);

        return convertView;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition).getKeyname();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {

        Hospital hos = (Hospital) getChild(groupPosition, childPosition);

        // Inflates a new binding on every call instead of reusing convertView, and binds the
        // hospital to the layout variable.
        ViewDataBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.data_bind_item_hospital, null, false);
        // BR.item 为布局中医院变量的绑定编号
        dataBinding.setVariable(BR.item, hos);
        // Applies the binding now, before the view is returned and measured, instead of waiting
        // for the next frame.
        dataBinding.executePendingBindings();
        return dataBinding.getRoot();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes the type list and then that type's hospital list, so both positions must be in
        // range.
        return groups.get(groupPosition).getHosplist().get(childPosition);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getHosplist().size();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
