/*
 * Feeds a list view with label items (DoctorDynamicLabe.ResultBean) or hospital items
 * (HospinfoBean) and colours blue the row whose code matches the stored code. The list can be
 * swapped through setList, and the selection changed through setCheckItem or setCode; all of these
 * redraw every row.
 */
package com.uh.rdsp.ui.ysdt;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.ysdt.DoctorDynamicHospitalLabe;
import com.uh.rdsp.bean.ysdt.DoctorDynamicLabe;

import java.util.List;

public class RightDownMenuAdapter<T> extends BaseAdapter {

    private Context context;
    /**
     * May be replaced or be null; getCount and getItem treat null as an empty list.
     */
    private List<T> items;
    private int checkedPosition = -1;
    private String code;
    /**
     * Copied from each label row during binding. Hospital rows leave it unchanged, so it stays 0
     * until a label row is bound.
     */
    private int mType;

    public RightDownMenuAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public void setCheckItem(String  code) {
        this.code = code;
        notifyDataSetChanged();
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
        notifyDataSetChanged();
    }

    public void setList(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public int getCheckItemPosition() {
        return checkedPosition;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing when the list is null or empty.
        return items != null && !items.isEmpty() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            // Every row uses the same text-view layout.
            view = LayoutInflater.from(context).inflate(R.layout.doctor_dynamic_textview, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        bindHolder(position, holder);
        return view;
    }

    private void bindHolder(int position, ViewHolder holder) {
        String code = null;
        T t = items.get(position);
        if (t instanceof DoctorDynamicLabe.ResultBean) {
            DoctorDynamicLabe.ResultBean item = (DoctorDynamicLabe.ResultBean) t;
            holder.mText.setText(item.getName());
            code = item.getCode();
            mType = item.getType();
        }else{
            DoctorDynamicHospitalLabe.DataBean.HospinfoBean item = (DoctorDynamicHospitalLabe.DataBean.HospinfoBean) t;
            holder.mText.setText(item.getHospitalname());
            code = item.getId();
        }

        // Type 0, which is also the state before any label row is bound, compares the stored code
        // with the row code directly.
        if (mType == 0) {
            if (this.code.equals(code)) {
                holder.mText.setTextColor(context.getResources().getColor(R.color.blue));
            } else {
                holder.mText.setTextColor(context.getResources().getColor(R.color.text_color));
            }
        }else{
            // Other types treat an empty stored code as no selection, so no row turns blue.
            if (!TextUtils.isEmpty(this.code) && this.code.equals(code)) {
                this.code = code;
                holder.mText.setTextColor(context.getResources().getColor(R.color.blue));
            } else {
                holder.mText.setTextColor(context.getResources().getColor(R.color.text_color));
            }
        }
    }
    static class ViewHolder {
        @BindView(R.id.tv_text) TextView mText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
