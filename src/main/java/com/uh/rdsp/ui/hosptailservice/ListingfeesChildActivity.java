/*
 * Shows a paged fee list for one record alongside a summary of totals, payments and card balance.
 * init sizes the two header columns, binds the list to an adapter backed by dataList and starts a
 * refresh. The list's refresh and load-more callbacks set pageNumber and call loadData. loadData
 * posts the intent's "id" and pageNumber as JSON. Its response callback fills the summary views,
 * styles their leading characters, and either replaces dataList (page 1) or extends it. moreClick
 * opens a separate price screen with the same "id" and "hospitaluid" extras.
 */
package com.uh.rdsp.ui.hosptailservice;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.homebean.hospitalservice.ListingFeesChildBean;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.TimeUtil;
import com.uh.rdsp.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 费用清单孩子tab
 */
public class ListingfeesChildActivity extends BaseActivity implements  KJListView.KJListViewListener {

    //费用列表
    @BindView(R.id.listview)
    KJListView listview;
    @BindView(R.id.allfee)
    TextView allfee;//总费用
    @BindView(R.id.planfee)
    TextView planfee;//统筹付费
    @BindView(R.id.deposit)
    TextView deposit;//个人付费
    @BindView(R.id.selffee)
    TextView selffee;//自费费用
    @BindView(R.id.balance)
    TextView balance;//卡内余额
    @BindView(R.id.carestate)
    TextView carestate;//医保卡是否审核通过
    @BindView(R.id.carefeetotal)
    TextView carefeetotal;//卡内费用合计
    @BindView(R.id.countfee)
    TextView countfee;//患者总费用

    @BindView(R.id.no_listfeechild)
    TextView no_listfeechild;//提示

    private String logTag = "ListingfeesChildActivity";
    private ListingFeesChildAdapter adapter;
    /**
     * Page sent by loadData. onRefresh resets it to 1 and onLoadMore advances it, so page 1
     * replaces the list and any higher page appends to it.
     */
    private int pageNumber = 1;
    private int screenWidth;

