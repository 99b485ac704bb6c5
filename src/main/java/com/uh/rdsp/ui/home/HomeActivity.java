/*
 * Home screen that shows a rotating advert gallery, a three-column grid of service tiles and the
 * user's current district from a one-shot location fix. init wires it all up: when the network is
 * reachable it loads adverts and, for a logged-in user, queries a notice state that can swap the
 * hospital-service tile icon; then it builds the fixed tile list, starts location and, if logged
 * in, syncs personal info. Tile clicks are dispatched by MenuBean id to handlers that mostly open
 * router paths, sending logged-out users to the login route. The location result is written to
 * shared preferences and sets NetRequestUtil.AREA_ID, either directly or through a health-area
 * query.
 */
package com.uh.rdsp.ui.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.campusapp.router.Router;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.base.SingleListActivity;
import com.uh.rdsp.bean.AreaBean;
import com.uh.rdsp.bean.FragmentParam;
import com.uh.rdsp.bean.HospitalPerson;
import com.uh.rdsp.bean.MenuBean;
import com.uh.rdsp.bean.New_MessageResult;
import com.uh.rdsp.bean.homebean.AdvertResult;
import com.uh.rdsp.bean.homebean.AdvertResultBean;
import com.uh.rdsp.bean.homebean.DoctorHelpBean;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.mycenter.MyInfoActivity1_5;
import com.uh.rdsp.mycenter.MyInspectionResportActivity;
import com.uh.rdsp.net.BaseTask;
import com.uh.rdsp.net.util.NetRequestUtil;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.HealthClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.service.ExpertForumActivity;
import com.uh.rdsp.ui.healthfile.HealthFileItemActivity;
import com.uh.rdsp.ui.pay.SimpleWebViewActivity;
import com.uh.rdsp.ui.stopnotice.StopNoticeActivity;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.LoginUtil;
import com.uh.rdsp.util.TimeUtil;
import com.uh.rdsp.util.ViewUtil;
import com.uh.rdsp.view.GridSpacingItemDecoration;
import com.uh.rdsp.view.MyPagerGalleryView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/***
 * 首页
 */
public class HomeActivity extends BaseActivity {

