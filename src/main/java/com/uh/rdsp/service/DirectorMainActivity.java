/*
 * Shows one doctor's profile and lets the user follow, unfollow, like and start a booking. init
 * reads the zone and doctor uid from the intent, asks the server for the detail and the follow
 * state, and reads today's like record from the local database. The fields collected, liked and
 * doctor hold the state these loads produce. The click handlers read those fields to choose a
 * request, then update the buttons and counters in place. A MessageEvent from EventBus can also
 * mark the doctor as liked, and registration lasts from init to onDestroy.
 */
package com.uh.rdsp.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.john.testlog.MyLogger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.famousdept.Director;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.db.DBManager;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.ui.booking.doctor.DoctorDetailActivity1_5;
import com.uh.rdsp.ui.login.LoginActivity;
import com.uh.rdsp.ui.ysdt.MessageEvent;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.JsonUtils;
import com.uh.rdsp.util.LoginUtil;
import com.uh.rdsp.util.TimeUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.ViewUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Des:医生详情界面
 */
public class DirectorMainActivity extends BaseActivity {
    @BindView(R.id.bookingcount)
    TextView mTvNum1; //预约量
    @BindView(R.id.ordercount)
    TextView mTvNum2;  //订单量
    @BindView(R.id.tv_greatcount)
    TextView mTvNum3;  //点赞量
    @BindView(R.id.tv_collectcount)
    TextView mTvNum4;  //关注量
    @BindView(R.id.doctor_detail_head)
    ImageView mIvDoctor;
    @BindView(R.id.doctorname)
    TextView mTvName; //姓名
    @BindView(R.id.tv_year)
    TextView mTvYear;  //执医年限
    @BindView(R.id.doctorrank)
    TextView mTvRank;  //职位
    @BindView(R.id.doctorzgzh)
    TextView mTvZyzh;  //执业证号
    @BindView(R.id.tv_docdis)
    TextView mTvDocDis;  //简介
    @BindView(R.id.tv_resume)
    TextView mTvResume;  //自我介绍
    @BindView(R.id.videoplayer)
    JCVideoPlayerStandard mVideoPlayer;
    @BindView(R.id.video_no)
    ImageView mVideoNo;
    @BindView(R.id.ll_video)
    LinearLayout mLlVideo;

    @BindView(R.id.btn_booking)
    TextView mTvBooking;  //预约
    @BindView(R.id.btn_collect)
    TextView mIbCollect;
    @BindView(R.id.btn_great)
    TextView mIbGreat;

    /**
     * Comes from the launch intent and is the key for every request. It is also parsed as an int
     * for the local like record, so a non-numeric uid skips that record.
     */
    private String doctorUid;
    /**
     * collected and liked mirror the button styles and decide what the next click does. Both start
     * false until the server or the local record says otherwise.
     */
    private boolean collected;//收藏
    private boolean liked;//点赞
    /**
     * Stays null until the detail request succeeds. onBookingClick checks for this, and
     * onMessageEvent reads it to raise the like count.
     */
    private Director doctor;


    /**
     * Opens this screen for one doctor. zoneId is used only by the detail request, while the uid
     * drives every call.
     */
    public static void startAty(Context context, String zoneId, String uid) {
        Intent intent = new Intent(context, DirectorMainActivity.class);
        intent.putExtra("zoneId", zoneId);
        intent.putExtra("doctorUid", uid);
        context.startActivity(intent);
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_director_main);
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // The check keeps a second init from registering twice, which EventBus rejects. onDestroy
        // undoes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //1.获取数据
        String zoneId = getIntent().getStringExtra("zoneId");
        // The two server requests below start without waiting on each other, and the like state is
        // read from the local database right away. None of them needs doctor to be set.
        doctorUid = getIntent().getStringExtra("doctorUid");

