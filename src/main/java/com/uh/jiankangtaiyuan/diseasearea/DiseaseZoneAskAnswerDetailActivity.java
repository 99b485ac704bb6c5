/*
 * Shows one forum question's answers as a paged, pull-to-refresh list and lets the user post a
 * follow-up reply to a chosen answer. The question bean and zone id arrive through callIntent's
 * extras and are read in init, which also sets up the adapter and starts the first refresh.
 * onRefresh and onLoadMore set pageNo and call loadZoneInteractionAnswer, and parseAnswerResponse
 * adds the returned page to the adapter. pageNo and refreshState are shared between these steps
 * and are rolled back when a page fails. Tapping reply on an item stores targetAnswerBean and
 * opens the comment bar, and the comment button then validates the text and continueAsk posts it
 * and reloads page one.
 */
package com.uh.jiankangtaiyuan.diseasearea;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.bean.diseasearea.ZoneInteractionAnswerListBean;
import com.uh.jiankangtaiyuan.bean.diseasearea.ZoneProblemListBean;
import com.uh.jiankangtaiyuan.common.businessutil.BaseDataInfoUtil;
import com.uh.jiankangtaiyuan.diseasearea.adapter.DiseaseZoneAskAnswerDetailAdapter;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.net.BaseTask;
import com.uh.jiankangtaiyuan.url.MyConst;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.KeyboardLayout;
import com.uh.jiankangtaiyuan.util.SoftInputMethodUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.util.ViewUtil;
import com.uh.jiankangtaiyuan.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问吧详情
 */
public class  DiseaseZoneAskAnswerDetailActivity extends BaseActivity implements KJListView.KJListViewListener {
    @Bind(R.id.mainview)
    KeyboardLayout mainview;

    @Bind(R.id.activity_disease_zone_ask_answer_detail_reply_watermark)
    TextView tv_waterwark;

    @Bind(R.id.activity_disease_zone_ask_answer_detail_listview)
    KJListView mKJListView;

    @Bind(R.id.activity_disease_zone_ask_answer_detail_commentLinear)
    LinearLayout mCommentLinear;

    @Bind(R.id.activity_disease_zone_ask_answer_detail_commentEdit)
    EditText mCommentEdit;


    @Bind(R.id.activity_disease_zone_ask_answer_detail_commentButton)
    Button mCommentButton;

    private DiseaseZoneAskAnswerDetailAdapter answerAdapter;

    private ZoneInteractionAnswerListBean.ResultBean.AnswerBean targetAnswerBean; // 被回复的某条咨询的数据

    private ZoneProblemListBean.ResultBean.ProblemResultBean problemBean;

    private String zoneId;//论坛编号
    private String problemId;//问题编号
    private String commentText;//评论内容
    /**
     * Formats the last-refresh time shown on the list, e.g. 14:05.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CANADA);
    /**
     * Passed to stopRefreshData at the end of every load so the list knows whether load-more may
     * continue.
     */
    private int refreshState = 1;// 刷新状态 1 数据加载完成 -1 数据全部加载完成
    /**
     * 1-based page to request; bumped before a load-more and stepped back when that load fails, so
     * a retry asks for the same page again.
     */
    private int pageNo = 1;
    /**
     * Holds the reply-posting tasks so that the next continueAsk and onDestroy can stop them; page
     * loads use the absBaseTask field instead.
     */
    private List<BaseTask> taskList = new ArrayList<>();
    public static final int INTENT_KEY_ANSWER = 2;
    public static final int INTENT_KEY_CONTINUE_ASK = 3;



