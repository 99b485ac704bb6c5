/*
 * Shows share platforms as RecyclerView items, each with the platform's drawable above its name,
 * and reports taps by position to an optional listener.
 */
package com.uh.rdsp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.share.PlatForm;

import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder>{

    private final List<PlatForm> platforms;
    /**
     * Read at bind time, so rows bound before it is set get no click handler until they are bound
     * again.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private LayoutInflater inflater;
    private Context context;

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public ShareAdapter(List<PlatForm> platforms, Context context) {
        this.context = context;
       this.platforms = platforms;
       // The inflater uses the application context, while drawables are resolved through the
       // context passed in, so that context must be non-null.
       inflater =  LayoutInflater.from(context.getApplicationContext());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.share_dialog_layout_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PlatForm p = platforms.get(position);
        if (p != null) {
            holder.nameView.setText(p.getName());
            Drawable drawable = context.getResources().getDrawable(p.getDrawable());
            // setCompoundDrawables draws with the drawable's current bounds, so the bounds are set
            // to its minimum size first; without this the icon would have empty bounds.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.nameView.setCompoundDrawables(null, drawable, null, null);
        }

        // The position is captured when the row is bound and passed unchanged to the listener on
        // each tap.
        final int adapterPosition = holder.getAdapterPosition();
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(adapterPosition);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return platforms.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView nameView;
        public ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.share_dialog_layout_item_tv);
        }
    }
}
