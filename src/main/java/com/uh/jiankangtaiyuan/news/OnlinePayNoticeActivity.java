/*
 * Shows a paged list of payment notices for the phone number kept in shared preferences, with an
 * edit mode for checking and deleting several notices at once. Pull-to-refresh and load-more from
 * KJListView set pageIndex and call loadNotices, whose task passes the JSON reply to
 * handleQueryResponse to replace or extend the list, then stops the loading indicator and swaps
 * between the list and an empty-state watermark. The notices list is shared with the adapter; the
 * checked flags on its items, selectedCount and canSelectAll hold the selection, and item taps,
 * select-all and deselectAll keep them in step. Delete gathers the checked ids after a
 * confirmation dialog and, on success, removes those items locally instead of reloading.
 */
package com.uh.jiankangtaiyuan.news;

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
import com.uh.jiankangtaiyuan.adapter.OnlinePayNoticeAdapter;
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

public class OnlinePayNoticeActivity extends BaseActivity implements KJListView.KJListViewListener {
    private static final String logTag = OnlinePayNoticeActivity.class.getSimpleName();

    @Bind(R.id.fragment_listview)
    KJListView listView;
    @Bind(R.id.tv_waterMark)
    TextView tvWaterMark;
    @Bind(R.id.editMsgTv)
    TextView mEditMsgTv;//编辑信息
    @Bind(R.id.selectAllTv)
    TextView mSelectAllTv;//全选
    @Bind(R.id.title_back_img)
    ImageView mTitle_back_img;//后退
    @Bind(R.id.deleteBtn)
    Button mDeleteBtn;//删除


    private OnlinePayNoticeAdapter adapter;
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

    /**
     * Page requested next, starting at 1; load-more raises it before the request and the failure
     * paths lower it again, so a retry asks for the same page.
     */
    private int pageIndex = 1;//默认当前页数

