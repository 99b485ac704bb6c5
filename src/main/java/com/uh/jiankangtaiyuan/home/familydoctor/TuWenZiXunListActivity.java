/*
 * Shows the signed-in user's family doctors in a list for picture-and-text consultation, and opens
 * a chat with the doctor the user taps. init builds the adapter, attaches it and calls
 * refreshList. refreshList shows the error view when offline and otherwise queries the doctors for
 * the current user id. The success callback keeps only doctors whose state is "2" or "5" and
 * appends them to the adapter. The finally callback switches to the empty view whenever the
 * adapter still holds no rows, and tapping the error view runs refreshList again.
 */
package com.uh.jiankangtaiyuan.home.familydoctor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MyBaseAdapterHelper;
import com.joanzapata.android.MyQuickAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.jiankangtaiyuan.bean.homebean.familydoctorbean.MyFamilyDoctorBean;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.jiankangtaiyuan.home.familydoctor.util.FamilyDoctorJSONObjectUtil;
import com.uh.rdsp.ui.home.ChatActivity;
import com.uh.rdsp.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class TuWenZiXunListActivity extends FamilyDoctorUseCaseActivity {

    @BindView(R.id.activity_tu_wen_zi_xun_list_listview)
    ListView mListView;
    @BindView(R.id.base_empty_view_id)
    TextView mTvWaterMark;

    /**
     * Built once in init. Rows are only ever appended by loadMyFamilyDoctors, and whether the
     * adapter is empty decides if the empty view is shown.
     */
    private MyQuickAdapter<MyFamilyDoctorBean.ResultBean> doctorAdapter;

    @Nullable
    @Override
    protected String getTitleString() {
        return getString(R.string.adapter_activity_my_family_doctor_picture_consultation);
    }

    public static Intent callIntentTuWen(Context ctx) {
        Intent intent = new Intent(ctx, TuWenZiXunListActivity.class);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_tu_wen_zi_xun_list);
    }

    @Override
    protected void init(Bundle bundle) {
        // The shared empty view gets this text and a drawable above it, so the empty state set
        // later by doOnFinallyBlock shows both.
        mTvWaterMark.setText("暂无可咨询的家庭医生");
        mTvWaterMark.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.watermark_activity_my_family_doctor, 0, 0);

        doctorAdapter = createDoctorAdapter(activity, R.layout.adapter_activity_dian_hua_zi_xun_list);
        mListView.setAdapter(doctorAdapter);
        refreshList();


        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the adapter attached to the list, which is doctorAdapter; no
                // header views are added, so position is the row index.
                MyFamilyDoctorBean.ResultBean item = (MyFamilyDoctorBean.ResultBean) parent.getAdapter().getItem(position);

                // ChatActivity receives the doctor's id and name under the keys "DOCTOR_id" and
                // "doctor_name".
                Intent intent = new Intent(activity, ChatActivity.class);
                intent.putExtra("DOCTOR_id", item.getId());
                intent.putExtra("doctor_name", item.getDoctorname());
                startActivity(intent);
            }
        });

    }

    @Override
    protected int getContentViewId() {
        // Reports the list's id as this activity's content view.
        return R.id.activity_tu_wen_zi_xun_list_listview;
    }

    @Override
    public void onClickErrorView() {
        // A retry goes back through the connectivity check before querying again.
        refreshList();
    }

    private void refreshList() {
        if (!isNetConnected()) {
            showErrorView();
        } else {
            loadMyFamilyDoctors();
        }
    }

    private void loadMyFamilyDoctors() {
        getUseCase().queryMyFamilyDoctor(FamilyDoctorJSONObjectUtil.queryMyFamilyDoctor(BaseDataInfoUtil.getUserId(appContext)),
                new ShowDialogResponseCallback(activity) {

            @Override
            public void onResponseSuccess(String responseInfo) throws Exception {
                MyFamilyDoctorBean bean = new Gson().fromJson(responseInfo, MyFamilyDoctorBean.class);
                // Only code 1 with errCode 0 and a non-null result counts as data. Code 0 with
                // errCode 2 shows the server's message, and any other combination adds nothing.
                if (1 == bean.getCode() && bean.getErrCode() == 0 && bean.getResult() != null) {
                    List<MyFamilyDoctorBean.ResultBean> l = new ArrayList<>();
                    // Example: results with states "1", "2" and "5" give a list holding the last
                    // two, in the same order.
                    for (int i = 0; i < bean.getResult().size(); i++) {
                        if ("2".equals(bean.getResult().get(i).getState()) ||
                                "5".equals(bean.getResult().get(i).getState())) {
                            l.add(bean.getResult().get(i));
                        }
                    }
                    // addAll appends, so rows already in the adapter stay where they are.
                    doctorAdapter.addAll(l);
                    showContentView();
                } else if (bean.getCode() == 0 && 2 == bean.getErrCode()) {
                    UIUtil.showToast(appContext, bean.getMsg());
                }

            }

            @Override
            public boolean onResponseException(boolean hasSystemError, Throwable throwable) {
                return false;
            }

            @Override
            public void doOnFinallyBlock(boolean success) {
                // Runs whether or not the request succeeded, so an empty filtered result, a
                // rejected response or a failed call all end on the empty view when there are no
                // rows.
                if (doctorAdapter.isEmpty()) {
                    showEmptyView();
                }
            }
        });
    }


    private MyQuickAdapter<MyFamilyDoctorBean.ResultBean> createDoctorAdapter(Context context, int layoutId) {

        return new MyQuickAdapter<MyFamilyDoctorBean.ResultBean>(context, layoutId) {


            // Each adapter has one option set. doctor_logo stands in while loading, for an empty
            // URL and on failure, and images are cached in memory and on disk and decoded as
            // RGB_565, two bytes per pixel with no alpha.
            DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.doctor_logo)
                    .showImageForEmptyUri(R.drawable.doctor_logo)
                    .showImageOnFail(R.drawable.doctor_logo)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();

            @Override
            protected void convert(BaseAdapterHelper helper, MyFamilyDoctorBean.ResultBean item, int position) {
                MyFamilyDoctorBean.ResultBean bean = item;
                // The adapter must hand out MyBaseAdapterHelper instances; any other helper type
                // throws ClassCastException here.
                MyBaseAdapterHelper myHelper = (MyBaseAdapterHelper) helper;
                fillItem(myHelper, bean, position);
            }

            protected void fillItem(MyBaseAdapterHelper helper, MyFamilyDoctorBean.ResultBean bean, final int position) {

                ImageView iv = helper.getView(R.id.adapter_activity_dian_hua_zi_xun_list_head);
                // The image is only requested when the row layout contains the head view.
                if (iv != null) {
                    ImageLoader.getInstance().displayImage(bean.getPictureurl(), iv, displayOptions);
                }


                helper.setText(R.id.adapter_activity_dian_hua_zi_xun_list_name, bean.getDoctorname());

                // The rank is written only when it is non-empty, so an empty rank leaves whatever
                // text the view already holds.
                if (!TextUtils.isEmpty(bean.getDoctorrank()))
                    helper.setText(R.id.adapter_activity_dian_hua_zi_xun_list_rank, bean.getDoctorrank());

                // ptype "1" gives the personal label; any other value, null included, gives the
                // team label.
                if ("1".equals(bean.getPtype()))
                    helper.setText(R.id.adapter_activity_dian_hua_zi_xun_list_type, getString(R.string.adapter_activity_my_family_doctor_personal));
                else {
                    helper.setText(R.id.adapter_activity_dian_hua_zi_xun_list_type, getString(R.string.adapter_activity_my_family_doctor_team));
                }

                // The hospital and department names are joined by the space string; a null name
                // becomes the text "null".
                helper.setText(R.id.adapter_activity_dian_hua_zi_xun_list_she_qu_name, bean.getHospitalname() +
                        getString(R.string.space) + bean.getDeptname());

            }

        };

    }
}
