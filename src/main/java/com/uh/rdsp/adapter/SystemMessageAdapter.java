/*
 * Lists system and hospital messages. Each row shows a title prefixed with a styled four-character
 * tag, the first ten characters of its creation date, and a checkbox that reflects the bean's
 * checked flag. A public flag, set through isShowCheckBox(boolean), decides whether the checkbox
 * is shown on every row, and changing it rebinds all rows.
 */
package com.uh.rdsp.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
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

public class SystemMessageAdapter extends BaseAdapter
{

    /**上下文以及消息数据*/
    private final List<FragmentMessageListBean> messages;
    private final Context context;


    /**初始化**/
    public SystemMessageAdapter(List<FragmentMessageListBean> messages, Context context)
    {

        this.messages = messages;
        this.context = context;
    }


    @Override
    public int getCount() {
        return messages != null ? messages.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list; otherwise it indexes the list directly.
        return messages != null && messages.size() > 0 ? messages.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_systemmessage,parent,false);
            holder.remindIcon = (ImageView) convertView.findViewById(R.id.visits_remind);//消息通知的头像
            holder.titleView = (TextView) convertView.findViewById(R.id.dynamin_title);//消息通知标题
            holder.timeView = (TextView) convertView.findViewById(R.id.time);//发送时间
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.system_msg_checkbox);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Checked on each bind, so recycled rows follow the current flag rather than the one they
        // were built with.
        if (isShowCheckBox ==  true){
            ViewUtil.showView(holder.checkBox);
        }else{
            ViewUtil.hideView(holder.checkBox, true);
        }

        FragmentMessageListBean bean = messages.get(position);

        // Type 6 is labelled as a system message; every other type is labelled as coming from a
        // hospital.
        if (bean.getType() == 6)//系统
        {
            holder.titleView.setText("[系统]"+bean.getTitle());
        }else//医院
        {
            holder.titleView.setText("[医院]"+bean.getTitle());
        }

        SpannableString spannableString11 = new SpannableString(holder.titleView.getText().toString());
        // Both prefixes are four characters long, so the span from 0 to 4 styles exactly the tag;
        // for a title of 通知 the text becomes [系统]通知 and only [系统] gets style5.
        spannableString11.setSpan(new TextAppearanceSpan(context, R.style.style5), 0, 4, 33);
        holder.titleView.setText(spannableString11, TextView.BufferType.SPANNABLE);

        // A date of at least ten characters keeps only its first ten; a null or shorter value
        // leaves the time view unchanged.
        if (bean.getCreatedate() != null && bean.getCreatedate().length() >= 10)
        {
            holder.timeView.setText(bean.getCreatedate().substring(0, 10));
        }

        // Set on every bind, so a recycled checkbox shows this bean's state and not the previous
        // row's.
        holder.checkBox.setChecked(bean.isChecked());

        return convertView;
    }

    public boolean isShowCheckBox;
    /**
     * 判断是否显示CHECKBOX
     * @param isShowCheckBox 是否显示
     */
    public void isShowCheckBox(boolean isShowCheckBox) {
        this.isShowCheckBox = isShowCheckBox;
        notifyDataSetChanged();
    }


    static class  ViewHolder{

        private ImageView remindIcon;//消息通知的头像
        private TextView  titleView;//消息通知标题
        private TextView  timeView;//发送时间
        private CheckBox checkBox;//是否显示checkBox

    }

    ICallBack callBack;

    public ICallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(ICallBack callBack) {
        this.callBack = callBack;
    }

    public interface ICallBack {
        void delete(int code);
    }



}
