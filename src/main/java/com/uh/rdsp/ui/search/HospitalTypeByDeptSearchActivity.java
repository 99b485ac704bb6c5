/*
 * Lists hospitals that offer one department, filtered by hospital type and district, with
 * pull-to-refresh and paged loading. The intent factory carries the department id and name, and
 * init reads them, builds both filter lists and starts a list refresh. Choosing a filter in the
 * popup stores its index, resets pageNo to 1 and reloads; loadHospitals builds the request from
 * typeIndex, areaIndex, pageNo and deptId, and parseHospitals fills the adapter and sets moreFlag
 * for the list footer. Boolean tags on the two labels and the mask view record whether each is
 * currently open.
 */
package com.uh.rdsp.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.homebean.bookingbean.HosResultBean;
import com.uh.rdsp.bean.homebean.searchbean.HospitalType;
import com.uh.rdsp.bean.mycenterbean.AreaResultListBean;
import com.uh.rdsp.ui.booking.hosdep.HospitalDepartMentActivity1_5;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.DisplayUtil;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.ViewUtil;
import com.uh.rdsp.view.AbstractSpinerAdapter;
import com.uh.rdsp.view.KJListView;
import com.uh.rdsp.view.SpinerPopWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

/**
 * 通过科室搜索医院<br/>
 * 描述：返回 科室详情<br/>
 */
public class HospitalTypeByDeptSearchActivity extends BaseActivity implements View.OnClickListener, KJListView.KJListViewListener {

    private static final String TAG = HospitalTypeByDeptSearchActivity.class
            .getSimpleName();
    /**
     * 医院类型条目
     */
    private TextView typeTextView;
    /**
     * 医院类型布局框
     */
    private LinearLayout typeLayout;
    /**
     * 地区条目
     */
    private TextView areaTextView;
    /**
     * 地区框
     */
    private LinearLayout areaLayout;
    /**
     * 科室名称
     */
    private TextView deptNameTextView;
    /**
     * 科室名称框
     */
    private RelativeLayout deptNameLayout;
    /**
     * 医院列表
     */
    private KJListView listView;
    /**
     * 无数据提示图层
     */
    private LinearLayout noHospitalLayout;
    /**
     * 弹出菜单时显示半透明层
     */
    private View popBgView;
    /**
     * 科室ID
     */
    private int deptId;
    /**
     * 科室名称
     */
    private String deptName;
    /**
     * 医院列表适配器
     */
    private QuickAdapter<HosResultBean.HosBean> adapter;
    /**
     * 医院类型集合
     */
    private List<HospitalType> hospitalTypes;
    /**
     * 地区集合
     */
    private List<AreaResultListBean.AreaResult> areaList;
    /**
     * 刷新格式化
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm",
            Locale.CHINA);
    /**
     * 分页 加载
     */
    private int pageNo = 1;
    /**
     * 医院类型索引位置
     */
    private int typeIndex = 0;
    /**
     * 地区索引位置
     */
    private int areaIndex = 0;
    /**
     * 分页加载时使用，1 表示 有更多，-1 表示没有更多了
     */
    private int moreFlag = 1;

