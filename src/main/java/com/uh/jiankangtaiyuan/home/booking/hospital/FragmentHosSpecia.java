/*
 * Loads the hospitals of the city stored under cityId in shared preferences, page by page, into a
 * pull-to-refresh KJListView, and switches to an empty-state layout when none are held. Refresh
 * and resume reset pageNo to 1 while load-more increments it, and each path ends in
 * loadHospitalList, whose callback parses the reply into the hospitals list that the adapter also
 * displays. pageNo and loadMoreState follow the server replies, and pageNo is stepped back when a
 * later page fails. Tapping a row stores that hospital in shared preferences and, unless its
 * accessflag blocks it, opens its department screen.
 */
package com.uh.jiankangtaiyuan.home.booking.hospital;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.able.net.callback.ResponseCallback;
import com.uh.jiankangtaiyuan.adapter.HospitalAdapter;
import com.uh.rdsp.bean.homebean.bookingbean.HosResultBean;
import com.uh.rdsp.ui.booking.hosdep.HospitalDepartMentActivity1_5;
import com.uh.rdsp.service.collect.BaseFragment;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.UtilToast;
import com.uh.rdsp.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import com.uh.rdsp.ui.home.usecase.HomeUseCase;
import com.uh.rdsp.ui.home.usecase.HomeUseCaseImpl;

/**
 * Shows a paged hospital list for the current city, in today-only mode when the host activity's
 * intent carries isBookingToday.
 */
public class FragmentHosSpecia extends BaseFragment implements View.OnClickListener, KJListView.KJListViewListener{

    private  LinearLayout  emptyLayout;
    private KJListView listView;
    private HospitalAdapter adapter;
    // 宿主 HospitalTypeActivity 不再带用例，列表请求由本页自己的用例发出
    private final HomeUseCase mUseCase = new HomeUseCaseImpl();
    /**
     * The same list instance is handed to HospitalAdapter in init, so it is cleared and appended
     * to in place, followed by notifyDataSetChanged, rather than replaced.
     */
    private List<HosResultBean.HosBean> hospitals = new ArrayList<HosResultBean.HosBean>();
    private int pageNo = 1;//后端分页使用
    /**
     * Set only by parseHospitalResponse and passed to stopRefreshData after every request, whether
     * it succeeded or failed.
     */
    private int loadMoreState = 1; // 1：还有下一页，-1：已是最后一页
    /**
     * Copied from the host activity's intent in init; it chooses the empty-list text, adds day "1"
     * to each request, and is forwarded to the adapter and the department screen.
     */
    private boolean bookingToday = false;
    public FragmentHosSpecia() {
    }

