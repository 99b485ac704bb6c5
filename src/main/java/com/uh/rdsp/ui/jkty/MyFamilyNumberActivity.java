/*
 * Lists the account's patients in a paged RecyclerView supplied by BaseRecyViewActivity. The self
 * entry is moved to the top, and a tip shows how many of the 10 slots remain. Adding, editing and
 * binding each open another screen through startActivityForResult with request codes 2, 0 and 1.
 * onActivityResult reloads from page 1 after an add or edit. After a bind, it merges the chosen
 * relationship with the member held in pendingMember and saves the result. Deleting asks for
 * confirmation and removes the row locally only when the server answers with code 1.
 */
package com.uh.rdsp.ui.jkty;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jaeger.recyclerviewdivider.RecyclerViewDivider;
import com.uh.rdsp.R;
import com.uh.rdsp.adapter.MyFamilyNumberAdapter;
import com.uh.rdsp.base.BaseRecyViewActivity;
import com.uh.rdsp.bean.FailBody;
import com.uh.rdsp.bean.jkty.FamilyMember;
import com.uh.rdsp.bean.jkty.FamilyRelationShip;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.mycenter.InspectionReportQRActivity;
import com.uh.rdsp.rest.HealthClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.model.PageResult;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.view.AlertDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面描述：我的就诊人界面
 */
public class MyFamilyNumberActivity extends BaseRecyViewActivity {

    /**
     * Top-right icon, given the add-patient image in initView; tapping it starts the add flow.
     */
    @BindView(R.id.base_right_arrow_iv)
    ImageView mRightIv;
    @BindView(R.id.activity_my_family_number_tip_tv)
    TextView mTipTv;

    public static void startAty(Context context) {
        context.startActivity(new Intent(context, MyFamilyNumberActivity.class));
    }

