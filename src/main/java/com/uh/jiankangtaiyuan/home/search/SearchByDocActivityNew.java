/*
 * Runs the doctor search home screen: a horizontal strip of nearby doctors, the user's saved
 * search keywords, and four filter grids (department, disease, symptom, skill) filled by one
 * server request made in init. A typed or tapped keyword is sent to SearchActivity1 and recorded
 * through DBManager under the "userid" preference, while a filter-grid tap opens the matching list
 * screen with that item's id. Each onResume empties the doctor strip; for a logged-in user it then
 * reloads nearby doctors and history, otherwise it shows a login prompt in the watermark area.
 * setListener needs the galleryAdapter and views created in init, and refreshHistory needs the
 * historyAdapter built in setAdapter.
 */
package com.uh.jiankangtaiyuan.home.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.adapter.BookingOrderSearchHistoryAdapter;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.FailBody;
import com.uh.jiankangtaiyuan.bean.MainSearchBean;
import com.uh.rdsp.bean.homebean.searchbean.SearchBean;
import com.uh.rdsp.db.DBManager;
import com.uh.rdsp.ui.search.TeSeActivity;
import com.uh.rdsp.ui.booking.doctor.DoctorDetailActivity1_5;
import com.uh.rdsp.ui.jkty.FamilyDoctorListActivityNew;
import com.uh.jiankangtaiyuan.home.search.adapter.SearchJiBingAdapter;
import com.uh.jiankangtaiyuan.home.search.adapter.SearchKeShiAdapter;
import com.uh.jiankangtaiyuan.home.search.adapter.SearchTeSeAdapter;
import com.uh.jiankangtaiyuan.home.search.adapter.SearchZhuangTaiAdapter;
import com.uh.rdsp.ui.login.LoginActivity;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.net.BaseTask;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.LoginUtil;
import com.uh.rdsp.util.TimeUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.UtilToast;
import com.uh.rdsp.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import com.uh.rdsp.ui.search.DoctorListByDiseaseActivity;
import com.uh.rdsp.ui.search.GalleryAdapter;
import com.uh.rdsp.ui.search.HospitalTypeByDeptSearchActivity;
import com.uh.rdsp.ui.search.HospitalTypeBySympSearchActivity;
import com.uh.rdsp.ui.search.SearchActivity1;
import com.uh.rdsp.ui.search.SearchByDeptActivity;
import com.uh.rdsp.ui.search.SearchByDiseaseActivityNew;
import com.uh.rdsp.ui.search.ZjActivity;

/**
 * 搜索首界面
 * 
 */
public class SearchByDocActivityNew extends BaseActivity {

    /*
     * start static data
     */
    private static final String TAG = SearchByDocActivityNew.class.getName();
    /**
     * Intent extra key under which the search keyword is handed to SearchActivity1.
     */
    public static final String SELECT_VALUE = "selectValue";

