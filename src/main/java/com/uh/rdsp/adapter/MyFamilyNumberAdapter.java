/*
 * Binds one family member per row, filling in the avatar, name, relation label, an age, sex and
 * city summary, the community hospital, and a masked ID card and phone number. The shared
 * DisplayImageOptions built in the constructor give every avatar the same placeholder and caching.
 * The member whose relation is "本人" gets the insurance flag instead of a delete button. Clicks on
 * the edit, delete and bind views are registered on the holder, so whoever owns the adapter
 * handles them through the base adapter's child-click listener.
 */
package com.uh.rdsp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.bean.jkty.FamilyMember;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.util.ViewUtil;

public class MyFamilyNumberAdapter extends BaseQuickAdapter<FamilyMember, BaseViewHolder> {

    private Context context;
    private DisplayImageOptions displayOptions;
    /**
     * A member whose pullblack value equals this constant is shown with the blacklist label.
     */
    public static int PULL_BLACK = 1;

    public  MyFamilyNumberAdapter(Context context) {
        super(R.layout.adapter_activity_my_family_number);
        this.context = context;



        // Built once and reused for every row: the user logo shows while loading, for an empty URI
        // and on failure, and bitmaps are cached in memory and on disk as RGB_565.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.user_logo)// 设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.user_logo)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.user_logo)// 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565).build();// 创建配置过得DisplayImageOption对象
    }

    @Override
    protected void convert(BaseViewHolder helper, FamilyMember member) {

        ImageView headImage = helper.getView(R.id.adapter_activity_my_family_number_head);
        ImageLoader.getInstance().displayImage(member.getHead(), headImage, displayOptions );
        helper.setText(R.id.adapter_activity_my_family_number_name, member.getUsername());

        TextView userRelationTv = helper.getView(R.id.adapter_activity_my_family_number_type);
        TextView btForUserLogin = helper.getView(R.id.adapter_activity_my_family_number_bind);
        // A member with no relation text has the relation label hidden and the bind button shown;
        // a non-empty relation is shown in brackets.
        if(TextUtils.isEmpty(member.getUserelation())){
            ViewUtil.hideView(userRelationTv, true);
            ViewUtil.showView(btForUserLogin);
        }else {
            ViewUtil.showView(userRelationTv);
            ViewUtil.hideView(btForUserLogin, true);
            userRelationTv.setText("("+member.getUserelation()+")");
        }

        // 绑定按钮始终隐藏
        btForUserLogin.setVisibility(View.GONE);

        // Sex code "1" gives 男 and "2" gives 女; any other code leaves sex null.
        String sex = null;
        if("1".equals(member.getUsersex())){
           sex="男";
        }else if("2".equals(member.getUsersex())){
            sex="女";
        }
        // Builds one summary line in the order age + "岁", divider, sex, divider, then city
        // followed directly by country.
        helper.setText(R.id.adapter_activity_my_family_number_age, member.getAge()+"岁" + context.getString(R.string.common_vertical_divider_line) + sex +
                context.getString(R.string.common_vertical_divider_line) + member.getAddrcity() + member.getAddrcountry());

        LinearLayout sheQu = helper.getView(R.id.adapter_activity_my_family_number_she_qu_layout);
        // The community layout is shown only when the member has a hospital name.
        if(!TextUtils.isEmpty(member.getHospitalname())){
            ViewUtil.showView(sheQu);
            helper.setText(R.id.adapter_activity_my_family_number_she_qu,member.getHospitalname());
        }else {
            ViewUtil.hideView(sheQu, true);
        }

        String idcard = member.getIdcard();
        // An ID card of 18 or more characters keeps its first 6 characters and everything from
        // index 17 on; an 18-character card shows 6 characters, 11 stars and its last character.
        // Shorter or empty cards show 18 stars.
        if(!TextUtils.isEmpty(idcard) && idcard.length() >=18){
            helper.setText(R.id.adapter_activity_my_family_number_idcard,
                    idcard.substring(0, 6) + "***********" + idcard.substring(17));
        }else {
            helper.setText(R.id.adapter_activity_my_family_number_idcard,"******************");
        }

        // Keeps the first 3 characters and everything from index 10 on. An 11-digit number shows 3
        // + 8 stars + 1 = 12 characters. A phone shorter than 10 characters, or an empty one,
        // shows no text.
        if (!TextUtils.isEmpty(member.getPhone()) && member.getPhone().length() >= 10){ //手机号加密
            helper.setText(R.id.adapter_activity_my_family_number_phone,
                    member.getPhone().substring(0,3)+"********"+member.getPhone().substring(10));
        }else {
            helper.setText(R.id.adapter_activity_my_family_number_phone, "");
        }

        // The member whose relation is "本人" cannot be deleted, so the delete button is hidden;
        // only that row shows the divider and the insurance flag.
        if("本人".equals(member.getUserelation())){
            helper.setVisible(R.id.adapter_activity_my_family_number_del, false).setVisible(R.id.divider_layout, true);
            helper.setVisible(R.id.tv_insurance_flag, true);
            int distributeCard = BaseDataInfoUtil.getUserInsuranceNum(context);

            // The flag text appears only when the stored insurance count is above zero; zero or
            // less leaves it blank.
            helper.setText(R.id.tv_insurance_flag,distributeCard>0?"已领取免费保险":"");

        }else{
            helper.setVisible(R.id.adapter_activity_my_family_number_del, true).setVisible(R.id.divider_layout, false);
            helper.setVisible(R.id.tv_insurance_flag, false);
        }

        TextView blackListTv = helper.getView(R.id.adapter_activity_my_family_number_blackListTv);
        // Compared against PULL_BLACK, so only a pullblack value of 1 shows the blacklist label.
        if (member.getPullblack() == PULL_BLACK){
            blackListTv.setText(context.getString(R.string.my_center_person_blacklist));
            ViewUtil.showView(blackListTv);
        }else {
            ViewUtil.hideView(blackListTv,true);
        }

        ImageView qrCodeIv = helper.getView(R.id.iv_qrcode);
        // The QR code icon is shown only when patientcode is the string "1".
        if ("1".equals(member.getPatientcode())){
            ViewUtil.showView( qrCodeIv);
        }else {
            ViewUtil.hideView( qrCodeIv, true);
        }

        // Registers the edit, delete and bind views for child clicks; the bind view is registered
        // even though it is hidden above.
        helper.addOnClickListener(R.id.adapter_activity_my_family_number_edit)
                .addOnClickListener(R.id.adapter_activity_my_family_number_del)
                .addOnClickListener(R.id.adapter_activity_my_family_number_bind);

    }
}