    /**
     * The keys "zoneid" and "ProblemResultBean" must match what init reads back.
     */
    public static Intent callIntent(final Context context, ZoneProblemListBean.ResultBean.ProblemResultBean bean, String nZoneId) {
        Intent intent = new Intent(context, DiseaseZoneAskAnswerDetailActivity.class);
        intent.putExtra("zoneid", nZoneId);
        intent.putExtra("ProblemResultBean", bean);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_disease_zone_ask_answer_detail);
        // Adjust-resize shrinks the window when the keyboard opens, keeping the comment bar
        // visible above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void init(Bundle bundle) {
        setMyActTitle("详情");
        problemBean = (ZoneProblemListBean.ResultBean.ProblemResultBean) getIntent().getSerializableExtra("ProblemResultBean");
        zoneId = getIntent().getStringExtra("zoneid");
        // Without a question bean, problemId stays null for every later request.
        if (null != problemBean) {
            problemId = problemBean.getId();
        }
        mainview.setOnkbdStateListener(new KeyboardLayout.onKybdsChangeListener() {
            @Override
            public void onKeyBoardStateChange(int state) {
                // Only the keyboard-closed state (-2) acts, hiding the comment bar together with
                // the keyboard.
                switch (state) {
                    case -2: // 软键盘收起
                        ViewUtil.hideView(mCommentLinear, true);
                        break;
                    default:
                        break;
                }
            }
        });

