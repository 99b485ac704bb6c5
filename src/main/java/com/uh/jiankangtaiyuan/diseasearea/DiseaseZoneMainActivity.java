/*
 * Shows one disease zone. It reads the zone id from the launching intent, sets up a two-tab
 * fragment area (problems and knowledge), a campaign list and a horizontal expert strip, then runs
 * one network task whose JSON response fills the header text, the campaign adapter and the expert
 * list. Tab changes all go through switchTab, which begins a transaction stored in a field before
 * detachFragments and showFragment use it, and commits it at the end. Taps on campaigns, experts,
 * the expert header and the "more" link open other screens, passing zoneId or expert data.
 */
package com.uh.jiankangtaiyuan.diseasearea;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.diseasearea.ZoneDetailBean;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.diseasearea.DiseaseZoneExpertActivity;
import com.uh.rdsp.diseasearea.adapter.DiseaseZoneMainCampaignAdapter;
import com.uh.rdsp.diseasearea.adapter.DiseaseZoneMainExpertAdapter;
import com.uh.rdsp.ui.booking.doctor.DoctorMainActivity;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.service.TsksJbzqActivityDetailActivity;
import com.uh.rdsp.service.TsksJbzqActivityListActivity;
import com.uh.rdsp.util.JSONObjectUtil;

import java.util.ArrayList;
import java.util.List;

public class DiseaseZoneMainActivity extends BaseActivity {

    @BindView(R.id.activity_disease_zone_main_zone_pic) ImageView mZonePic;
    @BindView(R.id.activity_diseasearea_zone_name) TextView mZoneName;
    @BindView(R.id.activity_diseasearea_hospital_dept) TextView mHospitalName;
    @BindView(R.id.activity_disease_zone_main_answer) TextView mAnswer;
    @BindView(R.id.activity_disease_zone_main_knowledge)TextView mDiseaseKnowledge;
    @BindView(R.id.activity_disease_zone_main_campaign_listview) ListView mCampaignListView;
    @BindView(R.id.activity_disease_zone_main_campaign_recyclerview) RecyclerView mExpertRecyclerView;

    private ProblemFragment problemFragment;
    private DiseaseKnowledgeFragment knowledgeFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    private DiseaseZoneMainCampaignAdapter campaignAdapter;
    private DiseaseZoneMainExpertAdapter expertAdapter;

    private String zoneId;

    /**
     * Filled only by the zone-detail response and read by the expert click handler and
     * expertsList, so it stays empty until that response arrives.
     */
    private final List<ZoneDetailBean.ResultBean.ZoneExpertBean> zoneExperts = new ArrayList<>();

    public String getZoneId() {
        return zoneId;
    }

    /**
     * The extra key "zoneId" must match the key that init reads back.
     */
    public static Intent callIntent(Context cxt, String zoneId) {

        Intent intent = new Intent(cxt, DiseaseZoneMainActivity.class);
        intent.putExtra("zoneId", zoneId);
        return intent;
    }

    @Override
    protected void setContentView() {

        setContentView(R.layout.activity_disease_zone_main);
    }

    @Override
    public void init(Bundle savedInstanceState) {

        //初始化显示问题
        switchTab(0);

        // Null if the activity was started without the extra; that null is then used for the
        // request and passed on to later screens.
        zoneId = getIntent().getStringExtra("zoneId");

        //初始化亮点活动
        campaignAdapter = new DiseaseZoneMainCampaignAdapter(appContext, null);
        // The adapter starts with no data; campaign items are added later by the response
        // callback.
        mCampaignListView.setAdapter(campaignAdapter);

        // Horizontal and not reversed, so experts scroll sideways from the start.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false);
        mExpertRecyclerView.setLayoutManager(mLayoutManager);
        mExpertRecyclerView.setHasFixedSize(true);
        expertAdapter = new DiseaseZoneMainExpertAdapter(appContext, zoneExperts);
        mExpertRecyclerView.setAdapter(expertAdapter);

        // Runs last because its response callback writes into both adapters, which must already
        // exist.
        loadZoneDetail();
    }

