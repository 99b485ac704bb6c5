/*
 * Shows a paged, pull-to-refresh list of doctor posts that can be filtered by three dropdowns
 * (type, department, disease), and lets a logged-in user like or unlike a post. List callbacks
 * (onRefresh, onLoadMore) and filter actions all go through loadDynamicPage, which posts the
 * current filter codes and page number and merges the result into dynamicList, which the adapter
 * displays. Each dropdown click fetches its label list from the server, rebuilds popWindow and
 * shows it. A pick then sets the matching code field through spinnerIndex and reloads from page 1.
 * pageNo and refreshState are shared between the requests and the list view: pageNo is rolled back
 * when a load fails, and refreshState tells the list whether more pages remain.
 */
package com.uh.rdsp.ui.ysdt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.uh.rdsp.R;
import com.uh.rdsp.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.rdsp.bean.FailBody;
import com.uh.rdsp.bean.Style1;
import com.uh.rdsp.bean.homebean.DoctorDynamicBean;
import com.uh.rdsp.ui.home.usecase.HomeUseCaseActivity;
import com.uh.rdsp.ui.ysdt.adapter.DoctorMainDoctorDynamicAdapter;
import com.uh.rdsp.ui.login.LoginActivity;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.util.DisplayUtil;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.LoginUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.view.AbstractSpinerAdapter;
import com.uh.rdsp.view.KJListView;
import com.uh.rdsp.view.SpinerPopWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 *医生动态列表界面
 */

public class DoctorMainDoctorDynamicActivity extends HomeUseCaseActivity implements AbstractSpinerAdapter.IOnItemSelectListener, KJListView.KJListViewListener{

    /**
     * Pull-to-refresh list; its refresh and load-more gestures call back into this activity
     * through KJListViewListener.
     */
    @BindView(R.id.listview)
    KJListView listview;

    /**
     * Placeholder shown in place of the list whenever dynamicList is empty after a load.
     */
    @BindView(R.id.layout_view)
    TextView layoutView;
    //下拉筛选列表
    @BindView(R.id.spinner1)
    TextView spinner1;
    /**
     * Department dropdown; a pick here resets the disease dropdown.
     */
    @BindView(R.id.spinner2)
    TextView spinner2;
    /**
     * Disease dropdown; its labels are queried per department, so it needs deptCode first.
     */
    @BindView(R.id.spinner3)
    TextView spinner3;

    //适配器
    private DoctorMainDoctorDynamicAdapter adapter;

    // 筛选项
    private List<Style1.ResultEntity> spinnerItems = new ArrayList<>();
    /**
     * Rebuilt after every successful label request, so it stays null until a dropdown's labels
     * have loaded once.
     */
    private SpinerPopWindow popWindow;
    /**
     * Filter codes stay null until picked, and are passed as they are into the page query body.
     */
    private String typeCode;
    private String deptCode;
    private String diseaseCode;

