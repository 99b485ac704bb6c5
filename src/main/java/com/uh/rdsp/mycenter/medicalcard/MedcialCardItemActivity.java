/*
 * Shows one saved medical card and offers delete and update actions. The card arrives as a
 * serializable MedcialCardListBean.ResultBean in the launch intent; init reads it and bindData
 * fills the views. removeClick asks for confirmation in a dialog, sends a delete request built
 * from the card's user id and closes the screen on success. updateClick resends the card's fields
 * as a bind request and redraws the screen from the returned JSON. Both network calls run on the
 * io scheduler, deliver their results on the main thread and are tied to the activity lifecycle.
 */
package com.uh.rdsp.mycenter.medicalcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.mycenterbean.MedcialCardListBean;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.ViewUtil;
import com.uh.rdsp.view.AlertDialog;
import com.uh.rdsp.view.RoundedImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MedcialCardItemActivity extends BaseActivity {

    @BindView(R.id.iv_sign)
    RoundedImageView ivSign;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.layout_state)
    LinearLayout mLayoutState;


    /**
     * Intent extra key for the card bean; CallIntent writes it and init reads it.
     */
    private static final String beanExtraKey = MedcialCardItemActivity.class.getSimpleName();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_medcialcarditem);
    }

    /**
     * The card passed in at launch; both click handlers read it, so they expect the intent to have
     * carried one. updateClick redraws from its response without replacing this field.
     */
    private MedcialCardListBean.ResultBean bean;
    private MedcialCardItemActivity self;

    @Override
    protected void init(Bundle savedInstanceState) {
        self = this;
        setMyActTitle(getString(R.string.myself_medciallistitem));
        bean = (MedcialCardListBean.ResultBean)getIntent().getSerializableExtra(beanExtraKey);
        bindData(bean);
    }

    private void bindData(Object obj){
        // A null or non-ResultBean argument returns early and leaves the views as they are.
        if (obj == null || !(obj instanceof MedcialCardListBean.ResultBean)){
            return;
        }
        MedcialCardListBean.ResultBean bean = (MedcialCardListBean.ResultBean) obj;
        if (bean.getCstate() == 1){
            ViewUtil.hideView(mLayoutState,true);
        }else {
            ViewUtil.showView(mLayoutState);
        }
        tvHospital.setText(bean.getHospitalname());
        tvName.setText(bean.getUsername());
        tvDate.setText(bean.getCreatedate());
        // The card number line is the mdedcial_no label followed by the SSN. The span applies
        // style17 to characters 0 to 2, so with a three-character label the whole label is styled
        // and the number stays plain. The second setText replaces the plain text set just before
        // it.
        String no = getResources().getString(R.string.mdedcial_no)+bean.getSsn();
        tvNo.setText(no);
        SpannableString spannable = new SpannableString(no);
        spannable.setSpan(new TextAppearanceSpan(appContext,R.style.style17),0,3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
        tvNo.setText(spannable, TextView.BufferType.SPANNABLE);

        tvPhone.setText(bean.getPhone());

        // A null or empty logo URL falls back to the bundled hospital_logo drawable.
        if (!TextUtils.isEmpty(bean.getLogourl())) {
            ImageLoader.getInstance().displayImage(bean.getLogourl(),ivSign);
        }else {
            ivSign.setImageResource(R.drawable.hospital_logo);
        }
    }

    /**
     * Starts the activity itself as well as returning the intent, so starting the returned intent
     * again would open a second copy.
     */
    public static Intent CallIntent(Context context, MedcialCardListBean.ResultBean resultBean) {
        Intent intent = new Intent(context, MedcialCardItemActivity.class);
        intent.putExtra(beanExtraKey, resultBean);
        context.startActivity(intent);
        return intent;
    }

    public void removeClick(View view) {
        new AlertDialog(activity).builder()
                .setTitle("提示")
                .setMsg("确认删除吗？")
                .setPositiveButton("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request body carries only the card's user id; if the builder returns
                        // an empty string, no request is sent.
                        String json = JSONObjectUtil.removeMedcialCardFormBodyJson(bean.getUserid());
                        if (!TextUtils.isEmpty(json)) {
                            AgentClient.createService(InterfaceService.class)
                                    .deleteCommonPeople(json)
                                    .compose(self.bindToLifecycle())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new RespSubscriber<String>(activity,true){
                                        @Override
                                        public void onSuccess(String str) {
                                            // On a successful delete, shows the server's message
                                            // in a toast and closes this screen.
                                            onDeleted(str);
                                        }
                                        public void onDeleted(String str){
                                            UIUtil.showToast(activity, str);
                                            finish();
                                        }
                                    })
                            ;
                        }
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    public void updateClick(View view) {
        // Sends the card's stored name, id card, SSN, phone, main id, user id and hospital uid
        // unchanged as a bind request.
        String json = JSONObjectUtil.bindMedcialCardFormBodyJson(bean.getUsername()
                ,bean.idcard
                ,bean.getSsn()
                ,bean.getPhone()
                ,bean.getMainid()
                ,bean.getUserid()
                ,bean.hospitaluid);
        if (!TextUtils.isEmpty(json)) {
            AgentClient.createService(InterfaceService.class).bingMedicalcard(json)
                    .compose(this.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JsonSubscriber(this,true){
                        @Override
                        public void onSuccess(JsonObject jsonObject){
                            // The response body is parsed into a new ResultBean and shown; the
                            // bean field keeps its launch value, so a later delete or update still
                            // uses the original ids.
                            MedcialCardListBean.ResultBean bean = new Gson().fromJson(jsonObject, MedcialCardListBean.ResultBean.class);
                            bindData(bean);
                        }
                    });

        }
    }
}
