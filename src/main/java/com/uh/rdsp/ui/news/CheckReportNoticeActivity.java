/*
 * Lists the user's report notices in a paged pull-to-refresh list and lets the user select and
 * delete them. init attaches the adapter to the shared items list. onRefresh and onLoadMore set
 * pageIndex and call loadNotices, whose reply parseNotices merges into items. Tapping a row either
 * toggles its check in edit mode or opens CheckReportDetailActivity with the row's order id and
 * type. The edit button, select-all, the delete button and the back key share checkedCount,
 * selectAllPending and isNormalMode, which clearSelection resets. deleteNotices sends the checked
 * ids as one comma-joined string and removes those rows from items only after the server reports
 * success.
 */
package com.uh.rdsp.ui.news;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.adapter.CheckReportNoticeAdapter;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.FragmentMessageListBean;
import com.uh.rdsp.bean.homebean.FragmentMessageMain;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.rest.subscriber.MsgSubscriber;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.ViewUtil;
import com.uh.rdsp.view.AlertDialog;
import com.uh.rdsp.view.KJListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/*
 * 消息检查检验报告
 */
public class  CheckReportNoticeActivity extends BaseActivity implements KJListView.KJListViewListener {

    private static final String TAG = OnlinePayNoticeActivity.class.getSimpleName();

    @BindView(R.id.title_back_img)
    ImageView mTitle_back_img;
    @BindView(R.id.editMsgTv)
    TextView mEditMsgTv;
    @BindView(R.id.deleteBtn)
    Button mDeleteBtn;
    @BindView(R.id.selectAllTv)
    TextView mSelectAllTv;
    /**
     * Watermark text shown in place of the list when the adapter has no rows.
     */
    @BindView(R.id.tv_waterMark)//EmptyView
            TextView tvWaterMark;

    @BindView(R.id.fragment_listview)
    KJListView listView;

    /**
     * Formats the "last refreshed" label as hours and minutes, for example 14:05.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm",
            Locale.CHINA);
    /**
     * The adapter is built over this same items list, and setList(items) is passed the same list
     * again after each change.
     */
    private CheckReportNoticeAdapter adapter;
    /**
     * 1-based number of the page being requested; onLoadMore raises it before loading, and a
     * failed load lowers it again.
     */
    private int pageIndex = 1;
    private List<FragmentMessageListBean> items = new ArrayList<>();
    /**
     * Must equal the number of checked items. The row click handler adjusts it by one, select-all
     * sets it to items.size(), and clearSelection sets it to 0; the delete button and the
     * select-all label are both driven by it.
     */
    private int checkedCount = 0;
    //Type  11化验预约通知  Type 12检查预约通知
    public static final String INSPECTION_REPORT = "11";
    public static final String CHECK_REPORT = "12";
    //处方
    public static final String PRESCRIPTION_RECORDS =  "13";