    private GalleryAdapter galleryAdapter;
    /**
     * Backing list shared with galleryAdapter; it is changed in place (cleared in onResume,
     * appended in handleNearbyResponse) so the adapter keeps seeing the same list object.
     */
    private final List<SearchBean.ResultEntity> doctorList = new ArrayList<SearchBean.ResultEntity>();
    private EditText searchEdit;
    private GridView historyGrid;
    private GridView deptGrid;
    private GridView diseaseGrid;
    private GridView symptomGrid;
    private GridView skillGrid;
    /**
     * Together with watermarkLayout, shown in place of the doctor strip, either as the login
     * prompt or as the "无预约记录" empty message.
     */
    private TextView watermarkText;
    private LinearLayout watermarkLayout;
    @BindView(R.id.clear_history)
    TextView clearHistoryBtn;
    /**
     * Filter lists start empty and are replaced wholesale by the server response in
     * loadDoctorFilters; the grid click handlers index into these fields by position, so they must
     * stay in step with the adapters built from them.
     */
    private List<MainSearchBean.ResultBean.DeptlistBean> deptList = new ArrayList<>();
    private List<MainSearchBean.ResultBean.DislistBean> diseaseList = new ArrayList<>();
    private List<MainSearchBean.ResultBean.SymplistBean> symptomList = new ArrayList<>();
    private List<MainSearchBean.ResultBean.Skilllist> skillList = new ArrayList<>();
    private String keyword;
    /**
     * Keywords of saved searches; null until setAdapter runs, then replaced by each refreshHistory
     * query; historyGrid clicks index into it.
     */
    private List<String> historyList;
    private BookingOrderSearchHistoryAdapter historyAdapter;
    private SearchKeShiAdapter deptAdapter;
    private SearchJiBingAdapter diseaseAdapter;
    private SearchTeSeAdapter skillAdapter;
    private SearchZhuangTaiAdapter symptomAdapter;
    private RecyclerView doctorRecyclerView;
    private int pageIndex = 1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_search_by_doc_new);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        doctorRecyclerView = (RecyclerView)findViewById(R.id.activity_search_by_doc_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal orientation makes the nearby doctors scroll sideways in a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        doctorRecyclerView.setLayoutManager(layoutManager);
        galleryAdapter = new GalleryAdapter(doctorList, activity);
        doctorRecyclerView.setAdapter(galleryAdapter);
        searchEdit = (EditText) findViewById(R.id.search_et);
        historyGrid = (GridView) findViewById(R.id.gridview);
        deptGrid = (GridView) findViewById(R.id.gridview_keshi);
        diseaseGrid = (GridView) findViewById(R.id.gridview_jibing);
        symptomGrid = (GridView) findViewById(R.id.gridview_zhengzhuang);
        skillGrid = (GridView) findViewById(R.id.gridview_tese);
        watermarkText = (TextView)findViewById(R.id.tv_shuiyin);
        watermarkLayout = (LinearLayout)findViewById(R.id.tv_shuiyin_layout);
        // Filter grids are requested once when the screen is created, not on every resume.
        loadDoctorFilters();
    }

    @Override
    public void setListener() {
        galleryAdapter.setOnItemClickListener(new GalleryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Saves the tapped doctor's id in shared preferences under "doctorid" and commits
                // it before starting the detail screen, since the Intent itself carries no extras.
                if(!doctorList.isEmpty() && doctorList.get(position) != null){
                    mSharedPrefUtil.putString("doctorid",String.valueOf(doctorList.get(position).getId()));
                    mSharedPrefUtil.commit();
                    Intent intent = new Intent();
                    intent.setClass(SearchByDocActivityNew.this, DoctorDetailActivity1_5.class);
                    startActivity(intent);
                }
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled; returning false for other actions or
                // for blank input leaves the event to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchEdit.getText().toString();
                    // The blank check uses the trimmed text, but the untrimmed keyword is what
                    // gets passed on and stored, so "  Li" is sent with its leading spaces.
                    if (TextUtils.isEmpty(keyword.trim())) {
                        UIUtil.showToast(SearchByDocActivityNew.this, "请输入医生姓名或拼音首字母");
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra(SELECT_VALUE, keyword);
                        intent.setClass(SearchByDocActivityNew.this, SearchActivity1.class);
                        startActivity(intent);
                        // Runs after the next screen is started; saveSearchHistory reads the
                        // keyword field assigned just above.
                        saveSearchHistory();
                        return true;
                    }
                }
                return false;
            }
        });
        historyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A saved keyword already exists in the database, so only its time is refreshed
                // through updateSearchHistory; nothing is inserted before the search starts.
                keyword = historyList.get(position);
                DBManager.getInstance(activity).updateSearchHistory(TimeUtil.getTime(), keyword,
                        mSharedPrefUtil.getString("userid", null));
                Intent intent = new Intent();
                intent.putExtra(SELECT_VALUE, keyword);
                intent.setClass(SearchByDocActivityNew.this, SearchActivity1.class);
                startActivity(intent);
            }
        });
        deptGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int deptId = deptList.get(position).getId();
                String deptName = deptList.get(position).getDeptname();
                startActivity(HospitalTypeByDeptSearchActivity.getIntent(activity, deptId, deptName));
            }
        });
        diseaseGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String diseaseName = diseaseList.get(position).getDisname();
                // The numeric disease id is turned into text because
                // DoctorListByDiseaseActivity.getIntent receives it as a String.
                String disId = diseaseList.get(position).getDisid() + "";
                startActivity(DoctorListByDiseaseActivity.getIntent(activity, disId, diseaseName));
            }
        });
        symptomGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String id1 = symptomList.get(position).getId();
                startActivity(HospitalTypeBySympSearchActivity.getIntent(activity, id1));
            }
        });
        skillGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(FamilyDoctorListActivityNew.callIntent(activity, skillList.get(position).getId()));
            }
        });
    }

    public void onAnKeShiClick(View v) {
        startActivity(new Intent(activity, SearchByDeptActivity.class));
    }

    public void onAnJiBingClick(View v) {
        startActivity(SearchByDiseaseActivityNew.class);
    }

    public void onZhengZhuangClick(View v) {
        Intent intent = new Intent(activity, ZjActivity.class);
        // Opens ZjActivity with the fixed extras BWID 103 and SEX 1.
        intent.putExtra("BWID", 103);
        intent.putExtra("SEX", 1);
        startActivity(intent);
    }

    public void onAnTeSeClick(View v) {
        startActivity(TeSeActivity.callIntent(activity));
    }

    @Override
    public void setAdapter() {
        // Starts empty; refreshHistory later swaps in the stored keywords through setList, but
        // only for a logged-in user.
        historyList = new ArrayList<>();
        historyAdapter = new BookingOrderSearchHistoryAdapter(historyList, this);
        historyGrid.setAdapter(historyAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on every resume so the nearby-doctor response appended later does not duplicate
        // entries from an earlier visit.
        doctorList.clear();
        galleryAdapter.notifyDataSetChanged();
        // Logged-out users get no nearby-doctor request and no history refresh; the strip is
        // hidden and the watermark shows a prompt instead.
        if (new LoginUtil(activity).isLogin()) {
            loadNearbyDoctors();
            refreshHistory();
        }else{
            Spannable s = new SpannableString("登录查看预约记录");
            // Styles only the first two characters (span 0 to 2, end exclusive), the "登录" part of
            // the prompt, with style10.
            s.setSpan(new TextAppearanceSpan(this, R.style.style10), 0, 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            watermarkText.setText(s, TextView.BufferType.SPANNABLE);
            doctorRecyclerView.setVisibility(View.GONE);
            watermarkLayout.setVisibility(View.VISIBLE);
        }
    }

    public void searchClick(View v) {
        keyword = searchEdit.getText().toString();
        // A keyword already in the loaded history gets its time refreshed first; saveSearchHistory
        // below then finds a count above zero and inserts nothing.
        if (historyList.contains(keyword)) {
            DBManager.getInstance(activity).updateSearchHistory(TimeUtil.getTime(), keyword,
                    mSharedPrefUtil.getString("userid", null));
        }
        if (TextUtils.isEmpty(keyword.trim())) {
            UIUtil.showToast(SearchByDocActivityNew.this, "请输入医生姓名或拼音首字母");
        } else {
            Intent intent = new Intent();
            intent.putExtra(SELECT_VALUE, keyword);
            intent.setClass(SearchByDocActivityNew.this, SearchActivity1.class);
            startActivity(intent);
            saveSearchHistory();
        }
    }

    private void saveSearchHistory() {
        // Inserts the keyword only when DBManager finds no row for this keyword and user, so
        // repeating a search does not add a duplicate history entry.
        int count = DBManager.getInstance(activity).querySearchHistoryFromCondition(keyword,
                mSharedPrefUtil.getString("userid", null));
        DebugLog.debug(TAG, "count:" + count);
        if (count == 0) {
            DBManager.getInstance(activity).insertSerachHistory(keyword,
                    mSharedPrefUtil.getString("userid", null), TimeUtil.getTime());
        }
    }

    public void back(View v) {
        finish();
    }

    /**
     * Holds the filter request apart from absTaskList, which the nearby-doctor request uses, so
     * the two can be stopped independently.
     */
    protected List<BaseTask> diseaseAbsTaskList = new ArrayList<BaseTask>();

    /**
     * 获取筛选条件接口
     */
    private void loadDoctorFilters() {
        if (isNetConnectedWithHint()) {
            // Any filter request still held in diseaseAbsTaskList is handed to stopBaseTask before
            // a new one starts.
            stopBaseTask(diseaseAbsTaskList);
            // 请求体为空 JSON 对象（同 SearchByDocActivity）
            new AbsBaseTask(activity, "{}", "https://api.example/health/indexinfo/selectDoctor",
                    true) {
                @Override
                protected void onResponse(String result) throws Exception {

                    Gson gson = new Gson();
                    MainSearchBean mainSearchBean = gson.fromJson(result, MainSearchBean.class);
                    // The field lists are replaced by the parsed ones and a fresh adapter is built
                    // for each grid, so click handlers and adapters read the same list objects.
                    deptList = mainSearchBean.getResult().getDeptlist();
                    diseaseList = mainSearchBean.getResult().getDislist();
                    symptomList = mainSearchBean.getResult().getSymplist();
                    skillList = mainSearchBean.getResult().getSkilllist();
                    skillAdapter = new SearchTeSeAdapter(activity, skillList);
                    skillGrid.setAdapter(skillAdapter);
                    skillAdapter.notifyDataSetChanged();
                    diseaseAdapter = new SearchJiBingAdapter(activity, diseaseList);
                    diseaseGrid.setAdapter(diseaseAdapter);
                    diseaseAdapter.notifyDataSetChanged();
                    deptAdapter = new SearchKeShiAdapter(activity, deptList);
                    deptGrid.setAdapter(deptAdapter);
                    deptAdapter.notifyDataSetChanged();
                    symptomAdapter = new SearchZhuangTaiAdapter(activity, symptomList);
                    symptomGrid.setAdapter(symptomAdapter);
                    symptomAdapter.notifyDataSetChanged();
                }
            }.executeAndAddTaskList(diseaseAbsTaskList);
        }
    }

    /**
     * 加载附近医生
     */
    private void loadNearbyDoctors() {
        if (isNetConnectedWithHint()) {
            stopBaseTask();
            // Request body is built from the logged-in user's id stored under "userid".
            absBaseTask = new AbsBaseTask(this, JSONObjectUtil.searchInfo(mSharedPrefUtil
                    .getString("userid", null)), "https://api.example/health/app/doctorwork/queryneardoctor", true) {

                @Override
                protected void onResponse(String json) throws Exception {
                    handleNearbyResponse(json);
                }
            };
            absBaseTask.executeAndAddTaskList(absTaskList);
        }
    }

    private void handleNearbyResponse(String json) throws JSONException {
        Gson gson = new Gson();
        SearchBean searchBean = gson.fromJson(json, SearchBean.class);
        // Code "1" appends the results; code "0" reparses the same JSON as FailBody and toasts its
        // result as the message; any other code, or a null result, leaves the screen unchanged.
        if ("1".equals(searchBean.getCode())) {
            if (searchBean.getResult() != null) {
                doctorList.addAll(searchBean.getResult());
                galleryAdapter.notifyDataSetChanged();
                // Visibility follows the list after appending: any doctor shows the strip, none
                // swaps it for the "无预约记录" text.
                if (!doctorList.isEmpty()) {
                    doctorRecyclerView.setVisibility(View.VISIBLE);
                    watermarkLayout.setVisibility(View.GONE);
                } else {
                    watermarkText.setText("无预约记录");
                    doctorRecyclerView.setVisibility(View.GONE);
                    watermarkLayout.setVisibility(View.VISIBLE);
                }
            }
        } else if ("0".equals(searchBean.getCode())) {
            FailBody errorBean = gson.fromJson(json, FailBody.class);
            UtilToast.showToast(this, errorBean.getResult());
        }
    }

    public void clearHistory(View v) {
        // History is reloaded only when DBManager reports the clear succeeded; the table name and
        // user id select which rows are removed.
        if (DBManager.getInstance(activity).ClearSearchHistory("SearchHistory",
                mSharedPrefUtil.getString("userid", null))) {
            refreshHistory();
            historyAdapter.setList(historyList);
        }
    }

    private void refreshHistory() {
        historyList = DBManager.getInstance(activity).querySearchHistory(
                mSharedPrefUtil.getString("userid", null));
        historyAdapter.setList(historyList);
        // The clear-history button is hidden when the adapter has no keywords to clear and shown
        // otherwise.
        if (historyAdapter.isEmpty()) {
            ViewUtil.hideView(clearHistoryBtn, true);
        } else {
            ViewUtil.showView(clearHistoryBtn);
        }
    }

    public void toLogin(View v) {
        startActivity(LoginActivity.class);
    }
}
