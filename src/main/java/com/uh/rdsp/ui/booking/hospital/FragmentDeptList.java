/*
 * Shows a paged list of a hospital's departments and opens the doctor screen for the tapped one.
 * The arguments written by either newInstance are read back in initView, and the from mode chosen
 * there decides two things: the request body built in onRefreshData, and whether the first page
 * gets an extra 全部科室 entry. Responses are parsed with Gson and passed to setData with the total
 * page count. DeptAdapter draws each row, switching between a plain text row and a separately
 * inflated layout for entries whose convenienttype is "1".
 */
package com.uh.rdsp.ui.booking.hospital;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewFragment;
import com.uh.rdsp.bean.homebean.bookingbean.HosdepBeanResult1_5;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.ui.booking.doctor.DoctorActivity;
import com.uh.rdsp.util.DisplayUtil;
import com.uh.rdsp.util.JSONObjectUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 科室列表
 */
public class FragmentDeptList extends BaseRecyViewFragment{
    /**
     * Values of the from argument; FROM_HOSPITAL_LIST is also the default when the argument is
     * missing.
     */
    public static final int FROM_HOSPITAL_LIST = 0;
    public static final int FROM_HOSPITAL_DETAIL = 1;
    public static final int FROM_HOSPITAL_SEARCH= 2;
    private int from;
    private String hospitalId;
    private int deptId;
    private String hosType;
    private boolean bookingToday;

