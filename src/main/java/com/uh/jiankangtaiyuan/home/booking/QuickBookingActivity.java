/*
 * Runs the quick-booking home screen and keeps the booking choices in shared preferences for the
 * screens it opens. init derives today's date and the work date from TimeUtil, stores "workdate"
 * and "week", and fills the title, city and date rows. The city row reads a cached city list from
 * CityManger; if nothing is cached it fetches the list, adds an "all" entry at the front, caches
 * it and then opens the picker. Picking a city or a date writes it back to preferences, while
 * onResume and bookingTodayClick clear "hosId" and "departid". The remaining click handlers only
 * start other screens.
 */
package com.uh.jiankangtaiyuan.home.booking;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.DatePicker;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.rdsp.bean.FailBody;
import com.uh.rdsp.bean.mycenterbean.AreaResultListBean;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.ui.booking.hospital.HospitalTypeActivity;
import com.uh.rdsp.ui.bookingorder.MyBookingOrderActivity;
import com.uh.rdsp.ui.search.DiseaseSelfTestActivity;
import com.uh.rdsp.ui.search.SearchByDeptActivity;
import com.uh.rdsp.ui.search.SearchByDiseaseActivityNew;
import com.uh.rdsp.ui.search.SearchByDocActivity;
import com.uh.rdsp.ui.home.usecase.HomeUseCaseActivity;
import com.uh.rdsp.ui.login.LoginActivity;
import com.uh.rdsp.util.CityManger;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.DialogUtil;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.LoginUtil;
import com.uh.rdsp.util.TimeUtil;
import com.uh.rdsp.util.UIUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

// 极速预约【每日预约】界面
public class QuickBookingActivity extends HomeUseCaseActivity {
    /**
     * Used as the log tag when the city response code is printed.
     */
    private static final String tag = QuickBookingActivity.class.getSimpleName();
    @BindView(R.id.booking_today_title) TextView mTvBookingTodayDateTv;// 有医院挂号(今日)
    @BindView(R.id.tv_provinces) TextView mTvCity;// 地区
    @BindView(R.id.tv_time) TextView mTvTime;// 时间
    private CityManger cityManager;
    private List<AreaResultListBean.AreaResult> cities;// 城市列表
    /**
     * Set once in init to the work date; dateClick takes the year part as the lower bound of the
     * picker range.
     */
    private String defaultDate;
    /**
     * Written only by the city picker callback and saved under "cityId".
     */
    private String selectedCityId;

    @Override protected void setContentView() {
        setContentView(R.layout.activity_quickbooking);
    }

    @Override protected boolean isAdd2ActivityList1() {
        return true;
    }// 将Activity放入ActivityList 1

    @Override @Nullable protected String getTitleString() {
        return getString(R.string.bookhome);
    }

    @Override public void init(Bundle savedInstanceState) {
        // todayDate is used only for the title's month and day. workdate seeds both defaultDate
        // and the stored preference, and dateClick later splits these on '-' into year, month and
        // day.
        String todayDate = TimeUtil.getPeriodDate('9', 1).toString();
        String workdate = TimeUtil.getPeriodDate('8', 1).toString();
        defaultDate = workdate;
        String week = TimeUtil.getWeek(workdate);
        cityManager = CityManger.getIndenter();
        // Both values are committed so later screens can read them; dateClick overwrites
        // "workdate" but not "week".
        mSharedPrefUtil.putString("workdate", workdate);
        mSharedPrefUtil.putString("week", week);
        mSharedPrefUtil.commit();
        // 今日挂号标题（月、日取自日期字符串）
        mTvBookingTodayDateTv.setText(getString(R.string.booking_today_title) + getString(R.string.bracketsleft)
                + todayDate.substring(5, 7) + getString(R.string.month) + todayDate.substring(8, 10)
                + getString(R.string.day) + getString(R.string.bracketsright));
        // The span covers the last eight characters of the title just assembled, so its position
        // depends on the lengths of the bracket, month and day strings.
        setSpannableString(mTvBookingTodayDateTv, mTvBookingTodayDateTv.length() - 8, mTvBookingTodayDateTv.length());
        // 选择地区
        if (TextUtils.isEmpty(mSharedPrefUtil.getString("cityName", null))) {
            mTvCity.setText(getString(R.string.activity_quickbooking_select_area));
        } else {
            mTvCity.setText(mSharedPrefUtil.getString("cityName", null));
        }
        // 选择日期
        mTvTime.setText(TimeUtil.formTime5(workdate) + getString(R.string.tomorrow) + week);
        // The fixed range 15 to 17 only works if the formatted date text has at least 17
        // characters; a shorter text makes setSpan throw IndexOutOfBoundsException.
        setSpannableString(mTvTime, 15, 17);
    }

