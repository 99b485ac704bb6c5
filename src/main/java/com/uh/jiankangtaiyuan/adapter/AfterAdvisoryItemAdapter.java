/*
 * Fills a list with one row per ResultEntityBean, showing its user name and visit date in a row
 * inflated from adapter_afteradvisory. Each row keeps a ButterKnife-bound ViewHolder in its tag,
 * so a recycled row is rebound without looking its views up again. setList only swaps the list
 * reference and does not call notifyDataSetChanged, so rows change on the next redraw.
 */
package com.uh.jiankangtaiyuan.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.bean.AfterAdvisoryItemBean;
import com.uh.rdsp.util.SharedPrefUtil;

import java.util.List;

public class AfterAdvisoryItemAdapter extends BaseAdapter {

    private final Context context;
    private final DisplayImageOptions displayOptions;
    private List<AfterAdvisoryItemBean.ResultEntity.ResultEntityBean>beans;
    private final SharedPrefUtil sharedPrefUtil;

    public AfterAdvisoryItemAdapter(final List<AfterAdvisoryItemBean.ResultEntity.ResultEntityBean>beans,
                                    final Context context){
        this.beans = beans;
        this.context = context;
        displayOptions=new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.doctor_logo)
                .showImageForEmptyUri(R.drawable.doctor_logo)
                .showImageOnFail(R.drawable.doctor_logo)
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        sharedPrefUtil = new SharedPrefUtil(context, "loginUserSharedPref");
    }
    @Override
    public int getCount() {
        // The list given to the constructor or to setList must not be null, since its size is read
        // here directly.
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_afteradvisory,
                    null);
            // 优化getView的View.findViewById方法重复取View
            viewHolder = new ViewHolder(convertView);
            // Storing the holder as the tag is what lets the else branch below read it back when
            // this row is recycled.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Only the name and date are written on each bind; the ivchat image view is bound but
        // keeps whatever the layout gives it.
        AfterAdvisoryItemBean.ResultEntity.ResultEntityBean bean=beans.get(position);
        viewHolder.tvName.setText(bean.getUsername());
        viewHolder.tvDate.setText(bean.getVisitdate());
        return convertView;
    }
    public void setList(List<AfterAdvisoryItemBean.ResultEntity.ResultEntityBean> beans){
        // Visible rows keep their old text until the owning list view redraws, for example after
        // notifyDataSetChanged.
        this.beans=beans;
    }
    class ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.ivchat)
        ImageView ivchat;

        ViewHolder(View view) {
            // Fills the three annotated fields from the row view by id; it must run before getView
            // reads tvName or tvDate.
            ButterKnife.bind(this, view);
        }
    }
}
