/*
 * Shows a paged list of doctors for a zone, each row with name, hospital and department, and a
 * photo; tapping a row opens that doctor's main page. onRefreshData sends the zone, the base
 * class's mCurrentPageNo and MyConst.PAGESIZE. It hands the reply's list and page total to setData
 * for the base list's paging. Items stay raw JsonObject and are read through the text helper, so
 * absent or null keys show as empty strings.
 */
package com.uh.rdsp.service;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewActivity;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.model.PageResult;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.ui.booking.doctor.DoctorMainActivity;
import com.uh.rdsp.url.MyConst;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 专家坐诊：分页列出专区的坐诊专家（zoneId 为空时不限专区），点击进入医生主页
 */
public class ExpertForumActivity extends BaseRecyViewActivity<JsonObject> {

    /**
     * Key for the zone id extra; startAty writes it and onRefreshData reads it back on every page
     * request.
     */
    private static final String EXTRA_ZONE_ID = "com.uh.rdsp.service.ExpertForumActivity.zoneId";

    public static void startAty(Context context, String zoneId) {
        Intent intent = new Intent(context, ExpertForumActivity.class);
        intent.putExtra(EXTRA_ZONE_ID, zoneId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setMyActTitle("专家坐诊");
        setEmptyView("暂无坐诊专家");
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new ExpertAdapter();
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast is needed because the raw adapter type returns Object; a null item opens
        // nothing.
        JsonObject expert = (JsonObject) adapter.getItem(position);
        if (expert != null) {
            DoctorMainActivity.startAty_(activity, text(expert, "id"), text(expert, "doctorname"));
        }
    }

    @Override
    public void onRefreshData() {
        // Offline, no request is made and the list keeps whatever it already shows.
        if (!isNetConnectedWithHint()) {
            return;
        }
        // The request body carries the zone id, the current page number and the fixed page size,
        // and is sent as a JSON string.
        JsonObject body = new JsonObject();
        body.addProperty("zoneid", getIntent().getStringExtra(EXTRA_ZONE_ID));
        body.addProperty("currentPageNo", mCurrentPageNo);
        body.addProperty("pageSize", MyConst.PAGESIZE);
        // bindToLifecycle ends the subscription together with the activity. The call runs on the
        // IO scheduler and the result is delivered on the main thread, where setData can touch
        // views.
        AgentClient.createService(InterfaceService.class).queryDoctorList(body.toString())
                .compose(this.<com.uh.rdsp.rest.model.ResultBody<PageResult<JsonObject>>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<PageResult<JsonObject>>(this, this) {
                    @Override
                    public void onSuccess(PageResult<JsonObject> pageResult) {
                        // Passes the page rows and the total page count, so the base list can tell
                        // whether another page exists.
                        setData(pageResult.getResult(), pageResult.getTotalPageCount());
                    }
                });
    }

    /**
     * Reads a field as text: a missing key or a JSON null gives an empty string. For example,
     * {"id":null} yields "".
     */
    private static String text(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    class ExpertAdapter extends BaseQuickAdapter<JsonObject, BaseViewHolder> {

        ExpertAdapter() {
            super(R.layout.adapter_expert_forum);
        }

        @Override
        protected void convert(BaseViewHolder helper, JsonObject item) {
            helper.setText(R.id.adapter_expert_forum_name, text(item, "doctorname"));
            // Hospital and department are joined by one space, so a missing deptname leaves the
            // hospital name followed by a trailing space.
            helper.setText(R.id.adapter_expert_forum_hospital, text(item, "hospitalname") + " " + text(item, "deptname"));
            ImageView head = helper.getView(R.id.adapter_expert_forum_head);
            // The picture URL goes to the shared ImageLoader as read, including an empty string
            // when the key is missing.
            ImageLoader.getInstance().displayImage(text(item, "pictureurl"), head);
        }
    }
}
