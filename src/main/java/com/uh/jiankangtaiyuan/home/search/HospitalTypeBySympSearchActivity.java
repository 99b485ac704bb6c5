/*
 * Lists hospitals matching a symptom, filtered by a hospital type and an area chosen from
 * drop-down popups, with paged pull-to-refresh loading. init builds the fixed type list and the
 * area placeholder before the first refresh, because loadHospitals reads the selected entry of
 * both lists by index. Refresh, load-more and each popup selection all lead into loadHospitals. It
 * posts the page number, both filter ids and the symptom id, and parseHospitals then fills the
 * adapter and sets pullLoadState for the list footer. Tapping a hospital stores its id in shared
 * preferences and opens the department list with the same symptom and filters.
 */
package com.uh.jiankangtaiyuan.home.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.bean.homebean.bookingbean.HosResultBean;
import com.uh.jiankangtaiyuan.bean.homebean.searchbean.HospitalType;
import com.uh.jiankangtaiyuan.bean.mycenterbean.AreaResultListBean;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.net.BaseTask;
import com.uh.jiankangtaiyuan.url.MyConst;
import com.uh.jiankangtaiyuan.util.DisplayUtil;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.util.ViewUtil;
import com.uh.jiankangtaiyuan.view.AbstractSpinerAdapter;
import com.uh.jiankangtaiyuan.view.KJListView;
import com.uh.jiankangtaiyuan.view.SpinerPopWindow;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

/**
 * 按症状搜索的根据医院类别搜索医院
 */
