/*
 * Shows the service home screen: a banner of adverts loaded from the server, plus click handlers
 * that open other service screens. Every onStart with a network connection requests the advert
 * list. On code "1", the image URLs of the result are collected into imageUrls and handed to the
 * gallery with dot indicators and a caption view. Tapping a banner looks up the same position in
 * resultList and opens AdvertAcvitity only when that entry has a non-empty target URL.
 */
package com.uh.rdsp.service;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.homebean.AdvertServiceResultBean;
import com.uh.rdsp.ui.home.HealthNewsActivity;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.service.collect.SaveActivity;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.PackageInfoUtil;
import com.uh.rdsp.util.PhoneInfoUtil;
import com.uh.rdsp.view.MyPagerGalleryView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 类名：ServiceActivity
 * 详述：服务页面
 */
public class ServiceActivity extends BaseActivity {
    private static final String TAG = ServiceActivity.class.getSimpleName();

    private MyPagerGalleryView galleryView;
    private LinearLayout ovalLayout;
    private TextView adTextView;
    /**
     * Filled in result order, so index i here and entry i of resultList describe the same banner.
     */
    private String[] imageUrls; // 轮播条要显示的图片的url数组.
    /**
     * Starts empty and is replaced by each successful response; the banner click listener indexes
     * it by position.
     */
    private List<AdvertServiceResultBean.ResultEntity> resultList = new ArrayList<AdvertServiceResultBean.ResultEntity>();
    /**
     * Four blank captions handed to the gallery along with the images.
     */
    private final String[] descriptions = {"", "", "", ""};// 轮播条要显示的描述信息.
    private RelativeLayout galleryParentLayout;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_service);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        galleryParentLayout = (RelativeLayout) findViewById(R.id.activity_service_gallery_parent_layout);
        galleryView = (MyPagerGalleryView) findViewById(R.id.adgallery);
        ovalLayout = (LinearLayout) findViewById(R.id.ovalLayout1);
        adTextView = (TextView) findViewById(R.id.adgallerytxt);
        galleryView.setMyOnItemClickListener(new MyPagerGalleryView.MyOnItemClickListener() {

            @Override
            public void onItemClick(int pos) {
                // pos is used directly as an index into resultList, which relies on the gallery
                // positions following the order of imageUrls.
                String url = resultList.get(pos).getIMGTOURL();
                if (url != null && !"".equals(url)) {
                    Intent intent = new Intent(activity, AdvertAcvitity.class);
                    intent.putExtra("url", url); // 传递url;
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Adverts are requested again on every start, including when returning from a screen
        // opened here; without a connection no request is made.
        if (isNetConnected()) {
            loadAdvert();
        }
    }

    public void MyMyClick(View view) {
        Intent intent = new Intent(activity, SaveActivity.class);
        startActivity(intent);
    }

    /**
     * 特色科室点击事件
     *
     * @param view
     */
    public void tsksClick(View view) {
        Intent intent = new Intent(activity, TsksActivity.class);
        startActivity(intent);
    }

    /**
     * 健康在太原点击事件
     *
     * @param view
     */
    public void jkztClick(View view) {
        startActivity(JkztActivity.class);
    }

    public void healthinfo(View view) {
        Intent intent = new Intent(activity, HealthNewsActivity.class);
        startActivity(intent);
    }

    /***
     * 返回按钮点击（有父Activity时交给父Activity处理）
     */
    @Override
    public void onBackPressed() {
        if (getParent() != null) {
            getParent().onBackPressed();
        } else {
            super.onBackPressed();
        }

    }


    /*************************************广告start*****************************************/
    private void loadAdvert() {
        // The same form body is built twice, once for the debug log and once for the request. It
        // uses the fixed size string "480*1080", and the stored userid may be null.
        DebugLog.debug(TAG, JSONObjectUtil.AdvertServiceFormBody("480*1080", mSharedPrefUtil.getString("userid", null), PhoneInfoUtil.getPhoneModel(), PhoneInfoUtil.getSysVersion(), PackageInfoUtil.getVersionName(activity)));
        absBaseTask = new AbsBaseTask(activity, JSONObjectUtil.AdvertServiceFormBody("480*1080", mSharedPrefUtil.getString("userid", null), PhoneInfoUtil.getPhoneModel(), PhoneInfoUtil.getSysVersion(), PackageInfoUtil.getVersionName(activity)), "https://api.example/health/app/harsAdvert/query", false) {

            @Override
            protected void onResponse(String response) throws Exception {
                // The code field is checked with org.json before the full Gson parse; any code
                // other than "1" leaves the gallery untouched.
                JSONObject jsonObj = (JSONObject) new JSONTokener(response)
                        .nextValue();
                String code = jsonObj.getString("code");
                DebugLog.debug(TAG, code);
                if (code.equals("1")) {
                    AdvertServiceResultBean advertServiceResultBean = new Gson().fromJson(response, AdvertServiceResultBean.class);
                    DebugLog.debug(TAG, advertServiceResultBean.getCode() + "");
                    resultList = advertServiceResultBean.getResult();
                    // An empty result starts no gallery, and imageUrls keeps its earlier value.
                    if (!resultList.isEmpty()) {
                        imageUrls = new String[resultList.size()];

                        for (int i = 0; i < resultList.size(); i++) {
                            imageUrls[i] = resultList.get(i).getIMGURL();
                        }

                        galleryView.start(getApplicationContext(), imageUrls, null, 3000, ovalLayout, R.drawable.dot_focused, R.drawable.dot_normal, adTextView, descriptions, R.drawable.banner_default);
                    }

                }
                cancel(true);
            }
        };
        // Added to absTaskList without stopping any earlier advert request, so each onStart with a
        // connection adds one more task to that list.
        absTaskList.add(absBaseTask);
        absBaseTask.execute();
    }
/*************************************广告end*******************************************/

    public void cleanUp() {

        // After the first call the field is null, so later calls do nothing; only the children of
        // the parent layout are removed, not the layout itself.
        if (galleryParentLayout != null) {

            galleryParentLayout.removeAllViews();

            galleryParentLayout = null;

        }

    }

}