    /**
     * 1-based page to request; onLoadMore increments it before the request, and failed loads
     * decrement it again.
     */
    private int pageNo = 1;//分页页码
    /**
     * Passed to stopRefreshData: 1 while more pages may follow, -1 once the last page has arrived.
     */
    private int refreshState = 1;//刷新加载状态
    /**
     * List-view position from the last row click, used to patch that row when the detail screen
     * returns.
     */
    private int clickedPosition;//当前被点击浏览详情的位置
    //动态数据集合
    private final List<DoctorDynamicBean.ResultEntity.ResultEntityBean> dynamicList = new ArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_doctorsdynamic1);
    }

    @Nullable
    @Override
    protected String getTitleString() {
        return "医生动态";
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The adapter holds dynamicList itself, so each change to the list must be followed by
        // notifyDataSetChanged.
        adapter = new DoctorMainDoctorDynamicAdapter(dynamicList, activity);
        listview.setAdapter(adapter);
        listview.setKJListViewListener(this);
        listview.setPullLoadEnable(true);
        // Sets the refresh time label as HH:mm and starts a refresh on open; no direct
        // loadDynamicPage call is made here.
        listview.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
        listview.startRefresh();

        // Toggles the like: isup 1 means already liked, so it cancels; any other value likes.
        // Users who are not logged in are sent to login, and the tap is not repeated afterwards.
        adapter.setOnGreatChangedListener(new DoctorMainDoctorDynamicAdapter.OnGreatChangedListener() {
            @Override
            public void onClick(int position, DoctorDynamicBean.ResultEntity.ResultEntityBean item) {
                LoginUtil loginUtil = new LoginUtil(activity);
                if (loginUtil.isLogin()) {
                    if (item.getIsup() == 1) {//已点赞 取消点赞
                        cancelLikeDynamic(position, item);
                    } else {//未点赞 点赞
                        likeDynamic(position, item);
                    }
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
            }
        });
    }

    @Override
    public void setListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read through the parent's adapter, and rows with no item are
                // ignored.
                DoctorDynamicBean.ResultEntity.ResultEntityBean item =
                        (DoctorDynamicBean.ResultEntity.ResultEntityBean)parent.getAdapter().getItem(position);
                if (item != null) {
                    clickedPosition = position;
                    // Request code 0 is the one onActivityResult checks for.
                    startActivityForResult(
                            DoctorDynamicDetailActivity.callIntentFromDoctorMain(activity, String.valueOf(item.getId())), 0
                    );
                }
            }
        });
    }

    /**
     * Remembers which dropdown (1, 2 or 3) opened the popup, so selectSpinnerItem knows which code
     * to set; 0 until one is clicked.
     */
    private int spinnerIndex = 0;
    public void spinnerClick1(View v) {
        spinnerIndex = 1;
        // Type labels are queried with cache type 1 and data "0".
        loadSpinnerLabels(1, "0", spinner1);
    }

    public void spinnerClick2(View v) {
        spinnerIndex = 2;
        loadSpinnerLabels(2, "0", spinner2);
    }

    public void spinnerClick3(View v) {
        spinnerIndex = 3;
        if (deptCode == null) {
            UIUtil.showToast(activity, "请选择科室");
        } else {
            // Disease labels are keyed by the chosen department code.
            loadSpinnerLabels(3, deptCode, spinner3);
        }
    }

    @Override
    public void backClick(View view) {
        finish();
    }

    /**
     * Re-runs the query from page 1 with the current filters, emptying the list first.
     */
    public void submitClick(View view) {
        dynamicList.clear();
        adapter.notifyDataSetChanged();
        pageNo = 1;
        loadDynamicPage(pageNo);
    }

    @Override
    public void onItemClick(int pos) {
        // A popup pick arrives here as an index into spinnerItems.
        selectSpinnerItem(pos);
    }

    /**
     * 下拉菜单弹出
     */
    private void showPopup(TextView spinnerView) {
        int width = spinnerView.getWidth();
        // The popup is three times the width of the dropdown it hangs from.
        popWindow.setWidth(width * 3);
        popWindow.showAsDropDown(spinnerView);
    }

    private void selectSpinnerItem(int position) {
        // Each pick clears the list and reloads page 1. For example, picking a department sets
        // deptCode, clears diseaseCode and resets the disease text to "全部疾病", because disease
        // labels depend on the department.
        if (position >= 0 && position <= spinnerItems.size()) {
            String itemKey = spinnerItems.get(position).getName();
            if (spinnerIndex == 1) {
                spinner1.setText(itemKey);
                typeCode = spinnerItems.get(position).getCode();
            }
            if (spinnerIndex == 2) {
                spinner2.setText(itemKey);
                deptCode = spinnerItems.get(position).getCode();
                diseaseCode = null;
                spinner3.setText("全部疾病");
            }
            if (spinnerIndex == 3) {
                spinner3.setText(itemKey);
                diseaseCode = spinnerItems.get(position).getCode();
            }
            pageNo = 1;
            dynamicList.clear();
            adapter.notifyDataSetChanged();
            loadDynamicPage(pageNo);
        }
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        loadDynamicPage(pageNo);
    }

    @Override
    public void onLoadMore() {
        // Advances before the request; loadDynamicPage undoes this if the load fails or there is
        // no network.
        pageNo++;
        loadDynamicPage(pageNo);
    }

    // 调用系统Activity的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 动态详情返回，更新点赞状态
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            int isUp = bundle.getInt("isup");
            int upNum = bundle.getInt("upnum");
            int selectNum = bundle.getInt("selectnum");
            adapter.updataItem(listview, clickedPosition, isUp, upNum, selectNum);
        }
    }

    /**
     * 加载医生动态列表
     */
    private void loadDynamicPage(int pageno) {
        // With no network, the page increment is undone (page 3 falls back to 2) and the list's
        // refresh indicator is stopped with the current refreshState.
        if (!isNetConnectedWithHint()) {
            if (pageNo > 1) {
                pageNo--;
            }
            listview.stopRefreshData(refreshState);
            return;
        }
        // The request uses the pageno argument, but the response handling below reads the pageNo
        // field.
        new AbsBaseTask(
                activity,
                JSONObjectUtil.DoctorsDynamicformJson(
                        mSharedPrefUtil.getString("userid", null),
                        mSharedPrefUtil.getString("doctorid", null),
                        typeCode, deptCode, diseaseCode, pageno),
                "https://health-api.example/health/app/doctorNotice/queryPage",
                false
        ) {
            @Override
            protected void onResponse(String result) throws Exception {
                JSONObject obj = (JSONObject)new JSONTokener(result).nextValue();
                String returnCode = obj.getString("code");
                // Code "1" means success; any other code is treated as a failed load.
                if (returnCode.equals("1")) {
                    // Page 1 replaces the content, and later pages append to it.
                    if (pageNo == 1) {
                        dynamicList.clear();
                    }
                    //解析json
                    Gson gson = new Gson();
                    DoctorDynamicBean bean = gson.fromJson(result, DoctorDynamicBean.class);

                    // For example, page 2 of 5 keeps load-more active (1), while page 5 of 5 marks
                    // the end (-1).
                    if (bean.getResult().getCurrentPageNo() < bean.getResult().getTotalPageCount()) {
                        refreshState = 1;
                    } else {
                        refreshState = -1;
                    }
                    dynamicList.addAll(bean.getResult().getResult());
                    adapter.notifyDataSetChanged();
                } else {
                    // A failed page keeps load-more available and rolls back the page number so
                    // the same page is asked for again.
                    refreshState = 1;
                    if (pageNo > 1) {
                        pageNo--;
                    }
                }
            }

            @Override
            protected void doOnFinallyBlock() {
                // Runs after the response either way, switching between the list and the
                // placeholder and stopping the refresh with the final refreshState.
                if (dynamicList.size() > 0) {
                    layoutView.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                } else {
                    layoutView.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                }
                listview.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
                listview.stopRefreshData(refreshState);
            }
        }.execute();
    }

    private void loadSpinnerLabels(int queryCacheType, String data, final TextView spinner) {
        // Unlike the page load, this returns silently when offline.
        if (!isNetConnected()) return;
        new AbsBaseTask(
                activity,
                JSONObjectUtil.NewDynamicTyleBodyJson(queryCacheType, data),
                "https://health-api.example/health/doctor/doctorNotice/querynoticelabel",
                false
        ) {
            @Override
            protected void onResponse(String result) throws Exception {
                JSONObject obj = (JSONObject)new JSONTokener(result).nextValue();
                String returnCode = obj.getString("code");
                if (returnCode.equals("1")) {
                    Gson gson = new Gson();
                    Style1 department = gson.fromJson(result, Style1.class);
                    // The new labels replace spinnerItems, which selectSpinnerItem indexes into.
                    // The popup's height is half the content view.
                    spinnerItems = department.getResult();
                    popWindow = new SpinerPopWindow(DoctorMainDoctorDynamicActivity.this, DisplayUtil.contentViewHeight(activity) / 2);
                    popWindow.refreshData(spinnerItems, 0);
                    popWindow.setItemListener(DoctorMainDoctorDynamicActivity.this);
                    showPopup(spinner);
                }
            }
        }.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /************************* 点赞处理 *********************/

    private void cancelLikeDynamic(final int position, final DoctorDynamicBean.ResultEntity.ResultEntityBean item) {
        // Sends a cancel request for this user and post id; the row is changed only when the
        // server answers code "1".
        if (!isNetConnectedWithHint()) return;
        String body = JSONObjectUtil.DoctorsDynamicGreatformJson(
                mSharedPrefUtil.getString("userid", null),
                String.valueOf(item.getId())
        );
        if (!TextUtils.isEmpty(body)) {
            getUseCase().delDoctorDynamicGreat(
                    body,
                    new ShowDialogResponseCallback(activity) {
                        @Override
                        public void onResponseSuccess(String result) throws Exception {
                            Gson gson = new Gson();
                            FailBody failBody = gson.fromJson(result, FailBody.class);
                            if (failBody.getCode().equals("1")) {
                                // The like count is clamped at zero: 5 becomes 4, and 0 stays 0.
                                if (item.getUpnum() >= 1) {
                                    item.setUpnum(item.getUpnum() - 1);
                                } else {
                                    item.setUpnum(0);
                                }
                                item.setIsup(0);
                                // updataItem gets position + 1 here, while onActivityResult passes
                                // the list-view position saved from onItemClick.
                                adapter.updataItem(listview, position + 1, item.getIsup(), item.getUpnum(), item.getSelectnum());
                            }
                        }

                        @Override
                        public boolean onResponseException(boolean isResponseSuccess, Throwable e) {
                            return false;
                        }
                    });
        }
    }

    private void likeDynamic(final int position, final DoctorDynamicBean.ResultEntity.ResultEntityBean item) {
        // Like request with the same body as the cancel; on code "1" the count goes up by one and
        // isup becomes 1.
        if (!isNetConnectedWithHint()) return;
        String body = JSONObjectUtil.DoctorsDynamicGreatformJson(
                mSharedPrefUtil.getString("userid", null),
                String.valueOf(item.getId())
        );
        if (!TextUtils.isEmpty(body)) {
            getUseCase().doctorDynamicGreat(
                    body,
                    new ShowDialogResponseCallback(activity) {
                        @Override
                        public void onResponseSuccess(String result) throws Exception {
                            Gson gson = new Gson();
                            FailBody failBody = gson.fromJson(result, FailBody.class);
                            if (failBody.getCode().equals("1")) {
                                item.setUpnum(item.getUpnum() + 1);
                                item.setIsup(1);
                                adapter.updataItem(listview, position + 1, item.getIsup(), item.getUpnum(), item.getSelectnum());
                            }
                        }

                        @Override
                        public boolean onResponseException(boolean isResponseSuccess, Throwable e) {
                            return false;
                        }
                    });
        }
    }
}
