/*
 * Lists the family doctors of one hospital page by page and opens a doctor's main screen on tap.
 * newInstance stores the hospital id and initView reads it back. onRefreshData posts the id with
 * the page size and current page to HealthClient's family doctor query. The Gson-parsed result is
 * nested one level deep, and its inner list and total page count go to setData. DoctorAdapter then
 * binds each doctor's photo, name, rank, department and skill.
 */
package com.uh.rdsp.ui.booking.hospital;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewFragment;
import com.uh.rdsp.bean.homebean.bookingbean.DoctoPage;
import com.uh.rdsp.rest.HealthClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.ui.booking.doctor.DoctorMainActivity;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.ViewUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 家庭医生-社区医生列表界面
 */
public class FragmentSheQuDoctor extends BaseRecyViewFragment{

    private String hospitalId;

    public static FragmentSheQuDoctor newInstance(String id){
        FragmentSheQuDoctor fragment=new FragmentSheQuDoctor();
        Bundle bundle=new Bundle();
        bundle.putString("hospitalId",id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        hospitalId=getArguments().getString("hospitalId");
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new DoctorAdapter();
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int i) {
        DoctoPage.DoctorPageListBean doctor=(DoctoPage.DoctorPageListBean)adapter.getItem(i);
        // The doctor id is passed as a string built by concatenation, together with the doctor's
        // name.
        DoctorMainActivity.startAty_(mActivity,doctor.getId()+"",doctor.getDoctorname());
    }

    @Override
    public void onRefreshData() {
        JsonObject params=new JsonObject();
        params.addProperty("pageSize", MyConst.PAGESIZE);
        params.addProperty("currentPageNo", mCurrentPageNo);
        params.addProperty("hospitaluid",hospitalId);

        HealthClient.createService(InterfaceService.class).queryFamilyDoctorList(params.toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(mActivity,true,this) {
            @Override
            public void onSuccess(JsonObject result) {
                DoctoPage doctor=new Gson().fromJson(result,DoctoPage.class);
                // The doctor list sits under result.result in the parsed response, so getResult is
                // called on both levels.
                DoctoPage.DoctorPageResult doctorPage=doctor.getResult();
                setData(doctorPage.getResult(),doctorPage.getTotalPageCount());
            }
        });
    }

    class DoctorAdapter extends BaseQuickAdapter<DoctoPage.DoctorPageListBean, BaseViewHolder>{

        /**
         * One options object per adapter: the doctor_logo drawable stands in while loading, for an
         * empty URL and on failure. Images are cached in memory and on disk and decoded as
         * RGB_565, which takes 2 bytes per pixel instead of the 4 of ARGB_8888.
         */
        DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.doctor_logo)
                .showImageForEmptyUri(R.drawable.doctor_logo)
                .showImageOnFail(R.drawable.doctor_logo)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        public DoctorAdapter() {
            super(R.layout.adapter_she_qu_doctor_list);
        }

        /**
         * Rows are recycled, so each optional field is set both ways on every bind; otherwise a
         * row would keep the visibility left by the doctor it showed before.
         */
        protected void bindDoctorItem(BaseViewHolder holder, DoctoPage.DoctorPageListBean data){
            ImageView imageview = (ImageView)holder.getView(R.id.adapter_she_qu_doctor_list_head);
            // The image is loaded only if the layout has the head view.
            if (imageview != null){
                ImageLoader.getInstance().displayImage(data.getPictureurl(),imageview,displayOptions);
            }
            String name = data.getDoctorname();
            holder.setText(R.id.adapter_she_qu_doctor_list_doctor_name, name);
            String doctorRank = data.getDoctorrank();
            String deptName = data.getDeptname();
            View textview_1 = holder.getView(R.id.adapter_she_qu_doctor_list_rank);
            if (!TextUtils.isEmpty(doctorRank)) {
                ViewUtil.showView(textview_1);
                holder.setText(R.id.adapter_she_qu_doctor_list_rank, data.getDoctorrank());
            } else {
                ViewUtil.hideView(textview_1,true);
            }
            View textview_2 = holder.getView(R.id.adapter_she_qu_doctor_list_dept);
            if (!TextUtils.isEmpty(deptName)) {
                ViewUtil.showView(textview_2);
                holder.setText(R.id.adapter_she_qu_doctor_list_dept, data.getDeptname());
            }else {
                ViewUtil.hideView(textview_2,true);
            }
            View textview_blue_divider = holder.getView(R.id.adapter_she_qu_doctor_list_blue_divider);
            // The divider is shown only when both rank and department are present. Example: with a
            // rank but no department, the rank shows and the divider is hidden.
            if (TextUtils.isEmpty(doctorRank) || TextUtils.isEmpty(deptName)) {
                ViewUtil.hideView(textview_blue_divider,true);
            }else {
                ViewUtil.showView(textview_blue_divider);
            }
            View textview3 = holder.getView(R.id.adapter_she_qu_doctor_list_skill);
            if (!TextUtils.isEmpty(data.getSkill())) {
                ViewUtil.showView(textview3);
                // The skill text is shown after a prefix taken from a string resource.
                holder.setText(R.id.adapter_she_qu_doctor_list_skill,
                        getString(R.string.adapter_she_qu_doctor_list_1) + data.getSkill());
            }else {
                ViewUtil.hideView(textview3,true);
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, DoctoPage.DoctorPageListBean item) {
            bindDoctorItem(helper,item);
        }
    }
}
