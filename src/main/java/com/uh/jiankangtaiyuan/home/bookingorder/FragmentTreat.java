/*
 * Shows the signed-in user's booking orders of the MyConst.BOOKORDER_TYPE_DJZ type in a
 * pull-to-refresh KJListView, page by page, and lets the user cancel one. The refresh and
 * load-more callbacks set pageNo and call requestOrders. parseOrders merges the response into the
 * orders list, which the adapter displays as well. The request's finally hook then stops the list
 * animation with loadMoreFlag and swaps between the list and the empty view. Cancelling goes
 * through a confirm dialog and a separate request kept in tasks, and those requests are cancelled
 * again when the fragment is destroyed.
 */
package com.uh.jiankangtaiyuan.home.bookingorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.adapter.BookingOrderAdapter1_5;
import com.uh.jiankangtaiyuan.bean.FailBody;
import com.uh.jiankangtaiyuan.bean.homebean.bookingbean.BookingOrderMain1_5;
import com.uh.jiankangtaiyuan.common.businessutil.BaseDataInfoUtil;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.net.BaseTask;
import com.uh.jiankangtaiyuan.news.ConditionDescriptionEditActivity;
import com.uh.jiankangtaiyuan.service.collect.BaseFragment;
import com.uh.jiankangtaiyuan.url.MyConst;
import com.uh.jiankangtaiyuan.util.IncludeImageDialog;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.UtilToast;
import com.uh.jiankangtaiyuan.util.ViewUtil;
import com.uh.jiankangtaiyuan.view.AlertDialog;
import com.uh.jiankangtaiyuan.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

/*
 * 预约单页面待就诊
 * */
public class FragmentTreat extends BaseFragment implements View.OnClickListener, KJListView.KJListViewListener {
    private KJListView listView;
    private LinearLayout emptyView;
    private BookingOrderAdapter1_5 adapter;
    /**
     * This is the same list instance handed to the adapter in init, so every add, clear or remove
     * here must be followed by notifyDataSetChanged for the screen to match.
     */
    private final List<BookingOrderMain1_5.BookOrderListBean1_5> orders = new ArrayList<>();
    /**
     * Formats the last-refresh label as hours and minutes, for example 14:05.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    /**
     * The 1-based page to request: onRefresh resets it to 1, onLoadMore raises it, and a failed
     * response lowers it again.
     */
    private int pageNo = 1;
    /**
     * Passed to stopRefreshData after each list request; parseOrders sets 1 while the current page
     * is below the total and -1 on the last page.
     */
    private int loadMoreFlag = 1;
    /**
     * Holds only the cancel-order requests, apart from the inherited list task list, so
     * cancelAllAbsTask(tasks) touches only those.
     */
    private List<BaseTask> tasks = new ArrayList<>();

