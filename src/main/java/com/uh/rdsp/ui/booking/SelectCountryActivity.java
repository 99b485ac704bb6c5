/*
 * Lists the cities of the province, or regions for other types, and opens the hospital list of the
 * chosen one. onRefreshData fetches the whole region list in one request and hands it to the list
 * base class as a single page. AreaAdapter renders each JSON object by its addrcountry name. A tap
 * passes that item's addrcountryid on to HospitalTypeActivity.
 */
package com.uh.rdsp.ui.booking;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewActivity;
import com.uh.rdsp.rest.HealthClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.ui.booking.hospital.HospitalTypeActivity;
import com.uh.rdsp.util.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 全省预约: 选择地市(区县), 进入该地区的医院列表
 */
public class SelectCountryActivity extends BaseRecyViewActivity<JsonObject> {

    /** 全省: 列出省内各地市 */
    public static final int TYPE_PROVINCE = 1;

    /**
     * type 1 lists the cities of the province.
     */
    public static void startAty(Activity activity, int type) {
        Intent intent = new Intent(activity, SelectCountryActivity.class);
        // The "type" key must match the one onRefreshData reads.
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        setMyActTitle(getString(R.string.select_country_title));
        setEmptyView(getString(R.string.select_country_empty), R.drawable.watermark_hospital);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new AreaAdapter();
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Each item is a raw JsonObject, and only its addrcountryid is passed on, with the fixed
        // arguments "1" and 2.
        JsonObject item = (JsonObject) adapter.getItem(position);
        // Same parameters as the parent-city button on the quick booking screen.
        HospitalTypeActivity.startAty(activity, "1", JsonUtils.getString(item, "addrcountryid"), 2);
    }

    @Override
    public void onRefreshData() {
        JsonObject jsonObject = new JsonObject();
        // A missing extra defaults to TYPE_PROVINCE, so the request carries provinceid. Any other
        // type sends an empty JSON object.
        if (getIntent().getIntExtra("type", TYPE_PROVINCE) == TYPE_PROVINCE) {
            jsonObject.addProperty("provinceid", 14);
        }
        HealthClient.createService(InterfaceService.class).querySqCountry(jsonObject.toString())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(this, true) {
                    @Override
                    public void onSuccess(Object t) {
                        // The full list arrives at once, so the old items are cleared and the
                        // total page count is given as 1, which stops load-more.
                        List<JsonObject> areas = (List<JsonObject>) t;
                        mAdapter.getData().clear();
                        setData(areas, 1);
                    }
                });
    }

    /**
     * Uses a simple text row layout and fills only its name. tv_accessflag is set to empty text on
     * every bind, so a reused row never keeps old text there.
     */
    class AreaAdapter extends BaseQuickAdapter<JsonObject, BaseViewHolder> {

        AreaAdapter() {
            super(R.layout.adapter_simple_text);
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonObject item) {
            helper.setText(R.id.tv_name, JsonUtils.getString(item, "addrcountry"));
            helper.setText(R.id.tv_accessflag, "");
        }
    }
}
