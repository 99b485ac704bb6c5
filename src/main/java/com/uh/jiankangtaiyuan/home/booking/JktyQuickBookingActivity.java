/*
 * Quick-booking home screen that sets up a default booking date and area and routes taps to the
 * search, nearby, community, hospital and booking screens. init computes the default date, saves
 * it with its weekday in shared prefs as "workdate" and "week", and resets the stored city. The
 * date picker and the area picker (request code 1) overwrite those prefs. Returning from the
 * hospital-type screen (request code 0) resets the city again, and every onResume clears the
 * stored hospital and department ids. Both labels are drawn with a dark-styled prefix and a
 * differently styled suffix.
 */
package com.uh.jiankangtaiyuan.home.booking;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.bean.mycenterbean.AreaResultListBean;
import com.uh.jiankangtaiyuan.common.businessutil.BaseDataInfoUtil;
import com.uh.jiankangtaiyuan.home.booking.hospital.HospitalTypeActivity;
import com.uh.jiankangtaiyuan.home.bookingorder.MyBookingOrderActivity;
import com.uh.jiankangtaiyuan.home.search.DiseaseSelfTestActivity;
import com.uh.jiankangtaiyuan.home.search.SearchByDeptActivity;
import com.uh.jiankangtaiyuan.home.search.SearchByDiseaseActivityNew;
import com.uh.jiankangtaiyuan.home.search.SearchByDocActivityNew;
import com.uh.jiankangtaiyuan.home.usecase.HomeUseCaseActivity;
import com.uh.jiankangtaiyuan.login.LoginActivity;
import com.uh.jiankangtaiyuan.util.CityManger;
import com.uh.jiankangtaiyuan.util.LoginUtil;
import com.uh.jiankangtaiyuan.util.PackageInfoUtil;
import com.uh.jiankangtaiyuan.util.SpannableUtil;
import com.uh.jiankangtaiyuan.util.TimeUtil;

/**
 * 快速预约主页面.
 */
public class JktyQuickBookingActivity extends HomeUseCaseActivity {

    /**
     * The two fields are filled by the generated view binder and nulled again on unbind.
     */
    @Bind(R.id.tv_provinces)
    TextView mTvCity;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    /**
     * Set only in init, and date picks do not change it, so it always holds the default date, and
     * the picker's year range starts from its year.
     */
    private String selectedDate;
    private CityManger cityManager;

