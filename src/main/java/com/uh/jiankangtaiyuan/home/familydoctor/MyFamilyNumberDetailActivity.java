/*
 * Shows the details of one family member, chosen from an earlier screen and passed in through
 * callIntent. init reads that member from the intent, builds the avatar image options and calls
 * loadData. loadData either shows the error view when offline or requests the member's details. On
 * success it stores memberDetail and fills every view. Three of the click handlers need
 * memberDetail, so they do nothing until a load has succeeded. Returning from the relation editor
 * reloads the data and shows any area name sent back.
 */
package com.uh.jiankangtaiyuan.home.familydoctor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.jiankangtaiyuan.bean.homebean.familydoctorbean.FamilyMemberBean;
import com.uh.jiankangtaiyuan.bean.homebean.familydoctorbean.FamilyMemberDetailBean;
import com.uh.jiankangtaiyuan.home.familydoctor.util.FamilyDoctorJSONObjectUtil;
import com.uh.jiankangtaiyuan.home.healthfile.HealthFileMainActivity;
import com.uh.jiankangtaiyuan.home.healthfile.JiuZhenJiLuActivity;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.util.ViewUtil;

/**
 * 我的家庭号——详情界面
 */
public class MyFamilyNumberDetailActivity extends FamilyDoctorUseCaseActivity {
    /**
     * Received through callIntent. Its userid keys the detail request, and its username fills the
     * title.
     */
    private FamilyMemberBean.ResultBeanX.ResultBean familyMember;//家庭号成员信息
    /**
     * Stays null until the first successful response. The click handlers return early while it is
     * null.
     */
    private FamilyMemberDetailBean.ResultBean memberDetail;//家庭号成员详细信息
    private DisplayImageOptions imageOptions;
    @Bind(R.id.activity_my_family_number_detail_head)
    ImageView mIvHead;
    @Bind(R.id.activity_my_family_number_detail_name)
    TextView mTvName;//姓名
    @Bind(R.id.activity_my_family_number_detail_type)
    TextView mTvType;//类型（父亲？母亲？等）
    @Bind(R.id.activity_my_family_number_detail_head_age)
    TextView mTvAge;//年龄、性别
    @Bind(R.id.activity_my_family_number_detail_shequ)
    TextView mTvSheQu;//下方的 所属社区
    @Bind(R.id.activity_my_family_number_detail_head_area)
    TextView marea;//地区
    @Bind(R.id.activity_my_family_number_detail_shequ_layout)
    LinearLayout mLayoutSheQu;//下方布局
/**
 * Area name read from the editor's result extra "tv_area". It is null when no result data comes
 * back.
 */
private String areaName;
    public static Intent callIntent(Context packageContext, FamilyMemberBean.ResultBeanX.ResultBean resultBean) {
        Intent intent = new Intent(packageContext, MyFamilyNumberDetailActivity.class);
        // This extra key must match the one read in init. The bean is put as a Serializable and
        // cast back there.
        intent.putExtra("com.uh.jiankangtaiyuan.home.familydoctorFamilyNumber", resultBean);
        return intent;
    }

