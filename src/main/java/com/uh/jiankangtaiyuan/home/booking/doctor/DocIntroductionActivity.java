/*
 * Shows one doctor's profile: service counts, rank, certificate number, portrait, skills, resume,
 * education, practice, training, honours and two groups of tags. init prepares image options,
 * finds the three views that are not bound by annotation, then calls loadDocIntroduction. That
 * method requests the profile for the doctor id stored in shared preferences. On success the
 * callback passes the raw response to showDocIntroduction, which checks the response code, maps
 * the body with Gson into doctorResult and fills each view. Wherever a value is empty it shows
 * dimmed placeholder text instead, and it builds tag chips for the two FlowGroupView containers
 * through addTagView.
 */
package com.uh.jiankangtaiyuan.home.booking.doctor;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.jiankangtaiyuan.bean.DocIntroductionResult;
import com.uh.jiankangtaiyuan.home.usecase.HomeUseCaseActivity;
import com.uh.jiankangtaiyuan.mycenter.set.SettingActivity;
import com.uh.jiankangtaiyuan.util.DebugLog;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.view.CircleImageView;
import com.uh.jiankangtaiyuan.view.FlowGroupView;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 医生介绍界面
 */
public class DocIntroductionActivity extends HomeUseCaseActivity {

    /**
     * Log tag used when printing the response code.
     */
    private static final String TAG = DocIntroductionActivity.class.getSimpleName();
    @Bind(R.id.bookcount)
    TextView bookcount;
    @Bind(R.id.ordercount)
    TextView ordercount;
    @Bind(R.id.greatcount)
    TextView greatcount;
    @Bind(R.id.attention)
    TextView attention;
    @Bind(R.id.flowgroupview)
    FlowGroupView flowGroupView;
    @Bind(R.id.flowgroupview_tese)
    FlowGroupView flowGroupView_tese;
    @Bind(R.id.goodat)
    TextView goodat;
    @Bind(R.id.introduce)
    TextView introduce;
    @Bind(R.id.education_experience)
    TextView educationExperience;
    @Bind(R.id.professional_experience)
    TextView professionalExperience;
    @Bind(R.id.training_experience)
    TextView trainingExperience;
    @Bind(R.id.honor)
    TextView honor;
    @Bind(R.id.tv_zc)
    TextView tvZc;
    @Bind(R.id.tv_zhuzhi)
    TextView tvZhuzhi;
    @Bind(R.id.tv_tese)
    TextView tv_tese;
    /**
     * These three views are found by hand in init rather than bound, so they stay null until init
     * has run.
     */
    private TextView nameView;
    private TextView postView;
    private CircleImageView avatarView;
    /**
     * Holds the last parsed profile; it is assigned only when the response code is "1".
     */
    private DocIntroductionResult doctorResult;
    /**
     * Built once in init and used only when the portrait comes from the profile's own picture URL.
     */
    private DisplayImageOptions imageOptions;


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_docintroduction);
    }

    @Override
    @Nullable
    protected String getTitleString() {
        return "医生介绍";
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    /**
     * The image options and the three manual lookups are set up before the request starts, because
     * the response handler uses all of them.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        // The loading, empty-URI and failure states all show the same default doctor drawable.
        // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888 by dropping alpha, and
        // results are cached both in memory and on disk.
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.doctor_logo) // resource or drawable
                .showImageForEmptyUri(R.drawable.doctor_logo) // resource or drawable
                .showImageOnFail(R.drawable.doctor_logo) // resource or drawable
                .cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        nameView = (TextView) findViewById(R.id.docIntroductionname);
        postView = (TextView) findViewById(R.id.docIntroductionPost);
        avatarView = (CircleImageView) findViewById(R.id.docIntroductionimg);
        loadDocIntroduction();
    }

    //设置
    public void setClick(View v) {
        // The View parameter gives the signature Android expects for a click handler named in a
        // layout; the view itself is ignored.
        startActivity(SettingActivity.class);
    }

    /**
     * 加载医生信息数据
     */
    private void loadDocIntroduction() {

        // The request body is built from the "doctorid" preference, which is null when that key is
        // absent. onResponseSuccess forwards the body unchanged, so any exception thrown while
        // parsing or displaying leaves onResponseSuccess for the callback class to handle.
        getUseCase().doctorIntroduceInfo(JSONObjectUtil.DocInforBodyJson(mSharedPrefUtil.getString("doctorid", null)), new ShowDialogResponseCallback(activity) {
            @Override
            public boolean onResponseException(boolean silentOperation, Throwable t) {
                // Returns false for every failure and does nothing else here.
                return false;
            }

            @Override
            public void onResponseSuccess(String responseContent) throws Exception {
                showDocIntroduction(responseContent);
            }
        });
    }

    /**
     * 解析并显示医生信息
     */
    private void showDocIntroduction(String responseContent) throws JSONException, IOException {
        JSONTokener jsonparser = new JSONTokener(responseContent);
        // nextValue is cast straight to JSONObject, so a top-level array or plain value fails with
        // ClassCastException. A missing "code" key makes getString throw JSONException out of this
        // method.
        JSONObject jsonObj = (JSONObject) jsonparser.nextValue();
        String code = jsonObj.getString("code");
        DebugLog.debug(TAG, code);
        // Only code "1" leads to parsing and display. Any other code shows the readnull toast and
        // leaves every view as it was.
        if (code.equals("1")) {
            doctorResult = new Gson().fromJson(responseContent, DocIntroductionResult.class);
            // Each count becomes text by concatenating an empty string, so a count of 12 shows as
            // "12". bookcount receives getOrdercount and ordercount receives getDoctorcount.
            bookcount.setText(doctorResult.getResult().getOrderinfo().getOrdercount() + "");
            ordercount.setText(doctorResult.getResult().getOrderinfo().getDoctorcount() + "");
            greatcount.setText(doctorResult.getResult().getDoctorinfo().getUpnum() + "");
            attention.setText(doctorResult.getResult().getDoctorinfo().getCollectnum() + "");
            nameView.setText(doctorResult.getResult().getDoctorinfo().getDoctorname());
            // Every text field follows the same rule. A non-empty value is shown as is, while null
            // or "" switches the view to the text_color_lowestlight colour and shows the
            // no-information placeholder. Nothing here sets that colour back.
            if (!TextUtils.isEmpty(doctorResult.getResult().getDoctorinfo().getDoctorrank())) {
                tvZc.setText(doctorResult.getResult().getDoctorinfo().getDoctorrank());
            } else {
                tvZc.setTextColor(getResources().getColor(R.color.text_color_lowestlight));
                tvZc.setText("暂无相关信息");
            }
            if (!TextUtils.isEmpty(doctorResult.getResult().getDoctorinfo().getCertno())) {
                // The certificate number goes into postView, one of the views found by hand in
                // init.
                postView.setText(doctorResult.getResult().getDoctorinfo().getCertno());
            } else {
                postView.setTextColor(getResources().getColor(R.color.text_color_lowestlight));
                postView.setText("暂无相关信息");
            }
            if (!TextUtils.isEmpty(doctorResult.getResult().getDoctorinfo().getPictureurl())) {
                ImageLoader.getInstance().displayImage(doctorResult.getResult().getDoctorinfo().getPictureurl(), avatarView, imageOptions);
            } else {
                // With no picture URL, the portrait falls back to the "doctorimg" preference. It
                // is loaded with the loader's default options instead of imageOptions.
                ImageLoader.getInstance().displayImage(mSharedPrefUtil.getString("doctorimg", null), avatarView);
            }
            if (!TextUtils.isEmpty(doctorResult.getResult().getDoctorinfo().getSkill())) {
                goodat.setText(doctorResult.getResult().getDoctorinfo().getSkill());
            } else {
                goodat.setTextColor(getResources().getColor(R.color.text_color_lowestlight));
                goodat.setText("暂无相关信息");
            }

            if (!TextUtils.isEmpty(doctorResult.getResult().getDoctorinfo().getDoctorresume())) {
                introduce.setText(doctorResult.getResult().getDoctorinfo().getDoctorresume());
            } else {
                introduce.setTextColor(getResources().getColor(R.color.text_color_lowestlight));
                introduce.setText("暂无相关信息");
            }
            if (!TextUtils.isEmpty(doctorResult.getResult().getDoctorinfo().getEdulive())) {
                educationExperience.setText(doctorResult.getResult().getDoctorinfo().getEdulive());
            } else {
                educationExperience.setTextColor(getResources().getColor(R.color.text_color_lowestlight));
                educationExperience.setText("暂无相关信息");
            }
            if (!TextUtils.isEmpty(doctorResult.getResult().getDoctorinfo().getHoldmed())) {
                professionalExperience.setText(doctorResult.getResult().getDoctorinfo().getHoldmed());
            } else {
                professionalExperience.setTextColor(getResources().getColor(R.color.text_color_lowestlight));
                professionalExperience.setText("暂无相关信息");
            }
            if (!TextUtils.isEmpty(doctorResult.getResult().getDoctorinfo().getTraining())) {
                trainingExperience.setText(doctorResult.getResult().getDoctorinfo().getTraining());
            } else {
                trainingExperience.setTextColor(getResources().getColor(R.color.text_color_lowestlight));
                trainingExperience.setText("暂无相关信息");
            }
            if (doctorResult.getResult().getHonor().size() > 0) {
                // Honours are joined in list order with no separator. Each entry is award date,
                // then awarding unit, then "授予", then honour name; date D, unit U and name N give
                // "DU授予N".
                StringBuffer honors = new StringBuffer();
                for (int i = 0; i < doctorResult.getResult().getHonor().size(); i++) {
                    honors.append(doctorResult.getResult().getHonor().get(i).getAwarddate() + doctorResult.getResult().getHonor().get(i).getAwardunit() + "授予" + doctorResult.getResult().getHonor().get(i).getHonorname());
                }
                honor.setText(honors.toString().substring(0, honors.toString().length()));
            } else {
                honor.setTextColor(getResources().getColor(R.color.text_color_lowestlight));
                honor.setText("暂无相关信息");
            }
            // Skill tags are added only while the container has no children, so a repeated
            // successful load does not add them twice. An empty skill list instead hides the
            // container and shows tv_tese with the placeholder.
            if (flowGroupView_tese.getChildCount() == 0) {
                if (doctorResult.getResult().getDocskill().size() > 0) {
                    for (int i = 0; i < doctorResult.getResult().getDocskill().size(); i++) {
                        // Null entries are skipped, but a non-null entry with a null name still
                        // gets a chip.
                        if (doctorResult.getResult().getDocskill().get(i)!=null) {
                        addTagView(flowGroupView_tese, doctorResult.getResult().getDocskill().get(i).getSkillname());
                        }
                    }
                }else {
                    flowGroupView_tese.setVisibility(View.GONE);
                    tv_tese.setVisibility(View.VISIBLE);
                    tv_tese.setText("暂无相关信息");
                }
            }
            // This branch sets visibility both ways. When the attending list has entries, the tags
            // are shown and tvZhuzhi is hidden; when it is empty, the reverse happens.
            if (doctorResult.getResult().getAttending().size() > 0) {
                tvZhuzhi.setVisibility(View.GONE);
                flowGroupView.setVisibility(View.VISIBLE);
                for (int i = 0; i < doctorResult.getResult().getAttending().size(); i++) {
                    if (doctorResult.getResult().getAttending().get(i)!=null) {
                        addTagView(flowGroupView, doctorResult.getResult().getAttending().get(i).getDisname());
                    }
                }
            } else {
                tvZhuzhi.setVisibility(View.VISIBLE);
                flowGroupView.setVisibility(View.GONE);
                tvZhuzhi.setTextColor(getResources().getColor(R.color.text_color_lowestlight));
                tvZhuzhi.setText("暂无相关信息");
            }
        } else {
            UIUtil.showToast(DocIntroductionActivity.this, R.string.readnull);
        }
    }

    /**
     * Builds a new wrap-content chip on every call, so adding the same name twice gives two chips.
     */
    private void addTagView(FlowGroupView flowGroupView, String name) {//给标签容器添加一个文字标签
        TextView tv = new TextView(activity);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes raw pixels, so the 15-pixel gap around each chip does not scale with
        // screen density. The plain setTextSize(12) below is read as 12 sp.
        params.setMargins(15, 15, 15, 15);
        tv.setTextSize(12);
        tv.setLayoutParams(params);
        tv.setBackgroundResource(R.drawable.shape_textback4);
        tv.setText(name);
        tv.setTextColor(getResources().getColor(R.color.color_1fbba6));
        flowGroupView.addView(tv);
        // Asks the container for a fresh layout pass so the new chip is placed in the flow.
        flowGroupView.requestLayout();
    }
}
