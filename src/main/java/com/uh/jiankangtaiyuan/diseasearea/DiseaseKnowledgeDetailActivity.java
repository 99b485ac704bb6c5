/*
 * Screen that shows one disease-knowledge article: callIntent carries the article id, init builds
 * the avatar image options and then requests the article from the server. The response callback
 * fills the title, content, date, doctor name, rank and avatar, and fills an image grid when the
 * article has pictures. The grid shows thumbnail URLs derived from the article's image list, and a
 * tap opens a full-size pager at the same position with the original URLs.
 */
package com.uh.jiankangtaiyuan.diseasearea;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.bean.diseasearea.DiseaseKnowledgeDetailBean;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.photoview.DynamicGridAdapter;
import com.uh.jiankangtaiyuan.photoview.ImagePagerActivity;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.NoScrollGridView;
import com.uh.jiankangtaiyuan.util.ViewUtil;
import com.uh.jiankangtaiyuan.view.RoundedImageView;

public class DiseaseKnowledgeDetailActivity extends BaseActivity {

    /**
     * The "knowledgeId" key must match the one loadKnowledgeDetail reads; a missing extra reaches
     * the request builder as null.
     */
    public static Intent callIntent(Context context, String knowledgeId) {
        Intent intent = new Intent(context, DiseaseKnowledgeDetailActivity.class);
        intent.putExtra("knowledgeId", knowledgeId);
        return intent;
    }

    //    医生头像
    @Bind(R.id.head)
    RoundedImageView mHead;
    //   标题
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    //   发布时间
    @Bind(R.id.tv_date)
    TextView mTvDate;
    //  内容
    @Bind(R.id.tv_content)
    TextView mTvContent;
    /**
     * Holds the article's picture thumbnails; it is shown only when the article has an image
     * string and hidden otherwise.
     */
    @Bind(R.id.gridView)
    NoScrollGridView mGridView;
    // 医生名字
    @Bind(R.id.tv_docname)
    TextView mTvDocname;
    //  医生职位
    @Bind(R.id.tv_rank)
    TextView mTvRank;

    /**
     * Built in init before the request starts, so it is ready by the time the response callback
     * loads the avatar.
     */
    private DisplayImageOptions imageOptions;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_diseasearea_knowadge_detail);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle("详情");

        // The doctor_logo placeholder covers three cases: loading, an empty URL and a failed load.
        // Loading waits 500 ms, and results are cached in memory and on disk.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.doctor_logo)
                .showImageForEmptyUri(R.drawable.doctor_logo)
                .showImageOnFail(R.drawable.doctor_logo)
                .resetViewBeforeLoading(true)
                .delayBeforeLoading(500)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        // Runs last in init, so the layout views and imageOptions already exist when the response
        // arrives.
        loadKnowledgeDetail();
    }

    private void loadKnowledgeDetail() {
        // When the check fails nothing is requested, and the views keep their layout defaults.
        if (isNetConnectedWithHint()) {
            // Any earlier task held in absBaseTask is stopped before the field is replaced by the
            // new request.
            stopBaseTask();
            absBaseTask = new AbsBaseTask(appContext, JSONObjectUtil.getKnowadgeBodyJson(getIntent().getStringExtra("knowledgeId")),
                    "https://api.appointment.example/health/app/zone/queryZoneKnowledgeDetail", true) {
                @Override
                protected void doOnFinallyBlock() {

                }

                @Override
                protected void onResponse(String result) throws Exception {
                    Gson gson = new Gson();
                    DiseaseKnowledgeDetailBean detailBean = gson.fromJson(result, DiseaseKnowledgeDetailBean.class);
                    // Gson returns null for an empty body, so a missing body or a missing result
                    // object leaves the screen unchanged instead of throwing.
                    if (detailBean != null) {
                        if (detailBean.getResult() != null) {
                            final DiseaseKnowledgeDetailBean.ResultBean resultBean = detailBean.getResult();
                            ImageLoader.getInstance().displayImage(resultBean.getPictureurl(), mHead, imageOptions);
                            mTvTitle.setText(resultBean.getTitle());
                            mTvContent.setText(resultBean.getContent());
                            String createdate = resultBean.getCreatedate();
                            // Keeps only the text before the first space: "A B" is shown as "A". A
                            // value with no space, or a null value, is shown unchanged.
                            mTvDate.setText(createdate != null && createdate.indexOf(" ") >= 0 ? createdate.substring(0, createdate.indexOf(" ")) : createdate);
                            mTvRank.setText(resultBean.getDoctorrank());
                            mTvDocname.setText(resultBean.getDoctorname());

                            String imgStr = resultBean.getImgurl();
                            if (!TextUtils.isEmpty(imgStr)) {
                                ViewUtil.showView(mGridView);
                                // The image field is a comma-separated URL list, so "a.jpg,b.png"
                                // gives two grid items.
                                final String[] imageUrls = imgStr.split(",");
                                int len = imageUrls.length;
                                final String[] img_s_urls = new String[len];
                                // thumbnail URLs: "_icon" inserted before the file extension
                                for (int i = 0; i < len; i++) {
                                    // Uses the last dot in the whole URL, so "x.jpg" (dot at index
                                    // 1) becomes "x_icon.jpg"; a URL without a dot is used as is.
                                    int marker = imageUrls[i].lastIndexOf(".");
                                    img_s_urls[i] = marker >= 0 ? new StringBuffer(imageUrls[i]).insert(marker, "_icon").toString() : imageUrls[i];
                                }
                                int itemWidth = 75;
                                mGridView.setAdapter(new DynamicGridAdapter(img_s_urls, appContext, itemWidth));
                                mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // The pager gets the full-size URLs, not the thumbnails;
                                        // positions line up because both arrays come from the same
                                        // split in the same order.
                                        startActivity(ImagePagerActivity.getIntent(appContext, position, imageUrls));
                                    }
                                });
                            } else {
                                ViewUtil.hideView(mGridView, true);
                            }


                        }

                    }

                }

            };
            absBaseTask.executeShowDialog(true);
        }
    }

}
