/*
 * Fills a list of departments, one row each. A row shows the department name and its diseases as
 * one comma-joined line. Rows are recycled through a ButterKnife-bound ViewHolder stored in the
 * view's tag. The list reference is held directly and must not be null, because getCount and
 * getView read it without checks.
 */
package com.uh.jiankangtaiyuan.home.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.bean.homebean.searchbean.ZzDepBean;

import java.util.List;

public class SearchBySympDeptListAdapter extends BaseAdapter {
    private Context context;
    private List<ZzDepBean.PageEntity.ResultEntity> deptList;

    public SearchBySympDeptListAdapter(Context context, List<ZzDepBean.PageEntity.ResultEntity> deptList) {
        this.context = context;
        this.deptList = deptList;
    }

    @Override
    public int getCount() {
        return deptList.size();
    }

    @Override
    public Object getItem(int position) {
        return deptList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only swaps the reference and does not call notifyDataSetChanged, so the caller has to notify
     * the adapter afterwards.
     */
    public void setList(List<ZzDepBean.PageEntity.ResultEntity> deptList){
        this.deptList = deptList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder =null;
        if (convertView == null) {
            // A new row is inflated only when no recycled view is offered. Later calls reuse the
            // holder saved in the tag instead of binding views again.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_dep, null);
            viewHolder =new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        ZzDepBean.PageEntity.ResultEntity depBean = deptList.get(position);
        viewHolder.tvDep.setText(depBean.getDeptname());
        // Each disease name is followed by a comma, and the last comma is cut off below. For
        // example, diseases "A" and "B" build "A,B," and display "A,B".
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < depBean.getDis().size();i++){
            buffer.append(depBean.getDis().get(i).getDisname() + ",");
        }
        if (buffer.length()>0) {
            viewHolder.tvDisease.setText(buffer.substring(0, buffer.length() - 1));
        }else {
            viewHolder.tvDisease.setText("");
        }
        return convertView;
    }

    class ViewHolder{
        @BindView(R.id.tv_dep)
        TextView tvDep;
        @BindView(R.id.tv_disease)
        TextView tvDisease;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
