/*
 * Lists the departments of one hospital that match a symptom, paged through a pull-to-refresh
 * KJListView. getIntent packs the symptom id, hospital type and area type into extras beside the
 * caller's bundle, and init reads them back together with the hospital object before starting a
 * refresh. onRefresh resets pageNo to 1 and onLoadMore increments it, both feeding
 * loadDepartments, which posts the filters and page number, replaces or appends resultList and
 * steps pageNo back when a later page fails. Tapping a row opens DoctorActivity for that
 * department.
 */
package com.uh.jiankangtaiyuan.home.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.bean.homebean.bookingbean.HosResultBean;
import com.uh.jiankangtaiyuan.bean.homebean.searchbean.ZzDepBean;
import com.uh.jiankangtaiyuan.home.booking.doctor.DoctorActivity;
import com.uh.jiankangtaiyuan.home.booking.hospital.HospitalDetailActivity;
import com.uh.jiankangtaiyuan.home.search.adapter.SearchBySympDeptListAdapter;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;
import org.json.JSONTokener;

//===========================科室列表页面===============================
public class SearchBySympDeptListActivity extends BaseActivity implements KJListView.KJListViewListener {

    /*
     * static data
     */
    private static final String TAG = SearchBySympDeptListActivity.class.getSimpleName();
    private KJListView listView;
    private SearchBySympDeptListAdapter deptListAdapter;
    private TextView emptyView;
    private TextView titleView;
    private HosResultBean.HosBean hospital;
    /**
     * Formats the "last refreshed" time shown by the list, e.g. 14:05.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
    /**
     * Rows gathered across all loaded pages; shared with the adapter and indexed by item clicks.
     */
    private ArrayList<ZzDepBean.PageEntity.ResultEntity> resultList = new ArrayList<>();
    private String symptomId;
    /**
     * Taken from the passed hospital and sent with every request; stays null when no hospital
     * extra was supplied.
     */
    private String hospitalId;
    private String hospitalType, provincial;
    /**
     * Page being requested, starting at 1; lowered again when a load past page 1 fails, so the
     * next load-more asks for the same page.
     */
    private int pageNo = 1;
    /**
     * Row count of the last successfully parsed page, passed to stopRefreshData after each
     * response; a failed response leaves the previous value in place.
     */
    private int lastPageCount = 0;

    /**
     * The caller's bundle is copied first, then the three filter extras are added; these keys must
     * match the ones read in loadIntentExtras.
     */
    public static Intent getIntent(Context context, Bundle bundle, String symptomId, String hospitalType, String provincial) {
        Intent intent = new Intent(context, SearchBySympDeptListActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("com.uh.rdsp.home.search.HospitalTypeByDeptActivity_symptom_id", symptomId);
        intent.putExtra("com.uh.rdsp.home.search.HospitalTypeByDeptActivityHospitalType", hospitalType);
        intent.putExtra("com.uh.rdsp.home.search.HospitalTypeByDeptActivityAreaType", provincial);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_search_by_symp_dept_list);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        emptyView = (TextView) findViewById(R.id.layout_tv);
        titleView = (TextView) findViewById(R.id.title);
        listView = (KJListView) findViewById(R.id.listView);
        loadIntentExtras();
        if (hospital != null) {
            hospitalId = hospital.getId();
            titleView.setText(hospital.getHospitalname());
        }
        deptListAdapter = new SearchBySympDeptListAdapter(activity, resultList);
        listView.setAdapter(deptListAdapter);
        listView.setKJListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setRefreshTime(sdf.format(new Date()));
        listView.startRefresh();
    }

    private void loadIntentExtras() {
        hospital = (HosResultBean.HosBean) getIntent().getSerializableExtra(
                "HospitalDepartMentActivity1_5HospitalMsg");
        symptomId = getIntent().getStringExtra("com.uh.rdsp.home.search.HospitalTypeByDeptActivity_symptom_id");
        hospitalType = getIntent().getStringExtra("com.uh.rdsp.home.search.HospitalTypeByDeptActivityHospitalType");
        provincial = getIntent().getStringExtra("com.uh.rdsp.home.search.HospitalTypeByDeptActivityAreaType");
    }

    @Override
    protected void onResume() {
        super.onResume();
        deptListAdapter.notifyDataSetChanged();
    }

    @Override
    public void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchBySympDeptListActivity.this, DoctorActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("departid",
                        "" + resultList.get(position - 1).getId());
                bundle.putBoolean("isBookingToday", false);
                bundle.putBoolean("com.uh.rdsp.home.search.HospitalTypeByDeptActivityIsFromSearchBySymp", true);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    public void HopitalDetailClick(View v) {
        // Does nothing when no hospital was passed in.
        if (hospital == null) {
            return;
        }
        HospitalDetailActivity.CallIntentActivity(activity, hospital.getId(), hospital.getHospitalname());
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        loadDepartments();
    }

    @Override
    public void onLoadMore() {
        // Advances before loading; loadDepartments undoes the increment when the page cannot be
        // fetched or parsed.
        pageNo++;
        loadDepartments();
    }

    /**
     * 加载科室
     */
    private void loadDepartments() {
        if (isNetConnectedWithHint()) {
            // Any previous request is stopped before the new task replaces absBaseTask.
            stop();
            absBaseTask = new AbsBaseTask(activity, JSONObjectUtil.ZzDepformJson(symptomId, hospitalType, provincial, pageNo, hospitalId), "https://api.example/health/app/dept/querypagebysymp", false) {
                @Override
                protected void onResponse(String result) throws Exception {
                    try {
                        JSONTokener jsonParser = new JSONTokener(result);
                        JSONObject jo = (JSONObject) jsonParser.nextValue();
                        if (jo.getString("code").equals("1")) {
                            // Page 1 replaces the list and later pages append: a refresh clears
                            // the old rows before adding the new first page, while a load-more of
                            // page 3 adds to the rows of pages 1 and 2.
                            if (pageNo == 1) {
                                resultList.clear();
                            }
                            Gson gson = new Gson();
                            ZzDepBean zzDepBean = gson.fromJson(result, ZzDepBean.class);
                            lastPageCount = zzDepBean.getPage().getResult().size();
                            resultList.addAll(zzDepBean.getPage().getResult());
                            deptListAdapter.setList(resultList);
                            deptListAdapter.notifyDataSetChanged();
                        } else {
                            // A failure code or a parse error rolls the counter back, so pageNo 3
                            // returns to 2 and the next load-more asks for 3 again; page 1 is
                            // never lowered.
                            if (pageNo > 1) {
                                pageNo--;
                            }
                            UIUtil.showToast(activity, jo.getString("msg"));
                        }
                    } catch (Exception e) {
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        e.printStackTrace();
                    }
                    // Runs after both success and failure so the list leaves its refreshing state
                    // and gets the latest row count.
                    listView.setRefreshTime(sdf.format(new Date()));
                    listView.stopRefreshData(lastPageCount);
                }

                @Override
                protected void doOnFinallyBlock() {
                    // Picks the list or the empty text from the rows held overall, so a failed
                    // later page still shows the earlier rows.
                    if (resultList.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                }
            };
            // The task is added to absTaskList before it runs.
            absTaskList.add(absBaseTask);
            absBaseTask.execute();
        } else if (pageNo > 1) {
            pageNo--;
        }
    }
}
