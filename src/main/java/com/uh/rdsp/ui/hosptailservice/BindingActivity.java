/*
 * Binds an inpatient stay at a chosen hospital to a user account in two server steps, and shows a
 * gallery of notices. The user picks a hospital through BindHospitalListActivity, enters an
 * admission number and runs a lookup in onSendClick. The lookup's response is kept in bindBean and
 * decides whether name and ID card fields must be filled, and only then is the submit button
 * enabled. submitBinding validates the form and sends a bind request built from the flag extra,
 * bindBean and the stored location. On success it may store the returned login data and moves on
 * to HospitalServiceActivity.
 */
package com.uh.rdsp.ui.hosptailservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.HosServiceBindBean;
import com.uh.rdsp.bean.InsuranceNews;
import com.uh.rdsp.bean.Login_Result;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.model.PageResult;
import com.uh.rdsp.rest.model.ResultBody;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.ui.insurance.SimpleWebViewWithCloseActivity;
import com.uh.rdsp.util.IDUtil;
import com.uh.rdsp.util.JsonUtils;
import com.uh.rdsp.util.LoginUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.view.AlertDialog;
import com.uh.rdsp.view.MyPagerGalleryView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BindingActivity extends BaseActivity {
    @BindView(R.id.tip2)
    TextView tip2;
    @BindView(R.id.edt_hospital)
    EditText mEdtHospital;
    @BindView(R.id.hospital_id)
    EditText ethospitalId;
    @BindView(R.id.securitycode)
    EditText etsecuritycode;
    @BindView(R.id.et_user)
    EditText mEtUser;
    @BindView(R.id.et_idcard)
    EditText mEtIdcard;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.activity_home_ad_gallery)
    MyPagerGalleryView gallery;
    /**
     * hospitalUid is filled only from the hospital picker result. flag is the launch mode passed
     * to startAct; "0" and "1" change what the lookup and the bind request do.
     */
    private String hospitalUid, admissionNo, securityCode, flag;
    private String userName, idCard;
    private String province, city, district;
    /**
     * Starts true and turns false only when a lookup in mode "1" reports hasuser "0". It then
     * selects the bind mode and the success message.
     */
    private boolean hasUser = true;
    /**
     * Holds the result of the latest lookup; submitBinding reads its phone, so a lookup must have
     * run first.
     */
    private HosServiceBindBean bindBean;
    /**
     * Holds the user data from a lookup that found an existing user. Its userid becomes mainid
     * when binding in a mode other than "0".
     */
    private Login_Result loginResult;

    /**
     * Callers must start the screen through this method so that flag is set, because init reads it
     * from the intent and both requests send or test it.
     */
    public static void startAct(Context context, String flag) {
        Intent intent = new Intent(context, BindingActivity.class);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_binding);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The submit button stays disabled until a lookup returns a non-null result.
        loginBtn.setEnabled(false);
        flag = getIntent().getStringExtra("flag");
        // The stored location is sent as the user's address on binding; the given province, city
        // and district are used when nothing is stored.
        province = mSharedPrefUtil.getString("LOCATION_PROVINCE", "山西省");
        city = mSharedPrefUtil.getString("LOCATION_CITY", "太原市");
        district = mSharedPrefUtil.getString("LOCATION_DISTRICT", "小店区");

        tip2.setText(getResources().getString(R.string.tips2));
        SpannableStringBuilder builder = new SpannableStringBuilder(tip2.getText().toString());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.yellow));
        // Colors the text yellow from index 18 up to, but not including, the last character; for a
        // 30-character tip that covers indices 18 through 28.
        builder.setSpan(foregroundColorSpan, 18, tip2.getText().toString().length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tip2.setText(builder);
        // The notices are requested for every visitor, but the gallery is switched to visible only
        // when a user is logged in.
        loadNotices();
        if (new LoginUtil(activity).isLogin()) {
            gallery.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void backClick(View view) {
        finish();
    }


    public void BindTip(View v) {
        startActivity(new Intent(this, BindTipActivity.class));
    }

    public void bangdingClick(View v) {
        submitBinding();
    }

    @OnClick({R.id.tv_select_tip, R.id.edt_hospital})
    public void onSelectClick(View view) {
        // Request code 0 is the value onActivityResult checks before accepting the picked
        // hospital.
        startActivityForResult(BindHospitalListActivity.class, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 选择医院返回值
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            // The uid is kept for the requests while the name only fills the field; later
            // validation checks that field for text.
            hospitalUid = data.getStringExtra("hosId");
            mEdtHospital.setText(data.getStringExtra("hosName"));
        }
    }

    @OnClick(R.id.btn_send)
    public void onSendClick() {
        if (TextUtils.isEmpty(mEdtHospital.getText())) {
            UIUtil.showToast(activity, "请选择医院");
        } else if (TextUtils.isEmpty(ethospitalId.getText())) {
            UIUtil.showToast(activity, "请输入住院号");
        } else {
            JsonObject jb = new JsonObject();
            jb.addProperty("adnumber", ethospitalId.getText().toString());
            jb.addProperty("hospitaluid", hospitalUid);
            jb.addProperty("flag", flag);
            AgentClient.createService(InterfaceService.class)
                    .queryInHospMsg(jb.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JsonSubscriber(this, true) {
                        @Override
                        public void onSuccess(JsonObject result) {
                            // The button is enabled here and disabled again below if the response
                            // has no result, so it ends enabled only after a usable lookup.
                            loginBtn.setEnabled(true);
                            bindBean = new Gson().fromJson(result, HosServiceBindBean.class);
                            // The server's message is shown for every successful response,
                            // including ones without a result.
                            new AlertDialog(activity).builder()
                                    .setTitle("提示")
                                    .setMsg(bindBean.getMsg())
                                    .setPositiveButton("确定")
                                    .show();
                            if (bindBean.getResult() == null) {
                                loginBtn.setEnabled(false);
                            } else {
                                // Only in mode "1" does the lookup decide about the account.
                                // hasuser "0" reveals the name and ID card fields for a new
                                // registration, and any other value stores the returned user's
                                // login data right away.
                                if ("1".equals(flag)) {
                                    hasUser = !"0".equals(bindBean.getResult().getHasuser());
                                    if (!hasUser) {
                                        mEtUser.setVisibility(View.VISIBLE);
                                        mEtIdcard.setVisibility(View.VISIBLE);
                                    } else {
                                        loginResult = bindBean.getResult().getUserinfo();
                                        saveLoginInfo(loginResult);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(String message) {
                            UIUtil.showToast(activity, message);
                        }
                    });
        }
    }

    /**
     * Fields are read once up front. Each check returns early after a toast, so nothing is sent
     * until the whole form passes.
     */
    private void submitBinding() {
        admissionNo = ethospitalId.getText().toString();
        securityCode = etsecuritycode.getText().toString();
        userName = mEtUser.getText().toString();
        idCard = mEtIdcard.getText().toString();
        if (TextUtils.isEmpty(mEdtHospital.getText())) {
            UIUtil.showToast(activity, "请选择医院");
            return;
        } else if (TextUtils.isEmpty(admissionNo)) {
            UIUtil.showToast(activity, "请输入住院号");
            return;
        } else if (TextUtils.isEmpty(securityCode)) {
            UIUtil.showToast(activity, "请输入验证码");
            return;
        }
        // Name and ID card are required only while their fields are visible, as the lookup makes
        // them when no user exists. Names shorter than two characters are rejected.
        if (mEtUser.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(userName)) {
                UIUtil.showToast(activity, "姓名不能为空");
                return;
            } else if (userName.length() < 2) {
                UIUtil.showToast(appContext, "姓名格式错误");
                return;
            }
        }
        if (mEtIdcard.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(idCard)) {
                UIUtil.showToast(activity, activity.getString(R.string.idisnull));
                return;
            } else if (!IDUtil.validateIdCard18(idCard)) {
                UIUtil.showToast(activity, activity.getString(R.string.idiswrong));
                return;
            }
        }
        JsonObject jb = new JsonObject();
        // mainid depends on the mode. Flag "0" sends the current user's id. Otherwise an existing
        // user sends loginResult's userid, or an empty string if none was stored, and a new user
        // sends "11". For example, flag "1" with hasUser false gives "11".
        jb.addProperty("mainid", "0".equals(flag) ? BaseDataInfoUtil.getUserId(activity) : hasUser ? loginResult != null ? loginResult.getUserid() : "" : "11");
        jb.addProperty("adnumber", admissionNo);
        jb.addProperty("code", securityCode);
        jb.addProperty("hospitaluid", hospitalUid);
        // Flag "0" is sent as "0". Any other mode sends "0" for an existing user and "1" for a new
        // one, so flag "1" with no user sends "1".
        jb.addProperty("flag", "0".equals(flag) ? flag : hasUser ? "0" : "1");
        // This reads bindBean, so a lookup must have set it; the phone is empty when that lookup
        // had no result.
        jb.addProperty("phone", bindBean.getResult() != null ? bindBean.getResult().getPhone() : "");
        jb.addProperty("username", userName);
        jb.addProperty("idcard", idCard);
        // The location read in init, or its defaults, is sent as the user's address.
        jb.addProperty("addrprovince", province);
        jb.addProperty("addrcity", city);
        jb.addProperty("addrcountry", district);
        AgentClient.createService(InterfaceService.class)
                .bindHealthUser(jb.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<Login_Result>(this, true) {
                    @Override
                    public void onSuccess(Login_Result result) {
                        handleBindResult(result);
                    }

                    public void handleBindResult(final Login_Result result) {
                        String msg = "绑定住院服务成功!";
                        // A new registration gets a longer message that names the phone number
                        // returned by the lookup as the login account.
                        if (!hasUser) {
                            msg = "绑定住院服务成功！\n 恭喜您成功注册健康山西，登录手机号" + bindBean.getResult().getPhone() + "，密码默认手机号后6位，请及时修改密码";
                        }
                        new AlertDialog(activity).builder()
                                .setTitle("提示")
                                .setMsg(msg)
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Login data is stored only when the response carries a
                                        // userid. Either way, confirming the dialog opens
                                        // HospitalServiceActivity and closes this screen.
                                        if (!TextUtils.isEmpty(result.getUserid())) {
                                            saveLoginInfo(result);
                                        }
                                        startActivity(HospitalServiceActivity.class);
                                        finish();
                                    }
                                })
                                .show();
                    }

                    @Override
                    public void onError(String message) {
                        UIUtil.showToast(activity, message);
                    }
                });
    }

    /**
     * Writes the user's fields to shared preferences under fixed keys and commits once after all
     * the puts, so the values are saved together.
     */
    private void saveLoginInfo(Login_Result result) {
        mSharedPrefUtil.putString("pasword", result.getUserpwd());
        mSharedPrefUtil.putString("id", result.getId());
        mSharedPrefUtil.putString("addrcountry", result.getAddrcountry());
        mSharedPrefUtil.putString("addrprovince", result.getAddrprovince());//地址省
        mSharedPrefUtil.putString("addrcity", result.getAddrcity());//地址市
        mSharedPrefUtil.putString("address", result.getAddress());//地址
        mSharedPrefUtil.putString("birthdate", result.getBirthdate());//出生日期
        mSharedPrefUtil.putString("gender", result.getGender());//性别
        mSharedPrefUtil.putString("userid", result.getUserid());//登录返回的编码
        mSharedPrefUtil.putString("idcard", result.getIdcard());//身份证
        mSharedPrefUtil.putString("username", result.getUsername());//用户姓名
        mSharedPrefUtil.putString("phone", result.getPhone());//用户手机号
        mSharedPrefUtil.putString("headimg", result.getHeadimg());//头像
        mSharedPrefUtil.commit();
    }


    /**
     * Asks for the first page of up to five top notices for the current user and shows their
     * pictures in the gallery. A failed request is ignored.
     */
    private void loadNotices() {
        JsonObject jb = new JsonObject();
        jb.addProperty("userid", BaseDataInfoUtil.getUserId(this));
        jb.addProperty("pageSize", 5);
        jb.addProperty("currentPageNo", 1);

        AgentClient.createService(InterfaceService.class)
                .getTopNoticeList(jb.toString())
                .compose(this.<ResultBody<PageResult<InsuranceNews>>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<PageResult<InsuranceNews>>(this) {
                    @Override
                    public void onSuccess(PageResult<InsuranceNews> result) {
                        handleNotices(result);
                    }

                    public void handleNotices(PageResult<InsuranceNews> result) {
                        final List<InsuranceNews> list = result.getResult();
                        // The image URLs keep the order of the result list, so a gallery position
                        // maps straight back to the same notice.
                        String[] urls = new String[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            urls[i] = list.get(i).getPictureurl();
                        }
                        gallery.start(getApplicationContext(), urls, null, 3000, null,
                                R.drawable.dot_focused, R.drawable.dot_normal,
                                null, null, R.drawable.watermark_bg);
                        gallery.setMyOnItemClickListener(new MyPagerGalleryView.MyOnItemClickListener() {
                            @Override
                            public void onItemClick(final int position) {
                                // Opening a notice needs third-party authorization. Without a
                                // stored "1" the user is asked first; choosing allow stores "1" so
                                // later taps open directly, and refusing opens nothing.
                                if (!"1".equals(BaseDataInfoUtil.getThirdAuthorization(activity))) {
                                    new AlertDialog(activity).builder()
                                            .setTitle("授权申请")
                                            .setMsg(getString(R.string.insurance_authorization))
                                            .setNegativeButton("拒绝")
                                            .setPositiveButton("允许", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    BaseDataInfoUtil.putThirdAuthorization(activity, "1");
                                                    if (!list.isEmpty() && list.get(position) != null) {
                                                        openInsuranceNews(list.get(position), "1007");
                                                    }
                                                }
                                            }).show();
                                } else {
                                    if (!list.isEmpty() && list.get(position) != null) {
                                        openInsuranceNews(list.get(position), "1007");
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }

    /**
     * Requests a URL for the notice's product with the given channel source, then opens it in a
     * web view titled with the notice title.
     */
    private void openInsuranceNews(final InsuranceNews insuranceNews, String channel_source) {
        JsonObject jb = new JsonObject();
        jb.addProperty("channel_source", channel_source);
        jb.addProperty("userid", BaseDataInfoUtil.getUserId(this));
        jb.addProperty("product_code", insuranceNews.getProduct_code());

        AgentClient.createService(InterfaceService.class)
                .getTokenUrl(jb.toString())
                .compose(this.<ResultBody<JsonObject>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<JsonObject>(this, true) {
                    @Override
                    public void onSuccess(JsonObject result) {
                        handleUrl(result);
                    }

                    public void handleUrl(JsonObject result) {
                        String url = JsonUtils.getString(result, "url");
                        // An empty url counts as failure and shows the server's message, or a
                        // default text when that message is empty too.
                        if (!TextUtils.isEmpty(url)) {
                            Intent intent = SimpleWebViewWithCloseActivity.getIntent(activity,
                                    url, insuranceNews.getTitle());
                            startActivity(intent);
                        } else {
                            String errorMsg = JsonUtils.getString(result, "message");
                            UIUtil.showToast(activity, TextUtils.isEmpty(errorMsg) ? "获取资讯地址失败!" : errorMsg);
                        }
                    }
                });
    }

}
