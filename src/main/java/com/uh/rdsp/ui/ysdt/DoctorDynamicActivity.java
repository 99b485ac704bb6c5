/*
 * Runs a screen of doctor updates with four dropdown filters above a FragmentDynamic list:
 * hospital, age group with sex, department and disease. Tapping a tab flips its open flag and
 * records all four flags in menuStates. It then asks HomeUseCase for that tab's labels, and the
 * success callback builds a popup into mSlideMenuViews and calls openMenu. The two-level menus
 * keep a left-hand pick as pending and commit it only when a right-hand row is chosen. A commit
 * stores the codes in public fields, closes the popup and posts an EventBus refresh.
 * buildPopupView recreates both adapters, so anything that fills rightMenuAdapter must run after
 * it.
 */
package com.uh.rdsp.ui.ysdt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import org.greenrobot.eventbus.EventBus;

import com.uh.rdsp.R;
import com.uh.rdsp.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.rdsp.bean.ysdt.DoctorDynamicHospitalLabe;
import com.uh.rdsp.bean.ysdt.DoctorDynamicLabe;
import com.uh.rdsp.ui.home.usecase.HomeUseCase;
import com.uh.rdsp.ui.home.usecase.HomeUseCaseActivity;
import com.uh.rdsp.util.JSONObjectUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 医生动态
 */
public class DoctorDynamicActivity extends HomeUseCaseActivity {

    @BindView(R.id.lyt_menu)
    LinearLayout mLytMenu;
    /**
     * Holds the one popup built by buildPopupView. Its visibility also decides which arrow
     * setArrowDrawable draws.
     */
    @BindView(R.id.fl_popup_menu)
    FrameLayout mSlideMenuViews;
    /**
     * Dimming layer shown with the popup; tapping it dismisses the popup through onViewMaskClk.
     */
    @BindView(R.id.view_mask)
    View mMaskView;
    @BindView(R.id.tv_crowd)
    TextView mTvCrowd;
    @BindView(R.id.tv_hospital)
    TextView mTvHospital;
    @BindView(R.id.tv_dep)
    TextView mTvDep;
    @BindView(R.id.tv_disease)
    TextView mTvDisease;


    /**
     * Code carried by the synthetic "全部" items from buildAllItem and buildAllHospital. The disease
     * menu compares against it too, where it means no narrowing.
     */
    public final String mAllDepCode = "0000";
    public final String mDepcode = "0";
    public final String mDiseasecode = "0";

    /**
     * The four type ids are also the keys of menuStates and the values of currentMenu. Age, dep
     * and disease match the first number passed to JSONObjectUtil.LabelFormBodyJson by their
     * loaders.
     */
    private final int ageType = 1;
    private final int depType = 2;
    private final int diseaseType = 3;
    private final int hospitalType = 0;

    /**
     * Committed age-group code. It is set as soon as a grid cell is tapped and reset to null by
     * the clear button.
     */
    public String mCrowdcode = null;
    /**
     * Grid position of the chosen age group, or -1 for none. It is reapplied each time the age
     * popup is rebuilt.
     */
    private int checkedAgeIndex = -1;


    /**
     * Id of the committed hospital, null until a right-hand hospital row is tapped. When it is
     * set, reopening the menu shows the area at selectedHospitalPosition with this id checked.
     */
    public String mHospitalCode = null;


    /**
     * Committed department child code. Null or "0000" makes the next dep popup show only the "全部"
     * child instead of refetching.
     */
    public String mDepChildCode = null;


    /**
     * Committed disease child code, with the same null or "0000" rule as mDepChildCode.
     */
    public String mDiseaseChildCode = null;

