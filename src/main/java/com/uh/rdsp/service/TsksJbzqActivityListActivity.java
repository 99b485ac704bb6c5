/*
 * Lists a zone's activities page by page, using the zone id from the launching Intent, and opens
 * the detail page for a tapped row. init sets up the adapter and the listeners and requests page
 * 1. onRefresh and onLoadMore set pageNo before calling loadData, which sends pageNo,
 * MyConst.PAGESIZE and zoneId. The response callback shares pageNo, pullState and the adapter with
 * those methods: page 1 replaces the rows, later pages append to them, and pullState tells the
 * list whether more pages remain. A failed request steps pageNo back, so the next load-more asks
 * for the same page again.
 */
package com.uh.rdsp.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MyBaseAdapterHelper;
import com.joanzapata.android.MyQuickAdapter;
import com.uh.rdsp.R;
import com.uh.rdsp.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.rdsp.bean.servicebean.TsksJbzqActivityListBean;
import com.uh.rdsp.ui.home.usecase.HomeUseCaseActivity;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.UtilToast;
import com.uh.rdsp.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 专区活动列表页面
 */
public class TsksJbzqActivityListActivity extends HomeUseCaseActivity implements KJListView.KJListViewListener{

    @BindView(R.id.activity_service_tsks_jbzq_activity_list_listview)
    KJListView mListView;

    /**
     * Formats the last-refresh label as hours and minutes in the device's default locale.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private MyQuickAdapter<TsksJbzqActivityListBean.DataEntity> adapter;
    /**
     * 区分返回的数据，用来判断是否还有更多数据（1：还有更多，-1：没有更多）
     */
    private int pullState = 1;
    /**
     * One-based number of the page being requested; the response handlers read it to decide
     * between replacing rows and appending them.
     */
    private int pageNo = 1;
    /**
     * 专区 ID
     */
    private String zoneId;

    /**
     * 获取跳转本页面的Intent
     *
     * @param context 上下文
     * @param zoneId  专区 ID
     * @return 跳转本页面的Intent
     */
    public static Intent callIntent(Context context, String zoneId) {
        Intent intent = new Intent(context, TsksJbzqActivityListActivity.class);
        // This key must match the string that init reads, or zoneId arrives as null.
        intent.putExtra("com.uh.rdsp.service.TsksIndependentPageDeptDynamicActivity.INTENT_KEY_ZONE_ID", zoneId);
        return intent;
    }

