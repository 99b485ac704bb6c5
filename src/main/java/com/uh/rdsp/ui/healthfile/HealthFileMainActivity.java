/*
 * Shows a person's health file home screen: a header with name, age, sex, address, community and
 * sign state, and a list of record menus that open detail screens. At start it either loads the
 * file index by file id or, when opened from the health home, first queries the user's family
 * doctor sign records and loads the index by user id only if one counts as signed. The loaded
 * member and its validation state are what checkPermission reads on each menu tap to decide
 * whether to prompt for a region, signing or validation, or to run the tap's Action. Switching
 * members or finishing authentication comes back through onActivityResult and reloads the index.
 */
package com.uh.rdsp.ui.healthfile;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jaeger.recyclerviewdivider.RecyclerViewDivider;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.TeamSignBean;
import com.uh.rdsp.bean.jkty.FamilyMember;
import com.uh.rdsp.bean.jkty.HealthFileMenuBean;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.mycenter.MyInspectionResportActivity;
import com.uh.rdsp.mycenter.MyPrescriptionActivity;
import com.uh.rdsp.rest.FamilyClient;
import com.uh.rdsp.rest.HealthClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.model.ResultBody;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.ui.home.LocationSwitchActivity;
import com.uh.rdsp.ui.jkty.ChangFamilyMemberListActivity;
import com.uh.rdsp.ui.jkty.FamilyDoctorSignActivity;
import com.uh.rdsp.util.DialogUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.ViewUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康档案主页面
 */

public class HealthFileMainActivity extends BaseActivity {

