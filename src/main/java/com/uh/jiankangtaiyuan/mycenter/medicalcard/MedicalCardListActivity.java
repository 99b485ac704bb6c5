/*
 * Card list screen. init installs a QuickAdapter whose rows are filled by fillItem. Every onResume
 * clears the adapter and requests the user's cards again, so the list reflects adds and deletes
 * made on other screens. The response is parsed into MedcialCardListBean and appended; an empty
 * result swaps the list for a watermark message. Tapping a row opens the detail screen with that
 * row's card, and the add icon opens the hospital type screen.
 */
package com.uh.jiankangtaiyuan.mycenter.medicalcard;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.jiankangtaiyuan.bean.mycenterbean.MedcialCardListBean;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.ViewUtil;

/**
 * 就诊卡列表
 */
public class MedicalCardListActivity extends MedicalcardActivity{

    private QuickAdapter<MedcialCardListBean.ResultBean> adapter;
    @Bind(R.id.listview)        ListView listview;
    @Bind(R.id.tv_water)        TextView tvWater;
    @Bind(R.id.base_right_arrow_iv) ImageView iv_add;

    @Nullable
    @Override
    protected String getTitleString() {
        return getResources().getString(R.string.myself_medciallist);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_medicalcardlist);
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // The adapter is created once and reused; only its contents change on each resume.
        adapter = createAdapter(this,R.layout.adapter_medciallist);
        listview.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first matters because addAll appends; without it every resume would duplicate
        // the cards.
        adapter.clear();
        loadCardList();
    }

    @OnClick(R.id.base_right_arrow_iv)
    public void addClick(View view){
        startActivity(MedicialCardHospitalTypeActivity.class);
    }

    private void loadCardList(){

        // The user id comes from shared preferences with a null default. If the built body is
        // empty, no request is sent, the list stays cleared and neither view's visibility changes.
        String formBodyJson = JSONObjectUtil.setMedcialCardListFormBodyJson(
                mSharedPrefUtil.getString("userid",null));

        if(!TextUtils.isEmpty(formBodyJson)){

            getUseCase().medicalcardList(formBodyJson, new ShowDialogResponseCallback(this) {
                @Override
                public void onResponseSuccess(String result) throws Exception {

                    MedcialCardListBean cardListBean = new Gson().fromJson(result,
                            MedcialCardListBean.class);

                    adapter.addAll(cardListBean.getResult());

                    // The count is checked after appending, so it covers the whole response. For
                    // example, zero cards shows the watermark text with its image above it and
                    // hides the list.
                    if(adapter.getCount() == 0){

                        ViewUtil.showView(tvWater);
                        tvWater.setText(getString(R.string.no_medical_card));

                        tvWater.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.watermark_medical_card
                                ,0,0);

                        ViewUtil.hideView(listview,true);
                    }else{
                        ViewUtil.showView(listview);
                        ViewUtil.hideView(tvWater,true);
                    }

                }

                @Override
                public boolean onResponseException(boolean result, Throwable e) {
                    return false;
                }
            });
        }
    }

    @OnItemClick(R.id.listview)
     void OnItemClick(int position){

        // The click position indexes the adapter directly, one row per card.
        MedcialCardListBean.ResultBean resultBean = adapter.getItem(position);
        MedcialCardItemActivity.CallIntent(activity, resultBean);
    }

    private QuickAdapter<MedcialCardListBean.ResultBean> createAdapter(Context context, int layoutId){

        QuickAdapter<MedcialCardListBean.ResultBean> adapter = new QuickAdapter<MedcialCardListBean.ResultBean>(context, layoutId) {
            @Override
            protected void convert(BaseAdapterHelper helper, MedcialCardListBean.ResultBean item) {
                fillItem(helper,item);
            }

            protected void fillItem(BaseAdapterHelper helper,MedcialCardListBean.ResultBean bean){

                // This placeholder is shown for any empty hospital name, user name or creation
                // date.
                String string = getString(R.string.temporary_no_msg);

                if(!TextUtils.isEmpty(bean.getHospitalname())){
                    helper.setText(R.id.tv_hospital, bean.getHospitalname());
                }else {
                    helper.setText(R.id.tv_hospital,string);
                }

                if(!TextUtils.isEmpty(bean.getUsername())){
                    helper.setText(R.id.tv_name, bean.getUsername());
                }else {
                    helper.setText(R.id.tv_name,string);
                }

                // The number line is the prefix resource plus the card number. Its first three
                // characters get style17, as on the detail screen.
                String string17 = getResources().getString(R.string.mdedcial_no)
                        + bean.getSsn();

                /**---------就诊卡字符串 设置固定位置的字体风格-------------*/
                if(!TextUtils.isEmpty(bean.getSsn())){
                    helper.setTextSpann(R.id.tv_no, string17,R.style.style17,0,3);
                } else {
                    helper.setTextSpann(R.id.tv_no, string17,R.style.style17,0,3);
                }

                if(!TextUtils.isEmpty(bean.getCreatedate())){
                    // Only the first ten characters of the creation date are shown, so a longer
                    // value is cut to ten. The value must hold at least ten characters or
                    // substring throws.
                    helper.setText(R.id.tv_date, bean.getCreatedate().substring(0,10));
                }else {
                    helper.setText(R.id.tv_date,string);
                }

                if(!TextUtils.isEmpty(bean.getLogourl())){
                    // Uses the logo URL when present and otherwise the bundled hospital logo,
                    // matching the detail screen.
                    helper.setImageUrl(R.id.iv_sign, bean.getLogourl());
                }else {
                    helper.setImageResource(R.id.iv_sign,R.drawable.hospital_logo);
                }
            }
        };

        return adapter;
    }

}
