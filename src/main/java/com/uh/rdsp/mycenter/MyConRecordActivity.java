/*
 * Shows the signed-in user's consultation questions as a paged list, fetching one page per request
 * and appending it to a quick adapter. init registers with EventBus, builds the views and loads
 * the first page, and the load-more listener then asks for more pages while pageNo has not passed
 * totalPageCount. Tapping a row stores it in selectedProblem and opens its detail screen. A later
 * MessageEvent with page 8 marks that same stored item as upvoted and raises its count. The
 * adapter shortens long text and shows an image grid that opens a full-size pager.
 */
package com.uh.rdsp.mycenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jaeger.recyclerviewdivider.RecyclerViewDivider;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.diseasearea.ZoneProblemListBean;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.diseasearea.DiseaseZoneAskAnswerDetailActivity;
import com.uh.rdsp.photoview.DynamicGridAdapter;
import com.uh.rdsp.photoview.ImagePagerActivity;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.ui.ysdt.MessageEvent;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.NoScrollGridView;
import com.uh.rdsp.util.TimeUtil;
import com.uh.rdsp.util.ViewUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyConRecordActivity extends BaseActivity {
    @BindView(R.id.activity_con_record_recyclerview)
    RecyclerView recyclerView;
    /**
     * Page count from the most recent successful response; the load-more check compares it with
     * pageNo.
     */
    private int totalPageCount;
    /**
     * Next page to request, starting at 1; it rises only after a page is parsed and added, so
     * after a failed request the same page is asked for again.
     */
    private int pageNo = 1;
    private ConsultationRecordAdapter adapter;
    /**
     * Holds only the most recent page and is replaced on each load; the adapter keeps the full
     * list built up across pages.
     */
    private List<ZoneProblemListBean.ResultBean.ProblemResultBean> records;
    LinearLayout emptyLayout;
    TextView emptyView;
    /**
     * Row last tapped; onMessageEvent changes this object in place, so the change shows in the
     * adapter's list as well.
     */
    ZoneProblemListBean.ResultBean.ProblemResultBean selectedProblem;

    public static Intent getIntent(Context activity) {
        return new Intent(activity, MyConRecordActivity.class);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_con_record);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The guard stops a second register call, which EventBus rejects with an exception when
        // the subscriber is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setMyActTitle("我的咨询");

        emptyLayout=(LinearLayout)findViewById(R.id.base_empty_layout_id);
        emptyView= (TextView) findViewById(R.id.base_empty_view_id);
        // Places the watermark drawable above the empty-state text, in the top slot of the
        // compound drawables.
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.watermark_ask,0,0);

        //添加分割线
        RecyclerViewDivider dividerItemDecoration = new RecyclerViewDivider.Builder(this).setOrientation(LinearLayoutManager.VERTICAL).setStyle(3).setColorRes(R.color.main_bg).setSize(10.0F).build();
        recyclerView.addItemDecoration(dividerItemDecoration);

        adapter = new ConsultationRecordAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // First request goes out with pageNo still 1.
        loadConsultationrecordList();
    }

    @Override
    protected void setListener() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posted to the RecyclerView so the check and any adapter change run on a later
                // pass of the main loop, not inside the callback that asked for more.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: with totalPageCount 3, pages 1 to 3 leave pageNo at 4, so the
                        // next request calls loadMoreEnd instead of loading.
                        if (pageNo <= totalPageCount) {
                            loadConsultationrecordList();
                        } else {
                            //数据全部加载完毕
                            adapter.loadMoreEnd();
                        }
                    }
                });
            }
        });

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item is kept in a field so that onMessageEvent can update it after
                // the detail screen has been opened.
                selectedProblem= (ZoneProblemListBean.ResultBean.ProblemResultBean) adapter.getItem(position);
                startActivity(DiseaseZoneAskAnswerDetailActivity.callIntent(activity,selectedProblem,""+selectedProblem.getZoneid(),2));
            }
        });
    }

    /********
     * 根据分页查询用户咨询记录列表
     ********/
    public void loadConsultationrecordList() {
        // Request body carries the user id, the page to fetch and the fixed page size, and is sent
        // as a JSON string.
        JsonObject request = new JsonObject();
        request.addProperty("userid", BaseDataInfoUtil.getUserId(appContext));//用户id
        request.addProperty("currentPageNo", pageNo);//当前页码
        request.addProperty("pageSize", MyConst.PAGESIZE);//每页条数
        AgentClient.createService(InterfaceService.class).queryMyZoneInteractionList(request.toString()).compose(this.<JsonObject>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new JsonSubscriber(this, true) {

            @Override
            public void onSuccess(JsonObject data) {
                try {
                    // The page sits under result.result, with totalPageCount beside the list in
                    // the outer result object.
                    JsonObject jsonObject = data.getAsJsonObject("result");
                    JsonArray jsonArray = jsonObject.getAsJsonArray("result");
                    totalPageCount = jsonObject.get("totalPageCount").getAsInt();
                    records = new Gson().fromJson(jsonArray, new TypeToken<List<ZoneProblemListBean.ResultBean.ProblemResultBean>>() {
                    }.getType());

                    // addData appends, so pages build up in the order they arrive.
                    adapter.addData(records);
                    adapter.loadMoreComplete();
                    pageNo++;
                    // Visibility depends only on the size of the page just received, not on how
                    // many rows the adapter already shows.
                    if(records.size() == 0){
                        emptyLayout.setVisibility(View.VISIBLE);
                    }else{
                        emptyLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Any parse or missing-field exception ends here with only a stack trace; if
                    // it happens before pageNo++, the page counter and load-more state stay as
                    // they were.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Marks load-more as failed; since pageNo was not advanced, the next load-more
                // request asks for the same page.
                adapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in init so the destroyed activity no longer receives events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Only events whose page is 8 are handled; every other value is ignored.
        if(event.page== 8){
            selectedProblem.setUpstate(1);
            // upnum is stored as text, so it is parsed, raised by one and turned back into a
            // string, for example "4" becomes "5".
            selectedProblem.setUpnum(""+(Integer.valueOf(selectedProblem.getUpnum())+1));
            // A full refresh redraws the changed row along with every other row.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds each problem to the adapter_consultation_record layout; convert passes each row
     * straight to fillRecord.
     */
    class ConsultationRecordAdapter extends BaseQuickAdapter<ZoneProblemListBean.ResultBean.ProblemResultBean, BaseViewHolder> {

        public ConsultationRecordAdapter() {
            super(R.layout.adapter_consultation_record);
        }

        @Override
        protected void convert(BaseViewHolder helper, ZoneProblemListBean.ResultBean.ProblemResultBean item) {
            fillRecord(helper, item);
        }

        protected void fillRecord(BaseViewHolder helper, final ZoneProblemListBean.ResultBean.ProblemResultBean problem) {
            helper.setText(R.id.adapter_consultation_record_zone_name, problem.getZonename());
            helper.setText(R.id.adapter_consultation_record_time, TimeUtil.formTime3(problem.getCreatedate()));
            // Text longer than 20 characters is cut to its first 20 plus "...", so 25 characters
            // show as 20 and an ellipsis; shorter text is trimmed instead.
            if (problem.getContent().length() > 20) {
                helper.setText(R.id.adapter_consultation_record_content, problem.getContent().substring(0, 20) + "...");
            } else {
                helper.setText(R.id.adapter_consultation_record_content, problem.getContent().trim());
            }
            helper.setText(R.id.adapter_consultation_record_zhuiwen_num, problem.getNum() + "次回复");
            helper.setText(R.id.adapter_consultation_record_upnum, problem.getUpnum());
            ImageView zoneType=helper.getView(R.id.adapter_consultation_record_zone_type);
            // A signtype of 0 hides the icon, and any other value shows it.
            if(problem.getSigntype()==0){
                ViewUtil.hideView(zoneType,true);
            }else{
                ViewUtil.showView(zoneType);
            }
            final NoScrollGridView gridView=(NoScrollGridView)helper.getView(R.id.adapter_fragment_answer_layout_gridView);
            // imgurl holds a comma-separated list of image addresses.
            if(!TextUtils.isEmpty(problem.getImgurl())){
                ViewUtil.showView(gridView);
                final String[] urls = problem.getImgurl().split(",");
                String[]thumbUrls=new String[urls.length];
                for(int i=0;i<thumbUrls.length;i++){
                    // The grid shows the addresses as given, while the pager gets them with
                    // "_icon" removed, so "a_icon.jpg" becomes "a.jpg".
                    thumbUrls[i]=urls[i].replace("_icon","");
                }
                // Copied into a final local so the click listener below can use it.
                final String[] cleanUrls=thumbUrls;
                gridView.setAdapter(new DynamicGridAdapter(urls,activity,75));
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Grid position i picks the same index in cleanUrls, since both arrays
                        // share length and order.
                        startActivity(ImagePagerActivity.getIntent(activity,i,cleanUrls));
                    }
                });
                gridView.setOnTouchInvalidPositionListener(new NoScrollGridView.OnTouchInvalidPositionListener() {
                    @Override
                    public boolean onTouchInvalidPosition(int i) {
                        return false;
                    }
                });
            }else{
                // Rows are recycled, so the grid is hidden here; otherwise a row without images
                // could keep a previous row's grid.
                ViewUtil.hideView(gridView,true);
            }
        }
    }
}
