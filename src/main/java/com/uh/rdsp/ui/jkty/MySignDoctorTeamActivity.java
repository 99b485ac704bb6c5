/*
 * Shows the logged-in user's signed-team records in the list supplied by BaseRecyViewActivity.
 * onRefreshData posts the user id to queryFamilyDoctor off the main thread and replaces the
 * adapter contents with the result on the main thread. A row tap opens TeamSignDetailActivity, and
 * a tap on a child view of a row opens PatientQuestionActivity.
 */
package com.uh.rdsp.ui.jkty;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.uh.rdsp.adapter.SignTeamAdapter;
import com.uh.rdsp.base.BaseRecyViewActivity;
import com.uh.rdsp.bean.TeamSignBean;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.rest.FamilyClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.ui.askdoctor.PatientQuestionActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 我的家庭医生团队（路由 doctor/family）：本人的团队签约记录，点击看签约详情，点“图文咨询”向签约医生提问
 */
public class MySignDoctorTeamActivity extends BaseRecyViewActivity {

    @Override
    public void initView() {
        setMyActTitle("我的家庭医生团队");
        // 一次返回全部记录，不分页
        mAdapter.setEnableLoadMore(false);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // The adapter starts empty, and rows appear only after onRefreshData succeeds.
        return new SignTeamAdapter(new ArrayList<TeamSignBean>());
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        TeamSignBean item = (TeamSignBean) adapter.getItem(position);
        // The detail page gets the record's getQyysbh value and its id; the child-click handler
        // below uses the different getters getQyysubh and getQyysxm.
        TeamSignDetailActivity.startAty(this, item.getQyysbh(), item.getId());
    }

    @Override
    public void onListClildItemClick(BaseQuickAdapter adapter, View view, int position) {
        TeamSignBean item = (TeamSignBean) adapter.getItem(position);
        PatientQuestionActivity.startAty(this, item.getQyysubh(), item.getQyysxm());
    }

    @Override
    public void onRefreshData() {
        // The request body is a JSON object with the single property userid, sent as a string.
        JsonObject params = new JsonObject();
        params.addProperty("userid", BaseDataInfoUtil.getUserId(appContext));
        FamilyClient.createService(InterfaceService.class)
                .queryFamilyDoctor(params.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<ArrayList<TeamSignBean>>(this, false, this) {
                    @Override
                    public void onSuccess(ArrayList<TeamSignBean> list) {
                        // Clearing first makes each successful refresh replace the list instead of
                        // appending to rows from an earlier load.
                        mAdapter.getData().clear();
                        setData(list, -1);
                    }
                });
    }
}
