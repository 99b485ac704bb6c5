/*
 * Supplies rows to a list widget, where each row shows the username of the member at that
 * position. setList swaps the whole backing list and redraws. Each inflated row keeps its text
 * view in a tag-held holder, so the view lookup runs once per row rather than on every bind.
 */
package com.uh.jiankangtaiyuan.home.familydoctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.bean.homebean.familydoctorbean.PatientFamilyMemberBean;

import java.util.List;

/**
 * Description:
 * 修改问诊成员数据适配器。
 */
public class ChangFaminlyMemberAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference, not copied. getCount and getView read it directly, so it must be non-null
     * before the list is shown.
     */
    private List<PatientFamilyMemberBean.ResultEntity.ResultEntityBean> members;

    public ChangFaminlyMemberAdapter(Context context, List<PatientFamilyMemberBean.ResultEntity.ResultEntityBean> members) {
        this.context = context;
        this.members = members;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to an entry only while the list
        // order is unchanged.
        return position;
    }

    public void setList(List<PatientFamilyMemberBean.ResultEntity.ResultEntityBean> members) {
        // Swapping the reference without notifying would leave the widget using the old count and
        // rows.
        this.members = members;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MemberViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new MemberViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_change_family_member, null);
            viewHolder.memberName = (TextView) convertView.findViewById(R.id.tv_username);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MemberViewHolder) convertView.getTag();
        }
        PatientFamilyMemberBean.ResultEntity.ResultEntityBean itemBean = members.get(position);
        // A null or empty name sets empty text explicitly, because a recycled row would otherwise
        // keep the previous member's name.
        if (!TextUtils.isEmpty(itemBean.getUsername())) {
            viewHolder.memberName.setText(itemBean.getUsername());
        }else{
            viewHolder.memberName.setText("");
        }

        return convertView;
    }

    static class MemberViewHolder {
        TextView memberName;
    }
}
