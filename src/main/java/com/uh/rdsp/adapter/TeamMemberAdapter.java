/*
 * Binds each doctor team member's name, rank and avatar into a row, with the doctor logo shown
 * when the member has no picture URL.
 */
package com.uh.rdsp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.bean.TeamMember;

import java.util.List;

public class TeamMemberAdapter extends BaseQuickAdapter<TeamMember, BaseViewHolder> {

    public TeamMemberAdapter(List<TeamMember> data) {
        super(R.layout.adapter_doctor_member, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TeamMember teamMember) {

        baseViewHolder.setText(R.id.tv_name, teamMember.getDoctorname());
        baseViewHolder.setText(R.id.tv_dept, teamMember.getDocrank());

        ImageView imageView = baseViewHolder.getView(R.id.iv_head);

        // An empty picture URL sets the doctor logo directly, so a reused row never keeps a
        // previous member's avatar.
        if(!TextUtils.isEmpty(teamMember.getPictureurl())){
            ImageLoader.getInstance().displayImage(teamMember.getPictureurl(), imageView);
        }else{
            imageView.setImageResource(R.drawable.doctor_logo);
        }
    }
}
