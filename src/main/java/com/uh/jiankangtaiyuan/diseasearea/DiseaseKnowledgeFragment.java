/*
 * Paged list of knowledge items for the zone id supplied by the host DiseaseZoneMainActivity.
 * onRefresh resets pageNo to 1 and onLoadMore raises it, then both call loadZoneKnowledgeList.
 * parseKnowledgeList replaces or extends the shared knowledgeList and records in refreshState
 * whether more pages remain. When a request ends, its finally block lowers pageNo again if the
 * response was not handled, stops the refresh indicator, and shows either the list or the
 * watermark text depending on whether the adapter is empty.
 */
package com.uh.jiankangtaiyuan.diseasearea;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.bean.diseasearea.KnowledgeListBean;
import com.uh.rdsp.diseasearea.DiseaseKnowledgeDetailActivity;
import com.uh.rdsp.diseasearea.adapter.DiseaseKnowledgeFragmentAdapter;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.service.collect.BaseFragment;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

public class DiseaseKnowledgeFragment extends BaseFragment implements KJListView.KJListViewListener{

    @BindView(R.id.fragment_answer_listview)
    KJListView mKJListView;
    @BindView(R.id.fragment_answer_watermark)
    TextView tv_waterwark;

    private DiseaseKnowledgeFragmentAdapter adapter;
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private String zoneId;
    /**
     * 1 means more pages can be loaded and -1 means the last page was reached; the value is passed
     * to stopRefreshData after every request.
     */
    private int refreshState = 1;
    /**
     * One-based page number. It is changed before a request is sent and stepped back when the
     * request fails, so a retry asks for the same page again.
     */
    private int pageNo = 1;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled but never replaced.
     */
    private final List<KnowledgeListBean.ResultBean.KnowledgeBean> knowledgeList = new ArrayList<>();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_knowledge, container, false);
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // The cast requires the fragment to be hosted by DiseaseZoneMainActivity; any other host
        // throws ClassCastException here.
        zoneId = ((DiseaseZoneMainActivity)mActivity).getZoneId();

        adapter = new DiseaseKnowledgeFragmentAdapter(mContext, knowledgeList);
        mKJListView.setAdapter(adapter);
        mKJListView.setKJListViewListener(this);
        mKJListView.setPullLoadEnable(true);
        mKJListView.setRefreshTime(timeFormat.format(new Date()));
        mKJListView.startRefresh();
    }

    @Override
    protected void setListener() {
        mKJListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read through the adapter the list reports, not by indexing
                // knowledgeList, and a null item opens nothing.
                KnowledgeListBean.ResultBean.KnowledgeBean itemData = (KnowledgeListBean.ResultBean.KnowledgeBean) parent.getAdapter().getItem(position);
                if(itemData != null) {
                    startActivity(DiseaseKnowledgeDetailActivity.callIntent(mActivity, String.valueOf(itemData.getId())));
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        loadZoneKnowledgeList();
    }

    @Override
    public void onLoadMore() {
        pageNo++;
        loadZoneKnowledgeList();
    }

    public void loadZoneKnowledgeList() {
        if (isNetConnectedWithHint()) {
            stop();
            absBaseTask = new AbsBaseTask(mActivity, JSONObjectUtil.zoneInteractionListBodyJson(zoneId, pageNo, MyConst.PAGESIZE),
                    "https://api.appointment.example/health/app/zone/queryZoneKnowledgeList", false) {

                // Set only after parseKnowledgeList returns without throwing; if parsing throws or
                // no response arrives, it stays false.
                private boolean responseHandled;

                @Override
                protected void onResponse(String result) throws Exception {
                    parseKnowledgeList(result);
                    responseHandled = true;
                }

                @Override
                protected void doOnFinallyBlock() {
                    // If load-more raised pageNo from 2 to 3 and the request failed, this sets it
                    // back to 2. When parseKnowledgeList has already stepped back after a
                    // non-success code, responseHandled is true, so the page is not subtracted
                    // twice.
                    if (!responseHandled && pageNo > 1) {
                        pageNo--;
                    }
                    mKJListView.setRefreshTime(timeFormat.format(new Date()));
                    mKJListView.stopRefreshData(refreshState);
                    // The watermark text takes the list's place whenever the adapter has no items,
                    // including after a failed first load.
                    if (!adapter.isEmpty()) {
                        tv_waterwark.setVisibility(View.GONE);
                        mKJListView.setVisibility(View.VISIBLE);
                    } else {
                        tv_waterwark.setVisibility(View.VISIBLE);
                        mKJListView.setVisibility(View.GONE);
                    }
                }


            };
            absBaseTask.executeAndAddTaskList(true, true, absTaskList);
        } else {
            // Offline, the page increment from onLoadMore is undone and the refresh indicator is
            // stopped without any request.
            if (pageNo > 1) {
                pageNo--;
            }
            mKJListView.stopRefreshData(refreshState);
        }
    }

    private void parseKnowledgeList(String result) throws JSONException {
        Gson gson = new Gson();
        KnowledgeListBean knowledgeListBean = gson.fromJson(result, KnowledgeListBean.class);
        // Success needs the code "1" and both nested result levels; a body with any of these
        // missing counts as a failure.
        if ("1".equals(knowledgeListBean.getCode()) && knowledgeListBean.getResult() != null && knowledgeListBean.getResult().getResult() != null) {
            // Page 1 replaces the list; later pages are appended to it.
            if (pageNo == 1) {
                knowledgeList.clear();
            }
            // On page 2 of 3 load-more stays enabled (1); on page 3 of 3 it is turned off (-1).
            if (knowledgeListBean.getResult().getCurrentPageNo() < knowledgeListBean.getResult().getTotalPageCount()) {
                refreshState = 1;
            } else {
                refreshState = -1;
            }
            knowledgeList.addAll(knowledgeListBean.getResult().getResult());
            adapter.notifyDataSetChanged();
        } else {
            // On a failed code, load-more stays enabled and the page number is stepped back here,
            // since responseHandled will still become true afterward.
            refreshState = 1;
            if (pageNo > 1) {
                pageNo--;
            }
        }
    }
}
