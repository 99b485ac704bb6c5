/*
 * Shows a paged, searchable list of hospitals of type "4" for the city id kept in shared
 * preferences, and opens a chosen hospital's department screen. Every load goes through
 * loadHospitals, which sends the current pageNo and search text; parseHospitalList then merges the
 * reply into hosList and sets refreshState for the pull-to-refresh list. Refresh, search and
 * clearing the text reset pageNo to 1, load-more raises it, and failed loads lower it again.
 * Picking an area writes the new city into preferences, and the onStart that follows the return
 * reloads the list with it.
 */
package com.uh.jiankangtaiyuan.home.booking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.able.net.callback.ResponseCallback;
import com.uh.jiankangtaiyuan.adapter.HospitalAdapter;
import com.uh.rdsp.bean.homebean.bookingbean.HosResultBean;
import com.uh.rdsp.bean.mycenterbean.AreaResultListBean;
import com.uh.rdsp.ui.booking.hosdep.HospitalDepartMentActivity1_5;
import com.uh.rdsp.ui.home.usecase.HomeUseCaseActivity;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.SoftInputMethodUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.UtilToast;
import com.uh.rdsp.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

/**
 * 简述:找社区
 */
public class ZhaoSheQuActivity extends HomeUseCaseActivity implements KJListView.KJListViewListener {

    @BindView(R.id.search_et)
    EditText mSearchEdit;
    @BindView(R.id.activity_zhao_she_qu_area_tv)
    TextView mAreaTv;
    @BindView(R.id.activity_zhao_she_qu_num)
    TextView mSheQuNum;
    @BindView(R.id.activity_zhao_she_qu_listview)
    KJListView mLst;
    @BindView(R.id.activity_zhao_she_qu_watermark)
    LinearLayout mWatermark;

    /**
     * Built over hosList itself, so clearing or appending to hosList and then calling
     * notifyDataSetChanged is enough to update the rows.
     */
    private HospitalAdapter hospitalAdapter;
    private final List<HosResultBean.HosBean> hosList = new ArrayList<>();
    /**
     * Passed to stopRefreshData: 1 while the server reports further pages, -1 once the last page
     * has arrived.
     */
    private int refreshState = 1;
    /**
     * One-based page to request next; raised before a load-more request and lowered again if that
     * request fails.
     */
    private int pageNo=1;
    /**
     * Extra keys prefixed with the class name; callIntent writes them and onActivityResult reads
     * them back.
     */
    private static final String AREA = ZhaoSheQuActivity.class.getName() + "_area";
    private static final String SELECC_POS = ZhaoSheQuActivity.class.getName() + "_selectCityPos";

    /**
     * 直接出发的方法
     */
    public static Intent callIntent(Context context) {
        return new Intent(context, ZhaoSheQuActivity.class);
    }

    /**
     * 从地区选择过来
     */
    public static Intent callIntent(AreaResultListBean.AreaResult bean, int selectCityPos) {
        // The intent has no target class, so it only carries the chosen area and city position, in
        // the form that onActivityResult reads.
        Intent intent = new Intent();
        intent.putExtra(AREA, bean);
        intent.putExtra(SELECC_POS, selectCityPos);
        return intent;
    }

    @Nullable
    @Override
    protected String getTitleString() {
        return getString(R.string.activity_activity_zhao_she_qu_title);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_zhao_she_qu);
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        hospitalAdapter = new HospitalAdapter(hosList, activity);
        mLst.setAdapter(hospitalAdapter);
        mLst.setKJListViewListener(this);
        mLst.setPullLoadEnable(true);
        mLst.setRefreshTime(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
    }

