/*
 * Shows a paged list of health education items for one hospital, fetched from a remote query and
 * displayed through HealthPromotionAdapter, which reads the same resultList this activity fills.
 * Pull-to-refresh resets pageIndex to 1 and load-more raises it, and both go through loadData,
 * which builds the request from intent extras and the saved phone number. Each response replaces
 * or extends resultList, refreshes the adapter and switches between the list and the empty-state
 * message. Tapping a row opens one of two detail screens chosen by the item's type, passing the
 * item as a parcelable.
 */
package com.uh.jiankangtaiyuan.home.hosptailservice;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.old.OldBaseTitleActivity;
import com.uh.rdsp.bean.HealthPromotion;
import com.uh.rdsp.rest.model.PageResult;
import com.uh.rdsp.rest.model.ResultBody;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.util.DebugLog;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HealthPromotionActivity extends OldBaseTitleActivity implements KJListView.KJListViewListener {

    private HealthPromotionAdapter adapter;
    private static final String TAG = HealthPromotionActivity.class.getSimpleName();
    /**
     * Shared with the adapter by reference, so adding to or clearing this list changes what the
     * list view shows.
     */
    private List<HealthPromotion> resultList = new ArrayList<>();
    @Bind(R.id.listview)
    KJListView listview;
    @Bind(R.id.no_message)
    TextView no_message;
    /**
     * One-based page number sent with each request; onRefresh sets it back to 1 and onLoadMore
     * adds one.
     */
    private int pageIndex = 1;
    private int refreshType = 0;

    @Override
    protected void setContentView() {
        this.setContentView(R.layout.activity_healthpromotion);
    }


    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        adapter = new HealthPromotionAdapter(resultList, activity);
        listview.setAdapter(adapter);
        listview.setKJListViewListener(this);
        listview.setPullLoadEnable(true);
        listview.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
        // loadData is not called here; in this class only onRefresh and onLoadMore call it.
        listview.startRefresh();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        pageIndex += 1;
        loadData();
    }

    @Override
    public void setListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are shifted by one against resultList, so row position 1 maps to index
                // 0. Type 4 items open HospitalPromotionItemActivity2 and every other type opens
                // HospitalPromotionItemActivity, both under the same bundle key.
                if (resultList.get(position - 1).getType() == 4) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("HosputalPromotionItem", resultList.get(position - 1));
                    startActivityWithBundle(HospitalPromotionItemActivity2.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("HosputalPromotionItem", resultList.get(position - 1));
                    startActivityWithBundle(HospitalPromotionItemActivity.class, bundle);

                }

            }
        });
    }

    private void loadData() {
        // The request carries the hospital uid, the stored phone (null if unset), the Id extra,
        // the current page and edutype, which is 0 when the extra is missing.
        String requestJsonObject = JSONObjectUtil.HealthPromotionFormJson(getIntent().getStringExtra("hospitaluid"), mSharedPrefUtil.getString("phone", null), getIntent().getStringExtra("Id"), pageIndex, getIntent().getIntExtra("edutype", 0));
        DebugLog.debug(TAG, requestJsonObject);
        stop();
        absBaseTask = new AbsBaseTask(activity, requestJsonObject, "https://infonlinehealth.healthbooking.example/health/app/healthedu/queryHealthEdu", false) {
            @Override
            protected void onResponse(String s) throws Exception {

                Gson gson = new Gson();
                ResultBody<PageResult<HealthPromotion>> healthPromotionBean = gson.fromJson(s, new TypeToken<ResultBody<PageResult<HealthPromotion>>>(){}.getType());
                List<HealthPromotion> rows = healthPromotionBean.getResult().getResult();
                // Page 1, once it has parsed, replaces the list contents, while later pages
                // append to them.
                if (pageIndex == 1) {
                    resultList.clear();
                }
                resultList.addAll(rows);
                adapter.setList(resultList);
                adapter.notifyDataSetChanged();
                listview.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
                listview.stopRefreshData(refreshType);
                // Runs after every response, so a first page with no rows hides the list and shows
                // the message chosen in getTitleString.
                if (resultList.size() == 0) {
                    no_message.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                } else {
                    no_message.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                }
            }

        };
        // The task is kept in absTaskList as well as in absBaseTask.
        absTaskList.add(absBaseTask);
        absBaseTask.execute();

    }

    @Nullable
    @Override
    protected String getTitleString() {
        // edutype 1, 2 and 3 each pick a title and an empty-list message; any other value returns
        // an empty title and leaves the no_message text unchanged.
        String title = "";
        if (getIntent().getIntExtra("edutype", 0) == 1) {
            title = getString(R.string.hospitalsrvice8);
            no_message.setText(getString(R.string.no_healedumessage));
        } else if (getIntent().getIntExtra("edutype", 0) == 2) {
            title = getString(R.string.hospitalsrvice10);
            no_message.setText(getString(R.string.no_opertion_remind));

        } else if (getIntent().getIntExtra("edutype", 0) == 3) {
            no_message.setText(getString(R.string.no_bookorder_remind));
            title = getString(R.string.hospitalsrvice9);

        }
        return title;
    }
}
