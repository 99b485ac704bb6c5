/*
 * Fills a grid of time slots from a list of TimeResultBean and shows each slot's start time. Slots
 * that are both enabled and in state 1 get white text on the blue colour. Every other slot is put
 * back to the text colours and background its layout was inflated with, which the view holder
 * records once per inflated view. setList swaps the data and triggers a redraw.
 */
package com.uh.rdsp.ui.booking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.bookingbean.TimeResult.TimeResultBean;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class ResourcesMorningAdapter extends BaseAdapter {
    private static final String TAG = ResourcesMorningAdapter.class.getSimpleName();
    private List<TimeResultBean> list;
    private final Context context;
    private int selectPosition;

    public ResourcesMorningAdapter(List<TimeResultBean> list, Context context, int selectPosition) {
        this.list = list;
        this.context = context;
        this.selectPosition = selectPosition;
    }

    @Override
    public int getCount() {
        // A null or empty list reports zero items, so the grid draws nothing instead of failing.
        return list != null && list.size() > 0 ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list != null && list.size() > 0 ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"ResourceAsColor", "NewApi"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter1_5_grid, parent, false);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.gvadapter_tv);
            // The defaults are captured before any highlighting, so a recycled view that was
            // painted blue can be restored exactly.
            viewHolder.defaultTextColors = viewHolder.timeView.getTextColors();
            Drawable defaultBackground = viewHolder.timeView.getBackground();
            // Only the ConstantState is kept. newDrawable then gives each restored view its own
            // drawable instance instead of one shared drawable.
            viewHolder.defaultBackground = defaultBackground != null ? defaultBackground.getConstantState() : null;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        TimeResultBean timeResultBean = list.get(position);
        // Both flags must equal 1. For example, isenable 1 with state 0 is drawn with the default
        // look.
        if (timeResultBean.getIsenable() == 1 && timeResultBean.getState() == 1) {
            viewHolder.timeView.setTextColor(Color.WHITE);
            viewHolder.timeView.setBackgroundColor(context.getResources().getColor(R.color.blue));
        } else {
            viewHolder.timeView.setTextColor(viewHolder.defaultTextColors);
            viewHolder.timeView.setBackground(viewHolder.defaultBackground != null ? viewHolder.defaultBackground.newDrawable() : null);
        }

        viewHolder.timeView.setText(list.get(position).getStarttime());

        return convertView;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public void setList(List<TimeResultBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * The holder is cached on each inflated view through setTag, so findViewById and the default
     * lookup run only when convertView is null.
     */
    static class ViewHolder {
        private TextView timeView;
        private ColorStateList defaultTextColors;
        private Drawable.ConstantState defaultBackground;
    }
}