        //2.加载医生信息
        loadDoctorDetail(zoneId, doctorUid);
        //2.2 加载是否已经关注
        loadCollectState();
        //2.3 是否已经点赞
        refreshLikedState();

    }

    /**
     * Posts the zone and uid as a JSON string. Binding to the lifecycle ends the subscription
     * along with the screen, and on success showDoctor fills the views on the main thread.
     */
    private void loadDoctorDetail(String zoneId, String doctorUid) {
        JsonObject body = new JsonObject();
        body.addProperty("zoneid", zoneId);
        body.addProperty("doctoruid", doctorUid);
        AgentClient.createService(InterfaceService.class).queryDoctorDetail(body.toString())
                .compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<Director>(this, true) {
                    @Override
                    public void onSuccess(Director bean) {
                        showDoctor(bean);
                    }

                    // Stores the bean in doctor before touching any view, so later clicks and
                    // events can see it.
                    private void showDoctor(Director data) {

                        doctor = data;

                        // An empty picture URL leaves the layout's default image in place.
                        if (!TextUtils.isEmpty(doctor.getPictureurl())) {
                            ImageLoader.getInstance().displayImage(doctor.getPictureurl(), mIvDoctor);
                        }

                        mTvName.setText(doctor.getDoctorname());
                        if (!TextUtils.isEmpty(doctor.getHoldmeddate())) {
                            // For example, a holdmeddate of 10 shows as 执医10年. When it is empty,
                            // the year label keeps its layout text.
                            mTvYear.setText(String.format("执医%s年", doctor.getHoldmeddate()));
                        }
                        mTvRank.setText(doctor.getDoctorrank());

                        // Without a certificate number, the label shows the prefix followed by
                        // 暂未填写.
                        if (!TextUtils.isEmpty(doctor.getCertno())) {
                            mTvZyzh.setText(getString(R.string.certno) + doctor.getCertno());
                        } else {
                            mTvZyzh.setText(getString(R.string.certno) + "暂未填写");
                        }

                        // The counters are written as plain integers. The follow and like handlers
                        // later parse these labels back with Integer.parseInt, so the labels have
                        // to stay numeric.
                        mTvNum1.setText(String.valueOf(data.getOrdercount()));
                        mTvNum2.setText(String.valueOf(data.getDoctorcount()));
                        mTvNum3.setText(String.valueOf(data.getUpnum()));
                        mTvNum4.setText(String.valueOf(data.getCollectnum()));

                        mTvDocDis.setText(data.getDocdis());
                        mTvResume.setText(data.getDoctorresume());

                        // With a video URL, the player is set up with the doctor's name as its
                        // title and the thumbnail from vedio_picurl. Otherwise only the no-video
                        // image is shown.
                        if (!TextUtils.isEmpty(data.getVedio_url())) {
                            ViewUtil.showView(mVideoPlayer);
                            mVideoPlayer.setUp(data.getVedio_url(),
                                    0, doctor.getDoctorname());
                            ImageLoader.getInstance().displayImage(data.getVedio_picurl(), mVideoPlayer.thumbImageView);
                        } else {
                            ViewUtil.showView(mVideoNo);
                        }

                    }
                });
    }

    /**
     * 处理点赞逻辑
     */
    private void refreshLikedState() {
        // If parsing the uid fails, the catch leaves liked at its previous value and leaves the
        // button unchanged.
        try {
            //如果是数字才去从数据库查询
            int count = DBManager.getInstance(activity).getCount(Integer.parseInt(doctorUid));
            String curDayTime = TimeUtil.getDayTime();

            // A like counts only if its stored day equals today's value from TimeUtil.getDayTime.
            // A record from an earlier day sets liked back to false, so the doctor can be liked
            // again. With no record at all, liked is left as it was.
            if (count > 0) {
                String time = DBManager.getInstance(activity).queryFansInfos(Integer.parseInt(doctorUid)).getTime();
                if (time.equals(curDayTime)) {
                    mIbGreat.setBackgroundResource(R.drawable.gray_rounded_rectangle);
                    mIbGreat.setTextColor(ContextCompat.getColor(appContext, R.color.text_color_lowestlight));
                    liked = true;
                } else {
                    liked = false;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    // 查询关注状态
    private void loadCollectState() {
        // Asks the server whether this user follows the doctor. The answer only styles the button
        // and sets collected.
        JsonObject body = new JsonObject();
        body.addProperty("userid", BaseDataInfoUtil.getUserId(this));
        body.addProperty("fid", doctorUid);
        body.addProperty("ftype", "2");
        AgentClient.createService(InterfaceService.class)
                .islCollectDoc(body.toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<JsonObject>(this) {
                    @Override
                    public void onSuccess(JsonObject bean) {
                        setCollectState(bean);
                    }

                    private void setCollectState(JsonObject object) {
                        // An isExist of 0 means there is no follow record, so the button turns
                        // blue and collected is false. Any other value greys the button and sets
                        // collected to true. The button stays enabled either way, so the next
                        // click can reverse it.
                        if (JsonUtils.getInt(object, "isExist") == 0) {

                            mIbCollect.setEnabled(true);
                            mIbCollect.setBackgroundResource(R.drawable.shape_textback);
                            mIbCollect.setTextColor(ContextCompat.getColor(appContext, R.color.blue));
                            collected = false;
                        } else {

                            mIbCollect.setBackgroundResource(R.drawable.gray_rounded_rectangle);
                            mIbCollect.setTextColor(ContextCompat.getColor(appContext, R.color.text_color_lowestlight));
                            mIbCollect.setEnabled(true);
                            collected = true;

                        }
                    }
                });
    }

    /**
     * 关注医生
     */
    private void collectDoctor() {
        // Uses the same body as loadCollectState and cancelCollectDoctor, sent here to the follow
        // endpoint.
        JsonObject body = new JsonObject();
        body.addProperty("userid", BaseDataInfoUtil.getUserId(this));
        body.addProperty("fid", doctorUid);
        body.addProperty("ftype", "2");

        AgentClient.createService(InterfaceService.class).collectDoc(body.toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this) {
                    @Override
                    public void onSuccess(JsonObject bean) {
                        MyLogger.showLogWithLineNum(Log.WARN, bean.toString());
                        //关注状态改变
                        mIbCollect.setBackgroundResource(R.drawable.gray_rounded_rectangle);
                        mIbCollect.setTextColor(ContextCompat.getColor(appContext, R.color.text_color_lowestlight));
                        mIbCollect.setEnabled(true);
                        // After the button is marked as followed, the follow count is raised
                        // locally by parsing its label, so 12 becomes 13, instead of reloading the
                        // detail.
                        collected = true;
                        //收藏量增加
                        mTvNum4.setText((Integer.parseInt(mTvNum4.getText().toString()) + 1) + "");
                        UIUtil.showToast(activity, "关注成功");
                    }
                });
    }

    /**
     * 对医生点赞
     */
    @OnClick(R.id.btn_great)
    public void onGreatClick() {
        // liked is set by refreshLikedState, by a successful like or by a page 7 event. While it
        // is true, no request is sent.
        if (liked) {
            UIUtil.showToast(activity, "您今天已经点过赞了！");
        } else {
            likeDoctor();
        }
    }

    /**
     * 点赞
     */
    private void likeDoctor() {

        // Only the uid is sent, under the key id. The user is not part of this body.
        JsonObject body = new JsonObject();
        body.addProperty("id", doctorUid);

        AgentClient.createService(InterfaceService.class)
                .greatDoc(body.toString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this) {
                    @Override
                    public void onSuccess(JsonObject bean) {
                        // The like is stored with today's day value, so refreshLikedState treats
                        // it as done on the next visit that same day. A non-numeric uid is not
                        // stored.
                        try {
                            DBManager.getInstance(activity).insertQuestion(
                                    Integer.parseInt(doctorUid), 1,
                                    TimeUtil.getDayTime());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        mIbGreat.setBackgroundResource(R.drawable.gray_rounded_rectangle);
                        mIbGreat.setTextColor(ContextCompat.getColor(appContext, R.color.text_color_lowestlight));
                        // Raises the like label by one from its current text, for example from 5
                        // to 6.
                        mTvNum3.setText((Integer.parseInt(mTvNum3.getText().toString()) + 1) + "");
                        UIUtil.showToast(activity, "点赞成功");
                        liked = true;
                    }
                });
    }

    /**
     * 取消对医生关注
     */
    private void cancelCollectDoctor() {

        // Uses the same body as the follow request, sent to the removal endpoint.
        JsonObject body = new JsonObject();
        body.addProperty("userid", BaseDataInfoUtil.getUserId(this));
        body.addProperty("fid", doctorUid);
        body.addProperty("ftype", "2");
        AgentClient.createService(InterfaceService.class).delCollectDoc(body.toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this) {
                    @Override
                    public void onSuccess(JsonObject bean) {

                        mIbCollect.setBackgroundResource(R.drawable.shape_textback);
                        mIbCollect.setTextColor(ContextCompat.getColor(appContext, R.color.blue));
                        // Lowers the follow label by one, for example from 13 to 12. The button is
                        // never disabled on this path, so it stays clickable.
                        mTvNum4.setText((Integer.parseInt(mTvNum4.getText()
                                .toString()) - 1) + "");
                        collected = false;
                        UIUtil.showToast(activity, "取消关注成功");
                    }
                });
    }


    @OnClick(R.id.btn_collect)
    public void onCollectClick() {
        // Following needs a logged-in user. Otherwise only the login screen opens.
        LoginUtil ll = new LoginUtil(this);
        if (ll.isLogin()) {
            if (collected) {
                // This only logs a request body built from the stored userid. The request itself
                // is made by cancelCollectDoctor.
                DebugLog.debug("DirectorMainActivity", JSONObjectUtil.DeleteFavorotesDoctorFormBodyJson(mSharedPrefUtil.getString("userid", null), doctorUid, "2"));
                cancelCollectDoctor();
            } else {
                collectDoctor();
            }
        } else {
            startActivity(LoginActivity.class);
        }
    }

    /**
     * 预约
     */
    @OnClick(R.id.btn_booking)
    public void onBookingClick() {
        // Does nothing until the doctor detail has loaded.
        if (doctor != null) {
            // The booking date is tomorrow, found by adding one day to the current calendar date.
            // Calendar.add rolls over month and year ends, and the result is formatted as
            // yyyy-MM-dd.
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, 1);
            Date date = c.getTime();
            SimpleDateFormat ss = new SimpleDateFormat(
                    "yyyy-MM-dd");
            String format = ss.format(date);
            // The doctor's details and the date reach the next screen through the shared
            // preferences, committed before it starts, because the intent below carries only an
            // empty bundle.
            mSharedPrefUtil.putString("doctorname", doctor.getDoctorname());
            mSharedPrefUtil.putString("doctorid", doctorUid);
            mSharedPrefUtil.putString("doctorrank", doctor.getDoctorrank());
            mSharedPrefUtil.putString("doctorimg", doctor.getPictureurl());
            mSharedPrefUtil.putString("workdate", format);
            mSharedPrefUtil.commit();
            Intent in = new Intent(this, DoctorDetailActivity1_5.class);
            Bundle bn = new Bundle();
            in.putExtras(bn);
            startActivity(in);
        }
    }

    @OnClick(R.id.tv_back)
    public void onBackClick() {
        finish();
    }


    @Override
    public void onBackPressed() {
        // When the video player handles back itself, the activity stays open.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops all playback whenever the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Matches the guarded registration in init.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // For events whose page is 7, the count is raised from the doctor bean rather than from
        // the label, and the button is greyed as after likeDoctor. No local database record is
        // written here, and other pages are ignored.
        if(event.page == 7){
            doctor.setUpnum(doctor.getUpnum() + 1);
            mTvNum3.setText(String.valueOf(doctor.getUpnum()));
            mIbGreat.setBackgroundResource(R.drawable.gray_rounded_rectangle);
            mIbGreat.setTextColor(ContextCompat.getColor(appContext, R.color.text_color_lowestlight));
            liked = true;
        }

    }

}
