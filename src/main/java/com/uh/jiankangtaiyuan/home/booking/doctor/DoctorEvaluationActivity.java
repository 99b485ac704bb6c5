/*
 * Shows a paged list of evaluations for one doctor, read from one of two endpoints chosen by the
 * launching intent's "flag" extra. init sets up the list view and starts its refresh. From then
 * on, only the list view's onRefresh and onLoadMore callbacks call requestEvaluations: onRefresh
 * resets pageIndex to 1 and onLoadMore keeps it. The response handler clears the shared
 * evaluationList on page 1, appends each non-empty page and advances pageIndex, so that counter
 * and the list are the state both callbacks depend on. When the list is still empty after a
 * response, the list view is hidden and the watermark layout is shown.
 */
package com.uh.jiankangtaiyuan.home.booking.doctor;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.adapter.DoctorEvaluationAdapter;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.bean.homebean.bookingbean.DoctorDicssBean;
import com.uh.jiankangtaiyuan.bean.homebean.bookingbean.DoctorDicssResultBean;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.url.MyConst;
import com.uh.jiankangtaiyuan.util.DebugLog;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 医生评价列表页面
 */

public class DoctorEvaluationActivity extends BaseActivity implements KJListView.KJListViewListener {
    private static final String TAG = DoctorEvaluationActivity.class.getSimpleName();

    private KJListView listView;// 评价列表
    private DoctorEvaluationAdapter adapter;
    private TextView attitudeCountView;// 服务态度数量
    private TextView resultCountView;// 效果数量
    private LinearLayout watermarkLayout;// 空页面水印

    //数据集
    private final List<DoctorDicssBean> evaluationList = new ArrayList<>();

    private String url;
    /**
     * Page to request next; reset to 1 by onRefresh and incremented only after a page that
     * returned at least one item.
     */
    private int pageIndex = 1;// 页数
    /**
     * Size of the item list in the last response with code "1"; it is handed to stopRefreshData
     * after every handled response.
     */
    private int resultCount;// 单页结果总数
    private String doctorId;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_doctor_evaluation);
        // 根据来源选择请求地址
        int flag = getIntent().getIntExtra("flag", 0);
        // A missing extra reads as 0, so only an explicit 1 selects the first endpoint; 0 or any
        // other value takes the all-evaluations endpoint.
        if(flag == 1){
            url = "https://health-booking.example/health/app/harsUserComment/queryDoctorPage";
        }else{// 全部评价
            url = "https://health-booking.example/health/app/harsUserComment/queryAllDoctorPage";
        }
    }

    @Override
    public void init(Bundle savedState) {
        watermarkLayout = (LinearLayout) findViewById(R.id.shuiyin);
        attitudeCountView = (TextView) findViewById(R.id.attitude_count);
        resultCountView = (TextView) findViewById(R.id.result_count);
        listView = (KJListView) findViewById(R.id.listview);
        // The doctor id comes from shared preferences rather than the intent; it is null if never
        // stored and is put into every request body as-is.
        doctorId = mSharedPrefUtil.getString("doctorid", null);
        // 初始化控件参数
        adapter = new DoctorEvaluationAdapter(activity, evaluationList);
        listView.setAdapter(adapter);
        listView.setKJListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
        // No request is issued directly in init, so this refresh is the only starting point for
        // loading the first page.
        listView.startRefresh();
    }



    @Override
    public void setListener() {
    }

    @Override
    public void backClick(View view){
        finish();
    }

    /*
     * 加载评论数据
     */
    private void requestEvaluations(String url) {
        // Without a connection nothing is sent and pageIndex and the list stay as they were.
        if (isNetConnectedWithHint()) {
            stop();
            DebugLog.debug(TAG, JSONObjectUtil.DicussDoctorFormBodyJson(pageIndex, MyConst.PAGESIZE, doctorId));

            // 重写AbsBaseTask方法
            absBaseTask = new AbsBaseTask(activity,
                    JSONObjectUtil.DicussDoctorFormBodyJson(pageIndex, MyConst.PAGESIZE, doctorId),
                    url, false) {
                @Override
                protected void onResponse(String jsonData) throws Exception {
                    try {
                        // The raw JSON is parsed here only to log the code; the success test below
                        // uses the Gson-mapped bean.
                        JSONObject meg =  (JSONObject) new JSONTokener(jsonData).nextValue();
                        String resultCode = meg.getString("code");
                        DebugLog.debug(TAG, resultCode);
                        // 解析回调结果
                        Gson jsonToBean = new Gson();
                        DoctorDicssResultBean resultBean = jsonToBean.fromJson(jsonData, DoctorDicssResultBean.class);
                        // Only code "1" changes the list or pageIndex; any other code skips to the
                        // empty check and the refresh stop.
                        if (resultBean.getCode().equals("1")) {

                            // Page 1 means a refresh, so older rows are dropped before appending.
                            // Example: refresh loads 10 rows and pageIndex goes from 1 to 2;
                            // load-more then appends the next 10 and moves pageIndex to 3.
                            if (pageIndex == 1)
                                evaluationList.clear();
                            // The item list sits three levels deep: the outer result holds the
                            // counts and a paged result whose own result is the rows. A null
                            // anywhere in this chain throws NullPointerException, which the catch
                            // below logs.
                            resultCount = resultBean.getResult().getResult().getResult().size();
                            if (resultCount > 0) {
                                // The two good-review counts are updated only when the page has
                                // items.
                                attitudeCountView.setText(resultBean.getResult().getCount().getDoctorattitude() + "条好评");
                                resultCountView.setText(resultBean.getResult().getCount().getTreatmenteffect() + "条好评");
                                evaluationList.addAll(resultBean.getResult().getResult().getResult());
                                adapter.setList(resultBean.getResult().getResult().getResult());
                                adapter.notifyDataSetChanged();
                                // Because the counter moves only on a non-empty page, an empty
                                // page makes the next load-more ask for the same page again.
                                pageIndex ++;
                            } else {// 返回结果为空时
                                UIUtil.showToast(activity, R.string.readnull);
                            }
                        }
                        // 判断数据集是否为空
                        if (evaluationList.size() == 0) {
                            listView.setVisibility(View.GONE);
                            watermarkLayout.setVisibility(View.VISIBLE);
                        }
                        // 更新刷新时间并停止刷新
                        listView.setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
                        // Reached for both success and non-"1" codes, but skipped when an
                        // exception is thrown earlier in the try block.
                        listView.stopRefreshData(resultCount);
                    }catch (Exception e){
                        // Exceptions are logged and swallowed, so a bad response leaves the list
                        // and pageIndex unchanged.
                        e.printStackTrace();
                        DebugLog.error(TAG, e.getMessage());
                    }
                }

                @Override
                protected void onPostExecute(String jsonData) {
                    super.onPostExecute(jsonData);
                }
            };
            absTaskList.add(absBaseTask);
            absBaseTask.execute();
        }
    }

    /*
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Resetting to 1 here is what makes the response handler clear the list before appending.
        pageIndex = 1;
        requestEvaluations(url);
    }

    /*
     * 更多
     */
    @Override
    public void onLoadMore() {
        // Keeps the current pageIndex, so the next page after the last non-empty one is requested.
        requestEvaluations(url);
    }
}
