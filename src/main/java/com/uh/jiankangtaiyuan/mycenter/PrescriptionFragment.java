/*
 * Paged list of the user's prescription records in a pull-to-refresh list. onRefresh resets to
 * page 1 and onLoadMore advances the page. loadPrescriptions then posts the stored user id and
 * page number. The response replaces the list on page 1 and appends on later pages. The page
 * counter is rolled back when a request cannot run or the server reports failure. Tapping a row
 * opens MyPrescriptionItemActivity with that record's id and the record itself.
 */
package com.uh.jiankangtaiyuan.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.bean.mycenterbean.MyPrescriptionBean;
import com.uh.jiankangtaiyuan.mycenter.adapter.MyPrescriptionAdapter;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.service.collect.BaseFragment;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.view.KJListView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 处方记录
 */
public class PrescriptionFragment extends BaseFragment implements KJListView.KJListViewListener {
    private static final String TAG = PrescriptionFragment.class.getSimpleName();
    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;
    private Unbinder unbinder;
    @BindView(R.id.listview)
    KJListView listview;
    private MyPrescriptionAdapter adapter;
    private List<MyPrescriptionBean.ResultEntity.ResultEntityBean> prescriptionList = new ArrayList<>();
    /**
     * 1-based page of the latest request; onResponse reads it to choose between clearing and
     * appending.
     */
    private int page = 1;
    /**
     * Size of the last successful page, reported back to the list view whenever a refresh or
     * load-more ends.
     */
    private int lastPageCount = 0;

    public static PrescriptionFragment newInstance() {
        PrescriptionFragment fragment = new PrescriptionFragment();
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_prescription, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        adapter = new MyPrescriptionAdapter(prescriptionList, mActivity);
        listview.setAdapter(adapter);
        // Registers this fragment for the list's onRefresh and onLoadMore callbacks.
        listview.setKJListViewListener(this);
        listview.setPullLoadEnable(true);
        listview.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
        // Puts the list into its refreshing state as soon as the view is set up.
        listview.startRefresh();
    }

    @Override
    protected void setAdapter() {

    }

    @Override
    protected void setListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                Bundle bundle = new Bundle();
                                                // Click positions are offset by one from
                                                // prescriptionList, so position 1 maps to index 0.
                                                // The id is sent as a string because the detail
                                                // screen reads it with getStringExtra.
                                                bundle.putString("id", "" + prescriptionList.get(position - 1).getId());
                                                // putSerializable needs a Serializable, hence the
                                                // cast. The detail screen reads this under the same
                                                // key.
                                                bundle.putSerializable("ResultEntityBean", (Serializable) prescriptionList.get(position - 1));
                                                Intent intent = new Intent(mActivity, MyPrescriptionItemActivity.class);
                                                intent.putExtras(bundle);
                                                mActivity.startActivity(intent);
                                            }
                                        }
        );
    }

    @Override
    public void onRefresh() {
        // Only resets the counter; old rows stay visible until onResponse sees page 1 and clears
        // them.
        page = 1;
        loadPrescriptions();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so any failure path must step it back.
        page += 1;
        loadPrescriptions();
    }


    private void loadPrescriptions() {
        // When offline, the page is undone (for example 3 back to 2) so the next load-more asks
        // for page 3 again. The spinner is then stopped with the previous page size.
        if (!isNetConnectedWithHint()) {
            if (page > 1) {
                page -= 1;
            }
            listview.stopRefreshData(lastPageCount);
            return;
        }
        stop();
        // The request body carries the stored user id and the current page.
        DebugLog.debug(TAG, JSONObjectUtil.My_InspectionFormJson(mSharedPrefUtil.getString("userid", null), page));
        absBaseTask = new AbsBaseTask(mActivity, JSONObjectUtil.My_InspectionFormJson(mSharedPrefUtil.getString("userid", null), page), "https://infonlinehealth.appointments.example/health/app/harsUserinfo/queryRecipeList", false) {

            @Override
            protected void onResponse(String response) throws Exception {
                // Clearing happens here rather than in onRefresh, so a failed refresh never leaves
                // an empty list.
                if (page == 1) {
                    prescriptionList.clear();
                }
                Gson gson = new Gson();
                MyPrescriptionBean bean = gson.fromJson(response, MyPrescriptionBean.class);
                // Only code "1" counts as success. Otherwise a load-more going from 2 to 3 returns
                // to 2 so page 3 is retried.
                if (bean.getCode().equals("1")) {
                    lastPageCount = bean.getResult().getResult().size();
                    prescriptionList.addAll(bean.getResult().getResult());
                    adapter.setList(prescriptionList);
                    adapter.notifyDataSetChanged();
                } else if (page > 1) {
                    page -= 1;
                }

                // With no rows at all, the empty-state layout is shown and the list hidden.
                if (prescriptionList.size() == 0) {
                    linearlayout.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                }
                listview.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
                // Ends the refresh or load-more indicator, passing the size of the last page
                // received.
                listview.stopRefreshData(lastPageCount);
            }
        };

        absTaskList.add(absBaseTask);
        absBaseTask.execute();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in createView, since the view hierarchy is gone.
        unbinder.unbind();
    }

}
