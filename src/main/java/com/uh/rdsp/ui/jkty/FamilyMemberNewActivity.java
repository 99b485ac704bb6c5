/*
 * Form for adding or editing a family member tied to a signed doctor team; the "opFlag" extra
 * picks the mode. Mode 1 (the default) inserts a new member. Mode 2 updates an existing member: it
 * locks relation, name and ID card and sends only the editable fields plus the member's ids. Mode
 * 3 inserts, but locks name, ID card, phone and area and adds the member's userid. The
 * relationship comes back from FamilyRelationshipActivity through request code 1, and the area
 * comes from an address picker fed by the assets file city.json. onAddClick checks the inputs in a
 * fixed order, builds the JSON for the mode and calls insertMember or updateMember. Either call,
 * on success, posts MessageEvent 23 and closes the screen.
 */
package com.uh.rdsp.ui.jkty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.uh.rdsp.bean.TeamSignBean;
import com.uh.rdsp.bean.jkty.FamilyMember;
import com.uh.rdsp.bean.jkty.FamilyRelationShip;
import com.uh.rdsp.rest.FamilyClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.BaseSubscriber;
import com.uh.rdsp.ui.ysdt.MessageEvent;
import com.uh.rdsp.util.AppManager;
import com.uh.rdsp.util.AssetsUtils;
import com.uh.rdsp.util.IDUtil;
import com.uh.rdsp.util.SoftInputMethodUtil;
import com.uh.rdsp.util.UIUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

import org.greenrobot.eventbus.EventBus;

/**
 * 新增家庭成员
 */
public class FamilyMemberNewActivity extends BaseActivity {

