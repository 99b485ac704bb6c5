/*
 * Main screen of a disease zone: a header showing the DeptInfo passed in the extras, above a list
 * of the zone's questions. The list's adapter, setup, loading and clicks are supplied through the
 * hooks of BaseRecyViewActivity. Each load sends the base class's mCurrentPageNo and hands the
 * returned list and total page count to setData. Tapping a question keeps it in selectedProblem
 * and opens its detail. A later MessageEvent with page 9 marks that kept question as upvoted and
 * raises its count. EventBus registration happens in initView and is undone in onDestroy.
 */
package com.uh.rdsp.diseasearea;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewActivity;
import com.uh.rdsp.bean.diseasearea.ZoneProblemListBean;
import com.uh.rdsp.bean.servicebean.DeptInfo;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.diseasearea.adapter.ProblemFragmentAdapterNew;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.ui.login.LoginActivity;
import com.uh.rdsp.ui.ysdt.MessageEvent;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.LoginUtil;
import com.uh.rdsp.util.ViewUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DiseaseZoneMainNewestActivity extends BaseRecyViewActivity {
    @BindView(R.id.activity_disease_zone_main_new_btn)
    Button mAskBtn;

    private DiseaseZoneMainViewHolder headerHolder;
    private ZoneProblemListBean.ResultBean.ProblemResultBean selectedProblem;

    private DeptInfo deptInfo;

    /**
     * DeptInfo travels as a Parcelable, read back with getParcelableExtra in initView.
     */
    public static void startAty(Context context, DeptInfo deptInfo) {
        Intent starter = new Intent(context, DiseaseZoneMainNewestActivity.class);
        starter.putExtra("deptInfo", deptInfo);
        context.startActivity(starter);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_disease_zone_main_newest);
    }

    @Override
    public void initView() {
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        deptInfo = getIntent().getParcelableExtra("deptInfo");

        headerHolder = new DiseaseZoneMainViewHolder(this);
        mAdapter.addHeaderView(headerHolder.getView());
        // Keeps the header visible when the list is empty.
        mAdapter.setHeaderAndEmpty(true);
        headerHolder.setViewData(deptInfo);
    }


    @Override
    public BaseQuickAdapter getAdapter() {
        return new ProblemFragmentAdapterNew(this);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Kept in a field because the upvote event arrives later and updates this same object.
        selectedProblem = (ZoneProblemListBean.ResultBean.ProblemResultBean) adapter.getItem(position);
        startActivity(DiseaseZoneAskAnswerDetailActivity.callIntent(
                activity, selectedProblem, deptInfo.getId(), 1));
    }

    @Override
    public void onRefreshData() {
        // Body carries the zone id, the current user id, the page number and the page size.
        String json = JSONObjectUtil.zoneInteractionListBodyJson(
                deptInfo.getId(),
                BaseDataInfoUtil.getUserId(appContext),
                mCurrentPageNo,
                MyConst.PAGESIZE
        );

        AgentClient.createService(InterfaceService.class)
                .queryZoneInteractionList(json)
                .compose(this.<JsonObject>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this) {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        Gson gson = new Gson();
                        ZoneProblemListBean zoneProblemListBean = gson.fromJson(jsonObject, ZoneProblemListBean.class);
                        // The response nests the list and page count one level down, inside the
                        // outer result object.
                        setData(zoneProblemListBean.getResult().getResult(), zoneProblemListBean.getResult().getTotalPageCount());
                        // The ask button is only revealed after a successful load.
                        ViewUtil.showView(mAskBtn);
                    }
                });
    }

    /**
     * Opens the new-question form with the same DeptInfo when the user is logged in, otherwise the
     * login screen.
     */
    public void onClickInsertProblem(View view) {
        if (new LoginUtil(this).isLogin()) {
            NewProblemActivity.startAty(this, deptInfo);
        } else {
            startActivity(LoginActivity.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Assumes a list item was tapped first, so selectedProblem is set. upnum is a numeric string,
     * so "12" becomes "13"; a non-numeric value throws from Integer.valueOf.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.page == 9) {
            selectedProblem.setUpstate(1);
            selectedProblem.setUpnum("" + (Integer.valueOf(selectedProblem.getUpnum()) + 1));
            // The row's position is not kept, so the whole list is redrawn.
            mAdapter.notifyDataSetChanged();
        }
    }
}
