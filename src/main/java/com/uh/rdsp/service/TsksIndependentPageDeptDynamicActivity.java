/*
 * Shows the full, paged list of news items for one department, whose uid arrives in the Intent. A
 * refresh resets to page 1 and load-more advances the page, and both go through loadData.
 * loadData's callback clears the list on page 1, appends the results and reports through loadState
 * whether more pages remain. pageNo and loadState are shared between the listener methods and the
 * response callbacks, and a failed page rolls pageNo back so that page is asked for again.
 */
package com.uh.rdsp.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MyBaseAdapterHelper;
import com.joanzapata.android.MyQuickAdapter;
import com.uh.rdsp.R;
import com.uh.rdsp.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.rdsp.bean.homebean.DoctorDynamicBean;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.ui.home.usecase.HomeUseCaseActivity;
import com.uh.rdsp.ui.ysdt.DoctorDynamicDetailActivity;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.UtilToast;
import com.uh.rdsp.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 该页面用于显示更多科室动态
 */
public class TsksIndependentPageDeptDynamicActivity extends HomeUseCaseActivity implements KJListView.KJListViewListener {

    /**
     * Time in HH:mm with the default locale, used for the list's last-refresh label.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    @BindView(R.id.activity_tsks_independent_page_dept_dynamic_listview)
    KJListView mListView;

    private MyQuickAdapter<DoctorDynamicBean.ResultEntity.ResultEntityBean> dynamicAdapter;

    private final static String INTENT_KEY_FROM_DEPT_DETAIL = "com.uh.rdsp.service.TsksIndependentPageDeptDynamicActivity.DEPT_UID";
    private String deptUid;

    /**
     * Set to 1 while more pages remain or after a logic failure, and to -1 once the last page has
     * loaded; passed to stopRefreshData.
     */
    private int loadState = 1;
    /**
     * 1-based number of the page to request.
     */
    private int pageNo = 1;

    public static Intent callIntent(Context context, String deptUid) {
        Intent intent = new Intent(context, TsksIndependentPageDeptDynamicActivity.class);
        intent.putExtra(INTENT_KEY_FROM_DEPT_DETAIL, deptUid);
        return intent;
    }

    @Override
    @Nullable
    protected String getTitleString() {
        return getString(R.string.service_ke_shi_dong_tai);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_tsks_independent_page_dept_dynamic);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // May be null when the activity is started without the extra; loadData then only shows a
        // toast.
        deptUid = getIntent().getStringExtra(INTENT_KEY_FROM_DEPT_DETAIL);

        dynamicAdapter = createDynamicAdapter(appContext, R.layout.adapter_tsks_dept_dynamic_item);

        mListView.setAdapter(dynamicAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DoctorDynamicBean.ResultEntity.ResultEntityBean entity = (DoctorDynamicBean.ResultEntity.ResultEntityBean) parent.getAdapter().getItem(position);
                if (entity != null) {
                    Intent intent = DoctorDynamicDetailActivity.callIntentFromTeSeKeShi(activity, String.valueOf(entity.getId()));
                    startActivity(intent);
                }
            }
        });

        mListView.setKJListViewListener(this);
        // Turns on load-more, which calls onLoadMore.
        mListView.setPullLoadEnable(true);
        mListView.setRefreshTime(timeFormat.format(new Date()));

        // Starts a refresh right away instead of waiting for the user to pull.
        mListView.startRefresh();
    }

    private MyQuickAdapter<DoctorDynamicBean.ResultEntity.ResultEntityBean> createDynamicAdapter(Context context, int layoutResId) {
        return new MyQuickAdapter<DoctorDynamicBean.ResultEntity.ResultEntityBean>(context, layoutResId) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final DoctorDynamicBean.ResultEntity.ResultEntityBean entity, final int position) {
                bindItem((MyBaseAdapterHelper) helper, entity, position);
            }

            protected void bindItem(final MyBaseAdapterHelper helper, final DoctorDynamicBean.ResultEntity.ResultEntityBean entity, final int position) {
                helper.setText(R.id.adapter_tsks_dept_dynamic_item_title, entity.getTitle());
                helper.setText(R.id.adapter_tsks_dept_dynamic_item_date, getString(R.string.service_tsks_dept_dynamic_publish_date_append, entity.getCreatedate()));
            }
        };
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, and the callbacks step it back if that page
        // fails.
        pageNo++;
        loadData();
    }

    private void loadData() {
        if (deptUid == null) {
            UIUtil.showToast(appContext, "科室 UID 为空，暂时无法加载数据。");

        } else if (isNetConnectedWithHint()) {
            // Requests page pageNo with MyConst.PAGESIZE items for this department.
            String formBodyjson = JSONObjectUtil.deptDynamicformJson(BaseDataInfoUtil.getUserId(appContext), null, null, null, null, null, deptUid, pageNo, MyConst.PAGESIZE);
            getUseCase().doctorDynamic(formBodyjson, new ShowDialogResponseCallback(activity) {

                @Override
                public void onResponseSuccess(String json) throws Exception {
                    DoctorDynamicBean jsonBean = new Gson().fromJson(json, DoctorDynamicBean.class);
                    // A code other than "1", or a missing result, counts as failure. The page is
                    // stepped back: if page 3 fails, pageNo returns to 2 and the next load-more
                    // asks for page 3 again. The server's message is then shown.
                    if (!"1".equals(jsonBean.getCode()) || jsonBean.getResult() == null || jsonBean.getResult().getResult() == null) {
                        loadState = 1;
                        if (pageNo > 1) {
                            pageNo--;
                        }

                        UtilToast.showToast(appContext, jsonBean.getMsg());
                        return;
                    }

                    // Page 1 replaces the rows, so a refresh does not stack onto the old ones;
                    // later pages append.
                    if (pageNo == 1) {
                        dynamicAdapter.clear();
                    }

                    // For example, currentPageNo 2 of totalPageCount 5 keeps loadState at 1, while
                    // page 5 of 5 sets it to -1.
                    if (jsonBean.getResult().getCurrentPageNo() < jsonBean.getResult().getTotalPageCount()) {
                        loadState = 1;
                    } else {
                        loadState = -1;
                    }

                    dynamicAdapter.addAll(jsonBean.getResult().getResult());
                }

                @Override
                public boolean onResponseException(boolean isLogicError, Throwable t) {
                    // Same rollback as for a logic failure, but loadState keeps its previous
                    // value.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    return true;
                }

                @Override
                public void doOnFinallyBlock(boolean isSuccess) {
                    // Runs after both success and failure. The empty view appears only when the
                    // adapter holds no rows, so a failed load-more keeps earlier rows visible.
                    if (dynamicAdapter.isEmpty()) {
                        showEmptyView();
                    } else {
                        showContentView();
                    }

                    mListView.setRefreshTime(timeFormat.format(new Date()));
                    // Ends the list's refresh state with the current loadState.
                    mListView.stopRefreshData(loadState);
                }
            });
        }
    }

    @Override
    protected int getEmptyViewId() {
        // Id of the view used for the empty state that showEmptyView switches to.
        return R.id.activity_tsks_independent_page_dept_dynamic_no_data_layout;
    }

    @Override
    protected int getContentViewId() {
        // Id of the list used for the content state that showContentView switches to.
        return R.id.activity_tsks_independent_page_dept_dynamic_listview;
    }
}
