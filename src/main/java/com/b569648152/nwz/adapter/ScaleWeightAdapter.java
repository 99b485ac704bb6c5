/*
 * List adapter that turns each Scale record into a row showing its time, its weight and a line
 * combining BMI with the result description. Rows are inflated from the layout given to the
 * constructor only when no recycled view is supplied, and the three TextViews are cached in a
 * ViewHolder kept in the view's tag for later reuse.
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
import com.b569648152.nwz.entity.Scale;

import java.text.DecimalFormat;

public class ScaleWeightAdapter extends ArrayAdapter<Scale> {
    /**
     * Row layout inflated by getView whenever no recycled row is available.
     */
    private int layoutResId;

    /**
     * 初始化构建方法
     * @param context 当前上下文
     * @param resource 列表项模板
     */
    public ScaleWeightAdapter(Context context, int resource) {
        super(context, resource);

        try
        {
            this.layoutResId = resource;
        }
        catch (Exception ex)
        {
            Log.e("ScaleWeightAdapter",ex.getMessage(),ex);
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
            Scale item = getItem(position); //获取当前数据项
            TextView timeText  = null;// 数据项中的 控件
            TextView weightText = null;
            TextView descText = null;
            // Without a view to reuse, a new row is inflated and its three TextViews are stored in
            // a ViewHolder set as the view's tag.
            if (convertView == null)
            {
                //LayoutInflater基类是一个抽象类,所以不能new LayoutInflater()，需要用getLayoutInflater()或getSystemService()方法来获取一个LayoutInflater。
                convertView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
                result = convertView;
                ViewHolder viewHolder = new ViewHolder();
                viewHolder.timeText = (TextView) convertView.findViewById(R.id.tvScaleWeightTime);
                viewHolder.weightText = (TextView) convertView.findViewById(R.id.tvScaleWeightData);
                viewHolder.descText = (TextView) convertView.findViewById(R.id.tvScaleWeightDesc);
                convertView.setTag(viewHolder);// 将Holder存储到convertView中
                timeText = viewHolder.timeText;
                weightText = viewHolder.weightText;
                descText = viewHolder.descText;
            }
            else
            {
                result = convertView;
                // Recycled rows already hold the ViewHolder created when they were first inflated.
                ViewHolder viewHolder = (ViewHolder) convertView.getTag();//重新获取Holder
                timeText = viewHolder.timeText;
                weightText = viewHolder.weightText;
                descText = viewHolder.descText;
            }
            // The pattern always prints at least one integer digit and exactly one decimal digit;
            // weight and BMI are divided by 10 first, so a weight of 655 shows as 65.5 and a BMI
            // of 223 as 22.3.
            DecimalFormat df1 = new DecimalFormat("###0.0");
            String weightStr = df1.format(item.getWeight() / 10.0);
            String bmiStr = df1.format(item.getBmi() / 10.0);
            String descStr = item.getResultDesc();

            // Cuts the time to its first 16 characters; a shorter string throws, the exception is
            // logged and the partly filled row is still returned.
            timeText.setText(item.getTime().substring(0,16));// 给数据项的中的控件赋值
            weightText.setText(weightStr);
            // There is no space after the label, so a BMI of 223 with description d reads "BMI22.3
            // d".
            descText.setText("BMI" + bmiStr + " " + descStr);
        }
        catch(Exception ex)
        {
            Log.e("ScaleWeightAdapter",ex.getMessage(),ex);
        }
        // Stays null only when an exception happens before result is assigned.
        return result;
    }

    class ViewHolder {// 存放控件
        TextView timeText;// 日期
        TextView weightText;
        TextView descText;
    }
}