    /**
     * The intent has extras only and no target class. Its two keys are the same ones
     * onActivityResult reads for request code 1.
     */
    public static Intent callIntent(AreaResultListBean.AreaResult area, int selectCityPos) {
        Intent intent = new Intent();
        intent.putExtra("com.uh.jiankangtaiyuan.home.familydoctor.JktyQuickBookingActivity_area", area);
        intent.putExtra("com.uh.jiankangtaiyuan.home.familydoctor.JktyQuickBookingActivity_selectCityPos", selectCityPos);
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

    @Nullable
    @Override
    protected String getTitleString() {
        return getString(R.string.bookhome);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The result must look like yyyy-…, because dateClick takes the year as the text before
        // the first '-'.
        selectedDate = TimeUtil.getPeriodDate('8', 1).toString();

        String week = TimeUtil.getWeek(selectedDate);
        cityManager = CityManger.getIndenter();

        // Both values are written and committed at once, so other screens reading "workdate" see
        // the default date until the user picks another.
        mSharedPrefUtil.putString("workdate", selectedDate);
        mSharedPrefUtil.putString("week", week);
        mSharedPrefUtil.commit();

        String s = TimeUtil.formTime5(selectedDate);
        // The first 5 characters of the formatted label get the prefix style and the rest get the
        // suffix style.
        setColoredText(mTvTime, getString(R.string.jkty_quick_booking_date_append_1, s), 5);

        // Clears any city left from an earlier session so the screen starts with the default area
        // text, whose first 9 characters get the prefix style.
        BaseDataInfoUtil.clearCity(appContext);
        String s1 = getString(R.string.activity_quickbooking_select_area_default);
        setColoredText(mTvCity, s1, 9);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen, so a hospital or department chosen deeper in
        // the flow is forgotten here, while the chosen city and date are kept.
        clearBookingPrefs();
    }

    public void historyBookingClick(View view) {
        boolean isLogin = new LoginUtil(appContext).isLogin();
        if (isLogin) {
            // The booking history needs a login, so a user who is not logged in is sent to the
            // login screen instead.
            startActivity(MyBookingOrderActivity.class);
        } else {
            startActivity(LoginActivity.class);
        }
    }

    @OnClick(R.id.act_quick_booking_new_find_doctor_tv)
    public void onFindDoctorClick() {
        startActivity(SearchByDocActivityNew.class);
    }

    @OnClick(R.id.act_quick_booking_new_find_shequ_tv)
    public void onFindSheQuClick() {
        // The stored city is reset before the community search opens, just as it is when the
        // hospital-type screen returns.
        BaseDataInfoUtil.clearCity(appContext);
        startActivity(ZhaoSheQuActivity.callIntent(activity));
    }

    @OnClick(R.id.act_quick_booking_new_nearby_tv)
    public void onNearbyClick() {
        startActivity(JktyQuickBookingNearbyActivity.callIntent(appContext));
    }

    public void dateClick(View view) {
        // The stored work date must have three dash-separated numeric parts, or the parsing below
        // throws before the picker is shown.
        String workDate = BaseDataInfoUtil.getWorkDate(appContext);

        DatePicker picker = new DatePicker(this);
        // The selectable years run from the default date's year through 2026 or the year after it,
        // whichever is later.
        int startYear = Integer.parseInt(selectedDate.split("-")[0]);
        // For example, a start year of 2024 gives 2024 to 2026, and a start year of 2026 gives
        // 2026 to 2027.
        picker.setRange(startYear, Math.max(startYear + 1, 2026));
        picker.setAnimationStyle(R.style.Animation_CustomPopup);
        picker.setOffset(2);
        picker.setLineColor(getCompatColor(this, R.color.color_1fbba6));
        picker.setTextColor(getCompatColor(this, R.color.color_1fbba6), getCompatColor(this, R.color.text_color_lowlight));
        picker.setSelectedItem(Integer.parseInt(workDate.split("-")[0]), Integer.parseInt(workDate.split("-")[1]), Integer.parseInt(workDate.split("-")[2]));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Only "workdate" is updated here, so "week" still holds the weekday of the
                // default date.
                String date = year + "-" + month + "-" + day;
                mSharedPrefUtil.putString("workdate", date);
                mSharedPrefUtil.commit();
                setColoredText(mTvTime, getString(R.string.jkty_quick_booking_date_append, year, month, day), 5);
            }
        });
        picker.show();
    }

    /**
     * 选择城市.
     */
    public void cityClick(View view) {
        // Request code 1 sends the chosen area back to the case 1 branch of onActivityResult.
        startActivityForResult(BookingSelectAreaActiivty.callIntentFromBooking(activity), 1);
    }

    /**
     * 跳转到预约首页.
     */
    public void bookingClick(View view) {
        // Whatever result the hospital-type screen returns, request code 0 makes onActivityResult
        // reset the city.
        startActivityForResult(HospitalTypeActivity.getIntent(appContext, false), 0);
    }

    /**
     * 全省其他医院.
     */
    public void bookingQuanShengQiTaHospitalClick(View view) {
        startActivity(BookingQuanShengQiTaHospital.callIntent(appContext));
    }

    /**
     * 特色专科.
     * */
    @OnClick(R.id.act_quick_booking_new_te_se_tv)
    public void teseClick() {
        startActivity(TeSeActivity.class);
    }
    /**
     * 自测诊断.
     * */
    @OnClick(R.id.act_quick_booking_new_zhen_zhuang_tv)
    public void positionClick() {
        startActivity(DiseaseSelfTestActivity.class);
    }
    /**
     * 按科室找医生.
     * */
    @OnClick(R.id.act_quick_booking_new_ke_shi_tv)
    public void searchByDeptClick() {
        startActivity(SearchByDeptActivity.class);
    }
    /**
     * 根据症状、疾病找医生.
     * */
    @OnClick(R.id.act_quick_booking_new_ji_bing_tv)
    public void diseaseClick() {
        startActivity(SearchByDiseaseActivityNew.class);
    }

    /**
     * 立即挂号
     */
    public void bookingGoNowClick(View v) {
        // When the app is installed but has no launch intent, nothing happens. When it is not
        // installed, a VIEW intent opens its store page in a browser.
        boolean isInstalled = PackageInfoUtil.isShanXiGuaHaoInstalled(activity);
        if (isInstalled) {
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.uh.rdsp");
            if (intent != null) {
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse("http://sj.qq.com/myapp/detail.htm?apkName=com.uh.rdsp");
            intent.setData(content_url);
            startActivity(intent);
        }
    }

    /**
     * Styles are applied in two passes. The prefix style covers [0, n) and the suffix style covers
     * [n, length) of the already styled text. For example, with n = 5 and a 12-character label,
     * the ranges are 0–5 and 5–12.
     */
    private void setColoredText(TextView textView, String text, int prefixLenOfDarkColor) {
        CharSequence str1 = SpannableUtil.getColorAndStyleText(appContext, text, R.style.act_jkty_quick_booking_date_prefix_style, 0, prefixLenOfDarkColor);
        str1 = SpannableUtil.getColorAndStyleText(appContext, str1, R.style.act_jkty_quick_booking_date_suffix_style, prefixLenOfDarkColor, str1.length());
        textView.setText(str1);
    }

    @SuppressWarnings("deprecation")
    private int getCompatColor(Context context, @ColorRes int colorId) {
        // On API 23 and up this uses Context.getColor. Older versions fall back to the deprecated
        // Resources.getColor.
        return Build.VERSION.SDK_INT >= 23 ? context.getColor(colorId) : context.getResources().getColor(colorId);
    }

    private void clearBookingPrefs() {
        // Only these two keys are cleared here. "hosname" and "departname" stay stored until a new
        // area is picked.
        mSharedPrefUtil.putString("hosId", null);
        mSharedPrefUtil.putString("departid", null);
        mSharedPrefUtil.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is never checked, so a cancelled area pick still reaches case 1 but has no
        // effect, because data is null then. Any other request code does nothing.
        switch (requestCode) {
            case 0: {
                BaseDataInfoUtil.clearCity(appContext);
                String s1 = getString(R.string.activity_quickbooking_select_area_default);
                setColoredText(mTvCity, s1, 9);
                break;
            }
            case 1: {
                if (data != null) {
                    AreaResultListBean.AreaResult area = (AreaResultListBean.AreaResult) data.getSerializableExtra("com.uh.jiankangtaiyuan.home.familydoctor.JktyQuickBookingActivity_area");
                    setColoredText(mTvCity, getString(R.string.jkty_quick_booking_area_append, area.getAreaname()), 9);
                    // A new city makes the earlier hospital and department choices invalid, so
                    // their ids and names are cleared in the same commit.
                    mSharedPrefUtil.putString("cityId", area.getAreaid());
                    mSharedPrefUtil.putString("cityName", area.getAreaname());
                    mSharedPrefUtil.putString("hosId", null);
                    mSharedPrefUtil.putString("hosname", null);
                    mSharedPrefUtil.putString("departid", null);
                    mSharedPrefUtil.putString("departname", null);
                    // If the position extra is missing, 0 is stored.
                    mSharedPrefUtil.putInt("citypos", data.getIntExtra("com.uh.jiankangtaiyuan.home.familydoctor.JktyQuickBookingActivity_selectCityPos", 0));
                    mSharedPrefUtil.commit();
                }
                break;
            }
        }
    }
}
