/*
 * Binds expert rows from raw Gson JsonObject items, reading pictureurl, doctorname, doctorrank and
 * docdis by key. Each object must carry all four keys with string values, since every one is read
 * through get(...).getAsString().
 */
package com.uh.rdsp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.util.ViewUtil;

public class FocusDeptMemberAdapter extends BaseQuickAdapter<JsonObject, BaseViewHolder> {

    public FocusDeptMemberAdapter() {
        super(R.layout.adapter_disease_zone_expert);
    }

    @Override
    protected void convert(BaseViewHolder holder, JsonObject bean) {
        ImageView headView = holder.getView(R.id.adapter_disease_zone_expert_head);
        // The placeholder is set first so that a row with an empty picture URL, or one still
        // loading, does not show a recycled image.
        headView.setImageResource(R.drawable.doctor_logo);
        if (!TextUtils.isEmpty(bean.get("pictureurl").getAsString())) {
            ImageLoader.getInstance().displayImage(bean.get("pictureurl").getAsString(), headView);
        }
        holder.setText(R.id.adapter_disease_zone_expert_name, bean.get("doctorname").getAsString());
        holder.setText(R.id.adapter_disease_zone_expert_rank,bean.get("doctorrank").getAsString());

        TextView skillView = holder.getView(R.id.adapter_disease_zone_expert_skill);
        // Skills are shown with the "擅长:" label in front, and the view is hidden when docdis is
        // empty.
        if (!TextUtils.isEmpty(bean.get("docdis").getAsString())) {
            ViewUtil.showView(skillView);
            skillView.setText("擅长:" + bean.get("docdis").getAsString());
        } else {
            ViewUtil.hideView(skillView, false);
        }

    }
}
