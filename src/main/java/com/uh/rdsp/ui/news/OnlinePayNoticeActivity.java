/*
 * Shows the user's online payment notices as a paged pull-to-refresh list and lets them select and
 * delete notices in an edit mode. init attaches the adapter to noticeList and starts a refresh.
 * onRefresh and onLoadMore move pageIndex and call loadNotices, and handleNoticeResult merges each
 * page into noticeList before the list stops refreshing with pullLoadState. The item click
 * handler, the select-all and delete buttons and clearAllChecked all share noticeList,
 * checkedCount and selectAllPending, so every change to an item's checked flag must be matched in
 * checkedCount. Edit mode is detected by the delete button's visibility, while editMode only
 * decides which way the edit button toggles.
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
import com.uh.rdsp.adapter.OnlinePayNoticeAdapter;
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

/**
 * Description:在线支付通知
 */

public class OnlinePayNoticeActivity extends BaseActivity implements KJListView.KJListViewListener {
    private static final String TAG = OnlinePayNoticeActivity.class.getSimpleName();
    //pulllistview
    @BindView(R.id.fragment_listview)
    KJListView listView;
    //提示 TextView(列表无数据时显示)
    @BindView(R.id.tv_waterMark)
    TextView tvWaterMark;

    /**
     * Shown only in edit mode; its text flips between select-all and deselect-all as
     * selectAllPending changes.
     */
    @BindView(R.id.selectAllTv)
    TextView mSelectAllTv;
    /**
     * Its visibility is the test for edit mode used by item clicks and the back key, and its text
     * colour shows whether anything is checked.
     */
    @BindView(R.id.deleteBtn)
    Button mDeleteBtn;
    //编辑消息
    @BindView(R.id.editMsgTv)
    TextView mEditMsgTv;
    //返回按钮
    @BindView(R.id.title_back_img)
    ImageView mTitle_back_img;

