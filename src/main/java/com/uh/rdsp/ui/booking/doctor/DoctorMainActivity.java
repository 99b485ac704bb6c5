/*
 * Shows a doctor's profile page and the actions a patient can take on it. init reads the doctor id
 * and name from the launching intent, registers for EventBus and requests the doctor's details; a
 * successful reply is parsed into doctorInfo and drawn by showDoctorInfo, which also builds the
 * tab pager and sets the contact button. onResume re-reads the follow state from the server (only
 * when logged in) and today's like state from the local database. Click handlers for booking,
 * signing, following and liking use the shared fields doctorId, doctorInfo, collected and
 * likedToday. Sign-state changes arrive later as EventBus events of type 20.
 */
package com.uh.rdsp.ui.booking.doctor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.DoctorTeamBean;
import com.uh.rdsp.bean.FailBody;
import com.uh.rdsp.bean.homebean.bookingbean.DoctorMainBean;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.db.DBManager;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.FamilyClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.ui.askdoctor.PatientQuestionActivity;
import com.uh.rdsp.ui.jkty.DoctorTeamActivity;
import com.uh.rdsp.ui.login.LoginActivity;
import com.uh.rdsp.ui.ysdt.DoctorMainDoctorDynamicActivity;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.JsonUtils;
import com.uh.rdsp.util.LoginUtil;
import com.uh.rdsp.util.SendMessageEvent;
import com.uh.rdsp.util.TimeUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.ViewUtil;
import com.uh.rdsp.view.FlowGroupView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * [医生主页]
 */
