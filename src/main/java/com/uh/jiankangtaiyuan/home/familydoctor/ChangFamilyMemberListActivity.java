/*
 * Shows a paged, pull-to-refresh list of a user's family members fetched from the server and
 * returns the tapped member's user id to the caller. The caller's user id comes in the extra set
 * by callIntent; onRefresh resets pageNo to 1 and onLoadMore advances it, and both then call
 * Loading, which posts the query and hands the reply to parseMembers. parseMembers fills members,
 * the list the adapter also holds, and sets loadState, which Loading passes to the list view
 * whenever refreshing stops.
 */
package com.uh.jiankangtaiyuan.home.familydoctor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.bean.homebean.familydoctorbean.PatientFamilyMemberBean;
import com.uh.jiankangtaiyuan.home.familydoctor.adapter.ChangFaminlyMemberAdapter;
import com.uh.jiankangtaiyuan.home.familydoctor.util.FamilyDoctorJSONObjectUtil;
import com.uh.jiankangtaiyuan.home.healthfile.HealthFileMainActivity;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 切换家庭成员
 */
public class ChangFamilyMemberListActivity extends BaseActivity implements KJListView.KJListViewListener {

    @Bind(R.id.base_title)
    TextView title;
    @Bind(R.id.family_member)
    KJListView listview;

    private ChangFaminlyMemberAdapter adapter;
    private int pageNo = 1;
    // 1: 还有更多数据, -1: 已加载完毕
    private int loadState = 1;
    private String userId = "";
    private String memberId = "";
    private List<PatientFamilyMemberBean.ResultEntity.ResultEntityBean> members = new ArrayList<>();
    public static final String INTENT_KEY_MIANID = "com.uh.hospital.push.ChangFamilyMemberListActivity.INTENT_KEY_MIANID";

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_change_family_member);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        title.setText("切换家庭成员");
        userId = getIntent().getStringExtra(INTENT_KEY_MIANID);
        adapter = new ChangFaminlyMemberAdapter(activity, members);
        listview.setAdapter(adapter);
        listview.setKJListViewListener(this);
        listview.setPullLoadEnable(true);
        listview.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
        listview.startRefresh();
    }

    @Override
    public void setListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PatientFamilyMemberBean.ResultEntity.ResultEntityBean bean = (PatientFamilyMemberBean.ResultEntity
                        .ResultEntityBean) (parent.getAdapter()).getItem(position);
                // The result intent carries the chosen member's user id for the caller to switch
                // to.
                setResult(RESULT_OK, HealthFileMainActivity.callIntent(bean.getUserid()));
                finish();
            }
        });
    }

    public static Intent callIntent(Context context, String userId) {
        Intent intent = new Intent(context, ChangFamilyMemberListActivity.class);
        intent.putExtra(INTENT_KEY_MIANID, userId);
        return intent;
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        Loading();
    }

    @Override
    public void onLoadMore() {
        // Incremented before loading, so a failed load has to step it back down.
        pageNo++;
        Loading();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    public void Loading() {
        if (!isNetConnectedWithHint()) {
            // Rolls back the page that onLoadMore just advanced, so the next attempt asks for the
            // same page; page 1 is never lowered.
            if (pageNo > 1) {
                pageNo--;
            }
            listview.stopRefreshData(loadState);
            return;
        }

        // Cancels any earlier query so that a stale reply cannot append to the list.
        stopBaseTask();

        absBaseTask = new AbsBaseTask(activity,
                FamilyDoctorJSONObjectUtil.queryFamilyMember(userId, pageNo),
                "https://health.example/health/app/familyDoctor/queryFamilyMember",
                true) {
            @Override
            protected void onResponse(String responseString) throws Exception {
                parseMembers(responseString);
            }

            @Override
            protected void doOnFinallyBlock() {
                super.doOnFinallyBlock();
                listview.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
                listview.stopRefreshData(loadState);
            }
        };
        absBaseTask.execute();
    }

    private void parseMembers(String responseString) throws Exception {
        JSONTokener jsonTokener = new JSONTokener(responseString);
        JSONObject object = (JSONObject) jsonTokener.nextValue();
        String code = object.getString("code");
        PatientFamilyMemberBean bean = new Gson().fromJson(responseString, PatientFamilyMemberBean.class);
        // Both the string code "1" and err_code 0 are required before the list changes.
        if (code.equals("1") && bean.getErr_code() == 0) {
            // 当返回数据不为空
            if (bean != null && null != bean.getResult() && null != bean.getResult().getResult()) {
                // Page 1 means a refresh, so the old members are dropped before the new page is
                // added.
                if (pageNo == 1) {
                    members.clear();
                    adapter.notifyDataSetChanged();
                }
                // 当页码数小于总页数时
                if (bean.getResult().getCurrentPageNo() < bean.getResult().getTotalPageCount()) {
                    loadState = 1;
                } else {
                    loadState = -1;
                }
                members.addAll(bean.getResult().getResult());
                adapter.setList(members);
            }
        } else if (bean.getCode() == 0 && 2 == bean.getErr_code()) {
            UIUtil.showToast(appContext, bean.getMsg());
            loadState = 1;
            if (pageNo > 1) {
                pageNo--;
            }
        }
    }
}
