/*
 * Shows a paged list of fee detail rows with a highlighted total and a time-stamped tip, loaded
 * from a hospital-service endpoint. init sizes four header columns from the screen width, computes
 * a period string once, wires the adapter and list listener, and starts the list's refresh. The
 * refresh and load-more callbacks set pageNumber and call loadData. loadData posts the "id" extra
 * with that page number, and its response callback fills the tip, the total and the shared
 * dataList, toggles the empty hint and ends the refresh with the page's row count. stop() cancels
 * only the task held in loadTask, while each load task is kept in absTaskList.
 */
package com.uh.rdsp.ui.hosptailservice;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.homebean.hospitalservice.ListingFeesDetailBean;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.TimeUtil;
import com.uh.rdsp.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ListingfeesDetailActivity extends BaseActivity implements KJListView.KJListViewListener {
    /**
     * Logs from this screen appear under the child activity's tag.
     */
    private String logTag = "ListingfeesChildActivity";
    @BindView(R.id.listview)
    KJListView listview;

    private ListingFeesDetailAdapter adapter;
    /**
     * The page number is 1-based. onRefresh resets it and onLoadMore increments it. loadData reads
     * it both to build the request body and, in the response, to decide whether to clear dataList.
     */
    private int pageNumber = 1;

    /**
     * Rows from every page loaded since the last refresh build up here. The same list instance is
     * handed to the adapter in init.
     */
    private List<ListingFeesDetailBean.DataEntity.ListEntity> dataList = new ArrayList<>();
    /**
     * This is the display width in pixels. It sizes the header columns and is passed to the
     * adapter so rows can match them.
     */
    private int screenWidth;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_form)
    TextView tvForm;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.no_listfeedetail)
    TextView no_listfeedetail;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_listingfeesdetail);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.detailsummary));
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // Columns take 40/25/10/25 percent of the width, 100 in total. For example, 1080 px gives
        // 432, 270, 108 and 270.
        tvName.setWidth((int) (screenWidth*0.4));
        tvForm.setWidth((int) (screenWidth*0.25));
        tvNum.setWidth((int) (screenWidth*0.1));
        tvPrice.setWidth((int) (screenWidth*0.25));
        // Computed once here and reused for every page load.
        periodDate=TimeUtil.getPeriodDate('5',0).toString();
        adapter = new ListingFeesDetailAdapter(activity, dataList,screenWidth);
        listview.setAdapter(adapter);
        listview.setKJListViewListener(this);
        listview.setPullLoadEnable(true);
        //刷新时间
        listview.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
        listview.startRefresh();
    }

    @Override
    public void setListener() {
    }

    @Override
    public void onRefresh() {
        pageNumber = 1;
        // stop() here acts only on loadTask.
        loadData(periodDate);
        stop();
    }

    @Override
    public void onLoadMore() {
        pageNumber++;
        loadData(periodDate);
        // As in onRefresh, pageNumber changes before loadData reads it. It is not rolled back if
        // the response fails.
        stop();
    }

    //返回
    @Override
    public void backClick(View v) {
        this.finish();
    }

    private void loadData(final String nowDate){
        // The body uses the same form builder as the child screen, built from the "id" extra and
        // the current page.
        DebugLog.debug(logTag, JSONObjectUtil.ListingFeesChildFormJson(getIntent().getStringExtra("id"),pageNumber));

        // The task is a local variable, not loadTask or absBaseTask, so this class's stop() does
        // not reach it. Only absTaskList holds it.
        AbsBaseTask task = new AbsBaseTask(activity,JSONObjectUtil.ListingFeesChildFormJson(getIntent().getStringExtra("id"),pageNumber), "https://api.example/health/app/hospitalservice/queryDailyByDayNew", true) {
            @Override
            protected void onResponse(String response) throws Exception {
                // Any exception is printed and swallowed, which also skips stopRefreshData. This
                // covers null data in the non-zero branch, a null list, or a null cdate.
                try {
                    Gson gson = new Gson();
                    ListingFeesDetailBean  childBean = gson.fromJson(response, ListingFeesDetailBean.class);
                    // For code 0, the tip shows the current time and the total shows 0.00, and no
                    // rows are added. Any other code takes cdate, countfee and the list from the
                    // server.
                    if(childBean.getCode()==0){
                        tips.setText(getResources().getString(R.string.listingfees_tips).replace("TIME",new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
                        total.setText(getResources().getString(R.string.total)+"0.00");
                        SpannableStringBuilder builder1 = new SpannableStringBuilder(total.getText().toString());
                        ForegroundColorSpan redSpn = new ForegroundColorSpan(getResources().getColor(R.color.text_color_heightlight));
                        // Here the total text is the label plus "0.00". "0.00" alone is 4
                        // characters, so the end index 3 is always in range in this branch.
                        builder1.setSpan(redSpn, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //用总金额来设置费用信息
                        total.setText(builder1);
                        // Null data or an empty list shows the empty hint.
                        if(childBean.getData()==null||(childBean.getData().getList().size()==0)){
                            no_listfeedetail.setVisibility(View.VISIBLE);
                            listview.setVisibility(View.GONE);
                        }else{
                            no_listfeedetail.setVisibility(View.GONE);
                            listview.setVisibility(View.VISIBLE);
                        }
                    }else{
                        // In this branch a null data object throws at getCdate. The catch absorbs
                        // it and leaves the tip, the total and the list as they were.
                        tips.setText(getResources().getString(R.string.listingfees_tips).replace("TIME",childBean.getData().getCdate()));
                        total.setText(getResources().getString(R.string.total)+childBean.getData().getCountfee());
                        SpannableStringBuilder builder1 = new SpannableStringBuilder(total.getText().toString());
                        ForegroundColorSpan redSpn = new ForegroundColorSpan(getResources().getColor(R.color.text_color_heightlight));
                        // Unlike the code-0 branch, this span depends on the server's countfee. A
                        // combined text shorter than 3 characters throws here.
                        builder1.setSpan(redSpn, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //用总金额来设置费用信息
                        total.setText(builder1);
                        // Page 1 replaces the rows; later pages append to them.
                        if (pageNumber == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(childBean.getData().getList());//列表
                        //显示提示信息
                        if(dataList.size()==0){
                            no_listfeedetail.setVisibility(View.VISIBLE);
                            listview.setVisibility(View.GONE);
                        }else{
                            no_listfeedetail.setVisibility(View.GONE);
                            listview.setVisibility(View.VISIBLE);
                        }
                    }
                    //刷新时间
                    listview.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
                    // This passes the size of this page only, or 0 when data is null. In the
                    // code-0 branch with non-null data, the server list's size is passed even
                    // though no rows were added.
                    listview.stopRefreshData(childBean.getData()==null?0:childBean.getData().getList().size());
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        };
        absTaskList.add(task);
        task.execute();
    }

    /**
     * stop() checks this reference. The tasks started by loadData are stored in absTaskList
     * instead.
     */
    AbsBaseTask loadTask;
    /**
     * Set once in init and passed to loadData as nowDate on each refresh and load-more.
     */
    private String periodDate;

    @Override
    public void stop() {
        // Cancels only a loadTask that is set, not cancelled and not finished, then drops the
        // reference. Otherwise it does nothing.
        if (loadTask != null && !loadTask.isCancelled()&& loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            // cancel(true) also allows the running task's thread to be interrupted. Clearing the
            // reference afterwards makes a second stop() a no-op.
            loadTask.cancel(true);//取消服务的调用
            loadTask = null;//停止了服务后马上回收资源
        }
    }
}
