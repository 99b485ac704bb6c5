/*
 * Shows area names as selectable labels and highlights the one at the stored position. getView
 * recycles rows through CityItemHolder and gives each label a minimum width of a quarter of the
 * screen. Background and text color are chosen by comparing the row index with position.
 * setPosition and setList change state without notifying, so a redraw needs notifyDataSetChanged.
 */
package com.uh.jiankangtaiyuan.adapter;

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

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.bean.mycenterbean.AreaResultListBean;

import java.util.List;

public class FilterCityAdapter extends BaseAdapter {
    private int position;
     private  List<AreaResultListBean.AreaResult> cities;
    private Context context;
    private Display display;

    /**
     * The display is read from the passed context; after that, only the application context is
     * kept, and it is used for inflation and resources.
     */
    public FilterCityAdapter(int position, List<AreaResultListBean.AreaResult> cities, Context context) {
        display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();

        this.position = position;
        this.cities = cities;
        this.context = context.getApplicationContext();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CityItemHolder holder = null;
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_citydetail_item1_5, null);
            holder = new CityItemHolder();
            holder.nameText = (TextView) view.findViewById(R.id.textview1);
            holder.layout= (LinearLayout) view.findViewById(R.id.layout) ;
            view.setTag(holder);
        } else {
            holder = (CityItemHolder) view.getTag();
        }
        // Example: on a display 1080 pixels wide, each label is at least 270 pixels wide.
        holder.nameText.setMinimumWidth(display.getWidth() / 4);
        // The selected row gets shape_textback6 with white text, and every other row gets
        // shape_textback5 with blue text. Both branches set both values, so a recycled row drops
        // its old highlight.
        if (this.position == i) {
            holder.nameText.setBackgroundResource(R.drawable.shape_textback6);
            holder.nameText.setTextColor(Color.WHITE);
        } else {
            holder.nameText.setBackgroundResource(R.drawable.shape_textback5);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.blue));
        }
        holder.nameText.setText(cities.get(i).getAreaname());
        return view;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public Object getItem(int i) {
        return cities.get(i);
    }

    @Override
    public int getCount() {
        // cities must be non-null here; an empty list gives 0 rows.
        return cities.size();
    }


    public void setPosition(int position) {
        this.position = position;
    }

    public void setList(List<AreaResultListBean.AreaResult> cities) {
        this.cities=cities;
    }
    static class CityItemHolder {
        TextView nameText;
        LinearLayout layout;
    }
}
