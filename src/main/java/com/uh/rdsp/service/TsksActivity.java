/*
 * Lists special departments in a pull-to-refresh, load-more list backed by paged server requests.
 * init starts a refresh; onRefresh sets pageNo to 1 and loads, and onLoadMore increments pageNo
 * before loading. parseList clears the adapter only for page 1, appends each page, and sets
 * hasMorePages from the current page against the total page count. After each request, the list
 * switches between the empty and content views and passes hasMorePages to end the refresh. Tapping
 * a row opens TsksDetailActivity for that entry.
 */
package com.uh.rdsp.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MyBaseAdapterHelper;
import com.joanzapata.android.MyQuickAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseTitleActivity;
import com.uh.rdsp.bean.servicebean.TsksListBean;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UtilToast;
import com.uh.rdsp.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;

/**
 * 类名：TsksActivity
 * 详述：特色科室
 */
public class TsksActivity extends BaseTitleActivity implements KJListView.KJListViewListener {

    @BindView(R.id.activity_tsks_listview)
    KJListView mListView;

    /**
     * 时间戳: 时：分
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * 列表适配器
     */
    private MyQuickAdapter<TsksListBean.DataEntity> adapter;

    /**
     * Passed to stopRefreshData: it is 1 while currentPageNo is below totalPageCount or after a
     * failed response, and -1 once the last page has arrived.
     */
    private int hasMorePages = 1;
    /**
     * 页码
     */
    private int pageNo = 1;


    @Nullable
    @Override
    protected String getTitleString() {
        return getString(R.string.service_te_se_ke_shi);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_tsks_layout);
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // 初始化列表
        adapter = createAdapter(appContext, R.layout.adapter_tsks_item);
        mListView.setAdapter(adapter);
        mListView.setKJListViewListener(this);
        mListView.setPullLoadEnable(true);
        // The header's time label shows the hour and minute of the last load, here the time the
        // screen was opened.
        mListView.setRefreshTime(timeFormat.format(new Date()));
        mListView.startRefresh();
    }

    @Override
    protected void setListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is taken from parent.getAdapter() rather than the adapter field; a null
                // item opens nothing.
                TsksListBean.DataEntity getpositaddress = (TsksListBean.DataEntity) parent.getAdapter().getItem(position);
                if (getpositaddress != null) {
                    startActivity(TsksDetailActivity.callIntent(activity, getpositaddress));
                }
            }
        });
    }

    private MyQuickAdapter<TsksListBean.DataEntity> createAdapter(Context context, int resId) {
        return new MyQuickAdapter<TsksListBean.DataEntity>(context, resId) {

            // One options object per adapter: the watermark drawable is shown while loading, for
            // an empty URL and on failure. Bitmaps are cached in memory and on disk as RGB_565.
            DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.my_dept_water_mark)
                    .showImageForEmptyUri(R.drawable.my_dept_water_mark)
                    .showImageOnFail(R.drawable.my_dept_water_mark)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();

            @Override
            protected void convert(BaseAdapterHelper helper, TsksListBean.DataEntity dataEntity, int position) {
                bindItem((MyBaseAdapterHelper) helper, dataEntity, position);
            }

            protected void bindItem(MyBaseAdapterHelper helper, TsksListBean.DataEntity dataEntity, int position) {
                helper.setText(R.id.adapter_tsks_item_dept_name, dataEntity.getZonename());
                // Hospital and department names are joined with no separator between them.
                helper.setText(R.id.adapter_tsks_item_hospital_name, dataEntity.getHospitalname() + dataEntity.getDeptname());
                ImageView imageView = helper.getView(R.id.adapter_tsks_item_dept_pic);
                // The picture is loaded only when the item layout has the image view.
                if (imageView != null) {
                    ImageLoader.getInstance().displayImage(dataEntity.getPictureurl(), imageView, imageOptions);
                }
            }
        };
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        loadList();
    }

    @Override
    public void onLoadMore() {
        // pageNo moves forward before the request, so a failed page is stepped back later. For
        // example, a failed page 3 returns pageNo to 2, and the next load-more asks for page 3
        // again.
        pageNo++;
        loadList();
    }

    /**
     * 加载列表
     */
    private void loadList() {
        if (isNetConnectedWithHint()) {
            stopBaseTask();
            absBaseTask = new AbsBaseTask(activity,
                    JSONObjectUtil.getTsksListFormBodyJson(MyConst.PAGESIZE, pageNo,
                            null),
                    "https://api.example/health/app/specialdept/querySpecialDeptList",
                    true) {
                @Override
                protected void onResponse(String response) throws Exception {
                    parseList(response);
                }

                @Override
                protected void doOnFinallyBlock() {
                    // Empty versus content is judged from the adapter, so a failed load-more keeps
                    // showing the pages already loaded.
                    if (adapter.isEmpty()) {
                        showEmptyView();
                    } else {
                        showContentView();
                    }
                    mListView.setRefreshTime(timeFormat.format(new Date()));
                    mListView.stopRefreshData(hasMorePages);
                }
            };
            absBaseTask.executeAndAddTaskList(absTaskList);

        } else {
            // No request runs, so the page is stepped back and the refresh or load-more state ends here.
            if (pageNo > 1) {
                pageNo--;
            }
            mListView.stopRefreshData(hasMorePages);
        }

    }

    private void parseList(String response) throws JSONException {
        TsksListBean mTsksListBean = new Gson().fromJson(response, TsksListBean.class);
        if ("1".equals(mTsksListBean.getCode())
                && mTsksListBean.getResult() != null
                && mTsksListBean.getResult().getData() != null) {
            // Page 1 replaces the list and later pages append to it. For example, currentPageNo 2
            // of totalPageCount 2 sets -1, which ends load-more.
            if (pageNo == 1) {
                adapter.clear();
            }
            if (mTsksListBean.getResult().getCurrentPageNo() < mTsksListBean.getResult().getTotalPageCount()) {
                hasMorePages = 1;
            } else {
                hasMorePages = -1;
            }
            adapter.addAll(mTsksListBean.getResult().getData());

        } else {
            // A failed code or a missing result or data keeps hasMorePages at 1, steps pageNo back
            // and shows the server msg as a toast.
            hasMorePages = 1;
            if (pageNo > 1) {
                pageNo--;
            }
            UtilToast.showToast(appContext, mTsksListBean.getMsg());
        }
    }


    @Override
    protected int getEmptyViewId() {
        // View shown by the base class when the adapter has no rows after a load.
        return R.id.activity_tsks_no_data;
    }

    @Override
    protected int getContentViewId() {
        // The list itself serves as the content view that the base class shows when rows exist.
        return R.id.activity_tsks_listview;
    }
}
