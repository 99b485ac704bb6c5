/*
 * Lists symptoms and shows a check mark on each one whose ischeck flag is set. The adapter keeps
 * no selection of its own: the flag lives on each symptom entity, so whoever changes a flag must
 * call notifyDataSetChanged before the mark updates.
 */
package com.uh.rdsp.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.homebean.searchbean.ZJDisease;

import java.util.List;

/**
 * 自检页右侧的症状列表, 选中的症状显示勾选标记
 */
class zjRightAdapter extends BaseAdapter {
    private final Context context;
    private final List<ZJDisease.PageEntity.ResultEntity> symptoms;

    zjRightAdapter(Context context, List<ZJDisease.PageEntity.ResultEntity> symptoms) {
        this.context = context;
        this.symptoms = symptoms;
    }

    @Override
    public int getCount() {
        return symptoms == null ? 0 : symptoms.size();
    }

    @Override
    public Object getItem(int position) {
        return symptoms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_zj_right, parent, false);
        }
        // Both the text and the mark are set on every call, since a recycled row may still show an
        // earlier symptom; INVISIBLE rather than GONE keeps the mark's space in the row.
        ZJDisease.PageEntity.ResultEntity symptom = symptoms.get(position);
        ((TextView) convertView.findViewById(R.id.adapter_zj_right_tv)).setText(symptom.getSympname());
        ((ImageView) convertView.findViewById(R.id.adapter_zj_right_check)).setVisibility(symptom.ischeck() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
