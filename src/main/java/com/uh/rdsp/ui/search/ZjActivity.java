/*
 * A two-pane symptom picker. The left pane lists body parts, fetched once and filtered by the sex
 * passed in. The right pull-to-refresh pane pages through the symptoms of the selected body part.
 * Tapping a body part resets paging and reloads the right pane, tapping a symptom toggles its
 * check flag, and submitClick sends the checked ids on. The listeners and the request callbacks
 * share page, selectedId, sex, refreshState and the two lists.
 */
package com.uh.rdsp.ui.search;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.homebean.searchbean.ZJDisease;
import com.uh.rdsp.bean.homebean.searchbean.ZjBean;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.net.BaseTask;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.ViewUtil;
import com.uh.rdsp.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 按症状找疾病
 */

public class ZjActivity extends BaseActivity implements KJListView.KJListViewListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.left_lv)
    ListView leftLv;
    @BindView(R.id.right_lv)
    KJListView rightLv;
    private zjLeftAdapter leftAdapter;
    private zjRightAdapter rightAdapter;
    /**
     * Both lists are the same objects handed to the adapters. They are changed in place and
     * followed by notifyDataSetChanged.
     */
    private List<ZjBean.ResultEntity> leftList = new ArrayList<>();
    private List<ZJDisease.PageEntity.ResultEntity> rightList = new ArrayList<>();
    /**
     * Holds the selected body-part id, seeded from the "BWID" extra with a default of 0. It is
     * also the id sent with each symptom request.
     */
    private int selectedId = 0;
    /**
     * Seeded from the "SEX" extra with a default of 1. It filters the body parts and is sent with
     * each symptom request.
     */
    private int sex = 1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_zj);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        selectedId = getIntent().getIntExtra("BWID", 0);
        sex = getIntent().getIntExtra("SEX", 1);
        leftAdapter = new zjLeftAdapter(activity, leftList, selectedId, leftLv);
        leftLv.setAdapter(leftAdapter);
        rightAdapter = new zjRightAdapter(activity, rightList);
        rightLv.setAdapter(rightAdapter);
        rightLv.setKJListViewListener(this);
        rightLv.setPullLoadEnable(true);
        rightLv.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
        // The body parts are loaded only after both adapters exist, because the response callback
        // notifies them.
        loadLeftList();
    }

    public void submitClick(View view) {
        // The stored "hosId" is cleared before any navigation.
        mSharedPrefUtil.putString("hosId", null);
        mSharedPrefUtil.commit();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < rightList.size(); i++) {
            if (rightList.get(i).ischeck()) {
                // The checked ids are joined with a trailing comma. For example, checked ids 5 and
                // 9 are sent as "5,9,".
                builder.append(rightList.get(i).getId() + ",");
            }
        }
        if (builder.length() == 0) {
            UIUtil.showToast(activity, "请选择症状");
        } else {
            startActivity(HospitalTypeBySympSearchActivity.getIntent(activity, builder.toString()));
        }
    }

    @Override
    public void setListener() {
        leftLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Paging is reset and the old symptoms are cleared right away, so rows for the
                // previous body part vanish before the new request returns.
                page = 1;
                rightList.clear();
                rightAdapter.notifyDataSetChanged();
                selectedId = leftList.get(position).getId();
                leftAdapter.setPosition(position, leftList.get(position).getId());
                loadDiseases(selectedId);
            }
        });
        rightLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is shifted down by one. List-view position 1 maps to
                // rightList index 0, so position 0 is not a data row.
                if (!rightList.get(position - 1).ischeck()) {
                    rightList.get(position - 1).setIscheck(true);
                } else {
                    rightList.get(position - 1).setIscheck(false);
                }
                rightAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Holds the 1-based symptom page. It is reset on refresh and on a body-part change,
     * incremented on load more, and read when the request is built.
     */
    private int page = 1;
    // passed to stopRefreshData: 1 = more pages available, -1 = all loaded
    private int refreshState = 1;

    @Override
    public void onRefresh() {
        page = 1;
        loadDiseases(selectedId);
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request, so loadDiseases asks for the next page.
        page++;
        loadDiseases(selectedId);
    }

    private void loadLeftList() {
        if (!isNetConnectedWithHint()) {
            // With no network, the symptom pane is hidden and nothing is requested.
            ViewUtil.hideView(rightLv, true);
        } else {
            stop();
            absBaseTask = new AbsBaseTask(activity, JSONObjectUtil.MYShareFormBodyJson("", "", 1, 1000), "https://info.health-booking.example/health/app/disease/querybodypage", true) {

                @Override
                protected void onResponse(String responseString) throws Exception {
                    ZjBean zjBean = new Gson().fromJson(responseString, ZjBean.class);
                    // Only a code of "1" fills the list. Any other code leaves the left pane
                    // empty.
                    if ("1".equals(zjBean.getCode())) {
                        // Appends rather than replaces. This method runs only from init, so the
                        // list starts empty.
                        leftList.addAll(zjBean.getResult());
                        Iterator<ZjBean.ResultEntity> it = leftList.iterator();
                        // hide the body part that does not match the selected sex
                        while (it.hasNext()) {
                            ZjBean.ResultEntity bean = it.next();
                            // A sex value other than 1 or 2 removes no body part.
                            if (1 == sex) {
                                if (112 == bean.getId())
                                    it.remove();
                            } else if (2 == sex) {
                                if (111 == bean.getId())
                                    it.remove();
                            }
                        }
                        leftAdapter.notifyDataSetChanged();
                        // Highlights the body part whose id equals selectedId and starts a refresh
                        // of the symptom pane. If no id matches, for example with the default 0,
                        // nothing is highlighted and no symptoms load.
                        for (int i = 0; i < leftList.size(); i++) {
                            if (selectedId == leftList.get(i).getId()) {
                                leftAdapter.setPosition(i, selectedId);
                                ViewUtil.showView(rightLv);
                                rightLv.startRefresh();
                                break;
                            }
                        }
                    }
                }

            };
            absBaseTask.executeAndAddTaskList(absTaskList);
        }
    }

    /**
     * The parameter receives a body-part id, since both callers pass selectedId.
     */
    private void loadDiseases(int position) {
        if (isNetConnectedWithHint()) {
            // The earlier symptom requests in baseTasks go to stopBaseTask before the new one
            // joins that list. This stops requests for an older page or body part.
            stopBaseTask(baseTasks);
            new AbsBaseTask(activity, JSONObjectUtil.DISEASE(page, position, sex), "https://info.health-booking.example/health/app/disease/querysympbybody", true) {

                @Override
                protected void onResponse(String responseString) throws Exception {
                    ZJDisease zjDisease = new Gson().fromJson(responseString, ZJDisease.class);
                    if ("1".equals(zjDisease.getCode()) && zjDisease.getPage() != null && zjDisease.getPage().getResult() != null) {
                        // The first page replaces the rows and later pages append. The list is
                        // cleared here as well because onRefresh does not clear it.
                        if (page == 1) {
                            rightList.clear();
                        }
                        // Current page 2 of 3 keeps load-more enabled with state 1. Page 3 of 3
                        // sets state -1.
                        if (zjDisease.getPage().getCurrentPageNo() < zjDisease.getPage().getTotalPageCount()) {
                            refreshState = 1;
                        } else {
                            refreshState = -1;
                        }
                        rightList.addAll(zjDisease.getPage().getResult());
                        rightAdapter.notifyDataSetChanged();
                    } else {
                        // A failed or empty first page keeps state 1. The same result on a later
                        // page marks everything as loaded with -1.
                        if (page == 1) {
                            refreshState = 1;
                        } else {
                            refreshState = -1;
                        }
                    }
                }

                @Override
                protected void doOnFinallyBlock() {
                    // Updates the refresh time and ends the indicator with the state set by
                    // onResponse.
                    rightLv.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
                    rightLv.stopRefreshData(refreshState);
                }
            }.executeAndAddTaskList(baseTasks);
        }
    }

    /**
     * Symptom requests are tracked apart from absTaskList, which holds the body-part request.
     * Clearing this list therefore does not affect the left pane.
     */
    private ArrayList<BaseTask> baseTasks = new ArrayList<BaseTask>();

    @Override
    protected void onDestroy() {
        // Pending symptom requests are stopped before the activity is torn down.
        stopBaseTask(baseTasks);
        super.onDestroy();
    }

}
