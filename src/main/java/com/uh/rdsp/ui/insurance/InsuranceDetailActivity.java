/*
 * Shows the full detail of one insurance policy fetched by id, including a status watermark and a
 * tappable list of coverage items. startAty passes the id, and init posts it as {"id": id} to
 * getPresentDetail, off the main thread. The result is delivered on the main thread, where
 * showInsurance fills the header views and adds one inflated row per Ensure entry. Each row
 * carries its Ensure as a view tag, and the shared ensureClickListener reads that tag to build a
 * dialog with the entry's title, price and value.
 */
package com.uh.rdsp.ui.insurance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.Insurance;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.RespSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InsuranceDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_no)
    TextView mTvNo;
    @BindView(R.id.tv_begin_date)
    TextView mTvBeginDate;
    @BindView(R.id.tv_end_date)
    TextView mTvEndDate;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_insured)
    TextView mTvInsured;
    @BindView(R.id.tv_policy)
    TextView mTvPolicy;
    @BindView(R.id.list_insurance_detail)
    LinearLayout mListView;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    /**
     * Despite the name, this is an ImageView that holds the status watermark.
     */
    @BindView(R.id.iv_watermark)
    ImageView mTvWater;

    public static void startAty(Context context, String id) {
        Intent i = new Intent(context, InsuranceDetailActivity.class);
        i.putExtra("id", id);
        context.startActivity(i);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_insurance_detail);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle("保单详情");

        String id = getIntent().getStringExtra("id");
        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("id", id);
        // Network work runs on io and results on the main thread, so showInsurance can change
        // views without posting.
        AgentClient.createService(InterfaceService.class).getPresentDetail(requestBody.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this, true) {
                    @Override
                    public void onSuccess(Object data) {
                        showInsurance((Insurance) data);
                    }

                    public void showInsurance(Insurance insurance) {
                        // Only "ok", "fail" and "wait" change the image; a null or any other state
                        // leaves the watermark set in the layout, and calling equals on the
                        // literal keeps a null state from throwing.
                        if ("ok".equals(insurance.getState())) {
                            mTvWater.setImageResource(R.drawable.watermark_insurance_ensure);
                        } else if ("fail".equals(insurance.getState())) {
                            mTvWater.setImageResource(R.drawable.watermark_insurance_expire);
                        } else if ("wait".equals(insurance.getState())) {
                            mTvWater.setImageResource(R.drawable.watermark_insurance_apply);
                        }
                        mTvTitle.setText(insurance.getPresent_name());
                        mTvNo.setText(insurance.getPresent_code());
                        mTvBeginDate.setText(insurance.getStart_date());
                        mTvEndDate.setText(insurance.getEnd_date());
                        mTvInsured.setText(insurance.getRec_name());
                        mTvPolicy.setText(insurance.getName());
                        // The fee is suffixed with the yuan sign, so "50" shows as "50元"; a null
                        // fee goes through %s and shows as "null元".
                        mTvMoney.setText(String.format("%s元", insurance.getFee()));
                        mTvDesc.setText(insurance.getGuite());

                        // A null list adds no rows. Rows are appended in list order and the
                        // container is not cleared first, so each successful response adds its
                        // entries after any already present.
                        if (insurance.getEnsurelist() != null) {
                            for (Insurance.Ensure e : insurance.getEnsurelist()) {
                                // The row is inflated with no parent and added by addView below;
                                // its text views are found inside this row, not in the activity.
                                View v = getLayoutInflater().inflate(R.layout.item_insurance_detail, null, false);
                                TextView name = (TextView) v.findViewById(R.id.tv_name);
                                TextView value = (TextView) v.findViewById(R.id.tv_value);
                                name.setText(e.getTitle());
                                value.setText(e.getTitleprice());
                                mListView.addView(v);
                                // The tag lets the single shared listener tell which entry was
                                // tapped.
                                v.setTag(e);
                                v.setOnClickListener(ensureClickListener);
                            }
                        }
                    }
                });
    }

    /**
     * Initialized when the activity is constructed, so it is already non-null when the loop in
     * showInsurance attaches it to rows.
     */
    private View.OnClickListener ensureClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Relies on every row having been tagged with its Ensure in showInsurance; an untagged
            // view would make ensure null and throw below.
            final Insurance.Ensure ensure = (Insurance.Ensure) view.getTag();
            View v = LayoutInflater.from(InsuranceDetailActivity.this.activity).inflate(R.layout.dialog_insurance_ensure, null);
            TextView title = (TextView) v.findViewById(R.id.tv_title);
            TextView price = (TextView) v.findViewById(R.id.tv_price);
            TextView desc = (TextView) v.findViewById(R.id.tv_desc);
            title.setText(ensure.getTitle());
            price.setText(ensure.getTitleprice());
            desc.setText(ensure.getValue());
            // This uses the support-library AlertDialog with the inflated custom view as its whole
            // content, and it has no buttons of its own.
            new AlertDialog.Builder(InsuranceDetailActivity.this.activity)
                    .setView(v)
                    .create()
                    .show();
        }
    };
}
