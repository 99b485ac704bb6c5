/*
 * Shows and edits one family member's details, then posts the changes back. The member number
 * comes from the launching intent. init uses it to query the member's details, and bindMember
 * fills the form. The relationship row opens a relationship picker, and the area row opens an
 * address picker built from the city.json asset. submitClick checks the fields, builds a JSON
 * update and sends it. After the server accepts it, finishWithResult puts the area and phone on
 * the result intent and closes the screen. The address fields and familyMember are set either by
 * the load or by the picker, and then read at submit.
 */
package com.uh.rdsp.ui.jkty;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.AddressPicker;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.jkty.FamilyMember;
import com.uh.rdsp.bean.jkty.FamilyRelationShip;
import com.uh.rdsp.rest.HealthClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.util.AssetsUtils;
import com.uh.rdsp.util.IDUtil;
import com.uh.rdsp.util.SoftInputMethodUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.ViewUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class UpdateFamilyRelationActivity extends BaseActivity {

    /**
     * Display names for ptype: "1" uses index 0 and "2" uses index 1. Any other value also falls
     * back to index 0 in bindMember.
     */
    private static final String[] ptypeNames = {"成人", "儿童"};
    /**
     * Stays null until the detail query succeeds, and submitClick returns silently while it is
     * null. It supplies userid, mainid and ptype for the update, which the form cannot edit.
     */
    private FamilyMember familyMember;
    /**
     * Set by callIntent and again from getIntent() in init. The result is returned on this same
     * intent, so it still carries the member number extra when started through callIntent.
     */
    private static Intent resultIntent;
    /**
     * The loaded member sets the three address parts, and the address picker overwrites them. They
     * are sent as separate JSON fields, and they are also joined for the result extra.
     */
    private String addrProvince;
    private String addrCity;
    private String addrCountry = "";

    @BindView(R.id.familydoctor_username) TextView tv_username;
    @BindView(R.id.familydoctor_sex) TextView tv_sex;
    @BindView(R.id.familydoctor_id) TextView tv_id;
    @BindView(R.id.familydoctor_birthdate) TextView tv_birthdate;
    @BindView(R.id.familydoctor_relation) TextView tv_relation;
    @BindView(R.id.edt_address) EditText mEdtAddress;
    @BindView(R.id.familydoctor_relation_arrow) ImageView iv_relation_arrow;
    @BindView(R.id.familydoctor_phone) TextView tv_phone;
    @BindView(R.id.familydoctor_area) TextView tv_area;
    @BindView(R.id.familydoctor_relation_layout) RelativeLayout mLayoutRelation;

    @BindView(R.id.familydoctor_type) TextView tv_type;

    @OnClick(R.id.familydoctor_relation_layout)
    public void selectRelation() {
        // Request code 1 is the only case handled in onActivityResult.
        startActivityForResult(FamilyRelationshipActivity.callIntent(activity), 1);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_updatefamilydetail_new);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle("修改资料");
        resultIntent = getIntent();
        // This key must match the one written by callIntent, or a null number is queried.
        loadFamilyMember(getIntent().getStringExtra("com.uh.jiankangtaiyuan.home.familydoctorFamilyNumber"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (null != data) {
                        // Only the keyname is kept, as the tv_relation text. That text is what
                        // submitClick sends as userelation.
                        FamilyRelationShip obj = data.getParcelableExtra("relationship");
                        if (null != obj) {
                            tv_relation.setText(obj.getKeyname());
                        }
                    }
                    break;
            }
        }
    }

    public void selectSelf(View view) {
        // Defaults to "" when no phone is stored. submitClick then stops at the empty-phone check.
        String phone = mSharedPrefUtil.getString("phone", "");
        tv_phone.setText(phone);
    }

    public void AreaClick(View view) {
        // The soft keyboard is hidden first, so it does not cover the picker.
        SoftInputMethodUtil.hideSoftInputMethod(appContext, view);
        try {
            ArrayList<AddressPicker.Province> data = new ArrayList<>();
            String json = AssetsUtils.readText(activity, "city.json");
            Type listType = new TypeToken<ArrayList<AddressPicker.Province>>() {
            }.getType();
            Gson gson = new Gson();
            // If the asset is missing or the JSON is malformed, the catch below prints the error
            // and no picker is shown.
            data.addAll((ArrayList<AddressPicker.Province>) gson.fromJson(json, listType));
            AddressPicker picker = new AddressPicker(activity, data);
            picker.setOffset(2);
            picker.setLineColor(getColorCompat(this, R.color.blue));
            picker.setTextColor(getResources().getColor(R.color.blue), getResources().getColor(R.color.text_color_lowlight));

            // The picker always opens on this fixed place, not on the member's current address.
            picker.setSelectedItem("山西", "太原", "小店");
            picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                @Override
                public void onAddressPicked(String province, String city, String county) {
                    addrProvince = province;
                    addrCity = city;
                    addrCountry = county;
                    // The display text uses tab separators, but the value returned by
                    // finishWithResult joins the parts with none.
                    tv_area.setText(addrProvince + "\t" + addrCity + "\t" + addrCountry);
                }
            });
            picker.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getColorCompat(Context context, int color) {
        // On API 23 and up, Context.getColor is used. Older versions fall back to
        // Resources.getColor.
        if (Build.VERSION.SDK_INT >= 23)
            return context.getColor(color);
        return context.getResources().getColor(color);
    }

    // 提交
    public void submitClick(View view) {
        // Checks run in this order: phone empty, phone format, area empty, then relation empty.
        // Each failure shows a toast and stops. The area check reads only the tv_area text, but
        // the address fields are what gets sent.
        if (isNetConnectedWithHint()) {
            String userName = tv_username.getText().toString();
            String phone = tv_phone.getText().toString();
            String userId = tv_id.getText().toString();
            String birthdate = tv_birthdate.getText().toString();
            String relation = tv_relation.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                UIUtil.showToast(appContext, getResources().getString(R.string.phoneisnull));
                return;
            }
            if (!IDUtil.isMobileNO(phone)) {
                UIUtil.showToast(appContext, getResources().getString(R.string.phoneiswrong));
                return;
            }
            if (TextUtils.isEmpty(tv_area.getText().toString())) {
                UIUtil.showToast(appContext, getResources().getString(R.string.addressisnull));
                return;
            }
            String sex = tv_sex.getText().toString();
            // "男" maps to "1" and any other text maps to "2". This is the reverse of the display
            // mapping in bindMember.
            String userSex = ("男".equals(sex) ? "1" : "2");
            if (TextUtils.isEmpty(relation)) {
                UIUtil.showToast(appContext, getResources().getString(R.string.activity_add_family_number__hint_2));
                return;
            }
            if (familyMember == null) {
                return;
            }
            JsonObject requestParam = new JsonObject();
            requestParam.addProperty("userid", familyMember.getUserid());
            requestParam.addProperty("username", userName);
            requestParam.addProperty("phone", phone);
            requestParam.addProperty("idcard", userId);
            requestParam.addProperty("mainid", familyMember.getMainid());
            requestParam.addProperty("usersex", userSex);
            // These values come from the loaded member or the last picker choice, not from the
            // tv_area text.
            requestParam.addProperty("addrprovince", addrProvince);
            requestParam.addProperty("addrcity", addrCity);
            requestParam.addProperty("addrcountry", addrCountry);
            // Every update marks the member as not the default.
            requestParam.addProperty("isdefault", "0");
            requestParam.addProperty("ptype", familyMember.getPtype());
            requestParam.addProperty("birthdate", birthdate);
            requestParam.addProperty("userelation", relation);
            // An empty street address is still sent, as "", rather than left out.
            if (!TextUtils.isEmpty(mEdtAddress.getText())) {
                requestParam.addProperty("address", mEdtAddress.getText().toString());
            } else {
                requestParam.addProperty("address", "");
            }
            submitUpdate(requestParam.toString());
        }
    }

    private void submitUpdate(String jsonString) {
        // The network is checked again here, because submitUpdate may be called without going
        // through submitClick.
        if (isNetConnectedWithHint()) {
            HealthClient.createService(InterfaceService.class)
                    .updateFamilyNumber(jsonString)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JsonSubscriber(this) {
                        @Override
                        public void onSuccess(JsonObject response) {
                            // Runs only when JsonSubscriber reports success, so the screen stays
                            // open on failure.
                            finishWithResult(response);
                        }
                    });
        }
    }

    private void finishWithResult(JsonObject response) {
        // The response must carry a string "result", which is shown as a toast.
        String result = response.get("result").getAsString();
        UIUtil.showToast(appContext, result);
        //返回数据
        resultIntent.putExtra("tv_area", (addrProvince + addrCity + addrCountry).trim());
        resultIntent.putExtra("tv_phone", tv_phone.getText().toString());
        // The result must be set before finish(), so the caller receives it in onActivityResult.
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * 获取家庭成员信息
     */
    private void loadFamilyMember(String number) {
        if (isNetConnectedWithHint()) {

            JsonObject requestParam = new JsonObject();
            // The member number is sent as userid.
            requestParam.addProperty("userid", number);
            HealthClient.createService(InterfaceService.class)
                    .queryFamilyMemberDetail(requestParam.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RespSubscriber<FamilyMember>(this) {
                        @Override
                        public void onSuccess(FamilyMember familyMember) {
                            bindMember(familyMember);
                        }

                        public void bindMember(FamilyMember value) {
                            familyMember = value;
                            // For example, ptype "2" shows ptypeNames[1], while ptype "3" or null
                            // shows ptypeNames[0].
                            if ("1".equals(familyMember.getPtype())) {
                                tv_type.setText(ptypeNames[0]);
                            } else if ("2".equals(familyMember.getPtype())) {
                                tv_type.setText(ptypeNames[1]);
                            } else {
                                tv_type.setText(ptypeNames[0]);
                            }
                            tv_username.setText(familyMember.getUsername());
                            // A usersex of "1" is shown as "男", and any other value as "女".
                            if (familyMember.getUsersex().equals("1")) {
                                tv_sex.setText("男");
                            } else {
                                tv_sex.setText("女");
                            }
                            tv_relation.setText(familyMember.getUserelation());
                            tv_id.setText(familyMember.getIdcard());
                            tv_birthdate.setText(familyMember.getBirthdate());
                            tv_phone.setText(familyMember.getPhone());
                            // The address parts are copied into the fields so that submitClick
                            // resends them unchanged unless the picker is used.
                            addrProvince = familyMember.getAddrprovince();
                            addrCity = familyMember.getAddrcity();
                            addrCountry = familyMember.getAddrcountry();
                            tv_area.setText(familyMember.getAddrprovince() + "\t" + familyMember.getAddrcity() + "\t" + familyMember.getAddrcountry());
                            // When the member is "本人", the relation row is disabled, its arrow
                            // hidden and its text dimmed, so the relationship cannot be changed.
                            // Otherwise all three are restored.
                            if ("本人".equals(familyMember.getUserelation())) {
                                mLayoutRelation.setEnabled(false);
                                ViewUtil.hideView(iv_relation_arrow, true);
                                tv_relation.setTextColor(getResources().getColor(R.color.text_color_lowestlight));
                            } else {
                                mLayoutRelation.setEnabled(true);
                                ViewUtil.showView(iv_relation_arrow);
                                tv_relation.setTextColor(getResources().getColor(R.color.text_color_content));
                            }
                            // Sets the editable street address last, after the read-only fields.
                            mEdtAddress.setText(familyMember.getAddress());
                        }
                    });
        }
    }

    public static Intent callIntent(Context context, String number) {
        // Also stores the intent statically, before the activity exists. init replaces it with
        // getIntent().
        resultIntent = new Intent(context, UpdateFamilyRelationActivity.class);
        resultIntent.putExtra("com.uh.jiankangtaiyuan.home.familydoctorFamilyNumber", number);
        return resultIntent;
    }
}
