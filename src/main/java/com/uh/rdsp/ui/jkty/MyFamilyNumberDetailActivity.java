/*
 * Shows one family member's details. init reads the FamilyMember passed by callIntent, titles the
 * page with its name and, when online, fetches the full record from the health service. The
 * fetched record is kept in detailMember, and the update, health-file and visit-record buttons do
 * nothing until it has arrived. Returning from another screen fetches the record again. For
 * request code 0, any area name passed back is shown before that reload completes.
 */
package com.uh.rdsp.ui.jkty;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.jkty.FamilyMember;
import com.uh.rdsp.rest.HealthClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.ui.healthfile.HealthFileMainActivity;
import com.uh.rdsp.ui.healthfile.JiuZhenJiLuActivity;
import com.uh.rdsp.util.ViewUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 界面描述：家庭就诊号详情页面
 */
public class MyFamilyNumberDetailActivity extends BaseActivity {

    /**
     * Member taken from the launching intent; only its username and userid are used, and the
     * userid keys the detail query.
     */
    private FamilyMember familyMember;
    /**
     * Server copy of the member; it stays null until queryMemberDetail succeeds, which is why the
     * click handlers check it first.
     */
    private FamilyMember detailMember;
    @BindView(R.id.activity_my_family_number_detail_head)
    ImageView mIvHead;
    @BindView(R.id.activity_my_family_number_detail_name)
    TextView mTvName;
    @BindView(R.id.activity_my_family_number_detail_head_age)
    TextView mTvAge;
    @BindView(R.id.activity_my_family_number_detail_type)
    TextView mTvType;
    @BindView(R.id.activity_my_family_number_detail_head_area)
    TextView marea;
    @BindView(R.id.activity_my_family_number_detail_shequ)
    TextView mTvSheQu;
    @BindView(R.id.activity_my_family_number_detail_shequ_layout)
    LinearLayout mLayoutSheQu;

    private DisplayImageOptions displayOptions;

    public static Intent callIntent(Context context, FamilyMember member) {
        Intent intent = new Intent(context, MyFamilyNumberDetailActivity.class);
        // The extra key must match the one read in init.
        intent.putExtra("com.uh.jiankangtaiyuan.home.familydoctorFamilyNumber", member);

        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_family_number_detail);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Callers must launch through callIntent; without this extra, familyMember is null and the
        // title line below throws.
        familyMember = (FamilyMember) getIntent().getParcelableExtra("com.uh.jiankangtaiyuan.home.familydoctorFamilyNumber");

        setMyActTitle(getString(R.string.activity_my_family_number_detail_title, familyMember.getUsername()));


        // The user_logo placeholder covers loading, empty URLs and failed loads; images are cached
        // in memory and on disk and decoded as RGB_565.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.user_logo)
                .showImageForEmptyUri(R.drawable.user_logo)
                .showImageOnFail(R.drawable.user_logo)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        loadDetailIfOnline();
    }

    @OnClick(R.id.activity_my_family_number_detail_updata_bt)
    public void updateMsg() {
        if (detailMember == null) return;
        // Request code 0 is the one onActivityResult checks before showing a returned area name.
        startActivityForResult(UpdateFamilyRelationActivity.callIntent(activity, detailMember.getUserid()),0);
    }

    @OnClick(R.id.activity_my_family_number_detail_tuwen)
    public void tuWenClick() {
    }

    @OnClick(R.id.activity_my_family_number_detail_health_file_layout)
    public void dangAnClick() {
        if (detailMember == null) return;
        // The health file is opened by the member's jtdauid, not by the userid used elsewhere.
        startActivity(HealthFileMainActivity.callIntent(activity, detailMember.getJtdauid()));
    }

    @OnClick(R.id.activity_my_family_number_detail_check_record_layout)
    public void jiuZhenJiLuClick() {
        if (detailMember == null) return;
        startActivity(JiuZhenJiLuActivity.callIntent(activity, detailMember.getUserid(), ""));
    }

    /**
     * 刷新本页
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The returned area shows at once; the reload then brings the other edited fields.
        areaName = data != null ? data.getStringExtra("tv_area") : null;
        // The reload is requested for every returning result, whatever the result code, and before
        // the super call.
        loadDetailIfOnline();
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // A null or empty area name leaves the current text in place.
                if (!TextUtils.isEmpty(areaName)) marea.setText(areaName);
                break;
        }
    }
    /**
     * Last area name returned from another screen, or null when the result carried no data.
     */
    private String areaName;
    private void loadDetailIfOnline() {
        // Returns silently when offline, so detailMember stays as it was.
        if (!isNetConnected()) return;
        queryMemberDetail();
    }

    private void queryMemberDetail() {
        JsonObject jo = new JsonObject();
        jo.addProperty("userid", familyMember.getUserid());
        HealthClient.createService(InterfaceService.class)
                .queryFamilyMemberDetail(jo.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<FamilyMember>(this) {
                    @Override
                    public void onSuccess(FamilyMember member) {
                        showMemberDetail(member);
                    }

                    void showMemberDetail(FamilyMember member) {
                        // Storing the member first makes the click handlers active as soon as the
                        // view is filled.
                        detailMember = member;

                        ImageLoader.getInstance().displayImage(detailMember.getHead(), mIvHead,
                                displayOptions);
                        mTvName.setText(detailMember.getUsername());
                        mTvType.setText(detailMember.getUserelation());

                        String sex = null;
                        // Maps usersex 1 to 男 and 2 to 女; any other value leaves sex null.
                        if ("1".equals(detailMember.getUsersex())) {
                            sex = "男";
                        } else if ("2".equals(detailMember.getUsersex())) {
                            sex = "女";
                        }
                        // Joins the age with 岁, then the divider resource, then the sex, then
                        // another divider.
                        mTvAge.setText(detailMember.getAge() +
                                "岁" + getString(R.string.common_vertical_divider_line) + sex + getString(R.string.common_vertical_divider_line));
                         // City and county are joined with no separator, which replaces any area
                         // name set earlier by onActivityResult.
                         marea.setText(detailMember.getAddrcity() + detailMember.getAddrcountry());

                        // Both branches show the layout and only the text differs: the hospital
                        // name when present, otherwise （未认证）.
                        if (!TextUtils.isEmpty(detailMember.getHospitalname())) {
                            ViewUtil.showView(mLayoutSheQu);
                            String shequ = detailMember.getHospitalname();
                            mTvSheQu.setText(getString(R.string.activity_my_family_number_detail_1) + shequ);
                        } else {
                            ViewUtil.showView(mLayoutSheQu);
                            mTvSheQu.setText(getString(R.string.activity_my_family_number_detail_1) + "（未认证）");
                        }
                    }
                });
    }
}