    @Override
    protected
    @Nullable
    String getTitleString() {
        return getString(R.string.service_tsks_jbzq_activity_list_title);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_service_tsks_jbzq_activity_list);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A null or empty zoneId makes every loadData call show a toast and send nothing.
        zoneId = getIntent().getStringExtra("com.uh.rdsp.service.TsksIndependentPageDeptDynamicActivity.INTENT_KEY_ZONE_ID");
        adapter = createAdapter(appContext, R.layout.adapter_tsks_jbzq_activity_list_item);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is taken from the adapter passed with the click, and a null item starts
                // nothing.
                TsksJbzqActivityListBean.DataEntity item = (TsksJbzqActivityListBean.DataEntity) parent.getAdapter().getItem(position);
                if (item != null) {
                    startActivity(TsksJbzqActivityDetailActivity.callIntent(activity, item.getId()));
                }
            }
        });
        mListView.setKJListViewListener(this);
        // Enables load-more so that onLoadMore can fire; init then stamps the refresh time, shows
        // the refreshing state and loads page 1 directly.
        mListView.setPullLoadEnable(true);
        mListView.setRefreshTime(timeFormat.format(new Date()));
        mListView.startRefresh();
        loadData();
    }

    /**
     * 创建 ListView 的适配器
     *
     * @param context      上下文
     * @param itemLayoutId ListView 的 Item 的布局 ID
     */
    private MyQuickAdapter<TsksJbzqActivityListBean.DataEntity> createAdapter(Context context, int itemLayoutId) {
        return new MyQuickAdapter<TsksJbzqActivityListBean.DataEntity>(context, itemLayoutId) {
            @Override
            protected void convert(BaseAdapterHelper helper, TsksJbzqActivityListBean.DataEntity item, int position) {
                // MyQuickAdapter passes a BaseAdapterHelper, and this cast relies on it actually
                // being a MyBaseAdapterHelper.
                bindItem((MyBaseAdapterHelper) helper, item, position);
            }

            /**
             * 把数据源中的一条数据绑定到一个 Item
             *
             * @param helper   Item 的辅助类
             * @param item     一条数据
             * @param position Item 的位置
             */
            protected void bindItem(MyBaseAdapterHelper helper, final TsksJbzqActivityListBean.DataEntity item, int position) {
                helper.setText(R.id.adapter_tsks_jbzq_activity_list_item_title, item.getTitle())
                        ;
                try {
                    // The time shows only the text before the first space of createdate, so "A B"
                    // shows "A". An empty value, or one without a space, shows nothing, and any
                    // exception also blanks the field.
                    if (TextUtils.isEmpty(item.getCreatedate()) || !item.getCreatedate().contains(" ")) {
                        helper.setText(R.id.adapter_tsks_jbzq_activity_list_item_time, "");
                    } else {
                        helper.setText(R.id.adapter_tsks_jbzq_activity_list_item_time, item.getCreatedate().substring(0, item.getCreatedate().indexOf(" ")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    helper.setText(R.id.adapter_tsks_jbzq_activity_list_item_time, "");
                }
                // The type label is a fixed string, styled over its whole length with the
                // item-head text appearance and rebuilt for every row.
                SpannableString ss = new SpannableString(getString(R.string.service_tsks_jbzq_activity));
                ss.setSpan(new TextAppearanceSpan(appContext, R.style.widget_adapter_tsks_jbzq_activity_list_item_head)
                        , 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.adapter_tsks_jbzq_activity_list_item_type, ss);
            }

        };
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1, so the success handler clears the old rows before adding new
        // ones.
        pageNo = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request is sent; the handlers undo the increment if the page
        // cannot be loaded.
        pageNo++;
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        if (TextUtils.isEmpty(zoneId)) {
            UIUtil.showToast(appContext, "专区 ID 为空，暂时无法加载数据。");
        } else if (isNetConnectedWithHint()) {
            String jsonBody = JSONObjectUtil.getTsksJbzqActivityListFormBodyJson(MyConst.PAGESIZE, pageNo, zoneId);
            getUseCase().tsksJbzqActivityList(jsonBody, new ShowDialogResponseCallback(activity) {

                @Override
                public void onResponseSuccess(String jsonString) throws Exception {
                    TsksJbzqActivityListBean bean = new Gson().fromJson(jsonString, TsksJbzqActivityListBean.class);
                    // The page counts decide pullState. With currentPageNo 2 and totalPageCount 3
                    // it is 1, and load-more stays available; at page 3 of 3 it is -1.
                    if ("1".equals(bean.getCode()) && bean.getResult() != null && bean.getResult().getResult() != null) {
                        if (pageNo == 1) {
                            adapter.clear();
                        }
                        if (bean.getResult().getCurrentPageNo() < bean.getResult().getTotalPageCount()) {
                            pullState = 1;
                        } else {
                            pullState = -1;
                        }
                        adapter.addAll(bean.getResult().getResult());
                    } else {
                        // A non-success code keeps load-more open, steps a later page back by one
                        // and toasts the server message. Page 3 becomes 2, so the next load-more
                        // asks for page 3 again.
                        pullState = 1;
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        UtilToast.showToast(appContext, bean.getMsg());
                    }
                }

                @Override
                public boolean onResponseException(boolean isOnFailureCalled, Throwable throwable) {
                    // Applies the same rollback as a failed code, but pullState keeps its last
                    // value.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    return true;
                }

                @Override
                public void doOnFinallyBlock(boolean responseWillBeProcessed) {
                    // Chooses the empty view or the content view from whether the adapter has
                    // rows, then restamps the refresh time and ends the list's refresh with
                    // pullState.
                    if (adapter.isEmpty()) {
                        showEmptyView();
                    } else {
                        showContentView();
                    }
                    mListView.setRefreshTime(timeFormat.format(new Date()));
                    mListView.stopRefreshData(pullState);
                }

            });
        }
    }

    @Override
    protected int getEmptyViewId() {
        // Id of the no-data layout that serves as this page's empty view.
        return R.id.activity_service_tsks_jbzq_activity_list_no_data_layout;
    }

    @Override
    protected int getContentViewId() {
        // The list itself serves as the content view.
        return R.id.activity_service_tsks_jbzq_activity_list_listview;
    }
}
