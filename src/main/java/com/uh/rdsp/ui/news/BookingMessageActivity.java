/*
 * Lists appointment notices page by page in a pull-to-refresh list, opens a notice's appointment
 * detail when an item is tapped, and supports a multi-select mode for deleting notices. Paging
 * state lives in pageIndex and refreshMode, which loadMessages, parseMessageList, onRefresh and
 * onLoadMore share. A failed or rejected page request rolls pageIndex back so the next load asks
 * for the same page again. Edit mode is toggled by the edit button, and the delete button's
 * visibility doubles as the flag that item clicks and back presses check. selectedCount and
 * selectAllPending track the checked items and must be updated together whenever checks change.
 */
package com.uh.rdsp.ui.news;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.uh.rdsp.R;
import com.uh.rdsp.adapter.BookingMessageAdapter;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.FailBody;
import com.uh.rdsp.bean.FragmentMessageListBean;
import com.uh.rdsp.bean.homebean.FragmentMessageMain;
import com.uh.rdsp.bean.homebean.bookingbean.OrderInfoResultBean;
import com.uh.rdsp.ui.home.MessageOfOrderDetailActivity;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.UtilToast;
import com.uh.rdsp.util.ViewUtil;
import com.uh.rdsp.view.AlertDialog;
import com.uh.rdsp.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

@SuppressLint("SimpleDateFormat")
public class BookingMessageActivity extends BaseActivity implements View.OnClickListener, KJListView.KJListViewListener {

    private static final String LOG_TAG = BookingMessageActivity.class.getSimpleName();