    public static FragmentHosSpecia newInstance() {
        FragmentHosSpecia fragment = new FragmentHosSpecia();
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hospital, container, false);
    }


    @Override
    protected void init(View root, Bundle savedInstanceState) {


        // Read once here, so a later change to isBookingToday only reaches this fragment when the
        // view is rebuilt.
        bookingToday = mActivity.getIntent().getBooleanExtra("isBookingToday", false);//如果是true，那么就是今日挂号

        //实例化控件
        listView = (KJListView)root.findViewById(R.id.listview);
        TextView hosImageViewno = (TextView) root.findViewById(R.id.no_hospital);
        if(bookingToday)
        {
            hosImageViewno.setText("暂时没有医院");
        } else{
            hosImageViewno.setText(getString(R.string.hospital_no));
        }
        emptyLayout =(LinearLayout)root.findViewById(R.id.hopitalno);
        //实例化adapter
        adapter = new HospitalAdapter(hospitals, mActivity);
        // 设置Adapter
        listView.setAdapter(adapter);
        // 设置监听器
        listView.setKJListViewListener(this);
        // 开启上拉加载更多
        listView.setPullLoadEnable(true);
        // 设置最新刷新的时间
        listView.setRefreshTime(new SimpleDateFormat("HH:mm",
                Locale.CANADA).format(new Date()));
        //触发开始刷新
        listView.startRefresh();
    }
    /**
     * Each return to the foreground reloads from page 1, so pages fetched earlier are dropped once
     * parseHospitalResponse clears the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        //更新数据啊
        pageNo = 1;
        loadHospitalList();

    }

    @Override
    protected void setListener() {
        // Rows are looked up at position-1, so the first hospital sits at list position 1.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // 选择了当前医院的ID给SharedPreferences
                mSharedPrefUtil.putString("hosId",hospitals.get(position-1).getId());
                mSharedPrefUtil.putString("hosImg",hospitals.get(position-1).getPictureurl());
                mSharedPrefUtil.putString("hosname",hospitals.get(position-1).getHospitalname());
                // The selection is written and committed before the accessflag check, so a blocked
                // hospital still replaces the stored hosId, and any earlier department choice is
                // reset to null.
                mSharedPrefUtil.putString("departid",null);
                mSharedPrefUtil.putString("departname",null);
                mSharedPrefUtil.commit();
                // accessflag 0 and 2 each show their own toast and stop here; any other value
                // opens HospitalDepartMentActivity1_5 in the current bookingToday mode.
                if(hospitals.get(position-1).getAccessflag()==0){
                    UIUtil.showToast(mContext,getString(R.string.hospital_state_hint_access));
                    return;
                }else if(2==hospitals.get(position-1).getAccessflag()){
                    UIUtil.showToast(mContext, getString(R.string.hospital_state_hint_maintain));
                    return;
                }
                HospitalDepartMentActivity1_5.startAty(mActivity, hospitals.get(position-1).getId(),
                        hospitals.get(position-1).getHospitalname(), hospitals.get(position-1).getHosptype(), bookingToday);


            }

        });

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.more://点击了加载更多
                pageNo++;
                loadHospitalList();
                break;
            default:
                break;
        }

    }
    // 下拉刷新触发此方法
    @Override
    public void onRefresh() {
        pageNo = 1;
        loadHospitalList();
    }

    /**
     * Advances pageNo before the request; if that page fails, the callbacks step it back.
     */
    @Override
    public void onLoadMore() {
        pageNo++;
        loadHospitalList();
    }

    private void setRefreshTime() {
        listView.setRefreshTime(new SimpleDateFormat("HH:mm",
                Locale.CANADA).format(new Date()));
    }


    /**
     * Returns early when isNetConnectedWithHint reports no connection, leaving pageNo as the
     * caller set it.
     */
    private void loadHospitalList() {
        if (!isNetConnectedWithHint()) {
            return;
        }
        String day = null;
        if(bookingToday)
        {
            day = "1";
        }
        // The request body carries MyConst.PAGESIZE, the current pageNo, the constant 2, the
        // stored cityId (null if none was saved) and day, which is null outside today mode.
        mUseCase.hospitalList(JSONObjectUtil.HospitalTypeIncludeTodayFormBodyJson(MyConst.PAGESIZE, pageNo,2,
                mSharedPrefUtil.getString("cityId", null),day, null, null, null),
                new ResponseCallback() {  // 当前城市

                    @Override
                    public void onResponseSuccess(String result)
                            throws Exception {
                        parseHospitalResponse(result);
                        // hospitals holds every page loaded since the last page-1 reply, so the
                        // empty layout shows only when no rows are held at all.
                        if(hospitals.size()==0){
                            //显示无医院提示信息
                            listView.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }else{
                            listView.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                        }
                        setRefreshTime();
                        // Receives 1 or -1 from parseHospitalResponse, telling the list whether
                        // another page exists.
                        listView.stopRefreshData(loadMoreState);
                    }

                    @Override
                    public Object onResponseException(boolean isFailure,
                                                      Throwable error) {
                        // Rolls back a failed load-more so the next attempt asks for the same
                        // page: a failing page 3 leaves pageNo at 2, and the next onLoadMore
                        // requests 3 again. Page 1 is never decremented.
                        if (pageNo > 1) {
                            --pageNo;
                        }
                        listView.stopRefreshData(loadMoreState);
                        UtilToast.showToast(mContext, error.getMessage());
                        return error.getMessage();
                    }

                });
    }

    /**
     * Gson maps the whole reply onto HosResultBean; only code "1" with a non-null result changes
     * the list.
     */
    private void parseHospitalResponse(String result) throws JSONException {
        HosResultBean hosResultBean = new Gson().fromJson(result, HosResultBean.class);
        if ("1".equals(hosResultBean.getCode()) && hosResultBean.getResult() != null) {
            if (pageNo == 1) {
                hospitals.clear();
            }
            // More pages remain while the current page is below the total: page 2 of 3 sets 1, and
            // page 3 of 3 sets -1.
            if (hosResultBean.getResult().getCurrentPageNo() < hosResultBean.getResult().getTotalPageCount()) {
                loadMoreState = 1;
            } else {
                loadMoreState = -1;
            }
            List<HosResultBean.HosBean> booksitems = hosResultBean.getResult().getResult();
            hospitals.addAll(booksitems);
            adapter.setmIsBookingToday(bookingToday);
            adapter.notifyDataSetChanged();

        } else  {
            // A refused reply keeps load-more open, rolls back a load-more page as the error
            // callback does, and shows the server's msg.
            loadMoreState =1;
            if (pageNo > 1) {
                --pageNo;
            }
            UtilToast.showToast(mContext, hosResultBean.getMsg());
        }
    }






    //生命周期方法
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases mUseCase, the object that every loadHospitalList request goes through.
        mUseCase.cleanUp();
    }
}
