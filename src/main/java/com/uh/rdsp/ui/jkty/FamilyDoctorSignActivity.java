/*
 * Shows the stored user's profile line and the communities where they have a signed family doctor.
 * Each onResume calls checkDoctorinfo, which posts the stored userid to the bind-doctor query. The
 * response fills the name and an age, sex and location line, then refills the adapter. An empty
 * result swaps the list and its titles for a watermark image. Tapping a row opens the hospital
 * detail as type "4" when the row has a hospital uid, and two header handlers open the nearby map
 * with no area or the doctor list.
 */
package com.uh.rdsp.ui.jkty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MyBaseAdapterHelper;
import com.joanzapata.android.MyQuickAdapter;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.SignFamilyDoctorBean;
import com.uh.rdsp.rest.HealthClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.ui.booking.hospital.HospitalDetailNewActivity;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.ViewUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 已签约家庭医生管理
 */
public class FamilyDoctorSignActivity extends BaseActivity {
    private MyQuickAdapter<SignFamilyDoctorBean.ResultBean> adapter;
    @BindView(R.id.activity_health_file_main_name)
    TextView tv_name;
    @BindView(R.id.activity_health_file_main_age)
    TextView tv_shequ;
    @BindView(R.id.activity_she_qu_doctor_list_lv)
    ListView listView;
    @BindView(R.id.activity_she_qu_doctor_list_watermark)
    ImageView tv_shequ_shuiyin;
    @BindView(R.id.item_title)
    TextView itemTitle;
    @BindView(R.id.item_title2)
    TextView itemTitle2;
    @BindView(R.id.activity_health_file_main_layout_1)
    RelativeLayout re_shequ;
    @BindView(R.id.activity_health_file_main_layout_2)
    RelativeLayout re_family_doctor;
    /**
     * Row most recently tapped in the list.
     */
    private SignFamilyDoctorBean.ResultBean selectedItem;
    /**
     * Profile from the latest response; it may be null, in which case the header text is left as
     * it was.
     */
    private SignFamilyDoctorBean.UserinfoBean userInfo;

    public static void startAty(Context activity) {
        activity.startActivity(new Intent(activity, FamilyDoctorSignActivity.class));
    }

    public static Intent callIntent(Context context) {
        return new Intent(context, FamilyDoctorSignActivity.class);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_sign_family_doctor_main);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle("签约家庭医生");
        // The adapter is created once here and refilled by each checkDoctorinfo call.
        adapter = createAdapter(activity);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The item comes from the list's own adapter, which is the adapter field set
                // above.
                selectedItem = (SignFamilyDoctorBean.ResultBean) parent.getAdapter().getItem(position);
                String hospitaluid = selectedItem.getHospitaluid();
                String hospitalname = selectedItem.getHospitalname();
                // An empty uid shows a not-yet-connected hint instead of opening; "4" is the same
                // hospital type the nearby search requests.
                if (!TextUtils.isEmpty(hospitaluid)) {
                    HospitalDetailNewActivity.startAty(activity, hospitaluid, hospitalname, "4");
                } else {
                    UIUtil.showToast(activity, "该社区正在接入中");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from the screens opened
        // below.
        checkDoctorinfo();
    }

    /**
     * 我的社区
     */
    public void onSheQuClick(View v) {
        // Empty strings make the nearby screen use the all-areas title and send no city filter.
        FamilyDoctorNearbyActivity.startAct(activity, "", "");
    }

    /**
     * 家庭医生
     */
    public void onFamilyDoctorClick(View v) {
        startActivity(FamilyDoctorListActivityNew.callIntent(activity));
    }

    //显示已签约家庭医生列表
    public void checkDoctorinfo() {
        if (isNetConnectedWithHint()) {
            JsonObject obj = new JsonObject();
            // The userid comes from shared preferences, with "0" when none is stored.
            obj.addProperty("userid", mSharedPrefUtil.getString("userid", "0"));
            HealthClient.createService(InterfaceService.class)
                    .bindDoctorindex(obj.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JsonSubscriber(FamilyDoctorSignActivity.this) {
                        @Override
                        public void onSuccess(JsonObject object) {
                            Gson gson = new Gson();
                            SignFamilyDoctorBean bean = gson.fromJson(object, SignFamilyDoctorBean.class);
                            userInfo = bean.getUserinfo();
                            if (userInfo != null) {
                                String userName = userInfo.getUsername();
                                tv_name.setText(userName);
                                int age = userInfo.getAge();
                                String userSex = userInfo.getUsersex();
                                String country = userInfo.getAddrcity() + userInfo.getAddrcountry();
                                // For example, age 30 gives "30岁 | " followed by the sex, " | "
                                // and the city and area names joined together.
                                tv_shequ.setText(age + "岁 | " + userSex + " | " + country);
                            }
                            // Clearing first keeps rows from piling up across repeated resumes.
                            adapter.clear();
                            // Code 1 with a list fills the rows and code 0 shows the server
                            // message; any other code leaves the list empty without a message.
                            if (1 == bean.getCode() && bean.getResult() != null) {
                                adapter.addAll(bean.getResult());
                            } else if (bean.getCode() == 0) {
                                UIUtil.showToast(appContext, bean.getMsg());
                            }
                            // Visibility depends only on whether result is null or empty, not on
                            // the response code.
                            if (bean.getResult() == null || bean.getResult().size() == 0) {
                                ViewUtil.showView(tv_shequ_shuiyin);
                                ViewUtil.hideView(listView, true);
                                ViewUtil.hideView(itemTitle, true);
                                ViewUtil.hideView(itemTitle2, true);

                            } else {
                                ViewUtil.hideView(tv_shequ_shuiyin, true);
                                ViewUtil.showView(listView);
                                ViewUtil.showView(itemTitle);
                                ViewUtil.showView(itemTitle2);
                            }
                        }

                    });
        }
    }

    /**
     * Each row shows only the hospital name in tv1; the cast in convert requires the helper passed
     * in to be a MyBaseAdapterHelper.
     */
    private MyQuickAdapter<SignFamilyDoctorBean.ResultBean> createAdapter(Context context) {
        MyQuickAdapter<SignFamilyDoctorBean.ResultBean> adapter = new MyQuickAdapter<SignFamilyDoctorBean
                .ResultBean>(context, R.layout.adapter_sing_family_doctor) {
            @Override
            protected void convert(BaseAdapterHelper helper, SignFamilyDoctorBean.ResultBean item, int
                    position) {
                setItemText((MyBaseAdapterHelper) helper, item, position);

            }

            protected void setItemText(MyBaseAdapterHelper helper, SignFamilyDoctorBean.ResultBean item,
                                       int position) {
                helper.setText(R.id.tv1, item.getHospitalname());
            }

        };
        return adapter;
    }

}
