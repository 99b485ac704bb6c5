/*
 * Shows one doctor's profile page, with counts, tags, a list, and buttons for favorite, like,
 * contact and family-doctor signing. Each onResume checks the favorite state (only when logged in)
 * and today's like state from the local database, hides the bottom buttons, then requests the
 * doctor info. On success the response fills the views, builds the tag rows once, sets the list
 * adapter, and configures the contact and sign buttons from getIsFamilyDoctor before revealing the
 * buttons. The doctor id always comes from shared preferences under "doctorid". The fields
 * collected, greatClicked, familyDoctorFlag and doctorMainBean carry state between the callbacks
 * and the click handlers.
 */
package com.uh.jiankangtaiyuan.home.booking.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.jiankangtaiyuan.bean.FailBody;
import com.uh.jiankangtaiyuan.bean.homebean.bookingbean.DoctorMainBean;
import com.uh.jiankangtaiyuan.bean.servicebean.CollectResult;
import com.uh.jiankangtaiyuan.common.businessutil.BaseDataInfoUtil;
import com.uh.jiankangtaiyuan.db.DBManager;
import com.uh.jiankangtaiyuan.home.familydoctor.FamilyDoctorServiceActivity;
import com.uh.jiankangtaiyuan.home.usecase.HomeUseCaseActivity;
import com.uh.jiankangtaiyuan.home.ysdt.DoctorMainDoctorDynamicActivity;
import com.uh.jiankangtaiyuan.login.LoginActivity;
import com.uh.jiankangtaiyuan.login.chat.ChatActivity;
import com.uh.jiankangtaiyuan.util.DebugLog;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.LoginUtil;
import com.uh.jiankangtaiyuan.util.TimeUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.util.ViewUtil;
import com.uh.jiankangtaiyuan.view.AlertDialog;
import com.uh.jiankangtaiyuan.view.FlowGroupView;
import com.uh.jiankangtaiyuan.view.MyListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 医生详情界面1
 *
 */
public class DoctorMainActivity extends HomeUseCaseActivity {
    /**
     * Tag passed to every DebugLog call in this class.
     */
    private final static String logTag = DoctorMainActivity.class.getSimpleName();

    /**
     * Both tag rows are filled by addTagView in loadDoctorInfo, and only while they are still
     * empty.
     */
    @Bind(R.id.activity_doctor_main_flowgroupview)
    FlowGroupView flowGroupView;
    @Bind(R.id.activity_doctor_main_flowgroupview_tese)
    FlowGroupView flowGroupView_tese;
    @Bind(R.id.doctor_detail_head)
    CircleImageView mImgHead;
    @Bind(R.id.doctorname)
    TextView mTvDoctorName;
    @Bind(R.id.doctorrank)
    TextView mTvDoctorRank;
    @Bind(R.id.doctorzgzh)
    TextView mTvDoctorZgzh;
    @Bind(R.id.doctor_detail_great)
    ImageView mImgBtnGreat;
    @Bind(R.id.doctor_detail_collect)
    ImageView mImgBtnCollect;
    @Bind(R.id.doctorcount)
    TextView mTvDoctorCount;
    @Bind(R.id.bookcount)
    TextView mTvBookCount;
    @Bind(R.id.listview)
    MyListView mKjLst;
    @Bind(R.id.scroll_view)
    ScrollView mScrollView;
    @Bind(R.id.tv_year)
    TextView mTvYear;
    @Bind(R.id.tv_greatcount)
    TextView mTvGreatcount;
    @Bind(R.id.tv_collectcount)
    TextView mTvCollectcount;

    @Bind(R.id.act_doctor_main_bottom_layout)
    LinearLayout mBottomBtnLayout;
    @Bind(R.id.act_doctor_main_qian_yue_btn)
    Button qianYueBtn;
    @Bind(R.id.act_doctor_main_contact_btn)
    Button contactBtn;


    @Bind(R.id.activity_doctor_main_skill_layout)
    LinearLayout mLayutSkill;
    @Bind(R.id.activity_doctor_main_skill)
    TextView mTvSkill;
    @Bind(R.id.activity_doctor_main_introduce_layout)
    LinearLayout mLayutIntroduce;
    @Bind(R.id.activity_doctor_main_introduce)
    TextView mTvIntroduce;

