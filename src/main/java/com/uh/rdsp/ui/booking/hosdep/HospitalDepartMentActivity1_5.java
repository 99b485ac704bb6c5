/*
 * Lists a hospital's departments with sticky letter headers and a side index bar. One of three
 * startAty overloads records the launch mode ("from" 0 or 2), the hospital id, name and type, and
 * optionally a department id or a today-only booking flag. init reads these extras, wires the
 * RecyclerView, decorations and IndexBar, and then calls onRefreshData. That method requests up to
 * 1000 departments; in mode 0 it prepends pinned rows and fills the notice text. It then feeds the
 * shared dataList to the index bar, the header decoration and the adapter. A row tap opens the
 * doctor list, the ask button opens a department detail page, and the notice opens
 * HosImportantActivity.
 */
package com.uh.rdsp.ui.booking.hosdep;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.coorchice.library.SuperTextView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.homebean.bookingbean.HosdepBeanResult1_5;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.service.FamousDeptDetailActivity;
import com.uh.rdsp.ui.booking.doctor.DoctorActivity;
import com.uh.rdsp.ui.booking.hospital.HospitalDetailNewActivity;
import com.uh.rdsp.util.DisplayUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HospitalDepartMentActivity1_5 extends BaseActivity{
    private static final String TAG = HospitalDepartMentActivity1_5.class.getSimpleName();

    private RecyclerView recyclerView;
    private HospitalDepartMentAdapter adapter;
    private LinearLayoutManager layoutManager;
    private SuspensionDecoration suspensionDecoration;
    private DividerItemDecoration dividerDecoration;
    private IndexBar indexBar;
    private TextView sideBarHintView;
    /**
     * This single list is handed to the header decoration, the index bar and the adapter, so their
     * positions and tags stay aligned. onRefreshData only appends to it.
     */
    private List<HosdepBeanResult1_5.HosdepBean1_5> dataList = new ArrayList<>();
    /**
     * Set to 0 by the first two launchers and to 2 by the deptId launcher. It decides which filter
     * the request carries and whether pinned rows are inserted.
     */
    private int fromSource;

    private String hosId;
    private String hosName;
    /**
     * Set to -1 when the extra is absent. It is sent to the server only when fromSource is 2.
     */
    private int deptId;
    private String hosType;//医院类别

    private View emptyView;


    public static void startAty(Context mContext, String hosid, String hosName, String type) {
        Intent intent = new Intent(mContext, HospitalDepartMentActivity1_5.class);
        intent.putExtra("from",0);
        intent.putExtra("hosId", hosid);
        intent.putExtra("hosName", hosName);
        intent.putExtra("hosType",type);
        mContext.startActivity(intent);
    }

    /**
     * Same as the first launcher, but it also sets isBookingToday. That flag becomes the orderday
     * filter and is passed on to DoctorActivity.
     */
    public static void startAty(Context context, String hoscode, String hosname, String type, boolean isBooking) {
        Intent intent = new Intent(context, HospitalDepartMentActivity1_5.class);
        intent.putExtra("from",0);
        intent.putExtra("hosId", hoscode);
        intent.putExtra("hosName", hosname);
        intent.putExtra("hosType",type);
        intent.putExtra("isBookingToday", isBooking);
        context.startActivity(intent);
    }

    /**
     * Mode 2 launcher: the department id is sent as "commonid", and no pinned rows are added.
     */
    public static void startAty(Context mContext, String hosid, String hosName,String type, int deptId) {
        Intent intent = new Intent(mContext, HospitalDepartMentActivity1_5.class);
        intent.putExtra("from",2);
        intent.putExtra("hosId", hosid);
        intent.putExtra("hosName", hosName);
        intent.putExtra("hosType",type);
        intent.putExtra("deptId", deptId);
        mContext.startActivity(intent);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_hosdepart1_5);
    }

    @BindView(R.id.fl_container)
    FrameLayout frameLayout;

    private boolean bookingToday;

    @Override
    protected void init(Bundle savedInstanceState) {

        fromSource = getIntent().getIntExtra("from",0);
        hosId = getIntent().getStringExtra("hosId");
        hosName = getIntent().getStringExtra("hosName");
        deptId = getIntent().getIntExtra("deptId",-1);
        hosType = getIntent().getStringExtra("hosType");
        bookingToday = getIntent().getBooleanExtra("isBookingToday",false);
        setMyActTitle(hosName);


        recyclerView = (RecyclerView) findViewById(R.id.rv);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Inflated once against the list's parent without being attached. It replaces the loading
        // view only when the finished load leaves the adapter empty.
        emptyView = getLayoutInflater().inflate(R.layout.common_empty_view_layout, (ViewGroup) recyclerView.getParent(),false);
        adapter = new HospitalDepartMentAdapter(this);

        recyclerView.setAdapter(adapter);

        // The decoration holds the same dataList reference, and onRefreshData sets it again after
        // filling the list.
        suspensionDecoration = new SuspensionDecoration(this,dataList);
        //如果add两个，那么按照先后顺序，依次渲染。
        suspensionDecoration.setColorTitleBg(ContextCompat.getColor(activity,R.color.main_bg));
        // Orientation 1 is vertical, so a line is drawn between consecutive rows.
        dividerDecoration = new DividerItemDecoration(this, 1);
        dividerDecoration.setDrawable(getResources().getDrawable(R.drawable.line_divider));
        recyclerView.addItemDecoration(suspensionDecoration);
        recyclerView.addItemDecoration(dividerDecoration);

        sideBarHintView = (TextView) findViewById(R.id.tvSideBarHint);
        indexBar = (IndexBar) findViewById(R.id.indexBar);
        // The IndexBar is given the same layout manager as the list and a hint view for the
        // pressed index. It receives its data only after the load completes.
        indexBar.setmPressedShowTextView(sideBarHintView)
                .setNeedRealIndex(false)
                .setmLayoutManager(layoutManager);
        onRefreshData();

        recyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem yields null for a position outside the data, so the null check guards a
                // stale tap. The numeric hospital uid is turned into a string for DoctorActivity.
                HosdepBeanResult1_5.HosdepBean1_5 dep =  (HosdepBeanResult1_5.HosdepBean1_5) adapter.getItem(position);
                if (dep != null) {
                    DoctorActivity.startAty(activity,  dep.getHospitaluid()+"", dep.getId(), dep.getDeptname(), bookingToday);
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // bindDeptItem registers only tv_ask as a child click target, so this id check is
                // the only branch that can act.
                HosdepBeanResult1_5.HosdepBean1_5 bean = (HosdepBeanResult1_5.HosdepBean1_5) adapter.getData().get(position);
                int i = view.getId();
                if (i == R.id.tv_ask) {
                    FamousDeptDetailActivity.startAty(activity, bean.getId(), bean.getDeptname());

                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    public void addressClick(View view) {

    }

    /**
     * The hospital id, name and type come from the launch extras read in init.
     */
    public void HopitalDetailClick(View view) {
        HospitalDetailNewActivity.startAty(activity,hosId,hosName,hosType);
    }

    @BindView(R.id.tv_important)
    TextView mTvImportant;
    /**
     * The loading layout stays in place until the response arrives.
     */
    public void onRefreshData() {
        adapter.setEmptyView(R.layout.common_loading_view_layout,
                (ViewGroup) recyclerView.getParent());
        JsonObject params = new JsonObject();
        // Page 1 with a page size of 1000 fetches the whole department list in one request.
        params.addProperty("pageSize",1000);
        params.addProperty("currentPageNo",1);
        params.addProperty("hospitaluid",hosId);
        // Mode 2 filters by the department id. In the other modes, orderday is "1" for today-only
        // booking and null otherwise.
        if(fromSource == 2){
            params.addProperty("commonid",deptId);
    } else {
        params.addProperty("orderday", bookingToday ? "1" : null);
    }
        AgentClient.createService(InterfaceService.class).queryDeptForPage(params.toString())
                .compose(this.<JsonObject>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(activity) {
                    @Override
                    public void onSuccess(JsonObject returnObject) {
                        HosdepBeanResult1_5 result = new Gson().fromJson(returnObject,HosdepBeanResult1_5.class);
                        if(result.getPage() != null && !result.getPage().getResult().isEmpty()){
                                // Pinned rows are added only in mode 0 and when the hospital type
                                // is not "4". If the first returned row has convenienttype "1", it
                                // is marked top with tag "↑", and index becomes 1, so the
                                // synthetic "全部科室" row goes second. Otherwise the synthetic row
                                // goes first.
                                if(fromSource == 0 && !"4".equals(hosType)){
                                    int index = 0;
                                    if("1".equals(result.getPage().getResult().get(0).getConvenienttype())){
                                        result.getPage().getResult().get(index).setTop(true).setBaseIndexTag("↑");
                                        index++;
                                    }
                                    HosdepBeanResult1_5.HosdepBean1_5 dep = new HosdepBeanResult1_5.HosdepBean1_5();
                                    dep.setDeptname("全部科室");
                                    dep.setTop(true).setBaseIndexTag("↑");
                                    // hosId must be a numeric string here, or parseInt throws.
                                    dep.setHospitaluid(Integer.parseInt(hosId));
                                    result.getPage().getResult().add(index,dep);
                                    try {
                                        // After the insertion, index 2 is the first ordinary
                                        // department when a convenient row leads, and otherwise
                                        // the second returned row. Example: one returned
                                        // non-convenient row gives [全部科室, row], a size of 2.
                                        // get(2) then throws, and the catch hides the notice view.
                                        // When the row exists but has an empty important field,
                                        // the layout's own text is kept.
                                        HosdepBeanResult1_5.HosdepBean1_5 dep2 = result.getPage().getResult().get(2);
                                        if(dep2 != null){
                                            if(!TextUtils.isEmpty(dep2.getImportant())){
                                                mTvImportant.setText(dep2.getImportant());
                                            }
                                        }else{
                                            mTvImportant.setText("温馨提示");
                                        }
                                    } catch (Exception e) {
                                        mTvImportant.setVisibility(View.GONE);
                                    }
                            }
                        }

                        // Rows are appended in every mode, pinned or not, once a page is present.
                        if(result.getPage() != null){
                            dataList.addAll(result.getPage().getResult());
                        }
                        // The index bar and the header decoration read the same list the adapter
                        // gets, so the "↑" tags group the pinned rows.
                        indexBar.setmSourceDatas(dataList).invalidate();
                        suspensionDecoration.setmDatas(dataList);
                        adapter.addData(dataList);
                        // The check runs after addData, so the empty layout appears only when
                        // nothing was returned.
                        if(adapter.getData().size() == 0){
                            adapter.setEmptyView(emptyView);
                        }
                    }

                });


    }

    @OnClick(R.id.tv_important)
    public void onImportantClick(View view) {
        HosImportantActivity.startAty(this, hosId);
    }

    /**
     * Every row uses one container layout, and the real content view is swapped in on each bind.
     */
    private class HospitalDepartMentAdapter extends BaseQuickAdapter<HosdepBeanResult1_5.HosdepBean1_5, BaseViewHolder> {

        private Context context;

        public HospitalDepartMentAdapter(Context context) {
            super(R.layout.adapter_empty_hosdep1_5);
            this.context =  context;
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, HosdepBeanResult1_5.HosdepBean1_5 item) {
            bindDeptItem(baseViewHolder, item);
        }

        protected void bindDeptItem(BaseViewHolder helper, final HosdepBeanResult1_5.HosdepBean1_5 dep) {
            ((RelativeLayout)helper.getConvertView()).removeAllViews();
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getConvertView().getLayoutParams();
            // Convenient rows use their own layout and a 10dp bottom margin. Other rows reset the
            // margin to 0, because the layout params object is reused across recycled rows.
            if("1".equals(dep.getConvenienttype())){
                // With a null parent, the root layout params of this layout are not applied.
                View view = LayoutInflater.from(context).inflate(R.layout.adapter_hosdep1_5_convenient, null);
                ((TextView)view.findViewById(R.id.adapter_hos_dep_1_5_textview)).setText(dep.getDeptname());
                layoutParams.setMargins(0, 0, 0, DisplayUtil.dp2Px_Int(10, context));
                ((RelativeLayout)helper.getConvertView()).addView(view);
            } else{
                // Inflating against frameLayout without attaching it gives the view
                // FrameLayout-style params before it is added to the row container.
                View view = LayoutInflater.from(context).inflate(R.layout.adapter_hosdep1_5, frameLayout, false);
                ((TextView)view.findViewById(R.id.adapter_hos_dep_1_5_textview)).setText(dep.getDeptname());
                SuperTextView tv = (SuperTextView)view.findViewById(R.id.tv_ask);
                // The ask button shows only for departments with a non-empty zoneid.
                if(!TextUtils.isEmpty(dep.getZoneid())){
                    tv.setVisibility(View.VISIBLE);
                } else{
                    tv.setVisibility(View.GONE);
                }
                view.findViewById(R.id.arrow).setVisibility(View.GONE);
                layoutParams.setMargins(0, 0, 0, 0);
                ((RelativeLayout)helper.getConvertView()).addView(view);
            }
            helper.getConvertView().setLayoutParams(layoutParams);
            Log.i(TAG,""+dep.getZoneid());
            // Registering the tv_ask id routes its taps to onItemChildClick rather than
            // onItemClick.
            helper.addOnClickListener(R.id.tv_ask);
        }
    }
}