    @Override
    public void setListener() {
        mCampaignListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The item is cast to a campaign bean, and its numeric id is turned into a string
                // for the detail screen.
                ZoneDetailBean.ResultBean.ZoneCampaignBean zoneCampaignBean = (ZoneDetailBean.ResultBean.ZoneCampaignBean) adapterView.getAdapter().getItem(i);
                if (null != zoneCampaignBean) {
                    startActivity(TsksJbzqActivityDetailActivity.callIntent(activity, String.valueOf(zoneCampaignBean.getId())));
                }
            }
        });

        expertAdapter.setOnItemClickListener(new DiseaseZoneMainExpertAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Ignores taps before any experts have loaded and taps on null entries.
                if (!zoneExperts.isEmpty() && zoneExperts.get(pos) != null) {

                    // The doctor id is stored through BaseDataInfoUtil rather than in the bundle;
                    // the bundle only marks the caller as "DiseaseZoneMain".
                    BaseDataInfoUtil.putDoctorId(appContext, String.valueOf(zoneExperts.get(pos).getId()));
                    Bundle bundle = new Bundle();
                    bundle.putString("DoctorDetaileActivity", "DiseaseZoneMain");
                    startActivityWithBundle(DoctorMainActivity.class, bundle);
                }
            }
        });
    }

    @OnClick(R.id.activity_diseasearea_hospital_insert_problem)
    public void insertProblem() {

    }

    @OnClick(R.id.activity_disease_zone_main_answer)
    public void activity_my_dept_layout() {
        // Index 0 is the problem tab.
        switchTab(0);
    }

    @OnClick(R.id.activity_disease_zone_main_knowledge)
    public void deptMenuClick() {
        // Index 1 is the knowledge tab.
        switchTab(1);
    }

    @OnClick(R.id.activity_disease_zone_main_expert_layout)
    public void expertsList() {
        // 专家列表页的头部显示第一位专家（专区负责人）的信息
        startActivity(DiseaseZoneExpertActivity.getIntent(appContext, zoneId, new Gson().toJson(zoneExperts.isEmpty() ? null : zoneExperts.get(0))));
    }

    @OnClick(R.id.activity_disease_zone_activity_more_layout)
    public void loadMoreActivityNotice() {
        startActivity(TsksJbzqActivityListActivity.callIntent(appContext, zoneId));
    }


    /**
     * The tags match the ones showFragment uses in add, and the fields are looked up again on
     * every switch, so they reflect what the manager currently holds. fragmentTransaction must
     * already be begun.
     */
    private void detachFragments() {
        problemFragment = (ProblemFragment) fragmentManager
                .findFragmentByTag("frag_tag_1");
        knowledgeFragment = (DiseaseKnowledgeFragment) fragmentManager
                .findFragmentByTag("frag_tag_2");

        if (problemFragment != null) {
            fragmentTransaction.detach(problemFragment);
        }
        if (knowledgeFragment != null) {
            fragmentTransaction.detach(knowledgeFragment);
        }
    }

    /**
     * Reuses a fragment found by tag, or adds a new one under that tag, so each tab's fragment is
     * built once and then reattached. Any other index adds nothing, which leaves both fragments
     * detached.
     */
    private void showFragment(int index) {

        switch (index) {
            case 0:
                if (problemFragment != null) {
                    fragmentTransaction.attach(problemFragment);
                } else {
                    fragmentTransaction.add(R.id.main_container, new ProblemFragment(), "frag_tag_1");
                }
                break;
            case 1:
                if (knowledgeFragment != null) {
                    fragmentTransaction.attach(knowledgeFragment);
                } else {
                    fragmentTransaction.add(R.id.main_container, new DiseaseKnowledgeFragment(), "frag_tag_2");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 切换Tab
     */
    private void switchTab(int index) {
        // A new transaction is started on every call because a committed transaction cannot be
        // reused.
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        detachFragments();
        // For example, index 1 gives the answer tab the normal left background with blue text, and
        // the knowledge tab the pressed right background with white text. Any other index leaves
        // the styles as they were.
        if (index == 0) {
            setTabStyles(R.drawable.mydept_left_press_bg,
                    R.drawable.mydept_right_normal_bg,
                    getResources().getColor(R.color.white),
                    getResources().getColor(R.color.blue)
            );
        } else if (index == 1) {
            setTabStyles(R.drawable.mydept_left_normal_bg,
                    R.drawable.mydept_right_press_bg, getResources()
                            .getColor(R.color.blue), getResources()
                            .getColor(R.color.white)
            );
        }

        showFragment(index);
        fragmentTransaction.commit();
    }

    /**
     * 设置tab样式
     */
    private void setTabStyles(int acBg, int myBg, int acColor, int myColor) {
        mAnswer.setBackgroundResource(acBg);
        mDiseaseKnowledge.setBackgroundResource(myBg);
        mAnswer.setTextColor(acColor);
        mDiseaseKnowledge.setTextColor(myColor);
    }

    private void loadZoneDetail() {

        // With no network it returns after the hint, so nothing is loaded and nothing here
        // retries.
        if (!isNetConnectedWithHint()) {
            return;
        }

        stopBaseTask();
        AbsBaseTask task = new AbsBaseTask(activity, JSONObjectUtil
                .queryDetailFormBodyJson(zoneId),
                "https://api.example/health/app/zone/queryDetail", true) {
            @Override
            protected void doOnFinallyBlock() {

            }

            @Override
            protected void onResponse(String response) throws Exception {
                // Each section of the result is applied only when it is non-null, so a missing
                // section leaves its views unchanged.
                ZoneDetailBean zoneDetailBean = new Gson().fromJson(response, ZoneDetailBean.class);
                if (zoneDetailBean.getResult() != null) {
                    if (zoneDetailBean.getResult().getZone() != null) {
                        //设置Zone信息
                        ZoneDetailBean.ResultBean.ZoneBean zoneBean = zoneDetailBean.getResult().getZone();
                        mZoneName.setText(zoneBean.getZonename());
                        // The two names are joined with no separator: hospital "X" and dept "Y"
                        // show as "XY".
                        mHospitalName.setText(zoneBean.getHospitalname() + zoneBean.getDeptname());
                    }
                    if (zoneDetailBean.getResult().getZonecampaign() != null) {
                        //设置亮点活动
                        campaignAdapter.addDataListAndNotify(zoneDetailBean.getResult().getZonecampaign());
                    }
                    if (zoneDetailBean.getResult().getZoneexpert() != null) {
                        //设置专家列表
                        zoneExperts.addAll(zoneDetailBean.getResult().getZoneexpert());
                        expertAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
        task.executeShowDialog(true);
    }
}
