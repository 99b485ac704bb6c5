/*
 * Pages through a server-side list of doctors in a pull-to-refresh KJListView and opens a doctor's
 * page when a row is tapped. The query filters live in fields. They start unset, except skillId,
 * which comes from FamilyDoctorListActivityNew when its jump type is 1. A
 * FamilyDoctorListRefreshEvent from EventBus replaces all of them together. Refresh sets
 * currentPage to 1 and load-more increments it; loadDoctors then builds the request from
 * currentPage and the non-empty filters. showDoctors merges the reply into doctorList, which the
 * adapter shares. When a load fails or the device is offline, the page number is stepped back so
 * the next load-more asks for the same page again.
 */
package com.uh.rdsp.ui.jkty;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.adapter.FamilyDoctorAdapter;
import com.uh.rdsp.bean.homebean.bookingbean.DoctoPage;
import com.uh.rdsp.rest.HealthClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.service.collect.BaseFragment;
import com.uh.rdsp.ui.booking.doctor.DoctorMainActivity;
import com.uh.rdsp.ui.jkty.event.FamilyDoctorListRefreshEvent;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.view.KJListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentFamilyDoctor extends BaseFragment implements KJListView.KJListViewListener
{

    private FamilyDoctorAdapter doctorAdapter;
    /**
     * This is the same list object handed to FamilyDoctorAdapter, so rows change only after
     * notifyDataSetChanged. Being final keeps the adapter's reference valid.
     */
    private final List<DoctoPage.DoctorPageListBean> doctorList = new ArrayList<>();
    private KJListView listView;

//    查询参数开始
    private String hospitalUid;
    private String addrCountryId;
    private String keyword;
    private String hType;
    private String skillId;
    private String doctorName;
    /**
     * The page number starts at 1 and is sent as currentPageNo. It is reset by onRefresh,
     * incremented by onLoadMore and overwritten by a refresh event.
     */
    private int currentPage = 1;
    //    查询参数结束

    private TextView emptyView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_filterdoctor, container, false);
    }


    @Override
    public void init(View rootView, Bundle savedInstanceState) {

        // The guard keeps the fragment from being registered on the bus twice if init runs again
        // on the same instance.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }

        // The skill filter is taken from the host only when the jump type is 1. Otherwise it is
        // set to an empty value, which loadDoctors leaves out of the request.
        if (1 == FamilyDoctorListActivityNew.getmJumpFromType())
        {
            skillId = FamilyDoctorListActivityNew.getmSkillId();
        }else skillId = "";

        emptyView = (TextView) rootView.findViewById(R.id.layout_tv);

        listView = (KJListView) rootView.findViewById(R.id.doctor_listview);

        doctorAdapter = new FamilyDoctorAdapter(doctorList, mActivity);

        listView.setAdapter(doctorAdapter);

        listView.setKJListViewListener(this);

        listView.setPullLoadEnable(true);

        //上次刷新时间
        @SuppressLint("SimpleDateFormat") String str = new SimpleDateFormat("HH:mm", Locale.CANADA).format(new Date());
        listView.setRefreshTime(str);
        listView.startRefresh();
    }

    @Override
    public void onDestroy() {
        // This pairs with the registration in init, so the bus stops delivering refresh events to
        // a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setListener()
    {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                DoctoPage.DoctorPageListBean doctorInfor = (DoctoPage.DoctorPageListBean) parent.getAdapter().getItem
                        (position);
                if (null != doctorInfor)
                {
                    // Concatenation turns the id into the String that startAty_ expects.
                    String docId = "" + doctorInfor.getId();
                    /**
                     * 进入选择的医生个人信息页
                     * */
                    DoctorMainActivity.startAty_(mActivity, docId
                            , doctorInfor.getDoctorname());
                }

            }
        });
    }
    @Override
    public void onRefresh() {
        // Resetting to page 1 makes showDoctors clear doctorList before adding rows, so a
        // pull-down replaces the list instead of extending it.
        currentPage = 1;
        loadDoctors();
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request is sent, and each failure path in loadDoctors
        // undoes it. For example, if page 3 fails, currentPage drops back to 2.
        currentPage++;
        loadDoctors();
    }

    @Subscribe
    //接收事件更新列表数据
    public void onReceiveRefreshEvent(FamilyDoctorListRefreshEvent mRefreshRefreshEvent){
        // Rows are emptied first so results from the old filters never mix with results from the
        // new ones.
        doctorAdapter.getData().clear();
        doctorAdapter.notifyDataSetChanged();
       // Each filter is overwritten, including with null. TextUtils.isEmpty is true for null, so a
       // null here drops that key from the next request.
       currentPage=mRefreshRefreshEvent.getCurrPage();
       hospitalUid =mRefreshRefreshEvent.getHospitaluid();
       addrCountryId = mRefreshRefreshEvent.getAddrcountryid();
       keyword = mRefreshRefreshEvent.getKeyword();
       hType = mRefreshRefreshEvent.getHtype();
       skillId = mRefreshRefreshEvent.getSkillid();
       doctorName = mRefreshRefreshEvent.getDoctorName();
        loadDoctors();
    }

    /**
     * When offline nothing is sent, and currentPage is stepped back as for a failed load.
     */
    void loadDoctors() {
        // When there is no connection, nothing is sent and the else branch undoes the page step.
        if (this.isNetConnectedWithHint()) {
            JsonObject req = new JsonObject();
            // These four fields go on every request. Each optional filter is added only when it is
            // neither null nor empty.
            req.addProperty("accessflag",1);
            req.addProperty("hostype",4);
            req.addProperty("pageSize", MyConst.PAGESIZE);
            req.addProperty("currentPageNo", currentPage);
            if (!TextUtils.isEmpty(hospitalUid))
                req.addProperty("hospitaluid", hospitalUid);
            if (!TextUtils.isEmpty(addrCountryId))
                req.addProperty("addrcountryid",addrCountryId);
            if (!TextUtils.isEmpty(keyword))
                req.addProperty("keyword", keyword);
            if (!TextUtils.isEmpty(hType))
                req.addProperty("htype", hType);
            if (!TextUtils.isEmpty(skillId))
                req.addProperty("skillid", skillId);
            if (!TextUtils.isEmpty(doctorName))
                req.addProperty("selectname",doctorName); //服务团队列表搜索关键字
            HealthClient.createService(InterfaceService.class)
                    .queryFamilyDoctorList(req.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JsonSubscriber(this.getActivity(), true) {
                        @Override
                        public void onSuccess(JsonObject json) {
                            showDoctors(json);
                            // doctorList now holds every page loaded so far. The empty hint
                            // replaces the list only when nothing has loaded at all, for example
                            // when page 1 returns zero doctors.
                            if (doctorList.isEmpty())
                            {
                                emptyView.setText(getString(R.string.family_doctor_list_water));
                                emptyView.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            }
                            else
                            {
                                emptyView.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The page step from onLoadMore is undone, but never below page 1. For
                            // example, page 2 failing goes back to 1, and page 1 failing stays at
                            // 1.
                            if (currentPage > 1) {
                                currentPage--;
                            }
                            // Direction 1 matches what showDoctors passes when more pages remain,
                            // so the list stays open to another load-more.
                            listView.stopRefreshData(1);
                            super.onError(e);
                        }
                    });
        } else {
            if (currentPage > 1) {
                currentPage--;
            }
            listView.stopRefreshData(1);
        }
    }

    private void showDoctors(JsonObject jsonResult) {
        // The whole reply is parsed by Gson. Only the fields mapped in DoctoPage are read.
        DoctoPage doctoPage = new Gson().fromJson(jsonResult, DoctoPage.class);
        int refreshDirection;
        // A page counts as successful only when the code is "1" and both nested result levels are
        // non-null. Anything else takes the failure branch below.
        if ("1".equals(doctoPage.getCode()) && doctoPage.getResult() != null
                && doctoPage.getResult().getResult() != null)
        {
            // The list is cleared only for page 1, so later pages append to it.
            if (currentPage == 1) {
                doctorList.clear();
            }

            // The last page is judged from the server's own page numbers, not from currentPage.
            // For example, page 3 of 3 gives -1 and page 2 of 3 gives 1.
            if (doctoPage.getResult().getCurrentPageNo() >= doctoPage.getResult().getTotalPageCount())
            {
                refreshDirection = -1;
            }
            else
            {
                refreshDirection = 1;
            }
            doctorList.addAll(doctoPage.getResult().getResult());
            doctorAdapter.notifyDataSetChanged();
        }
        else
        {
            // A rejected reply is handled like a failed load: the page step is undone and the list
            // is left open to load more.
            refreshDirection = 1;
            if (currentPage > 1) {
                currentPage--;
            }

            UIUtil.showToast(mActivity, R.string.download_hint);
        }
        //上次刷新时间
        String str = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
        listView.setRefreshTime(str);
        listView.stopRefreshData(refreshDirection);
    }
}
