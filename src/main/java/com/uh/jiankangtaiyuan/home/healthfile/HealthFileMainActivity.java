/*
 * Shows a user's health file summary and routes to its detail screens. init chooses the request
 * from the Intent's jump type. loadHealthFileIndex then fetches the file and fills userBean,
 * validateState and the header views. The item handlers read those fields to open either the
 * chosen screen or the authentication screen. Results from the member list and the authentication
 * screen come back through onActivityResult, which reloads the summary for the returned ID.
 */
package com.uh.jiankangtaiyuan.home.healthfile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.jiankangtaiyuan.bean.homebean.healthfilebean.HealthFileIndexBean;
import com.uh.jiankangtaiyuan.common.businessutil.BaseDataInfoUtil;
import com.uh.jiankangtaiyuan.home.familydoctor.ChangFamilyMemberListActivity;
import com.uh.jiankangtaiyuan.home.healthfile.util.HealthFileJSONObjectUtil;
import com.uh.jiankangtaiyuan.mycenter.MyInspectionResportActivity;
import com.uh.jiankangtaiyuan.mycenter.MyPrescriptionActivity;
import com.uh.jiankangtaiyuan.util.ViewUtil;

public class HealthFileMainActivity extends HealthFileUseCaseActivity {

    /**
     * These request codes are told apart in onActivityResult, though both results lead to the same
     * reload.
     */
    private static final int REQUEST_CODE_MEMBER = 0;
    private static final int REQUEST_CODE_AUTHENTICATION = 1;

    /**
     * Key for the ID string; HealthFileAuthenticationActivity's result Intent, built by
     * callIntent(String), also carries the ID under this key.
     */
    private static final String RECEIVED_JIU_ZHEN_REN_ID = "com.uh.hospital.activity.jkty.HealthFileMainActivity_jiu_zhen_ren_id";
    private static final String JUMP_FROM_TYPE = "mJumpFromType";

    /**
     * Builds an Intent with no target component, holding only the ID extra;
     * HealthFileAuthenticationActivity passes it to setResult.
     */
    public static Intent callIntent(String jiuzhenrenId) {
        Intent intent = new Intent();
        intent.putExtra(RECEIVED_JIU_ZHEN_REN_ID, jiuzhenrenId);
        return intent;
    }


    /**
     * Jump type 1: init loads the file for the user ID stored in BaseDataInfoUtil and shows
     * tv_qiehuan.
     */
    public static Intent callIntent(Context context) {
        Intent intent = new Intent(context, HealthFileMainActivity.class);
        intent.putExtra(JUMP_FROM_TYPE, 1);
        return intent;
    }

    /**
     * Jump type 3: init loads the file for the given ID and hides tv_qiehuan.
     */
    public static Intent callIntent(Context context, String jiuzhenrenId) {
        Intent intent = new Intent(context, HealthFileMainActivity.class);
        intent.putExtra(JUMP_FROM_TYPE, 3);
        intent.putExtra(RECEIVED_JIU_ZHEN_REN_ID, jiuzhenrenId);
        return intent;
    }


    @Bind(R.id.activity_health_file_main_name)
    TextView mTvName;
    @Bind(R.id.activity_health_file_main_state)
    TextView mTvState;
    @Bind(R.id.activity_health_file_main_state_btn)
    Button mBtnState;
    @Bind(R.id.activity_health_file_main_age)
    TextView mTvAge;
    @Bind(R.id.activity_health_file_main_switch)
    TextView tv_qiehuan;
    @Bind(R.id.activity_health_file_main_shequ_layout)
    LinearLayout mLayoutSheQu;
    @Bind(R.id.activity_health_file_main_shequ)
    TextView mTvSheQu;

    private HealthFileIndexBean.ResultBean userBean;
    /**
     * Holds 1 or 3 as set by the callIntent overloads; it is 0 when the extra is missing, and then
     * init loads nothing.
     */
    private int jumpFromType;
    private String patientId;
    /**
     * Copy of userBean's ifvalidate flag; "0" sends the checked items to authentication instead of
     * their screens. It is null until the first load completes, and null never equals "0".
     */
    private String validateState;

