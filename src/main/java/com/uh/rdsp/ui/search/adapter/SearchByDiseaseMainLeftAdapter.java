/*
 * Supplies letter rows to a list and marks one row as selected. The selection is a row index set
 * through setPosition, which forces a redraw so that getView can compare each position against it.
 * The selected row gets a white background and blue text, the others the main background and the
 * content text colour.
 */
package com.uh.rdsp.ui.search.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.homebean.searchbean.SearchByDiseaseMainLeftLetterBean;

import java.util.List;

/**
 * 按疾病/特色找医生左侧的首字母列表, 选中的一项高亮
 */
public class SearchByDiseaseMainLeftAdapter extends BaseAdapter {
    private final Context context;
    private final List<SearchByDiseaseMainLeftLetterBean> letters;
    /**
     * Row index of the highlighted letter; it starts at 0, so the first row is highlighted before
     * any setPosition call.
     */
    private int selectPosition;

    public SearchByDiseaseMainLeftAdapter(Context context, List<SearchByDiseaseMainLeftLetterBean> letters) {
        this.context = context;
        this.letters = letters;
    }

    /** 选中一项并刷新 */
    public void setPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return letters == null ? 0 : letters.size();
    }

    @Override
    public Object getItem(int position) {
        return letters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given; both colours are set on every call because a
        // recycled row may still carry the selected look.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_search_by_disease_left, parent, false);
        }
        TextView nameView = (TextView) convertView.findViewById(R.id.adapter_search_by_disease_left_tv);
        nameView.setText(letters.get(position).getName());
        boolean selected = position == selectPosition;
        convertView.setBackgroundColor(ContextCompat.getColor(context, selected ? R.color.white : R.color.main_bg));
        nameView.setTextColor(ContextCompat.getColor(context, selected ? R.color.blue : R.color.text_color_content));
        return convertView;
    }
}