    @Override protected void onResume() {
        super.onResume();
        // Clears the hospital and department ids every time the screen comes back to the
        // foreground, so choices made in later screens do not carry over into a new booking.
        clearBookingPrefs();
    }

    // 为指定区间设置文字样式（TextView, 开始位置, 结束位置）
    public void setSpannableString(TextView textView, int start, int end) {
        SpannableString text = new SpannableString(textView.getText().toString());
        text.setSpan(new TextAppearanceSpan(activity, R.style.style4), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text, TextView.BufferType.SPANNABLE);
    }

    public void historyBookingClick(View v) {//查看预约订单
        // A logged-in user goes to the order list; everyone else is sent to the login screen.
        LoginUtil loginUtil = new LoginUtil(appContext);
        if (loginUtil.isLogin()) startActivity(MyBookingOrderActivity.class);
        else startActivity(LoginActivity.class);
    }

    // 今日挂号点击进入医院类型界面
    public void bookingTodayClick(View v) {
        // Resets the saved hospital and department before the flow starts again.
        clearBookingPrefs();
        HospitalTypeActivity.startAty(activity);
    }

    public void cityClick(View view) {
        // The list is cached under the key "city". Null means it has not been fetched yet, so the
        // first tap goes to the network and later taps open the picker directly.
        cities = cityManager.getCitys("city");
        if(cities == null) {// 保存在本地的城市列表为null，重新获取网络数据
            loadCities();
        }else{
            showCityPicker();
        }
    }

    private void showCityPicker() {
        // The picker opens at the position saved under "citypos", or 0 on first use.
        DialogUtil.distanceDialog(activity,mSharedPrefUtil.getInt("citypos",0),cities,new DialogUtil.ItemCall(){
            @Override public void onIndexCall(AreaResultListBean.AreaResult areaResult, int position) {
                selectedCityId = areaResult.getAreaid();
                mTvCity.setText(areaResult.getAreaname());
                mSharedPrefUtil.putString("cityId", selectedCityId);
                mSharedPrefUtil.putString("cityName", areaResult.getAreaname());
                // A new city clears the previously chosen hospital and department ids and names,
                // since they may belong to the old city.
                mSharedPrefUtil.putString("hosId", null);
                mSharedPrefUtil.putString("hosname", null);
                mSharedPrefUtil.putString("departid", null);
                mSharedPrefUtil.putString("departname", null);
                // The position counts the prepended "all" entry, matching the index in cities.
                mSharedPrefUtil.putInt("citypos", position);
                mSharedPrefUtil.commit();
            }
        });
    }

    // 获取城市列表
    private void loadCities() {
        // On success the response goes to parseCityList, which caches the list and then opens the
        // picker itself.
        getUseCase().loadCity(JSONObjectUtil.SearchAreaFormBodyJson(null), new ShowDialogResponseCallback(activity) {
            @Override public void onResponseSuccess(String response) throws Exception {
                parseCityList(response);
            }
            @Override public boolean onResponseException(boolean isHttpErrorException, Throwable exception) {
                return false;
            }
        });
    }

