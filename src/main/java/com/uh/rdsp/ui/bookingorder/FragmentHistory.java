package com.uh.rdsp.ui.bookingorder;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jaeger.recyclerviewdivider.RecyclerViewDivider;
import com.uh.rdsp.R;
import com.uh.rdsp.adapter.BookingOrderOtherAdapter1_5;
import com.uh.rdsp.base.BaseRecyViewFragment;
import com.uh.rdsp.bean.BookingOrder;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.ui.news.ConditionDescriptionActivity;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UtilToast;

import java.util.List;

/*
* 预约单页面的已完成
* */
public class FragmentHistory extends BaseRecyViewFragment<BookingOrder> {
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
        return new BookingOrderOtherAdapter1_5(mActivity);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onListClildItemClick(BaseQuickAdapter adapter, View view, int position) {
        BookingOrder order = (BookingOrder) adapter.getItem(position);
        if (view.getId() == R.id.tv_conditiondescription) {
            Intent intent = new Intent(mContext, ConditionDescriptionActivity.class);
            intent.putExtra("ConditionDescription", order.getIllnessdesc());
            startActivity(intent);
        }
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerViewDivider.Builder(getActivity())
                .setStyle(3)
                .setColor(ContextCompat.getColor(getActivity(), R.color.main_bg))
                .setSize((float) 10.0)
                .build();
    }

    @Override
    public void onRefreshData() {
        if (!isNetConnectedWithHint()) {
            return;
        }
        stop();
        String userId = mSharedPrefUtil.getString("userid", null);
        DebugLog.debug(TAG, JSONObjectUtil.BookinghistoryFormBodyJsons(userId, mCurrentPageNo));
        absBaseTask = new AbsBaseTask(mContext, JSONObjectUtil.BookinghistoryFormBodyJsons(userId, mCurrentPageNo), "https://booking.example/health/app/harsUserinfo/orderHistory", false) {
            @Override
            protected void onResponse(String responseInfo) throws Exception {
                parseOrders(responseInfo);
            }
        };
        absBaseTask.executeAndAddTaskList(absTaskList);
    }

    private void parseOrders(String responseInfo) {
        JsonObject main = new Gson().fromJson(responseInfo, JsonObject.class);
        // A code other than "1", or a missing result or list, counts as failure and the server
        // message is shown.
        JsonObject page = main.has("result") && main.get("result").isJsonObject() ? main.getAsJsonObject("result") : null;
        if (main.has("code") && "1".equals(main.get("code").getAsString()) && page != null && page.has("result") && page.get("result").isJsonArray()) {
            List<BookingOrder> orders = new Gson().fromJson(page.get("result"), new TypeToken<List<BookingOrder>>() {
            }.getType());
            // Page 1 replaces the rows and later pages append to them.
            if (mCurrentPageNo == 1) {
                mAdapter.getData().clear();
            }
            setData(orders, page.has("totalPageCount") ? page.get("totalPageCount").getAsInt() : 1);
        } else {
            onDataFail(0, null);
            UtilToast.showToast(mContext, main.has("msg") ? main.get("msg").getAsString() : null);
        }
    }
}