    @BindView(R.id.edt_name)
    EditText mEdtName;
    @BindView(R.id.edt_idcard)
    EditText mEdtCard;
    @BindView(R.id.edt_phone)
    EditText mEdtPhone;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_relation)
    TextView mTvRelation;
    @BindView(R.id.edt_address)
    EditText mEdtAddress;
    @BindView(R.id.activity_family_member_20161126_relation_layout)
    RelativeLayout mRelationLayout;

    @BindView(R.id.btn_add)
    Button mBtnAdd;

    /**
     * Supplies the institution, doctor and family-record codes used only in the insert payload
     * (modes 1 and 3).
     */
    private TeamSignBean teamBean;
    /**
     * Set only from the relationship picker result; a prefilled member leaves it null, and the
     * insert payload then sends "0".
     */
    private String relationId;
    /**
     * Required before submit; filled from the member or from the picker result.
     */
    private String relationName;
    /**
     * province, city and county come from the member or from the address picker, and the payload
     * sends them unchanged.
     */
    private String province;
    private String city;
    private String county;
    /**
     * 1 = add, 2 = update, 3 = add with fields locked and userid sent.
     */
    private int operationFlag;

    /**
     * Null when started through the first startAty; modes 2 and 3 read its ids, so callers using
     * those flags must also pass a member.
     */
    private FamilyMember member;

    // opFlag: 1 添加（默认）, 2 修改
    public static void startAty(Context context, TeamSignBean teamSignBean) {
        Intent intent = new Intent(context, FamilyMemberNewActivity.class);
        intent.putExtra("teamBean", teamSignBean);
        context.startActivity(intent);
    }

    /**
     * Prefills the form from the member, but mode stays 1, so submitting inserts a new record.
     */
    public static void startAty(Context context, TeamSignBean teamSignBean, FamilyMember familyMember) {
        Intent intent = new Intent(context, FamilyMemberNewActivity.class);
        intent.putExtra("teamBean", teamSignBean);
        intent.putExtra("member", familyMember);
        context.startActivity(intent);
    }

    public static void startAty(Context context, TeamSignBean teamSignBean, FamilyMember familyMember, int flag) {
        Intent intent = new Intent(context, FamilyMemberNewActivity.class);
        intent.putExtra("teamBean", teamSignBean);
        intent.putExtra("member", familyMember);
        intent.putExtra("opFlag", flag);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_family_doctor_new);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // With no "opFlag" extra the screen is in add mode.
        operationFlag = getIntent().getIntExtra("opFlag" , 1);
        teamBean = getIntent().getParcelableExtra("teamBean");
        setMyActTitle(operationFlag == 2 ? "修改家庭成员" : "新增家庭成员");
        if(operationFlag == 2){
            mBtnAdd.setText("确认更新");
        }
        member = getIntent().getParcelableExtra("member");
        if(member != null){
            mTvRelation.setText(member.getUserelation());
            relationName = member.getUserelation();
            mEdtName.setText(member.getUsername());
            mEdtCard.setText(member.getIdcard());
            mEdtPhone.setText(member.getPhone());

            // Tab-separated, the same format the picker callback writes, so a prefilled area
            // passes the non-empty area check.
            mTvArea.setText(member.getAddrprovince() + "\t" + member.getAddrcity() + "\t" + member.getAddrcountry());
            province = member.getAddrprovince();
            city = member.getAddrcity();
            county = member.getAddrcountry();
            mEdtAddress.setText(member.getJzdz());
        }
        // The update payload carries no relation, name or ID card, so these fields are locked to
        // keep the screen matching what is saved.
        if(operationFlag == 2){
            mRelationLayout.setClickable(false);
            mEdtName.setEnabled(false);
            mEdtCard.setEnabled(false);
        }
        // Mode 3 locks identity, phone and area; the address field and relation row stay editable.
        if(operationFlag == 3){
            mEdtName.setEnabled(false);
            mEdtCard.setEnabled(false);
            mEdtPhone.setEnabled(false);
            mTvArea.setClickable(false);
        }
    }

    @OnClick(R.id.activity_family_member_20161126_relation_layout)
    public void selectRelation(){
        // Request code 1 is the only one onActivityResult handles.
        startActivityForResult(FamilyRelationshipActivity.callIntent(activity) , 1);
    }

    public void AreaClick(View v) {
        // Hides the keyboard first so it does not cover the picker.
        SoftInputMethodUtil.hideSoftInputMethod(appContext, v);
        try {
            ArrayList<AddressPicker.Province> mList = new ArrayList<>();
            // Reads and parses the province/city/county tree on each tap; any read or parse
            // exception is printed and no picker is shown.
            String text = AssetsUtils.readText(activity, "city.json");
            Type type = new TypeToken<ArrayList<AddressPicker.Province>>() {
            }.getType();
            Gson gson = new Gson();
            mList.addAll((Collection<? extends AddressPicker.Province>) gson
                    .fromJson(text, type));
            AddressPicker picker = new AddressPicker(activity, mList);
            picker.setOffset(2);
            // The wheel starts on this fixed default, not on the member's current area.
            picker.setSelectedItem("山西", "太原", "小店");
            picker.setLineColor(ContextCompat.getColor(this , R.color.blue));
            picker.setTextColor(ContextCompat.getColor(this , R.color.blue) , ContextCompat.getColor(this ,R.color.text_color_lowlight));
            picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                @Override
                public void onAddressPicked(String province,
                                            String city, String county) {
                    FamilyMemberNewActivity.this.province = province;
                    FamilyMemberNewActivity.this.city = city;
                    FamilyMemberNewActivity.this.county = county;
                    // Writes the chosen area as tab-separated parts, the same format used when
                    // prefilling.
                    mTvArea.setText(
                            FamilyMemberNewActivity.this.province + "\t" + FamilyMemberNewActivity.this.city + "\t" + FamilyMemberNewActivity.this.county);
                }
            });
            picker.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btn_add)
    public void onAddClick() {
        // Checks run in this order, and the first failure shows its message and stops the submit.
        if (isNetConnectedWithHint()) {
            String name = mEdtName.getText().toString();
            String idcard = mEdtCard.getText().toString();
            String phone = mEdtPhone.getText().toString();
            if (TextUtils.isEmpty(relationName)) {
                UIUtil.showToast(appContext, "请选择成员关系");
                return;
            }
            if (TextUtils.isEmpty(name)) {
                UIUtil.showToast(appContext, "姓名不能为空");
                return;
            }
            // A name must have at least 2 characters, so a one-character name is rejected.
            if (name.length() < 2) {
                UIUtil.showToast(appContext, "姓名格式输入错误");
                return;
            }
            if (TextUtils.isEmpty(idcard)) {
                UIUtil.showToast(appContext,
                        getResources().getString(R.string.idisnull));
                return;
            }
            // The ID card must pass the 18-digit check in IDUtil.
            if (!IDUtil.validateIdCard18(idcard)) {
                UIUtil.showToast(appContext,
                        getResources().getString(R.string.idiswrong));
                return;
            }
            if (TextUtils.isEmpty(phone)) {
                UIUtil.showToast(appContext,
                        getResources().getString(R.string.phoneisnull));
                return;
            }
            if (!IDUtil.isMobileNO(phone)) {
                UIUtil.showToast(appContext,
                        getResources().getString(R.string.phoneiswrong));
                return;
            }

            // The label is empty until the area is prefilled or picked, so this check requires an
            // area.
            if (TextUtils.isEmpty(mTvArea.getText().toString())) {
                UIUtil.showToast(appContext,
                        getResources().getString(R.string.addressisnull));
                return;
            }

            JsonObject members = new JsonObject();
            // Update sends the record id, commonid and only the editable fields, using different
            // key names from the insert payload.
            if(operationFlag == 2){
                members.addProperty("id" , member.getId());
                members.addProperty("phone" , phone);
                members.addProperty("addrprovince" , province);
                members.addProperty("addrcity" , city);
                members.addProperty("addrcountry" , county);
                members.addProperty("jzdz" , mEdtAddress.getText().toString());
                members.addProperty("commonid" , member.getCommonid());
            }else{
                members.addProperty("daljgdm", teamBean.getDagljgdm());
                members.addProperty("dagljgudm", teamBean.getDagljgudm());
                members.addProperty("doctorid", teamBean.getQyysbh());
                members.addProperty("doctoruid", teamBean.getQyysubh());
                members.addProperty("jtdaubh", teamBean.getJtdauid());
                // When no relationship was picked this session, "0" is sent as the relation id,
                // together with the relation name.
                members.addProperty("cygxbh", TextUtils.isEmpty(relationId)?"0":relationId);
                members.addProperty("cygxmc", relationName);
                members.addProperty("jmxm", name);
                members.addProperty("sjhm", phone);
                members.addProperty("sfzhm", idcard);
                members.addProperty("jzd_she", province);
                members.addProperty("jzd_shi", city);
                members.addProperty("jzd_xia", county);
                members.addProperty("jzdz", mEdtAddress.getText().toString());
            }
            // Added on top of the insert payload, so mode 3 creates a new record that carries the
            // member's userid.
            if(operationFlag == 3){
                members.addProperty("userid" , member.getUserid());
            }

            // Only mode 2 updates; modes 1 and 3 both insert.
            if(operationFlag == 2){
                updateMember(members.toString());
            }else{
                insertMember(members.toString());
            }
        }
    }

    private void insertMember(String json){
        FamilyClient.createService(InterfaceService.class)
                .insertFamilyChssInfo(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(this , true) {
                    @Override
                    public void onSuccess(String s) {
                        UIUtil.showToast(activity , s);
                        // Event type 23 tells subscribers that the family member list has changed.
                        EventBus.getDefault().post(new MessageEvent<String>(23));
                        finish();
                    }

                    @Override
                    public void onError(String s) {
                        UIUtil.showToast(activity , s);
                    }
                });
    }

    private void updateMember(String json){
        FamilyClient.createService(InterfaceService.class)
                .updateFamilyChssInfo(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(this , true) {
                    @Override
                    public void onSuccess(String s) {
                        UIUtil.showToast(activity , s);
                        EventBus.getDefault().post(new MessageEvent<String>(23));
                        // Also closes any open SelectVisitPersonActivity before closing this
                        // screen.
                        AppManager.getAppManager().finishActivity(SelectVisitPersonActivity.class);
                        finish();
                    }

                    @Override
                    public void onError(String s) {
                        UIUtil.showToast(activity , s);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored; a null data intent leaves the
        // current relation unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if(data != null){
                        FamilyRelationShip relationShip = data.getParcelableExtra("relationship");
                        mTvRelation.setText(relationShip.getKeyname());
                        // Sets the id as well as the name, so the insert payload sends the picked
                        // relation id instead of "0".
                        relationId = relationShip.getKeyid();
                        relationName = relationShip.getKeyname();
                    }
                    break;
            }
        }
    }
}
