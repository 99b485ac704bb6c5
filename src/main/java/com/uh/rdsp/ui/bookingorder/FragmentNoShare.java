package com.uh.jiankangtaiyuan.home.bookingorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.adapter.BookingShareAdapter1_5;
import com.uh.jiankangtaiyuan.bean.homebean.bookingbean.BookingNoSharedMain;
import com.uh.jiankangtaiyuan.common.businessutil.BaseDataInfoUtil;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.service.collect.BaseFragment;
import com.uh.jiankangtaiyuan.url.MyConst;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.UtilToast;
import com.uh.jiankangtaiyuan.util.ViewUtil;
import com.uh.jiankangtaiyuan.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

/*
 * 预约单页面未分享
 * */
public class FragmentNoShare extends BaseFragment implements View.OnClickListener, KJListView.KJListViewListener {
    private KJListView listView;
    private BookingShareAdapter1_5 adapter;
    private LinearLayout emptyView;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    private static final String TAG = FragmentNoShare.class.getSimpleName();
    /**
     * Rows are accumulated across pages and cleared only when page 1 arrives.
     */
    private List<BookingNoSharedMain.BookNoSharedListBean> orders = new ArrayList<>();
    private int pageNo = 1;
    private int loadMoreFlag = 1;

    public static FragmentNoShare newInstance() {
        return new FragmentNoShare();
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup mContainer, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragmentnoshared, mContainer, false);
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        listView = view.findViewById(R.id.fragment_listview);
        emptyView = view.findViewById(R.id.shuiyin);
        adapter = new BookingShareAdapter1_5(orders, getActivity());
        listView.setAdapter(adapter);
        listView.setKJListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setRefreshTime(dateFormat.format(new Date()));
    }

    @Override
    protected void setAdapter() {
        adapter.setCallBack(new BookingShareAdapter1_5.ICallBack() {
            @Override
            public void delete(int adpterPosition) {
                // The row is removed only from the local list, and no request is sent here.
                // adpterPosition must be an index into orders.
                orders.remove(adpterPosition);
                adapter.notifyDataSetChanged();
                refreshEmptyState();
            }
        });
    }

    @Override
    protected void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one ahead of the index in orders, hence position - 1.
                if (orders.get(position - 1).getPaystatus() == 2&&orders.get(position-1).getPaystate()==3) {
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        listView.startRefresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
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
        pageNo++;
        requestOrders();
    }

    private void requestOrders() {
        if (!isNetConnectedWithHint()) {
            return;
        }
        stop();
        // Unlike the history list, this request also sends MyConst.PAGESIZE with the page number.
        absBaseTask = new AbsBaseTask(mContext, JSONObjectUtil.BookingNFormoSharedBodyJsons(BaseDataInfoUtil.getUserId(mContext), pageNo, MyConst.PAGESIZE), "https://booking.example/health/app/harsUserinfo/ordernocomment", false) {
            @Override
            protected void onResponse(String result) throws Exception {
                parseOrders(result);
            }

            @Override
            protected void doOnFinallyBlock() {
                listView.setRefreshTime(dateFormat.format(new Date()));
                listView.stopRefreshData(loadMoreFlag);
                refreshEmptyState();
            }
        };
        absBaseTask.executeAndAddTaskList(absTaskList);
    }

    private void parseOrders(String result) throws JSONException {
        BookingNoSharedMain main = new Gson().fromJson(result, BookingNoSharedMain.class);
        // When the code is "1" but the result or its list is missing, nothing changes. The rows,
        // pageNo and loadMoreFlag keep their previous values, and stopRefreshData reuses the old
        // flag.
        if ("1".equals(main.getCode())) {
            if(main.getResult()!=null&&main.getResult().getResult()!=null) {
                if (pageNo == 1) {
                    orders.clear();
                }
                // An empty page appends nothing but still updates the adapter and the load-more
                // flag. An empty first page leaves the list cleared.
                if (main.getResult().getResult().size() > 0) {
                    orders.addAll(main.getResult().getResult());
                }
                adapter.notifyDataSetChanged();
                if (main.getResult().getCurrentPageNo() < main.getResult().getTotalPageCount()) {
                    loadMoreFlag = 1;
                } else {
                    loadMoreFlag = -1;
                }
            }
        } else {
            loadMoreFlag = 1;
            if (pageNo > 1) {
                pageNo--;
            }
            UtilToast.showToast(mContext, main.getMsg());
        }
    }

    private void refreshEmptyState() {
        // The null check is kept alongside the size check, so a null list also shows the
        // placeholder.
        if (orders == null || orders.size() == 0) {
            ViewUtil.hideView(listView, true);
            ViewUtil.showView(emptyView);
        } else {
            ViewUtil.hideView(emptyView, true);
            ViewUtil.showView(listView);
        }
    }
}
