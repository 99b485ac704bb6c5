/*
 * Lets the user pick an area and returns it to the screen that opened this one. The three
 * callIntent factories store a jump type in the intent. init styles the local tab, builds the
 * adapter and starts loadAreas. handleAreaResponse then fills the list with an "all areas" entry
 * followed by the server's areas. On a row click, the listener records the position, packs the
 * chosen area into a result that depends on the jump type, and finishes. The province tab swaps
 * the list for a panel whose button hands off to the separate booking app, using the same logic as
 * the province-hospital screen.
 */
package com.uh.jiankangtaiyuan.home.booking;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MyBaseAdapterHelper;
import com.joanzapata.android.MyQuickAdapter;
import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.rdsp.bean.FailBody;
import com.uh.rdsp.bean.mycenterbean.AreaResultListBean;
import com.uh.rdsp.ui.home.usecase.HomeUseCaseActivity;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.PackageInfoUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.ViewUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.uh.rdsp.ui.booking.JktyQuickBookingActivity;

/**
 * @file 预约挂号选择地区
 */
public class BookingSelectAreaActiivty extends HomeUseCaseActivity {
    @BindView(R.id.tv_tai_yuan)
    TextView tvTaiYuan;

    @BindView(R.id.tv_quan_sheng)
    TextView tvQuanSheng;

    @BindView(R.id.cursor_tv1)
    View mCursor1;

    @BindView(R.id.cursor_tv2)
    View mCursor2;

    @BindView(R.id.activity_booking_select_area_listview)
    ListView mListView;

    @BindView(R.id.activity_booking_select_area_quan_sheng)
    LinearLayout mLinearQuanSheng;

    private MyQuickAdapter<AreaResultListBean.AreaResult> adapter;

    /**
     * Index into the adapter's combined list, where position 0 is the "all areas" entry added in
     * handleAreaResponse. The adapter highlights the row at this index.
     */
    private int selectedPos;

    @Nullable
    @Override
    protected String getTitleString() {
        return "选择地区";
    }

    public static Intent callIntentFromBooking(Context context) {//传入1，从预约挂号跳过来
        Intent intent = new Intent(context, BookingSelectAreaActiivty.class);
        intent.putExtra("mJumpFromType", 1);
        return intent;
    }

    public static Intent callIntentFromHospitalType(Context context) {//传入2，从分类跳过来
        Intent intent = new Intent(context, BookingSelectAreaActiivty.class);
        intent.putExtra("mJumpFromType", 2);
        return intent;
    }

    public static Intent callIntentFromSheQu(Context context) {//传入3，从找社区跳过来
        Intent intent = new Intent(context, BookingSelectAreaActiivty.class);
        intent.putExtra("mJumpFromType", 3);
        return intent;
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_booking_select_area);
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // The starting highlight comes from the "citypos" preference and defaults to the first
        // row. This file reads that key but never writes it.
        selectedPos = mSharedPrefUtil.getInt("citypos", 0);
        tvTaiYuan.setTextColor(getResources().getColor(R.color.blue));
        tvQuanSheng.setTextColor(getResources().getColor(R.color.text_color_lowlight));
        mCursor1.setBackgroundColor(getColorWrapper(activity, R.color.blue));
        mCursor2.setBackgroundColor(getColorWrapper(activity, android.R.color.transparent));

        ViewUtil.showView(mListView);
        ViewUtil.hideView(mLinearQuanSheng, true);

