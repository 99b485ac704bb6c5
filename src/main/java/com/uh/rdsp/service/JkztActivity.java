/*
 * Shows a paged list of health topics. init sets up the empty-state hint and the pull-to-refresh
 * list, then starts a refresh. onRefresh resets pageNo to 1 and onLoadMore increments it, and both
 * call loadData, which posts the page request and merges the parsed entries into the items list
 * the adapter displays. The finishing hook switches between the list and the empty hint and passes
 * loadState to the list so it knows whether more pages exist. Tapping a row opens the detail
 * screen for that entry.
 */
package com.uh.rdsp.service;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.servicebean.JkztBean;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.setDrawableUtil;
import com.uh.rdsp.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 服务-健康专题
 */
public class JkztActivity extends BaseActivity implements KJListView.KJListViewListener {

    private KJListView listView;

    private JkztAdapter adapter;

    /**
     * The adapter is given this same list, so it is changed here and then
     * adapter.notifyDataSetChanged makes the change visible.
     */
    private final List<JkztBean.ResultEntityBean> items = new ArrayList<>();

    /**
     * Page number sent with each request, starting at 1. A value of 1 means the response replaces
     * items instead of extending them.
     */
    private int pageNo = 1;

    // 1: 还有更多数据, -1: 没有更多数据
    private int loadState = 1;

    private TextView emptyView;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_jkzt);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // 设置标题内容
        setMyActTitle(getString(R.string.activity_jkzt_title));

        // 缺省水印
        emptyView = (TextView) findViewById(R.id.tv_water);
        setDrawableUtil.setCompoundDrawables(emptyView, R.drawable.water_jkzt, activity, 2);
        emptyView.setText("暂无健康专题");

        listView = (KJListView) findViewById(R.id.listView);
        adapter = new JkztAdapter(activity, items);
        listView.setAdapter(adapter);
        listView.setKJListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
        listView.startRefresh();
    }

    @Override
    public void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts one from the clicked position to index items, so list position 0 maps
                // to no entry.
                if (items.get(position - 1) != null) {
                    startActivity(JkztDetailActivity.getIntent(appContext
                            , items.get(position - 1).getId()
                            , items.get(position - 1).getAppurl()
                            , items.get(position - 1).getApppic()
                            , items.get(position - 1).getTitle()
                            , items.get(position - 1).getSecondtitle()
                            , items.get(position - 1).getAppurl()));
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        pageNo++;
        loadData();
    }

    private void loadData() {
        if (isNetConnectedWithHint()) {
            stop();
            absBaseTask = new AbsBaseTask(activity, JSONObjectUtil.JkztFormBodyJson(pageNo, MyConst.PAGESIZE), "https://service.example/health/app/special/querylist", true) {
                @Override
                protected void onResponse(String response) throws Exception {
                    JkztBean jkztBean = new Gson().fromJson(response, JkztBean.class);
                    if ("1".equals(jkztBean.getCode())
                            && jkztBean.getResult() != null
                            && jkztBean.getResult().getResult() != null) {
                        // A refresh clears the old rows only after a valid response, so a failed
                        // refresh keeps the previous list.
                        if (pageNo == 1)
                            items.clear();

                        // Example: currentPageNo 2 of totalPageCount 3 leaves loadState at 1, so
                        // more pages exist, while page 3 of 3 sets it to -1.
                        if (jkztBean.getResult().getCurrentPageNo() < jkztBean.getResult().getTotalPageCount()) {
                            loadState = 1;
                        } else {
                            loadState = -1;
                        }

                        items.addAll(jkztBean.getResult().getResult());

                        adapter.notifyDataSetChanged();
                    } else {
                        // On a non-success code the first page keeps loadState at 1, while a later
                        // page sets -1, marking that no more data is available.
                        if (pageNo == 1) {
                            loadState = 1;
                        } else {
                            loadState = -1;
                        }
                        UIUtil.showToast(activity, jkztBean.getMsg());
                    }
                }

                @Override
                protected void doOnFinallyBlock() {
                    // Shows the empty hint instead of the list whenever items is empty, for
                    // example after a failed first load.
                    if (items.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                    listView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
                    listView.stopRefreshData(loadState);
                }
            };
            absBaseTask.executeAndAddTaskList(absTaskList);
        } else if (pageNo > 1) {
            pageNo--;
            listView.stopRefreshData(loadState);
        }
    }
}
