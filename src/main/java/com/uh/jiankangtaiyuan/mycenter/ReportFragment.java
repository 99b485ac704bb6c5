/*
 * Shows the signed-in user's inspection reports in a pull-to-refresh list that loads one page at a
 * time from the server. A refresh resets the page counter to 1 and a load-more advances it. Both
 * then call loadReports, which posts the user id and page number. On reply it clears the list for
 * page 1 or appends for later pages. The page counter, dataList and resultCount are shared by the
 * list callbacks, the request callback and the item click handler, which opens a detail screen for
 * the tapped report.
 */
package com.uh.jiankangtaiyuan.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.bean.mycenterbean.MyInspectionResportBean;
import com.uh.jiankangtaiyuan.mycenter.adapter.MyInspectionResportAdapter;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.service.collect.BaseFragment;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.view.KJListView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReportFragment extends BaseFragment implements KJListView.KJListViewListener {
    private String TAG = ReportFragment.class.getSimpleName();
    private MyInspectionResportAdapter adapter;
    @BindView(R.id.listview)
    KJListView listview;
    /**
     * The adapter is given this same list instance, so appending here and then notifying the
     * adapter updates the rows.
     */
    private List<MyInspectionResportBean.ResultEntity.ResultEntityBean> dataList = new ArrayList<>();
    /**
     * One-based page number sent with each request. A failed load-more steps it back, so the next
     * load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Row count of the last successful page. It is passed to stopRefreshData whenever a refresh
     * ends, including when it ends without a request because there is no connection.
     */
    private int resultCount = 0;
    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;

    public static ReportFragment newInstance() {
        return new ReportFragment();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_report, container, false);
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        adapter = new MyInspectionResportAdapter(dataList, mActivity);
        listview.setAdapter(adapter);
        listview.setKJListViewListener(this);
        listview.setPullLoadEnable(true);
        // The refresh time is formatted as hours and minutes, for example 14:05.
        listview.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));

        listview.startRefresh();

    }

    @Override
    protected void setAdapter() {

    }

    @Override
    protected void setListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Positions are offset by one from dataList, so position 1 opens dataList index 0.
                // The id is sent as a string and the whole entity is passed as a Serializable.
                bundle.putString("id", dataList.get(position - 1).getId() + "");
                bundle.putSerializable("ResultEntityBean", (Serializable) dataList.get(position - 1));
                Intent intent = new Intent(mActivity, MyInspectionReportItemActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadReports();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadReports();
    }

    private void loadReports() {
        // With no connection no request is sent, a page advanced by load-more is stepped back and the
        // refresh is stopped.
        if (!isNetConnectedWithHint()) {
            if (page > 1) {
                page--;
            }
            listview.stopRefreshData(resultCount);
            return;
        }
        stop();
        DebugLog.debug(TAG, JSONObjectUtil.My_InspectionFormJson(mSharedPrefUtil.getString("userid", null), page));
        absBaseTask = new AbsBaseTask(
                mActivity,
                JSONObjectUtil.My_InspectionFormJson(mSharedPrefUtil.getString("userid", null), page),
                "https://api.example/health/app/harsUserinfo/queryInspectionReport",
                false) {
            @Override
            protected void onResponse(String message)
                    throws Exception {
                // Page 1 replaces the list and later pages are appended. For example, loading page
                // 1 and then pages 2 and 3 builds up the rows from all three replies.
                if (page == 1) {
                    dataList.clear();
                }
                Gson gson = new Gson();
                MyInspectionResportBean bean = gson.fromJson(message, MyInspectionResportBean.class);
                // Only code "1" counts as success. Any other code, on page 3 for example, moves
                // the page counter back to 2.
                if (bean.getCode().equals("1")) {
                    resultCount = bean.getResult().getResult().size();
                    dataList.addAll(bean.getResult().getResult());
                    adapter.setList(dataList);
                    adapter.notifyDataSetChanged();
                } else if (page > 1) {
                    page--;
                }
                // When no rows are held at all, the empty-state layout is shown in place of the
                // list.
                if (dataList.size() == 0) {
                    linearlayout.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                }
                listview.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
                listview.stopRefreshData(resultCount);
            }
        };
        absTaskList.add(absBaseTask);
        absBaseTask.execute();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
