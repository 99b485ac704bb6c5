/*
 * Runs the doctor detail screen: the doctor's profile, skill tags and latest dynamic post, a
 * schedule the user pages through by work date and period, a grid of time slots, and like and
 * follow buttons. init reads the doctor id and last viewed date from shared preferences, builds
 * the slot grid adapter and loads the dynamic post. Each onResume calls loadScheduling2, which
 * picks a date index and calls loadSchedulingSources2; that fills workInfoList and hands rendering
 * to a FirstScheduling, SecondScheduling or ThreeScheduling strategy, which gets this activity and
 * its public fields. Date paging and the point list write the "workdate" and "doctorid" preference
 * keys, so a later reload opens on the same doctor and date. Booking taps open BookingActivity1_5
 * with the loaded schedule, or the login screen when the user is signed out.
 */
package com.uh.rdsp.ui.booking.doctor;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.john.testlog.MyLogger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.FailBody;
import com.uh.rdsp.bean.bookingbean.DocDetailWorkDateResult;
import com.uh.rdsp.bean.bookingbean.DoctorWorkQueryListBean;
import com.uh.rdsp.bean.bookingbean.TimeResult;
import com.uh.rdsp.bean.homebean.DoctorDynamicBean;
import com.uh.rdsp.bean.homebean.bookingbean.BookingResultBean;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.db.DBManager;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.ui.booking.BookingActivity1_5;
import com.uh.rdsp.ui.booking.ResourcesMorningAdapter;
import com.uh.rdsp.ui.login.LoginActivity;
import com.uh.rdsp.ui.ysdt.MessageEvent;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.JsonUtils;
import com.uh.rdsp.util.LoginUtil;
import com.uh.rdsp.util.TimeUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.ViewUtil;
import com.uh.rdsp.view.FlowGroupView;
import com.uh.rdsp.view.MyGridView;
import com.uh.rdsp.view.MyListView;
import com.uh.rdsp.view.marqueeview.TextViewScroll;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Many view fields are public because the scheduling strategies receive this activity and update
 * its views, period code and slot list from outside.
 */
public class DoctorDetailActivity1_5 extends BaseActivity {
    private static final String TAG = DoctorDetailActivity1_5.class.getSimpleName();