public class DoctorMainActivity extends BaseActivity {
    /**
     * Besides being a tag, this value is put into the "DoctorDetaileActivity" extra and the
     * booking bundle; bookingClick only checks that the extra is non-null.
     */
    private static final String TAG = DoctorMainActivity.class.getSimpleName();
    /**
     * Read from the intent in init and sent with every request; loadLikedToday and the like
     * callback also parse it as an int for the local database.
     */
    private String doctorId;//医生id号
    /**
     * Taken from the intent; used as the first title and passed to the question screen, while the
     * title itself is later replaced by the server's name.
     */
    private String doctorName;//医生姓名
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.base_back_arrow_iv)
    ImageView arrowIv;
    @BindView(R.id.head_layout)
    LinearLayout headLayout;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.base_title)
    TextView title;
    @BindView(R.id.iv_head)
    CircleImageView mImgHead;//医生头像
    @BindView(R.id.ll_working)
    LinearLayout mLlWorking;//执业医院
    @BindView(R.id.tv_year)
    TextView mTvYear;//执医年限
    @BindView(R.id.tv_rank)
    TextView mTvRank;//职称
    @BindView(R.id.tv_cert_no)
    TextView mTvCertNo;//执业证号
    @BindView(R.id.flowgroupview)
    FlowGroupView flowGroupView;//擅长
    @BindView(R.id.tv_skill)
    TextView tvSkill;//医生简介
    @BindView(R.id.rating_grade)
    RatingBar ratingGrade;//评定星级
    @BindView(R.id.tv_grade)
    TextView tvGrade;//评定等级数字
    @BindView(R.id.btn_chat)
    Button contactBtn;//聊天按鈕
    @BindView(R.id.btn_sign)
    Button qianYueBtn;//签约按钮
    @BindView(R.id.doctor_detail_collect)
    ImageView mImgBtnCollect;//关注
    @BindView(R.id.doctor_detail_great)
    ImageView mImgBtnGreat;//点赞
    @BindView(R.id.tabLayout)//页卡栏
    protected TabLayout mTabLayout;
    @BindView(R.id.viewPager)//页卡布局
    protected ViewPager mViewPager;
    /**
     * The order must match the positions in getItem (0 intro, 1 dynamics, 2 evaluations), and the
     * length drives the page count, the offscreen limit and the tab text loop.
     */
    private String[] tabTitles = {"医生简介", "医生动态", "患者评价"};//页卡栏标签
    /**
     * Null until loadDoctorDetail succeeds; bookingClick checks it, and the pager adapter reads it
     * for page 0, which is why the adapter is only created in showDoctorInfo.
     */
    private DoctorMainBean doctorInfo;//医生个人信息实体类
    private DoctorMainPagerAdapter pagerAdapter;//页卡适配器
    /**
     * Read by updateSignButton when the new state is 0, to choose between an enabled button and a
     * disabled grey one.
     */
    private int signState = 0;//签约状态
    /**
     * Mirrors the server's follow state; it picks whether a tap on the follow icon sends a delete
     * or an add request.
     */
    private boolean collected = false;//是否关注了该医生
    /**
     * Set from the local database on resume or after a successful like; greatClick refuses a
     * second like while it is true.
     */
    private boolean likedToday;

    /**
     * Launches without the "DoctorDetaileActivity" extra, so the booking button on the opened page
     * just closes it.
     */
    public static void startAty(Context aty, String doctorId, String doctorName) {
        Intent intent = new Intent(aty, DoctorMainActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("doctorName", doctorName);
        aty.startActivity(intent);
    }

    /**
     * Adds the marker extra, so the booking button saves the doctor's selection and opens the slot
     * list instead of finishing.
     */
    public static void startAty_(Context aty, String doctorId, String doctorName) {
        Intent intent = new Intent(aty, DoctorMainActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("DoctorDetaileActivity", TAG);
        aty.startActivity(intent);
    }

    //适配器
    class DoctorMainPagerAdapter extends FragmentPagerAdapter {
        public DoctorMainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Page 0 gets the doctor's info and honors from the loaded bean, pages 1 and 2 only need
         * the doctor id; getCount caps positions at three, so the null branch is not reached
         * through the pager.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return FragmentDoctorIntro.newInstance(doctorInfo.getDoctorinfo(), doctorInfo.getHonor());
            } else if (position == 1) {
                return FragmentDoctorDynamicList.newInstance(doctorId);
            } else if (position == 2) {
                return FragmentDoctorEvaluationList.newInstance(doctorId);
            } else {
                return null;
            }
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        /**
         * Titles come from tabTitles by position; setupWithViewPager uses these when it creates
         * the tabs.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    @Override
    protected void setListener() {
//        设置AppBarLayout监听器
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when fully expanded and grows negative while collapsing.
                // With a 400px header the threshold is -200, so an offset of -250 turns on the
                // white scrim, dark arrow and blue title. Integer division truncates: a 401px
                // header also gives -200. Only the first branch sets the scrim colour; the second
                // changes arrow and title only.
                if (verticalOffset <= -headLayout.getHeight() / 2) {//滑动距离超过Layout高度一半，改变色值
                    toolbarLayout.setContentScrimColor(ContextCompat.getColor(activity, R.color.white));
                    arrowIv.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.backnormal));
                    title.setTextColor(ContextCompat.getColor(activity, R.color.blue));
                } else {
                    arrowIv.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.arrow_back));
                    title.setTextColor(ContextCompat.getColor(activity, R.color.white));
                }
            }
        });
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_doctor_main);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
//        初始EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws if the same subscriber registers twice, hence the check; onDestroy
            // unregisters.
            EventBus.getDefault().register(this);
        }
//        初始化页面信息
        doctorId = getIntent().getStringExtra("doctorId");
        doctorName = getIntent().getStringExtra("doctorName");
        // Shows the name passed in right away; showDoctorInfo overwrites it with the server's name
        // once details arrive.
        setMyActTitle(doctorName);
        loadDoctorDetail();
        // The team query sends the user id, so it only runs when logged in; its result decides
        // whether the sign button becomes visible.
        if (new LoginUtil(this).isLogin()) {
            loadDoctorTeam();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
//    判断医生是否被用户关注
        if (new LoginUtil(this).isLogin()) {
            // Runs on every resume rather than once in init, so the follow icon is re-read each
            // time the page comes to the front.
            loadCollectState(doctorId);
        }
//        判断医生是否被用户点赞
        loadLikedToday(doctorId);
    }

    /**
     * [预约号源]
     *
     * @param v
     */
    @OnClick(R.id.btn_booking)
    public void bookingClick(View v) {
//        设置选择号源所需要的参数
        if (getIntent().getStringExtra("DoctorDetaileActivity") != null) {
            // Details not loaded yet: the tap is ignored.
            if (doctorInfo == null)
                return;
            DoctorMainBean.DoctorinfoEntity info = doctorInfo.getDoctorinfo();
            // Numeric ids are turned into strings by concatenating "", and all values are stored
            // under fixed keys; the commit below writes them before the next screen starts.
            mSharedPrefUtil.putString("hosId", info.getHospitaluid() + "");
            mSharedPrefUtil.putString("hosname", info.getHospitalname());
            mSharedPrefUtil.putString("departid", info.getDeptuid() + "");
            mSharedPrefUtil.putString("departname", info.getDeptname());
            mSharedPrefUtil.putString("doctorname", info.getDoctorname());
            mSharedPrefUtil.putString("doctorid", info.getId() + "");
            mSharedPrefUtil.putString("doctorrank", info.getDoctorrank());
            mSharedPrefUtil.putString("doctorimg", info.getPictureurl());
            mSharedPrefUtil.commit();
//            跳转到号源列表页
            Bundle bundle = new Bundle();
            // Passes the marker on so the opened screen can tell it was started from here.
            bundle.putString("DoctorDetaileActivity", TAG);
            startActivityWithBundle(DoctorDetailActivity1_5.class, bundle);
        } else
            finish();
    }

    /**
     * [签约按钮]
     *
     * @param view
     */
    @OnClick(R.id.btn_sign)
    public void onSignClick(final Button view) {
        // Logged-in users go to the team screen for this doctor; others are sent to log in first.
        if (new LoginUtil(appContext).isLogin()) {
            DoctorTeamActivity.startAct(DoctorMainActivity.this, doctorId);
        } else
            startActivity(LoginActivity.class);
    }


    /**
     * [关注]
     *
     * @param view 关注按钮
     */
    public void collectClick(View view) {
        // Unfollowing needs the user id from preferences, the doctor id and the type "2";
        // following builds the same kind of body inside collectDoctor.
        if (new LoginUtil(this).isLogin()) {
            if (collected) {
                String body = JSONObjectUtil.DeleteFavorotesDoctorFormBodyJson(mSharedPrefUtil.getString("userid", null), doctorId, "2");
                cancelCollectDoctor(body);
            } else {
                collectDoctor(doctorId);
            }
        } else {
            startActivity(LoginActivity.class);
        }
    }

    /**
     * [医生动态]
     *
     * @param view
     */
    public void dynamicClick(View view) {
        startActivity(DoctorMainDoctorDynamicActivity.class);
    }

    /**
     * [患者评价]
     *
     * @param view
     */
    public void discussClick(View view) {
        DoctorEvaluationActivity.startAct(activity, doctorId);
    }

    /**
     * [点赞]
     *
     * @param v
     */
    @OnClick(R.id.doctor_detail_great)
    public void greatClick(View v) {
        // No login check here; the only guard is the per-day flag.
        if (likedToday) {
            UIUtil.showToast(activity, "您今天已经点过赞了！");
        } else {
            likeDoctor(doctorId);
        }
    }

    @OnClick(R.id.doctor_detail_collect)
    public void cllectClick(View v) {
        if (new LoginUtil(this).isLogin()) {
            if (collected) {
                String body = JSONObjectUtil.DeleteFavorotesDoctorFormBodyJson(mSharedPrefUtil.getString("userid", null), doctorId, "2");
                cancelCollectDoctor(body);
            } else {
                collectDoctor(doctorId);
            }
        } else {
            startActivity(LoginActivity.class);
        }
    }


    /**
     * [点赞请求]
     *
     * @param doctorId
     */
    private void likeDoctor(String doctorId) {
        // Without a network connection the request is not sent.
        if (!isNetConnectedWithHint())
            return;
        String body = JSONObjectUtil.Like_BodyJson(doctorId);
        // Each request follows the same chain: bindToLifecycle drops the result once the
        // activity's lifecycle ends, the call runs on the io scheduler, and the callbacks run on
        // the main thread so they can touch views.
        AgentClient.createService(InterfaceService.class)
                .greatDoc(body)
                .compose(this.<JsonObject>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject json) {
                        // Records the like with today's day string; loadLikedToday later compares
                        // that string with the current day, so likedToday survives leaving and
                        // reopening the page but resets on a new day.
                        DBManager.getInstance(activity).insertQuestion(Integer.parseInt(DoctorMainActivity.this.doctorId), 1, TimeUtil.getDayTime());
                        mImgBtnGreat.setBackgroundResource(R.drawable.great_press);
                        UIUtil.showToast(activity, "点赞成功");
                        likedToday = true;
                    }
                });
    }

    /**
     * [加载医生信息请求]
     */
    private void loadDoctorDetail() {
        if (!isNetConnectedWithHint())
            return;

        // The body carries both the current user id and the doctor id.
        String body = JSONObjectUtil.DoctorFormBodyJson(BaseDataInfoUtil.getUserId(appContext),
                doctorId);
        AgentClient.createService(InterfaceService.class)
                .multiPointMedicine(body)
                .compose(this.<JsonObject>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject json) {
                        // The whole reply is mapped onto DoctorMainBean; showDoctorInfo assumes
                        // its nested lists and doctor info are present.
                        doctorInfo = new Gson().fromJson(json, DoctorMainBean.class);
                        showDoctorInfo(doctorInfo);
                    }

                    @Override
                    public void onError(String message) {
                        UIUtil.showToast(activity, message);
                        // With no details there is nothing to show, so the page closes after the
                        // message.
                        finish();
                    }
                });
    }

    /**
     * [加载数据，包括上平三分一的个人基本信息，医院坐诊出诊信息，页卡栏相关信息]
     *
     * @param doctorInfo
     */
    private void showDoctorInfo(DoctorMainBean doctorInfo) {
        setMyActTitle(doctorInfo.getDoctorinfo().getDoctorname());
        if (!TextUtils.isEmpty(doctorInfo.getDoctorinfo().getPictureurl())) {
            ImageLoader.getInstance().displayImage(doctorInfo.getDoctorinfo().getPictureurl(),
                    mImgHead);
        }
        String holdmeddate = doctorInfo.getDoctorinfo().getHoldmeddate();
        if (!TextUtils.isEmpty(holdmeddate)) {
            // The years value may or may not already end in the year character: "10年" is shown as
            // "执医10年", and "10" gets the suffix added, giving the same text. Empty shows "执医--年".
            if ("年".equals(holdmeddate.substring(holdmeddate.length() - 1, holdmeddate.length()))) {
                mTvYear.setText("执医" + doctorInfo.getDoctorinfo().getHoldmeddate());
            } else {
                mTvYear.setText("执医" + doctorInfo.getDoctorinfo().getHoldmeddate() + "年");
            }
        } else {
            mTvYear.setText("执医--年");
        }
        // The rank view is only made visible when there is a rank.
        if (!TextUtils.isEmpty(doctorInfo.getDoctorinfo().getDoctorrank())) {
            mTvRank.setVisibility(View.VISIBLE);
            mTvRank.setText(doctorInfo.getDoctorinfo().getDoctorrank());
        }
        mTvCertNo.setText("| 执业证号 : " + doctorInfo.getDoctorinfo().getCertno());
        // With zero comments the rating and score fall back to 10; otherwise the star rating comes
        // from commentnum and the text from commentacount.
        ratingGrade.setRating(doctorInfo.getCommentcount() == 0 ? 10 : doctorInfo.getCommentnum());
        tvGrade.setText((doctorInfo.getCommentcount() == 0 ? "10" : doctorInfo.getCommentacount()) + "分");
        // Each practice point adds one line with a blue bullet, hospital and department. Views are
        // appended, not cleared, so this runs once per successful load.
        for (DoctorMainBean.PointinfoEntity info : doctorInfo.getPointinfo()) {
            TextView tv = new TextView(activity);
            tv.setPadding(0, 8, 0, 0);
            tv.setText(Html.fromHtml(String.format("%s %s  %s", "<font color='#53BCE9'>●</font>", info.getHospitalname(), info.getDeptname())));
            mLlWorking.addView(tv);
        }
        // Attending disease names and skill names share one flow group; null entries are skipped.
        for (int i = 0; i < doctorInfo.getAttending().size(); i++) {
            if (doctorInfo.getAttending().get(i) != null) {
                addFlowTag(flowGroupView, doctorInfo.getAttending().get(i).getDisname());
            }
        }
        for (int i = 0; i < doctorInfo.getDocskill().size(); i++) {
            if (doctorInfo.getDocskill().get(i) != null) {
                addFlowTag(flowGroupView, doctorInfo.getDocskill().get(i).getSkillname());
            }

        }
        String skill = doctorInfo.getDoctorinfo().getSkill();
        if (!TextUtils.isEmpty(skill)) {
            ViewUtil.showView(tvSkill);
            tvSkill.setText(skill);
        }
        // The empty hint appears only when there are no tags and no skill text.
        if (flowGroupView.getChildCount() == 0 && TextUtils.isEmpty(skill)) {
            findViewById(R.id.tv_no_zhuzhi_tips).setVisibility(View.VISIBLE);
        }
        pagerAdapter = new DoctorMainPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // A limit equal to the tab count keeps all three fragments alive while switching tabs.
        mViewPager.setOffscreenPageLimit(tabTitles.length);//设置ViewPager的缓存界面数
        mViewPager.setCurrentItem(0);//设置当前显示标签页为0
        mTabLayout.setupWithViewPager(mViewPager);//Tablayout于ViewPager 关联
        // setupWithViewPager creates one tab per adapter page, and the count equals
        // tabTitles.length, so getTabAt returns a tab here.
        for (int i = 0; i < tabTitles.length; i++) {
            mTabLayout.getTabAt(i).setText(tabTitles[i]);
        }
        // The family-doctor value from the server decides whether the chat button works.
        updateContactButton(doctorInfo.getIsFamilyDoctor());
    }

    /**
     * [动态添加坐诊和擅长到医生主页View中]
     *
     * @param flowGroupView View
     * @param s             坐诊（出诊日期）和医生擅长
     */
    private void addFlowTag(FlowGroupView flowGroupView, String s) {
        // Builds a wrap-content tag with 15px margins and 12sp text; requestLayout makes the flow
        // group lay out its children again.
        TextView textView = new TextView(activity);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams
                (ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        params.setMargins(15, 15, 15, 15);
        textView.setTextSize(12);
        textView.setLayoutParams(params);
        textView.setBackgroundResource(R.drawable.shape_textback4);
        textView.setText(s);
        textView.setTextColor(getResources().getColor(R.color.blue));
        flowGroupView.addView(textView);
        flowGroupView.requestLayout();
    }

    /**
     * [取消关注医生请求]
     *
     * @param body 取消关注医生请求所需要的参数
     */
    private void cancelCollectDoctor(String body) {
        if (!isNetConnectedWithHint())
            return;
        AgentClient.createService(InterfaceService.class)
                .delCollectDoc(body)
                .compose(this.<JsonObject>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject json) {
                        // The reply is read as a FailBody, and only code "1" counts as unfollowed;
                        // any other code leaves the icon and flag as they were.
                        FailBody failBody = new Gson().fromJson(json, FailBody.class);
                        if (failBody.getCode().equals("1")) {
                            mImgBtnCollect.setBackgroundResource(R.drawable.collect_normal);
                            collected = false;
                            UIUtil.showToast(activity, "取消关注成功");
                        }
                    }
                });
    }

    /**
     * [加载用户是否关注医生状态请求]
     *
     * @param doctorId
     */
    private void loadCollectState(String doctorId) {
        // Uses the check without a hint, since this runs on every resume; offline, the icon keeps
        // its previous state.
        if (!isNetConnected())
            return;
        String body = JSONObjectUtil.Collect_BodyJson(mSharedPrefUtil.getString("userid", null), doctorId, "2");
        AgentClient.createService(InterfaceService.class)
                .islCollectDoc(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this, true) {
                    @Override
                    public void onSuccess(Object o) {
                        // RespSubscriber hands back an Object, which is cast to JsonObject here.
                        handleCollectState((JsonObject) o);
                    }
                });
    }

    protected void handleCollectState(JsonObject json) {
        // 0 means not followed; any other value is treated as followed. Both branches enable the
        // icon.
        int isExist = JsonUtils.getInt(json, "isExist");
        if (isExist == 0) {
            mImgBtnCollect.setEnabled(true);
            mImgBtnCollect.setBackgroundResource(R.drawable.collect_normal);
            collected = false;
        } else {
            mImgBtnCollect.setBackgroundResource(R.drawable.collect_press);
            mImgBtnCollect.setEnabled(true);
            collected = true;
        }
    }

    /**
     * [关注该医生请求]
     *
     * @param doctorId
     */
    private void collectDoctor(String doctorId) {
        if (!isNetConnectedWithHint())
            return;
        String body = JSONObjectUtil.Collect_BodyJson(mSharedPrefUtil.getString("userid", null), doctorId, "2");
        AgentClient.createService(InterfaceService.class)
                .collectDoc(body)
                .compose(this.<JsonObject>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject json) {
                        // Marks the doctor followed on any success callback, without reading a
                        // result code.
                        mImgBtnCollect.setBackgroundResource(R.drawable.collect_press);
                        mImgBtnCollect.setEnabled(true);
                        collected = true;
                        UIUtil.showToast(activity, "关注成功");
                    }
                });
    }

    /**
     * [判断医生在当天是否已经被点赞过]
     *
     * @param doctorId
     */
    private void loadLikedToday(String doctorId) {
        // If any like row exists for this doctor, the stored day is compared with today's; a match
        // sets the flag and the pressed icon. With no rows the flag is left as it is. Parse or
        // query exceptions are printed and otherwise ignored.
        try {
            int count = DBManager.getInstance(activity).getCount(Integer
                    .parseInt(doctorId));
            String dayTime = TimeUtil.getDayTime();
            if (count > 0) {
                String string = DBManager.getInstance(activity).queryFansInfos(Integer
                        .parseInt(doctorId)).getTime();
                if (string.equals(dayTime)) {
                    mImgBtnGreat.setBackgroundResource(R.drawable.great_press);
                    likedToday = true;
                } else {
                    likedToday = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a sign state to the button: 1 shows the end-contract text in orange at background level
     * 1; 0 shows the sign text in white at level 0; 2 shows cancel-application in red at level 2;
     * 5 is disabled at level 3. The tag stores the state, and any other value leaves the button
     * untouched.
     */
    private void updateSignButton(int state) {
        if (state == 1) {
            qianYueBtn.setEnabled(true);
            qianYueBtn.setTag(Integer.valueOf(1));
            qianYueBtn.getBackground().setLevel(1);
            qianYueBtn.setText(R.string.activity_doctor_main_jie_yue_doctor);
            qianYueBtn.setTextColor(getResources().getColor(R.color.color_f19b35));
        } else if (state == 0) {
            // For state 0 the enabled state depends on signState: 1 enables, 0 disables and swaps
            // in the grey background before the level is set.
            if (signState == 1) {
                qianYueBtn.setEnabled(true);
            } else if (signState == 0) {
                qianYueBtn.setEnabled(false);
                qianYueBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_btn_bg_disable));
            }
            qianYueBtn.setTag(Integer.valueOf(0));
            qianYueBtn.getBackground().setLevel(0);
            qianYueBtn.setText(R.string.activity_doctor_main_qian_yue_doctor);
            qianYueBtn.setTextColor(getResources().getColor(R.color.white));
        } else if (state == 2) {
            qianYueBtn.setEnabled(true);
            qianYueBtn.setTag(Integer.valueOf(2));
            qianYueBtn.getBackground().setLevel(2);
            qianYueBtn.setText(R.string.activity_doctor_main_cancel_apply_doctor);
            qianYueBtn.setTextColor(getResources().getColor(R.color.common_red_fa7070));
        } else if (state == 5) {
            qianYueBtn.setEnabled(false);
            qianYueBtn.setTag(Integer.valueOf(5));
            qianYueBtn.getBackground().setLevel(3);
            qianYueBtn.setText(R.string.activity_doctor_main_jieyue_doctor);
            qianYueBtn.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * States 1 and 5 enable chat and attach the click handler; 0 and 2 disable it; any other value
     * leaves the button as it is.
     */
    private void updateContactButton(int state) {
        if (state == 1) {
            contactBtn.setEnabled(true);
            bindContactClick(doctorInfo);
        } else if (state == 0) {
            contactBtn.setEnabled(false);
        } else if (state == 2) {
            contactBtn.setEnabled(false);
        } else if (state == 5) {
            contactBtn.setEnabled(true);
            bindContactClick(doctorInfo);
        }
    }


    private void bindContactClick(final DoctorMainBean doctorBean) {
        contactBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the question screen with the activity's own doctorId and doctorName
                // fields.
                PatientQuestionActivity.startAty(DoctorMainActivity.this.activity, doctorId,
                        doctorName);
            }
        });
    }


    /**
     * [EventBus的订阅事件]订阅发出的SendMessageEvent.type等于20的事件
     *
     * @param event
     */
    @Subscribe
    public void qianYueEvent(SendMessageEvent<Integer> event) {
        // Type 20 events carry the new sign state in event.t; the button is redrawn and the bean's
        // family-doctor value updated to match.
        if (event.type == 20) {
            updateSignButton(event.t);
            doctorInfo.setIsFamilyDoctor(event.t);
        }
    }

    /**
     * [反注册EventBus]
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in init, so no events reach a destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void loadDoctorTeam() {
        // The body is built by hand with the user id and the doctor id, and goes to FamilyClient
        // rather than AgentClient.
        JsonObject param = new JsonObject();
        param.addProperty("userid", BaseDataInfoUtil.getUserId(this));
        param.addProperty("doctoruid", doctorId);
        FamilyClient.createService(InterfaceService.class)
                .queryDoctorTeam(param.toString())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this) {
                    @Override
                    public void onSuccess(Object o) {
                        // The subscriber yields an Object, which is cast to a list of teams.
                        handleTeams((List<DoctorTeamBean>) o);
                    }
                });
    }

    protected void handleTeams(List<DoctorTeamBean> list) {
        // The sign button is shown when the doctor has at least one team; a null or empty list
        // leaves its visibility as the layout set it.
        if (list != null && list.size() > 0)
            qianYueBtn.setVisibility(View.VISIBLE);
    }
}
