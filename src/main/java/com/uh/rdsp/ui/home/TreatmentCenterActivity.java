/*
 * Emergency-call screen: callClick dials 120 for the signed-in user, and callOtherClick shows a
 * sheet of the user's common contacts, loading them from the commpatient service when the cached
 * list is empty. Picking a contact dials 120 on their behalf. Both paths go through call1202,
 * which dials first and then reports phone, stored location and the chosen user id to the call120
 * service. Adding a contact from the sheet returns through onActivityResult, which reloads the
 * list and shows the sheet again.
 */
package com.uh.rdsp.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.CommDoctorBodyListBean;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.ui.jkty.AddCommPatientActivity20111127;
import com.uh.rdsp.util.CallUtil;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.view.ActionSheetDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TreatmentCenterActivity extends BaseActivity {

    private ActionSheetDialog actionSheet;
    /**
     * Cached contacts; once non-empty, callOtherClick shows the sheet without another request.
     */
    private List<CommDoctorBodyListBean.ResultEntity> doctorList = new ArrayList<>();

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, TreatmentCenterActivity.class));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_treatment_center);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle("120急救");
    }

    public void callClick(View view) {
        // An empty user id means the call is for the account holder.
        call1202("");
    }

    public void callOtherClick(View view) {

        if (doctorList.size() > 0) {
            showDoctorSheet();
        } else {
            loadDoctorList();
        }
    }

    private void loadDoctorList() {
        // The body is built from the stored userid; if it comes back empty, no request is made and
        // nothing happens.
        String json = JSONObjectUtil.CommonFormBodyJson(mSharedPrefUtil.getString("userid", null));
        if (!TextUtils.isEmpty(json)) {
            AgentClient.createService(InterfaceService.class)
                    .commpatient(json)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JsonSubscriber(this, true) {
                        @Override
                        public void onSuccess(JsonObject json) {

                            CommDoctorBodyListBean listBean = new Gson().fromJson(json, CommDoctorBodyListBean.class);
                            doctorList.clear();
                            doctorList = listBean.getResult();

                            showDoctorSheet();
                        }

                        @Override
                        public void onError(String errorInfo) {
                            // If loading contacts fails, 120 is dialed directly, without the
                            // report that call1202 sends.
                            CallUtil.dialTel(appContext, "120");
                        }
                    });
        }
    }


    private void showDoctorSheet() {
        //选择常用联系人
        View inflate = LayoutInflater.from(activity).inflate(R.layout.view_actionsheet, null);
        TextView addcomm = (TextView) inflate.findViewById(R.id.txt_addcomm);
        addcomm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = AddCommPatientActivity20111127.callIntent(appContext);
                // Request code 1; the result is handled in onActivityResult, which does not check
                // the request code.
                startActivityForResult(intent2, 1);
                actionSheet.close();
            }
        });
        actionSheet = new ActionSheetDialog(this).builder(inflate);
        // Cancelling is turned off for both the back-key path and outside touches.
        actionSheet.setCancelable(false);
        actionSheet.setCanceledOnTouchOutside(false);
        if (!doctorList.isEmpty()) {
            for (int i = 0; i < doctorList.size(); i++) {
                actionSheet.addSheetItem(doctorList.get(i).getUsername(), "", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {

                    @Override
                    public void onClick(int i) {
                        // The listener's position is mapped to doctorList with i - 1, so the first
                        // contact is item 1. If that contact is the signed-in user, an empty id is
                        // sent, the same as callClick.
                        final boolean isMe = BaseDataInfoUtil.getUserId(activity).equals(doctorList.get(i - 1).getUserid());
                        call1202(isMe ? "" : doctorList.get(i - 1).getUserid());
                    }

                });
            }
        }
        actionSheet.showTwoTextview();
    }

    //添加联系人后重新加载
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK reloads, for example after a contact was saved; any other result leaves
        // the cached list as it was.
        if (resultCode == RESULT_OK) {
            loadDoctorList();
        }
    }

    /**
     * Dials before the request so the call never waits on the network; location values come from
     * the LOCATION_* preferences and are empty strings if never stored. Both response handlers are
     * empty, so the report's outcome never reaches the user.
     */
    private void call1202(String userid) {
        CallUtil.dialTel(appContext, "120");

        JsonObject json = new JsonObject();
        json.addProperty("phone", BaseDataInfoUtil.getUserPhone(activity));
        json.addProperty("longitude", mSharedPrefUtil.getString("LOCATION_LONGITUDE", ""));
        json.addProperty("latitude", mSharedPrefUtil.getString("LOCATION_LATITUDE", ""));
        json.addProperty("chineselocation", mSharedPrefUtil.getString("LOCATION_ADDRESS", ""));
        json.addProperty("cpeopleuserid", userid);
        json.addProperty("mainuserid", BaseDataInfoUtil.getUserId(activity));
        AgentClient.createService(InterfaceService.class)
                .call120(json.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(activity) {
                    @Override
                    public void onSuccess(JsonObject json) {
                    }

                    @Override
                    public void onError(String errorInfo) {
                    }
                });
    }
}
