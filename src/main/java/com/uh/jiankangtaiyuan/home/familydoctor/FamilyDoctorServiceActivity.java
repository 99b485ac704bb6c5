/*
 * Shows one doctor's family-doctor service package and lets the signed-in user sign with that
 * doctor or ask to end the contract. The launch intent carries the doctor id and an optional 0/1
 * signed flag. init reads both, fills in the user's side from stored profile data and starts the
 * detail query through the use case inherited from FamilyDoctorUseCaseActivity. The detail
 * response fills the doctor card and stores the doctor's hospital name. The sign click later
 * compares that name with the user's own hospital to decide whether to warn first. Sign and cancel
 * requests also go through the use case, and each success dialog closes the activity when
 * confirmed.
 */
package com.uh.jiankangtaiyuan.home.familydoctor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.john.testlog.MyLogger;
import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.rdsp.bean.FailBody;
import com.uh.rdsp.bean.jkty.DoctorServiceBean;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.jiankangtaiyuan.home.familydoctor.util.FamilyDoctorJSONObjectUtil;
import com.uh.rdsp.ui.pay.SimpleWebViewActivity;
import com.uh.rdsp.util.ImageUtil;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.ViewUtil;
import com.uh.rdsp.view.AlertDialog;
import com.uh.rdsp.view.CircleImageView;
import com.uh.rdsp.view.FlowGroupView;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class FamilyDoctorServiceActivity extends FamilyDoctorUseCaseActivity {

    @BindView(R.id.activity_my_doctor_iv)
    CircleImageView imageView_info;
    @BindView(R.id.activity_my_family_iv)
    CircleImageView imageView_image;
    @BindView(R.id.activity_doctor_name_tv)
    TextView tv_name;
    @BindView(R.id.activity_family_name_tv)
    TextView tv_name_zhu;
    @BindView(R.id.activity_doctor_info_tv)
    TextView tv_info;
    @BindView(R.id.good_text)
    TextView tv_good;
    @BindView(R.id.service_text)
    TextView tv_service;
    @BindView(R.id.sign_text)
    TextView tv_sign;
    @BindView(R.id.activity_family_doctor_service_btn)
    Button inster_btn;

    @BindView(R.id.tv_fuwu)
    TextView tv_fuwu;
    @BindView(R.id.tv_renqun)
    TextView tv_renqun;
    @BindView(R.id.tv_xinlifudao)
    TextView tv_xinlifudao;
    @BindView(R.id.activity_faminly_doctor_main_flowgroupview)
    FlowGroupView flowGroupView;
    @BindView(R.id.activity_faminly_doctor_main_no_tese)
    TextView mTvNoTese;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_option)
    TextView tvOption;
    @BindView(R.id.shechangre)
    RelativeLayout relativeLayout;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.activity_family_name_tv_state)
    TextView mUserState;
    /**
     * doctorHospitalName stays null until a successful detail response with a non-empty hospital
     * name sets it; the sign click handler reads it.
     */
    private String doctorId, doctorHospitalName;
    /**
     * 1 means already signed, so the button cancels; 0 means not signed, so the button signs. Any
     * other value keeps the layout's button text, and clicks then do nothing.
     */
    private int isFamilyDoctor;

    /**
     * Sends no signed flag, so init reads the default 0 and the page offers signing.
     */
    public static Intent callIntent(Context context, String doctorId) {
        Intent intent = new Intent(context, FamilyDoctorServiceActivity.class);
        intent.putExtra("com.uh.jiankangtaiyuan.home.familydoctorDoctorId", doctorId);
        return intent;
    }

    /**
     * These extra keys must match the ones init reads back.
     */
    public static Intent callIntent(Context context, String doctorId, int isFamilyDoctor) {
        Intent intent = new Intent(context, FamilyDoctorServiceActivity.class);
        intent.putExtra("com.uh.jiankangtaiyuan.home.isfamilydoctor", isFamilyDoctor);
        intent.putExtra("com.uh.jiankangtaiyuan.home.familydoctorDoctorId", doctorId);
        return intent;
    }

    @Nullable
    @Override
    protected String getTitleString() {
        return getString(R.string.activity_family_doctor_service_title);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_familydoctor_service);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        doctorId = getIntent().getStringExtra("com.uh.jiankangtaiyuan.home.familydoctorDoctorId");
        isFamilyDoctor = getIntent().getIntExtra("com.uh.jiankangtaiyuan.home.isfamilydoctor", 0);
        tv_name_zhu.setText(BaseDataInfoUtil.getUserName(appContext));
        // When no head image URL is stored under "headimg", the bundled user logo is shown.
        String head_image = mSharedPrefUtil.getString("headimg", "");
        if (!TextUtils.isEmpty(head_image)) {
            ImageUtil.load_headImage(head_image, imageView_image);
        } else {
            imageView_image.setImageResource(R.drawable.user_logo);
        }
        if (isFamilyDoctor == 1) {
            inster_btn.setText("申请解约");
        }

        if (isFamilyDoctor == 0) {
            inster_btn.setText("立即签约");
        }

        // An empty institution value from getUserSqjgno marks the user as unverified. Otherwise
        // the user's hospital name is shown in the state label instead.
        if (TextUtils.isEmpty(BaseDataInfoUtil.getUserSqjgno(appContext))) {
            mUserState.setText("(未认证)");
        } else {
            mUserState.setText(BaseDataInfoUtil.getUserHospitalName(appContext));
        }
        loadDoctorInfo();
    }

    /**
     * Signing needs the agreement checkbox ticked and then at most one confirmation. Unverified
     * users are always asked first. Verified users are asked only when the doctor's hospital
     * differs from theirs; with a matching hospital the request goes straight out.
     */
    @OnClick(R.id.activity_family_doctor_service_btn)
    public void attendDoctorClick() {
        if (isFamilyDoctor == 1) {
            new AlertDialog(activity).builder().setTitle("提示")
                    .setMsg("确认申请解约家庭医生吗？")
                    .setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            removeFamilyDoctor();
                        }
                    })
                    .setNegativeButton("取消").show();

        } else if (isFamilyDoctor == 0) {
            if (!checkbox.isChecked()) {
                UIUtil.showToast(this, "请仔细阅读家庭医生服务协议并同意", true);
            } else {
                if (TextUtils.isEmpty(BaseDataInfoUtil.getUserSqjgno(appContext))) {
                    new AlertDialog(activity).builder().setTitle("提示")
                            .setMsg("您的健康档案暂未获取认证，是否继续申请签约家庭医生？")
                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    applyFamilyDoctor();
                                }
                            })
                            .setNegativeButton("取消").show();
                } else {
                    // TextUtils.equals also handles null. If the detail response has not arrived
                    // or had no hospital name, doctorHospitalName is null, so a user with a
                    // hospital name still gets the warning. For example, doctor "A Center" against
                    // user "B Center" also warns.
                    if (!TextUtils.equals(doctorHospitalName, BaseDataInfoUtil.getUserHospitalName(appContext))) {
                        new AlertDialog(activity).builder().setTitle("提示").setMsg("您所申请签约的家庭医生不在您的归属社区，是否继续申请签约家庭医生")
                                .setPositiveButton("确认", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        applyFamilyDoctor();
                                    }
                                }).setNegativeButton("取消").show();
                    } else {
                        applyFamilyDoctor();
                    }
                }
            }
        }
    }

    //终止家庭医生
    private void removeFamilyDoctor() {
        if (isNetConnectedWithHint()) {
            // The cancel request is built from the doctor id and user id kept in BaseDataInfoUtil,
            // not from the doctorId extra of this page.
            String interfaceFieldValue = FamilyDoctorJSONObjectUtil.deleteFamilyDoctor(BaseDataInfoUtil.getDoctorId(appContext), BaseDataInfoUtil.getUserId(appContext));
            getUseCase().deleteFamilyDoctor(interfaceFieldValue, new ShowDialogResponseCallback(activity) {
                @Override
                public void onResponseSuccess(String responseString) throws Exception {
                    Gson gson = new Gson();
                    FailBody bean = gson.fromJson(responseString, FailBody.class);
                    // Only code "1" together with err_code "0" counts as success. Any other
                    // response leaves the page open and shows no message.
                    if (bean.getCode().equals("1") && bean.getErr_code().equals("0")) {
                        showTerminateSuccessDialog();
                    }
                }

                @Override
                public boolean onResponseException(boolean isTokenExpire, Throwable e) {
                    // Any failure of the cancel request shows the same fixed cancel-failed toast.
                    UIUtil.showToast(FamilyDoctorServiceActivity.this.activity, "申请解约失败");
                    return false;
                }

            });
        }
    }

    //申请签约成功后弹出的提示框
    private void showApplyDoneDialog() {
        // Confirming finishes the activity and returns to the previous screen. The dialog has no
        // negative button.
        new AlertDialog(this).builder().setTitle(getString(R.string.activity_family_doctor_service_dialog_msg))
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FamilyDoctorServiceActivity.this.finish();
                    }
                })
                .show();
    }

    private void showTerminateSuccessDialog() {
        new AlertDialog(this).builder().setTitle("申请解约成功").setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FamilyDoctorServiceActivity.this.finish();
            }
        }).show();
    }

    /**
     * Opens the family doctor service agreement in SimpleWebViewActivity, titled with the
     * agreement's name.
     */
    public void optionClick(View view) {
        startActivity(SimpleWebViewActivity.getIntent(activity, "https://service.example/agreement/signnotice", "家庭医生服务协议"));
    }

    //签约家庭医生
    private void applyFamilyDoctor() {
        if (isNetConnectedWithHint()) {
            String interfaceFieldValue = FamilyDoctorJSONObjectUtil.insertFamilyDoctor(doctorId, BaseDataInfoUtil.getUserId(appContext));
            // If insertFamilyDoctor returns an empty request body, no call is made and the user
            // gets no feedback.
            if (!TextUtils.isEmpty(interfaceFieldValue)) {
                getUseCase().insertFamilyDoctor(interfaceFieldValue, new ShowDialogResponseCallback(activity) {
                    @Override
                    public boolean onResponseException(boolean isTokenExpire, Throwable e) {
                        return false;
                    }

                    @Override
                    public void onResponseSuccess(String responseString) throws Exception {
                        Gson gson = new Gson();
                        DoctorServiceBean doctorServiceBean = gson.fromJson(responseString, DoctorServiceBean.class);
                        // Here code is compared as an int, while the detail and cancel responses
                        // compare it as the string "1".
                        if (doctorServiceBean.getCode() == 1) {
                            // On success the button is relabelled, disabled and given the disabled
                            // background, so the request cannot be sent twice before the done
                            // dialog closes the page.
                            inster_btn.setText(getString(R.string.activity_family_doctor_service_btn_apply));
                            inster_btn.setEnabled(false);
                            inster_btn.setBackgroundDrawable(FamilyDoctorServiceActivity.this.getResources().getDrawable(R.drawable.common_btn_bg_disable));
                            showApplyDoneDialog();
                        } else {
                            // Any other code shows the server's msg text as a toast.
                            UIUtil.showToast(FamilyDoctorServiceActivity.this.appContext, doctorServiceBean.getMsg());
                        }
                    }
                });

            }
        }
    }

    private void loadDoctorInfo() {
        // With no network the error view takes the place of the content. checkDoctorinfo checks
        // connectivity again on its own, so it also works when called directly.
        if (!isNetConnectedWithHint()) {
            showErrorView(); // 网络不可用，看不了
        } else {
            checkDoctorinfo();
        }
    }

    public void checkDoctorinfo() {
        if (isNetConnectedWithHint()) {
            String interfaceFieldValue = FamilyDoctorJSONObjectUtil.queryDoctorPackageDetail(doctorId);
            // An empty request body from queryDoctorPackageDetail skips the query and leaves the
            // card empty.
            if (!TextUtils.isEmpty(interfaceFieldValue)) {
                getUseCase().queryDoctorPackageDetail(interfaceFieldValue, new ShowDialogResponseCallback(this) {
                    @Override
                    public boolean onResponseException(boolean isTokenExpire, Throwable e) {
                        return false;
                    }

                    @Override
                    public void onResponseSuccess(String responseString) throws Exception {
                        // All parsing and view updates happen in showDoctorInfo. Its JSON and IO
                        // exceptions pass out through the throws clause of onResponseSuccess.
                        showDoctorInfo(responseString);
                    }

                });
            }
        }
    }


    /**
     * Each tag is a new TextView with 15 px margins on all sides, 12 sp text and the tag
     * background. requestLayout makes the flow group wrap the tags again after each addition.
     */
    private void addSkillTag(FlowGroupView flowGroupView, String name) {
        TextView textView = new TextView(activity);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.setMargins(15, 15, 15, 15);
        textView.setTextSize(12);
        textView.setLayoutParams(layoutParams);
        textView.setBackgroundResource(R.drawable.shape_textback4);
        textView.setText(name);
        textView.setTextColor(getResources().getColor(R.color.color_1fbba6));
        flowGroupView.addView(textView);
        flowGroupView.requestLayout();
    }

    private void showDoctorInfo(String responseString) throws JSONException, IOException {
        JSONTokener jsonTokener = new JSONTokener(responseString);
        // The code field is read through org.json first, so a failure body is never mapped onto
        // DoctorServiceBean.
        JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
        String code = jsonObject.getString("code");
        if (code.equals("1")) {
            Gson gson = new Gson();
            DoctorServiceBean bean = gson.fromJson(responseString, DoctorServiceBean.class);
            // skillname holds comma-separated specialty tags. With any tags the flow group is
            // shown and the no-feature label hidden; with none it is the other way round.
            String highlight_caes = bean.result.getSkillname();
            if (!TextUtils.isEmpty(highlight_caes)) {
                ViewUtil.showView(flowGroupView);
                ViewUtil.hideView(mTvNoTese, true);
                // split drops trailing empty strings, so "A,B," gives two tags like "A,B", but
                // "A,,B" gives three with an empty middle one.
                String[] massage = highlight_caes.split(",");
                for (int i = 0; i < massage.length; i++) {
                    addSkillTag(flowGroupView, massage[i]);
                }
            } else {
                ViewUtil.showView(mTvNoTese);
                ViewUtil.hideView(flowGroupView, true);
            }

            String head_url = bean.result.getPictureurl();
            MyLogger.showLogWithLineNum(Log.WARN, "onResume head_url: " + head_url);

            if (!TextUtils.isEmpty(head_url)) {
                ImageUtil.load_headImage(head_url, imageView_info);
            } else {
                imageView_info.setImageResource(R.drawable.doctor_logo);
            }

            if (!TextUtils.isEmpty(bean.result.getDoctorname())) {
                tv_name.setText(bean.result.getDoctorname());
            } else {
                tv_name.setText("");
            }

            if (!TextUtils.isEmpty(bean.result.getHospitalname())) {
                tv_info.setText(bean.result.getHospitalname());
                // Only a non-empty hospital name is stored, and this is the value the sign click
                // compares with the user's hospital.
                doctorHospitalName = bean.result.getHospitalname();
            } else {
                tv_info.setText("");
            }

            if (!TextUtils.isEmpty(bean.result.getSkill())) {
                tv_good.setText(bean.result.getSkill());
            } else {
                // The placeholder text is also drawn in the content color, unlike real skill text.
                tv_good.setText("暂无相关信息");
                tv_good.setTextColor(getResources().getColor(R.color.textcontent_color));
            }

            if (!TextUtils.isEmpty(bean.result.getKeyword())) {
                tv_xinlifudao.setText(bean.result.getKeyword());
            } else {
                tv_xinlifudao.setText("");
            }

            if (!TextUtils.isEmpty(bean.result.getPrice())) {
                // The price string is shown after a yuan sign, so "30" shows as "￥30".
                tv_price.setText("￥" + bean.result.getPrice());
            } else {
                tv_price.setText("");
            }

            // Only ptype "2" counts as team signing. A null or any other value is shown as
            // individual signing.
            if ("2".equals(bean.result.getPtype())) {
                tv_fuwu.setText("团队签约服务");
            } else {
                tv_fuwu.setText("个人签约服务");
            }

            if (!TextUtils.isEmpty(bean.result.getIntroduction())) {
                tv_service.setText(bean.result.getIntroduction());
            } else {
                tv_service.setText("");
            }

        } else {
            // When code is not "1", the body is read as FailBody and its msg is shown as a toast;
            // the card keeps whatever it showed before.
            Gson gson = new Gson();
            FailBody bean = gson.fromJson(responseString, FailBody.class);
            UIUtil.showToast(activity, bean.getMsg());
        }
    }
}
