/*
 * Shows a paged, searchable list of community hospitals that can be narrowed to one district.
 * Pull-to-refresh, load-more, the search box and a district pick each reset or move pageNo and
 * then call loadHospitalList, whose response either replaces the shared hospitalList (first page)
 * or extends it, and the list adapter reads from it. The district list is fetched on the first
 * popup request, prefixed with an all-districts entry, and kept in areaAdapter;
 * selectedAreaPosition and areaId carry the chosen district into later queries. onStart clears the
 * filter and the search text and starts a refresh each time the screen becomes visible.
 */
package com.uh.jiankangtaiyuan.home.familydoctor;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MyBaseAdapterHelper;
import com.joanzapata.android.MyQuickAdapter;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.able.net.callback.ResponseCallback;
import com.uh.jiankangtaiyuan.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.jiankangtaiyuan.bean.FailBody;
import com.uh.jiankangtaiyuan.bean.homebean.bookingbean.HosResultBean;
import com.uh.jiankangtaiyuan.bean.mycenterbean.AreaResultListBean;
import com.uh.jiankangtaiyuan.home.familydoctor.adapter.FamilyDoctorSheQuAdapter;
import com.uh.jiankangtaiyuan.home.usecase.HomeUseCaseActivity;
import com.uh.jiankangtaiyuan.url.MyConst;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.SoftInputMethodUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.util.UtilToast;
import com.uh.jiankangtaiyuan.view.KJListView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找社区
 */
public class FamilyDoctorZhaoSheQuActivity extends HomeUseCaseActivity implements KJListView.KJListViewListener {
    /**
     * Plain launch intent with no extras, since onStart resets all filter state anyway.
     */
    public static Intent callIntent(Context context) {
        return new Intent(context, FamilyDoctorZhaoSheQuActivity.class);
    }

    @Bind(R.id.search_et)
    EditText mSearchEdit;
    @Bind(R.id.activity_zhao_she_qu_top_layout)
    RelativeLayout mTopLayout;
    @Bind(R.id.base_title)
    TextView mActTitle;
    @Bind(R.id.activity_zhao_she_qu_num)//社区总数
            TextView mSheQuNum;
    @Bind(R.id.activity_zhao_she_qu_listview)//列表
            KJListView mLst;
    @Bind(R.id.activity_zhao_she_qu_watermark)//空数据水印
            LinearLayout mWatermark;
    /**
     * Formats the list's last-refreshed label, for example 14:05.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Owned here and handed by reference to sheQuAdapter; it is changed in place, and each change
     * is followed by notifyDataSetChanged.
     */
    private final List<HosResultBean.HosBean> hospitalList = new ArrayList<HosResultBean.HosBean>();

