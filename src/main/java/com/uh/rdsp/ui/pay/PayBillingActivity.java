/*
 * Lists the user's payment orders page by page, with an optional filter by order state. On resume,
 * the list view refreshes, and loadPayOrders fills orderAdapter from the response; onLoadMore
 * appends the next page. The filter states are fetched once on the first filter click, with a
 * synthetic "all" entry put first. They are shown in a popup whose selection sets orderStateCode
 * and reloads the list. pageNo, orderStateCode, hasMorePages and selectedStatusIndex are the state
 * that these callbacks share.
 */
package com.uh.rdsp.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MyBaseAdapterHelper;
import com.joanzapata.android.MyQuickAdapter;
import com.joanzapata.android.QuickAdapter;
import com.john.testlog.MyLogger;
import com.uh.rdsp.R;
import com.uh.rdsp.base.PayBaseActivity;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.bean.pay.OrderStateBean;
import com.uh.rdsp.bean.pay.PayOrderListBean;
import com.uh.rdsp.ui.pay.data.cloud.rxjava.subscriber.ShowDialogWithSuccessResultSubscriber;
import com.uh.rdsp.ui.pay.domain.rxjava.RxJavaPayRequestController;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.ActivityUtil;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.DisplayUtil;
import com.uh.rdsp.util.MoneyUtil;
import com.uh.rdsp.util.PayStateUtil;
import com.uh.rdsp.view.KJListView;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 类描述：缴费单列表界面
 *
 */
public class PayBillingActivity extends PayBaseActivity implements KJListView.KJListViewListener {

    private static final String logTag = PayBillingActivity.class.getSimpleName();

    /**
     * Both flags are read only by exitPage: when either is true, leaving this screen finishes
     * every activity in the app's activity list instead of just this one.
     */
    public static final String INTENT_KEY_IS_FROM_CONFIRMPAY = "com.uh.rdsp.home.pay.PayBillingActivityIsFromConfirmPay";
    public static final String INTENT_KEY_IS_FROM_PAYSUCCESS = "com.uh.rdsp.home.pay.PayBillingActivityIsFromPaySuccess";
    /**
     * Used for the list's last-refresh label, so a refresh at 14:05 shows "14:05".
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

    @BindView(R.id.pay_billing_listview)
    KJListView orderListView;
    @BindView(R.id.pay_billing_mask_view)
    View popWindowBgView;
    @BindView(R.id.pay_billing_root_layout)
    View rootLayout;
    @BindView(R.id.base_title)
    TextView titleTv;
    @BindView(R.id.pay_billing_no_data_tv)
    TextView noDataTv;

    /**
     * Left package-private because the lifecycle binder in this package reads it directly; every
     * network request on this screen goes through it.
     */
    RxJavaPayRequestController payRequestController = new RxJavaPayRequestController();

    /**
     * Built on the first filter display and reused for every later one.
     */
    private PopupWindow statusPopWindow;

    /**
     * One-based page to request: onRefresh and refreshClick reset it to 1, and onLoadMore
     * increments it before loading.
     */
    private int pageNo = 1;
    /**
     * An empty code means no filter; it matches the code of the "all" entry that loadOrderStates
     * puts first.
     */
    private String orderStateCode = "";//筛选时用到的订单状态

    private int hasMorePages = 0;//表示有无更多数据。有为1，无为0
    private QuickAdapter<PayOrderListBean.PayOrderBean> orderAdapter;
    /**
     * Null until the first successful load in loadOrderStates; index 0 is always the synthetic
     * "all" entry.
     */
    private List<OrderStateBean> orderStates;
    /**
     * Indexes orderStates. It starts at 0 because the "all" entry is created already checked.
     */
    private int selectedStatusIndex = 0;// 当前选中的筛选项的下标

