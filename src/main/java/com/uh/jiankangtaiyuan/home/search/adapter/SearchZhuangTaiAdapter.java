/*
 * Renders a list of symptom beans as equal-width cells, each showing the symptom name cut to its
 * first four characters plus "..." when it is longer. getView reuses rows through a ViewHolder
 * kept as the view tag and works out the cell width again on every call. setList swaps the backing
 * list and triggers a redraw.
 */
package com.uh.jiankangtaiyuan.home.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.bean.MainSearchBean;
import com.uh.rdsp.util.DisplayUtil;

import java.util.List;

public class SearchZhuangTaiAdapter extends BaseAdapter {

    private List<MainSearchBean.ResultBean.SymplistBean> symptomList;
    private Context appContext;

    /**
     * Only the application context is kept; it is used for inflating rows and reading the display
     * width. The list is kept by reference, not copied, and must be non-null because getCount
     * calls size on it.
     */
    public SearchZhuangTaiAdapter(Context appContext, List<MainSearchBean.ResultBean.SymplistBean> mainlist) {
        this.symptomList = mainlist;
        this.appContext = appContext.getApplicationContext();
    }

    /**
     * The position doubles as the id, so ids shift whenever setList replaces the list.
     */
    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public Object getItem(int position) {

        return symptomList.get(position);
    }

    @Override
    public int getCount() {

        return symptomList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled row already holds its ViewHolder as its tag, so the view lookups run only for
        // newly inflated rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(appContext).inflate(R.layout.adapter_search_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.nameLayout = (LinearLayout) convertView.findViewById(R.id.tv_name_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Four items per row across the screen, minus 50dp of margins
        WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        // For example, with a 1080-pixel display and dp2Px_Int returning 150, the width is (1080 -
        // 150) / 4 = 232; integer division drops any remainder.
        int width = (wm.getDefaultDisplay().getWidth() - DisplayUtil.dp2Px_Int(50, appContext)) / 4;
        AbsListView.LayoutParams  param =new AbsListView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        viewHolder.nameLayout.setLayoutParams(param);
        viewHolder.nameView.setText(symptomList.get(position).getSympname());
        // A null name throws here. Length counts UTF-16 units, so "Headache" (8) shows as
        // "Head..." while a name of four or fewer units shows unchanged.
        if (symptomList.get(position).getSympname().length() > 4){
            viewHolder.nameView.setText(symptomList.get(position).getSympname().toString().substring(0, 4) + "...");
        }else {
            viewHolder.nameView.setText(symptomList.get(position).getSympname().toString());
        }

        return convertView;
    }

    /**
     * Notifying after the swap makes attached views rebuild from the new list.
     */
    public void setList(List<MainSearchBean.ResultBean.SymplistBean> mainlist) {
        this.symptomList = mainlist;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        TextView nameView;
        LinearLayout nameLayout;
    }


}
