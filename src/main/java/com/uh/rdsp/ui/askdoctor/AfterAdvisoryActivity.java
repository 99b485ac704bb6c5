/*
 * Shows a gallery of disease zones above a list of the user's doctors, and opens a detail screen
 * when an entry is tapped. init styles the hint text, binds the adapter to doctorList, then sends
 * the zone request and the doctor request. The zone response fills zoneList and starts the
 * gallery. The doctor response replaces doctorList and the adapter's list together, and the
 * finally block then chooses between the list and the hint. Zone requests are tracked in taskList,
 * while the doctor request goes through absBaseTask and absTaskList.
 */
package com.uh.rdsp.ui.askdoctor;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.uh.rdsp.R;
import com.uh.rdsp.adapter.AfterAdvisoryMyDoctorAdapter;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.AfterAdvisory;
import com.uh.rdsp.bean.diseasearea.ZoneListBean;
import com.uh.rdsp.diseasearea.DiseaseZoneMainNewActivity;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.net.BaseTask;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.view.MyPagerGalleryView;

import java.util.ArrayList;
import java.util.List;

public class AfterAdvisoryActivity extends BaseActivity {

    private AfterAdvisoryMyDoctorAdapter doctorAdapter;// 我的医生列表适配器
    /**
     * The adapter and the item click handler both read this list, and parseDoctorList replaces it
     * as a whole.
     */
    private List<AfterAdvisory.ResultEntity.MydoctorEntity> doctorList;
    /**
     * Stays null until the first zone response arrives. The gallery click handler reads it when
     * the click happens.
     */
    private List<ZoneListBean.ResultBean.ZoneBean> zoneList;
    @BindView(R.id.activity_afteradvisory_viewtishi)
    TextView historyDoctor;
    @BindView(R.id.activity_afteradvisory_listview)
    ListView listview;
    @BindView(R.id.activity_afteradvisory_zonename)
    TextView mZoneName;
    @BindView(R.id.activity_afteradvisory_hospitalname)
    TextView mHospitalName;
    @BindView(R.id.activity_afteradvisory_ovalLayout1)
    LinearLayout ovalLayout;
    @BindView(R.id.activity_afteradvisory_galleryview)
    MyPagerGalleryView myPagerGalleryView;
    /**
     * Holds only zone requests. loadZones cancels them before sending a new one, and onDestroy
     * cancels them again.
     */
    private List<BaseTask> taskList;

    {
        // Filled here so the adapter made in init gets a non-null list.
        doctorList = new ArrayList();
        taskList = new ArrayList();
    }

