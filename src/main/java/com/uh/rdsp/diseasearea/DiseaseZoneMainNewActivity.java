/*
 * Shows one disease zone: a list header with the zone picture, name, hospital and department, a
 * campaign list and a horizontal expert strip, above a single KJListView that switches between a
 * Q&A list and a disease-knowledge list. init inflates and wires the header, selects tab 0 and
 * requests the zone detail, which fills the header, the campaign adapter and the shared expert
 * list. Each tab switch installs a new adapter and refresh/load-more listener on the shared list
 * view and starts a refresh. Each tab keeps its own page number, refresh state and task list, so
 * paging in one tab does not disturb the other.
 */
package com.uh.rdsp.diseasearea;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.bean.servicebean.DeptInfo;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.diseasearea.KnowledgeListBean;
import com.uh.rdsp.bean.diseasearea.ZoneDetailBean;
import com.uh.rdsp.bean.diseasearea.ZoneProblemListBean;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.diseasearea.adapter.DiseaseKnowledgeFragmentAdapter;
import com.uh.rdsp.diseasearea.adapter.DiseaseZoneMainCampaignAdapter;
import com.uh.rdsp.diseasearea.adapter.DiseaseZoneMainExpertAdapter;
import com.uh.rdsp.diseasearea.adapter.ProblemFragmentAdapter;
import com.uh.rdsp.ui.booking.doctor.DoctorMainActivity;
import com.uh.rdsp.ui.login.LoginActivity;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.net.BaseTask;
import com.uh.rdsp.service.TsksJbzqActivityDetailActivity;
import com.uh.rdsp.service.TsksJbzqActivityListActivity;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.LoginUtil;
import com.uh.rdsp.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

/**
 * Description: 病种专区
 */
public class DiseaseZoneMainNewActivity extends BaseActivity {

    /**
     * Read from the "zoneId" extra in init; sent with every request and passed to the campaign,
     * expert and detail screens.
     */
    private String zoneId;
    /**
     * Starts at -1 so that the first switchTab(0) call in init passes the "different tab" check
     * and builds the Q&A list.
     */
    private int currentTab = -1;

    /**
     * Holds the views of the inflated list header, bound through ButterKnife.
     */
    private TopHeadLayoutHolder topHeadHolder;

    private DiseaseZoneMainCampaignAdapter campaignAdapter;
    private DiseaseZoneMainExpertAdapter expertAdapter;
    /**
     * Shared with expertAdapter by reference, so loadZoneDetail only appends here and notifies.
     * The last entry is a placeholder with id -1 that the click handler treats as "more".
     */
    private final List<ZoneDetailBean.ResultBean.ZoneExpertBean> experts = new ArrayList<>();

    /**
     * Built once in init before any request, because the zone-detail response uses it to load the
     * zone picture.
     */
    private DisplayImageOptions imageOptions;

    @BindView(R.id.activity_disease_zone_main_new_pic) ImageView mZonePic;//专区的bg
    @BindView(R.id.activity_disease_zone_main_new_listview) KJListView mMainListView;
    @BindView(R.id.activity_diseasearea_zone_main_new_name) TextView mTvZoneName;//专区名称
    @BindView(R.id.activity_diseasearea_zone_main_new_hospital_dept) TextView mHospitalDeptName;//医院科室

    /* 问答*/
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm",  Locale.getDefault());
    /**
     * Passed to stopRefreshData: 1 while more pages remain or after a failure, -1 once the last
     * page has loaded.
     */
    private int problemRefreshState= 1;
    /**
     * 1-based page of the Q&A list. A refresh resets it to 1 and load-more raises it before the
     * request; a failed or offline request lowers it again, so the next load-more asks for the
     * same page.
     */
    private int problemPageNo=1;
    /**
     * Null until the zone-detail response arrives; zoneDeptInfo depends on it.
     */
    private ZoneDetailBean.ResultBean.ZoneBean zone;
    /**
     * Q&A requests are registered here so the next request and onDestroy can stop them.
     */
    private List<BaseTask> problemTasks = new ArrayList<>();