    private void parseCityList(String result) throws JSONException, IOException {
        // A "code" of "1" marks success; any other value is treated as failure.
        JSONObject jsonobject = (JSONObject) new JSONTokener(result).nextValue();
        String code = jsonobject.getString("code");
        DebugLog.debug(tag, code);
        if (code.equals("1")) {
            AreaResultListBean areaResultListBean = new Gson().fromJson(result, AreaResultListBean.class);
            // The "all provinces" entry with null ids sits at index 0. Server cities therefore
            // start at index 1, and choosing the first entry stores a null "cityId".
            cities = new ArrayList<AreaResultListBean.AreaResult>();
            AreaResultListBean.AreaResult area = new AreaResultListBean.AreaResult();
            area.setAreaname(getString(R.string.allprovince));
            area.setParentid(null);
            area.setAreaid(null);
            cities.add(area);
            cities.addAll(areaResultListBean.getResult());
            // Caching here lets later taps skip the request.
            cityManager.setCitys("city", cities);
            showCityPicker();
        } else {
            // On failure the same body is parsed as FailBody and its message is shown as a toast.
            FailBody failBody = new Gson().fromJson(result, FailBody.class);
            UIUtil.showToast(activity, failBody.getMsg());
        }
    }

    // 选择挂号日期
    public void dateClick(View view) {
        // The current work date is read fresh, so a date picked earlier becomes the preselected
        // item.
        final String workdate = BaseDataInfoUtil.getWorkDate(appContext);
        DatePicker picker = new DatePicker(this);
        int startYear = Integer.parseInt(defaultDate.split("-")[0]);
        int workYear = Integer.parseInt(workdate.split("-")[0]);
        // The range runs from defaultDate's year to the largest of 2026, startYear and workYear;
        // for example, 2024 and 2024 give the range 2024 to 2026.
        picker.setRange(startYear, Math.max(2026, Math.max(startYear, workYear)));
        picker.setAnimationStyle(R.style.Animation_CustomPopup);// 选项界面的动画特效
        picker.setOffset(2);// 偏移量
        picker.setTextColor(resolveColor(this, R.color.blue), resolveColor(this, R.color.text_color_lowlight));
        // Preselects the stored year, month and day, split from the '-' separated string.
        picker.setSelectedItem(Integer.parseInt(workdate.split("-")[0]), Integer.parseInt(workdate.split("-")[1]), Integer.parseInt(workdate.split("-")[2]));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override public void onDatePicked(String year, String month, String day) {
                // The picked parts are joined with '-' so the stored value keeps the format that
                // the split calls above expect.
                String date  = year + "-" + month + "-" + day;
                mSharedPrefUtil.putString("workdate", date);
                mSharedPrefUtil.commit();
                mTvTime.setText(year + getString(R.string.year) + month + getString(R.string.month) + day + getString(R.string.day)
                        + getString(R.string.space) + TimeUtil.getWeek(date));
            }
        });
        picker.show();
    }

    // 根据版本加载颜色
    private int resolveColor(Context context, int color) {
        // Context.getColor exists only from API 23; older versions fall back to
        // Resources.getColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(color);
        } else {
            return context.getResources().getColor(color);
        }
    }

    // 选择医院
    public void hosClick(View view) {
        HospitalTypeActivity.startAty(activity);
    }

    /**
     * Only the ids are cleared; the saved hospital and department names stay in place.
     */
    private void clearBookingPrefs() {
        mSharedPrefUtil.putString("hosId", null);
        mSharedPrefUtil.putString("departid", null);
        mSharedPrefUtil.commit();
    }

    // 预约挂号--->医院类型界面
    public void bookingClick(View view) {
        HospitalTypeActivity.startAty(activity);
    }

    // 按医生搜索--->【搜索】界面
    public void searchClick(View view) {
        startActivity(SearchByDocActivity.class);
    }

    // 快速预检--->【疾病自测】界面
    public void positionClick(View view) {
        startActivity(DiseaseSelfTestActivity.class);
    }

    // 按疾病找科室--->【搜索】界面
    public void diseaseClick(View view) {
        startActivity(SearchByDiseaseActivityNew.class);
    }

    // 按科室找医生--->【搜索】界面
    public void searchByDeptClick(View view) {
        startActivity(SearchByDeptActivity.class);
    }

    /**
     * Only passes the result to the superclass.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
