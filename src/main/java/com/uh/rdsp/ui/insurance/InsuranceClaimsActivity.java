/*
 * Shows one insurance record fetched by id and lets the user call a claims hotline. startAty puts
 * the id into the launching intent, and init reads it back and sends it as a one-field JSON body
 * to getPresentDetail. The request runs on the io scheduler and its result is delivered on the
 * main thread, where the record is stored in a field and copied into the text views. The claim
 * button opens a confirm dialog whose positive button dials hotlineNumber.
 */
package com.uh.rdsp.ui.insurance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.Insurance;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.util.CallUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.view.AlertDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InsuranceClaimsActivity extends BaseActivity {
    @BindView(R.id.tv_no)
    TextView mTvNo;
    @BindView(R.id.tv_term)
    TextView mTvTerm;
    @BindView(R.id.tv_insured)
    TextView mTvInsured;
    @BindView(R.id.tv_company)
    TextView mTvCompany;
    @BindView(R.id.tv_material)
    TextView mTvMaterial;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    /**
     * The same value is used in the dialog text and as the number passed to CallUtil.dialTel, so
     * changing it here changes both.
     */
    private String hotlineNumber = "4000-000000";
    /**
     * Stays null until the detail request succeeds, so nothing may read it before then.
     */
    private Insurance insurance;

    /**
     * The id extra written here is the only input init uses to build the request.
     */
    public static void startAty(Context context, String id) {
        Intent i = new Intent(context, InsuranceClaimsActivity.class);
        i.putExtra("id", id);
        context.startActivity(i);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_insurance_claims);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle("申请理赔");

        String id = getIntent().getStringExtra("id");
        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("id", id);
        // Network work runs on Schedulers.io() and callbacks run on the main thread, which is what
        // lets onSuccess touch the views directly.
        AgentClient.createService(InterfaceService.class).getPresentDetail(requestBody.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this, true) {
                    @Override
                    public void onSuccess(Object data) {
                        // The cast assumes the response data for this call is an Insurance; any
                        // other type throws ClassCastException here.
                        showInsurance((Insurance) data);
                    }

                    public void showInsurance(Insurance insurance) {
                        InsuranceClaimsActivity.this.insurance = insurance;
                        mTvNo.setText(InsuranceClaimsActivity.this.insurance.getPresent_no());
                        // The term joins start and end with a hyphen, so start "A" and end "B"
                        // show as "A-B".
                        mTvTerm.setText(String.format("%s-%s", InsuranceClaimsActivity.this.insurance.getStart_date(),
                                InsuranceClaimsActivity.this.insurance.getEnd_date()));
                        mTvInsured.setText(InsuranceClaimsActivity.this.insurance.getRec_name());
                        mTvDesc.setText(InsuranceClaimsActivity.this.insurance.getPresentdesc());
                    }
                });
    }

    @OnClick(R.id.bnt_claims)
    public void onClaimsClick() {
        // Dialing happens only from the positive button; the negative button is given no listener
        // here.
        new AlertDialog(this).builder().setTitle("提示")
                .setMsg(String.format("您是否直接拔打%s该电话？", hotlineNumber))
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The application context is passed rather than the activity.
                        CallUtil.dialTel(InsuranceClaimsActivity.this.appContext, hotlineNumber);
                    }
                })
                .setNegativeButton("取消")
                .show();
        // Runs right after show() returns, so the toast appears before the user picks either
        // button.
        UIUtil.showToast(this, "点击了...");
    }
}
