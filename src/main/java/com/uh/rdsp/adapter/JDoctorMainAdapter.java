/*
 * Lists a doctor's practice points in a ListView, one row per point showing the hospital and
 * department joined by two tabs. Rows reuse a holder stored in the view tag.
 */
package com.uh.rdsp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.jkty.JDoctorMainBean;
import com.uh.rdsp.util.SharedPrefUtil;

import java.util.List;

public class JDoctorMainAdapter extends BaseAdapter {
	private Context context;
	private List<JDoctorMainBean.PointinfoEntity> pointInfos;
	SharedPrefUtil prefUtil;

	/**
	 * Leaves context and the list null; getCount then reports zero rows, so getView is not
	 * reached.
	 */
	public JDoctorMainAdapter() {

	}

	public JDoctorMainAdapter(Context context,
			List<JDoctorMainBean.PointinfoEntity> pointInfos) {
		// Opens the "loginUserSharedPref" preferences store with the given context.
		prefUtil = new SharedPrefUtil(context, "loginUserSharedPref");
		this.context = context;
		this.pointInfos = pointInfos;
	}

	@Override
	public int getCount() {
		int count = 0;
		if (pointInfos != null) {
			count = pointInfos.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// A null or empty list yields null instead of indexing into it.
		Object obj = null;
		if (pointInfos != null && pointInfos.size() > 0) {
			obj = pointInfos.get(position);
		}
		return obj;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JDoctorMainHolder holder;
		if (convertView == null) {
			holder = new JDoctorMainHolder();
			// Inflated without a parent, so the row root's own layout params are not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_doctormain, null);

			holder.hospitalView = (TextView) convertView
					.findViewById(R.id.hospital);
			convertView.setTag(holder);
		} else {
			holder = (JDoctorMainHolder) convertView.getTag();
		}
		// For hospital "A" and department "B" the row reads "A\t\tB".
		holder.hospitalView.setText(pointInfos.get(position).getHospitalname() + "\t\t" + pointInfos.get(position).getDeptname());
		return convertView;
	}

	class JDoctorMainHolder {
		TextView hospitalView;

	}
}