public class HospitalTypeBySympSearchActivity extends BaseActivity implements
        View.OnClickListener, KJListView.KJListViewListener {

    private LinearLayout hospTypeLayout; // 切换医院类型
    private LinearLayout areaLayout; // 切换地区
    private LinearLayout noHospitalLayout; // 没有数据的layout
    private TextView hospTypeTv; // 医院类型
    private TextView areaTv; // 地区
    private KJListView hospitalListView; // 切换上面的两个，更换数据
    private View popWindowBgView; // 弹出popWindow的背景

    private String symptomId; // 症状id

    /**
     * Builds the launch intent; the extra key here must match the one read in init, or symptomId
     * arrives as null.
     */
    public static Intent getIntent(Context context, String symptomId) {
        Intent intent = new Intent(context, HospitalTypeBySympSearchActivity.class);
        intent.putExtra("com.uh.rdsp.home.search.HospitalTypeByDeptActivity_symptom_id", symptomId);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_hospital_type_by_symp);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.activity_hospital_type_by_dept_title));
        symptomId = getIntent().getStringExtra("com.uh.rdsp.home.search.HospitalTypeByDeptActivity_symptom_id");
        initViews();
        hospTypeLayout.setOnClickListener(this);
        areaLayout.setOnClickListener(this);
        initHospTypes(); // 医院类型
        initAreas(); // 地区
        // Each label and the background view keep a Boolean open flag in their tag; it must be set
        // before toggleArrow or toggleBgView runs, since both unbox the tag and flip it.
        hospTypeTv.setTag(false);
        areaTv.setTag(false);
        popWindowBgView.setTag(false);
        hospitalAdapter = createHospitalAdapter(activity, R.layout.adapter_hospital);
        hospitalListView.setAdapter(hospitalAdapter);
        hospitalListView.setKJListViewListener(this);
        hospitalListView.setPullLoadEnable(true);
        hospitalListView.setRefreshTime(dateFormat.format(new Date()));
        // Both filter lists are built above, before this call, because the load that follows reads
        // hospitalTypes and areaResults at the selected indexes.
        hospitalListView.startRefresh();
    }

    private void initViews() {
        hospTypeTv = (TextView) findViewById(R.id.hosptype_tv);
        hospTypeLayout = (LinearLayout) findViewById(R.id.hosptype_layout);
        areaTv = (TextView) findViewById(R.id.area_tv);
        areaLayout = (LinearLayout) findViewById(R.id.area_layout);
        hospitalListView = (KJListView) findViewById(R.id.activity_hospital_type_by_dept_listview);
        noHospitalLayout = (LinearLayout) findViewById(R.id.no_hospital_linear);
        popWindowBgView = findViewById(R.id.popwindowBgView);
    }

    @Override
    protected void setListener() {
        // 选中一个医院
        hospitalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(final AdapterView<?> parent, final View view,
                                    final int position, final long id) {
                // List positions are offset by one from adapter indexes, so position 1 maps to the
                // first hospital; departid is cleared so no earlier department choice carries
                // over.
                mSharedPrefUtil.putString("hosId", hospitalAdapter.getItem(position - 1).getId());
                mSharedPrefUtil.putString("departid", null);
                mSharedPrefUtil.commit();
                final Bundle bundle = new Bundle();
                bundle.putSerializable("HospitalDepartMentActivity1_5HospitalMsg",
                        (Serializable) hospitalAdapter.getItem(position - 1));
                // The next screen receives the same symptom and the ids of the currently selected
                // type and area, so it works with the filters shown here.
                Intent intent = SearchBySympDeptListActivity.getIntent(activity, bundle, symptomId,
                        hospitalTypes.get(hospTypeIndex).getId(), areaResults.get(areaIndex).getAreaid());
                startActivity(intent);
            }
        });
    }

    //////////////////////////////////////// 数据 /////////////////////////////////////////////

    private QuickAdapter<HosResultBean.HosBean> hospitalAdapter;
    /**
     * Holds the area requests, which loadAreas and onDestroy pass to stopBaseTask; hospital
     * requests are added to absTaskList instead.
     */
    private final List<BaseTask> taskList = new ArrayList<BaseTask>();

    // 医院
    private int pageNo = 1;

    // 医院类别
    private List<HospitalType> hospitalTypes;
    /**
     * Index into hospitalTypes; the same index drives the label, the request filter and the id
     * passed to the next screen.
     */
    private int hospTypeIndex = 0;

    // 地区
    private List<AreaResultListBean.AreaResult> areaResults;
    /**
     * Index into areaResults; 0 is the placeholder entry added by initAreas.
     */
    private int areaIndex = 0;


    @Override
    public void onRefresh() {
        // A pull-down restarts from page 1, and parseHospitals clears the adapter only when pageNo
        // is 1.
        pageNo = 1;
        loadHospitals();
    }

    @Override
    public void onLoadMore() {
        // Each load-more asks for the next page, and parseHospitals appends its rows to the
        // existing ones.
        pageNo++;
        loadHospitals();
    }

    @Override
    protected void onResume() {
        super.onResume();
        hospitalAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 医院类别
            case R.id.hosptype_layout:
                showHospTypePopup();
                break;
            // 地区
            case R.id.area_layout:
                // Opening the area filter fetches the area list first; the popup appears only from
                // the response handler, so without a network nothing opens.
                if (isNetConnectedWithHint()) {
                    loadAreas();
                }
                break;
        }
    }

    //////////////////////////////////// 医院类别 ///////////////////////////////////////////

    private void showHospTypePopup() {
        // initHospTypes builds the list only while it is null, so reopening the popup keeps the
        // same entries and hospTypeIndex stays valid.
        initHospTypes(); // 医院类型
        toggleArrow(hospTypeTv);
        showSpinnerPopup(0, hospTypeLayout);
    }

    private void initHospTypes() {
        // Index 0 carries an empty id and is labelled as all hospitals; the other ids are sent as
        // the hospital type filter.
        if (hospitalTypes == null) {
            hospitalTypes = new ArrayList<>();
            hospitalTypes.add(new HospitalType("", "全部医院"));
            hospitalTypes.add(new HospitalType("1", "综合"));
            hospitalTypes.add(new HospitalType("2", "专科"));
            hospitalTypes.add(new HospitalType("3", "中医"));
        }
    }

    //////////////////////////////////////// 地区 /////////////////////////////////////////

    // 请求并显示地区列表
    private void loadAreas() {
        if (isNetConnectedWithHint()) {
            // Earlier area requests in taskList are stopped before a new one starts.
            stopBaseTask(taskList);
            String jsonBody = JSONObjectUtil.SearchAreaFormBodyJson("1401");
            AbsBaseTask absBaseTask = new AbsBaseTask(activity, jsonBody,
                    "https://api.example/health/harscommarea/queryareainfo") {
                @Override
                protected void onResponse(String resultString) {
                    AreaResultListBean resultBean = new Gson().fromJson(resultString, AreaResultListBean.class);
                    // Only code "1" counts as success; the list is reset to the placeholder before
                    // the server areas are appended, so five returned areas give six entries with
                    // the placeholder at index 0, however often the popup is opened.
                    if (resultBean.getCode().equals("1")) {
                        initAreas();
                        // The arrow flips only when the popup will actually show, keeping it
                        // paired with the flip in the dismiss listener.
                        toggleArrow(areaTv);
                        areaResults.addAll(resultBean.getResult());
                        showSpinnerPopup(1, areaLayout);
                    } else {
                        UIUtil.showToast(activity, resultBean.getMsg());
                    }
                }
            };
            absBaseTask.executeAndAddTaskList(taskList);
        }
    }

    // 初始化地区列表
    private void initAreas() {
        // Reuses the existing list object when present, clearing it down to a single entry with
        // empty ids labelled as all districts.
        if (areaResults == null) {
            areaResults = new ArrayList<>();
        } else {
            areaResults.clear();
        }
        AreaResultListBean.AreaResult areaResult = new AreaResultListBean.AreaResult();
        areaResult.setAreaid("");
        areaResult.setAreaname("全部城区");
        areaResult.setParentid("");
        areaResults.add(areaResult);
    }

    //////////////////////////////////////// 通用的弹出popup ///////////////////////////////////////////

    // 切换箭头
    private void toggleArrow(TextView tv) {
        // Flips the Boolean flag stored in the tag, then shows the unfolded icon with blue text
        // when open and the folded icon with low-light text when closed; a missing tag fails on
        // unboxing.
        tv.setTag(!((boolean) tv.getTag()));
        if ((boolean) tv.getTag()) {
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.unfold2, 0);
            tv.setTextColor(getResources().getColor(R.color.blue));
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.fold2, 0);
            tv.setTextColor(getResources().getColor(R.color.text_color_lowlight));
        }
    }

    // 显示popup
    private void showSpinnerPopup(final int type, View touchView) {
        // type 0 shows hospitalTypes and type 1 shows areaResults; the popup height is half the
        // content view height.
        final SpinerPopWindow popWindow = new SpinerPopWindow(activity,
                DisplayUtil.contentViewHeight(activity) / 2);
        popWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
            @Override
            public void onItemClick(int pos) {
                // Stores the chosen index and updates the label, then reloads from page 1 with the
                // new filter; any other type value changes nothing but still reloads.
                if (type == 0) {
                    hospTypeIndex = pos;
                    hospTypeTv.setText(hospitalTypes.get(pos).getName());
                } else if (type == 1) {
                    areaIndex = pos;
                    areaTv.setText(areaResults.get(pos).getAreaname());
                }
                // Picking an item reloads the hospital list with the new filter from page 1.
                pageNo = 1;
                loadHospitals();
            }
        });
        // 刷新
        if (type == 0) {
            popWindow.refreshData(hospitalTypes, hospTypeIndex);
        } else if (type == 1) {
            popWindow.refreshData(areaResults, areaIndex);
        }

        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissal reverses both flips made on opening: the label arrow, flipped before
                // this method was called, and the background view, flipped at the end of this
                // method.
                if (type == 0) {
                    toggleArrow(hospTypeTv);
                } else if (type == 1) {
                    toggleArrow(areaTv);
                }
                popWindow.dismiss();
                toggleBgView();
            }
        });
        popWindow.setAnimationStyle(R.style.AnimationPopup);
        popWindow.showAsDropDown(touchView);
        toggleBgView();
    }

    private void toggleBgView() {
        // Same tag-flag toggle as toggleArrow: when the flag becomes true the background is shown
        // with the enter animation, otherwise hidden with the exit animation.
        popWindowBgView.setTag(!((boolean) popWindowBgView.getTag()));
        if ((boolean) popWindowBgView.getTag()) {
            popWindowBgView.setVisibility(View.VISIBLE);
            popWindowBgView.startAnimation(AnimationUtils.loadAnimation(activity,
                    R.anim.anim_bookshelf_folder_editer_enter));
        } else {
            popWindowBgView.setVisibility(View.GONE);
            popWindowBgView.startAnimation(AnimationUtils.loadAnimation(activity,
                    R.anim.anim_bookshelf_folder_editer_exit));
        }
    }

    //////////////////////////////////////// 医院列表 /////////////////////////////////////////

    private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

    // 医院刷新状态：1 还有下一页，-1 没有更多
    private int pullLoadState = 1;

    private void loadHospitals() {
        if (isNetConnectedWithHint()) {
            stopBaseTask();
            // Both reads need initHospTypes and initAreas to have run, and the indexes must stay
            // within the current list sizes.
            String hosType = hospitalTypes.get(hospTypeIndex).getId();
            String areaId = areaResults.get(areaIndex).getAreaid();
            // The request carries MyConst.PAGESIZE, the page number, both filter ids and
            // symptomId.
            String jsonBody = JSONObjectUtil.HospitalTypeFormBodyJson(MyConst.PAGESIZE,
                    pageNo, hosType, areaId, symptomId);
            absBaseTask = new AbsBaseTask(HospitalTypeBySympSearchActivity.this,
                    jsonBody, "https://api.example/health/app/harsHospitalinfo/queryPageBySymp", true) {
                @Override
                protected void onResponse(String resultString) throws JSONException {
                    parseHospitals(resultString);
                }

                @Override
                protected void doOnFinallyBlock() {
                    // Runs after the response handling, so the adapter count already includes this
                    // page; an empty adapter swaps the list for the no-hospital layout.
                    if (hospitalAdapter.getCount() == 0) {
                        ViewUtil.showView(noHospitalLayout);
                        ViewUtil.hideView(hospitalListView, true);
                    } else {
                        ViewUtil.showView(hospitalListView);
                        ViewUtil.hideView(noHospitalLayout, true);
                    }
                    // 刷新时间
                    hospitalListView.setRefreshTime(dateFormat.format(new Date()));
                    // Passes the state set by parseHospitals so the list footer knows whether more
                    // pages remain.
                    hospitalListView.stopRefreshData(pullLoadState);
                }
            };
            absBaseTask.executeAndAddTaskList(absTaskList);
        }
    }

    private void parseHospitals(String resultString) throws JSONException {
        HosResultBean resultBean = new Gson().fromJson(resultString, HosResultBean.class);
        // A response counts only with code "1" and a non-null result; page 1 replaces the adapter
        // contents and later pages append.
        if ("1".equals(resultBean.getCode()) && resultBean.getResult() != null) {
            if (pageNo == 1) hospitalAdapter.clear();
            hospitalAdapter.addAll(resultBean.getResult().getResult());
            int totalPage = resultBean.getResult().getTotalPageCount();
            // Example: pageNo 2 of totalPage 3 gives 1, more to load, while pageNo 3 gives -1; on
            // failure, page 1 keeps loading enabled and a later page marks the end.
            pullLoadState = pageNo < totalPage ? 1 : -1;
        } else {
            pullLoadState = pageNo == 1 ? 1 : -1;
            UIUtil.showToast(appContext, resultBean.getMsg());
        }
    }

    // 医院
    private QuickAdapter<HosResultBean.HosBean> createHospitalAdapter(Context context,
                                                                      int layoutResId) {
        return new QuickAdapter<HosResultBean.HosBean>(context, layoutResId) {
            @Override
            protected void convert(BaseAdapterHelper helper,
                                   HosResultBean.HosBean bean) {
                bindHospital(helper, bean);
            }

            protected void bindHospital(BaseAdapterHelper helper,
                                        HosResultBean.HosBean bean) {
                // Each row shows only the hospital name.
                helper.setText(R.id.adapter_hosp_type_by_dept_name_tv, bean.getHospitalname());
            }
        };
    }

    @Override
    protected void onDestroy() {
        stopBaseTask(taskList);
        super.onDestroy();
    }
}
