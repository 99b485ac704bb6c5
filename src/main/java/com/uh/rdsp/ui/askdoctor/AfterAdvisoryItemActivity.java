/*
 * Lets the user pick one of their appointment records with a given doctor before asking that
 * doctor a question. The doctor arrives as an AfterAdvisoryDoctorBean in the AFTERADVISORY extra
 * that AfterAdvisoryNewActivity sets. onRefreshData pages through visit records for the stored
 * user id and that doctor's uid, and tapping a record opens PatientQuestionActivity. initView also
 * builds a two-line empty message whose tip line is styled differently and has an image above it.
 */
package com.uh.rdsp.ui.askdoctor;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uh.rdsp.BR;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewActivity;
import com.uh.rdsp.bean.AfterAdvisoryDoctorBean;
import com.uh.rdsp.bean.VisitPerson;
import com.uh.rdsp.binding.DataBindingAdapter;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.model.PageResult;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.util.JSONObjectUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AfterAdvisoryItemActivity extends BaseRecyViewActivity {

    /**
     * Read from the intent in initView and used by onRefreshData, so it must be set before the
     * first refresh.
     */
    AfterAdvisoryDoctorBean advisoryBean;


    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void initView() {
        advisoryBean = (AfterAdvisoryDoctorBean) getIntent().getSerializableExtra("AFTERADVISORY");
        setMyActTitle("选择预约记录");

        mTvEmptyText.setText("没有满足咨询条件的预约记录\n温馨提示：标记为已取消、已爽约或已停诊的预约记录将不提供咨询服务");


        SpannableString styledText = new SpannableString(mTvEmptyText.getText().toString());
        // The first line has 13 characters, so offset 13 is the newline, and the style6 appearance
        // covers the line break and the tip after it, up to the end of the text.
        styledText.setSpan(new TextAppearanceSpan(activity, R.style.style6), 13, mTvEmptyText.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvEmptyText.setText(styledText, TextView.BufferType.SPANNABLE);

        Drawable drawable = getResources().getDrawable(R.drawable.zwjzr);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size here; with the default empty bounds the image would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvEmptyText.setCompoundDrawables(null, drawable, null, null);
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new DataBindingAdapter<VisitPerson>(
                R.layout.adapter_afteradvisory, BR.item);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {

        VisitPerson bean = (VisitPerson) adapter.getItem(position);

        // Uses the doctor uid and name stored on the chosen visit record, not those of the bean
        // from the intent.
        PatientQuestionActivity.startAty(this, "" + bean.getDoctoruid(), bean.getDoctorname());


    }

    @Override
    public void onRefreshData() {
       // The user id comes from the preferences key userid, or null when it is missing, and the
       // doctor uid is sent as a string.
       String jsonStr= JSONObjectUtil.
                AfterAdvisoryItemFormBody(mSharedPrefUtil.getString("userid",null),
                        "" + advisoryBean.getDoctoruid(),mCurrentPageNo);
        // bindToLifecycle ties the subscription to this activity's lifecycle, so the callback does
        // not run after the activity is torn down.
        AgentClient.createService(InterfaceService.class)
                .queryVisitingPersonList(jsonStr)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<PageResult<VisitPerson>>(this,this) {
                    @Override
                    public void onSuccess(PageResult<VisitPerson> visitpersonlist) {
                        handleResult(visitpersonlist);
                    }

                    //处理返回结果的显示,设置总页数
                    public void handleResult(final PageResult<VisitPerson> visitpersonlist) {
                        setData(visitpersonlist.getResult(), visitpersonlist.getTotalPageCount());
                    }
                });

    }

}
