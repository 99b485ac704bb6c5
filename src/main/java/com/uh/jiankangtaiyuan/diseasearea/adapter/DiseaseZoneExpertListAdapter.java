/*
 * Binds a list of doctor entries into recycled list rows, each showing a head photo, name, rank
 * and an optional skill line. getView reuses the holder stored as the row's tag, so inflation and
 * ButterKnife view lookup happen only for new rows. The image options built once in the
 * constructor are shared by every row.
 */
package com.uh.jiankangtaiyuan.diseasearea.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.base.MintBaseAdapter;
import com.uh.jiankangtaiyuan.bean.diseasearea.ZoneExpertsListBean;
import com.uh.rdsp.util.ViewUtil;

import java.util.List;

public class DiseaseZoneExpertListAdapter extends MintBaseAdapter<ZoneExpertsListBean.ResultBean.DoctorBean> {
    /**
     * Shared by all rows, so the options object is built once per adapter rather than once per
     * bind.
     */
    private DisplayImageOptions displayOptions;

    public DiseaseZoneExpertListAdapter(Context context, List<ZoneExpertsListBean.ResultBean.DoctorBean> dataList) {
        super(context, dataList);


        // The doctor_logo drawable stands in while loading, for an empty URL and on failure;
        // images are cached in memory and on disk and decoded as RGB_565, which uses two bytes per
        // pixel instead of four at the cost of transparency.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.doctor_logo)
                .showImageForEmptyUri(R.drawable.doctor_logo)
                .showImageOnFail(R.drawable.doctor_logo)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // holder is kept as the tag for later reuse.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.adapter_disease_zone_expert, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ZoneExpertsListBean.ResultBean.DoctorBean doctorBean = dataList.get(position);
        if (doctorBean != null) {
            ImageLoader.getInstance().displayImage(doctorBean.getPictureurl(), holder.iv_head, displayOptions);
            holder.tv_name.setText(doctorBean.getDoctorname());
            holder.tv_rank.setText(doctorBean.getDoctorrank());
            // The skill line is set visible or hidden on every bind because a recycled row may
            // still carry the state of the doctor it showed before.
            if (!TextUtils.isEmpty(doctorBean.getDocdis())) {
                ViewUtil.showView(holder.tv_skill);
                holder.tv_skill.setText("擅长:" + doctorBean.getDocdis());
            } else {
                ViewUtil.hideView(holder.tv_skill, false);
            }

        }
        return convertView;


    }

    static class ViewHolder {

        @BindView(R.id.adapter_disease_zone_expert_head)
        ImageView iv_head;
        @BindView(R.id.adapter_disease_zone_expert_name)
        TextView tv_name;
        @BindView(R.id.adapter_disease_zone_expert_rank)
        TextView tv_rank;
        @BindView(R.id.adapter_disease_zone_expert_skill)
        TextView tv_skill;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
