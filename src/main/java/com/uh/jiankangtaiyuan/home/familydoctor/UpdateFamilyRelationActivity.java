/*
 * Edits a stored family member. init reads the member id from the launch intent and loads the
 * member's details, which fill the text views and set province, city, district and memberDetail.
 * The relation row starts FamilyRelationshipActivity with request code 1, and the area row opens
 * an address picker built from the bundled city.json; both overwrite the shown values. submitClick
 * checks phone, area and relation, then sends the fields together with ids and person type from
 * memberDetail. The response's result text is toasted, area and phone go into resultIntent as the
 * activity's result, and the activity finishes.
 */
package com.uh.jiankangtaiyuan.home.familydoctor;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.AddressPicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.jiankangtaiyuan.bean.homebean.familydoctorbean.FamilyMemberDetailBean;
import com.uh.jiankangtaiyuan.bean.homebean.familydoctorbean.FamilyRelationshipBean;
import com.uh.jiankangtaiyuan.home.familydoctor.util.FamilyDoctorJSONObjectUtil;
import com.uh.jiankangtaiyuan.util.AssetsUtils;
import com.uh.jiankangtaiyuan.util.IDUtil;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.SoftInputMethodUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.util.ViewUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateFamilyRelationActivity extends FamilyDoctorUseCaseActivity {

    /**
     * Index 0 is used for ptype "1" and for any unknown value; index 1 is used only for ptype "2".
     */
    private static final String[] personTypes = {"成人", "儿童"};

    @Bind(R.id.familydoctor_type)
    TextView tv_type;
    @Bind(R.id.familydoctor_username)
    TextView tv_username;
    @Bind(R.id.familydoctor_sex)
    TextView tv_sex;
    @Bind(R.id.familydoctor_relation)
    TextView tv_relation;
    @Bind(R.id.familydoctor_id)
    TextView tv_id;
    @Bind(R.id.familydoctor_birthdate)
    TextView tv_birthdate;
    @Bind(R.id.familydoctor_phone)
    TextView tv_phone;
    @Bind(R.id.familydoctor_area)
    TextView tv_area;
    @Bind(R.id.familydoctor_relation_arrow)
    ImageView iv_relation_arrow;
    @Bind(R.id.familydoctor_relation_layout)
    RelativeLayout mLayoutRelation;

    /**
     * province, city and district are filled first from the loaded detail and then by the address
     * picker, and submitClick and handleUpdateResult read them. district starts as an empty string
     * while the other two start null.
     */
    private String province;
    private String city;
    private String district = "";
    private String relationName;

    /**
     * Null until the detail request succeeds; submitClick does nothing while it is null.
     */
    private FamilyMemberDetailBean.ResultBean memberDetail;
    /**
     * Static and set by callIntent. handleUpdateResult adds its extras to this same object, or to
     * a new one when it is not set.
     */
    private static Intent resultIntent;

    /**
     * Also replaces the static resultIntent, so the intent returned here is the same object later
     * used as this activity's result.
     */
    public static Intent callIntent(Context ctx, String jiatingchengyuanid) {
        resultIntent = new Intent(ctx, UpdateFamilyRelationActivity.class);
        resultIntent.putExtra("com.uh.jiankangtaiyuan.home.familydoctorFamilyNumber", jiatingchengyuanid);
        return resultIntent;
    }

    @Nullable
    @Override
    protected String getTitleString() {
        return "修改资料";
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
    protected void init(Bundle bundle) {
        Intent intent = getIntent();
        // The key matches the one written by callIntent.
        String jiatingchengyuanid = intent.getStringExtra("com.uh.jiankangtaiyuan.home.familydoctorFamilyNumber");
        loadMemberDetail(jiatingchengyuanid);
    }

    @OnClick(R.id.familydoctor_relation_layout)
    public void selectRelation() {
        Intent intent = FamilyRelationshipActivity.callIntent(activity);
        // Request code 1 is the only one onActivityResult handles.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        // The picked relation arrives as a serializable ResultBean. Its keyname
                        // becomes both the shown relation, which submitClick sends, and
                        // relationName.
                        FamilyRelationshipBean.ResultBean resultBean = (FamilyRelationshipBean.ResultBean) data.getSerializableExtra("com.uh.jiankangtaiyuan.home.familydoctor.AddFamilyNumberActivityRelationship");
                        tv_relation.setText(resultBean.getKeyname());
                        relationName = resultBean.getKeyname();
                    }
                    break;
            }
        }
    }

    public void selectSelf(View view) {//选择本人
        String myPhoneNumber;
        // Copies the phone stored under "phone" in shared preferences, or an empty string when
        // there is none.
        myPhoneNumber = mSharedPrefUtil.getString("phone", "");
        tv_phone.setText(myPhoneNumber);
    }

    public void AreaClick(View v) {
        // The keyboard is hidden before the picker covers the screen.
        SoftInputMethodUtil.hideSoftInputMethod(appContext, v);
        try {
            ArrayList<AddressPicker.Province> data = new ArrayList<>();
            String json = AssetsUtils.readText(activity, "city.json");
            Gson gson = new Gson();
            // The TypeToken subclass keeps the generic list type that erasure would lose, so Gson
            // builds AddressPicker.Province elements rather than plain maps.
            Type type = new TypeToken<ArrayList<AddressPicker.Province>>() {
            }.getType();
            data.addAll(gson.<ArrayList<AddressPicker.Province>>fromJson(json, type));
            AddressPicker picker = new AddressPicker(activity, data);
            picker.setOffset(2);
            picker.setLineColor(getColorCompat(this, R.color.color_1fbba6));
            picker.setTextColor(getResources().getColor(R.color.blue), getResources().getColor(R.color.text_color_lowlight));
            // The picker opens on this preset, not on the member's current area.
            picker.setSelectedItem("山西", "太原", "小店");
            picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                @Override
                public void onAddressPicked(String province, String city, String district) {
                    UpdateFamilyRelationActivity.this.province = province;
                    UpdateFamilyRelationActivity.this.city = city;
                    UpdateFamilyRelationActivity.this.district = district;
                    // The shown area separates the parts with tabs, while handleUpdateResult joins
                    // them with no separator.
                    tv_area.setText(UpdateFamilyRelationActivity.this.province + "\t" + UpdateFamilyRelationActivity.this.city + "\t" + UpdateFamilyRelationActivity.this.district);
                }
            });
            picker.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getColorCompat(Context context, int resId) {
        // Context.getColor exists from API 23; older versions fall back to Resources.getColor.
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColor(resId);
        } else {
            return context.getResources().getColor(resId);
        }
    }

    public void submitClick(View view) {
        // Checks run in a fixed order and stop at the first failure, each with its own toast:
        // network, empty phone, phone format, empty area, empty relation. Name, ID number and
        // birth date are sent without checks.
        if (isNetConnectedWithHint()) {
            String username = tv_username.getText().toString();
            String phonenum = tv_phone.getText().toString();
            String idnum = tv_id.getText().toString();
            String birth = tv_birthdate.getText().toString();
            String relation = tv_relation.getText().toString();
            if (TextUtils.isEmpty(phonenum)) {
                UIUtil.showToast(appContext, getResources().getString(R.string.phoneisnull));
            } else {
                if (!IDUtil.isMobileNO(phonenum)) {
                    UIUtil.showToast(appContext, getResources().getString(R.string.phoneiswrong));
                } else {
                    if (TextUtils.isEmpty(tv_area.getText().toString())) {
                        UIUtil.showToast(appContext, getResources().getString(R.string.addressisnull));
                    } else {
                        String sex = tv_sex.getText().toString();
                        // Only the exact text "男" maps to "1"; every other value, empty included,
                        // maps to "2".
                        if ("男".equals(sex)) {
                            sex = "1";
                        } else {
                            sex = "2";
                        }
                        if (TextUtils.isEmpty(relation)) {
                            UIUtil.showToast(appContext, getResources().getString(R.string.activity_add_family_number__hint_2));
                        } else {
                            // Submitting before the detail has loaded does nothing, because
                            // userid, mainid and ptype come from memberDetail.
                            if (memberDetail == null) {
                                return;
                            }
                            String JSONString = JSONObjectUtil.UpdateCommonFormBodyJson(memberDetail.getUserid(), username, phonenum, idnum, "", memberDetail.getMainid(), sex, province, city, district, "0", memberDetail.getPtype(), birth, relation);
                            submitUpdate(JSONString);
                        }
                    }
                }
            }
        }
    }


    private void submitUpdate(String jsonBody) {
        // Connectivity is checked again here, so the request is skipped if the network dropped
        // after validation.
        if (isNetConnectedWithHint()) {
            getUseCase().updateFamilyNumber(jsonBody, new ShowDialogResponseCallback(activity) {
                @Override
                public void onResponseSuccess(String responseInfo) throws Exception {
                    handleUpdateResult(responseInfo);
                }

                @Override
                public boolean onResponseException(boolean hasSystemError, Throwable throwable) {
                    return false;
                }

            });
        }

    }

    private void handleUpdateResult(String responseInfo) throws JSONException, IOException {
        JSONObject jsonObject = new JSONObject(responseInfo);
        // getString throws JSONException when "result" is missing. The exception leaves
        // onResponseSuccess, so no toast, result or finish happens.
        String resultMessage = jsonObject.getString("result");
        UIUtil.showToast(appContext, resultMessage);
        if (resultIntent == null) {
            resultIntent = new Intent();
        }
        // Example: "山西", "太原" and "小店" give "山西太原小店"; trim only removes outer whitespace. When
        // resultIntent came from callIntent, it still carries the member id extra and has this
        // activity as its component.
        resultIntent.putExtra("tv_area", (province + city + district).trim());
        resultIntent.putExtra("tv_phone", tv_phone.getText().toString());
        // The extras go back under RESULT_CANCELED, not RESULT_OK.
        setResult(RESULT_CANCELED, resultIntent);
        finish();
    }

    private void loadMemberDetail(String jiatingchengyuanid) {
        if (isNetConnectedWithHint()) {
            getUseCase().queryFamilyMemberDetail(FamilyDoctorJSONObjectUtil.queryFamilyMemberDetail(jiatingchengyuanid),
                    new ShowDialogResponseCallback(activity) {
                @Override
                public void onResponseSuccess(String responseInfo) throws Exception {
                    FamilyMemberDetailBean familyMemberDetail = new Gson().fromJson(responseInfo, FamilyMemberDetailBean.class);
                    // Every field below is read from this result, and setting it is what lets
                    // submitClick proceed.
                    memberDetail = familyMemberDetail.getResult();
                    if ("1".equals(memberDetail.getPtype())) {//ptype(1 : 成人;2 : 儿童;)
                        tv_type.setText(personTypes[0]);
                    } else if ("2".equals(memberDetail.getPtype())) {
                        tv_type.setText(personTypes[1]);
                    } else {
                        tv_type.setText(personTypes[0]);
                    }
                    tv_username.setText(memberDetail.getUsername());
                    // Sex "1" shows "男" and any other value shows "女", which submitClick maps back
                    // to "1" and "2".
                    if (memberDetail.getUsersex().equals("1")) {
                        tv_sex.setText("男");
                    } else {
                        tv_sex.setText("女");
                    }
                    tv_relation.setText(memberDetail.getUserelation());
                    tv_id.setText(memberDetail.getIdcard());
                    tv_birthdate.setText(memberDetail.getBirthdate());
                    tv_phone.setText(memberDetail.getPhone());
                    // Because the parts are stored here, a submit without using the picker sends
                    // the loaded area again.
                    province = memberDetail.getAddrprovince();
                    city = memberDetail.getAddrcity();
                    district = memberDetail.getAddrcountry();
                    tv_area.setText(memberDetail.getAddrprovince() +
                            "\t" + memberDetail.getAddrcity() +
                            "\t" + memberDetail.getAddrcountry());
                    // A member whose relation is "本人" cannot change relation: the row is disabled,
                    // the arrow hidden and the text dimmed. Any other member gets the row, the
                    // arrow and the normal color back, which resets an earlier state.
                    if ("本人".equals(memberDetail.getUserelation())) {
                        //禁用选择本人和关系
                        mLayoutRelation.setEnabled(false);
                        ViewUtil.hideView(iv_relation_arrow, true);
                        tv_relation.setTextColor(getResources().getColor(R.color.text_color_lowestlight));
                    } else {
                        mLayoutRelation.setEnabled(true);
                        ViewUtil.showView(iv_relation_arrow);
                        tv_relation.setTextColor(getResources().getColor(R.color.textcontent_color));
                    }

                }

                @Override
                public boolean onResponseException(boolean hasSystemError, Throwable throwable) {
                    return false;
                }

            });

        }

    }

}