    /**
     * Sets only from and hospitalId, so initView falls back to deptId -1, a null hosType and
     * bookingToday false.
     */
    public static FragmentDeptList newInstance(int from,String hospitalId){
        FragmentDeptList fragment=new FragmentDeptList();
        Bundle bundle=new Bundle();
        bundle.putInt("from",from);
        bundle.putString("hospitalId",hospitalId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * deptId is only sent in FROM_HOSPITAL_SEARCH mode; type is compared with "4" to decide
     * whether the 全部科室 entry is added.
     */
    public static FragmentDeptList newInstance(int from,String hospitalId,int deptId,String type,boolean isBookingToday){
        FragmentDeptList fragment=new FragmentDeptList();
        Bundle bundle=new Bundle();
        bundle.putInt("from",from);
        bundle.putString("hospitalId",hospitalId);
        bundle.putString("hosType",type);
        bundle.putInt("deptId",deptId);
        bundle.putBoolean("isBookingToday",isBookingToday);
        fragment.setArguments(bundle);
        return  fragment;
    }

    @Override
    public void initView() {
        from=getArguments().getInt("from",FROM_HOSPITAL_LIST);
        hospitalId = getArguments().getString("hospitalId");
        hosType = getArguments().getString("hosType");
        deptId=getArguments().getInt("deptId",-1);
        bookingToday=getArguments().getBoolean("isBookingToday",false);
        if(from==FROM_HOSPITAL_LIST){
            setEmptyView("没有科室？要不换家医院就诊",R.drawable.watermark_dept);    //设置提示信息
        }else if(from==FROM_HOSPITAL_DETAIL){
            // Turning nested scrolling off lets a scrolling parent drive the list instead of the
            // RecyclerView scrolling on its own; detail mode sets no empty view.
            getRecyclerView().setNestedScrollingEnabled(false);
        }
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new DeptAdapter(getActivity());
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int i) {
       HosdepBeanResult1_5.HosdepBean1_5 dep=(HosdepBeanResult1_5.HosdepBean1_5)adapter.getItem(i);
        if(dep!=null){
            // The hospital uid is turned into a string by concatenation, and the same bookingToday
            // flag the list was loaded with is passed on.
            DoctorActivity.startAty(getActivity(),dep.getHospitaluid()+"",dep.getId(),dep.getDeptname(),bookingToday);
        }
    }

    @Override
    public void onRefreshData() {
        String json;
        // Search mode filters by deptId. Other modes send "1" when only today's bookings are
        // wanted and null otherwise. Both use the base class's current page number.
        if(from==FROM_HOSPITAL_SEARCH){
            json= JSONObjectUtil.FromHospital_toDepart_FormBodyJson1_5(mCurrentPageNo,hospitalId,deptId);
        }else{
            json=JSONObjectUtil.FromHospital_toDepart_FormBodyJson1_5(mCurrentPageNo,hospitalId,bookingToday?"1":null);
        }
        AgentClient.createService(InterfaceService.class).queryDeptForPage(json).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new JsonSubscriber(getActivity(),this) {
                    @Override
                    public void onSuccess(JsonObject result) {
                        Gson gson=new Gson();
                        HosdepBeanResult1_5 hosdepBeanResult = gson.fromJson(result, HosdepBeanResult1_5.class);
                        if (null != hosdepBeanResult.getPage() && !hosdepBeanResult.getPage().getResult().isEmpty()){
                            // The synthetic entry is added only on page 1 of hospital-list mode
                            // and never when hosType is "4"; a null hosType still gets it.
                            // Example: a first page [A with convenienttype "1", B] becomes [A,
                            // 全部科室, B], while [B, C] becomes [全部科室, B, C].
                            if (from == FROM_HOSPITAL_LIST && mCurrentPageNo == 1 && !"4".equals(hosType)) {
                                // "全部科室" goes after a leading convenient entry, otherwise first
                                int index = 0;
                                HosdepBeanResult1_5.HosdepBean1_5 convenient = hosdepBeanResult.getPage().getResult().get(0);
                                index = "1".equals(convenient.getConvenienttype()) ? 1 : 0;
                                HosdepBeanResult1_5.HosdepBean1_5 bean1_5 = new HosdepBeanResult1_5.HosdepBean1_5();
                                bean1_5.setDeptname("全部科室");
                                // The entry carries only a name and a hospital uid, so hospitalId
                                // must hold a decimal integer here or parseInt throws.
                                bean1_5.setHospitaluid(Integer.parseInt(hospitalId));
                                hosdepBeanResult.getPage().getResult().add(index, bean1_5);
                            }
                        }
                        // A missing page is shown as an empty list with zero pages.
                        if (null != hosdepBeanResult.getPage()) {
                            setData(hosdepBeanResult.getPage().getResult(),hosdepBeanResult.getPage().getTotalPageCount());
                        } else {
                            setData(new ArrayList<HosdepBeanResult1_5.HosdepBean1_5>(), 0);
                        }
                    }
        });
    }

    class DeptAdapter extends BaseQuickAdapter<HosdepBeanResult1_5.HosdepBean1_5, BaseViewHolder> {
        private Context context;
        public DeptAdapter(Context context){
            super(R.layout.adapter_hosdep1_5);
            this.context = context;
        }

        /**
         * A recycled row can still carry the convenient view added in an earlier bind, stored as a
         * tag under the text view's id. It is removed first so such views never pile up, and the
         * tag is rewritten in both branches. The root of adapter_hosdep1_5 has to be a
         * RelativeLayout for the casts to succeed.
         */
        protected void bindDeptItem(BaseViewHolder holder, HosdepBeanResult1_5.HosdepBean1_5 convertedObject) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.getConvertView().getLayoutParams();
            View convenientView = LayoutInflater.from(context).inflate(R.layout.adapter_hosdep1_5_convenient, null);
            View oldConvenientView = (View) holder.getConvertView().getTag(R.id.adapter_hos_dep_1_5_textview);
            if (oldConvenientView != null) {
                ((RelativeLayout) holder.getConvertView()).removeView(oldConvenientView);
            }
            String convenientflag = convertedObject.getConvenienttype();
            // Convenient entries hide the normal text and add the inflated layout showing their
            // name. They wrap their height and get a 10dp bottom margin, converted to pixels for
            // the context.
            if ("1".equals(convenientflag)) {

                holder.setVisible(R.id.adapter_hos_dep_1_5_textview,false);
                TextView textview = (TextView) convenientView.findViewById(R.id.adapter_hos_dep_1_5_textview);
                textview.setText(convertedObject.getDeptname());
                layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                layoutParams.setMargins(0,0,0,DisplayUtil.dp2Px_Int(10,context));
                ((RelativeLayout) holder.getConvertView()).addView(convenientView);
                holder.getConvertView().setTag(R.id.adapter_hos_dep_1_5_textview, convenientView);
            } else {

                // Plain entries undo what a convenient bind may have left on this recycled row:
                // the text is shown again, margins are zeroed and the tag is cleared.
                holder.setVisible(R.id.adapter_hos_dep_1_5_textview,true);
                holder.setText(R.id.adapter_hos_dep_1_5_textview,convertedObject.getDeptname());
                layoutParams.setMargins(0,0,0,0);
                holder.getConvertView().setTag(R.id.adapter_hos_dep_1_5_textview, null);
            }
            // Margins changed on the params object take effect only once it is set back on the
            // view.
            holder.getConvertView().setLayoutParams(layoutParams);
        }

        @Override
        protected void convert(BaseViewHolder helper, HosdepBeanResult1_5.HosdepBean1_5 item) {
            bindDeptItem(helper,item);
        }
    }
}
