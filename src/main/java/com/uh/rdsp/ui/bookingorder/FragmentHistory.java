package com.uh.jiankangtaiyuan.home.bookingorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.adapter.BookingOrderOtherAdapter1_5;
import com.uh.jiankangtaiyuan.bean.homebean.bookingbean.BookingOrderMain1_5;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.net.BaseTask;
import com.uh.jiankangtaiyuan.service.collect.BaseFragment;
import com.uh.jiankangtaiyuan.util.DebugLog;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.UtilToast;
import com.uh.jiankangtaiyuan.util.ViewUtil;
import com.uh.jiankangtaiyuan.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/*
* 预约单页面的已完成
* */
public class FragmentHistory extends BaseFragment implements View.OnClickListener, KJListView.KJListViewListener {
    private KJListView listView;
    private BookingOrderOtherAdapter1_5 adapter;
    private LinearLayout emptyView;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    private final List<BookingOrderMain1_5.BookOrderListBean1_5> orders = new ArrayList<>();
    private int pageNo = 1;
    private List<BaseTask> tasks = new ArrayList<>();
    /**
     * Set to 1 while more pages remain and to -1 once the last page has loaded. It is passed to
     * stopRefreshData when each request finishes.
     */
    private int loadMoreFlag = 1;
    private static final String TAG = FragmentHistory.class.getSimpleName();

    public static FragmentHistory newInstance() {
        return new FragmentHistory();
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup mContainer, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.historyyuy, mContainer, false);
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        emptyView = view.findViewById(R.id.shuiyin);
        listView = view.findViewById(R.id.fragment_listview);
        adapter = new BookingOrderOtherAdapter1_5(orders, getActivity());
        listView.setAdapter(adapter);
        listView.setKJListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setRefreshTime(dateFormat.format(new Date()));
    }

    @Override
    protected void setAdapter() {

    }

    @Override
    protected void setListener() {
    }

    @Override
    public void onResume() {
        super.onResume();
        listView.startRefresh();
    }

    @Override
    public void onDestroyView() {
        cancelAllAbsTask(tasks);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more:
                requestOrders();
                break;
        }
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        requestOrders();
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request. parseOrders steps it back on a failed
        // response, so the next load-more asks for the same page again.
        pageNo++;
        requestOrders();
    }

    private void requestOrders() {
        if (!isNetConnectedWithHint()) {
            return;
        }
        stop();
        String userId = mSharedPrefUtil.getString("userid", null);
        DebugLog.debug(TAG, JSONObjectUtil.BookinghistoryFormBodyJsons(userId, pageNo));
        absBaseTask = new AbsBaseTask(mContext, JSONObjectUtil.BookinghistoryFormBodyJsons(userId, pageNo), "https://booking.example/health/app/harsUserinfo/orderHistory", false) {
            @Override
            protected void onResponse(String responseInfo) throws Exception {
                parseOrders(responseInfo);
            }

            @Override
            protected void doOnFinallyBlock() {
                // The refresh time, list state and empty view are updated whatever parseOrders
                // decided, so the spinner stops even on a rejected response.
                listView.setRefreshTime(dateFormat.format(new Date()));
                listView.stopRefreshData(loadMoreFlag);
                refreshEmptyState();
            }
        };
        absBaseTask.executeAndAddTaskList(absTaskList);
    }

    private void parseOrders(String responseInfo) throws Exception{
        BookingOrderMain1_5 bookingOrderMain = new Gson().fromJson(responseInfo, BookingOrderMain1_5.class);
        // A code other than "1", or a missing result or list, counts as failure. The list is left
        // as it was, and the server message is shown.
        if ("1".equals(bookingOrderMain.getCode()) && bookingOrderMain.getResult() != null&&bookingOrderMain.getResult().getResult()!=null) {
            // Page 1 replaces the rows and later pages append to them. For example, currentPageNo
            // 2 of totalPageCount 3 keeps load-more on (1), while 3 of 3 turns it off (-1).
            if (pageNo == 1) {
                orders.clear();
            }
            if (!bookingOrderMain.getResult().getResult().isEmpty()) {
                orders.addAll(bookingOrderMain.getResult().getResult());
            }
            adapter.notifyDataSetChanged();
            if (bookingOrderMain.getResult().getCurrentPageNo() < bookingOrderMain.getResult().getTotalPageCount()) {
                loadMoreFlag = 1;
            } else {
                loadMoreFlag = -1;
            }
        } else {
            // Load-more stays enabled after a failure so the user can retry. pageNo never drops
            // below 1.
            loadMoreFlag = 1;
            if (pageNo > 1) {
                pageNo--;
            }
            UtilToast.showToast(mContext, bookingOrderMain.getMsg());
        }
    }

    /**
     * Whichever of the list and the placeholder is not shown gets hidden, so exactly one of them
     * is visible.
     */
    private void refreshEmptyState() {
        if (orders.isEmpty()) {
            ViewUtil.hideView(listView, true);
            ViewUtil.showView(emptyView);
        } else {
            ViewUtil.hideView(emptyView, true);
            ViewUtil.showView(listView);
        }
    }
}