    /*疾病知识*/
    private int knowledgeRefreshState= 1;
    /**
     * Same paging rules as problemPageNo, but for the knowledge tab.
     */
    private int knowledgePageNo=1;
    /**
     * Knowledge-list requests, stopped before each new one and in onDestroy.
     */
    private List<BaseTask> knowledgeTasks=new ArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_disease_zone_main_new);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initImageOptions();
        this.zoneId = getIntent().getStringExtra("zoneId");
        // Inflated without a parent, because the list view itself attaches it as a header.
        View v = LayoutInflater.from(appContext).inflate(R.layout.include_disease_zone_main_new_top, null);
        topHeadHolder = new TopHeadLayoutHolder(v);
        // The header is added as non-selectable, and it is added once here, not on each tab
        // switch, so tab changes replace only the adapter below it.
        mMainListView.addHeaderView(v, null, false);//添加头部

        //----------------------------------------------头部中有控件
        //更多专区活动
        v.findViewById(R.id.activity_disease_zone_main_new_top_more_activity_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(TsksJbzqActivityListActivity.callIntent(appContext, zoneId));
            }
        });
        //问答
        v.findViewById(R.id.activity_disease_zone_main_new_top_answer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(0);
            }
        });
        //疾病知识
        v.findViewById(R.id.activity_disease_zone_main_new_top_knowledge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchTab(1);
            }
        });
        //---------------------------------------------- end

        //专区的活动列表
        campaignAdapter = new DiseaseZoneMainCampaignAdapter(appContext, null);
        topHeadHolder.campaignListView.setAdapter(campaignAdapter);
        //专区的专家
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false);
        topHeadHolder.expertRecyclerView.setLayoutManager(linearLayoutManager);
        topHeadHolder.expertRecyclerView.setHasFixedSize(true);
        expertAdapter = new DiseaseZoneMainExpertAdapter(appContext, experts);
        topHeadHolder.expertRecyclerView.setAdapter(expertAdapter);

        // The tab list and the zone detail load through separate task lists, so neither request
        // stops the other.
        switchTab(0);

        loadZoneDetail();//专区详情
    }

    private void initImageOptions() {
        // The same watermark drawable is used while loading, for an empty URL and on failure.
        // RGB_565 uses less memory than ARGB_8888 but drops transparency.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.my_dept_water_mark)
                .showImageForEmptyUri(R.drawable.my_dept_water_mark)
                .showImageOnFail(R.drawable.my_dept_water_mark)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public void setListener() {
        //活动item点击
        topHeadHolder.campaignListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read through parent.getAdapter() with the raw click position, not
                // through campaignAdapter directly.
                ZoneDetailBean.ResultBean.ZoneCampaignBean item = (ZoneDetailBean.ResultBean.ZoneCampaignBean) parent.getAdapter().getItem(position);
                if (item!=null) {
                    startActivity(TsksJbzqActivityDetailActivity.callIntent(activity, String.valueOf(item.getId())));
                }
            }
        });
        //专家item点击
        expertAdapter.setOnItemClickListener(new DiseaseZoneMainExpertAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Guards against clicks before the detail response has filled the list.
                if (experts.isEmpty() || experts.get(position)==null) {
                    //do nothing
                }
                else {
                    // -1 marks the "more" placeholder that loadZoneDetail appends after the
                    // server's experts; it equals MORE_ID.
                    if (experts.get(position).getId() == -1) {//点击更多
                        // 专家列表页的头部显示第一位专家（专区负责人）的信息
                        startActivity(DiseaseZoneExpertActivity.getIntent(appContext, zoneId, new Gson().toJson(experts.get(0))));//专区专家列表
                    }
                    else {
                        //专家详情
                        BaseDataInfoUtil.putDoctorId(appContext, String.valueOf(experts.get(position).getId()));
                        Bundle bundle = new Bundle();
                        bundle.putString("DoctorDetaileActivity" ,"DiseaseZoneMain");
                        startActivityWithBundle(DoctorMainActivity.class, bundle);
                    }
                }
            }
        });
    }

    /**
     * 跳转到提问界面
     */
    public void onClickInsertProblem(View view) {
        // A user who is not logged in is sent to the login screen, and the question screen is not
        // opened on this tap.
        if (new LoginUtil(activity).isLogin()) {
            // zoneDeptInfo() may be null if the zone detail has not loaded yet.
            NewProblemActivity.startAty(activity, zoneDeptInfo());
        }
        else {
            startActivity(LoginActivity.class);
        }
    }

    /**
     * 提问页以 DeptInfo 接收专区信息（专区 id、专区名、医院、科室），专区详情未加载时为 null
     */
    private DeptInfo zoneDeptInfo() {
        // Example: tapping "ask" before queryDetail returns gives null.
        if (zone == null) {
            return null;
        }
        // Gson maps these four keys onto DeptInfo by its serialized field names. A key that does
        // not match leaves that field at its default.
        JsonObject json = new JsonObject();
        json.addProperty("id", zone.getId());
        json.addProperty("zonename", zone.getZonename());
        json.addProperty("hospitalname", zone.getHospitalname());
        json.addProperty("deptname", zone.getDeptname());
        return new Gson().fromJson(json, DeptInfo.class);
    }

    /**
     * 查看专区活动列表
     */
    public void campNoticeClick(View view) {
        startActivity(TsksJbzqActivityListActivity.callIntent(appContext, zoneId));
    }

    /**
     * 切换问答或疾病知识
     */
    private void switchTab(int tabId) {
        // Tapping the tab that is already active does nothing, so its list is not reloaded.
        if (currentTab != tabId) {
            this.currentTab = tabId;
            if (tabId == 0) {
                // Tab 0 gets the pressed left background and white text, while the right tab gets
                // normal styling and blue text. Tab 1 is the mirror image.
                setTabStyle(R.drawable.mydept_left_press_bg, R.drawable.mydept_right_normal_bg, getResources().getColor(R.color.white), getResources().getColor(R.color.blue));
                showProblemList();
            }
            else if (tabId == 1) {
                setTabStyle(R.drawable.mydept_left_normal_bg, R.drawable.mydept_right_press_bg, getResources().getColor(R.color.blue), getResources().getColor(R.color.white));
                showKnowledgeList();
            }
        }
    }

    /*-------------------------------------------问答start-----------------------------------------------*/
    private void showProblemList() {
        /*问答列表*/
        final ProblemFragmentAdapter adapter = new ProblemFragmentAdapter(activity, null);
        mMainListView.setAdapter(adapter);
        mMainListView.setKJListViewListener(new KJListView.KJListViewListener() {
            @Override
            public void onRefresh() {
                problemPageNo=1;
                loadZoneInteractionList(adapter);
            }
            @Override
            public void onLoadMore() {
                // The page is raised before the request; the response handler or the offline
                // branch lowers it again on failure.
                problemPageNo++;
                loadZoneInteractionList(adapter);
            }
        });
        //行点击
        mMainListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item goes to the detail screen with tab index 0 and no null check, unlike
                // the other click handlers.
                ZoneProblemListBean.ResultBean.ProblemResultBean item = (ZoneProblemListBean.ResultBean.ProblemResultBean) parent.getAdapter().getItem(position);
                Intent intent = DiseaseZoneAskAnswerDetailActivity.callIntent(activity, item, zoneId, 0);
                startActivity(intent);
            }
        });
        mMainListView.setPullLoadEnable(true);
        mMainListView.setRefreshTime(timeFormat.format(new Date()));
        // Starts the first load for the newly installed adapter.
        mMainListView.startRefresh();
    }

    public void loadZoneInteractionList(final ProblemFragmentAdapter adapter){
        if (isNetConnectedWithHint()) {
            // Stops any Q&A request still running, so a late page cannot be added after a newer
            // refresh.
            stopBaseTask(problemTasks);
            // The body carries zoneId, the current page and MyConst.PAGESIZE.
            new AbsBaseTask(activity, JSONObjectUtil.zoneInteractionListBodyJson(zoneId,problemPageNo, MyConst.PAGESIZE), "https://api.example/health/app/zone/queryZoneInteractionList", false) {
                @Override
                protected void onResponse(String result) throws Exception {
                    handleProblemResponse(adapter, result);
                }

                @Override
                protected void doOnFinallyBlock() {
                    mMainListView.setRefreshTime(timeFormat.format(new Date()));
                    // The state set by handleProblemResponse (or left over from before) tells the
                    // list whether more pages can load.
                    mMainListView.stopRefreshData(problemRefreshState);
                }
            }.executeAndAddTaskList(true, true, problemTasks);
        }
        else {
            // Offline: the load-more increment is undone and the indicator is stopped with the
            // unchanged state.
            if(problemPageNo>1){
                problemPageNo--;
            }
            mMainListView.stopRefreshData(problemRefreshState);
        }

    }

    private void handleProblemResponse(ProblemFragmentAdapter adapter, String result) throws JSONException {
        ZoneProblemListBean message = new Gson().fromJson(result, ZoneProblemListBean.class);
        // Success needs code "1" plus non-null nested results. Anything else counts as failure,
        // including a response body that is otherwise valid.
        if ("1".equals(message.getCode())
                && message.getResult()!=null
                && message.getResult().getResult()!=null) {//成功
            // Page 1 replaces the rows, and later pages append.
            if(problemPageNo==1){
                adapter.clearDataListAndNotify();
            }
            // Example: currentPageNo 2 of totalPageCount 3 gives 1 (more pages); 3 of 3 gives -1.
            if(message.getResult().getCurrentPageNo()<message.getResult().getTotalPageCount()){
                problemRefreshState= 1;
            }else{
                problemRefreshState= -1;
            }
            adapter.addDataListAndNotify(message.getResult().getResult());
        }else{
            problemRefreshState= 1;
            if(problemPageNo>1){
                problemPageNo--;
            }
        }
    }
    /*-------------------------------------------问答 end-----------------------------------------------*/

    /*-------------------------------------------疾病知识start-----------------------------------------------*/
    private void showKnowledgeList(){
        // This list is owned by this tab instance: the adapter wraps it, and
        // handleKnowledgeResponse changes it in place and then calls notifyDataSetChanged.
        final List<KnowledgeListBean.ResultBean.KnowledgeBean> detailList = new ArrayList<>();
        final DiseaseKnowledgeFragmentAdapter adapter = new DiseaseKnowledgeFragmentAdapter(activity, detailList);
        mMainListView.setAdapter(adapter);
        mMainListView.setKJListViewListener(new KJListView.KJListViewListener() {
            @Override
            public void onRefresh() {
                knowledgePageNo=1;
                loadZoneKnowledgeList(adapter,detailList);
            }

            @Override
            public void onLoadMore(){
                knowledgePageNo++;
                loadZoneKnowledgeList(adapter,detailList);
            }
        });
        //点击item，进入详情
        mMainListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                KnowledgeListBean.ResultBean.KnowledgeBean item = (KnowledgeListBean.ResultBean.KnowledgeBean) parent.getAdapter().getItem(position);
                if (item!=null) {
                    Intent intent = DiseaseKnowledgeDetailActivity.callIntent(activity, String.valueOf(item.getId()));
                    startActivity(intent);
                }
            }
        });
        mMainListView.setPullLoadEnable(true);
        mMainListView.setRefreshTime(timeFormat.format(new Date()));
        mMainListView.startRefresh();
    }

    /**
     * 获取疾病知识列表
     * @param adapter ListView 适配器
     * @param detailList 列表数据源
     */
    public void loadZoneKnowledgeList(final DiseaseKnowledgeFragmentAdapter adapter,
                                      final List<KnowledgeListBean.ResultBean.KnowledgeBean> detailList){
        if (isNetConnectedWithHint()) {
            stopBaseTask(knowledgeTasks);
            // Uses the same body builder as the Q&A list, with the knowledge page number.
            new AbsBaseTask(activity, JSONObjectUtil.zoneInteractionListBodyJson(zoneId,knowledgePageNo,MyConst.PAGESIZE), "https://api.example/health/app/zone/queryZoneKnowledgeList", false) {
                @Override
                protected void onResponse(String result) throws Exception {
                    handleKnowledgeResponse(adapter, detailList, result);
                }

                @Override
                protected void doOnFinallyBlock() {
                    mMainListView.setRefreshTime(timeFormat.format(new Date()));
                    mMainListView.stopRefreshData(knowledgeRefreshState);
                }
            }.executeAndAddTaskList(true, true, knowledgeTasks);
        }
        else {
            if(knowledgePageNo>1){
                knowledgePageNo--;
            }
            mMainListView.stopRefreshData(knowledgeRefreshState);
        }

    }

    private void handleKnowledgeResponse(DiseaseKnowledgeFragmentAdapter adapter, List<KnowledgeListBean.ResultBean.KnowledgeBean> list, String result) throws JSONException {
        KnowledgeListBean message = new Gson().fromJson(result, KnowledgeListBean.class);
        if ("1".equals(message.getCode())
                && message.getResult()!=null
                && message.getResult().getResult()!=null) {//成功
            if(knowledgePageNo==1){
                // Clearing on page 1 makes a pull-to-refresh replace the rows instead of appending
                // duplicates.
                list.clear();
            }
            if(message.getResult().getCurrentPageNo()<message.getResult().getTotalPageCount()){
                knowledgeRefreshState= 1;
            }else{
                knowledgeRefreshState= -1;
            }
            list.addAll(message.getResult().getResult());
            // The adapter holds the same list object, so a notify is enough to show the new rows.
            adapter.notifyDataSetChanged();
        }else{
            knowledgeRefreshState= 1;
            if(knowledgePageNo>1){
                knowledgePageNo--;
            }
        }
    }
    /*-------------------------------------------疾病知识end-----------------------------------------------*/


    //问答/疾病知识的tab样式切换
    private void setTabStyle(int leftBackgroundResId, int rightBackgroundResId,
                             int leftTextColor, int rightTextColor) {
        // answer is always the left tab and diseaseKnowledge the right one.
        topHeadHolder.answer.setBackgroundResource(leftBackgroundResId);
        topHeadHolder.diseaseKnowledge.setBackgroundResource(rightBackgroundResId);
        topHeadHolder.answer.setTextColor(leftTextColor);
        topHeadHolder.diseaseKnowledge.setTextColor(rightTextColor);
    }

    /**
     * 获取专区详情-------------------
     */
    private void loadZoneDetail() {
        if (isNetConnectedWithHint()) {
            // The no-argument stopBaseTask is used here, with the task going into the inherited
            // absTaskList, separate from the two tab task lists.
            stopBaseTask();
            new AbsBaseTask(activity, JSONObjectUtil.queryDetailFormBodyJson(zoneId), "https://api.example/health/app/zone/queryDetail", true) {
                @Override
                protected void onResponse(String result) throws Exception {
                    ZoneDetailBean bean = new Gson().fromJson(result, ZoneDetailBean.class);
                    // Each part of the result is applied only when present, so a partial response
                    // still fills what it can.
                    if (bean.getResult()!=null) {
                        if (bean.getResult().getZone()!=null) {
                            zone = bean.getResult().getZone();
                            mTvZoneName.setText(zone.getZonename());
                            // Without a URL, the picture view keeps whatever its layout gives it.
                            if (!TextUtils.isEmpty(zone.getPictureurl()))
                                ImageLoader.getInstance().displayImage(zone.getPictureurl(), mZonePic, imageOptions);
                            // Hospital and department names are joined with no separator.
                            mHospitalDeptName.setText(zone.getHospitalname() + zone.getDeptname());//医院、科室名称
                        }
                        if (bean.getResult().getZonecampaign()!=null) {
                            /*专区活动列表*/
                            campaignAdapter.addDataListAndNotify(bean.getResult().getZonecampaign());
                        }
                        if (bean.getResult().getZoneexpert()!=null) {
                            /*专家列表*/
                            List<ZoneDetailBean.ResultBean.ZoneExpertBean> zoneexpert = bean.getResult().getZoneexpert();
                            // Placeholder with id -1; the expert click handler treats it as "more"
                            // and opens the expert list screen.
                            ZoneDetailBean.ResultBean.ZoneExpertBean moreItem = new ZoneDetailBean.ResultBean.ZoneExpertBean();
                            moreItem.setId(-1);
                            // Added to the server's list before copying, so it always ends up last
                            // in experts.
                            zoneexpert.add(moreItem);//增加一个'更多'
                            experts.addAll(zoneexpert);
                            expertAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }.executeAndAddTaskList(true, true, absTaskList);
        }
    }
    //-------------------------------------

    @Override
    protected void onDestroy() {
        // Stops the two tab task lists before the base class tears down.
        stopBaseTask(problemTasks);
        stopBaseTask(knowledgeTasks);
        super.onDestroy();
    }

    //头部布局
    static class TopHeadLayoutHolder {
        @BindView(R.id.activity_disease_zone_main_new_top_answer) TextView answer;//问答
        @BindView(R.id.activity_disease_zone_main_new_top_knowledge) TextView diseaseKnowledge;//疾病知识
        @BindView(R.id.activity_disease_zone_main_new_top_campaign_lv) ListView campaignListView;//专区活动
        @BindView(R.id.activity_disease_zone_main_new_top_campaign_rv) RecyclerView expertRecyclerView;//专区专家

        TopHeadLayoutHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Puts zoneId under the "zoneId" key, which init reads back.
     */
    public static Intent callIntent(Context context, String zoneId) {
        Intent intent = new Intent(context, DiseaseZoneMainNewActivity.class);
        intent.putExtra("zoneId", zoneId);
        return intent;
    }

    /**
     * Equals the id given to the "more" expert placeholder; the code above compares against the
     * literal -1.
     */
    public final static int MORE_ID = -1;
}
