/*
 * Feeds a list view with one row per patient entry, showing its username and a delete control.
 * Rows are recycled: a ViewHolder stored as the row's tag keeps both TextViews, so inflation and
 * findViewById run only for new rows. A tap on delete passes the entry's userid and row position
 * to the ICallBack set through setCallBack. With no callback set, the tap does nothing.
 */
package com.uh.jiankangtaiyuan.mycenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.bean.CommDoctorBodyListBean;

import java.util.List;

/**
 * 常用就诊人列表：每行显示姓名，点删除时把就诊人id和行号交给 ICallBack
 */
public class CommDoctorAdapter_1_5 extends BaseAdapter {

    private final List<CommDoctorBodyListBean.ResultEntity> patients;
    private final Context context;
    private ICallBack callBack;

    public CommDoctorAdapter_1_5(List<CommDoctorBodyListBean.ResultEntity> patients, Context context) {
        this.patients = patients;
        this.context = context;
    }

    @Override
    public int getCount() {
        return patients.size();
    }

    @Override
    public Object getItem(int position) {
        return patients.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so when the list changes an id follows the slot, not the entry.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_commdoctor1_5, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.adapter_commdoctor1_5_name);
            holder.deleteView = (TextView) convertView.findViewById(R.id.adapter_commdoctor1_5_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CommDoctorBodyListBean.ResultEntity patient = patients.get(position);
        holder.nameView.setText(patient.getUsername());
        // A fresh listener is set on every call, recycled rows included. Each row therefore
        // reports the entry and position it shows now, not those it was first built with.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.delete(patient.getUserid(), position);
                }
            }
        });
        return convertView;
    }

    public void setCallBack(ICallBack callBack) {
        this.callBack = callBack;
    }

    public interface ICallBack {
        void delete(String userid, int position);
    }

    static class ViewHolder {
        TextView nameView;
        TextView deleteView;
    }
}