    public static FragmentTreat newInstance() {
        return new FragmentTreat();
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup mContainer, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment1_5, mContainer, false);
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        emptyView = view.findViewById(R.id.shuiyin);
        listView = view.findViewById(R.id.fragment_listview);
        adapter = new BookingOrderAdapter1_5(orders, getActivity());
        listView.setAdapter(adapter);
        listView.setKJListViewListener(this);
        listView.setPullLoadEnable(true);
        // Seeds the refresh label with the current time before any request has finished.
        listView.setRefreshTime(dateFormat.format(new Date()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume, including the first, asks the list view to start a refresh.
        listView.startRefresh();
    }

    @Override
    protected void setListener() {
        adapter.setCallBack(new BookingOrderAdapter1_5.ICallBack() {
            @Override
            public void delete(int adpterPosition) {
                cancelOrder(adpterPosition);
            }
        });
        adapter.setConditiondescriptionClick(new BookingOrderAdapter1_5.ConditiondescriptionClick() {
            @Override
            public void conditiondescriptionClick(int adpterPosition) {
                // The adapter position indexes orders directly because the adapter was built on
                // this same list.
                BookingOrderMain1_5.BookOrderListBean1_5 bookOrderListBean1_5 = orders.get(adpterPosition);
                startActivity(ConditionDescriptionEditActivity.callIntent(mActivity, 0, bookOrderListBean1_5));
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.more:
                // The more button requests pageNo as it stands, without changing it.
                requestOrders();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always starts over, and parseOrders clears orders only when pageNo is 1.
        pageNo = 1;
        requestOrders();
    }

    @Override
    public void onLoadMore() {
        // Example: with page 2 shown, this asks for page 3; if the server answers with a code
        // other than "1", parseOrders puts pageNo back to 2, so the next load-more asks for page 3
        // again.
        pageNo++;
        requestOrders();
    }

    private void requestOrders() {
        if (!isNetConnectedWithHint()) {
            return;
        }
        // Runs the inherited stop() before absBaseTask is reassigned to the new request.
        stop();
        // The body carries the user id, pageNo and the order type constant, so the same call
        // serves both refresh and load-more.
        absBaseTask = new AbsBaseTask(mContext, JSONObjectUtil.BookingOrderFormBodyJson(BaseDataInfoUtil.getUserId(getActivity()), pageNo, MyConst.BOOKORDER_TYPE_DJZ,null), "https://booking.example/health/app/harsUserinfo/queryAppointmentRec", false) {
            @Override
            protected void onResponse(String responseInfo) throws Exception {
                parseOrders(responseInfo);
            }

            @Override
            protected void doOnFinallyBlock() {
                // Runs after the response is handled: it updates the label, ends the pull
                // animation with the flag parseOrders just set, then checks again whether any
                // orders remain.
                listView.setRefreshTime(dateFormat.format(new Date()));
                listView.stopRefreshData(loadMoreFlag);
                refreshEmptyState();
            }
        };
        absBaseTask.executeAndAddTaskList(absTaskList);
    }

    private void parseOrders(String responseInfo) throws JSONException {
        BookingOrderMain1_5 bookingOrderMain = new Gson().fromJson(responseInfo, BookingOrderMain1_5.class);
        // The code is compared as a string, so only exactly "1" counts as success.
        if ("1".equals(bookingOrderMain.getCode())) {
            // A success with no result object or no list changes nothing, and loadMoreFlag keeps
            // its previous value.
            if (bookingOrderMain.getResult() != null&&bookingOrderMain.getResult().getResult()!=null) {
                // Page 1 replaces the list; later pages append to it.
                if (pageNo == 1) {
                    orders.clear();
                }
                if (bookingOrderMain.getResult().getResult().size() > 0) {
                    orders.addAll(bookingOrderMain.getResult().getResult());
                }
                adapter.notifyDataSetChanged();
                // Example: page 2 of 3 keeps load-more on (1); page 3 of 3 turns it off (-1).
                if (bookingOrderMain.getResult().getCurrentPageNo() < bookingOrderMain.getResult().getTotalPageCount()) {
                    loadMoreFlag = 1;
                } else {
                    loadMoreFlag = -1;
                }
            }
        } else {
            // On failure, load-more stays available and the page counter steps back, never below
            // 1, so the same page is requested again next time; the server message is shown as a
            // toast.
            loadMoreFlag = 1;
            if (pageNo > 1) {
                pageNo--;
            }
            UtilToast.showToast(mContext, bookingOrderMain.getMsg());
        }
    }

    /**
     * Called after every list request and every cancel, so the empty view appears as soon as the
     * last order is removed.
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

    /**
     * adpterPosition is captured when the dialog opens; it is used both to read the order id and,
     * on success, to remove that row.
     */
    private void cancelOrder(final int adpterPosition) {
        new AlertDialog(mActivity).builder().setTitle("提示").setMsg("确定要取消预约单").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isNetConnectedWithHint()) {
                    return;
                }
                // Cancels any earlier cancel request still tracked before this one starts.
                cancelAllAbsTask(tasks);
                new AbsBaseTask(mActivity, JSONObjectUtil.DeleteBookingOrderFormBodyJson(BaseDataInfoUtil.getUserId(getActivity()), orders.get(adpterPosition).getOrderid()), "https://booking.example/health/order/cancel") {
                    @Override
                    protected void onResponse(String responseInfo) throws Exception {
                        FailBody body = new Gson().fromJson(responseInfo, FailBody.class);
                        if ("1".equals(body.getCode())) {
                            // On success, the row is removed locally instead of reloading the
                            // page.
                            orders.remove(adpterPosition);
                            adapter.notifyDataSetChanged();
                            new IncludeImageDialog(mActivity).builder().setmContentImage(R.drawable.success_logo_large, R.drawable.success_logo_small, body.getMsg()).setPositiveButton("我知道了").show();
                        } else {
                            // On failure, a list refresh is started and the server message is
                            // shown with the error image.
                            listView.startRefresh();
                            new IncludeImageDialog(mActivity).builder().setmContentImage(R.drawable.error_logo_large, R.drawable.error_logo_small, body.getMsg()).setPositiveButton("我知道了").show();
                        }
                    }

                    @Override
                    protected void doOnFinallyBlock() {
                        refreshEmptyState();
                    }
                }.executeAndAddTaskList(true, true, tasks);
            }
        }).setNegativeButton("返回").show();
    }

    @Override
    public void onDestroy() {
        // Stops pending cancel requests before the base class's own teardown.
        cancelAllAbsTask(tasks);
        super.onDestroy();
    }
}
