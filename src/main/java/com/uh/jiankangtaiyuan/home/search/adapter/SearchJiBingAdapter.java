/*
 * Supplies the disease cells of a search result grid. Each cell is sized to a quarter of the
 * screen width after a 50 dp allowance, and shows a name of at most four characters. Cells are
 * recycled through a holder kept in the view tag. setList swaps in new data and refreshes the grid
 * itself.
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

public class SearchJiBingAdapter extends BaseAdapter{

    private Context context;
    private List<MainSearchBean.ResultBean.DislistBean> items;

    public SearchJiBingAdapter(Context context, List<MainSearchBean.ResultBean.DislistBean> items){
        this.items = items;
        // Only the application context is kept. It is used for inflating cells, the window service
        // and the dp conversion.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        JiBingViewHolder viewHolder = null;
        if(convertView == null){
            // Passing the parent with attachToRoot false lets the row be inflated against its
            // container without being added to it. The list view adds it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_search_item,parent,false);
            viewHolder = new JiBingViewHolder();
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.nameLayout = (LinearLayout) convertView.findViewById(R.id.tv_name_layout);
            convertView.setTag(viewHolder);
        } else{
            viewHolder = (JiBingViewHolder) convertView.getTag();
        }

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        // The cell width is recomputed on every call from the current display width. For example,
        // a 1080 px display where dp2Px_Int(50) gives 150 px yields (1080 - 150) / 4 = 232 px.
        int width = (wm.getDefaultDisplay().getWidth() - DisplayUtil.dp2Px_Int(50,context)) / 4;
        // AbsListView.LayoutParams is used because the cell's root is placed directly inside an
        // AbsListView.
        viewHolder.nameLayout.setLayoutParams(new AbsListView.LayoutParams(width, AbsListView.LayoutParams.WRAP_CONTENT));

        viewHolder.nameText.setText(items.get(position).getDisname());
        // Names longer than four characters show their first four characters plus "...". A
        // six-character name therefore displays as four characters and an ellipsis, while a
        // four-character name is shown whole.
        if(items.get(position).getDisname().length() > 4){
            viewHolder.nameText.setText(items.get(position).getDisname().toString().substring(0, 4)+"...");
        }else{
            viewHolder.nameText.setText(items.get(position).getDisname().toString());
        }
        return convertView;
    }

    /**
     * Unlike the department-list and disease-list adapters, this setter calls notifyDataSetChanged
     * itself.
     */
    public void setList(List<MainSearchBean.ResultBean.DislistBean> items){
        this.items = items;
        this.notifyDataSetChanged();
    }

    static class JiBingViewHolder{
        TextView nameText;
        LinearLayout nameLayout;
    }
}