        adapter = createAdapter(activity, R.layout.adapter_activity_booking_select_area);
        mListView.setAdapter(adapter);
        // 加载地区
        loadAreas();

    }

    /**
     * Context.getColor exists only from API 23, so older devices fall back to the Resources call.
     */
    public int getColorWrapper(Context context, int id) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColor(id);
        } else {
            return context.getResources().getColor(id);
        }
    }

    @Override
    protected void setListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is saved before the refresh, so the check mark moves to the clicked
                // row. It is also the index sent back to the caller, where 0 means "all areas".
                selectedPos = position;
                adapter.notifyDataSetChanged();
                AreaResultListBean.AreaResult result = (AreaResultListBean.AreaResult) parent.getAdapter().getItem(position);
                // A type of 0 means the intent came from none of the three factories. Then no
                // result is set and finish returns the default cancelled result.
                int jumpType = getIntent().getIntExtra("mJumpFromType", 0);//1，从预约挂号跳过来 ，2，从分类跳过来，3，从找社区跳过来
                if (jumpType == 1) {
                    setResult(RESULT_OK, JktyQuickBookingActivity.callIntent(result, selectedPos));//预约挂号
                } else if (jumpType == 2) {
                    // HospitalTypeActivity 不再接收地区结果，地区与位置照旧打包返回
                    Intent data = new Intent();
                    // These two keys are the ones the category screen reads. They carry the area
                    // bean and the selected position.
                    data.putExtra("com.uh.jiankangtaiyuan.home.familydoctor.HospitalTypeActivity_area", result);
                    data.putExtra("com.uh.jiankangtaiyuan.home.familydoctor.HospitalTypeActivity_selectCityPos", selectedPos);
                    setResult(RESULT_OK, data);//分类页面按钮搜索
                } else if (jumpType == 3) {
                    setResult(RESULT_OK, ZhaoSheQuActivity.callIntent(result, selectedPos));//找社区
                }
                // Every branch finishes right away, so one tap both selects the area and closes
                // the screen.
                finish();
            }
        });
    }


    @OnClick(R.id.lyt_tai_yuan)
    public void onClickTaiYuan() {
        tvTaiYuan.setTextColor(getResources().getColor(R.color.blue));
        tvQuanSheng.setTextColor(getResources().getColor(R.color.text_color_lowlight));
        mCursor1.setBackgroundColor(getColorWrapper(activity, R.color.blue));
        mCursor2.setBackgroundColor(getColorWrapper(activity, android.R.color.transparent));

        ViewUtil.showView(mListView);
        ViewUtil.hideView(mLinearQuanSheng, true);

        // Switching back to this tab reloads the areas and hands the response to adapter.replaceAll.
        loadAreas();
    }

    /**
     * Unlike the local tab, this tab triggers no reload. The list keeps its data and is only
     * hidden.
     */
    @OnClick(R.id.lyt_quan_sheng)
    public void onClickQuanSheng() {
        tvTaiYuan.setTextColor(getResources().getColor(R.color.text_color_lowlight));
        tvQuanSheng.setTextColor(getResources().getColor(R.color.blue));
        mCursor1.setBackgroundColor(getColorWrapper(activity, android.R.color.transparent));
        mCursor2.setBackgroundColor(getColorWrapper(activity, R.color.blue));

        ViewUtil.showView(mLinearQuanSheng);
        ViewUtil.hideView(mListView, true);
    }

    @OnClick(R.id.btn_bookinggo)
    public void bookingClick() {//全省医院预约挂号
        // Same hand-off as the province-hospital screen: launch the installed app if it gives a
        // launch intent, otherwise open its store page.
        if (PackageInfoUtil.isShanXiGuaHaoInstalled(activity)) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(
                    "com.uh.rdsp");
            if (intent != null) {
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse("http://sj.qq.com/myapp/detail.htm?apkName=com.uh.rdsp");
            intent.setData(content_url);
            startActivity(intent);
        }
    }


    private void loadAreas() {

        // The request always uses the fixed area code shown here, and the callback passes a
        // successful body to handleAreaResponse.
        getUseCase().loadCity(JSONObjectUtil.SearchAreaFormBodyJson("1401"), new ShowDialogResponseCallback(activity) {
            @Override
            public boolean onResponseException(boolean isResponseSuccess, Throwable e) {
                return false;
            }

            @Override
            public void onResponseSuccess(String json) throws Exception {
                handleAreaResponse(json);
            }
        });
    }

    private void handleAreaResponse(String jsonBody) throws JSONException, IOException {

        // The body is parsed twice: Gson builds the area list, and JSONObject reads the status
        // "code". A missing "code" throws, and the exception leaves onResponseSuccess.
        AreaResultListBean areaResultJsonBean = new Gson().fromJson(jsonBody, AreaResultListBean.class);
        JSONObject jsonObject = new JSONObject(jsonBody);
        if (jsonObject.getString("code").equals("1")) {
            List<AreaResultListBean.AreaResult> areaResultList = new ArrayList<>();
            // The synthetic "all areas" row has a null area id and always sits at position 0. For
            // example, three areas from the server give four rows, and the second server area is
            // at position 2.
            AreaResultListBean.AreaResult areaResult = new AreaResultListBean.AreaResult();//地区list的第一个手动添加全城
            areaResult.setAreaname(getString(R.string.common_all_cheng_qu));
            areaResult.setAreaid(null);
            areaResultList.add(areaResult);
            areaResultList.addAll(areaResultJsonBean.getResult());
            adapter.replaceAll(areaResultList);
        } else {
            // Any code other than "1" is treated as a failure, and the body is parsed again as
            // FailBody to show its message.
            FailBody errorBean = new Gson().fromJson(jsonBody, FailBody.class);

            UIUtil.showToast(activity, errorBean.getMsg());
        }
    }

    /**
     * The adapter is an anonymous subclass, so bindArea reads the activity's current selectedPos
     * each time a row is drawn. Calling notifyDataSetChanged is enough to move the highlight.
     */
    private MyQuickAdapter<AreaResultListBean.AreaResult> createAdapter(Context context, int layoutResId) {

        return new MyQuickAdapter<AreaResultListBean.AreaResult>(context, layoutResId) {
            @Override
            protected void convert(BaseAdapterHelper helper, AreaResultListBean.AreaResult item, int position) {
                bindArea((MyBaseAdapterHelper) helper, item, position);
            }

            protected void bindArea(MyBaseAdapterHelper helper, AreaResultListBean.AreaResult areaResultBean, int position) {
                helper.setText(R.id.adapter_activity_booking_select_area_name, areaResultBean.getAreaname());

                View checkView = helper.getView(R.id.adapter_activity_booking_select_area_check);

                // Only the row whose position equals selectedPos gets the blue text and the
                // visible check view; every other row is drawn in the normal color with the check
                // hidden.
                if (selectedPos == position) {

                    helper.setTextColor(R.id.adapter_activity_booking_select_area_name, context.getResources().getColor(R.color.blue));

                    ViewUtil.showView(checkView);
                } else {

                    helper.setTextColor(R.id.adapter_activity_booking_select_area_name, context.getResources().getColor(R.color.text_color_heightlight));

                    ViewUtil.hideView(checkView, true);
                }
            }
        };
    }
}