    @Override
    public void initView() {
        setMyActTitle("我的就诊人");
        mRightIv.setImageResource(R.drawable.addnewpatient_logo);
        setEmptyView(getString(R.string.watermark_activity_my_family_number),
                R.drawable.watermark_activity_my_family_number);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_family_number);
    }

    @OnClick(R.id.base_right_arrow_iv)
    public void addFamilyNumber(View view) {
        // Request code 2 is matched in onActivityResult to reload the list after an add.
        startActivityForResult(AddCommPatientActivity20111127.callIntent(activity), 2);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // Produces a 10-unit divider in the main_bg colour between rows; style 3 is passed to the
        // library as is.
        return new RecyclerViewDivider.Builder(this)
                .setStyle(3)
                .setColor(ContextCompat.getColor(this, R.color.main_bg))
                .setSize(10.0F)
                .build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case 0:            // 更新成员信息成功
            case 2:            // 添加成员信息成功
                // Resetting to page 1 makes showMembers clear the adapter first, so the reload
                // replaces the list instead of appending to it.
                mCurrentPageNo = 1;
                onRefreshData();
                break;
            case 1:            // 和某人绑定成功
                // Without data there is no chosen relationship, so the bind is dropped.
                if (data == null) return;

                // pendingMember was stored when the bind button opened FamilyRelationshipActivity.
                // Its fields are copied as they are, except that address is blanked, isdefault is
                // forced to 0 and userelation takes the chosen keyname.
                FamilyRelationShip bean = (FamilyRelationShip) data.getParcelableExtra("relationship");
                JsonObject jo = new JsonObject();
                jo.addProperty("userid", pendingMember.getUserid());
                jo.addProperty("username", pendingMember.getUsername());
                jo.addProperty("phone", pendingMember.getPhone());
                jo.addProperty("idcard", pendingMember.getIdcard());
                jo.addProperty("address", "");
                jo.addProperty("mainid", pendingMember.getMainid());
                jo.addProperty("usersex", pendingMember.getUsersex());
                jo.addProperty("addrprovince", pendingMember.getAddrprovince());
                jo.addProperty("addrcity", pendingMember.getAddrcity());
                jo.addProperty("addrcountry", pendingMember.getAddrcountry());
                jo.addProperty("isdefault", "0");
                jo.addProperty("ptype", pendingMember.getPtype());
                jo.addProperty("birthdate", pendingMember.getBirthdate());
                jo.addProperty("userelation", bean.getKeyname());

                // On success, saveFamilyNumber reloads from page 1, so the new relation shows in
                // the list.
                saveFamilyNumber(jo.toString());
                break;
        }
    }

    // 删除某成员信息
    private void deleteMember(String memberId, final int position) {
        if(!isNetConnectedWithHint()) return;
        stop();
        JsonObject jo = new JsonObject();
        jo.addProperty("userid", memberId);
        HealthClient.createService(InterfaceService.class)
                .deleteFamilyMember(jo.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this) {
                    @Override
                    public void onSuccess(JsonObject jsStr) {
                        FailBody failBody = new Gson().fromJson(jsStr, FailBody.class);
                        // Code 1 means success; in both branches the server's result text is shown
                        // as a toast.
                        if ("1".equals(failBody.getCode())) {
                            // Removes the row at the position captured when the dialog opened,
                            // then recomputes the free slots from the adapter size; for example, 4
                            // rows left gives 还可添加6位.
                            mAdapter.getData().remove(position);
                            mAdapter.notifyDataSetChanged();
                            mTipTv.setText("每个手机账号可添加10位就诊人,还可添加" + (10 - mAdapter.getData().size()) + "位");
                            UIUtil.showToast(activity, failBody.getResult());
                        } else {
                            UIUtil.showToast(activity, failBody.getResult());
                        }
                    }
                });
    }

    private void saveFamilyNumber(String params) {
        if (!isNetConnectedWithHint()) return;
        HealthClient.createService(InterfaceService.class)
                .updateFamilyNumber(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this) {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        // Shows the server's result text, then reloads from page 1 so the saved
                        // change appears.
                        UIUtil.showToast(appContext, jsonObject.get("result").getAsString());
                        mCurrentPageNo = 1;
                        onRefreshData();
                    }
                });
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new MyFamilyNumberAdapter(activity);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        FamilyMember bean = (FamilyMember) adapter.getData().get(position);
        // Only members whose patientcode is 1 open the QR report screen; taps on other rows do
        // nothing.
        if ("1".equals(bean.getPatientcode())) {
            InspectionReportQRActivity.start(activity, bean);
        }
    }

    @Override
    public void onRefreshData() {
        JsonObject jo = new JsonObject();
        jo.addProperty("mainid", BaseDataInfoUtil.getUserId(appContext));
        // mCurrentPageNo and MyConst.PAGESIZE drive the base class paging, and the page number
        // tells showMembers whether to clear the existing rows.
        jo.addProperty("currentPageNo", mCurrentPageNo);
        jo.addProperty("pageSize", MyConst.PAGESIZE);

        HealthClient.createService(InterfaceService.class)
                .queryMemberForFamily(jo.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<PageResult<FamilyMember>>(this, this) {
                    @Override
                    public void onSuccess(PageResult<FamilyMember> bean) {
                        showMembers(bean);
                    }

                    void showMembers(PageResult<FamilyMember> bean) {
                        // Page 1 clears the adapter so a refresh replaces the rows; later pages
                        // append.
                        if (mCurrentPageNo == 1) mAdapter.getData().clear();

                        // 将本人数据放在第一位
                        List<FamilyMember> list = new ArrayList<>();
                        list.addAll(bean.getResult());
                        FamilyMember beanself = null;
                        // Moves the first member whose userelation is 本人 to index 0 and keeps the
                        // others in order; for example, [A, B, self, C] becomes [self, A, B, C].
                        // Removing inside the loop is sound because break exits right after.
                        for (int i = 0; i < list.size(); i++) {
                            FamilyMember beanTemp = list.get(i);
                            if ("本人".equals(beanTemp.getUserelation())) {
                                beanself = beanTemp;
                                list.remove(i);
                                break;
                            }
                        }
                        if (beanself != null) list.add(0,beanself);

                        // Passing the total page count lets the base class decide whether more
                        // pages can load.
                        setData(list, bean.getTotalPageCount());
                        // The free-slot count comes from this page's list size; for example, 3
                        // members gives 还可添加7位.
                        mTipTv.setText("每个手机账号可添加10位就诊人,还可添加" + (10 - list.size()) + "位");
                    }
                });
    }

    /**
     * 交换list集合中两个数值
     *
     * @param list
     * @param index1 需要交换值的索引1
     * @param index2 需要交换值的索引2
     * @return 交换完值后的list
     */
    public static <T> List<T> indexExChange(List<T> list, int index1, int index2) {
        // Swaps in place and returns the same list it was given; an index outside the list makes
        // get or set throw IndexOutOfBoundsException.
        T t = list.get(index1);
        list.set(index1, list.get(index2));
        list.set(index2, t);
        return list;
    }

    /**
     * Set when the bind button is tapped and read by onActivityResult for request code 1; null
     * until the first bind tap.
     */
    private FamilyMember pendingMember;         // 待选的就诊人

    @Override
    public void onListClildItemClick(BaseQuickAdapter adapter, View view, int position) {
        // member and position are final so the dialog's anonymous listener can capture them.
        final FamilyMember member = (FamilyMember) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.adapter_activity_my_family_number_edit:                   // 更新就诊人信息
                startActivityForResult(UpdateFamilyRelationActivity.callIntent(activity, member.getUserid()),
                        0);
                break;
            case R.id.adapter_activity_my_family_number_del:                    // 删除就诊人
                new AlertDialog(activity).builder()
                        .setTitle("提示")
                        .setMsg("确认删除吗？")
                        .setPositiveButton("删除", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Deletion runs only from the positive button; the negative button
                                // just closes the dialog.
                                deleteMember(member.getUserid(), position);
                            }
                        })
                        .setNegativeButton("取消")
                        .show();
                break;
            case R.id.adapter_activity_my_family_number_bind:                   // 绑定已有就诊人
                startActivityForResult(FamilyRelationshipActivity.callIntent(activity),
                        1);
                // Assigning after the launch is enough, because the result is delivered later on
                // the main thread.
                pendingMember = member;
                break;
        }
    }
}
