/*
 * Binds one signed doctor team per row: avatar, team name, introduction, and a status tag with a
 * matching date line chosen from the qyzt status code. The owner gets clicks on the image-text
 * consult button through the base adapter's child-click listener.
 */
package com.uh.rdsp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.bean.TeamSignBean;

import java.util.List;

public class SignTeamAdapter extends BaseQuickAdapter<TeamSignBean, BaseViewHolder> {


    public SignTeamAdapter(List<TeamSignBean> data) {
        super(R.layout.adapter_activity_my_sign_doctor_team, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TeamSignBean teamSignBean) {

        ImageView headImage = baseViewHolder.getView(R.id.adapter_activity_my_family_doctor_head);
        // An empty picture URL shows the doctor logo directly instead of loading, so a reused row
        // does not keep an old avatar.
        if (!TextUtils.isEmpty(teamSignBean.getPictureurl())) {
            ImageLoader.getInstance().displayImage(teamSignBean.getPictureurl(), headImage);
        }else{
            headImage.setImageResource(R.drawable.doctor_logo);
        }
        baseViewHolder.setText(R.id.tv_teamname,teamSignBean.getTeamname())
                .setText(R.id.tv_teamintro,teamSignBean.getTeamintro());

        // Starts empty, so a status code other than 1, 2 or 5 clears the date line.
        String tagName="";
        // Status 1 is labelled 申请中 with the application time; status 2 (已签约) and status 5 (申请解约)
        // both show the signing time instead.
        if(teamSignBean.getQyzt()==1){
            baseViewHolder.setText(R.id.tv_tag,"申请中");
            tagName="申请时间 : ";
            tagName+=teamSignBean.getSjscsj();
        }
        if(teamSignBean.getQyzt()==2){
            baseViewHolder.setText(R.id.tv_tag,"已签约");
            tagName="签约时间 : ";
            tagName+=teamSignBean.getQysj();
        }
        if(teamSignBean.getQyzt()==5){
            baseViewHolder.setText(R.id.tv_tag,"申请解约");
            tagName="签约时间 : ";
            tagName+=teamSignBean.getQysj();
        }
        baseViewHolder.setText(R.id.tv_date,tagName);



        // Registers the consult button for child clicks so the adapter's owner can react to it.
        baseViewHolder
                .addOnClickListener(R.id.adapter_activity_my_family_doctor_tu_wen);
    }
}