    @Nullable
    @Override
    protected String getTitleString() {
        return getString(R.string.activity_health_file_main_title);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_health_file_main);
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        // Example: callIntent(context, "42") gives type 3, so the request is built with
        // patientMainJsonCommonid("42") and tv_qiehuan is hidden. Any type other than 1 or 3
        // leaves userBean null, so each handler guarded by it does nothing.
        jumpFromType = getIntent().getIntExtra(JUMP_FROM_TYPE, 0);
        patientId = getIntent().getStringExtra(RECEIVED_JIU_ZHEN_REN_ID);
        if (3 == jumpFromType) {
            String healthFileIndexJO = HealthFileJSONObjectUtil.patientMainJsonCommonid(patientId);
            loadHealthFileIndex(healthFileIndexJO);
            ViewUtil.hideView(tv_qiehuan,true);
        } else if (1 == jumpFromType) {
            String healthFileIndexJO = HealthFileJSONObjectUtil.healthFileIndex(BaseDataInfoUtil.getUserId(appContext));
            loadHealthFileIndex(healthFileIndexJO);
            ViewUtil.showView(tv_qiehuan);
        }
    }

    @OnClick(R.id.activity_health_file_main_state_btn)
    public void stateClick(View view) {
        // Started for a result, so a successful authentication returns RESULT_OK and triggers a
        // reload in onActivityResult.
        startActivityForResult(HealthFileAuthenticationActivity.callIntent(activity, userBean), REQUEST_CODE_AUTHENTICATION);
    }

    @OnClick(R.id.activity_health_file_main_layout_1)
    public void itemClick1(View view) {  //基本档案
        // Nothing happens until a load has filled userBean.
        if (userBean == null) {
            return;
        }
        // An unvalidated file ("0") opens authentication with startActivity rather than for a
        // result, so a success there does not reload this screen.
        if ("0".equals(validateState)) {
            startActivity(HealthFileAuthenticationActivity.callIntent(activity, userBean));
        } else {
            startActivity(JiBenDangAnActivity.callIntent(activity, userBean.getUserid(), userBean.getUsername()));
        }
    }

    @OnClick(R.id.activity_health_file_main_layout_2)
    public void itemClick23(View view) {  //检查报告
        // Opens the screen by class without passing userBean, so it does not need a loaded file.
        startActivity(MyInspectionResportActivity.class);
    }

    @OnClick(R.id.activity_health_file_main_layout_3)
    public void itemClick3(View view) {  //处方列表
        startActivity(MyPrescriptionActivity.class);
    }

    @OnClick(R.id.activity_health_file_main_layout_4)
    public void itemClick4(View view) {  //随访记录
        if (userBean == null) {
            return;
        }
        if ("0".equals(validateState)) {
            startActivity(HealthFileAuthenticationActivity.callIntent(activity, userBean));
        } else {
            startActivity(SuiFangJiLuDiseaseTypeActivity.callIntent(activity, userBean.getUserid(), userBean.getUsername()));
        }
    }

    @OnClick(R.id.activity_health_file_main_layout_5)
    public void itemClick5(View view) { //就诊记录
        if (userBean == null) {
            return;
        }
        // This item has no validation check and opens even when validateState is "0".
        startActivity(JiuZhenJiLuActivity.callIntent(activity, userBean.getUserid()));
    }

    @OnClick(R.id.activity_health_file_main_layout_6)
    public void itemClick6(View view) {  //病史记录
        if (userBean == null) {
            return;
        }
        if ("0".equals(validateState)) {
            startActivity(HealthFileAuthenticationActivity.callIntent(activity, userBean));
        } else {
            startActivity(BingShiJiLuListActivity.callIntent(activity, userBean.getUserid()));
        }
    }

    @OnClick(R.id.activity_health_file_main_layout_7)
    public void itemClick7(View view) {  //体检报告list
        if (userBean == null) {
            return;
        }
        if ("0".equals(validateState)) {
            startActivity(HealthFileAuthenticationActivity.callIntent(activity, userBean));
        } else {
            startActivity(TiJianBaoGaoListActivity.callIntent(activity, userBean.getMainid(), userBean.getUserid(), userBean.getUsername()));
        }
    }

    @OnClick(R.id.activity_health_file_main_layout_8)
    public void iteClick8(View view) {  //更多
        if (userBean == null) {
            return;
        }
        // Like itemClick5, this skips the validation check; it passes mainid and userid.
        startActivity(MoreListActivity.callIntent(activity, userBean.getMainid(), userBean.getUserid()));
    }

    /**
     * 切换健康档案
     * @param view
     */
    public void onqiehuanClick(View view) {
        // Started for REQUEST_CODE_MEMBER with the ID from BaseDataInfoUtil; the chosen member
        // comes back through onActivityResult.
        startActivityForResult(ChangFamilyMemberListActivity.callIntent(activity,BaseDataInfoUtil.getUserId(appContext)),
                REQUEST_CODE_MEMBER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_MEMBER:
                if (resultCode == RESULT_OK) {
                    // data is read only when resultCode is RESULT_OK. The ID under
                    // RECEIVED_JIU_ZHEN_REN_ID is loaded through patientMainJsonCommonid, whatever
                    // jumpFromType the screen started with.
                    String stringExtra = data.getStringExtra(RECEIVED_JIU_ZHEN_REN_ID);
                    String healthFileIndexJO = HealthFileJSONObjectUtil.patientMainJsonCommonid(stringExtra);
                    loadHealthFileIndex(healthFileIndexJO);
                }
                break;
            case REQUEST_CODE_AUTHENTICATION:
                if (resultCode == RESULT_OK) {
                    // The authentication screen puts the user ID under this same key through
                    // callIntent(String), so this reloads that user's file.
                    String stringExtra = data.getStringExtra(RECEIVED_JIU_ZHEN_REN_ID);
                    String healthFileIndexJO = HealthFileJSONObjectUtil.patientMainJsonCommonid(stringExtra);
                    loadHealthFileIndex(healthFileIndexJO);
                }
                break;
            default:
                break;
        }
    }

    private void loadHealthFileIndex(String object) {
        if(isNetConnectedWithHint()) {
            getUseCase().healthFileIndex(object, new ShowDialogResponseCallback(activity) {
                @Override
                public void onResponseSuccess(String responseBody) throws Exception {
                    // Parses the whole response with Gson and replaces userBean, so later item
                    // clicks use the newly loaded file.
                    HealthFileIndexBean resBean = new Gson().fromJson(responseBody, HealthFileIndexBean.class);
                    userBean = resBean.getResult();
                    mTvName.setText(userBean.getUsername());
                    validateState = userBean.getIfvalidate();
                    // "0" shows the authentication button and the state_0 text. Any other value,
                    // including null, hides the button and shows state_1.
                    if ("0".equals(validateState)) {
                        ViewUtil.showView(mBtnState);
                        mTvState.setText(getString(R.string.activity_health_file_main_state_0));
                        mTvState.setTextColor(getResources().getColor(R.color.text_color_lowlight));
                    } else {
                        ViewUtil.hideView(mBtnState, true);
                        mTvState.setText(getString(R.string.activity_health_file_main_state_1));
                        mTvState.setTextColor(getResources().getColor(R.color.blue));
                        // The sqjgno, org_code and hospital name are written to BaseDataInfoUtil
                        // only for a validated file whose relation is "本人"; other relations leave
                        // them unchanged here.
                        if ("本人".equals(userBean.getUserelation())) {
                            BaseDataInfoUtil.putUserSqjgno(appContext, userBean.getSqjgno());
                            BaseDataInfoUtil.putUserOrgCode(appContext, userBean.getOrg_code());
                            BaseDataInfoUtil.putUserHospitalName(appContext, userBean.getHospitalname());
                        }
                    }
                    // Example: age 30 and sex 男 give "30岁", a divider, 男, another divider, then
                    // city and country joined with no separator.
                    mTvAge.setText(userBean.getAge() + "岁"
                            + getString(R.string.common_vertical_divider_line)
                            + userBean.getUsersex()
                            + getString(R.string.common_vertical_divider_line)
                            + userBean.getAddrcity()
                            + userBean.getAddrcountry());

                    // An empty or null hospital name hides the community row; otherwise the row
                    // shows a prefix string followed by the name.
                    if (!TextUtils.isEmpty(userBean.getHospitalname())) {
                        ViewUtil.showView(mLayoutSheQu);
                        String hospitalname = userBean.getHospitalname();
                        mTvSheQu.setText(getString(R.string.activity_my_family_number_detail_1) + hospitalname);
                    } else {
                        ViewUtil.hideView(mLayoutSheQu, true);
                    }
                }

                @Override
                public boolean onResponseException(boolean isServiceConnectionTimeOut, Throwable e) {
                    // Returns false for every exception, whether or not the service connection
                    // timed out.
                    return false;
                }
            });
        }
    }
}
