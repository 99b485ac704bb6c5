/*
 * Feeds a list view with either label items (DoctorDynamicLabe.ResultBean) or area items
 * (DoctorDynamicHospitalLabe.DataBean) and highlights the chosen row. The choice is held either as
 * a position or as a code, set through the two setCheckItem overloads. Which of the two counts
 * depends on mType, which bindHolder copies from each label row as it draws that row.
 */
package com.uh.rdsp.ui.ysdt;

import android.content.Context;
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

public class LeftDownMenuAdapter<T> extends BaseAdapter {

    /**
     * Caller-supplied layout inflated for each new row.
     */
    private int itemLayoutId;
    private boolean selectable;
    private Context context;
    private final List<T> items;
    /**
     * -1 means no position is chosen, so no row is highlighted in the position-based modes.
     */
    private int checkedPosition = -1;
    /**
     * Chosen code for modes 2 and 3, compared with each row's code while binding.
     */
    private String code;
    /**
     * Not set by the constructor. bindHolder overwrites it with the type of each label row it
     * binds, and area rows leave it unchanged, so it holds the type of the last label row drawn,
     * or 0 before any.
     */
    private int mType;

    public LeftDownMenuAdapter( Context context, List<T> items,
                               boolean selectable, int itemLayoutId) {
        this.context = context;
        this.items = items;
        this.itemLayoutId = itemLayoutId;
        this.selectable = selectable;
    }


    /**
     * Redraws all rows so the previous highlight clears.
     */
    public void setCheckItem(int position) {
        checkedPosition = position;
        notifyDataSetChanged();
    }

    public void setCheckItem(String  code) {
        this.code = code;
        notifyDataSetChanged();
    }

    /**
     * Returns the type of the most recently bound label row, not of any particular row.
     */
    public int getmType() {
        return mType;
    }

    public String getCode() {
        return code;
    }

    public int getCheckItemPosition() {
        return checkedPosition;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows reuse the holder stored in their tag instead of binding views again.
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(itemLayoutId, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        bindHolder(position, holder);

        return view;
    }

    private void bindHolder(int position, ViewHolder holder) {

        T t = items.get(position);
        // Area rows carry no code, so code stays null for them.
        String code = null;
        if (t instanceof DoctorDynamicLabe.ResultBean) {
            DoctorDynamicLabe.ResultBean item = (DoctorDynamicLabe.ResultBean) t;
            mType = item.getType();
            code = item.getCode();
            holder.mText.setText(item.getName());
        }else if (t instanceof DoctorDynamicHospitalLabe.DataBean){
            DoctorDynamicHospitalLabe.DataBean item = (DoctorDynamicHospitalLabe.DataBean) t;
            holder.mText.setText(item.getAreaname());
        }


        // Type 1 marks the chosen position with a checked background and blue text; every other
        // row gets the plain background and normal text colour.
        if (mType == 1){
            if (checkedPosition == position) {
                holder.mText.setBackgroundResource(R.drawable.docotordynamic_item_checked_bg);
                holder.mText.setTextColor(context.getResources().getColor(R.color.blue));
            } else {
                holder.mText.setBackgroundResource(R.drawable.docotordynamic_item_bg);
                holder.mText.setTextColor(context.getResources().getColor(R.color.text_color));
            }
        }else if (mType == 2) {
            if (this.code.equals(code)) {
                this.code = code;
                holder.mText.setTextColor(context.getResources().getColor(R.color.blue));
            } else {
                holder.mText.setTextColor(context.getResources().getColor(R.color.text_color));
            }
        }else if (mType == 3){
            if (this.code.equals(code)) {
                this.code = code;
                holder.mText.setTextColor(context.getResources().getColor(R.color.blue));
            } else {
                holder.mText.setTextColor(context.getResources().getColor(R.color.text_color));
            }
        }else {
            if (checkedPosition == position) {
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
