/*
 * Shows a doctor's profile and bookable schedule, and lets the user step through dates, pick a
 * morning or afternoon period and open booking. On every resume loadDoctorScheduling fetches the
 * doctor's dates, profile and practice points and picks a date index, then loadTimeSlots fetches
 * that date's period entries into workInfos. One or two entries are drawn by FirstScheduling or
 * SecondScheduling, depending on each entry's access type; no entries show a no-schedule watermark
 * through isStopAvailable. Shared preferences carry the doctor id and the chosen work date between
 * loads and screens. Likes are remembered per day in a local database, and the favourite state is
 * read from the server only when the user is logged in.
 */
package com.uh.jiankangtaiyuan.home.booking.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.gson.Gson;
import com.john.testlog.MyLogger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.jiankangtaiyuan.bean.FailBody;
import com.uh.jiankangtaiyuan.bean.bookingbean.DocDetailWorkDateResult;
import com.uh.jiankangtaiyuan.bean.bookingbean.DoctorWorkQueryListBean;
import com.uh.jiankangtaiyuan.bean.bookingbean.TimeResult;
import com.uh.jiankangtaiyuan.bean.homebean.bookingbean.BookingResultBean;
import com.uh.jiankangtaiyuan.bean.servicebean.CollectResult;
import com.uh.jiankangtaiyuan.db.DBManager;
import com.uh.jiankangtaiyuan.home.booking.BookingActivity1_5;
import com.uh.jiankangtaiyuan.home.booking.ResourcesMorningAdapter;
import com.uh.jiankangtaiyuan.home.usecase.HomeUseCaseActivity;
import com.uh.jiankangtaiyuan.login.LoginActivity;
import com.uh.jiankangtaiyuan.url.MyConst;
import com.uh.jiankangtaiyuan.util.DebugLog;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.LoginUtil;
import com.uh.jiankangtaiyuan.util.TimeUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.util.ViewUtil;
import com.uh.jiankangtaiyuan.view.MyGridView;
import com.uh.jiankangtaiyuan.view.MyListView;
import com.uh.jiankangtaiyuan.view.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Holds the screen state that the schedule renderers read and change; Scheduling implementations
 * receive this instance and use its public fields and methods, such as mPeriodcode and
 * SetMorningAdapterRefresh.
 */
public class DoctorDetailActivity1_5 extends HomeUseCaseActivity {

    private static final String TAG = DoctorDetailActivity1_5.class.getSimpleName();
    @Bind(R.id.left)
    public TextView mTvLeft;
    @Bind(R.id.right)
    public TextView mTvRight;
    @Bind(R.id.morning_gv)
    public MyGridView mGrdSource;
    @Bind(R.id.schedu_full_tv)
    public TextView mTvScheduWater; //排班停诊显示文本
    @Bind(R.id.btn_morning)
    public Button mBtnBooking;// 预约按钮
    @Bind(R.id.linear_book)
    public LinearLayout mLytbookingNotice;
    @Bind(R.id.workdateView)
    public RelativeLayout mLytWorkdate;
    @Bind(R.id.last)
    public ImageView mIvLast; // 上个排班的 信息
    @Bind(R.id.next)
    public ImageView mIvNext; //下个排班信息
    @Bind(R.id.doctorname)
    TextView mTvName;
    @Bind(R.id.tv_collectcount)
    TextView mTvCollectcount;
    @Bind(R.id.bookingcount)
    TextView mTvBookingCount; // 预约数
    @Bind(R.id.doctorzgzh)
    TextView mTvDocZgzh; // 医生资格
    /**
     * Rebuilt on each successful schedule load with the current doctor id, so the list can mark
     * which practice point is selected.
     */
    DoctorDetailAdapter doctorAdapter;
    @Bind(R.id.ordercount)
    TextView mTvOrderCount;
    @Bind(R.id.tv_year)
    TextView mTvYear;
    @Bind(R.id.doctor_detail_collect)
    ImageView mImgBtnCollectDoc;
    @Bind(R.id.doctor_detail_great)
    ImageView mImgBtnGreat;
    @Bind(R.id.tv_greatcount)
    TextView mTvGreatcount;
    @Bind(R.id.schedulingView)
    LinearLayout mLytSchedulingView;
    @Bind(R.id.tv_workdate)
    TextView mTvWorkdate;
    @Bind(R.id.tv_week)
    TextView mTvWeek;
    @Bind(R.id.today_booking_notice)
    TextView mTvtodayBookingNotice;
    @Bind(R.id.listview)
    MyListView mlstPoint;
    @Bind(R.id.doctor_detaile_head)
    RoundedImageView mIvHead;

