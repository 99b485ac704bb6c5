/*
 * Doctor-consultation entry screen listing the doctors the user has booked and visited, under a
 * header gallery of disease zones. initView sets up the header through AfterAdvisoryViewHolder and
 * starts loadZoneList to fill it. On the first visit only, it also shows an explanatory dialog.
 * onRefreshData fetches the doctor list separately and parses the raw JSON by hand. Picking a
 * doctor passes it as a Serializable under AFTERADVISORY to AfterAdvisoryItemActivity, which reads
 * the same key.
 */
package com.uh.rdsp.ui.askdoctor;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.uh.rdsp.BR;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewActivity;
import com.uh.rdsp.bean.AfterAdvisoryDoctorBean;
import com.uh.rdsp.bean.servicebean.DeptInfo;
import com.uh.rdsp.binding.DataBindingAdapter;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.model.PageResult;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AfterAdvisoryNewActivity extends BaseRecyViewActivity{

    /**
     * Built in initView before loadZoneList is called, because the zone-list callback fills it.
     */
    AfterAdvisoryViewHolder headerHolder;

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void initView() {
        setMyActTitle("咨询医生");

        setEmptyView("温馨提示：\n" +
                " 您预约医生并实际就诊过的医生都会出现在这里", R.drawable.watermark_no_data);

        headerHolder=new AfterAdvisoryViewHolder(this);
        mAdapter.addHeaderView(headerHolder.getView());
        // With this flag the header stays visible together with the empty view when the doctor
        // list has no rows.
        mAdapter.setHeaderAndEmpty(true);
        // Load-more is off because onRefreshData always asks for a single page of up to 50 rows.
        mAdapter.setEnableLoadMore(false);
        loadZoneList();

        // The flag defaults to false, so the dialog appears on the first visit; it is stored and
        // committed before the dialog is shown, so later visits skip it.
        if (!mSharedPrefUtil.getBoolean("isFirstJumpAsk", false)) {
            mSharedPrefUtil.putBoolean("isFirstJumpAsk", true);
            mSharedPrefUtil.commit();
            alertDialog(this);
        }
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new DataBindingAdapter<AfterAdvisoryDoctorBean>(
                R.layout.adapter_myafteradvisory, BR.item);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {

        AfterAdvisoryDoctorBean afterAdvisoryDoctorBean = (AfterAdvisoryDoctorBean) adapter.getItem(position);

        Bundle bundle= new Bundle();
        bundle.putSerializable("AFTERADVISORY",afterAdvisoryDoctorBean);
        // The bean travels in a bundle under AFTERADVISORY, the key that AfterAdvisoryItemActivity
        // reads back.
        startActivityWithBundle(AfterAdvisoryItemActivity.class,bundle);
    }

    @Override
    public void onRefreshData() {
        // Always asks for page 1 with 50 rows for the current user id, whatever mCurrentPageNo
        // holds.
        String jsonstr= JSONObjectUtil.
                AfterAdvisoryFormBody(BaseDataInfoUtil.getUserId(appContext),
                        1,50);
        AgentClient.createService(InterfaceService.class)
                .queryMyDoctorList(jsonstr)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this,this) {

                             @Override
                             public void onSuccess(JsonObject mData) {

                                 // The rows sit in the mydoctor array inside the result object
                                 // rather than in a paged result, so they are pulled out with
                                 // JsonUtils and converted by Gson, with a TypeToken keeping the
                                 // element type.
                                 JsonArray jsonArray= JsonUtils.getJsonArray(JsonUtils.getJsonObject(mData,"result"),"mydoctor");
                                 Gson gson = new Gson();
                                 List<AfterAdvisoryDoctorBean> list = gson.fromJson(jsonArray, new TypeToken<ArrayList<AfterAdvisoryDoctorBean>>() {}.getType());
                                 // The parsed list goes to setData with 1000 in the total-page
                                 // position, and load-more is already switched off in initView.
                                 setData(list,1000);
                             }

                         }
        );
    }


     /**
     * 描述：加载病区列表并显示在列表头部
     */
    private void loadZoneList(){
        // Requests page 1 with the standard page size; the result only feeds the header gallery.
        String jsonstr= JSONObjectUtil.queryZoneListFormBodyJson(1, MyConst.PAGESIZE);

        AgentClient.createService(InterfaceService.class)
                .queryZoneList(jsonstr)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<PageResult<DeptInfo>>(this,true) {

                    @Override
                    public void onSuccess(PageResult<DeptInfo> mData) {
                        handleResult(mData);
                    }

                    public void handleResult(final PageResult<DeptInfo> data) {
                        // All returned zones go straight to the header holder, which builds the
                        // gallery from them.
                        headerHolder.setUpUI(data.getResult());
                    }
                });
    }


    /**
     * Shows a centred dialog with the after_advisory_dialog layout that touching outside does not
     * close; its confirm button only dismisses it. It is static and needs only a Context.
     */
    public static void alertDialog(final Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();
        // 创建自定义样式dialog
        final Dialog dialog = new Dialog(context, R.style.alert_dialog);
        // 点击外部区域是否关闭dialog
        dialog.setCanceledOnTouchOutside(false);
        // Inflated from the application context with no parent, so the layout root's own layout
        // parameters are ignored and its width comes from the minimum set below.
        LayoutInflater inflater = LayoutInflater.from(context
                .getApplicationContext());
        View messagePushView = inflater.inflate(
                R.layout.after_advisory_dialog, null);
        // Minimum width is 90 percent of the display width; for example, a 1080-pixel-wide screen
        // gives 972 pixels.
        messagePushView.setMinimumWidth((int) (display.getWidth() * 0.9));
        dialog.setContentView(messagePushView);
        Window window = dialog.getWindow();
        // 设置弹出动画
        window.setWindowAnimations(R.style.alert_dialog);
        // 设置显示位置
        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        final AppCompatButton btnConfirm = (AppCompatButton) messagePushView
                .findViewById(R.id.btn_dialog_confrim);

        btnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
