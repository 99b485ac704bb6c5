/*
 * Shows a hospital's traffic lines and introduction text from the HospitalResultBean that
 * newInstance passes as a parcelable argument. Each empty field shows 暂无相关数据, and both fields do
 * when the bean is missing.
 */
package com.uh.rdsp.ui.booking.hospital;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.uh.rdsp.R;
import com.uh.rdsp.bean.homebean.bookingbean.HospitalResult;
import com.uh.rdsp.service.collect.BaseFragment;

/**
 * 交通线路和机构介绍
 */
public class FragmentHosIntro extends BaseFragment{
    HospitalResult.HospitalResultBean hospitalBean ;
    @BindView(R.id.activity_hospitaldetail_new_top_ji_gou_jie_shao) TextView mHospitalIntro;
    @BindView(R.id.activity_hospitaldetail_new_top_cheng_che_lu_xian) TextView mHospitalLuXian;

    public static FragmentHosIntro newInstance(HospitalResult.HospitalResultBean bean) {
        FragmentHosIntro fragmentHosIntro = new FragmentHosIntro();
        Bundle args = new Bundle();
        args.putParcelable("hospitalbean",bean);
        fragmentHosIntro.setArguments(args);
        return fragmentHosIntro;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState){
        return inflater.inflate(R.layout.fragment_hos_intro,container,false);
    }

    @Override
    protected void init(View view, Bundle saveInstanceState) {
        // The bean is read from the arguments bundle in init, so it is available again when the
        // system recreates the fragment.
        hospitalBean = getArguments().getParcelable("hospitalbean");
        if (hospitalBean != null){
            // TextUtils.isEmpty treats both null and empty text as missing, so either case shows
            // the placeholder.
            if (!TextUtils.isEmpty(hospitalBean.getTrafficlines())){
                mHospitalLuXian.setText(hospitalBean.getTrafficlines());
            }else {
                mHospitalLuXian.setText("暂无相关数据");
            }
            if (!TextUtils.isEmpty(hospitalBean.getInfo())){
                mHospitalIntro.setText(hospitalBean.getInfo());
            }else {
                mHospitalIntro.setText("暂无相关数据");
            }
        }else {
            mHospitalLuXian.setText("暂无相关数据");
            mHospitalIntro.setText("暂无相关数据");
        }
    }

}