    private List<FragmentMessageListBean> notices = new ArrayList<>();
    private int selectedCount = 0;//选择的条数
    /**
     * Passed to stopRefreshData: 1 while the server reports further pages, -1 once the last page
     * has been loaded.
     */
    private int loadMoreState = 1;
    /**
     * Kept alongside mDeleteBtn visibility, which item taps and the back press test instead to
     * detect edit mode.
     */
    private Boolean isNormalMode = true;//区分正常模式和编辑模式
    private boolean canSelectAll = true;//是否可以全选

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_online_pay_notice);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ViewUtil.showView(tvWaterMark);
        ViewUtil.hideView(listView, true);

        ViewUtil.hideView(mEditMsgTv, true);//默认隐藏编辑信息
        adapter = new OnlinePayNoticeAdapter(notices, this);
        listView.setAdapter(adapter);
        listView.setKJListViewListener(this);
        listView.setPullLoadEnable(true); //设置可以上拉加载
        listView.startRefresh();
    }

    @Override
    public void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 maps to no notice, so notice n sits at list position n + 1; taps
                // outside that range are ignored.
                if (position < 1 || position > notices.size()) return;
                DebugLog.info(logTag, "订单号为：" + notices.get(position - 1).getOrderid());
                if (mDeleteBtn.getVisibility() == View.VISIBLE) {// 可编辑模式
                    if (!notices.get(position - 1).isChecked()) {
                        notices.get(position - 1).setChecked(true);
                        selectedCount++;
                    } else {
                        notices.get(position - 1).setChecked(false);
                        selectedCount--;
                    }
                    adapter.notifyDataSetChanged();
                } else { // 正常模式
                    startActivity(PayMsgNoticeDetailActivity.getIntent(appContext, notices.get(position - 1).getOrderid(),
                            Integer.valueOf(notices.get(position - 1).getType())));
                }

                // This block also runs after a normal-mode tap; it only recolours the delete
                // button to show whether anything is selected.
                if (selectedCount > 0) {
                    mDeleteBtn.setTextColor(getResources().getColor(R.color.blue));
                } else {
                    mDeleteBtn.setTextColor(getResources().getColor(R.color.text_color_lowlight));
                }

                // The select-all label flips only at the extremes; a partial selection keeps
                // whichever label it had. With 3 notices, checking the third makes selectedCount 3
                // and switches to the deselect label.
                if (selectedCount == notices.size()) {
                    canSelectAll = false;
                    mSelectAllTv.setText(getString(R.string.news_no_all_select));
                } else if (selectedCount == 0) {
                    canSelectAll = true;
                    mSelectAllTv.setText(getString(R.string.news_all_select));
                }

            }
        });
    }

    private void loadNotices() {
        if (!isNetConnectedWithHint()) {
            // Undo the increment from onLoadMore so the next load-more retries the same page, e.g.
            // 3 goes back to 2.
            if (pageIndex > 1) {
                pageIndex--;
            }
            // The loading indicator must be stopped here because no task is started on this path.
            listView.stopRefreshData(loadMoreState);
            return;
        }
        stop();
        // The request body carries the stored phone number, the page size and the current
        // pageIndex.
        absBaseTask = new AbsBaseTask(activity, JSONObjectUtil.MessagerFormBody(mSharedPrefUtil.getString("phone", null),
                MyConst.PAGESIZE, pageIndex), "https://health-api.example/health/app/noticeinfo/queryedunoticeinfo", false) {
            @Override
            protected void onResponse(String result) throws Exception {
                handleQueryResponse(result);
            }

            @Override
            protected void doOnFinallyBlock() {
                // Uses whatever loadMoreState handleQueryResponse left, and re-checks the empty
                // view against the updated list.
                listView.setRefreshTime(timeFormat.format(new Date()));
                listView.stopRefreshData(loadMoreState);
                refreshEmptyView();
            }
        };
        absTaskList.add(absBaseTask);
        absBaseTask.execute();
    }

    private void handleQueryResponse(String result) throws Exception {
        JSONObject jsonObject = (JSONObject) new JSONTokener(result).nextValue();

        // Only code "1" counts as success; any other code shows the server's msg as a toast.
        if (jsonObject.getString("code").equals("1")) {
            // Page 1 replaces the list so a refresh drops stale items; later pages append.
            if (pageIndex == 1) {
                notices.clear();
            }

            FragmentMessageMain bean = new Gson().fromJson(result, FragmentMessageMain.class);

            // Example: pageIndex 2 with totalPageCount 3 keeps load-more on (1); pageIndex 3 of 3
            // sets -1.
            if (pageIndex < bean.getResult().getTotalPageCount()) {
                loadMoreState = 1;
            } else {
                loadMoreState = -1;
            }
            notices.addAll(bean.getResult().getResult());
            adapter.setList(notices);
            adapter.notifyDataSetChanged();
        } else {
            loadMoreState = 1;
            // Roll back the page so a failed load-more can be retried.
            if (pageIndex > 1) {
                pageIndex--;
            }
            UIUtil.showToast(appContext, jsonObject.getString("msg"));
        }
    }

    /**
     * 刷新视图
     */
    private void refreshEmptyView() {
        // The edit control is shown only when there is something to edit.
        if (notices.size() > 0) {
            ViewUtil.showView(listView);// 显示
            ViewUtil.hideView(tvWaterMark, true);
            ViewUtil.showView(mEditMsgTv);
        } else if (notices.size() == 0) {
            ViewUtil.showView(tvWaterMark);
            ViewUtil.hideView(listView, true);
            ViewUtil.hideView(mEditMsgTv, true);
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadNotices();
        // Runs at once on the current items, before the asynchronous reply arrives, resetting the
        // counter and the select-all label.
        deselectAll();
    }

    @Override
    public void onLoadMore() {
        // Advanced before loading; loadNotices and handleQueryResponse decrement it again on
        // failure.
        pageIndex++;
        loadNotices();
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back leaves edit mode instead of closing the screen.
        if (mDeleteBtn.getVisibility() == View.VISIBLE) {
            adapter.isShowCheckBox(false);
            isNormalMode = true;
            exitEditMode();
        } else {
            finish();
        }
    }

    @OnClick(R.id.editMsgTv)
    public void editMsgClick(View view) {
        if (isNormalMode) {
            // 切换为编辑模式
            adapter.isShowCheckBox(true);
            isNormalMode = false;

            // 编辑模式
            enterEditMode();

            // Entering edit mode always starts with nothing selected.
            deselectAll();
        } else {
            // 退出编辑模式
            adapter.isShowCheckBox(false);
            isNormalMode = true;

            // 正常模式
            exitEditMode();
        }
    }

    /**
     * 切换到编辑模式
     */
    private void enterEditMode() {
        ViewUtil.showView(mSelectAllTv);
        ViewUtil.showView(mDeleteBtn);
        ViewUtil.hideView(mTitle_back_img, true);
        mEditMsgTv.setText(getString(R.string.news_cancel));
    }

    /**
     * 切换到正常模式
     */
    private void exitEditMode() {
        ViewUtil.showView(mTitle_back_img);
        ViewUtil.hideView(mSelectAllTv, true);
        ViewUtil.hideView(mDeleteBtn, true);
        mEditMsgTv.setText(getString(R.string.news_edit));
    }

    @OnClick(R.id.deleteBtn)
    public void btnDeleteClick() {
        // With nothing selected, only a toast is shown and no dialog opens.
        if (selectedCount > 0) {
            new AlertDialog(activity).builder().setTitle(getString(R.string.prompt))
                    .setMsg(getString(R.string.news_confirm_delete)).setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < notices.size(); i++) {
                        if (notices.get(i).isChecked()) {
                            // Ids are joined with a trailing comma, e.g. checked ids 5 and 9 give
                            // "5,9,".
                            sb.append(notices.get(i).getId() + ",");
                        }
                    }
                    deleteNotices(sb.toString());
                }
            }).setCanceledOnTouchOutside(false).setNegativeButton(getString(R.string.cancel)).show();
        } else {
            UIUtil.showToast(activity, getString(R.string.please_selete_msg));
        }
    }

    @OnClick(R.id.selectAllTv)
    public void btnSelectAllClick(View view) {
        if (canSelectAll) {
            for (int i = 0; i < notices.size(); i++) {
                notices.get(i).setChecked(true);
            }
            canSelectAll = false;
            // Setting the count to the list size lets later item taps detect the all-selected
            // state.
            selectedCount = notices.size();
            mSelectAllTv.setText(getString(R.string.news_no_all_select));
            mDeleteBtn.setTextColor(getResources().getColor(R.color.blue));
        } else {
            deselectAll();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 全不选
     */
    private void deselectAll() {
        for (int i = 0; i < notices.size(); i++) {
            notices.get(i).setChecked(false);
        }
        canSelectAll = true;
        // Shared by refresh, entering edit mode and select-all's second press, so all three leave
        // the same cleared state.
        selectedCount = 0;
        mSelectAllTv.setText(getString(R.string.news_all_select));
        mDeleteBtn.setTextColor(getResources().getColor(R.color.text_color_lowlight));
    }

    /**
     * 批量删除消息
     */
    private void deleteNotices(String ids) {
        String params = JSONObjectUtil.deleteMsg(ids);
        new AbsBaseTask(appContext, params, "https://health-api.example/health/app/noticeinfo/deletenotice", true) {
            @Override
            protected void onResponse(String result) throws Exception {
                // Edit mode is left whatever code the server returns.
                exitEditMode();
                adapter.isShowCheckBox(false);
                isNormalMode = true;

                JSONObject jsonObject = new JSONObject(result);
                String code = jsonObject.getString("code");
                String message = jsonObject.getString("msg");

                if ("1".equals(code)) {
                    int changedSize = notices.size();
                    for (int i = 0; i < changedSize; i++) {
                        // 已删除的条数使后续下标前移
                        int localPosition = i - (changedSize - notices.size());
                        if (notices.get(localPosition).isChecked()) {
                            notices.remove(localPosition);
                        }
                    }
                    adapter.setList(notices);
                    adapter.notifyDataSetChanged();
                    refreshEmptyView();
                }
                // The server message is shown on success and failure alike.
                UIUtil.showToast(appContext, message);
            }
        }.execute();
    }


}
