/*
 * Shows a paged list of the account's family members with pull-to-refresh and load-more, and lets
 * the user open a member's details, add, delete or change a member's relationship. onRefresh and
 * onLoadMore set pageNo and call loadFamilyMembers, which checks the connection and sends the
 * query. The response handler clears the adapter on page one, appends the page with the "本人" entry
 * moved to the top, updates the quota tip, and stores refreshState, which the finally block hands
 * to the list to end the refresh. Relationship changes come back as an activity result, are
 * combined with editingMember saved when the bind button was pressed, and then trigger a refresh.
 */
package com.uh.jiankangtaiyuan.home.familydoctor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mob.tools.gui.BitmapProcessor;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.jiankangtaiyuan.bean.FailBody;
import com.uh.jiankangtaiyuan.bean.homebean.familydoctorbean.FamilyMemberBean;
import com.uh.jiankangtaiyuan.bean.homebean.familydoctorbean.FamilyRelationshipBean;
import com.uh.jiankangtaiyuan.common.businessutil.BaseDataInfoUtil;
import com.uh.jiankangtaiyuan.home.familydoctor.adapter.MyFamilyNumberAdapter;
import com.uh.jiankangtaiyuan.home.familydoctor.util.FamilyDoctorJSONObjectUtil;
import com.uh.jiankangtaiyuan.mycenter.commperson.AddCommPatientActivity20111126;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.view.AlertDialog;
import com.uh.jiankangtaiyuan.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 类说明  我的家庭号码<br>
 */

public class MyFamilyNumberActivity extends FamilyDoctorUseCaseActivity implements KJListView.KJListViewListener {
    @Bind(R.id.activity_my_family_number_tip_tv)
    TextView mTipTv;
    @Bind(R.id.base_right_arrow_iv)
    ImageView mRightIv;
    @Bind(R.id.base_empty_view_id)
    TextView mTvWaterMark;
    @Bind(R.id.activity_my_family_number_listview)
    KJListView mKJListView;
    /**
     * Formats the list's last-refresh time as hours and minutes, for example 14:05.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private MyFamilyNumberAdapter adapter;
    // 1: more pages available, -1: no more data
    private int refreshState = 1;
    /**
     * Page to request next; 1 means a fresh load that replaces the rows, higher values append to
     * them.
     */
    private int pageNo = 1;
    /**
     * Member whose relationship is being changed; set by the bind listener and read when request
     * code 1 returns, so it must be set before that result arrives.
     */
    private FamilyMemberBean.ResultBeanX.ResultBean editingMember;

    public static Intent callIntent(Context context) {
        return new Intent(context, MyFamilyNumberActivity.class);
    }

