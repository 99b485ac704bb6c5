/*
 * Lists a hospital's departments that match a symptom, page by page, and opens a department's
 * doctors when a row is tapped. getIntent packs the hospital, symptom id, hospital type and area
 * type into extras, and initView reads them back before any page is requested. onRefreshData sends
 * these values with the base class's current page number and hands the parsed page to setData.
 * DeptAdapter shows each department with its comma-joined disease names.
 */
package com.uh.rdsp.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewActivity;
import com.uh.rdsp.bean.homebean.bookingbean.HosResultBean;
import com.uh.rdsp.bean.homebean.searchbean.ZzDepBean;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.ui.booking.doctor.DoctorActivity;
import com.uh.rdsp.ui.booking.hospital.HospitalDetailNewActivity;
import com.uh.rdsp.util.JSONObjectUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 按症状查科室
 */
public class SearchBySympDeptListActivity extends BaseRecyViewActivity {


    private TextView titleView;

    /**
     * Copied from hospitalBean in initView. It stays null when no hospital was passed, and that
     * null then goes into the page request.
     */
    private String hospitalId; //医院id

    private String symptomId; //症状id

    private String areaType;

    private String hospitalType;


    private HosResultBean.HosBean hospitalBean; //医院对象

    private ArrayList<ZzDepBean.PageEntity.ResultEntity> deptList = new ArrayList<>();


    /**
     * These extra keys must match the ones read in loadIntentExtras.
     */
    public static Intent getIntent(Context context,
                                   HosResultBean.HosBean hospitalBean,
                                   String symptomId, String hospitalType, String areaType) {
        Intent intent = new Intent(context, SearchBySympDeptListActivity.class);
        intent.putExtra("HospitalDepartMentActivity1_5HospitalMsg", hospitalBean);
        intent.putExtra("com.uh.rdsp.home.search.HospitalTypeByDeptActivity_symptom_id", symptomId);
        intent.putExtra("com.uh.rdsp.home.search.HospitalTypeByDeptActivityHospitalType", hospitalType);
        intent.putExtra("com.uh.rdsp.home.search.HospitalTypeByDeptActivityAreaType", areaType);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_search_by_symp_dept_list);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void initView() {
        titleView = (TextView) findViewById(R.id.title);
        // Extras are read first, because the title and hospitalId both come from the hospital
        // bean.
        loadIntentExtras();

        if (hospitalBean != null) {
            hospitalId = hospitalBean.getId();
            titleView.setText(hospitalBean.getHospitalname());
        }
    }


    @Override
    public BaseQuickAdapter getAdapter() {
        return new DeptAdapter(deptList);
    }

    class DeptAdapter extends BaseQuickAdapter {

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindDept(helper, (ZzDepBean.PageEntity.ResultEntity) item);
        }

        public DeptAdapter(List<ZzDepBean.PageEntity.ResultEntity> data) {
            super(R.layout.adapter_dep);
        }

        /**
         * Joins the disease names with commas and drops the trailing one. For example, names A and
         * B build "A,B," and display "A,B"; an empty list displays an empty string.
         */
        protected void bindDept(BaseViewHolder helper, ZzDepBean.PageEntity.ResultEntity item) {
            helper.setText(R.id.tv_dep, item.getDeptname());
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < item.getDis().size(); i++) {
                stringBuilder.append(item.getDis().get(i).getDisname()).append(",");
            }
            if(stringBuilder.length()>0){
                helper.setText(R.id.tv_disease,stringBuilder.substring(0,stringBuilder.length()-1));
            }else {
                helper.setText(R.id.tv_disease, "");
            }
        }
    }


    @Override
    public void onListItemClick(BaseQuickAdapter parent, View view, int position) {
        ZzDepBean.PageEntity.ResultEntity item = (ZzDepBean.PageEntity.ResultEntity) parent.getItem(position);

        Intent intent = new Intent(this, DoctorActivity.class);
        Bundle bundle = new Bundle();

        // The numeric department id is turned into a string and passed as "departid".
        bundle.putString("departid", item.getId() + "");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onRefreshData() {

        // mCurrentPageNo is the base class's page counter, so each refresh or load-more asks for
        // that page.
        String json = JSONObjectUtil.ZzDepformJson(symptomId, hospitalType, areaType, mCurrentPageNo, hospitalId);
        AgentClient.createService(InterfaceService.class)
                .querypagebysymp(json)
                .compose(this.<JsonObject>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this,true,this) {
                    @Override
                    public void onSuccess(JsonObject data) {
                        // Only the "page" object is parsed. Its result list and total page count
                        // go to setData, which the base class uses for paging.
                        JsonObject page = data.getAsJsonObject("page");
                        ZzDepBean.PageEntity pageEntity = new Gson().fromJson(page, ZzDepBean.PageEntity.class);
                        setData(pageEntity.getResult(),pageEntity.getTotalPageCount());
                    }
                });
    }

    private void loadIntentExtras() {
        hospitalBean = (HosResultBean.HosBean) getIntent()
                .getSerializableExtra("HospitalDepartMentActivity1_5HospitalMsg");
        symptomId = getIntent().getStringExtra("com.uh.rdsp.home.search.HospitalTypeByDeptActivity_symptom_id");
        hospitalType = getIntent().getStringExtra("com.uh.rdsp.home.search.HospitalTypeByDeptActivityHospitalType");
        areaType = getIntent().getStringExtra("com.uh.rdsp.home.search.HospitalTypeByDeptActivityAreaType");
    }

    /**
     * Without a hospital there is no detail to open, so the tap is ignored.
     */
    public void HopitalDetailClick(View view) {
        if (hospitalBean == null) {
            return;
        }
        HospitalDetailNewActivity.startAty(
                activity, hospitalBean.getId(), hospitalBean.getHospitalname(), hospitalBean.getHosptype());
    }
}
