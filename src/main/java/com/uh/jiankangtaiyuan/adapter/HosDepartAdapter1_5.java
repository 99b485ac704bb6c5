/*
 * Lists a hospital's departments by name and highlights the one whose id matches the department id
 * saved in login-user preferences under "departid". The saved id is read again on every bind, so
 * after it changes the owner only needs to notify the adapter for the highlight to move. The
 * constructor substitutes an empty list for null. It also keeps the application context, which is
 * used for inflation, resources and preferences.
 */
package com.uh.jiankangtaiyuan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.bean.homebean.bookingbean.HosdepBeanResult1_5;
import com.uh.rdsp.util.SharedPrefUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 科室列表适配器
 */

public class HosDepartAdapter1_5 extends BaseAdapter {


    private Context context;

    private final List<HosdepBeanResult1_5.HosdepBean1_5> departments;
    private SharedPrefUtil prefUtil;

    public HosDepartAdapter1_5(Context context, List<HosdepBeanResult1_5.HosdepBean1_5> list){
        this.context = context.getApplicationContext();
        // A null argument becomes an empty list, so getCount returns 0 instead of failing.
        this.departments = list == null ? new ArrayList<HosdepBeanResult1_5.HosdepBean1_5>() : list;
        prefUtil = new SharedPrefUtil(context.getApplicationContext(), "loginUserSharedPref");
    }

    @Override
    public int getCount() {
        return departments == null ? 0 : departments.size();
    }

    @Override
    public Object getItem(int position) {
        return departments == null ? null : departments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DepartHolder holder;
        if (convertView == null) {
            holder = new DepartHolder();
            // Passing the parent with attachToRoot false sizes the row from the list's layout
            // params.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_hosdep1_5, parent, false);
            holder.nameText = (TextView) convertView.findViewById(R.id.adapter_hos_dep_1_5_textview);
            convertView.setTag(holder);
        } else {
            holder = (DepartHolder) convertView.getTag();
        }
        holder.nameText.setText(departments.get(position).getDeptname());
        // Read per row rather than cached, so a changed selection shows on the next redraw.
        String id = prefUtil.getString("departid",
                null);
        //  科室id和已保存的departid都为null时高亮
        if (departments.get(position).getId() == null && id == null) {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.blue));
        } else if (!TextUtils.isEmpty(id) && id.equals(departments.get(position).getId())) {
            //如果departid不为空, 与科室id相同就设置为蓝色.其他时候都是灰色
            holder.nameText.setTextColor(context.getResources().getColor(R.color.blue));
        } else {
            // All other cases land here. For example, with a saved id of "" and a department id of
            // null, the first test fails because the saved id is not null and the second fails on
            // isEmpty, so the text is grey.
            holder.nameText.setTextColor(context.getResources().getColor(R.color.textcontent_color));
        }
        return convertView;
    }

    /**
     * The constructor is private, so only the enclosing adapter creates holders.
     */
    static class DepartHolder {
        TextView nameText;

        private DepartHolder() {}
    }
}
