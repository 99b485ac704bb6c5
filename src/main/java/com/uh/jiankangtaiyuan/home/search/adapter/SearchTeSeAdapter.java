/*
 * Supplies the skill cells of a search result grid. Each getView call reuses the holder stored in
 * the view tag and sets the cell width to a quarter of the screen width after a 50 dp allowance.
 * It then shows the skill name, shortened to four characters plus "..." when longer. setList both
 * replaces the data and refreshes.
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

public class SearchTeSeAdapter extends BaseAdapter{

    private List<MainSearchBean.ResultBean.Skilllist> items;
    private Context context;

    public SearchTeSeAdapter(Context context, List<MainSearchBean.ResultBean.Skilllist> items){
        this.items = items;
        // The application context is kept. It is used for inflation, the window service and dp
        // conversion.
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
        TeSeViewHolder viewHolder = null;
        if(convertView == null){
            // Inflating against the parent without attaching leaves adding the row to the list
            // view.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_search_item,parent,false);
            viewHolder = new TeSeViewHolder();
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.nameLayout = (LinearLayout) convertView.findViewById(R.id.tv_name_layout);
            convertView.setTag(viewHolder);
        } else{
            viewHolder = (TeSeViewHolder) convertView.getTag();
        }
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        // This is computed per row from the current display. A 1440 px width with a 200 px
        // allowance gives (1440 - 200) / 4 = 310 px.
        int width = (wm.getDefaultDisplay().getWidth() - DisplayUtil.dp2Px_Int(50,context)) / 4;
        // AbsListView.LayoutParams is required here because the cell sits directly in an
        // AbsListView.
        viewHolder.nameLayout.setLayoutParams(new AbsListView.LayoutParams(width, AbsListView.LayoutParams.WRAP_CONTENT));


        viewHolder.nameText.setText(items.get(position).getSkillname());
        // Skill names over four characters display as the first four characters and "...". Names
        // of four or fewer characters are shown in full.
        if(items.get(position).getSkillname().length() > 4){
            viewHolder.nameText.setText(items.get(position).getSkillname().toString().substring(0, 4)+"...");
        }else{
            viewHolder.nameText.setText(items.get(position).getSkillname().toString());
        }
        return convertView;
    }

    /**
     * The setter notifies the adapter itself, so a caller only passes the new list.
     */
    public void setList(List<MainSearchBean.ResultBean.Skilllist> items){
        this.items = items;
        this.notifyDataSetChanged();
    }

    static class TeSeViewHolder{
        TextView nameText;
        LinearLayout nameLayout;
    }
}
