/*
 * Supplies the department cells of a search result grid. getView recycles a holder from the view
 * tag and gives each cell a width of a quarter of the screen after a 50 dp allowance. It then
 * writes the department name, cut to four characters. setList replaces the items and refreshes the
 * grid in one call.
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

public class SearchKeShiAdapter extends BaseAdapter{

    private List<MainSearchBean.ResultBean.DeptlistBean> items;
    private Context context;

    public SearchKeShiAdapter(Context context, List<MainSearchBean.ResultBean.DeptlistBean> items){
        this.items = items;
        // The application context is stored. It serves row inflation, the window service lookup
        // and the dp-to-pixel conversion.
        this.context = context.getApplicationContext();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
         KeShiViewHolder viewHolder = null;

        if(convertView == null){
            // Inflating with the parent but without attaching leaves attaching the row to the list
            // view.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_search_item,parent,false);
            viewHolder = new KeShiViewHolder();
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.nameLayout = (LinearLayout) convertView.findViewById(R.id.tv_name_layout);

            convertView.setTag(viewHolder);
        } else{
            viewHolder = (KeShiViewHolder) convertView.getTag();
        }
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        // The width is recomputed for every row. For example, 720 px of display minus a 100 px
        // allowance gives 620 / 4 = 155 px per cell.
        int width = (wm.getDefaultDisplay().getWidth() - DisplayUtil.dp2Px_Int(50,context)) / 4;
        // The cell's root gets AbsListView.LayoutParams because its container is an AbsListView.
        viewHolder.nameLayout.setLayoutParams(new AbsListView.LayoutParams(width, AbsListView.LayoutParams.WRAP_CONTENT));


        viewHolder.nameText.setText(items.get(position).getDeptname());
        // Department names longer than four characters are cut to four plus "...". A
        // five-character name becomes its first four characters followed by "...", while shorter
        // names are shown unchanged.
        if(items.get(position).getDeptname().length() > 4){
            viewHolder.nameText.setText(items.get(position).getDeptname().toString().substring(0, 4)+"...");
        } else{
            viewHolder.nameText.setText(items.get(position).getDeptname().toString());
        }
        return convertView;
    }

    /**
     * Replaces the data and immediately calls notifyDataSetChanged, so callers need no separate
     * refresh.
     */
    public void setList(List<MainSearchBean.ResultBean.DeptlistBean> items){
        this.items = items;
        this.notifyDataSetChanged();
    }

    static class KeShiViewHolder{
        TextView nameText;
        LinearLayout nameLayout;
    }

}
