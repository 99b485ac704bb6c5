/*
 * Shows a paged, pull-to-refresh list of hospitals for the stored city. Tapping one opens the
 * card-binding screen for that hospital and the current user, then closes this screen. Refresh and
 * load-more both set pageNo and call loadHospitals, which posts a page request. parseHospitals
 * fills the adapter and sets refreshState. The task's finally block then rolls pageNo back on
 * failure, stops the list's loading state and switches between the list and an empty-state
 * watermark. A RefreshPageEvent received over the bus also closes the screen.
 */
package com.uh.jiankangtaiyuan.mycenter.medicalcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.rxbus.BaseRxBusActivity;
import com.uh.jiankangtaiyuan.bean.homebean.bookingbean.HosResultBean;
import com.uh.jiankangtaiyuan.bean.homebean.bookingbean.HosResultBean.HosBean;
import com.uh.jiankangtaiyuan.common.businessutil.BaseDataInfoUtil;
import com.uh.jiankangtaiyuan.mycenter.medicalcard.event.RefreshPageEvent;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.url.MyConst;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.UtilToast;
import com.uh.jiankangtaiyuan.util.ViewUtil;
import com.uh.jiankangtaiyuan.view.KJListView;
import com.uh.jiankangtaiyuan.view.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;

/**
 * 选择就诊卡类型
 */
public class MedicialCardHospitalTypeActivity extends BaseRxBusActivity implements KJListView.KJListViewListener {

    private static final String TAG = MedicialCardHospitalTypeActivity.class.getSimpleName();
    /**
     * Formats the "last refreshed" time shown by the list as hours and minutes on a 24-hour clock,
     * e.g. 14:05.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    @Bind(R.id.activity_medcial_card_hospital_type_listview)
    KJListView mListView;
    @Bind(R.id.linear_water)
    LinearLayout mWaterLinear;
    @Bind(R.id.tv_water)
    TextView mWaterTv;

    /**
     * Refresh resets this to 1 and load-more adds one. The increment is undone when a later page
     * fails.
     */
    private int pageNo = 1;
    /**
     * Passed to stopRefreshData after each request. It is 1 while more pages remain and -1 once
     * the last page has loaded, and it is reset to 1 when the server reports an error code.
     */
    private int refreshState = 1;
    private QuickAdapter<HosResultBean.HosBean> hospitalAdapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_medcial_card_hospital_type);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setMyActTitle(getResources().getString(R.string.department_selecthospital));
        // The adapter is built before it is handed to the list, and the list's listener is this
        // activity, so its refresh and load-more callbacks are what drive loadHospitals.
        hospitalAdapter = createAdapter(activity, R.layout.adapter_medical_hospital_type);
        mListView.setAdapter(hospitalAdapter);
        mListView.setKJListViewListener(this);
        mListView.setPullLoadEnable(true);
        mListView.setRefreshTime(timeFormat.format(new Date()));
        mListView.startRefresh();
    }

    @Override
    protected void setListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter index is the list position minus one, so a tap at list position 1
                // opens the first hospital.
                HosBean hosBean = hospitalAdapter.getItem(position - 1);
                Intent intent = MedcialCardBandActivity.getCallIntent(appContext, hosBean.getId(), BaseDataInfoUtil.getUserId(appContext));
                startActivity(intent);
                // The screen closes right after the bind screen starts, so going back from that
                // screen does not return to this list.
                finish();
            }
        });
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        loadHospitals();
    }

    @Override
    public void onLoadMore() {
        pageNo++;
        loadHospitals();
    }

    @Override
    public void onReceiveEvent(Object event) {
        super.onReceiveEvent(event);
        if (event instanceof RefreshPageEvent) {
            finish();
        }
    }

    private void loadHospitals() {
        if (isNetConnectedWithHint()) {
            stop();
            // The stored city id may be null and is passed into the form body as it is.
            String cityId = mSharedPrefUtil.getString("cityId", null);
            absBaseTask = new AbsBaseTask(activity, JSONObjectUtil.HospitalTypeMedicalCardFormBodyJson(MyConst.PAGESIZE, pageNo, null,cityId), "https://health.example/health/app/harsHospitalinfo/queryForPage", false) {
                // Set only when parseHospitals returns without throwing; a parse exception leaves
                // it false.
                private boolean loaded;

                @Override
                protected void onResponse(String retString) throws Exception {
                    parseHospitals(retString);
                    loaded = true;
                }

                @Override
                protected void doOnFinallyBlock() {
                    // Example: load-more raised pageNo from 2 to 3 and parsing threw, so pageNo
                    // drops back to 2 and the next load-more asks for page 3 again. Server error
                    // codes are rolled back inside parseHospitals instead; loaded is true in that
                    // case, so pageNo is not decremented twice.
                    if (!loaded && pageNo > 1) {
                        pageNo--;
                    }
                    mListView.setRefreshTime(timeFormat.format(new Date()));
                    mListView.stopRefreshData(refreshState);
                    // An empty adapter after any response, including a failed one, shows the
                    // hospital watermark in place of the list.
                    if (hospitalAdapter.getCount() == 0) {
                        mWaterTv.setText(getString(R.string.no_medical_hospital));
                        mWaterTv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.watermark_hospital,0, 0);
                        ViewUtil.showView(mWaterLinear);
                        ViewUtil.hideView(mListView, true);
                    } else {
                        ViewUtil.showView(mListView);
                        ViewUtil.hideView(mWaterLinear, true);
                    }
                }
            };
            absTaskList.add(absBaseTask);
            absBaseTask.execute();
        }
    }

    private void parseHospitals(String jsonString) throws JSONException {
        HosResultBean body = new Gson().fromJson(jsonString, HosResultBean.class);
        if ("1".equals(body.getCode()) && body.getResult() != null) {
            // Page one replaces the list contents; later pages are appended.
            if (pageNo == 1) {
                hospitalAdapter.clear();
            }
            // Example: currentPageNo 2 of totalPageCount 3 keeps load-more on (1), while 3 of 3
            // sets -1.
            if (body.getResult().getCurrentPageNo() < body.getResult().getTotalPageCount()) {
                refreshState = 1;
            } else {
                refreshState = -1;
            }
            hospitalAdapter.addAll(body.getResult().getResult());
        } else {
            refreshState = 1;
            if (pageNo > 1) {
                pageNo--;
            }
            UtilToast.showToast(appContext, body.getMsg());
        }
    }

    private QuickAdapter<HosBean> createAdapter(Context context, int layoutId) {
        return new QuickAdapter<HosBean>(context, layoutId) {
            // One options object per adapter. It shows the watermark image while loading, for an
            // empty URL and on failure, waits 500 ms before loading, and caches in memory and on
            // disk.
            private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.watermark_bg)
                    .showImageForEmptyUri(R.drawable.watermark_bg).showImageOnFail(R.drawable.watermark_bg).resetViewBeforeLoading(true)
                    .delayBeforeLoading(500).cacheInMemory(true).cacheOnDisk(true).build();

            @Override
            protected void convert(BaseAdapterHelper helper, HosBean item) {
                bindHospital(helper, item);
            }

            protected void bindHospital(BaseAdapterHelper helper, HosBean item) {
                ImageLoader.getInstance().displayImage(item.getLogourl(), (RoundedImageView) helper.getView(R.id.hospital_logo), displayOptions);
                helper.setText(R.id.hospital_name, item.getHospitalname());
            }
        };
    }
}
