/*
 * Lets the user edit a saved common patient record and send the changes to the server. init fills
 * the form from the record passed in the launching intent and copies its province, city and county
 * into fields. AreaClick can replace those fields through an address picker built from a bundled
 * JSON asset. submitClick checks the phone and area, builds a JSON body from the views, the record
 * and those fields, and hands it to uploadUpdate. handleUpdateResponse shows the server's message
 * and closes the screen.
 */
package com.uh.jiankangtaiyuan.mycenter.commperson;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.picker.AddressPicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.CommDoctorBodyListBean;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.util.AssetsUtils;
import com.uh.rdsp.util.IDUtil;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.SoftInputMethodUtil;
import com.uh.rdsp.util.UIUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateCommPersonActivity20111126 extends BaseActivity {

    private static final String TAG = UpdateCommPersonActivity20111126.class.getSimpleName();

    /**
     * Display labels for the patient type: ptype "1" and any unrecognised value show index 0, and
     * "2" shows index 1.
     */
    private static final String[] PTYPE_NAMES = new String[]{"成人", "儿童"};
    @BindView(R.id.activity_updatecommdoctor_20161126_name_tv)
    EditText commPersonUsername;
    @BindView(R.id.activity_updatecommdoctor_20161126_sex_tv)
    TextView commdoctorSex;
    @BindView(R.id.activity_updatecommdoctor_20161126_type_tv)
    TextView mCommdoctorType;
    @BindView(R.id.activity_updatecommdoctor_20161126_idcard_edit)
    EditText commPersonId;
    @BindView(R.id.activity_updatecommdoctor_20161126_date_edit)
    TextView commdoctorBirthdate;
    @BindView(R.id.activity_updatecommdoctor_20161126_phone_edit)
    EditText commPersonPhone;
    @BindView(R.id.activity_updatecommdoctor_20161126_switchButton)
    TextView switchButton;
    @BindView(R.id.activity_updatecommdoctor_20161126_addr_edit)
    TextView commPersonArea;
    @BindView(R.id.commdoctor_add)
    Button commdoctorAdd;

    /**
     * Set once in init; submitClick reads the record id, sex and ptype from here rather than from
     * the views, so those values go back to the server as they arrived.
     */
    CommDoctorBodyListBean.ResultEntity personBean;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_updatecommdoctor_20161126);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle("修改常用就诊人");
        // The caller must supply this extra; without it personBean is null and the next line
        // throws.
        personBean = (CommDoctorBodyListBean.ResultEntity) getIntent().getSerializableExtra("COMMMPERSONBEAN");
        commPersonUsername.setText(personBean.getUsername());
        commdoctorSex.setText(personBean.getUsersex());
        if ("1".equals(personBean.getPtype())) {
            mCommdoctorType.setText(PTYPE_NAMES[0]);
        } else if ("2".equals(personBean.getPtype())) {
            mCommdoctorType.setText(PTYPE_NAMES[1]);
        } else {
            mCommdoctorType.setText(PTYPE_NAMES[0]);
        }
        commPersonId.setText(personBean.getIdcard());
        commdoctorBirthdate.setText(personBean.getBirthdate());
        commPersonPhone.setText(personBean.getPhone());
        // Seeding the address fields here means a submit without opening the picker still sends
        // the stored province, city and county.
        addrProvince = personBean.getAddrprovince();
        addrCity = personBean.getAddrcity();
        addrCountry = personBean.getAddrcountry();
        // Parts are joined with tabs, and this first text also ends with the street address, which
        // the picker's text later leaves out.
        commPersonArea.setText(personBean.getAddrprovince() + "\t" + personBean.getAddrcity() + "\t" + personBean.getAddrcountry() + "\t" + personBean.getAddress());
    }

    /**
     * All three are overwritten in init, so the "" default on addrCountry only matters before init
     * runs.
     */
    private String addrCity;
    private String addrCountry = "";
    private String addrProvince;

    public void selectSelf(View view) {
        // Fills the phone from the preference key "phone", or an empty string when it is absent.
        commPersonPhone.setText(mSharedPrefUtil.getString("phone", ""));
    }

    public void AreaClick(View view) {
        // Hides the keyboard first so it does not cover the picker.
        SoftInputMethodUtil.hideSoftInputMethod(appContext, view);
        try {
            ArrayList<AddressPicker.Province> data = new ArrayList<>();
            // The asset is read and parsed again on each click; Gson needs the TypeToken to build
            // a list of Province objects rather than plain maps.
            String json = AssetsUtils.readText(activity, "city.json");
            Type listType = new TypeToken<ArrayList<AddressPicker.Province>>() {
            }.getType();
            Gson gson = new Gson();
            data.addAll((ArrayList<AddressPicker.Province>) gson.fromJson(json, listType));
            AddressPicker picker = new AddressPicker(activity, data);
            picker.setOffset(2);
            picker.setTextColor(getResources().getColor(R.color.blue), getResources().getColor(R.color.text_color_lowlight));
            // The wheel always opens on this fixed place, whatever address is currently shown.
            picker.setSelectedItem("山西", "太原", "小店");
            picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                @Override
                public void onAddressPicked(String province, String city, String county) {
                    addrProvince = province;
                    addrCity = city;
                    addrCountry = county;
                    // Replaces the area text with only the three picked parts and updates the
                    // fields that submitClick sends.
                    commPersonArea.setText(addrProvince + "\t" + addrCity + "\t" + addrCountry);
                }
            });
            picker.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void submitClick(View view) {
        if (isNetConnectedWithHint()) {
            String personName = commPersonUsername.getText().toString();
            String phone = commPersonPhone.getText().toString();
            String idCard = commPersonId.getText().toString();
            String birthday = commdoctorBirthdate.getText().toString();
            // Checks run in order: phone empty, then phone format, then area empty; the first
            // failure shows its toast and nothing is sent. Name, ID card and birth date are not
            // checked.
            if (TextUtils.isEmpty(phone)) {
                UIUtil.showToast(appContext, getResources().getString(R.string.phoneisnull));
            } else if (!IDUtil.isMobileNO(phone)) {
                UIUtil.showToast(appContext, getResources().getString(R.string.phoneiswrong));
            } else if (TextUtils.isEmpty(commPersonArea.getText().toString())) {
                UIUtil.showToast(appContext, getResources().getString(R.string.addressisnull));
            } else {
                // The logged-in user id comes from preferences and falls back to "0".
                String userId = mSharedPrefUtil.getString("userid", "0");
                // "男" maps to "1" and any other value, including null, maps to "2"; the sex
                // TextView itself is never read.
                String sex = "男".equals(personBean.getUsersex()) ? "1" : "2";
                String ptype = personBean.getPtype();
                // The record's own id goes first and the logged-in user id sixth; the "" and "0"
                // arguments are fixed for every request.
                uploadUpdate(JSONObjectUtil.UpdateCommonFormBodyJson(personBean.getUserid(), personName, phone, idCard, "", userId,
                        sex, addrProvince, addrCity, addrCountry, "0", ptype,birthday));
            }
        }
    }

    private void uploadUpdate(String data) {
        if (isNetConnectedWithHint()) {
            // stop() runs before a new task is assigned to absBaseTask; the new task is also added
            // to absTaskList.
            stop();
            absBaseTask = new AbsBaseTask(this, data, "https://api.example/health/app/commonpeople/modify", true) {
                @Override
                protected void onResponse(String result) throws Exception {
                    handleUpdateResponse(result);
                    // The task cancels itself after handling the response.
                    cancel(true);
                }
            };
            absTaskList.add(absBaseTask);
            absBaseTask.execute();
        }

    }

    /**
     * A reply without a "result" string makes getString throw, so there is no toast and no finish;
     * otherwise the screen closes whatever the message says.
     */
    private void handleUpdateResponse(String result) throws JSONException, IOException {
        org.json.JSONObject jsonObject = new org.json.JSONObject(result);
        UIUtil.showToast(appContext, jsonObject.getString("result"));
        finish();
    }

}