        // The adapter starts with no data list; parseAnswerResponse fills it page by page.
        answerAdapter = new DiseaseZoneAskAnswerDetailAdapter(appContext, null, problemBean);
        mKJListView.setAdapter(answerAdapter);
        // Routes pull-down and load-more gestures to onRefresh and onLoadMore.
        mKJListView.setKJListViewListener(this);
        mKJListView.setPullLoadEnable(true); // 允许加载更多
        mKJListView.setRefreshTime(timeFormat.format(new Date()));
        mKJListView.startRefresh();

    }

    @Override
    public void setListener() {

        answerAdapter.setOtherItemReplyListener(new DiseaseZoneAskAnswerDetailAdapter.OnOtherItemReplyListener() {
            @Override
            public void onClick(int index, ZoneInteractionAnswerListBean.ResultBean.AnswerBean  bean) {
                ViewUtil.showView(mCommentLinear);
                toggleSoftInput(true);
                mCommentEdit.requestFocus();
                mCommentEdit.setSelection(0);

                // continueAsk reads the reply target from this field, so an item's reply tap must
                // come before the comment button is pressed.
                targetAnswerBean = bean;
            }
        });

    }


    public void loadZoneInteractionAnswer() {

        // With no network, a load-more's page bump is undone and the spinner is stopped with the
        // current refreshState; e.g. pageNo 3 falls back to 2.
        if (!isNetConnectedWithHint()) {
            if (pageNo > 1) {
                pageNo--;
            }
            mKJListView.stopRefreshData(refreshState);
            return;
        }
        stopBaseTask(); // 取消前一次的请求
        absBaseTask = new AbsBaseTask(appContext, JSONObjectUtil.zoneInteractionAnswerBodyJson(problemId, pageNo, MyConst.PAGESIZE),
                "https://zone-service.example/health/app/zone/queryZoneInteractionAnswer", true) {
            // Set only after parseAnswerResponse returns without throwing; doOnFinallyBlock uses
            // it to tell a handled response from a failed one.
            private boolean answered;

            @Override
            protected void onResponse(String response) throws Exception {
                parseAnswerResponse(response);
                answered = true;
            }

            @Override
            protected void doOnFinallyBlock() {
                // When no response was handled, the page bump is undone and refreshState is reset
                // to 1 so load-more stays available. parseAnswerResponse already undoes the bump
                // for a non-success code, and answered is true in that case, so pageNo is not
                // decremented twice.
                if (!answered) {
                    refreshState = 1;
                    if (pageNo > 1) {
                        pageNo--;
                    }
                }
                mKJListView.setRefreshTime(timeFormat.format(new Date()));
                mKJListView.stopRefreshData(refreshState);
                // An empty adapter after the load swaps the list for the tv_waterwark placeholder,
                // and any data shows the list again.
                if (!answerAdapter.isEmpty()) {
                    tv_waterwark.setVisibility(View.GONE);
                    mKJListView.setVisibility(View.VISIBLE);
                } else {
                    tv_waterwark.setVisibility(View.VISIBLE);
                    mKJListView.setVisibility(View.GONE);

                }
            }
        };
        absBaseTask.executeShowDialog(true);


    }

    /**
     * Applies one page of answers. Code "1" with a non-null result list counts as success: page 1
     * replaces the adapter's data and later pages append to it.
     */
    private void parseAnswerResponse(String response) throws JSONException {
        Gson gson = new Gson();
        ZoneInteractionAnswerListBean zoneProblemList = gson.fromJson(response, ZoneInteractionAnswerListBean.class);
        if ("1".equals(zoneProblemList.getCode()) && null != zoneProblemList.getResult() && null != zoneProblemList.getResult().getResult()) {
            if (pageNo == 1) {
                answerAdapter.clearDataListAndNotify();
            }
            // e.g. currentPageNo 2 of totalPageCount 3 gives 1, so there is more to load; 3 of 3
            // gives -1, and the list stops offering load-more.
            if (zoneProblemList.getResult().getCurrentPageNo() < zoneProblemList.getResult().getTotalPageCount()) {
                refreshState = 1;
            } else {
                refreshState = -1;
            }
            answerAdapter.addDataListAndNotify(zoneProblemList.getResult().getResult()); // 数据添加到现有数据列表
        } else {
            refreshState = 1;
            if (pageNo > 1) {
                pageNo--;
            }
        }

    }

    public void continueAsk(String content) {
        if (!isNetConnectedWithHint()) {
            return;
        }
        // Stops earlier reply tasks still held in taskList before this one is queued.
        stopBaseTask(taskList);
        // The body carries the user id and name, zone, question, the target answer's id and author
        // name, and the reply text.
        AbsBaseTask absBaseTask = new AbsBaseTask(appContext, JSONObjectUtil.quesZoneInteractionBodyJson(BaseDataInfoUtil.getUserId(appContext),
                zoneId, problemId, targetAnswerBean.getId() + "", BaseDataInfoUtil.getUserName(appContext),content,targetAnswerBean.getUsername()),
                "https://zone-service.example/health/app/zone/quesZoneInteraction", false) {

            @Override
            protected void onResponse(String response) throws Exception {
                JSONObject jsonObject = new JSONObject(response);
                // On success the server's msg is shown, the list reloads from page 1 so that the
                // new reply appears, and the view scrolls to the top.
                if ("1".equals(jsonObject.getString("code"))) {
                    UIUtil.showToast(DiseaseZoneAskAnswerDetailActivity.this.appContext, jsonObject.getString("msg"));
                    pageNo = 1;
                    loadZoneInteractionAnswer();

                    mKJListView.setSelection(0);
                } else {
                    // Otherwise only the server's msg is shown and the list is left as it is.
                    UIUtil.showToast(context, jsonObject.getString("msg"));
                }

            }

            @Override
            protected void doOnFinallyBlock() {
            }
        };
        absBaseTask.executeAndAddTaskList(taskList);
    }

    @OnClick(R.id.activity_disease_zone_ask_answer_detail_commentButton)
    public void commentButtonReply() {
        // checkCommentInput fills commentText and clears the box. Only non-blank text hides the
        // keyboard and comment bar and is then posted.
        if (checkCommentInput()) {
            toggleSoftInput(false);
            ViewUtil.hideView(mCommentLinear, true);
            continueAsk(commentText);
        }
    }


    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1, which makes parseAnswerResponse clear the old
        // data.
        pageNo = 1;
        loadZoneInteractionAnswer();
    }

    @Override
    public void onLoadMore() {
        // The page is bumped before the request, and the failure paths in
        // loadZoneInteractionAnswer undo it.
        pageNo++;
        loadZoneInteractionAnswer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops reply tasks still held in taskList once the activity is destroyed.
        stopBaseTask(taskList);
    }

    //###########################  tool methods ########################

    private void toggleSoftInput(boolean show) {
        if (show) {
            SoftInputMethodUtil.showSoftInputMethod(appContext, mCommentEdit);
        } else {
            SoftInputMethodUtil.hideSoftInputMethod(appContext, mCommentEdit);
        }
    }

    private boolean checkCommentInput() {
        // The text is trimmed first, so input made only of spaces counts as empty and gets the
        // toast.
        commentText = mCommentEdit.getText().toString().trim();
        boolean checkResult = true;
        if (commentText.equals("")) {
            UIUtil.showToast(appContext, "回复内容不能为空");
            checkResult = false;
        }else{
            mCommentEdit.setText("");
            checkResult = true;
        }
        return checkResult;
    }
}
