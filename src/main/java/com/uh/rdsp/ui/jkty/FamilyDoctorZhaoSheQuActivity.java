/*
 * Lists community hospitals (hospital type "4") one page at a time, filtered by the current city
 * id and by the name typed in the search box, and opens a hospital's detail page when a list item
 * is tapped. A search action or the search button resets to page 1 and calls onRefreshData, whose
 * result either replaces the list (page 1) or is appended to it. The area picker fetches the area
 * list once, puts an "all districts" entry at its start and shows a dialog. Choosing an item posts
 * an EventBus event, type 19, carrying the picked index. This same activity receives that event in
 * selectCitysEvent, which switches the city filter and reloads from page 1. The activity registers
 * with EventBus in initView and unregisters in onDestroy.
 */
package com.uh.rdsp.ui.jkty;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.rdsp.BR;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseRecyViewActivity;
import com.uh.rdsp.bean.FailBody;
import com.uh.rdsp.bean.Hospital;
import com.uh.rdsp.bean.mycenterbean.AreaResultListBean;
import com.uh.rdsp.binding.DataBindingAdapter;
import com.uh.rdsp.rest.HealthClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.model.PageResult;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.rest.subscriber.RespSubscriber;
import com.uh.rdsp.ui.booking.hospital.HospitalDetailNewActivity;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.SendMessageEvent;
import com.uh.rdsp.util.SoftInputMethodUtil;
import com.uh.rdsp.util.UIUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FamilyDoctorZhaoSheQuActivity extends BaseRecyViewActivity {

    @BindView(R.id.base_title)
    TextView mActTitle;
    @BindView(R.id.activity_zhao_she_qu_top_layout)
    RelativeLayout mTopLayout;
    @BindView(R.id.activity_zhao_she_qu_num)
    TextView mSheQuNum;
    @BindView(R.id.search_et)
    EditText mSearchEdit;

    /**
     * Filled only by handleAreaResponse: index 0 is the "all" entry with a null area id, and the
     * server's areas follow in order, so a dialog index maps straight into this list.
     */
    private List<AreaResultListBean.AreaResult> areas = new ArrayList<>();
    /**
     * Built from areas in the same order; while it is null the areas have not been loaded, and
     * showAreaClick uses that to decide between fetching and showing the cached names.
     */
    private String[] areaNames;

    /**
     * When null or empty, onRefreshData leaves out the cityid field, so the query has no city
     * filter.
     */
    private String cityId;
    private String cityName;

    /**
     * Sets no extras, so cityId stays null and the title falls back to the "all districts" string.
     */
    public static Intent callIntent(Context context) {
        return new Intent(context, FamilyDoctorZhaoSheQuActivity.class);
    }

    /**
     * The extra keys used here are the ones initView reads back.
     */
    public static void startAct(Context context , String cityCode , String cityName){
        Intent intent = new Intent(context , FamilyDoctorZhaoSheQuActivity.class);
        intent.putExtra("addrcountryid" , cityCode);
        intent.putExtra("addrcountryName" , cityName);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        cityId = getIntent().getStringExtra("addrcountryid");
        // A missing or empty city name shows the "all districts" label instead.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("addrcountryName"))){
            cityName = getIntent().getStringExtra("addrcountryName");
        }else{
            cityName = getString(R.string.common_all_cheng_qu);
        }
        setMyActTitle(cityName);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_family_doctor_zhao_she_qu);
    }

    @Override
    protected void setListener() {
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed (returns true); any other action
                // returns false and keeps its default handling.
                boolean used = false;
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // Resetting to page 1 makes showHospitals clear the old rows, so the list
                        // is replaced rather than extended.
                        mCurrentPageNo = 1;
                        onRefreshData();
                        used = true;
                        break;
                    default:
                        break;
                }
                return used;
            }
        });
    }

    public void searchClick(View view){
        mCurrentPageNo = 1;
        onRefreshData();
    }

    public void showAreaClick(View view){
        // Neither fetching nor showing happens without a network connection.
        if (isNetConnectedWithHint()) {
            if(areaNames == null){
                loadAreas();
            }else{
                showAreaPicker();
            }

        }
    }

    public void fuJinClick(View view){
        FamilyDoctorNearbyActivity.startAct(activity , cityId , cityName);
    }

    /**
     * 获取地区列表
     */
    private void loadAreas() {
        HealthClient.createService(InterfaceService.class)
                .queryAreaInfo("")
                .compose(this.<JsonObject>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this) {
                    @Override
                    public void onSuccess(JsonObject user) {
                        handleAreaResponse(user);
                    }
                });
    }

    private void handleAreaResponse(JsonObject user) {
        AreaResultListBean bean = new Gson().fromJson(user, AreaResultListBean.class);
        // Code "1" means success; any other response is parsed again as a FailBody and its message
        // is shown.
        if (bean.getCode().equals("1")) {
            //默认为全部
            AreaResultListBean.AreaResult defAreaResult = new AreaResultListBean.AreaResult();
            defAreaResult.setAreaname(getString(R.string.common_all_cheng_qu));
            defAreaResult.setAreaid(null);

            areas.add(defAreaResult);
            areas.addAll(bean.getResult());

            areaNames = new String[areas.size()];
            for (int i = 0; i < areas.size(); i++) {
                areaNames[i] = areas.get(i).getAreaname();
            }

            showAreaPicker();
        } else {
            FailBody beanFail = new Gson().fromJson(user, FailBody.class);
            UIUtil.showToast(activity, beanFail.getMsg());
        }
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        int layoutId = R.layout.data_bind_item_shequ;
        // Each Hospital row is bound to the item variable of the data-binding layout.
        return new DataBindingAdapter<Hospital>(layoutId , BR.item);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        // 跳转到医院详情
        Hospital hospital = (Hospital) adapter.getItem(position);
        // 如果医院的接入标识不是1、、 暂不接入 就不可以记性下一步
        if (hospital.getAccessflag() == 0) {
            UIUtil.showToast(appContext,
                    getString(R.string.hospital_state_hint_access_1));
            return;
        } else if (2 == hospital.getAccessflag()) {
            UIUtil.showToast(appContext,
                    getString(R.string.hospital_state_hint_maintain_1));
            return;
        }

        HospitalDetailNewActivity.startAty(activity, hospital.getId(), hospital.getHospitalname(), hospital.getHosptype());
    }

    @Override
    public void onRefreshData() {
        JsonObject json = new JsonObject();
        // The request carries the page size and page number, the fixed hospital type, the optional
        // city, the search text (possibly empty) and the stored coordinates.
        json.addProperty("pageSize", MyConst.PAGESIZE);
        json.addProperty("currentPageNo", mCurrentPageNo);
        json.addProperty("hosptype", "4");
        if(!TextUtils.isEmpty(cityId)){
            json.addProperty("cityid", cityId);
        }
        json.addProperty("hospitalname", mSearchEdit.getText().toString());
        // If no location was ever stored, these are null, and Gson writes them as JSON null.
        json.addProperty("longitude", mSharedPrefUtil.getString("LOCATION_LONGITUDE", null));
        json.addProperty("latitude", mSharedPrefUtil.getString("LOCATION_LATITUDE", null));
        HealthClient.createService(InterfaceService.class)
                .queryHospitalList(json.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber<PageResult<Hospital>>(this, this) {
                    @Override
                    public void onSuccess(PageResult<Hospital> pageResult) {
                        showHospitals(pageResult);
                    }

                    public void showHospitals(PageResult<Hospital> pageResult) {
                        // Shows the server's total match count, not the number of rows loaded so
                        // far.
                        mSheQuNum.setText(getString(R.string.activity_activity_zhao_she_qu_1, String.valueOf(pageResult.getTotalCount())));
                        // Page 1 replaces the list; later pages are appended by setData, which
                        // also receives the total page count.
                        if(mCurrentPageNo == 1){
                            mAdapter.getData().clear();
                        }
                        setData(pageResult.getResult() , pageResult.getTotalPageCount());
                        // Closes the keyboard after results arrive, because searches usually start
                        // from the edit box.
                        SoftInputMethodUtil.hideSoftInputMethod(appContext,mSearchEdit);
                    }
                });
    }

    private void showAreaPicker() {
        new AlertDialog.Builder(this)
                .setTitle("选择地区")
                .setItems(areaNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Type 19 marks the area choice, and "which" is the index into areaNames
                        // and areas; selectCitysEvent handles it.
                        EventBus.getDefault()
                                .post(new SendMessageEvent<Integer>(which, 19));
                    }
                }).show();
    }
    @Subscribe
    public void selectCitysEvent(SendMessageEvent<Integer> event) {
        // Generic types are erased, so this subscriber gets every SendMessageEvent; checking for
        // type 19 filters out events meant for other screens.
        if (event.type == 19) {
            // 更新数据
            cityId = areas.get(event.t).getAreaid();
            cityName = areas.get(event.t).getAreaname();
            mActTitle.setText(cityName);
            // The list is cleared at once, so old rows do not show while the new query runs.
            mAdapter.getData().clear();
            mCurrentPageNo = 1;
            onRefreshData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without unregistering, EventBus would keep a reference to this destroyed activity.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
