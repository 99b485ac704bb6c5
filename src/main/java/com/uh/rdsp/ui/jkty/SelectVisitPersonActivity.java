/*
 * The intent extras read in initView become the fields teamBean and opFlag, which onListItemClick
 * passes on unchanged together with the tapped member. Registration with the default EventBus in
 * initView is paired with the unregister in onDestroy, and onMemberSaved sits between them,
 * turning an event into a full reload through onRefreshData. Member data is fetched by user id on
 * an io thread and applied on the main thread.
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
import com.uh.rdsp.bean.TeamSignBean;
import com.uh.rdsp.bean.jkty.FamilyMember;
import com.uh.rdsp.binding.DataBindingAdapter;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.rest.FamilyClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.ui.ysdt.MessageEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择家庭成员：列出本人的家庭成员，点击进入 FamilyMemberNewActivity 填写（opFlag 由启动方给出，
 * 默认 2 修改）。成员保存后（MessageEvent 23）列表重新加载
 */
public class SelectVisitPersonActivity extends BaseRecyViewActivity {

    /**
     * This is null when the launching intent carries no teamBean extra, and it is passed on as it
     * is.
     */
    protected TeamSignBean teamBean;
    protected int opFlag;

    /**
     * Sets only teamBean, so a launch through this method leaves opFlag at its default of 2.
     */
    public static void startAty(Context context, TeamSignBean teamSignBean) {
        Intent intent = new Intent(context, SelectVisitPersonActivity.class);
        intent.putExtra("teamBean", teamSignBean);
        context.startActivity(intent);
    }

    @Override
    public boolean isAdd2ActivityList1() {
        // FamilyMemberNewActivity 修改成功后通过 AppManager 关闭本页
        return true;
    }

    @Override
    public void initView() {
        setMyActTitle("选择家庭成员");
        teamBean = getIntent().getParcelableExtra("teamBean");
        opFlag = getIntent().getIntExtra("opFlag", 2);
        mAdapter.setEnableLoadMore(false);
        // The isRegistered guard prevents a second register call, which EventBus rejects with an
        // exception, if initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new DataBindingAdapter<FamilyMember>(R.layout.data_bind_item_select_visit_person, BR.item);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast holds because getAdapter builds a DataBindingAdapter of FamilyMember items.
        FamilyMember member = (FamilyMember) adapter.getItem(position);
        FamilyMemberNewActivity.startAty(this, teamBean, member, opFlag);
    }

    @Override
    public void onRefreshData() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userid", BaseDataInfoUtil.getUserId(activity));
        FamilyClient.createService(InterfaceService.class).familyMemberByUserid(jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<List<FamilyMember>>(this, false, this) {
                    @Override
                    public void onSuccess(List<FamilyMember> familyMembers) {
                        // 刷新时整表替换
                        mAdapter.getData().clear();
                        setData(familyMembers, -1);
                    }
                });
    }

    /**
     * With no thread mode given, EventBus calls this method on the thread that posted the event;
     * events whose page is not 23 are ignored.
     */
    @Subscribe
    public void onMemberSaved(MessageEvent event) {
        if (event.page == 23) {
            // Resetting the page counter first makes the reload start from page one, even though
            // load-more is off on this page.
            mCurrentPageNo = 1;
            onRefreshData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard keeps unregister from being called when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
