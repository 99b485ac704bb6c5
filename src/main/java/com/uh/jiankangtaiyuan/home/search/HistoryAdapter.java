/*
 * Shows saved search-history strings as list rows, each with a text label and a delete button.
 * Pressing delete first asks DBManager to remove the entry from the database, and only when that
 * returns true removes it from the in-memory list and refreshes the rows. The list is held by
 * reference, so callers that passed it in see these removals.
 */
package com.uh.jiankangtaiyuan.home.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.db.DBManager;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {

    private final String TAG = "HistoryAdapter";

    private List<String> history;

    private final Context context;

    public HistoryAdapter(List<String> history, Context context) {
        this.history = history;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both report zero rows, so the list view draws nothing
        // instead of failing.
        if (history != null && history.size() > 0) {
            return history.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        if (history != null && history.size() > 0) {
            return history.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // A ViewHolder is built only when a fresh row is inflated and is stored as the row's
            // tag, so recycled rows skip the findViewById lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_history, null);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.value);
            holder.deleteButton = (ImageButton) convertView.findViewById(R.id.del);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The listener is replaced on every bind because a recycled row would otherwise keep a
        // listener that points at the position it showed before.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is changed only after the database delete succeeds, so a failed delete
                // leaves both the stored history and the rows unchanged.
                if (DBManager.getInstance(context).deleteSearchHistory(history.get(position))) {
                    history.remove(position);
                    notifyDataSetChanged();
                }
            }
        });
        holder.textView.setText(history.get(position));
        return convertView;
    }

    class ViewHolder {
        TextView textView;
        ImageButton deleteButton;
    }

    /**
     * Replaces the backing list without notifying the adapter, so the shown rows change only after
     * notifyDataSetChanged runs.
     */
    public void setList(List<String> historiesList) {
        this.history = historiesList;
    }
}