    /**
     * Not final because each age response replaces the whole list rather than refilling it.
     */
    private List<DoctorDynamicLabe.ResultBean> ageList = new ArrayList<>();
    private final List<DoctorDynamicLabe.ResultBean> depList = new ArrayList<>();
    /**
     * Holds either a single local "全部" item or rows appended by loadDepChildLabels, which never
     * clears it, so every caller clears it first.
     */
    private final List<DoctorDynamicLabe.ResultBean> depChildList = new ArrayList<>();
    private final List<DoctorDynamicLabe.ResultBean> diseaseList = new ArrayList<>();
    private final List<DoctorDynamicLabe.ResultBean> diseaseChildList = new ArrayList<>();
    /**
     * Committed index into hospitalList; 0 is the synthetic "全部" area.
     */
    private int selectedHospitalPosition = 0;
    private final List<DoctorDynamicHospitalLabe.DataBean> hospitalList = new ArrayList<>();
    private final List<DoctorDynamicHospitalLabe.DataBean.HospinfoBean> hospitalInfoList = new ArrayList<>();
    /**
     * Left-list picks land in the pending fields and move into the selected fields only when a
     * right-hand row is tapped. Dismissing the popup after a left pick alone therefore keeps the
     * previous committed parent highlighted next time.
     */
    private int pendingHospitalPosition;
    private DoctorDynamicHospitalLabe hospitalLabel;
    private String selectedDepParentCode;
    private String pendingDepCode;
    private String selectedDiseaseParentCode;
    private String pendingDiseaseCode;
    /**
     * Per-tab open flags. Each tab handler sets the other three to false, so at most one is true
     * after a tab tap.
     */
    private boolean ageMenuOpen;
    private boolean hospitalMenuOpen;
    private boolean depMenuOpen;
    private boolean diseaseMenuOpen;
    /**
     * Type id of the tab last tapped, or -1 before any tap. onViewMaskClk uses it to pick which
     * tab's arrow to update.
     */
    private int currentMenu = -1;
    public HomeUseCase mHomeUseCase;

