/*
 * Lists the signed family-doctor teams passed in by the caller, using the list and refresh
 * handling of BaseRecyViewFragment. The list travels in the arguments under "list" and is read
 * into teamSigns in initView. getAdapter and onRefreshData both use that same field, so the
 * fragment never fetches anything and load-more is switched off. Tapping a row opens the team's
 * sign detail, and tapping a child view opens a question screen for the signed doctor. A
 * "refresh_conversation_list" broadcast redraws the rows without changing their data.
 */
package com.uh.rdsp.ui.jkty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uh.rdsp.R;
import com.uh.rdsp.adapter.SignTeamAdapter;
import com.uh.rdsp.base.BaseRecyViewFragment;
import com.uh.rdsp.bean.TeamSignBean;
import com.uh.rdsp.ui.askdoctor.PatientQuestionActivity;

import java.util.ArrayList;

public class FragmentMySignDoctor extends BaseRecyViewFragment {

    @BindView(R.id.activity_my_family_doctor_new_img)
    ImageView mTip;
    private ArrayList<TeamSignBean> teamSigns;

    /**
     * Use this factory so the arguments exist, because initView reads them without a null check.
     * The list is stored as parcelables, which requires TeamSignBean to be Parcelable.
     */
    public static FragmentMySignDoctor newInstance(ArrayList<TeamSignBean> teamSigns) {
        FragmentMySignDoctor fragmentMySignDoctor = new FragmentMySignDoctor();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", teamSigns);
        fragmentMySignDoctor.setArguments(bundle);
        return fragmentMySignDoctor;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_sign_doctor, container, false);
    }

    @Override
    public void initView() {
        // Only the list passed at creation is shown. Nothing here adds to it or reloads it.
        teamSigns = getArguments().getParcelableArrayList("list");
        mAdapter.setEnableLoadMore(false);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refresh_conversation_list");
        // The receiver is registered on the host activity and removed from it in onDestroy, so the
        // two calls must stay paired.
        getActivity().registerReceiver(refreshReceiver, intentFilter);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new SignTeamAdapter(teamSigns);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        TeamSignBean item = (TeamSignBean) adapter.getItem(position);
        TeamSignDetailActivity.startAty(getActivity(), item.getQyysbh(), item.getId());
    }

    @Override
    public void onRefreshData() {
        // A refresh shows the same list held since creation again instead of loading new data.
        setData(teamSigns, -1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onListClildItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is taken from mAdapter, the adapter the base class manages, rather than from
        // the adapter parameter.
        TeamSignBean item = (TeamSignBean) mAdapter.getItem(position);
        PatientQuestionActivity.startAty(getActivity(), item.getQyysubh(), item.getQyysxm());
    }

    /**
     * Any broadcast with this action only redraws the rows. The contents of teamSigns stay the
     * same.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mAdapter.notifyDataSetChanged();
        }
    };

}
