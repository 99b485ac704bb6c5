/*
 * Feeds a RecyclerView with team member cards showing name, rank and avatar. onCreateViewHolder
 * inflates a card whose holder finds its views once; onBindViewHolder fills them from the member
 * at the position and, when a listener was registered, hooks the card's click to report that
 * position. The listener must be set before rows bind to reach them.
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

public class GalleryEntiyMemberAdapter extends RecyclerView.Adapter<GalleryEntiyMemberAdapter.GalleryEntiyMemberHolder> {
	/**
	 * Built from the application context, so the adapter keeps no reference to the context passed
	 * in.
	 */
	private LayoutInflater inflater;
	private final List<DoctorServiceBean.ResultBean.MemberListBean> members;

	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	private OnItemClickListener itemClickListener;

	public GalleryEntiyMemberAdapter(List<DoctorServiceBean.ResultBean.MemberListBean> members, Context context) {
		super();
		this.members = members;
		inflater = LayoutInflater.from(context.getApplicationContext());
	}

	public interface OnItemClickListener {
		void onItemClick(int position);
	}

	@Override
	public GalleryEntiyMemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.adapter_doctor_member, parent, false);
		GalleryEntiyMemberHolder mGalleryHolder = new GalleryEntiyMemberHolder(view);
		return mGalleryHolder;
	}

	@Override
	public void onBindViewHolder(final GalleryEntiyMemberHolder holder, int position) {
		DoctorServiceBean.ResultBean.MemberListBean bean = members.get(position);
		// A null entry skips filling, leaving the holder's views as they were last bound.
		if (bean != null) {
			holder.nameView.setText(bean.getDoctorname());
			// deptView shows the doctor's rank, not a department.
			holder.deptView.setText(bean.getDoctorrank());

			if (!TextUtils.isEmpty(bean.getPictureurl())) {
				ImageLoader.getInstance().displayImage(bean.getPictureurl(), holder.avatarView);
			} else {
				holder.avatarView.setImageResource(R.drawable.doctor_logo);
			}

		}
		// The position is read at bind time and fixed in the closure, so a click reports where the
		// card sat when it was bound.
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

	@Override
	public int getItemCount() {
		return members.size();
	}

	static class GalleryEntiyMemberHolder extends RecyclerView.ViewHolder {
		TextView nameView;
		TextView deptView;
		RoundedImageView avatarView;

		public GalleryEntiyMemberHolder(View itemView) {
			super(itemView);
			nameView = (TextView) itemView.findViewById(R.id.tv_name);
			deptView = (TextView) itemView.findViewById(R.id.tv_dept);
			avatarView = (RoundedImageView) itemView.findViewById(R.id.iv_head);
		}
	}
}
