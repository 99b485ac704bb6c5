/*
 * Feeds a ListView with message rows, each showing an icon, title, content, a date cut to ten
 * characters and an optional selection check box. getView recycles rows through a view holder
 * stored as the view's tag, then binds the item at that position. The isShowCheckBox flag switches
 * every row's check box at once, and setList swaps the backing list; both trigger a rebind. Each
 * check box's state comes from the item's isChecked, so selection is held in the data beans, not
 * in the views.
 */
package com.uh.rdsp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.FragmentMessageListBean;
import com.uh.rdsp.util.ViewUtil;

import java.util.List;

//订单消息适配器
public class BookingMessageAdapter extends BaseAdapter {

    /**
     * getCount treats a null list as empty, but getView reads it directly.
     */
    private List<FragmentMessageListBean> list;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Read on every getView call. Change it through isShowCheckBox(boolean) so that visible rows
     * refresh.
     */
    public boolean isShowCheckBox;

    public ICallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(ICallBack callBack) {
        this.callBack = callBack;
    }

    ICallBack callBack;

    public BookingMessageAdapter(List<FragmentMessageListBean> list, Context context) {
        this.list = list;
        // Stores the application context, which the inflater and the resource lookups below use in
        // place of the caller's context.
        this.context = context.getApplicationContext();
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list != null && list.size() > 0 ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        BookingMessageViewHolder bookingMessageViewHolder = null;
        // A new row is inflated and its child views are looked up once. Reused rows fetch the
        // holder from the tag instead.
        if (convertView == null) {
            bookingMessageViewHolder = new BookingMessageViewHolder();
            convertView = inflater.inflate(R.layout.adapter_message, parent, false);

            bookingMessageViewHolder.icon = (ImageView) convertView.findViewById(R.id.visits_remind);
            bookingMessageViewHolder.titleView = (TextView) convertView.findViewById(R.id.dynamin_title);
            bookingMessageViewHolder.contentView = (TextView) convertView.findViewById(R.id.dynamin_content);
            bookingMessageViewHolder.timeView = (TextView) convertView.findViewById(R.id.time);
            bookingMessageViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.booking_msg_checkbox);

            convertView.setTag(bookingMessageViewHolder);
        } else {
            bookingMessageViewHolder = (BookingMessageViewHolder) convertView.getTag();
        }

        if (isShowCheckBox) {
            ViewUtil.showView(bookingMessageViewHolder.checkBox);
        } else {
            ViewUtil.hideView(bookingMessageViewHolder.checkBox, true);
        }

        FragmentMessageListBean message = list.get(position);

        bookingMessageViewHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.news_book));
        if (message.getType() != 6) {
            bookingMessageViewHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.news_book));
        } else {
            bookingMessageViewHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.news_book));
        }

        bookingMessageViewHolder.titleView.setText(message.getTitle());
        bookingMessageViewHolder.contentView.setText(message.getMessage());
        // Only strings longer than ten characters are shown, cut to their first ten: a
        // 19-character timestamp shows characters 0 to 9. Shorter or empty values leave timeView
        // untouched.
        if (!TextUtils.isEmpty(message.getCreatedate()) && message.getCreatedate().length() > 10) {
            bookingMessageViewHolder.timeView.setText(message.getCreatedate().substring(0, 10));
        }

        // Set on every bind, so a recycled row never keeps the previous item's check state.
        bookingMessageViewHolder.checkBox.setChecked(message.isChecked());

        return convertView;
    }

    public void setList(List<FragmentMessageListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Stores the flag and calls notifyDataSetChanged, so every visible row shows or hides its
     * check box.
     */
    public void isShowCheckBox(boolean isShowCheckBox) {
        this.isShowCheckBox = isShowCheckBox;
        notifyDataSetChanged();
    }

    static class BookingMessageViewHolder {
        ImageView icon;
        TextView titleView;
        TextView contentView;
        TextView timeView;
        CheckBox checkBox;
    }

    /**
     * Listener that takes a row position to delete. It is stored and returned through setCallBack
     * and getCallBack.
     */
    public interface ICallBack {
        void delete(int position);
    }
}
