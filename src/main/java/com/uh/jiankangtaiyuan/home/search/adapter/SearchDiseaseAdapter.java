/*
 * Lists diseases from a search result, one row each. A row shows the disease name, plus a "常见" tag
 * when the disease is flagged as common. Rows are recycled through a view holder kept in each
 * view's tag. The list may be null; the count and item lookups treat null as empty.
 */
package com.uh.jiankangtaiyuan.home.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.bean.homebean.searchbean.SearchDiseaseBean;

import java.util.List;

public class SearchDiseaseAdapter extends BaseAdapter{

    private List<SearchDiseaseBean.PageEntity.ResultEntity> diseaseList;
    private Context context;

    public SearchDiseaseAdapter(Context context, List<SearchDiseaseBean.PageEntity.ResultEntity> list) {
        // The application context is kept instead of the passed one. It is used only to inflate
        // rows.
        this.context = context.getApplicationContext();
        this.diseaseList = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is never asked for a row in that case.
        return  diseaseList != null ? diseaseList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list instead of indexing into it.
        return diseaseList != null && diseaseList.size() > 0 ? diseaseList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DiseaseViewHolder diseaseViewHolder = null;

        if (convertView == null) {
            diseaseViewHolder = new DiseaseViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_search_disease, null);
            diseaseViewHolder.diseaseName = (TextView) convertView.findViewById(R.id.disease_name);
            diseaseViewHolder.commonTag = (TextView) convertView.findViewById(R.id.iscommon);
            convertView.setTag(diseaseViewHolder);
        } else{
            diseaseViewHolder = (DiseaseViewHolder) convertView.getTag();
        }

        diseaseViewHolder.diseaseName.setText(diseaseList.get(position).getDisname());

        // An iscommon value of 1 shows the fixed tag and 0 hides it. The hidden tag still takes up
        // space because INVISIBLE is used. Any other value leaves the visibility the recycled row
        // already had.
        if(diseaseList.get(position).getIscommon() == 1) {
            diseaseViewHolder.commonTag.setVisibility(View.VISIBLE);
            diseaseViewHolder.commonTag.setText("常见");
        }else if(diseaseList.get(position).getIscommon() == 0){
            diseaseViewHolder.commonTag.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * Replaces the reference without notifying, so the caller must call notifyDataSetChanged.
     */
    public void setList(List<SearchDiseaseBean.PageEntity.ResultEntity> list){
        this.diseaseList = list;
    }

    static class DiseaseViewHolder{
        public TextView diseaseName;
        public TextView commonTag;
    }
}
