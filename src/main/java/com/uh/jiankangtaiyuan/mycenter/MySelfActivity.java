/*
 * Main "my center" screen. init looks up the avatar, name and ID-card views once. onResume reloads
 * them from shared preferences on every return, so edits made in other screens show up without
 * restarting this one. The remaining public methods take a View and each starts one other screen.
 * Back presses go to the parent activity when this screen is embedded in one.
 */
package com.uh.jiankangtaiyuan.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.home.bookingorder.MyBookingOrderActivity;
import com.uh.jiankangtaiyuan.home.familydoctor.MyFamilyDoctorActivity;
import com.uh.jiankangtaiyuan.home.familydoctor.MyFamilyNumberActivity;
import com.uh.jiankangtaiyuan.home.healthfile.HealthFileMainActivity;
import com.uh.jiankangtaiyuan.home.pay.PayBillingActivity;
import com.uh.jiankangtaiyuan.mycenter.medicalcard.MedicalCardListActivity;
import com.uh.jiankangtaiyuan.mycenter.set.SettingActivity;
import com.uh.jiankangtaiyuan.util.ImageUtil;

/**
 * 我的页面主界面
 */
public class MySelfActivity extends BaseActivity {

    private ImageView avatarImage;

    private TextView nameText;

    private TextView identityCardText;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_new);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // onResume dereferences these three fields, so they must be assigned before the first
        // resume.
        avatarImage = (ImageView) findViewById(R.id.activity_my_avatar_iv);
        nameText = (TextView) findViewById(R.id.activity_my_name_tv);
        identityCardText = (TextView) findViewById(R.id.activity_my_identity_card_tv);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //用户头像
        String headImage = mSharedPrefUtil.getString("headimg", "");
        //用户名称
        String name = mSharedPrefUtil.getString("username", "");
        //身份证号
        String identityCard = mSharedPrefUtil.getString("idcard", "");

        // An empty stored path falls back to the bundled default avatar instead of loading an
        // image.
        if (!TextUtils.isEmpty(headImage)) {
            ImageUtil.load_headImage(headImage, this.avatarImage);
        } else {
            this.avatarImage.setImageResource(R.drawable.icon_mycenter_head_1028);
        }

        // An empty name explicitly clears the text, so a previous user's name cannot linger after
        // preferences change.
        if (TextUtils.isEmpty(name)) {
            this.nameText.setText("");
        } else {
            this.nameText.setText(name);
        }

        // Masking keeps the first 6 characters, inserts 11 asterisks, then appends everything from
        // index 17. For an 18-character number, 6 + 11 + 1 gives 18 characters with indices 6 to
        // 16 hidden. Shorter or empty values show 18 asterisks instead.
        if (!TextUtils.isEmpty(identityCard) && identityCard.length() >= 18) {
            StringBuilder sb = new StringBuilder();
            sb.append(identityCard.substring(0, 6));
            sb.append("***********");
            sb.append(identityCard.substring(17));
            // The masked number is inserted into the string resource's format argument.
            this.identityCardText.setText(getString(R.string.my_center_person_identity_card, sb.toString()));
        } else {
            this.identityCardText.setText("******************");
        }
    }

    public void onSettingClick(View v) {
        startActivity(new Intent(this, SettingActivity.class));
    }

    public void onMyInfoClick(View v) {
        startActivity(new Intent(this, MyInfoActivity1_5.class));
    }

    /**
     * 点击,我的账单
     *
     * @param v
     */
    public void onMyBillingClick(View v) {
        // Uses the base class's startActivity(Class) helper, not an explicit Intent.
        startActivity(PayBillingActivity.class);
    }

    /**
     * 点击,我的预约挂号
     *
     * @param v
     */
    public void onMyBookingHistoryClick(View v) {
        startActivity(MyBookingOrderActivity.class);
    }

    /**
     * 我的就诊人
     *
     * @param v
     */
    public void onMyJZRClick(View v) {
        // The target screen builds its own Intent through callIntent.
        startActivity(MyFamilyNumberActivity.callIntent(activity));
    }

    public void onMyMedicalCardClick(View v) {
        startActivity(MedicalCardListActivity.class);
    }

    public void onMyInspectionReportClick(View v) {
        startActivity(MyInspectionResportActivity.class);
    }

    public void onMyPrescriptionRecordClick(View v) {
        startActivity(MyPrescriptionActivity.class);
    }

    /**
     * 关注的医生
     *
     * @param v
     */
    public void onMyFollowClick(View v) {
        startActivity(MyDoctorActivity.class);
    }

    /**
     * 我的收藏
     *
     * @param v
     */
    public void onMyFavoritesClick(View v) {
        startActivity(MyFavoritesActivity.class);
    }

    @Override
    public void onBackPressed() {
        // When hosted inside a parent activity, the back press is forwarded so the parent decides
        // what to close.
        if (getParent() != null) {
            getParent().onBackPressed();
        } else {
            super.onBackPressed();
        }

    }

    public void familyDoctorClick(View v) {
        startActivity(MyFamilyDoctorActivity.callIntent(activity));
    }

    public void healthArchivesClick(View v) {
        startActivity(HealthFileMainActivity.callIntent(activity));
    }
}
