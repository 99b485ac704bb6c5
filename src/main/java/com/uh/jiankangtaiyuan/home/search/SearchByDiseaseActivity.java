/*
 * Shows a paged, filterable list of diseases fetched from a server, and opens a doctor list for
 * the tapped disease. The crowd, sex, disease-checkbox and keyword filters are kept in fields.
 * Every filter change resets pageNo to 1 and calls loadDiseases, which turns the selected indices
 * into request codes and runs one AbsBaseTask. That task hands the response to
 * handleSearchResponse, which replaces or appends to diseaseList and sets loadState for the list
 * footer. The crowd and sex menus share one popWindow field, and filterType tells onItemClick
 * which option list a chosen position belongs to. Pull-to-refresh and load-more callbacks from the
 * list feed the same loader.
 */
package com.uh.jiankangtaiyuan.home.search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.LableBean;
import com.uh.rdsp.bean.homebean.searchbean.SearchDiseaseBean;
import com.uh.jiankangtaiyuan.home.search.adapter.SearchDiseaseAdapter;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.util.DisplayUtil;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.ScreenUtils;
import com.uh.rdsp.util.SoftInputMethodUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.view.AbstractSpinerAdapter;
import com.uh.rdsp.view.KJListView;
import com.uh.rdsp.view.SpinerPopWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import com.uh.rdsp.ui.search.DoctorListByDiseaseActivity;

public class SearchByDiseaseActivity extends BaseActivity implements AbstractSpinerAdapter.IOnItemSelectListener, KJListView.KJListViewListener {

