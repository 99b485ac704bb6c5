/*
 * Shows the signed-in user's own doctor evaluations as a paged list, with a banner for visits
 * still waiting to be rated. onRefreshData sends the page number, page size and user id to
 * queryMyComment. It reads the pending count from the response to show or hide the banner, then
 * parses the "result" object into a PageResult for setData. Tapping a row opens a detail dialog
 * for that evaluation, and the no_eva view opens the list of orders not yet evaluated.
 */
package com.uh.rdsp.ui.booking.doctor;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jaeger.recyclerviewdivider.RecyclerViewDivider;
import com.uh.rdsp.BR;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewActivity;
import com.uh.rdsp.bean.homebean.bookingbean.DoctorDicssBean;
import com.uh.rdsp.binding.DataBindingAdapter;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.mycenter.NoEvaluationOrderListActivity;
import com.uh.rdsp.rest.HealthClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.model.PageResult;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.ui.booking.EvaluationDetailDialog;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;

/**
 * Des: 我的就医评价页面
 */

public class MyDoctorEvaluationActivity extends BaseRecyViewActivity {
    public static void startAct(Context context) {
        Intent i = new Intent(context, MyDoctorEvaluationActivity.class);
        context.startActivity(i);
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // Rows are separated by a size-10 divider in the main background colour.
        return new RecyclerViewDivider.Builder(this).setStyle(3)
                .setColor(ContextCompat.getColor(this,R.color.main_bg))
                .setSize(10).build();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_doctor_evaluation);
    }

    @Override
    public void initView() {
        setMyActTitle("我的就医评价");
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Each DoctorDicssBean is bound to the layout's item variable through data binding.
        return new DataBindingAdapter<DoctorDicssBean>(R.layout.adapter_doctorevaluation, BR.item);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast holds because the adapter only ever receives DoctorDicssBean items.
        EvaluationDetailDialog.alertDialog(MyDoctorEvaluationActivity.this, (DoctorDicssBean) adapter.getItem(position));
    }

    /**
     * Injected by ButterKnife. onSuccess declares a local int with the same name, so it reaches
     * this field as MyDoctorEvaluationActivity.this.count.
     */
    @BindView(R.id.count)
    TextView count;
    @Override
    public void onRefreshData() {
        JsonObject params = new JsonObject();
        params.addProperty("currentPageNo", mCurrentPageNo);
        params.addProperty("pageSize", MyConst.PAGESIZE);
        params.addProperty("userid", BaseDataInfoUtil.getUserId(appContext));
        HealthClient.createService(InterfaceService.class).queryMyComment(params.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject result) {
                        // The count is read from the top level of the response. For example, a
                        // count of 3 is inserted between the two fixed parts of the banner text.
                        int count=JsonUtils.getInt(result,"count");
                        // The banner is made visible for a nonzero count and hidden for a
                        // zero count.
                        if (count!=0) {
                            MyDoctorEvaluationActivity.this.count.setVisibility(View.VISIBLE);
                            MyDoctorEvaluationActivity.this.count.setText("您有"+count+"条就诊记录待评价");
                        } else {
                            MyDoctorEvaluationActivity.this.count.setVisibility(View.GONE);
                        }
                        // The page itself is nested under "result". The TypeToken keeps the
                        // generic element type, so Gson builds DoctorDicssBean items.
                        JsonObject jsonObject = result.getAsJsonObject("result");
                        Type type = new TypeToken<PageResult<DoctorDicssBean>>() {
                        }.getType();
                        PageResult<DoctorDicssBean> pageResult = new Gson().fromJson(jsonObject, type);
                        // Both the items and the total page count are handed to the base list.
                        MyDoctorEvaluationActivity.this.setData(pageResult.getResult(), pageResult.getTotalPageCount());
                    }
                });
    }

    @OnClick(R.id.no_eva)
    public void goNoEva(View view){
        NoEvaluationOrderListActivity.startAct(activity);
    }

}
