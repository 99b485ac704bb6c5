/*
 * Hosts the family-doctor screen. It fills the fl_container slot with either a no-sign fragment or
 * a signed-doctor fragment. When the sign service is off, the no-sign fragment gets mode 0 and no
 * query runs. Otherwise loadSignDoctor asks the family service for the user's sign records and
 * picks the fragment from the reply. The hasSigned flag set there gates the top shortcuts in
 * onClick, while onResume separately polls the notice count to toggle a red dot. A MessageEvent
 * with page 22 re-runs the doctor query, and onDestroy unregisters from EventBus.
 */
package com.uh.rdsp.ui.jkty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.TeamSignBean;
import com.uh.rdsp.bean.jkty.NewMessage;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.rest.FamilyClient;
import com.uh.rdsp.rest.HealthClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.ui.healthfile.HealthFileMainActivity;
import com.uh.rdsp.ui.news.HealthTiXingActivity;
import com.uh.rdsp.ui.ysdt.MessageEvent;
import com.uh.rdsp.util.TimeUtil;
import com.uh.rdsp.util.ViewUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 界面描述：家庭医生
 */
public class MyFamilyDoctorActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Red-dot badge, shown when the notice query reports a positive health-notice count and hidden
     * otherwise.
     */
    @BindView(R.id.act_my_family_doctor_new_top_red_dian)
    ImageView iv_health;
    @BindView(R.id.act_my_family_doctor_new_top_family_number)
    TextView mTvFamilyNumber;
    @BindView(R.id.act_my_family_doctor_new_top_health_file)
    TextView mTvHealthFile;
    @BindView(R.id.act_my_family_doctor_new_top_health_notice)
    TextView mTvHealthNotice;

    private FragmentManager fragmentManager;

    /**
     * Mirrors the mode passed to FragmentNoSignDoctor.newInstance: 0 when the sign service is off,
     * 1 when the query returned nothing or failed.
     */
    private int signState = 1;
    /**
     * Only ever set to true, by showSignDoctor; nothing in this class clears it, so once true it
     * stays true for this instance.
     */
    private boolean hasSigned;          // 是否存在签约状态为2或5的记录

    /**
     * 跳转到当前Activity
     */
    public static void startAty(Context context) {
        context.startActivity(new Intent(context, MyFamilyDoctorActivity.class));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_family_doctor_new);
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // EventBus throws if the same subscriber registers twice, so the isRegistered check keeps
        // a repeated init from failing.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Falls back to 太原 when no areaname preference is stored.
        setMyActTitle("家庭医生·" + mSharedPrefUtil.getString("areaname", "太原"));

        fragmentManager = getSupportFragmentManager();

        // 未开启签约服务
        if (!BaseDataInfoUtil.isOpenSignServer(this)) {
            signState = 0;
            FragmentNoSignDoctor fragment = FragmentNoSignDoctor.newInstance(0, "", "");
            // Plain commit() works here because init runs during creation, before state is saved;
            // the return skips the network query entirely.
            fragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commit();
            return;
        }

        loadSignDoctor();
    }

    @Override
    protected void setListener() {
        mTvFamilyNumber.setOnClickListener(this);
        mTvHealthFile.setOnClickListener(this);
        mTvHealthNotice.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only after creation, so coming back from another screen
        // refreshes the red dot.
        loadHealthNotice();
    }

    private void loadHealthNotice() {
        // Returns silently when offline, unlike loadSignDoctor, which uses the variant that shows
        // a hint.
        if (!isNetConnected()) return;

        String nowTime = TimeUtil.getPeriodDate('8', 0).toString();
        // An empty date aborts the request instead of sending a blank date.
        if (TextUtils.isEmpty(nowTime)) return;

        JsonObject jo = new JsonObject();
        // If no phone is stored, the value is null and Gson's addProperty writes it as JSON null.
        jo.addProperty("phone", mSharedPrefUtil.getString("phone", null));
        jo.addProperty("date", nowTime);
        // bindToLifecycle ties the request to the activity's lifecycle; work runs on the io
        // scheduler and the callback on the main thread so it can touch views.
        HealthClient.createService(InterfaceService.class)
                .noticeState(jo.toString())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<NewMessage>(this) {
                    @Override
                    public void onSuccess(NewMessage newMessage) {
                        updateHealthNotice(newMessage);
                    }

                    void updateHealthNotice(NewMessage newMessage) {
                        // Any count above zero shows the dot; zero or a negative count hides it.
                        if (newMessage.getHealthnotice() > 0) {
                            ViewUtil.showView(iv_health);
                        } else {
                            ViewUtil.hideView(iv_health, true);
                        }
                    }
                });
    }

    private void loadSignDoctor() {
        if (!isNetConnectedWithHint()) return;

        JsonObject jo = new JsonObject();
        jo.addProperty("userid", BaseDataInfoUtil.getUserId(appContext));
        FamilyClient.createService(InterfaceService.class)
                .queryFamilyDoctor(jo.toString())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<ArrayList<TeamSignBean>>(this, true) {
                    @Override
                    public void onSuccess(ArrayList<TeamSignBean> list) {
                        showSignDoctor(list);
                    }

                    void showSignDoctor(ArrayList<TeamSignBean> list) {
                        // A null or empty list is handled the same as an error: the no-sign
                        // fragment in mode 1.
                        if (list == null || list.size() == 0) {
                            signState = 1;
                            FragmentNoSignDoctor fragment = FragmentNoSignDoctor.newInstance(1, "", "");
                            // commitAllowingStateLoss is used because the reply can arrive after
                            // onSaveInstanceState, where plain commit() throws
                            // IllegalStateException.
                            fragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commitAllowingStateLoss();
                            return;
                        }

                        for (TeamSignBean bean : list) {
                            // Only qyzt 2 or 5 counts as signed, and the loop stops at the first
                            // match. The signed-doctor fragment still receives the whole list even
                            // when nothing matches, leaving hasSigned false.
                            if (bean.getQyzt() == 2 || bean.getQyzt() == 5) {
                                hasSigned = true;
                                break;
                            }
                        }
                        FragmentMySignDoctor fragment = FragmentMySignDoctor.newInstance(list);
                        fragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commitAllowingStateLoss();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // Any request error shows the same no-sign fragment as an empty reply and
                        // leaves hasSigned unchanged.
                        signState = 1;
                        FragmentNoSignDoctor fragment = FragmentNoSignDoctor.newInstance(1, "", "");
                        fragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commitAllowingStateLoss();
                    }
                });
    }

    @OnClick(R.id.act_family_doctor_new_top_find_family_team)
    public void onFindTeamClick() {
        // Opens the sign screen whatever the current sign state is.
        FamilyDoctorSignActivity.startAty(this);
    }

    // 已签约才显示以下界面 ------------------------------------------

    @Override
    public void onClick(View view) {
        // Taps on the three shortcuts are ignored until a record with qyzt 2 or 5 has been seen.
        if (!hasSigned) return;

        switch (view.getId()) {
            case R.id.act_my_family_doctor_new_top_family_number:       // 我的就诊人
                break;
            case R.id.act_my_family_doctor_new_top_health_file:         // 个人健康档案
                startActivity(HealthFileMainActivity.callIntent(activity));
                break;
            case R.id.act_my_family_doctor_new_top_health_notice:       // 健康提醒
                startActivity(HealthTiXingActivity.callIntent(appContext));
                break;
        }
    }

    //消息刷新
    @Subscribe
    public void refreshData(MessageEvent event) {
        // Only page 22 triggers a reload. @Subscribe has no thread mode, so the handler runs on
        // the posting thread, but the fragment swap still happens on the main thread through
        // observeOn.
        if (event.page == 22) {
            loadSignDoctor();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checking first avoids unregistering a subscriber that is no longer registered.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