    /**
     * Found by findViewById in init rather than bound, so it is usable only after init has run.
     */
    private KJListView listView;
    @BindView(R.id.editMsgTv)
    TextView mEditMsgTv;
    @BindView(R.id.selectAllTv)
    TextView mSelectAllTv;
    @BindView(R.id.deleteBtn)
    Button mDeleteBtn;
    @BindView(R.id.title_back_img)
    ImageView mTitle_back_img;
    /**
     * The adapter shares the same list instance, so changes to list become visible once
     * notifyDataSetChanged or setList is called.
     */
    public BookingMessageAdapter mFragmentMessageAdapter;
    private TextView emptyView;
    /**
     * Page numbers start at 1; page 1 replaces the list contents, and higher pages append to them.
     */
    private int pageIndex = 1;
    public List<FragmentMessageListBean> list = new ArrayList<>();
    /**
     * Must equal the number of checked items in list; item clicks, select-all, clearAllSelection
     * and deletion are the places that keep it in step.
     */
    private int selectedCount = 0;
    /**
     * 是否是正常模式
     */
    private Boolean normalMode = true;
    /**
     * 列表刷新模式
     */
    private int refreshMode = 1;
    /**
     * 是否待选择全部
     */
    private boolean selectAllPending = true;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_bookmessage);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        listView = (KJListView) findViewById(R.id.fragment_listview);
        emptyView = (TextView) findViewById(R.id.layout_tv);
        mFragmentMessageAdapter = new BookingMessageAdapter(list,activity);
        listView.setAdapter(mFragmentMessageAdapter);
        listView.setKJListViewListener(this);
        listView.setPullLoadEnable(true);
        // init makes no request itself; it stamps the refresh time as HH:mm and leaves the first
        // load to startRefresh.
        listView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
        listView.startRefresh();
    }

    @Override
    public void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A visible delete button means edit mode, so a tap toggles the item's check
                // instead of opening it.
                if (mDeleteBtn.getVisibility() == View.VISIBLE){
                    // Adapter positions are offset by one from list indices, so position 1 is list
                    // item 0.
                    if (!list.get(position - 1).isChecked()) {
                        list.get(position - 1).setChecked(true);
                        selectedCount++;
                    } else {
                        list.get(position - 1).setChecked(false);
                        selectedCount--;
                    }
                    mFragmentMessageAdapter.notifyDataSetChanged();
                }else {
                    openOrderDetail(list.get(position - 1).getOrderid(),position);
                }


                // These updates run after every tap, including taps that open a detail.
                if (selectedCount > 0){
                    mDeleteBtn.setTextColor(getResources().getColor(R.color.blue));
                }else{
                    mDeleteBtn.setTextColor(getResources().getColor(R.color.text_color_lowlight));
                }

                // Checking the last unchecked item flips the control to "unselect all"; unchecking
                // the last checked one flips it back. Counts in between leave the label as it is.
                if (selectedCount == list.size()){
                    selectAllPending = false;
                    mSelectAllTv.setText(getString(R.string.news_no_all_select));
                }else if (selectedCount == 0){
                    selectAllPending = true;
                    mSelectAllTv.setText(getString(R.string.news_all_select));
                }
            }
        });
    }

    private void loadMessages() {
        if (isNetConnectedWithHint()) {
            stop();
            DebugLog.debug(LOG_TAG, JSONObjectUtil.MessagerFormBody(mSharedPrefUtil.getString("phone", null), MyConst.PAGESIZE, pageIndex));
            // Captured so the finally hook can tell whether pageIndex has since been changed by
            // another path, such as a refresh resetting it to 1.
            final int requestedPage = pageIndex;
            absBaseTask = new AbsBaseTask(activity, JSONObjectUtil.MessagerFormBody(mSharedPrefUtil.getString("phone", null), MyConst.PAGESIZE, pageIndex), "https://backend.example/health/app/noticeinfo/querynoticeinfo", false) {
                // Becomes true only if parseMessageList returns normally; an exception in parsing
                // leaves it false.
                private boolean parsed = false;

                @Override
                protected void onResponse(String result) throws Exception {
                    parseMessageList(result);
                    parsed = true;
                }

                @Override
                protected void doOnFinallyBlock() {
                    // Undoes the advance made by onLoadMore when no reply was parsed. For example,
                    // loading page 3 that fails puts pageIndex back to 2. A "0" reply is still
                    // counted as parsed, because parseMessageList has already stepped back, so the
                    // page is never decremented twice.
                    if (!parsed && pageIndex == requestedPage && pageIndex > 1) {
                        pageIndex--;
                    }
                    listView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
                    // Runs after both success and failure, so the list's loading indicator always
                    // stops and the empty view matches the list.
                    listView.stopRefreshData(refreshMode);
                    refreshEmptyView();
                }
            };
            absTaskList.add(absBaseTask);
            absBaseTask.execute();
        }
    }

    private void parseMessageList(String result) throws Exception{
        // The reply must be a JSON object with a "code" string; otherwise the cast or getString
        // throws, and the rollback above applies.
        String code = ((JSONObject) new JSONTokener(result).nextValue()).getString("code");
        if (code.equals("1")) {
            if (pageIndex == 1)
                list.clear();
            FragmentMessageMain fmm = new Gson().fromJson(result, FragmentMessageMain.class);
            DebugLog.debug(LOG_TAG,fmm.getCode()+"");
            // Decides whether more pages remain. For example, pageIndex 3 with totalPageCount 3
            // gives -1, and pageIndex 2 gives 1.
            if (pageIndex<fmm.getResult().getTotalPageCount()){
                refreshMode = 1;
            }else refreshMode = -1;
            list.addAll(fmm.getResult().getResult());
            mFragmentMessageAdapter.setList(list);
        } else if (code.equals("0")) {
            // A "0" reply keeps paging enabled, steps pageIndex back if it is above 1, and shows
            // the server's result text. Any code other than "1" or "0" changes nothing.
            refreshMode = 1;
            if (pageIndex>1){
                pageIndex--;
            }
            FailBody fmmStatus = new Gson().fromJson(result,FailBody.class);
            UtilToast.showToast(activity,fmmStatus.getResult());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more:
                loadMessages();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resets to the first page so the reply replaces the list, and drops all checks because
        // the items are about to be reloaded.
        pageIndex = 1;
        loadMessages();
        clearAllSelection();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; a "0" response or a failed request undoes this.
        if (!isNetConnectedWithHint()) {
            // When offline, the load indicator is stopped and pageIndex is left unchanged.
            listView.stopRefreshData(refreshMode);
            return;
        }
        pageIndex++;
        loadMessages();
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back only leaves edit mode; checked flags and selectedCount are left as
        // they are.
        if (mDeleteBtn.getVisibility() == View.VISIBLE){
            mFragmentMessageAdapter.isShowCheckBox(false);
            normalMode = true;
            exitEditMode();
            return;
        }
        finish();
    }

    private void refreshEmptyView(){
        if (list.size()==0){
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            // The edit button is hidden while there is nothing to select.
            ViewUtil.hideView(mEditMsgTv, true);
        }else{
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            ViewUtil.showView(mEditMsgTv);
        }
    }

    /**
     * 打开预约通知详情
     * @param orderId
     */
    private void openOrderDetail(String orderId,final int position){
        if (isNetConnectedWithHint()) {
            // 如果正在加载，那么取消上次的加载
            stopBaseTask();
            DebugLog.debug(LOG_TAG, JSONObjectUtil.OrderInfo(orderId));
            absBaseTask = new AbsBaseTask(activity, JSONObjectUtil.OrderInfo(orderId), "https://backend.example/health/app/harsUserinfo/queryAppointmentDetail", false) {
                @Override
                protected void onResponse(String result) throws Exception {
                    String code = ((JSONObject) new JSONTokener(result)
                            .nextValue()).getString("code");
                    // Only code "1" leads anywhere; any other code closes the request without a
                    // message.
                    if (code.equals("1")) {
                        OrderInfoResultBean orderInfoResultBean = new Gson()
                                .fromJson(result, OrderInfoResultBean.class);
                        OrderInfoResultBean.OrderInfoBean orderInfoBean = orderInfoResultBean.getResult();
                        // The detail bean has its type copied from the tapped notice, and the
                        // notice itself is sent under "message2" next to the detail under
                        // "message".
                        orderInfoBean.setType(list.get(position -1).getType());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("message2",list.get(position -1));
                        bundle.putSerializable("message",orderInfoBean);
                        startActivityWithBundle(MessageOfOrderDetailActivity.class, bundle);
                    }
                }
            };
            absTaskList.add(absBaseTask);
            absBaseTask.execute();
        }

    }

    /**
     * 编辑按钮点击事件
     * @param v
     */
    @OnClick(R.id.editMsgTv)
    public void editMsgClick(View v){
        // Entering edit mode always starts with nothing checked; leaving it keeps the checks until
        // the next entry or refresh.
        if (normalMode){
            mFragmentMessageAdapter.isShowCheckBox(true);
            normalMode = false;
            enterEditMode();
            clearAllSelection();
        }else{
            mFragmentMessageAdapter.isShowCheckBox(false);
            normalMode = true;
            exitEditMode();
        }
    }

    /**
     * 进入多选模式
     */
    private void enterEditMode(){
        ViewUtil.showView(mSelectAllTv);
        ViewUtil.showView(mDeleteBtn);
        ViewUtil.hideView(mTitle_back_img, true);
        mEditMsgTv.setText(getString(R.string.news_cancel));
    }

    /**
     * 退出多选模式
     */
    private void exitEditMode(){
        ViewUtil.showView(mTitle_back_img);
        ViewUtil.hideView(mSelectAllTv, true);
        ViewUtil.hideView(mDeleteBtn, true);
        mEditMsgTv.setText(getString(R.string.news_edit));
    }

    /**
     * 删除按钮点击事件
     */
    @OnClick(R.id.deleteBtn)
    public void btnDeleteClick(){
        if (selectedCount > 0){
            new AlertDialog(activity).builder()
                    .setTitle(getString(R.string.prompt))
                    .setMsg(getString(R.string.news_confirm_delete))
                    .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Builds a comma-terminated id string; for example, checked ids 5 and
                            // 9 give "5,9,".
                            StringBuilder ids = new StringBuilder();
                            for (int i = 0;i < list.size();i++){
                                if (list.get(i).isChecked()){
                                    ids.append(list.get(i).getId() + ",");
                                }
                            }
                            deleteMessages(ids.toString());
                        }
                    }).setCanceledOnTouchOutside(false)
                    .setNegativeButton(getString(R.string.cancel))
                    .show();
        }else{
            UIUtil.showToast(activity, getString(R.string.please_selete_msg));
        }
    }

    /**
     * 全选按钮点击事件
     */
    @OnClick(R.id.selectAllTv)
    public void btnSelectAllClick(View v){
        if(selectAllPending){// 待全部选择
            for(int i = 0;i < list.size();i++){
                list.get(i).setChecked(true);
            }
            selectAllPending = false;
            // All items are now checked, so the count is simply the list size.
            selectedCount = list.size();
            mSelectAllTv.setText(getString(R.string.news_no_all_select));
            mDeleteBtn.setTextColor(getResources().getColor(R.color.blue));
        }else{// 全不选
            clearAllSelection();
        }
        // Needed in both branches so the adapter redraws the changed check states.
        mFragmentMessageAdapter.notifyDataSetChanged();
    }

    /**
     * 全不选
     */
    private void clearAllSelection(){
        for(int i = 0;i < list.size();i++){
            list.get(i).setChecked(false);
        }
        selectAllPending = true;
        selectedCount = 0;
        mSelectAllTv.setText(getString(R.string.news_all_select));
        mDeleteBtn.setTextColor(getResources().getColor(R.color.text_color_lowlight));
    }

    /**
     * 删除消息
     * @param ids
     */
    private void deleteMessages(String ids){
        String body = JSONObjectUtil.deleteMsg(ids);
        // The delete request is executed straight away and is not added to absTaskList.
        new AbsBaseTask(appContext, body, "https://backend.example/health/app/noticeinfo/deletenotice", true) {
            @Override
            protected void onResponse(String result) throws Exception {
                // Edit mode is left on any reply, whether or not the deletion succeeded.
                exitEditMode();
                mFragmentMessageAdapter.isShowCheckBox(false);
                normalMode = true;
                JSONObject json = new JSONObject(result);
                String code = json.getString("code");
                String msg = json.getString("msg");
                if("1".equals(code)){
                    // 删除成功
                    int oldSize = list.size();// 删除前的数组大小
                    for(int i =0;i < oldSize;i++){
                        // Shifts the original index by the number of items already removed, so
                        // each original item is visited once. Example with four items where 1 and
                        // 2 are checked: i=1 removes index 1; i=2 maps to index 1, which is the
                        // old item 2, and removes it; i=3 maps to index 1, which is the old item
                        // 3, and keeps it.
                        int currentIndex = i - (oldSize - list.size());
                        if(list.get(currentIndex).isChecked()){
                            list.remove(currentIndex);
                        }
                    }
                    mFragmentMessageAdapter.setList(list);
                    refreshEmptyView();
                }
                // The server's msg is toasted for every code, after the list has been updated on
                // success.
                UIUtil.showToast(appContext, msg);
            }

        }.execute();
    }
}
