/*
 * Lists a doctor's schedule points as rows showing hospital and department, rank and a reference
 * price, and highlights rows whose doctor uid matches the adapter's doctorUid. getView inflates
 * adapter_doctordetail only for new rows and keeps a ViewHolder in each row's tag. setDoctoruid
 * changes the uid compared against, which shows on the next getView pass.
 */
package com.uh.jiankangtaiyuan.home.booking.doctor;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.bean.bookingbean.DocDetailWorkDateResult;

import java.util.List;

public class DoctorDetailAdapter extends BaseAdapter {

	List<DocDetailWorkDateResult.PointinfoEntity> pointInfos;
	String doctorUid;
	private Context context;

	public DoctorDetailAdapter(List<DocDetailWorkDateResult.PointinfoEntity> pointInfos, Context context, String doctoruid) {
		this.pointInfos = pointInfos;
		doctorUid = doctoruid;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return pointInfos != null ? pointInfos.size() : 0;
	}

	public void setDoctoruid(String doctoruid){
		this.doctorUid = doctoruid;
	}


	@Override
	public Object getItem(int position) {
		// Returns null for a null or empty list; any other position goes straight to List.get.
		return pointInfos != null && pointInfos.size() > 0 ? pointInfos
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_doctordetail, parent, false);

			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		DocDetailWorkDateResult.PointinfoEntity info = pointInfos.get(position);

		holder.hospital.setText(info.getHospitalname() + "\t\t" + info.getDeptname());// 医院 科室

		holder.doctorrank.setText(info.getDoctorrank());
		
		String doctorUid = info.getDoctoruid() + "";
		// The text is "参考费用" (indexes 0–3), then "¥" (index 4), then the first work entry's order
		// price from index 5. The three spans style those ranges with style0, style9 and style2.
		// With no work entries the price is cleared.
		if (info.getWorkinfo().size() != 0) {
			holder.price.setText("参考费用" + "¥"
					+ ((DocDetailWorkDateResult.PointinfoEntity.WorkinfoEntity) info.getWorkinfo().get(0))
							.getOrderprice());
			SpannableString s = new SpannableString(holder.price.getText()
					.toString());
			s.setSpan(new TextAppearanceSpan(context, R.style.style0), 0, 4,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			s.setSpan(new TextAppearanceSpan(context, R.style.style9), 4, 5,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			s.setSpan(new TextAppearanceSpan(context, R.style.style2), 5,
					holder.price.getText().toString().length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.price.setText(s, TextView.BufferType.SPANNABLE);
		} else {
			holder.price.setText("");
		}
		// Both branches set the icon, both colors and the check mark, because a recycled row
		// otherwise keeps the previous row's look. The row's uid is turned into text with + ""
		// before the comparison.
		if (this.doctorUid.equals(doctorUid)) {
			holder.iv.setImageResource(R.drawable.zyd_normal);
			holder.hospital.setTextColor(context.getResources().getColor(
					R.color.color_1fbba6));
			holder.doctorrank.setTextColor(context.getResources().getColor(
					R.color.color_1fbba6));
			holder.ivcheck.setVisibility(View.VISIBLE);

		} else {
			holder.iv.setImageResource(R.drawable.zyd_press);
			holder.hospital.setTextColor(context.getResources().getColor(
					R.color.text_color_lowlight));
			holder.doctorrank.setTextColor(context.getResources().getColor(
					R.color.text_color_lowlight));
			holder.ivcheck.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	/**
	 * One holder per inflated row, stored in the row view's tag; ButterKnife.bind fills its fields
	 * through the generated binder.
	 */
	static class ViewHolder {
		@Bind(R.id.hospital)
		TextView hospital;
		@Bind(R.id.doctorrank)
		TextView doctorrank;
		@Bind(R.id.price)
		TextView price;
		@Bind(R.id.iv)
		ImageView iv;
		@Bind(R.id.ivcheck)ImageView ivcheck;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	private int selectedPosition = -1;
}
