/*
 * Lists the user's collected doctors in a pull-to-refresh, load-more list, requesting one page at
 * a time and appending parsed results to the doctors list behind the adapter. onRefresh resets to
 * page 1 and onLoadMore advances the page; both call loadDoctors. The parser clears the list on
 * page 1, sets pagingState from the page count and rolls the page back on failure, after which the
 * list's refresh state is stopped and either the list or the empty placeholder is shown. Tapping a
 * doctor stores its id in shared preferences and opens the doctor's main screen.
 */
package com.uh.jiankangtaiyuan.mycenter;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.rdsp.bean.homebean.bookingbean.DoctoPage;
import com.uh.jiankangtaiyuan.common.businessutil.BaseDataInfoUtil;
import com.uh.jiankangtaiyuan.home.booking.doctor.DoctorMainActivity;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.url.MyConst;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.TimeUtil;
import com.uh.jiankangtaiyuan.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * My Doctor
 */
public class MyDoctorActivity extends BaseActivity implements KJListView.KJListViewListener {
    private static final String TAG = MyDoctorActivity.class.getSimpleName();

    private KJListView doctorListView;
    private MyDoctorAdapter doctorAdapter;
    private LinearLayout emptyView;

    /**
     * Current page, starting at 1; incremented before each load-more request and stepped back when
     * that request returns no data.
     */
    private int pageNumber = 1;
    /**
     * Passed to stopRefreshData: 1 when more pages may follow, -1 once the last page has been
     * loaded.
     */
    private int pagingState = 1;

    /**
     * Backs the adapter directly, so it is changed in place and notifyDataSetChanged is needed
     * after adding.
     */
    private final List<DoctoPage.DoctorPageListBean> doctors = new ArrayList<>();
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    @Override
    protected void setContentView() {
        this.setContentView(R.layout.activity_mydoctor);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        //Setting Title
        setMyActTitle(getString(R.string.mydoctor_titles));

        emptyView = (LinearLayout) findViewById(R.id.shuiyin);
        doctorListView = (KJListView) findViewById(R.id.doctor_listview);
        doctorAdapter = new MyDoctorAdapter(doctors, activity);
        doctorListView.setAdapter(doctorAdapter);
        doctorListView.setKJListViewListener(this);
        doctorListView.setPullLoadEnable(true);
        //Asign the current time to the listview to show last refresh time
        doctorListView.setRefreshTime(timeFormat.format(new Date()));

        doctorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int i, long l) {
                // The item is read through adapterView's adapter rather than from doctors by
                // position; a null item is ignored.
                DoctoPage.DoctorPageListBean doctorPageBean =
                        (DoctoPage.DoctorPageListBean) adapterView.getAdapter().getItem(i);
                if (doctorPageBean == null)
                    return;
                mSharedPrefUtil.putString("workdate", TimeUtil.getPeriodDate('8', 1).toString());
                mSharedPrefUtil.putString("doctorid", doctorPageBean.getId());
                // Both values are committed before DoctorMainActivity starts; the bundle marks
                // this screen as the caller.
                mSharedPrefUtil.commit();
                Bundle bundle = new Bundle();
                bundle.putString("DoctorDetaileActivity", "MyDoctorActivity");
                startActivityWithBundle(DoctorMainActivity.class, bundle);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Starts the list's refresh on each return to the foreground.
        doctorListView.startRefresh();
    }

    //Network operation

    /**
     * 加载收藏的医生列表
     *
     * @param userId
     */
    private void loadDoctors(final String userId) {
        if (!isNetConnectedWithHint()) {
            return;
        }
        // stop() runs before absBaseTask is replaced with the new request.
        stop();
        absBaseTask = new AbsBaseTask(activity, JSONObjectUtil.FavorotesDoctorFormBodyJson
                (userId, MyConst.PAGESIZE, pageNumber),
                "https://infonlinehealth.registration.example/health/app/collect/queryCollectDoc", true) {
            @Override
            protected void onResponse(String text) throws Exception {
                parseDoctorPage(text);
            }

            // Stops the list's refresh or load-more indicator with the pagingState set by
            // parseDoctorPage, then shows the empty view whenever doctors holds nothing.
            @Override
            protected void doOnFinallyBlock() {
                //stop load more and refresh
                doctorListView.setRefreshTime(timeFormat.format(new Date()));
                doctorListView.stopRefreshData(pagingState);
                //set emptyview or listview
                if (doctors.isEmpty()) {
                    doctorListView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    doctorListView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }

            }
        };
        absTaskList.add(absBaseTask);
        absBaseTask.execute();
    }

    /**
     * 解析专家数据
     *
     * @param text
     * @throws Exception
     */
    private void parseDoctorPage(String text) throws Exception {
        //clear last data if first page
        if (pageNumber == 1)
            doctors.clear();

        //add data
        DoctoPage doctor_page = new Gson().fromJson(text, DoctoPage.class);
        // A page counts only with code "1" and a non-empty result list. Example: with 3 total
        // pages, pageNumber 3 gives pagingState -1 and pageNumber 2 gives 1. doctors was already
        // cleared for page 1, so a failed first page leaves the list empty and the empty view
        // appears.
        if (doctor_page.getCode().equals("1") &&
                doctor_page.getResult() != null &&
                doctor_page.getResult().getResult() != null &&
                !doctor_page.getResult().getResult().isEmpty()) {
            //Can load more?
            if (pageNumber < doctor_page.getResult().getTotalPageCount())
                pagingState = 1;
            else
                pagingState = -1;
            //Save data
            doctors.addAll(doctor_page.getResult().getResult());

            //rerfresh adapter
            doctorAdapter.notifyDataSetChanged();
        } else  //no more data
        {
            // Failure or an empty page leaves pagingState at 1 and, past page 1, steps pageNumber
            // back: a failed page 2 returns it to 1, so the next load-more asks for page 2 again.
            pagingState = 1;
            //return to last paging if ERROR
            if (pageNumber > 1)
                pageNumber--;
        }
    }

    @Override
    public void onRefresh() {
        //Reset paging flag to first page
        pageNumber = 1;
        //reload the 1st page data
        loadDoctors(BaseDataInfoUtil.getUserId(appContext));
    }

    @Override
    public void onLoadMore() {
        //Automatically increment the paging when loading more
        pageNumber++;
        //load data
        loadDoctors(BaseDataInfoUtil.getUserId(appContext));
    }
}
