/*
 * Lists saved search-history strings, each with a delete icon, and shortens long entries for
 * display. Tapping the icon removes the entry from the database through DBManager and from the
 * in-memory list, then rebinds. The list passed in is therefore changed by the adapter itself.
 */
package com.uh.rdsp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.db.DBManager;

import java.util.List;

//历史记录
public class BookingOrderSearchHistoryAdapter extends BaseAdapter {

    /**
     * Must be non-null and must support remove, because getCount and the delete click use it
     * directly.
     */
    private List<String> list;
    private Context context;

    public BookingOrderSearchHistoryAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context.getApplicationContext();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BookingSearchHistoryViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_search_history, null);
            holder = new BookingSearchHistoryViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.cancelView = (ImageView) convertView.findViewById(R.id.cancel);
            convertView.setTag(holder);
        } else {
            holder = (BookingSearchHistoryViewHolder) convertView.getTag();
        }

        // Entries longer than four characters show their first four plus "...", so "abcdef"
        // becomes "abcd...". Shorter entries show in full.
        if (list.get(position).length() > 4) {
            holder.nameView.setText(list.get(position).substring(0, 4) + "...");
        } else {
            holder.nameView.setText(list.get(position));
        }
        // A new listener is attached on every bind, capturing the position this row was bound
        // with.
        holder.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The database entry is deleted by its text first. Then the same position is
                // removed from the list, and the rows are redrawn.
                DBManager.getInstance(context).deleteSearchHistory(list.get(position));
                list.remove(position);
                notifyDataSetChanged();

            }
        });
        return convertView;
    }

    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    static class BookingSearchHistoryViewHolder {
        TextView nameView;
        ImageView cancelView;
    }

}
