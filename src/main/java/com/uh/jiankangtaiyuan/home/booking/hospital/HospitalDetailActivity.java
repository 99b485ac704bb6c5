/*
 * Shows one hospital's address, phone, traffic lines, info text and picture, fetched from the
 * server by hospital id. Callers open it either with getIntent, which packs a serializable
 * HospitalListBean, or with CallIntentActivity, which starts it directly with plain id and name
 * extras. init prefers the bean and falls back to those extras. The title comes from the bean or
 * the name, and the detail request runs only for a non-empty id.
 */
package com.uh.jiankangtaiyuan.home.booking.hospital;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.rdsp.bean.FailBody;
import com.uh.jiankangtaiyuan.bean.HospitalMian;
import com.uh.rdsp.bean.homebean.bookingbean.HospitalResult;
import com.uh.rdsp.ui.home.usecase.HomeUseCaseActivity;
import com.uh.rdsp.util.ImageUtil;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UIUtil;

import org.json.JSONObject;
import org.json.JSONTokener;

public class HospitalDetailActivity  extends HomeUseCaseActivity {
    /**
     * Bundle key for the serialized HospitalListBean; init checks it before the plain HospitalId
     * and HospitalName extras.
     */
    private static final String HOSPITAL_DETAIL_INTENT_EXTRA = "com.uh.rdsp.HospitalDetailActivity.HospitalListBean";

    private TextView phoneText;
    private TextView trafficText;
    private TextView optionText;
    private ImageView headImage;
    private TextView addressText;

    private TextView titleText;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_hospitaldetail);
    }

    /**
     * A static overload taking a Context and a bean, so the no-argument getIntent() called in init
     * is still the activity's own intent. It returns the Intent without starting it, leaving that
     * to the caller.
     */
    public static Intent getIntent(Context context, HospitalMian.HospitalListBean hospitalListBean) {
        Intent intent = new Intent(context, HospitalDetailActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable(HOSPITAL_DETAIL_INTENT_EXTRA, hospitalListBean);
        intent.putExtras(mBundle);
        return intent;
    }

    /**
     * Starts the activity at once with string extras; a null id or name is passed through and
     * later handled by loadHospitalDetail and showTitle.
     */
    public static void CallIntentActivity(Context context, String hospitalId, String hospitalName)
    {
        Intent intent = new Intent(context, HospitalDetailActivity.class);
        intent.putExtra("HospitalId", hospitalId);
        intent.putExtra("HospitalName", hospitalName);
        context.startActivity(intent);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Nullable
    @Override
    protected String getTitleString() {
        return null;
    }

    @Override
    public void init(Bundle savedInstanceState) {

        addressText = (TextView) findViewById(R.id.tv_address);
        phoneText = (TextView)findViewById(R.id.hospital_detail_phone);
        trafficText = (TextView) findViewById(R.id.hospital_detail_car);

        optionText = (TextView)findViewById(R.id.hospital_detail_hospital_option);
        headImage = (ImageView)findViewById(R.id.hospital_detail_head);
        titleText = (TextView)findViewById(R.id.base_title);

        String hospitalId = getIntent().getStringExtra("HospitalId");
        String hospitalName = getIntent().getStringExtra("HospitalName");

        // When a bean and string extras are both present, only the bean's name and id are used.
        if(getIntent().getSerializableExtra(HOSPITAL_DETAIL_INTENT_EXTRA)!=null)
        {
            HospitalMian.HospitalListBean hospitalListBean = (HospitalMian.HospitalListBean)getIntent().getSerializableExtra(HOSPITAL_DETAIL_INTENT_EXTRA);
            showTitle(hospitalListBean.getHospitalname());
            loadHospitalDetail(hospitalListBean.getId());
        }
        else
        {
            showTitle(hospitalName);
            loadHospitalDetail(hospitalId);
        }
    }

    /**
     * With a null or empty id no request is sent, and the detail views keep whatever the layout
     * defines.
     */
    private void loadHospitalDetail(String hospitalId) {
        if (!TextUtils.isEmpty(hospitalId)) {
            requestHospitalInfo(hospitalId);
        }
    }

    /**
     * A null or empty title falls back to the favorhospitaldetail_hospitaldetails string.
     */
    private void showTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        } else {
            titleText.setText(R.string.favorhospitaldetail_hospitaldetails);
        }
    }

    private void requestHospitalInfo(String hospitalId) {

        getUseCase().hospitalInfo(JSONObjectUtil.BookIngHospitalkFormBodyJson_From_id(hospitalId), new ShowDialogResponseCallback(activity)
        {
            @Override
            public void onResponseSuccess(String result) throws Exception {
                // The reply is read twice: first as a raw JSONObject just to check code, then by
                // Gson into HospitalResult or FailBody depending on that code. A missing code
                // makes getString throw, and that exception leaves onResponseSuccess.
                JSONTokener jsonTokener = new JSONTokener(result);
                JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
                if (jsonObject.getString("code").equals("1")) {
                    HospitalResult hospitalResult = new Gson().fromJson(result, HospitalResult.class);
                    addressText.setText(hospitalResult.getResult().getAddress());
                    phoneText.setText(hospitalResult.getResult().getTelephoneno());
                    trafficText.setText(hospitalResult.getResult().getTrafficlines());
                    optionText.setText(hospitalResult.getResult().getInfo());
                    ImageLoader.getInstance().displayImage(hospitalResult.getResult().getPictureurl(), headImage, ImageUtil.getOption());//显示网络图片
                } else {
                    FailBody failBody = new Gson().fromJson(result, FailBody.class);
                    UIUtil.showToast(activity, failBody.getMsg());
                }
            }

            @Override
            public boolean onResponseException(boolean isFailure, Throwable error) {
                return true;
            }
        });
    }
}