    @Override
    protected void setContentView() {
        // Keeps the soft keyboard hidden on entry. onResume repeats this for returns from other
        // pages.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_afteradvisory);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        //文字变色
        SpannableString msp = new SpannableString(historyDoctor.getText().toString());
        // Styles everything after the first 8 characters. The resource text must be at least 8
        // characters long, or setSpan throws IndexOutOfBoundsException.
        msp.setSpan(new TextAppearanceSpan(activity, R.style.style6), 8, historyDoctor.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        historyDoctor.setText(msp, TextView.BufferType.SPANNABLE);

        // The adapter starts on the empty list made in the initializer, so the list is empty until
        // the server answers.
        doctorAdapter = new AfterAdvisoryMyDoctorAdapter(doctorList, activity);
        listview.setAdapter(doctorAdapter);
        loadZones();
        loadDoctors();
    }

    @Override
    public void setListener() {
        //跳到选择预约记录页面
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the field, so after parseDoctorList swaps in the server list, positions
                // index into that new list.
                AfterAdvisory.ResultEntity.MydoctorEntity doctor = doctorList.get(position);

                Bundle bundle = new Bundle();
                bundle.putSerializable("AFTERADVISORY", doctor);
                startActivityWithBundle(AfterAdvisoryItemActivity.class, bundle);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected void onDestroy() {
        // Cancels pending zone requests before the base class tears the screen down.
        stopBaseTask(taskList);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 我的医生列表
     */
    private void loadDoctors() {
        // With no connection nothing is sent, and the list and hint keep whatever visibility they
        // already have.
        if (isNetConnectedWithHint()) {
            // Cancels the previous doctor request. This one is tracked in absBaseTask/absTaskList,
            // apart from the zone request kept in taskList.
            stop();
            // Always asks for page 1 with MyConst.PAGESIZE rows, for the user id stored under
            // "userid". A null id is passed on as is when none is stored.
            absBaseTask = new AbsBaseTask(activity, JSONObjectUtil.AfterAdvisoryFormBody(mSharedPrefUtil.getString("userid", null), 1, MyConst.PAGESIZE), "https://api.example/health/app/friends/mydoctor", false) {

                @Override
                protected void onResponse(String response) throws Exception {
                    parseDoctorList(response);
                }

                @Override
                protected void doOnFinallyBlock() {
                    // Shows the list when there is at least one doctor, otherwise the hint text.
                    if (doctorList.size() > 0) {
                        listview.setVisibility(View.VISIBLE);
                        historyDoctor.setVisibility(View.GONE);
                    } else {
                        listview.setVisibility(View.GONE);
                        historyDoctor.setVisibility(View.VISIBLE);
                    }
                }
            };
            // Registers the task in absTaskList so that the next call to stop() can cancel it.
            absBaseTask.executeAndAddTaskList(true, false, absTaskList);
        }
    }

    /**
     * Gson or JSON errors are thrown out to onResponse's caller, so doOnFinallyBlock still decides
     * visibility from the old list.
     */
    private void parseDoctorList(String response) throws Exception {
        AfterAdvisory adorisory = new Gson().fromJson(response, AfterAdvisory.class);
        // Only code "1" replaces the list. Any other code keeps the previous doctors on screen.
        if (adorisory.getCode().equals("1")) {
            // The adapter gets the same list object as the field, so adapter rows and click
            // positions keep the same indexes.
            doctorList = adorisory.getResult().getMydoctor();
            doctorAdapter.setList(doctorList);
            doctorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载专区
     */
    private void loadZones() {
        if (isNetConnectedWithHint()) {
            // Stops earlier zone requests so two galleries are not started over each other.
            stopBaseTask(taskList);

            new AbsBaseTask(activity, JSONObjectUtil.queryZoneListFormBodyJson(1, MyConst.PAGESIZE), "https://api.example/health/app/zone/queryZoneList", true) {
                @Override
                protected void onResponse(String response) throws Exception {
                    ZoneListBean zoneListBean = new Gson().fromJson(response, ZoneListBean.class);

                    // Casts the generic result to ResultBean. The zone array inside it is read
                    // from that object's own result.
                    ZoneListBean.ResultBean result2 = (ZoneListBean.ResultBean) zoneListBean.getResult();
                    zoneList = result2.getResult();

                    // Three parallel arrays of equal length, where index i describes zone i. For
                    // example, with 3 zones, page 1 uses urls[1], zoneName[1] and
                    // hospitalDeptName[1].
                    String[] urls = new String[zoneList.size()];
                    String[] zoneName = new String[zoneList.size()];
                    String[] hospitalDeptName = new String[zoneList.size()];

                    for (int index = 0; index < zoneList.size(); index++) {
                        urls[index] = zoneList.get(index).getPictureurl();
                    }
                    for (int i = 0; i < zoneList.size(); i++) {
                        zoneName[i] = zoneList.get(i).getZonename();
                    }
                    for (int j = 0; j < zoneList.size(); j++) {
                        // Hospital name and department name are joined with no separator.
                        hospitalDeptName[j] = zoneList.get(j).getHospitalname() + zoneList.get(j).getDeptname();
                    }

                    // Passes the picture URLs and the dot drawables for the indicator in
                    // ovalLayout. Each text view is paired with the array of the same length that
                    // feeds it. The application context is used, not the activity.
                    myPagerGalleryView.start(AfterAdvisoryActivity.this.getApplicationContext(), urls, null, 3000, ovalLayout, R.drawable.dot_focused, R.drawable.dot_normal, mZoneName, zoneName, mHospitalName, hospitalDeptName, R.drawable.watermark_bg);

                    // The listener is set again after each successful load. It reads the field at
                    // click time, so it sees the latest zoneList.
                    myPagerGalleryView.setMyOnItemClickListener(new MyPagerGalleryView.MyOnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Guards against a click before the zone list has loaded, or against
                            // an empty entry.
                            if (zoneList == null || zoneList.isEmpty() || zoneList.get(position) == null) {
                                return;
                            }

                            String zoneid = zoneList.get(position).getId();
                            // A zone without an id is not opened.
                            if (!TextUtils.isEmpty(zoneid)) {
                                // Opens the zone screen using the intent that
                                // DiseaseZoneMainNewActivity.callIntent builds from the zone id.
                                startActivity(DiseaseZoneMainNewActivity.callIntent(appContext, zoneid));
                            }
                        }
                    });

                }

                @Override
                protected void doOnFinallyBlock() {
                }
            }.executeAndAddTaskList(true, false, taskList);
        }
    }
}
