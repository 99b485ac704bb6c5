/*
 * Shows the detail of one zone campaign, loaded from the server by its activity ID. callIntent
 * stores the ID under a literal key that init reads back. init sets the screen title, starts
 * loadActivityDetail, and registers a pre-draw listener that aligns the title text.
 * loadActivityDetail posts a JSON form body through InterfaceService on the io scheduler. On the
 * main thread it parses the reply with Gson, fills the text views when code is "1", and turns a
 * comma-separated image URL list into a thumbnail grid whose taps open a full-size image pager.
 */
package com.uh.rdsp.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.servicebean.TsksJbzqActivityDetailBean;
import com.uh.rdsp.photoview.DynamicGridAdapter;
import com.uh.rdsp.photoview.ImagePagerActivity;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.NoScrollGridView;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.ViewUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 专区活动详情
 */
public class TsksJbzqActivityDetailActivity extends BaseActivity {

    /**
     * Hidden when the result has no image URL; otherwise it holds one thumbnail per URL.
     */
    @BindView(R.id.activity_service_tsks_jbzq_activity_detail_pic)
    NoScrollGridView mGridView;//1个或者1+ 个

    @BindView(R.id.activity_service_tsks_jbzq_activity_detail_hospital_dept_name)
    TextView mHospitalDeptName; //医院 科室

    @BindView(R.id.activity_service_tsks_jbzq_activity_detail_time)
    TextView mTime; //时间

    @BindView(R.id.activity_service_tsks_jbzq_activity_detail_title)
    TextView mTitle; //标题

    @BindView(R.id.activity_service_tsks_jbzq_activity_detail_content)
    TextView mContent; //内容

    public static Intent callIntent(Context context, String activityId) {
        Intent intent = new Intent(context, TsksJbzqActivityDetailActivity.class);
        // This literal key must match the one init reads exactly, or init gets null and shows the
        // empty-ID toast.
        intent.putExtra("com.uh.rdsp.service.INTENT_KEY_ACTIVITY_ID", activityId);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_service_tsks_jbzq_activity_detail);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.service_tsks_jbzq_activity_detail));
        String activityId = getIntent().getStringExtra("com.uh.rdsp.service.INTENT_KEY_ACTIVITY_ID");
        // The request starts before the title listener is added; its result arrives later on the
        // main thread.
        loadActivityDetail(activityId);
        //为了让单行标题居中
        mTitle.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Runs before every draw, so alignment follows the current line count each
                        // time the title text changes; returning true lets the draw proceed.
                        if (mTitle.getLineCount() == 1) {
                            mTitle.setGravity(Gravity.CENTER);
                        } else {
                            mTitle.setGravity(Gravity.LEFT);
                        }
                        return true;
                    }
                });
    }

    private void loadActivityDetail(String activityId) {
        // A null or empty ID shows a toast and sends no request.
        if (TextUtils.isEmpty(activityId)) {
            UIUtil.showToast(appContext, "活动 ID 为空，暂时无法加载数据。");
            return;
        }
        // When this returns false, no request is made and the views stay empty.
        if(isNetConnectedWithHint()) {
            String formBodyJson = JSONObjectUtil.getTsksJbzqActivityDetailFormBodyJson(activityId);
            // bindToLifecycle ties the subscription to the activity's lifecycle; the network call
            // runs on io and the callbacks run on the main thread, where the views can be updated.
            AgentClient.createService(InterfaceService.class)
                    .queryZoneCampaignDetail(formBodyJson)
                    .compose(this.<JsonObject>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JsonSubscriber(this, true) {
                        @Override
                        public void onSuccess(JsonObject t) {
                            Gson gson = new Gson();
                            TsksJbzqActivityDetailBean tsksJbzqActivityDetailBean = gson.fromJson(t, TsksJbzqActivityDetailBean.class);
                            // Only code "1" with a non-null result fills the views; any other
                            // reply leaves them unchanged and shows nothing here.
                            if ("1".equals(tsksJbzqActivityDetailBean.getCode())) {
                                if (tsksJbzqActivityDetailBean.getResult() == null)
                                    return;
                                TsksJbzqActivityDetailBean.ResultEntity result = tsksJbzqActivityDetailBean.getResult();
                                mTitle.setText(result.getTitle());//标题
                                mHospitalDeptName.setText(result.getHospitalname() + " " + result.getDeptname());  //机构
                                mTime.setText(result.getCreatedate());//发布时间
                                mContent.setText(result.getContent());//详细内容

                                if (TextUtils.isEmpty(result.getImgurl())) {
                                    ViewUtil.hideView(mGridView, true);
                                } else {
                                    ViewUtil.showView(mGridView);
                                    // For example, "a/x.jpg,b/y.png" splits into two URLs, which
                                    // become two grid cells.
                                    final String[] imageUrls = result.getImgurl().split(",");
                                    int size = imageUrls.length;
                                    String[] imageIconUrls = new String[size]; //小图列表地址
                                    for (int i = 0; i < size; i++) {
                                        // The thumbnail URL inserts "_icon" before the last dot,
                                        // so "a/x.jpg" becomes "a/x_icon.jpg"; a URL with no dot
                                        // is kept as it is.
                                        int index = imageUrls[i].lastIndexOf(".");
                                        StringBuffer sb = new StringBuffer(imageUrls[i]);
                                        if (index >= 0) {
                                            sb.insert(index, "_icon");
                                        }
                                        imageIconUrls[i] = sb.toString();
                                    }

                                    // The grid shows the thumbnail URLs, while the full-size
                                    // imageUrls array is kept for the pager.
                                    mGridView.setAdapter(new DynamicGridAdapter(imageIconUrls, appContext, 30));
                                    mGridView.setOnItemClickListener(
                                            new AdapterView.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                    // Both arrays are built in the same order, so the
                                                    // tapped position opens the full-size image for the
                                                    // same cell; imageUrls is final so this listener can
                                                    // capture it.
                                                    startActivity(ImagePagerActivity.getIntent(appContext, position, imageUrls));
                                                }
                                            }
                                    );
                                }

                            }
                        }
                    });
        }

    }
}
