/*
 * Builds the personal center screen: a fixed menu of rows inflated into a LinearLayout, plus an
 * avatar, a name and a masked ID-card number that are reloaded from shared preferences on every
 * resume. Each menu row takes its bean's id as its view id and uses this activity as its click
 * listener, so onClick turns that id back into a target screen or router path. The other entries
 * (settings, profile, bills, bookings, inspection reports, prescriptions) are separate methods
 * that take a View. Back presses are passed to the parent activity, so this screen depends on
 * being embedded in one.
 */
package com.uh.rdsp.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.campusapp.router.Router;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.MyMenuBean;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.mycenter.medicalcard.MedicalCardListActivity;
import com.uh.rdsp.mycenter.set.SettingActivity;
import com.uh.rdsp.ui.booking.doctor.MyDoctorEvaluationActivity;
import com.uh.rdsp.ui.bookingorder.MyBookingOrderActivity;
import com.uh.rdsp.ui.insurance.InsuranceBoxActivity;
import com.uh.rdsp.ui.jkty.MyFamilyNumberActivity;
import com.uh.rdsp.ui.pay.PayBillingActivity;
import com.uh.rdsp.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的界面
 */

public class MySelfActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 标题前面的头像图片
     */
    @BindView(R.id.activity_my_avatar_iv)
    ImageView mAvatarIV;


    /**
     * 用户名字
     */
    @BindView(R.id.activity_my_name_tv)
    TextView mUserNameTV;


    /**
     * 用户身份证号码
     */
    @BindView(R.id.activity_my_identity_card_tv)
    TextView mUserIdentityCardTV;

    /**
     * 菜单列表
     */
    @BindView(R.id.ll_my_menu)
    LinearLayout mLLMenu;

    /**
     * Shared field, but initMenu gives each row a new instance, so no two rows share params.
     */
    LinearLayout.LayoutParams itemLayoutParams;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_new);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initMenu();
    }

    /**
     * Rows appear in list order. Each bean's id must be distinct and match a case in onClick,
     * because the click handler sees only the view id.
     */
    private void initMenu() {
        List<MyMenuBean> menuBeans = new ArrayList<>();

        MyMenuBean menuBean = null;

        menuBean = new MyMenuBean(0, R.drawable.icon_my_cyjzr, "我的就诊人", 26);
        menuBeans.add(menuBean);

        menuBean = new MyMenuBean(1, R.drawable.icon_my_medcial_card, "我的就诊卡", 3);
        menuBeans.add(menuBean);

        menuBean = new MyMenuBean(2, R.drawable.icon_family_doctor, "家庭医生", 26);
        menuBeans.add(menuBean);

        menuBean = new MyMenuBean(20, R.drawable.icon_insurance_box, "保险盒子", 3);
        menuBeans.add(menuBean);

        menuBean = new MyMenuBean(4, R.drawable.icon_consultation_record, "我的咨询记录", 26);
        menuBeans.add(menuBean);

        menuBean = new MyMenuBean(5, R.drawable.icon_evaluate, "我的就医评价", 3);
        menuBeans.add(menuBean);
        menuBean = new MyMenuBean(6, R.drawable.icon_my_follow, "关注", 26);
        menuBeans.add(menuBean);

        menuBean = new MyMenuBean(7, R.drawable.icon_my_favorites, "收藏", 3);
        menuBeans.add(menuBean);

        menuBean = new MyMenuBean(8, R.drawable.icon_invite_friend, "邀请好友", 26);
        menuBeans.add(menuBean);

        // Clearing first stops a repeated initMenu from adding a second copy of every row.
        mLLMenu.removeAllViews();

        for (MyMenuBean item : menuBeans) {
            // The row is inflated without a parent, so the layout params set below are the ones it
            // uses once added.
            View menu = getLayoutInflater().inflate(R.layout.row_my_self, null, false);

            itemLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The bean's divider height becomes the row's top margin in pixels, which makes the
            // gap above that row.
            itemLayoutParams.setMargins(0, item.getDividerHeight(), 0, 0);
            menu.setLayoutParams(itemLayoutParams);

            TextView tvMenuTitle = (TextView) menu.findViewById(R.id.tv_title);
            tvMenuTitle.setText(item.getMenuName());
            // The left drawable is the menu icon and the right one is the shared submenu arrow;
            // the 0 arguments mean no top or bottom drawable.
            tvMenuTitle.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), 0, R.drawable.mm_submenu, 0);

            mLLMenu.addView(menu);

            // onClick switches on this id, so a row whose bean id is 20 opens
            // InsuranceBoxActivity.
            menu.setId(item.getId());
            menu.setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // These are read on every resume, so changes made on other screens show up on return, such
        // as a new avatar or a password change that nulls these keys.
        String path = mSharedPrefUtil.getString("headimg", "");
        String userName = mSharedPrefUtil.getString("username", "");
        String idCard = mSharedPrefUtil.getString("idcard", "");
        // 设置头像
        if (!TextUtils.isEmpty(path)) {
            ImageUtil.load_headImage(path, mAvatarIV);
        } else {
            mAvatarIV.setImageResource(R.drawable.icon_mycenter_head_1028);
        }

        // 设置用户名字
        if (TextUtils.isEmpty(userName)) {
            mUserNameTV.setText("");
        } else {
            mUserNameTV.setText(userName);
        }

        // 设置身份证号码
        if (TextUtils.isEmpty(idCard) || idCard.length() < 18) {
            mUserIdentityCardTV.setText("******************");
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(idCard.substring(0, 6));
            builder.append("***********");
            builder.append(idCard.substring(17));

            // The masked value fills the placeholder in the identity card string resource.
            mUserIdentityCardTV.setText(getString(R.string.my_center_person_identity_card, builder.toString()));
        }
    }


    /**
     * 设置点击监听器(设置按钮)
     */
    public void onSettingClick(View view) {
        Intent intent = new Intent(this, SettingActivity.class);
        startActivity(intent);
    }


    /**
     * 设置点击监听器(个人信息界面)
     */
    public void onMyInfoClick(View view) {
        Intent intent = new Intent(this, MyInfoActivity1_5.class);
        startActivity(intent);
    }


    /**
     * 我的账单
     */
    public void onMyBillingClick(View view) {
        startActivity(PayBillingActivity.class);
    }

    /**
     * 预约历史记录
     */
    public void onMyBookingHistoryClick(View view) {
        startActivity(MyBookingOrderActivity.class);
    }

    /**
     * 检验单
     */
    public void onMyInspectionReportClick(View view) {
        // The logged-in user id is passed both as the patient id and as the jkdaid.
        MyInspectionResportActivity.startAct(this, "https://m.health-booking.example/jjty/repPhInfo",
                BaseDataInfoUtil.getUserId(this), BaseDataInfoUtil.getUserId(this));
    }

    /**
     * 处方记录
     */
    public void onMyPrescriptionRecordClick(View view) {
        startActivity(MyPrescriptionActivity.class);
    }


    @Override
    public void onBackPressed() {
        // 让父Activity来处理返回操作
        getParent().onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Ids that initMenu did not assign fall through to default and do nothing.
        switch (view.getId()) {
            case 0:           //  我的就诊人
                MyFamilyNumberActivity.startAty(this);
                break;
            case 2:           //家庭医生
                Router.open("activity://health.sx/doctor/family");
                break;
            case 3:
                Router.open("activity://health.sx/health/main/1");
                break;
            case 1:           //我的就诊卡
                startActivity(MedicalCardListActivity.class);
                break;
            case 20:           //我的保险盒子
                startActivity(InsuranceBoxActivity.class);
                break;
            case 4:          // 我的咨询记录
                startActivity(MyConRecordActivity.getIntent(appContext));
                break;
            case 5:
                MyDoctorEvaluationActivity.startAct(activity);
                break;
            case 6:                    //关注
                startActivity(MyDoctorActivity.class);
                break;
            case 7:
                startActivity(MyFavoritesActivity.class);
                break;
            case 8:
                startActivity(InviteFriendActivity.class);
                break;
            default:
                break;
        }
    }
}
