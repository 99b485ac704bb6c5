/*
 * Lists the doctors of one community hospital page by page, for a hospital given through
 * callIntent. init sets up the adapter and listeners and starts a refresh. The KJListView
 * callbacks onRefresh and onLoadMore set pageNo and call loadDoctorList. Each response goes to
 * parseDoctorList, which fills the adapter and sets refreshType to say whether more pages remain.
 * The finally block passes refreshType to stopRefreshData and swaps between the list and the
 * watermark text. pageNo is rolled back whenever a page fails, so the next load-more asks for the
 * same page again. Tapping a row stores that doctor's id and opens the doctor screen.
 */
package com.uh.jiankangtaiyuan.home.familydoctor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MyBaseAdapterHelper;
import com.joanzapata.android.MyQuickAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.rdsp.bean.homebean.bookingbean.DoctoPage;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.ui.booking.doctor.DoctorMainActivity;
import com.uh.jiankangtaiyuan.home.booking.hospital.HospitalDetailActivity;
import com.uh.jiankangtaiyuan.home.familydoctor.util.FamilyDoctorJSONObjectUtil;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.ViewUtil;
import com.uh.rdsp.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;

public class SheQuDoctorListActivity extends FamilyDoctorUseCaseActivity implements KJListView.KJListViewListener {
    @BindView(R.id.activity_she_qu_doctor_list_lv)
    KJListView mKJListView;
    @BindView(R.id.activity_she_qu_doctor_list_she_qu_name)
    TextView mTvSheQuName;
    @BindView(R.id.activity_she_qu_doctor_list_watermark)
    TextView mTvWatermark;
    /**
     * Formats the "last refreshed" label as hour and minute in the device locale.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private MyQuickAdapter<DoctoPage.DoctorPageListBean> doctorAdapter;
    /**
     * Means 1 when more pages remain and -1 after the last page. stopRefreshData receives it after
     * each load. It starts at 1 so that load-more is available at first.
     */
    private int refreshType = 1;
    /**
     * One-based number of the page most recently requested.
     */
    private int pageNo = 1;

    /**
     * All three extras are read again from the intent when needed. The id and county id go into
     * every request, and the name and id go to the hospital detail screen.
     */
    public static Intent callIntent(Context packageContext, String hospitalId, String hospitalName, String addrcountryid) {
        Intent intent = new Intent(packageContext, SheQuDoctorListActivity.class);
        intent.putExtra("com.uh.jiankangtaiyuan.home.familydoctor_hospitalId", hospitalId);
        intent.putExtra("com.uh.jiankangtaiyuan.home.familydoctor_hospitalName", hospitalName);
        intent.putExtra("com.uh.jiankangtaiyuan.home.familydoctor_addrcountryid", addrcountryid);
        return intent;
    }

