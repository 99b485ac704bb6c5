/*
 * Shows one hospital's header, with image, name, address and phone, above a tab pager of its
 * departments, its introduction and, when it has branches, its branch list. startAty passes the
 * id, name and a source tag in the intent. init sets the title and, only for a non-empty id, calls
 * loadHospital. That response fills the header, chooses two or three tab titles, and only then
 * builds the pager adapter, because the adapter reads both tabTitles and hospital. The call icon
 * relies on the same loaded hospital.
 */
package com.uh.rdsp.ui.booking.hospital;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.homebean.bookingbean.HospitalResult;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.util.CallUtil;
import com.uh.rdsp.util.ImageUtil;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.ViewUtil;
import com.uh.rdsp.view.AlertDialog;
import com.uh.rdsp.view.WrapContentHeightViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 机构详情页
 */
public class HospitalDetailNewActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    protected TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    protected WrapContentHeightViewPager mViewPager;

    private HospitalPagerAdapter pagerAdapter;

    private String hospitalId;
    private String hospitalName;
    /**
     * There are two titles by default, replaced by three when the hospital has branches. getCount
     * and getPageTitle read this array, so it sets the number of pages.
     */
    private String[] tabTitles = new String[]{"机构科室", "机构介绍"};
    private HospitalResult.HospitalResultBean hospital;
    private String from;
    @BindView(R.id.icon_call)
    ImageView iconCall;
    @BindView(R.id.activity_hospitaldetail_new_top_img)
    ImageView mHospitalImg;
    @BindView(R.id.activity_hospitaldetail_new_top_address)
    TextView mHospitalAddress;
    @BindView(R.id.activity_hospitaldetail_new_top_name)
    TextView mHospitalName;
    @BindView(R.id.activity_hospitaldetail_new_top_tel)
    TextView mHospitalTel;

    public static void startAty(Context context, String hospitalId, String hospitalName, String from) {
        Intent intent = new Intent(context, HospitalDetailNewActivity.class);
        intent.putExtra("hospitalId", hospitalId);
        intent.putExtra("hospitalName", hospitalName);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_hospitaldetail_new_top);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        hospitalId = getIntent().getStringExtra("hospitalId");
        hospitalName = getIntent().getStringExtra("hospitalName");
        from = getIntent().getStringExtra("from");
        setMyActTitle(hospitalName);
        // With an empty id no request is made, so the header stays blank and no pager adapter is
        // ever set.
        if (!TextUtils.isEmpty(hospitalId)) {
            loadHospital(hospitalId);
        }
    }

    @Override
    protected void setListener() {
        findViewById(R.id.icon_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hospital stays null until loadHospital succeeds, so a tap before then or after a
                // failed load only shows a toast.
                if (hospital == null) {
                    UIUtil.showToast(activity, "没有获取到医院电话信息!");
                } else {
                    String telphone = hospital.getTelephoneno();
                    // Only non-empty numbers of at most 12 characters get a dialog. Longer or
                    // empty numbers make the tap do nothing.
                    if (!TextUtils.isEmpty(telphone) && telphone.length() <= 12) {
                        final String shortPhone = telphone.substring(0, Math.min(12, telphone.length()));
                        // Dialing happens only from the confirm button, and cancel just closes the
                        // dialog.
                        new AlertDialog(activity).builder().setTitle("提示")
                                .setMsg("确认拨号吗？")
                                .setPositiveButton("确认", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CallUtil.dialTel(appContext, shortPhone);
                                    }
                                }).setNegativeButton("取消").show();

                    }
                }
            }
        });


    }

    //加载医院信息
    private void loadHospital(String hospitalId) {
        String json = JSONObjectUtil.BookIngHospitalkFormBodyJson_From_id(hospitalId);
        AgentClient.createService(InterfaceService.class).
                queryForHosById(json).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new JsonSubscriber(this) {
            @Override
            public void onSuccess(JsonObject jb) {
                // Gson maps the response into HospitalResult. When the result or its inner bean is
                // null, nothing on screen changes.
                HospitalResult result = new Gson().fromJson(jb, HospitalResult.class);
                if (result != null && result.getResult() != null) {
                    hospital = result.getResult();
                    ImageLoader.getInstance().displayImage(hospital.getPictureurl(), mHospitalImg, ImageUtil.getOption());
                    mHospitalAddress.setText(hospital.getAddress());
                    mHospitalName.setText(hospital.getHospitalname());
                    mHospitalTel.setText(hospital.getTelephoneno());
                    // A non-empty child list adds the third tab, which is backed by
                    // FragmentBranchHosList at position 2.
                    if (!hospital.getChildlist().isEmpty()) {
                        tabTitles = new String[]{"机构科室", "机构介绍", "全部院区"};
                    }
                    if (TextUtils.isEmpty(hospital.getTelephoneno())) {
                        // The call icon is hidden when there is no phone number, matching the
                        // click handler that ignores empty numbers.
                        ViewUtil.hideView(iconCall, true);
                    }

                    pagerAdapter = new HospitalPagerAdapter(getSupportFragmentManager());
                    mViewPager.setAdapter(pagerAdapter);
                    // The offscreen limit equals the tab count, so every page is kept alive once
                    // created.
                    mViewPager.setOffscreenPageLimit(tabTitles.length);
                    mViewPager.setCurrentItem(0);
                    mTabLayout.setupWithViewPager(mViewPager);
                    // Titles are set on each tab after setupWithViewPager so they come straight
                    // from tabTitles.
                    for (int i = 0; i < tabTitles.length; i++) {
                        mTabLayout.getTabAt(i).setText(tabTitles[i]);
                    }
                }
            }

            @Override
            public void onError(String s) {
                // On failure the error text is shown, and the screen keeps its empty header with
                // no tabs.
                UIUtil.showToast(activity, s);
            }
        });
    }

    /**
     * Maps pager positions to fragments: 0 for the department list, 1 for the introduction and 2
     * for the branch list.
     */
    class HospitalPagerAdapter extends FragmentPagerAdapter {
        public HospitalPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            if (position == 0) {
                fragment = FragmentDeptList.newInstance(1, hospitalId);
            } else if (position == 1) {
                fragment = FragmentHosIntro.newInstance(hospital);
            } else if (position == 2) {
                // Position 2 is reached only when tabTitles has three entries, which happens only
                // when the child list is non-empty.
                fragment = FragmentBranchHosList.newInstance(hospital.getChildlist());
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
