/*
 * Runs the quick-booking home screen: a doctor search box, shortcut buttons to the various search
 * screens, a "today" booking entry and a list of nearby doctors. On start it registers for
 * EventBus, saves the working date and week to shared prefs and sets up the doctor list. It then
 * fires three independent requests, whose replies can arrive in any order. The parent-city reply
 * picks which booking-button layout is inflated and stores the id that onParentCityClick later
 * uses. The button-state reply shows or hides the today entry. The nearby-doctor reply fills the
 * list, and that request is repeated when an event with page 33 arrives. onResume clears booking
 * selections each time the screen returns, and onDestroy unregisters from EventBus.
 */
package com.uh.rdsp.ui.booking;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.campusapp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.coorchice.library.SuperTextView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jaeger.recyclerviewdivider.RecyclerViewDivider;
import com.uh.rdsp.BR;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.homebean.searchbean.SearchBean;
import com.uh.rdsp.bean.mycenterbean.AreaResultListBean;
import com.uh.rdsp.binding.DataBindingAdapter;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.HealthClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.ui.booking.doctor.DoctorDetailActivity1_5;
import com.uh.rdsp.ui.booking.hospital.HospitalTypeActivity;
import com.uh.rdsp.ui.search.DiseaseSelfTestActivity;
import com.uh.rdsp.ui.search.SearchActivity1;
import com.uh.rdsp.ui.search.SearchByDeptActivity;
import com.uh.rdsp.ui.search.SearchByDiseaseActivityNew;
import com.uh.rdsp.ui.search.SearchByDocActivity;
import com.uh.rdsp.ui.search.TeSeActivity;
import com.uh.rdsp.ui.ysdt.MessageEvent;
import com.uh.rdsp.util.DateUtil;
import com.uh.rdsp.util.JsonUtils;
import com.uh.rdsp.util.LoginUtil;
import com.uh.rdsp.util.TimeUtil;
import com.uh.rdsp.util.UIUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 快速预约挂号
 */
public class JktyQuickBookingActivity extends BaseActivity implements TextView.OnEditorActionListener {

    /**
     * Written by applyParentCity from the response's "parentid" and read in onParentCityClick.
     */
    private String parentCityId;
    /**
     * Holds the last search text from the search button or the keyboard search action.
     */
    private String keyword;

    @BindView(R.id.search_et)
    EditText inputEt;
    @BindView(R.id.btn_insurance)
    ImageView mIvInsurance;
    @BindView(R.id.ll_booking_button)
    LinearLayout mLlBookingButton;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;


    /**
     * Holds SearchBean.ResultEntity rows, which the item click casts back.
     */
    private DataBindingAdapter bookingAdapter;
    /**
     * 今日挂号
     */
    @BindView(R.id.rl_today_booking)
    RelativeLayout mRlTodayBooking;
    @BindView(R.id.today_data)
    TextView mTvTodayDate;

    /**
     * Returns an intent carrying only the selected area and its position as extras. No target
     * class is set, so the caller must set one before starting it.
     */
    public static Intent callIntent(AreaResultListBean.AreaResult showSelectCity, int showSelectCityPos) {
        Intent intent = new Intent();
        intent.putExtra("com.uh.jiankangtaiyuan.home.familydoctor.JktyQuickBookingActivity_area", showSelectCity);
        intent.putExtra("com.uh.jiankangtaiyuan.home.familydoctor.JktyQuickBookingActivity_selectCityPos", showSelectCityPos);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_quickbooking_new);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The check avoids registering the same subscriber twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The title appends the saved area name, with a fixed fallback when none is stored.
        setMyActTitle("预约挂号·" + mSharedPrefUtil.getString("areaname", "太原"));

        // The period date and its weekday are stored in shared prefs and committed at once, so
        // screens opened from here read the same values.
        String workdatestr = TimeUtil.getPeriodDate('8', 1).toString();
        String week = TimeUtil.getWeek(workdatestr);
        mSharedPrefUtil.putString("workdate", workdatestr);
        mSharedPrefUtil.putString("week", week);
        mSharedPrefUtil.commit();