    /**
     * 人群筛选
     */
    @BindView(R.id.tv_people)
    TextView tv_people;
    /**
     * 性别筛选
     */
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    /**
     * 中西疾病
     */
    @BindView(R.id.tv_disease)
    TextView tv_disease;
    @BindView(R.id.linear_people)
    LinearLayout linear_people;
    @BindView(R.id.linear_sex)
    LinearLayout linear_sex;
    @BindView(R.id.listView)
    KJListView listView;
    @BindView(R.id.disease_no)
    LinearLayout linear_water;

    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.layout_search)
    LinearLayout layout_search;
    @BindView(R.id.et_searchDisease)
    EditText et_searchDisease;
    @BindView(R.id.popwindowBgView)
    View popwindowBgView;

    /**
     * Formats the "last refreshed" label shown by the list as hours and minutes.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    /**
     * peopleOpen and sexOpen drive the arrow state; a click flips one and the popup's dismiss
     * listener flips it back.
     */
    private boolean peopleOpen;
    private boolean sexOpen;
    /**
     * When true, loadDiseases sends "1" as the disease filter; otherwise it sends null.
     */
    private boolean diseaseChecked = false;

    /**
     * Null until the crowd menu first loads; afterwards index 0 is always the "全部人群" placeholder
     * and server labels follow it.
     */
    private List<LableBean.ResultEntity> peopleLabels;
    private List<LableBean.ResultEntity> sexOptions;
    /**
     * Shared by both filter menus; each open replaces it with a new popup.
     */
    private SpinerPopWindow popWindow = null;

    /**
     * pageNo is the page being requested; loadedPageNo is the last page actually merged into
     * diseaseList. If page 3 fails after page 2 loaded, loadedPageNo stays 2, so the next
     * load-more asks for page 3 again.
     */
    private int pageNo = 1;
    private int loadedPageNo = 0;
    private List<SearchDiseaseBean.PageEntity.ResultEntity> diseaseList = new ArrayList<>();
    private SearchDiseaseAdapter adapter;
    /**
     * Passed to stopRefreshData: 0 before any successful load, 1 when more pages exist, -1 when
     * the last page is reached.
     */
    private int loadState = 0;

    private int filterType = 1;            // 筛选过滤类型，1：人群，2：性别
    private int peopleIndex = 0;
    /**
     * Defaults to 0, the "全部性别" entry once sexOptions is built.
     */
    private int sexIndex;
    private String peopleCode;
    private String sexCode;
    private String diseaseFilter;
    private String keyword;


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_search_by_disease);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        et_searchDisease.setHint(getString(R.string.booking_select_disease_search));
        // The mask state lives in this Boolean tag, and toggleBackgroundMask unboxes it, so it
        // must be set before the first toggle.
        popwindowBgView.setTag(false);

        listView.setKJListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setRefreshTime(timeFormat.format(new Date()));
        listView.startRefresh();

    }

    @Override
    public void setListener() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                keyword =null; // 清空关键字，返回时加载全部疾病
                et_searchDisease.setText(null);
                title.setVisibility(View.VISIBLE);
                layout_search.setVisibility(View.GONE);
                // List positions are offset by one from diseaseList indices, so position 1 maps to
                // element 0.
                int disid = diseaseList.get(position - 1).getDisid();
                String disearseName = diseaseList.get(position - 1).getDisname();
                startActivity(DoctorListByDiseaseActivity.getIntent(activity, disid + "", disearseName));
            }
        });

        //对输键盘的搜索键进行监听
        et_searchDisease.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action; other actions return false and are
                // left to the editor's default handling.
                boolean flag = true;
                String text = et_searchDisease.getText().toString();
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SoftInputMethodUtil.hideSoftInputMethod(appContext, et_searchDisease);
                    // An empty keyword only shows the hint; paging and the keyword stay as they are.
                    if (text.length() == 0) {
                        UIUtil.showToast(activity, getString(R.string.booking_select_disease_search));
                    } else {
                        // Resetting to page 1 makes handleSearchResponse replace the list instead
                        // of appending the results to the previous query.
                        pageNo = 1;
                        keyword = text;
                        // 加载搜索结果
                        loadDiseases();
                    }
                } else {
                    flag = false;
                }
                return flag;
            }
        });
    }
    @Override
    public void setAdapter() {
        super.setAdapter();
        // The adapter is built over the same diseaseList instance that handleSearchResponse
        // mutates.
        adapter = new SearchDiseaseAdapter(this, diseaseList);
        listView.setAdapter(adapter);
    }

    /**
     * 人群筛选: 加载默认数据。即：每次点击过滤时都重新加载一次人群列表数据，通过此方法，加上默认的"全部人群"
     */
    private void loadDefaultPeopleList() {
        // The list object is reused and cleared, so each opening of the crowd menu rebuilds it
        // from scratch.
        if (null == peopleLabels) {
            peopleLabels = new ArrayList<>();
        } else {
            peopleLabels.clear();
        }
        // The placeholder sits at index 0; loadDiseases maps index 0 to a null crowd code.
        peopleLabels.add(new LableBean.ResultEntity("全部人群"));
    }

    /**
     * 人群筛选点击事件
     *
     * @param view
     */
    public void peopleClick(View view) {
        filterType = 1;
        // The arrow is flipped before the labels arrive; the menu itself opens only inside the
        // label request's response.
        peopleOpen = !peopleOpen;
        updateFilterArrow(peopleOpen, tv_people);
        loadPeopleLabels();
    }

    /**
     * 性别筛选点击事件
     *
     * @param view
     */
    public void sexClick(View view) {
        filterType = 2;
        sexOpen = !sexOpen;
        updateFilterArrow(sexOpen, tv_sex);
        // 下拉菜单
        showSexPopup();

    }

    /**
     * 中西疾病
     *
     * @param view
     */
    public void diseaseClick(View view) {
        // Page 1 is reset first so the toggled result replaces the current list.
        pageNo = 1;
        diseaseChecked = !diseaseChecked;
        if (diseaseChecked) {
            tv_disease.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.zz_check, 0);
        } else {
            tv_disease.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.zz_no_check, 0);
        }
        loadDiseases();
    }

    /**
     * 取消搜索
     *
     * @param view
     */
    public void cancleClick(View view) {//显示标题栏，隐藏搜索框
        title.setVisibility(View.VISIBLE);
        layout_search.setVisibility(View.GONE);
        et_searchDisease.setText(null);
        keyword=null;
        // Clears the backing list right away so old search results are not kept while the
        // unfiltered list reloads.
        diseaseList.clear();
        pageNo=1;
        loadDiseases();
    }

    /**
     * 搜索疾病
     *
     * @param view
     */
    public void searchClick(View view) {//隐藏标题栏，显示搜索框
        title.setVisibility(View.GONE);
        layout_search.setVisibility(View.VISIBLE);

    }

    /////////////////////////////////////////////////////////////////////
    ////////////////////////实现关于疾病的接口////////////////////////////
    /////////////////////////////////////////////////////////////////////

    /**
     * 请求疾病列表
     */
    private void loadDiseases() {
        // Without a network this method only shows the hint and sends nothing.
        if (isNetConnectedWithHint()) {
            // Only one task runs at a time through absBaseTask; starting a disease load cancels
            // any running request, including a pending crowd-label request.
            stopBaseTask();
            if (peopleLabels == null) {
                // 还未加载人群列表，默认是全部人群
                peopleCode = null;
            } else {
                if (peopleIndex == 0) { // 全部人群
                    peopleCode = null;
                } else {
                    // For example, peopleIndex 2 sends the code of the second server label,
                    // because index 0 is the placeholder.
                    peopleCode = peopleLabels.get(peopleIndex).getCode() + "";
                }
            }

            if (sexOptions == null) { // 默认是全部性别
                sexCode = null;
            } else {
                // Once the sex menu has been built, index 0 sends "0" rather than null; the codes
                // come from showSexPopup.
                sexCode = sexOptions.get(sexIndex).getCode() + "";
            }

            if (diseaseChecked) {
                diseaseFilter = "1";
            } else {
                diseaseFilter = null;
            }
            String url = "https://health.example/health/app/disease/queryPage";
            // Each filter that is not set is passed as null, together with the page number and the
            // current keyword.
            String requestJson = JSONObjectUtil.SearchDiseaseFormBodyJson(peopleCode, sexCode, diseaseFilter, pageNo, keyword);

            absBaseTask = new AbsBaseTask(activity, requestJson, url) {
                @Override
                protected void onResponse(String response) {
                    handleSearchResponse(response);
                }

                @Override
                protected void doOnFinallyBlock() {
                    // Shows the empty view or the list depending on the adapter count. loadState
                    // keeps its previous value if this response was not successful.
                    if (adapter.getCount() == 0) {
                        linear_water.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        linear_water.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                    listView.setRefreshTime(timeFormat.format(new Date()));
                    listView.stopRefreshData(loadState);
                }
            };
            absBaseTask.execute();
        }
    }

    // 处理搜索疾病后的服务器返回数据
    private void handleSearchResponse(String response) {
        Gson gson = new Gson();
        SearchDiseaseBean searchDiseaseBean = gson.fromJson(response, SearchDiseaseBean.class);
        // A response counts as successful only when code is "1" and both the page and its result
        // are non-null. Otherwise the server message is shown and the list and paging are left
        // untouched.
        if ("1".equals(searchDiseaseBean.getCode()) && searchDiseaseBean.getPage() != null && searchDiseaseBean.getPage().getResult() != null) {
            // Page 1 replaces the list; later pages append to it.
            if (pageNo == 1) {
                diseaseList.clear();
            }
            diseaseList.addAll(searchDiseaseBean.getPage().getResult());
            loadedPageNo = pageNo;
            adapter.setList(diseaseList);
            adapter.notifyDataSetChanged();
            int totalPageCount = searchDiseaseBean.getPage().getTotalPageCount();
            // For example, with totalPageCount 3, pages 1 and 2 set loadState to 1 and page 3 sets
            // it to -1.
            if (pageNo < totalPageCount) {
                loadState = 1; // 加载更多
            } else {
                loadState = -1; // 没有加载更多
            }
        } else {
            UIUtil.showToast(appContext, searchDiseaseBean.getMsg());
        }
    }

    /////////////////////////////////////////////////////////////////////
    ////////////////////////实现关于人群筛选的接口////////////////////////////
    /////////////////////////////////////////////////////////////////////

    /**
     * 加载人群数据
     */
    private void loadPeopleLabels() {
        stopBaseTask();
        // The user id is read from shared preferences under "doctorid" and may be null.
        String userId = mSharedPrefUtil.getString("doctorid", null);
        // Fixed user type and label type values sent with the label request.
        String user_type = "1";
        String labeltype = "0";
        String url = "https://health.example/health/app/doctorNotice/querynoticelabelnew";
        String requestJson = JSONObjectUtil.LabelFormBodyJson(userId, user_type, labeltype);
        absBaseTask = new AbsBaseTask(activity, requestJson, url) {
            @Override
            protected void onResponse(String response) {
                // Rebuilds the list as the placeholder alone before the server labels are added.
                loadDefaultPeopleList();
                Gson gson = new Gson();
                LableBean mLableBean = gson.fromJson(response, LableBean.class);
                // Right after loadDefaultPeopleList the list holds only the placeholder, so this
                // adds the server labels whenever the result is non-null.
                if (peopleLabels.size() == 1 && mLableBean.getResult() != null) {
                    peopleLabels.addAll(mLableBean.getResult());
                }

                // The popup is half the content view's height and is pre-selected at the current
                // peopleIndex.
                popWindow = new SpinerPopWindow(SearchByDiseaseActivity.this, DisplayUtil.contentViewHeight(activity) / 2);
                popWindow.setItemListener(SearchByDiseaseActivity.this);    // 设置监听事件
                popWindow.refreshData(peopleLabels, peopleIndex);     // 刷新数据

                popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Flips the arrow back to closed and hides the mask that showDropDown
                        // turned on.
                        peopleOpen = !peopleOpen;
                        updateFilterArrow(peopleOpen, tv_people);
                        toggleBackgroundMask();
                    }
                });
                showDropDown(linear_people);
            }
        };
        absBaseTask.execute();
    }

    /**
     * 性别筛选菜单：显示下拉框
     */
    private void showSexPopup() {
        // Built once with codes 0, 1 and 2, and then reused on every later opening.
        if (sexOptions == null) {
            sexOptions = new ArrayList<>();
            sexOptions.add(new LableBean.ResultEntity("全部性别", 0));
            sexOptions.add(new LableBean.ResultEntity("男性", 1));
            sexOptions.add(new LableBean.ResultEntity("女性", 2));
        }

        // Opens immediately with the current sexIndex selected; no server request is needed.
        popWindow = new SpinerPopWindow(SearchByDiseaseActivity.this, DisplayUtil.contentViewHeight(activity) / 2);
        popWindow.setItemListener(SearchByDiseaseActivity.this);
        popWindow.refreshData(sexOptions, sexIndex);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                sexOpen = !sexOpen;
                updateFilterArrow(sexOpen, tv_sex);
                toggleBackgroundMask();
                popWindow.dismiss();
            }
        });
        showDropDown(linear_sex);

    }

    /**
     * 显示PopupWindow，并设置PopupWindow的宽度为屏幕的宽度
     *
     * @param linearLayout
     */
    private void showDropDown(LinearLayout linearLayout) {
        // The popup spans the full screen width under the given filter bar.
        popWindow.setWidth(ScreenUtils.getScreenWidth(activity));
        popWindow.showAsDropDown(linearLayout);
        // Showing turns the mask on; each menu's dismiss listener toggles it off again, keeping
        // the tag and the popup in step.
        toggleBackgroundMask();
    }

    @Override
    public void onItemClick(int pos) {
        // filterType comes from the last filter clicked, so pos indexes peopleLabels for the crowd
        // menu and sexOptions for the sex menu.
        if (filterType == 1) {
            pageNo = 1;
            tv_people.setText(peopleLabels.get(pos).getName());
            peopleIndex = pos;
        } else if (filterType == 2) {
            pageNo = 1;
            tv_sex.setText(sexOptions.get(pos).getName());
            sexIndex = pos;
        }
        loadDiseases();
    }

    /**
     * 更新筛选过滤的UI
     *
     * @param open true开
     * @param tv
     */
    private void updateFilterArrow(boolean open, TextView tv) {
        if (open) {
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.unfold2, 0);
            tv.setTextColor(getResources().getColor(R.color.blue));
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.select_normal, 0);
            tv.setTextColor(getResources().getColor(R.color.text_color_lowlight));
        }
    }

    /**
     * 切换背景灰色遮罩
     */
    private void toggleBackgroundMask() {
        // Flips the stored Boolean first, then shows the mask with the enter animation or hides it
        // with the exit animation.
        popwindowBgView.setTag(!(boolean) popwindowBgView.getTag());
        if ((boolean) popwindowBgView.getTag()) { // 显示popupwindow
            popwindowBgView.setVisibility(View.VISIBLE);
            popwindowBgView.startAnimation(AnimationUtils.loadAnimation(activity,
                    R.anim.anim_bookshelf_folder_editer_enter));
        } else {
            popwindowBgView.setVisibility(View.GONE);
            popwindowBgView.startAnimation(AnimationUtils.loadAnimation(activity,
                    R.anim.anim_bookshelf_folder_editer_exit));
        }
    }

    @Override
    public void onLoadMore() {
        // Counts from the last page that loaded, not from the last page requested, so a failed
        // page is requested again.
        pageNo = loadedPageNo + 1;
        loadDiseases();
    }

    @Override
    public void onRefresh() {
        // Page 1 makes the response replace the whole list.
        pageNo = 1;
        loadDiseases();
    }

}
