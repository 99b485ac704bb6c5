/*
 * Shows a paged, pull-to-refresh list of health news for the position given in the arguments, and
 * opens HealthNewsDetaileActivity with the tapped item. Refresh resets pageNo to 1 and load-more
 * advances it; both then call loadNews, which posts the page request and either replaces or
 * appends items. pageNo, refreshState and items are shared between the list callbacks and the
 * request callbacks. The request's finally block stops the list's refresh indicator with
 * refreshState and swaps between the list and the empty view.
 */
package com.uh.rdsp.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.uh.rdsp.R;
import com.uh.rdsp.bean.homebean.HealNewsBean;
import com.uh.rdsp.bean.homebean.HealthNewsResultBean;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.service.collect.BaseFragment;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 资讯--新闻
 */
public class HealthNewsFragment extends BaseFragment implements KJListView.KJListViewListener {

    /**
     * Shown in place of the list whenever items is empty after a request finishes.
     */
    private LinearLayout emptyView;
    private KJListView listView;
    /**
     * The adapter is built on this same list, so it is only changed in place and then followed by
     * notifyDataSetChanged.
     */
    private final List<HealNewsBean> items = new ArrayList<>();
    private HealthNewsAdapter adapter;
    /**
     * One-based number of the page to request; lowered again when a later page fails.
     */
    private int pageNo = 1;
    /**
     * Passed to stopRefreshData: 1 while more pages remain, -1 after the last page.
     */
    private int refreshState = 0;//刷新状态
    private int position;

    /**
     * position is stored as an argument so it survives re-creation. It is sent as a query
     * parameter with every page request.
     */
    public static Fragment newInstance(int position) {
        Fragment fragment = new HealthNewsFragment();
        Bundle b = new Bundle();
        b.putInt("position", position);//绑定参数
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.healthnewsfragment, container, false);
        return view;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // Arguments exist only when the fragment was created through newInstance.
        position = getArguments().getInt("position");
        emptyView = (LinearLayout) view.findViewById(R.id.shuiyin);
        listView = (KJListView) view.findViewById(R.id.fragment_listview);
        adapter = new HealthNewsAdapter(mContext, items);
        listView.setAdapter(adapter);
        listView.setKJListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
        // The first page is loaded through the list's own refresh, with pageNo starting at 1.
        listView.startRefresh();
    }

    @Override
    protected void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the list's adapter rather than from items by index. Null
                // items are ignored.
                HealNewsBean healNews = (HealNewsBean) parent.getAdapter().getItem(position);
                if (healNews != null) {
                    Intent inew = new Intent(mContext, HealthNewsDetaileActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("HealNewsBean", healNews);
                    inew.putExtras(b);
                    startActivity(inew);
                }
            }
        });

    }

    @Override
    public void onRefresh() {
        // items is not cleared here but only when page 1 arrives, so a failed refresh keeps the
        // old entries on screen.
        pageNo = 1;
        loadNews();

    }

    @Override
    public void onLoadMore() {
        // Moves to the next page. A failed response rolls this back, so the following load-more
        // retries the same page.
        pageNo++;
        loadNews();
    }

    private void loadNews() {
        if (isNetConnectedWithHint()) {
            stop();
            // Logs exactly the body that is sent in the request below.
            DebugLog.debug("HealthNewsFragment", JSONObjectUtil.MyNewsItemFormBodyJson(pageNo, MyConst.PAGESIZE, position, "creatorname,createtime,content,imagesurl,id,title,sourceurl"));
            // Asks for page pageNo of MyConst.PAGESIZE items for position, limited to the listed
            // fields.
            absBaseTask = new AbsBaseTask(getActivity(), JSONObjectUtil.MyNewsItemFormBodyJson(pageNo, MyConst.PAGESIZE, position, "creatorname,createtime,content,imagesurl,id,title,sourceurl"), "https://api.health-portal.example/health/app/consult/queryPage", false) {
                // Set when onResponse is entered; if it is still false in the finally block, the
                // same page rollback as the failure branch is applied there.
                private boolean responded;

                @Override
                protected void onResponse(String json) throws Exception {
                    responded = true;
                    Gson gson = new Gson();
                    HealthNewsResultBean result = gson.fromJson(json, HealthNewsResultBean.class);
                    // A page counts as loaded only with code "1" and both nested result levels
                    // present; anything else takes the failure branch.
                    if ("1".equals(result.getCode()) && result.getResult() != null && result.getResult().getResult() != null) {
                        // Page 1 replaces the list, while later pages append to it.
                        if (pageNo == 1) {
                            items.clear();
                        }
                        // 1 means more pages remain and -1 means this was the last. For example,
                        // currentPageNo 3 of 3 gives -1. The value is passed to stopRefreshData.
                        if (result.getResult().getCurrentPageNo() < result.getResult().getTotalPageCount()) {
                            refreshState = 1;
                        } else {
                            refreshState = -1;
                        }
                        items.addAll(result.getResult().getResult());
                        adapter.notifyDataSetChanged();
                    } else {
                        // A failed page reports 1, so refresh and load-more stay available.
                        refreshState = 1;
                        // Example: load-more from page 2 to 3 fails, so pageNo returns to 2 and
                        // the next load-more asks for page 3 again. Page 1 is never lowered.
                        if (pageNo > 1) {
                            pageNo = pageNo - 1;
                        }
                        UIUtil.showToast(mActivity, R.string.download_hint);
                    }
                }

                @Override
                protected void doOnFinallyBlock() {
                    if (!responded) {
                        refreshState = 1;
                        if (pageNo > 1) {
                            pageNo = pageNo - 1;
                        }
                    }
                    listView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
                    // Ends the refresh or load-more animation; refreshState tells the list whether
                    // load-more stays enabled.
                    listView.stopRefreshData(refreshState);
                    // Checked after every finished request, so an empty first page or a failed
                    // first load shows the empty view.
                    if (items.isEmpty()) {
                        listView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    }
                }
            };
            absBaseTask.executeAndAddTaskList(absTaskList);
        } else {
            // Offline, no request is made; the page is rolled back and the list's refresh stopped,
            // but the empty view is left as it was.
            refreshState = 1;
            if (pageNo > 1) {
                pageNo = pageNo - 1;
            }
            listView.stopRefreshData(refreshState);
        }
    }


}