    /**
     * Set in initMorningGrid, which init calls, so SetMorningAdapterRefresh works only after init
     * has run.
     */
    private ResourcesMorningAdapter morningAdapter;
    @BindView(R.id.listview)
    MyListView mlstPoint;
    /**
     * Service points from the latest schedule response, assigned in showDoctorInfo;
     * onItemClickScheduling reads this list by list position.
     */
    List<DocDetailWorkDateResult.PointinfoEntity> pointInfos;
    /**
     * Created again on each showDoctorInfo call, so it only exists after the first schedule
     * response arrives.
     */
    DoctorDetailAdapter doctorDetailAdapter;
    @BindView(R.id.doctor_detaile_head)
    CircleImageView mIvHead;
    @BindView(R.id.linear_book)
    public LinearLayout mLytbookingNotice;
    @BindView(R.id.today_booking_notice)
    TextView mTvtodayBookingNotice;
    @BindView(R.id.tv_booktip)
    public TextView mTvBookTip;
    public boolean isBookingToday;// 是否是当日的预约
    @BindView(R.id.btn_morning)
    public Button mBtnBooking;
    public String mDepartmentid;
    @BindView(R.id.tv_week)
    TextView mTvWeek;
    @BindView(R.id.tv_workdate)
    TextView mTvWorkdate;
    @BindView(R.id.workdateView)
    public RelativeLayout mLytWorkdate;
    @BindView(R.id.right)
    public TextView mTvRight;
    @BindView(R.id.left)
    public TextView mTvLeft;
    /**
     * Period code of the selected period, passed to the scheduling strategies and to the booking
     * screen; leftClick and rightClick copy it from workInfoList.
     */
    public int mPeriodcode = 1;
    /**
     * Date currently shown, as the date string from the schedule response; loadScheduling2 and the
     * date arrows keep it in step with workdateIndex.
     */
    public String mWorkdate;
    @BindView(R.id.morning_gv)
    public MyGridView mGrdSource;
    public String mDoctoruid;
    @BindView(R.id.schedu_full_tv)
    public TextView mTvScheduWater;
    public List<TimeResult.TimeResultBean> mTimeResources = new ArrayList<>();// 全局变量存放时段资源
    @BindView(R.id.schedulingView)
    LinearLayout mLytSchedulingView;
    @BindView(R.id.last)
    public ImageView mIvLast;// 上一个
    @BindView(R.id.next)
    public ImageView mIvNext;
    /**
     * Whole schedule response from loadScheduling2; stays null until the first successful
     * response, and loadSchedulingSources2, showDoctorInfo and goDynamic read its doctor info.
     */
    public DocDetailWorkDateResult mDocDetailWorkDateResult;
    @BindView(R.id.flowgroupview)
    FlowGroupView flowGroupView;
    @BindView(R.id.tv_year)
    TextView mTvYear;
    @BindView(R.id.tv_rank)
    TextView mTvRank;
    @BindView(R.id.rating_grade)
    RatingBar ratingGrade;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.doctor_detail_great)
    ImageView mImgBtnGreat;  //点赞
    @BindView(R.id.doctor_detail_collect)
    ImageView mImgBtnCollectDoc;  //关注
    @BindView(R.id.doctorzgzh)
    TextView mTvDocZgzh;
    @BindView(R.id.tv_skill)
    TextView tvSkill;
    @BindView(R.id.tv_dynamic)
    TextViewScroll mTvDynamic;

    Callback callback;
    private boolean isCollected = false;  //是否收藏过该医生
    /**
     * Dates returned by loadScheduling2; the date arrows page through this list.
     */
    private List<DocDetailWorkDateResult.WorkdateEntity> workdates = new ArrayList<>();
    /**
     * Periods of the selected date from loadSchedulingSources2; the code handles sizes 0, 1 and 2,
     * and access type "2" is sent to ThreeScheduling whatever the size.
     */
    private List<DoctorWorkQueryListBean> workInfoList = new ArrayList<>();
    /**
     * Index into workdates of the date on screen; the arrows keep it between 0 and
     * workdates.size() - 1.
     */
    private int workdateIndex = 0;
    /**
     * Set from the local like record in checkGreatedToday and after a successful like, so
     * greatClick allows at most one like per day on this device.
     */
    private boolean hasGreatedToday;
    /**
     * Holds this activity for the scheduling strategies; set in init and cleared in onDestroy.
     */
    private DoctorDetailActivity1_5 currentActivity;

    public interface Callback {
        public void request(String doctorid);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_doctor_detaile1_5);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Doctor id comes from shared preferences, not the intent; a missing key leaves it null,
        // and the schedule, like and follow requests then use null.
        mDoctoruid = mSharedPrefUtil.getString("doctorid", null);
        currentActivity = this;
        // Same-day mode changes the booking button label here and, later, the request flag in
        // loadScheduling2 and which views are hidden on empty or stopped schedules.
        isBookingToday = getIntent().getBooleanExtra("isBookingToday", false);
        mTvWorkdate.setText(mSharedPrefUtil.getString("workdate", null));
        mTvWeek.setText(mSharedPrefUtil.getString("week", null));

        if (isBookingToday) {
            mBtnBooking.setText(getString(R.string.doctordetailactivity1_5_btn_registration));
        } else {
            mBtnBooking.setText(getString(R.string.doctordetailactivity1_5_btn_booking));
        }
        // The grid adapter receives mTimeResources itself, so the strategies can fill the slot
        // list that booking later passes on.
        initMorningGrid(mGrdSource, mTimeResources);
        // Only the dynamic post loads here; the schedule and profile load in onResume, which runs
        // after init on each start.
        loadDoctorDynamic();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @OnItemClick(R.id.listview)
    void onItemClickScheduling(int position) {
        // Switching to the tapped point's doctor writes the id to preferences, so the next
        // onResume reload keeps this doctor.
        mDoctoruid = pointInfos.get(position).getDoctoruid() + "";
        mSharedPrefUtil.putString("doctorid", mDoctoruid);
        mSharedPrefUtil.commit();
        // The adapter gets the new doctor id before notifyDataSetChanged so the redraw shows the
        // new selection.
        doctorDetailAdapter.setDoctoruid(pointInfos.get(position).getDoctoruid() + "");
        doctorDetailAdapter.notifyDataSetChanged();
        // The reload rebuilds the whole page for the new doctor, including a new point list
        // adapter in showDoctorInfo.
        loadScheduling2(mDoctoruid);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes slot counts after returning from booking or login.
        loadScheduling2(mDoctoruid);
        // Follow state needs the user id from preferences, so it is only asked for when logged in;
        // the like state is local and always checked.
        if (new LoginUtil(this).isLogin()) {
            checkCollectState(mDoctoruid);
        }
        checkGreatedToday(mDoctoruid);
    }

    //门诊信息
    public void docMainClick(View v) {
        // When opened with the "DoctorDetaileActivity" extra, finishing goes back to the caller
        // instead of stacking a second main page.
        if (getIntent().getStringExtra("DoctorDetaileActivity") != null) {
            finish();
        } else {
            String doctoruid = mSharedPrefUtil.getString("doctorid", "");
            String doctorname = mSharedPrefUtil.getString("doctorname", "");
            // Reads the doctor id from preferences again rather than mDoctoruid, and shows a toast
            // when it is empty or missing.
            if (TextUtils.isEmpty(doctoruid)) {
                UIUtil.showToast(this, "获取医生ID失败!");
            } else {
                DoctorMainActivity.startAty(this, doctoruid, doctorname);
            }
        }
    }

    //点赞
    public void greatClick(View v) {
        // The flag comes from the local database, so a like made on another device is not known
        // here.
        if (hasGreatedToday) {
            UIUtil.showToast(activity, "您今天已经点过赞了！");
        } else {
            likeDoctor(mDoctoruid);
        }
    }

    //关注
    public void collectClick(View v) {
        if (new LoginUtil(this).isLogin()) {
            // The same delete body is built twice, once for the debug log and once for the
            // request; the last argument "2" matches the value collectDoctor and checkCollectState
            // send.
            if (isCollected) { //已经收藏过，调用取消关注接口
                DebugLog.debug(TAG, JSONObjectUtil.DeleteFavorotesDoctorFormBodyJson(mSharedPrefUtil.getString("userid", null), mDoctoruid, "2"));
                cancelCollectDoctor(JSONObjectUtil.DeleteFavorotesDoctorFormBodyJson(mSharedPrefUtil.getString("userid", null), mDoctoruid, "2"));
            } else {
                collectDoctor(mDoctoruid);
            }
        } else {
            // Signed-out users go to login; onResume then checks the follow state again after they
            // return.
            startActivity(LoginActivity.class);
        }
    }

    @OnClick(R.id.last)
    void lastScheduling() {
        // workdates stays empty until loadScheduling2 succeeds, or when the doctor has no dates.
        if (workdates.isEmpty()) {
            UIUtil.showToast(activity, "没有可预约的日期了~");
        } else {
            // Stops at the first date; for example with index 0 the toast shows and nothing
            // reloads.
            if (workdateIndex > 0) {
                workdateIndex--;
                DebugLog.debug(TAG, "position:" + workdateIndex + ",workdates:" + workdates.size());
                String workdate = workdates.get(workdateIndex).getWorkdate();
                String workdate1 = workdates.get(workdateIndex).getWeekinfo();
                mWorkdate = workdates.get(workdateIndex).getWorkdate();
                // Saving the date lets the next loadScheduling2, such as the one in onResume,
                // reopen on this same date.
                mSharedPrefUtil.putString("workdate", workdate);
                mSharedPrefUtil.commit();
                mTvWorkdate.setText(workdate);
                mTvWeek.setText(workdate1);
                // Only the periods and slots reload; the profile and date list stay as they are.
                loadSchedulingSources2(workdate);
            } else {
                UIUtil.showToast(activity, "没有可预约的日期了~");
            }
        }
    }

    @OnClick(R.id.next)
    void nextScheduling() {
        if (workdates.isEmpty()) {
            UIUtil.showToast(activity, "没有可预约的日期了~");
            return;
        }
        // Stops at the last date: with 5 dates, index 4 shows the toast instead of moving on.
        if (workdateIndex == workdates.size() - 1) {
            UIUtil.showToast(activity, "没有可预约的日期了~");
        } else {
            workdateIndex++;
            DebugLog.debug(TAG, "position:" + workdateIndex + ",workdates:" + workdates.size());
            String workdate = workdates.get(workdateIndex).getWorkdate();
            String workdate1 = workdates.get(workdateIndex).getWeekinfo();
            mWorkdate = workdates.get(workdateIndex).getWorkdate();
            // Saved for the same reason as in lastScheduling, so a resume keeps the chosen date.
            mSharedPrefUtil.putString("workdate", workdate);
            mSharedPrefUtil.commit();
            mTvWorkdate.setText(workdate);
            mTvWeek.setText(workdate1);
            loadSchedulingSources2(workdate);
        }
    }

    @OnClick(R.id.btn_morning)
    void bookingClick() {
        if (new LoginUtil(activity).isLogin()) {
            // Passes workdateIndex in the argument slot where OnItemClick passes the tapped slot
            // position.
            BookingActivity1_5.CallIntent(this, mDocDetailWorkDateResult, mPeriodcode, workInfoList, mWorkdate, mTimeResources, workdateIndex, isBookingToday);
        } else {
            startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    @OnClick(R.id.left)
    void leftClick() {
        // With one or two periods, the left tab always maps to the first entry; with none,
        // mPeriodcode stays as it was.
        if (workInfoList.size() == 1) { //上午
            mPeriodcode = workInfoList.get(0).getPeriodcode();
        }
        if (workInfoList.size() == 2) { //上午
            mPeriodcode = workInfoList.get(0).getPeriodcode();
        }
        // The left tab is styled as selected and the right as normal before the strategy draws the
        // period.
        mTvLeft.setBackgroundResource(R.drawable.scheduing_moring_press_bg);
        mTvLeft.setTextColor(Color.WHITE);
        mTvRight.setBackgroundResource(R.drawable.scheduing_afternoon_normal_bg);
        mTvRight.setTextColor(getResources().getColor(R.color.blue));
        // The strategy is chosen by period count; with zero periods, nothing more is drawn.
        if (workInfoList.size() == 2)
            applySecondScheduling(SecondScheduling.getScheduling());
        if (workInfoList.size() == 1)
            applyFirstScheduling(FirstScheduling.getScheduling());
    }

    @OnClick(R.id.right)
    void rightClick() {
        // With one period the right tab also maps to entry 0; with two it takes entry 1, so
        // mPeriodcode follows the order of the response.
        if (workInfoList.size() == 1) { //上午
            mPeriodcode = workInfoList.get(0).getPeriodcode();
        }
        if (workInfoList.size() == 2) {
            mPeriodcode = workInfoList.get(1).getPeriodcode();
        }
        // Tab styling is not changed here; the strategy redraws the period that mPeriodcode now
        // points to.
        if (workInfoList.size() == 2)
            applySecondScheduling(SecondScheduling.getScheduling());
        if (workInfoList.size() == 1)
            applyFirstScheduling(FirstScheduling.getScheduling());
    }

    @OnItemClick(R.id.morning_gv)
    void OnItemClick(int position) {
        // A slot is tappable unless its state is 100, but a state-100 slot with isenable 12 is
        // tappable too; for example state 100 with isenable 0 is ignored.
        if (mTimeResources.get(position).getState() != 100 || mTimeResources.get(position).getIsenable() == 12) {
            if (new LoginUtil(activity).isLogin()) {
                MyLogger.showLogWithLineNum(Log.INFO, "position = " + position + ", resourcesmorning.size = " + mTimeResources.size());
                // The tapped position goes to the booking screen together with the whole slot
                // list, so both must come from the same load.
                BookingActivity1_5.CallIntent(this, mDocDetailWorkDateResult, mPeriodcode, workInfoList, mWorkdate, mTimeResources, position, isBookingToday);
            } else {
                startActivity(new Intent(activity, LoginActivity.class));
            }
        }
    }

    /**
     * The -1 passed to the adapter is handed over as given; the adapter's use of it is not visible
     * here.
     */
    private void initMorningGrid(MyGridView mGrdSource, List<TimeResult.TimeResultBean> timeResources) {
        /**
         * 初始化时段资源
         */
        morningAdapter = new ResourcesMorningAdapter(timeResources, activity, -1);
        mGrdSource.setAdapter(morningAdapter);
    }

    @Override
    protected void onDestroy() {
        // Clearing the reference before super.onDestroy means any later strategy call receives
        // null instead of this finished activity.
        currentActivity = null;
        super.onDestroy();
    }

    /**
     * Public so code outside this class can swap the slot list; it needs morningAdapter, so it
     * must not run before init.
     */
    public void SetMorningAdapterRefresh(List<TimeResult.TimeResultBean> timeResources) {
        morningAdapter.setList(timeResources);
    }

    /**
     * 当天预约: 隐藏日期切换和号源列表, 显示当日挂号提示和预约按钮
     */
    public void setTodayUI() {
        // Passing true to hideView is the same form every hide call here uses; the last and next
        // arrows, the slot grid, the notice and the booking button are switched for same-day mode.
        ViewUtil.hideView(mIvLast, true);
        ViewUtil.hideView(mIvNext, true);
        ViewUtil.hideView(mGrdSource, true);
        ViewUtil.showView(mLytbookingNotice);
        ViewUtil.showView(mBtnBooking);
    }

    private void applySecondScheduling(Scheduling scheduling) {
        // The first period's access type picks the mode: 1 draws time-shared slots and 0 draws
        // without time sharing; any other value draws nothing.
        if (workInfoList.get(0).getAccesstype() == 1) {
            scheduling.timeSharing(mPeriodcode, workInfoList, currentActivity, activity);
        }
        // Both checks run one after the other, but at most one can match the same value.
        if (workInfoList.get(0).getAccesstype() == 0) {
            scheduling.unTimeSharing(mPeriodcode, workInfoList, currentActivity, activity);
        }
    }

    private void applyFirstScheduling(Scheduling scheduling) {
        if (workInfoList.get(0).getAccesstype() == 1) {
            scheduling.timeSharing(mPeriodcode, workInfoList, currentActivity, activity);
        }
        if (workInfoList.get(0).getAccesstype() == 0) {
            scheduling.unTimeSharing(mPeriodcode, workInfoList, currentActivity, activity);
        }
    }

    public boolean isStopAvailable() {
        // An empty list skips the checks and goes straight to the "no schedule" watermark.
        if (workInfoList.size() > 0) {
            int position = 0;
            // Maps the selected period code to an index. If the first period's code is 1, code 1
            // gives index 0 and any other code gives 1; otherwise code 3 gives 0 and any other
            // gives 1. With one period, position stays 0.
            if (workInfoList.size() == 2) {
                if (workInfoList.get(0).getPeriodcode() == 1) { //上午
                    position = mPeriodcode == 1 ? 0 : 1;
                } else {
                    position = mPeriodcode == 3 ? 0 : 1;
                }
            }
            // An end-of-treatment flag of 1 is checked before the available count, so a stopped
            // period shows the stop watermark even when it still has slots.
            if (workInfoList.get(position).getEndtreat() == 1) {
                // 医生停诊
                mGrdSource.setVisibility(View.GONE);
                mBtnBooking.setVisibility(View.GONE);
                mTvScheduWater.setVisibility(View.VISIBLE);
                mTvScheduWater.setText("医生停诊\n温馨提示：医生当前时间停诊，不妨换个时间试试");
                mTvScheduWater.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.watermark_booking_stop, 0, 0);
                // Offset 4 leaves the first-line heading in the default look, and style6 runs from
                // there to the end of the text.
                SpannableString ss = new SpannableString(mTvScheduWater.getText().toString());
                ss.setSpan(new TextAppearanceSpan(activity, R.style.style6), 4, mTvScheduWater.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvScheduWater.setText(ss, TextView.BufferType.SPANNABLE);
                // In same-day mode the date arrows are hidden as well; in both modes the same-day
                // notice is hidden.
                if (isBookingToday) {
                    ViewUtil.hideView(mIvLast, true);
                    ViewUtil.hideView(mIvNext, true);
                    ViewUtil.hideView(mLytbookingNotice, true);
                } else {
                    ViewUtil.hideView(mLytbookingNotice, true);
                }
                return false;
            } else if (workInfoList.get(position).getAvailablecount() == 0) {
                // 已约满
                mGrdSource.setVisibility(View.GONE);
                mBtnBooking.setVisibility(View.GONE);
                mTvScheduWater.setVisibility(View.VISIBLE);
                mTvScheduWater.setText("已约满\n温馨提示：医生当前时间可预约号源已满，不妨换个时间试试");
                mTvScheduWater.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.watermark_booking_full, 0, 0);
                SpannableString ss = new SpannableString(mTvScheduWater.getText().toString());
                ss.setSpan(new TextAppearanceSpan(activity, R.style.style6), 4, mTvScheduWater.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvScheduWater.setText(ss, TextView.BufferType.SPANNABLE);
                if (isBookingToday) {
                    ViewUtil.hideView(mIvLast, true);
                    ViewUtil.hideView(mIvNext, true);
                    ViewUtil.hideView(mLytbookingNotice, true);
                } else {
                    ViewUtil.hideView(mLytbookingNotice, true);
                }
                return false;
            }
        } else {
            //医生无排班
            mGrdSource.setVisibility(View.GONE);
            mBtnBooking.setVisibility(View.GONE);
            mTvScheduWater.setVisibility(View.VISIBLE);
            mTvScheduWater.setText("没有排班");
            mTvScheduWater.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.watermark_booking_no_scheduling, 0, 0);
        }
        // Returns false only for a stopped or full period; true means slots can be shown, and is
        // also returned after the empty-list watermark is drawn.
        return true;
    }

    private void likeDoctor(final String doctorId) {
        if (isNetConnectedWithHint()) {
            String body = JSONObjectUtil.Like_BodyJson(doctorId);
            // Passing true to JsonSubscriber matches the other loading calls; the subscription
            // ends with the activity lifecycle through bindToLifecycle.
            AgentClient.createService(InterfaceService.class).greatDoc(body).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new JsonSubscriber(this, true) {
                @Override
                public void onSuccess(JsonObject resp) {
                    // Stores a local record with today's day string; checkGreatedToday later
                    // compares against it, which is how likes are limited per day.
                    DBManager.getInstance(DoctorDetailActivity1_5.this.activity).insertQuestion(Integer.parseInt(doctorId), 1, TimeUtil.getDayTime());
                    mImgBtnGreat.setBackgroundResource(R.drawable.great_press);
                    UIUtil.showToast(DoctorDetailActivity1_5.this, "点赞成功");
                    // Event code 7 is posted so other EventBus subscribers can refresh after a
                    // like.
                    hasGreatedToday = true;
                    EventBus.getDefault().post(new MessageEvent<String>(7));
                }
            });
        }
    }

    private void checkGreatedToday(String doctorUid) {
        try {
            // A non-numeric or null doctor id makes Integer.parseInt throw NumberFormatException,
            // which the catch swallows, leaving hasGreatedToday unchanged.
            int i = DBManager.getInstance(activity).getCount(Integer.parseInt(doctorUid));
            String currentDay = TimeUtil.getDayTime();
            if (i > 0) {
                // Compares the stored day string with today's; if they differ, the flag is reset
                // but the button background is left as it is.
                String time = DBManager.getInstance(activity).queryFansInfos(Integer.parseInt(doctorUid)).getTime();
                if (time.equals(currentDay)) {
                    mImgBtnGreat.setBackgroundResource(R.drawable.great_press);
                    hasGreatedToday = true;
                } else {
                    hasGreatedToday = false;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消关注
     */
    private void cancelCollectDoctor(String body) {
        if (isNetConnectedWithHint()) {
            AgentClient.createService(InterfaceService.class).delCollectDoc(body).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new JsonSubscriber(this) {
                @Override
                public void onSuccess(JsonObject resp) {
                    // The response is read as a FailBody and only code "1" counts as success; any
                    // other code leaves the follow state unchanged and shows nothing.
                    if (new Gson().fromJson(resp, FailBody.class).getCode().equals("1")) {
                        mImgBtnCollectDoc.setBackgroundResource(R.drawable.collect_normal);
                        isCollected = false;
                        UIUtil.showToast(DoctorDetailActivity1_5.this.activity, "取消关注成功");
                        EventBus.getDefault().post(new MessageEvent<String>(33));
                    }
                }
            });
        }
    }

    private void checkCollectState(String doctorId) {
        if (isNetConnected()) {
            String body = JSONObjectUtil.Collect_BodyJson(mSharedPrefUtil.getString("userid", null), doctorId, "2");
            // Uses isNetConnected, not the hinting variant, so a missing network skips this check
            // silently.
            AgentClient.createService(InterfaceService.class).islCollectDoc(body).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RespSubscriber(this) {
                @Override
                public void onSuccess(Object obj) {
                    handleCollectResult((JsonObject) obj);
                }

                public void handleCollectResult(JsonObject object) {
                    // isExist 0 means not followed; any other value is treated as followed. Both
                    // branches enable the button so collectClick can act on it.
                    int isExist = JsonUtils.getInt(object, "isExist");
                    if (isExist == 0) { //未关注
                        mImgBtnCollectDoc.setEnabled(true);
                        mImgBtnCollectDoc.setBackgroundResource(R.drawable.collect_normal);
                        isCollected = false;
                    } else { //已关注
                        mImgBtnCollectDoc.setBackgroundResource(R.drawable.collect_press);
                        mImgBtnCollectDoc.setEnabled(true);
                        isCollected = true;
                    }
                }
            });
        }
    }

    /**
     * 关注
     */
    private void collectDoctor(String doctoruid) {
        if (isNetConnectedWithHint()) {
            // Same body builder and "2" argument as checkCollectState, with the user id read from
            // preferences.
            String body = JSONObjectUtil.Collect_BodyJson(mSharedPrefUtil.getString("userid", null), doctoruid, "2");
            AgentClient.createService(InterfaceService.class).collectDoc(body).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new JsonSubscriber(this) {
                @Override
                public void onSuccess(JsonObject resp) {
                    mImgBtnCollectDoc.setBackgroundResource(R.drawable.collect_press);
                    mImgBtnCollectDoc.setEnabled(true);
                    isCollected = true;
                    UIUtil.showToast(DoctorDetailActivity1_5.this.activity, "关注成功");
                    EventBus.getDefault().post(new MessageEvent<String>(33));
                }
            });
        }
    }

    /**
     * 获取排班
     */
    private void loadScheduling2(String doctorId) {
        if (isNetConnectedWithHint()) {
            // The watermark is hidden before the request so an old stop or full message does not
            // stay visible while the new data loads.
            mTvScheduWater.setVisibility(View.INVISIBLE);
            // Sends "1" only in same-day mode; otherwise the flag is passed as null.
            String body = JSONObjectUtil.DoctorWOrkDateFromBodyJson(doctorId, isBookingToday ? "1" : null);
            AgentClient.createService(InterfaceService.class).loadScheduling(body).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new JsonSubscriber(this, true) {
                @Override
                public void onSuccess(JsonObject resp) {
                    mLytSchedulingView.setVisibility(View.VISIBLE);
                    // Replaces the whole schedule, and with it workdates, so workdateIndex must be
                    // worked out again below.
                    mDocDetailWorkDateResult = new Gson().fromJson(resp, DocDetailWorkDateResult.class);
                    workdates = mDocDetailWorkDateResult.getWorkdate();
                    mTvtodayBookingNotice.setText(mDocDetailWorkDateResult.getDaydesc());
                    // Example: saved date equal to the third date gives index 2; no saved date or
                    // no match gives index 0.
                    if (workdates.size() > 0) {
                        // Restores the date the user last viewed from shared prefs. If that date
                        // is not in the new list, workdateIndex falls back to 0.
                        workdateIndex = 0;
                        mWorkdate = mSharedPrefUtil.getString("workdate", null);
                        if (mWorkdate != null) {
                            for (int i = 0; i < workdates.size(); i++) {
                                if (mWorkdate.equals(workdates.get(i).getWorkdate())) {
                                    workdateIndex = i;
                                    break;
                                }
                            }
                        }
                        // mWorkdate is set again from the list so it always matches an entry, even
                        // when the saved date was missing.
                        mWorkdate = workdates.get(workdateIndex).getWorkdate();
                        mTvWorkdate.setText(workdates.get(workdateIndex).getWorkdate());
                        mTvWeek.setText(TimeUtil.getWeek(workdates.get(workdateIndex).getWorkdate()));
                        // Access type "2" keeps the date row hidden here, but
                        // loadSchedulingSources2 also shows it when the access type is not "2".
                        if (!"2".equals(mDocDetailWorkDateResult.getDoctorinfo().getAccesstype())) { //accesstype为2时不显示日期控件
                            mLytWorkdate.setVisibility(View.VISIBLE);
                        }
                        // Slots load only for a non-empty date string.
                        if (!TextUtils.isEmpty(workdates.get(workdateIndex).getWorkdate())) {
                            loadSchedulingSources2(workdates.get(workdateIndex).getWorkdate());
                        }
                    } else {
                        mLytWorkdate.setVisibility(View.GONE);
                    }
                    // No dates means no slots can be fetched, so the "no schedule" watermark is
                    // drawn here instead of in isStopAvailable.
                    if (workdates.size() == 0) {
                        // 医生无排班
                        mGrdSource.setVisibility(View.GONE);
                        mBtnBooking.setVisibility(View.GONE);
                        mTvScheduWater.setVisibility(View.VISIBLE);
                        mTvScheduWater.setText("没有排班");
                        mTvScheduWater.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.watermark_booking_no_scheduling, 0, 0);
                    }
                    // Profile and points are redrawn on every successful schedule load, whether or
                    // not there are dates.
                    showDoctorInfo();
                }

                @Override
                public void onError(String errorMsg) {
                }
            });
        }
    }

    private void addSkillTag(FlowGroupView flowGroupView, String disname) {
        TextView tv = new TextView(this.activity);
        ViewGroup.MarginLayoutParams textViewLp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        textViewLp.setMargins(15, 15, 15, 15);
        tv.setTextSize(12);
        tv.setLayoutParams(textViewLp);
        tv.setBackgroundResource(R.drawable.shape_textback4);
        tv.setText(disname);
        tv.setTextColor(getResources().getColor(R.color.blue));
        flowGroupView.addView(tv);
        flowGroupView.requestLayout();
    }

    /**
     * 获取医生排班资源
     *
     * @param workdate 工作日期
     */
    private void loadSchedulingSources2(String workdate) {
        if (isNetConnectedWithHint()) {
            // mDocDetailWorkDateResult must already be loaded; callers only reach this after
            // loadScheduling2 has filled it.
            String accesstype = mDocDetailWorkDateResult.getDoctorinfo().getAccesstype();
            String body = JSONObjectUtil.BookingInfoBodyJson(workdate, mDoctoruid, null, mDepartmentid, accesstype);
            AgentClient.createService(InterfaceService.class).loadSchedulingSources(body).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new JsonSubscriber(this, true) {
                @Override
                public void onSuccess(JsonObject resp) {
                    BookingResultBean bookingResultBean = new Gson().fromJson(resp, BookingResultBean.class);
                    // Period list for the chosen date, later read by the tab handlers,
                    // isStopAvailable and the booking screen.
                    workInfoList = bookingResultBean.getResult().getWorkInfo();
                    // Access type "2" always uses ThreeScheduling, whatever the period count.
                    // Otherwise one or two periods are rendered, and no periods show the
                    // no-schedule watermark.
                    if ("2".equals(mDocDetailWorkDateResult.getDoctorinfo().getAccesstype())) {
                        applyThreeScheduling(ThreeScheduling.getScheduling());
                    } else {
                        mLytWorkdate.setVisibility(View.VISIBLE);

                        // Two periods and one period each get their own strategy; these two checks
                        // cannot both match.
                        if (workInfoList.size() == 2) {  //最多两个时段
                            applySecondScheduling(SecondScheduling.getScheduling());
                        }
                        if (workInfoList.size() == 1) {  //最多两个时段
                            applyFirstScheduling(FirstScheduling.getScheduling());
                        }
                        // Zero periods: isStopAvailable is called only to draw the "no schedule"
                        // watermark, and its result is not used.
                        if (workInfoList.size() == 0) {
                            isStopAvailable();
                        }
                    }
                }

                @Override
                public void onError(String errorMsg) {
                }

                @Override
                public void onError(JsonObject resp) {
                    // An error response hides the grid, booking button and both period tabs, then
                    // shows the "no schedule" watermark.
                    mGrdSource.setVisibility(View.GONE);
                    mBtnBooking.setVisibility(View.GONE);
                    mTvLeft.setVisibility(View.GONE);
                    mTvRight.setVisibility(View.GONE);
                    // In same-day mode the notice shows only when the day description is
                    // non-empty, and the arrows are hidden; otherwise the arrows stay so the user
                    // can try another date.
                    if (isBookingToday) {
                        if (!TextUtils.isEmpty(mDocDetailWorkDateResult.getDaydesc())) {
                            ViewUtil.showView(mLytbookingNotice);
                        }
                        ViewUtil.hideView(mIvLast, true);
                        ViewUtil.hideView(mIvNext, true);
                    } else {
                        ViewUtil.hideView(mLytbookingNotice, true);
                        ViewUtil.showView(mIvLast);
                        ViewUtil.showView(mIvNext);
                    }
                    mTvScheduWater.setText("没有排班");
                    mTvScheduWater.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.watermark_booking_no_scheduling, 0, 0);
                    mTvScheduWater.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void applyThreeScheduling(Scheduling scheduling) {
        // Access type "2" always uses time-shared drawing, with no check of the access type of the
        // period.
        scheduling.timeSharing(mPeriodcode, workInfoList, currentActivity, activity);
    }

    private void showDoctorInfo() {
        // The number is shown with a leading separator so it reads as a second field after the
        // name on the same line.
        mTvDocZgzh.setText("| 执业证号 : " + mDocDetailWorkDateResult.getDoctorinfo().getCertno());
        String holdmeddate = mDocDetailWorkDateResult.getDoctorinfo().getHoldmeddate();
        if (!TextUtils.isEmpty(holdmeddate)) {
            // Adds the year unit only when missing: "15" shows as "执医15年", and "15年" stays
            // "执医15年"; an empty value shows "执医--年".
            String lastWord = holdmeddate.substring(holdmeddate.length() - 1, holdmeddate.length());
            if ("年".equals(lastWord)) {
                mTvYear.setText("执医" + mDocDetailWorkDateResult.getDoctorinfo().getHoldmeddate());
            } else {
                mTvYear.setText("执医" + mDocDetailWorkDateResult.getDoctorinfo().getHoldmeddate() + "年");
            }
        } else {
            mTvYear.setText("执医--年");
        }

        if (!TextUtils.isEmpty(mDocDetailWorkDateResult.getDoctorinfo().getDoctorrank())) {
            mTvRank.setVisibility(View.VISIBLE);
            mTvRank.setText(mDocDetailWorkDateResult.getDoctorinfo().getDoctorrank());
        }

        // With no comments the rating and score both default to 10; otherwise the bar uses
        // getCommentnum and the text uses getCommentacount.
        ratingGrade.setRating(mDocDetailWorkDateResult.getCommentcount() == 0 ? 10 : mDocDetailWorkDateResult.getCommentnum());
        tvGrade.setText((mDocDetailWorkDateResult.getCommentcount() == 0 ? "10" : mDocDetailWorkDateResult.getCommentacount()) + "分");
        // Stored so onItemClickScheduling can look up the tapped point later.
        pointInfos = mDocDetailWorkDateResult.getPointinfo();

        // The adapter gets the current doctor id and date, which it is handed for marking the
        // active point.
        doctorDetailAdapter = new DoctorDetailAdapter(pointInfos, activity, mDoctoruid, mWorkdate);
        mlstPoint.setAdapter(doctorDetailAdapter);
        if (!TextUtils.isEmpty(mDocDetailWorkDateResult.getDoctorinfo().getPictureurl())) {
            ImageLoader.getInstance().displayImage(mDocDetailWorkDateResult.getDoctorinfo().getPictureurl(), mIvHead);
        }
        setMyActTitle(mDocDetailWorkDateResult.getDoctorinfo().getDoctorname());

        // Tags are cleared first, since this runs on each schedule reload and would otherwise add
        // the same tags again.
        flowGroupView.removeAllViews();
        for (int i = 0; i < mDocDetailWorkDateResult.getAttending().size(); i++) {
            if (mDocDetailWorkDateResult.getAttending().get(i) != null) {
                addSkillTag(flowGroupView, mDocDetailWorkDateResult.getAttending().get(i).getDisname());
            }
        }
        // Attending diseases are added first, then doctor skills, skipping null entries; only the
        // skill list is checked for null.
        if (mDocDetailWorkDateResult.getDocskill() != null) {
            for (int i = 0; i < mDocDetailWorkDateResult.getDocskill().size(); i++) {
                if (mDocDetailWorkDateResult.getDocskill().get(i) != null) {
                    addSkillTag(flowGroupView, mDocDetailWorkDateResult.getDocskill().get(i).getSkillname());
                }
            }
        }
        String skill = mDocDetailWorkDateResult.getDoctorinfo().getSkill();
        if (!TextUtils.isEmpty(skill)) {
            ViewUtil.showView(tvSkill);
            tvSkill.setText(skill);
        }
        // The empty-state tip shows only when there are no tags and no skill text.
        if (flowGroupView.getChildCount() == 0 && TextUtils.isEmpty(skill)) {
            findViewById(R.id.tv_no_zhuzhi_tips).setVisibility(View.VISIBLE);
        }
    }

    private void loadDoctorDynamic() {
        // Asks for page 1 with page size 1, so the response holds at most the latest post.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userid", BaseDataInfoUtil.getUserId(activity));
        jsonObject.addProperty("doctoruid", mDoctoruid);
        // Uses mDoctoruid as read in init, so this runs after the preference read.
        jsonObject.addProperty("currentPageNo", 1);
        jsonObject.addProperty("pageSize", 1);

        AgentClient.createService(InterfaceService.class).doctorDynamic(jsonObject.toString()).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new JsonSubscriber(activity) {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                DoctorDynamicBean doctorDynamicBean = new Gson().fromJson(jsonObject, DoctorDynamicBean.class);
                List<DoctorDynamicBean.ResultEntity.ResultEntityBean> result = doctorDynamicBean.getResult().getResult();
                // An empty result leaves the dynamic text empty, which also makes goDynamic do
                // nothing.
                if (!result.isEmpty()) {
                    String content = result.get(0).getContent();
                    // Content over 28 characters is cut to 27 plus an ellipsis: 30 characters show
                    // as 27 plus "……", while exactly 28 show unchanged.
                    mTvDynamic.setText(content.length() > 28 ? content.substring(0, 27) + "……" : content);
                }
            }
        });
    }

    @OnClick(R.id.tv_dynamic)
    public void goDynamic() {
        // Opens the dynamic list only when a post was loaded; it reads the doctor name, so the
        // schedule response must also have arrived.
        if (!TextUtils.isEmpty(mTvDynamic.getText().toString())) {
            MyDynamicActivity.startAty(activity, mDoctoruid, mDocDetailWorkDateResult.getDoctorinfo().getDoctorname());
        }
    }
}
