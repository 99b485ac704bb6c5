/*
 * Lists the booking records for one doctor, passed in as the AFTERADVISORY extra, loading them
 * page by page and opening LeaveMsgActivity for the record that is tapped. Pull-to-refresh sets
 * pageIndex to 1 and load-more increments it; both go through loadRecords, which posts the user
 * id, the doctor uid and the page. parseRecords replaces the list on page 1 and appends on later
 * pages. The task's final step then rolls back the page if nothing was stored, switches between
 * the list and the empty hint, and passes hasMorePages to the list view.
 */
package com.uh.jiankangtaiyuan.home.chat;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.adapter.AfterAdvisoryItemAdapter;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.bean.AfterAdvisory;
import com.uh.jiankangtaiyuan.bean.AfterAdvisoryItemBean;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.view.KJListView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AfterAdvisoryItemActivity extends BaseActivity implements KJListView.KJListViewListener {
    private KJListView listView;
    private TextView emptyHint;
    private AfterAdvisoryItemAdapter adapter;
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    private List<AfterAdvisoryItemBean.ResultEntity.ResultEntityBean> recordList = new ArrayList<>();
    AfterAdvisory.ResultEntity.MydoctorEntity doctor;
    /**
     * 1-based page of the current request.
     */
    private int pageIndex = 1;
    /**
     * Passed to stopRefreshData: 1 while more pages follow and -1 once the last page has arrived;
     * a failed request leaves it unchanged.
     */
    private int hasMorePages = 1;
    /**
     * Whether the page requested by the running request was received with code "1".
     */
    private boolean pageLoaded;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_afteradvisory_item);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        listView = (KJListView) findViewById(R.id.activity_afteradvisory_item_listview);
        emptyHint = (TextView) findViewById(R.id.activity_afteradvisory_item_viewtishi);
        doctor = (AfterAdvisory.ResultEntity.MydoctorEntity) getIntent().getSerializableExtra("AFTERADVISORY");
        setMyActTitle("选择预约记录");
        emptyHint.setText("没有满足咨询条件的预约记录\n温馨提示：标记为已取消、已爽约或已停诊的预约记录将不提供咨询服务");

        SpannableString mss = new SpannableString(emptyHint.getText().toString());
        // The first 13 characters are the first line, so style6 covers the newline and the tip
        // that follows it.
        mss.setSpan(new TextAppearanceSpan(activity, R.style.style6), 13, emptyHint.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        emptyHint.setText(mss, TextView.BufferType.SPANNABLE);

        Drawable drawable = getResources().getDrawable(R.drawable.zwjzr);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        emptyHint.setCompoundDrawables(null, drawable, null, null);
        adapter = new AfterAdvisoryItemAdapter(recordList, activity);
        listView.setAdapter(adapter);
        listView.setKJListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setRefreshTime(timeFormat.format(new Date()));
        listView.startRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, LeaveMsgActivity.class);
                // List positions run one ahead of recordList indexes: position 1 reads index 0.
                intent.putExtra("DOCTOR", (Serializable) recordList.get(position - 1));
                intent.putExtra("DOCTOR_IMAGE", doctor.getPictureurl());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadRecords();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; loadRecords rolls it back if that page is not stored, so
        // the next load-more asks for the same page again.
        pageIndex++;
        loadRecords();
    }

    private void loadRecords() {
        if (isNetConnectedWithHint()) {
            stop();
            // Reset before each request so that a true left over from an earlier page cannot skip
            // the rollback.
            pageLoaded = false;
            absBaseTask = new AbsBaseTask(activity, JSONObjectUtil.AfterAdvisoryItemFormBody(mSharedPrefUtil.getString("userid", null), doctor.getDoctoruid() + "", pageIndex), "https://api.example/health/app/commonpeople/queryVisitingPersonList", false) {
                @Override
                protected void onResponse(String response) throws Exception {
                    parseRecords(response);
                }

                @Override
                protected void doOnFinallyBlock() {
                    // Example: load-more moves pageIndex from 2 to 3; if the reply's code is not
                    // "1", it goes back to 2. Page 1 is never decremented.
                    if (!pageLoaded && pageIndex > 1) {
                        pageIndex--;
                    }
                    // Decided from the adapter's count, so a failed refresh still shows the
                    // records kept from before.
                    if (adapter.getCount() > 0) {
                        emptyHint.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        listView.setVisibility(View.GONE);
                        emptyHint.setVisibility(View.VISIBLE);
                    }
                    listView.setRefreshTime(timeFormat.format(new Date()));
                    listView.stopRefreshData(hasMorePages);
                }
            };
            absBaseTask.executeAndAddTaskList(absTaskList);
        } else {
            // When offline, the increment from onLoadMore is undone at once and the list view ends
            // its refresh with the current hasMorePages.
            if (pageIndex > 1) {
                pageIndex--;
            }
            listView.stopRefreshData(hasMorePages);
        }
    }

    private void parseRecords(String response) throws Exception {
        AfterAdvisoryItemBean leaveMsg = new Gson().fromJson(response, AfterAdvisoryItemBean.class);
        if ("1".equals(leaveMsg.getCode())) {
            if (pageIndex == 1) {
                recordList.clear();
            }
            // Example: with totalPageCount 3, pages 1 and 2 set 1 and page 3 sets -1.
            if (pageIndex < leaveMsg.getResult().getTotalPageCount()) {
                hasMorePages = 1;
            } else {
                hasMorePages = -1;
            }
            recordList.addAll(leaveMsg.getResult().getResult());
            pageLoaded = true;
            adapter.setList(recordList);
            adapter.notifyDataSetChanged();
        } else {
            // Any code other than "1" shows the server's msg and leaves recordList, hasMorePages
            // and pageLoaded as they were.
            UIUtil.showToast(appContext, leaveMsg.getMsg());
        }
    }
}
