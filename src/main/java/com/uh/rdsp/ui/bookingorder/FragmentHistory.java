/*
 * Loads the signed-in user's completed booking orders into a paged list and opens a visit's
 * condition description when it is tapped. A refresh and a tap on the "more" view both call
 * requestOrders, which posts the user id and mCurrentPageNo to the order history endpoint.
 * parseOrders then reads the reply into a ResultBody of PageResult and passes the rows and total
 * page count to setData. Paging state, the adapter and the task list are inherited from
 * BaseRecyViewFragment.
 */
package com.uh.rdsp.ui.bookingorder;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uh.rdsp.R;
import com.uh.rdsp.adapter.BookingOrderOtherAdapter1_5;
import com.uh.rdsp.base.BaseRecyViewFragment;
import com.uh.rdsp.bean.BookingOrder;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.rest.model.PageResult;
import com.uh.rdsp.rest.model.ResultBody;
import com.uh.rdsp.ui.news.ConditionDescriptionActivity;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UtilToast;

/*
* 预约单页面的已完成
* */
public class FragmentHistory extends BaseRecyViewFragment<BookingOrder> implements View.OnClickListener {
    private static final String TAG = FragmentHistory.class.getSimpleName();

    public static FragmentHistory newInstance() {
        return new FragmentHistory();
    }

    @Override
    public void initView() {
        setEmptyView("目前没有已完成的预约单", R.drawable.watermark_booking_history_not_doctor);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new BookingOrderOtherAdapter1_5(getActivity());
    }

    /**
     * Whole-row taps do nothing; only child views of a row act.
     */
    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * The adapter hands over taps on the condition description of a visited order.
     */
    @Override
    public void onListClildItemClick(BaseQuickAdapter adapter, View view, int position) {
        BookingOrder order = (BookingOrder) adapter.getItem(position);
        // The order is read before the view id is checked, so a tap on any other child view reads
        // the order and then does nothing.
        if (view.getId() == R.id.tv_conditiondescription) {
            Intent intent = new Intent(mContext, ConditionDescriptionActivity.class);
            intent.putExtra("ConditionDescription", order.getIllnessdesc());
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Requests whatever page mCurrentPageNo already holds; this class never changes that
            // number itself.
            case R.id.more:
                requestOrders();
                break;
        }
    }

    @Override
    public void onRefreshData() {
        requestOrders();
    }

    private void requestOrders() {
        if (!isNetConnectedWithHint()) {
            return;
        }
        // Called before absBaseTask is replaced by the new request built below.
        stop();
        // If no user id is stored, null is sent in the request body.
        String userId = mSharedPrefUtil.getString("userid", null);
        // The request body is built a second time here for logging, with the same user id and page
        // number.
        DebugLog.debug(TAG, JSONObjectUtil.BookinghistoryFormBodyJsons(userId, mCurrentPageNo));
        absBaseTask = new AbsBaseTask(mContext, JSONObjectUtil.BookinghistoryFormBodyJsons(userId, mCurrentPageNo), "https://booking.example/health/app/harsUserinfo/orderHistory", false) {
            @Override
            protected void onResponse(String responseInfo) throws Exception {
                parseOrders(responseInfo);
            }
        };
        absBaseTask.executeAndAddTaskList(absTaskList);
    }

    private void parseOrders(String responseInfo) throws Exception{
        ResultBody<PageResult<BookingOrder>> bookingOrderMain = new Gson().fromJson(responseInfo, new TypeToken<ResultBody<PageResult<BookingOrder>>>() {
        }.getType());
        // A code other than 1, or a missing result or list, counts as failure and the server
        // message is shown.
        if (bookingOrderMain.getCode() == 1 && bookingOrderMain.getResult() != null&&bookingOrderMain.getResult().getResult()!=null) {
            // Page 1 replaces the rows and later pages append to them.
            if (mCurrentPageNo == 1) {
                // Page 1 replaces the rows and later pages append to them.
                mAdapter.getData().clear();
            }
            setData(bookingOrderMain.getResult().getResult(), bookingOrderMain.getResult().getTotalPageCount());
        } else {
            // Reports the failure to the base list first, then shows the server's message.
            onDataFail(0, null);
            UtilToast.showToast(mContext, bookingOrderMain.getMsg());
        }
    }
}
