/*
 * Shows body parts in a list and highlights the part whose id equals selectedId. Matching is by id
 * rather than by row, so the highlight depends on the part itself and not on where it sits.
 * setPosition stores the new id, redraws the rows and then scrolls the bound ListView. Position
 * and id are separate arguments, so the caller has to keep them consistent.
 */
package com.uh.rdsp.ui.search;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.homebean.searchbean.ZjBean;

import java.util.List;

/**
 * 自检页左侧的身体部位列表. 选中的部位按 id 记住, 列表重新加载后仍高亮同一部位.
 */
class zjLeftAdapter extends BaseAdapter {
    private final Context context;
    private final List<ZjBean.ResultEntity> parts;
    private final ListView listView;
    /**
     * Id of the highlighted part, compared with each part's getId; a value that matches no part
     * leaves every row unhighlighted.
     */
    private int selectedId;

    zjLeftAdapter(Context context, List<ZjBean.ResultEntity> parts, int selectedId, ListView listView) {
        this.context = context;
        this.parts = parts;
        this.selectedId = selectedId;
        this.listView = listView;
    }

    /** 选中第 position 项(部位 id 为 id), 并滚动到该项 */
    public void setPosition(int position, int id) {
        selectedId = id;
        notifyDataSetChanged();
        // position is used only for scrolling; highlighting relies on the id alone.
        listView.setSelection(position);
    }

    @Override
    public int getCount() {
        return parts == null ? 0 : parts.size();
    }

    @Override
    public Object getItem(int position) {
        return parts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_search_by_disease_left, parent, false);
        }
        TextView nameView = (TextView) convertView.findViewById(R.id.adapter_search_by_disease_left_tv);
        ZjBean.ResultEntity part = parts.get(position);
        nameView.setText(part.getBodyname());
        // Two parts that share one id would both be highlighted.
        boolean selected = part.getId() == selectedId;
        convertView.setBackgroundColor(ContextCompat.getColor(context, selected ? R.color.white : R.color.main_bg));
        nameView.setTextColor(ContextCompat.getColor(context, selected ? R.color.blue : R.color.text_color_content));
        return convertView;
    }
}
