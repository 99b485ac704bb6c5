/*
 * Shows a paged list of system messages with pull-to-refresh, for the phone number saved in shared
 * preferences. messageList is shared by the adapter, the parser and the item click handler.
 * onRefresh resets pageNo to 1 and onLoadMore advances it, and both go through requestMessages.
 * parseMessages fills the list and sets loadMoreState. The task's final hook then stops the list's
 * refresh indicator and switches between the list and the empty text. Tapping an item opens the
 * detail screen for that message.
 */
package com.uh.rdsp.ui.news;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.rdsp.R;
import com.uh.rdsp.adapter.SystemMessageAdapter;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.FragmentMessageListBean;
import com.uh.rdsp.bean.homebean.FragmentMessageMain;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UtilToast;
import com.uh.rdsp.view.KJListView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

@SuppressLint("SimpleDateFormat")
public class SystemMessageActivity extends BaseActivity implements View.OnClickListener, KJListView.KJListViewListener {

    private KJListView listView;
    private TextView emptyView;
    private SystemMessageAdapter adapter;
    /**
     * The 1-based page requested next. On failure, parseMessages rolls it back.
     */
    private int pageNo = 1;
    private final List<FragmentMessageListBean> messageList = new ArrayList<FragmentMessageListBean>();
    /**
     * 1 while more pages remain, -1 once the last page has loaded. Every stopRefreshData call
     * receives this value.
     */
    private int loadMoreState = 1;// 上拉加载状态

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_systemmessage);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        listView = (KJListView) findViewById(R.id.fragment_listview);
        emptyView = (TextView) findViewById(R.id.layout_tv);

        adapter = new SystemMessageAdapter(messageList,activity);
        listView.setAdapter(adapter);
        listView.setKJListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
        listView.startRefresh();
    }


    @Override
    public void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(SystemMessageActivity.this, MessageOfSystemdetailActivity.class);
                Bundle bundle=new Bundle();
                // List positions are one ahead of messageList indexes, so position 1 maps to the
                // first message.
                bundle.putSerializable("message", (Serializable) messageList.get(position-1));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Requests the current pageNo again without changing it.
            case R.id.more:
                requestMessages();
                break;
            default:
                break;
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        requestMessages();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // When offline, the load indicator is stopped and the method returns before pageNo is
        // incremented, so no page is skipped.
        if (!isNetConnectedWithHint()) {
            listView.stopRefreshData(loadMoreState);
            return;
        }
        pageNo++;
        requestMessages();
    }

    /**
     * 网络请求
     */
    private void requestMessages() {
        if (isNetConnectedWithHint()) {
            stop();
            // The request body is built from the saved phone number, the fixed page size and
            // pageNo.
            absBaseTask = new AbsBaseTask(activity, JSONObjectUtil.MessagerFormBody(
                    mSharedPrefUtil.getString("phone", null), MyConst.PAGESIZE, pageNo),
                    "https://health.example/health/app/noticeinfo/querysysnoticeinfo", false) {
                @Override
                protected void onResponse(String t) throws Exception {
                    parseMessages(t);
                }

                @Override
                protected void doOnFinallyBlock() {
                    listView.setRefreshTime(new SimpleDateFormat("HH:mm")
                            .format(new Date()));
                    listView.stopRefreshData(loadMoreState);
                    // The empty text appears only when no messages are held at all. If a later
                    // page fails, the rows already loaded stay visible.
                    if (messageList.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                }
            };
            absBaseTask.executeAndAddTaskList(absTaskList);
        }
    }

    /**
     * 解析数据
     * @param t
     * @throws JSONException
     */
    private void parseMessages(String t) throws JSONException {
        FragmentMessageMain mFragmentMessageMain = new Gson().fromJson(t, FragmentMessageMain.class);
        // Only code "1" changes the list.
        if ("1".equals(mFragmentMessageMain.getCode())) {
            // 下拉刷新将旧数据清空
            if (pageNo == 1) {
                messageList.clear();
            }
            // More pages remain when the current page is below the total. For example, page 2 of 3
            // gives 1, and page 3 of 3 gives -1, which stops further loading.
            if(mFragmentMessageMain.getResult().getCurrentPageNo()<mFragmentMessageMain.getResult().getTotalPageCount()){
                loadMoreState = 1;
            }else{ 
                loadMoreState = -1;
            }
            messageList.addAll(mFragmentMessageMain.getResult().getResult());
            adapter.notifyDataSetChanged();
        } else {
            loadMoreState = 1;// 请求数据失败也是可以加载更多的
            // Undoes the increment from onLoadMore so the next load asks for the same page again.
            // pageNo never drops below 1.
            if (pageNo > 1) {
                pageNo--;
            }
            UtilToast.showToast(activity, mFragmentMessageMain.getMsg());
        }
    }

}
