/*
 * Backs a spinner-style list in which each row shows an entry's name and one position is marked as
 * selected. refreshData swaps in a list and clamps the selection. getView reuses rows through
 * ViewHolder, picks the label from the entry's runtime type, and styles the selected row with the
 * check icon and blue text.
 */
package com.uh.rdsp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.LableBean;
import com.uh.rdsp.bean.Style1;
import com.uh.rdsp.bean.homebean.searchbean.Doctorrank;
import com.uh.rdsp.bean.homebean.searchbean.HospitalType;
import com.uh.rdsp.bean.mycenterbean.AreaResultListBean;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractSpinerAdapter<T> extends BaseAdapter {

	private Context mContext;
	/**
	 * Starts empty, so getCount is 0 until refreshData runs.
	 */
	private List<Style1.ResultEntity> mObjects = new ArrayList<>();
	private int mSelectItem = 0;
	private LayoutInflater mInflater;

	public AbstractSpinerAdapter(Context context) {
		init(context);
	}

	/**
	 * Keeps the caller's list reference rather than a copy, and does not call notifyDataSetChanged
	 * itself.
	 */
	public void refreshData(List<Style1.ResultEntity> objects, int selIndex) {
		mObjects = objects;
		if (selIndex < 0) {
			selIndex = 0;
		}
		// For example, index 7 on 5 items becomes 4. On an empty list, 0 is clamped to -1, so no
		// row is marked.
		if (selIndex >= mObjects.size()) {
			selIndex = mObjects.size() - 1;
		}
		mSelectItem = selIndex;
	}

	private void init(Context context) {
		this.mContext = context;
		this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public interface IOnItemSelectListener {
		void onItemClick(int pos);
	}

	@Override
	public int getCount() {
		return mObjects.size();
	}

	@Override
	public Object getItem(int position) {
		return mObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// The holder is stored in the tag, so recycled rows skip findViewById.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.spiner_item_layout, null);
			holder = new ViewHolder();
			holder.mTextView = (TextView) convertView.findViewById(R.id.textView);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The entry is tested against several bean types despite the list's declared type. An
		// unmatched type leaves name null, which displays as empty text.
		Object item = mObjects.get(position);
		String name = null;
		if (item instanceof LableBean.ResultEntity) {
			name = ((LableBean.ResultEntity) item).getName();
		} else if (item instanceof Style1.ResultEntity) {
			name = ((Style1.ResultEntity)item).getName();
		} else if (item instanceof AreaResultListBean.AreaResult){
			name = ((AreaResultListBean.AreaResult)item).getAreaname();
		} else if (item instanceof HospitalType){
			name = ((HospitalType)item).getName();
		} else if (item instanceof Doctorrank){
			name = ((Doctorrank)item).getValue();
		}

		holder.mTextView.setText(name);

		// 设置选中效果
		if (mSelectItem == position) {
			holder.mTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check, 0, 0, 0);
			holder.mTextView.setTextColor(mContext.getResources().getColor(R.color.blue));
		} else {
			holder.mTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nocheck, 0, 0, 0);
			holder.mTextView.setTextColor(mContext.getResources().getColor(R.color.text_color_lowlight));
		}

		return convertView;
	}

	public static class ViewHolder {
		public TextView mTextView;
	}

}