    @Nullable
    @Override
    protected String getTitleString() {
        return getString(R.string.act_family_doctor_zhao_she_qu_title, getString(R.string.common_all_cheng_qu));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_family_doctor_zhao_she_qu);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The adapter has to exist before any load, because handleHospitalResponse notifies it.
        sheQuAdapter = new FamilyDoctorSheQuAdapter(hospitalList, activity);
        mLst.setAdapter(sheQuAdapter);
        // Built empty; it is filled only when the district popup is first requested.
        areaAdapter = createAreaAdapter(appContext, R.layout.adapter_popwindow_family_doctor_zhao_she_qu);
        mLst.setKJListViewListener(this);
        // Load-more starts enabled; after each load, loadMoreFlag is passed to stopRefreshData.
        mLst.setPullLoadEnable(true);
        mLst.setRefreshTime(timeFormat.format(new Date()));
    }

    @Override
    protected void setListener() {
        mLst.setOnItemClickListener(new AdapterView.OnItemClickListener() {//点击进入详情
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HosResultBean.HosBean hosBean = (HosResultBean.HosBean) parent.getAdapter().getItem(position);
                // Hospitals flagged 0 or 2 only show a hint toast; any other flag opens the doctor
                // list with the current areaId.
                int status = hosBean.getAccessflag();
                // 0是接入，2是维护
                if (status == 0) {
                    UIUtil.showToast(appContext, getString(R.string.hospital_state_hint_access_1));
                    return;
                }
                if (2 == status) {
                    UIUtil.showToast(appContext, getString(R.string.hospital_state_hint_maintain_1));
                    return;
                }
                startActivity(SheQuDoctorListActivity.callIntent(appContext, hosBean.getId(), hosBean.getHospitalname(), areaId));

            }
        });


        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only when a search starts; an empty box shows a hint and returns
                // false, so the key falls through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 软键盘的搜索键
                    if (TextUtils.isEmpty(mSearchEdit.getText())) {
                        UIUtil.showToast(FamilyDoctorZhaoSheQuActivity.this, "请输入社区名称或拼音首字母");
                    } else {
                        //请求
                        pageNo = 1;
                        loadHospitalList();
                        return true;
                    }
                }
                return false;
            }
        });
        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box reloads the first page with an empty keyword, which restores
                // the unfiltered list for the current district.
                if (mSearchEdit.getText().toString().length() == 0) {
                    pageNo = 1;
                    loadHospitalList();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        mSearchEdit.addTextChangedListener(textWatcher);
    }

    @Override
    public void onRefresh() {
        // Page 1 tells handleHospitalResponse to replace the list rather than append to it.
        pageNo = 1;
        loadHospitalList();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; a failed response decrements it again, so the next
        // load-more retries the same page.
        pageNo++;
        loadHospitalList();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each return to the screen drops the district filter and the search text, so the title is
        // reset to the all-districts wording to match.
        selectedAreaPosition = 0;
        areaId = null;
        mSearchEdit.setText("");
        mActTitle.setText(getString(R.string.act_family_doctor_zhao_she_qu_title, getString(R.string.common_all_cheng_qu)));
        mLst.startRefresh();
    }

    /**
     * Same check as the keyboard search action: an empty keyword is rejected with a hint instead
     * of being queried.
     */
    public void searchClick(View view) {
        if (TextUtils.isEmpty(mSearchEdit.getText())) {
            UIUtil.showToast(this, "请输入社区名称或拼音首字母");
        } else {
            //请求
            pageNo = 1;
            loadHospitalList();
        }
    }

    /**
     * The first tap fetches the districts and shows the popup from the response; later taps reuse
     * the filled adapter without a request.
     */
    public void showAreaClick(View view) {
        if (!isNetConnectedWithHint()) {
            return;
        }
        //地区列表内容为空就重新查询
        if (areaAdapter.isEmpty()) {
            loadAreaList();
        } else {
            showAreaPopup();
        }
    }

    /**
     * 附近
     */
    public void fuJinClick(View v) {
        startActivity(FamilyDoctorNearbyActivity.callIntent(appContext));
    }

    /**
     * 获取医院列表
     */
    private String areaId;

    /**
     * pageNo is 1-based. loadMoreFlag is 1 while more pages remain and -1 after the last page.
     */
    private int pageNo = 1;
    private int loadMoreFlag = 1;

    private void loadHospitalList() {

        if (!isNetConnectedWithHint()) {
            return;
        }
        String pageSize = MyConst.PAGESIZE;
        // A null areaId means no district filter. The current box text is sent as the keyword, so
        // load-more keeps the same search.
        String json = JSONObjectUtil.HospitalTypeSearchFormBodyJson(pageSize, pageNo, "4", areaId, mSearchEdit.getText().toString());

        getUseCase().hospitalList(json, new ResponseCallback() {
            @Override
            public void onResponseSuccess(String result) throws Exception {
                handleHospitalResponse(result);
            }


            @Override
            public void doOnFinallyBlock(boolean isMainThread) {
                // Runs after success or failure: it stops the refresh indicator and, when
                // hospitalList is empty, swaps the list for the empty-data watermark.
                mLst.setRefreshTime(timeFormat.format(new Date()));
                mLst.stopRefreshData(loadMoreFlag);
                if (hospitalList.size() == 0) {
                    mLst.setVisibility(View.GONE);

                    mWatermark.setVisibility(View.VISIBLE);

                } else {
                    mLst.setVisibility(View.VISIBLE);
                    mWatermark.setVisibility(View.GONE);
                }
            }

            @Override
            public Object onResponseException(boolean isMainThread, Throwable exception) {
                // Undoes the load-more increment so pageNo still names the last page actually
                // shown; page 1 stays at 1.
                if (pageNo > 1) {
                    pageNo--;
                }
                return exception.getMessage();
            }


        });
    }

    private void handleHospitalResponse(String result) throws JSONException {
        HosResultBean resositoryBean = new Gson().fromJson(result, HosResultBean.class);
        // Success needs code "1" and a non-null result; anything else takes the failure branch
        // below.
        if ("1".equals(resositoryBean.getCode()) && resositoryBean.getResult() != null) {
            if (pageNo == 1) {
                hospitalList.clear();
            }
            // Example: page 2 of 3 sets the flag to 1, so more can be loaded; page 3 of 3 sets it
            // to -1.
            if (resositoryBean.getResult().getCurrentPageNo() < resositoryBean.getResult().getTotalPageCount()) {
                loadMoreFlag = 1;
            } else {
                loadMoreFlag = -1;
            }
            // The count shown is the server's total of matching hospitals, not the number of rows
            // loaded so far.
            mSheQuNum.setText(getString(R.string.activity_activity_zhao_she_qu_1, String.valueOf(resositoryBean.getResult().getTotalCount())));

            hospitalList.addAll(resositoryBean.getResult().getResult());
            sheQuAdapter.notifyDataSetChanged();
            // The keyboard is hidden only after a successful load.
            SoftInputMethodUtil.hideSoftInputMethod(appContext, mSearchEdit);
        } else {
            // A failure code keeps load-more enabled and rolls pageNo back, so the same page can
            // be requested again.
            loadMoreFlag = 1;
            if (pageNo > 1) {
                pageNo--;
            }
            UtilToast.showToast(appContext, resositoryBean.getMsg());
        }
    }


    /**
     * 获取区域
     */
    private MyQuickAdapter<AreaResultListBean.AreaResult> areaAdapter;

    /**
     * The second argument is used as the row layout resource for each district entry.
     */
    private MyQuickAdapter<AreaResultListBean.AreaResult> createAreaAdapter(Context appContext, int zhaoSheQuList) {
        return new MyQuickAdapter<AreaResultListBean.AreaResult>(appContext, zhaoSheQuList) {
            @Override
            protected void convert(BaseAdapterHelper helper, AreaResultListBean.AreaResult item, int position) {
                MyBaseAdapterHelper holder = (MyBaseAdapterHelper) helper;
                bindAreaItem(holder, item, position);
            }

            protected void bindAreaItem(MyBaseAdapterHelper helper, AreaResultListBean.AreaResult item, int position) {
                helper.setText(R.id.ada_popwindow_family_doctor_zhao_she_qu_area_tv, item.getAreaname());
                // The row at selectedAreaPosition gets the check icon and blue text, and every
                // other row gets the empty check and low-light colour. showAreaPopup sets the
                // adapter again on each show, which redraws these marks.
                if (selectedAreaPosition == position) {
                    helper.setCompoundDrawablesWithIntrinsicBounds(R.id.ada_popwindow_family_doctor_zhao_she_qu_area_tv, R.drawable.check, 0, 0, 0);
                    helper.setTextColor(R.id.ada_popwindow_family_doctor_zhao_she_qu_area_tv, context.getResources().getColor(R.color.blue));
                } else {
                    helper.setCompoundDrawablesWithIntrinsicBounds(R.id.ada_popwindow_family_doctor_zhao_she_qu_area_tv, R.drawable.nocheck, 0, 0, 0);

                    helper.setTextColor(R.id.ada_popwindow_family_doctor_zhao_she_qu_area_tv, context.getResources().getColor(R.color.text_color_lowlight));
                }

            }
        };
    }

    /**
     * 获取城市筛选条件
     */
    private void loadAreaList() {


        String json = JSONObjectUtil.SearchAreaFormBodyJson("1401");
        // ShowDialogResponseCallback is built with the activity, so the request runs through its
        // dialog-showing callback.
        getUseCase().loadCity(json, new ShowDialogResponseCallback(activity) {
            @Override
            public void onResponseSuccess(String result) throws Exception {
                handleAreaResponse(result);
            }

            @Override
            public boolean onResponseException(boolean isMainThread, Throwable exception) {
                return false;
            }
        });
    }

    private void handleAreaResponse(String result) throws JSONException, IOException {
        // The body is parsed twice: Gson builds the district list, and a JSONObject reads the
        // status code. getString throws JSONException if there is no code.
        AreaResultListBean resositoryBean = new Gson().fromJson(result, AreaResultListBean.class);

        JSONObject obj = new JSONObject(result);
        String code = obj.getString("code");
        if (code.equals("1")) {
            List<AreaResultListBean.AreaResult> areaResultList = new ArrayList<AreaResultListBean.AreaResult>();
            // A made-up first entry with a null id stands for all districts, so position 0 always
            // means no filter and real districts start at position 1.
            AreaResultListBean.AreaResult areaBean = new AreaResultListBean.AreaResult();
            areaBean.setAreaname(getString(R.string.common_all_cheng_qu));
            areaBean.setAreaid(null);
            areaResultList.add(areaBean);
            areaResultList.addAll(resositoryBean.getResult());
            // This fills areaAdapter, so later taps on the district button skip the request.
            areaAdapter.addAll(areaResultList);
            showAreaPopup();
        } else {
            FailBody body = new Gson().fromJson(result, FailBody.class);
            UIUtil.showToast(activity, body.getMsg());
        }

    }

    /**
     * 显示地区popwindow
     */
    private PopupWindow areaPopupWindow;
    private View areaPopupView;
    /**
     * Index into areaAdapter of the chosen district; 0 is the all-districts entry.
     */
    private int selectedAreaPosition;
    private ListView areaListView;
    private FamilyDoctorSheQuAdapter sheQuAdapter;

    private void showAreaPopup() {
        // The view, the window and the list are each created once and reused on later shows.
        if (areaPopupView == null) {
            areaPopupView = LayoutInflater.from(activity).inflate(R.layout.popwindow_family_doctor_zhao_she_qu, null);
            // A tap on the popup's root view, outside the list, closes the popup.
            areaPopupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    areaPopupWindow.dismiss();
                }
            });
        }
        if (areaPopupWindow == null) {
            areaPopupWindow = new PopupWindow(areaPopupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        if (areaListView == null) {
            areaListView = (ListView) areaPopupView.findViewById(R.id.popwindow_family_doctor_zhao_she_qu_lv);
            areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Example: picking position 2 stores that entry's areaid and puts its name in
                    // the title; position 0 restores a null id and the all-districts name.
                    selectedAreaPosition = position;
                    if (position == 0) {
                        areaId = null;
                    } else {
                        String areaIdStr = areaAdapter.getItem(position).getAreaid();
                        areaId = areaIdStr;
                    }
                    mActTitle.setText(getString(R.string.act_family_doctor_zhao_she_qu_title, areaAdapter.getItem(position).getAreaname()));
                    areaPopupWindow.dismiss();
                    // The list is cleared and restarted at page 1, so rows from the old district
                    // never mix with the new ones.
                    hospitalList.clear();
                    pageNo = 1;
                    loadHospitalList();
                }
            });
        }
        areaListView.setAdapter(areaAdapter);
        // Being focusable and outside-touchable, with a background drawable set, lets an outside
        // touch or the back key dismiss the window.
        areaPopupWindow.setFocusable(true);
        areaPopupWindow.setOutsideTouchable(true);
        areaPopupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // Anchored under the top bar with no offset; the window matches its parent in both
        // dimensions.
        areaPopupWindow.showAsDropDown(mTopLayout, 0, 0);
        areaPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                areaPopupWindow.dismiss();
            }
        });
    }

}
