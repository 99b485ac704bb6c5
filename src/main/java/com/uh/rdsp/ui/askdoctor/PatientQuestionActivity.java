/*
 * Lists, page by page, the questions the stored user asked one doctor. A data-binding adapter
 * renders them, and its layout receives each PatientQuestion as its item variable. The doctor's
 * uid and name come from the intent. onRefreshData sends the user id, doctor uid, the base class's
 * page number and the fixed page size, and hands the reply's rows and page total to setData. Taps
 * on rows do nothing.
 */
package com.uh.rdsp.ui.askdoctor;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.uh.rdsp.BR;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewActivity;
import com.uh.rdsp.bean.PatientQuestion;
import com.uh.rdsp.binding.DataBindingAdapter;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.model.PageResult;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.url.MyConst;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 向某位医生的提问记录（图文咨询）：列出本人向该医生提的问题及是否已回复
 */
public class PatientQuestionActivity extends BaseRecyViewActivity {

    /**
     * Taken from the intent in initView and sent with each page request.
     */
    private String doctorUid;

    public static void startAty(Context context, String doctorUid, String doctorName) {
        Intent intent = new Intent(context, PatientQuestionActivity.class);
        intent.putExtra("doctorUid", doctorUid);
        intent.putExtra("doctorName", doctorName);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        doctorUid = getIntent().getStringExtra("doctorUid");
        String doctorName = getIntent().getStringExtra("doctorName");
        // Without a name the title falls back to a generic one; otherwise it is the name with 医生
        // appended.
        setMyActTitle(doctorName == null ? "图文咨询" : doctorName + "医生");
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // BR.item names the layout variable that each row's PatientQuestion is bound to.
        return new DataBindingAdapter<PatientQuestion>(R.layout.data_bind_patient_question, BR.item);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onRefreshData() {
        // The body pairs the stored user id with this doctor's uid, so only that user's questions
        // to this doctor come back.
        JsonObject body = new JsonObject();
        body.addProperty("userid", BaseDataInfoUtil.getUserId(appContext));
        body.addProperty("doctoruid", doctorUid);
        body.addProperty("currentPageNo", mCurrentPageNo);
        body.addProperty("pageSize", MyConst.PAGESIZE);
        // The request runs on the IO scheduler and the page is delivered on the main thread, where
        // setData updates the list.
        AgentClient.createService(InterfaceService.class)
                .queryPatientQuestionList(body.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<PageResult<PatientQuestion>>(this, this) {
                    @Override
                    public void onSuccess(PageResult<PatientQuestion> page) {
                        setData(page.getResult(), page.getTotalPageCount());
                    }
                });
    }
}
