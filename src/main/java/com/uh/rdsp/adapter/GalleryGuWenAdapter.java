/*
 * Feeds a RecyclerView with adviser cards showing name, hospital, department, rank and avatar. The
 * holder finds its five views once per inflated card; onBindViewHolder copies the expert at the
 * position into them and, if a listener is set, wires a click that reports the bound position.
 * Setting the listener after rows are bound leaves those rows without it until they bind again.
 */
package com.uh.rdsp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.bean.jkty.DoctorServiceBean;
import com.uh.rdsp.view.RoundedImageView;

import java.util.List;

public class GalleryGuWenAdapter extends RecyclerView.Adapter<GalleryGuWenAdapter.GalleryGuWenHolder> {
	/**
	 * Taken from the application context, so the passed context is used only here.
	 */
	private LayoutInflater inflater;
	private final List<DoctorServiceBean.ResultBean.ExpertListBean> experts;

	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	private OnItemClickListener itemClickListener;

	public GalleryGuWenAdapter(List<DoctorServiceBean.ResultBean.ExpertListBean> experts, Context context) {
		super();
		this.experts = experts;
		inflater = LayoutInflater.from(context.getApplicationContext());
	}

	public interface OnItemClickListener {
		void onItemClick(int position);
	}

	@Override
	public GalleryGuWenHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.adapter_doctor_guwen, parent, false);
		GalleryGuWenHolder mGalleryHolder = new GalleryGuWenHolder(view);
		return mGalleryHolder;
	}

	@Override
	public void onBindViewHolder(final GalleryGuWenHolder holder, int position) {
		DoctorServiceBean.ResultBean.ExpertListBean bean = experts.get(position);
		if (bean != null) {
			holder.nameView.setText(bean.getDoctorname());
			holder.hospitalView.setText(bean.getHospitalname());// 医院
			holder.deptView.setText(bean.getDeptname());
			holder.rankView.setText(bean.getDoctorrank());
			// An empty URL sets doctor_logo directly so a recycled card drops the previous
			// expert's picture.
			if (!TextUtils.isEmpty(bean.getPictureurl())) {
				ImageLoader.getInstance().displayImage(bean.getPictureurl(), holder.avatarView);
			} else {
				holder.avatarView.setImageResource(R.drawable.doctor_logo);
			}

		}
		// Captured once at bind time; the click reports this value even if the list later shifts.
		final int adapterPosition = holder.getAdapterPosition();
		if (itemClickListener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					itemClickListener.onItemClick(adapterPosition);
				}
			});
		}
	}

	/**
	 * experts must be non-null; its size is the card count and the list is kept by reference, so
	 * changes to it show after a notify.
	 */
	@Override
	public int getItemCount() {
		return experts.size();
	}

	static class GalleryGuWenHolder extends RecyclerView.ViewHolder {
		TextView nameView;
		TextView deptView;
		RoundedImageView avatarView;
		TextView hospitalView;
		TextView rankView;
		public GalleryGuWenHolder(View itemView) {
			super(itemView);
			nameView = (TextView) itemView.findViewById(R.id.tv_name);
			deptView = (TextView) itemView.findViewById(R.id.tv_dept);
			avatarView = (RoundedImageView) itemView.findViewById(R.id.iv_head);
			hospitalView = (TextView) itemView.findViewById(R.id.tv_hospital);
			rankView = (TextView) itemView.findViewById(R.id.tv_zhuren);
		}
	}
}
