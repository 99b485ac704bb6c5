/*
 * Lists the doctors recommended for one disease, whose id and name arrive as extras built by
 * getIntent, with three filters: hospital type, doctor rank and area. Each filter keeps a list
 * whose index 0 is an "all" entry, plus a selected index. Hospital types are a fixed local list.
 * Ranks and areas are fetched each time their bar is tapped, and their popup opens only after a
 * non-empty reply. Picking an item stores its index and restarts the list refresh, and onRefresh
 * and onLoadMore set pageIndex before loadDoctors builds the request from the three selected ids.
 * DoctorListAdapter draws the rows by delegating to FliterDoctorAdapter over the shared doctors
 * list.
 */
package com.uh.rdsp.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.uh.rdsp.R;
import com.uh.rdsp.adapter.FliterDoctorAdapter;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.homebean.bookingbean.DoctoPage;
import com.uh.rdsp.bean.homebean.searchbean.Doctorrank;
import com.uh.rdsp.bean.homebean.searchbean.HospitalType;
import com.uh.rdsp.bean.homebean.searchbean.SearchDoctorRankBean;
import com.uh.rdsp.bean.mycenterbean.AreaResultListBean;
import com.uh.rdsp.ui.booking.doctor.DoctorDetailActivity1_5;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.util.DisplayUtil;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.view.AbstractSpinerAdapter;
import com.uh.rdsp.view.KJListView;
import com.uh.rdsp.view.SpinerPopWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DoctorListByDiseaseActivity extends BaseActivity implements KJListView.KJListViewListener {

    @BindView(R.id.titleTV)
    TextView titleTv;
    @BindView(R.id.tv_provinces)
    TextView provincesTv;
    @BindView(R.id.hosptype_tv)
    TextView hosptypeTv;
    @BindView(R.id.hosptype_layout)
    LinearLayout hosptypeLayout;
    @BindView(R.id.doctor_rank_tv)
    TextView doctorRankTv;
    @BindView(R.id.doctor_rank_layout)
    LinearLayout doctorRankLayout;
    @BindView(R.id.area_tv)
    TextView areaTv;
    @BindView(R.id.area_layout)
    LinearLayout areaLayout;
    @BindView(R.id.doctor_listview)
    KJListView doctorListview;
    @BindView(R.id.not_find_doctor_layout)
    LinearLayout notFindDoctorLayout;
    @BindView(R.id.select_bar_layout)
    LinearLayout mSelectBarLayout;
    @BindView(R.id.popwindowBgView)
    View popwindowBgView;


    /**
     * Formats the refresh time shown by the list as hours and minutes, for example 14:05.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    /**
     * Read by listAdapter for its count and items, and handed to FliterDoctorAdapter through
     * setNewData in init; loadDoctors clears it for page 1 and appends later pages.
     */
    private List<DoctoPage.DoctorPageListBean> doctors = new ArrayList<>();
    /**
     * Never set on a view itself; DoctorListAdapter.getView uses it only to create and bind row
     * views.
     */
    private FliterDoctorAdapter adapter;
    private DoctorListAdapter listAdapter;

    /**
     * 医院类别
     */
    private List<HospitalType> hospitalTypes;
    /**
     * 当前选中的医院类别
     */
    private int hospitalTypeIndex = 0;
    /**
     * 医生职称
     */
    private List<Doctorrank> doctorRanks ;
    /**
     * 当前选中的医生职称
     */
    private int doctorRankIndex = 0;
    /**
     * 区域
     */
    private List<AreaResultListBean.AreaResult> areas ;
    /**
     * 当前选中的区域
     */
    private int areaIndex = 0;
    /**
     * 当前页
     */
    private int pageIndex = 1;

    /**
     * 疾病名称
     */
    private String diseaseName = "";
    /**
     * 疾病ID
     */
    private String diseaseId = "";

    /**
     * Builds the launch intent; init reads the same two extra keys back, so the key strings must
     * match in both places.
     */
    public static Intent getIntent(Context context, String diseaseId, String diseaseName) {
        Intent intent = new Intent(context, DoctorListByDiseaseActivity.class);
        intent.putExtra("DoctorListByDiseaseActivity_diseaseId", diseaseId);
        intent.putExtra("DoctorListByDiseaseActivity_diseaseName", diseaseName);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_doctor_list_by_disease);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        diseaseId = getIntent().getStringExtra("DoctorListByDiseaseActivity_diseaseId");
        diseaseName = getIntent().getStringExtra("DoctorListByDiseaseActivity_diseaseName");
        if (!TextUtils.isEmpty(diseaseName)){
            provincesTv.setText(diseaseName);
        }
        // The three filter lists are seeded before the first load because loadDoctors reads the
        // selected entry of each, which starts at index 0, the "all" option.
        initHospitalTypes();
        initDoctorRanks();
        initAreas();
        // Each arrow and the dim view track their open state in a Boolean tag that
        // updateFilterArrow and toggleDimBackground cast and flip, so the tag must be set here
        // before any toggle runs.
        hosptypeTv.setTag(false);
        doctorRankTv.setTag(false);
        areaTv.setTag(false);
        popwindowBgView.setTag(false);
        adapter = new FliterDoctorAdapter();
        adapter.setNewData(doctors);
        listAdapter = new DoctorListAdapter();
        doctorListview.setAdapter(listAdapter);
        doctorListview.setKJListViewListener(this);
        doctorListview.setPullLoadEnable(true);
        doctorListview.setRefreshTime(dateFormat.format(new Date()));
        // Starts the first load through the list's refresh, the same call a filter pick uses to
        // reload.
        doctorListview.startRefresh();
    }

    @Override
    public void setListener() {
        doctorListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                saveDoctorSelection(position);
                startActivity(DoctorDetailActivity1_5.class);
            }
        });
    }
    //点击某一项医生，将想要传递的医生信息保存到sp中
    //因为position需要-1
    private void saveDoctorSelection(int position) {
        // Each value is read from doctors at position minus one, so list position 1 maps to
        // doctors[0]; commit runs before setListener starts the detail screen.
        mSharedPrefUtil.putString("hosId", doctors.get(position-1).getHospitaluid());
        mSharedPrefUtil.putString("hosname", doctors.get(position-1).getHospitalname());
        mSharedPrefUtil.putString("departid", doctors.get(position-1).getDeptuid());
        mSharedPrefUtil.putString("departname", doctors.get(position-1).getDeptname());
        mSharedPrefUtil.putString("doctorname", doctors.get(position-1).getDoctorname());
        mSharedPrefUtil.putString("doctorid", doctors.get(position-1).getId());
        mSharedPrefUtil.putString("doctorrank", doctors.get(position-1).getDoctorrank());
        mSharedPrefUtil.putString("doctorimg", doctors.get(position-1).getPictureurl());
        mSharedPrefUtil.commit();
    }

    @Override
    public void onRefresh() {
        if (isNetConnectedWithHint()){
            // Resetting to page 1 makes onResponse clear doctors before adding the reply, so a
            // refresh replaces the list instead of extending it.
            pageIndex = 1;
            loadDoctors();
        }
    }

    @Override
    public void onLoadMore() {
        if (isNetConnectedWithHint()){
            // Incremented before the request, for example from page 1 to 2, so onResponse appends
            // because pageIndex is no longer 1.
            pageIndex++;
            loadDoctors();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑
    }

    /**
     * 点击事件
     * @param view
     */
    @OnClick( {R.id.back_iv, R.id.disease_detail_layout ,R.id.hosptype_layout, R.id.doctor_rank_layout,R.id.area_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv://返回
                finish();
                break;
            case R.id.disease_detail_layout:
                // Opens the disease detail screen with the same id and name this screen received.
                startActivity(DiseaseDetailActivity.getIntent(activity, diseaseId, diseaseName));
                break;
            case R.id.hosptype_layout://医院类别
                showHospitalTypeFilter();
                break;
            case R.id.doctor_rank_layout://医生职称
                // Rank and area popups need a network fetch first; the hospital type popup does
                // not.
                if (isNetConnectedWithHint()){
                    loadDoctorRanks();
                }
                break;
            case R.id.area_layout://区域
                if (isNetConnectedWithHint()){
                    loadAreas();
                }
                break;
        }
    }

    /**
     * 显示医院类别筛选
     */
    private void showHospitalTypeFilter(){
        // Hospital types are built only once, so this popup opens at once without a request.
        initHospitalTypes();
        updateFilterArrow(hosptypeTv);
        showFilterPopup(0,hosptypeLayout);
    }

    /**
     * 初始化医院类别
     */
    private void initHospitalTypes() {
        if (hospitalTypes == null){
            hospitalTypes = new ArrayList<>();
            hospitalTypes.add(new HospitalType("","全部医院"));
            hospitalTypes.add(new HospitalType("1","综合"));
            hospitalTypes.add(new HospitalType("2","专科"));
            hospitalTypes.add(new HospitalType("3","中医"));
        }
    }

    /**
     * 获取医生职务
     */
    private void loadDoctorRanks() {
        stopBaseTask();
        // The area request in loadAreas uses the same body builder with the same argument.
        String jsonObject= JSONObjectUtil.SearchAreaFormBodyJson("1401");
        absBaseTask = new AbsBaseTask(activity,jsonObject ,
                "https://api.example/health/hospitalinfo/docrank") {

            @Override
            protected void onResponse(String res) {
                //解析数据
                SearchDoctorRankBean rankBean = new Gson().fromJson(res, SearchDoctorRankBean.class);
                // A code of "1" marks success; any other code shows the server message, and no
                // popup opens.
                if (rankBean.getCode().equals("1")) {
                    if (rankBean.getResult() != null && rankBean.getResult().size() > 0){
                        // The list is reset to only its "all" entry before the reply is appended,
                        // so repeated taps do not pile up duplicates; the fetched ranks then sit
                        // at index 1 onward.
                        initDoctorRanks();
                        doctorRanks.addAll(rankBean.getResult());
                        updateFilterArrow(doctorRankTv);
                        showFilterPopup(1,doctorRankLayout);
                    }else {
                        // With no ranks returned, the selection falls back to the "all" entry, and
                        // no popup is shown.
                        doctorRankIndex = 0;
                    }
                } else {
                    UIUtil.showToast(activity, rankBean.getMsg());
                }
            }


        };
        absBaseTask.execute();
    }

    /**
     * Rebuilds the list in place, keeping the same list object, with "全部职称" as its only entry.
     */
    private void initDoctorRanks() {
        if (doctorRanks == null){
            doctorRanks = new ArrayList<>();
        }else {
            doctorRanks.clear();
        }
        doctorRanks.add(new Doctorrank("","全部职称"));
    }

    /**
     * 获取区域信息
     */
    private void loadAreas() {
        stopBaseTask();
        String jsonObject= JSONObjectUtil.SearchAreaFormBodyJson("1401");
        absBaseTask = new AbsBaseTask(activity,jsonObject,
                "https://api.example/health/harscommarea/queryareainfo") {

            @Override
            protected void onResponse(String res) {
                //解析数据
                AreaResultListBean regionListBean = new Gson().fromJson(res, AreaResultListBean.class);
                if (regionListBean.getCode().equals("1")) {
                    if (regionListBean.getResult() != null && regionListBean.getResult().size() > 0){
                        // Same pattern as the rank reply: reset to the "all" entry, append the
                        // fetched areas, then toggle the arrow and open popup type 2.
                        initAreas();
                        areas.addAll(regionListBean.getResult());
                        updateFilterArrow(areaTv);
                        showFilterPopup(2,areaLayout);
                    }else {
                        // An empty area reply falls back to the "all" entry and shows no popup.
                        areaIndex = 0;
                    }
                } else {
                    UIUtil.showToast(activity, regionListBean.getMsg());
                }
            }


        };
        absBaseTask.execute();
    }

    /**
     * Rebuilds the area list in place with one "全部城区" entry whose area and parent ids are empty
     * strings.
     */
    private void initAreas() {
        if (areas == null){
            areas = new ArrayList<>();
        }else {
            areas.clear();
        }
        AreaResultListBean.AreaResult areaResult = new AreaResultListBean.AreaResult();
        areaResult.setAreaid("");
        areaResult.setAreaname("全部城区");
        areaResult.setParentid("");
        areas.add(areaResult);
    }

    /**
     * 更改筛选条件文字后面的箭头
     */
    private void updateFilterArrow(TextView tv) {
        // Flips the open flag. The call made when a popup opens sets it true, giving a down arrow
        // and blue text. The call from onDismiss sets it back to false, so the two calls must stay
        // paired.
        tv.setTag(!(Boolean) tv.getTag());
        if ((Boolean) tv.getTag()) {
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.select_press_down, 0);
            tv.setTextColor(getResources().getColor(R.color.blue));
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.select_normal_up, 0);
            tv.setTextColor(getResources().getColor(R.color.text_color_lowlight));
        }
    }

    /**
     * PopupWindow
     */
    private void showFilterPopup(final int filterType, View view) {
        // filterType chooses both the list shown and the index written back: 0 is hospital type, 1
        // is doctor rank, 2 is area. The popup is half the content view height.
        final SpinerPopWindow popWindow = new SpinerPopWindow(activity, DisplayUtil.contentViewHeight(activity)/2);
        popWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
            @Override
            public void onItemClick(int pos) {
                // Stores the picked position and shows its label on the bar, then restarts the
                // list refresh so the doctors reload with the new filter.
                if (filterType == 0){
                    hospitalTypeIndex = pos;
                    hosptypeTv.setText(hospitalTypes.get(hospitalTypeIndex).getName());
                }else if (filterType == 1){
                    doctorRankIndex = pos;
                    doctorRankTv.setText(doctorRanks.get(doctorRankIndex).getValue());
                }else if (filterType == 2){
                    areaIndex = pos;
                    areaTv.setText(areas.get(areaIndex).getAreaname());
                }
                doctorListview.startRefresh();
            }
        });
        if (filterType == 0){
            popWindow.refreshData(hospitalTypes,hospitalTypeIndex);
        }else if (filterType == 1){
            popWindow.refreshData(doctorRanks,doctorRankIndex);
        }else if (filterType == 2){
            popWindow.refreshData(areas,areaIndex);
        }
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissing undoes both toggles made when the popup was shown: the arrow of the
                // same filter, and the dim background.
                if (filterType == 0){
                    updateFilterArrow(hosptypeTv);
                }else if (filterType == 1){
                    updateFilterArrow(doctorRankTv);
                }else if (filterType == 2){
                    updateFilterArrow(areaTv);
                }
                popWindow.dismiss();
                toggleDimBackground();
            }
        });
        popWindow.setAnimationStyle(R.style.AnimationPopup);
        // Anchored to the tapped filter bar; the dim view is switched on right after, and
        // onDismiss switches it off.
        popWindow.showAtLocation(view, Gravity.BOTTOM, 0, view.getHeight());
        toggleDimBackground();
    }

    /**
     * 切换弹窗背后的遮罩显示状态
     */
    private void toggleDimBackground(){
        // Uses the same Boolean tag scheme as updateFilterArrow: true shows the view with the
        // enter animation, and false hides it with the exit animation.
        popwindowBgView.setTag(!(Boolean) popwindowBgView.getTag());
        if ((Boolean) popwindowBgView.getTag()) {
            popwindowBgView.setVisibility(View.VISIBLE);
            Animation mAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_bookshelf_folder_editer_enter);
            popwindowBgView.startAnimation(mAnim);
        } else {
            popwindowBgView.setVisibility(View.GONE);
            Animation mAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_bookshelf_folder_editer_exit);
            popwindowBgView.startAnimation(mAnim);
        }
    }

    /**
     * 获取医生信息
     */
    private void loadDoctors() {
        stopBaseTask();
        // Each filter id comes from the selected entry; index 0 of every list is the "all" entry,
        // with an empty id.
        String hospitaltype = hospitalTypes.get(hospitalTypeIndex).getId();
        String doctorrankid = doctorRanks.get(doctorRankIndex).getDoctorrankid();
        String areaid = areas.get(areaIndex).getAreaid();
        String jsonObject= JSONObjectUtil.queryRecommendDoctorFormBody(diseaseId,hospitaltype,doctorrankid,areaid,pageIndex);
        absBaseTask = new AbsBaseTask(activity,jsonObject,
                "https://api.example/health/app/disease/queryRecommendDoctor") {

            @Override
            protected void onResponse(String res) {
                // Stays 0 unless the reply holds rows, and is passed to stopRefreshData after the
                // list is updated.
                int fetchCount = 0;
                // Page 1 is cleared before parsing, so a failed or empty first page leaves the
                // list empty and shows the not-found layout below.
                if (pageIndex == 1){
                    doctors.clear();
                }
                //解析数据
                DoctoPage doctorFilterBean = new Gson().fromJson(res, DoctoPage.class);
                if (doctorFilterBean.getCode().equals("1")) {
                    // Each level of the nested result is checked for null, and an empty page adds
                    // nothing.
                    if (doctorFilterBean.getResult() != null && doctorFilterBean.getResult().getResult() != null && doctorFilterBean.getResult().getResult().size() > 0){
                        fetchCount = doctorFilterBean.getResult().getResult().size();
                        doctors.addAll(doctorFilterBean.getResult().getResult());
                        listAdapter.notifyDataSetChanged();
                    }
                } else {
                    UIUtil.showToast(activity, doctorFilterBean.getMsg());
                }
                doctorListview.setRefreshTime(dateFormat.format(new Date()));
                doctorListview.stopRefreshData(fetchCount);
                //修改数据显示状况
                if (doctors.size() > 0){
                    doctorListview.setVisibility(View.VISIBLE);
                    notFindDoctorLayout.setVisibility(View.GONE);
                }else {
                    notFindDoctorLayout.setVisibility(View.VISIBLE);
                    doctorListview.setVisibility(View.GONE);
                }
            }


        };
        absBaseTask.execute();
    }

    /**
     * Shows the rows of FliterDoctorAdapter, a RecyclerView adapter, in the pull-to-refresh list.
     */
    private class DoctorListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return doctors.size();
        }

        @Override
        public Object getItem(int position) {
            return doctors.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BaseViewHolder holder;
            // A new row is created through FliterDoctorAdapter with view type 0, and its holder is
            // kept in the view tag, so recycled rows reuse that holder instead of creating
            // another.
            if (convertView == null) {
                holder = adapter.onCreateViewHolder(parent, 0);
                holder.itemView.setTag(holder);
            } else {
                holder = (BaseViewHolder) convertView.getTag();
            }
            adapter.onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }
}
