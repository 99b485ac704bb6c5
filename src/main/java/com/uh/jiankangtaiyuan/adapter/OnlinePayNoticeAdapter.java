/*
 * Lists payment notices with a title, message, shortened creation date and a checkbox whose
 * visibility is switched for the whole list at once. isShowCheckBox(boolean) stores that mode and
 * redraws. Each bind then shows or hides the row's checkbox from the flag and ticks it from the
 * notice's own checked state. setList only swaps the list reference.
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

/**
 * 网络缴费
 */
public class OnlinePayNoticeAdapter extends BaseAdapter {

	private List<FragmentMessageListBean> notices;
    private final Context context;

    public boolean isShowCheckBox;

	public OnlinePayNoticeAdapter(List<FragmentMessageListBean> list,Context context){
		notices=list;
        this.context=context;
	}
	
	@Override
	public int getCount() {
		// A null or empty list gives zero rows.
		return (notices!=null&&notices.size()>0)?notices.size():0;
	}
	
	@Override
	public Object getItem(int position) {
		return (notices!=null&&notices.size()>0)?notices.get(position):null;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PayNoticeRowHolder holder;
		
		if (convertView == null) {
			holder = new PayNoticeRowHolder();
			// Inflated with a null parent, so the row's root layout params are not resolved
			// against the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_online_pay_notice, null);
			holder.titleText=(TextView)convertView.findViewById(R.id.msg_pay_title);
			holder.contentText=(TextView) convertView.findViewById(R.id.msg_pay_content);
			holder.timeText=(TextView)convertView.findViewById(R.id.msg_pay_time);
			holder.checkBox=(CheckBox) convertView.findViewById(R.id.pay_msg_checkbox);
			convertView.setTag(holder);
		} else {
			holder = (PayNoticeRowHolder) convertView.getTag();
		}

        // Set on every bind because a recycled row may carry the other visibility.
        if (isShowCheckBox) {
            ViewUtil.showView(holder.checkBox);
        }else {
            ViewUtil.hideView(holder.checkBox,true);
        }
		final FragmentMessageListBean notice = notices.get(position);



		holder.titleText.setText(notice.getTitle());
		holder.contentText.setText(notice.getMessage());
		// Only values longer than 10 characters are cut to their first 10. A 19-character
		// timestamp shows 10, while an empty or shorter value leaves the time text unchanged.
		if(!TextUtils.isEmpty(notice.getCreatedate())&&notice.getCreatedate().length()>10){
			holder.timeText.setText(notice.getCreatedate().substring(0, 10));
		}


		// The tick comes from the bean's checked flag, so it follows the data rather than the
		// recycled view.
		holder.checkBox.setChecked(notices.get(position).isChecked());

		return convertView;
	}
	class PayNoticeRowHolder{
		TextView titleText;
		TextView contentText;
		TextView timeText;
		CheckBox checkBox;
	}
	public void setList(List<FragmentMessageListBean> list) {
		this.notices = list;
	}

	/**
	 * Sets the checkbox mode for every row and redraws at once.
	 */
	public void isShowCheckBox(boolean isShowCheck){
		this.isShowCheckBox = isShowCheck;
		notifyDataSetChanged();
	}

}