    /**
     * Used as the log tag and also appended as the last segment of the pay-scan route in payClick.
     */
    private static final String TAG = HomeActivity.class.getSimpleName();
    /**
     * Shows the located district; handleLocation hides it if building the health-area request
     * throws.
     */
    @BindView(R.id.current_area)
    TextView currentArea;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private MyPagerGalleryView adGallery;    //幻灯片广告
    private RelativeLayout galleryParentLayout;//放置galleryview
    /**
     * Kept as a field so checkNoticeState can call notifyDataSetChanged after changing a tile
     * icon.
     */
    private MenuAdapter menuAdapter;
    /**
     * The same MenuBean instance that sits in the adapter's list, so changing its icon resource
     * changes the tile drawn in the grid.
     */
    private MenuBean hospitalServiceMenu;
    /**
     * Handed to stopBaseTask in onDestroy.
     */
    private List<BaseTask> tasks = new ArrayList<BaseTask>();
    /**
     * Filled by handleLocation and sent by queryHealthArea as request fields; both are null until
     * the first location callback.
     */
    private String city, district;
    /**
     * Created in initLocation and released in onDestroy, so onDestroy relies on init having run.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_home);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        galleryParentLayout = (RelativeLayout) findViewById(R.id.activity_home_gallery_parent_layout);
        adGallery = (MyPagerGalleryView) findViewById(R.id.activity_home_ad_gallery);
        // Both the advert load and the notice query depend on this check; when offline, neither
        // request is sent from init.
        if (isNetConnectedWithHint()) {
            loadAdverts();
            // 查询通知状态
            if (new LoginUtil(activity).isLogin()) {
                checkNoticeState();
            }
        }
        // List order sets grid positions, while the ids drive click dispatch, so tiles can be
        // reordered as long as each id still matches a switch case.
        List<MenuBean> menuList = new ArrayList<>();
        menuList.add(new MenuBean(1, "预约挂号", R.drawable.icon_home_menu_booking));
        menuList.add(new MenuBean(7, "家庭医生", R.drawable.icon_home_menu_family));
        menuList.add(new MenuBean(8, "健康档案", R.drawable.icon_home_menu_archive));
        menuList.add(new MenuBean(4, "检验报告", R.drawable.home_icon_tocheckindex));
        // Held in hospitalServiceMenu before being added so the notice result can change its icon
        // later.
        hospitalServiceMenu = new MenuBean(6, "住院服务", R.drawable.home_icon_hospitalservice);
        menuList.add(hospitalServiceMenu);

        menuList.add(new MenuBean(15, "体检报告", R.drawable.home_icon_body_check));
        menuList.add(new MenuBean(3, "查找医生", R.drawable.booking_by_doctor_logo));
        menuList.add(new MenuBean(13, "医生动态", R.drawable.home_icon_dynamic));

        menuList.add(new MenuBean(9, "咨询医生", R.drawable.home_icon_chatdoctor));
        menuList.add(new MenuBean(20, "120急救", R.drawable.home_icon_120));
        menuList.add(new MenuBean(32, "12320", R.drawable.home_icon_12320));
        menuList.add(new MenuBean(12, "太原云医院", R.drawable.home_icon_yun_hos));

        menuAdapter = new MenuAdapter(menuList);
        // Three columns; the twelve tiles added above fill four rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 3, false));
        mRecyclerView.setAdapter(menuAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatch reads the id of the clicked item rather than its position, so the
                // action follows the tile even if menuList is reordered.
                switch (((MenuBean) adapter.getItem(position)).getId()) {
                    case 1://在线预约预约挂号
                        bookingClick();
                        break;
                    case 2://在线支付
                        payClick();
                        break;
                    case 3://查找医生
                        bookingByDoc();
                        break;
                    case 4://检验报告
                        myInspectionResportClick();
                        break;
                    case 5://我的处方
                        myPrescriptionClick();
                        break;
                    case 6://住院服务
                        myprescriptionClick();
                        break;
                    case 7://家庭医生
                        familyClick();
                        break;
                    case 8://健康档案
                        healthClick();
                        break;
                    case 9://咨询医生
                        chatClick();
                        break;
                    case 10://名科专家指南
                        guideClick();
                        break;
                    case 11://名科专家菜单
                        famousDeptClick();
                        break;
                    case 12://太原云医院
                        openTaiyuanHospital();
                        break;
                    case 13://医生动态
                        newsClick();
                        break;
                    case 15:
                        openCheckReport();
                        //体检报告
                        break;
                    case 20://就医援助
                        aidCenterClick();
                        break;
                    case 22:
                        //专家坐诊
                        ExpertForumActivity.startAty(activity, "");
                        break;
                    case 32://12320
                        ServicePhoneActivity.startAct(activity);
                        break;
                }
            }
        });

        // Location starts whether or not the network check passed; its result arrives later
        // through the listener set in initLocation.
        initLocation();
        // Only logged-in users are synced; a successful sync opens the personal info screen.
        if (new LoginUtil(activity).isLogin()) {
            syncPersonalInfo();
        }

    }

    /**
     * Opens the body-check report page inside the health-file screen, passing the same user id for
     * all three id arguments; unlike the inspection report, no login check is made here.
     */
    private void openCheckReport() {
        startActivity(HealthFileItemActivity.callIntent_(this, "https://m.health-portal.example/jjty/phyPhInfo", "体检报告",
                BaseDataInfoUtil.getUserId(this), BaseDataInfoUtil.getUserId(this), BaseDataInfoUtil.getUserId(this)));
    }

    @Override
    protected void onDestroy() {
        // Releases the location client before calling super, after handing the task list to
        // stopBaseTask.
        stopBaseTask(tasks);
        locationClient.onDestroy();
        super.onDestroy();
    }

    /**
     * 将返回事件传递给之父activity，处理退出的逻辑
     */
    @Override
    public void onBackPressed() {
        getParent().onBackPressed();
    }

    /**
     * Takes a View so it can act as a click handler; it only opens the location-switch route.
     */
    public void switchLocation(View v) {
        Router.open("activity://health.sx/location/switch");
    }

    /**
     * The page URL is built from fixed cityCode and siteFlag query values and opened in the simple
     * web view screen with the tile's name as title.
     */
    private void openTaiyuanHospital() {
        String linkUrl = "https://i.xikang.com/wx/page/index/#/tyIndex?" +
                "cityCode=" + "140100" + "&siteFlag=" + "TAIYUAN";
        startActivity(SimpleWebViewActivity.getIntent(activity, linkUrl, "太原云医院"));
    }

