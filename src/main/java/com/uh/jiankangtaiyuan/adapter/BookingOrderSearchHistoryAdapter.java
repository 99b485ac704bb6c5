/*
 * Lists saved search keywords and lets each one be deleted from its row. getView shortens long
 * keywords for display. It also wires the row's cancel area to remove the keyword both from the
 * database through DBManager and from the in-memory list, then refresh. setList swaps in a new
 * list and redraws.
 */
package com.uh.jiankangtaiyuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.db.DBManager;

import java.util.List;

public class BookingOrderSearchHistoryAdapter extends BaseAdapter {

    private Context context;
    private List<String> keywords;

    public BookingOrderSearchHistoryAdapter(List<String> keywords, Context context) {
        this.keywords = keywords;
        // Only the application context is kept, and it is also what DBManager.getInstance receives
        // when a keyword is deleted.
        this.context = context.getApplicationContext();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return keywords.get(position);
    }

    @Override
    public int getCount() {
        return keywords.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SearchHistoryViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_search_history, parent, false);
            holder = new SearchHistoryViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.cancelLayout = (FrameLayout) convertView.findViewById(R.id.cancel_layout);
            convertView.setTag(holder);
        } else {
            holder = (SearchHistoryViewHolder) convertView.getTag();
        }
        // Keywords longer than three characters are cut to their first three plus an ellipsis,
        // e.g. "abcdef" shows as "abc...", while "abc" shows whole.
        if (keywords.get(position).length() > 3) {
            holder.nameView.setText(keywords.get(position).toString().substring(0, 3) + "...");
        } else {
            holder.nameView.setText(keywords.get(position).toString());
        }
        // A fresh listener is set on every bind, so a recycled row deletes the keyword at the
        // position it now shows.
        holder.cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The database entry is deleted by its text before the list entry is removed,
                // because that text is read from the list at this position. notifyDataSetChanged
                // then rebinds the rows so the positions match the shortened list.
                DBManager.getInstance(context).deleteSearchHistory(keywords.get(position).toString());
                keywords.remove(position);

                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public void setList(List<String> keywords) {
        this.keywords = keywords;
        notifyDataSetChanged();
    }

    static class SearchHistoryViewHolder {
        TextView nameView;
        FrameLayout cancelLayout;
    }
}
