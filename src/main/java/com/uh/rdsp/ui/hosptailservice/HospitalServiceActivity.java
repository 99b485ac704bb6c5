/*
 * Hub screen for a patient's in-hospital services. init fetches the bound patient record once,
 * fills the header text views with it and keeps it in hospitalPerson. Nearly every click handler
 * reads that field and returns quietly while it is still null, so the buttons do nothing until the
 * request has succeeded. Most handlers just open another screen, passing the hospital uid,
 * department id or patient id in a Bundle. The fee list, deposit, settlement and unbind actions
 * make their own network call first. onResume separately refreshes the three badge images from a
 * notice-state request.
 */
package com.uh.rdsp.ui.hosptailservice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.HospitalPerson;
import com.uh.rdsp.bean.New_MessageResult;
import com.uh.rdsp.bean.homebean.hospitalservice.ListingFeesBean;
import com.uh.rdsp.mycenter.MyInspectionResportActivity;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.ui.pay.PayBillingActivity;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.JsonUtils;
import com.uh.rdsp.util.TimeUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.view.AlertDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HospitalServiceActivity extends BaseActivity {

    private static final String TAG = HospitalServiceActivity.class.getSimpleName();
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.id)
    TextView id;
    @BindView(R.id.hospital)
    TextView hospital;
    @BindView(R.id.department)
    TextView department;
    @BindView(R.id.chuangid)
    TextView chuangid;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.iv_new)
    ImageView iv_new;
    @BindView(R.id.iv_new10)
    ImageView ivNew10;
    @BindView(R.id.iv_new9)
    ImageView ivNew9;
    @BindView(R.id.iv8)
    ImageView iv8;
    /**
     * Set only by the loadPerson success callback. Null means the record has not arrived yet, or
     * that there was no network at start; most actions use it as their guard.
     */
    private HospitalPerson hospitalPerson;
    /**
     * Held in a field so onDestroy can dismiss the unbind confirmation if it is still open.
     */
    private AlertDialog dialog;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_hospitalservice);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Only init calls loadPerson, so if there is no connection here the patient is never
        // loaded for this instance and every guarded click stays inert.
        if (isNetConnectedWithHint()) {
            loadPerson();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume rather than once in init, so the badges are re-evaluated each time
        // the user returns from a child screen; offline it silently skips.
        if (isNetConnected()) {
            loadNoticeState();
        }
    }

    /**
     * The network check runs when the positive button is pressed, not when the dialog opens, so
     * the user can confirm after connectivity changes.
     */
    public void unBingDingClick(View view) {
        dialog = new AlertDialog(activity).builder();
        dialog.setTitle("提示");
        dialog.setMsg("确认解除绑定");
        dialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isNetConnectedWithHint()) {
                    unbind();
                }

            }
        });
        dialog.setNegativeButton("取消");
        dialog.show();
    }

    /**
     * Passes only the hospital uid, while the introduce, notice and notes screens also receive the
     * department id.
     */
    public void AdmissionClick(View view) {
        if (hospitalPerson != null) {
            Bundle bundle = new Bundle();
            bundle.putString("hospitaluid", hospitalPerson.getHospitaluid());
            startActivityWithBundle(AdmissionActivity.class, bundle);
        }
    }


    public void IntroduceHospitalClick(View view) {
        if (hospitalPerson != null) {
            Bundle bundle = new Bundle();
            bundle.putString("hospitaluid", hospitalPerson.getHospitaluid());
            bundle.putString("deptid", hospitalPerson.getDeptuid());
            startActivityWithBundle(IntroduceHospitalActivity.class, bundle);
        }
    }

    public void IntroduceDepClick(View view) {
        if (hospitalPerson != null) {
            Bundle bundle = new Bundle();
            bundle.putString("hospitaluid", hospitalPerson.getHospitaluid());
            bundle.putString("deptid", hospitalPerson.getDeptuid());
            startActivityWithBundle(IntroduceDepActivity.class, bundle);
        }
    }

    public void CheckNoticeClick(View view) {
        if (hospitalPerson != null) {
            Bundle bundle = new Bundle();
            bundle.putString("hospitaluid", hospitalPerson.getHospitaluid());
            bundle.putString("deptid", hospitalPerson.getDeptuid());
            startActivityWithBundle(CheckNoticeActivity.class, bundle);
        }

    }

    public void InspectionNotesClick(View view) {
        if (hospitalPerson != null) {
            Bundle bundle = new Bundle();
            bundle.putString("hospitaluid", hospitalPerson.getHospitaluid());
            bundle.putString("deptid", hospitalPerson.getDeptuid());
            startActivityWithBundle(InspectionNotesActivity.class, bundle);
        }
    }

    /**
     * Checks the network here because the fee list is fetched before ListingFeesActivity opens,
     * unlike the handlers that only navigate.
     */
    public void ListingFeesClick(View view) {
        if (hospitalPerson != null && isNetConnectedWithHint()) {
            loadListingFees();
        }
    }


    public void InspectionReportClick(View view) {
        if (hospitalPerson != null) {
            // The patient id is turned into text by concatenation; the last argument is an empty
            // string.
            MyInspectionResportActivity.startAct(activity, "https://m.clinic.example/appchecks/tohealthreport", hospitalPerson.getId()+"","");
        }
    }

    /**
     * This handler, OperationRemindClick and HealthPromotionClick all open HealthPromotionActivity
     * with the same hospital uid and patient id. Only edutype tells them apart: 3 here, 2 and 1 in
     * the other two.
     */
    public void checkBookClick(View view) {
        if (hospitalPerson != null) {
            Bundle bundle = new Bundle();

            bundle.putInt("edutype", 3);
            bundle.putString("hospitaluid", hospitalPerson.getHospitaluid());
            bundle.putString("Id", String.valueOf(hospitalPerson.getId()));
            startActivityWithBundle(HealthPromotionActivity.class, bundle);
        }

    }

    public void OperationRemindClick(View view) {
        if (hospitalPerson != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("edutype", 2);
            bundle.putString("hospitaluid", hospitalPerson.getHospitaluid());
            bundle.putString("Id", String.valueOf(hospitalPerson.getId()));
            startActivityWithBundle(HealthPromotionActivity.class, bundle);
        }

    }


    public void HealthPromotionClick(View view) {
        if (hospitalPerson != null) {
            Bundle bundle = new Bundle();
            bundle.putString("hospitaluid", hospitalPerson.getHospitaluid());
            bundle.putString("Id", String.valueOf(hospitalPerson.getId()));

            bundle.putInt("edutype", 1);
            startActivityWithBundle(HealthPromotionActivity.class, bundle);
        }

    }

    /**
     * The user id stored under "userid" in shared preferences becomes the token in the request
     * body; if it is missing, null is passed to the body builder. The success payload is cast to
     * HospitalPerson.
     */
    private void loadPerson() {
        String token = mSharedPrefUtil.getString("userid", null);
        String body = JSONObjectUtil.PatientInfoFormJson(token);
        AgentClient.createService(InterfaceService.class)
                .queryHealthUserByMainId(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this, true) {
                    @Override
                    public void onSuccess(Object data) {
                        showPerson((HospitalPerson) data);
                    }


                    // A null payload leaves both hospitalPerson and the views as they were.
                    // Otherwise the field is set first, then every header view is filled from it.
                    public void showPerson(HospitalPerson data) {

                        if (data != null) {
                            hospitalPerson = data;
                            name.setText(hospitalPerson.getUsername());
                            sex.setText(hospitalPerson.getSex());
                            age.setText(hospitalPerson.getAge());
                            id.setText(hospitalPerson.getAdnumber());
                            hospital.setText(hospitalPerson.getHospitalname());
                            department.setText(hospitalPerson.getDeptname());
                            // The bed number is concatenated with a fixed text suffix, so a bed of
                            // 12 shows as "12" followed by that suffix; a null bed shows as "null"
                            // plus the suffix.
                            chuangid.setText(hospitalPerson.getDebnum() + "号床");
                            time.setText(hospitalPerson.getHospdate());
                        }
                    }
                });
    }

    /**
     * Sends the user id and patient id. On success it shows the server's "msg" field as a toast
     * and closes this screen; errors go to JsonSubscriber's own handling.
     */
    private void unbind() {
        if (hospitalPerson != null) {
            String token = mSharedPrefUtil.getString("userid", null);
            String body = JSONObjectUtil.UnBangDingFormJson(token, hospitalPerson.getId());
            AgentClient.createService(InterfaceService.class)
                    .unbindHealthUser(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JsonSubscriber(this, true) {
                        @Override
                        public void onSuccess(JsonObject data) {
                            UIUtil.showToast(activity, JsonUtils.getString(data, "msg"));
                            finish();
                        }
                    });
        }
    }

    /**
     * The request runs only when the string form of TimeUtil.getPeriodDate('8', 0) is non-empty;
     * that same value and the phone number stored under "phone" form the body.
     */
    private void loadNoticeState() {

        if (!TextUtils.isEmpty(TimeUtil.getPeriodDate('8', 0).toString())) {


            String body = JSONObjectUtil.newsFormBodyJson(mSharedPrefUtil.getString("phone", null), TimeUtil.getPeriodDate('8', 0).toString());
            AgentClient.createService(InterfaceService.class)
                    .noticestate(body)
                    .compose(HospitalServiceActivity.this.<JsonObject>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JsonSubscriber(this, true) {
                        @Override
                        public void onSuccess(JsonObject data) {
                            New_MessageResult messageResult = new Gson().fromJson(
                                    data, New_MessageResult.class);
                            // With no result object, all three badges keep whatever visibility
                            // they already had.
                            if (messageResult.getResult() != null) {

                                // Each flag drives one badge: healthedunotice drives iv_new,
                                // healthedunotice_o drives ivNew10 and healthedunotice_t drives
                                // ivNew9. Only the value 1 shows a badge, so flags 1, 0, 2 show
                                // iv_new alone.
                                if (messageResult.getResult().getHealthedunotice() == 1) {
                                    iv_new.setVisibility(View.VISIBLE);
                                } else {
                                    iv_new.setVisibility(View.GONE);
                                }
                                if (messageResult.getResult().getHealthedunotice_o() == 1) {
                                    ivNew10.setVisibility(View.VISIBLE);
                                } else {
                                    ivNew10.setVisibility(View.GONE);
                                }
                                if (messageResult.getResult().getHealthedunotice_t() == 1) {

                                    ivNew9.setVisibility(View.VISIBLE);
                                } else {
                                    ivNew9.setVisibility(View.GONE);
                                }
                            }

                        }

                    });


        }

    }

    /**
     * Reached only after ListingFeesClick has checked hospitalPerson. The success callback reads
     * that field again to add the hospital uid, admission number and patient id beside the parsed
     * fees.
     */
    private void loadListingFees() {

        String body = JSONObjectUtil.ListingFeesFormJson(String.valueOf(hospitalPerson.getId()));
        AgentClient.createService(InterfaceService.class)
                .queryDailyListNew(body)
                .compose(this.<JsonObject>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {

                    @Override
                    public void onSuccess(JsonObject data) {

                        ListingFeesBean listingFeesBean = new Gson().fromJson(
                                data, ListingFeesBean.class);

                        Bundle bundle = new Bundle();
                        bundle.putString("hospitaluid", hospitalPerson.getHospitaluid());
                        bundle.putString("adnumber", hospitalPerson.getAdnumber());
                        bundle.putString("id", String.valueOf(hospitalPerson.getId()));
                        // putSerializable requires ListingFeesBean to be Serializable;
                        // ListingFeesActivity receives the whole parsed response under this key.
                        bundle.putSerializable("ListingFeesBean", listingFeesBean);

                        startActivityWithBundle(ListingFeesActivity.class, bundle);
                    }


                });
    }

    /**
     * Does nothing until hospitalPerson is loaded. The request names the patient by hospital,
     * admission number, id and name.
     */
    private void openDeposit() {
        if (hospitalPerson == null) {
            return;
        }
        // The body is built by hand as JSON with the keys hospuid, adnum, pid and pname, instead
        // of through JSONObjectUtil like the other requests.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("hospuid", hospitalPerson.getHospitaluid());
        jsonObject.addProperty("adnum", hospitalPerson.getAdnumber());
        jsonObject.addProperty("pid", hospitalPerson.getId());
        jsonObject.addProperty("pname", hospitalPerson.getUsername());

        AgentClient.createService(InterfaceService.class)
                .getInfo(jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject data) {
                        // The person is parsed from the response's "result" member. That new
                        // object, not hospitalPerson, is what HosDepositActivity receives.
                        data = JsonUtils.getJsonObject(data, "result");
                        HospitalPerson person = new Gson().fromJson(data, HospitalPerson.class);
                        HosDepositActivity.startAct(HospitalServiceActivity.this, person);
                    }

                    @Override
                    public void onError(String error) {
                        new AlertDialog(activity).builder().setTitle("提示").setMsg(error).setPositiveButton("确定").show();
                    }
                });
    }

    @OnClick(R.id.tv_payhistory)
    public void payHistory() {
        // Needs no patient record; both boolean flags passed to PayBillingActivity are false.
        startActivity(PayBillingActivity.getIntent(appContext, false, false));
    }

    @OnClick(R.id.ll_deposit)
    public void hosDepositClick() {
        openDeposit();
    }

    /**
     * Uses the same daily-fee query as loadListingFees as its request. The response content is not
     * read; success and error both show the same fixed dialog message.
     */
    @OnClick(R.id.ll_settlement)
    public void settlementClick() {
        if (hospitalPerson == null) {
            return;
        }
        String body = JSONObjectUtil.ListingFeesFormJson(String.valueOf(hospitalPerson.getId()));
        AgentClient.createService(InterfaceService.class)
                .queryDailyListNew(body)
                .compose(this.<JsonObject>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {

                    @Override
                    public void onSuccess(JsonObject data) {
                        new AlertDialog(activity).builder().setTitle("提示").setMsg("院内已受理出院结算").setPositiveButton("确定").show();
                    }

                    @Override
                    public void onError(String error) {
                        new AlertDialog(activity).builder().setTitle("提示").setMsg("院内已受理出院结算").setPositiveButton("确定").show();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy ensures a confirmation still on screen does not
        // outlive the activity.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
