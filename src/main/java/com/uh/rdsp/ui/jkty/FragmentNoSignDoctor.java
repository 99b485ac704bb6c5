/*
 * Shows the family-doctor entry screen for an area where the user has no usable sign-up, with a
 * tip and a main button that depend on signStatus. newInstance packs the status, area id and area
 * name into arguments, and init reads them back. For status 0 and 2, init rewrites the tip and the
 * button text; status 1 keeps the layout's text. The main button routes by the same status: 0
 * opens the area picker and closes the host, 1 opens the sign-up screen, and 2 asks for
 * confirmation first.
 */
package com.uh.rdsp.ui.jkty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.campusapp.router.Router;

import com.uh.rdsp.R;
import com.uh.rdsp.service.collect.BaseFragment;
import com.uh.rdsp.ui.home.LocationSwitchActivity;
import com.uh.rdsp.view.AlertDialog;

public class FragmentNoSignDoctor extends BaseFragment {
    /**
     * This default is always overwritten in init. Bundle.getInt returns 0 when the "flag" key is
     * missing, so a fragment built without newInstance's argument is treated as status 0.
     */
    private int signStatus = 1;
    private String areaId;
    private String areaName;
    @BindView(R.id.tv_no_sign_tips)
    TextView mTvNoSignTips;

    @BindView(R.id.act_my_family_doctor_new_top_go_qian_yue)
    Button mGoQianYue;

    public static FragmentNoSignDoctor newInstance(int signStatus, String areaId, String areaName) {
        FragmentNoSignDoctor fragmentNoSignDoctor = new FragmentNoSignDoctor();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", signStatus);
        bundle.putString("areaId", areaId);
        bundle.putString("areaName", areaName);
        fragmentNoSignDoctor.setArguments(bundle);
        return fragmentNoSignDoctor;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_no_sign_doctor, container, false);
    }

    @Override
    protected void init(View rootView, Bundle savedInstanceState) {
        signStatus = getArguments().getInt("flag");
        areaId = getArguments().getString("areaId");
        areaName = getArguments().getString("areaName");
        //获取到为0时为正在建设
        if (signStatus == 0) {
            mTvNoSignTips.setText("您访问的地区家庭医生签约服务正在建设中……");
            mGoQianYue.setText("选择地区");
        } else if (signStatus == 2) {
            // A null areaName is printed as "null" by String.format.
            mTvNoSignTips.setText(String.format("您已在%s完成家庭医生签约服务，现在就去联系您的家庭医生", areaName));
            mGoQianYue.setText("联系我的家庭医生");
        }
    }

    @OnClick(R.id.act_my_family_doctor_new_top_go_qian_yue)
    public void onSignClick() {
        // Any status other than 0, 1 or 2 makes the button do nothing.
        switch (signStatus) {
            case 0://.正在建设
                startActivity(LocationSwitchActivity.getIntent(getActivity()));
                // The host is finished right after the area picker starts, so back does not return
                // to this screen.
                getActivity().finish();
                break;
            case 1://签约
                startActivity(FamilyDoctorSignActivity.callIntent(getActivity()));
                break;
            case 2://已签约
                showReturnDialog();
                break;
        }
    }

    @OnClick(R.id.act_my_family_doctor_new_top_show_more)
    public void onShowMoreClick() {
        MoreFamilyDoctorServiceActivity.startAty(getActivity());
    }

    private void showReturnDialog() {
        // The confirmation message names areaName, while the action saves areaId. Both come from
        // the same arguments.
        new AlertDialog(getActivity()).builder()
                .setTitle("提示")
                .setMsg(String.format("您现在确认要返回%s吗？", areaName))
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // areaId is written synchronously under "areaid" before the route opens
                        // and the host closes.
                        mSharedPrefUtil.putString("areaid", areaId).commit();
                        Router.open("activity://health.sx/doctor/family");
                        getActivity().finish();
                    }
                })
                .setNegativeButton("取消")
                .show();
    }
}
