/*
 * Shows the user's family doctors as a list and dials a doctor's phone number when a row is
 * tapped. init sets up the empty-view watermark, builds the adapter and attaches it to the list,
 * and then calls loadData. loadData checks connectivity first and either shows the error view or
 * sends the doctor query for the stored user id. The response callback parses the JSON with Gson
 * and keeps only the entries that have a phone number. Those entries are appended to the adapter.
 * The finally block then falls back to the empty view whenever the adapter still holds nothing.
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
import com.uh.rdsp.util.CallUtil;
import com.uh.rdsp.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class DianHuaZiXunListActivity extends FamilyDoctorUseCaseActivity {

    /**
     * The intent carries no extras, so the list is always fetched for the user id that
     * BaseDataInfoUtil returns when the request runs.
     */
    public static Intent callIntentDianHua(Context context) {
        return new Intent(context, DianHuaZiXunListActivity.class);
    }

    @BindView(R.id.activity_dian_hua_zi_xun_list_listview)
    ListView mListView;
    /**
     * This is the shared empty-view label; init gives it the watermark text and a drawable above
     * the text.
     */
    @BindView(R.id.base_empty_view_id)
    TextView mTvWaterMark;

    private MyQuickAdapter<MyFamilyDoctorBean.ResultBean> adapter;

    @Nullable
    @Override
    protected String getTitleString() {
        return getString(R.string.adapter_activity_my_family_doctor_telephone_consultation);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_dian_hua_zi_xun_list);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvWaterMark.setText(getString(R.string.watermark_activity_my_family_doctor));
        mTvWaterMark.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.watermark_activity_my_family_doctor, 0, 0);
        // The adapter must exist before loadData runs, because the response callback appends to it
        // and the finally block asks whether it is empty.
        adapter = createAdapter(activity, R.layout.adapter_activity_dian_hua_zi_xun_list);
        mListView.setAdapter(adapter);
        loadData();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The phone number read here is non-empty, because requestFamilyDoctors only ever
                // adds entries whose phone passes the TextUtils.isEmpty check.
                MyFamilyDoctorBean.ResultBean resultBean = (MyFamilyDoctorBean.ResultBean) parent.getAdapter().getItem(position);
                CallUtil.dialTel(appContext, resultBean.getPhone());
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.id.activity_dian_hua_zi_xun_list_listview;
    }

    @Override
    public void onClickErrorView() {
        // A tap on the error view repeats the connectivity check and, if the device is online,
        // sends the request again.
        loadData();
    }

    private void loadData() {
        // While offline no request is sent, and the error view is shown so the user can retry
        // through onClickErrorView.
        if (!isNetConnected()) {
            showErrorView();
        } else {
            requestFamilyDoctors();
        }
    }

    private void requestFamilyDoctors() {
        getUseCase().queryMyFamilyDoctor(FamilyDoctorJSONObjectUtil.queryMyFamilyDoctor(BaseDataInfoUtil.getUserId(appContext)), new ShowDialogResponseCallback(activity) {

            @Override
            public void onResponseSuccess(String content) throws Exception {
                MyFamilyDoctorBean itemSimpleModel = new Gson().fromJson(content, MyFamilyDoctorBean.class);
                // A response counts as success only when code is 1, errCode is 0 and result is
                // non-null. The case of code 0 with errCode 2 only shows the server message as a
                // toast. Any other combination adds nothing, so the finally block shows the empty
                // view if the adapter is still empty.
                if (1 == itemSimpleModel.getCode() && itemSimpleModel.getErrCode() == 0 && itemSimpleModel.getResult() != null) {
                    List<MyFamilyDoctorBean.ResultBean> temp = new ArrayList();
                    for (int i = 0; i < itemSimpleModel.getResult().size(); i++) {
                        // For example, if the result holds three doctors and one has a null or ""
                        // phone, temp ends up with two entries.
                        if (!TextUtils.isEmpty(itemSimpleModel.getResult().get(i).getPhone())) {//将电话为空的数据剔除
                            temp.add(itemSimpleModel.getResult().get(i));
                        }
                    }
                    adapter.addAll(temp);
                    showContentView();
                } else if (itemSimpleModel.getCode() == 0 && 2 == itemSimpleModel.getErrCode()) {
                    UIUtil.showToast(appContext, itemSimpleModel.getMsg());
                }
            }

            @Override
            public boolean onResponseException(boolean isOffline, Throwable tr) {
                return false;
            }

            @Override
            public void doOnFinallyBlock(boolean flag) {
                // This check runs after both success and failure. The list ends up empty when the
                // request failed, when the response was rejected, or when the filter removed every
                // doctor.
                if (adapter.isEmpty()) {
                    showEmptyView();
                }
            }
        });
    }

    private MyQuickAdapter<MyFamilyDoctorBean.ResultBean> createAdapter(Context context, int layoutId) {
        return new MyQuickAdapter<MyFamilyDoctorBean.ResultBean>(context, layoutId) {
            // One set of options serves every row. doctor_logo is shown while an image loads, when
            // the URL is empty and when loading fails. RGB_565 stores each pixel in 2 bytes
            // instead of 4.
            DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.doctor_logo)
                    .showImageForEmptyUri(R.drawable.doctor_logo)
                    .showImageOnFail(R.drawable.doctor_logo)
                    .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

            @Override
            protected void convert(BaseAdapterHelper helper, MyFamilyDoctorBean.ResultBean resultBean, int position) {
                // The cast relies on MyQuickAdapter handing out MyBaseAdapterHelper instances.
                bindItem((MyBaseAdapterHelper) helper, resultBean, position);
            }

            protected void bindItem(MyBaseAdapterHelper helper, MyFamilyDoctorBean.ResultBean resultBean, int position) {
                ImageView imageView = (ImageView) helper.getView(R.id.adapter_activity_dian_hua_zi_xun_list_head);
                // The null check lets a row layout without the head view still bind its text
                // fields.
                if (imageView != null) {
                    ImageLoader.getInstance().displayImage(resultBean.getPictureurl(), imageView, imageOptions);
                }
                helper.setText(R.id.adapter_activity_dian_hua_zi_xun_list_name, resultBean.getDoctorname());
                // The rank is written only when it is non-empty.
                if (!TextUtils.isEmpty(resultBean.getDoctorrank())) {
                    helper.setText(R.id.adapter_activity_dian_hua_zi_xun_list_rank, resultBean.getDoctorrank());
                }
                // A ptype of "1" gets the personal label; any other value, including null, gets
                // the team label.
                if ("1".equals(resultBean.getPtype())) {
                    helper.setText(R.id.adapter_activity_dian_hua_zi_xun_list_type, getString(R.string.adapter_activity_my_family_doctor_personal));
                } else {
                    helper.setText(R.id.adapter_activity_dian_hua_zi_xun_list_type, getString(R.string.adapter_activity_my_family_doctor_team));
                }
                helper.setText(R.id.adapter_activity_dian_hua_zi_xun_list_she_qu_name, resultBean.getHospitalname() + getString(R.string.space) + resultBean.getDeptname());
            }
        };
    }
}