    /*刷新时显示时间格式*/
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    /*页码*/
    private int pageIndex = 1;
    /*在线支付通知数据*/
    private List<FragmentMessageListBean> noticeList = new ArrayList<>();
    /*记录被选中的条数*/
    private int checkedCount = 0;
    /*是否能加载更多*/
    private int pullLoadState = 1;
    /*为true时点击进入编辑状态*/
    private Boolean editMode = true;
    /*是否需要全选*/
    private boolean selectAllPending = true;
    /*listview的适配器*/
    private OnlinePayNoticeAdapter adapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_online_pay_notice);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The adapter holds noticeList, the same list that is later cleared, appended to and
        // pruned in place, and setList is called with it again after each change.
        adapter = new OnlinePayNoticeAdapter(noticeList, this);
        listView.setAdapter(adapter);
        listView.setKJListViewListener(this);
        // Load-more is enabled from the start; the pullLoadState passed to stopRefreshData later
        // decides whether it stays offered.
        listView.setPullLoadEnable(true);
        listView.setRefreshTime(timeFormat.format(new Date()));
        // Called after the adapter and listener are set, so the refresh it begins has both in
        // place.
        listView.startRefresh();
    }

    @Override
    public void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one ahead of the index in noticeList, so each lookup
                // subtracts one: position 1 maps to noticeList.get(0).
                DebugLog.info(TAG, "订单号为：" + noticeList.get(position - 1).getOrderid());
                // In edit mode a tap toggles the item's checked flag and moves checkedCount by
                // one, keeping the count equal to the number of checked items; outside edit mode
                // it opens the detail screen.
                if (mDeleteBtn.getVisibility() == View.VISIBLE) {
                    if (!noticeList.get(position - 1).isChecked()) {
                        noticeList.get(position - 1).setChecked(true);
                        checkedCount++;
                    } else {
                        noticeList.get(position - 1).setChecked(false);
                        checkedCount--;
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // The notice type is passed as an Integer; the detail screen treats 9 as a
                    // payment and any other value as a refund.
                    startActivity(PayMsgNoticeDetailActivity.getIntent(appContext, noticeList.get(position - 1).getOrderid(), Integer.valueOf(noticeList.get(position - 1).getType())));
                }

                if (checkedCount > 0) {
                    // The delete button is blue while at least one item is checked and greyed
                    // otherwise.
                    mDeleteBtn.setTextColor(getResources().getColor(R.color.blue));
                } else {
                    mDeleteBtn.setTextColor(getResources().getColor(R.color.text_color_lowlight));
                }
                // Only the two extremes update the select-all state: with 3 items, checking the
                // third switches it to deselect-all, unchecking back to 0 resets it, and counts in
                // between leave it unchanged.
                if (checkedCount == noticeList.size()) {
                    selectAllPending = false;
                    mSelectAllTv.setText(getString(R.string.news_no_all_select));
                } else if (checkedCount == 0) {
                    selectAllPending = true;
                    mSelectAllTv.setText(getString(R.string.news_all_select));
                }
            }
        });

    }

    /**
     * 加载消息列表
     */
    private void loadNotices() {
        if (!isNetConnectedWithHint()) {
            return;
        }
        // The request body carries the phone number stored in shared preferences, the fixed page
        // size and the current pageIndex, so pageIndex must be set before this call.
        String json = JSONObjectUtil.MessagerFormBody(mSharedPrefUtil.getString("phone", null), MyConst.PAGESIZE, pageIndex);
        // The query runs on an IO thread and its result is delivered on the main thread, where the
        // list and views are updated.
        AgentClient.createService(InterfaceService.class).queryPayNoticeInfo(json).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new JsonSubscriber(this) {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                handleNoticeResult(jsonObject);
                listView.setRefreshTime(timeFormat.format(new Date()));
                // Receives the pullLoadState just computed by handleNoticeResult, which decides
                // whether further load-more is offered.
                listView.stopRefreshData(pullLoadState);
                refreshEmptyState();
            }

            @Override
            public void onError(String error) {
                // On failure more pages are assumed, and a page that onLoadMore advanced is
                // stepped back so the next load-more asks for it again: failing on page 3 leaves
                // pageIndex at 2.
                pullLoadState = 1;
                if (pageIndex > 1) {
                    pageIndex--;
                }
                listView.stopRefreshData(pullLoadState);
                UIUtil.showToast(appContext, error);
            }
        });


    }

    /**
     * 处理查询消息返回结果
     *
     * @param jsonObject 返回JSON对象
     */
    private void handleNoticeResult(JsonObject jsonObject) {
        // Page 1 replaces the list; later pages append to it.
        if (pageIndex == 1) {
            noticeList.clear();
        }
        Gson gson = new Gson();
        FragmentMessageMain msgBean = gson.fromJson(jsonObject, FragmentMessageMain.class);
        // pullLoadState is 1 while pages remain and -1 on the last page: with 3 pages in total,
        // page 2 gives 1 and page 3 gives -1.
        if (pageIndex < msgBean.getResult().getTotalPageCount()) {
            pullLoadState = 1;
        } else {
            pullLoadState = -1;
        }

        noticeList.addAll(msgBean.getResult().getResult());
        adapter.setList(noticeList);
        adapter.notifyDataSetChanged();
    }


    /**
     * 根据列表中是否有数据显示提示信息
     */
    private void refreshEmptyState() {
        // With items, the list and edit button are shown and the watermark hidden; with none, the
        // watermark replaces the list and the edit button is hidden so editing is not offered.
        if (noticeList.size() > 0) {
            ViewUtil.showView(listView);
            ViewUtil.hideView(tvWaterMark, true);
            ViewUtil.showView(mEditMsgTv);
        } else if (noticeList.size() == 0) {
            ViewUtil.showView(tvWaterMark);
            ViewUtil.hideView(listView, true);
            ViewUtil.hideView(mEditMsgTv, true);
        }
    }

    @Override
    public void onRefresh() {
        // Resets to page 1, then clears selections; the clear runs right after the request is
        // sent, before the new page replaces noticeList.
        pageIndex = 1;
        loadNotices();
        clearAllChecked();
    }

    @Override
    public void onLoadMore() {
        // Without a network the list's loading state is ended here and pageIndex is left
        // unchanged.
        if (!isNetConnectedWithHint()) {
            listView.stopRefreshData(pullLoadState);
            return;
        }
        // pageIndex advances before the request, and onError steps it back if the load fails.
        pageIndex++;
        loadNotices();
    }

    @Override
    public void onBackPressed() {
        // In edit mode the back key leaves edit mode and resets editMode so the next edit tap
        // enters it again; checked flags stay as they were.
        if (mDeleteBtn.getVisibility() == View.VISIBLE) {
            adapter.isShowCheckBox(false);
            editMode = true;
            exitEditMode();
        } else {
            finish();
        }
    }

    @OnClick(R.id.editMsgTv)
    public void editMsgClick(View v) {
        // Entering edit mode shows checkboxes and clears any earlier selection; leaving it hides
        // them but keeps the flags.
        if (editMode) {
            adapter.isShowCheckBox(true);
            editMode = false;
            enterEditMode();
            clearAllChecked();
        } else {
            adapter.isShowCheckBox(false);
            editMode = true;
            exitEditMode();
        }
    }

    /**
     * 修改UI,切换到编辑模式
     */
    private void enterEditMode() {
        ViewUtil.showView(mSelectAllTv);
        ViewUtil.showView(mDeleteBtn);
        ViewUtil.hideView(mTitle_back_img, true);
        mEditMsgTv.setText(getString(R.string.news_cancel));
    }

    /**
     * 修改UI,退出编辑模式
     */
    private void exitEditMode() {
        ViewUtil.showView(mTitle_back_img);
        ViewUtil.hideView(mSelectAllTv, true);
        ViewUtil.hideView(mDeleteBtn, true);
        mEditMsgTv.setText(getString(R.string.news_edit));
    }


    @OnClick(R.id.deleteBtn)
    public void btnDeleteClick() {
        // With nothing checked, a toast asks for a selection instead of opening the dialog.
        if (checkedCount > 0) {
            new AlertDialog(activity).builder().setTitle(getString(R.string.prompt)).setMsg(getString(R.string.news_confirm_delete)).setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collects the ids of the checked items, each followed by a comma: ids 4 and 7
                    // give "4,7,".
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < noticeList.size(); i++) {
                        if (noticeList.get(i).isChecked())
                            builder.append(noticeList.get(i).getId()).append(",");
                    }
                    deleteNotices(builder.toString());
                }
            }).setCanceledOnTouchOutside(false).setNegativeButton(getString(R.string.cancel)).show();
        } else {
            UIUtil.showToast(activity, getString(R.string.please_selete_msg));
        }
    }

    @OnClick(R.id.selectAllTv)
    public void btnSelectAllClick(View v) {
        // Selecting all checks every item and sets checkedCount to the list size; the other state
        // clears everything through clearAllChecked.
        if (selectAllPending) {
            for (int i = 0; i < noticeList.size(); i++) {
                noticeList.get(i).setChecked(true);
            }
            selectAllPending = false;
            checkedCount = noticeList.size();
            mSelectAllTv.setText(getString(R.string.news_no_all_select));
            mDeleteBtn.setTextColor(getResources().getColor(R.color.blue));
        } else {
            clearAllChecked();
        }
        // The adapter is notified in both branches so the checkboxes redraw.
        adapter.notifyDataSetChanged();
    }

    /**
     * 将选中列表中的状态清空
     */
    private void clearAllChecked() {
        // Resets every checked flag, the count, the select-all text and the delete colour together
        // so they stay consistent.
        for (int i = 0; i < noticeList.size(); i++) {
            noticeList.get(i).setChecked(false);
        }
        selectAllPending = true;
        checkedCount = 0;
        mSelectAllTv.setText(getString(R.string.news_all_select));
        mDeleteBtn.setTextColor(getResources().getColor(R.color.text_color_lowlight));
    }


    /**
     * 删除选中的消息，成功后从列表中移除
     *
     * @param ids 以逗号分隔的消息id
     */
    private void deleteNotices(String ids) {
        String json = JSONObjectUtil.deleteMsg(ids);
        // The local list is changed only after the server reports success.
        AgentClient.createService(InterfaceService.class).deleteNotice(json).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MsgSubscriber(this, true) {

            @Override
            public void onSuccess(String content) {
                exitEditMode();
                adapter.isShowCheckBox(false);
                int size = noticeList.size();
                int dValue;
                // Removes checked items in place while walking the original indices: dValue is how
                // many have been removed so far, so i - dValue is the item's current index. With
                // flags [false, true, true, false], i=1 removes index 1, i=2 has dValue 1 and
                // removes index 1 again, and i=3 has dValue 2 and checks index 1, the last item.
                for (int i = 0; i < size; i++) {
                    dValue = size - noticeList.size();
                    if (noticeList.get(i - dValue).isChecked()) {
                        noticeList.remove(i - dValue);
                    }
                }
                adapter.setList(noticeList);
                adapter.notifyDataSetChanged();
                // Hides the list and edit button if every notice was deleted.
                refreshEmptyState();
                UIUtil.showToast(appContext, content);
            }

        });
    }


}
