/*
 * Detail screen for one medical card. CallIntent writes the card as a serializable extra under the
 * TAG key, init reads it back, and refreshView fills the bound views. removeClick asks for
 * confirmation, then sends a removal request built from the card's user id and closes the screen
 * on success. updateClick resends the card's fields as a bind request and redraws from the card it
 * gets back. Both clicks read cardBean, so they depend on init having stored one, and every
 * network call goes through the use case supplied by MedicalcardActivity.
 */
package com.uh.jiankangtaiyuan.mycenter.medicalcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.jiankangtaiyuan.able.net.callback.showdialog.ShowDialogResponseCodeSuccessCallback;
import com.uh.jiankangtaiyuan.bean.mycenterbean.MedcialCardListBean;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.util.ViewUtil;
import com.uh.jiankangtaiyuan.view.AlertDialog;
import com.uh.jiankangtaiyuan.view.RoundedImageView;

import org.json.JSONObject;

/**
 * 就诊卡详情
 */
public class MedcialCardItemActivity extends MedicalcardActivity{

    /**
     * Doubles as the intent extra key, so CallIntent and init must keep using the same constant.
     */
    private static final String TAG = MedcialCardItemActivity.class.getSimpleName();

    /**
     * Holds the card currently displayed; refreshView replaces it whenever it accepts a new card.
     */
    private MedcialCardListBean.ResultBean cardBean;

    @Bind(R.id.iv_sign)         RoundedImageView ivSign;
    @Bind(R.id.tv_hospital)     TextView tvHospital;
    @Bind(R.id.tv_name)         TextView tvName;
    @Bind(R.id.tv_no)           TextView tvNo;
    @Bind(R.id.tv_phone)        TextView tvPhone;
    @Bind(R.id.tv_date)         TextView tvDate;
    @Bind(R.id.layout_state)    LinearLayout mLayoutState;

    @Nullable
    @Override
    protected String getTitleString() {
        return getResources().getString(R.string.myself_medciallistitem);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_medcialcarditem);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A missing extra yields null, which refreshView ignores, leaving the layout's default
        // contents.
        cardBean = (MedcialCardListBean.ResultBean) getIntent().getSerializableExtra(TAG);
        refreshView(cardBean);
    }

    /**
     * 显示view
     * @param object  封装java对象
     */
    private void refreshView(Object object){

        // Rejects null or any other type, so a null parse result from updateClick keeps the
        // previous card and views.
        if(object == null || !(object instanceof MedcialCardListBean.ResultBean)){
            return;
        }
        cardBean = (MedcialCardListBean.ResultBean) object;

        // Only a card state of 1 hides the state block; every other value shows it.
        if(cardBean.getCstate() == 1){
            ViewUtil.hideView(mLayoutState,true);
        }else{
            ViewUtil.showView(mLayoutState);
        }

        tvHospital.setText(cardBean.getHospitalname());
        tvName.setText(cardBean.getUsername());
        tvDate.setText(cardBean.getCreatedate());

        /**---------就诊卡字符串 设置固定位置的字体风格-------------*/
        String string = getResources().getString(R.string.mdedcial_no)
                + cardBean.getSsn();
        // This plain text is replaced at once by the spanned version below; both hold the same
        // characters, so the span offsets refer to this string.
        tvNo.setText(string);

        SpannableString spannableString = new SpannableString(string);
        TextAppearanceSpan textAppearanceSpan17 = new TextAppearanceSpan(appContext,R.style.style17);
        // Styles the characters at indices 0, 1 and 2 with style17, since the end index 3 is
        // exclusive. setSpan rejects an end beyond the text length, so the string needs at least
        // three characters.
        spannableString.setSpan(textAppearanceSpan17,0,3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNo.setText(spannableString, TextView.BufferType.SPANNABLE);


        tvPhone.setText(cardBean.getPhone());
        // An empty or null logo URL falls back to the bundled hospital logo instead of loading an
        // image.
        if(!TextUtils.isEmpty(cardBean.getLogourl())){
            ImageLoader.getInstance().displayImage(cardBean.getLogourl(), ivSign);
        }else {
            ivSign.setImageResource(R.drawable.hospital_logo);
        }
    }

    /**
     * Starts the detail screen itself and also returns the intent it used, so callers need not
     * start it again.
     */
    public static Intent CallIntent(Context context, MedcialCardListBean.ResultBean bean){
        Intent intent = new Intent(context,MedcialCardItemActivity.class);
        intent.putExtra(TAG, bean);
        context.startActivity(intent);
        return intent;
    }

    public void removeClick(View view){

        // The delete request is sent only from the positive button; the negative button's own
        // listener does nothing.
        new AlertDialog(activity).builder()
                .setTitle("提示")
                .setMsg("确认删除吗？")
                .setPositiveButton("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        String FormBodyJson = JSONObjectUtil.removeMedcialCardFormBodyJson
                                (cardBean.getUserid());

                        // An empty request body skips the call entirely, with no message to the
                        // user.
                        if(!TextUtils.isEmpty(FormBodyJson)){
                            getUseCase().removeMedicalcard(FormBodyJson, new ShowDialogResponseCallback(MedcialCardItemActivity.this) {
                                @Override
                                public void onResponseSuccess(String result) throws Exception {

                                    JSONObject jsonObject = new JSONObject(result);
                                    // Shows the server's "result" text, then closes the screen;
                                    // the list screen reloads in onResume.
                                    UIUtil.showToast(MedcialCardItemActivity.this, jsonObject.getString("result"));
                                    MedcialCardItemActivity.this.finish();

                                }

                                @Override
                                public boolean onResponseException(boolean result, Throwable e) {
                                    return false;
                                }
                            });
                        }

                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .show();
    }

    /**
     * 更新就诊卡
     * @param view
     */
    public void updateClick(View view){


        // The request is built entirely from the stored card's fields, with no user input.
        String FormBodyJson = JSONObjectUtil.bindMedcialCardFormBodyJson(
                cardBean.getUsername(), cardBean.idcard,
                cardBean.getSsn(),
                cardBean.getPhone(),
                cardBean.getMainid(),
                cardBean.getUserid(),
                cardBean.hospitaluid
        );

        if(!TextUtils.isEmpty(FormBodyJson)){

            getUseCase().bingMedicalcard(FormBodyJson, new ShowDialogResponseCodeSuccessCallback(this) {
                @Override
                public void onResponseSuccess(String result) throws Exception {

                    // The response body is parsed directly as a single card and handed to
                    // refreshView, which redraws every field from it.
                    MedcialCardListBean.ResultBean resultBean = new Gson().fromJson(result,
                            MedcialCardListBean.ResultBean.class);
                    refreshView(resultBean);

                }

                @Override
                public boolean onResponseException(boolean result, Throwable e) {
                    return true;
                }
            });
        }

    }

}
