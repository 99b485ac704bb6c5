/*
 * Shows one doctor's profile. On init it reads the doctor id stored in shared preferences,
 * requests the introduction on an IO thread and handles the reply on the main thread. A successful
 * JSON reply is parsed with Gson and fills six text views, each falling back to a muted
 * placeholder when empty. Honors are joined into one line, and attended diseases become tag views
 * in a flow layout. A failed request only shows a toast.
 */
package com.uh.rdsp.ui.booking.doctor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.DocIntroductionResult;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.view.FlowGroupView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DocIntroductionActivity extends BaseActivity {
    @BindView(R.id.tv_zc)
    TextView tvZc;
    @BindView(R.id.goodat)
    TextView goodat;
    @BindView(R.id.introduce)
    TextView introduce;
    @BindView(R.id.education_experience)
    TextView educationExperience;
    @BindView(R.id.professional_experience)
    TextView professionalExperience;
    @BindView(R.id.training_experience)
    TextView trainingExperience;
    @BindView(R.id.honor)
    TextView honor;
    @BindView(R.id.tv_zhuzhi)
    TextView tvZhuzhi;
    @BindView(R.id.flowgroupview)
    FlowGroupView flowGroupView;
    /**
     * Holds the last parsed reply; it is assigned only in showIntroduction.
     */
    DocIntroductionResult result;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_docintroduction);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle("医生介绍");
        loadDoctorIntro();
    }

    @Override
    public void setListener() {

    }

    /**
     * 加载医生介绍
     */
    private void loadDoctorIntro() {
        // The doctor id comes from shared preferences under "doctorid" with a null default, so
        // this screen relies on an earlier screen having stored it.
        String jsonBody = JSONObjectUtil.DocInforBodyJson(
                mSharedPrefUtil.getString("doctorid", null));
        // The request goes through compose(bindToLifecycle()) before the schedulers, so the
        // subscription is tied to this activity's lifecycle while the network call runs on
        // Schedulers.io() and the callbacks run on the main thread.
        AgentClient.createService(InterfaceService.class)
                .doctorIntroduceInfo(jsonBody).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(DocIntroductionActivity.this, true) {
                    @Override
                    public void onSuccess(JsonObject object) {
                        showIntroduction(object);
                    }

                    @Override
                    public void onError(String e) {
                        // On failure nothing is filled in, and the views keep their layout
                        // defaults.
                        UIUtil.showToast(DocIntroductionActivity.this, R.string.readnull);
                    }
                });
    }

    /**
     * 展示医生介绍
     */
    private void showIntroduction(JsonObject object) {
        result = new Gson().fromJson(object, DocIntroductionResult.class);
        // Each text field follows one rule: a non-empty value is shown as is, while null or ""
        // (TextUtils.isEmpty treats both as empty) switches the view to the lowest-light colour
        // and the placeholder text. The same rule repeats for the five fields below.
        if(!TextUtils.isEmpty(result.getResult().getDoctorinfo().getDoctorrank())){
            tvZc.setText(result.getResult().getDoctorinfo().getDoctorrank());
        }else {
            tvZc.setTextColor(getResources().getColor(R.color.text_color_lowestlight));
            tvZc.setText("暂无相关信息");
        }
        if(!TextUtils.isEmpty(result.getResult().getDoctorinfo().getSkill())){
            goodat.setText(result.getResult().getDoctorinfo().getSkill());
        }else {
            goodat.setTextColor(getResources().getColor(R.color.text_color_lowestlight));
            goodat.setText("暂无相关信息");
        }
        if(!TextUtils.isEmpty(result.getResult().getDoctorinfo().getDoctorresume())){
            introduce.setText(result.getResult().getDoctorinfo().getDoctorresume());
        }else {
            introduce.setTextColor(getResources().getColor(R.color.text_color_lowestlight));
            introduce.setText("暂无相关信息");
        }
        if(!TextUtils.isEmpty(result.getResult().getDoctorinfo().getEdulive())){
            educationExperience.setText(result.getResult().getDoctorinfo().getEdulive());
        }else {
            educationExperience.setTextColor(getResources().getColor(R.color.text_color_lowestlight));
            educationExperience.setText("暂无相关信息");
        }
        if(!TextUtils.isEmpty(result.getResult().getDoctorinfo().getHoldmed())){
            professionalExperience.setText(result.getResult().getDoctorinfo().getHoldmed());
        }else {
            professionalExperience.setTextColor(getResources().getColor(R.color.text_color_lowestlight));
            professionalExperience.setText("暂无相关信息");
        }
        if(!TextUtils.isEmpty(result.getResult().getDoctorinfo().getTraining())){
            trainingExperience.setText(result.getResult().getDoctorinfo().getTraining());
        }else {
            trainingExperience.setTextColor(getResources().getColor(R.color.text_color_lowestlight));
            trainingExperience.setText("暂无相关信息");
        }
        // Each honor entry is appended as award date, awarding unit, the word "授予", then honor
        // name, with nothing placed between entries, so two honors become one continuous string.
        if(result.getResult().getHonor().size()>0){
            StringBuilder builder = new StringBuilder();
            for (int i=0;i<result.getResult().getHonor().size();i++){
                builder.append(result.getResult().getHonor().get(i).getAwarddate()).append(result.getResult().getHonor().get(i).getAwardunit()).append("授予").append(result.getResult().getHonor().get(i).getHonorname());
            }
            honor.setText(builder.toString().substring(0,builder.toString().length()));
        }else {
            honor.setTextColor(getResources().getColor(R.color.text_color_lowestlight));
            honor.setText("暂无相关信息");
        }
        // When the attending list has entries, the plain text view is hidden and the flow group
        // shown. Null entries are skipped, so a list holding only nulls leaves the flow group
        // visible but empty.
        if(result.getResult().getAttending().size()>0){
            tvZhuzhi.setVisibility(View.GONE);
            flowGroupView.setVisibility(View.VISIBLE);
            for(int i=0;i<result.getResult().getAttending().size();i++){
                if(result.getResult().getAttending().get(i)!=null){
                    addTagView(flowGroupView,result.getResult().getAttending().get(i).getDisname());
                }
            }
        }else {
            tvZhuzhi.setVisibility(View.VISIBLE);
            flowGroupView.setVisibility(View.GONE);
            tvZhuzhi.setTextColor(getResources().getColor(R.color.text_color_lowestlight));
            tvZhuzhi.setText("暂无相关信息");
        }
    }

    /**
     * Builds one tag TextView with 15-pixel margins on every side (setMargins takes pixels), 12sp
     * text (single-argument setTextSize uses sp), a shaped background and yellow text, then
     * appends it. Tags are only added here, never cleared. requestLayout makes the flow group
     * measure again so the new child is placed.
     */
    private void addTagView(FlowGroupView flowGroup, String tag) {
        TextView tagButton = new TextView(activity);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(15, 15, 15, 15);
        tagButton.setTextSize(12);
        tagButton.setLayoutParams(lp);
        tagButton.setBackgroundResource(R.drawable.shape_textback4);
        tagButton.setText(tag);
        tagButton.setTextColor(getResources().getColor(R.color.yellow));
        flowGroup.addView(tagButton);
        flowGroup.requestLayout();
    }
}