    @Override
    @Nullable
    protected String getTitleString() {
        return getString(R.string.activity_my_family_doctor_my_family_member);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_family_number);
    }

    @Override
    protected int getContentViewId() {
        return R.id.activity_my_family_number_listview;
    }

    /**
     * Retrying from the error view reloads with the current pageNo rather than resetting it to 1.
     */
    @Override
    public void onClickErrorView() {
        loadFamilyMembers();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mRightIv.setImageResource(R.drawable.activity_my_family_number_add);
        mTvWaterMark.setText(getString(R.string.watermark_activity_my_family_number));
        mTvWaterMark.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.watermark_activity_my_family_number, 0, 0);
        // The adapter starts with no data; rows arrive through addDataListAndNotify after the
        // first query.
        adapter = new MyFamilyNumberAdapter(appContext, null);
        mKJListView.setAdapter(adapter);
        mKJListView.setKJListViewListener(this);
        mKJListView.setPullLoadEnable(true);
        mKJListView.setRefreshTime(timeFormat.format(new Date()));
        mKJListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FamilyMemberBean.ResultBeanX.ResultBean item = (FamilyMemberBean.ResultBeanX.ResultBean) parent.getAdapter().getItem(position);
                startActivity(MyFamilyNumberDetailActivity.callIntent(activity, item));
            }
        });
        adapter.setEditListener(new MyFamilyNumberAdapter.OnEditListener() {
            @Override
            public void onClick(int pos, FamilyMemberBean.ResultBeanX.ResultBean member) {
                // Request code 0: on RESULT_OK, onActivityResult only restarts the list refresh.
                startActivityForResult(UpdateFamilyRelationActivity.callIntent(activity, member.getUserid()), 0);
            }
        });
        adapter.setDelistener(new MyFamilyNumberAdapter.OnDelListener() {
            @Override
            public void onClick(final int pos, final FamilyMemberBean.ResultBeanX.ResultBean member) {

                // Deletion happens only after the user confirms; pos is captured so the success
                // handler removes that same row.
                new AlertDialog(activity).builder().setTitle("提示").setMsg("确认删除吗？")
                        .setPositiveButton("删除", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteFamilyNumber(member.getUserid(), pos);
                            }
                        }).setNegativeButton("取消").show();
            }
        });

        adapter.setBindListener(new MyFamilyNumberAdapter.OnBindListener() {
            @Override
            public void onClick(int pos, FamilyMemberBean.ResultBeanX.ResultBean member) {
                // Request code 1: the chosen relationship comes back in the result and is merged
                // with editingMember to build the update body.
                startActivityForResult(FamilyRelationshipActivity.callIntent(activity), 1);
                // Assigning after starting the activity still works, because the result is
                // delivered later on the main thread.
                editingMember = member;
            }
        });
    }

    @OnClick(R.id.base_right_arrow_iv)
    public void addFamilyNumber(View view) {
        startActivity(AddCommPatientActivity20111126.callIntent(activity));
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A refresh starts on every onStart, so returning from the add, detail or edit screens
        // reloads the list.
        mKJListView.startRefresh();
    }

    private void loadFamilyMembers() {
        // Without a connection the error view is shown and no request is sent; pageNo keeps
        // whatever value the caller set.
        if (!isNetConnected()) {
            showErrorView();
        } else {
            queryFamilyMembers();
        }
    }

    private void queryFamilyMembers() {
        String userId = BaseDataInfoUtil.getUserId(appContext);
        String body = FamilyDoctorJSONObjectUtil.queryFamilyMember(userId, pageNo);
        getUseCase().queryFamilyMember(body, new ShowDialogResponseCallback(activity) {
            @Override
            public void onResponseSuccess(String content) throws Exception {
                FamilyMemberBean bean = new Gson().fromJson(content, FamilyMemberBean.class);
                // On page 1 the old rows are cleared before the result is checked, so a first page
                // that fails leaves the list empty.
                if (pageNo == 1) {
                    adapter.clearDataListAndNotify();
                }
                // Rows are shown only for code 1, errCode 0 and a non-null result page; code 1
                // with errCode 1 means no members, and code 0 with errCode 2 shows the server
                // message.
                if (1 == bean.getCode() && bean.getErrCode() == 0 && bean.getResult() != null && bean.getResult().getResult() != null) {
                    // For example, page 1 of 3 sets 1 so more can be loaded, while page 3 of 3
                    // sets -1.
                    if (bean.getResult().getCurrentPageNo() < bean.getResult().getTotalPageCount()) {
                        refreshState = 1;
                    } else {
                        refreshState = -1;
                    }
                    List<FamilyMemberBean.ResultBeanX.ResultBean> lists = new ArrayList<>();
                    lists.addAll(bean.getResult().getResult());
                    // move the account holder ("本人") to the top of the list
                    int position = 0;
                    // If several entries are "本人" the last one wins; if none is, position stays 0
                    // and the swap changes nothing. Only two entries trade places, so the former
                    // first member moves to the holder's old slot.
                    for (int i = 0; i < lists.size(); i++) {
                        if ("本人".equals(lists.get(i).getUserelation())) {
                            position = i;
                        }
                    }
                    indexExChange(lists, position, 0);

                    adapter.addDataListAndNotify(lists);
                    // The remaining count is allnum minus the size of this page, e.g. allnum 10
                    // with 4 members gives "还可添加6位"; rows already in the adapter from earlier
                    // pages are not counted.
                    mTipTv.setText("每个手机账号可添加" + bean.getAllnum() + "位就诊人," + "还可添加" + (bean.getAllnum() - lists.size()) + "位");
                    showContentView();
                } else if (1 == bean.getCode() && 1 == bean.getErrCode()) {
                    showEmptyView();
                } else if (bean.getCode() == 0 && 2 == bean.getErrCode()) {
                    UIUtil.showToast(appContext, bean.getMsg());
                    refreshState = 1;
                    // Undoes the increment from onLoadMore so the next load-more asks for the same
                    // page again, e.g. a failed page 3 puts pageNo back to 2.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    return;
                }

            }

            @Override
            public boolean onResponseException(boolean isRunOnUIThread, Throwable throwable) {
                return true;
            }

            @Override
            public void doOnFinallyBlock(boolean isRequestSuccess) {
                // Runs whether or not the request succeeded, so the list always leaves its
                // refreshing state and shows the latest time.
                mKJListView.setRefreshTime(timeFormat.format(new Date()));
                mKJListView.stopRefreshData(refreshState);
            }
        });
    }

    /**
     * Swaps the elements at from and to in place and returns the same list; both indexes must be
     * valid, e.g. swapping 2 and 0 in [a, b, c] gives [c, b, a].
     */
    public static <T> List<T> indexExChange(List<T> list, int from, int to) {
        T temp = list.get(from);
        list.set(from, list.get(to));
        list.set(to, temp);
        return list;
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the response handler clear the adapter before it adds rows.
        pageNo = 1;
        loadFamilyMembers();
    }

    @Override
    public void onLoadMore() {
        // Increments before the request; the handler rolls it back only in the code 0 / errCode 2
        // case.
        pageNo++;
        loadFamilyMembers();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the list is neither refreshed nor updated.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0: {
                    mKJListView.startRefresh();
                    break;
                }
                case 1: {
                    if (data != null) {
                        // The relationship comes back as a serializable extra under this key; its
                        // keyname becomes the new relationship in the body, and every other field
                        // is copied from editingMember.
                        FamilyRelationshipBean.ResultBean resultBean = (FamilyRelationshipBean.ResultBean) data.getSerializableExtra("com.uh.jiankangtaiyuan.home.familydoctor.AddFamilyNumberActivityRelationship");
                        String body = JSONObjectUtil.UpdateCommonFormBodyJson(editingMember.getUserid(), editingMember.getUsername(),
                                editingMember.getPhone(), editingMember.getIdcard(), "", editingMember.getMainid(),
                                editingMember.getUsersex(), editingMember.getAddrprovince(), editingMember.getAddrcity(),
                                editingMember.getAddrcountry(), "0", editingMember.getPtype(), editingMember.getBirthdate(),
                                resultBean.getKeyname());
                        updateFamilyNumber2(body);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Deletes the member on the server; on code "1" it removes row pos from the adapter and
     * rebuilds the tip with a fixed limit of 10, otherwise it only shows the server's message.
     */
    private void deleteFamilyNumber(String commonid, final int pos) {
        if (isNetConnectedWithHint()) {
            // Image loading is stopped before the delete request is sent.
            BitmapProcessor.stop();// 停止图片加载Bitmap
            AbsBaseTask deleteInHospitalTask = new AbsBaseTask(activity, JSONObjectUtil.CommonDeleteFormBodyJson(commonid), "https://api.example/health/app/commonpeople/delete", true) {
                @Override
                protected void onResponse(String jsonString) throws Exception {
                    Gson gson = new Gson();
                    FailBody mobileCodeBean = gson.fromJson(jsonString, FailBody.class);
                    if ("1".equals(mobileCodeBean.getCode())) {
                        adapter.getDataList().remove(pos);
                        adapter.notifyDataSetChanged();
                        // For example, with 3 rows left the tip reads "还可添加7位".
                        mTipTv.setText("每个手机账号可添加" + 10 + "位就诊人," + "还可添加" + (10 - adapter.getDataList().size()) + "位");
                        UIUtil.showToast(context, mobileCodeBean.getResult());
                    } else {
                        UIUtil.showToast(context, mobileCodeBean.getResult());
                    }
                }
            };
            deleteInHospitalTask.executeShowToast(false);
        }
    }

    /**
     * Sends the prepared update body and, on success, shows the response's "result" text and
     * restarts the list refresh so the new relationship appears; without a connection only the
     * hint from isNetConnectedWithHint is given.
     */
    private void updateFamilyNumber2(String bodyStr) {
        if (isNetConnectedWithHint()) {
            getUseCase().updateFamilyNumber(bodyStr, new ShowDialogResponseCallback(activity) {
                @Override
                public void onResponseSuccess(String responseObject) throws Exception {
                    JSONObject jsonObject = new JSONObject(responseObject);
                    UIUtil.showToast(appContext, jsonObject.getString("result"));
                    mKJListView.startRefresh();
                }

                @Override
                public boolean onResponseException(boolean isRunOnUIThread, Throwable throwable) {
                    return false;
                }
            });

        }
    }
}
