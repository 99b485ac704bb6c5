/*
 * Lets the user search doctors by typed text or saved history, and shows a horizontal strip of
 * nearby doctors. Each resume empties the strip. A logged-in user then gets a network query whose
 * results fill doctorList, plus a reload of the history grid from the local database. A logged-out
 * user sees a styled prompt instead of the strip. Searches from the keyboard, the search button or
 * a history item all open SearchActivity1 with the text under SELECT_VALUE, and record or refresh
 * the entry in the database for the current user id.
 */
package com.uh.jiankangtaiyuan.home.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.adapter.BookingOrderSearchHistoryAdapter;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.bean.FailBody;
import com.uh.jiankangtaiyuan.bean.homebean.searchbean.SearchBean;
import com.uh.jiankangtaiyuan.db.DBManager;
import com.uh.jiankangtaiyuan.home.booking.doctor.DoctorDetailActivity1_5;
import com.uh.jiankangtaiyuan.login.LoginActivity;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.util.DebugLog;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.LoginUtil;
import com.uh.jiankangtaiyuan.util.TimeUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SearchByDocActivity extends BaseActivity {

    private final static String TAG = SearchByDocActivity.class.getName();
    /**
     * Extra key under which the search text is passed to SearchActivity1.
     */
    public final static String SELECT_VALUE = "selectValue";
    private EditText searchEt;
    private GridView historyGrid;
    /**
     * Holds the text of the latest search. saveSearchHistory stores this value.
     */
    private String keyword;

    private RecyclerView recyclerView;
    private GalleryAdapter galleryAdapter;
    private List<String> historyList;
    private BookingOrderSearchHistoryAdapter historyAdapter;
    private TextView watermarkTv;
    /**
     * Shared with galleryAdapter, so it is changed in place and followed by notifyDataSetChanged,
     * never replaced.
     */
    private final List<SearchBean.ResultEntity> doctorList = new ArrayList<SearchBean.ResultEntity>();


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_search_by_doc);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {

        recyclerView = (RecyclerView) findViewById(R.id.activity_search_by_doc_recyclerview);
        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal orientation makes the nearby doctors scroll sideways.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        galleryAdapter = new GalleryAdapter(doctorList, activity);
        recyclerView.setAdapter(galleryAdapter);
        searchEt = (EditText) findViewById(R.id.search_et);
        historyGrid = (GridView) findViewById(R.id.gridview);
        watermarkTv = (TextView) findViewById(R.id.tv_shuiyin);
    }

    @Override
    public void setListener() {
        galleryAdapter.setOnItemClickListener(new GalleryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // An empty list or a null entry makes the tap do nothing.
                if (!doctorList.isEmpty()) {
                    if (doctorList.get(position) != null) {
                        // The doctor id is stored in shared preferences under "doctorid" and
                        // committed before the detail screen starts. The intent itself carries no
                        // extras.
                        mSharedPrefUtil.putString("doctorid", String.valueOf(doctorList.get(position).getId()));
                        mSharedPrefUtil.commit();
                        Intent doctorDetailIntent = new Intent();
                        doctorDetailIntent.setClass(SearchByDocActivity.this, DoctorDetailActivity1_5.class);
                        startActivity(doctorDetailIntent);
                    }
                }
            }
        });

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                boolean result = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchEt.getText().toString();

                    // Whitespace-only text is rejected, but a keyword with surrounding spaces is
                    // sent and saved untrimmed.
                    if (TextUtils.isEmpty(keyword.trim())) {
                        UIUtil.showToast(SearchByDocActivity.this, "请输入医生姓名或拼音首字母");
                    } else {

                        Intent intent = new Intent();
                        intent.putExtra(SELECT_VALUE, keyword);
                        intent.setClass(SearchByDocActivity.this,
                                com.uh.jiankangtaiyuan.home.search.SearchActivity1.class);
                        startActivity(intent);
                        // The action is consumed only when a search starts. Empty input returns
                        // false.
                        result = true;

                        // History is saved after the next screen has been started, using the
                        // keyword field set just above.
                        saveSearchHistory();
                    }
                }
                return result;
            }
        });
        // 搜索历史点击
        historyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                // Positions index into historyList, so it must be the same list the grid shows.
                // loadSearchHistory keeps the two in step.
                keyword = historyList.get(position);
                //更新时间
                DBManager.getInstance(activity).updateSearchHistory(TimeUtil.getTime(), keyword, mSharedPrefUtil.getString("userid", null));

                Intent intent = new Intent();
                intent.putExtra(SELECT_VALUE, keyword);
                intent.setClass(SearchByDocActivity.this,
                        com.uh.jiankangtaiyuan.home.search.SearchActivity1.class);
                startActivity(intent);
            }

        });
    }

    @Override
    public void setAdapter() {
        // Starts empty. Real history arrives only in onResume, and only for a logged-in user.
        historyList = new ArrayList<String>();
        historyAdapter = new BookingOrderSearchHistoryAdapter(historyList, this);
        historyGrid.setAdapter(historyAdapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Cleared first because parseDoctorResponse appends, which would otherwise repeat doctors
        // after each resume.
        doctorList.clear();
        galleryAdapter.notifyDataSetChanged();
        LoginUtil loginUtil = new LoginUtil(activity);
        //判断用户是否登陆
        if (loginUtil.isLogin()) {
            searchNearDoctors();
            //加载搜索历史记录
            loadSearchHistory();
        } else {
            //显示水印文字
            SpannableString ss = new SpannableString("登录查看预约记录");
            // The span styles only the first two characters of the prompt.
            ss.setSpan(new TextAppearanceSpan(this, R.style.style10), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//改变颜色
            watermarkTv.setText(ss, TextView.BufferType.SPANNABLE);
            recyclerView.setVisibility(View.GONE);
            watermarkTv.setVisibility(View.VISIBLE);
        }


    }

    /**
     * 搜索
     *
     * @param v
     */
    public void searchClick(View v) {
        keyword = searchEt.getText().toString();
        //先查询历史里面是否有，有的时候更新，没有的话，不作处理
        if (historyList.contains(keyword)) {
            //更新时间
            DBManager.getInstance(activity).updateSearchHistory(TimeUtil.getTime(), keyword, mSharedPrefUtil.getString("userid", null));
        }
        if (TextUtils.isEmpty(keyword.trim())) {
            UIUtil.showToast(SearchByDocActivity.this, "请输入医生姓名或拼音首字母");
        } else {

            Intent intent = new Intent();
            intent.putExtra(SELECT_VALUE, keyword);
            intent.setClass(SearchByDocActivity.this,
                    com.uh.jiankangtaiyuan.home.search.SearchActivity1.class);
            startActivity(intent);
            saveSearchHistory();
        }
    }

    private void saveSearchHistory() {
        // Counts rows that match the keyword and user id, and inserts only when the count is 0. A
        // repeated search therefore adds no second row.
        int count = DBManager.getInstance(activity).querySearchHistoryFromCondition(keyword, mSharedPrefUtil.getString("userid", null));
        DebugLog.debug(TAG, "count:" + count);
        if (count == 0) {
            //插入数据
            DBManager.getInstance(activity).insertSerachHistory(keyword,
                    mSharedPrefUtil.getString("userid", null), TimeUtil.getTime());
        }
    }

    /**
     * 返回
     *
     * @param v
     */
    public void back(View v) {
        this.finish();
    }

    /**
     * 搜索最近医生信息
     */
    private void searchNearDoctors() {
        // While offline it returns, leaving the strip as onResume emptied it.
        if (!isNetConnectedWithHint()) {
            return;
        }
        // Stops the previous task before the new one starts.
        stopBaseTask();
        absBaseTask = new AbsBaseTask(SearchByDocActivity.this, JSONObjectUtil.searchInfo(
                mSharedPrefUtil.getString("userid", null)),
                "https://api.booking.example/health/app/doctorwork/queryneardoctor", true) {
            @Override
            protected void onResponse(String jsonData) throws JSONException {
                parseDoctorResponse(jsonData);
            }
        };
        absBaseTask.executeAndAddTaskList(absTaskList);

    }

    /**
     * 最近医生信息查询解析
     *
     * @param jsonData
     */
    private void parseDoctorResponse(String jsonData) throws JSONException {

        Gson gson = new Gson();
        SearchBean searchBean = gson.fromJson(jsonData, SearchBean.class);
        // Code "1" with a result appends to doctorList, and an empty list shows the no-records
        // text. Code "0" is parsed again as FailBody to show its result message. Any other code
        // changes nothing.
        if ("1".equals(searchBean.getCode())) {
            if (searchBean.getResult() != null) {
                doctorList.addAll(searchBean.getResult());
                galleryAdapter.notifyDataSetChanged();
                if (!doctorList.isEmpty()) {
                    recyclerView.setVisibility(View.VISIBLE);
                    watermarkTv.setVisibility(View.GONE);
                } else {
                    watermarkTv.setText("无预约记录");
                    recyclerView.setVisibility(View.GONE);
                    watermarkTv.setVisibility(View.VISIBLE);
                }
            }
        } else if ("0".equals(searchBean.getCode())) {
            FailBody mFailBody = new Gson().fromJson(jsonData, FailBody.class);
            UtilToast.showToast(SearchByDocActivity.this, mFailBody.getResult());
        }
    }

    /**
     * 清空搜索历史
     *
     * @param v
     */
    public void clearHistory(View v) {
        // Clears the user's rows in the SearchHistory table. The grid is reloaded only when the
        // database reports success.
        boolean flag = DBManager.getInstance(activity).ClearSearchHistory("SearchHistory", mSharedPrefUtil.getString("userid", null));
        if (flag) {
            // 加载搜索历史
            loadSearchHistory();
            historyAdapter.setList(historyList);
        }
    }

    /**
     * 加载搜索历史
     */
    private void loadSearchHistory() {
        // Replaces historyList with the list returned by the database instead of filling the old
        // one, so the adapter is handed the new reference.
        historyList = DBManager.getInstance(activity).querySearchHistory(mSharedPrefUtil.getString("userid", null));
        historyAdapter.setList(historyList);
    }

    /**
     * 跳转到登录
     *
     * @param v
     */
    public void toLogin(View v) {
        // Opens the login screen. The strip and history load in onResume once the user returns.
        startActivity(LoginActivity.class);
    }
}
