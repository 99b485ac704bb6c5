/*
 * Shows a fixed list of branch hospitals handed over in the fragment arguments, without any
 * network request. onRefreshData gives the whole list to the adapter, and a tap opens the detail
 * screen for that hospital.
 */
package com.uh.rdsp.ui.booking.hospital;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uh.rdsp.BR;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewFragment;
import com.uh.rdsp.bean.Hospital;
import com.uh.rdsp.binding.DataBindingAdapter;

import java.util.ArrayList;

public class FragmentBranchHosList extends BaseRecyViewFragment {

    private ArrayList<Hospital> hospitals;

    /**
     * The list is stored as a parcelable list under "list", which initView reads back under the
     * same key.
     */
    public static FragmentBranchHosList newInstance(ArrayList<Hospital> hospitals) {
        FragmentBranchHosList fragment = new FragmentBranchHosList();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", hospitals);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void initView() {
        hospitals = getArguments().getParcelableArrayList("list");


        // The whole list is already in memory, so load-more is disabled.
        mAdapter.setEnableLoadMore(false);
        // Nested scrolling is turned off so this list moves with the view that contains it.
        getRecyclerView().setNestedScrollingEnabled(false);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new DataBindingAdapter<Hospital>(R.layout.data_bind_item_hospital_branch, BR.item);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        Hospital hospital = (Hospital) adapter.getItem(position);
        HospitalDetailNewActivity.startAty(getActivity(), hospital.getId(), hospital.getHospitalname(), hospital.getHosptype());
    }

    @Override
    public void onRefreshData() {
        // The page count is 0 because every item is already present.
        setData(hospitals, 0);
    }
}
