/*
 * Shows one department picked from a list, whose list entry arrives through the Intent. Two
 * requests then fill the screen: one for the department details (name, hospital, shortened
 * introduction, background picture) and one for a short preview of its news items. The details are
 * kept in deptDetail so the introduction click can pass them on. The list entry is kept in mEntity
 * so the other click handlers can open screens keyed by its department, hospital or zone ids.
 * After the entry is read, everything in init runs only if the entry is present.
 */
package com.uh.rdsp.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MyBaseAdapterHelper;
import com.joanzapata.android.MyQuickAdapter;
import com.john.testlog.MyLogger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.rdsp.bean.homebean.DoctorDynamicBean;
import com.uh.rdsp.bean.servicebean.DeptInfo;
import com.uh.rdsp.bean.servicebean.TsksListBean;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.diseasearea.DiseaseAreaWaterMarkActivity;
import com.uh.rdsp.diseasearea.DiseaseZoneMainNewActivity;
import com.uh.rdsp.ui.booking.doctor.DoctorActivity;
import com.uh.rdsp.ui.home.usecase.HomeUseCaseActivity;
import com.uh.rdsp.ui.ysdt.DoctorDynamicDetailActivity;
import com.uh.rdsp.util.JSONObjectUtil;

/**
 * 服务-特色科室-科室详细信息
 */
public class TsksDetailActivity extends HomeUseCaseActivity {

    @BindView(R.id.activity_tsks_deptname)
    TextView mDeptName;
    @BindView(R.id.activity_tsks_hospitalname)
    TextView mHospitalName;
    @BindView(R.id.activity_tsks_introduction)
    TextView mIntroduction;
    @BindView(R.id.activity_tsks_bg_img)
    ImageView mBgImg;
    @BindView(R.id.jbzq_tv)
    TextView mJbzqTv;
    @BindView(R.id.activity_tsks_ksdt_listview)
    ListView mDeptDynamicListView;

    /**
     * List entry read from the Intent in init; it is null when the activity started without it,
     * and then no adapter, listener or request is set up.
     */
    private TsksListBean.DataEntity mEntity;
    private DisplayImageOptions options;

    private MyQuickAdapter<DoctorDynamicBean.ResultEntity.ResultEntityBean> dynamicAdapter;
    /**
     * Filled only by a successful loadDeptDetail response that has a JSON object under "result";
     * otherwise it stays null.
     */
    private DeptInfo deptDetail;