    @Override
    protected void setListener() {
        mLst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The click position is one ahead of the hosList index, so the row at position 1
                // maps to hosList[0].
                mSharedPrefUtil.putString("hosId", hosList.get(position - 1).getId());
                mSharedPrefUtil.putString("hosImg", hosList.get(position - 1).getPictureurl());
                mSharedPrefUtil.putString("hosname", hosList.get(position - 1).getHospitalname());
                // The stored department is cleared so that a department chosen for an earlier
                // hospital is not carried over to this one.
                mSharedPrefUtil.putString("departid", null);
                mSharedPrefUtil.putString("departname", null);
                mSharedPrefUtil.commit();
                Bundle bundle = new Bundle();
                bundle.putSerializable(HospitalDepartMentActivity1_5.class.getSimpleName() + "HospitalMsg", hosList.get(position - 1));
                // An access flag of 0 or 2 only shows a hint; any other value opens the department
                // screen.
                if (hosList.get(position - 1).getAccessflag() == 0) {
                    UIUtil.showToast(appContext, getString(R.string.hospital_state_hint_access));
                } else if (2 == hosList.get(position - 1).getAccessflag()) {
                    UIUtil.showToast(appContext, getString(R.string.hospital_state_hint_maintain));
                } else
                    HospitalDepartMentActivity1_5.startAty(activity, hosList.get(position - 1).getId(),
                            hosList.get(position - 1).getHospitalname(), hosList.get(position - 1).getHosptype());
            }
        });

        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search key; returning false for empty text leaves
                // the default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(mSearchEdit.getText())){
                        UIUtil.showToast(ZhaoSheQuActivity.this, "请输入社区名称或拼音首字母" );
                        return false;
                    }else{
                        pageNo = 1;
                        loadHospitals();
                        return true;
                    }
                }
                return false;
            }
        });
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Once the field becomes empty, the unfiltered list is reloaded from page 1.
                if ( mSearchEdit.getText().toString().length() == 0) {
                        pageNo = 1;
                        loadHospitals();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
           mSearchEdit.addTextChangedListener(watcher);

    }
    @Override
    public void onRefresh() {
        pageNo=1;
        loadHospitals();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; both failure paths step it back so a retry asks for the same
        // page.
        pageNo++;
        loadHospitals();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Clearing the text first makes the refresh that follows unfiltered.
        mSearchEdit.setText("");//刷新清空搜索框
        mLst.startRefresh();
    }


    public void searchClick(View view) {
        if (TextUtils.isEmpty(mSearchEdit.getText())){
            UIUtil.showToast(ZhaoSheQuActivity.this, "请输入社区名称或拼音首字母" );
        }else{
            pageNo = 1;
            loadHospitals();
        }
    }

    /**
     * 加载医院，并且赋初始值
     */
    private void loadHospitals() {
        // Without a connection no request is sent, so neither callback runs.
        if (isNetConnectedWithHint()) {
            //获得城市编码
            getUseCase().hospitalList(
                    JSONObjectUtil.HospitalTypeSearchFormBodyJson(
                            MyConst.PAGESIZE,
                            pageNo,
                            "4",
                            mSharedPrefUtil.getString("cityId", null),
                            mSearchEdit.getText().toString()),
                    new ResponseCallback() {
                        @Override
                        public void onResponseSuccess(String response) throws Exception {
                            parseHospitalList(response);
                        }

                        @Override
                        public Object onResponseException(boolean isTokenException, Throwable e) {
                            // For example, if loading page 3 fails, pageNo goes back to 2, so the
                            // next load-more asks for page 3 again.
                            if (pageNo > 1) {
                                pageNo--;
                            }
                            return e.getMessage();
                        }

                        @Override
                        public void doOnFinallyBlock(boolean isNetworkError) {
                            // Runs after success or failure: an empty hosList hides the list and
                            // shows the watermark view in its place.
                            if (hosList.size() == 0) {
                                mLst.setVisibility(View.GONE);
                                mWatermark.setVisibility(View.VISIBLE);
                            } else {
                                mLst.setVisibility(View.VISIBLE);
                                mWatermark.setVisibility(View.GONE);
                            }
                            mLst.setRefreshTime(new SimpleDateFormat("HH:mm", Locale.CANADA).format(new Date()));
                            // Ends the refresh or load-more animation and tells the list whether
                            // more pages remain.
                            mLst.stopRefreshData(refreshState);
                        }
                    });
        }
    }

    private void parseHospitalList(String string) throws JSONException {
        Gson gson = new Gson();
        HosResultBean hosResultBean = gson.fromJson(string, HosResultBean.class);
        // Only code "1" with a non-null result counts as success; anything else takes the failure
        // branch.
        if ("1".equals(hosResultBean.getCode()) && hosResultBean.getResult() != null) {
            //刷新和添加公用的
            if (pageNo == 1) {
                // Page 1 replaces the list, while later pages are appended below it.
                hosList.clear();
            }
            // For example, page 2 of 5 gives 1 (more to load), and page 5 of 5 gives -1.
            if (hosResultBean.getResult().getCurrentPageNo() < hosResultBean.getResult().getTotalPageCount()) {
                refreshState = 1;
            } else {
                refreshState = -1;
            }
            // Shows the server's total match count, not the number of rows loaded so far.
            mSheQuNum.setText(getString(R.string.activity_activity_zhao_she_qu_1, String.valueOf(hosResultBean.getResult().getTotalCount())));
            hosList.addAll(hosResultBean.getResult().getResult());
            hospitalAdapter.notifyDataSetChanged();
            // The keyboard is hidden only after a successful load.
            SoftInputMethodUtil.hideSoftInputMethod(appContext,mSearchEdit);
        }  else {
            // Keeps load-more available after a rejected response and rolls pageNo back, as
            // onResponseException does.
            refreshState = 1;
            if (pageNo > 1) {
                pageNo--;
            }
            UtilToast.showToast(appContext,hosResultBean.getMsg());
        }
    }


    public void onAreaClick(View view) {
        // Request code 1 is the one handled in onActivityResult.
        startActivityForResult(BookingSelectAreaActiivty.callIntentFromSheQu(activity), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Nothing is changed unless the area screen returned an intent.
                if (data != null) {
                    AreaResultListBean.AreaResult area = (AreaResultListBean.AreaResult) data.getSerializableExtra(AREA);
                    mAreaTv.setText(area.getAreaname());
                    mSharedPrefUtil.putString("cityId", area.getAreaid());
                    mSharedPrefUtil.putString("cityName", area.getAreaname());
                    // The stored hospital and department are cleared because they belong to the
                    // previously selected city.
                    mSharedPrefUtil.putString("hosId", null);
                    mSharedPrefUtil.putString("hosname", null);
                    mSharedPrefUtil.putString("departid", null);
                    mSharedPrefUtil.putString("departname", null);
                    // Falls back to 0 when the result intent carries no city position.
                    mSharedPrefUtil.putInt("citypos",data.getIntExtra(SELECC_POS, 0));
                    mSharedPrefUtil.commit();
                }
                break;
            default:
                break;
        }
    }

}