    @BindView(R.id.activity_health_file_main_name)
    TextView mTvName;
    @BindView(R.id.activity_health_file_main_age)
    TextView mTvAge;
    @BindView(R.id.activity_health_file_main_state_img)
    ImageView mTvStateImg;
    @BindView(R.id.activity_health_file_main_state)
    TextView mTvState;
    @BindView(R.id.activity_health_file_main_state_btn)
    Button mBtnState;
    @BindView(R.id.activity_health_file_main_shequ)
    TextView mTvSheQu;
    @BindView(R.id.activity_health_file_main_shequ_layout)
    LinearLayout mLayoutSheQu;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_health_file_main_switch)
    TextView tv_qiehuan;

    /***健康档案id****/
    private String jkdaId;
    /**
     * Entry mode read from the intent: "1" is set by callIntent(Context) and "3" by
     * callIntent(Context, String); any other value skips both loading paths in init.
     */
    private String jumpFromType;
    private static final String EXTRA_JUMP_FROM_TYPE = "mJumpFromType";
    private static final String EXTRA_JKDAID = "jkdaid";
    private String areaId;
    private String areaName;
    /**
     * Starts true, so the branch in checkPermission that tests it is passed unless this field is
     * changed.
     */
    private boolean sameArea = true;
    /**
     * Null until either the sign check or loadHealthFileIndex fills it. Every itemClick method and
     * the menu switch dereference it, which is why the click listener returns early while it is
     * null.
     */
    private FamilyMember familyMember;
    /**
     * Starts with the eight fixed entries built in init; loadMenuList later appends the server's
     * entries to the same adapter list.
     */
    private List<HealthFileMenuBean> menus;
    private MenuAdapter menuAdapter;
    /**
     * Copied from the loaded member's ifvalidate. checkPermission compares it with "0" and "2"; it
     * stays null when the user is not signed, so those branches are not taken.
     */
    private String validateState;//身份验证状态

    /**
     * @param action   操作后的业务逻辑
     */
    private void checkPermission(boolean needHint, Action action) {
        // The first gate wins: when the sign service is not open for the current region, the user
        // must pick a region, and confirming also closes this screen. No later check runs.
        if (!BaseDataInfoUtil.isOpenSignServer(this)) {
            DialogUtil.alertDialog(this, R.drawable.icon_health_no_sign_tip, "", "",
                    false, "选择地区", "", new DialogUtil.AlertDialogClickListener() {
                        @Override
                        public void onConfrimClick(Dialog alertDialog) {
                            alertDialog.dismiss();
                            startActivity(LocationSwitchActivity.getIntent(HealthFileMainActivity.this));
                            finish();
                        }
                    });
        } else if ("0".equals(validateState)) {
            checkSignAndGo(!needHint);
        } else if (!sameArea) {
            String msg = String.format("您已在%s完成家庭医生\n签约服务，返回%s可以在线\n调阅居民健康档案！", areaName, areaName);
            DialogUtil.alertDialog(activity, R.drawable.icon_sign_server_remark,
                    "", msg, true, "调阅健康档案", "取消", new DialogUtil.AlertDialogClickListener() {
                        @Override
                        public void onConfrimClick(Dialog alertDialog) {
                            alertDialog.dismiss();
                            // The area id is stored in shared preferences before relaunching, so
                            // the new instance of this screen starts under that area.
                            mSharedPrefUtil.putString("areaid", areaId).commit();
                            startActivity(callIntent(activity));
                            HealthFileMainActivity.this.finish();
                        }
                    });
        } else if (needHint && "2".equals(validateState)) {
            showAuthDialog("2");
        } else {
            // Reached only after every gate passes. A null action, as passed by the click
            // listener, makes this a no-op.
            if (action != null) {
                action.run();
            }
        }
    }

    /**
     * Health-home entry. Mode "1" makes init query the family doctor sign status before loading
     * anything.
     */
    public static Intent callIntent(Context context) {
        Intent intent = new Intent(context, HealthFileMainActivity.class);
        intent.putExtra(EXTRA_JUMP_FROM_TYPE, "1");
        return intent;
    }

    /**
     * Has no target component and carries only the file id, under the same key that
     * onActivityResult reads from returned data.
     */
    public static Intent callIntent(String id) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_JKDAID, id);
        return intent;
    }

    //档案详情入口
    public static Intent callIntent(Context context, String id) {
        // Mode "3" loads the index straight from the given file id and shows the state as signed
        // without querying sign records.
        Intent intent = new Intent(context, HealthFileMainActivity.class);
        intent.putExtra(EXTRA_JUMP_FROM_TYPE, "3");
        intent.putExtra(EXTRA_JKDAID, id);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_health_file_main);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle("健康档案");
        // Both extras may be absent. Mode "1" carries no file id, so jkdaId is null on that path.
        jumpFromType = getIntent().getStringExtra(EXTRA_JUMP_FROM_TYPE);
        jkdaId = getIntent().getStringExtra(EXTRA_JKDAID);
        JsonObject jsonObject = new JsonObject();

        if ("3".equals(jumpFromType)) {//从档案详情来的
            jsonObject.addProperty("jkdaid", jkdaId);
            loadHealthFileIndex(jsonObject.toString());
            // The switch-member link is hidden in mode "3", so onqiehuanClick is reachable only
            // from mode "1".
            ViewUtil.hideView(tv_qiehuan, true);
            mTvState.setText("已签约");
        } else if ("1".equals(jumpFromType)) {//从健康主页来的
            mTvName.setText(BaseDataInfoUtil.getUserName(activity));
            checkFamilyDoctorSign();
            ViewUtil.showView(tv_qiehuan);
        }

        // Called before menuAdapter is created a few lines below. This works because the result is
        // posted back to the main thread, and so runs only after init has returned.
        loadMenuList();

        menus = new ArrayList<>();
        // Fixed ids 100 to 107 match the cases of the click switch. The list order here, not the
        // id order, is the display order.
        menus.add(new HealthFileMenuBean(100, "健康档案调阅授权", R.drawable.icon_activity_health_file_main_0));
        menus.add(new HealthFileMenuBean(101, "基本档案", R.drawable.icon_activity_health_file_main_1));
        menus.add(new HealthFileMenuBean(106, "病史记录", R.drawable.icon_activity_health_file_main_6));
        menus.add(new HealthFileMenuBean(104, "随访记录", R.drawable.icon_activity_health_file_main_4));
        menus.add(new HealthFileMenuBean(105, "就诊记录", R.drawable.icon_activity_health_file_main_5));
        menus.add(new HealthFileMenuBean(103, "处方记录", R.drawable.icon_activity_health_file_main_3));
        menus.add(new HealthFileMenuBean(102, "检验报告", R.drawable.icon_activity_health_file_main_2));
        menus.add(new HealthFileMenuBean(107, "体检报告", R.drawable.icon_activity_health_file_main_7));
        menuAdapter = new MenuAdapter(menus);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(createItemDecoration());
        mRecyclerView.setAdapter(menuAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                // Cast is safe because the adapter only holds HealthFileMenuBean items.
                HealthFileMenuBean menuBean = (HealthFileMenuBean) baseQuickAdapter.getItem(position);
                if (familyMember == null) {
                    // Until the member arrives only the closed sign service's prompt can show.
                    checkPermission(true, null);
                    return;
                }
                switch (menuBean.getId()) {
                    case 100:
                        itemClick0();
                        break;
                    case 101:
                        itemClick1();
                        break;
                    case 102:
                        itemClick2();
                        break;
                    case 103:
                        itemClick3();
                        break;
                    case 104:
                        itemClick4();
                        break;
                    case 105:
                        itemClick5();
                        break;
                    case 106:
                        itemClick6();
                        break;
                    case 107:
                        itemClick7();
                        break;
                    // Id 0 marks menus appended from the server. They open their own url, and go
                    // through checkPermission only when their ifvalidate is 1. Any other unknown
                    // id does nothing.
                    case 0:
                        if (menuBean.getIfvalidate() == 1) {
                            checkPermission(true, new Action() {
                                @Override
                                public void run() {
                                    String title = menuBean.getMenuname();
                                    startActivity(HealthFileItemActivity.callIntent_(activity, menuBean.getUrl(), title, familyMember.getUserid(), familyMember.getMainid(), familyMember.getId()));
                                }
                            });
                        } else {
                            String title = menuBean.getMenuname();
                            startActivity(HealthFileItemActivity.callIntent_(activity, menuBean.getUrl(), title, familyMember.getUserid(), familyMember.getMainid(), familyMember.getId()));

                        }
                        break;
                    default:
                        break;
                }

            }
        });

    }

    /**
     * Sends the logged-in user id and, on success, decides between loading the real file index or
     * building a placeholder member.
     */
    private void checkFamilyDoctorSign() {
        JsonObject params = new JsonObject();
        params.addProperty("userid", BaseDataInfoUtil.getUserId(appContext));
        FamilyClient.createService(InterfaceService.class)
                .queryFamilyDoctor(params.toString())
                .compose(HealthFileMainActivity.this.<ResultBody<ArrayList<TeamSignBean>>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<ArrayList<TeamSignBean>>(this, true) {
                    @Override
                    public void onSuccess(ArrayList<TeamSignBean> bean) {
                        handleSignList(bean);
                    }

                    public void handleSignList(ArrayList<TeamSignBean> list) {
                        boolean signed = false;
                        // A single record with qyzt 2 or 5 is enough to count as signed. An empty
                        // list leaves signed false.
                        for (TeamSignBean bean : list) {
                            if (bean.getQyzt() == 2 || bean.getQyzt() == 5) {
                                signed = true;
                                break;
                            }
                        }
                        if (signed) {
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("userid", BaseDataInfoUtil.getUserId(appContext));
                            mBtnState.setVisibility(View.GONE);
                            // The index is looked up by user id here, not by file id as in mode
                            // "3" or after a member switch.
                            loadHealthFileIndex(jsonObject.toString());
                            mTvState.setText("已签约");
                        } else {
                            //未签约
                            tv_qiehuan.setVisibility(View.GONE);
                            mBtnState.setVisibility(View.VISIBLE);
                            mTvAge.setVisibility(View.GONE);
                            mTvSheQu.setVisibility(View.GONE);
                            mTvState.setText("未签约");

                            // Placeholder member with an empty id. It makes itemClick0 and
                            // itemClick1 show the not-signed toast, and it lets the click listener
                            // get past its null check.
                            familyMember = new FamilyMember();
                            familyMember.setUserid(BaseDataInfoUtil.getUserId(activity));
                            familyMember.setUsername(BaseDataInfoUtil.getUserName(activity));
                            familyMember.setId("");
                        }

                    }
                });
    }

    /**
     * Sends an empty body, reads the "result" array of the reply and converts it with Gson into
     * menu beans appended after the fixed ones.
     */
    private void loadMenuList() {
        HealthClient.createService(InterfaceService.class)
                .getMenuList("")
                .compose(this.<JsonObject>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(HealthFileMainActivity.this, true) {
                    @Override
                    public void onSuccess(JsonObject json) {
                        JsonArray mJsonArray = json.getAsJsonArray("result");
                        Gson gson = new Gson();
                        ArrayList<HealthFileMenuBean> arrayList = gson.fromJson(
                                mJsonArray,
                                new TypeToken<List<HealthFileMenuBean>>() {
                                }.getType()
                        );
                        // addData appends to the adapter's list and refreshes it, so the fixed
                        // menus keep their positions.
                        menuAdapter.addData(arrayList);

                    }
                });
    }

    /**
     * Thin divider between menu rows in the main background color.
     */
    private RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerViewDivider.Builder(this)
                .setStyle(3)
                .setColor(ContextCompat.getColor(this, R.color.main_bg))
                .setSize(1.0F)
                .build();
    }

    /**
     * 点击立即签约
     */
    @OnClick(R.id.activity_health_file_main_state_btn)
    public void stateClick(View v) {
        //健康档案签约
        startActivity(FamilyDoctorSignActivity.callIntent(activity));

    }

    /**
     * Only types "0" and "2" show anything. Type "0" offers signing, and type "2" only
     * acknowledges.
     */
    private void showAuthDialog(String type) {
        if ("0".equals(type)) {
            showDialog(R.drawable.pop_dialog_health_auth, signedText);
        } else if ("2".equals(type)) {
            showDialog(R.drawable.pop_dialog_health_auth_3, "我知道了");
        }
    }

    /**
     * Also used as a marker: showDialog opens signing only when its button text equals this
     * string.
     */
    String signedText = "我已经了解，现在就去签约";

    /**
     * @param ivId
     * @param txt  弹出框显示的内容
     */
    private void showDialog(int ivId, final String txt) {
        // No title, no message and no cancel button; the image carries the content and the single
        // button gives the action.
        DialogUtil.alertDialog(this, ivId, "", "", false, txt, "", new DialogUtil.AlertDialogClickListener() {
            @Override
            public void onConfrimClick(Dialog alertDialog) {
                alertDialog.dismiss();
                // String equality on the button text picks the behaviour, so the "我知道了" dialog
                // only dismisses.
                if (signedText.equals(txt)) {
                    startActivity(FamilyDoctorSignActivity.callIntent(activity));
                }
            }
        });
    }

    /**
     * 档案调阅授权
     */
    public void itemClick0() {
        // An empty id means the placeholder member from an unsigned user. This entry skips
        // checkPermission and relies only on that test.
        if (!TextUtils.isEmpty(familyMember.getId())) {
            ApplyManageActivity.startAty(activity, "" + familyMember.getId());
        } else {
            UIUtil.showToast(this, "您还未签约，无法查看信息");
        }
    }

    /**
     * 基本档案
     */
    public void itemClick1() {
        // Same empty-id gate as itemClick0. The title is the string resource formatted with the
        // member's name.
        if (!TextUtils.isEmpty(familyMember.getId())) {
            String title = getString(R.string.activity_health_file_main_1_append, familyMember.getUsername());
            startActivity(HealthFileItemActivity.callIntent(activity, "https://m.health-records.example/jjty/tobasearch", title, familyMember.getUserid(), familyMember.getId()));
        } else {
            UIUtil.showToast(this, "您还未签约，无法查看信息");
        }
    }

    /**
     * 未验证时按家庭成员关系和验证状态引导签约或验证
     */
    private void checkSignAndGo(boolean finish) {
        // For the user's own file, validation is not offered: finish true goes straight to
        // signing, false explains first.
        if ("本人".equals(familyMember.getUserelation())) {
            if (finish) {
                startActivity(FamilyDoctorSignActivity.callIntent(activity));
            } else {
                showAuthDialog("0");
            }
            return;
        }
        // For another family member, the user's own stored validation flag decides. "1" opens
        // authentication with request code 1, whose success reloads the index in onActivityResult.
        if ("1".equals(BaseDataInfoUtil.getIfvalidate(appContext))) {
            startActivityForResult(HealthFileAuthenticationActivity.callIntent(activity, familyMember), 1);
        } else if ("0".equals(BaseDataInfoUtil.getIfvalidate(appContext))) {
            if (finish) {
                startActivity(FamilyDoctorSignActivity.callIntent(activity));
            } else {
                showAuthDialog("0");
            }
        } else if ("2".equals(BaseDataInfoUtil.getIfvalidate(appContext))) {
            showAuthDialog("2");
        }
    }

    /**
     * 检验报告
     */
    public void itemClick2() {
        // Each remaining itemClick method wraps its navigation in checkPermission with a hint, so
        // a blocked state shows a dialog instead of opening the record.
        checkPermission(true, new Action() {
            @Override
            public void run() {
                String url = "https://m.health-records.example/jjty/repPhInfo";
                MyInspectionResportActivity.startAct(activity, url, familyMember.getUserid(), familyMember.getId());
            }
        });
    }

    /**
     * 处方记录
     */
    public void itemClick3() {
        checkPermission(true, new Action() {
            @Override
            public void run() {
                // Only the member id is passed; the other record screens also receive the user id.
                MyPrescriptionActivity.startAct(HealthFileMainActivity.this, familyMember.getId());
            }
        });
    }

    /**
     * 随访记录
     */
    public void itemClick4() {
        checkPermission(true, new Action() {
            @Override
            public void run() {
                String title = getString(R.string.activity_health_file_main_4_append, familyMember.getUsername());
                startActivity(HealthFileItemActivity.callIntent(activity, "https://m.health-records.example/jjty/tovisitindex", title, familyMember.getUserid(), familyMember.getId()));
            }
        });
    }

    /**
     * 就诊记录
     */
    public void itemClick5() {
        checkPermission(true, new Action() {
            @Override
            public void run() {
                startActivity(JiuZhenJiLuActivity.callIntent(activity, familyMember.getUserid(), familyMember.getId()));
            }
        });
    }

    /**
     * 病史记录
     **/
    public void itemClick6() {
        checkPermission(true, new Action() {
            @Override
            public void run() {
                String title = getString(R.string.activity_health_file_main_6);

                startActivity(HealthFileItemActivity.callIntent(activity, "https://m.health-records.example/jjty/tobsindex", title, familyMember.getUserid(), familyMember.getId()));
            }
        });
    }

    /**
     * 体检报告 与检验报告类似
     **/
    public void itemClick7() {
        checkPermission(true, new Action() {
            @Override
            public void run() {
                String url = "https://m.health-records.example/jjty/phyPhInfo";
                String title = "体检报告";
                // Uses the variant with mainid, like the server menus, unlike the other record
                // screens.
                startActivity(HealthFileItemActivity.callIntent_(activity, url, title, familyMember.getUserid(), familyMember.getMainid(), familyMember.getId()));
            }
        });
    }


    public void onqiehuanClick(View view) {
        // Request code 0 matches the member-switch case in onActivityResult. The chosen member's
        // file id returns in the result data.
        startActivityForResult(ChangFamilyMemberListActivity.callIntent(activity, familyMember.getJtdauid()), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        JsonObject jsonObject = new JsonObject();
        // Both request codes reload the index by the returned file id, and only on RESULT_OK. A
        // cancelled screen leaves the current member shown.
        switch (requestCode) {
            case 0://切换用户请求
                if (resultCode == RESULT_OK) {
                    jsonObject.addProperty("jkdaid", data.getStringExtra(EXTRA_JKDAID));
                    loadHealthFileIndex(jsonObject.toString());
                }
                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    jsonObject.addProperty("jkdaid", data.getStringExtra(EXTRA_JKDAID));
                    loadHealthFileIndex(jsonObject.toString());
                }
                break;
            default:
                break;
        }
    }

    private void loadHealthFileIndex(String jsonObject) {
        // With no network connection nothing is requested and the current header stays as it is.
        if (isNetConnectedWithHint()) {
            FamilyClient.createService(InterfaceService.class)
                    .healthFileIndex(jsonObject)
                    .compose(HealthFileMainActivity.this.<ResultBody<FamilyMember>>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RespSubscriber<FamilyMember>(this) {

                        @Override
                        public void onSuccess(FamilyMember bean) {

                            handleFamilyMember(bean);
                        }

                        public void handleFamilyMember(FamilyMember member) {
                            // Replaces whatever member was shown, including the unsigned
                            // placeholder, so later taps act on this one.
                            familyMember = member;
                            /*姓名*/
                            mTvName.setText(defaultIfEmpty(familyMember.getUsername()));
                            /*身份验证状态*/
                            validateState = familyMember.getIfvalidate();
                            // Only the user's own validation state is stored globally.
                            // checkSignAndGo reads it back when another member is shown.
                            if ("本人".equals(familyMember.getUserelation())) {
                                BaseDataInfoUtil.putIfvalidate(appContext, validateState);
                            }

                            /*地址，年龄，性别*/
                            mTvAge.setText(defaultIfEmpty("" + familyMember.getAge()) + "岁" +
                                    getString(R.string.common_vertical_divider_line) + defaultIfEmpty(familyMember.getUsersex())
                                    + getString(R.string.common_vertical_divider_line) + defaultIfEmpty(familyMember.getAddrcity())
                                    + defaultIfEmpty(familyMember.getAddrcountry()));
                            /*所属社区*/
                            if (!TextUtils.isEmpty(familyMember.getHospitalname())) {
                                ViewUtil.showView(mLayoutSheQu);
                                String shequ = familyMember.getHospitalname();
                                mTvSheQu.setText("我的社区：" + shequ);
                            } else {
                                ViewUtil.hideView(mLayoutSheQu, true);
                            }
                        }
                    });
        }

    }

    /**
     * Turns null into an empty string, so concatenated header text never shows "null".
     */
    private String defaultIfEmpty(String val) {
        return TextUtils.isEmpty(val) ? "" : val;
    }

    /**
     * Deferred navigation that checkPermission runs only once every gate has passed.
     */
    interface Action {
        void run();
    }

    /**
     * Binds each menu bean to the single row layout, covering both the fixed entries and the
     * server entries.
     */
    class MenuAdapter extends BaseQuickAdapter<HealthFileMenuBean, BaseViewHolder> {

        public MenuAdapter(List<HealthFileMenuBean> menus) {
            super(R.layout.health_file_item_menu, menus);
        }

        @Override
        protected void convert(BaseViewHolder helper, HealthFileMenuBean item) {
            helper.setText(R.id.tv0, item.getMenuname());
            // Only the authorization entry, id 100, gets the subtitle line.
            if (item.getId() == 100) {
                helper.setVisible(R.id.subtitle, true);
                helper.setText(R.id.subtitle, "在此同意或拒绝家庭医生调阅您的档案的请求");
            }
            ImageView ivIcon = ((ImageView) helper.getView(R.id.iv0));
            if (!TextUtils.isEmpty(String.valueOf(item.getResourceId()))) {
                ivIcon.setImageResource(item.getResourceId());
            }
            // A non-empty remote icon url is loaded into the same view after the local drawable
            // has been set, so the remote image replaces it once it arrives.
            if (!TextUtils.isEmpty(item.getIconurl())) {
                ImageLoader.getInstance().displayImage(item.getIconurl(), ivIcon);
            }
        }
    }
}
