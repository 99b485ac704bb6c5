/*
 * Shows the details of one zone activity, given the activity id carried in the launching Intent.
 * callIntent stores the id under a key that init reads back with the same string, so the two
 * strings must stay identical. init starts the request through the base class's use case, and the
 * success callback fills the title, the hospital and department, the time, the content and an
 * image grid. The title's alignment is adjusted before every draw, based on how many lines it
 * wraps to.
 */
package com.uh.jiankangtaiyuan.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.jiankangtaiyuan.bean.servicebean.TsksJbzqActivityDetailBean;
import com.uh.jiankangtaiyuan.home.usecase.HomeUseCaseActivity;
import com.uh.jiankangtaiyuan.photoview.DynamicGridAdapter;
import com.uh.jiankangtaiyuan.photoview.ImagePagerActivity;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.NoScrollGridView;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.util.ViewUtil;

/**
 * 专区活动详情页面
 */
public class TsksJbzqActivityDetailActivity extends HomeUseCaseActivity {

    @Bind(R.id.activity_service_tsks_jbzq_activity_detail_title)
    TextView mTitle;
    @Bind(R.id.activity_service_tsks_jbzq_activity_detail_hospital_dept_name)
    TextView mHospitalDeptName;
    @Bind(R.id.activity_service_tsks_jbzq_activity_detail_time)
    TextView mTime;
    @Bind(R.id.activity_service_tsks_jbzq_activity_detail_content)
    TextView mContent;
    @Bind(R.id.activity_service_tsks_jbzq_activity_detail_pic)
    NoScrollGridView mGridView;

    /**
     * 获取跳转本页面的Intent
     *
     * @param context    上下文
     * @param activityId 活动 ID
     * @return 跳转本页面的Intent
     */
    public static Intent callIntent(Context context, String activityId) {
        Intent intent = new Intent(context, TsksJbzqActivityDetailActivity.class);
        intent.putExtra("com.uh.rdsp.service.INTENT_KEY_ACTIVITY_ID", activityId);
        return intent;
    }

    @Override
    protected
    @Nullable
    String getTitleString() {
        return getString(R.string.service_tsks_jbzq_activity_detail);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_service_tsks_jbzq_activity_detail);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A missing extra gives null, which loadDetail treats the same as an empty id.
        String activityId = getIntent().getStringExtra("com.uh.rdsp.service.INTENT_KEY_ACTIVITY_ID");
        loadDetail(activityId);
        // This listener stays registered for the page's lifetime and runs before each draw, so the
        // alignment follows the title's line count even after the response sets new text.
        // Returning true lets the draw go ahead.
        mTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (mTitle.getLineCount() == 1) {
                    mTitle.setGravity(Gravity.CENTER);
                } else {
                    mTitle.setGravity(Gravity.LEFT);
                }
                return true;
            }
        });
    }

    /**
     * 加载详情
     *
     */
    private void loadDetail(String activityId) {
        // An empty or null id shows a toast and sends no request; when isNetConnectedWithHint
        // returns false, nothing is sent either.
        if (TextUtils.isEmpty(activityId)) {
            UIUtil.showToast(appContext, "活动 ID 为空，暂时无法加载数据。");
        } else if (isNetConnectedWithHint()) {
            String jsonBody = JSONObjectUtil.getTsksJbzqActivityDetailFormBodyJson(activityId);
            getUseCase().tsksJbzqActivityDetail(jsonBody, new ShowDialogResponseCallback(activity) {

                @Override
                public void onResponseSuccess(String jsonString) throws Exception {
                    TsksJbzqActivityDetailBean bean = new Gson().fromJson(jsonString, TsksJbzqActivityDetailBean.class);
                    // The views are filled only for code "1" with a non-null result; any other
                    // response leaves the page as laid out.
                    if ("1".equals(bean.getCode()) && bean.getResult() != null) {
                        TsksJbzqActivityDetailBean.ResultEntity result = bean.getResult();
                        mTitle.setText(result.getTitle());
                        mHospitalDeptName.setText(new StringBuilder().append(result.getHospitalname()).append(" ").append(result.getDeptname()).toString());
                        mTime.setText(result.getCreatedate());
                        mContent.setText(result.getContent());

                        //加载图片
                        if (!TextUtils.isEmpty(result.getImgurl())) {
                            ViewUtil.showView(mGridView);
                            // imgurl holds comma-separated full-size URLs. This array is kept
                            // final for the click handler, while the grid shows thumbnail URLs
                            // derived from it.
                            final String[] imageUrls = result.getImgurl().split(",");
                            String[] iconUrls = new String[imageUrls.length];
                            for (int i = 0, newLength = imageUrls.length; i < newLength; i++) {
                                // The thumbnail URL inserts "_icon" before the last dot, so
                                // "p/a.jpg" becomes "p/a_icon.jpg"; a URL without any dot is used
                                // unchanged.
                                int index = imageUrls[i].lastIndexOf(".");
                                iconUrls[i] = index >= 0 ? new StringBuffer(imageUrls[i]).insert(index, "_icon").toString() : imageUrls[i];
                            }
                            mGridView.setAdapter(new DynamicGridAdapter(iconUrls, appContext, 30));
                            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The clicked position indexes both arrays alike, so the pager
                                    // opens the full-size image that matches the tapped thumbnail.
                                    startActivity(ImagePagerActivity.getIntent(appContext, position, imageUrls));
                                }
                            });
                        } else {
                            // An empty image field means the grid is hidden.
                            ViewUtil.hideView(mGridView, true);
                        }
                    }
                }

                @Override
                public boolean onResponseException(boolean isOnFailureCalled, Throwable throwable) {
                    // Failures only return true here; the page keeps whatever it was already
                    // showing.
                    return true;
                }

            });
        }
    }

}