    public static Intent callIntent(Context context, TsksListBean.DataEntity entity) {
        Intent intent = new Intent(context, TsksDetailActivity.class);
        // The same literal key is used in init to read the entry back.
        intent.putExtra("com.uh.rdsp.service.INTENT_KEY_DATA_ENTITY", entity);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_service_tsks_detail_layout);
    }

    @Override
    @Nullable
    protected String getTitleString() {
        return getString(R.string.service_te_se_ke_shi);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mEntity = (TsksListBean.DataEntity) getIntent().getSerializableExtra("com.uh.rdsp.service.INTENT_KEY_DATA_ENTITY");

        if (mEntity != null) {
            // The options are built before the requests start, so displayImage in loadDeptDetail
            // has them.
            initImageOptions();

            mJbzqTv.setText(mEntity.getDeptname());
            dynamicAdapter = createDynamicAdapter(appContext, R.layout.adapter_tsks_dept_dynamic_item);

            mDeptDynamicListView.setAdapter(dynamicAdapter);
            mDeptDynamicListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The item is taken from the adapter at the tapped position, and its numeric
                    // id is passed to the detail screen as a string.
                    DoctorDynamicBean.ResultEntity.ResultEntityBean entity = (DoctorDynamicBean.ResultEntity.ResultEntityBean) parent.getAdapter().getItem(position);
                    if (entity != null) {
                        Intent intent = DoctorDynamicDetailActivity.callIntentFromTeSeKeShi(activity, String.valueOf(entity.getId()));
                        startActivity(intent);
                    }
                }
            });

            // Both requests are keyed by the department uid from the list entry, and each fills
            // its own part of the screen.
            loadDeptDetail(mEntity.getDeptuid());
            loadDeptDynamic(mEntity.getDeptuid());
        }
    }

    @OnClick(R.id.activity_tsks_layout)
    public void tsksClick() {
        // deptDetail is null until loadDeptDetail has succeeded, so a click before then passes
        // null to the introduction screen.
        startActivity(TsksIntroduceActivity.callIntent(appContext, deptDetail));
    }

    private void initImageOptions() {
        // The same watermark drawable is shown while loading, for an empty uri and on failure.
        // Images are cached in memory and on disk, and RGB_565 uses 2 bytes per pixel instead of
        // ARGB_8888's 4.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.my_dept_water_mark)
                .showImageForEmptyUri(R.drawable.my_dept_water_mark)
                .showImageOnFail(R.drawable.my_dept_water_mark)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Each row shows the item's title and its creation date, formatted through a string resource.
     */
    private MyQuickAdapter<DoctorDynamicBean.ResultEntity.ResultEntityBean> createDynamicAdapter(Context context, int layoutResId) {
        return new MyQuickAdapter<DoctorDynamicBean.ResultEntity.ResultEntityBean>(context, layoutResId) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final DoctorDynamicBean.ResultEntity.ResultEntityBean entity, final int position) {
                // The cast assumes the helper handed in is a MyBaseAdapterHelper.
                bindItem((MyBaseAdapterHelper) helper, entity, position);
            }

            protected void bindItem(final MyBaseAdapterHelper helper, final DoctorDynamicBean.ResultEntity.ResultEntityBean entity, final int position) {
                helper.setText(R.id.adapter_tsks_dept_dynamic_item_title, entity.getTitle());
                helper.setText(R.id.adapter_tsks_dept_dynamic_item_date, getString(R.string.service_tsks_dept_dynamic_publish_date_append, entity.getCreatedate()));
            }
        };
    }

    /**
     * 加载科室动态
     */
    private void loadDeptDynamic(String deptUid) {
        // Without a connection no request is made, and the preview list stays empty.
        if (isNetConnectedWithHint()) {
            // Asks for page 1 with a page size of 3, so at most three items appear here;
            // moreKsdtClick opens the full paged list.
            String formBodyjson = JSONObjectUtil.deptDynamicformJson(BaseDataInfoUtil.getUserId(appContext), null, null, null, null, null, deptUid, 1, 3);
            getUseCase().doctorDynamic(formBodyjson, new ShowDialogResponseCallback(activity) {
                @Override
                public void onResponseSuccess(String json) throws Exception {
                    DoctorDynamicBean jsonBean = new Gson().fromJson(json, DoctorDynamicBean.class);
                    // Items are added only when both the outer and the inner result are present;
                    // otherwise the list stays empty.
                    if (jsonBean.getResult() != null && jsonBean.getResult().getResult() != null) {
                        dynamicAdapter.addAll(jsonBean.getResult().getResult());
                    }
                }

                @Override
                public boolean onResponseException(boolean isLogicError, Throwable t) {
                    // Returns true for every error, whether a logic error or a thrown one.
                    return true;
                }
            });
        }
    }

    /**
     * 加载科室详细信息
     */
    private void loadDeptDetail(String deptUid) {
        if (isNetConnectedWithHint()) {
            String formBodyJson = JSONObjectUtil.getTsksDetailFormBodyJson(deptUid);
            getUseCase().tsksDeptDetail(formBodyJson, new ShowDialogResponseCallback(activity) {
                @Override
                public void onResponseSuccess(String json) throws Exception {
                    // The response is first parsed as a generic JsonObject, so a missing or
                    // non-object "result" gives null instead of a mapping failure. Only then is it
                    // mapped to DeptInfo.
                    JsonObject jsonBean = new Gson().fromJson(json, JsonObject.class);
                    deptDetail = jsonBean.has("result") && jsonBean.get("result").isJsonObject()
                            ? new Gson().fromJson(jsonBean.get("result"), DeptInfo.class) : null;

                    if (deptDetail != null) {
                        mDeptName.setText(deptDetail.getDeptname());
                        mHospitalName.setText(deptDetail.getHospitalname());

                        // An empty or null introduction leaves the view untouched. A 45-character
                        // text shows its first 30 characters, trimmed, plus "..."; a text of 30
                        // characters or fewer is shown whole after trimming. The length test runs
                        // on the untrimmed text.
                        if (!TextUtils.isEmpty(deptDetail.getInstruction())) {
                            if (deptDetail.getInstruction().length() > 30) {
                                mIntroduction.setText(deptDetail.getInstruction().substring(0, 30).trim() + "...");
                            } else {
                                mIntroduction.setText(deptDetail.getInstruction().trim());
                            }
                        }

                        // Uses the watermark options, so an empty or failing picture url still
                        // shows the placeholder.
                        ImageLoader.getInstance().displayImage(deptDetail.getPictureurl(), mBgImg, options);
                    }
                }

                @Override
                public boolean onResponseException(boolean isLogicError, Throwable t) {
                    return true;
                }
            });
        }
    }

    public void jbzqClick(View v) {
        // A zone id of "0" opens a screen keyed by the department uid. Any other zone id,
        // including null, opens the screen keyed by that zone id.
        if ("0".equals(mEntity.getZoneid())) {
            Intent intent = DiseaseAreaWaterMarkActivity.callIntent(activity, mEntity.getDeptuid());
            startActivity(intent);

        } else {
            Intent intent = DiseaseZoneMainNewActivity.callIntent(activity, mEntity.getZoneid());
            startActivity(intent);
        }
    }

    public void yyghClick(View v) {
        if (mEntity != null) {
            MyLogger.showLogWithLineNum(Log.DEBUG, "mEntity " + mEntity);

            // The hospital uid is stored in shared preferences under "hosId" before the booking
            // screen opens, because the bundle below carries only the department uid.
            mSharedPrefUtil.putString("hosId", mEntity.getHospitaluid()).commit();

            Bundle bundle = new Bundle();
            bundle.putString("departid", mEntity.getDeptuid());
            bundle.putBoolean("isBookingToday", false);

            startActivityWithBundle(DoctorActivity.class, bundle);
        }
    }

    public void moreKsdtClick(View v) {
        if (mEntity != null) {
            // Opens the paged news list for the same department uid.
            Intent intent = TsksIndependentPageDeptDynamicActivity.callIntent(activity, mEntity.getDeptuid());
            startActivity(intent);
        }
    }
}