    @Nullable
    @Override
    protected String getTitleString() {
        // Fills the title string resource with the username of the bean from the intent.
        return getString(R.string.activity_my_family_number_detail_title, familyMember.getUsername());
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_family_number_detail);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // If the extra is absent, familyMember stays null, and requestMemberDetail then has no
        // userid to read.
        familyMember = (FamilyMemberBean.ResultBeanX.ResultBean) intent.getSerializableExtra("com.uh.jiankangtaiyuan.home.familydoctorFamilyNumber");
        // user_logo stands in while loading, for an empty URL and on failure. RGB_565 uses half
        // the memory per pixel of ARGB_8888.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.user_logo)
                .showImageForEmptyUri(R.drawable.user_logo)
                .showImageOnFail(R.drawable.user_logo)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        loadData();
    }

    @Override
    protected int getContentViewId() {
        // Id of the scroll view that this screen reports to the base class as its content view.
        return R.id.activity_my_family_number_detail_scrollview;
    }

    @Override
    public void onClickErrorView() {
        // A tap on the error view retries the same path as the first load.
        loadData();
    }

    @OnClick(R.id.activity_my_family_number_detail_update)
    public void updateMsg() {
        if (memberDetail == null) return;
        // Request code 0 is the case onActivityResult checks before applying the returned area.
        startActivityForResult(UpdateFamilyRelationActivity.callIntent(activity, memberDetail.getUserid()), 0);
    }

    @OnClick(R.id.activity_my_family_number_detail_tu_wen_zi_xun)
    public void tuWenClick() {
        // This handler needs no member data, so it works even before the details have loaded.
        startActivity(TuWenZiXunListActivity.callIntentTuWen(activity));
    }

    @OnClick(R.id.activity_my_family_number_detail_jian_kang_dang_an)
    public void dangAnClick() {
        if (memberDetail == null) return;
        startActivity(HealthFileMainActivity.callIntent(activity, memberDetail.getUserid()));
    }

    @OnClick(R.id.activity_my_family_number_detail_jiu_zhen_ji_lu)
    public void jiuZhenJiLuClick() {
        if (memberDetail == null) return;
        startActivity(JiuZhenJiLuActivity.callIntent(activity, memberDetail.getUserid()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The returned area shows at once; the reload then brings the other edited fields.
        areaName = data != null ? data.getStringExtra("tv_area") : null;
        // Reloads for every request and result code, including when the user cancels. In that case
        // data is null and areaName is cleared.
        loadData();

        super.onActivityResult(requestCode, resultCode, data);
        // The area is set only for request code 0 and only when a non-empty name came back.
        // Otherwise the current text stays until the reload fills it.
        switch(requestCode) {
            case 0:
                if (!TextUtils.isEmpty(areaName)) marea.setText(areaName);
                break;
            default:
                break;
        }
    }

    private void loadData() {
        // When offline, the error view is shown, and tapping it calls onClickErrorView to retry.
        if (!super.isNetConnected()) {
            showErrorView();
        } else {
            requestMemberDetail();
        }
    }

    private void requestMemberDetail() {
        // Builds the request body from the member's userid and sends it through the use case. The
        // response callback fills the views.
        String jsonObj = FamilyDoctorJSONObjectUtil.queryFamilyMemberDetail(familyMember.getUserid());
        getUseCase().queryFamilyMemberDetail(jsonObj, new ShowDialogResponseCallback(activity) {
            @Override
            public void onResponseSuccess(String result) throws Exception {
                FamilyMemberDetailBean fmd = new Gson().fromJson(result, FamilyMemberDetailBean.class);
                // Data is shown only for code 1, errCode 0 and a non-null result. Code 1 with
                // errCode 1 shows the empty view, and code 0 with errCode 2 toasts the server
                // message. Any other pair leaves the screen as it was.
                if (1 == fmd.getCode() && 0 == fmd.getErrCode() && fmd.getResult() != null) {
                    memberDetail = fmd.getResult();
                    //显示界面
                    ImageLoader.getInstance().displayImage(memberDetail.getHead(), mIvHead, imageOptions);
                    mTvName.setText(memberDetail.getUsername());//姓名
                    mTvType.setText(memberDetail.getUserelation());//类型

                    String userSex = null;
                    // Sex code "1" maps to 男 and "2" to 女. For example, age 30 and code "1" give
                    // "30岁", a divider, "男" and a closing divider.
                    if ("1".equals(memberDetail.getUsersex())) {//性别
                        userSex = "男";
                    } else if ("2".equals(memberDetail.getUsersex())) {
                        userSex = "女";
                    }
                    mTvAge.setText(memberDetail.getAge() + "岁" + getString(R.string.common_vertical_divider_line) + userSex +
                            getString(R.string.common_vertical_divider_line));
                    // City and county are joined with no separator between them.
                    marea.setText(memberDetail.getAddrcity()+memberDetail.getAddrcountry());
                    // The community row is shown in both branches. It holds the hospital name
                    // after the prefix, or the prefix plus "（未认证）" when the name is empty.
                    if (!TextUtils.isEmpty(memberDetail.getHospitalname())) {
                        ViewUtil.showView(mLayoutSheQu);
                        String sheQuName = memberDetail.getHospitalname();//所属社区
                        mTvSheQu.setText(getString(R.string.activity_my_family_number_detail_1) + sheQuName);
                    } else {
                        ViewUtil.showView(mLayoutSheQu);
                        mTvSheQu.setText(getString(R.string.activity_my_family_number_detail_1) + "（未认证）");
                    }
                    showContentView();
                } else if (1 == fmd.getCode() && 1 == fmd.getErrCode()) {//没有数据的情况
                    showEmptyView();
                } else if (0 == fmd.getCode() && 2 == fmd.getErrCode()) {//失败
                    UIUtil.showToast(appContext, fmd.getMsg());
                }
            }

            @Override
            public boolean onResponseException(boolean showDefaultErrorHandler, Throwable throwable) {
                return false;
            }
        });
    }

}
