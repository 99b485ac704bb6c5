/*
 * Shows hospitals in four tabs, switching fragments in main_container as the radio group changes.
 * Checking a tab runs onCheckedChanged, which detaches every tagged fragment and then attaches or
 * adds the chosen one in a single transaction. Tab numbering differs by method: setTabHighlight
 * and attachFragment take 0–3, while setCheckTabFragment takes 1–4. The chosen city is kept in
 * shared preferences under "cityId" and "cityName", is set from the area picker in
 * onActivityResult, is shown in onStart and is sent on every onResume. That request returns
 * per-type counts that are written into the tab labels.
 */
package com.uh.jiankangtaiyuan.home.booking.hospital;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.able.net.callback.ResponseCallback;
import com.uh.jiankangtaiyuan.bean.bookingbean.HospitalTypeOrNumBean;
import com.uh.jiankangtaiyuan.bean.mycenterbean.AreaResultListBean;
import com.uh.jiankangtaiyuan.home.booking.BookingSelectAreaActiivty;
import com.uh.jiankangtaiyuan.home.usecase.HomeUseCase;
import com.uh.jiankangtaiyuan.home.usecase.HomeUseCaseActivity;
import com.uh.jiankangtaiyuan.util.CityManger;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 医院类型
 */
public class HospitalTypeActivity extends HomeUseCaseActivity implements
        RadioGroup.OnCheckedChangeListener {
    /**
     * With the other three tab flags, this records the tab last shown. onCheckedChanged makes
     * exactly one flag true and returns early when its own tab is checked again.
     */
    private boolean tabFourChecked;
    private CityManger cityManager;
    public HomeUseCase mUseCase;
    public RadioGroup mRadioGroup;
    private View cursorTv1, cursorTv2, cursorTv3, cursorTv4;
    private boolean tabOneChecked, tabTwoChecked, tabThreeChecked;
    @Bind(R.id.main_menu_layout)
    RelativeLayout main_menu_layout;
    @Bind(R.id.act_hostype_area_tv)
    TextView areaTv;
    /**
     * Both fields are assigned only in onCheckedChanged. detachFragments and attachFragment use
     * the transaction opened there.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    /**
     * These four are looked up again by tag on every tab change, so a null means that fragment has
     * not been added yet.
     */
    private FragmentHosComplex complexFragment;// 综合医院
    private FragmentHosSpecia specialFragment;// 专科医院
    private FragmentChineseofhos chineseFragment;// 中医院
    private FragmentHosClinic clinicFragment;// 诊所

    /**
     * Read from the launch intent in init. When true, the city-switch layout is hidden.
     */
    public boolean mIsBookingToday = false;
    private List<HospitalTypeOrNumBean> hospitalTypes = new ArrayList<HospitalTypeOrNumBean>();
    /**
     * The launch intent sets this key to make the fourth tab the initial one.
     */
    private static final String EXTRA_IS_SHE_QU_TAB = "com.uh.jiankangtaiyuan.home.booking.hospital.HospitalTypeActivity_isSheQu";
    private static final String ARG_BOOLEAN_IS_BOOKING_TODAY = "isBookingToday";

    private static final String EXTRA_AREA = "com.uh.jiankangtaiyuan.home.familydoctor.HospitalTypeActivity_area";
    private static final String EXTRA_SELECT_CITY_POS = "com.uh.jiankangtaiyuan.home.familydoctor.HospitalTypeActivity_selectCityPos";

    public static final int HOSPITAL_OPEN_STATE_ACCESS = 0;
    public static final int HOSPITAL_OPEN_STATE_MAINTAIN = 2;

    /**
     * Builds a result intent with the keys that onActivityResult reads back: the chosen area and
     * the city list position.
     */
    public static Intent callIntent(AreaResultListBean.AreaResult areas, int selectCityPos) {
        Intent i = new Intent();
        i.putExtra(EXTRA_AREA, areas);
        i.putExtra(EXTRA_SELECT_CITY_POS, selectCityPos);
        return i;
    }

    /**
     * Opens the screen on the first tab. The flag is read into mIsBookingToday.
     */
    public static Intent getIntent(Context activity,  Boolean isBookingToday){
        Intent i = new Intent(activity, HospitalTypeActivity.class);
        i.putExtra(ARG_BOOLEAN_IS_BOOKING_TODAY, isBookingToday);
        return i;
    }

    /**
     * Opens the screen with the fourth tab checked, through EXTRA_IS_SHE_QU_TAB in setListener.
     */
    public static Intent getIntentSheQu(Context activity){
        Intent i = new Intent(activity, HospitalTypeActivity.class);
        i.putExtra(EXTRA_IS_SHE_QU_TAB, true);
        return i;
    }

    @Nullable
    @Override
    protected String getTitleString() {
        return getString(R.string.hospital_list);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_hostype);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    /**
     * Finds the radio group and the four cursor views that setTabHighlight recolours. setListener
     * depends on these, so they must be set first.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        cityManager = CityManger.getIndenter();
        mUseCase = getUseCase();
        mRadioGroup = (RadioGroup) findViewById(R.id.menu_radiogroup_hostype);
        cursorTv1 = (View) findViewById(R.id.cursor_tv1);
        cursorTv2 = (View) findViewById(R.id.cursor_tv2);
        cursorTv3 = (View) findViewById(R.id.cursor_tv3);
        cursorTv4 = (View) findViewById(R.id.cursor_tv4);
        mIsBookingToday = getIntent().getBooleanExtra(ARG_BOOLEAN_IS_BOOKING_TODAY, false);
        // Only the visibility of the city switch depends on the flag. The count request still uses
        // the stored city.
        if(mIsBookingToday){
            ViewUtil.hideView(main_menu_layout, true);//今日就诊取消切换城市的功能。
        }else{
            ViewUtil.showView(main_menu_layout);
        }
    }

    /**
     * The listener is registered before calling check so that the initial check reaches
     * onCheckedChanged and attaches the first fragment.
     */
    @Override
    public void setListener() {
        mRadioGroup.setOnCheckedChangeListener(this);
        // Each branch pairs a 0-based highlight index with a 1-based check index for the same tab.
        // For example, the community entry uses 3 and 4.
        if ((getIntent().getBooleanExtra(EXTRA_IS_SHE_QU_TAB, false))){
            setTabHighlight(3);
            setCheckTabFragment(4);
        }else {
            setTabHighlight(0);
            setCheckTabFragment(1);
        }
    }

    /**
     * Removes whatever fragment currently sits in main_container. commitAllowingStateLoss is used
     * because by destroy time the state may already be saved, and a plain commit would then throw.
     */
    @Override
    protected void onDestroy() {
        getSupportFragmentManager().beginTransaction().remove(fragmentManager.findFragmentById(R.id.main_container)).commitAllowingStateLoss();
        super.onDestroy();
    }

    /**
     * Refreshes the area label whenever the screen becomes visible, so it tracks a city changed
     * elsewhere.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // An empty or missing stored name shows "全部".
        if(TextUtils.isEmpty(mSharedPrefUtil.getString("cityName",""))){
            areaTv.setText("全部");
        }else {
            areaTv.setText(mSharedPrefUtil.getString("cityName",""));
        }
    }

    /**
     * Counts are reloaded on every resume. The request therefore picks up a cityId written in
     * onActivityResult, which runs just before.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadHospitalTypeCounts();
    }

    /**
     * Opens the area picker. The result comes back to onActivityResult under request code 1.
     */
    public void onAreaClick(View view) {
        Intent i = BookingSelectAreaActiivty.callIntentFromHospitalType(activity);
        startActivityForResult(i, 1);
    }

    /**
     * Colours one of the four cursor views with the highlight and the other three transparent.
     * position runs 0–3, and any other value changes nothing.
     */
    private void setTabHighlight(int position) {
        switch (position) {
            case 0:
                cursorTv1.setBackgroundColor(getColorWrapper(activity,
                        R.color.hightlight));
                cursorTv2.setBackgroundColor(getColorWrapper(activity,
                        android.R.color.transparent));
                cursorTv3.setBackgroundColor(getColorWrapper(activity,
                        android.R.color.transparent));
                cursorTv4.setBackgroundColor(getColorWrapper(activity,
                        android.R.color.transparent));
                break;
            case 1:
                cursorTv1.setBackgroundColor(getColorWrapper(activity,
                        android.R.color.transparent));
                cursorTv2.setBackgroundColor(getColorWrapper(activity,
                        R.color.hightlight));
                cursorTv3.setBackgroundColor(getColorWrapper(activity,
                        android.R.color.transparent));
                cursorTv4.setBackgroundColor(getColorWrapper(activity,
                        android.R.color.transparent));
                break;
            case 2:
                cursorTv1.setBackgroundColor(getColorWrapper(activity,
                        android.R.color.transparent));
                cursorTv2.setBackgroundColor(getColorWrapper(activity,
                        android.R.color.transparent));
                cursorTv3.setBackgroundColor(getColorWrapper(activity,
                        R.color.hightlight));
                cursorTv4.setBackgroundColor(getColorWrapper(activity,
                        android.R.color.transparent));
                break;
            case 3:
                cursorTv1.setBackgroundColor(getColorWrapper(activity,
                        android.R.color.transparent));
                cursorTv2.setBackgroundColor(getColorWrapper(activity,
                        android.R.color.transparent));
                cursorTv3.setBackgroundColor(getColorWrapper(activity,
                        android.R.color.transparent));
                cursorTv4.setBackgroundColor(getColorWrapper(activity,
                        R.color.hightlight));
        }
    }

    /**
     * Resolves a colour resource id to its int value, for use as a background colour.
     */
    public int getColorWrapper(Context activity, int id) {
        // Context.getColor exists only from API 23. Older versions fall back to
        // Resources.getColor.
        if (Build.VERSION.SDK_INT >= 23) {
            return activity.getColor(id);
        } else {
            return activity.getResources().getColor(id);
        }

    }

    /**
     * Runs for each change of the checked radio button, including the programmatic check in
     * setListener.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The transaction is opened and the detaches are queued before the switch. Because one
        // transaction does both, the old fragment goes and the new one appears together.
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        detachFragments();

        switch (checkedId) {
            case R.id.radio_one:
                // The early return leaves the transaction uncommitted, so the detaches queued
                // above never take effect and the current tab stays on screen.
                if (tabOneChecked) {
                    return;
                } else {
                    tabFourChecked = false;
                    tabTwoChecked = false;
                    tabThreeChecked = false;
                    tabOneChecked = true;
                    setTabHighlight(0);
                    attachFragment(0);
                }
                break;
            case R.id.radio_two:
                if (tabTwoChecked) {
                    return;
                } else {
                    tabFourChecked = false;
                    tabOneChecked = false;
                    tabThreeChecked = false;
                    tabTwoChecked = true;
                    setTabHighlight(1);
                    attachFragment(1);
                }
                break;
            case R.id.radio_three:
                if (tabThreeChecked) {
                    return;
                } else {
                    tabFourChecked = false;
                    tabOneChecked = false;
                    tabTwoChecked = false;
                    tabThreeChecked = true;
                    setTabHighlight(2);
                    attachFragment(2);
                }
                break;
            case R.id.radio_four:
                if(tabFourChecked){
                    return;
                }else{
                    tabOneChecked = false;
                    tabTwoChecked = false;
                    tabThreeChecked = false;
                    tabFourChecked = true;
                    setTabHighlight(3);
                    attachFragment(3);
                }
                break;
            default:
                break;
        }
        // Commits the detach of every existing tab fragment along with the attach or add of the
        // chosen one. For an id that no case matches, only the detaches are committed.
        fragmentTransaction.commit();
    }


    /**
     * 根据tab显示相应的fragment
     *
     * @param checkedItem
     */
    public void setCheckTabFragment(int checkedItem) {
        // Maps 1–4 to the radio ids. RadioGroup.check then fires onCheckedChanged, which swaps the
        // fragment. Values outside 1–4 do nothing.
        switch (checkedItem) {
            case 1:
                mRadioGroup.check(R.id.radio_one);
                break;
            case 2:
                mRadioGroup.check(R.id.radio_two);
                break;
            case 3:
                mRadioGroup.check(R.id.radio_three);
                break;
            case 4:
                mRadioGroup.check(R.id.radio_four);
                break;
            default:
                break;
        }
    }

    /**
     * Finds each tab fragment by its fixed tag and stores it in its field, so attachFragment can
     * tell reuse from first creation. Each one found is detached in the current transaction.
     */
    private void detachFragments() {
        complexFragment = (FragmentHosComplex) fragmentManager
                .findFragmentByTag("frag_tag_1");
        specialFragment = (FragmentHosSpecia) fragmentManager
                .findFragmentByTag("frag_tag_2");
        chineseFragment = (FragmentChineseofhos) fragmentManager
                .findFragmentByTag("frag_tag_3");
        clinicFragment = (FragmentHosClinic) fragmentManager
                .findFragmentByTag("frag_tag_4");

        // A null result means that tab was never added, so there is nothing to detach.
        if (complexFragment != null)
            fragmentTransaction.detach(complexFragment);
        if (specialFragment != null)
            fragmentTransaction.detach(specialFragment);
        if (chineseFragment != null)
            fragmentTransaction.detach(chineseFragment);
        if (clinicFragment != null)
            fragmentTransaction.detach(clinicFragment);
    }

    /**
     * 根据tab显示相应的fragment
     *
     * @param findItem
     */
    private void attachFragment(int findItem) {
        // Reattaches a fragment found by detachFragments, or adds a new instance under the
        // matching tag the first time. Tags 1–4 correspond to findItem 0–3.
        switch (findItem) {
            case 0:// 综合医院
                if (complexFragment != null) {
                    fragmentTransaction.attach(complexFragment);
                } else {
                    fragmentTransaction.add(R.id.main_container, new FragmentHosComplex(),
                            "frag_tag_1");
                }
                break;
            case 1:// 专科医院
                if (specialFragment != null) {
                    fragmentTransaction.attach(specialFragment);
                } else {
                    fragmentTransaction.add(R.id.main_container, new FragmentHosSpecia(),
                            "frag_tag_2");
                }
                break;

            case 2:// 中医院
                if (chineseFragment != null) {
                    fragmentTransaction.attach(chineseFragment);
                } else {
                    fragmentTransaction.add(R.id.main_container, new FragmentChineseofhos(),
                            "frag_tag_3");
                }
                break;
            case 3:// 社区
                if (clinicFragment != null) {
                    fragmentTransaction.attach(clinicFragment);
                } else {
                    fragmentTransaction.add(R.id.main_container, new FragmentHosClinic(),
                            "frag_tag_4");
                }
                break;
            default:
                break;
        }
    }


    /** 请求各类型医院数量 */
    private void loadHospitalTypeCounts() {
        // With no network, nothing is requested and the tab labels keep their previous text.
        if (isNetConnectedWithHint()) {//有网络
            // The request body is built from the stored cityId, or from null when no city has been
            // chosen.
            mUseCase.hospitalListSize(
                    JSONObjectUtil.hospitalTypeNumberFormBodyJson(mSharedPrefUtil.getString("cityId", null)),
                    new ResponseCallback() {
                        @Override
                        public void onResponseSuccess(String response) throws Exception {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only code "1" is treated as success. Any other code shows the
                            // server's "msg" as a toast.
                            if ("1".equals(jsonObject.getString("code"))) {
                                Gson gson = new Gson();
                                hospitalTypes = gson.fromJson(jsonObject.getString("result"),
                                        new TypeToken<ArrayList<HospitalTypeOrNumBean>>() {
                                        }.getType());

                                String comCount="0";  //综合医院
                                String spCount="0"; //专科医院
                                String chCount="0"; //中医院
                                String clinicCount="0"; //诊所
                                // Each entry's hosptype "1" to "4" picks which counter to set, and
                                // any other type is ignored. A null or empty cnum counts as "0".
                                // If a type appears twice, the later entry wins. For example,
                                // entries {hosptype "2", cnum "15"} and {hosptype "4", cnum ""}
                                // give spCount "15" and clinicCount "0", while the other two stay
                                // at "0".
                                for (int i = 0; i < hospitalTypes.size(); i++) {
                                    if ("1".equals(hospitalTypes.get(i).getHosptype())) {
                                        // TextUtils.isEmpty already returns true for null, so the
                                        // null check adds nothing to this test.
                                        if (!TextUtils.isEmpty(hospitalTypes.get(i).getCnum()) && hospitalTypes.get(i).getCnum()!=null) {
                                            comCount = hospitalTypes.get(i).getCnum();
                                        }else{
                                            comCount="0";
                                        }
                                    } else if ("2".equals(hospitalTypes.get(i).getHosptype())) {
                                        if (!TextUtils.isEmpty(hospitalTypes.get(i).getCnum()) && hospitalTypes.get(i).getCnum() != null) {
                                            spCount=hospitalTypes.get(i).getCnum();
                                        }else{
                                            spCount="0";
                                        }
                                    }else if ("3".equals(hospitalTypes.get(i).getHosptype())) {
                                        if(!TextUtils.isEmpty(hospitalTypes.get(i).getCnum()) && hospitalTypes.get(i).getCnum() != null) {
                                            chCount=hospitalTypes.get(i).getCnum();
                                        }else{
                                            chCount="0";
                                        }
                                    }else if ("4".equals(hospitalTypes.get(i).getHosptype())) {
                                        if(!TextUtils.isEmpty(hospitalTypes.get(i).getCnum()) && hospitalTypes.get(i).getCnum() != null) {
                                            clinicCount=hospitalTypes.get(i).getCnum();
                                        }else{
                                            clinicCount="0";
                                        }
                                    }
                                }

                                ((RadioButton) mRadioGroup.getChildAt(0)).setText(getString(R.string.hospital_complex_empty) + "(" + comCount + ")");
                                ((RadioButton) mRadioGroup.getChildAt(1)).setText(getString(R.string.hospital_specialist_empty)+ "(" + spCount + ")");
                                ((RadioButton) mRadioGroup.getChildAt(2)).setText(getString(R.string.hospital_chinesofhos_empty)+ "(" + chCount + ")");
                                ((RadioButton) mRadioGroup.getChildAt(3)).setText(getString(R.string.hospital_clinic_empty)+"(" + clinicCount + ")");
                            } else {
                                // The toast uses the application context, not the activity.
                                UIUtil.showToast(appContext, jsonObject.getString("msg"));
                            }
                        }
                        @Override
                        public Object onResponseException(boolean isCancelled, Throwable ex) {
                            // Failures produce no UI change. Only the exception message is handed
                            // back to the callback machinery.
                            return ex.getMessage();
                        }
                    });
        }
    }

    /**
     * Handles the area picker started in onAreaClick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled. Other codes are left to the superclass call above.
        switch (requestCode) {
            case 1:// 选择城市
                // A null intent, for example when the picker is closed without a choice, leaves
                // the stored city unchanged.
                if (data != null) {
                    AreaResultListBean.AreaResult area = (AreaResultListBean.AreaResult) data.getSerializableExtra(EXTRA_AREA);
                    areaTv.setText(area.getAreaname());
                    mSharedPrefUtil.putString("cityId", area.getAreaid());
                    mSharedPrefUtil.putString("cityName", area.getAreaname());
                    // Changing the city clears the stored hospital and department ids and names.
                    mSharedPrefUtil.putString("hosId",null);
                    mSharedPrefUtil.putString("hosname",null);
                    mSharedPrefUtil.putString("departid",null);
                    mSharedPrefUtil.putString("departname",null);
                    // The city position defaults to 0 when the picker did not include it. All the
                    // writes above are followed by a single commit.
                    mSharedPrefUtil.putInt("citypos", data.getIntExtra(EXTRA_SELECT_CITY_POS, 0));
                    mSharedPrefUtil.commit();
                }
                break;
        }
    }

}
