/*
 * Lists the social security types a user can pick, one text row per bean showing its getValue()
 * result, with a holder cached in each row's tag.
 */
package com.uh.jiankangtaiyuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.bean.SocialSecurityResult;

import java.util.List;

/**
* 可以选择的社保类型
*/
public class SocialsecurityAdapter extends BaseAdapter {

    private final Context context;
    private final List<SocialSecurityResult.SocialSecurityBean> items;


    public SocialsecurityAdapter(Context context, List<SocialSecurityResult.SocialSecurityBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list or for a position at or past the end, rather than throwing.
        return items == null || position >= items.size() ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating against parent with attachToRoot false keeps the layout parameters from
            // the row XML and leaves attaching the row to the list view.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_socialsecurity, parent, false);
            holder.label = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.label.setText(items.get(position).getValue());

        return convertView;
    }

    class ViewHolder {
        TextView label;//社保类型
    }
}
