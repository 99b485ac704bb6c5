package com.uh.rdsp.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.uh.rdsp.R;
import com.uh.rdsp.adapter.NewsAdapter;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.AfterAdvisory;
import com.uh.rdsp.bean.New_MessageResult;
import com.uh.rdsp.db.DBManager;
import com.uh.rdsp.ui.home.ChatActivity;
import com.uh.rdsp.ui.askdoctor.AfterAdvisoryActivity;
import com.uh.rdsp.ui.login.LoginActivity;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.push.ChartHisBean;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.LoginUtil;
import com.uh.rdsp.util.TimeUtil;
import com.uh.rdsp.util.ViewUtil;
import com.uh.rdsp.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */
public class NewsActivity extends BaseActivity {
    /**
     * Every entry that needs a session uses the same login gate: a logged-out user is sent to
     * LoginActivity with extra "login"="server" and request code 1. SystemClick and
     * healthNoticeClick skip the gate.
     */
    private static final String logTag = NewsActivity.class.getSimpleName();

    private ImageView recordNoticeIcon;
    private ImageView sysNoticeIcon;
    private ImageView payNoticeIcon;
    private ImageView checkReportIcon;
    private ImageView healthNoticeIcon;
    private NewsAdapter adapter;
    /**
     * This list is replaced on each logged-in resume, and the click listener reads it by position.
     * It stays aligned with the rows only because the adapter is handed the same list object right
     * after.
     */
    private List<ChartHisBean> list = new ArrayList<ChartHisBean>();
    private MyListView listView;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_news);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        listView = (MyListView) findViewById(R.id.lv);
        recordNoticeIcon = (ImageView) findViewById(R.id.ivbook);
        sysNoticeIcon = (ImageView) findViewById(R.id.ivsys);
        payNoticeIcon = (ImageView) findViewById(R.id.ivPay);
        checkReportIcon = (ImageView) findViewById(R.id.ivCheckReport);
        healthNoticeIcon = (ImageView) findViewById(R.id.ivHealthNotice);

        adapter = new NewsAdapter(list, activity);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When logged out, the contact list and badge icons keep whatever they showed before.
        if (new LoginUtil(activity).isLogin()) {
            String userid = mSharedPrefUtil.getString("userid", null);
            // The reference is reassigned here, so adapter.setList(list) must follow. If the
            // adapter kept an older list, item clicks would index a different list from the one
            // shown.
            list = DBManager.getInstance(activity).getRecentContactsWithLastMsg(
                    userid);
            adapter.setList(list);
            adapter.notifyDataSetChanged();

            // The badges are refetched on every resume, so coming back from a notice page updates
            // them.
            loadNoticeState();
        }


    }

    /**
     * 在线咨询
     */
    public void MessageClick(View view) {
        if (new LoginUtil(activity).isLogin()) {
            startActivity(AfterAdvisoryActivity.class);
        } else {
            Intent it = new Intent(this, LoginActivity.class);
            it.putExtra("login", "server");
            startActivityForResult(it, 1);
        }
    }

    /**
     * 预约申请
     */
    public void BookClick(View view) {
        if (new LoginUtil(activity).isLogin()) {
            startActivity(BookingMessageActivity.class);
        } else {
            Intent it = new Intent(this, LoginActivity.class);
            it.putExtra("login", "server");
            startActivityForResult(it, 1);
        }
    }

    /**
     * 系统消息
     */
    public void SystemClick(View view) {
        startActivity(SystemMessageActivity.class);
    }

    /**
     * 线上付费提醒
     */
    public void payNoticeClick(View view) {
        if (new LoginUtil(activity).isLogin()) {
            startActivity(OnlinePayNoticeActivity.class);
        } else {
            Intent it = new Intent(this, LoginActivity.class);
            it.putExtra("login", "server");
            startActivityForResult(it, 1);
        }
    }

    /**
     * 检查报告通知
     */
    public void CheckReportClick(View view) {
        if (new LoginUtil(activity).isLogin()) {
            startActivity(CheckReportNoticeActivity.class);
        } else {
            Intent it = new Intent(this, LoginActivity.class);
            it.putExtra("login", "server");
            startActivityForResult(it, 1);
        }
    }

    /**
     * 健康提醒
     */
    public void healthNoticeClick(View view) {
        startActivity(HealthTiXingActivity.callIntent(appContext));
    }

    @Override
    public void setListener() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (new LoginUtil(activity).isLogin()) {
                    ChartHisBean bean = list.get(position);
                    AfterAdvisory.ResultEntity.MydoctorEntity entity = new AfterAdvisory.ResultEntity.MydoctorEntity();
                    Bundle mybundle = new Bundle();
                    // The part of "from" before the first '@' must parse as an int, or a
                    // NumberFormatException is thrown. With no '@', the whole string is parsed.
                    entity.setDoctoruid(Integer.valueOf(bean.getFrom().split("@")[0]));
                    entity.setPictureurl(bean.getImg_head());
                    entity.setDoctorname(bean.getName());
                    mybundle.putSerializable("ContactInfo", entity);
                    startActivityWithBundle(ChatActivity.class, mybundle);
                } else {
                    Intent it = new Intent(NewsActivity.this, LoginActivity.class);
                    it.putExtra("login", "server");
                    startActivityForResult(it, 1);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When this activity is hosted inside a parent activity, back is handed to the parent
        // instead of closing only this screen.
        if (getParent() == null) {
            super.onBackPressed();
        } else {
            getParent().onBackPressed();
        }
    }

    /**
     * 加载通知状态
     */
    private void loadNoticeState() {
        // With no network the badges silently keep their previous state.
        if (!isNetConnected()) return;
        // The request is skipped when the period date renders as empty. The date is computed again
        // for the request body.
        if (TextUtils.isEmpty(TimeUtil.getPeriodDate('8', 0).toString())) return;
        // This runs before absBaseTask is reassigned, so whatever stop() acts on is the previous
        // badge request.
        stop();
        absBaseTask = new AbsBaseTask(activity, JSONObjectUtil.newsFormBodyJson(mSharedPrefUtil.getString("phone", null)
                , TimeUtil.getPeriodDate('8', 0).toString()), "https://health-api.example/health/app/noticeinfo/noticestate", false) {
            @Override
            protected void onResponse(String result) throws Exception {
                New_MessageResult bean = new Gson().fromJson(result, New_MessageResult.class);
                // Only code "1" touches the icons. Any other code leaves them as they were. A
                // count above 0 shows the dot, and 0 or less hides it.
                if ("1".equals(bean.getCode())) {
                    int SysNotice = bean.getResult().getSysnotice();
                    int PayNotice = bean.getResult().getPaynotice();
                    int RecordNotice = bean.getResult().getRecordnotice();
                    int CheckReport = bean.getResult().getInspectnotice();
                    int HealthNotice = bean.getResult().getHealthnotice();

                    if (RecordNotice > 0) {
                        recordNoticeIcon.setVisibility(View.VISIBLE);
                    } else {
                        recordNoticeIcon.setVisibility(View.GONE);
                    }

                    if (SysNotice > 0) {
                        sysNoticeIcon.setVisibility(View.VISIBLE);
                    } else {
                        sysNoticeIcon.setVisibility(View.GONE);
                    }

                    if (PayNotice > 0) {
                        payNoticeIcon.setVisibility(View.VISIBLE);
                    } else {
                        payNoticeIcon.setVisibility(View.GONE);
                    }

                    if (CheckReport > 0) {
                        ViewUtil.showView(checkReportIcon);
                    } else {
                        ViewUtil.hideView(checkReportIcon, true);
                    }

                    if (HealthNotice > 0) {
                        ViewUtil.showView(healthNoticeIcon);
                    } else {
                        ViewUtil.hideView(healthNoticeIcon, true);
                    }
                }
            }
        };
        absTaskList.add(absBaseTask);
        absBaseTask.execute();
    }
}
