/*
 * Feeds a list of point entries, one row each, showing hospital and department, rank and, when the
 * entry has schedule entries, a price. The row whose doctor id equals the adapter's doctorUid is
 * drawn in blue with a check mark. getView reuses recycled rows through a ViewHolder stored as the
 * view tag. workDate decides which schedule entry's price is shown.
 */
package com.uh.rdsp.ui.booking.doctor;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.bookingbean.DocDetailWorkDateResult;
import com.uh.rdsp.util.ViewUtil;

import java.util.List;

public class DoctorDetailAdapter  extends BaseAdapter{
	List<DocDetailWorkDateResult.PointinfoEntity> pointInfos;
	private String workDate;

	String doctorUid;
	private Context context;
	private int selectedPosition= -1;

	public DoctorDetailAdapter(List<DocDetailWorkDateResult.PointinfoEntity> pointInfos, Context context, String doctorUid, String workDate) {
		this.pointInfos = pointInfos;
		this.doctorUid = doctorUid;
		this.context = context;
		this.workDate = workDate;
	}
	@Override
	public int getCount() {
		// A null list yields zero rows, so the list never asks getView for a row in that case.
		return pointInfos != null ? pointInfos.size() : 0;
	}

	/**
	 * Changes which row is highlighted. Rows already on screen only pick this up when the list
	 * asks for their views again, for example after notifyDataSetChanged.
	 */
	public void setDoctoruid(String uid){
		doctorUid = uid;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null or empty list; otherwise position must lie inside the list.
		return pointInfos != null  && pointInfos.size() >0 ? pointInfos.get(position) : null ;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    ViewHolder viewHolder;
		// A new row is inflated only when no recycled view is offered. The holder is stored in the
		// tag so later reuse skips the id lookups.
		if (convertView == null ) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_doctordetail, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		DocDetailWorkDateResult.PointinfoEntity entity = pointInfos.get(position);

		viewHolder.hospital.setText(entity.getHospitalname() + "\t\t" + entity.getDeptname());
		viewHolder.doctorrank.setText(entity.getDoctorrank());
		// Concatenating with an empty string turns the id into text so it can be compared with
		// doctorUid; a null id becomes the text "null".
		String doctoruid = "" + entity.getDoctoruid() ;

        // The first schedule entry's price is shown first, then the loop looks for the entry whose
        // workdate equals workDate. Example: with entries (date A, price 30) and (date B, price 0)
        // and workDate B, 30 is shown, then B matches, the zero price hides the price area. With
        // workDate C nothing matches and 30 stays. A price that fails to parse also leaves the
        // first entry's price showing.
        if (entity.getWorkinfo().size() != 0){
            ViewUtil.showView(viewHolder.layoutPrice);
            viewHolder.price.setText(entity.getWorkinfo().get(0).getOrderprice());
            for (int i=0;i<entity.getWorkinfo().size();i++){
                // workDate must be non-null here because equals is called on it; the loop stops at
                // the first matching entry.
                if (workDate.equals(entity.getWorkinfo().get(i).getWorkdate())){
                    String price = entity.getWorkinfo().get(i).getOrderprice();
                    try {
                        if (!TextUtils.isEmpty(price) && Double.parseDouble(price) != 0){
                            ViewUtil.showView(viewHolder.layoutPrice);
                            viewHolder.price.setText(price);
                        } else {
                            ViewUtil.hideView(viewHolder.layoutPrice,true);
                        }
                    }catch (Exception e){
                        // unparsable price: keep the price already shown
                    }
                    break;
                }
            }
        } else {
            viewHolder.price.setText("");
            ViewUtil.hideView(viewHolder.layoutPrice,true);
        }

		// doctorUid must be non-null for this comparison. Both branches set the icon, both text
		// colours and the check visibility, so a recycled row carries no state over from the
		// position it showed before.
		if (doctorUid.equals(doctoruid) ){
			viewHolder.iv.setImageResource(R.drawable.zyd_normal);
			viewHolder.hospital.setTextColor(context.getResources().getColor(R.color.blue));
			viewHolder.doctorrank.setTextColor(context.getResources().getColor(R.color.blue));
			viewHolder.ivcheck.setVisibility(View.VISIBLE);
		}else{
			viewHolder.iv.setImageResource(R.drawable.zyd_press);
			viewHolder.hospital.setTextColor(context.getResources().getColor(R.color.text_color_lowlight));
			viewHolder.doctorrank.setTextColor(context.getResources().getColor(R.color.text_color_lowlight));
			viewHolder.ivcheck.setVisibility(View.GONE);
		}

		return convertView;
	}

	static class ViewHolder {
		@BindView(R.id.hospital)
		TextView hospital;
		@BindView(R.id.doctorrank)
		TextView doctorrank;
		@BindView(R.id.price)
		TextView price;
		@BindView(R.id.iv)
		ImageView iv;
		@BindView(R.id.ivcheck)
		ImageView ivcheck;
		@BindView(R.id.layout_price)
		LinearLayout layoutPrice;

		ViewHolder(View view) {
			// Fills the annotated fields through the matching binding class.
			ButterKnife.bind(this, view);
		}
	}

}