    @Bind(R.id.tv_te)
    TextView tv_tese;


    /**
     * The last successfully parsed doctor-info response. It stays null until the first load
     * succeeds and is read later by onQianYueBtnClick for the sign state.
     */
    private DoctorMainBean doctorMainBean;
    /**
     * True when the current user has this doctor as a favorite. checkCollectState, collectDoctor
     * and cancelCollectDoctor set it, and the favorite click handlers use it to choose between
     * removing and adding.
     */
    private boolean collected = false;
    /**
     * Copied from getIfFamily on each load, before updateSignButton runs, because that method
     * reads it to enable or disable the sign button in state 0.
     */
    private int familyDoctorFlag = 0;
    /**
     * True once a like for this doctor is recorded for today, either from the local database or
     * after greatDoctor succeeds. While true, greatClick only shows a toast.
     */
    private boolean greatClicked;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_doctor_main);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Nullable
    @Override
    protected String getTitleString() {
        return "医生主页";
    }

    /**
     * Only turns off the scroll view's horizontal fading edge; all data loading happens in
     * onResume so it reruns whenever the page returns to the foreground.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        mScrollView.setHorizontalFadingEdgeEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The favorite state is queried only for a logged-in user, so after returning from the
        // login screen this resume picks it up.
        LoginUtil loginUtil = new LoginUtil(this);
        if (loginUtil.isLogin()) {
            checkCollectState(mSharedPrefUtil.getString("doctorid", null));
        }
        // The like check runs regardless of login because it reads only the local database.
        checkGreatState(mSharedPrefUtil.getString("doctorid", null));
        // The bottom buttons stay hidden until loadDoctorInfo has set their states, which also
        // keeps the sign button from being clicked before its tag exists.
        ViewUtil.hideView(mBottomBtnLayout,true);

        loadDoctorInfo();
    }


    /**
     * When the launching intent carried the "DoctorDetaileActivity" extra, it is forwarded
     * unchanged to DoctorDetailActivity1_5. Otherwise the page just finishes and returns to the
     * previous screen.
     */
    public void bookingClick(View view) {
        if (getIntent().getStringExtra("DoctorDetaileActivity") != null) {
            Bundle bundle = new Bundle();
            bundle.putString("DoctorDetaileActivity", getIntent().getStringExtra("DoctorDetaileActivity"));
            startActivityWithBundle(DoctorDetailActivity1_5.class, bundle);
        } else {
            finish();
        }
    }

    /**
     * Has the same body as cllectClick: a logged-in user toggles the favorite based on collected,
     * and anyone else is sent to the login screen.
     */
    public void collectClick(View view) {
        if (new LoginUtil(activity).isLogin()) {
            if (collected) {
                // The removal body is built twice, once for the debug log and once for the
                // request, with identical arguments.
                DebugLog.debug(logTag, JSONObjectUtil.DeleteFavorotesDoctorFormBodyJson(mSharedPrefUtil.getString("userid", null),
                        mSharedPrefUtil.getString("doctorid", null), "2"));
                cancelCollectDoctor(JSONObjectUtil.DeleteFavorotesDoctorFormBodyJson(mSharedPrefUtil.getString("userid", null),
                        mSharedPrefUtil.getString("doctorid", null), "2"));
            } else {
                collectDoctor(mSharedPrefUtil.getString("doctorid", null));
            }
        } else {
            startActivity(LoginActivity.class);
        }
    }

    public void introduceClick(View view) {
        //医生介绍
        startActivity(DocIntroductionActivity.class);
    }

    public void dynamicClick(View view) {
        //医生动态
        startActivity(DoctorMainDoctorDynamicActivity.class);
    }

    /**
     * Opens the evaluation screen with the integer extra "flag" set to 2.
     */
    public void discussClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", 2);
        startActivityWithBundle(DoctorEvaluationActivity.class, bundle);
    }

    //点赞
    public void greatClick(View view) {
        // 判断是否已经点过赞
        if (greatClicked) {
            // Only the local greatClicked flag is consulted; no request is sent once it is true.
            UIUtil.showToast(activity, "您今天已经点过赞了！");
        } else {
            greatDoctor(mSharedPrefUtil.getString("doctorid", null));
        }
    }

    //收藏
    public void cllectClick(View view) {
        if (new LoginUtil(this).isLogin()) {
            if (collected) {
                DebugLog.debug(logTag, JSONObjectUtil.DeleteFavorotesDoctorFormBodyJson(mSharedPrefUtil.getString("userid", null),
                        mSharedPrefUtil.getString("doctorid", null), "2"));
                cancelCollectDoctor(JSONObjectUtil.DeleteFavorotesDoctorFormBodyJson(mSharedPrefUtil.getString("userid", null),
                        mSharedPrefUtil.getString("doctorid", null), "2"));
            } else {
                collectDoctor(mSharedPrefUtil.getString("doctorid", null));
            }
        } else {
            startActivity(LoginActivity.class);
        }
    }

    /**
     * On a response code of "1", records today's like in the local database under this doctor id,
     * shows the pressed icon, increments the displayed count and sets greatClicked. For any other
     * code nothing changes and greatClicked stays false, so the user can try again.
     */
    private void greatDoctor(String doctorid) {
        if (isNetConnectedWithHint()) {
            String doctorDetaileJson = JSONObjectUtil.Like_BodyJson(doctorid);
            getUseCase().greatDoc(doctorDetaileJson, new ShowDialogResponseCallback(activity) {

                @Override
                public void onResponseSuccess(String result) throws Exception {
                    Object json;
                    JSONObject jsonObject;

                    json = new JSONTokener(result).nextValue();
                    jsonObject = (JSONObject) json;
                    String state = jsonObject.getString("code");
                    DebugLog.debug(logTag, state);
                    if (state.equals("1")) {
                        // This row is what checkGreatState reads on later resumes, comparing its
                        // time with TimeUtil.getDayTime() to decide whether today's like was
                        // already given.
                        DBManager.getInstance(activity).insertQuestion(Integer.parseInt(mSharedPrefUtil.getString("doctorid", null)), 1, TimeUtil.getDayTime());
                        mImgBtnGreat.setBackgroundResource(R.drawable.great_press);
                        // Increments the shown count instead of reloading, for example "12"
                        // becomes "13". parseInt throws if the label does not hold a plain
                        // integer.
                        mTvGreatcount.setText((Integer.parseInt(mTvGreatcount.getText().toString()) + 1) + "");
                        UIUtil.showToast(activity, "点赞成功");
                        greatClicked = true;
                    }

                }

                @Override
                public boolean onResponseException(boolean isToast, Throwable e) {
                    return true;
                }
            });
        }

    }

    /**
     * Runs on every resume and sends the patient id and doctor id in one body. The success handler
     * reads getDoctorinfo, getOrderinfo, getAttending and getDocskill from the parsed response
     * without null checks, so it expects all four to be present.
     */
    private void loadDoctorInfo() {
        if (isNetConnectedWithHint()) {
            String doctorId = mSharedPrefUtil.getString("doctorid", null);
            String patientId = BaseDataInfoUtil.getUserId(appContext);
            String bodyJson = JSONObjectUtil.DoctorFormBodyJson(patientId, doctorId);
            getUseCase().multiPointMedicine(bodyJson, new ShowDialogResponseCallback(activity) {
                @Override
                public void onResponseSuccess(String result) throws Exception {
                    Gson gson = new Gson();
                    doctorMainBean = gson.fromJson(result, DoctorMainBean.class);
                    if (!TextUtils.isEmpty(doctorMainBean.getDoctorinfo().getPictureurl()))
                        ImageLoader.getInstance().displayImage(doctorMainBean.getDoctorinfo().getPictureurl(), mImgHead);
                    mTvDoctorZgzh.setText(doctorMainBean.getDoctorinfo().getCertno());
                    mTvCollectcount.setText(doctorMainBean.getDoctorinfo().getCollectnum() + "");
                    mTvGreatcount.setText(doctorMainBean.getDoctorinfo().getUpnum() + "");

                    // The certificate line is always prefixed with the certno string resource,
                    // followed either by the value or by a placeholder when the value is empty.
                    if (!TextUtils.isEmpty(doctorMainBean.getDoctorinfo().getCertno())) {
                        mTvDoctorZgzh.setText(getString(R.string.certno) +
                            doctorMainBean.getDoctorinfo().getCertno());
                    } else {
                        mTvDoctorZgzh.setText(getString(R.string.certno) + "暂未填写");
                    }

                    mTvDoctorName.setText(doctorMainBean.getDoctorinfo().getDoctorname());
                    mTvDoctorRank.setText(doctorMainBean.getDoctorinfo().getDoctorrank());
                    String holdmeddate = doctorMainBean.getDoctorinfo().getHoldmeddate();
                    if (!TextUtils.isEmpty(holdmeddate)) {
                        // Takes the last character of the value, which is safe because the empty
                        // case was excluded above. A value already ending in the year character is
                        // shown as is, while one like "10" gets that character appended.
                        String substring = holdmeddate.substring(holdmeddate.length() - 1, holdmeddate.length());
                        if ("年".equals(substring)) {
                            mTvYear.setText("执医" + doctorMainBean.getDoctorinfo().getHoldmeddate());
                        } else {
                            mTvYear.setText("执医" + doctorMainBean.getDoctorinfo().getHoldmeddate() + "年");
                        }
                    } else {
                        mTvYear.setText("执医--年");
                    }

                    mTvBookCount.setText(doctorMainBean.getOrderinfo().getDoctorcount() + "");
                    mTvDoctorCount.setText(doctorMainBean.getOrderinfo().getOrdercount() + "");

                    // The skill and resume sections are each shown only when their text is
                    // non-empty, and hidden otherwise.
                    if (!TextUtils.isEmpty(doctorMainBean.getDoctorinfo().getSkill())) {
                        ViewUtil.showView(mLayutSkill);
                        mTvSkill.setText(doctorMainBean.getDoctorinfo().getSkill());
                    } else {
                        ViewUtil.hideView(mLayutSkill, true);
                    }

                    if (!TextUtils.isEmpty(doctorMainBean.getDoctorinfo().getDoctorresume())) {
                        ViewUtil.showView(mLayutIntroduce);
                        mTvIntroduce.setText(doctorMainBean.getDoctorinfo().getDoctorresume());
                    } else {
                        ViewUtil.hideView(mLayutIntroduce, true);
                    }


                    // onResume reloads every time, so tags are added only while the row is still
                    // empty; without this check each resume would append a duplicate set. Once
                    // filled, the row keeps its first tags even if a later response differs.
                    if (flowGroupView.getChildCount() == 0) {

                        if (doctorMainBean.getAttending().size() > 0) {
                            flowGroupView.setVisibility(View.VISIBLE);
                            for (int i = 0; i < doctorMainBean.getAttending().size(); i++) {
                                if (doctorMainBean.getAttending().get(i) != null)
                                    addTagView(flowGroupView, doctorMainBean.getAttending().get(i).getDisname());
                            }
                        } else {
                            flowGroupView.setVisibility(View.GONE);
                        }

                    }
                    //医生特色
                    if (flowGroupView_tese.getChildCount() == 0) {
                        // An empty docskill list hides the tag row and shows tv_tese with a
                        // placeholder instead. Null entries in either list are skipped.
                        if (doctorMainBean.getDocskill().size() > 0) {
                            for (int i = 0; i < doctorMainBean.getDocskill().size(); i++) {
                                if (doctorMainBean.getDocskill().get(i) != null)
                                    addTagView(flowGroupView_tese, doctorMainBean.getDocskill().get(i).getSkillname());
                            }
                        } else {
                            flowGroupView_tese.setVisibility(View.GONE);
                            tv_tese.setVisibility(View.VISIBLE);
                            tv_tese.setText("暂无相关信息");
                        }
                    }

                    List<DoctorMainBean.PointinfoEntity> pointinfos = doctorMainBean.getPointinfo();
                    DoctorMainAdapter adapter = new DoctorMainAdapter(activity, pointinfos);
                    // A new adapter over the response's point-info list replaces the previous one
                    // on each load.
                    mKjLst.setAdapter(adapter);


                    // This must come before updateSignButton, which reads familyDoctorFlag when
                    // the sign state is 0.
                    familyDoctorFlag = doctorMainBean.getIfFamily();

                    // Both buttons take the same status code. The inline comments mark 1 as
                    // signed, 0 as signable, 2 as applied and 5 as bookable; any other value
                    // leaves both buttons as they were.
                    updateContactButton(doctorMainBean.getIsFamilyDoctor());
                    updateSignButton(doctorMainBean.getIsFamilyDoctor());

                    // 操作按钮显示
                    ViewUtil.showView(mBottomBtnLayout);
                }

                @Override
                public boolean onResponseException(boolean isToast, Throwable e) {
                    return false;
                }
            });
        }
    }


    /**
     * Enables contact for status 1 and 5, attaching a chat-opening listener, and disables it for 0
     * and 2. Disabling does not detach a listener set earlier, but a disabled button does not
     * deliver clicks.
     */
    private void updateContactButton(int familyDoctorSigned) {
        if (familyDoctorSigned == 1) { //已签约
            contactBtn.setEnabled(true);

            setContactListener(doctorMainBean);
        } else if (familyDoctorSigned == 0) { //可签约
            contactBtn.setEnabled(false);
        } else if (familyDoctorSigned == 2) { //已申请
            contactBtn.setEnabled(false);
        } else if (familyDoctorSigned == 5) { //可约诊
            contactBtn.setEnabled(true);
            setContactListener(doctorMainBean);
        }
    }

    /**
     * The listener captures the bean passed in, so the chat screen receives the id (as a string),
     * name and picture URL from that response.
     */
    private void setContactListener(final DoctorMainBean doctorBean) {
        contactBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ChatActivity.class);
                intent.putExtra("DOCTOR_id", doctorBean.getDoctorinfo().getId() + "");
                intent.putExtra("doctor_name", doctorBean.getDoctorinfo().getDoctorname());
                intent.putExtra("DOCTOR_IMAGE", doctorBean.getDoctorinfo().getPictureurl());
                startActivity(intent);
            }
        });
    }

    /**
     * The button's tag is the status that updateSignButton stored. Tag 1 opens the family-doctor
     * service screen with the current status, tag 0 opens it with only the doctor id, and tag 2
     * asks for confirmation before cancelling the application. Tag 5 matches no branch, and the
     * button is disabled in that state anyway. The cast unboxes the tag, so the tag must already
     * be set, which the hidden bottom layout ensures.
     */
    @OnClick(R.id.act_doctor_main_qian_yue_btn)
    public void onQianYueBtnClick(Button button) {
        int btnTag = (int) button.getTag();
        if (btnTag == 1) {   //解约

            startActivity(FamilyDoctorServiceActivity.callIntent(activity,
                    mSharedPrefUtil.getString("doctorid", null), doctorMainBean.getIsFamilyDoctor()));

        } else if (btnTag == 0) { //签约

            startActivity(FamilyDoctorServiceActivity.callIntent(activity,
                    mSharedPrefUtil.getString("doctorid", null)));

        } else if (btnTag == 2) {  //取消申请签约

            new AlertDialog(activity).builder()
                    .setTitle("提示")
                    .setMsg("确认取消申请签约吗？")
                    .setPositiveButton("确认", new View.OnClickListener() {  //确认取消申请
                        @Override
                        public void onClick(View v) {
                            cancelFamilyDoctorApply();
                        }
                    })
                    .setNegativeButton("取消")
                    .show();
        }
    }

    /**
     * Each status sets the button's enabled state, tag, background level, text and text colour
     * together, and onQianYueBtnClick relies on the tag. Status 5 uses background level 3. In
     * status 0 the enabled state follows familyDoctorFlag: a flag of 1 enables the button, a flag
     * of 0 disables it and swaps in the disabled background (which then receives level 0), and any
     * other flag value leaves the button's enabled state unchanged.
     */
    private void updateSignButton(int familyDoctorSigned) {
        if (familyDoctorSigned == 1) { //已签约
            qianYueBtn.setEnabled(true);
            qianYueBtn.setTag(1);
            qianYueBtn.getBackground().setLevel(1);
            qianYueBtn.setText(R.string.activity_doctor_main_jie_yue_doctor);
            qianYueBtn.setTextColor(getResources().getColor(R.color.color_f19b35));
        } else if (familyDoctorSigned == 0) { //可签约
            if (familyDoctorFlag == 1) {
                qianYueBtn.setEnabled(true);
            } else if (familyDoctorFlag == 0) {
                qianYueBtn.setEnabled(false);
                qianYueBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_btn_bg_disable));
            }
            qianYueBtn.setTag(0);
            qianYueBtn.getBackground().setLevel(0);
            qianYueBtn.setText(R.string.activity_doctor_main_qian_yue_doctor);
            qianYueBtn.setTextColor(getResources().getColor(R.color.white));
        } else if (familyDoctorSigned == 2) { //已申请
            qianYueBtn.setEnabled(true);
            qianYueBtn.setTag(2);
            qianYueBtn.getBackground().setLevel(2);
            qianYueBtn.setText(R.string.activity_doctor_main_cancel_apply_doctor);
            qianYueBtn.setTextColor(getResources().getColor(R.color.common_red_fa7070));
        } else if (familyDoctorSigned == 5) { //可约诊
            qianYueBtn.setEnabled(false);
            qianYueBtn.setTag(5);
            qianYueBtn.getBackground().setLevel(3);
            qianYueBtn.setText(R.string.activity_doctor_main_jieyue_doctor);
            qianYueBtn.setTextColor(getResources().getColor(R.color.white));
        }
    }


    /**
     * Success needs both code "1" and err_code "0". The buttons are then reset to status 0 locally
     * without reloading, so the sign button's enabled state again depends on the current
     * familyDoctorFlag.
     */
    private void cancelFamilyDoctorApply() {
        if (isNetConnectedWithHint()) {
            String doctorId = BaseDataInfoUtil.getDoctorId(appContext);
            String userId = BaseDataInfoUtil.getUserId(appContext);
            String url = JSONObjectUtil.refuseFamilyDoctor(doctorId, userId);
            getUseCase().refuseFamilyDoctor(url, new ShowDialogResponseCallback(activity) {
                @Override
                public void onResponseSuccess(String result) throws Exception {
                    Gson gson = new Gson();
                    FailBody body = gson.fromJson(result, FailBody.class);

                    if (body.getCode().equals("1") && body.getErr_code().equals("0")) {

                        updateSignButton(0);
                        updateContactButton(0);
                        UIUtil.showToast(activity, "取消申请签约成功");
                    } else {
                        UIUtil.showToast(activity, "取消申请签约失败");
                    }

                }

                @Override
                public boolean onResponseException(boolean isError, Throwable e) {
                    return false;
                }
            });
        }
    }

    /**
     * 添加标签头布局
     *
     * @param flowGroup
     * @param text
     */
    private void addTagView(FlowGroupView flowGroup,
                            String text) {
        // 创建
        TextView text_tag = new TextView(activity);
        // 初始化布局参数
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so each tag gets 15 px on every side, while setTextSize(float)
        // is in scaled pixels.
        params.setMargins(15, 15, 15, 15);
        text_tag.setTextSize(12);
        // 为创建的条目对象设置布局参数

        text_tag.setLayoutParams(params);
        // 加载布局样式
        text_tag.setBackgroundResource(R.drawable.shape_textback4);
        // 填充条目数据
        text_tag.setText(text);
        text_tag.setTextColor(getResources().getColor(R.color.color_1fbba6));

        // 添加到FlowGroup
        flowGroup.addView(text_tag);
        // Asks the flow group to lay out again so the new tag is placed among the existing ones.
        flowGroup.requestLayout();
    }

    /**
     * 请求取消收藏医生
     *
     * @param formBodyJson
     */
    private void cancelCollectDoctor(String formBodyJson) {
        // The code is read twice, once from a JSONObject only for logging and once through
        // FailBody to decide. On "1" the icon returns to normal, collected becomes false, and the
        // count drops, for example "8" becomes "7".
        if (isNetConnectedWithHint()) {
            getUseCase().delCollectDoc(formBodyJson, new ShowDialogResponseCallback(activity) {
                @Override
                public void onResponseSuccess(String result) throws Exception {
                    Object json;
                    JSONObject jsonObject;

                    json = new JSONTokener(result).nextValue();
                    jsonObject = (JSONObject) json;
                    String state = jsonObject.getString("code");
                    DebugLog.debug(logTag, state);
                    Gson gson = new Gson();
                    FailBody cancelCollectResult = gson.fromJson(result, FailBody.class);

                    if (cancelCollectResult.getCode().equals("1")) {
                        mImgBtnCollect.setBackgroundResource(R.drawable.collect_normal);
                        collected = false;
                        mTvCollectcount.setText((Integer.parseInt(mTvCollectcount.getText().toString()) - 1) + "");
                        UIUtil.showToast(activity, "取消关注成功");
                    }

                }

                @Override
                public boolean onResponseException(boolean isError, Throwable e) {
                    return false;
                }
            });
        }
    }

    /**
     * 请求查询是否收藏
     *
     * @param doctorid
     */
    private void checkCollectState(String doctorid) {
        // Uses isNetConnected, unlike the click-triggered requests that use
        // isNetConnectedWithHint. Only code "1" updates anything: isExist 0 means not a favorite,
        // and any other value is treated as a favorite. The button is re-enabled in both cases.
        if (isNetConnected()) {
            String doctorDetaileJson = JSONObjectUtil.Collect_BodyJson(mSharedPrefUtil.getString("userid", null), doctorid, "2");
            getUseCase().islCollectDoc(doctorDetaileJson, new ShowDialogResponseCallback(activity) {
                @Override
                public void onResponseSuccess(String result) throws Exception {
                    Object json;
                    JSONObject jsonObject;

                    json = new JSONTokener(result).nextValue();
                    jsonObject = (JSONObject) json;
                    String state = jsonObject.getString("code");
                    DebugLog.debug(logTag, state);
                    if (state.equals("1")) {
                        Gson gson = new Gson();
                        CollectResult collectResult = gson.fromJson(result, CollectResult.class);

                        if (collectResult.getResult().getIsExist() == 0) {
                            mImgBtnCollect.setEnabled(true);
                            mImgBtnCollect.setBackgroundResource(R.drawable.collect_normal);
                            collected = false;
                        } else {

                            mImgBtnCollect.setBackgroundResource(R.drawable.collect_press);
                            mImgBtnCollect.setEnabled(true);
                            collected = true;
                        }
                    }

                }

                @Override
                public boolean onResponseException(boolean isToast, Throwable e) {
                    return true;
                }
            });
        }

    }


    // 关注
    private void collectDoctor(String doctorid) {
        // On code "1" this shows the server's result text and then a second toast, increments the
        // favorite count, and sets collected. Other codes change nothing.
        if (isNetConnectedWithHint()) {
            String doctorDetaileJson = JSONObjectUtil.Collect_BodyJson(mSharedPrefUtil.getString("userid", null), doctorid, "2");
            getUseCase().collectDoc(doctorDetaileJson, new ShowDialogResponseCallback(activity) {
                @Override
                public void onResponseSuccess(String result) throws Exception {
                    Object json;
                    JSONObject jsonObject;

                    json = new JSONTokener(result).nextValue();
                    jsonObject = (JSONObject) json;
                    String state = jsonObject.getString("code");
                    // The "result" key is read before the code is checked, so a response without
                    // it throws a JSONException even when the code is not "1".
                    String result2 = jsonObject.getString("result");
                    DebugLog.debug(logTag, state);
                    if (state.equals("1")) {
                        UIUtil.showToast(activity, result2);
                        mTvCollectcount.setText((Integer.parseInt(mTvCollectcount.getText().toString()) + 1) + "");
                        mImgBtnCollect.setBackgroundResource(R.drawable.collect_press);
                        mImgBtnCollect.setEnabled(true);
                        collected = true;
                        UIUtil.showToast(activity, "关注成功");
                    }

                }

                @Override
                public boolean onResponseException(boolean isToast, Throwable e) {
                    return true;
                }
            });
        }

    }

    /**
     * Reads only the local database. When at least one row exists for this doctor, the stored time
     * is compared with today's: a match shows the pressed icon and sets greatClicked, and a
     * mismatch clears it. With no rows the flag is left as it was. Any exception, such as parseInt
     * on a null or non-numeric id, is caught and printed, leaving the state unchanged.
     */
    private void checkGreatState(String doctorid) {
        try {
            int greatCount = DBManager.getInstance(activity).getCount(Integer.parseInt(doctorid));
            String dayTime = TimeUtil.getDayTime();
            if (greatCount > 0) {
                String time = DBManager.getInstance(activity).queryFansInfos(Integer.parseInt(doctorid)).getTime();
                if (time.equals(dayTime)) {
                    mImgBtnGreat.setBackgroundResource(R.drawable.great_press);
                    greatClicked = true;
                } else {
                    greatClicked = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