        bookingAdapter = new DataBindingAdapter(R.layout.data_bind_item_history_doctor, BR.item);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider.Builder(this).setStyle(3)
                .setColor(ContextCompat.getColor(this, R.color.main_bg))
                .setSize(1.0f).build());
        mRecyclerView.setAdapter(bookingAdapter);
        // The tapped doctor's id goes only into shared prefs as "doctorid". The intent carries no
        // extras, so the detail screen has to read the id from prefs.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchBean.ResultEntity doctor = (SearchBean.ResultEntity) adapter.getItem(position);
                mSharedPrefUtil.putString("doctorid", doctor.getId() + "");
                mSharedPrefUtil.commit();
                Intent intent = new Intent();
                intent.setClass(JktyQuickBookingActivity.this, DoctorDetailActivity1_5.class);
                startActivity(intent);
            }
        });

        // The three loads run in parallel. loadNearDoctors may skip its request when no user is
        // logged in.
        loadParentCities();
        loadTodayBookingState();
        loadNearDoctors();
        //商保展示
        if ("1".equals(BaseDataInfoUtil.getPresentState(activity))) {
            mIvInsurance.setVisibility(View.VISIBLE);
        }
        mRecyclerView.setNestedScrollingEnabled(false);
        // Keyboard search actions are routed to onEditorAction.
        inputEt.setOnEditorActionListener(this);
    }

    private void loadParentCities() {
        JsonObject params = new JsonObject();
        HealthClient.createService(InterfaceService.class).queryParentCity(params.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this, true) {
                    @Override
                    public void onSuccess(Object response) {
                        JsonObject jsonObject = (JsonObject) response;
                        applyParentCity(jsonObject);
                    }

                    public void applyParentCity(JsonObject jsonObject) {
                        // The layout is chosen by the length of "id". Length 6 gives the country
                        // layout and length 4 the city layout, which overrides the else branch.
                        // Any other length, such as 2, gives the province layout.
                        String parentCityText = jsonObject.get("id").getAsString();
                        parentCityId = JsonUtils.getString(jsonObject, "parentid");
                        int layoutId;
                        if (parentCityText.length() == 6) {
                            layoutId = R.layout.layout_booking_button_country;
                        } else {
                            layoutId = R.layout.layout_booking_button_province;
                        }
                        if (parentCityText.length() == 4) {
                            layoutId = R.layout.layout_booking_button_city;
                        }
                        View view = getLayoutInflater().inflate(layoutId, null);
                        // Clearing first keeps exactly one button layout in the container even if
                        // the reply is applied more than once.
                        mLlBookingButton.removeAllViews();
                        mLlBookingButton.addView(view);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the hospital and department selections and the selected city each time the screen
        // returns to the front, so every booking flow starts fresh.
        clearBookingPrefs();
        BaseDataInfoUtil.clearSelectCity(appContext);
    }

    @OnClick(R.id.rl_today_booking)
    public void onTodayBookingClick() {
        startActivity(BookingTodayActivity.class);
    }

    public void bookingClick(View view) {
        // The arguments go through to HospitalTypeActivity as given.
        HospitalTypeActivity.startAty(activity, "2", "", 3);
    }

    /**
     * Uses the parentid stored by applyParentCity. A two-character id is sent as an empty city, so
     * "14" passes "", while "1401" passes "1401".
     */
    public void onParentCityClick(View view) {
        String cityId = "";
        if (parentCityId.length() != 2)
            cityId = parentCityId;
        HospitalTypeActivity.startAty(activity, "1", cityId, 2);
    }

    public void quanShengClick(View view) {
        SelectCountryActivity.startAty(this, 1);
    }

    @OnClick(R.id.btn_tese)
    public void teseClick() {
        startActivity(TeSeActivity.class);
    }

    @OnClick(R.id.btn_bydis)
    public void diseaseClick() {
        startActivity(SearchByDiseaseActivityNew.class);
    }

    @OnClick(R.id.btn_disselftest)
    public void positionClick() {
        startActivity(DiseaseSelfTestActivity.class);
    }


    @OnClick(R.id.btn_byks)
    public void searchByDeptClick() {
        startActivity(SearchByDeptActivity.class);
    }


    /**
     * Writes null for both keys and commits. These are the same keys that onResume clears.
     */
    private void clearBookingPrefs() {
        mSharedPrefUtil.putString("hosId", null);
        mSharedPrefUtil.putString("departid", null);
        mSharedPrefUtil.commit();
    }

    @OnClick(R.id.btn_bydoc)
    public void onFindDoctorClick() {
        SearchByDocActivity.startAty(this);
    }

    @OnClick(R.id.ll_ys_dt_container)
    public void onFamilyDoctorClick() {
        // Goes to the family-doctor route only when logged in, and to the login route otherwise.
        if (new LoginUtil(this.activity).isLogin()) {
            Router.open("activity://health.sx/doctor/family");
        } else {
            Router.open("activity://health.sx/main/login");
        }
    }

    //切换地市
    public void switchLocation(View view) {
        Router.open("activity://health.sx/location/switch");
    }


    //判断今日挂号模块展示与否
    private void loadTodayBookingState() {
        JsonObject params = new JsonObject();
        // The city sent in this request is fixed and does not follow the area shown in the title.
        params.addProperty("city", "taiyuan");
        AgentClient.createService(InterfaceService.class).buttonState(params.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this) {
                    @Override
                    public void onSuccess(Object response) {
                        JsonObject jsonObject = (JsonObject) response;
                        applyTodayButtonState(jsonObject);
                    }

                    public void applyTodayButtonState(JsonObject jsonObject) {
                        // Only the value 1 reveals the today entry. Any other value leaves it as
                        // the layout defines it.
                        int state = JsonUtils.getInt(jsonObject, "todayBtn");
                        if (state == 1) {
                            mRlTodayBooking.setVisibility(View.VISIBLE);
                            // Today's date is shown as month and day in two digits each, inside
                            // parentheses.
                            mTvTodayDate.setText(DateUtil.date2Str(Calendar.getInstance().getTime(), "(MM月dd日)"));
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }

    private void loadNearDoctors() {

        // Without a user id no request is made, and the list keeps whatever it already shows.
        if (TextUtils.isEmpty(BaseDataInfoUtil.getUserId(activity))) {
            return;
        }
        JsonObject paramsobj = new JsonObject();
        paramsobj.addProperty("userid", BaseDataInfoUtil.getUserId(JktyQuickBookingActivity.this));
        String params = paramsobj.toString();
        AgentClient.createService(InterfaceService.class).queryNearDoctor(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(activity, true) {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        // The current rows are cleared and then replaced with the parsed result
                        // list.
                        bookingAdapter.getData().clear();
                        SearchBean myBean = new Gson().fromJson(jsonObject, SearchBean.class);
                        bookingAdapter.setNewData(myBean.getResult());
                    }
                });
    }

    //保险点击
    @OnClick(R.id.btn_insurance)
    public void insuranceClick() {
        // Builds a new gift dialog on each tap, sized to 90% of the display width like the
        // evaluation dialog.
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display disp = wm.getDefaultDisplay();
        View dmView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.insurance_gift_dialog, null);//这里自定义对话框布局文件。
        dmView.setMinimumWidth((int) (disp.getWidth() * 0.9));//定义对话框的大小
        final Dialog dm = new Dialog(activity, R.style.alert_dialog);
        dm.setCanceledOnTouchOutside(false);
        dm.setContentView(dmView);//自定义对话框
        Window window = dm.getWindow();
        window.setWindowAnimations(R.style.alert_dialog);  //设置窗口弹出动画
        window.setGravity(Gravity.CENTER);//可以设置显示的位置
        TextView tv_gift_num = (TextView) dmView.findViewById(R.id.tv_gift_num);
        // The gift count text is the stored present number followed by a fixed suffix.
        tv_gift_num.setText(BaseDataInfoUtil.getPresentNum(activity) + "份礼包");
        SuperTextView superTextView = (SuperTextView) dmView.findViewById(R.id.tv_booking);
        ImageView imageView = (ImageView) dmView.findViewById(R.id.iv_cancle);

        // The booking text view and the cancel image both only dismiss the dialog.
        superTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dm.dismiss();
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dm.dismiss();
            }
        });
        dm.show();

    }

    @OnClick(R.id.btn_search)
    public void searchClick(View view) {
        keyword = inputEt.getText().toString();
        // Input that is empty or only whitespace shows a hint; otherwise the untrimmed text is
        // passed to the search screen.
        if (TextUtils.isEmpty(keyword.trim())) {
            UIUtil.showToast(this, "请输入医生姓名或拼音首字母");
        } else {
            Intent intent = new Intent();
            intent.putExtra("selectValue", keyword);
            intent.setClass(this, SearchActivity1.class);
            startActivity(intent);
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean deal = false;
        // Only the search action is handled. It returns true only when a search is started, so
        // other actions and blank input fall back to default handling.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            keyword = inputEt.getText().toString();
            if (TextUtils.isEmpty(keyword.trim())) {
                UIUtil.showToast(this, "请输入医生姓名或拼音首字母");
            } else {
                Intent intent = new Intent();
                intent.putExtra("selectValue", keyword);
                intent.setClass(this, SearchActivity1.class);
                startActivity(intent);
                deal = true;
            }
        }
        return deal;
    }

    @Subscribe
    public void getEvent(MessageEvent event) {
        // Only events with page 33 reload the nearby doctors; all others are ignored.
        if (event.page == 33) {
            loadNearDoctors();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if still registered, matching the guarded register call in init.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
