/*
 * Backs a message list whose rows show an icon, title, message text, creation date and a checkbox.
 * One adapter-wide flag shows or hides the checkbox in every row. getView reuses rows through
 * MessageViewHolder, and both setList and isShowCheckBox store their value and then call
 * notifyDataSetChanged, so visible rows are bound again. Each row's check state comes from the
 * bean's isChecked, so the selection is kept in the data rather than in the views.
 */
package com.uh.jiankangtaiyuan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.bean.FragmentMessageListBean;
import com.uh.jiankangtaiyuan.util.ViewUtil;

import java.util.List;

public class BookingMessageAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private List<FragmentMessageListBean> messages;

    public boolean isShowCheckBox;

    ICallBack callBack;

    public BookingMessageAdapter(List<FragmentMessageListBean> messageList, Context context) {
        this.messages = messageList;
        // Only the application context is kept, so after construction this adapter holds no
        // reference to the caller's context; inflation and resource lookups both use it.
        this.context = context.getApplicationContext();
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never asked for a position while messages is
        // null.
        return messages != null ? messages.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list; for a non-empty list, a position out of range
        // still throws.
        return messages != null && messages.size() > 0 ? messages.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder;
        if (convertView == null) {
            holder = new MessageViewHolder();
            convertView = inflater.inflate(R.layout.adapter_message, parent, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.visits_remind); // 图标
            holder.titleView = (TextView) convertView.findViewById(R.id.dynamin_title); // 标题
            holder.contentView = (TextView) convertView.findViewById(R.id.dynamin_content); // 内容
            holder.timeView = (TextView) convertView.findViewById(R.id.time); // 时间
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.booking_msg_checkbox); // 选择框
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }

        // This runs on every bind, recycled or not, so a reused row never keeps the checkbox
        // visibility from an earlier flag value.
        if (isShowCheckBox) {
            ViewUtil.showView(holder.checkBox);
        } else {
            ViewUtil.hideView(holder.checkBox, true);
        }

        final FragmentMessageListBean msg = messages.get(position);
        holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.news_booking_big));
        if (msg.getType() != 6) {
            holder.icon.setImageDrawable(context.getResources().getDrawable(
                    R.drawable.news_booking_big));
        } else {
            holder.icon.setImageDrawable(context.getResources().getDrawable(
                    R.drawable.news_booking_big));
        }
        holder.titleView.setText(msg.getTitle());
        holder.contentView.setText(msg.getMessage());
        // Only dates longer than ten characters are shown, cut to their first ten. For example, a
        // 19-character timestamp displays just its first 10 characters. A shorter or empty value
        // leaves timeView untouched, so a recycled row keeps the text it had before.
        if (!TextUtils.isEmpty(msg.getCreatedate()) && msg.getCreatedate().length() > 10) {
            holder.timeView.setText(msg.getCreatedate().substring(0, 10));
        }
        // Set on every bind so that a recycled row shows this message's state rather than that of
        // the message it showed last.
        holder.checkBox.setChecked(msg.isChecked());

        return convertView;
    }

    static class MessageViewHolder {
        ImageView icon;
        TextView titleView, contentView, timeView;
        CheckBox checkBox;

        /**
         * The private constructor limits creation of holders to the enclosing adapter.
         */
        private MessageViewHolder() {}
    }

    public interface ICallBack {
        void delete(int position);
    }

    public void setList(List<FragmentMessageListBean> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    /**
     * 控制CheckBox是否显示
     *
     * @param isShow true是显示
     */
    public void isShowCheckBox(boolean isShow) {
        // notifyDataSetChanged makes getView run again for the visible rows, which applies the new
        // visibility through the branch at the top of getView.
        this.isShowCheckBox = isShow;
        notifyDataSetChanged();
    }

    public ICallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(ICallBack callBack) {
        this.callBack = callBack;
    }
}
