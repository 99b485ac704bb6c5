/*
 * Shows a paged list of report notices fetched from the server, with pull-to-refresh, load-more
 * and an edit mode for deleting several notices at once. init attaches the adapter over
 * messageList and starts a refresh; onRefresh and onLoadMore set pageIndex and call
 * requestNoticeList, whose task hands the reply to parseResponse and then stops the list's refresh
 * and updates the empty-state view. The edit and select-all state is spread over normalMode,
 * selectAllEnabled, checkedCount and each bean's checked flag, which the click handlers keep in
 * step. Deletion sends the checked ids and, on success, removes those rows locally.
 */
package com.uh.jiankangtaiyuan.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.adapter.CheckReportNoticeAdapter;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.bean.FragmentMessageListBean;
import com.uh.jiankangtaiyuan.bean.homebean.FragmentMessageMain;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.url.MyConst;
import com.uh.jiankangtaiyuan.util.DebugLog;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.util.ViewUtil;
import com.uh.jiankangtaiyuan.view.AlertDialog;
import com.uh.jiankangtaiyuan.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.json.JSONTokener;

public class CheckReportNoticeActivity extends BaseActivity implements KJListView.KJListViewListener {
    private static final String tag = OnlinePayNoticeActivity.class.getSimpleName();

    public static final String INSPECTION_REPORT = "11"; //检验报告
    public static final String CHECK_REPORT = "12"; //检查报告
    public static final String PRESCRIPTION_RECORDS = "13"; //处方记录

    @Bind(R.id.fragment_listview)
    KJListView listView;
    @Bind(R.id.tv_waterMark)
    TextView tvWaterMark;
    @Bind(R.id.editMsgTv)
    TextView mEditMsgTv;
    @Bind(R.id.selectAllTv)
    TextView mSelectAllTv;
    @Bind(R.id.title_back_img)
    ImageView mTitle_back_img;
    @Bind(R.id.deleteBtn)
    Button mDeleteBtn;