    /**
     * 1 means more pages may follow and -1 means the last page was reached; the value is passed to
     * stopRefreshData.
     */
    private int hasMorePages = 1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_check_report_notice);
    }


    /**
     * true 时点击全选按钮会全选所有项，false 时会取消全选
     */
    private boolean selectAllPending = true;

    /**
     * 编辑
     */
    @OnClick(R.id.editMsgTv)
    public void editMsgClick(View v) {
        // Entering edit mode shows the checkboxes and clears any earlier checks. Leaving it only
        // hides them, so checks left over are wiped on the next entry.
        if (isNormalMode) {
            adapter.isShowCheckBox(true);
            isNormalMode = false;
            enterEditMode();
            clearSelection();
        } else {
            adapter.isShowCheckBox(false);
            isNormalMode = true;
            exitEditMode();
        }
    }

    private void enterEditMode() {
        ViewUtil.showView(mSelectAllTv);
        ViewUtil.showView(mDeleteBtn);
        // The back image is hidden while editing; the hardware back key leaves edit mode instead,
        // see onBackPressed.
        ViewUtil.hideView(mTitle_back_img, true);
        mEditMsgTv.setText(getString(R.string.news_cancel));
    }

    private void exitEditMode() {
        ViewUtil.showView(mTitle_back_img);
        ViewUtil.hideView(mSelectAllTv, true);
        ViewUtil.hideView(mDeleteBtn, true);
        mEditMsgTv.setText(getString(R.string.news_edit));
    }

    /**
     * 删除
     */
    @OnClick(R.id.deleteBtn)
    public void btnDeleteClick() {
        // The confirmation dialog appears only when at least one row is checked; otherwise a toast
        // asks the user to select a message.
        if (checkedCount > 0) {
            new AlertDialog(activity).builder().setTitle(getString(R.string.prompt))
                    .setMsg(getString(R.string.news_confirm_delete))
                    .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Joins the ids of checked rows with a trailing comma; for example,
                            // checked ids 5 and 9 give "5,9,", which is sent as is.
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < items.size(); i++) {
                                if (items.get(i).isChecked()) {
                                    sb.append(items.get(i).getId()).append(",");
                                }
                            }
                            deleteNotices(sb.toString());
                        }
                    }).setCanceledOnTouchOutside(false)
                    .setNegativeButton(getString(R.string.cancel)).show();
        } else {
            UIUtil.showToast(activity, getString(R.string.please_selete_msg));
        }
    }

    /**
     * 全选
     */
    @OnClick(R.id.selectAllTv)
    public void btnSelectAllClick(View v) {
        // The first press checks every row and flips the label to its deselect text; the next
        // press clears everything through clearSelection.
        if (selectAllPending) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setChecked(true);
            }
            selectAllPending = false;
            checkedCount = items.size();
            mSelectAllTv.setText(getString(R.string.news_no_all_select));
            mDeleteBtn.setTextColor(getResources().getColor(R.color.blue));
        } else {
            clearSelection();
        }
        // Redraws the rows so the checkboxes reflect the new state in both branches.
        adapter.notifyDataSetChanged();
    }

    /**
     * 清空所有的选择状态
     */
    private void clearSelection() {
        // Resets every check, the counter, the select-all label and the delete-button colour
        // together. It is used on entering edit mode, on refresh, after a deletion and from
        // select-all.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(false);
        }
        selectAllPending = true;
        checkedCount = 0;
        mSelectAllTv.setText(getString(R.string.news_all_select));
        mDeleteBtn.setTextColor(getResources().getColor(R.color.text_color_lowlight));
    }

    /**
     * 从服务器删除消息
     *
     * @param msgArray
     */
    private void deleteNotices(String msgArray) {
        String formBody = JSONObjectUtil.deleteMsg(msgArray);
        AgentClient.createService(InterfaceService.class)
                .deleteNotice(formBody)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MsgSubscriber(this, true) {
                    @Override
                    public void onSuccess(String msg) {
                        // After a successful delete the screen returns to normal mode before the
                        // list is pruned.
                        exitEditMode();
                        adapter.isShowCheckBox(false);
                        isNormalMode = true;
                        // length is fixed at the start while items shrinks, so the index is
                        // shifted back by the number already removed. Example with 4 rows, rows 1
                        // and 2 checked: i=1 removes index 1, i=2 maps to index 1 (the old row 2)
                        // and removes it, and i=3 maps to index 1 (the old row 3) and keeps it.
                        int length = items.size();
                        for (int i = 0; i < length; i++) {
                            // 减去已删除的数量，得到当前列表中的下标
                            int index = i - (length - items.size());
                            if (items.get(index).isChecked()) {
                                items.remove(index);
                            }
                        }
                        // Clears the checks only after removal, because the loop above relies on
                        // them; updateEmptyView then shows the watermark if every row was deleted.
                        clearSelection();
                        adapter.setList(items);
                        adapter.notifyDataSetChanged();
                        updateEmptyView();
                        UIUtil.showToast(appContext, msg);
                    }
                });
    }

    @Override
    public void init(Bundle savedInstanceState) {
        adapter = new CheckReportNoticeAdapter(items, this);
        listView.setAdapter(adapter);
        listView.setKJListViewListener(this);
        // Enables paging, so reaching the bottom calls onLoadMore.
        listView.setPullLoadEnable(true);
        listView.setRefreshTime(timeFormat.format(new Date()));
        listView.startRefresh();
    }

    @Override
    public void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {// 设置使用中的列表项点击事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // List positions are one ahead of items, so position 1 maps to items.get(0); every
                // lookup in this handler uses position - 1.
                DebugLog.info(TAG, "订单号为：" + items.get(position - 1).getOrderid());
                // Edit mode is detected from the delete button's visibility rather than from
                // isNormalMode.
                if (mDeleteBtn.getVisibility() == View.VISIBLE) {//编辑的时候
                    if (!items.get(position - 1).isChecked()) {// 如果当前项未选择
                        items.get(position - 1).setChecked(true);
                        checkedCount++;
                    } else {
                        items.get(position - 1).setChecked(false);
                        checkedCount--;
                    }

                    adapter.notifyDataSetChanged();
                } else {
                    //去检查报告详情也
                    startActivity(CheckReportDetailActivity.getIntent(appContext, items.get(position - 1).getOrderid(), 
                            items.get(position - 1).getType()+""));

                }
                // This runs in both modes; outside edit mode checkedCount is unchanged, so only
                // the colour is reapplied.
                if (checkedCount > 0) {
                    mDeleteBtn.setTextColor(getResources().getColor(R.color.blue));
                } else {
                    mDeleteBtn.setTextColor(getResources().getColor(R.color.text_color_lowlight));
                }
                // 根据选中数量切换全选按钮的文字
                if (checkedCount == items.size()) {
                    selectAllPending = false;
                    mSelectAllTv.setText(getString(R.string.news_no_all_select));
                } else if (checkedCount == 0) {
                    selectAllPending = true;
                    mSelectAllTv.setText(getString(R.string.news_all_select));
                }
            }
        });
    }

    private void loadNotices() {
        // Returns without a request when isNetConnectedWithHint reports no connection.
        if (!isNetConnectedWithHint()) {
            return;
        }
        // The request is keyed by the phone number stored in shared preferences, or null if none
        // was saved.
        String phone = mSharedPrefUtil.getString("phone", null);
        // Asks for the page at pageIndex, MyConst.PAGESIZE rows per page.
        String formBody = JSONObjectUtil.MessagerFormBody(phone, MyConst.PAGESIZE, pageIndex);
        //11化验预约通知  12检查预约通知
        AgentClient.createService(InterfaceService.class)
                .queryInspectnoticeinfo(formBody)
                .compose(this.<JsonObject>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this) {

                    @Override
                    public void onSuccess(JsonObject t) {
                        // Rows are merged first, so the hasMorePages value handed to
                        // stopRefreshData is the one computed from this reply.
                        parseNotices(t);
                        listView.setRefreshTime(timeFormat.format(new Date()));
                        listView.stopRefreshData(hasMorePages);
                        updateEmptyView();
                    }

                    @Override
                    public void onError(String msg) {
                        // Rolls pageIndex back so the next load-more asks for the same page again;
                        // for example, a failed page 3 leaves pageIndex at 2. hasMorePages is set
                        // to 1 so paging stays enabled.
                        hasMorePages = 1;
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        listView.stopRefreshData(hasMorePages);
                        UIUtil.showToast(appContext, msg);
                    }
                });


    }

    private void parseNotices(JsonObject t) {
        // Page 1 replaces the list, while later pages are appended to it.
        if (pageIndex == 1) {
            items.clear();
        }
        FragmentMessageMain bean = new Gson().fromJson(t, FragmentMessageMain.class);
        //判断是否还有更多页
        if (pageIndex < bean.getResult().getTotalPageCount()) {
            hasMorePages = 1;
        } else {
            hasMorePages = -1;
        }
        items.addAll(bean.getResult().getResult());
        adapter.setList(items);
        adapter.notifyDataSetChanged();


    }

    private void updateEmptyView() {
        // Rows present: the list and the edit button show and the watermark hides. No rows: the
        // reverse, so edit mode cannot be entered on an empty list.
        if (adapter.getCount() > 0) {// 有消息记录时显示编辑选项,ListView，隐藏水印
            ViewUtil.showView(listView);
            ViewUtil.hideView(tvWaterMark, true);
            ViewUtil.showView(mEditMsgTv);
        } else {// 没有消息记录时隐藏编辑选项，ListView并显示水印
            ViewUtil.showView(tvWaterMark);
            ViewUtil.hideView(listView, true);
            ViewUtil.hideView(mEditMsgTv, true);
        }
    }

    @Override
    public void onRefresh() {
        // Resets to the first page; the old rows stay visible until the reply clears them in
        // parseNotices.
        pageIndex = 1;
        loadNotices();
        clearSelection();

    }

    @Override
    public void onLoadMore() {
        // Offline, this stops the loading indicator without changing pageIndex.
        if (!isNetConnectedWithHint()) {
            listView.stopRefreshData(hasMorePages);
            return;
        }
        // Raised before the request; onError lowers it if the load fails.
        pageIndex++;
        loadNotices();
    }


    /**
     * True while the checkboxes are hidden; it is toggled by the edit button, deletion and the
     * back key.
     */
    private Boolean isNormalMode = true;

    @Override
    public void onBackPressed() {

        // In edit mode, back leaves edit mode without clearing the checks; otherwise it finishes
        // the screen.
        if (mDeleteBtn.getVisibility() == View.VISIBLE) {
            adapter.isShowCheckBox(false);
            isNormalMode = true;
            exitEditMode();
        } else {
            finish();
        }
    }
}
