/*
 * Shows one disease zone's doctor team: a header describing the director, and below it a paged
 * list of the zone's doctors. init reads the "zoneid" and "directorInfo" extras, fills the header
 * from the director JSON string, attaches the adapter and requests page 1. Each successful
 * response stores the total page count, appends the rows and advances currentPageNo. The load-more
 * listener compares these two values to decide whether to fetch the next page or end loading.
 * setListener dereferences topHeadHolder and deptMemberAdapter, so init must have run before it.
 */
package com.uh.rdsp.diseasearea;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.adapter.FocusDeptMemberAdapter;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.model.PageResult;
import com.uh.rdsp.rest.model.ResultBody;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.ui.booking.doctor.DoctorMainActivity;
import com.uh.rdsp.url.MyConst;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class DiseaseZoneExpertActivity extends BaseActivity {

    /**
     * Next page to request, starting at 1; it only advances after a page has been appended.
     */
    private int currentPageNo = 1;
    /**
     * Stays 0 until the first successful response, so before then the load-more check ends loading
     * instead of fetching.
     */
    private int totalPageCount;
    private FocusDeptMemberAdapter deptMemberAdapter;
    @BindView(R.id.activity_disease_zone_expert_listview)
    RecyclerView recyclerView;
    private String zoneId;
    private TopHeadLayoutHolder topHeadHolder;
    private String directorInfo;
    /**
     * Static factory that builds the launch intent; its extra keys must match the ones read in
     * init. director is expected to be a JSON object string with doctorname, hospitalname,
     * deptname and pictureurl.
     */
    public static Intent getIntent(Context context,String zoneId,String director) {
        Intent intent = new Intent(context, DiseaseZoneExpertActivity.class);
        intent.putExtra("zoneid",zoneId);
        intent.putExtra("directorInfo",director);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_disease_zone_expert);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        zoneId =  getIntent().getStringExtra("zoneid");
        directorInfo = getIntent().getStringExtra("directorInfo");
        View headView = LayoutInflater.from(appContext).inflate(R.layout.activity_disease_zone_expert_top,null);
        topHeadHolder = new TopHeadLayoutHolder(headView);
        try {
            // getString throws when a key is absent, so the header is filled only up to the first
            // missing key. For example, a missing "deptname" leaves the doctor name shown but the
            // hospital line and picture unset.
            JSONObject jsonObject = new JSONObject(directorInfo);
            topHeadHolder.tv_docName.setText(jsonObject.getString("doctorname")+"医师团队");
            topHeadHolder.tv_hosName.setText(jsonObject.getString("hospitalname")+"/"+jsonObject.getString("deptname"));
            String pictureUrl = jsonObject.getString("pictureurl");
            // With an empty picture URL no load is started, and the avatar keeps whatever the
            // layout gives it.
            if (!TextUtils.isEmpty(pictureUrl)) {
                ImageLoader.getInstance().displayImage(pictureUrl,topHeadHolder.iv_head);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        deptMemberAdapter = new FocusDeptMemberAdapter();
        recyclerView.setAdapter(deptMemberAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The header lives inside the adapter, so it scrolls with the doctor rows.
        deptMemberAdapter.addHeaderView(headView);
        // Loads page 1; later pages come only through the load-more listener.
        loadZoneIExpertsList();

    }

    @Override
    protected void setListener() {
        topHeadHolder.iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        deptMemberAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting runs the page check and the request as a later message on the UI thread,
                // not inside the adapter's load-more callback.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: with totalPageCount 3, pages 1 to 3 load and leave
                        // currentPageNo at 4; 4 <= 3 fails, so loading ends.
                        if (currentPageNo <= totalPageCount) {
                            loadZoneIExpertsList();
                        } else
                            deptMemberAdapter.loadMoreEnd();
                    }
                });
            }
        });

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each row is a Gson JsonObject that must hold both "id" and "doctorname". get
                // returns null for an absent key, and getAsString would then fail.
                JsonObject jsonObject = (JsonObject) adapter.getData().get(position);
                String id = jsonObject.get("id").getAsString();
                String doctorName = jsonObject.get("doctorname").getAsString();
                DoctorMainActivity.startAty_(activity, id, doctorName);
            }
        });
    }

    /**
     * Requests the page held in currentPageNo for this zone. bindToLifecycle ties the request to
     * the activity's lifecycle, and results are delivered on the main thread.
     */
    public void loadZoneIExpertsList() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("zoneid", zoneId);
        jsonObject.addProperty("currentPageNo", currentPageNo);
        jsonObject.addProperty("pageSize", MyConst.PAGESIZE);
        AgentClient.createService(InterfaceService.class).queryDoctorList(jsonObject.toString())
                .compose(this.<ResultBody<PageResult<JsonObject>>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<PageResult<JsonObject>>(this, true) {
                    @Override
                    public void onSuccess(PageResult<JsonObject> jsonObjectPageResult) {
                        handlePageResult(jsonObjectPageResult);
                    }

                    // currentPageNo is advanced last. If adding the data throws, the exception is
                    // printed and the same page is requested again on the next load-more.
                    public void handlePageResult(PageResult<JsonObject> pageResult) {
                        try {
                            totalPageCount = pageResult.getTotalPageCount();
                            deptMemberAdapter.addData(pageResult.getResult());
                            deptMemberAdapter.loadMoreComplete();
                            currentPageNo += 1;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(String msg) {
                        // The page number is left unchanged, so a retry asks for the same page.
                        deptMemberAdapter.loadMoreFail();
                    }
                });
    }
    /**
     * Binds the header's views with ButterKnife against the inflated header, not the activity
     * layout.
     */
    static class TopHeadLayoutHolder{

        @BindView(R.id.activity_disease_zone_expert_top_iv_back)
        ImageView iv_back;

        @BindView(R.id.activity_disease_zone_expert_top_head)
        CircleImageView iv_head;

        @BindView(R.id.activity_disease_zone_expert_top_hos)
        TextView tv_hosName;

        @BindView(R.id.activity_disease_zone_expert_top_doctorname)
        TextView tv_docName;


        TopHeadLayoutHolder(View view ) {
            ButterKnife.bind(this,view);
        }

    }
}