    public void aidCenterClick() {
        TreatmentCenterActivity.startAct(this);
    }

    /**
     * 预约挂号
     */
    public void bookingClick() {
        // Stores null under the three city keys and commits before routing, so the booking flow
        // starts with those keys cleared.
        mSharedPrefUtil.putString("cityId", null);
        mSharedPrefUtil.putString("cityName", null);
        mSharedPrefUtil.putString("citypos", null);
        mSharedPrefUtil.commit();
        Router.open("activity://health.sx/booking/ty/home");
    }

    public void bookingByDoc() {
        Router.open("activity://health.sx/doctor/sx/find");
    }


    /**
     * 在线支付
     */
    public void payClick() {
        // Unlike the other login checks, this one uses the application context; a logged-in user
        // gets a route ending in the TAG value, e.g. ".../pay/scan/HomeActivity".
        if (new LoginUtil(appContext).isLogin()) {
            Router.open("activity://health.sx/pay/scan/" + TAG);
        } else {
            Router.open("activity://health.sx/main/login");
        }
    }

    /**
     * 咨询医生
     */
    public void chatClick() {
        if (new LoginUtil(activity).isLogin()) {
            Router.open("activity://health.sx/doctor/ask");
        } else {
            Router.open("activity://health.sx/main/login");
        }
    }

    public void newsClick() {
        // The computed work date and its weekday are written and committed under "workdate" and
        // "week" before the doctor-dynamic route opens.
        String workDate = TimeUtil.getPeriodDate('8', 1).toString();
        String week = TimeUtil.getWeek(workDate);
        mSharedPrefUtil.putString("workdate", workDate);
        mSharedPrefUtil.putString("week", week);
        mSharedPrefUtil.commit();
        Router.open("activity://health.sx/doctor/dynamic");
    }

    /**
     * 检验报告
     */
    public void myInspectionResportClick() {
        if (new LoginUtil(activity).isLogin()) {
            MyInspectionResportActivity.startAct(this, "https://m.health-portal.example/jjty/repPhInfo",
                    BaseDataInfoUtil.getUserId(this), BaseDataInfoUtil.getUserId(this));
        } else {
            Router.open("activity://health.sx/main/login");
        }
    }

    /**
     * 我的处方
     */
    public void myPrescriptionClick() {
        if (new LoginUtil(activity).isLogin()) {
            Router.open("activity://health.sx/health/prescription");
        } else {
            Router.open("activity://health.sx/main/login");
        }
    }

    /**
     * 住院服务
     */
    public void myprescriptionClick() {
        // Handles the hospital-service tile (id 6): logged-in users go through
        // checkHospitalBinding, which chooses between the service and binding routes.
        if (new LoginUtil(activity).isLogin()) {
            checkHospitalBinding();
        } else {
            Router.open("activity://health.sx/main/login");
        }
    }

    /**
     * Takes a View so it can act as a click handler; opens the stop-notice screen.
     */
    public void announcementClick(View v) {
        startActivity(StopNoticeActivity.getIntent(appContext));
    }


    public void guideClick() {
        // Builds a request for page 1 with MyConst.PAGESIZE rows; the generic list screen is
        // configured through FragmentParam with the query name, item layout and bean class name.
        String guide_info = JSONObjectUtil.VisitFormBody(1, MyConst.PAGESIZE);
        FragmentParam param = new FragmentParam(getString(R.string.doctorhelp), "queryTreatmentTypeList1",
                guide_info, R.layout.adapter_doctorhelp, DoctorHelpBean.class.getName());
        // With paging off the list shows only that first page.
        param.setPage(false);//是否开启加载更多
        SingleListActivity.startAty(this, param);
    }

    public void famousDeptClick() {
        Router.open("activity://health.sx/dept/feature");
    }


    public void cleanUp() {
        // A second call does nothing, because the field is set to null after its child views are
        // removed.
        if (galleryParentLayout != null) {
            galleryParentLayout.removeAllViews();
            galleryParentLayout = null;
        }
    }

    /**
     * 家庭医生
     */
    public void familyClick() {
        if (new LoginUtil(activity).isLogin()) {
            Router.open("activity://health.sx/doctor/family");
        } else {
            Router.open("activity://health.sx/main/login");
        }
    }

    /**
     * 健康档案
     */
    public void healthClick() {
        if (new LoginUtil(activity).isLogin()) {
            Router.open("activity://health.sx/health/main/1");
        } else {
            Router.open("activity://health.sx/main/login");
        }
    }