    @Nullable
    @Override
    protected String getTitleString() {
        return "选择医生";
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_she_qu_doctor_list);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // 所属社区名称
        String sheQuName = intent.getStringExtra("com.uh.jiankangtaiyuan.home.familydoctor_hospitalName");
        // The community name from the intent is shown as the header text.
        mTvSheQuName.setText(sheQuName);
        doctorAdapter = createAdapter(activity, R.layout.adapter_she_qu_doctor_list);
        mKJListView.setAdapter(doctorAdapter);
        mKJListView.setKJListViewListener(this);
        // Turns on load-more, which drives onLoadMore and so the next page.
        mKJListView.setPullLoadEnable(true);
        mKJListView.setRefreshTime(sdf.format(new Date()));
        mKJListView.startRefresh();
    }

    @Override
    protected void setListener() {
        //（单个医生 adapter）点击监听
        mKJListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is taken from the parent's adapter rather than from doctorAdapter. If
                // the list wraps the adapter with header views, the position still maps to the
                // right row.
                DoctoPage.DoctorPageListBean doctor = (DoctoPage.DoctorPageListBean) parent.getAdapter().getItem(position);
                // The doctor id travels through BaseDataInfoUtil, not through the bundle. The
                // bundle only names this screen under the key "DoctorDetaileActivity".
                BaseDataInfoUtil.putDoctorId(appContext, doctor.getId());
                Bundle bundle = new Bundle();
                bundle.putString("DoctorDetaileActivity", "SheQuDoctorListActivity");
                startActivityWithBundle(DoctorMainActivity.class, bundle);
            }
        });
    }

    private void loadDoctorList() {
        if (super.isNetConnectedWithHint()) {
            // Asks for page pageNo of MyConst.PAGESIZE rows for this hospital and county. The
            // remaining three filters are passed as null.
            String jsonObj = FamilyDoctorJSONObjectUtil.queryDoctorList(MyConst.PAGESIZE, pageNo,
                    getIntent().getStringExtra("com.uh.jiankangtaiyuan.home.familydoctor_hospitalId"),
                    getIntent().getStringExtra("com.uh.jiankangtaiyuan.home.familydoctor_addrcountryid"),
                    null, null, null);
            getUseCase().queryDoctorList(jsonObj, new ShowDialogResponseCallback(activity) {
                @Override
                public void onResponseSuccess(String result) throws Exception {
                    parseDoctorList(result);
                }

                @Override
                public boolean onResponseException(boolean showDefaultErrorHandler, Throwable throwable) {
                    // Undoes the increment from onLoadMore so the failed page is requested again.
                    // pageNo never drops below 1.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    return false;
                }

                @Override
                public void doOnFinallyBlock(boolean success) {
                    // Runs once the request has ended. It updates the refresh time and stops the
                    // spinner with whatever refreshType parseDoctorList left.
                    mKJListView.setRefreshTime(sdf.format(new Date()));
                    mKJListView.stopRefreshData(refreshType);
                    // An empty adapter shows the watermark text in place of the list.
                    if (doctorAdapter.isEmpty()) {
                        ViewUtil.showView(mTvWatermark);
                        ViewUtil.hideView(mKJListView, true);
                    } else {
                        ViewUtil.hideView(mTvWatermark, true);
                        ViewUtil.showView(mKJListView);
                    }
                }
            });
        } else {
            // When offline, only the page number is rolled back and the refresh stops. The list
            // and watermark stay as they were.
            if (pageNo > 1) {
                pageNo--;
            }
            mKJListView.stopRefreshData(refreshType);
        }
    }

    private void parseDoctorList(String response) throws JSONException {
        //社区推荐医生列表
        DoctoPage doctorList = new Gson().fromJson(response, DoctoPage.class);
        //code为1且有结果集时说明有数据返回
        if ("1".equals(doctorList.getCode()) && doctorList.getResult() != null && doctorList.getResult().getResult() != null) {
            // Page 1 replaces the list, and later pages append to it.
            if (pageNo == 1) {
                doctorAdapter.clear();
            }
            // 当前页号小于总页数
            if (doctorList.getResult().getCurrentPageNo() < doctorList.getResult().getTotalPageCount()) {
                refreshType = 1;//还有下一页
            } else {
                refreshType = -1;//已是最后一页
            }
            doctorAdapter.addAll(doctorList.getResult().getResult());
        } else {
            // A bad page keeps load-more available, rolls back the page number and shows the
            // download hint.
            refreshType = 1;
            if (pageNo > 1) {
                pageNo--;
            }
            UIUtil.showToast(appContext, R.string.download_hint);
        }
    }

    @Override
    public void onRefresh() {
        // A pull to refresh always restarts at page 1, which makes parseDoctorList clear the old
        // rows.
        pageNo = 1;
        loadDoctorList();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request. It is rolled back when the page brings no data or the
        // request fails.
        pageNo++;
        loadDoctorList();
    }

    /** 创建 医生信息适配器 **/
    private MyQuickAdapter<DoctoPage.DoctorPageListBean> createAdapter(Context context, int layoutResId) {
        // Built once for each adapter and shared by every row. doctor_logo stands in while
        // loading, for an empty URL and on failure.
        final DisplayImageOptions doctorImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.doctor_logo)
                .showImageForEmptyUri(R.drawable.doctor_logo)
                .showImageOnFail(R.drawable.doctor_logo)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        return new MyQuickAdapter<DoctoPage.DoctorPageListBean>(context, layoutResId) {
            @Override
            protected void convert(BaseAdapterHelper baseAdapterHelper, DoctoPage.DoctorPageListBean bean, int postion) {
                // The cast expects MyQuickAdapter to hand in a MyBaseAdapterHelper.
                bindDoctorItem((MyBaseAdapterHelper) baseAdapterHelper, bean, postion);
            }

            protected void bindDoctorItem(MyBaseAdapterHelper helper, DoctoPage.DoctorPageListBean item, int position) {
                // 医生头像
                ImageView ivHead = helper.getView(R.id.adapter_she_qu_doctor_list_head);
                // The avatar is loaded only if the row layout contains the head view.
                if (ivHead != null) {
                    ImageLoader.getInstance().displayImage(item.getPictureurl(), ivHead, doctorImageOptions);
                }
                //----------------------------设置文本----------------------------
                helper.setText(R.id.adapter_she_qu_doctor_list_doctor_name, item.getDoctorname());//医生名字
                String rankStr = item.getDoctorrank();//职称
                String deptStr = item.getDeptname();//科室
                //职称
                View vDoctorRank = helper.getView(R.id.adapter_she_qu_doctor_list_rank);
                // Rows are recycled, so each optional view is set to shown or hidden explicitly,
                // never left as it was.
                if (!TextUtils.isEmpty(rankStr)) {
                    ViewUtil.showView(vDoctorRank);
                    helper.setText(R.id.adapter_she_qu_doctor_list_rank, item.getDoctorrank());
                } else {
                    ViewUtil.hideView(vDoctorRank, true);
                }
                //科室
                View vDoctorDept = helper.getView(R.id.adapter_she_qu_doctor_list_dept);
                if (!TextUtils.isEmpty(deptStr)) {
                    ViewUtil.showView(vDoctorDept);
                    helper.setText(R.id.adapter_she_qu_doctor_list_dept, item.getDeptname());
                } else {
                    ViewUtil.hideView(vDoctorDept, true);
                }
                //在职称与科室之间显示的分隔线
                View vBlueDivider = helper.getView(R.id.adapter_she_qu_doctor_list_blue_divider);
                // The divider appears only when both rank and department are present. For example,
                // a rank with no department shows the rank alone with no divider.
                if (!TextUtils.isEmpty(rankStr) && !TextUtils.isEmpty(deptStr)) {
                    ViewUtil.showView(vBlueDivider);
                } else {
                    ViewUtil.hideView(vBlueDivider, true);
                }
                //擅长
                View vSkill = helper.getView(R.id.adapter_she_qu_doctor_list_skill);
                if (!TextUtils.isEmpty(item.getSkill())) {
                    ViewUtil.showView(vSkill);
                    // The skill text follows the prefix from a string resource.
                    helper.setText(R.id.adapter_she_qu_doctor_list_skill, getString(R.string.adapter_she_qu_doctor_list_1) + item.getSkill());
                } else {
                    ViewUtil.hideView(vSkill, true);
                }
                //----------------------------显示状态----------------------------
                //判断医生是否可预约
                View yuYue = helper.getView(R.id.adapter_she_qu_doctor_list_yu_yue);
                // Each of the three status badges shows only when its state field equals "1". Any
                // other value, or null, hides it.
                if ("1".equals(item.getOrderstate())) {
                    ViewUtil.showView(yuYue);
                } else {
                    ViewUtil.hideView(yuYue, true);
                }
                //判断医生是否可签约
                View qianYue = helper.getView(R.id.adapter_she_qu_doctor_list_qian_yue);
                if ("1".equals(item.getPstate())) {
                    ViewUtil.showView(qianYue);
                } else {
                    ViewUtil.hideView(qianYue, true);
                }
                //判断医生是否能够进行转诊
                View zhuanZhen = helper.getView(R.id.adapter_she_qu_doctor_list_zhuan_zhen);
                if ("1".equals(item.getMtcstate())) {
                    ViewUtil.showView(zhuanZhen);
                } else {
                    ViewUtil.hideView(zhuanZhen, true);
                }
            }
        };
    }

    public void hopitalDetailClick(View v) {
        // Opens the hospital detail screen with the hospital id and name from the launching
        // intent.
        HospitalDetailActivity.CallIntentActivity(activity,
                getIntent().getStringExtra("com.uh.jiankangtaiyuan.home.familydoctor_hospitalId"),
                getIntent().getStringExtra("com.uh.jiankangtaiyuan.home.familydoctor_hospitalName"));
    }


}
