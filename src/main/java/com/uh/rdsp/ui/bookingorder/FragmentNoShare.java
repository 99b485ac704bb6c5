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
import com.uh.rdsp.adapter.BookingShareAdapter1_5;
import com.uh.rdsp.base.BaseRecyViewFragment;
import com.uh.rdsp.bean.BookingOrder;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.ui.news.ConditionDescriptionActivity;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UtilToast;

import java.util.List;

/*
 * 预约单页面未分享(未评价)
 * */
public class FragmentNoShare extends BaseRecyViewFragment<BookingOrder> {

    public static FragmentNoShare newInstance() {
        return new FragmentNoShare();
    }

    @Override
    public void initView() {
        setEmptyView("目前没有未评价的预约单", R.drawable.watermark_booking_history_not_doctor);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new BookingShareAdapter1_5(mActivity);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onListClildItemClick(BaseQuickAdapter adapter, View view, int position) {
        BookingOrder order = (BookingOrder) adapter.getItem(position);
        if (view.getId() == R.id.conditiondescription) {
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
        // Unlike the history list, this request also sends MyConst.PAGESIZE with the page number.
        absBaseTask = new AbsBaseTask(mContext, JSONObjectUtil.BookingNFormoSharedBodyJsons(BaseDataInfoUtil.getUserId(mContext), mCurrentPageNo, MyConst.PAGESIZE), "https://booking.example/health/app/harsUserinfo/ordernocomment", false) {
            @Override
            protected void onResponse(String result) throws Exception {
                parseOrders(result);
            }
        };
        absBaseTask.executeAndAddTaskList(absTaskList);
    }

    private void parseOrders(String result) {
        JsonObject main = new Gson().fromJson(result, JsonObject.class);
        if (main.has("code") && "1".equals(main.get("code").getAsString())) {
            JsonObject page = main.has("result") && main.get("result").isJsonObject() ? main.getAsJsonObject("result") : null;
            if (page != null && page.has("result") && page.get("result").isJsonArray()) {
                List<BookingOrder> orders = new Gson().fromJson(page.get("result"), new TypeToken<List<BookingOrder>>() {
                }.getType());
                if (mCurrentPageNo == 1) {
                    mAdapter.getData().clear();
                }
                setData(orders, page.has("totalPageCount") ? page.get("totalPageCount").getAsInt() : 1);
            }
        } else {
            onDataFail(0, null);
            UtilToast.showToast(mContext, main.has("msg") ? main.get("msg").getAsString() : null);
        }
    }
}
