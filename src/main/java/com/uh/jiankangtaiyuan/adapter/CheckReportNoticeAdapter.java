/*
 * Shows check-report notices in a list, with an optional checkbox on each row for selecting
 * messages. getView fills the title, the message and a shortened date from each
 * FragmentMessageListBean, and sets the checkbox from the bean's own checked flag. isShowCheckBox
 * toggles the checkboxes for all rows and redraws. setList only swaps the list reference.
 */
package com.uh.jiankangtaiyuan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.bean.FragmentMessageListBean;
import com.uh.jiankangtaiyuan.util.ViewUtil;

import java.util.List;

public class CheckReportNoticeAdapter extends BaseAdapter {

    private final Context context;
    private List<FragmentMessageListBean> messages;
    /**
     * Read by getView on every bind; change it through isShowCheckBox so the rows are redrawn.
     */
    public boolean isShowCheckBox;

    public CheckReportNoticeAdapter(List<FragmentMessageListBean> messages, Context context) {
        this.messages = messages;
        this.context = context;
    }

    @Override
    public int getCount() {
        return messages.size() > 0 && messages != null ? messages.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return messages.size() > 0 && messages != null ? messages.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckReportViewHolder holder;
        if (convertView == null) {
            holder = new CheckReportViewHolder();
            // Inflated with no parent, so layout attributes on the row's root element get no
            // parent LayoutParams to apply to.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_check_report_notice, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.msg_check_report_title);
            holder.contentView = (TextView) convertView.findViewById(R.id.msg_check_report_content);
            holder.timeView = (TextView) convertView.findViewById(R.id.msg_check_report_time);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_report_msg_checkbox);
            convertView.setTag(holder);
        } else {
            holder = (CheckReportViewHolder) convertView.getTag();
        }

        if (isShowCheckBox) {
            ViewUtil.showView(holder.checkBox);
        } else {
            ViewUtil.hideView(holder.checkBox, true);
        }
        FragmentMessageListBean bean = messages.get(position);
        holder.titleView.setText(bean.getTitle());
        holder.contentView.setText(bean.getMessage());
        // Only dates longer than ten characters are trimmed to their first ten, e.g. a
        // 19-character timestamp keeps just its first ten characters. Shorter or empty values
        // leave the text view as it was.
        if (!TextUtils.isEmpty(bean.getCreatedate()) && bean.getCreatedate().length() > 10) {
            holder.timeView.setText(bean.getCreatedate().substring(0, 10));
        }
        // The checked state comes from the bean, not the CheckBox, so a recycled row shows the
        // selection of the message it now holds.
        holder.checkBox.setChecked(messages.get(position).isChecked());
        return convertView;
    }

    /**
     * Does not call notifyDataSetChanged; the caller must refresh the list afterward, for example
     * through isShowCheckBox.
     */
    public void setList(List<FragmentMessageListBean> messages) {
        this.messages = messages;
    }

    public void isShowCheckBox(boolean isShowCheckBox) {
        this.isShowCheckBox = isShowCheckBox;
        notifyDataSetChanged();
    }

    class CheckReportViewHolder {
        TextView titleView;
        TextView contentView;
        TextView timeView;
        CheckBox checkBox;
    }
}
