/*
 * Shows a three-column grid of selectable areas loaded from the health-area service, and saves the
 * tapped area to shared preferences before closing. init sets up the grid, the adapter and the
 * spacing decoration, then onRefreshData fills the shared areaList with title rows (type 101) and
 * area rows (type 0) and notifies the adapter. The span lookup, the decoration and the click
 * listener all read rows back from the same adapter, so they expect every entry to have item type
 * 0 or 101. A tap only counts when the row's accessflag is "1"; it then stores the area fields and
 * sets NetRequestUtil.AREA_ID.
 */
package com.uh.rdsp.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.coorchice.library.SuperTextView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.AreaBean;
import com.uh.rdsp.net.util.NetRequestUtil;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.util.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LocationSwitchActivity extends BaseActivity {

    @BindView(R.id.recyclerview) RecyclerView mRecyclerView;

    private AreaAdapter mAdapter;
    @BindView(R.id.tv_current_area)
    SuperTextView mTvArea;

    /**
     * Backing list given to AreaAdapter once; onRefreshData appends to this same instance and
     * calls notifyDataSetChanged, so the adapter sees new rows without receiving a new list.
     */
    List<AreaBean> areaList = new ArrayList<>();

    public static Intent getIntent(Context context){
        Intent intent = new Intent(context, LocationSwitchActivity.class);

        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_location_switch);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle("选择地区");

        // Province, city and district are joined with no separator; when nothing is stored,
        // province and district default to empty, so the label reads only "定位失败".
        mTvArea.setText(mSharedPrefUtil.getString("LOCATION_PROVINCE","")
                + mSharedPrefUtil.getString("LOCATION_CITY","定位失败")
                + mSharedPrefUtil.getString("LOCATION_DISTRICT",""));

        // Three spans per row: each area cell takes one span and each title takes all three
        // through the span lookup below.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Spacing of 1 is passed to AreaItemDecoration, which applies it per row type.
        mRecyclerView.addItemDecoration(new AreaItemDecoration(1));

        mAdapter = new AreaAdapter(areaList);

        // For example, a title row returns 3 and sits alone on its row, and the area rows after it
        // fill three per row; the 3 here must match the GridLayoutManager span count.
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // title rows (type 101) take the whole row
                AreaBean bean = mAdapter.getItem(i);
                return bean.getItemType() == 101 ? 3 : 1;
            }
        });

        // Load-more is off because the whole list arrives in one response.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.setAdapter(mAdapter);
        // Loading starts after the adapter is attached, so the later notifyDataSetChanged reaches
        // the RecyclerView.
        onRefreshData();
    }

    @Override
    protected void setListener() {

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                AreaBean bean = (AreaBean) adapter.getItem(position);
                // Rows whose accessflag is not exactly "1" are ignored; calling equals on the
                // literal also covers a null flag.
                if (!("1".equals(bean.getAccessflag()))) {
                    return;
                }

                String areaId = bean.getAreaid();
                // The id is kept both in the static NetRequestUtil.AREA_ID field and in
                // preferences below.
                NetRequestUtil.AREA_ID = bean.getAreaid();

                // All writes are persisted together by commit; IS_OPEN_SIGN_SERVER is true only
                // when healthstatus equals 1.
                mSharedPrefUtil.putString("productname", bean.getProductname())
                        .putString("areaname", bean.getAreaname())
                        .putString("areaid", areaId)
                        .putBoolean("IS_OPEN_SIGN_SERVER", bean.getHealthstatus() == 1)
                        .commit();

                LocationSwitchActivity.this.finish();
            }
        });
    }

    /**
     * Posts {"cityid":1401} as a JSON string to getHealthAreaList; bindToLifecycle ties the
     * request to this activity, the call runs on the io scheduler and the result is handled on the
     * main thread.
     */
    public void onRefreshData() {
        JsonObject json = new JsonObject();
        json.addProperty("cityid", 1401);
        AgentClient.createService(InterfaceService.class)
                .getHealthAreaList(json.toString())
                .compose(this.<JsonObject>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject json) {
                        // The response is expected to hold a "result" object with a "city" array
                        // and a "country" array.
                        final JsonObject result = JsonUtils.getJsonObject(json, "result");

                        JsonArray city = JsonUtils.getJsonArray(result, "city");
                        JsonArray country = JsonUtils.getJsonArray(result, "country");

                        // Resulting order: title "全省其他城市", all city rows, title "全省其他县区", then for
                        // each country entry a title row followed by its childlist rows. For
                        // example, 2 cities and one entry with 3 children give 1 + 2 + 1 + 1 + 3 =
                        // 8 rows.
                        areaList.add(new AreaBean("全省其他城市", 101));

                        Gson gson = new Gson();
                        // Gson converts each JsonArray into a list of AreaBean using the
                        // TypeToken's generic type.
                        ArrayList<AreaBean> cityBeans = gson.fromJson(city,
                                new TypeToken<List<AreaBean>>() {
                                }.getType());
                        ArrayList<AreaBean> countryBeans = gson.fromJson(country,
                                new TypeToken<List<AreaBean>>() {
                                }.getType());

                        areaList.addAll(cityBeans);

                        areaList.add(new AreaBean("全省其他县区", 101));

                        for (AreaBean bean : countryBeans) {
                            // Each country entry becomes a full-width type-101 title carrying its
                            // areaid and name; only its children are added as their own rows.
                            areaList.add(new AreaBean(bean.getAreaid(), bean.getAreaname(), 101));
                            List<AreaBean> beanList = bean.getChildlist();
                            areaList.addAll(beanList);
                        }

                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Registers layouts for type 0 (selectable area cell) and type 101 (section title); no layout
     * is registered for any other type.
     */
    class AreaAdapter extends BaseMultiItemQuickAdapter<AreaBean, BaseViewHolder> {

        public AreaAdapter(List<AreaBean> data) {
            super(data);

            addItemType(0, R.layout.data_bind_item_area_selector);
            addItemType(101, R.layout.activity_location_switch_title);
        }

        @Override
        protected void convert(BaseViewHolder helper, AreaBean item) {
            convertArea(helper,item);
        }

        /**
         * Every row gets its name in tv_area, but only type 0 rows are styled: accessflag "1"
         * hides tv_tag on a white background, anything else shows tv_tag on main_bg, matching the
         * click rule. Both branches set visibility and colour explicitly because recycled views
         * keep earlier settings.
         */
        protected void convertArea(BaseViewHolder helper, AreaBean item) {

            helper.setText(R.id.tv_area,item.getAreaname());

            if (item.getItemType() == 0) {
                if ("1".equals(item.getAccessflag())) {
                    helper.setVisible(R.id.tv_tag,false);
                    helper.setBackgroundColor(R.id.tv_area, ContextCompat.getColor(activity, R.color.white));
                } else {
                    helper.setVisible(R.id.tv_tag,true);
                    helper.setBackgroundColor(R.id.tv_area, ContextCompat.getColor(activity, R.color.main_bg));
                }
            }
        }
    }

    /**
     * Gives area cells spacing on the left and bottom and titles only on the bottom, so cells are
     * separated horizontally while titles keep full width.
     */
    class AreaItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public AreaItemDecoration(int i) {
            this.spacing = i;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Looks the row up through mAdapter by adapter position; this runs at layout time,
            // after init has assigned mAdapter.
            int position = parent.getChildAdapterPosition(view);

            AreaBean bean = mAdapter.getItem(position);

            if (bean.getItemType() == 0) {
                outRect.left = spacing;
                outRect.bottom = spacing;
            }else {
                outRect.bottom = spacing;
            }
        }
    }
}
