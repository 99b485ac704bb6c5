/*
 * Collects a name, ID card number and phone number to bind a user to the health service. The form
 * is prefilled from a FamilyMember or a SignFamilyDoctorBean.UserinfoBean passed in through one of
 * the two callIntent overloads. Each overload stores its bean under its own key and sets jumpFrom
 * to 1 or 2. submit then validates the fields and picks the userid from the bean that matches
 * jumpFrom. The response decides the next step: code "1" finishes the screen, err_code "3" offers
 * to move to community selection, and any other result shows the server message.
 */
package com.uh.rdsp.ui.healthfile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.SignFamilyDoctorBean;
import com.uh.rdsp.bean.jkty.FamilyMember;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.net.BaseTask;
import com.uh.rdsp.rest.HealthClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.ui.jkty.FamilyDoctorZhaoSheQuActivity;
import com.uh.rdsp.util.IDUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.view.AlertDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:健康云认证页面
 */
public class HealthFileAuthenticationActivity extends BaseActivity {

    /**
     * Non-null only when the activity was started through callIntent(FamilyMember). Otherwise
     * getParcelableExtra returns null.
     */
    private FamilyMember familyMember;
    private SignFamilyDoctorBean.UserinfoBean userInfo;
    /**
     * 1 means the FamilyMember source, 2 means the UserinfoBean source, and 0 means the extra was
     * missing (the default used in init).
     */
    private int jumpFrom;
    /**
     * Private because only callIntent(FamilyMember) writes it, while USERINFO and JUMPFROM are
     * public keys.
     */
    private static final String USERBEAN = "com.uh.jiankangtaiyuan.home.healthfile.HealthFileAuthenticationActivity_userBean";
    public static final String USERINFO = "com.uh.jiankangtaiyuan.home.healthfile.SignFamilyDoctorBean.UserinfoBean";
    public static final String JUMPFROM = "com.uh.jiankangtaiyuan.home.healthfile.SignFamilyDoctorBean.jumpFrom";


    @BindView(R.id.activity_health_file_authentication_name_edit)
    EditText mNameEt;

    @BindView(R.id.activity_health_file_authentication_idcard_edit)
    EditText mIdCardEt;

    @BindView(R.id.activity_health_file_authentication_phone_edit)
    EditText mPhoneEt;

    private List<BaseTask> baseTasks = new ArrayList<>();

    public static Intent callIntent(Context context, FamilyMember bean) {
        Intent intent = new Intent(context, HealthFileAuthenticationActivity.class);
        intent.putExtra(USERBEAN, bean);
        intent.putExtra(JUMPFROM, 1);
        return intent;
    }

    public static Intent callIntent(Context context, SignFamilyDoctorBean.UserinfoBean bean) {
        Intent intent = new Intent(context, HealthFileAuthenticationActivity.class);
        intent.putExtra(USERINFO, bean);
        intent.putExtra(JUMPFROM, 2);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_health_file_authentication);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.activity_health_file_authentication_title));
        // These reads must match how callIntent stored the values: FamilyMember as a Parcelable,
        // UserinfoBean as a Serializable.
        familyMember = getIntent().getParcelableExtra(USERBEAN);
        userInfo = (SignFamilyDoctorBean.UserinfoBean) getIntent().getSerializableExtra(USERINFO);
        jumpFrom = getIntent().getIntExtra(JUMPFROM, 0);

        if (familyMember != null) {
            mNameEt.setText(familyMember.getUsername());
            // Moves the cursor to the end of the prefilled name.
            mNameEt.setSelection(familyMember.getUsername().length());
            mIdCardEt.setText(familyMember.getIdcard());
            mPhoneEt.setText(familyMember.getPhone());
        }
        // Both blocks can run. If both beans were present, userInfo's values would overwrite
        // familyMember's, though each callIntent sets only one of them.
        if (userInfo != null) {
            mNameEt.setText(userInfo.getUsername());
            mNameEt.setSelection(userInfo.getUsername().length());
            mIdCardEt.setText(userInfo.getIdcard());
            mPhoneEt.setText(userInfo.getPhone());
        }
    }

    @OnClick(R.id.btn_ok)
    public void submit(View view) {
        if (!isNetConnectedWithHint())
            return;

        String name = mNameEt.getText().toString();
        String idcard = mIdCardEt.getText().toString();
        String phone = mPhoneEt.getText().toString();

        // Checks stop at the first failure with a single toast, in this order: name present, ID
        // present, valid 18-digit ID, phone present, valid mobile format.
        if (TextUtils.isEmpty(name)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.activity_health_file_authentication_hint__1));
            return;
        }

        if (TextUtils.isEmpty(idcard)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.idisnull));
            return;
        }

        if (!IDUtil.validateIdCard18(idcard)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.idiswrong));
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.phoneisnull));
            return;
        }

        if (!IDUtil.isMobileNO(phone)) {
            UIUtil.showToast(appContext, getResources().getString(R.string.phoneiswrong));
            return;
        }
        // userid stays null when jumpFrom is neither 1 nor 2, and Gson then stores it as JSON
        // null.
        String userid = null;
        if (1 == jumpFrom) {
            userid = familyMember.getUserid();
        } else if (2 == jumpFrom) {
            userid = userInfo.getUserid();
        }
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("userid", userid);
        jsonObject.addProperty("phone", phone);
        // code, otype and usersex are kept in the body with JSON null values, so the keys are
        // still sent.
        jsonObject.add("code", null);
        jsonObject.add("otype", null);
        jsonObject.addProperty("username", name);
        jsonObject.addProperty("idcard", idcard);
        jsonObject.add("usersex", null);
        // bindHealthUser checks the network again before making the request.
        bindHealthUser(jsonObject.toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops every task collected in baseTasks once the activity is destroyed.
        stopBaseTask(baseTasks);
    }

    private void bindHealthUser(String body) {
        if (!isNetConnectedWithHint())
            return;

        HealthClient.createService(InterfaceService.class).healthUserBind(body)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this) {
                    @Override
                    public void onSuccess(JsonObject object) {
                        // The code is compared as text, so both a numeric 1 and the string "1"
                        // count as success.
                        if (String.valueOf(1).equals(object.get("code").getAsString())) {
                            UIUtil.showToast(appContext, object.get("msg").getAsString());
                            //认证成功
                            if (1 == jumpFrom) {
                                // For the FamilyMember source, the result is RESULT_OK with an
                                // intent carrying that member's userid, which the launching screen
                                // receives if it started this one for a result.
                                setResult(RESULT_OK, HealthFileMainActivity.callIntent(familyMember.getUserid()));
                                finish();
                            } else if (2 == jumpFrom) {
                                finish();
                            }
                        } else if ("3".equals(object.get("err_code").getAsString())) {
                            new AlertDialog(activity).builder().setTitle("提示").setMsg(object.get("msg").getAsString()).setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // finish() does not stop the rest of the handler, so the
                                    // selected city is still cleared and the community-selection
                                    // screen is still started after this screen is marked to
                                    // close.
                                    finish();
                                    BaseDataInfoUtil.clearSelectCity(appContext);
                                    startActivity(FamilyDoctorZhaoSheQuActivity.callIntent(appContext));
                                }
                            }).setNegativeButton("取消").show();
                        } else
                            UIUtil.showToast(appContext, object.get("msg").getAsString());
                    }
                });
    }

}
