/*
 * Lists the signed-in user's booking orders that have not been commented on yet, in a paged list
 * built on BaseRecyViewFragment. onRefreshData runs requestOrders, which sends mCurrentPageNo
 * along with the user id and MyConst.PAGESIZE. parseOrders then hands each page to setData
 * together with the total page count. A child tap on a row opens either the doctor evaluation
 * screen or the condition description screen. Every resume after the first resets mCurrentPageNo
 * to 1 and reloads.
 */
package com.uh.rdsp.ui.bookingorder;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uh.rdsp.R;
import com.uh.rdsp.adapter.BookingShareAdapter1_5;
import com.uh.rdsp.base.BaseRecyViewFragment;
import com.uh.rdsp.bean.BookingOrder;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.rest.model.PageResult;
import com.uh.rdsp.rest.model.ResultBody;
import com.uh.rdsp.ui.news.ConditionDescriptionActivity;
import com.uh.rdsp.ui.news.DiscussDoctorActivity;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UtilToast;

import org.json.JSONException;

/*
 * 预约单页面未分享
 * */
public class FragmentNoShare extends BaseRecyViewFragment<BookingOrder> implements View.OnClickListener {
    private static final String TAG = FragmentNoShare.class.getSimpleName();
    /**
     * Stays false until the first onResume has run, which lets that first resume skip the reload.
     */
    private boolean shown;

    public static FragmentNoShare newInstance() {
        return new FragmentNoShare();
    }

    @Override
    public void initView() {
        // The text and watermark shown when the list holds no orders.
        setEmptyView("目前没有未评价的预约单", R.drawable.watermark_booking_history_not_doctor);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new BookingShareAdapter1_5(getActivity());
    }

    /**
     * Taps on the whole row do nothing; only the child views handled below react.
     */
    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * The adapter hands over taps on iv_write (evaluate the visit) and on conditiondescription.
     * The whole order travels under the "BookOrderListBean1_5" key.
     */
    @Override
    public void onListClildItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The order is read from the adapter's own data at the tapped position.
        final BookingOrder bookShare = (BookingOrder) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.iv_write:
                Intent intent = new Intent(mContext, DiscussDoctorActivity.class);
                intent.putExtra("BookOrderListBean1_5", bookShare);
                startActivity(intent);
                break;
            case R.id.conditiondescription:
                Intent condition = new Intent(mContext, ConditionDescriptionActivity.class);
                // Unlike the evaluation screen, the description screen receives only the illness
                // text.
                condition.putExtra("ConditionDescription", bookShare.getIllnessdesc());
                startActivity(condition);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first page loads with the view. Back from an evaluation the list loads again from
        // page 1, so an evaluated visit leaves.
        if (shown) {
            mCurrentPageNo = 1;
            onRefreshData();
        }
        shown = true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.more:
                // The more button requests mCurrentPageNo as it stands.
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
        // Runs the inherited stop() before absBaseTask is replaced by the new request.
        stop();
        // Each request carries the user id, the current page and the fixed page size.
        absBaseTask = new AbsBaseTask(mContext, JSONObjectUtil.BookingNFormoSharedBodyJsons(BaseDataInfoUtil.getUserId(mContext), mCurrentPageNo, MyConst.PAGESIZE), "https://booking.example/health/app/harsUserinfo/ordernocomment", false) {
            @Override
            protected void onResponse(String result) throws Exception {
                parseOrders(result);
            }
        };
        absBaseTask.executeAndAddTaskList(absTaskList);
    }

    private void parseOrders(String result) throws JSONException {
        // A TypeToken keeps the nested generic type, which a plain class literal would lose to
        // erasure, so Gson builds BookingOrder items instead of generic maps.
        ResultBody<PageResult<BookingOrder>> main = new Gson().fromJson(result, new TypeToken<ResultBody<PageResult<BookingOrder>>>() {
        }.getType());
        // When the code is 1 but the result or its list is missing, nothing changes.
        if (main.getCode() == 1) {
            if(main.getResult()!=null&&main.getResult().getResult()!=null) {
                // Page 1 drops the old rows first; on later pages the existing rows stay before
                // setData.
                if (mCurrentPageNo == 1) {
                    mAdapter.getData().clear();
                }
                // An empty first page leaves the list cleared and shows the empty view.
                setData(main.getResult().getResult(), main.getResult().getTotalPageCount());
            }
        } else {
            // A code other than 1 goes to the base class's failure hook, and the server message is
            // shown as a toast.
            onDataFail(0, null);
            UtilToast.showToast(mContext, main.getMsg());
        }
    }
}
