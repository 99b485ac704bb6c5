/*
 * Shows the find-doctor screen: a grid of search tags below a header that holds a search box, a
 * horizontal gallery of nearby doctors and the search history. init builds a 12-span grid,
 * attaches the SearchViewHolder header, then requests the tags. handleDoctorTags fills searchTags
 * with two titled sections, skill and disease. A tap on a title opens that category's own search
 * screen, and a tap on a child opens the result screen for that tag. Typed or chosen keywords go
 * to SearchActivity1 and are stored per user id through DBManager.
 */
package com.uh.rdsp.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.adapter.BookingOrderSearchHistoryAdapter;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.FailBody;
import com.uh.rdsp.bean.FindDoctorTagsBean;
import com.uh.rdsp.bean.SearchTag;
import com.uh.rdsp.bean.homebean.searchbean.SearchBean;
import com.uh.rdsp.db.DBManager;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.ui.booking.doctor.DoctorActivity;
import com.uh.rdsp.ui.booking.doctor.DoctorDetailActivity1_5;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.LoginUtil;
import com.uh.rdsp.util.TimeUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.UtilToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SearchByDocActivity extends BaseActivity {
    private static final String TAG = SearchByDocActivity.class.getName();
    /**
     * Intent extra key for the keyword passed to SearchActivity1. The search button, the keyboard
     * search action and the history grid all use it.
     */
    public static final String SELECT_VALUE = "selectValue";

    private RecyclerView recyclerView;
    private CustomAdapter adapter;
    /**
     * Backing list owned by CustomAdapter. handleDoctorTags appends type-1 title rows, each
     * followed by its type-2 child rows.
     */
    private List<SearchTag> searchTags = new ArrayList<>();


    /**
     * Starts the screen with no extras, because everything it shows is fetched after init.
     */
    public static void startAty(Context context) {
        Intent intent = new Intent(context, SearchByDocActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.common_recyclerview_layout);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle("查找医生");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setBackgroundResource(R.color.white);
        // Twelve spans let the three sizes used below divide the row evenly: 12 for a full row, 3
        // for a quarter, 4 for a third.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 12);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new CustomAdapter(searchTags);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                SearchTag item = (SearchTag) adapter.getItem(position);
                // titles fill the row; short names take a quarter, longer ones a third
                return item.getItemType() == 1 ? 12 : (item.getName().length() <= 4?3:4);
            }
        });
        recyclerView.setAdapter(adapter);

        // The header is attached before the tag request is sent, so the search box and history
        // appear while the tags load.
        SearchViewHolder searchViewHolder= new SearchViewHolder(this);
        adapter.addHeaderView(searchViewHolder.getView());

        loadDoctorTags();

    }

    @Override
    public void setListener() {
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Title rows are routed by their own id. Child rows are routed by their parent
                // field, which handleDoctorTags sets to the id of the title above them.
                SearchTag searchTag = (SearchTag) adapter.getItem(position);
                if (searchTag.getItemType() == 1) {
                    Intent intent = new Intent();
                    switch (searchTag.getId()) {
                        case "dept":
                            intent.setClass(activity, SearchByDeptActivity.class);
                            startActivity(intent);
                            break;
                        case "disease":
                            startActivity(SearchByDiseaseActivityNew.class);

                            break;
                        case "skill":
                            TeSeActivity.startAty(activity);
                            break;
                        case "symp":
                            intent.setClass(activity, ZjActivity.class);
                            intent.putExtra("BWID", 103);
                            intent.putExtra("SEX", 1);
                            startActivity(intent);

                            break;
                    }
                }else  if (searchTag.getItemType() == 2) {
                    Intent intent = new Intent();
                    switch (searchTag.getParent()) {

                        case "dept":
                            // The child id must be a decimal integer string; Integer.parseInt
                            // throws NumberFormatException otherwise.
                            startActivity(HospitalTypeByDeptSearchActivity.getIntent(
                                    activity, Integer.parseInt(searchTag.getId()), searchTag.getName()));

                            break;
                        case "disease":
                            startActivity(DoctorListByDiseaseActivity.getIntent(
                                    activity, searchTag.getId(), searchTag.getName()));

                            break;
                        case "skill":
                            intent.setClass(activity, DoctorActivity.class);
                            // A skill child's id reaches DoctorActivity as the "featureid" extra.
                            intent.putExtra("featureid", searchTag.getId());
                            startActivity(intent);
                            break;
                        case "symp":
                            startActivity(HospitalTypeBySympSearchActivity.getIntent(
                                    activity, searchTag.getId()));

                            break;
                    }
                }


            }
        });
    }

    @Override
    public void setAdapter() {

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    public void back(View view) {
        finish();
    }

    /**
     * The request body is an empty JSON object. Results are observed on the main thread so the
     * adapter can be changed directly in onSuccess.
     */
    private void loadDoctorTags() {
        JsonObject json = new JsonObject();

        AgentClient.createService(InterfaceService.class)
                .selectDoctor(json.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(SearchByDocActivity.this, true) {
                    @Override
                    public void onSuccess(Object result) {
                        FindDoctorTagsBean findDoctorTagsBean = (FindDoctorTagsBean) result;
                        handleDoctorTags(findDoctorTagsBean);

                    }

                    // Builds the sections in a fixed order: the skill title, then its children,
                    // then the disease title, then its children. For example, two skills and one
                    // disease give 1 + 2 + 1 + 1 = 5 rows. Rows are appended without clearing the
                    // list. Both lists in the response must be non-null for the loops to run.
                    public void handleDoctorTags(FindDoctorTagsBean findDoctorTagsBean) {

                        SearchTag searchTag =  new SearchTag(1,
                                "skill", "按特色");
                        searchTags.add(searchTag);

                        List<FindDoctorTagsBean.Skilllist> skilllist = findDoctorTagsBean.getSkilllist();
                        for (FindDoctorTagsBean.Skilllist item :
                                skilllist) {
                            SearchTag searchTag2 =  new SearchTag(2,
                                    item.getId(), item.getSkillname(), searchTag.getId());
                            searchTags.add(searchTag2);
                        }


                         // Reassigning searchTag makes the next children take "disease" as their
                         // parent.
                         searchTag =  new SearchTag(1,
                                "disease", "按疾病");
                        searchTags.add(searchTag);

                        List<FindDoctorTagsBean.DislistBean> dislist = findDoctorTagsBean.getDislist();
                        for (FindDoctorTagsBean.DislistBean item :
                                dislist) {
                            SearchTag searchTag3 =  new SearchTag(2,
                                    item.getDisid()+"", item.getDisname(), searchTag.getId() );
                            searchTags.add(searchTag3);
                        }

                        // A single full refresh runs after both sections are appended.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Header view holder. It keeps the current keyword that is shared by the search click, the
     * keyboard action, the history tap and saveSearchHistory.
     */
    public class SearchViewHolder implements View.OnClickListener, TextView.OnEditorActionListener  {

        private View view;

        private RecyclerView recyclerView;

        private EditText searchEditText;
        private String keyword;
        private GridView historyGrid;//历史搜索

        private LinearLayout historyLayout;
        private TextView titleView;
        private GalleryAdapter galleryAdapter;
        /**
         * This list is owned here and handed to GalleryAdapter. showNearDoctors adds to it in
         * place, so the adapter sees the new items after notifyDataSetChanged.
         */
        private final List<SearchBean.ResultEntity> results = new ArrayList<>();
        private BookingOrderSearchHistoryAdapter historyAdapter;
        /**
         * Starts empty so the history adapter has a list before the database load.
         * loadSearchHistory later replaces this reference and passes the new list to the adapter,
         * which keeps grid positions in line with historyList.
         */
        private List<String> historyList;

        public SearchViewHolder(Activity activity) {
            // Inflated with no parent, because the view is added to the grid adapter as a header.
            view = activity.getLayoutInflater().inflate(R.layout.activity_search_by_doc,null);
            recyclerView = (RecyclerView)view.findViewById(R.id.activity_search_by_doc_recyclerview);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            //设置适配器
            galleryAdapter = new GalleryAdapter(results, SearchByDocActivity.this.activity);
            recyclerView.setAdapter(galleryAdapter);

            searchEditText = (EditText)view.findViewById(R.id.search_et);

            historyGrid = (GridView)view.findViewById(R.id.gridview);
            titleView = (TextView)view.findViewById(R.id.act_search_by_doc_title);
            historyLayout = (LinearLayout) view.findViewById(R.id.ll_history_layout);

            view.findViewById(R.id.iv_search).setOnClickListener(this);
            view.findViewById(R.id.tv_clear_history).setOnClickListener(this);

            //设置历史搜索适配器
            historyList = new ArrayList<>();
            historyAdapter = new BookingOrderSearchHistoryAdapter(historyList, SearchByDocActivity.this);
            historyGrid.setAdapter(historyAdapter);
            searchEditText.setOnEditorActionListener(this);

            //设置适配器监听
            setItemListeners();

            // Logged-out users get no nearby-doctor request and no history load. The gallery and
            // its title are hidden, and the history layout is left as inflated.
            if (new LoginUtil(SearchByDocActivity.this.activity).isLogin()) {
                queryNearDoctors();
                loadSearchHistory();
            } else {
                recyclerView.setVisibility(View.GONE);
                titleView.setVisibility(View.GONE);

            }
        }

        public View getView() {
            return view;
        }

        private void setItemListeners() {
            galleryAdapter.setOnItemClickListener(new GalleryAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The empty check comes before get(position), so a tap on an empty list does
                    // nothing.
                    if(!results.isEmpty() && results.get(position) != null) {
                        // The doctor id reaches DoctorDetailActivity1_5 through the
                        // shared-preferences key "doctorid", not through an intent extra. It is
                        // committed before the activity is started.
                        mSharedPrefUtil.putString("doctorid", String.valueOf(results.get(position).getId()));
                        mSharedPrefUtil.commit();
                        Intent intent = new Intent();
                        intent.setClass(SearchByDocActivity.this, DoctorDetailActivity1_5.class);
                        startActivity(intent);
                    }

                }
            });
            historyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Indexing historyList works only while it is the same list last given to
                    // historyAdapter.
                    keyword = historyList.get(position);
                    // Picking an existing entry refreshes its timestamp for this user before the
                    // search opens.
                    DBManager.getInstance(activity).updateSearchHistory(TimeUtil.getTime(), keyword, mSharedPrefUtil.getString("userid", null));
                    Intent intent = new Intent();
                    intent.putExtra(SELECT_VALUE, keyword);
                    intent.setClass(SearchByDocActivity.this, SearchActivity1.class);
                    startActivity(intent);
                }
            });
        }

        /**
         * A keyword already in the history has its timestamp refreshed here. saveSearchHistory
         * then finds a matching row and does not insert a second one. A new keyword gets inserted,
         * and a blank one only shows a toast.
         */
        public void searchClick(View v) {
            keyword = searchEditText.getText().toString(); //查询关键字
            List<String> list = historyList;
            if (list.contains(keyword)) {
                DBManager.getInstance(activity).updateSearchHistory(TimeUtil.getTime(), keyword, mSharedPrefUtil.getString("userid", null));
            }
            if (TextUtils.isEmpty(keyword.trim())) {
                UIUtil.showToast(SearchByDocActivity.this, "请输入医生姓名或拼音首字母");

            } else {
                Intent intent = new Intent();
                intent.putExtra(SELECT_VALUE, keyword);
                intent.setClass(SearchByDocActivity.this, SearchActivity1.class);
                startActivity(intent);

                saveSearchHistory();
            }
        }
        /**
         * 保存用户输入的搜索关键字
         */
        private void saveSearchHistory() {
            // Counts the stored rows for this keyword and user id. A row is inserted only when the
            // count is zero, so repeating a search adds no duplicate.
            int count = DBManager.getInstance(activity).querySearchHistoryFromCondition(keyword,
                    mSharedPrefUtil.getString("userid", null));

            DebugLog.debug(TAG, "count:" + count);
            if (count == 0) {
                DBManager.getInstance(activity).insertSerachHistory(keyword, mSharedPrefUtil.getString("userid", null),
                        TimeUtil.getTime());
            }
        }

        /**
         * 查找附近主治医生
         */
        private void queryNearDoctors() {
            // No request is sent when isNetConnectedWithHint returns false, and the gallery keeps
            // its current contents.
            if (isNetConnectedWithHint()) {
                // The request body is built from the stored user id.
                String json = JSONObjectUtil.searchInfo(mSharedPrefUtil.getString("userid", null));
                AgentClient.createService(InterfaceService.class)
                        .queryNearDoctor(json)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new JsonSubscriber(SearchByDocActivity.this.activity, true) {
                            @Override
                            public void onSuccess(JsonObject data) {
                                showNearDoctors(data);
                            }
                        });
            }

        }

        /**
         * 显示附近的医生
         *
         * @param jsonObject
         */
        private void showNearDoctors(JsonObject jsonObject) {
            /**使用Gson解析json数据**/
            Gson gson = new Gson();
            // The whole response is parsed into SearchBean. Code "1" means success and "0" means
            // failure, with the server's message read from FailBody's result. Any other code does
            // nothing.
            SearchBean listBean = gson.fromJson(jsonObject, SearchBean.class);
            if ("1".equals(listBean.getCode())) {
                List<SearchBean.ResultEntity> arrayList = listBean.getResult();
                if (arrayList != null) {
                    // New doctors are appended rather than replacing the earlier ones.
                    results.addAll(arrayList);
                    galleryAdapter.notifyDataSetChanged();
                    // The title is only ever hidden here, when the list stays empty, and never
                    // shown; a non-empty list just shows the gallery.
                    if (!results.isEmpty()) {
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        titleView.setVisibility(View.GONE);
                    }
                }

            } else if ("0".equals(listBean.getCode())) {
                //如果失败，显示后台传过来的失败原因
                FailBody failBody = gson.fromJson(jsonObject, FailBody.class);
                UtilToast.showToast(SearchByDocActivity.this, failBody.getResult());

            }
        }
        /**
         * 清空搜索历史
         *
         * @param v
         */
        public void clearHistory(View v) {
            // The history is reloaded only when ClearSearchHistory returns true, so the grid then
            // shows what is left for this user.
            if (DBManager.getInstance(SearchByDocActivity.this.activity)
                    .ClearSearchHistory("SearchHistory", mSharedPrefUtil.getString("userid", null))) {
                loadSearchHistory();
                historyAdapter.setList(historyList);
            }
        }

        /**
         * 加载搜索历史
         */
        private void loadSearchHistory() {
            // Replaces the historyList reference with the rows stored for this user; the returned
            // list may be null.
            historyList = DBManager.getInstance(SearchByDocActivity.this.activity).querySearchHistory(mSharedPrefUtil.getString("userid", null));
            // Only makes the history layout visible, and only when there is at least one entry;
            // nothing here hides it again.
            if (historyList != null && historyList.size() > 0)
                historyLayout.setVisibility(View.VISIBLE);
            historyAdapter.setList(historyList);
        }

        @Override
        public void onClick(View v) {
            // Handles the two click targets registered in the constructor: the search icon and the
            // clear-history text.
            if (v.getId() == R.id.iv_search) {
                searchClick(v);
            }else if(v.getId() == R.id.tv_clear_history){
                clearHistory(v);
            }
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean enter = false;
            // Only the search action is handled. The method returns true only when a search was
            // started, so blank input and other actions return false. Unlike searchClick, it does
            // not refresh the timestamp of an existing keyword; saveSearchHistory still prevents a
            // duplicate row.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyword = searchEditText.getText().toString(); //查询关键字

                if (TextUtils.isEmpty(keyword.trim())) {
                    UIUtil.showToast(SearchByDocActivity.this, "请输入医生姓名或拼音首字母");

                } else {
                    Intent intent = new Intent();
                    intent.putExtra(SELECT_VALUE, keyword);
                    intent.setClass(SearchByDocActivity.this, SearchActivity1.class);
                    startActivity(intent);
                    saveSearchHistory();
                    enter = true;
                }
            }
            return enter;

        }
    }

    /**
     * Maps item type 1 to the title layout and type 2 to the tag layout. These values must match
     * those set in handleDoctorTags and checked by the span lookup and the click handler.
     */
    public class CustomAdapter extends BaseMultiItemQuickAdapter<SearchTag, BaseViewHolder> {

        public CustomAdapter(List<SearchTag> data) {
            super(data);
            addItemType(1, R.layout.adapter_search_more_title);
            addItemType(2, R.layout.adapter_search_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchTag item) {

            // Rows of any other type get no text bound.
            switch (item.getItemType()) {
                case 1:
                    helper.setText(R.id.tv_title,item.getName());
                    break;
                case 2:
                    helper.setText(R.id.tv_name,item.getName());
                    break;
            }
        }
    }

}
