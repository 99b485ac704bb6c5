/*
 * Lists recommendation entries, each showing a doctor avatar, a title, the doctor's name and the
 * leading part of the creation date. Rows are recycled through a holder kept in the view's tag.
 * Every bind resets the avatar before loading, so a reused row starts from the placeholder.
 * setList swaps the list reference without redrawing, so a notifyDataSetChanged call has to
 * follow. A delete callback can be registered and read back through its setter and getter.
 */
package com.uh.jiankangtaiyuan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.bean.FragmentRecommendListBean;
import com.uh.rdsp.util.SharedPrefUtil;
import com.uh.rdsp.view.CircleImageView;

import java.util.List;

public class FragmentRecommendAdapter extends BaseAdapter {
	private final String logTag = "FragmentDynamicAdapter";
	private List<FragmentRecommendListBean> list;
	private final Context context;
	private DisplayImageOptions displayOptions;
	private final  SharedPrefUtil prefUtil;
	/**
	 * Lets the owner receive the position of an entry to delete; it is registered through
	 * setCallBack.
	 */
	public interface ICallBack{
		void delete(int position);
	}
	ICallBack callBack;
	
	/**
	 * @return the callBack
	 */
	public  ICallBack getCallBack() {
		return callBack;
	}

	/**
	 * @param callBack the callBack to set
	 */
	public  void setCallBack(ICallBack callBack) {
		this.callBack = callBack;
	}

	public FragmentRecommendAdapter(
			List<FragmentRecommendListBean> list,Context context) {
		this.list=list;
		this.context=context;
		prefUtil = new SharedPrefUtil(context, "loginUserSharedPref");
	}

	@Override
	public int getCount() {
		// The list is dereferenced directly, so it must be non-null before the adapter is attached
		// to a view.
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int arg0, View arg1, ViewGroup arg2) {
		RecommendHolder holder;
		if (arg1 == null) {
			holder=new RecommendHolder();
			// Inflated with a null parent, so the row's root layout params are not resolved
			// against the list.
			arg1 = LayoutInflater.from(context).inflate(R.layout.adapter_dynamic, null);
			
			holder.headImage=(CircleImageView)arg1.findViewById(R.id.doctorheead);
			holder.remindText=(TextView)arg1.findViewById(R.id.remind);
			holder.nameText=(TextView)arg1.findViewById(R.id.doctorname);
			holder.dateText=(TextView)arg1.findViewById(R.id.date);
			
			arg1.setTag(holder);
		} else {
			holder = (RecommendHolder) arg1.getTag();
		}
		// Resetting the background and clearing the drawable on every bind keeps a recycled row
		// from showing the previous doctor's picture while a new load runs.
		holder.headImage.setBackgroundResource(R.drawable.doctor_logo);
		holder.headImage.setImageDrawable(null);
		if (TextUtils.isEmpty(list.get(arg0).getDocpictureurl())) {
			// With no URL, any pending load still bound to this reused view is cancelled, so a
			// late result cannot replace the placeholder.
			ImageLoader.getInstance().cancelDisplayTask(holder.headImage);
			holder.headImage.setBackgroundResource(R.drawable.doctor_logo);
		}else {
			ImageLoader.getInstance().displayImage(list.get(arg0).getDocpictureurl(), holder.headImage, displayOptions);
		}
		holder.remindText.setText(list.get(arg0).getTitle());
		holder.nameText.setText(list.get(arg0).getDoctorname());
		// Takes characters 0 to 10 of createdate; for a value laid out as yyyy-MM-dd HH:mm:ss this
		// is the date plus the following space. The value must be non-null and at least 11
		// characters long.
		holder.dateText.setText(list.get(arg0).getCreatedate().substring(0,11));
		return arg1;
	}
    
	
	/**
	 * Replaces only the reference; call notifyDataSetChanged afterwards for the list to redraw.
	 */
	public void setList(List<FragmentRecommendListBean> list) {
		this.list = list;
	}

	class RecommendHolder {
		
		CircleImageView headImage;//医生头像
		
		TextView remindText;//主标题
		
		TextView nameText;//医生姓名
		
		TextView dateText;//日期
	}
}
