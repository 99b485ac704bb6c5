/*
 * Shows one disease-knowledge article, fetched by an id passed in the launching intent. init
 * builds the avatar image options and then calls loadDetail. loadDetail sends the id as a JSON
 * body on an IO thread and handles the reply on the main thread. On success, showDetail fills the
 * title, content, date, doctor fields and avatar. When the article has images, it also fills a
 * grid of thumbnail urls derived from the image list. Tapping a thumbnail opens a full-size pager
 * on the original urls at the same position.
 */
package com.uh.rdsp.diseasearea;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.diseasearea.DiseaseKnowledgeDetailBean;
import com.uh.rdsp.photoview.DynamicGridAdapter;
import com.uh.rdsp.photoview.ImagePagerActivity;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.model.ResultBody;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.util.NoScrollGridView;
import com.uh.rdsp.util.ViewUtil;
import com.uh.rdsp.view.RoundedImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/*
 *
 * 疾病知识详情
 *
 */
public class DiseaseKnowledgeDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.head)
    RoundedImageView mHead;
    @BindView(R.id.tv_docname)
    TextView mTvDocname;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_rank)
    TextView mTvRank;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.gridView)
    NoScrollGridView mGridView;
    /**
     * Built once in init before loadDetail runs, so it is ready when the reply callback uses it
     * for the avatar; the doctor logo stands in while loading, on an empty url and on failure.
     */
    private DisplayImageOptions imageOptions;

    /**
     * The id is stored under the key "knowledgeId", which loadDetail reads back as the "id"
     * property of the request body.
     */
    public static Intent callIntent(Context context, String knowledgeId) {
        Intent intent = new Intent(context, DiseaseKnowledgeDetailActivity.class);
        intent.putExtra("knowledgeId", knowledgeId);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_diseasearea_knowadge_detail);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle("详情");
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.doctor_logo)
                .showImageForEmptyUri(R.drawable.doctor_logo)
                .showImageOnFail(R.drawable.doctor_logo)
                .resetViewBeforeLoading(true)
                .delayBeforeLoading(500)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        loadDetail();
    }

    private void loadDetail() {
        // Nothing is requested when there is no network; only the hint from the base class is
        // shown.
        if (isNetConnectedWithHint()) {
            stopBaseTask();
            JsonObject jsonObject=new JsonObject();
            jsonObject.addProperty("id",getIntent().getStringExtra("knowledgeId"));
            // bindToLifecycle ties the request to this activity's lifecycle, and observeOn moves
            // the callback to the main thread so the views can be updated.
            AgentClient.createService(InterfaceService.class).queryZoneKnowledgeDetail(jsonObject.toString())
                    .compose(this.<ResultBody<DiseaseKnowledgeDetailBean.ResultBean>>bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RespSubscriber<DiseaseKnowledgeDetailBean.ResultBean>(this) {
                        @Override
                        public void onSuccess(DiseaseKnowledgeDetailBean.ResultBean diseaseKnowledgeDetailBean) {
                            showDetail(diseaseKnowledgeDetailBean);
                        }

                        public void showDetail(DiseaseKnowledgeDetailBean.ResultBean diseaseKnowledgeDetailBean) {
                            // A null result leaves every view as laid out.
                            if (diseaseKnowledgeDetailBean != null) {
                                ImageLoader.getInstance().displayImage(diseaseKnowledgeDetailBean.getPictureurl(), mHead, imageOptions);
                                mTvTitle.setText(diseaseKnowledgeDetailBean.getTitle());
                                mTvContent.setText(diseaseKnowledgeDetailBean.getContent());
                                String createdate = diseaseKnowledgeDetailBean.getCreatedate();
                                // Keeps only the text before the first space, e.g. "ab cd" becomes
                                // "ab"; a value with no space, or null, is set unchanged.
                                mTvDate.setText(createdate != null && createdate.indexOf(" ") >= 0 ? createdate.substring(0, createdate.indexOf(" ")) : createdate);
                                mTvRank.setText(diseaseKnowledgeDetailBean.getDoctorrank());
                                mTvDocname.setText(diseaseKnowledgeDetailBean.getDoctorname());
                                // The grid is shown only when the image list is non-empty;
                                // otherwise it is hidden in the else branch.
                                if (!TextUtils.isEmpty(diseaseKnowledgeDetailBean.getImgurl())) {
                                    ViewUtil.showView(mGridView);
                                    // The image field is a comma-separated list; urls keeps the
                                    // originals for the full-size pager.
                                    final String[] urls = diseaseKnowledgeDetailBean.getImgurl().split(",");
                                    String[] thumbnailUrls = new String[urls.length];
                                    for (int i = 0; i < thumbnailUrls.length; i++) {
                                        int position = urls[i].lastIndexOf(".");
                                        // "_icon" is inserted before the last dot, e.g.
                                        // "p/a.b.jpg" becomes "p/a.b_icon.jpg"; a url with no dot
                                        // is used as is.
                                        thumbnailUrls[i] = position >= 0 ? new StringBuffer(urls[i]).insert(position, "_icon").toString() : urls[i];
                                    }
                                    // The grid shows the derived thumbnail urls, passing 75 to the
                                    // adapter together with the application context.
                                    mGridView.setAdapter(new DynamicGridAdapter(thumbnailUrls, appContext, 75));

                                    mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            // The clicked position indexes the original urls,
                                            // which line up one-to-one with the thumbnails, so the
                                            // pager opens on the same picture at full size.
                                            DiseaseKnowledgeDetailActivity.this.startActivity(ImagePagerActivity.getIntent(appContext, position,
                                                    urls));

                                        }
                                    });

                                }else{
                                    ViewUtil.hideView(mGridView,true);
                                }
                            }
                        }
                    });
        }
    }
}
