/*
 * Shows one disease's details. A caller builds the launch Intent with getIntent, and init reads
 * the id and name back from its extras and sets the title. If the network check passes, loadDetail
 * posts the id as a JSON body and parses the reply with Gson. A reply with code "1" and a result
 * goes to showDetail, which fills five HTML views through fillTextView, while any other code shows
 * the reply's message as a toast. The diseaseId field carries the id from init to loadDetail.
 */
package com.uh.rdsp.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.homebean.searchbean.DiseaseDetail;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UtilToast;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * 疾病详情
 */
public class DiseaseDetailActivity extends BaseActivity {

    @BindView(R.id.titleTV)
    TextView titleTV;

    @BindView(R.id.disease_detail_tv_1) HtmlTextView diseaseDetailTv1;
    @BindView(R.id.disease_detail_tv_2) HtmlTextView diseaseDetailTv2;
    @BindView(R.id.disease_detail_tv_3) HtmlTextView diseaseDetailTv3;
    @BindView(R.id.disease_detail_tv_5) HtmlTextView diseaseDetailTv5;
    @BindView(R.id.disease_detail_tv_12) HtmlTextView diseaseDetailTv12;

    /**
     * init replaces this with the Intent extra, which is null when the Intent lacks that key.
     */
    private String diseaseId = "";

    /**
     * These extra keys must match the ones init reads, or init gets null for both.
     */
    public static Intent getIntent(Context context, String diseaseId, String diseaseName) {
        Intent intent = new Intent(context, DiseaseDetailActivity.class);
        intent.putExtra("DiseaseDetailActivity_diseaseId", diseaseId);
        intent.putExtra("DiseaseDetailActivity_diseaseName", diseaseName);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_disease_detail);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        diseaseId = getIntent().getStringExtra("DiseaseDetailActivity_diseaseId");

        String diseaseName = getIntent().getStringExtra("DiseaseDetailActivity_diseaseName");
        // A null or empty name leaves the title as the layout set it.
        if (!TextUtils.isEmpty(diseaseName)) {
            titleTV.setText(diseaseName);
        }

        // 请求疾病详情
        if (isNetConnectedWithHint()) {
            // When the connectivity check fails, no request is made and the five sections keep
            // their layout text.
            loadDetail();
        }
    }

    @Override
    public void setListener() {
    }

    @OnClick(R.id.back_iv)
    public void onClick(){
        finish();
    }

    /**
     * 查询疾病详情
     */
    private void loadDetail() {
        // Runs before absBaseTask is given the new task, so the field only ever refers to the
        // latest request.
        stopBaseTask();
        String params = JSONObjectUtil.queryDiseaseDetailFormBodyJson(diseaseId);
        absBaseTask = new AbsBaseTask(activity, params, "https://api.example/health/app/disease/querydetail") {
            @Override
            protected void onResponse(String result) {
                DiseaseDetail diseaseDetail = new Gson().fromJson(result, DiseaseDetail.class);
                // Only code "1" counts as success, and a success whose result is null changes
                // nothing on screen.
                if (diseaseDetail.getCode().equals("1")) {
                    if (diseaseDetail.getResult() != null) {
                        showDetail(diseaseDetail.getResult());
                    }
                } else {
                    UtilToast.showToast(DiseaseDetailActivity.this.activity, diseaseDetail.getMsg());
                }

            }
        };
        absBaseTask.execute();
    }

    /**
     * 显示疾病信息
     */
    private void showDetail(DiseaseDetail.ResultEntity result) {
        fillTextView(diseaseDetailTv1, result.getDisconcept(), R.string.disease_detail_title_1);
        fillTextView(diseaseDetailTv2, result.getClinical(), R.string.disease_detail_title_2);
        fillTextView(diseaseDetailTv3, result.getDisreason(), R.string.disease_detail_title_3);
        fillTextView(diseaseDetailTv5, result.getPrevention(), R.string.disease_detail_title_5);
        fillTextView(diseaseDetailTv12, result.getTreatment(), R.string.disease_detail_title_12);
    }

    /**
     * Every caller passes one of the HtmlTextView fields, so the cast holds. Non-empty text is
     * rendered as HTML with a RemoteImageGetter for its images. Null or empty text gets the shared
     * no_disease_detail2 string instead, so an empty section reads e.g. the same as every other
     * missing one.
     */
    private void fillTextView(TextView tv, String str, @StringRes int textId) {
        if (!TextUtils.isEmpty(str)) {
            HtmlTextView htmlTextView = ((HtmlTextView) tv);
            htmlTextView.setHtmlFromString(str, new HtmlTextView.RemoteImageGetter());
        } else {
            tv.setText(getString(R.string.no_disease_detail2));
        }
    }

}
