/*
 * Lists the current user's family members and hands the one the user taps back to the caller.
 * onRefreshData asks the server for members by user id and replaces the list contents with the
 * reply. onListItemClick sets RESULT_OK with an Intent built by HealthFileMainActivity.callIntent
 * from the tapped member's id, then closes the screen.
 */
package com.uh.rdsp.ui.jkty;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.uh.rdsp.BR;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewActivity;
import com.uh.rdsp.bean.jkty.FamilyMember;
import com.uh.rdsp.binding.DataBindingAdapter;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.rest.FamilyClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.ui.healthfile.HealthFileMainActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 切换家庭成员
 */

public class ChangFamilyMemberListActivity extends BaseRecyViewActivity {

    private String familyUid;

    /**
     * Puts the family record id under the "jtdauid" extra, which initView reads into familyUid.
     */
    public static Intent callIntent(Context context, String jtdauid){
        Intent intent = new Intent(context, ChangFamilyMemberListActivity.class);
        intent.putExtra("jtdauid", jtdauid);
        return intent;
    }

    @Override
    public void initView() {
        setMyActTitle("切换家庭成员");
        familyUid = getIntent().getStringExtra("jtdauid");
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Each row is bound by data binding to a FamilyMember through the BR.item variable.
        return new DataBindingAdapter<FamilyMember>(R.layout.adapter_change_family_member, BR.item);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        FamilyMember familyMember = (FamilyMember) adapter.getItem(position);
        // The member id is turned into a string by concatenating it with an empty string before it
        // is passed to callIntent.
        setResult(RESULT_OK, HealthFileMainActivity.callIntent(""+familyMember.getId()));
        finish();
    }

    @Override
    public void onRefreshData() {
        JsonObject jsonObject = new JsonObject();
        // The request body is a JSON object whose only property is userid.
        jsonObject.addProperty("userid", BaseDataInfoUtil.getUserId(activity));
        FamilyClient.createService(InterfaceService.class).familyMemberByUserid(jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<List<FamilyMember>>(this,false, ChangFamilyMemberListActivity.this) {
                    @Override
                    public void onSuccess(List<FamilyMember> familyMembers) {
                        showMembers(familyMembers);
                    }
                    public void showMembers(List<FamilyMember> members) {
                        // Clears the adapter's existing rows before setData, so a refresh replaces
                        // the list instead of adding to it.
                        mAdapter.getData().clear();
                        setData(members, -1);
                    }
                });
    }
}
