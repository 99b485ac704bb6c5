/*
 * Shows a disease zone's questions and answers as a paged list from the zone interaction list
 * service, with pull-to-refresh and load-more. pageNo is the page being requested: refresh and
 * resume reset it to 1, load-more increments it, and a failed load steps it back so the same page
 * is asked for again. parseProblemList replaces the rows on page 1 and appends them on later
 * pages, setting refreshState from the server's page counts. The finally step hands refreshState
 * to the list to end its refresh state and toggles a watermark when there are no rows.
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
import com.uh.rdsp.bean.diseasearea.ZoneProblemListBean;
import com.uh.rdsp.diseasearea.DiseaseZoneAskAnswerDetailActivity;
import com.uh.rdsp.diseasearea.adapter.ProblemFragmentAdapter;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.service.collect.BaseFragment;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;

public class ProblemFragment extends BaseFragment implements KJListView.KJListViewListener {

    /**
     * Formats the last-refresh time shown by the list as hours and minutes.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    // 1: more pages may follow, -1: no more data
    private int refreshState = 1;
    @BindView(R.id.fragment_answer_listview)
    KJListView mKJListView;
    private ProblemFragmentAdapter problemAdapter;
    private int pageNo = 1;
    private String zoneId;
    @BindView(R.id.fragment_answer_watermark)
    TextView tv_waterwark;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_answer, container, false);
        return rootView;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // Casts the host activity, so this fragment works only inside DiseaseZoneMainActivity.
        zoneId = ((DiseaseZoneMainActivity) mActivity).getZoneId();
        // Starts with no rows; they arrive through addDataListAndNotify.
        problemAdapter = new ProblemFragmentAdapter(mContext, null);
        mKJListView.setAdapter(problemAdapter);
        mKJListView.setKJListViewListener(this);
        mKJListView.setPullLoadEnable(true);
        mKJListView.setRefreshTime(timeFormat.format(new Date()));
        mKJListView.startRefresh();
        mKJListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ZoneProblemListBean.ResultBean.ProblemResultBean problemBean = (ZoneProblemListBean.ResultBean.ProblemResultBean)
                        parent.getAdapter().getItem(position);
                startActivity(DiseaseZoneAskAnswerDetailActivity.callIntent(mActivity, problemBean, zoneId, 0));
            }
        });
    }

    public void loadZoneInteractionList() {
        if (!isNetConnectedWithHint())
            return;
        stop();
        // Records which page this request is for, so the finally step can tell whether pageNo has
        // moved on since.
        final int requestedPage = pageNo;
        absBaseTask = new AbsBaseTask(mActivity, JSONObjectUtil.zoneInteractionListBodyJson(zoneId, pageNo, MyConst.PAGESIZE),
                "https://health.example/health/app/zone/queryZoneInteractionList", false) {
            // Set only after parseProblemList returns normally, so it stays false when the request
            // fails or parsing throws.
            private boolean handled = false;

            @Override
            protected void onResponse(String response) throws Exception {
                parseProblemList(response);
                handled = true;
            }

            @Override
            protected void doOnFinallyBlock() {
                // Rolls back a failed load-more. If loading page 3 from page 2 fails, pageNo
                // returns to 2 and the next load-more asks for 3 again. This is skipped for page
                // 1, when pageNo has changed since the request began, and after a normal parse,
                // because parseProblemList already stepped back on a non-1 code and pageNo must
                // not drop twice.
                if (!handled && pageNo == requestedPage && pageNo > 1) {
                    refreshState = 1;
                    pageNo--;
                }
                mKJListView.setRefreshTime(timeFormat.format(new Date()));
                mKJListView.stopRefreshData(refreshState);
                // The watermark replaces the list whenever the adapter has no rows, including
                // after a failed first load.
                if (!problemAdapter.isEmpty()) {
                    tv_waterwark.setVisibility(View.GONE);
                    mKJListView.setVisibility(View.VISIBLE);
                } else {
                    tv_waterwark.setVisibility(View.VISIBLE);
                    mKJListView.setVisibility(View.GONE);
                }
            }
        };
        absBaseTask.executeAndAddTaskList(true, true, absTaskList);
    }

    //解析专区问答列表
    private void parseProblemList(String response) throws JSONException {
        ZoneProblemListBean zoneProblemListBean = new Gson().fromJson(response, ZoneProblemListBean.class);
        if ("1".equals(zoneProblemListBean.getCode()) && zoneProblemListBean.getResult() != null &&
                zoneProblemListBean.getResult().getResult() != null) {
            // Page 1 clears the old rows first, so a refresh replaces the list instead of adding
            // to it.
            if (pageNo == 1) {
                problemAdapter.clearDataListAndNotify();
            }
            // More pages remain while the current page number is below the total. Page 2 of 3
            // keeps load-more on (1), and page 3 of 3 turns it off (-1).
            if (zoneProblemListBean.getResult().getCurrentPageNo() < zoneProblemListBean.getResult().getTotalPageCount()) {
                refreshState = 1;

            } else {
                refreshState = -1;
            }
            problemAdapter.addDataListAndNotify(zoneProblemListBean.getResult().getResult());
        } else {
            // A reply that is not a success keeps load-more enabled and steps pageNo back so the
            // same page is tried again.
            refreshState = 1;
            if (pageNo > 1) {
                pageNo--;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment reloads from page 1.
        pageNo = 1;
        loadZoneInteractionList();
    }


    @Override
    public void onRefresh() {
        pageNo = 1;
        loadZoneInteractionList();
    }

    @Override
    public void onLoadMore() {
        // Increments before loading; if that page fails, the request's callbacks step pageNo back.
        pageNo++;
        loadZoneInteractionList();
    }

}