    /**
     * Keyed by the type ids, written by setMenuStates and read by openMenu and closeMenu, which
     * then resets every entry to false. It is empty until the first tab tap, so both loops do
     * nothing before that.
     */
    private SparseBooleanArray menuStates = new SparseBooleanArray();
    /**
     * "1" selects man, "2" selects woman, and null means no sex filter.
     */
    public String mSex;
    /**
     * These two views exist only once an age popup has been built, so updateSexSelection may run
     * only after buildPopupView has built that popup.
     */
    private TextView manTextView;
    private TextView womanTextView;
    /**
     * All three adapters are replaced on every buildPopupView call. Listeners reach them through
     * these fields, so they always act on the popup currently shown.
     */
    private LeftDownMenuAdapter leftMenuAdapter;
    private RightDownMenuAdapter rightMenuAdapter;
    private LeftDownMenuAdapter ageAdapter;


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_doctordynamic);
    }


    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Nullable
    @Override
    protected String getTitleString() {
        return getString(R.string.doctors_dynamic);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The tab handlers' loaders all call through mHomeUseCase, so it is set before anything
        // else.
        mHomeUseCase = getUseCase();
        final FragmentDynamic fragmentDynamic = new FragmentDynamic();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_container, fragmentDynamic, "FragmentDynamic");
        fragmentTransaction.commit();
    }

    /**
     * Clears all four open flags but leaves menuStates untouched. closeMenu therefore paints the
     * tab that was open with the blue unfold arrow and the others with fold2.
     */
    @OnClick(R.id.view_mask)
    protected void onViewMaskClk() {
        if (currentMenu == 1) {
            updateArrowForMenu(mTvCrowd, currentMenu, ageMenuOpen);
        } else if (currentMenu == 0) {
            updateArrowForMenu(mTvHospital, currentMenu, hospitalMenuOpen);
        } else if (currentMenu == 2) {
            updateArrowForMenu(mTvDep, currentMenu, depMenuOpen);
        } else if (currentMenu == 3) {
            updateArrowForMenu(mTvDisease, currentMenu, diseaseMenuOpen);
        }
        ageMenuOpen = hospitalMenuOpen = depMenuOpen = diseaseMenuOpen = false;
        closeMenu();
    }

    @OnClick(R.id.lyt_crowd)
    public void onViewAge() {
        currentMenu = 1;
        ageMenuOpen = !ageMenuOpen;
        hospitalMenuOpen = false;
        depMenuOpen = false;
        diseaseMenuOpen = false;

        if (ageMenuOpen) {
            setMenuStates(ageMenuOpen, hospitalMenuOpen, depMenuOpen, diseaseMenuOpen);
            loadAgeLabels(ageType);
        } else {
            setMenuStates(true, hospitalMenuOpen, depMenuOpen, diseaseMenuOpen);
            closeMenu();
        }
    }

    @OnClick(R.id.lyt_hospital)
    public void onViewHospital() {
        currentMenu = 0;
        ageMenuOpen = false;
        hospitalMenuOpen = !hospitalMenuOpen;
        depMenuOpen = false;
        diseaseMenuOpen = false;

        if (hospitalMenuOpen) {
            setMenuStates(ageMenuOpen, hospitalMenuOpen, depMenuOpen, diseaseMenuOpen);
            loadHospitalLabels(hospitalType);
        } else {
            setMenuStates(ageMenuOpen, true, depMenuOpen, diseaseMenuOpen);
            closeMenu();
        }
    }

    @OnClick(R.id.lyt_dep)
    public void onViewDep() {
        currentMenu = 2;
        ageMenuOpen = false;
        hospitalMenuOpen = false;
        depMenuOpen = !depMenuOpen;
        diseaseMenuOpen = false;

        if (depMenuOpen) {
            setMenuStates(ageMenuOpen, hospitalMenuOpen, depMenuOpen, diseaseMenuOpen);
            loadDepLabels(depType);
        } else {
            setMenuStates(ageMenuOpen, hospitalMenuOpen, true, diseaseMenuOpen);
            closeMenu();
        }
    }

    @OnClick(R.id.lyt_disease)
    public void onViewDisease() {
        currentMenu = 3;
        ageMenuOpen = false;
        hospitalMenuOpen = false;
        depMenuOpen = false;
        diseaseMenuOpen = !diseaseMenuOpen;

        if (diseaseMenuOpen) {
            setMenuStates(ageMenuOpen, hospitalMenuOpen, depMenuOpen, diseaseMenuOpen);
            loadDiseaseLabels(diseaseType);
        } else {
            setMenuStates(ageMenuOpen, hospitalMenuOpen, depMenuOpen, true);
            closeMenu();
        }
    }

    /**
     * SparseBooleanArray keeps its keys sorted, so the loops in openMenu and closeMenu visit
     * hospital, age, dep and disease in that order.
     */
    private void setMenuStates(boolean ageOpen, boolean hospitalOpen, boolean depOpen, boolean diseaseOpen) {
        menuStates.put(ageType, ageOpen);
        menuStates.put(hospitalType, hospitalOpen);
        menuStates.put(depType, depOpen);
        menuStates.put(diseaseType, diseaseOpen);
    }

    /**
     * "2" highlights woman, "1" highlights man, and any other value shows both as plain; the clear
     * button passes "3" to get that last case.
     */
    private void updateSexSelection(String sex) {
        if (sex.equals("2")) {
            manTextView.setBackgroundResource(R.drawable.docotordynamic_item_bg);
            womanTextView.setBackgroundResource(R.drawable.docotordynamic_item_checked_bg);
            womanTextView.setTextColor(getColorWrapper(activity, R.color.blue));
            manTextView.setTextColor(getColorWrapper(activity, R.color.text_color_lowlight));
        } else if (sex.equals("1")) {
            womanTextView.setBackgroundResource(R.drawable.docotordynamic_item_bg);
            manTextView.setBackgroundResource(R.drawable.docotordynamic_item_checked_bg);
            manTextView.setTextColor(getColorWrapper(activity, R.color.blue));
            womanTextView.setTextColor(getColorWrapper(activity, R.color.text_color_lowlight));
        } else {
            womanTextView.setBackgroundResource(R.drawable.docotordynamic_item_bg);
            manTextView.setBackgroundResource(R.drawable.docotordynamic_item_bg);
            manTextView.setTextColor(getColorWrapper(activity, R.color.text_color_lowlight));
            womanTextView.setTextColor(getColorWrapper(activity, R.color.text_color_lowlight));
        }
    }

    /**
     * Only ids 0 to 3 are accepted; any other index leaves the arrow as it is.
     */
    private void updateArrowForMenu(TextView textView, int menuIndex, boolean isOpen) {
        if (menuIndex == ageType || menuIndex == hospitalType || menuIndex == depType || menuIndex == diseaseType) {
            setArrowDrawable(textView, isOpen);
        }
    }

    private void setArrowDrawable(TextView textView, boolean isOpen) {
        // Draws unfold2 only when the popup is hidden and isOpen is true; otherwise it draws
        // fold2.
        if (mSlideMenuViews.getVisibility() == View.GONE && isOpen) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawableCompat(R.drawable.unfold2), null);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawableCompat(R.drawable.fold2), null);
        }
    }

    private Drawable getDrawableCompat(int resId) {
        // Uses the theme-aware getDrawable overload from API 21 and the older one-argument call
        // below it.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? getResources().getDrawable(resId, activity.getTheme()) : getResources().getDrawable(resId);
    }

    private <T> View buildPopupView(final int type, List<T> list) {
        // Removing the previous popup first keeps exactly one child in the container after the
        // caller adds the returned view.
        if (mSlideMenuViews.getChildCount() > 0) {
            mSlideMenuViews.removeAllViews();
        }
        View inflate;
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The age popup is a grid of age groups plus sex toggles and confirm and clear buttons.
        // All other types get two side-by-side lists: parents on the left and children on the
        // right.
        if (type == ageType) {
            inflate = inflater.inflate(R.layout.popup_listview2, null);
            GridView gridView = (GridView) inflate.findViewById(R.id.gridview);
            manTextView = (TextView) inflate.findViewById(R.id.tv_man);
            womanTextView = (TextView) inflate.findViewById(R.id.tv_woman);
            Button btn_confirm = (Button) inflate.findViewById(R.id.btn_confirm);
            Button btn_clear = (Button) inflate.findViewById(R.id.btn_clear);
            ageAdapter = new LeftDownMenuAdapter(activity, list, false, R.layout.doctor_dynamic_age_textview);
            gridView.setAdapter(ageAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // An age tap commits mCrowdcode immediately. The confirm button only closes
                    // the popup and posts the refresh.
                    checkedAgeIndex = position;
                    ageAdapter.setCheckItem(position);
                    mCrowdcode = ageList.get(position).getCode();
                }
            });
            // Restores the highlight of an age group chosen in an earlier popup.
            if (checkedAgeIndex != -1) {
                ageAdapter.setCheckItem(checkedAgeIndex);
            }
            manTextView.setOnClickListener(popupClickListener);
            womanTextView.setOnClickListener(popupClickListener);
            btn_confirm.setOnClickListener(popupClickListener);
            btn_clear.setOnClickListener(popupClickListener);
        } else {
            inflate = inflater.inflate(R.layout.popup_listview, null);
            ListView listView = (ListView) inflate.findViewById(R.id.list1);
            ListView listView2 = (ListView) inflate.findViewById(R.id.list2);
            leftMenuAdapter = new LeftDownMenuAdapter(activity, list, false, R.layout.doctor_dynamic_textview);
            listView.setAdapter(leftMenuAdapter);
            rightMenuAdapter = new RightDownMenuAdapter(activity, null);
            listView2.setAdapter(rightMenuAdapter);
            // The hospital highlight is restored by position, department and disease by code. With
            // nothing committed yet, index 0 is the "全部" item, because the loaders always insert
            // it first.
            if (type == hospitalType) {
                leftMenuAdapter.setCheckItem(selectedHospitalPosition);
            } else if (type == depType) {
                if (selectedDepParentCode == null) {
                    leftMenuAdapter.setCheckItem(depList.get(0).getCode());
                } else {
                    leftMenuAdapter.setCheckItem(selectedDepParentCode);
                }
            } else if (type == diseaseType) {
                if (selectedDiseaseParentCode == null) {
                    leftMenuAdapter.setCheckItem(diseaseList.get(0).getCode());
                } else {
                    leftMenuAdapter.setCheckItem(selectedDiseaseParentCode);
                }
            }

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A hospital parent tap fills the right list synchronously from the cached
                    // hospinfo of that area; no request is made.
                    if (type == hospitalType) {
                        pendingHospitalPosition = position;
                        leftMenuAdapter.setCheckItem(pendingHospitalPosition);
                        selectItemAndLoad(null, position, hospitalType, leftMenuAdapter);
                    } else if (type == depType) {
                        pendingDepCode = depList.get(position).getCode();
                        leftMenuAdapter.setCheckItem(pendingDepCode);
                        // The "全部" parent has no server-side children, so the right list gets one
                        // local "全部" row instead of a request.
                        if (pendingDepCode.equals(mAllDepCode)) {
                            depChildList.clear();
                            depChildList.add(buildAllItem(depType));
                            rightMenuAdapter.setList(depChildList);
                        } else {
                            selectItemAndLoad(pendingDepCode, position, depType, leftMenuAdapter);
                        }
                    } else if (type == diseaseType) {
                        pendingDiseaseCode = diseaseList.get(position).getCode();
                        leftMenuAdapter.setCheckItem(pendingDiseaseCode);
                        if (pendingDiseaseCode.equals(mAllDepCode)) {
                            diseaseChildList.clear();
                            diseaseChildList.add(buildAllItem(diseaseType));
                            rightMenuAdapter.setList(diseaseChildList);
                        } else {
                            selectItemAndLoad(pendingDiseaseCode, position, diseaseType, leftMenuAdapter);
                        }
                    }
                }
            });

            listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A right-hand tap commits the choice. For example, after tapping a department
                    // parent at position 3 and then child 1, selectedDepParentCode takes
                    // pendingDepCode, mDepChildCode takes child 1's code and the tab text shows
                    // its name.
                    if (type == hospitalType) {
                        hospitalMenuOpen = false;

                        selectedHospitalPosition = pendingHospitalPosition;
                        mHospitalCode = hospitalInfoList.get(position).getId();
                        mTvHospital.setText(hospitalInfoList.get(position).getHospitalname());
                    } else if (type == depType) {
                        depMenuOpen = false;

                        selectedDepParentCode = pendingDepCode;
                        mDepChildCode = depChildList.get(position).getCode();
                        mTvDep.setText(depChildList.get(position).getName());
                    } else if (type == diseaseType) {
                        diseaseMenuOpen = false;

                        selectedDiseaseParentCode = pendingDiseaseCode;
                        mDiseaseChildCode = diseaseChildList.get(position).getCode();
                        mTvDisease.setText(diseaseChildList.get(position).getName());
                    }
                    // Closes the popup first, then signals the list to reload with the newly
                    // committed codes.
                    closeMenu();
                    postRefreshEvent();
                }
            });
        }
        return inflate;
    }

    private void postRefreshEvent() {
        // The event carries no filter values; the selections stay in this activity's public
        // fields.
        EventBus.getDefault().post(new MessageEvent<Boolean>(1, true));
    }

    /**
     * One listener shared by the sex toggles and the confirm and clear buttons of the age popup,
     * told apart by view id.
     */
    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tv_woman) {
                mSex = "2";
                updateSexSelection(mSex);
            } else if (view.getId() == R.id.tv_man) {
                mSex = "1";
                updateSexSelection(mSex);
            } else if (view.getId() == R.id.btn_confirm) {
                ageMenuOpen = false;

                postRefreshEvent();
                closeMenu();
            } else if (view.getId() == R.id.btn_clear) {
                // Clear resets sex and age and redraws the popup, but it posts no event and leaves
                // the popup open. Only confirm triggers a refresh.
                mSex = null;
                mCrowdcode = null;
                updateSexSelection("3");
                checkedAgeIndex = -1;
                ageAdapter.setCheckItem(checkedAgeIndex);
                ageAdapter.notifyDataSetChanged();
            }
        }
    };

    private void selectItemAndLoad(final String label, int position, int what, LeftDownMenuAdapter adapter) {
        // Hospital children come from hospitalList already in memory. Department and disease
        // children are cleared here and refilled asynchronously by their loaders.
        adapter.setCheckItem(position);
        if (what == hospitalType) {
            hospitalInfoList.clear();
            hospitalInfoList.addAll(hospitalList.get(position).getHospinfo());
            rightMenuAdapter.setList(hospitalInfoList);
        } else if (what == depType) {
            depChildList.clear();
            loadDepChildLabels(label);
        } else if (what == diseaseType) {
            diseaseChildList.clear();
            loadDiseaseChildLabels(label);
        }
    }

    public int getColorWrapper(Context context, int id) {
        // Uses Context.getColor from API 23 and Resources.getColor below it.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? context.getColor(id) : context.getResources().getColor(id);
    }

    private void showMenu() {
        openMenu();
    }

    /**
     * Hides the popup and mask with their out animations and paints each tab's arrow: unfold_blue
     * for a true state, fold2 for false. It then sets every state to false so the next openMenu
     * starts clean. Putting into an existing key during the loop changes neither the size nor the
     * key order.
     */
    public void closeMenu() {
        mSlideMenuViews.setVisibility(View.GONE);
        mSlideMenuViews.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.dd_menu_out));
        mMaskView.setVisibility(View.GONE);
        mMaskView.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.dd_mask_out));
        for (int i = 0; i < menuStates.size(); i++) {
            if (menuStates.keyAt(i) == ageType) {
                if (menuStates.get(ageType)) {
                    mTvCrowd.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawableCompat(R.drawable.unfold_blue), null);
                } else {
                    mTvCrowd.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawableCompat(R.drawable.fold2), null);
                }
            } else if (menuStates.keyAt(i) == hospitalType) {
                if (menuStates.get(hospitalType)) {
                    mTvHospital.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawableCompat(R.drawable.unfold_blue), null);
                } else {
                    mTvHospital.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawableCompat(R.drawable.fold2), null);
                }
            } else if (menuStates.keyAt(i) == depType) {
                if (menuStates.get(depType)) {
                    mTvDep.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawableCompat(R.drawable.unfold_blue), null);
                } else {
                    mTvDep.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawableCompat(R.drawable.fold2), null);
                }
            } else if (menuStates.keyAt(i) == diseaseType) {
                if (menuStates.get(diseaseType)) {
                    mTvDisease.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawableCompat(R.drawable.unfold_blue), null);
                } else {
                    mTvDisease.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawableCompat(R.drawable.fold2), null);
                }
            }
            menuStates.put(menuStates.keyAt(i), false);
        }
    }

    public void openMenu() {
        // The tab whose state is true gets unfold2 and blue text; the rest get fold2 and low-light
        // text. It runs after the popup view has been added, then reveals popup and mask with the
        // in animations.
        for (int i = 0; i < menuStates.size(); i++) {
            if (menuStates.keyAt(i) == ageType) {
                if (menuStates.valueAt(i)) {
                    mTvCrowd.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawableCompat(R.drawable.unfold2), null);
                    mTvCrowd.setTextColor(getResources().getColor(R.color.blue));
                } else {
                    mTvCrowd.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawableCompat(R.drawable.fold2), null);
                    mTvCrowd.setTextColor(getResources().getColor(R.color.text_color_lowlight));
                }
            } else if (menuStates.keyAt(i) == hospitalType) {
                if (menuStates.valueAt(i)) {
                    mTvHospital.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawableCompat(R.drawable.unfold2), null);
                    mTvHospital.setTextColor(getResources().getColor(R.color.blue));
                } else {
                    mTvHospital.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawableCompat(R.drawable.fold2), null);
                    mTvHospital.setTextColor(getResources().getColor(R.color.text_color_lowlight));
                }
            } else if (menuStates.keyAt(i) == depType) {
                if (menuStates.valueAt(i)) {
                    mTvDep.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawableCompat(R.drawable.unfold2), null);
                    mTvDep.setTextColor(getResources().getColor(R.color.blue));
                } else {
                    mTvDep.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawableCompat(R.drawable.fold2), null);
                    mTvDep.setTextColor(getResources().getColor(R.color.text_color_lowlight));
                }
            } else if (menuStates.keyAt(i) == diseaseType) {
                if (menuStates.valueAt(i)) {
                    mTvDisease.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawableCompat(R.drawable.unfold2), null);
                    mTvDisease.setTextColor(getResources().getColor(R.color.blue));
                } else {
                    mTvDisease.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawableCompat(R.drawable.fold2), null);
                    mTvDisease.setTextColor(getResources().getColor(R.color.text_color_lowlight));
                }
            }
        }

        mSlideMenuViews.setVisibility(View.VISIBLE);
        mSlideMenuViews.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.dd_menu_in));
        mMaskView.setVisibility(View.VISIBLE);
        mMaskView.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.dd_mask_in));
    }

    private void loadHospitalLabels(final int type) {
        // Sends an empty body. Only a response whose "code" is "1" builds the popup, so on any
        // other code or a failure the popup stays hidden while the tab's open flag stays true.
        mHomeUseCase.labelHos("", new ShowDialogResponseCallback(activity) {
            @Override
            public boolean onResponseException(boolean cache, Throwable throwable) {
                return false;
            }

            @Override
            public void onResponseSuccess(String strResult) throws Exception {
                JSONObject resultJson = (JSONObject) new JSONTokener(strResult).nextValue();
                String code = resultJson.getString("code");
                //请求是否成功
                if (code.equals("1")) {
                    hospitalList.clear();
                    hospitalInfoList.clear();
                    hospitalLabel = new Gson().fromJson(strResult, DoctorDynamicHospitalLabe.class);
                    // The synthetic "全部" area goes first, so popup positions equal hospitalList
                    // indices and position 0 means every area.
                    hospitalList.add(buildAllHospital(hospitalLabel.getData()));
                    hospitalList.addAll(hospitalLabel.getData());
                    mSlideMenuViews.addView(buildPopupView(type, hospitalList));
                    showMenu();
                    // Must follow buildPopupView, which created this rightMenuAdapter. With a
                    // committed hospital, its area's hospitals are shown with its id checked;
                    // otherwise area 0 is shown with "0000" checked.
                    if (mHospitalCode != null) {
                        hospitalInfoList.addAll(hospitalList.get(selectedHospitalPosition).getHospinfo());
                        rightMenuAdapter.setList(hospitalInfoList);
                        rightMenuAdapter.setCheckItem(mHospitalCode);
                    } else {
                        hospitalInfoList.addAll(hospitalList.get(0).getHospinfo());
                        rightMenuAdapter.setList(hospitalInfoList);
                        rightMenuAdapter.setCheckItem("0000");
                    }
                }
            }
        });
    }

    @NonNull
    private DoctorDynamicHospitalLabe.DataBean buildAllHospital(List<DoctorDynamicHospitalLabe.DataBean> allAreaName) {
        DoctorDynamicHospitalLabe.DataBean allAre = new DoctorDynamicHospitalLabe.DataBean();
        allAre.setAreaname("全部");
        List<DoctorDynamicHospitalLabe.DataBean.HospinfoBean> all = new ArrayList<>();
        DoctorDynamicHospitalLabe.DataBean.HospinfoBean allHos = new DoctorDynamicHospitalLabe.DataBean.HospinfoBean();
        allHos.setHospitalname("全部");
        allHos.setId("0000");
        all.add(allHos);
        allAre.setHospinfo(all);
        return allAre;
    }


    private void loadDepLabels(final int what) {
        // Parent code "0" asks for the top-level departments.
        String request2 = JSONObjectUtil.LabelFormBodyJson(2, "0");
        mHomeUseCase.labelDep(request2, new ShowDialogResponseCallback(activity) {
            @Override
            public boolean onResponseException(boolean cache, Throwable throwable) {
                return false;
            }

            @Override
            public void onResponseSuccess(String request) throws Exception {
                JSONObject dataJson = (JSONObject) new JSONTokener(request).nextValue();
                String code = dataJson.getString("code");
                //请求是否成功
                if (code.equals("1")) {
                    DoctorDynamicLabe dynamicLabe = new Gson().fromJson(request, DoctorDynamicLabe.class);
                    depList.clear();
                    depChildList.clear();
                    depList.add(buildAllItem(what));
                    depList.addAll(dynamicLabe.getResult());
                    mSlideMenuViews.addView(buildPopupView(what, depList));
                    showMenu();
                    if (depList.size() > 0) {
                        // Restores the right list. With no committed child, or "全部", it shows a
                        // single local "全部" row. Otherwise it refetches the children of the
                        // committed parent; depChildList was cleared above, so appending starts
                        // from empty.
                        if (mDepChildCode == null || mDepChildCode.equals(mAllDepCode)) {
                            depChildList.add(buildAllItem(what));
                            rightMenuAdapter.setList(depChildList);
                            rightMenuAdapter.setCode(mAllDepCode);
                        } else {
                            loadDepChildLabels(selectedDepParentCode);
                        }
                    }
                }
            }
        });
    }

    private void loadDepChildLabels(final String label) {
        // Appends to depChildList without clearing it, so callers must clear it first. Once rows
        // exist, it highlights the committed child, if any, by code.
        String request2 = JSONObjectUtil.LabelFormBodyJson(2, label);
        mHomeUseCase.labelDep(request2, new ShowDialogResponseCallback(activity) {
            @Override
            public boolean onResponseException(boolean cache, Throwable throwable) {
                return false;
            }

            @Override
            public void onResponseSuccess(String request) throws Exception {
                JSONObject dataJson = (JSONObject) new JSONTokener(request).nextValue();
                String code = dataJson.getString("code");
                //请求是否成功
                if (code.equals("1")) {
                    DoctorDynamicLabe dynamicLabe = new Gson().fromJson(request, DoctorDynamicLabe.class);
                    depChildList.addAll(dynamicLabe.getResult());
                    rightMenuAdapter.setList(depChildList);
                    if (depChildList.size() > 0 && mDepChildCode != null) {
                        rightMenuAdapter.setCode(mDepChildCode);

                    }
                }
            }
        });
    }

    private DoctorDynamicLabe.ResultBean buildAllItem(int what) {
        // Local "全部" entry with code "0000" and the given type id, used at index 0 of parent lists
        // and as the only child under a "全部" parent.
        DoctorDynamicLabe.ResultBean resultBean = new DoctorDynamicLabe.ResultBean();
        resultBean.setCode("0000");
        resultBean.setName("全部");
        resultBean.setType(what);
        return resultBean;
    }

    private void loadDiseaseLabels(final int what) {
        // Same flow as loadDepLabels, using type 3, the disease lists and mDiseaseChildCode.
        String request2 = JSONObjectUtil.LabelFormBodyJson(3, "0");
        mHomeUseCase.labelDisease(request2, new ShowDialogResponseCallback(activity) {
            @Override
            public boolean onResponseException(boolean cache, Throwable throwable) {
                return false;
            }

            @Override
            public void onResponseSuccess(String request) throws Exception {
                JSONObject dataJson = (JSONObject) new JSONTokener(request).nextValue();
                String code = dataJson.getString("code");
                //请求是否成功
                if (code.equals("1")) {
                    DoctorDynamicLabe dynamicLabe = new Gson().fromJson(request, DoctorDynamicLabe.class);
                    diseaseList.clear();
                    diseaseChildList.clear();
                    diseaseList.add(buildAllItem(what));
                    diseaseList.addAll(dynamicLabe.getResult());
                    mSlideMenuViews.addView(buildPopupView(what, diseaseList));
                    showMenu();
                    if (diseaseList.size() > 0) {
                        if (mDiseaseChildCode == null || mDiseaseChildCode.equals(mAllDepCode)) {
                            diseaseChildList.add(buildAllItem(what));
                            rightMenuAdapter.setList(diseaseChildList);
                            rightMenuAdapter.setCode(mAllDepCode);
                        } else {
                            loadDiseaseChildLabels(selectedDiseaseParentCode);
                        }
                    }
                }
            }
        });
    }

    private void loadDiseaseChildLabels(final String label) {
        // Unlike the department variant, this clears its own list before requesting, so a second
        // clear by the caller is harmless.
        diseaseChildList.clear();
        String request2 = JSONObjectUtil.LabelFormBodyJson(3, label);
        mHomeUseCase.labelDisease(request2, new ShowDialogResponseCallback(activity) {
            @Override
            public boolean onResponseException(boolean cache, Throwable throwable) {
                return false;
            }

            @Override
            public void onResponseSuccess(String request) throws Exception {
                JSONObject dataJson = (JSONObject) new JSONTokener(request).nextValue();
                String code = dataJson.getString("code");
                //请求是否成功
                if (code.equals("1")) {
                    DoctorDynamicLabe dynamicLabe = new Gson().fromJson(request, DoctorDynamicLabe.class);
                    diseaseChildList.addAll(dynamicLabe.getResult());
                    rightMenuAdapter.setList(diseaseChildList);
                    if (diseaseChildList.size() > 0 && mDiseaseChildCode != null) {
                        rightMenuAdapter.setCode(mDiseaseChildCode);

                    }
                }
            }
        });
    }


    private void loadAgeLabels(final int what) {
        // The age request passes null as the label. Each success replaces ageList, rebuilds the
        // grid, which restores checkedAgeIndex inside buildPopupView, and then reapplies the sex
        // highlight only for "1" or "2".
        String request2 = JSONObjectUtil.LabelFormBodyJson(1, null);
        mHomeUseCase.labelAge(request2, new ShowDialogResponseCallback(activity) {
            @Override
            public boolean onResponseException(boolean cache, Throwable throwable) {
                return false;
            }

            @Override
            public void onResponseSuccess(String request) throws Exception {
                JSONObject dataJson = (JSONObject) new JSONTokener(request).nextValue();
                String code = dataJson.getString("code");
                //请求是否成功
                if (code.equals("1")) {
                    DoctorDynamicLabe dynamicLabe = new Gson().fromJson(request, DoctorDynamicLabe.class);
                    ageList = dynamicLabe.getResult();
                    mSlideMenuViews.addView(buildPopupView(what, ageList));
                    showMenu();
                    if (mSex != null && mSex.equals("1")) {
                        updateSexSelection(mSex);
                    } else if (mSex != null && mSex.equals("2")) {
                        updateSexSelection(mSex);
                    }
                }
            }
        });
    }

}