    private CheckReportNoticeAdapter adapter; //通知列表的适配器
    private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    /**
     * Incremented before a load-more request and decremented again when that request cannot be
     * sent or the server rejects it.
     */
    private int pageIndex=1; //请求的页面参数，初始请求第一页
    private List<FragmentMessageListBean> messageList = new ArrayList<>(); //信息列表对象
    /**
     * Should equal the number of beans in messageList whose checked flag is true; the item click,
     * select-all and clearSelection all update it.
     */
    private int checkedCount=0; //选中待删除消息的个数
    private int refreshState=1; //控件刷新的状态：1 还能加载更多，-1 已全部加载
    private Boolean normalMode = true; //标记是否处于正常（非编辑删除）状态
    /**
     * Decides whether the select-all view checks every row (true) or clears the selection (false).
     */
    private boolean selectAllEnabled=true;//是否可以全选的标记

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_check_report_notice);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        //adapter初始化
       adapter=new CheckReportNoticeAdapter(messageList,this);
        listView.setAdapter(adapter);
        //设置监听事件和分页
        listView.setKJListViewListener(this);
        listView.setPullLoadEnable(true); //设置可以上拉加载
        listView.setRefreshTime(dateFormat.format(new Date()));
        // The refresh time is set first so the header shows a time even before any reply arrives.
        listView.startRefresh();
    }

    @Override
    public void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are one ahead of messageList indices: the row at position 1 is
                // messageList.get(0).
                DebugLog.info(tag,"订单号为："+messageList.get(position-1).getOrderid());
                // Edit mode is detected from the delete button's visibility, not from normalMode.
                if (mDeleteBtn.getVisibility() == View.VISIBLE) { //执行编辑删除状态的操作
                    if (!messageList.get(position-1).isChecked()) {
                        messageList.get(position-1).setChecked(true);
                        checkedCount++;
                    } else {
                        messageList.get(position-1).setChecked(false);
                        checkedCount--;
                    }
                    adapter.notifyDataSetChanged();
                } else { //正常点击事件操作
                    Intent intent = CheckReportDetailActivity.getIntent(appContext, messageList.get(position-1).getOrderid(),""+messageList.get(position-1).getType());
                    startActivity(intent);
                }
                //改变delete按钮
                if (checkedCount > 0) {
                    mDeleteBtn.setTextColor(getResources().getColor(R.color.blue));
                } else { //没有选中任何一条信息
                    mDeleteBtn.setTextColor(getResources().getColor(R.color.text_color_lowlight));
                }
                // Only the two ends switch the select-all label: checking the last unchecked row
                // offers "deselect all", and unchecking the last checked row offers "select all";
                // counts in between leave it unchanged.
                if (checkedCount == messageList.size()) {
                    selectAllEnabled = false;
                    mSelectAllTv.setText(getString(R.string.news_no_all_select));
                } else if (checkedCount == 0) {
                    selectAllEnabled = true;
                    mSelectAllTv.setText(getString(R.string.news_all_select));
                }
            }
        });
    }

    private void requestNoticeList(){
        // Returns before a task exists, so doOnFinallyBlock does not run on this path; the
        // refresh is stopped and the load-more increment undone here instead.
        if (!isNetConnectedWithHint()) {
            if (pageIndex > 1) {
                pageIndex--;
            }
            listView.stopRefreshData(refreshState);
            return;
        }
        stop();
        // The phone number stored under "phone" identifies whose notices are requested; it is null
        // when nothing is stored.
        String msisdn = mSharedPrefUtil.getString("phone", null);
        // Each request asks for one page of MyConst.PAGESIZE items at the current pageIndex.
        String body = JSONObjectUtil.MessagerFormBody(msisdn, MyConst.PAGESIZE, pageIndex);
        absBaseTask = new AbsBaseTask(activity,body, "https://api.health-notice.example/health/app/noticeinfo/queryinspectnoticeinfo",false) {
            @Override
            protected void onResponse(String response) throws Exception {
                parseResponse(response);
            }

            @Override
            protected void doOnFinallyBlock() {
                listView.setRefreshTime(dateFormat.format(new Date()));//设置刷新时间
                listView.stopRefreshData(refreshState);
                updateEmptyState();
            }
        };
        // The task is kept in absTaskList as well as in absBaseTask.
        absTaskList.add(absBaseTask);
        absBaseTask.execute();
    }

    private void parseResponse(String response) throws Exception {
        JSONObject jb=(JSONObject)new JSONTokener(response).nextValue();
        String code=jb.getString("code");
        if(code.equals("1")){
            // Page 1 replaces the list, for a refresh; later pages append to what is already
            // shown.
            if(pageIndex==1){
                messageList.clear();
            }
            //然后添加到messageList集合中
            Gson gson = new Gson();
            FragmentMessageMain fragmentMessageMain=gson.fromJson(response,FragmentMessageMain.class);
            //更改刷新加载的状态,当前页小于总页数时，则认为数据没有加载完成，还能够加载更多
            if(pageIndex<fragmentMessageMain.getResult().getTotalPageCount()){
                refreshState=1;
            }else{
                refreshState=-1;
            }
            messageList.addAll(fragmentMessageMain.getResult().getResult());
            adapter.setList(messageList);
            adapter.notifyDataSetChanged();
        }else{
            // On failure the page number is rolled back, so a failed load of page 3 returns
            // pageIndex to 2 and the next load-more asks for page 3 again.
            refreshState=1;
            if(pageIndex>1){
                pageIndex--;
            }
            UIUtil.showToast(appContext,jb.getString("msg"));
        }
    }

    /**
     * Shows the list and the edit view when the adapter has rows; otherwise hides both and shows
     * the watermark.
     */
    private void updateEmptyState() {
        if (adapter.getCount() > 0) {
            ViewUtil.showView(listView);
            ViewUtil.hideView(tvWaterMark, true);
            ViewUtil.showView(mEditMsgTv);
        } else {
            ViewUtil.showView(tvWaterMark);
            ViewUtil.hideView(listView, true);
            ViewUtil.hideView(mEditMsgTv, true);
        }
    }

    @Override
    public void onRefresh() {
        pageIndex=1;
        requestNoticeList();
        // Clears the checked flags and counter so the delete button goes back to its low-light
        // color.
        clearSelection();
    }

    @Override
    public void onLoadMore() {
        // The increment happens before the request; requestNoticeList and parseResponse undo it if
        // the page cannot be loaded.
        pageIndex++;
        requestNoticeList();
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back leaves edit mode instead of closing the screen; checked flags stay
        // set until edit mode is entered again.
        if (mDeleteBtn.getVisibility() == View.VISIBLE) { //当前是编辑删除状态，回到正常状态
            adapter.isShowCheckBox(false);
            normalMode = true;
            hideEditMode();
        } else {
            finish();
        }
    }

    /**
     * 编辑删除
     *
     * @param view
     */
    @OnClick(R.id.editMsgTv)
    public void editMsgClick(View view) {
        if (normalMode) { //状态是正常消息模式，点击之后变为编辑删除状态
            adapter.isShowCheckBox(true);
            normalMode = false;
            showEditMode();
            // Entering edit mode always starts with nothing checked and checkedCount at 0.
            clearSelection();
        } else { //状态是编辑删除状态，点击之后变为正常消息状态
            adapter.isShowCheckBox(false);
            normalMode = true;
            hideEditMode();
        }
    }

    private void showEditMode(){
        //显示全选和删除键
        ViewUtil.showView(mSelectAllTv);
        ViewUtil.showView(mDeleteBtn);
        //隐藏返回键
        ViewUtil.hideView(mTitle_back_img, true);
        mEditMsgTv.setText(getString(R.string.news_cancel));
    }

    private void hideEditMode(){
        ViewUtil.showView(mTitle_back_img);
        ViewUtil.hideView(mSelectAllTv, true);
        ViewUtil.hideView(mDeleteBtn, true);
        mEditMsgTv.setText(getString(R.string.news_edit));
    }

    /**
     * 删除按钮的点击事件
     */
    @OnClick(R.id.deleteBtn)
    public void btnDeleteClick() {
        // The confirm dialog opens only when at least one row is checked; otherwise a toast asks
        // for a selection.
        if (checkedCount > 0) { //已经选中了待删除消息
            AlertDialog dialog = new AlertDialog(activity).builder().setTitle(getString(R.string.prompt)).setMsg(getString(R.string.news_confirm_delete)).setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < messageList.size(); i++) {
                        if (messageList.get(i).isChecked()) {
                            // Ids are joined with a trailing comma, so checked ids 5 and 9 give
                            // "5,9,".
                            sb.append(messageList.get(i).getId()+",");
                        }
                    }
                    deleteNotices(sb.toString());
                }
            }).setCanceledOnTouchOutside(false).setNegativeButton(getString(R.string.cancel));
            dialog.show();
        } else { //未选中任何一项
            UIUtil.showToast(activity, getString(R.string.please_selete_msg));
        }
    }

    @OnClick(R.id.selectAllTv)
    public void btnSelectAllClick(View view) {
        if (selectAllEnabled) { //全选事件
            for (int i = 0; i < messageList.size(); i++) {
                messageList.get(i).setChecked(true);
            }
            selectAllEnabled = false;
            // Keeps checkedCount equal to the number of checked beans after checking them all.
            checkedCount = messageList.size();
            mSelectAllTv.setText(getString(R.string.news_no_all_select));
            mDeleteBtn.setTextColor(getResources().getColor(R.color.blue));
        } else {
            clearSelection();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Shared by refresh, entering edit mode and the deselect-all case to uncheck every row and
     * reset the counter, label and delete color together.
     */
    private void clearSelection(){
        for (int i = 0; i < messageList.size(); i++) {
            messageList.get(i).setChecked(false);
        }
        selectAllEnabled = true;
        checkedCount = 0;
        mSelectAllTv.setText(getString(R.string.news_all_select));
        mDeleteBtn.setTextColor(getResources().getColor(R.color.text_color_lowlight));
    }

    private void deleteNotices(String ids) {
        String body = JSONObjectUtil.deleteMsg(ids);
        new AbsBaseTask(appContext,body,"https://api.health-notice.example/health/app/noticeinfo/deletenotice",true){
            @Override
            protected void onResponse(String response) throws Exception {
                // Edit mode is left whether or not the server accepted the deletion.
                hideEditMode();
                adapter.isShowCheckBox(false);
                normalMode = true;
                JSONObject jobject = new JSONObject(response);
                String code = jobject.getString("code");
                String msg = jobject.getString("msg");
                if ("1".equals(code)) {
                    int listSize = messageList.size();
                    for (int i = 0; i < listSize; i++) {
                        //已删除的条数会使后面的下标前移
                        int index = i - (listSize - messageList.size());
                        if (messageList.get(index).isChecked()) {
                            messageList.remove(index);
                        }
                    }
                    adapter.setList(messageList);
                    adapter.notifyDataSetChanged();
                    updateEmptyState();
                }
                // The server's message is shown whether the deletion succeeded or failed.
                UIUtil.showToast(appContext, msg);
            }
        }.execute();
    }
}
