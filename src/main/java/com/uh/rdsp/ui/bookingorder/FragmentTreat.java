/*
 * Shows the user's not-yet-visited booking orders as a paged list with swipe-to-refresh.
 * onRefreshData sends the user id, the current page number and the BOOKORDER_TYPE_DJZ list type to
 * queryAppointmentRec, then hands the returned page and total page count to setData.
 * Swipe-to-refresh, the host activity's refresh button and an OK return from the
 * condition-description editor each set mCurrentPageNo to 1 before reloading. Tapping a row's
 * cancel button asks for confirmation, sends cancelOrder for that order and, on success, drops the
 * row locally instead of reloading.
 */
package com.uh.rdsp.ui.bookingorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jaeger.recyclerviewdivider.RecyclerViewDivider;
import com.uh.rdsp.R;
import com.uh.rdsp.adapter.BookingOrderAdapter1_5;
import com.uh.rdsp.base.BaseRecyViewFragment;
import com.uh.rdsp.bean.BookingOrder;
import com.uh.rdsp.bean.FailBody;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.model.PageResult;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.ui.news.ConditionDescriptionEditActivity;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.IncludeImageDialog;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.view.AlertDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FragmentTreat extends BaseRecyViewFragment implements  SwipeRefreshLayout.OnRefreshListener{

    /**
     * Holds this fragment so the anonymous dialog listener in confirmCancel can call
     * bindToLifecycle on it; it is only assigned in initView.
     */
    FragmentTreat self ;

    public static FragmentTreat newInstance() {
        FragmentTreat fragment = new FragmentTreat();
        return fragment;
    }

    @BindView(R.id.id_swipe_ly)
    SwipeRefreshLayout swipeLayout;

    @Override
    public int getLayoutResource() {
        return R.layout.swipe_fragment_recycler_view_;
    }

    @Override
    public void initView() {
        self=this;
        // Sets the placeholder text and watermark image used when the list has no orders.
        setEmptyView("目前没有未就诊预约单", R.drawable.watermark_booking_history_not_doctor);
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        super.init(view, savedInstanceState);
        // Looks the layout up directly from the inflated view before registering this fragment as
        // its refresh listener.
        swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.id_swipe_ly);
        swipeLayout.setOnRefreshListener(this);
    }


    @Override
    public BaseQuickAdapter getAdapter() {
        return new BookingOrderAdapter1_5(mActivity);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onRefreshData() {
        // The page requested is whatever mCurrentPageNo holds at call time, so callers that want a
        // full reload must reset it to 1 first.
        String body = JSONObjectUtil.BookingOrderFormBodyJson(BaseDataInfoUtil.getUserId(getActivity()), mCurrentPageNo, MyConst.BOOKORDER_TYPE_DJZ, null);
        ((AgentClient.createService(InterfaceService.class)).queryAppointmentRec(body))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<PageResult<BookingOrder>>(getActivity(), true,this) {
                    @Override
                    public void onSuccess(PageResult<BookingOrder> pageResult) {
                        showResult(pageResult);
                    }

                    public void showResult(PageResult<BookingOrder> result) {
                        // Page 1 clears the old rows so a refresh replaces the list; later pages
                        // append. For example, after pages 1 to 3 are loaded, a swipe resets to
                        // page 1 and the list shrinks back to that single page.
                        if(mCurrentPageNo==1){
                            mAdapter.getData().clear();
                        }
                        setData(result.getResult(), result.getTotalPageCount());
                        // On success the spinner stops and the host's refresh button is made
                        // clickable again; the cast requires this fragment to be hosted by
                        // MyBookingOrderActivity.
                        swipeLayout.setRefreshing(false);
                        ((MyBookingOrderActivity) getActivity()).btnRefresh.setClickable(true);
                    }

                    @Override
                    public void onError(String msg) {
                        // On failure only the spinner is stopped and the list keeps its previous
                        // rows.
                        swipeLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // Separates rows with a divider of size 10 in the main background color.
        return new RecyclerViewDivider.Builder(getActivity())
                .setStyle(3)
                .setColor(ContextCompat.getColor(getActivity(), R.color.main_bg))
                .setSize((float) 10.0)
                .build();
    }



    /**
     * 询问是否取消预约单
     */
    private void confirmCancel(final BookingOrder order, final int position) {
        // The negative button is added without a listener, so it only closes the dialog and sends
        // nothing.
        new AlertDialog(mActivity).builder().setTitle("提示").setMsg("确定要取消预约单").setPositiveButton("确定",
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Returns before any request is built when there is no network.
                        if (!isNetConnectedWithHint()) return;
                        String body = JSONObjectUtil.DeleteBookingOrderFormBodyJson(BaseDataInfoUtil.getUserId(getActivity()), order.getOrderid());
                        ((AgentClient.createService(InterfaceService.class)).cancelOrder(body)).compose(self.bindToLifecycle()).
                                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new JsonSubscriber(getActivity(), true) {

                                    @Override
                                    public void onSuccess(JsonObject jo) {
                                        // The server's reply is parsed into FailBody only to read
                                        // the message shown in the success dialog.
                                        FailBody failBody=new Gson().fromJson(jo, FailBody.class);
                                        // The row is removed by the position captured when the
                                        // dialog was opened, then adapterIsEmpty is called,
                                        // instead of fetching the list again.
                                        mAdapter.remove(position);
                                        adapterIsEmpty();
                                                new IncludeImageDialog(mActivity).builder().setmContentImage(
                                                        R.drawable.success_logo_large, R.drawable.success_logo_small, failBody.getMsg()).setPositiveButton("我知道了").show();
                                    }
                                    @Override
                                    public void onError(String msg) {
                                        new IncludeImageDialog(mActivity).builder().setmContentImage(
                                                R.drawable.error_logo_large, R.drawable.error_logo_small, msg).setPositiveButton("我知道了").show();
                                    }
                                });

                    }
                }).setNegativeButton("返回").show();
    }

    @Override
    public void onListClildItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatches on the id of the tapped child view: the cancel button, the billing link that
        // opens BookOrderInfoActivity, or the condition-description link that opens the editor
        // with request code 0.
        BookingOrder bookingOrder = (BookingOrder) adapter.getItem(position);
        if (view.getId() == R.id.adapter_bookorder_btn) {
            confirmCancel(bookingOrder, position);
        } else if (view.getId() == R.id.tv_billing) {
            startActivity(BookOrderInfoActivity.CallIntent(mActivity, bookingOrder, 0));
        } else if (view.getId() == R.id.adapter_conditiondescription) {
            startActivityForResult(ConditionDescriptionEditActivity.callIntent(mActivity, 0, bookingOrder), 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0: {
                    // Request code 0 is the one used for the condition-description editor, so an
                    // OK result reloads the list from its first page.
                    mCurrentPageNo=1;
                    onRefreshData();
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {
        // A pull gesture always reloads from page 1, discarding any further pages already loaded.
        mCurrentPageNo=1;
        onRefreshData();
    }
}