    /**
     * The extra keys must match the ones read in init, and init falls back to -1 when the
     * department id extra is missing.
     */
    public static Intent getIntent(Context context, int deptId, String deptName) {
        Intent intent = new Intent(context, HospitalTypeByDeptSearchActivity.class);
        intent.putExtra(
                "com.uh.rdsp.home.search.HospitalTypeByDeptActivity_deptId",
                deptId);
        intent.putExtra(
                "com.uh.rdsp.home.search.HospitalTypeByDeptActivity_deptName",
                deptName);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_hospital_type_by_dept);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.activity_hospital_type_by_dept_title));

        deptId = getIntent()
                .getExtras()
                .getInt("com.uh.rdsp.home.search.HospitalTypeByDeptActivity_deptId",
                        -1);
        deptName = getIntent()
                .getExtras()
                .getString(
                        "com.uh.rdsp.home.search.HospitalTypeByDeptActivity_deptName");
        // deptName has to be read before initViews runs, because initViews writes it into the
        // department label.
        initViews();
        typeLayout.setOnClickListener(this);
        areaLayout.setOnClickListener(this);
        deptNameLayout.setOnClickListener(this);

        // Both filter lists are filled here so the first load can read index 0 of each: the "all
        // hospitals" type with an empty id and the "all districts" area with an empty areaid.
        initTypeList();
        initAreaList();
        // toggleArrow and toggleMask cast these tags to boolean, so they must start as false
        // before either toggle runs.
        typeTextView.setTag(false);
        areaTextView.setTag(false);
        popBgView.setTag(false);
        adapter = createAdapter(activity, R.layout.adapter_hospital);
        listView.setAdapter(adapter);
        listView.setKJListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setRefreshTime(dateFormat.format(new Date()));
        listView.startRefresh();
    }


    private void initViews() {
        typeTextView = (TextView) findViewById(R.id.hosptype_tv);
        typeLayout = (LinearLayout) findViewById(R.id.hosptype_layout);
        areaTextView = (TextView) findViewById(R.id.area_tv);
        areaLayout = (LinearLayout) findViewById(R.id.area_layout);

        deptNameTextView = (TextView) findViewById(R.id.dept_name);
        deptNameLayout = (RelativeLayout) findViewById(R.id.dept_name_layout);
        listView = (KJListView) findViewById(R.id.activity_hospital_type_by_dept_listview);
        noHospitalLayout = (LinearLayout) findViewById(R.id.no_hospital_linear);
        popBgView = findViewById(R.id.popwindowBgView);
        deptNameTextView.setText(deptName);
    }

    @Override
    protected void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions are treated as one ahead of adapter indices, so the first hospital
                // arrives as position 1 and maps to item 0. The stored hosId is later read by
                // bindHospital to highlight that hospital.
                mSharedPrefUtil.putString("hosId", adapter.getItem(position - 1).getId());// 医院id
                //重置科室id
                mSharedPrefUtil.putString("departid", null);
                mSharedPrefUtil.commit();
                HosResultBean.HosBean hospital = adapter.getItem(position - 1);
                HospitalDepartMentActivity1_5.startAty(activity, hospital.getId(), hospital.getHospitalname(), hospital.getHosptype(), deptId);
            }
        });
    }

    @Override
    public void onRefresh() {
        // With pageNo back at 1, parseHospitals clears the adapter before adding results, so a
        // refresh replaces the rows instead of appending to them.
        pageNo = 1;
        loadHospitals();
    }

    @Override
    public void onLoadMore() {
        // pageNo is raised before the request, so parseHospitals appends the next page; for
        // example, after page 1 a load-more asks for page 2.
        pageNo++;
        loadHospitals();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinding the rows on return lets bindHospital highlight whichever hospital was last
        // saved as hosId.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hosptype_layout:
                onTypeClick();
                break;
            case R.id.area_layout:
                // The district popup opens only after loadAreaList gets a successful server reply,
                // so the arrow is not toggled when the device is offline or the request fails.
                if (isNetConnectedWithHint()) {
                    loadAreaList();
                }
                break;
            case R.id.dept_name_layout:
                startActivity(SearchDeptIntroduceActivity.getIntent(appContext, deptId, deptName));
                break;
            default:
                break;
        }
    }

    /**
     * 点击医院类型
     */
    private void onTypeClick() {
        // initTypeList builds the fixed four-entry list only once; later calls leave it untouched,
        // so the stored typeIndex stays valid.
        initTypeList();
        toggleArrow(typeTextView);
        showSpinnerPopup(0, typeLayout);
    }

    /**
     * 初始化类型列表
     */
    private void initTypeList() {
        if (hospitalTypes == null) {
            hospitalTypes = new ArrayList<>();
            hospitalTypes.add(new HospitalType("", "全部医院"));
            hospitalTypes.add(new HospitalType("1", "综合"));
            hospitalTypes.add(new HospitalType("2", "专科"));
            hospitalTypes.add(new HospitalType("3", "中医"));
        }
    }

    /**
     * 加载地区列表
     */
    private void loadAreaList() {
        if (isNetConnectedWithHint()) {
            // Any running task is stopped before absBaseTask is given the new area request.
            stopBaseTask();
            String searchAreaFormBodyJson = JSONObjectUtil.SearchAreaFormBodyJson("1401");// 地区配置
            absBaseTask = new AbsBaseTask(activity, searchAreaFormBodyJson, "https://health-api.example/health/harscommarea/queryareainfo") {
                @Override
                protected void onResponse(String jsonStr) {
                    AreaResultListBean bean = new Gson().fromJson(jsonStr, AreaResultListBean.class);// 反序列化json
                    if (bean.getCode().equals("1")) {
                        // The list is reset to its single "all districts" entry before the results
                        // are added, so opening the popup again does not duplicate districts.
                        initAreaList();
                        toggleArrow(areaTextView);
                        areaList.addAll(bean.getResult());
                        showSpinnerPopup(1, areaLayout);
                    } else {
                        // On a non-"1" code the server message is shown and the arrow and popup
                        // stay closed.
                        UIUtil.showToast(activity, bean.getMsg());
                    }

                }
            };
            absBaseTask.execute();
        }

    }

    /**
     * 初始化地区列表
     */
    private void initAreaList() {
        // Clearing the existing list instead of creating a new one keeps the same list object,
        // which the popup and loadHospitals both read.
        if (areaList == null) {
            areaList = new ArrayList<>();
        } else {
            areaList.clear();
        }
        AreaResultListBean.AreaResult areaResult = new AreaResultListBean.AreaResult();
        areaResult.setAreaid("");
        areaResult.setAreaname("全部城区");
        areaResult.setParentid("");
        areaList.add(areaResult);
    }

    /**
     * 设施箭头图标样式
     *
     * @param textView 条目
     */
    private void toggleArrow(TextView textView) {
        // The tag flips on every call, with true meaning open. A label at false turns true and
        // shows the down arrow in blue; the call made on dismiss turns it back to false with the
        // up arrow.
        textView.setTag(!((boolean) textView.getTag()));
        if ((boolean) textView.getTag()) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.select_press_down, 0);// 打开，顶部显示下箭头
            textView.setTextColor(getResources().getColor(R.color.blue));
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.select_normal_up, 0);// 关闭，顶部显示上箭头
            textView.setTextColor(getResources().getColor(R.color.text_color_lowlight));
        }
    }


    /**
     * 显示PopupWindow
     *
     * @param kind 数据类型，0 表示医院类型，1 表示地区
     * @param view 显示View
     */
    private void showSpinnerPopup(final int kind, final View view) {
        // The popup is half as tall as the activity's content area.
        final SpinerPopWindow popWindow = new SpinerPopWindow(activity, DisplayUtil.contentViewHeight(activity) / 2);
        popWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {

            @Override
            public void onItemClick(int pos) {
                // kind 0 stands for the type filter and kind 1 for the district filter. Any pick
                // resets pageNo to 1, so the new filter is loaded from its first page and replaces
                // the old rows.
                if (kind == 0) {
                    typeIndex = pos;
                    typeTextView.setText(hospitalTypes.get(pos).getName());
                } else if (kind == 1) {
                    areaIndex = pos;
                    areaTextView.setText(areaList.get(pos).getAreaname());
                }

                pageNo = 1;
                loadHospitals();
            }
        });

        if (kind == 0) { // 选择医院类型
            popWindow.refreshData(hospitalTypes, typeIndex);
        } else if (kind == 1) {// 选择地区
            popWindow.refreshData(areaList, areaIndex);
        }

        // 实现pop关闭监听
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // This undoes the arrow and mask toggles made when the popup opened, so each open
                // and close pair leaves the tags back at false.
                if (kind == 0) {
                    toggleArrow(typeTextView);
                } else if (kind == 1) {
                    toggleArrow(areaTextView);
                }
                popWindow.dismiss();
                toggleMask();
            }
        });

        popWindow.setAnimationStyle(R.style.AnimationPopup);
        // The popup is placed with bottom gravity, offset vertically by the height of the filter
        // bar it belongs to.
        popWindow.showAtLocation(view, Gravity.BOTTOM, 0,
                view.getHeight());
        toggleMask();
    }

    /**
     * 显示、隐藏popwindowBgView
     */
    private void toggleMask() {
        // The mask's tag follows the same flip rule as the arrows: true shows the dimming layer
        // with its enter animation, and false hides it with the exit animation.
        popBgView.setTag(!((boolean) popBgView.getTag()));
        if ((boolean) popBgView.getTag()) {
            popBgView.setVisibility(View.VISIBLE);
            popBgView.startAnimation(AnimationUtils.loadAnimation(activity,
                    R.anim.anim_bookshelf_folder_editer_enter));
        } else {
            popBgView.setVisibility(View.GONE);
            popBgView.startAnimation(AnimationUtils.loadAnimation(activity,
                    R.anim.anim_bookshelf_folder_editer_exit));
        }
    }

    /**
     * 加载医院列表
     */
    private void loadHospitals() {
        if (isNetConnectedWithHint()) {
            stopBaseTask();
            // Index 0 of either list yields an empty id, and the request uses that empty id for
            // "all hospitals" or "all districts".
            String hostype = hospitalTypes.get(typeIndex).getId();
            String area = areaList.get(areaIndex).getAreaid();
            String hospitalTypeFormBodyJson = JSONObjectUtil.HospitalTypeFormBodyJson(MyConst.PAGESIZE, pageNo, hostype, area, deptId);// 解析成字符串
            absBaseTask = new AbsBaseTask(this, hospitalTypeFormBodyJson, "https://health-api.example/health/app/harsHospitalinfo/queryForPage", true) {

                @Override
                protected void onResponse(String jsonStr) throws Exception {
                    parseHospitals(jsonStr);
                }

                @Override
                protected void doOnFinallyBlock() {
                    // The empty-state layout and the list are switched after each request
                    // depending on whether the adapter holds any rows. moreFlag is then passed to
                    // the list so it knows whether more pages can load.
                    if (adapter.getCount() == 0) {
                        ViewUtil.showView(noHospitalLayout);
                        ViewUtil.hideView(listView, true);
                    } else {
                        ViewUtil.showView(listView);
                        ViewUtil.hideView(noHospitalLayout, true);
                    }

                    listView.setRefreshTime(dateFormat.format(new Date()));
                    listView.stopRefreshData(moreFlag);
                }
            };
            absBaseTask.executeAndAddTaskList(absTaskList);
        }
    }


    /**
     * 解析医院列表json
     *
     * @param jsonStr jsonStr
     * @throws JSONException JSONException
     */
    private void parseHospitals(String jsonStr) throws JSONException {
        HosResultBean bean = new Gson().fromJson(jsonStr, HosResultBean.class);// 反序列化json

        // Rows are added only when the code is "1" and a result is present. For example, on page 2
        // of 3 moreFlag stays 1, and on page 3 of 3 it becomes -1, which ends paging.
        if ("1".equals(bean.getCode()) && bean.getResult() != null) {
            // 如果是搜索第一页，需要清空
            if (pageNo == 1) {
                adapter.clear();
            }
            adapter.addAll(bean.getResult().getResult());

            int pagecount = bean.getResult().getTotalPageCount();// 解析总的页数
            if (pageNo < pagecount) {
                moreFlag = 1;
            } else {
                moreFlag = -1;
            }

        } else {
            // On a failed reply, page 1 keeps load-more enabled, while a failed later page sets
            // moreFlag to -1. The server message is shown in both cases.
            if (pageNo == 1) {
                moreFlag = 1;
            } else
                moreFlag = -1;
            UIUtil.showToast(appContext, bean.getMsg());
        }

    }

    /**
     * 得到医院列表适配器
     */
    private QuickAdapter<HosResultBean.HosBean> createAdapter(Context context, int layoutId) {
        return new QuickAdapter<HosResultBean.HosBean>(context, layoutId) {
            @Override
            protected void convert(BaseAdapterHelper helper, HosResultBean.HosBean item) {
                bindHospital(helper, item);
            }

            protected void bindHospital(BaseAdapterHelper helper, HosResultBean.HosBean item) {
                helper.setText(R.id.adapter_hosp_type_by_dept_name_tv, item.getHospitalname());
                // The hospital whose id matches the saved hosId is drawn in blue and every other
                // hospital in the normal content color. An empty or missing hosId highlights
                // nothing.
                String hosId = mSharedPrefUtil.getString("hosId", null);
                if (!TextUtils.isEmpty(hosId) && hosId.equals(item.getId())) {
                    helper.setTextColor(R.id.adapter_hosp_type_by_dept_name_tv, context.getResources().getColor(R.color.blue));
                } else {
                    helper.setTextColor(R.id.adapter_hosp_type_by_dept_name_tv, context.getResources().getColor(R.color.textcontent_color));
                }

            }
        };
    }
}
