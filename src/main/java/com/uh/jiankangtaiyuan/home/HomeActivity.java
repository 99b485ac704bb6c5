/*
 * Home screen of the app: it inflates activity_home and, when the network is up, fetches the
 * advert list into the rotating gallery. For a logged-in user it also fetches an unread-notice
 * flag that switches the myself icon between a red and a normal background. The remaining public
 * methods are click handlers that open other screens, and several of them send a logged-out user
 * to LoginActivity instead. Advert and notice requests are AbsBaseTasks kept in lists this
 * activity stops in onDestroy, while the inpatient-service check goes through the base class's
 * absBaseTask and absTaskList. Several handlers write shared-preference keys, each batch followed
 * by commit, right before starting the next screen.
 */
package com.uh.jiankangtaiyuan.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.bean.New_MessageResult;
import com.uh.jiankangtaiyuan.bean.homebean.AdvertResult;
import com.uh.jiankangtaiyuan.bean.homebean.AdvertResultBean;
import com.uh.jiankangtaiyuan.bean.homebean.hospitalservice.Hospital_Person;
import com.uh.jiankangtaiyuan.home.booking.JktyQuickBookingActivity;
import com.uh.jiankangtaiyuan.home.booking.hospital.HospitalTypeActivity;
import com.uh.jiankangtaiyuan.home.chat.AfterAdvisoryNewActivity;
import com.uh.jiankangtaiyuan.home.help.DoctorHelpActivity;
import com.uh.jiankangtaiyuan.home.hosptailservice.BindingActivity;
import com.uh.jiankangtaiyuan.home.hosptailservice.HospitalServiceActivity;
import com.uh.jiankangtaiyuan.home.stopnotice.StopNoticeActivity;
import com.uh.jiankangtaiyuan.home.ysdt.DoctorDynamicActivity;
import com.uh.jiankangtaiyuan.login.LoginActivity;
import com.uh.jiankangtaiyuan.mycenter.MyInspectionResportActivity;
import com.uh.jiankangtaiyuan.mycenter.MyPrescriptionActivity;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.net.BaseTask;
import com.uh.jiankangtaiyuan.service.TsksActivity;
import com.uh.jiankangtaiyuan.util.DebugLog;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.LoginUtil;
import com.uh.jiankangtaiyuan.util.TimeUtil;
import com.uh.jiankangtaiyuan.view.MyPagerGalleryView;
import com.uh.jiankangtaiyuan.zxing.example.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeActivity extends BaseActivity {

    /**
     * Simple class name, used as the log tag and sent as the fromTag extra by payClick.
     */
    private static final String TAG = HomeActivity.class.getSimpleName();

    //广告栏控件
    private RelativeLayout galleryParentLayout;
    /**
     * Filled only inside loadAdverts' response handler, once a non-empty advert list arrives.
     */
    private MyPagerGalleryView adGallery;

    /**
     * Holds the advert requests so loadAdverts and onDestroy can stop them; each loadAdverts call
     * adds one task.
     */
    private List<BaseTask> advertTasks = new ArrayList<BaseTask>();// 广告图

    /**
     * Inpatient-service icon, filled by the generated ViewBinder; refreshNoticeState swaps its
     * background to show whether a notice is unread.
     */
    @Bind(R.id.myself)
    ImageView myself;

    /**
     * Tasks started by refreshNoticeState, stopped on each refresh and in onDestroy.
     */
    private List<BaseTask> noticeTasks = new ArrayList<BaseTask>();// 医院通知未读

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_home);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        //广告栏布局
        galleryParentLayout = (RelativeLayout) findViewById(R.id.activity_home_gallery_parent_layout);
        adGallery = (MyPagerGalleryView) findViewById(R.id.activity_home_ad_gallery);

        // Both requests hang on this check; offline, the gallery and icon keep their layout state
        // and nothing is retried here.
        if (isNetConnectedWithHint()) {//当网络连接时，加载广告
            loadAdverts();//广告栏，要使广告栏动起来
            // The notice request sends the stored phone, so it is made only for a logged-in user.
            if (new LoginUtil(activity).isLogin()) {
                refreshNoticeState();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Both lists go to stopBaseTask before super.onDestroy runs, covering the tasks this class
        // queued outside absTaskList.
        stopBaseTask(noticeTasks);
        stopBaseTask(advertTasks);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // getParent is non-null when this activity is embedded in a parent activity, which then
        // decides what back does.
        if (getParent() != null) {//有父Activity时交给父Activity处理
            getParent().onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    public void bookingClick(View v) {//快速预约点击事件
        // Writes null to the three city keys and commits before quick booking opens, so no city
        // saved by an earlier visit remains under these keys.
        mSharedPrefUtil.putString("cityId",null);
        mSharedPrefUtil.putString("cityName",null);
        mSharedPrefUtil.putString("citypos",null);
        mSharedPrefUtil.commit();
        startActivity(JktyQuickBookingActivity.class);
    }

    public void bookingTodayClick(View v) {//预约挂号点击事件
        // hosId is cleared and committed first; the true flag is passed to getIntent as given.
        clearHospitalId();
        startActivity(HospitalTypeActivity.getIntent(appContext,true));
    }

    /**
     * Puts null under hosId and commits; called only from bookingTodayClick.
     */
    private void clearHospitalId() {
        mSharedPrefUtil.putString("hosId", null);
        mSharedPrefUtil.commit();
    }

    public void payClick(View v) {//缴费取药通知单
        // Scanning needs a login; a logged-out user is sent to LoginActivity and the scan screen
        // is not opened.
        if (new LoginUtil(appContext).isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("fromTag", TAG);
            // fromTag carries "HomeActivity", the simple class name held in TAG.
            startActivityWithBundle(CaptureActivity.class, bundle);
        } else {
            startActivity(LoginActivity.class);
        }
    }

    public void chatClick(View v) {//在线咨询点击事件
        if (new LoginUtil(activity).isLogin()) {
            startActivity(AfterAdvisoryNewActivity.class);
        } else {
            startActivity(LoginActivity.class);
        }
    }

    public void newsClick(View v) {//医生动态点击事件
        // Builds the work date from TimeUtil.getPeriodDate with '8' and 1, where
        // refreshNoticeState passes 0, derives its weekday text, and stores both before
        // DoctorDynamicActivity opens.
        String time = TimeUtil.getPeriodDate('8', 1).toString();
        String week = TimeUtil.getWeek(time);
        mSharedPrefUtil.putString("workdate", time);
        mSharedPrefUtil.putString("week", week);
        mSharedPrefUtil.commit();
        startActivity(DoctorDynamicActivity.class);
    }

    //检验报告
    public void myInspectionResportClick(View view) {
        if (new LoginUtil(activity).isLogin()) {
            startActivity(MyInspectionResportActivity.class);
        } else {
            startActivity(LoginActivity.class);
        }
    }

    //处方单
    public void myPrescriptionClick(View view) {
        if (new LoginUtil(activity).isLogin()) {
            startActivity(MyPrescriptionActivity.class);
        } else {
            startActivity(LoginActivity.class);
        }
    }

    //健康太原住院服务
    public void myprescriptionClick(View view) {
        if(new LoginUtil(activity).isLogin()){
        // A logged-in user goes through a server check that picks the hospital-service screen or
        // the binding screen.
        checkHealthUserBinding();
        }else{
            startActivity(LoginActivity.class);
        }
    }

    public void announcementClick(View v) {//停诊公告点击事件
        startActivity(StopNoticeActivity.getIntent(appContext));
    }

    public void guideClick(View v) {//使用帮助点击事件
        startActivity(DoctorHelpActivity.class);
    }

    public void famousDeptClick(View view) {
        // Unlike the other handlers, this builds the Intent directly and needs no login.
        startActivity(new Intent(this, TsksActivity.class));
    }

    /**
     * Empties and drops the gallery container; the null check makes repeat calls do nothing, and
     * adGallery itself is kept.
     */
    public void cleanUp() {
        if (galleryParentLayout != null) {
            galleryParentLayout.removeAllViews();
            galleryParentLayout = null;
        }
    }

    /**
     * 加载广告栏
     */
    private void loadAdverts() {
        // Runs before the new task is added, so the stop covers only tasks from earlier loads.
        stopBaseTask(advertTasks);

        // HomeActivityNew passes "4" as the first argument here; the size string is the same in
        // both.
        String body = JSONObjectUtil.AdvertFormBody("1", "480*1080");

        // The response handler fills the gallery only for code "1"; any other code, or a null or
        // empty result list, leaves it untouched.
        AbsBaseTask task = new AbsBaseTask(appContext, body, "https://health.example/health/sysimg/getSysimg", false) {
            @Override
            protected void onResponse(String result) throws Exception {//此处返回广告list，跟json字符串一样的
                Gson gson = new Gson();

                AdvertResultBean advertresult = gson.fromJson(result, AdvertResultBean.class);
                if ("1".equals(advertresult.getCode())) {
                    if (advertresult.getResult() != null && !advertresult.getResult().isEmpty()) {
                        final List<AdvertResult> adverts = advertresult.getResult();//定于广告集合，advertresult为json对象
                        // One url per advert in the same order, so gallery index i maps back to
                        // adverts.get(i); for example 3 adverts give urls[0] to urls[2].
                        String[] urls = new String[adverts.size()];
                        for (int i = 0; i < adverts.size(); i++) {
                            urls[i] = adverts.get(i).getImgurl();//图片url
                        }

                        // Starts the rotation with 3000 as the dwell value, the focused and normal
                        // dot drawables and the watermark background; the null arguments pass no
                        // value for those slots.
                        adGallery.start(getApplicationContext(),//该方法是为widget 方法提供参数的公开方法（老长的一串参数）
                                urls, //广告输入栏广告图片网络url地址
                                null,
                                3000,   //图片停留时间
                                null,
                                R.drawable.dot_focused,//被选中的广告提示图标资源id
                                R.drawable.dot_normal, //未被选中的广告提示图标资源id
                                null,
                                null,
                                R.drawable.watermark_bg);//传入底部描述文字背景图Id

                        // The listener captures the final adverts list, so a tap at index 1 opens
                        // adverts.get(1)'s target link with its note as the page title, and an
                        // advert with an empty link opens nothing.
                        adGallery.setMyOnItemClickListener(new MyPagerGalleryView.MyOnItemClickListener() {//点击事件
                            @Override
                            public void onItemClick(int index) {
                                DebugLog.info(TAG, "点击的广告图下标：" + index);
                                if (!adverts.isEmpty() && adverts.get(index) != null) {
                                    String toUrl = adverts.get(index).getImgtourl();//对应的点击的图片链接
                                    String advertTitle = adverts.get(index).getImgnote();//对应的当前图片的注释
                                    DebugLog.info(TAG, "getImgtourl = " + toUrl + ", imgNote = " + advertTitle);

                                    if (!TextUtils.isEmpty(toUrl)) {
                                        startActivity(HomeAdvertActivity.getIntent(appContext, toUrl, advertTitle));
                                    }
                                }
                            }
                        });
                    }
                }
            }
        };

        advertTasks.add(task);
        task.execute();
    }

    /**
     * Asks the server whether the stored userid has a bound health user: code "1" opens
     * HospitalServiceActivity and any other code opens BindingActivity. When offline it returns
     * right after isNetConnectedWithHint and starts nothing.
     */
    private void checkHealthUserBinding(){

        if (!isNetConnectedWithHint()) {
            return;
        }
        // absBaseTask is the base class's single shared slot, so the no-argument stopBaseTask runs
        // before the field is replaced.
        stopBaseTask();
        // The same request body is built twice, once for this debug log and once for the task.
        DebugLog.debug(TAG, JSONObjectUtil.PatientInfoFormJson(mSharedPrefUtil.getString("userid", null)));
        absBaseTask = new AbsBaseTask(activity, JSONObjectUtil.PatientInfoFormJson(mSharedPrefUtil.getString("userid",null)),
                "https://health.example/health/app/healthUser/queryHealthUserByMainId", true) {
            @Override
            protected void onResponse(String result) throws Exception {
                Hospital_Person checkResult = new Gson().fromJson(result, Hospital_Person.class);
                if("1".equals(checkResult.getCode())){
                    startActivity(HospitalServiceActivity.class);
                }else{
                    startActivity(BindingActivity.class);
                }
            }
        };
        // Kept in absTaskList rather than in this class's own lists, so onDestroy here does not
        // stop it directly.
        absTaskList.add(absBaseTask);
        absBaseTask.execute();

    }


    /**
     * Fetches the unread state of hospital notices for the stored phone and date, then sets
     * myself's background: a healthedunotice of 1 gives the red icon, and any other number, such
     * as 0, gives home_icon_hospitalservice.
     */
    private void refreshNoticeState() {
        stopBaseTask(noticeTasks);
        // The request is made only when the date string is non-empty, and the date is computed
        // again for the body.
        if (!TextUtils.isEmpty(TimeUtil.getPeriodDate('8', 0).toString())) {
            String json = JSONObjectUtil.newsFormBodyJson(mSharedPrefUtil.getString("phone", null), TimeUtil.getPeriodDate('8', 0).toString());
            AbsBaseTask task = new AbsBaseTask(activity, json, "https://health.example/health/app/noticeinfo/noticestate", false) {
                @Override
                protected void onResponse(String result) throws Exception {
                    New_MessageResult newResult = new Gson().fromJson(result, New_MessageResult.class);
                    if (Integer.valueOf(newResult.getResult().getHealthedunotice()) == 1) {
                        myself.setBackgroundResource(R.drawable.home_icon_hospitalservicesred);
                    } else {
                        myself.setBackgroundResource(R.drawable.home_icon_hospitalservice);
                    }
                }
            };
            noticeTasks.add(task);
            task.execute();
        }
    }


}
