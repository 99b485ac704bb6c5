/*
 * Lays out area names as selectable chips, one per position, marking the position held in
 * selectedPosition with a filled background and white text and every other chip with an outlined
 * background and blue text. The screen width is read once in the constructor and each chip gets at
 * least a quarter of it. setPosition and setList change what getView draws on its next pass.
 */
package com.uh.rdsp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.mycenterbean.AreaResultListBean;

import java.util.List;

// Adapter适配器
public class FilterCityAdapter extends BaseAdapter {
    /**
     * Index of the highlighted area; a value outside 0..count-1 leaves every chip unselected.
     */
    private int selectedPosition;// 动态变化的取值
    private Context context;
    private List<AreaResultListBean.AreaResult> areas;
    private Display display;

    /**
     * 地区选择适配器
     *
     * @param position 初始化选中位置
     * @param list     地区列表
     * @param context
     */
    public FilterCityAdapter(int position, List<AreaResultListBean.AreaResult> list, Context context) {
        // The display is read from the passed context; later inflation and resource lookups use
        // the application context stored below.
        display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        selectedPosition = position;
        this.areas = list;
        this.context = context.getApplicationContext();
    }
    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        FilterCityHolder holder;
        if(null==view){
            view = LayoutInflater.from(context).inflate(R.layout.adapter_citydetail_item1_5, null);
            holder = new FilterCityHolder();

            holder.label = (TextView) view.findViewById(R.id.textview1);
            holder.container = (LinearLayout) view.findViewById(R.id.layout);

            view.setTag(holder);
        }else{
            holder = (FilterCityHolder) view.getTag();
        }
        // On a 1080-pixel-wide display each chip is at least 270 pixels wide.
        holder.label.setMinimumWidth(display.getWidth()/4);
        if(selectedPosition==position){
            holder.label.setBackgroundResource(R.drawable.shape_textback6);
            holder.label.setTextColor(Color.WHITE);
        }else {
            holder.label.setBackgroundResource(R.drawable.shape_textback5);
            holder.label.setTextColor(context.getResources().getColor(R.color.blue));
        }

        holder.label.setText(areas.get(position).getAreaname());

        return view;
    }

    @Override
    public long getItemId(int posotion) {

        return posotion;
    }

    @Override
    public Object getItem(int posotion) {

        return areas.get(posotion);
    }

    @Override
    public int getCount() {
        return areas.size();
    }
    static class FilterCityHolder {
        TextView label;
        LinearLayout container;
    }

    /**
     * Neither setter notifies; call notifyDataSetChanged afterwards to redraw the chips.
     */
    public void setPosition(int pos) {
        selectedPosition = pos;
    }

    public void setList(List<AreaResultListBean.AreaResult> list) {
        areas = list;
    }
}
