/*
 * Lists a hospital's departments so the user can pick one when booking, loading them page by page
 * from the server into a pull-to-refresh list. The hospital comes from a serialized intent extra,
 * or from the "hosId" and "hosname" preferences when that extra is absent. onRefresh and
 * onLoadMore set pageNo, and loadDepartments builds the request body from the entry flags.
 * parseDepartments fills the shared departments list and sets refreshState, which the task's
 * finally block hands to the list before choosing between the list and the empty hint. Tapping a
 * row saves the department in preferences and opens DoctorActivity with a bundle.
 */
package com.uh.jiankangtaiyuan.home.booking.hosdep;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.adapter.HosDepartAdapter1_5;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.bean.homebean.bookingbean.HosResultBean;
import com.uh.jiankangtaiyuan.bean.homebean.bookingbean.HosdepBeanResult1_5;
import com.uh.jiankangtaiyuan.home.booking.doctor.DoctorActivity;
import com.uh.jiankangtaiyuan.home.booking.hospital.HospitalDetailActivity;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.url.MyConst;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.util.ViewUtil;
import com.uh.jiankangtaiyuan.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

/**
 * 预约时的选择科室的界面（即科室大全）
 *
 */

public class HospitalDepartMentActivity1_5 extends BaseActivity implements KJListView.KJListViewListener {

    private KJListView listView;
    private HosDepartAdapter1_5 adapter;
    private TextView titleView;
    /**
     * The adapter is built on this same list, so each change is followed by notifyDataSetChanged.
     * In booking mode the first row is a placeholder "全部科室" with only a name set.
     */
    private final List<HosdepBeanResult1_5.HosdepBean1_5> departments = new ArrayList<HosdepBeanResult1_5.HosdepBean1_5>();
    private TextView emptyHint;
    /**
     * 医院信息
     */
    private HosResultBean.HosBean hospital;
    /**
     * 分类点进来，只有医院有id
     */
    private String hospitalId;

    /**
     * Extra key for the serialized HosResultBean.HosBean; a missing value leaves hospital null.
     */
    public static final String INTENT_KEY_HOSPITAL_BUNDLE = "HospitalDepartMentActivity1_5HospitalMsg";


    /**
     * 根据当前时间进行预约，所以科室要不同
     */
    private boolean isBookingToday;
    /**
     * These three flags come from intent extras. They choose the request body in loadDepartments
     * and decide whether the placeholder row is added.
     */
    private boolean fromBooking;
    private boolean fromSearchByDept;
    private boolean fromSheQu;

    /**
     * Gives the refresh label shown by the list, e.g. "14:05".
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    /**
     * Holds -1 when the intent carries no department id, and is only sent in search-by-department
     * mode.
     */
    private int deptId;

