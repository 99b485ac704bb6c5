/*
 * Shows a family doctor list screen with two filter drop-downs, hospital and specialty, above a
 * FragmentFamilyDoctor placed in fl_context. The hospital drop-down first loads areas and then
 * pages of hospitals for the highlighted area, and the specialty drop-down loads a skill list;
 * each drop-down is toggled open only after its response is parsed. Picking a hospital or a
 * specialty closes the drop-downs and posts a FamilyDoctorListRefreshEvent on the default
 * EventBus, with "-1" sentinels turned into null. Each tab TextView keeps an int state in a view
 * tag (0 closed, 1 selected, 2 open), and that state drives both the click handling and the tab
 * style.
 */
package com.uh.jiankangtaiyuan.home.familydoctor;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.joanzapata.android.MyBaseAdapterHelper;
import com.uh.jiankangtaiyuan.R;
import com.uh.rdsp.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.rdsp.bean.FailBody;
import com.uh.rdsp.bean.homebean.bookingbean.HosResultBean;
import com.uh.rdsp.bean.jkty.ZhuanChangBean;
import com.uh.rdsp.bean.mycenterbean.AreaResultListBean;
import com.uh.rdsp.ui.jkty.event.FamilyDoctorListRefreshEvent;
import com.uh.rdsp.ui.jkty.FragmentFamilyDoctor;
import com.uh.jiankangtaiyuan.home.familydoctor.widget.OneColumnListPopWindow;
import com.uh.rdsp.ui.jkty.widget.TwoColumnRightPageListPopWindow;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.UtilToast;
import com.uh.rdsp.view.KJListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FamilyDoctorListActivity extends FamilyDoctorUseCaseActivity {

    @BindView(R.id.fl_pop_menu_zhuan_chang)
    FrameLayout mPopMenuZhuanChangContainerView;
    @BindView(R.id.fl_pop_menu_ji_gou)
    FrameLayout mPopMenuJiGouContainerView;
    @BindView(R.id.fl_pop_menu_tese)
    FrameLayout mPopMenuTESEContainerView;
    /**
     * Given to both pop windows as their mask; a tap on it is routed to onClickMaskView, which
     * closes every drop-down.
     */
    @BindView(R.id.act_family_doctor_list_view_mask)
    View mMaskView;

    @BindView(R.id.tv_ji_gou)
    TextView tv_jiGou;
    @BindView(R.id.tv_zhuan_chang)
    TextView tv_zhuanChang;
    @BindView(R.id.tv_tese)
    TextView tv_tese;

    private OneColumnListPopWindow<ZhuanChangBean.ResultEntity> specialtyPopWindow;
    private TwoColumnRightPageListPopWindow<AreaResultListBean.AreaResult, HosResultBean.HosBean> hospitalPopWindow;

    /**
     * "-1" is the sentinel for "no filter" in the id and name fields below and in the synthetic
     * "all areas" row.
     */
    private boolean isAreaUnset(String arg) {
        return "-1".equals(arg);
    }

    private boolean isHospitalUnset(String arg) {
        return "-1".equals(arg);
    }

    private boolean isSpecialtyUnset(String arg) {
        return "-1".equals(arg);
    }

    /**
     * lastAreaId is the area that was current when a hospital was last picked, and it is the area
     * sent in refresh events; areaId is the area highlighted while browsing the left column, and
     * parseAreaList resets it to lastAreaId each time the drop-down is reloaded.
     */
    private String lastAreaId = "-1";
    private String areaId = "-1";
    private String hospitalId = "-1";
    private String typeId = "-1";
    private String sortId = "-1";
    /**
     * Compared by equality with each specialty's key name, so while it holds "-1" no row shows the
     * check drawable.
     */
    private String specialtyName = "-1";

    /**
     * initialPage is the page number put in every refresh event; pageNo is the 1-based page of the
     * hospital list, and the adapter is cleared when it is 1.
     */
    private int initialPage = 1;
    private int pageNo = 1;

    public static Intent callIntent(Context context) {
        return new Intent(context, FamilyDoctorListActivity.class);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    @Nullable
    protected String getTitleString() {
        return getString(R.string.activity_family_doctor_list);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_family_doctor_list);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The tags must be set to 0 before any click, because the isState* checks return false on
        // a null tag; showSpecialtyList and resetHospitalTab would then find a null-tagged tab
        // neither closed, selected nor open and leave its state unset.
        setStateClosed(tv_jiGou);
        setStateClosed(tv_zhuanChang);
        setStateClosed(tv_tese);

        initHospitalPopWindow();
        initSpecialtyPopWindow();

        FragmentFamilyDoctor fragmentFamilyDoctor = new FragmentFamilyDoctor();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_context, fragmentFamilyDoctor, "fragmentFamilyDoctor");
        ft.commit();
    }

    /**
     * 机构 - Hospital
     */
    private void initHospitalPopWindow() {
        // Both columns start with null data; parseAreaList and parseHospitalList later fill the
        // adapters through getLeftAdapter and getRightAdapter.
        hospitalPopWindow = new TwoColumnRightPageListPopWindow.Builder<AreaResultListBean.AreaResult, HosResultBean.HosBean>(
                activity,
                mPopMenuJiGouContainerView,
                new TwoColumnRightPageListPopWindow.ConvertViewListener<AreaResultListBean.AreaResult, HosResultBean.HosBean>() {

                    @Override
                    public void onConvertLeftItem(MyBaseAdapterHelper myBaseAdapterHelper, AreaResultListBean.AreaResult item, int position) {
                        convertAreaItem(myBaseAdapterHelper, item, position);
                    }

                    @Override
                    public void onConvertRightItem(MyBaseAdapterHelper myBaseAdapterHelper, HosResultBean.HosBean item, int position) {
                        convertHospitalItem(myBaseAdapterHelper, item, position);
                    }

                    // The area row whose id equals areaId gets a white background and a visible
                    // arrow; all other rows get the main_bg colour and no arrow.
                    public void convertAreaItem(MyBaseAdapterHelper helper, AreaResultListBean.AreaResult item, int position) {
                        helper.setText(R.id.adapter_two_column_list_left_with_arrow_name_tv, item.getAreaname());
                        if (item.getAreaid().equals(areaId)) {
                            helper.setBackgroundColor(R.id.adapter_two_column_list_left_with_arrow_layout, helper.getContext().getResources().getColor(R.color.white));
                            helper.setVisible(R.id.adapter_two_column_list_left_with_arrow_iv, true);
                        } else {
                            helper.setBackgroundColor(R.id.adapter_two_column_list_left_with_arrow_layout, helper.getContext().getResources().getColor(R.color.main_bg));
                            helper.setVisible(R.id.adapter_two_column_list_left_with_arrow_iv, false);
                        }
                    }

                    // Highlighting uses the committed hospitalId, so the chosen hospital stays
                    // coloured when its area is shown again.
                    public void convertHospitalItem(MyBaseAdapterHelper helper, HosResultBean.HosBean item, int position) {
                        helper.setText(R.id.adapter_two_column_list_right_tv, item.getHospitalname());
                        if (item.getId().equals(hospitalId)) {
                            helper.setTextColorRes(R.id.adapter_two_column_list_right_tv, R.color.color_1fbba6);
                        } else {
                            helper.setTextColorRes(R.id.adapter_two_column_list_right_tv, R.color.text_color);
                        }
                    }

                }
        )
                .maskView(mMaskView)
                .leftData(null)
                .leftItemLayoutRes(R.layout.adapter_two_column_list_left_with_arrow)
                .rightData(null)
                .rightItemLayoutRes(R.layout.adapter_two_column_list_right)
                .build();

        hospitalPopWindow.getLeftListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                AreaResultListBean.AreaResult item = (AreaResultListBean.AreaResult) parent.getAdapter().getItem(position);
                if (item != null) {
                    // The highlight in convertAreaItem reads areaId, which is assigned on the next
                    // line before the list is redrawn.
                    hospitalPopWindow.getLeftAdapter().notifyDataSetChanged();
                    areaId = item.getAreaid();
                    // With pageNo at 1, parseHospitalList clears the right column instead of
                    // appending to it; passing isFirstLoad false keeps the drop-down from being
                    // toggled again.
                    pageNo = 1;
                    loadHospitalList(areaId, false);
                }
            }
        });

        hospitalPopWindow.getRightListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                HosResultBean.HosBean item = (HosResultBean.HosBean) parent.getAdapter().getItem(position);
                if (item != null) {
                    // A hospital pick commits the browsed area, so later refresh events and
                    // reopenings use it.
                    lastAreaId = areaId;
                    hospitalId = item.getId();
                    hospitalPopWindow.getRightAdapter().notifyDataSetChanged();
                    closeAllPopWindows();
                    // For example, with hospitalId "12", lastAreaId "-1" and specialtyName "-1",
                    // the event carries page 1, hospital "12", area null and specialty null.
                    postRefreshEvent(initialPage, hospitalId, lastAreaId, specialtyName, null, null);
                }
            }
        });

        hospitalPopWindow.getRightListView().setKJListViewListener(new KJListView.KJListViewListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the next response replace the list.
                pageNo = 1;//重置 pageNo=initialPage
                loadHospitalList(areaId, false);
            }

            @Override
            public void onLoadMore() {
                // For example, going from page 1 to 2 requests page 2; if that response fails,
                // parseHospitalList steps pageNo back to 1.
                pageNo++;//递增 pageNo++
                loadHospitalList(areaId, false);
            }
        });
    }

    /**
     * 专长 - Specialty
     */
    private void initSpecialtyPopWindow() {
        specialtyPopWindow = new OneColumnListPopWindow.Builder<ZhuanChangBean.ResultEntity>(
                activity,
                mPopMenuZhuanChangContainerView,
                new OneColumnListPopWindow.ConvertViewListener<ZhuanChangBean.ResultEntity>() {
                    @Override
                    public void onConvertItem(MyBaseAdapterHelper myBaseAdapterHelper, ZhuanChangBean.ResultEntity item, int position) {
                        convertSpecialtyItem(myBaseAdapterHelper, item, position);
                    }

                    public void convertSpecialtyItem(MyBaseAdapterHelper helper, ZhuanChangBean.ResultEntity item, int position) {
                        helper.setText(R.id.textView, item.getKeyname());
                        if (item.getKeyname().equals(specialtyName)) {
                            helper.setTextColorRes(R.id.textView, R.color.color_1fbba6);
                            helper.setCompoundDrawablesWithIntrinsicBounds(R.id.textView, R.drawable.check, 0, 0, 0);
                        } else {
                            helper.setTextColorRes(R.id.textView, R.color.text_color);
                            helper.setCompoundDrawablesWithIntrinsicBounds(R.id.textView, R.drawable.nocheck, 0, 0, 0);
                        }
                    }
                }
        )
                .maskView(mMaskView)
                .data(null)
                .itemLayoutRes(R.layout.spiner_item_layout)
                .build();
        specialtyPopWindow.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                ZhuanChangBean.ResultEntity item = (ZhuanChangBean.ResultEntity) parent.getAdapter().getItem(position);
                if (item != null) {
                    // The specialty filter is matched by key name, not by id; the hospital and
                    // area filters already chosen go into the same event.
                    specialtyName = item.getKeyname();
                    closeAllPopWindows();
                    postRefreshEvent(initialPage, hospitalId, lastAreaId, specialtyName, null, null);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drop-down and only leaves the screen when neither hospital nor
        // specialty tab is in state 2.
        if (isStateOpen(tv_jiGou) || isStateOpen(tv_zhuanChang)) {
            closeAllPopWindows();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * An open tab drops to selected (1) and the other tab drops to closed (0); the styles are
     * refreshed, then the window that was visible closes with animation and the other closes
     * without.
     */
    private void closeAllPopWindows() {
        boolean needAnim1 = false, needAnim2 = false;
        if (isStateOpen(tv_jiGou)) {
            setStateSelected(tv_jiGou);
            setStateClosed(tv_zhuanChang);
            needAnim1 = true;
        }
        // The first block sets tv_zhuanChang to closed, so this block runs only when the hospital
        // tab was not open.
        if (isStateOpen(tv_zhuanChang)) {
            setStateSelected(tv_zhuanChang);
            setStateClosed(tv_jiGou);
            needAnim2 = true;
        }

        resetTabStyles();

        if (needAnim1) {
            hospitalPopWindow.close();
        } else {
            hospitalPopWindow.closeWithoutAnim();
        }
        if (needAnim2) {
            specialtyPopWindow.close();
        } else {
            specialtyPopWindow.closeWithoutAnim();
        }
    }

    @OnClick(R.id.lyt_ji_gou)
    public void onClickJiGou() {
        // A second tap on an open tab marks it selected and toggles the hospital window shut
        // without reloading anything.
        if (isStateOpen(tv_jiGou)) {
            setStateSelected(tv_jiGou);
            setStateClosed(tv_zhuanChang);

            resetTabStyles();

            specialtyPopWindow.closeWithoutAnim();
            hospitalPopWindow.toggle();
        } else {
            // In any other state the areas are reloaded; the window is toggled later in
            // resetHospitalTab, once the first hospital page has been parsed.
            loadAreaList();
        }
    }

    @OnClick(R.id.lyt_zhuan_chang)
    public void onClickZhuanChang() {
        // Same pattern as onClickJiGou: toggle shut when open, otherwise reload the specialties,
        // which opens the window.
        if (isStateOpen(tv_zhuanChang)) {
            setStateSelected(tv_zhuanChang);
            setStateClosed(tv_jiGou);

            resetTabStyles();

            hospitalPopWindow.closeWithoutAnim();
            specialtyPopWindow.toggle();
        } else {
            loadSpecialtyList();
        }
    }

    private void loadSpecialtyList() {
        // Nothing is requested while offline, so the tab state and the window stay as they are.
        if (isNetConnectedWithHint()) {
            getUseCase().querySkillCode("", new ShowDialogResponseCallback(activity) {

                @Override
                public void onResponseSuccess(String succeedMsg) throws Exception {
                    parseSpecialtyList(succeedMsg);
                }

                @Override
                public boolean onResponseException(boolean isBusinessFailure, Throwable throwable) {
                    return false;
                }

            });
        }
    }

    private void parseSpecialtyList(String result) throws JSONException {
        ZhuanChangBean zhuanChangBean = new Gson().fromJson(result, ZhuanChangBean.class);
        // Success needs both code 1 and errCode 0; any other response is read again as a FailBody
        // and its message is shown as a toast.
        if (zhuanChangBean.getCode() == 1 && zhuanChangBean.getErrCode() == 0) {
            List<ZhuanChangBean.ResultEntity> resultEntityList = zhuanChangBean.getResult();
            showSpecialtyList(resultEntityList);
        } else {
            FailBody failBody = new Gson().fromJson(result, FailBody.class);
            UIUtil.showToast(activity, failBody.getMsg());
        }
    }

    private void showSpecialtyList(List<ZhuanChangBean.ResultEntity> resultEntityList) {
        // The adapter contents are replaced, not merged, on each load.
        specialtyPopWindow.getAdapter().clear();
        specialtyPopWindow.getAdapter().addAll(resultEntityList);

        // A closed or selected tab becomes open, and an open tab becomes selected; the hospital
        // tab is forced closed so that only one tab is open.
        if (isStateClosed(tv_zhuanChang) || isStateSelected(tv_zhuanChang)) {
            setStateOpen(tv_zhuanChang);
        } else if (isStateOpen(tv_zhuanChang)) {
            setStateSelected(tv_zhuanChang);
        }
        setStateClosed(tv_jiGou);

        resetTabStyles();

        hospitalPopWindow.closeWithoutAnim();
        specialtyPopWindow.toggle();
    }

    @OnClick(R.id.act_family_doctor_list_view_mask)
    protected void onClickMaskView() {
        closeAllPopWindows();
    }

    /**
     * 加载区域
     */
    private void loadAreaList() {
        if (isNetConnectedWithHint()) {
            // The area query body is built from the fixed code "1401"; the result goes to
            // parseAreaList.
            getUseCase().loadCity(JSONObjectUtil.SearchAreaFormBodyJson("1401"), new ShowDialogResponseCallback(activity) {

                @Override
                public void onResponseSuccess(String succeedMsg) throws Exception {
                    parseAreaList(succeedMsg);
                }

                @Override
                public boolean onResponseException(boolean isBusinessFailure, Throwable throwable) {
                    return false;
                }

            });
        }
    }

    private void parseAreaList(String result) throws JSONException {
        List<AreaResultListBean.AreaResult> allAreaList = new ArrayList<>();
        final JSONObject jsonObject = new JSONObject(result);
        // Here "code" is read as a string and must equal "1"; on any other value the FailBody
        // message is shown and the drop-down is not opened.
        if (jsonObject.getString("code").equals("1")) {
            //"全部地区"
            AreaResultListBean.AreaResult defaultAreaResult = new AreaResultListBean.AreaResult();
            defaultAreaResult.setAreaname(getString(R.string.all_di_qu));
            defaultAreaResult.setParentid("-1");
            defaultAreaResult.setAreaid("-1");
            allAreaList.add(defaultAreaResult);
            AreaResultListBean fromJson = new Gson().fromJson(result, AreaResultListBean.class);
            allAreaList.addAll(fromJson.getResult());

            hospitalPopWindow.getLeftAdapter().clear();
            hospitalPopWindow.getLeftAdapter().addAll(allAreaList);

            // Reopening the drop-down drops any uncommitted area browsing and highlights the area
            // of the last chosen hospital.
            areaId = lastAreaId;
            hospitalPopWindow.getRightListView().startRefreshNotCallOnRefresh();
            // isFirstLoad true resets pageNo to 1 and makes parseHospitalList open the window when
            // the response arrives.
            loadHospitalList(areaId, true);
        } else {
            FailBody failBody = new Gson().fromJson(result, FailBody.class);
            UIUtil.showToast(activity, failBody.getMsg());
        }
    }

    private void resetHospitalTab() {
        // Same transition as in showSpecialtyList, applied to the hospital tab, with the specialty
        // tab forced closed.
        if (isStateClosed(tv_jiGou) || isStateSelected(tv_jiGou)) {
            setStateOpen(tv_jiGou);
        } else if (isStateOpen(tv_jiGou)) {
            setStateSelected(tv_jiGou);
        }
        setStateClosed(tv_zhuanChang);

        resetTabStyles();

        specialtyPopWindow.closeWithoutAnim();
        hospitalPopWindow.toggle();
    }

    /**
     * 加载机构列表
     *
     * @param areaId 区域 id
     * @param isFirstLoad 是否首次加载
     */
    private void loadHospitalList(String areaId, final boolean isFirstLoad) {
        if (isNetConnectedWithHint()) {
            if (isFirstLoad) {
                pageNo = 1;
            }

            if (isAreaUnset(areaId)) {
                areaId = null;
            }
            // The request asks for MyConst.PAGESIZE rows on page pageNo, with the area, the
            // constants 4 and "JK", and nulls for the other filters.
            getUseCase().hospitalList(JSONObjectUtil.HospitalTypeIncludeTodayFormBodyJson(
                    MyConst.PAGESIZE,
                    pageNo,
                    4,
                    areaId,
                    null,
                    "JK",
                    null,
                    null
            ), new ShowDialogResponseCallback(activity) {

                @Override
                public void onResponseSuccess(String succeedMsg) throws Exception {
                    parseHospitalList(succeedMsg, isFirstLoad);
                }

                @Override
                public boolean onResponseException(boolean isBusinessFailure, Throwable throwable) {
                    return false;
                }

            });
        }
    }

    private void parseHospitalList(String result, boolean isFirstLoad) throws JSONException {
        HosResultBean hosResultBean = new Gson().fromJson(result, HosResultBean.class);
        // The default 1 is what is reported when the response is not a success.
        int listRefreshState = 1;
        if ("1".equals(hosResultBean.getCode()) && hosResultBean.getResult() != null) {
            // Page 1 replaces the list; later pages are appended below the rows already loaded.
            if (pageNo == 1) {
                hospitalPopWindow.getRightAdapter().clear();
            }

            // For example, currentPageNo 3 with totalPageCount 3 gives -1, marking the last page;
            // currentPageNo 2 of 3 gives 1.
            if (hosResultBean.getResult().getCurrentPageNo() >= hosResultBean.getResult().getTotalPageCount()) {
                listRefreshState = -1;
            } else {
                listRefreshState = 1;
            }
            hospitalPopWindow.getRightAdapter().addAll(hosResultBean.getResult().getResult());

        } else {
            // The failed page is undone so the next load-more asks for the same page; page 1 is
            // never decremented.
            if (pageNo > 1) {
                pageNo--;//页码恢复
            }
            UtilToast.showToast(activity, hosResultBean.getMsg());
        }
        // Called on both branches so the list's refresh state is updated even when the response
        // fails.
        hospitalPopWindow.rightPageListViewRefreshDone(listRefreshState);

        // This runs whether or not the response was a success, so a first load opens the window
        // even when it brings no hospitals.
        if (isFirstLoad) {
            resetHospitalTab();
        }
    }

    /**
     * Empty strings and "-1" sentinels for hospital, area and specialty are sent as null; keyword
     * and skillid are passed through unchanged, and the last event argument is always null.
     */
    private void postRefreshEvent(
            int page,
            String hospitalId,
            String areaId,
            String specialtyName,
            String keyword,
            String skillid
    ) {
        if (TextUtils.isEmpty(hospitalId) || isHospitalUnset(hospitalId)) {
            hospitalId = null;
        }
        if (TextUtils.isEmpty(areaId) || isAreaUnset(areaId)) {
            areaId = null;
        }

        if (TextUtils.isEmpty(specialtyName) || isSpecialtyUnset(specialtyName)) {
            specialtyName = null;
        }

        FamilyDoctorListRefreshEvent familyDoctorListRefreshEvent = new FamilyDoctorListRefreshEvent(
                page, hospitalId, areaId, specialtyName, keyword, skillid, null
        );
        // The event reaches whatever subscribers are registered on the default EventBus at the
        // time it is posted.
        EventBus.getDefault().post(familyDoctorListRefreshEvent);
    }

    private boolean isStateClosed(View view) {
        // A missing tag counts as none of the three states, so these checks return false before
        // init has set the tags.
        return view.getTag(R.id.tab_tag_state_key) != null && (int) view.getTag(R.id.tab_tag_state_key) == 0;
    }

    private boolean isStateSelected(View view) {
        return view.getTag(R.id.tab_tag_state_key) != null && (int) view.getTag(R.id.tab_tag_state_key) == 1;
    }

    private boolean isStateOpen(View view) {
        return view.getTag(R.id.tab_tag_state_key) != null && (int) view.getTag(R.id.tab_tag_state_key) == 2;
    }

    private void setStateClosed(View view) {
        view.setTag(R.id.tab_tag_state_key, 0);
    }

    private void setStateSelected(View view) {
        view.setTag(R.id.tab_tag_state_key, 1);
    }

    private void setStateOpen(View view) {
        view.setTag(R.id.tab_tag_state_key, 2);
    }

    /**
     * Closed shows the lowlight colour with fold2; selected and open are both blue and differ only
     * in the right drawable (unfold_blue versus unfold2); a missing tag or any other value leaves
     * the view unchanged.
     */
    private void updateTabStyle(TextView tvTab) {
        if (tvTab.getTag(R.id.tab_tag_state_key) != null) {
            switch ((int) tvTab.getTag(R.id.tab_tag_state_key)) {
                case 0:
                    tvTab.setTextColor(getResources().getColor(R.color.text_color_lowlight));
                    tvTab.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawableCompat(R.drawable.fold2), null);
                    break;
                case 1:
                    tvTab.setTextColor(getResources().getColor(R.color.blue));
                    tvTab.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawableCompat(R.drawable.unfold_blue), null);
                    break;
                case 2:
                    tvTab.setTextColor(getResources().getColor(R.color.blue));
                    tvTab.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawableCompat(R.drawable.unfold2), null);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only the hospital and specialty tabs are restyled here; tv_tese keeps whatever style its
     * layout gives it.
     */
    private void resetTabStyles() {
        updateTabStyle(tv_jiGou);
        updateTabStyle(tv_zhuanChang);
    }

    /**
     * From Lollipop on, the two-argument getDrawable resolves the drawable against the activity
     * theme; older platforms use the one-argument form.
     */
    private Drawable getDrawableCompat(@DrawableRes int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return getResources().getDrawable(resId, activity.getTheme());
        } else {
            return getResources().getDrawable(resId);
        }
    }

}
