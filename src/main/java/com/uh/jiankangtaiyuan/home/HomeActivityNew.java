/*
 * Newer home screen built on activity_home_new: when online it requests adverts with "4" as the
 * first argument and fills the gallery with them. For a logged-in user it also checks for an
 * unread hospital notice and recolors the myself icon to match. Its click handlers open booking,
 * payment scanning, family doctor, inspection reports, prescriptions, health file, inpatient
 * service and help; all except bookingClick and guideClick send a logged-out user to
 * LoginActivity. Advert and notice tasks live in lists this activity stops in onDestroy, while the
 * inpatient check uses the base class's absBaseTask and absTaskList.
 */
package com.uh.jiankangtaiyuan.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.New_MessageResult;
import com.uh.rdsp.bean.homebean.AdvertResult;
import com.uh.rdsp.bean.homebean.AdvertResultBean;
import com.uh.jiankangtaiyuan.bean.homebean.hospitalservice.Hospital_Person;
import com.uh.rdsp.ui.booking.JktyQuickBookingActivity;
import com.uh.rdsp.ui.jkty.MyFamilyDoctorActivity;
import com.uh.rdsp.ui.healthfile.HealthFileMainActivity;
import com.uh.rdsp.ui.help.DoctorHelpActivity;
import com.uh.rdsp.ui.home.HomeAdvertActivity;
import com.uh.rdsp.ui.hosptailservice.BindingActivity;
import com.uh.rdsp.ui.hosptailservice.HospitalServiceActivity;
import com.uh.rdsp.ui.login.LoginActivity;
import com.uh.rdsp.mycenter.MyInspectionResportActivity;
import com.uh.rdsp.mycenter.MyPrescriptionActivity;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.net.BaseTask;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.LoginUtil;
import com.uh.rdsp.util.TimeUtil;
import com.uh.rdsp.view.MyPagerGalleryView;
import com.uh.rdsp.zxing.example.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

/**新版首页
 */
public class HomeActivityNew extends BaseActivity{
    /**
     * Simple class name, used as the log tag and as the fromTag extra in payClick.
     */
    private static final String TAG = HomeActivityNew.class.getSimpleName();

    //广告图的相对布局
    private RelativeLayout galleryParentLayout;

    //广告栏控件，主要那个viewpage
    private MyPagerGalleryView adGallery;

    //广告图
    private List<BaseTask> advertTasks = new ArrayList<BaseTask>();

    //通知
    private List<BaseTask> noticeTasks = new ArrayList<BaseTask>();