    private void loadAdverts() {
        // 增加广告
        String adBody = JSONObjectUtil.AdvertFormBody("1", "480*1080");
        // Fetches the advert list off the main thread and handles the parsed result on the main
        // thread, where the gallery can be updated.
        HealthClient.createService(InterfaceService.class).getSysImgList(adBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new JsonSubscriber(this, true) {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                AdvertResultBean bean = new Gson().fromJson(jsonObject, AdvertResultBean.class);
                if (bean != null) {
                    final List<AdvertResult> adverts = bean.getResult();
                    // Image URLs are collected in list order, so gallery position i always
                    // corresponds to adverts.get(i), which the click listener relies on.
                    String[] imageUrls = new String[adverts.size()];
                    for (int i = 0; i < adverts.size(); i++) {
                        imageUrls[i] = adverts.get(i).getImgurl();
                    }
                    adGallery.start(getApplicationContext(), imageUrls, null, 3000,
                            null, R.drawable.dot_focused, R.drawable.dot_normal,
                            null, null, R.drawable.watermark_bg);
                    adGallery.setMyOnItemClickListener(new MyPagerGalleryView.MyOnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            DebugLog.info(TAG, "点击的广告图下标：" + position);
                            // A click on an advert with an empty target URL does nothing;
                            // otherwise its note is passed as the detail screen's title, which
                            // falls back to "详情" when empty.
                            if (!adverts.isEmpty() && adverts.get(position) != null) {
                                String imgtourl = adverts.get(position).getImgtourl();
                                String imgNote = adverts.get(position).getImgnote();
                                DebugLog.info(TAG, "getImgtourl = " + imgtourl + ", imgNote = " + imgNote);
                                if (!TextUtils.isEmpty(imgtourl)) {//跳转到广告详情页面
                                    startActivity(HomeAdvertActivity.getIntent(appContext, imgtourl, imgNote));
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 查询住院的病人信息
     */
    private void checkHospitalBinding() {
        // Uses the "userid" stored in shared preferences. Any successful response opens the
        // hospital-service route without looking at the returned person, and any error opens the
        // binding route.
        if (isNetConnectedWithHint()) {
            String param = JSONObjectUtil.PatientInfoFormJson(mSharedPrefUtil.getString("userid", null));
            AgentClient.createService(InterfaceService.class).queryHealthUserByMainId(param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RespSubscriber(this) {
                        @Override
                        public void onSuccess(Object o) {
                            handlePerson((HospitalPerson) o);
                        }

                        private void handlePerson(HospitalPerson o) {
                            Router.open("activity://health.sx/hospital/service");
                        }

                        @Override
                        public void onError(String detailError) {
                            Router.open("activity://health.sx/hospital/binding");
                        }
                    });
        }
    }

    private void checkNoticeState() {
        // The date is computed twice, once for the emptiness check and once for the request,
        // together with the stored "phone" value.
        if (!TextUtils.isEmpty(TimeUtil.getPeriodDate('8', 0).toString())) {
            String param = JSONObjectUtil.newsFormBodyJson(mSharedPrefUtil.getString("phone", null), TimeUtil.getPeriodDate('8', 0).toString());
            AgentClient.createService(InterfaceService.class).noticestate(param).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JsonSubscriber(this) {
                        @Override
                        public void onSuccess(JsonObject jsonObject) {
                            New_MessageResult newMessagBean = new Gson().fromJson(jsonObject, New_MessageResult.class);
                            // A healthedunotice value of 1 selects the red hospital-service icon;
                            // any other value restores the normal one.
                            if (Integer.valueOf(newMessagBean.getResult().getHealthedunotice()) == 1) {
                                hospitalServiceMenu.setResourceId(R.drawable.home_icon_hospitalservices_red);
                            } else {
                                hospitalServiceMenu.setResourceId(R.drawable.home_icon_hospitalservice);
                            }
                            // Redraws the grid, since MenuAdapter reads each tile's icon resource
                            // at bind time.
                            menuAdapter.notifyDataSetChanged();
                        }

                    });
        }
    }

    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位参数
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息（默认返回地址信息）
        locationOption.setNeedAddress(true);
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                handleLocation(location);
                // Stops updates after the first callback, making this a one-shot fix even when the
                // delivered location is null.
                locationClient.stopLocation();
            }
        });
        locationClient.startLocation();
    }

    private void handleLocation(AMapLocation location) {
        // A null location leaves the fields, preferences and AREA_ID as they were.
        if (location != null) {
            city = location.getCity();
            district = location.getDistrict();
            // Latitude and longitude are stored as strings by concatenation, e.g. 37.87 becomes
            // "37.87".
            mSharedPrefUtil.putString("LOCATION_PROVINCE", location.getProvince())
                    .putString("LOCATION_CITY", location.getCity())
                    .putString("LOCATION_DISTRICT", location.getDistrict())
                    .putString("LOCATION_ADDRESS", location.getAddress())
                    .putString("LOCATION_LATITUDE", location.getLatitude() + "")
                    .putString("LOCATION_LONGITUDE", location.getLongitude() + "").commit();
            currentArea.setText(district);
            // For any city other than the literal one, AREA_ID is set to a fixed value with no
            // server call; only that city triggers the health-area query.
            if (!"太原市".equals(city)) {
                NetRequestUtil.AREA_ID = "1401";
            } else {
                try {
                    queryHealthArea();
                } catch (Exception e) {
                    ViewUtil.hideView(currentArea, true);
                    NetRequestUtil.AREA_ID = "14";
                    setMyActTitle("健康" + mSharedPrefUtil.getString("productname", "山西"));
                }
            }

        }
    }

    /**
     * 山西的健康区域差异化
     */
    private void queryHealthArea() throws Exception {
        // The request sends district as "countryname" and city as "cityname", and adds "userid"
        // only when one is stored.
        JsonObject paramsObject = new JsonObject();
        paramsObject.addProperty("countryname", district);
        paramsObject.addProperty("cityname", city);
        String userId = BaseDataInfoUtil.getUserId(appContext);
        if (!TextUtils.isEmpty(userId)) {
            paramsObject.addProperty("userid", userId);
        }
        HealthClient.createService(InterfaceService.class).getHealthArea(paramsObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this) {
                    @Override
                    public void onSuccess(JsonObject result) {
                        JsonObject jsonObject = result.getAsJsonObject("result");
                        // A missing or empty "result" object leaves AREA_ID and the stored area
                        // values unchanged.
                        if (jsonObject != null && jsonObject.size() > 0) {
                            Gson gson = new Gson();
                            AreaBean areaBean = gson.fromJson(jsonObject, AreaBean.class);
                            if (areaBean != null) {
                                NetRequestUtil.AREA_ID = areaBean.getAreaid();
                                // IS_OPEN_SIGN_SERVER is stored as true only when healthstatus
                                // equals 1; every other value stores false.
                                mSharedPrefUtil.putString("productname", areaBean.getProductname())
                                        .putString("areaname", areaBean.getAreaname())
                                        .putString("areaid", areaBean.getAreaid())
                                        .putBoolean("IS_OPEN_SIGN_SERVER", areaBean.getHealthstatus() == 1).commit();
                            }
                        }
                    }
                });
    }

    /**
     * App进来时同步下个人信息
     */
    private void syncPersonalInfo() {
        JsonObject jsonObject = new JsonObject();
        // Sends only the stored user id; any successful response opens the personal info screen
        // with "1", and errors are ignored by the empty onError.
        jsonObject.addProperty("userid", BaseDataInfoUtil.getUserId(appContext));
        AgentClient.createService(InterfaceService.class).perfectData(jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this) {
                    @Override
                    public void onSuccess(JsonObject result) {
                        MyInfoActivity1_5.startAct(HomeActivity.this, "1");
                    }

                    @Override
                    public void onError(String errMsg) {

                    }
                });
    }

    /**
     * Binds each MenuBean to the item_menu layout, showing its icon resource and name.
     */
    class MenuAdapter extends BaseQuickAdapter<MenuBean, BaseViewHolder> {
        public MenuAdapter(List<MenuBean> data) {
            super(R.layout.item_menu, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, MenuBean item) {
            bindMenuItem(holder, item);
        }

        protected void bindMenuItem(BaseViewHolder holder, final MenuBean menu) {
            // The icon is read from the bean on every bind, so setResourceId followed by
            // notifyDataSetChanged updates the tile.
            holder.setImageResource(R.id.image_btn, menu.getResourceId())
                    .setText(R.id.tv_name, menu.getName());
        }
    }

}
