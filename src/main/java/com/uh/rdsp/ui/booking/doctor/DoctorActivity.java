/*
 * Lets the user choose a date and a doctor category for one hospital department. startAty passes
 * the hospital, department and name extras, and optionally isBookingToday. init reads them, then
 * initDateList fills a horizontal date strip from a locally built list in today mode, or from the
 * queryWorkDate service, which falls back to the local list when the reply is empty or fails.
 * setupViewPager runs only after the dates exist, because it reads the first date into mWorkdate
 * before building the four category tabs. Tapping another date updates mWorkdate and posts
 * MessageEvent(17) on EventBus. depId, hospitalId, mWorkdate and getFeatureid are public for other
 * code to read.
 */
package com.uh.rdsp.ui.booking.doctor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonObject;
import com.jaeger.recyclerviewdivider.RecyclerViewDivider;
import com.uh.rdsp.BR;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.DateWeek;
import com.uh.rdsp.binding.DataBindingAdapter;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.ui.ysdt.MessageEvent;
import com.uh.rdsp.util.DateUtil;
import com.uh.rdsp.util.TimeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DoctorActivity extends BaseActivity {
    private static final String TAG = DoctorActivity.class.getSimpleName();
    @BindView(R.id.tabLayout)
    protected TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    protected ViewPager mViewPager;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Titles and codes are parallel arrays indexed by tab position: tab 0 passes a null code and
     * tabs 1–3 pass "4", "11" and "13". Both arrays must keep the same length, because getCount
     * uses the titles length while getItem indexes the codes.
     */
    private int[] doctorTypeTitles = {R.string.doctor_type1, R.string.doctor_type2,
            R.string.doctor_type3, R.string.doctor_type4};
    private String[] doctorTypeCodes = {null, "4", "11", "13"};

    private DoctorPagerAdapter pagerAdapter;

    public String depId;
    public String hospitalId;
    public String mWorkdate;
    private LinearLayoutManager layoutManager;
    private DataBindingAdapter dateAdapter;
    /**
     * selectedPosition is moved by both the arrow buttons and taps. lastSelectedPosition only
     * filters out repeated taps. Both start at 0, matching the first date that setupViewPager
     * makes current.
     */
    private int selectedPosition = 0;
    private int lastSelectedPosition = 0;
    /**
     * Read from the "featureid" extra, which neither startAty overload sets, so it is null unless
     * another launcher supplies it.
     */
    private String featureId;

    public static void startAty(Context context, String hospitalId, String deptId,
                                String deptName) {
        Intent intent = new Intent(context, DoctorActivity.class);
        intent.putExtra("hospitalId", hospitalId);
        intent.putExtra("deptId", deptId);
        intent.putExtra("deptName", deptName);
        context.startActivity(intent);
    }

    public static void startAty(Context context, String hospitalId, String deptId,
                                String deptName,boolean isBookingToday) {
        Intent intent = new Intent(context, DoctorActivity.class);
        intent.putExtra("hospitalId", hospitalId);
        intent.putExtra("deptId", deptId);
        intent.putExtra("deptName", deptName);
        intent.putExtra("isBookingToday", isBookingToday);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_doctor);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        depId = getIntent().getStringExtra("deptId");
        hospitalId = getIntent().getStringExtra("hospitalId");
        // bookingToday must be read before initDateList, which branches on it. Its field is
        // declared further down, next to buildDateList.
        bookingToday = getIntent().getBooleanExtra("isBookingToday",false);
        featureId = getIntent().getStringExtra("featureid");
        // In today mode the title is today's month and day, and the date strip is hidden, so the
        // work date stays on the first built entry, which is today.
        if (bookingToday){///选含当天
            setMyActTitle(DateUtil.date2Str(Calendar.getInstance().getTime(),"MM月dd日"));
            mRecyclerView.setVisibility(View.GONE);
        }else {
            setMyActTitle("选择医生");
        }
        initDateList();
        // selectedPosition is updated even for a repeated tap, so the arrows continue from the
        // tapped date. Tapping the current date returns before posting. For example, tapping
        // position 2 from 0 sets lastSelectedPosition to 2, takes item 2's wdate and posts the
        // event.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view,
                                          int position) {
                selectedPosition = position;
                if (lastSelectedPosition == position) {
                    return;
                }
                lastSelectedPosition = position;
                DateWeek dateWeek = (DateWeek)dateAdapter.getItem(position);
                mWorkdate = dateWeek.getWdate();
                EventBus.getDefault().post(new MessageEvent(17));
            }
        });
    }

    private void initDateList() {
        // 3: data-binding variable id of the date item
        dateAdapter = new DataBindingAdapter(R.layout.data_bind_item_date_week, BR.item);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addItemDecoration(new RecyclerViewDivider.Builder(this)
                .setOrientation(LinearLayoutManager.HORIZONTAL)
                .setStyle(3)
                .setColor(ContextCompat.getColor(this, R.color.main_bg))
                .setSize(1f)
                .build());
        mRecyclerView.setAdapter(dateAdapter);
        JsonObject body = new JsonObject();
        body.addProperty("hospitaluid", hospitalId);
        // The request body carries the hospital uid and a fixed city value "taiyuan".
        body.addProperty("city", "taiyuan");
        if (bookingToday){///选含当天
            dateAdapter.setNewData(buildDateList());
            setupViewPager();
        }else {
            AgentClient.createService(InterfaceService.class)
                    .queryWorkDate(body.toString())
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RespSubscriber<List<DateWeek>>(this) {
                        @Override
                        public void onSuccess(List<DateWeek> dateWeeks) {
                            // An empty reply falls back to locally built dates, so
                            // setupViewPager's getItem(0) always has an entry.
                            if (dateWeeks.isEmpty()) {
                                dateAdapter.setNewData(buildDateList());
                            } else {
                                dateAdapter.setNewData(dateWeeks);
                            }
                            setupViewPager();
                        }

                        @Override
                        public void onError(String msg) {
                            // Errors take the same fallback, so the pager is set up whether or not
                            // the request succeeds.
                            dateAdapter.setNewData(buildDateList());
                            setupViewPager();
                        }
                    });
        }

    }

    private void setupViewPager() {
        DateWeek dateWeek = (DateWeek) dateAdapter.getItem(0);
        mWorkdate = dateWeek.getWdate();
        pagerAdapter = new DoctorPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // An offscreen limit equal to the tab count (4) keeps every category fragment alive
        // instead of recreating it when the user swipes.
        mViewPager.setOffscreenPageLimit(doctorTypeTitles.length);
        mViewPager.setCurrentItem(0);
        // setupWithViewPager creates the tabs from getPageTitle. The loop then sets the same
        // strings on each tab explicitly.
        mTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < doctorTypeTitles.length; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            assert tab != null;
            tab.setText(getString(doctorTypeTitles[i]));
        }
    }

    @OnClick(R.id.img_back)
    public void onBeforeClick() {
        // Steps back one date, clamps at 0, and scrolls about three positions earlier so the
        // target stays in view. For example, 5 becomes 4 and scrolls to 1, while 2 becomes 1 and
        // scrolls to 0. It only scrolls and never changes mWorkdate.
        selectedPosition--;
        if (selectedPosition < 0) {
            selectedPosition = 0;
        }
        mRecyclerView.smoothScrollToPosition(selectedPosition - 3 > 0 ? selectedPosition - 3 : 0);
    }

    @OnClick(R.id.img_forward)
    public void onNextClick() {
        // Steps forward, clamps to the last index, and scrolls three ahead, capped at the last
        // item. With 14 dates (indices 0–13), 4 becomes 5 and scrolls to 8, while 9 becomes 10 and
        // scrolls to 13 because 13 ≥ 13.
        selectedPosition++;
        if (selectedPosition > dateAdapter.getItemCount() - 1) {
            selectedPosition = dateAdapter.getItemCount() - 1;
        }
        mRecyclerView.smoothScrollToPosition(
                selectedPosition + 3 >= dateAdapter.getItemCount() - 1 ? dateAdapter.getItemCount() -
                        1 : selectedPosition + 3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    class DoctorPagerAdapter extends FragmentPagerAdapter {
        /**
         * Holds the fragment currently shown, replaced through setPrimaryItem each time the pager
         * settles on a page.
         */
        public FragmentDoctorList doctorList;

        public DoctorPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // FragmentPagerAdapter calls getItem only when the FragmentManager has no fragment yet
            // for that position. Each new fragment gets the category code at that index plus the
            // hospital, department and today flag.
            FragmentDoctorList fragment = FragmentDoctorList.newInstance(doctorTypeCodes[i],
                    hospitalId, depId,bookingToday);
            return fragment;
        }

        @Override
        public int getCount() {
            return doctorTypeTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(doctorTypeTitles[position]);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            doctorList = (FragmentDoctorList) object;
            super.setPrimaryItem(container, position, object);
        }
    }

    public String getFeatureid() {
        return featureId;
    }
    private boolean bookingToday;
    /**
     * Builds 15 entries in today mode (today, created with the extra fourth argument "1", then 14
     * days) and 14 otherwise. Each entry gets an "MM-dd" label, the weekday from TimeUtil and the
     * full "yyyy-MM-dd" string as its third argument.
     */
    private List<DateWeek> buildDateList() {
        List<DateWeek> dateWeeks = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        if (bookingToday) {///选含当天
            String dateStr = DateUtil.date2Str(calendar.getTime(), "MM-dd");
            dateWeeks.add(new DateWeek(dateStr, TimeUtil.getWeek(calendar.getTime()),
                    DateUtil.date2Str(calendar.getTime(),"yyyy-MM-dd"), "1"));
        }
        for (int j = 0; j < 14; j++) {
            // Advancing before formatting makes the non-today list start tomorrow. Calendar.add
            // carries the date across month and year ends.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            String dateStr = DateUtil.date2Str(calendar.getTime(), "MM-dd");
            dateWeeks.add(new DateWeek(dateStr, TimeUtil.getWeek(calendar.getTime()),
                    DateUtil.date2Str(calendar.getTime(),"yyyy-MM-dd")));
        }
        return dateWeeks;
    }
}
