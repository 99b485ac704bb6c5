/*
 * Shows the members of one team signing as a list that can be tapped. startAty puts the sign id
 * into the Intent, and onRefreshData sends it as {"id": signId} to queryFamilyDoctorDetail. The
 * response's teammember list goes to the base class's setData. Tapping a member opens
 * PatientQuestionActivity with that doctor's id and name. A "refresh_conversation_list" broadcast
 * only redraws the rows already loaded. The receiver is registered in initView and unregistered in
 * onDestroy, so the two must stay paired.
 */
package com.uh.rdsp.ui.jkty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewActivity;
import com.uh.rdsp.bean.TeamMember;
import com.uh.rdsp.bean.TeamSignBean;
import com.uh.rdsp.rest.FamilyClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.ui.askdoctor.PatientQuestionActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TeamMemberListActivity extends BaseRecyViewActivity {
    public static void startAty(Context context, int signId) {
        Intent intent = new Intent(context, TeamMemberListActivity.class);
        intent.putExtra("signId", signId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setMyActTitle("选择成员");
        // The whole member list arrives in one response, so paging is turned off.
        mAdapter.setEnableLoadMore(false);
        IntentFilter filter = new IntentFilter();
        filter.addAction("refresh_conversation_list");
        // Registered here and removed in onDestroy; moving one without the other leaves the
        // receiver registered after the activity is gone, or unregisters one that was never
        // registered.
        registerReceiver(refreshReceiver, filter);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new TeamMemberItemAdapter(this);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        TeamMember member = (TeamMember) adapter.getItem(position);
        PatientQuestionActivity.startAty(this, member.getDocid(), member.getDoctorname());
    }

    @Override
    public void onRefreshData() {
        JsonObject body = new JsonObject();
        // If the extra is missing, 0 is sent as the id without any check.
        int signId = getIntent().getIntExtra("signId", 0);
        body.addProperty("id", signId);

        FamilyClient.createService(InterfaceService.class)
                .queryFamilyDoctorDetail(body.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this) {
                    @Override
                    public void onSuccess(Object object) {
                        bindTeam(((TeamSignBean) object));
                    }

                    public void bindTeam(TeamSignBean signBean) {
                        // The list replaces the rows through the base class; no paging follows,
                        // because load-more was disabled in initView.
                        setData(signBean.getTeammember(), 0);
                    }
                });
    }

    //接受刷新会话列表广播
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Redraws the rows already held; no new request is made, so a broadcast never changes
            // which members are listed.
            mAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshReceiver);
    }

    class TeamMemberItemAdapter extends BaseQuickAdapter {
        private Context context;

        public TeamMemberItemAdapter(Context context) {
            super(R.layout.adapter_team_member_item);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, Object object) {
            // Rows are cast to TeamMember, so setData must only ever be given TeamMember items.
            convertMember(helper, ((TeamMember) object));
        }

        protected void convertMember(BaseViewHolder helper, TeamMember item) {
            ImageView imageView = (ImageView) helper.getView(R.id.avatar);
            // A null or empty URL falls back to doctor_logo. Setting an image in both branches
            // also keeps a recycled row from showing the previous member's avatar.
            if (!TextUtils.isEmpty(item.getPictureurl())) {
                ImageLoader.getInstance().displayImage(item.getPictureurl(), imageView);
            } else {
                imageView.setImageResource(R.drawable.doctor_logo);
            }

            helper.setText(R.id.name, item.getDoctorname())
                    .setText(R.id.rank, item.getDocrank());
        }
    }
}