    //中间住院服务按钮，需要对红色还是白色更换，
    @BindView(R.id.myself)
    ImageView myself;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_home_new);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The gallery views are looked up by hand, while myself comes from the ButterKnife
        // binding.
        galleryParentLayout = (RelativeLayout) findViewById(R.id.activity_home_gallery_parent_layout);
        adGallery = (MyPagerGalleryView) findViewById(R.id.activity_home_ad_gallery);

        //如果网络链接，加载广告栏
        if (isNetConnectedWithHint()) {//加载广告栏
            // Reached only when online; offline, the gallery stays empty.
            loadAdverts();

            // The notice request is keyed by the stored phone, so it waits for login.
            if (new LoginUtil(activity).isLogin()) {
                refreshNoticeState();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops tasks from both lists before the base teardown; the inpatient check's task is in
        // neither list.
        stopBaseTask(noticeTasks);
        stopBaseTask(advertTasks);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When embedded in a parent activity, back is forwarded to that parent.
        if (getParent() != null) {
            getParent().onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /*
    * 快速预约
    * */
    public void bookingClick(View v) {//快速预约点击事件
        // Nulls the stored city id, name and position and commits before quick booking opens; this
        // handler needs no login.
        mSharedPrefUtil.putString("cityId",null);
        mSharedPrefUtil.putString("cityName",null);
        mSharedPrefUtil.putString("citypos",null);
        mSharedPrefUtil.commit();
        startActivity(JktyQuickBookingActivity.class);
    }

    //缴费取药通知单
    public void payClick(View v) {
        // Scanning requires a login, and fromTag carries "HomeActivityNew" from TAG.
        if (new LoginUtil(appContext).isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("fromTag", TAG);
            startActivityWithBundle(CaptureActivity.class, bundle);
        } else {
            startActivity(LoginActivity.class);
        }
    }
    //家庭医生
    public void familyDoctorClick(View view){
        //我的家庭医生
       if(new LoginUtil(appContext).isLogin()){
           // The family-doctor screen is started through its own startAty helper with this
           // activity.
           MyFamilyDoctorActivity.startAty(activity);
        }else{
           startActivity(LoginActivity.class);
        }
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

    public void jianKangDangAnClick(View view){
        //健康档案
        if(new LoginUtil(activity).isLogin()){
            // HealthFileMainActivity supplies its own Intent through callIntent.
            startActivity(HealthFileMainActivity.callIntent(activity));
        }else{
            startActivity(LoginActivity.class);
        }
    }

    //健康太原住院服务
    public void myprescriptionClick(View view) {
        if(new LoginUtil(activity).isLogin()){
        // A server check decides between the hospital-service screen and the binding screen.
        checkHealthUserBinding();
        }else{
            startActivity(LoginActivity.class);
        }
    }

    //使用指南
    public void guideClick(View v) {//使用指南点击事件
        startActivity(DoctorHelpActivity.class);
    }

    /**
     * Removes and forgets the gallery container; a second call does nothing thanks to the null
     * check.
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
        // Earlier advert tasks are handed to stopBaseTask before the new one joins the list.
        stopBaseTask(advertTasks);

        // "4" is the first argument here, where HomeActivity passes "1".
        String body = JSONObjectUtil.AdvertFormBody("4", "480*1080");

        // onResponse fills the gallery only for code "1" and a non-null, non-empty result list.
        AbsBaseTask task = new AbsBaseTask(appContext, body, "https://health.example/health/sysimg/getSysimg", false) {
            @Override
            protected void onResponse(String result) throws Exception {//此处返回广告list，跟json字符串一样的
                Gson gson = new Gson();

                AdvertResultBean advertresult = gson.fromJson(result, AdvertResultBean.class);
                if ("1".equals(advertresult.getCode())) {
                    if (advertresult.getResult() != null && !advertresult.getResult().isEmpty()) {
                        final List<AdvertResult> adverts = advertresult.getResult();//定于广告集合，advertresult为json对象
                        // urls keeps advert order, so gallery index i matches adverts.get(i); with
                        // 2 adverts, index 1 is the second one.
                        String[] urls = new String[adverts.size()];
                        for (int i = 0; i < adverts.size(); i++) {
                            urls[i] = adverts.get(i).getImgurl();//图片url
                        }

                        // Rotation starts with 3000 as the dwell value, the two dot drawables and
                        // the watermark background, with null passed for the other slots.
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

                        // A tap opens HomeAdvertActivity with the advert's target link and its
                        // note as the title, and is skipped when the link is empty.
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
     * When offline it returns after the hint; otherwise it posts the stored userid and opens
     * HospitalServiceActivity for code "1" and BindingActivity for any other code.
     */
    private void checkHealthUserBinding(){

        if (!isNetConnectedWithHint()) {
            return;
        }
        // The no-argument stopBaseTask runs before absBaseTask, the base class's shared slot, is
        // replaced.
        stopBaseTask();
        // The body is built once for this debug log and again for the task.
        DebugLog.debug(TAG, JSONObjectUtil.PatientInfoFormJson(mSharedPrefUtil.getString("userid", null)));
        absBaseTask = new AbsBaseTask(activity, JSONObjectUtil.PatientInfoFormJson(mSharedPrefUtil.getString("userid", null))
                , "https://health.example/health/app/healthUser/queryHealthUserByMainId", true) {
            @Override
            protected void onResponse(String result) throws Exception {
                Hospital_Person checkResult = new Gson().fromJson(result, Hospital_Person.class);
                if("1".equals(checkResult.getCode())){//为1时进入住院服务，否则去绑定
                    startActivity(HospitalServiceActivity.class);
                }else{
                    startActivity(BindingActivity.class);
                }
            }
        };
        // Tracked in absTaskList rather than in this class's own lists.
        absTaskList.add(absBaseTask);
        absBaseTask.execute();

    }


    /**
     * Reads the stored phone and the date string, requests the notice state, and sets myself's
     * background: a healthedunotice of 1 gives home_icon_hospitalservicesred, and any other number
     * gives jkty_home_icon_zyfw.
     */
    private void refreshNoticeState() {
        stopBaseTask(noticeTasks);

        // No request is made when the date string is empty, and the date is computed again for the
        // body.
        if (!TextUtils.isEmpty(TimeUtil.getPeriodDate('8', 0).toString())) {
            String json = JSONObjectUtil.newsFormBodyJson(mSharedPrefUtil.getString("phone", null), TimeUtil.getPeriodDate('8', 0).toString());

            AbsBaseTask task = new AbsBaseTask(activity, json, "https://health.example/health/app/noticeinfo/noticestate", false) {
                @Override
                protected void onResponse(String result) throws Exception {
                    New_MessageResult newResult = new Gson().fromJson(result, New_MessageResult.class);
                    if (Integer.valueOf(newResult.getResult().getHealthedunotice()) == 1) {
                        myself.setBackgroundResource(R.drawable.home_icon_hospitalservicesred);
                    } else {
                        myself.setBackgroundResource(R.drawable.jkty_home_icon_zyfw);
                    }
                }
            };

            // Added to noticeTasks so the next refresh or onDestroy stops it.
            noticeTasks.add(task);
            task.execute();

        }

    }


}