    /**
     * Practice points from the last schedule response; list row positions index straight into it.
     */
    List<DocDetailWorkDateResult.PointinfoEntity> pointInfos;
    /**
     * Period code of the chosen schedule entry, copied from workInfos by leftClick and rightClick;
     * isStopAvailable compares it with 1 and 3 to choose between two entries.
     */
    public int mPeriodcode = 1;

    //  是否预约当天的标识
    public boolean mIsBookingToday;
    /**
     * Read from the "doctorid" preference in init and replaced when a practice point is tapped;
     * every request on this screen uses it.
     */
    public String mDoctoruid;
    public String mDepartmentid; // 部门id
    /**
     * This same list object is handed to the grid adapter by initMorningGrid and is passed to
     * BookingActivity1_5 together with a position.
     */
    public List<TimeResult.TimeResultBean> mTimeResources = new ArrayList<>();
    private ResourcesMorningAdapter morningAdapter;
    private DoctorDetailActivity1_5 thisActivity;
    /**
     * Mirrors the server's favourite state; collectClick uses it to choose between removing and
     * adding, and it starts false until queryCollectState answers.
     */
    private boolean collected = false;
    /**
     * True once the local like record for this doctor matches today, either found by
     * checkTodayGreat or written by a successful greatDoctor.
     */
    private boolean greatedToday;
    /**
     * Replaced by every successful schedule response; while it is empty, the date arrows only show
     * a toast.
     */
    private List<DocDetailWorkDateResult.WorkdateEntity> workDates = new ArrayList<>();
    /**
     * Period entries for the selected date; only sizes 1 and 2 are drawn, and the entry at index 0
     * decides between time-sharing and non-time-sharing layout.
     */
    private List<DoctorWorkQueryListBean> workInfos = new ArrayList<>();
    /**
     * Index into workDates. A reload keeps this value when the stored "workdate" is not found in
     * the new list, unless it is past the end of the new list, in which case it returns to 0.
     */
    private int workDatePosition = 0;   // 当前选中日期的位置
    /**
     * Kept equal to the date at workDatePosition each time the position changes, and passed to
     * booking as the chosen day.
     */
    private String selectedWorkDate;    //选中的排班日期
    /**
     * Last successful schedule response; it stays null until the first load succeeds and is handed
     * whole to BookingActivity1_5.
     */
    public DocDetailWorkDateResult mDocDetailWorkDateResult;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_doctor_detaile1_5);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Nullable
    @Override
    protected String getTitleString() {
        return "医生排班";
    }

    /**
     * Fills the screen from cached preferences before any network reply: the doctor id, the last
     * shown date and weekday, and the period-slot grid bound to the still-empty mTimeResources.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        // With no stored id this stays null; onResume then sends a null id, and checkTodayGreat's
        // Integer.parseInt(null) throws a NumberFormatException, which it catches.
        mDoctoruid = mSharedPrefUtil.getString("doctorid", null);
        // Kept so the Scheduling calls receive this instance; onDestroy sets it back to null.
        thisActivity = this;
        // Without extras the flag keeps its default of false, which is normal future-date booking.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsBookingToday = getIntent().getExtras().getBoolean("isBookingToday", false);
        }

        if (mIsBookingToday)
            mBtnBooking.setText(getString(R.string.doctordetailactivity1_5_btn_registration));
        else
            mBtnBooking.setText(getString(R.string.doctordetailactivity1_5_btn_booking));

        // The cached date and week only hold until loadDoctorScheduling replaces them with the
        // entry it selects.
        mTvWorkdate.setText(mSharedPrefUtil.getString("workdate", null));
        mTvWeek.setText(mSharedPrefUtil.getString("week", null));
        initMorningGrid(mGrdSource, mTimeResources);
    }


    Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        public void request(String workdate);
    }

    /**
     * Switches the screen to the tapped practice point's doctor id, saves it under "doctorid" for
     * later loads and screens, marks it in the list, and reloads the schedule; workDatePosition
     * and the stored "workdate" carry over into that reload.
     */
    @OnItemClick(R.id.listview)
    void onItemClickScheduling(int position) {
        mDoctoruid = pointInfos.get(position).getDoctoruid() + ""; //执业点id   再次掉 医生排班
        mSharedPrefUtil.putString("doctorid", mDoctoruid);
        mSharedPrefUtil.commit();
        doctorAdapter.setDoctoruid(pointInfos.get(position).getDoctoruid() + "");
        doctorAdapter.notifyDataSetChanged();
        loadDoctorScheduling(mDoctoruid);
    }

    /**
     * Reloads the schedule on every resume, so returning from login or booking shows fresh slots;
     * the favourite query needs the stored "userid" and so runs only when logged in, while the
     * like check is local.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadDoctorScheduling(mDoctoruid);  // 获取 当前 日期的排班
        if (new LoginUtil(this).isLogin())
            queryCollectState(mDoctoruid);
        checkTodayGreat(mDoctoruid);
    }

    public void discussClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", 1);
        startActivityWithBundle(DoctorEvaluationActivity.class, bundle);
    }

    public void introduceClick(View v) {
        startActivity(DocIntroductionActivity.class);
    }

    /**
     * When the intent carries the "DoctorDetaileActivity" extra, closing this screen returns to
     * the caller instead of opening another DoctorMainActivity; the same extra also stops
     * loadDoctorScheduling from overwriting the cached doctor preferences.
     */
    public void docMainClick(View v) {
        if (getIntent().getStringExtra("DoctorDetaileActivity") != null)
            this.finish();
        else
            startActivity(DoctorMainActivity.class);
    }

    /**
     * Allows one like per day: greatedToday comes from the local record, so a second tap on the
     * same day only shows a toast.
     */
    public void greatClick(View v) {
        if (greatedToday)
            UIUtil.showToast(activity, "您今天已经点过赞了！");
        else {
            greatDoctor(mDoctoruid);
        }
    }

    /**
     * Logged-out users are sent to login; otherwise collected decides whether to remove or add the
     * favourite, and both requests use the user id from preferences with type "2".
     */
    public void collectClick(View v) {
        if (new LoginUtil(this).isLogin()) {
            if (collected) {
                // Logs the removal body, which is then built again from the same values for the
                // actual request.
                DebugLog.debug(TAG, JSONObjectUtil.DeleteFavorotesDoctorFormBodyJson(
                        mSharedPrefUtil.getString("userid", null), mDoctoruid, "2"));
                cancelCollectDoc(JSONObjectUtil.DeleteFavorotesDoctorFormBodyJson(
                        mSharedPrefUtil.getString("userid", null), mDoctoruid, "2"
                ));

            } else {
                collectDoc2(mDoctoruid);

            }
        } else
            startActivity(LoginActivity.class);
    }

    /**
     * Steps one date back, stores the date under "workdate" so the next reload keeps it selected,
     * and loads that date's slots; an empty list and position 0 give the same toast.
     */
    @OnClick(R.id.last)
    void lastScheduling() {
        if (workDates.isEmpty()) {
            UIUtil.showToast(activity, "没有可预约的日期了~");
        } else if (workDatePosition > 0) {
            workDatePosition -= 1;
            DebugLog.debug(TAG, "position:" + workDatePosition + ",workdates:" + workDates.size());
            String workdate = workDates.get(workDatePosition).getWorkdate();
            // The weekday text here comes from the entry's weekinfo, while loadDoctorScheduling
            // works it out from the date with TimeUtil.getWeek.
            String week = workDates.get(workDatePosition).getWeekinfo();
            selectedWorkDate = workDates.get(workDatePosition).getWorkdate();
            mSharedPrefUtil.putString("workdate", workdate);
            mSharedPrefUtil.commit();
            mTvWorkdate.setText(workdate);
            mTvWeek.setText(week);
            loadTimeSlots(workdate);
        } else {
            UIUtil.showToast(activity, "没有可预约的日期了~");
        }

    }

    /**
     * Steps one date forward; with 3 dates and position 2, 2 equals size - 1, so only the toast
     * appears.
     */
    @OnClick(R.id.next)
    void nextScheduling() {
        if (workDates.isEmpty()) {
            UIUtil.showToast(activity, "没有可预约的日期了~");
            // This early return matters: with an empty list, size - 1 is -1, position 0 does not
            // match it, and the else branch would call get(1) on an empty list.
            return;
        }
        if (workDatePosition == workDates.size() - 1) {
            UIUtil.showToast(activity, "没有可预约的日期了~");
        } else {
            workDatePosition += 1;
            DebugLog.debug(TAG, "position:" + workDatePosition + ",workdates:" + workDates.size());
            String workdate = workDates.get(workDatePosition).getWorkdate();
            String week = workDates.get(workDatePosition).getWeekinfo();
            selectedWorkDate = workDates.get(workDatePosition).getWorkdate();
            mSharedPrefUtil.putString("workdate", workdate);
            mSharedPrefUtil.commit();
            mTvWorkdate.setText(workdate);
            mTvWeek.setText(week);
            loadTimeSlots(workdate);
        }
    }

    /**
     * Opens booking for the current period; the position argument here is workDatePosition,
     * whereas a grid tap passes the tapped slot's index in the same place.
     */
    @OnClick(R.id.btn_morning)
    void bookingClick() {
        if (new LoginUtil(activity).isLogin()) {
            BookingActivity1_5.CallIntent(this, mDocDetailWorkDateResult, mPeriodcode, workInfos, selectedWorkDate,
                    mTimeResources, workDatePosition, mIsBookingToday); //今日预约的标识
        } else {
            startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    // 上下午切换
    @OnClick(R.id.left)
    void leftClick() {
        if (workInfos.size() == 1)
            mPeriodcode = workInfos.get(0).getPeriodcode();
        if (workInfos.size() == 2)
            mPeriodcode = workInfos.get(0).getPeriodcode();
        mTvLeft.setBackgroundResource(R.drawable.scheduing_moring_press_bg);
        // 0xffffffff is opaque white, the text color of the pressed tab.
        mTvLeft.setTextColor(0xffffffff);
        mTvRight.setBackgroundResource(R.drawable.scheduing_afternoon_normal_bg);
        mTvRight.setTextColor(getResources().getColor(R.color.blue));
        if (workInfos.size() == 2)
            applySecondScheduling(SecondScheduling.getScheduling());
        if (workInfos.size() == 1)
            applyFirstScheduling(FirstScheduling.getScheduling());
    }

    /**
     * With two entries it takes index 1's period code; with one entry it picks the same entry as
     * leftClick; unlike leftClick it does not restyle the tabs itself.
     */
    @OnClick(R.id.right)
    void rightClick() {
        if (workInfos.size() == 1)
            mPeriodcode = workInfos.get(0).getPeriodcode();
        if (workInfos.size() == 2)
            mPeriodcode = workInfos.get(1).getPeriodcode();
        if (workInfos.size() == 2)
            applySecondScheduling(SecondScheduling.getScheduling());
        if (workInfos.size() == 1)
            applyFirstScheduling(FirstScheduling.getScheduling());
    }

    // 点击号源进入预约
    @OnItemClick(R.id.morning_gv)
    void OnItemClick(int position) {
        if (new LoginUtil(activity).isLogin()) {
            MyLogger.showLogWithLineNum(Log.INFO, "position = " + position
                    + ", resourcesmorning.size = " + mTimeResources.size());
            BookingActivity1_5.CallIntent(this, mDocDetailWorkDateResult, mPeriodcode, workInfos, selectedWorkDate,
                    mTimeResources, position, mIsBookingToday);
        } else {
            startActivity(new Intent(activity, LoginActivity.class));
        }
    }


    /**
     * 初始化 号源GridView
     *
     * @param items
     */
    private void initMorningGrid(final MyGridView view, final List<TimeResult.TimeResultBean> items) {
        morningAdapter = new ResourcesMorningAdapter(items, activity, -1);
        view.setAdapter(morningAdapter);
    }

    @Override
    protected void onDestroy() {
        thisActivity = null;
        super.onDestroy();
    }

    /**
     * Relies on morningAdapter, which initMorningGrid creates in init, so calling it before init
     * would throw a NullPointerException.
     */
    public void SetMorningAdapterRefresh(List<TimeResult.TimeResultBean> resourcesmorninglist) {
        morningAdapter.setList(resourcesmorninglist);
    }

    /**
     * 如果排班是两个的话如何进行布局
     */
    private void applySecondScheduling(Scheduling second) {
        if (workInfos.get(0).getAccesstype() == 1)
            second.timeSharing(mPeriodcode, workInfos, thisActivity, activity);
        if (workInfos.get(0).getAccesstype() == 0)
            second.unTimeSharing(mPeriodcode, workInfos, thisActivity, activity);
    }

    // 当天预约的布局
    public void setTodayUI() {
        ViewUtil.hideView(mIvLast, true);
        ViewUtil.hideView(mIvNext, true);
        ViewUtil.hideView(mGrdSource, true);
        ViewUtil.showView(mLytbookingNotice);
        ViewUtil.showView(mBtnBooking);
    }

    /**
     * 如果排班是一个的话如何进行布局
     */
    private void applyFirstScheduling(Scheduling first) {
        if (workInfos.get(0).getAccesstype() == 1)
            // 分时号
            first.timeSharing(mPeriodcode, workInfos, thisActivity, activity);
        if (workInfos.get(0).getAccesstype() == 0)
            // 非分时号
            first.unTimeSharing(mPeriodcode, workInfos, thisActivity, activity);
    }


    /**
     * 检验停诊,约满标识
     *
     * @return true
     * <p/>
     * 停诊的标识是EndTreat字段为1
     * <p/>
     * 约满标识是AvailableCount为0
     */
    public boolean isStopAvailable() {
        // With a single entry the index stays 0, so mPeriodcode plays no part.
        int position = 0;
        if (workInfos.size() > 0) {
            // 按上下午选出对应的排班下标
            if (workInfos.size() == 2) {
                int scheduNCode = workInfos.get(0).getPeriodcode();

                if (scheduNCode == 1) {
                    // First entry has code 1: period 1 selects index 0, and any other period
                    // selects index 1.
                    position = mPeriodcode == 1 ? 0 : 1;

                } else {
                    // First entry has another code: period 3 selects index 0, and anything else
                    // selects index 1.
                    position = mPeriodcode == 3 ? 0 : 1;
                }
            }
            // The stop check comes first, so an entry that is both stopped and at zero available
            // shows the stopped watermark.
            if (workInfos.get(position).getEndtreat() == 1) {
                // 停诊
                mGrdSource.setVisibility(View.GONE);
                mBtnBooking.setVisibility(View.GONE);
                mTvScheduWater.setVisibility(View.VISIBLE);
                mTvScheduWater.setText("医生停诊\n\n温馨提示：医生当前时间停诊，不妨换个时间试试");
                mTvScheduWater.setCompoundDrawablesWithIntrinsicBounds(
                        0, R.drawable.watermark_booking_stop, 0, 0);
                // Styling starts at offset 4, just after the four-character headline and its first
                // line break, so style6 covers the tip text below.
                SpannableString sp = new SpannableString(mTvScheduWater.getText().toString());
                sp.setSpan(new TextAppearanceSpan(activity, R.style.style6), 4,
                        mTvScheduWater.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvScheduWater.setText(sp, TextView.BufferType.SPANNABLE);


                // 控制此时上下选择日期的按钮
                if (mIsBookingToday) {
                    ViewUtil.hideView(mIvLast, true);
                    ViewUtil.hideView(mIvNext, true);
                    ViewUtil.hideView(mLytbookingNotice, true);
                } else {
                    ViewUtil.hideView(mLytbookingNotice, true);
                }
                return false;
            } else if (workInfos.get(position).getAvailablecount() == 0) {
                // 约满
                mGrdSource.setVisibility(View.GONE);
                mBtnBooking.setVisibility(View.GONE);
                mTvScheduWater.setVisibility(View.VISIBLE);
                mTvScheduWater.setText("已约满\n\n温馨提示：医生当前时间可预约号源已满，不妨换个时间试试");
                mTvScheduWater.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.watermark_booking_full, 0, 0);
                // The headline here is three characters, so offset 4 falls on the second line
                // break and style6 still covers the whole tip.
                SpannableString sp = new SpannableString(mTvScheduWater.getText().toString());
                sp.setSpan(new TextAppearanceSpan(activity, R.style.style6), 4,
                        mTvScheduWater.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvScheduWater.setText(sp, TextView.BufferType.SPANNABLE);
                if (mIsBookingToday) {
                    ViewUtil.hideView(mIvLast, true);
                    ViewUtil.hideView(mIvNext, true);
                    ViewUtil.hideView(mLytbookingNotice, true);
                } else {
                    ViewUtil.hideView(mLytbookingNotice, true);
                }
                return false;
            }
        } else {
            mGrdSource.setVisibility(View.GONE);
            mBtnBooking.setVisibility(View.GONE);
            mTvScheduWater.setVisibility(View.VISIBLE);
            mTvScheduWater.setText("没有排班");
            mTvScheduWater.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.watermark_booking_no_scheduling, 0, 0);
        }
        return true;
    }

    // 给医生点赞
    private void greatDoctor(final String doctorId) {
        if (isNetConnectedWithHint()) {
            String bodyJson = JSONObjectUtil.Like_BodyJson(doctorId);
            getUseCase().greatDoc(bodyJson, new ShowDialogResponseCallback(activity) {
                @Override
                public void onResponseSuccess(String response) throws Exception {
                    JSONObject js = (JSONObject) new JSONTokener(response).nextValue();
                    String result = js.getString("code");
                    if (result.equals("1")) {
                        DBManager.getInstance(DoctorDetailActivity1_5.this.activity).insertQuestion(Integer.parseInt(doctorId), 1, TimeUtil.getDayTime());
                        mImgBtnGreat.setBackgroundResource(R.drawable.great_press);
                        mTvGreatcount.setText(String.valueOf(Integer.parseInt(mTvGreatcount.getText().toString()) + 1));
                        UIUtil.showToast(DoctorDetailActivity1_5.this, "点赞成功");
                        greatedToday = true;
                    }
                }

                @Override
                public boolean onResponseException(boolean isSuccess, Throwable e) {
                    return true;
                }
            });
        }
    }

    // 验证今天是否点过赞
    private void checkTodayGreat(String doctoruid) {
        try {
            int count = DBManager.getInstance(activity).getCount(Integer.parseInt(doctoruid));
            String nowTime = TimeUtil.getDayTime();
            if (count > 0) {
                String nowDate = DBManager.getInstance(activity).queryFansInfos(Integer.parseInt(doctoruid)).getTime();
                if (nowDate.equals(nowTime)) {
                    mImgBtnGreat.setBackgroundResource(R.drawable.great_press);
                    greatedToday = true;
                } else {
                    greatedToday = false;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    // 取消关注该医生
    private void cancelCollectDoc(String bodyJson) {
        if (isNetConnectedWithHint()) {
            getUseCase().delCollectDoc(bodyJson, new ShowDialogResponseCallback(activity) {
                @Override
                public void onResponseSuccess(String response) throws Exception {
                    // The code read here is only logged; the decision below uses FailBody's code
                    // from the same response.
                    JSONObject js = (JSONObject) new JSONTokener(response).nextValue();
                    String result = js.getString("code");
                    DebugLog.debug(TAG, result);
                    FailBody body = new Gson().fromJson(response, FailBody.class);
                    if (body.getCode().equals("1")) {
                        mImgBtnCollectDoc.setBackgroundResource(R.drawable.collect_normal);
                        mTvCollectcount.setText(String.valueOf(Integer.parseInt(mTvCollectcount.getText().toString()) - 1));
                        UIUtil.showToast(DoctorDetailActivity1_5.this.activity, "取消关注成功");
                        collected = false;

                    }
                }

                @Override
                public boolean onResponseException(boolean isSuccess, Throwable e) {
                    return false;
                }
            });
        }
    }

    //查询医生是否已经被收藏
    private void queryCollectState(String doctoruid) {
        if (isNetConnected()) {
            String mBodyJson = JSONObjectUtil.Collect_BodyJson(mSharedPrefUtil.getString("userid", null), doctoruid,
                    "2");
            getUseCase().islCollectDoc(mBodyJson, new ShowDialogResponseCallback(activity) {
                @Override
                public void onResponseSuccess(String response) throws Exception {
                    JSONObject js = (JSONObject) new JSONTokener(response).nextValue();
                    String result = js.getString("code");
                    DebugLog.debug(TAG, result);
                    if (result.equals("1")) {
                        CollectResult body = new Gson().fromJson(response, CollectResult.class);
                        if (body.getResult().getIsExist() == 0) {
                            mImgBtnCollectDoc.setEnabled(true);
                            mImgBtnCollectDoc.setBackgroundResource(R.drawable.collect_normal);
                            collected = false;
                        } else {
                            mImgBtnCollectDoc.setBackgroundResource(R.drawable.collect_press);
                            mImgBtnCollectDoc.setEnabled(true);
                            collected = true;
                        }
                    }
                }

                @Override
                public boolean onResponseException(boolean isSuccess, Throwable e) {
                    return true;
                }
            });
        }
    }

    //关注该医生
    private void collectDoc2(String docotrId) {
        if (isNetConnectedWithHint()) {
            String bodyJson = JSONObjectUtil.Collect_BodyJson(mSharedPrefUtil.getString("userid", null), docotrId,
                    "2");
            getUseCase().collectDoc(bodyJson, new ShowDialogResponseCallback(activity) {

                @Override
                public void onResponseSuccess(String response) throws Exception {
                    JSONObject js = (JSONObject) new JSONTokener(response).nextValue();
                    String result = js.getString("code");
                    // getString throws a JSONException when "result" is missing, and that happens
                    // before the code is checked, even for a failed request.
                    String msg = js.getString("result");

                    DebugLog.debug(TAG, result);
                    if (result.equals("1")) {
                        UIUtil.showToast(DoctorDetailActivity1_5.this, msg);
                        mImgBtnCollectDoc.setBackgroundResource(R.drawable.collect_press);
                        mImgBtnCollectDoc.setEnabled(true);
                        collected = true;
                        mTvCollectcount.setText(String.valueOf(Integer.parseInt(mTvCollectcount.getText()
                                .toString()) + 1));
                        UIUtil.showToast(DoctorDetailActivity1_5.this.activity, "关注成功");
                    }
                }

                @Override
                public boolean onResponseException(boolean isSuccess, Throwable e) {
                    return true;
                }
            });
        }
    }

    /**
     * 医生排班方法
     *
     * @param doctoruid
     */
    private void loadDoctorScheduling(String doctoruid) {
        if (isNetConnectedWithHint()) {

            // The watermark is hidden before the request; the no-schedule branch below and
            // isStopAvailable make it visible again when needed.
            mTvScheduWater.setVisibility(View.INVISIBLE);
            String bodyJson = JSONObjectUtil.DoctorWOrkDateFromBodyJson(doctoruid,
                    mIsBookingToday ? MyConst.ORDER_DAT : null);
            getUseCase().loadScheduling(bodyJson, new ShowDialogResponseCallback(activity) {
                @Override
                public void onResponseSuccess(String response) throws Exception {
                    // Shown for any parsed reply, including ones whose code is not "1".
                    mLytSchedulingView.setVisibility(View.VISIBLE);
                    JSONObject jo = new JSONObject(response);
                    String code = jo.getString("code");
                    if ("1".equals(code)) {
                        mDocDetailWorkDateResult = new Gson().fromJson(response, DocDetailWorkDateResult.class);
                        workDates = mDocDetailWorkDateResult.getWorkdate();
                        mTvtodayBookingNotice.setText(mDocDetailWorkDateResult.getDaydesc());

                        MyLogger.showLogWithLineNum(Log.WARN, "排班天数:" + workDates.size() + ", mPosition = " + workDatePosition);
                        if (workDates.size() > 0) {
                            String selectedWorkdate = mSharedPrefUtil.getString("workdate", null);
                            // Keeps the index inside the new list; for example, position 5 with 3
                            // dates becomes 0 before the stored date is looked for.
                            if (workDatePosition >= workDates.size())
                                workDatePosition = 0;
                            // The first date equal to the stored "workdate" wins; if none matches,
                            // the position kept above stays.
                            if (selectedWorkdate != null) {
                                for (int i = 0; i < workDates.size(); i++) {
                                    if (selectedWorkdate.equals(workDates.get(i).getWorkdate())) {
                                        workDatePosition = i;
                                        break;
                                    }
                                }
                            }
                            MyLogger.showLogWithLineNum(Log.WARN, "mPosition = " + workDatePosition);
                            selectedWorkDate = workDates.get(workDatePosition).getWorkdate();
                            mTvWorkdate.setText(workDates.get(workDatePosition).getWorkdate());
                            mTvWeek.setText(TimeUtil.getWeek(workDates.get(workDatePosition).getWorkdate()));
                            mLytWorkdate.setVisibility(View.VISIBLE);
                            // Slots are requested only for a non-empty date string; otherwise the
                            // previous workInfos and grid stay on screen.
                            if (!TextUtils.isEmpty(workDates.get(workDatePosition).getWorkdate()))
                                loadTimeSlots(workDates.get(workDatePosition).getWorkdate());
                        } else {
                            mLytWorkdate.setVisibility(View.GONE);
                        }
                        // 无排班
                        if (workDates.size() == 0) {
                            mGrdSource.setVisibility(View.GONE);
                            mBtnBooking.setVisibility(View.GONE);
                            mTvScheduWater.setVisibility(View.VISIBLE);
                            mTvScheduWater.setText("没有排班");
                            mTvScheduWater.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.watermark_booking_no_scheduling, 0, 0);
                        }
                        // The response's ordercount goes to mTvBookingCount and its doctorcount
                        // goes to mTvOrderCount.
                        mTvBookingCount.setText(String.valueOf(mDocDetailWorkDateResult.getOrderinfo().getOrdercount()));
                        mTvOrderCount.setText(String.valueOf(mDocDetailWorkDateResult.getOrderinfo().getDoctorcount()));

                        if (!TextUtils.isEmpty(mDocDetailWorkDateResult.getDoctorinfo().getCertno()))
                            mTvDocZgzh.setText(mDocDetailWorkDateResult.getDoctorinfo().getCertno());
                        else
                            mTvDocZgzh.setText("暂未填写");
                        mTvName.setText(mDocDetailWorkDateResult.getDoctorinfo().getDoctorname());
                        mTvGreatcount.setText(String.valueOf(mDocDetailWorkDateResult.getDoctorinfo().getUpnum()));
                        mTvCollectcount.setText(String.valueOf(mDocDetailWorkDateResult.getDoctorinfo().getCollectnum()));

                        String holdmeddate = mDocDetailWorkDateResult.getDoctorinfo().getHoldmeddate();
                        if (!TextUtils.isEmpty(holdmeddate)) {
                            // Takes the last character: "10年" already ends in 年 and shows "执医10年",
                            // while "10" gets 年 appended to give the same text.
                            String year = holdmeddate.substring(holdmeddate.length() - 1, holdmeddate.length());
                            if ("年".equals(year)) {
                                mTvYear.setText("执医" + mDocDetailWorkDateResult.getDoctorinfo().getHoldmeddate());
                            } else {
                                mTvYear.setText("执医" + mDocDetailWorkDateResult.getDoctorinfo().getHoldmeddate() + "年");
                            }
                        } else {
                            mTvYear.setText("执医--年");
                        }

                        // 执业点列表
                        pointInfos = mDocDetailWorkDateResult.getPointinfo();
                        DebugLog.debug(TAG, "执业点：" + pointInfos.size() + "," + mDocDetailWorkDateResult.getOrderinfo().getDoctorcount());
                        // A new adapter is built on every load with the current mDoctoruid, which
                        // onItemClickScheduling later updates and refreshes.
                        doctorAdapter = new DoctorDetailAdapter(pointInfos, DoctorDetailActivity1_5.this.activity, mDoctoruid);
                        mlstPoint.setAdapter(doctorAdapter);


                        // 加载医生图像
                        if (!TextUtils.isEmpty(mDocDetailWorkDateResult.getDoctorinfo().getPictureurl())) {
                            ImageLoader.getInstance().displayImage(mDocDetailWorkDateResult.getDoctorinfo().getPictureurl(), mIvHead);
                        }

                        // Unless the "DoctorDetaileActivity" extra is present, the response's
                        // hospital, department and doctor fields are cached, and "doctorid" is
                        // overwritten with the response's doctor id, which init reads next time.
                        if (DoctorDetailActivity1_5.this.getIntent().getStringExtra("DoctorDetaileActivity") == null) {
                            mSharedPrefUtil.putString("hosId", mDocDetailWorkDateResult.getDoctorinfo().getHospitaluid() + "");
                            mSharedPrefUtil.putString("hosname", mDocDetailWorkDateResult.getDoctorinfo().getHospitalname());
                            mSharedPrefUtil.putString("departid", mDocDetailWorkDateResult.getDoctorinfo().getDeptuid() + "");
                            mSharedPrefUtil.putString("departname", mDocDetailWorkDateResult.getDoctorinfo().getDeptname());
                            mSharedPrefUtil.putString("doctorid", mDocDetailWorkDateResult.getDoctorinfo().getId() + "");
                            mSharedPrefUtil.putString("doctorname", mDocDetailWorkDateResult.getDoctorinfo().getDoctorname());
                            mSharedPrefUtil.putString("doctorrank", mDocDetailWorkDateResult.getDoctorinfo().getDoctorrank());
                            mSharedPrefUtil.putString("doctorimg", mDocDetailWorkDateResult.getDoctorinfo().getPictureurl());
                            mSharedPrefUtil.commit();
                        }

                    } else {
                        FailBody workdate = new Gson().fromJson(response, FailBody.class);
                        UIUtil.showToast(DoctorDetailActivity1_5.this.activity, workdate.getMsg());
                    }
                }

                @Override
                public boolean onResponseException(boolean isSuccess, Throwable e) {

                    return true;
                }
            });
        }

    }

    //    加载某天的排班
    private void loadTimeSlots(final String workDate) {
        if (isNetConnectedWithHint()) {

            String bodyJson = JSONObjectUtil.BookingInfoBodyJson(workDate, mDoctoruid, null, mDepartmentid);
            getUseCase().loadSchedulingSources(false, bodyJson, new ShowDialogResponseCallback(activity) {
                @Override
                public void onResponseSuccess(String response) throws Exception {
                    BookingResultBean bookinbean = new Gson().fromJson(response, BookingResultBean.class);
                    if (bookinbean.getCode().equals("1")) {
                        // Replaces the entries used by the period buttons and booking. Sizes 1
                        // and 2 trigger a re-render; no entries show the no-schedule watermark.
                        workInfos = bookinbean.getResult().getWorkInfo();
                        DebugLog.debug(TAG, " 排班 size= " + workInfos.size());
                        DebugLog.debug(TAG, "位置：" + workDatePosition);

                        if (workInfos.size() == 2)
                            applySecondScheduling(SecondScheduling.getScheduling());
                        if (workInfos.size() == 1)
                            applyFirstScheduling(FirstScheduling.getScheduling());
                        if (workInfos.size() == 0)
                            isStopAvailable();
                    } else {
                        // An empty list makes the period tabs do nothing until a later load
                        // succeeds.
                        workInfos = new ArrayList<>();
                        // In today mode the notice stays and the arrows go, since no other date
                        // can be chosen; otherwise the arrows return so the user can move to
                        // another date.
                        if (mIsBookingToday) {
                            ViewUtil.showView(mLytbookingNotice);
                            ViewUtil.hideView(mIvLast, true);
                            ViewUtil.hideView(mIvNext, true);
                        } else {
                            ViewUtil.hideView(mLytbookingNotice, true);
                            ViewUtil.showView(mIvLast);
                            ViewUtil.showView(mIvNext);
                        }

                        // The slot grid and the button are hidden and the watermark view is shown
                        // with whatever text and icon it last had.
                        mGrdSource.setVisibility(View.GONE);
                        mBtnBooking.setVisibility(View.GONE);
                        mTvScheduWater.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public boolean onResponseException(boolean isSuccess, Throwable e) {
                    return true;
                }
            });
        }

    }
}
