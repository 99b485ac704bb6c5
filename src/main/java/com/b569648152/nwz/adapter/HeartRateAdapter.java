/*
 * List adapter that turns each BandHeartRate into a row showing its time and heart-rate value.
 * getView inflates a row from the layout passed to the constructor only when no recycled view is
 * offered, and keeps the row's two TextViews in a ViewHolder stored as the view's tag, so recycled
 * rows skip findViewById.
 */
package com.b569648152.nwz.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.b569648152.nwz.R;
import com.b569648152.nwz.entity.BandHeartRate;

public class HeartRateAdapter extends ArrayAdapter<BandHeartRate> {
    /**
     * Row layout used by getView for every newly inflated row.
     */
    private int layoutResId;

    /**
     * 初始化构建方法
     * @param context 当前上下文
     * @param resource 列表项模板
     */
    public HeartRateAdapter(Context context, int resource) {
        super(context, resource);

        try
        {
            this.layoutResId = resource;
        }
        catch (Exception ex)
        {
            Log.e("HeartRateAdapter",ex.getMessage(),ex);
        }
    }

    /**
     * 获取行视图方法
     * @param position 数据项所在数据源数组中索引
     * @param convertView 当前数据项中的视图
     * @param parent 父级视图
     * @return 当前数据项中的页面视图
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View result = null;
        try
        {
            BandHeartRate hr = getItem(position); //获取当前数据项
            TextView timeText  = null;// 数据项中的 控件
            TextView dataText = null;// 数据项中的 控件
            // A null convertView means no row can be reused, so a row is inflated with a null
            // parent and its TextViews are cached in a new ViewHolder.
            if (convertView == null)
            {
                //LayoutInflater基类是一个抽象类,所以不能new LayoutInflater()，需要用getLayoutInflater()或getSystemService()方法来获取一个LayoutInflater。
                convertView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
                result = convertView;
                ViewHolder viewHolder = new ViewHolder();
                viewHolder.timeText = (TextView) convertView.findViewById(R.id.tvHeartRateTime);
                viewHolder.dataText = (TextView) convertView.findViewById(R.id.tvHeartRateData);
                convertView.setTag(viewHolder);// 将Holder存储到convertView中
                timeText = viewHolder.timeText;
                dataText = viewHolder.dataText;
            }
            else
            {
                result = convertView;
                // A recycled view carries the ViewHolder set when it was first inflated here, so
                // its TextViews are reused without searching again.
                ViewHolder viewHolder = (ViewHolder) convertView.getTag();//重新获取Holder
                timeText = viewHolder.timeText;
                dataText = viewHolder.dataText;
            }
            // Shows only the first 16 characters of the time; a shorter string throws, the
            // exception is logged and the row is still returned because result was already set.
            timeText.setText(hr.getTime().substring(0,16));// 给数据项的中的控件赋值
            // Appending an empty string turns the value into text, so setText gets a CharSequence;
            // a bare int would be taken as a string resource id.
            dataText.setText(hr.getHr() + "");// 给数据项的中的控件赋值
        }
        catch(Exception ex)
        {
            Log.e("HeartRateAdapter",ex.getMessage(),ex);
        }
        // Is null only if an exception occurs before result is assigned, for example in getItem.
        return result;
    }

    class ViewHolder {// 存放控件
        TextView timeText;// 日期
        TextView dataText;
    }
}
