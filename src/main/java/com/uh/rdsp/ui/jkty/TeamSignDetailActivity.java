/*
 * Shows the detail of one team signing and lets the user act on it. init draws the user's own name
 * and avatar, then loadSignDetail fetches the signing by signId. The result is kept in signBean
 * and drives the action button (by qyzt) and three lists: members, advisers and service packages.
 * The package list reads signBean while binding, so signBean must be set before setupPackages
 * runs. The button opens a confirm dialog that leads to cancelSign or requestTermination. A
 * package's measure button calls openMeasure, which asks for a service user id, saves a local user
 * record and starts the measuring screen.
 */
package com.uh.rdsp.ui.jkty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.b569648152.nwz.entity.JkzmUser;
import com.b569648152.nwz.measure.MeasureStartDeviceActivity;
import com.b569648152.nwz.util.JkzmDBHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.google.gson.JsonObject;
import com.uh.rdsp.BR;
import com.uh.rdsp.R;
import com.uh.rdsp.adapter.TeamMemberAdapter;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.TeamMember;
import com.uh.rdsp.bean.TeamPackage;
import com.uh.rdsp.bean.TeamSignBean;
import com.uh.rdsp.binding.DataBindingAdapter;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.rest.FamilyClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.BaseSubscriber;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.ui.booking.doctor.DocIntroductionActivity;
import com.uh.rdsp.ui.booking.doctor.DoctorMainActivity;
import com.uh.rdsp.ui.ysdt.MessageEvent;
import com.uh.rdsp.util.ImageUtil;
import com.uh.rdsp.util.JsonUtils;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.ViewUtil;
import com.uh.rdsp.view.AlertDialog;
import com.uh.rdsp.view.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TeamSignDetailActivity extends BaseActivity {
    @BindView(R.id.activity_family_doctor_service_btn)
    Button mSignBtn;
    @BindView(R.id.activity_doctor_name_tv)
    TextView mTvDoctorName;
    @BindView(R.id.activity_family_name_tv)
    TextView mTvName;
    @BindView(R.id.activity_doctor_info_tv)
    TextView mTvHosName;
    @BindView(R.id.tv_specil)
    TextView mTvSpecil;
    @BindView(R.id.activity_family_name_tv_state)
    TextView mUserState;
    @BindView(R.id.activity_my_doctor_iv)
    CircleImageView imageView_info;
    @BindView(R.id.activity_my_family_iv)
    CircleImageView imageView_image;
    @BindView(R.id.chengyuan_re)
    RelativeLayout re_chengyuan;
    @BindView(R.id.guwen_re)
    RelativeLayout re_guwen;
    @BindView(R.id.activity_search_by_doc_recyclerview)
    RecyclerView recy_entiy;
    @BindView(R.id.tv_shuiyin_layout)
    LinearLayout li_shuiyin_chengyuan;
    @BindView(R.id.activity_search_by_doc_recyclerview2)
    RecyclerView recy_fuwuguwen;
    @BindView(R.id.tv_shuiyin_layout1)
    LinearLayout li_shuiyin_fuwuguwen;
    @BindView(R.id.activity_search_by_doc_recyclerview3)
    RecyclerView recy_fuwubao;

    private String doctorId;
    /**
     * Read from the Intent with -1 as default and sent as "id" in the detail, cancel and
     * termination requests.
     */
    private int signId;
    /**
     * Null until the detail request succeeds; onSignClick returns early while it is null, and the
     * package adapter reads its qyzt while binding rows.
     */
    private TeamSignBean signBean;

    public static void startAty(Context context, String doctorId, int signId) {
        Intent intent = new Intent(context, TeamSignDetailActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("signId", signId);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_team_sign_detail);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.activity_family_doctor_service_title));
        doctorId = getIntent().getStringExtra("doctorId");
        signId = getIntent().getIntExtra("signId", -1);
        mUserState.setVisibility(View.GONE);
        mTvName.setText(BaseDataInfoUtil.getUserName(appContext));
        // The avatar comes from the stored "headimg" preference; an empty value falls back to
        // user_logo.
        String headImg = mSharedPrefUtil.getString("headimg", "");
        if (!TextUtils.isEmpty(headImg)) {
            ImageUtil.load_headImage(headImg, imageView_image);
        } else {
            imageView_image.setImageResource(R.drawable.user_logo);
        }
        re_chengyuan.setVisibility(View.VISIBLE);
        re_guwen.setVisibility(View.VISIBLE);
        // Called last, after the user's own header is filled in, so the header shows even if the
        // request fails.
        loadSignDetail();
    }

    private void loadSignDetail() {
        JsonObject body = new JsonObject();
        body.addProperty("id", signId);

        FamilyClient.createService(InterfaceService.class)
                .queryFamilyDoctorDetail(body.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this, true) {
                    @Override
                    public void onSuccess(Object object) {
                        bindDetail(((TeamSignBean) object));
                    }

                    public void bindDetail(TeamSignBean bean) {
                        // Stored first because setupPackages binds rows that read
                        // signBean.getQyzt(), and onSignClick needs it too.
                        signBean = bean;
                        mTvDoctorName.setText(bean.getTeamname());
                        mTvSpecil.setText(bean.getTeamspecil());
                        // qyzt selects the button state: 1 cancels a pending application, 2 asks
                        // to end the signing, and 5 shows a disabled "pending" button. For
                        // example, qyzt = 5 greys the button out, so onSignClick, which only
                        // handles 1 and 2, never runs for it.
                        if (bean.getQyzt() == 1) {
                            mSignBtn.setText("取消签约申请");
                        } else if (bean.getQyzt() == 2) {
                            mSignBtn.setText("申请解约");
                        } else if (bean.getQyzt() == 5) {
                            mSignBtn.setEnabled(false);
                            mSignBtn.setText("解约申请中...");
                            mSignBtn.setBackgroundDrawable(getResources()
                                    .getDrawable(R.drawable.common_btn_bg_disable));
                        } else {
                            // 若团队服务包状态为1、2、5以外的其他状态时，则不显示按钮
                            mSignBtn.setVisibility(View.GONE);
                        }

                        // 显示成员，顾问，以及服务包
                        setupMembers(bean.getTeammember());
                        // Advisers use the same TeamMember type and adapter as members; only the
                        // click action in setupAdvisers differs.
                        setupAdvisers(bean.getTeamadviser());
                        setupPackages(bean.getTeampackages());
                    }
                });
    }

    /**
     * Builds the horizontal member strip. An empty list hides the RecyclerView and shows the
     * placeholder layout instead, but the adapter is still attached.
     */
    private void setupMembers(List<TeamMember> teamMembers) {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy_entiy.setLayoutManager(manager);

        if (!teamMembers.isEmpty()) {
            ViewUtil.showView(recy_entiy);
            ViewUtil.hideView(li_shuiyin_chengyuan, true);
        } else {
            ViewUtil.hideView(recy_entiy, true);
            ViewUtil.showView(li_shuiyin_chengyuan);
        }
        recy_entiy.setAdapter(new TeamMemberAdapter(teamMembers));
        // Each call adds another touch listener. loadSignDetail runs once from init, so each row
        // tap opens DoctorMainActivity once.
        recy_entiy.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                TeamMember member = (TeamMember) adapter.getItem(position);
                DoctorMainActivity.startAty_(activity, member.getDocid(), member.getDoctorname());
            }
        });
    }

    /**
     * Same empty and non-empty switch as setupMembers, but for the adviser strip and its own
     * placeholder.
     */
    private void setupAdvisers(List<TeamMember> teamMembers) {
                /*设置服务顾问 Start*/
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy_fuwuguwen.setLayoutManager(manager);

        if (!teamMembers.isEmpty()) {
            ViewUtil.showView(recy_fuwuguwen);
            ViewUtil.hideView(li_shuiyin_fuwuguwen, true);
        } else {
            ViewUtil.hideView(recy_fuwuguwen, true);
            ViewUtil.showView(li_shuiyin_fuwuguwen);
        }
        recy_fuwuguwen.setAdapter(new TeamMemberAdapter(teamMembers));
        recy_fuwuguwen.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                TeamMember member = (TeamMember) adapter.getItem(position);
                // DocIntroductionActivity is started with no extras, so the chosen doctor id is
                // passed through the "doctorid" preference; it is committed before the activity
                // starts.
                mSharedPrefUtil.putString("doctorid", member.getDocid());
                mSharedPrefUtil.commit();
                startActivity(DocIntroductionActivity.class);
            }
        });
                /*设置服务顾问 End*/
    }

    /**
     * Builds the vertical package list through a data-binding adapter. It takes the item layout,
     * the BR.item variable and the measure button's view id, which onItemChildClick later matches.
     */
    private void setupPackages(List<TeamPackage> packages) {
                /*设置服务包列表 Start*/
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recy_fuwubao.setLayoutManager(manager);

        DataBindingAdapter<TeamPackage> packageAdapter = new DataBindingAdapter<TeamPackage>(R.layout.data_bind_item_team_package_show,
                BR.item, R.id.tv_machine_check) {
            @Override
            public void beforeConvert(BaseViewHolder helper, TeamPackage item) {
                setSignStatus(helper, item);
            }

            private void setSignStatus(BaseViewHolder helper, TeamPackage item) {
                // Copies the signing's qyzt onto every package before it is bound. For example,
                // with qyzt = 2 each row is bound with sign status 2. This depends on signBean
                // having been set in bindDetail.
                item.setSignStatu(signBean.getQyzt());
            }
        };
        recy_fuwubao.setAdapter(packageAdapter);
        // Data is supplied after the adapter is attached; the list comes straight from the
        // response.
        packageAdapter.setNewData(packages);
        recy_fuwubao.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TeamPackage bean = (TeamPackage) adapter.getItem(position);
                TeamPackageIntroActivity.startAty(activity, bean);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TeamPackage bean = (TeamPackage) adapter.getItem(position);
                // Other child views are ignored; only the measure button starts openMeasure with
                // the package id.
                if (view.getId() == R.id.tv_machine_check) {
                    openMeasure(bean.getId());
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
                /*设置服务包列表 End*/
    }

    /**
     * Nothing happens before the detail has loaded or for any qyzt other than 1 or 2. Each of
     * those two states asks for confirmation before any request is sent.
     */
    @OnClick(R.id.activity_family_doctor_service_btn)
    public void onSignClick() {
        if (signBean == null) {
            return;
        }
        if (signBean.getQyzt() == 1) {
            // "取消签约申请"--状态1
            new AlertDialog(activity).builder().setTitle("提示")
                    .setMsg("确认取消签约吗？")
                    .setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelSign();
                        }
                    }).setNegativeButton("取消").show();
        } else if (signBean.getQyzt() == 2) {
            // "申请解约"--状态2
            new AlertDialog(activity).builder().setTitle("提示")
                    .setMsg("确认申请解约吗？")
                    .setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestTermination();
                        }
                    }).setNegativeButton("取消").show();
        }
    }

    //取消签约
    private void cancelSign() {
        JsonObject body = new JsonObject();
        body.addProperty("id", signId);

        FamilyClient.createService(InterfaceService.class)
                .cancleDoctorTeamSignApply(body.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(this) {
                    @Override
                    public void onSuccess(String message) {
                        UIUtil.showToast(activity, message);
                        EventBus.getDefault().post(new MessageEvent(22));
                        finish();
                    }
                });
    }

    //申请解约
    private void requestTermination() {
        JsonObject body = new JsonObject();
        body.addProperty("id", signId);

        FamilyClient.createService(InterfaceService.class)
                .updateCancelFamilyDoctor(body.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber(this) {
                    @Override
                    public void onSuccess(String message) {
                        UIUtil.showToast(activity, message);
                        mSignBtn.setEnabled(false);
                        mSignBtn.setText("解约申请中...");
                        mSignBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_btn_bg_disable));
                        EventBus.getDefault().post(new MessageEvent(22));
                    }
                });
    }

    /**
     * Sends the logged-in user id and the package id as "fwbid". The response's "userid" is saved
     * as a local user before MeasureStartDeviceActivity is started with it. On failure the error
     * text is shown and no screen opens.
     */
    private void openMeasure(String teamPackageId) {
        JsonObject body = new JsonObject();
        body.addProperty("userid", BaseDataInfoUtil.getUserId(activity));
        body.addProperty("fwbid", teamPackageId);       //服务包Id

        FamilyClient.createService(InterfaceService.class)
                .queryServiceId(body.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this, true) {
                    @Override
                    public void onSuccess(Object object) {
                        startMeasure(((JsonObject) object));
                    }

                    public void startMeasure(JsonObject object) {
                        // Read from the response JSON, not taken from the logged-in user id sent
                        // in the request.
                        int userId = JsonUtils.getInt(object, "userid");
                        saveServiceUser(userId);
                        MeasureStartDeviceActivity.startAty(activity, userId);
                    }
                    @Override
                    public void onError(String errorMsg) {
                        UIUtil.showToast(activity, errorMsg);
                    }
                });
    }

    //将服务用户保存到数据库
    private void saveServiceUser(int userId) {

        JkzmUser user = new JkzmUser();
        user.setId(userId);
        user.setName(BaseDataInfoUtil.getUserName(this));   //（用户姓名）
        user.setPhone(BaseDataInfoUtil.getUserPhone(this));     //（用户电话）
        user.setCardNo(mSharedPrefUtil.getString("idcard", ""));    //（身份证号）
        user.setBirthday(mSharedPrefUtil.getString("birthdate", ""));   //（出生时间）
        user.setSex(mSharedPrefUtil.getString("gender", "男"));   //（用户性别）
        user.setHeadIcon(BaseDataInfoUtil.getUserImg(activity));    //（用户头像）
        user.setGroupId(1);//（分组ID）
        user.setGroupName("户主");//（分组名)
        user.setUserId(userId);//（userid）
        user.setRemainTimes(50);  //剩余测量次数
        user.setRemainDays(50);  //剩余测量天数
        user.setDeviceState("");
        user.setDeviceSn("");//（设备编号）
        user.setSync(0);//(同步状态)
        JkzmDBHelper.setUser(this, user);
    }
}
