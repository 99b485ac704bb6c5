/*
 * Shows a paged, pull-to-refresh list of doctors filtered by hospital, area, keyword, type and
 * skill, and opens a doctor's page when one is tapped. Pull-to-refresh, load-more and a refresh
 * event each set pageNo and call loadDoctorList. That method builds a JSON body from the current
 * filters and sends it through the inherited use case. On success the shared doctors list is
 * replaced or extended. On failure pageNo is rolled back, so the next load-more asks for the same
 * page again.
 */
package com.uh.jiankangtaiyuan.home.familydoctor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.jiankangtaiyuan.bean.homebean.bookingbean.DoctoPage;
import com.uh.jiankangtaiyuan.common.businessutil.BaseDataInfoUtil;
import com.uh.jiankangtaiyuan.home.booking.doctor.DoctorMainActivity;
import com.uh.jiankangtaiyuan.home.familydoctor.FamilyDoctorListActivityNew;
import com.uh.jiankangtaiyuan.home.familydoctor.adapter.FamilyDoctorAdapter;
import com.uh.jiankangtaiyuan.home.familydoctor.event.FamilyDoctorListRefreshEvent;
import com.uh.jiankangtaiyuan.home.familydoctor.util.FamilyDoctorJSONObjectUtil;
import com.uh.jiankangtaiyuan.url.MyConst;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

public class FragmentFamilyDoctor extends FamilyDoctorAbsBaseFragment implements KJListView.KJListViewListener {

    private TextView tipView;

    private KJListView listView;

    private FamilyDoctorAdapter adapter;

    /**
     * The backing list is handed to the adapter in init and parseDoctorList changes it in place,
     * so it must stay the same instance.
     */
    private final List<DoctoPage.DoctorPageListBean> doctors = new ArrayList<>();

    /**
     * The page to request, counted from 1. It is decremented on failure so that it points back at
     * the last page that loaded.
     */
    private int pageNo = 1;

    /**
     * These filters go into every request, and the refresh event overwrites all five of them.
     */
    private String hospitaluid, addrcountryid, keyword, htype, skillid;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_filterdoctor, container, false);
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        // jump type 1: opened from a skill label, so filter by that skill
        if (1 == FamilyDoctorListActivityNew.getmJumpFromType()) {
            skillid = FamilyDoctorListActivityNew.getmSkillId();
        } else {
            skillid = null;
        }
        tipView = (TextView) view.findViewById(R.id.layout_tv);
        listView = (KJListView) view.findViewById(R.id.doctor_listview);
        adapter = new FamilyDoctorAdapter(doctors, mActivity);
        listView.setAdapter(adapter);
        listView.setKJListViewListener(this);
        listView.setPullLoadEnable(true);
        // The refresh label is a 24-hour clock time, for example 14:05.
        listView.setRefreshTime(new SimpleDateFormat("HH:mm", Locale.CANADA).format(new Date()));
        listView.startRefresh();
    }

    @Override
    public void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read through the parent's adapter rather than from doctors, so the
                // list view itself resolves the position. A null item opens nothing.
                DoctoPage.DoctorPageListBean entity = (DoctoPage.DoctorPageListBean) parent.getAdapter().getItem(position);
                if (null != entity) {
                    // The doctor id is stored through BaseDataInfoUtil instead of being put in the
                    // intent. The extra only names this screen as the caller.
                    BaseDataInfoUtil.putDoctorId(mActivity, entity.getId());
                    Intent intent = new Intent(getActivity(), DoctorMainActivity.class);
                    intent.putExtra("DoctorDetaileActivity", "FragmentFamilyDoctor");
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Page 1 makes parseDoctorList clear the old rows before adding new ones.
        pageNo = 1;
        loadDoctorList();
    }

    @Override
    public void onLoadMore() {
        // The increment happens before the request, for example from 2 to 3. It is undone if the
        // load fails.
        pageNo++;
        loadDoctorList();
    }

    @Subscribe
    public void onReceiveRefreshEvent(FamilyDoctorListRefreshEvent event) {
        // Clears the rows on screen straight away, so results for the old filters disappear before
        // the new request returns.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        // Only a page value of 1 makes parseDoctorList clear doctors. Any other value appends to
        // whatever the list still holds.
        pageNo = event.getCurrPage();
        hospitaluid = event.getHospitaluid();
        addrcountryid = event.getAddrcountryid();
        keyword = event.getKeyword();
        htype = event.getHtype();
        skillid = event.getSkillid();
        loadDoctorList();
    }

    void loadDoctorList() {
        // With no connection nothing is sent, and onLoadFailed rolls back the page and stops the
        // loading indicator.
        if (isNetConnectedWithHint()) {
            String body = FamilyDoctorJSONObjectUtil.queryDoctorList(MyConst.PAGESIZE, pageNo, hospitaluid,
                    addrcountryid, keyword, htype, skillid);
            getUseCase().queryDoctorList(body, new ShowDialogResponseCallback(mActivity) {
                @Override
                public void onResponseSuccess(String result) throws Exception {
                    // Exceptions thrown while parsing pass out of this method to the callback.
                    parseDoctorList(result);
                    // Checked after parsing, so the empty state reflects the merged list and not
                    // just this page.
                    if (doctors.isEmpty()) {
                        tipView.setText(getString(R.string.family_doctor_list_water));
                        tipView.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        tipView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public boolean onResponseException(boolean bShowDialog, Throwable t) {
                    // Network and server errors take the same rollback path as having no
                    // connection.
                    onLoadFailed();
                    return true;
                }
            });
        } else {
            onLoadFailed();
        }
    }

    private void parseDoctorList(String result) throws JSONException {
        // page.getResult() is the page wrapper, and its own getResult() holds the doctor rows.
        DoctoPage page = new Gson().fromJson(result, DoctoPage.class);
        // -1 tells the list view that the last page has been loaded
        int count = 1;
        // Success requires code "1" and both nested results to be non-null. Anything else counts
        // as a failed load.
        if ("1".equals(page.getCode()) && null != page.getResult() && null != page.getResult().getResult()) {
            if (pageNo == 1) {
                doctors.clear();
            }
            int mCurrPageNo = page.getResult().getCurrentPageNo();
            int mPageCount = page.getResult().getTotalPageCount();
            // For example, current page 3 of 3 gives -1 and load-more stops, while page 2 of 3
            // keeps 1.
            if (mCurrPageNo >= mPageCount) {
                count = -1;
            }
            doctors.addAll(page.getResult().getResult());
            adapter.notifyDataSetChanged();
        } else {
            // Undoes onLoadMore's increment so a retry asks for the same page. pageNo never drops
            // below 1.
            if (pageNo > 1) {
                pageNo--;
            }
            UIUtil.showToast(mActivity, R.string.download_hint);
        }
        listView.setRefreshTime(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
        // Always called, on success and on failure, so the refresh or load-more indicator ends
        // either way.
        listView.stopRefreshData(count);
    }

    /**
     * Failure path shared by the no-network and error cases. It always passes 1, so load-more
     * stays available for a retry.
     */
    private void onLoadFailed() {
        if (pageNo > 1) {
            pageNo--;
        }
        listView.setRefreshTime(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
        listView.stopRefreshData(1);
    }
}