    /**
     * A static overload with two parameters; exitPage's no-argument getIntent() still reads the
     * intent that started this activity.
     */
    public static Intent getIntent(Context context, boolean isFromConfirmPay, boolean isFromPaySuccess) {

        Intent intent = new Intent(context, PayBillingActivity.class);
        intent.putExtra(INTENT_KEY_IS_FROM_CONFIRMPAY, isFromConfirmPay);
        intent.putExtra(INTENT_KEY_IS_FROM_PAYSUCCESS, isFromPaySuccess);

        return intent;

    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_pay_billing);
    }

    @Override
    public void init(Bundle savedInstanceState) {

        noDataTv.setText("暂无缴费单");

        // The Boolean tag is the mask's only visibility flag. It must be set before the first
        // toggleMaskView, which unboxes it and would throw on a null tag.
        popWindowBgView.setTag(false);

        orderAdapter = createOrderAdapter(activity, R.layout.adapter_mybilling);
        orderListView.setAdapter(orderAdapter);
        orderListView.setKJListViewListener(this);
        orderListView.setPullLoadEnable(true);
        orderListView.setRefreshTime(timeFormat.format(new Date()));

        orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Adapter indices run one behind list positions here, so tapping position 1 reads
                // the order at index 0.
                PayOrderListBean.PayOrderBean order = orderAdapter.getItem(position - 1);
                if (order != null) {
                    MyLogger.showLogWithLineNum(Log.INFO, order.toString());
                    DebugLog.debug(logTag, " 医院his订单号：" + order.getOrderno());
                    // Orders in state 98 or 99 open no detail page; createOrderAdapter hides the
                    // detail label for the same two states.
                    if (order.getState() != 99 && order.getState() != 98) {
                        startActivity(BillDetailActivity.getIntent(PayBillingActivity.this, order.getOrderno(), order.getOrderuno()));
                    }
                }
            }
        });

    }

    @Override
    protected void onResume() {
        // Reloading on every resume means that returning from a detail page, or from any other
        // screen, shows current order states.
        super.onResume();
        //主动加载数据
        refreshOrderList();
    }

    /**
     * When offline, shows the error view, whose click comes back here through onClickErrorView.
     * When online, it starts the list view's own refresh instead of calling loadPayOrders
     * directly.
     */
    private void refreshOrderList() {
        if (!isNetConnectedWithHint()) {
            showErrorView();
        } else {
            orderListView.startRefresh();
        }

    }

    /**
     * 筛选
     *
     *
     */
    public void myBillingClick(View filterView) {
        // The first click fetches the states, and the load callback opens the popup. Later clicks
        // reuse the cached list. When offline, the click does nothing beyond the hint.
        if (orderStates == null) {
            if (isNetConnectedWithHint()) {
                loadOrderStates();
            }

        } else {
            showStatusPopWindow();
        }

    }

    /**
     * 显示缴费状态筛选弹框
     */
    private void showStatusPopWindow() {
        // The adapter gets the states once. The item listener works on the orderStates list
        // itself, and that list is not replaced after it is loaded.
        if (statusPopWindow == null) {
            View popView = LayoutInflater.from(activity).inflate(R.layout.mybilling_popwindow, null);

            ListView listView = (ListView) popView.findViewById(R.id.orderstatelistview);
            MyQuickAdapter<OrderStateBean> statusAdapter = createStatusAdapter(activity, R.layout.mybilling_popwindow_item_1);
            statusAdapter.addAll(orderStates);
            listView.setAdapter(statusAdapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {

                    // The previous choice is unchecked through the stored index, so only one state
                    // is checked at a time; the adapter colours the checked item blue.
                    orderStates.get(selectedStatusIndex).setCheck(false);
                    OrderStateBean state = orderStates.get(position);
                    state.setCheck(true);
                    orderStateCode = state.getCode();
                    // Position 0 is the "all" entry, so the title goes back to the default instead
                    // of showing "全部".
                    if (position == 0) {
                        titleTv.setText(getString(R.string.paybilling_title));
                    } else {
                        titleTv.setText(state.getValue());
                    }
                    titleTv.setCompoundDrawablePadding(DisplayUtil.dp2Px_Int(4, appContext));
                    titleTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.select_down, 0);

                    selectedStatusIndex = position;
                    // Clearing first keeps rows from the old filter from showing while the new
                    // page loads.
                    orderAdapter.clear();
                    orderListView.startRefresh();
                    // Dismissing fires the OnDismissListener below, which hides the mask again.
                    statusPopWindow.dismiss();

                }
            });

            statusPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // 使其聚集
        statusPopWindow.setFocusable(true);
        // 设置允许在外点击消失
        statusPopWindow.setOutsideTouchable(true);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        statusPopWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // This toggle, together with the one after showAtLocation, must stay paired: showing turns
        // the mask on, and each dismiss turns it off.
        statusPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                toggleMaskView();
            }
        });
        statusPopWindow.setAnimationStyle(R.style.AnimationPopup);

        View baseTitleLayoutView = findViewById(R.id.base_title_layout);
        // The y offset is the title height plus the space the decor view has above the root
        // layout, which places the popup just under the title bar. For example, decor 1920, root
        // 1848 and title 144 give 144 + 72 = 216.
        statusPopWindow.showAtLocation(baseTitleLayoutView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, baseTitleLayoutView.getHeight() + getWindow().getDecorView().getHeight() - rootLayout.getHeight());

        toggleMaskView();

    }

    /**
     * 切换遮罩层View的显隐状态
     */
    private void toggleMaskView() {
        // Flips the tag first and then uses the new value to pick visibility and the enter or exit
        // animation.
        popWindowBgView.setTag(!(boolean) popWindowBgView.getTag());
        if ((boolean) popWindowBgView.getTag()) {
            popWindowBgView.setVisibility(View.VISIBLE);
            popWindowBgView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_bookshelf_folder_editer_enter));// 开始动画
        } else {
            popWindowBgView.setVisibility(View.GONE);
            popWindowBgView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_bookshelf_folder_editer_exit));// 开始动画
        }
    }

    private MyQuickAdapter<OrderStateBean> createStatusAdapter(Context context, int resLayout) {
        return new MyQuickAdapter<OrderStateBean>(context, resLayout) {
            @Override
            protected void convert(BaseAdapterHelper helper, OrderStateBean item, int position) {
                // The cast relies on MyQuickAdapter supplying a MyBaseAdapterHelper, which has
                // setTextColorRes.
                convertStatusItem((MyBaseAdapterHelper) helper, item, position);
            }

            protected void convertStatusItem(MyBaseAdapterHelper helper, OrderStateBean state, int position) {

                helper.setText(R.id.mybilling_pop_item_tv, state.getValue());
                if (state.isCheck()) {
                    helper.setTextColorRes(R.id.mybilling_pop_item_tv, R.color.blue);
                    helper.setVisible(R.id.iv_single, true);

                } else {
                    helper.setTextColorRes(R.id.mybilling_pop_item_tv, R.color.text_color_heightlight);
                    helper.setVisible(R.id.iv_single, false);
                }

            }
        };
    }

    @Override
    @NonNull
    protected String getTitleString() {
        return getString(R.string.paybilling_title);
    }

    // =========================数据网络请求start========================

    private void loadOrderStates() {
        String url = PayRequestUtil.getOrderState();
        payRequestController.getOrderState(url, new ShowDialogWithSuccessResultSubscriber(activity) {
            @Override
            public void onResponseSuccessful(String responseData) throws Exception {

                java.lang.reflect.Type type = new TypeToken<ArrayList<OrderStateBean>>() {
                }.getType();
                // Gson parses into an ArrayList, so the list can grow and the add at index 0 below
                // works.
                orderStates = new Gson().fromJson(responseData, type);

                // The prepended entry has an empty code and is checked, matching the initial
                // orderStateCode and selectedStatusIndex.
                OrderStateBean firstState = new OrderStateBean();
                firstState.setValue("全部");
                firstState.setCode("");
                firstState.setCheck(true);
                orderStates.add(0, firstState);

                showStatusPopWindow();

            }

            @Override
            public boolean onResponseException(boolean isNetWorkError, @Nullable Throwable e) {
                // No other handling: a failed load leaves orderStates null, so the next filter
                // click tries again.
                return true;
            }
        });
    }

    /**
     * @param showProgress 表示加载是否要显示ProgressDailog
     */
    private void loadPayOrders(boolean showProgress) {
        // The request carries the filter code, the user id, the page size and the current pageNo.
        String url = PayRequestUtil.getPayOrderList(orderStateCode, BaseDataInfoUtil.getUserId(activity), MyConst.PAGESIZE, pageNo);

        payRequestController.getPayOrderList(url, new ShowDialogWithSuccessResultSubscriber(activity, showProgress) {
            @Override
            public void onResponseSuccessful(String responseData) throws Exception {
                PayOrderListBean listBean = new Gson().fromJson(responseData, PayOrderListBean.class);

                // Page 1 replaces the list and later pages append. The decision uses the page
                // number the server reports, not pageNo.
                if (listBean.getCurrentPageNo() == 1) {
                    orderAdapter.clear();
                }

                orderAdapter.addAll(listBean.getResult());
                orderAdapter.notifyDataSetChanged();

                // When the current page equals the total, there are no more pages. For example,
                // page 3 of 3 sets 0, and page 2 of 3 sets 1 and keeps load-more on.
                if (listBean.getCurrentPageNo() == listBean.getTotalPageCount()) {
                    hasMorePages = 0;
                } else {
                    hasMorePages = 1;
                }

                updateRefreshState();


                //如果是第 1 页并且没有数据
                if (pageNo == 1 && orderAdapter.getCount() == 0) {

                    // The title holds the chosen filter name. The default title means no filter,
                    // so the string is formatted with an empty condition.
                    String condition = "" + titleTv.getText();
                    if (getString(R.string.paybilling_title).equals(condition)) {
                        condition = "";
                    }
                    noDataTv.setText(getString(R.string.paybilling_water, condition));
                    showEmptyView();

                } else {
                    showContentView();
                }

            }

            @Override
            public boolean onResponseException(boolean isNetWorkError, @Nullable Throwable e) {
                // The refresh indicator is stopped on failure as well, so it does not keep
                // spinning before the error view shows.
                updateRefreshState();
                showErrorView();
                return true;
            }
        });
    }

    /**
     * 更新界面的刷新状态
     */
    private void updateRefreshState() {
        orderListView.setRefreshTime(timeFormat.format(new Date()));
        // Passes hasMorePages, so the list view knows whether to offer loading another page.
        orderListView.stopRefreshData(hasMorePages);
    }

    /**
     * Unlike the list's refresh, this loads page 1 directly and shows a progress dialog.
     */
    public void refreshClick(View view) {

        if (isNetConnectedWithHint()) {
            pageNo = 1;
            loadPayOrders(true);
        }
    }

    // =========================数据网络请求end========================

    // =========================KJListView分页加载回调start============================

    @Override
    public void onRefresh() {
        // Resets paging to the first page and loads it.
        pageNo = 1;
        // Passes false, so no progress dialog is shown during the list's own refresh.
        loadPayOrders(false);
    }

    @Override
    public void onLoadMore() {
        // pageNo advances before the request and stays advanced whether or not the request
        // succeeds.
        pageNo++;
        loadPayOrders(true);
    }

    // =========================KJListView分页加载回调end============================

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the filter popup if it is still on screen when the activity is destroyed.
        if (statusPopWindow != null && statusPopWindow.isShowing()) {
            statusPopWindow.dismiss();
        }
    }


    private QuickAdapter<PayOrderListBean.PayOrderBean> createOrderAdapter(Context context, int resLayout) {
        return new QuickAdapter<PayOrderListBean.PayOrderBean>(context, resLayout) {
            @Override
            protected void convert(BaseAdapterHelper helper, PayOrderListBean.PayOrderBean item) {
                convertOrderItem(helper, item);
            }

            protected void convertOrderItem(BaseAdapterHelper helper, PayOrderListBean.PayOrderBean order) {
                // Any empty field in the row shows this placeholder text.
                String defaultValue = getString(R.string.temporary_no_msg);
                if (!TextUtils.isEmpty(order.getName())) {
                    helper.setText(R.id.patient_name, order.getName());
                } else {
                    helper.setText(R.id.patient_name, defaultValue);
                }
                helper.setText(R.id.pay_collect_status, PayStateUtil.getState(order.getState(), activity));
                // Both the state label and its background colour come from PayStateUtil, keyed by
                // the numeric state.
                helper.setBackgroundColor(R.id.pay_collect_status, getResources().getColor(PayStateUtil.getStateColor(order.getState())));
                if (98 == order.getState() || 99 == order.getState()) {
                    helper.setVisible(R.id.tv_pay_billing_adater_detail, false);
                } else {
                    helper.setVisible(R.id.tv_pay_billing_adater_detail, true);
                }
                if (!TextUtils.isEmpty(order.getTitle())) {
                    helper.setText(R.id.pay_collect_item, order.getTitle());
                } else {
                    helper.setText(R.id.pay_collect_item, defaultValue);
                }

                if (!TextUtils.isEmpty(order.getHospname())) {
                    helper.setText(R.id.pay_collect_company, order.getHospname());
                } else {
                    helper.setText(R.id.pay_collect_company, defaultValue);
                }
                if (!TextUtils.isEmpty(order.getTprice())) {
                    // The price string goes through MoneyUtil.fen2Yuan and gets the currency
                    // symbol in front.
                    helper.setText(R.id.pay_collecte_money, getString(R.string.money_symbol) + MoneyUtil.fen2Yuan(order.getTprice()));
                } else {
                    helper.setText(R.id.pay_collecte_money, defaultValue);
                }

                if (!TextUtils.isEmpty(order.getOrderuno())) {
                    helper.setText(R.id.pay_order_orderid, order.getOrderuno());
                } else {
                    helper.setText(R.id.pay_order_orderid, defaultValue);
                }

                if (!TextUtils.isEmpty(order.getCreatedate())) {
                    helper.setText(R.id.pay_collect_time, order.getCreatedate());
                } else {
                    helper.setText(R.id.pay_collect_time, defaultValue);
                }



            }
        };
    }


    @Override
    public int getEmptyViewId() {
        // The base class uses this id, together with the content id below, to switch between the
        // empty view and the list.
        return R.id.pay_billing_no_data_layout;
    }

    @Override
    public int getContentViewId() {
        return R.id.pay_billing_listview;
    }

    @Override
    public void onClickErrorView() {
        // Tapping the error view runs the same network check and refresh as onResume.
        refreshOrderList();
    }

    @Override
    public void backClick(View v) {
        // The title-bar back button and the system back key both go through exitPage.
        exitPage();
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    private void exitPage() {

        // When the screen is opened from neither flow, only this activity closes. Otherwise, every
        // activity in the app's activity list is finished.
        if (!(getIntent().getBooleanExtra(INTENT_KEY_IS_FROM_CONFIRMPAY, false) ||
                getIntent().getBooleanExtra(INTENT_KEY_IS_FROM_PAYSUCCESS, false))) {
            finish();
        } else {

            ActivityUtil.finishActivity(getAppInstance().getActivityList());

        }
    }

}