    /**
     * Writes the booking flag into the caller's bundle itself, then attaches that bundle as the
     * extras.
     */
    public static Intent getIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, HospitalDepartMentActivity1_5.class);
        bundle.putBoolean("HospitalDepartMentActivity1_5IsFromBooking", true);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Also sets the community flag, which keeps parseDepartments from adding the placeholder row.
     */
    public static Intent getIntentSheQu(Context context, Bundle bundle) {
        Intent intent = new Intent(context, HospitalDepartMentActivity1_5.class);
        bundle.putBoolean("HospitalDepartMentActivity1_5IsFromBooking", true);
        bundle.putBoolean("HospitalDepartMentActivity1_5IsFromSheQu", true);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Sets the search flag and deptId but not the booking flag, so loadDepartments takes the
     * deptId branch.
     */
    public static Intent getIntentByDept(Context context, Bundle bundle, int deptId) {
        Intent intent = new Intent(context, HospitalDepartMentActivity1_5.class);
        intent.putExtras(bundle);
        intent.putExtra("com.uh.rdsp.home.search.HospitalDepartMentActivity1_5IsFromSearchByDept", true);
        intent.putExtra("com.uh.rdsp.home.search.HospitalTypeByDeptActivity_deptId", deptId);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_hosdepart1_5);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Views are found before readIntentExtras runs, because it writes the empty-hint text.
        emptyHint = (TextView) findViewById(R.id.layout_tv);
        titleView = (TextView) findViewById(R.id.base_title);
        listView = (KJListView) findViewById(R.id.activity_hosdepart1_5_listView);
        readIntentExtras();

        // Without a hospital bean, the id and title fall back to what an earlier screen saved in
        // preferences.
        if (hospital != null) {
            hospitalId = hospital.getId();

            titleView.setText(hospital.getHospitalname());
        } else {
            hospitalId = mSharedPrefUtil.getString("hosId", null);
            titleView.setText(mSharedPrefUtil.getString("hosname", null));
        }

        // The listener and adapter are in place before startRefresh, so the first refresh can
        // reach onRefresh.
        adapter = new HosDepartAdapter1_5(this, departments);
        listView.setAdapter(adapter);
        listView.setKJListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setRefreshTime(timeFormat.format(new Date()));
        listView.startRefresh();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        hospital = (HosResultBean.HosBean) intent.getSerializableExtra(INTENT_KEY_HOSPITAL_BUNDLE);
        deptId = getIntent().getIntExtra("com.uh.rdsp.home.search.HospitalTypeByDeptActivity_deptId",-1);
        fromSearchByDept = getIntent().getBooleanExtra("com.uh.rdsp.home.search.HospitalDepartMentActivity1_5IsFromSearchByDept",false);
        // getExtras() is dereferenced directly, so the intent must carry an extras bundle. All
        // three factory methods attach one.
        fromBooking = getIntent().getExtras().getBoolean("HospitalDepartMentActivity1_5IsFromBooking");
        isBookingToday = getIntent().getExtras().getBoolean("isBookingToday");
        fromSheQu = getIntent().getExtras().getBoolean("HospitalDepartMentActivity1_5IsFromSheQu");
        // Same-day booking gets a neutral empty message. Otherwise the message suggests choosing
        // another hospital.
        if (isBookingToday) {
            emptyHint.setText("暂无科室信息");
        } else {
            emptyHint.setText("没有科室？要不换家医院就诊");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }

    public void addressClick(View view) {

    }

    @Override
    public void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                HosdepBeanResult1_5.HosdepBean1_5 item = (HosdepBeanResult1_5.HosdepBean1_5) parent
                        .getAdapter().getItem(position);
                if (item != null) {

                    // The choice is saved both to preferences and to the bundle for
                    // DoctorActivity. The placeholder row carries no id.
                    mSharedPrefUtil.putString("departid", item.getId());
                    mSharedPrefUtil.putString("departname", item.getDeptname());
                    mSharedPrefUtil.commit();

                    Bundle bundle = new Bundle();
                    bundle.putString("departid", item.getId());
                    bundle.putBoolean("isBookingToday", isBookingToday);
                    bundle.putBoolean("com.uh.rdsp.home.search.HospitalDepartMentActivity1_5IsFromSearchByDept",fromSearchByDept);

                    startActivityWithBundle(DoctorActivity.class, bundle);
                }
            }
        });
    }

    /**
     * 查看医院详情
     *
     * @param view
     */
    public void HopitalDetailClick(View view) {
        // 查看医院详情
        String hospitalName = hospital != null ? hospital.getHospitalname() : mSharedPrefUtil.getString("hosname", null);
        // hospitalId was fixed in init from the bean or from preferences.
        HospitalDetailActivity.CallIntentActivity(activity, hospitalId, hospitalName);

    }

    @Override
    public void onRefresh() {
        // Page 1 makes parseDepartments clear the list before it adds rows.
        pageNo = 1;
        loadDepartments();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, and parseDepartments steps it back if the
        // response fails.
        pageNo++;
        loadDepartments();
    }

    private void loadDepartments() {
        String orderDat = null;
        String body = null;
        // Without a connection no request is sent.
        if (isNetConnectedWithHint()) {
            // Booking mode sends orderDat only for same-day booking, else null. Search mode sends
            // deptId instead. With neither flag, body stays null.
            if (fromBooking) {
                if (isBookingToday) {
                    orderDat = MyConst.ORDER_DAT;
                }
                body = JSONObjectUtil.FromHospital_toDepart_FormBodyJson1_5(pageNo, hospitalId, orderDat);
            }else if (fromSearchByDept){
                body = JSONObjectUtil.FromHospital_toDepart_FormBodyJson1_5(pageNo, hospitalId, deptId);
            }
            requestDepartments(body);
        }
    }

    private void requestDepartments(String body) {
        // Each new request calls stopBaseTask first and then replaces absBaseTask.
        stopBaseTask();
        absBaseTask = new AbsBaseTask(this, body, "https://api.example/health/app/dept/querypage", false) {

            @Override
            protected void onResponse(String url) throws Exception {
                parseDepartments(url);
            }

            @Override
            protected void doOnFinallyBlock() {
                // Runs after both success and failure. The list receives refreshState, and the
                // view shown depends on whether any department rows exist.
                listView.setRefreshTime(timeFormat.format(new Date()));
                listView.stopRefreshData(refreshState);
                if (!departments.isEmpty()) {
                    ViewUtil.showView(listView);
                    ViewUtil.hideView(emptyHint, true);
                } else {
                    ViewUtil.showView(emptyHint);
                    ViewUtil.hideView(listView, true);
                }
            }
        };
        absBaseTask.executeAndAddTaskList(absTaskList);
    }

    /**
     * 1 means more pages can be loaded and -1 means none. Failures put it back to 1 so a retry is
     * still possible.
     */
    private int refreshState = 1;
    private int pageNo = 1;

    private void parseDepartments(String url) throws JSONException {
        HosdepBeanResult1_5 bean = new Gson().fromJson(url, HosdepBeanResult1_5.class);

        if ("1".equals(bean.getCode())
                && bean.getPage() != null && bean.getPage().getResult() != null) {
            // Only page 1 resets the list and adds the placeholder, and the placeholder is skipped
            // in search and community modes.
            if (pageNo == 1) {
                departments.clear();
                // 添加一条全部科室
                if (!fromSearchByDept&&!fromSheQu) {
                    HosdepBeanResult1_5.HosdepBean1_5 department = new HosdepBeanResult1_5.HosdepBean1_5();
                    department.setDeptname("全部科室");
                    departments.add(department);
                }
            }

            // 1: more pages to load, -1: no more
            if (bean.getPage().getCurrentPageNo() < bean.getPage().getTotalPageCount()) {
                // E.g. currentPageNo 2 of totalPageCount 5 gives 1; 5 of 5 gives -1.
                refreshState = 1;
            } else {
                refreshState = -1;
            }

            departments.addAll(bean.getPage().getResult());
            // If a page with the placeholder returns no rows, element 0 is removed. On page 1 this
            // leaves the list empty, so the empty hint shows.
            if (!fromSearchByDept&&!fromSheQu&&bean.getPage().getResult().size()==0){
                departments.remove(0);
            }
            adapter.notifyDataSetChanged();

        } else {
            // A failure steps pageNo back, e.g. from 3 to 2, so the next load-more asks for page 3
            // again. Page 1 never goes below 1.
            refreshState = 1;
            if (pageNo > 1) {
                pageNo--;
            }
            UIUtil.showToast(this, R.string.download_hint);
        }
    }
}