    /**
     * Backing list given to the adapter in init and passed again through setList after each
     * response. It is cleared only when page 1 is being loaded.
     */
    private List<ListingFeesChildBean.DataEntity.ListEntity> dataList = new ArrayList<>();
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tips)
    TextView tips;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_listingfeeschild);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.costsituation));
        // A plain TextView must first be made focusable, including in touch mode, for requestFocus
        // to take effect.
        tips.setFocusable(true);
        tips.setFocusableInTouchMode(true);
        tips.requestFocus();
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // The header columns split the screen 70/30; on a 1080 px wide display tvName gets 756 px
        // and tvPrice 324 px. The same screenWidth is handed to the adapter below.
        tvName.setWidth((int) (screenWidth*0.7));
        tvPrice.setWidth((int) (screenWidth*0.3));
        TimeUtil.getPeriodDate('5',0).toString();
        adapter = new ListingFeesChildAdapter(activity, dataList,screenWidth);
        listview.setAdapter(adapter);
        listview.setKJListViewListener(this);
        listview.setPullLoadEnable(true);
        listview.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
        listview.startRefresh();
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //查看总价格
    public void moreClick(View view) {
        // Forwards the "id" and "hospitaluid" extras this screen was opened with; either is null
        // if the caller did not set it.
        Bundle bundle=new Bundle();
        bundle.putString("id",getIntent().getStringExtra("id"));//流水号，查询列表用
        bundle.putString("hospitaluid",getIntent().getStringExtra("hospitaluid"));
        startActivityWithBundle(ListinfeesChildPriceActivity.class,bundle);
    }
    //返回
    @Override
    public void backClick(View v) {
        this.finish();
    }

    private void loadData(){
        DebugLog.debug(logTag, JSONObjectUtil.ListingFeesChildFormJson(getIntent().getStringExtra("id"),pageNumber));

        // stop() runs before absBaseTask is reassigned, and again at the end of the response
        // callback.
        stop();
        // The request body is rebuilt from the intent id and the current pageNumber, the same
        // string that was just logged.
        absBaseTask = new AbsBaseTask(activity,JSONObjectUtil.ListingFeesChildFormJson(getIntent().getStringExtra("id"),pageNumber), "https://api.example/health/app/hospitalservice/queryMDetailByDayNew", true) {
            @Override
            protected void onResponse(String response) throws Exception {
                // Any exception while parsing or binding is printed and swallowed. This covers
                // null data, a null list, a null cdate, or text shorter than a span. The rest of
                // the update is then skipped, but the refresh is ended and stop() below still runs.
                try {
                    Gson gson = new Gson();
                    ListingFeesChildBean childBean = gson.fromJson(response, ListingFeesChildBean.class);
                    //赋值总费用信息
                    allfee.setText(getResources().getString(R.string.price1)+childBean.getData().getAllfee());
                    planfee.setText(getResources().getString(R.string.price2)+childBean.getData().getPlanfee());
                    deposit.setText(getResources().getString(R.string.price3)+childBean.getData().getDeposit());
                    selffee.setText(getResources().getString(R.string.price4)+childBean.getData().getSelffee());
                    balance.setText(getResources().getString(R.string.price5)+"\n"+childBean.getData().getBalance());
                    // Only carestate 1 counts as approved; any other value, including 0, shows the
                    // not-approved text.
                    if(childBean.getData().getCarestate()==1){
                        carestate.setText("医保卡审核已通过");
                    }else{
                        carestate.setText("医保卡审核未通过");
                    }

                    carefeetotal.setText(getResources().getString(R.string.costsituation2)+childBean.getData().getCarefeetotal());
                    countfee.setText(getResources().getString(R.string.total)+childBean.getData().getCountfee());
                    // The full text, prefix plus countfee, is read back so its first 3 characters
                    // can take the highlight colour. Text shorter than 3 characters makes setSpan
                    // throw, and control passes to the catch.
                    SpannableStringBuilder builder1 = new SpannableStringBuilder(countfee.getText().toString());
                    ForegroundColorSpan redSpn = new ForegroundColorSpan(getResources().getColor(R.color.text_color_heightlight));
                    builder1.setSpan(redSpn, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //用总金额来设置费用信息
                    countfee.setText(builder1);
                    // The TIME placeholder in the tips string is replaced with the response's
                    // cdate.
                    tips.setText(getResources().getString(R.string.listingfees_tips).replace("TIME",childBean.getData().getCdate()));
                    SpannableString ss = new SpannableString(allfee.getText().toString());
                    // One TextAppearanceSpan instance is shared by allfee, planfee, deposit,
                    // selffee and balance, and carefeetotal gets its own. Each styles the first 5
                    // characters except selffee, which styles only the first 3.
                    TextAppearanceSpan span = new TextAppearanceSpan(activity, R.style.style1);
                    ss.setSpan(span, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    allfee.setText(ss, TextView.BufferType.SPANNABLE);

                    SpannableString ss1 = new SpannableString(planfee.getText().toString());
                    ss1.setSpan(span, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    planfee.setText(ss1, TextView.BufferType.SPANNABLE);

                    SpannableString ss2 = new SpannableString(deposit.getText().toString());
                    ss2.setSpan(span, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    deposit.setText(ss2, TextView.BufferType.SPANNABLE);

                    SpannableString ss3 = new SpannableString(selffee.getText().toString());
                    ss3.setSpan(span, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    selffee.setText(ss3, TextView.BufferType.SPANNABLE);

                    SpannableString ss4 = new SpannableString(balance.getText().toString());
                    ss4.setSpan(span, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    balance.setText(ss4, TextView.BufferType.SPANNABLE);

                    SpannableString ss5 = new SpannableString(carefeetotal.getText().toString());
                    ss5.setSpan(new TextAppearanceSpan(activity, R.style.style1), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    carefeetotal.setText(ss5, TextView.BufferType.SPANNABLE);

                    // A refresh (page 1) replaces the rows; any later page is appended to those
                    // already loaded.
                    if(pageNumber==1){
                        dataList.clear();
                    }
                    dataList.addAll(childBean.getData().getList());
                    adapter.setList(dataList);
                    // The check runs on the merged list, so an empty later page does not hide rows
                    // already shown. Only an empty first result shows the no-data hint.
                    if(dataList.size()==0){
                        listview.setVisibility(View.GONE);
                        no_listfeechild.setVisibility(View.VISIBLE);
                    }else{
                        listview.setVisibility(View.VISIBLE);
                        no_listfeechild.setVisibility(View.GONE);
                    }
                    //刷新时间
                    listview.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
                    // Passes the number of rows in this page only, not the running total; the
                    // catch passes 0 instead.
                    listview.stopRefreshData(childBean.getData().getList().size());

                } catch (Exception e) {
                    e.printStackTrace();
                    listview.stopRefreshData(0);
                }
                ListingfeesChildActivity.this.stop();
            }
        };
        // The task is recorded in absTaskList before it is executed.
        absTaskList.add(absBaseTask);
        absBaseTask.execute();
    }


    @Override
    public void onRefresh() {
        // Starting again from page 1 makes the next response clear dataList before adding rows.
        pageNumber=1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Advances before loading: after a refresh of page 1, the first load-more requests page 2
        // and appends its rows.
        pageNumber++;
        loadData();
    }
}
