/*
 * Shows, page by page, the evaluations that patients left for one doctor, and opens a detail
 * dialog when a row is tapped. The doctor id arrives in the fragment arguments through
 * newInstance, and initView reads it back. Each onRefreshData call posts the current page number,
 * the page size and that id, then parses the JSON reply in the task's onResponse. On success, page
 * 1 replaces the adapter data and later pages are passed to setData together with the total page
 * count. On failure, onDataFail is called and the server message is shown as a toast.
 */
package com.uh.rdsp.ui.booking.doctor;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.uh.rdsp.BR;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewFragment;
import com.uh.rdsp.bean.homebean.bookingbean.DoctorDicssBean;
import com.uh.rdsp.binding.DataBindingAdapter;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.rest.model.PageResult;
import com.uh.rdsp.ui.booking.EvaluationDetailDialog;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UtilToast;

import java.lang.reflect.Type;

/**
 * 患者对某医生的就医评价列表
 */
public class FragmentDoctorEvaluationList extends BaseRecyViewFragment<DoctorDicssBean> {

    /**
     * Set only in initView, from the arguments; it is sent as the filter in every page request.
     */
    private String doctorId;

    /**
     * The key "doctorId" must match the one read in initView.
     */
    public static FragmentDoctorEvaluationList newInstance(String doctorId) {
        FragmentDoctorEvaluationList fragment = new FragmentDoctorEvaluationList();
        Bundle args = new Bundle();
        args.putString("doctorId", doctorId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // getArguments() is null unless the fragment was built through newInstance or given
        // arguments some other way, so this line needs those arguments to be present.
        doctorId = getArguments().getString("doctorId");
        setEmptyView(getString(R.string.doctor_evaluation_empty), R.drawable.watermark_no_data);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Each row inflates adapter_doctorevaluation and binds its DoctorDicssBean to the layout
        // variable BR.item.
        return new DataBindingAdapter<DoctorDicssBean>(R.layout.adapter_doctorevaluation, BR.item);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast holds because the adapter is created in getAdapter with DoctorDicssBean items
        // only.
        EvaluationDetailDialog.alertDialog(mActivity, (DoctorDicssBean) adapter.getItem(position));
    }

    @Override
    public void onRefreshData() {
        // When offline, the method returns before any request is made, so the list and
        // mCurrentPageNo stay as they were.
        if (!isNetConnectedWithHint()) {
            return;
        }
        // stop() is called before absBaseTask is given a new task, so the field never holds two
        // requests at once.
        stop();
        absBaseTask = new AbsBaseTask(mContext, JSONObjectUtil.DicussDoctorFormBodyJson(mCurrentPageNo, MyConst.PAGESIZE, doctorId),
                "https://health-booking.example/health/app/harsUserComment/queryDoctorPage", false) {
            @Override
            protected void onResponse(String jsonData) throws Exception {
                JsonObject meg = new Gson().fromJson(jsonData, JsonObject.class);
                // The page sits under result.result; result.count holds the praise counts.
                if (meg.has("code") && "1".equals(meg.get("code").getAsString()) && meg.get("result").isJsonObject()) {
                    JsonObject page = meg.getAsJsonObject("result").getAsJsonObject("result");
                    Type type = new TypeToken<PageResult<DoctorDicssBean>>() {
                    }.getType();
                    PageResult<DoctorDicssBean> pageResult = new Gson().fromJson(page, type);
                    // A refresh, which is page 1, drops the rows already shown so the new first
                    // page replaces them; any other page number leaves the old rows, so setData
                    // can add to them.
                    if (mCurrentPageNo == 1) {
                        mAdapter.getData().clear();
                    }
                    setData(pageResult.getResult(), pageResult.getTotalPageCount());
                } else {
                    onDataFail(0, null);
                    // When the reply has no msg field, null is passed as the toast text.
                    UtilToast.showToast(mContext, meg.has("msg") ? meg.get("msg").getAsString() : null);
                }
            }
        };
        // Adding the task to absTaskList ties it to the list that the base fragment keeps.
        absBaseTask.executeAndAddTaskList(absTaskList);
    }
}
