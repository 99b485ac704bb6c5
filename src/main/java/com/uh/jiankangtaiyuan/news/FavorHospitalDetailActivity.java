/*
 * Shows details of one hospital, chosen from either of two Intent extras, by fetching them from
 * the server. init takes the id and name from the "HOSPITAL" bean when present, or else from the
 * "favoriteshispital" bean. It then finds the views by id and calls loadHospitalDetail. The
 * request runs as an AbsBaseTask whose onResponse fills the phone, traffic, info, address and
 * picture views from the parsed result.
 */
package com.uh.jiankangtaiyuan.news;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.jiankangtaiyuan.bean.HospitalMian;
import com.uh.rdsp.bean.homebean.bookingbean.HosResultBean;
import com.uh.rdsp.bean.homebean.bookingbean.HospitalResult;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.ImageUtil;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.SharedPrefUtil;

import org.json.JSONObject;
import org.json.JSONTokener;

public class FavorHospitalDetailActivity extends BaseActivity {

    private final String tag = "HospitalDetailActivity";

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_hospitaldetail);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }


    private HosResultBean.HosBean hospital;
    String hospitalId;
    private TextView phoneView, carView, optionView, addressView, nameView;
    private ImageView headView;
    private SharedPrefUtil sharedPref;
    HospitalMian.HospitalListBean favoriteHospital;

    @Override
    public void init(Bundle savedInstanceState) {
        sharedPref = new SharedPrefUtil(this, "loginUserSharedPref");
        // One of the two extras has to be present: when "HOSPITAL" is null, the else branch below
        // reads favoriteHospital without a check.
        hospital = (HosResultBean.HosBean) getIntent().getSerializableExtra("HOSPITAL");
        favoriteHospital = (HospitalMian.HospitalListBean) getIntent().getSerializableExtra("favoriteshispital");

        phoneView = (TextView) findViewById(R.id.hospital_detail_phone);
        carView = (TextView) findViewById(R.id.hospital_detail_car);
        optionView = (TextView) findViewById(R.id.hospital_detail_hospital_option);
        headView = (ImageView) findViewById(R.id.hospital_detail_head);
        nameView = (TextView) findViewById(R.id.hospital_detail_hospitalname);
        addressView = (TextView) findViewById(R.id.tv_address);
        if(hospital != null ){
            hospitalId = hospital.getId();
            nameView.setText(hospital.getHospitalname());
        }else{
            // Concatenating with an empty string turns the favorite's id into the String form the
            // request body builder takes.
            hospitalId = (favoriteHospital.getId())+"";
            nameView.setText(favoriteHospital.getHospitalname());

        }
        loadHospitalDetail();

    }

    @Override
    public void setListener() {

    }

    @Override
    public void backClick(View v) {
        finish();
    }



    private void loadHospitalDetail() {
        // Nothing is requested without a network connection; stop() runs before a new task
        // replaces absBaseTask.
        if (isNetConnectedWithHint()) {
            stop();
            absBaseTask = new AbsBaseTask(FavorHospitalDetailActivity.this, JSONObjectUtil.BookIngHospitalkFormBodyJson_From_id(hospitalId), "https://health-api.example/health/app/harsHospitalinfo/queryForHosById", false) {
                @Override
                protected void onResponse(String m) throws Exception {
                    try {
                        JSONTokener jsonTokener = new JSONTokener(m);
                        // The response must be a JSON object with a "code" key, or the cast or
                        // getString throws and the catch skips every view update; the code is only
                        // logged, not checked, before Gson parses the same text into
                        // HospitalResult.
                        JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();

                        String code = jsonObject.getString("code");
                        DebugLog.debug(tag, code);

                        Gson gson = new Gson();

                        HospitalResult hospitalResult = gson.fromJson(m, HospitalResult.class);
                        DebugLog.debug(tag, hospitalResult.getCode() + "");
                        // Phone, traffic lines and info go through Html.fromHtml so their markup
                        // is rendered, while the address is set as plain text; a failure part way
                        // leaves the views set so far already filled.
                        phoneView.setText(Html.fromHtml(hospitalResult.getResult().getTelephoneno()));
                        carView.setText(Html.fromHtml(hospitalResult.getResult().getTrafficlines()));
                        optionView.setText(Html.fromHtml(hospitalResult.getResult().getInfo()));
                        addressView.setText((hospitalResult.getResult().getAddress()));
                        ImageLoader.getInstance().displayImage(hospitalResult.getResult().getPictureurl(), headView, ImageUtil.getOption());
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    // cancel(true) runs after every response, whether or not parsing succeeded.
                    cancel(true);


                }
            };
            absTaskList.add(absBaseTask);
            absBaseTask.execute();

        }
    }


}
