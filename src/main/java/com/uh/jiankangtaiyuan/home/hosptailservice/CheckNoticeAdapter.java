/*
 * Backs the check-notice list with one row per notice, each showing the notice's title, read
 * directly from the list reference it was given. Rows are inflated once and reused through a
 * holder kept in the view's tag.
 */
package com.uh.jiankangtaiyuan.home.hosptailservice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.bean.homebean.hospitalservice.CheckNoticeBean;

import java.util.List;

public class CheckNoticeAdapter extends BaseAdapter {
    private List<CheckNoticeBean.ResultEntity.ResultEntityBean> notices;
    private Context context;
    public CheckNoticeAdapter(List<CheckNoticeBean.ResultEntity.ResultEntityBean> notices,Context context) {
        this.notices = notices;
        this.context=context;
    }
    @Override
    public int getCount() {
        // The list must not be null; the activity passes an initialised ArrayList.
        return notices.size();
    }

    @Override
    public Object getItem(int i) {
        return notices.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item id.
        return i;
    }

    public void setList(List<CheckNoticeBean.ResultEntity.ResultEntityBean> notices) {
        // Only swaps the reference; callers must call notifyDataSetChanged for the view to
        // refresh.
        this.notices = notices;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder ;
        if (null == view) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.adapter_checknotice, null);
            viewHolder.titleView = (TextView) view.findViewById(R.id.tv);
            viewHolder.imageView = (ImageView) view.findViewById(R.id.image);
            view.setTag(viewHolder);
        }else{
            viewHolder =(ViewHolder)view.getTag();
        }
        viewHolder.titleView.setText(notices.get(i).getTitle());
        return view;
    }

    /**
     * Caches the looked-up views so reused rows skip findViewById.
     */
    class ViewHolder {
        TextView titleView;
        ImageView imageView;
    }
}
