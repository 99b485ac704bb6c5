/*
 * Lists special departments page by page in a RecyclerView and opens the detail screen for a
 * tapped row. pageNo and totalPageCount are the paging state: loadDeptList asks for pageNo, and
 * only a code "1" reply appends rows, stores the page total and advances pageNo. When the adapter
 * asks for more, the next page loads while pageNo ≤ totalPageCount; otherwise the list is marked
 * as ended. Every reply that reaches onResponse ends the adapter's loading state.
 */
package com.uh.rdsp.service;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.servicebean.DeptInfo;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.JSONObjectUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 特色科室（路由 activity://health.sx/dept/feature）：分页列出特色科室，点击进入科室详情
 */
public class FamousDeptTypeActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private DeptAdapter adapter;
    /**
     * 下一次请求的页码，从 1 开始
     */
    private int pageNo = 1;
    /**
     * Zero until the first successful reply; a reply without totalPageCount also sets it to 0,
     * which ends paging at the next load-more request.
     */
    private int totalPageCount;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_famous_dept_type);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle("特色科室");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeptAdapter();
        recyclerView.setAdapter(adapter);
        loadDeptList();
    }

    @Override
    protected void setListener() {
        // setListener dereferences adapter, so it relies on init having created it first.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The check is posted to the RecyclerView's queue, so it runs on a later main-loop
                // turn rather than inside the adapter's callback.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: after page 1 succeeds with totalPageCount 3, pageNo is 2, so
                        // pages 2 and 3 load; once pageNo becomes 4 the list is marked ended. If a
                        // request failed, pageNo did not advance, so the same page is requested
                        // again.
                        if (pageNo <= totalPageCount) {
                            loadDeptList();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                });
            }
        });
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // A null item is skipped; the numeric dept id is turned into a string for the
                // detail screen's intent.
                DeptInfo dept = adapter.getItem(position);
                if (dept != null) {
                    FamousDeptDetailActivity.startAty(activity, String.valueOf(dept.getDeptuid()), dept.getDeptname());
                }
            }
        });
    }

    /**
     * 加载特色科室列表（不限类别）
     */
    private void loadDeptList() {
        if (!isNetConnectedWithHint()) {
            return;
        }
        // The body carries page size, page number and a null category; the final argument is true
        // only for the first page, when pageNo is 1.
        absBaseTask = new AbsBaseTask(activity, JSONObjectUtil.getTsksListFormBodyJson(MyConst.PAGESIZE, pageNo, null),
                "https://api.example/health/app/specialdept/querySpecialDeptList", pageNo == 1) {
            @Override
            protected void onResponse(String response) throws Exception {
                JsonObject json = new Gson().fromJson(response, JsonObject.class);
                // 只有 code 为 "1" 且有 result 时才追加数据，否则保持当前列表
                if (json != null && json.has("code") && "1".equals(json.get("code").getAsString())
                        && json.has("result") && json.get("result").isJsonObject()) {
                    JsonObject result = json.getAsJsonObject("result");
                    // A missing totalPageCount reads as 0, which stops further paging.
                    totalPageCount = result.has("totalPageCount") ? result.get("totalPageCount").getAsInt() : 0;
                    List<DeptInfo> depts = new ArrayList<>();
                    // A missing or non-array inner result leaves an empty list; addData then
                    // appends nothing, but pageNo still advances.
                    if (result.has("result") && result.get("result").isJsonArray()) {
                        depts = new Gson().fromJson(result.get("result"), new TypeToken<List<DeptInfo>>() {
                        }.getType());
                    }
                    // addData appends to the rows already shown; nothing here clears earlier
                    // pages.
                    adapter.addData(depts);
                    // Advanced only on success, so a rejected page is requested again on the next
                    // load-more.
                    pageNo++;
                }
                // Outside the success branch, so a rejected reply still ends the loading state and
                // lets the adapter ask again.
                adapter.loadMoreComplete();
            }
        };
        absTaskList.add(absBaseTask);
        absBaseTask.execute();
    }

    class DeptAdapter extends BaseQuickAdapter<DeptInfo, BaseViewHolder> {

        DeptAdapter() {
            super(R.layout.adapter_famous_dept);
        }

        @Override
        protected void convert(BaseViewHolder helper, DeptInfo item) {
            // The zone name is used as the title when present; otherwise the department name is
            // shown.
            helper.setText(R.id.adapter_famous_dept_name, item.getZonename() != null ? item.getZonename() : item.getDeptname());
            // The second line is the hospital name directly followed by the department name.
            helper.setText(R.id.adapter_famous_dept_hospital, item.getHospitalname() + item.getDeptname());
            ImageView pic = helper.getView(R.id.adapter_famous_dept_pic);
            ImageLoader.getInstance().displayImage(item.getPictureurl(), pic);
        }
    }
}
