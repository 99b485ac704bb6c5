/*
 * Shows the teams linked to one doctor and opens a signing screen for a chosen team. startAct
 * passes the doctor id in, and onRefreshData queries the teams with the user id and that doctor
 * id. Load-more is turned off, so each refresh returns the whole list. A tap opens
 * DoctorTeamSignActivity only for teams whose qyzt value allows it.
 */
package com.uh.rdsp.ui.jkty;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.uh.rdsp.BR;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewActivity;
import com.uh.rdsp.bean.DoctorTeamBean;
import com.uh.rdsp.binding.DataBindingAdapter;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.rest.FamilyClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.RespSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DoctorTeamActivity extends BaseRecyViewActivity {
    private String doctorId;

    /**
     * Starts the screen directly with the given Context, so no result comes back to the caller.
     */
    public static void startAct(Context context, String doctorId) {
        Intent intent = new Intent(context, DoctorTeamActivity.class);
        intent.putExtra("doctorId", doctorId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setMyActTitle("选择团队");
        doctorId = getIntent().getStringExtra("doctorId");
        // The list comes back in one response, so paging is turned off.
        mAdapter.setEnableLoadMore(false);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new DataBindingAdapter<DoctorTeamBean>(R.layout.data_bind_item_doctor_team, BR.item);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        final DoctorTeamBean item = (DoctorTeamBean) adapter.getItem(position);
        // Only qyzt values 0, 3 and 4 open the signing screen; a tap on a team with any other
        // value does nothing.
        if (item.getQyzt() == 0 || item.getQyzt() == 3 || item.getQyzt() == 4) {
            DoctorTeamSignActivity.startAty(DoctorTeamActivity.this, doctorId, item.getId());
        }
    }

    @Override
    public void onListClildItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onRefreshData() {
        // The request body carries two properties: the current user's id and the doctor id passed
        // in at launch.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userid", BaseDataInfoUtil.getUserId(this));
        jsonObject.addProperty("doctoruid", doctorId);
        FamilyClient.createService(InterfaceService.class).queryDoctorTeam(jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<List<DoctorTeamBean>>(this) {
                    @Override
                    public void onSuccess(List<DoctorTeamBean> result) {
                        showTeams(result);
                    }

                    public void showTeams(List<DoctorTeamBean> result) {
                        // The result goes straight to setData; unlike the family member list, the
                        // existing rows are not cleared here first.
                        setData(result, -1);
                    }
                });
    }
}
