/*
 * Shows an inpatient's admission record and opens the related hospital-service screens. On start,
 * loadPersonInfo posts the stored userid, parses the reply into personInfo and, when the code is
 * "1", fills the detail views. personInfo is the state every click handler shares: each handler
 * needs it and its result to be non-null, then copies hospitaluid, deptid, adnumber or the record
 * Id into a Bundle for the next activity. onResume refreshes three "new" badges. The unbind,
 * notice and fee requests each keep their own task list, which is stopped before a new request and
 * again in onDestroy.
 */
package com.uh.jiankangtaiyuan.home.hosptailservice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.bean.FailBody;
import com.uh.jiankangtaiyuan.bean.New_MessageResult;
import com.uh.jiankangtaiyuan.bean.homebean.hospitalservice.Hospital_Person;
import com.uh.jiankangtaiyuan.bean.homebean.hospitalservice.ListingFeesBean;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.net.BaseTask;
import com.uh.jiankangtaiyuan.util.DebugLog;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.TimeUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.view.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HospitalServiceActivity extends BaseActivity {

    private static final String TAG = HospitalServiceActivity.class.getSimpleName();

    /**
     * Null until the person-info response arrives. Every click handler silently does nothing until
     * it and its result are set.
     */
    private Hospital_Person personInfo;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.sex)
    TextView sex;
    @Bind(R.id.age)
    TextView age;
    @Bind(R.id.id)
    TextView id;
    @Bind(R.id.hospital)
    TextView hospital;
    @Bind(R.id.department)
    TextView department;
    @Bind(R.id.chuangid)
    TextView chuangid;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.iv8)
    ImageView iv8;
    @Bind(R.id.iv_new)
    ImageView iv_new;
    @Bind(R.id.iv_new9)
    ImageView ivNew9;
    @Bind(R.id.iv_new10)
    ImageView ivNew10;

    /**
     * Keeping a separate list for each request type means stopping one kind of request never
     * cancels the others.
     */
    private List<BaseTask> unbindTasks=new ArrayList<BaseTask>();
    private List<BaseTask> noticeTasks=new ArrayList<BaseTask>();
    private List<BaseTask> listingFeesTasks=new ArrayList<BaseTask>();
    /**
     * Kept as a field so onDestroy can dismiss a dialog that is still showing.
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
        // loadPersonInfo is called only from here. If there is no network at start, personInfo
        // stays null for the life of this screen and the buttons do nothing.
        if (isNetConnectedWithHint()){
            loadPersonInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the check without a hint, so a resume while offline skips the badge refresh
        // quietly.
        if (isNetConnected()){
            loadNoticeState();
        }
    }

    /**
     * 解除绑定
     * @param view
     */
    public void unBingDingClick(View view){
        // The unbind request runs only from the positive button, and only after a second network
        // check at the moment of confirming.
        dialog=new AlertDialog(activity).builder();
        dialog.setTitle("提示");
        dialog.setMsg("确认解除绑定");
        dialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetConnectedWithHint()){
                    unbindHospital();
                }
            }
        });
        dialog.setNegativeButton("取消");
        dialog.show();
    }

    /**
     * 入院须知
     * @param view
     */
    public void AdmissionClick(View view){
        // The admission-notice screen gets only the hospital uid; the screens below also get
        // deptid or adnumber.
        if (null!= personInfo&&null!= personInfo.getResult()){
            Bundle bundle=new Bundle();
            bundle.putString("hospitaluid", personInfo.getResult().getHospitaluid());
            startActivityWithBundle(AdmissionActivity.class,bundle);
        }
    }

    /**
     * 医院介绍
     * @param view
     */
    public void IntroduceHospitalClick(View view){
        if (null!= personInfo&&null!= personInfo.getResult()){
            Bundle bundle=new Bundle();
            bundle.putString("hospitaluid", personInfo.getResult().getHospitaluid());
            bundle.putString("deptid",personInfo.getResult().getDeptuid());
            startActivityWithBundle(IntroduceHospitalActivity.class,bundle);
        }
    }

    /**
     * 科室介绍
     * @param view
     */
    public void IntroduceDepClick(View view){
        if (null!= personInfo&&null!= personInfo.getResult()){
            Bundle bundle=new Bundle();
            bundle.putString("hospitaluid", personInfo.getResult().getHospitaluid());
            bundle.putString("deptid",personInfo.getResult().getDeptuid());
            startActivityWithBundle(IntroduceDepActivity.class,bundle);
        }
    }

    /**
     * 检查须知
     * @param view
     */
    public void CheckNoticeClick(View view){
        if (null!= personInfo&&null!= personInfo.getResult()){
            Bundle bundle=new Bundle();
            bundle.putString("hospitaluid", personInfo.getResult().getHospitaluid());
            bundle.putString("deptid",personInfo.getResult().getDeptuid());
            startActivityWithBundle(CheckNoticeActivity.class, bundle);
        }
    }

    /**
     * 检验须知
     * @param view
     */
    public void InspectionNotesClick(View view){
        if (null!= personInfo&&null!= personInfo.getResult()){
            Bundle bundle=new Bundle();
            bundle.putString("hospitaluid", personInfo.getResult().getHospitaluid());
            bundle.putString("deptid",personInfo.getResult().getDeptuid());
            startActivityWithBundle(InspectionNotesActivity.class, bundle);
        }
    }

    /**
     *  费用清单
     * @param view
     */
    public void ListingFeesClick(View view){
        // Unlike the other handlers, this one does not start an activity directly. It first
        // fetches the fee list, which is why it also checks the network.
        if (null!= personInfo&&null!= personInfo.getResult()&&isNetConnectedWithHint()){
            loadListingFees();
        }
    }

    /**
     * 检查检验报告单
     * @param view
     */
    public void InspectionReportClick(View view){
        if (null!= personInfo&&null!= personInfo.getResult()){
            Bundle bundle=new Bundle();
            bundle.putString("hospitaluid", personInfo.getResult().getHospitaluid());
            // The report screen is keyed by the admission number rather than the department id.
            bundle.putString("adnumber",personInfo.getResult().getAdnumber());
            startActivityWithBundle(InspectionReportActivity.class, bundle);
        }
    }

    /**
     *  检查宣教
     * @param view
     */
    public void checkBookClick(View view){
        // Three handlers open HealthPromotionActivity with the same hospitaluid and Id and differ
        // only in edutype: 3 here, 2 for surgery and 1 for health education.
        if (null!= personInfo&&null!= personInfo.getResult()){
            Bundle bundle=new Bundle();
            bundle.putInt("edutype", 3);
            bundle.putString("hospitaluid", personInfo.getResult().getHospitaluid());
            // The numeric record id is passed as a String, e.g. id 57 becomes "57".
            bundle.putString("Id", String.valueOf(personInfo.getResult().getId()));
            startActivityWithBundle(HealthPromotionActivity.class, bundle);
        }
    }

    /**
     * 手术宣教
     * @param view
     */
    public void OperationRemindClick(View view){
        if (null!= personInfo&&null!= personInfo.getResult()){
            Bundle bundle=new Bundle();
            bundle.putInt("edutype",2);
            bundle.putString("hospitaluid", personInfo.getResult().getHospitaluid());
            bundle.putString("Id", String.valueOf(personInfo.getResult().getId()));
            startActivityWithBundle(HealthPromotionActivity.class, bundle);
        }
    }

    /**
     * 健康宣教
     * @param view
     */
    public void HealthPromotionClick(View view){
        if (null!= personInfo&&null!= personInfo.getResult()){
            Bundle bundle=new Bundle();
            bundle.putString("hospitaluid", personInfo.getResult().getHospitaluid());
            bundle.putString("Id", String.valueOf(personInfo.getResult().getId()));
            bundle.putInt("edutype",1);
            startActivityWithBundle(HealthPromotionActivity.class, bundle);
        }
    }

    private void loadPersonInfo() {
        // The request body is built from the stored userid, once for the log and once for the
        // request.
        DebugLog.debug(TAG,JSONObjectUtil.PatientInfoFormJson(mSharedPrefUtil.getString("userid", null)));
        stopBaseTask();
        absBaseTask=new AbsBaseTask(activity,
                JSONObjectUtil.PatientInfoFormJson(mSharedPrefUtil.getString("userid", null)), "https://api.health.example/health/app/healthUser/queryHealthUserByMainId",true) {
            @Override
            protected void onResponse(String s) throws Exception {
                // personInfo is replaced on every response, even when the code is not "1". The
                // handlers then act on whatever result that object carries.
                personInfo = new Gson().fromJson(s.toString(), Hospital_Person.class);
                if ("1".equals(personInfo.getCode())) {
                    if (null != personInfo.getResult()) {
                        //设置病人基本资料
                        name.setText(personInfo.getResult().getUsername());
                        sex.setText(personInfo.getResult().getSex());
                        age.setText(personInfo.getResult().getAge());
                        id.setText(personInfo.getResult().getAdnumber());
                        hospital.setText(personInfo.getResult().getHospitalname());
                        department.setText(personInfo.getResult().getDeptname());
                        // The bed number gets a suffix appended, e.g. debnum 12 is shown as
                        // "12号床".
                        chuangid.setText(personInfo.getResult().getDebnum() + "号床");
                        time.setText(personInfo.getResult().getHospdate());
                    }
                }
            }
        };
        // Added to the shared absTaskList rather than one of this class's own lists.
        absBaseTask.executeAndAddTaskList(absTaskList);
    }

    private void unbindHospital() {
        // Returns early because the request needs the record id from personInfo.
        if (null== personInfo||null== personInfo.getResult()){
            return;
        }
        DebugLog.debug(TAG,JSONObjectUtil.UnBangDingFormJson(mSharedPrefUtil.getString("userid",null), personInfo.getResult().getId()));
        // Stops earlier unbind requests, so confirming twice does not leave two requests in
        // flight.
        stopBaseTask(unbindTasks);
        new AbsBaseTask(activity, JSONObjectUtil.UnBangDingFormJson(mSharedPrefUtil.getString("userid",null),
                personInfo.getResult().getId()), "https://api.health.example/health/app/healthUser/delBindUser",true) {
            @Override
            protected void onResponse(String s) throws Exception {
                FailBody failBody=new Gson().fromJson(s.toString(),FailBody.class);
                // The server's message is shown whatever the outcome; only code "1" closes the
                // screen.
                UIUtil.showToast(HospitalServiceActivity.this.activity,failBody.getMsg());
                // The body is parsed a second time as a JSONObject just to read "code". getString
                // throws if the key is absent, and onResponse lets that exception propagate.
                if (new JSONObject(s.toString()).getString("code").equals("1")){
                    HospitalServiceActivity.this.finish();
                }
            }

        }.executeAndAddTaskList(unbindTasks);
    }

    private void loadNoticeState(){
        // If no date string is produced, no notice request is made and the badges keep their
        // current visibility.
        String mylogintime= TimeUtil.getPeriodDate('8',0).toString();
        if (TextUtils.isEmpty(mylogintime)){
            return;
        }
        stopBaseTask(noticeTasks);
        DebugLog.debug(TAG, JSONObjectUtil.newsFormBodyJson(mSharedPrefUtil.getString("phone", null), TimeUtil.getPeriodDate('8', 0).toString()));
        new AbsBaseTask(activity, JSONObjectUtil.newsFormBodyJson(mSharedPrefUtil.getString("phone", null),
                TimeUtil.getPeriodDate('8', 0).toString()), "https://api.health.example/health/app/noticeinfo/noticestate", false) {

            @Override
            protected void onResponse(String s) throws Exception {
                New_MessageResult messageResultBean = new Gson().fromJson(s, New_MessageResult.class);
                // A null result leaves all badges unchanged. Otherwise each flag equal to 1 shows
                // its badge and any other value hides it: healthedunotice drives iv_new, _o drives
                // ivNew10 and _t drives ivNew9.
                if (messageResultBean.getResult() != null) {
                    if (messageResultBean.getResult().getHealthedunotice()==1){
                        iv_new.setVisibility(View.VISIBLE);
                    }else {
                        iv_new.setVisibility(View.GONE);
                    }
                    if (messageResultBean.getResult().getHealthedunotice_o()==1){
                        ivNew10.setVisibility(View.VISIBLE);
                    }else {
                        ivNew10.setVisibility(View.GONE);
                    }
                    if (messageResultBean.getResult().getHealthedunotice_t()==1){
                        ivNew9.setVisibility(View.VISIBLE);
                    }else {
                        ivNew9.setVisibility(View.GONE);
                    }
                }
            }
        }.executeAndAddTaskList(false,false,noticeTasks);
    }

    /**
     * 获取费用清单
     */
    private void loadListingFees(){
        // Called only from ListingFeesClick, which has already checked that personInfo and its
        // result are non-null.
        DebugLog.debug(TAG, JSONObjectUtil.ListingFeesFormJson(String.valueOf(personInfo.getResult().getId())));
        stopBaseTask(listingFeesTasks);
        new AbsBaseTask(activity, JSONObjectUtil.ListingFeesFormJson(String.valueOf(personInfo.getResult().getId())),
                "https://api.health.example/health/app/hospitalservice/queryDailyListNew",true) {
            @Override
            protected void onResponse(String s) throws Exception {
                // The fee screen opens only after this response arrives; if the request never
                // answers, the click opens nothing.
                ListingFeesBean listingFeesBean=new Gson().fromJson(s.toString(),ListingFeesBean.class);
                //展示费用清单
                Bundle bundle=new Bundle();
                bundle.putString("hospitaluid", personInfo.getResult().getHospitaluid());
                bundle.putString("adnumber",personInfo.getResult().getAdnumber());
                bundle.putString("id",String.valueOf(personInfo.getResult().getId()));
                // putSerializable requires ListingFeesBean to implement Serializable so the parsed
                // list can travel in the Bundle.
                bundle.putSerializable("ListingFeesBean",listingFeesBean);
                startActivityWithBundle(ListingFeesActivity.class,bundle);
            }
        }.executeAndAddTaskList(listingFeesTasks);
    }

    @Override
    protected void onDestroy() {
        // Stops all three private task lists and dismisses any open dialog before the base class
        // finishes destroying the activity.
        stopBaseTask(listingFeesTasks);
        stopBaseTask(noticeTasks);
        stopBaseTask(unbindTasks);
        if (null!=dialog){
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
