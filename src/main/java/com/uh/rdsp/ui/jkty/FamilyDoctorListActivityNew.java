/*
 * Shows a family-doctor list fragment beneath a bar of three filter tabs: institution, expertise
 * and specialty. Each tab opens a two-column pop-up whose left column picks an area or an initial
 * letter and whose right column lists matching items fetched from the health service. Each tab
 * stores an integer state in a view tag (0 normal, 1 selected, 2 unfolded), and the click
 * handlers, the post-load refresh methods and closeAllMenus read and rewrite it before
 * applyAllTabStyles restyles all three tabs. Opening a tab first loads its data, and the tab
 * unfolds and its pop-up toggles only in the response callback, while the other pop-ups close
 * without animation. Picking a right-column item stores the chosen id or keyword, closes the menus
 * and posts an EventBus refresh event carrying every current filter, with the "-1" and "全部"
 * sentinels turned into null.
 */
package com.uh.rdsp.ui.jkty;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.joanzapata.android.MyBaseAdapterHelper;
import com.uh.rdsp.R;
import com.uh.rdsp.base.navi.NaviBaseTitleWithActivityListActivity;
import com.uh.rdsp.bean.FailBody;
import com.uh.rdsp.bean.homebean.bookingbean.HosResultBean;
import com.uh.rdsp.bean.jkty.TeSeBean;
import com.uh.rdsp.bean.jkty.ZhuanChangBean;
import com.uh.rdsp.bean.homebean.searchbean.SearchByDiseaseMainLeftLetterBean;
import com.uh.rdsp.bean.mycenterbean.AreaResultListBean;
import com.uh.rdsp.ui.jkty.event.FamilyDoctorListRefreshEvent;
import com.uh.rdsp.ui.jkty.widget.TwoColumnRightPageListPopWindow;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.UtilToast;
import com.uh.rdsp.util.ViewUtil;
import com.uh.rdsp.view.KJListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class FamilyDoctorListActivityNew extends NaviBaseTitleWithActivityListActivity {
    /**
     * 家庭医生接口地址
     */
    private static final String FAMILY_DOCTOR_BASE_URL = "https://health-service.example/health/";
    /**
     * Static, so it is shared by every instance and read through getmSkillId; init writes it only
     * on the booking entry path, and otherwise it keeps whatever value was last stored.
     */
    private static String skillId;
    /**
     * 0正常的进家庭医生
     * 1表示是从预约那里点击医生进入到列表界面的
     * 那么所有的头部都应该隐藏
     */
    private static int jumpFromType = 0;
    /**
     * callIntent(context, skillId) puts this value in the "mJumpFromType" extra, and init compares
     * the extra against it to hide the tab bar and pick up the skill id.
     */
    public static final int JUMP_FROM_TYPE_BOOKING = 1;


    /**
     * Passed to all three pop-up builders through maskView; a tap on it is bound to
     * onClickMaskView, which closes every menu.
     */
    @BindView(R.id.act_family_doctor_list_view_mask)
    View mMaskView;

    /**
     * 顶部筛选的View
     */
    @BindView(R.id.lyt_menu)
    LinearLayout mTopMenu;

    /**
     * 专长菜单的容器
     */
    @BindView(R.id.fl_pop_menu_zhuan_chang)
    FrameLayout mPopMenuZhuanChangContainerView;

    /**
     * Holds the institution pop-up, whose left column lists areas and whose right column lists
     * hospitals or fixed community types.
     */
    @BindView(R.id.fl_pop_menu_ji_gou)
    FrameLayout mPopMenuJiGouContainerView;

    /**
     * Holds the specialty pop-up, whose left column lists letters and whose right column lists
     * paged skill entries.
     */
    @BindView(R.id.fl_pop_menu_tese)
    FrameLayout mPopMenuTESEContainerView;

    /**
     * Besides its label, each tab TextView carries its fold state in the tab_tag_state_key tag,
     * and its text is replaced by the name of the right-column item picked in its menu.
     */
    @BindView(R.id.tv_ji_gou)
    TextView tv_jiGou;
    @BindView(R.id.tv_zhuan_chang)
    TextView tv_zhuanChang;
    @BindView(R.id.tv_tese)
    TextView tv_tese;

    /**
     * "-1" means no area is chosen. In that state loadHospitalList shows three fixed type entries
     * instead of querying, and postRefreshEvent sends a null area code.
     */
    private String areaId = "-1";
    // 当前选择的专长或特色的多级菜单数据
    private String selectedSpecialtyName = "全部";
    /**
     * Both names hold the current left-column letter. "全部" makes the request letter null and adds
     * a synthetic "全部" row at the top of the right list.
     */
    private String selectedExpertiseName = "全部";

    /**
     * After an institution pick only one of hospitalId and communityId holds the picked id and the
     * other is set to null; which one depends on the areaId branch in the right-list click
     * handler.
     */
    private String hospitalId;
    private String communityId;
    /**
     * String form of the picked skill id; the synthetic "全部" row gives "-1", which
     * postRefreshEvent turns into null.
     */
    private String specialtyId;
    /**
     * Keyword of the picked expertise row; "全部" is sent as a null keyword.
     */
    private String expertiseName;


    /**
     * The generic parameters give the row types: letter beans on the left and skill beans on the
     * right. The converter casts each Object item to them.
     */
    private TwoColumnRightPageListPopWindow<SearchByDiseaseMainLeftLetterBean, TeSeBean.ResultBeanX.ResultBean> specialtyPopWindow;
    private TwoColumnRightPageListPopWindow<AreaResultListBean.AreaResult, HosResultBean.HosBean> institutionPopWindow;
    private TwoColumnRightPageListPopWindow<SearchByDiseaseMainLeftLetterBean, ZhuanChangBean.ResultEntity> expertisePopWindow;
    /**
     * Current page of the specialty right list. It resets to 1 on a left pick, a pull refresh or a
     * menu opening, grows by one on load-more, and drops back by one when a later page fails.
     */
    private int specialtyPageNo = 1;

    /**
     * Returns the static mode last stored by init, so any caller sees the value from the most
     * recently initialised instance.
     */
    public static int getmJumpFromType() {
        return jumpFromType;
    }

    /**
     * Although it is an instance method, it writes the static field, so the value is shared across
     * instances.
     */
    public void setmJumpFromType(int mJumpFromType) {
        this.jumpFromType = mJumpFromType;
    }

    public static String getmSkillId() {
        return skillId;
    }

    public static void setmSkillId(String skillId) {
        FamilyDoctorListActivityNew.skillId = skillId;
    }

    /**
     * Page counter for the hospital list, kept by the same rules as specialtyPageNo: reset to 1,
     * incremented on load-more, rolled back on failure.
     */
    private int institutionPageNo = 1;


    /**
     * No extras are set, so init reads mode 0, keeps the tab bar visible and leaves skillId
     * untouched.
     */
    public static Intent callIntent(Context context) {
        Intent intent = new Intent(context, FamilyDoctorListActivityNew.class);
        return intent;
    }

    /**
     * The extra key must match the one read in init; the mode extra is fixed to the booking value
     * so the tab bar is hidden.
     */
    public static Intent callIntent(Context context, String skillId_str) {
        Intent intent = new Intent(context, FamilyDoctorListActivityNew.class);
        intent.putExtra("com.uh.hospital.activity.jkty.FamilyDoctorListActivityNew_doctor_tese", skillId_str);
        intent.putExtra("mJumpFromType", JUMP_FROM_TYPE_BOOKING);
        return intent;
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

    /**
     * The order matters: the mode is read first, and every tab tag is set to 0 before any
     * isTabState check runs, because those checks return false while the tag is null. The pop-ups
     * are built before the fragment is attached.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        // Reads the mode extra, defaulting to 0 when it is absent, and stores it in the shared
        // static field.
        setmJumpFromType(getIntent().getIntExtra("mJumpFromType", 0));

        // On the booking path the tab bar is hidden and the skill id from the intent replaces the
        // static skillId.
        if (JUMP_FROM_TYPE_BOOKING == getIntent().getIntExtra("mJumpFromType", 0)) {
            //表示从预约列表界面点进来
            ViewUtil.hideView(mTopMenu, true);
            setmSkillId(getIntent().getStringExtra("com.uh.hospital.activity.jkty.FamilyDoctorListActivityNew_doctor_tese"));
        }
        // 默认标签都是没选的状态
        setTabStateNormal(tv_jiGou);
        setTabStateNormal(tv_zhuanChang);
        setTabStateNormal(tv_tese);
        // 初始化机构菜单
        initInstitutionMenu();
        // 初始化特色菜单
        initSpecialtyMenu();
        // 初始化专长菜单
        initExpertiseMenu();

        // Replaces whatever sits in fl_context with a new list fragment under the tag
        // "fragmentFamilyDoctor"; the fragment gets its filters later through
        // FamilyDoctorListRefreshEvent.
        FragmentFamilyDoctor fragmentFamilyDoctor = new FragmentFamilyDoctor();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.replace(R.id.fl_context, fragmentFamilyDoctor,
                "fragmentFamilyDoctor");
        fragmentTransaction.commit();
    }

    /**
     * "特色"菜单
     */
    private void initSpecialtyMenu() {
        // Built with null data for both columns. The left column is filled by
        // tryShowTESEMenuPopWindow and the right column by analyseTeSeRightData.
        specialtyPopWindow = new TwoColumnRightPageListPopWindow.Builder<>(activity, mPopMenuTESEContainerView, new TwoColumnRightPageListPopWindow.ConvertViewListener() {
            @Override
            public void onConvertLeftItem(MyBaseAdapterHelper helper, Object item, int position) {
                bindSpecialtyLeft(helper, (SearchByDiseaseMainLeftLetterBean) item, position);
            }

            @Override
            public void onConvertRightItem(MyBaseAdapterHelper helper, Object item, int position) {
                bindSpecialtyRight(helper, (TeSeBean.ResultBeanX.ResultBean) item, position);
            }

            // A left row is highlighted with a white background and a visible arrow when its name
            // equals selectedSpecialtyName, so "全部" is highlighted before any pick; every other
            // row gets main_bg and no arrow.
            private void bindSpecialtyLeft(MyBaseAdapterHelper helper, SearchByDiseaseMainLeftLetterBean item, int position) {
                helper.setText(R.id.adapter_two_column_list_left_with_arrow_name_tv, item.getName());
                if (item.getName().equals(selectedSpecialtyName)) {
                    helper.setBackgroundColor(R.id.adapter_two_column_list_left_with_arrow_layout, helper.getContext().getResources().getColor(R.color.white));
                    helper.setVisible(R.id.adapter_two_column_list_left_with_arrow_iv, true);
                } else {
                    helper.setBackgroundColor(R.id.adapter_two_column_list_left_with_arrow_layout, helper.getContext().getResources().getColor(R.color.main_bg));
                    helper.setVisible(R.id.adapter_two_column_list_left_with_arrow_iv, false);
                }
            }

            // The skill id is compared as a string with specialtyId. The synthetic "全部" row has id
            // -1, so it is highlighted after specialtyId becomes "-1".
            private void bindSpecialtyRight(MyBaseAdapterHelper helper, TeSeBean.ResultBeanX.ResultBean item, int position) {
                helper.setText(R.id.adapter_two_column_list_right_tv, item.getSkillname());
                if (String.valueOf(item.getId()).equals(specialtyId)) {
                    helper.setTextColorRes(R.id.adapter_two_column_list_right_tv, R.color.color_1fbba6);
                } else {
                    helper.setTextColorRes(R.id.adapter_two_column_list_right_tv, R.color.text_color);
                }
            }

        }).maskView(mMaskView)
                // 菜单左列表的数据
                .leftData(null).leftItemLayoutRes(R.layout.adapter_two_column_list_left_with_arrow)
                // 特色的分类数据(右列表的数据)
                .rightData(null).rightItemLayoutRes(R.layout.adapter_two_column_list_right)
                // 构建
                .build();


        // 左列表选中监听
        specialtyPopWindow.getLeftListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items are read back from the adapter and a null item is ignored. The handler
                // stores the letter, resets paging and reloads the right list with false, so the
                // pop-up stays open and the tab state is unchanged.
                SearchByDiseaseMainLeftLetterBean item = (SearchByDiseaseMainLeftLetterBean) parent.getAdapter().getItem(position);
                if (item == null) {
                    return;
                }
                specialtyPopWindow.getLeftAdapter().notifyDataSetChanged();
                selectedSpecialtyName = item.getName();
                specialtyPageNo = 1;
                loadSpecialtyRightData(selectedSpecialtyName, false);
            }
        });

        // 右列表选中监听
        specialtyPopWindow.getRightListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the picked skill id, repaints the highlight, closes the menus, puts the
                // skill name on the tab and posts a refresh carrying all current filters.
                TeSeBean.ResultBeanX.ResultBean item = (TeSeBean.ResultBeanX.ResultBean) parent.getAdapter().getItem(position);
                if (item == null) {
                    return;
                }
                specialtyId = String.valueOf(item.getId());
                specialtyPopWindow.getRightAdapter().notifyDataSetChanged();
                closeAllMenus();
                tv_tese.setText(item.getSkillname());
                postRefreshEvent(1, hospitalId, areaId, expertiseName, communityId, specialtyId);
            }
        });
        // 右列表分页监听
        specialtyPopWindow.getRightListView().setKJListViewListener(new KJListView.KJListViewListener() {
            // A pull refresh restarts at page 1. Load-more asks for the next page, and
            // analyseTeSeRightData undoes the increment if that page fails.
            @Override
            public void onRefresh() {
                specialtyPageNo = 1;
                loadSpecialtyRightData(selectedSpecialtyName, false);
            }

            @Override
            public void onLoadMore() {
                specialtyPageNo++;
                loadSpecialtyRightData(selectedSpecialtyName, false);
            }
        });
    }

    /**
     * 加载特色的分页数据
     */
    private void loadSpecialtyRightData(String letter, final boolean openPopMenu) {
        // Without a connection the method returns before touching the page counter, the tabs or
        // the pop-up.
        if (!isNetConnectedWithHint()) {
            return;
        }
        // 弹出菜单时从第一页开始加载
        if (openPopMenu) {
            // Opening the menu always starts from the first page, whatever page was last loaded.
            specialtyPageNo = 1;
        }
        // letter 等于"全部"的时候。传入null来获取所有的数据
        String searchLetter = letter.equals("全部") ? null : letter;
        // Copied into a final local so the anonymous task can pass it to the parser.
        final boolean refresh = openPopMenu;
        // The body carries the page number, MyConst.PAGESIZE and the letter; onResponse hands the
        // raw JSON to analyseTeSeRightData on success.
        AbsBaseTask task = new AbsBaseTask(activity, JSONObjectUtil.questTese(specialtyPageNo, MyConst.PAGESIZE, searchLetter), FAMILY_DOCTOR_BASE_URL + "app/familyDoctor/queryAllDocSkill", true) {
            @Override
            protected void onResponse(String info) throws Exception {
                analyseTeSeRightData(info, refresh);
            }
        };
        task.execute();
    }

    /**
     * 解析特色的分页数据
     */
    public void analyseTeSeRightData(String json, Boolean refresh) {
        // Starts as true, so a failed response still reports 1 to rightPageListViewRefreshDone.
        boolean hasMore = true;
        TeSeBean mTeSeBean = new Gson().fromJson(json, TeSeBean.class);
        // Success needs code "1" and a non-null result; anything else takes the toast branch.
        if (("1").equals(mTeSeBean.getCode()) && mTeSeBean.getResult() != null) {
            // Page 1 replaces the list, while later pages append to it.
            if (1 == specialtyPageNo) {
                specialtyPopWindow.getRightAdapter().clear();
            }
            // For example, current page 2 of 3 gives true and reports 1, while page 3 of 3 gives
            // false and reports -1.
            hasMore = mTeSeBean.getResult().getCurrentPageNo() < mTeSeBean.getResult().getTotalPageCount();
            TeSeBean.ResultBeanX.ResultBean resultBean = new TeSeBean.ResultBeanX.ResultBean();
            resultBean.setId(Integer.parseInt("-1"));
            resultBean.setSkillname(("全部"));
            List<TeSeBean.ResultBeanX.ResultBean> mDatas = new ArrayList<TeSeBean.ResultBeanX.ResultBean>();
            // The synthetic "全部" row with id -1 is added only on page 1 and only while the left
            // letter is "全部", so it appears once, at the top.
            if (1 == specialtyPageNo && "全部".equals(selectedSpecialtyName)) {
                mDatas.add(resultBean);
            }
            mDatas.addAll(mTeSeBean.getResult().getResult());
            specialtyPopWindow.getRightAdapter().addAll(mDatas);
        } else {
            // Steps the counter back so the next load-more asks for the same page again; page 1 is
            // never lowered.
            if (1 < specialtyPageNo) {
                specialtyPageNo--;
            }
            UtilToast.showToast(activity, mTeSeBean.getMsg());
        }
        specialtyPopWindow.rightPageListViewRefreshDone(hasMore ? 1 : -1);

        // refresh is true only when the menu was opened from its tab, and then the tab and pop-up
        // toggle even if the response failed.
        if (refresh) {
            refreshSpecialtyTab();
        }
    }

    /**
     * Normal or selected becomes unfolded, and unfolded becomes selected. The other two tabs are
     * reset to normal and all styles are applied before the other pop-ups close without animation
     * and this one toggles.
     */
    private void refreshSpecialtyTab() {
        // 当菜单是弹出的时候收起菜单，否则展开
        if (isTabStateNormal(tv_tese) || isTabStateSelected(tv_tese)) {
            setTabStateUnfolded(tv_tese);
        } else if (isTabStateUnfolded(tv_tese)) {
            setTabStateSelected(tv_tese);
        }

        // 其他Tab置为normal
        setTabStateNormal(tv_zhuanChang);
        setTabStateNormal(tv_jiGou);

        applyAllTabStyles();
        // 无动画关闭其他弹窗
        expertisePopWindow.closeWithoutAnim();
        institutionPopWindow.closeWithoutAnim();

        // 切换本Tab的弹窗状态
        specialtyPopWindow.toggle();

    }

    /**
     * 机构菜单(筛选的地区)
     */
    private void initInstitutionMenu() {
        // Left rows are area results and right rows are hospital beans. Both columns stay empty
        // until loadAreaList fills them.
        institutionPopWindow = new TwoColumnRightPageListPopWindow.Builder<>(activity, mPopMenuJiGouContainerView, new TwoColumnRightPageListPopWindow.ConvertViewListener() {
            @Override
            public void onConvertLeftItem(MyBaseAdapterHelper helper, Object item, int position) {
                bindAreaLeft(helper, (AreaResultListBean.AreaResult) item, position);
            }

            @Override
            public void onConvertRightItem(MyBaseAdapterHelper helper, Object item, int position) {
                bindHospitalRight(helper, (HosResultBean.HosBean) item, position);
            }


            // The area id is compared with areaId, so the prepended "all areas" row with id "-1"
            // is highlighted until another area is picked.
            private void bindAreaLeft(MyBaseAdapterHelper helper, AreaResultListBean.AreaResult item, int position) {
                helper.setText(R.id.adapter_two_column_list_left_with_arrow_name_tv, item.getAreaname());
                if (item.getAreaid().equals(areaId)) {
                    helper.setBackgroundColor(R.id.adapter_two_column_list_left_with_arrow_layout, helper.getContext().getResources().getColor(R.color.white));
                    helper.setVisible(R.id.adapter_two_column_list_left_with_arrow_iv, true);
                } else {
                    helper.setBackgroundColor(R.id.adapter_two_column_list_left_with_arrow_layout, helper.getContext().getResources().getColor(R.color.main_bg));
                    helper.setVisible(R.id.adapter_two_column_list_left_with_arrow_iv, false);
                }
            }

            // The row is highlighted when its id equals either hospitalId or communityId, because
            // a pick stores the id in only one of them.
            private void bindHospitalRight(MyBaseAdapterHelper helper, HosResultBean.HosBean item, int position) {
                helper.setText(R.id.adapter_two_column_list_right_tv, item.getHospitalname());

                if (item.getId().equals(hospitalId) || item.getId().equals(communityId)) {
                    helper.setTextColorRes(R.id.adapter_two_column_list_right_tv, R.color.color_1fbba6);
                } else {
                    helper.setTextColorRes(R.id.adapter_two_column_list_right_tv, R.color.text_color);
                }
            }
        }).maskView(mMaskView)
                // 菜单左列表的数据
                .leftData(null).leftItemLayoutRes(R.layout.adapter_two_column_list_left_with_arrow)
                // 医院的数据(右列表的数据)
                .rightData(null).rightItemLayoutRes(R.layout.adapter_two_column_list_right)
                // 构建
                .build();

        // 左列表选中监听
        institutionPopWindow.getLeftListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the picked area and restarts paging. It reloads hospitals without the
                // show flag, so the open pop-up stays as it is.
                AreaResultListBean.AreaResult item = (AreaResultListBean.AreaResult) parent.getAdapter().getItem(position);
                if (item == null) {
                    return;
                }
                institutionPopWindow.getLeftAdapter().notifyDataSetChanged();
                areaId = item.getAreaid();
                institutionPageNo = 1;
                // 获取这个地区下的社区医院列表
                loadHospitalList(areaId, false);
            }
        });

        // 右列表选中监听
        institutionPopWindow.getRightListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Null items from the adapter are ignored.
                HosResultBean.HosBean item = (HosResultBean.HosBean) parent.getAdapter().getItem(position);
                if (item == null) {
                    return;
                }

                // This branch decides which field gets the id. In the no-area branch the picked
                // type id, such as "1", becomes communityId; otherwise the hospital id becomes
                // hospitalId. The other field is cleared in both branches.
                if ("-1" == areaId) {
                    hospitalId = null;
                    communityId = item.getId();
                } else {
                    communityId = null;
                    hospitalId = item.getId();
                }
                institutionPopWindow.getRightAdapter().notifyDataSetChanged();
                closeAllMenus();
                tv_jiGou.setText(item.getHospitalname());
                // 告知Fragment刷新,就是请求数据
                postRefreshEvent(1, hospitalId, areaId, expertiseName, communityId, specialtyId);
            }
        });
        // 右列表分页监听
        institutionPopWindow.getRightListView().setKJListViewListener(new KJListView.KJListViewListener() {
            // Pull refresh reloads page 1 for the current area, and load-more requests the next
            // page. When no area is chosen, both calls just rebuild the three fixed type rows.
            @Override
            public void onRefresh() {
                institutionPageNo = 1;
                loadHospitalList(areaId, false);
            }

            @Override
            public void onLoadMore() {
                institutionPageNo++;
                loadHospitalList(areaId, false);
            }
        });
    }

    /**
     * 专长菜单的
     */
    private void initExpertiseMenu() {
        // Left rows are letters and right rows are expertise entries. The right list is fetched
        // whole for a letter rather than page by page.
        expertisePopWindow = new TwoColumnRightPageListPopWindow.Builder<>(activity, mPopMenuZhuanChangContainerView, new TwoColumnRightPageListPopWindow.ConvertViewListener() {
            @Override
            public void onConvertLeftItem(MyBaseAdapterHelper helper, Object item, int position) {
                bindExpertiseLeft(helper, (SearchByDiseaseMainLeftLetterBean) item, position);
            }

            @Override
            public void onConvertRightItem(MyBaseAdapterHelper helper, Object item, int position) {
                bindExpertiseRight(helper, (ZhuanChangBean.ResultEntity) item, position);
            }

            // Highlights the left row whose name equals selectedExpertiseName, so "全部" is
            // highlighted before any pick.
            private void bindExpertiseLeft(MyBaseAdapterHelper helper, SearchByDiseaseMainLeftLetterBean item, int position) {
                helper.setText(R.id.adapter_two_column_list_left_with_arrow_name_tv, item.getName());
                if (item.getName().equals(selectedExpertiseName)) {
                    helper.setBackgroundColor(R.id.adapter_two_column_list_left_with_arrow_layout, helper.getContext().getResources().getColor(R.color.white));
                    helper.setVisible(R.id.adapter_two_column_list_left_with_arrow_iv, true);
                } else {
                    helper.setBackgroundColor(R.id.adapter_two_column_list_left_with_arrow_layout, helper.getContext().getResources().getColor(R.color.main_bg));
                    helper.setVisible(R.id.adapter_two_column_list_left_with_arrow_iv, false);
                }
            }

            // Matches rows by keyname, so the synthetic "全部" row is highlighted once expertiseName
            // is "全部".
            private void bindExpertiseRight(MyBaseAdapterHelper helper, ZhuanChangBean.ResultEntity item, int position) {
                helper.setText(R.id.adapter_two_column_list_right_tv, item.getKeyname());
                if (item.getKeyname().equals(expertiseName)) {
                    helper.setTextColorRes(R.id.adapter_two_column_list_right_tv, R.color.color_1fbba6);
                } else {
                    helper.setTextColorRes(R.id.adapter_two_column_list_right_tv, R.color.text_color);
                }
            }
        }).maskView(mMaskView)
                // 菜单左列表的数据
                .leftData(null).leftItemLayoutRes(R.layout.adapter_two_column_list_left_with_arrow)
                // 专长的分类数据
                .rightData(null).rightItemLayoutRes(R.layout.adapter_two_column_list_right)
                // 构建
                .build();

        // 左列表选中监听
        expertisePopWindow.getLeftListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the letter and reloads the whole right list. There is no page counter for
                // this menu, and the false flag leaves the tab state alone.
                SearchByDiseaseMainLeftLetterBean item = (SearchByDiseaseMainLeftLetterBean) parent.getAdapter().getItem(position);
                if (item == null) {
                    return;
                }

                expertisePopWindow.getLeftAdapter().notifyDataSetChanged();
                selectedExpertiseName = item.getName();
                loadExpertiseRightData(selectedExpertiseName, false);
            }
        });

        // 右列表选中监听
        expertisePopWindow.getRightListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the keyword, repaints, closes the menus and labels the tab.
                // postRefreshEvent later sends "全部" as a null keyword.
                ZhuanChangBean.ResultEntity item = (ZhuanChangBean.ResultEntity) parent.getAdapter().getItem(position);
                if (item == null) {
                    return;
                }
                expertiseName = item.getKeyname();
                expertisePopWindow.getRightAdapter().notifyDataSetChanged();
                closeAllMenus();
                tv_zhuanChang.setText(item.getKeyname());
                // 告知Fragment刷新
                postRefreshEvent(1, hospitalId, areaId, expertiseName, communityId, specialtyId);
            }
        });
        // 右列表分页监听
        expertisePopWindow.getRightListView().setKJListViewListener(new KJListView.KJListViewListener() {
            // Reloads the full list for the current letter; this list has no page counter to
            // reset.
            @Override
            public void onRefresh() {
                loadExpertiseRightData(selectedExpertiseName, false);
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While any tab is unfolded, Back only folds the menus; otherwise the activity handles
        // Back as usual.
        if (isTabStateUnfolded(tv_jiGou) || isTabStateUnfolded(tv_zhuanChang) || isTabStateUnfolded(tv_tese)) {
            closeAllMenus();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Turns the first unfolded tab it finds into selected and the others into normal. Only that
     * tab's pop-up closes with animation, and the rest close without it.
     */
    private void closeAllMenus() {
        boolean openJiGouMenu = false;
        boolean openZhuanChangMenu = false;
        boolean openTeSeMenu = false;

        if (isTabStateUnfolded(tv_jiGou)) {
            setTabStateSelected(tv_jiGou);
            setTabStateNormal(tv_zhuanChang);
            setTabStateNormal(tv_tese);
            openJiGouMenu = true;
        }
        if (isTabStateUnfolded(tv_zhuanChang)) {
            setTabStateSelected(tv_zhuanChang);

            setTabStateNormal(tv_jiGou);
            setTabStateNormal(tv_tese);
            openZhuanChangMenu = true;
        }
        if (isTabStateUnfolded(tv_tese)) {
            setTabStateSelected(tv_tese);

            setTabStateNormal(tv_zhuanChang);
            setTabStateNormal(tv_jiGou);
            openTeSeMenu = true;

        }

        // Styles are applied before the pop-ups close, so the tab arrows change at once.
        applyAllTabStyles();
        if (openJiGouMenu) {
            institutionPopWindow.close();
        } else {
            institutionPopWindow.closeWithoutAnim();
        }
        if (openZhuanChangMenu) {
            expertisePopWindow.close();
        } else {
            expertisePopWindow.closeWithoutAnim();
        }
        if (openTeSeMenu) {
            specialtyPopWindow.close();
        } else {
            specialtyPopWindow.closeWithoutAnim();
        }
    }

    /*------------------------以下是初始化菜单后菜单相关处理------------------------*/

    @OnClick(R.id.lyt_ji_gou)
    public void onClickJiGou() {
        // A second tap on an unfolded tab folds it by marking it selected and toggling its pop-up.
        // Otherwise the area list is loaded, and the pop-up opens only after both the area and
        // hospital responses arrive.
        if (isTabStateUnfolded(tv_jiGou)) {
            setTabStateSelected(tv_jiGou);
            // 其他Tab置为normal
            setTabStateNormal(tv_zhuanChang);
            setTabStateNormal(tv_tese);
            applyAllTabStyles();
            // 无动画关闭其他弹窗
            expertisePopWindow.closeWithoutAnim();
            specialtyPopWindow.closeWithoutAnim();

            // 切换本Tab的弹窗状态
            institutionPopWindow.toggle();
        } else {
            loadAreaList();
        }
    }

    /**
     * Same pattern as the institution tab: fold if unfolded, otherwise load the letters and the
     * expertise list, then open in the response callback.
     */
    @OnClick(R.id.lyt_zhuan_chang)
    public void onClickZhuanChang() {
        if (isTabStateUnfolded(tv_zhuanChang)) {
            setTabStateSelected(tv_zhuanChang);
            // 其他Tab置为normal
            setTabStateNormal(tv_jiGou);
            setTabStateNormal(tv_tese);
            applyAllTabStyles();
            // 无动画关闭其他弹窗
            institutionPopWindow.closeWithoutAnim();
            specialtyPopWindow.closeWithoutAnim();

            // 切换本Tab的弹窗状态
            expertisePopWindow.toggle();
        } else {
            tryShowzhuanchangMenuPOPwinsow();
        }
    }

    /**
     * 尝试弹出特色菜单
     */
    public void tryShowTESEMenuPopWindow() {
        // The letter column is rebuilt on every opening, and the right list's refresh indicator
        // starts without triggering onRefresh. Loading with true opens the pop-up once the first
        // page returns.
        specialtyPopWindow.getLeftAdapter().clear();
        specialtyPopWindow.getLeftAdapter().addAll(buildLetterList());
        specialtyPopWindow.getRightListView().startRefreshNotCallOnRefresh();
        loadSpecialtyRightData(selectedSpecialtyName, true);
    }

    /**
     * 尝试弹出专长菜单
     */
    public void tryShowzhuanchangMenuPOPwinsow() {
        //需要先准备好专长的数据
        expertisePopWindow.getLeftAdapter().clear();
        // Same preparation as the specialty menu, but the right list is loaded whole instead of
        // starting at page 1.
        expertisePopWindow.getLeftAdapter().addAll(buildLetterList());
        expertisePopWindow.getRightListView().startRefreshNotCallOnRefresh();
        loadExpertiseRightData(selectedExpertiseName, true);
    }

    /**
     * 构建字母索引列表
     */
    private List<SearchByDiseaseMainLeftLetterBean> buildLetterList() {
        // Returns 27 new beans, "全部" followed by A to Z. Their names are compared with
        // selectedSpecialtyName and selectedExpertiseName for highlighting.
        List<SearchByDiseaseMainLeftLetterBean> letterList = new ArrayList<>();
        String[] letters = new String[]{
                "全部", "A", "B", "C", "D", "E", "F", "G", "H", "I",
                "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
                "T", "U", "V", "W", "X", "Y", "Z",};
        for (int i = 0; i < letters.length; i++) {
            SearchByDiseaseMainLeftLetterBean l = new SearchByDiseaseMainLeftLetterBean();
            l.setName(letters[i]);
            letterList.add(l);
        }
        return letterList;
    }

    //请求专长的数据
    private void loadExpertiseRightData(String letter, final boolean _isShowMenuAfterSuccess) {
        // Returns early without a connection, before the refresh indicator is ended, so the pop-up
        // stays unopened.
        if (!isNetConnectedWithHint()) {
            return;
        }
        // letter等于"全部"的时候传入null来获取所有的数据
        String searchLetter = letter.equals("全部") ? null : letter;
        final boolean isShowMenuAfterSuccess = _isShowMenuAfterSuccess;
        // The request carries only the letter, or null for "全部", with no page number.
        // doOnFinallyBlock passes 0 to rightPageListViewRefreshDone once the task finishes.
        AbsBaseTask task = new AbsBaseTask(activity, JSONObjectUtil.questZhuanChang(searchLetter)
                , FAMILY_DOCTOR_BASE_URL + "app/familyDoctor/querySkillCode", true) {
            @Override
            protected void onResponse(String info) throws Exception {
                analyseExpertiseData(info, isShowMenuAfterSuccess);
            }

            @Override
            protected void doOnFinallyBlock() {
                expertisePopWindow.rightPageListViewRefreshDone(0);
            }
        };
        task.execute();
    }


    //处理专长的数据
    private void analyseExpertiseData(String json, boolean isShowMenuAfterSuccess) throws JSONException {
        // Success needs code 1 and errCode 0. The right list is always cleared first, because each
        // response holds the full list for the letter.
        ZhuanChangBean zhuanChangBean = new Gson().fromJson(json, ZhuanChangBean.class);
        if (zhuanChangBean.getCode() == 1 && zhuanChangBean.getErrCode() == 0) {
            expertisePopWindow.getRightAdapter().clear();
            ZhuanChangBean.ResultEntity resultEntity = new ZhuanChangBean.ResultEntity();
            resultEntity.setKeyname("全部");
            List<ZhuanChangBean.ResultEntity> mDatas = new ArrayList<>();
            // The synthetic "全部" row, which has only a keyname, is added only when the left letter
            // is "全部".
            if ("全部".equals(selectedExpertiseName)) {
                mDatas.add(resultEntity);
            }
            mDatas.addAll(zhuanChangBean.getResult());
            expertisePopWindow.getRightAdapter().addAll(mDatas);
        } else {
            // On failure the same JSON is parsed again as FailBody just to read its message.
            FailBody failBody = new Gson().fromJson(json, FailBody.class);
            UIUtil.showToast(activity, failBody.getMsg());
        }

        // The tab toggles whenever the show flag is set, even after a failed response.
        if (isShowMenuAfterSuccess) {
            refreshExpertiseTab();
        }

    }

    /**
     * Same fold logic as refreshSpecialtyTab: normal or selected becomes unfolded, and unfolded
     * becomes selected. The other tabs are reset, styles applied, the other pop-ups closed without
     * animation, and this pop-up toggled.
     */
    private void refreshExpertiseTab() {
        if (isTabStateNormal(tv_zhuanChang) || isTabStateSelected(tv_zhuanChang)) {
            setTabStateUnfolded(tv_zhuanChang);
        } else if (isTabStateUnfolded(tv_zhuanChang)) {
            setTabStateSelected(tv_zhuanChang);
        }

        // 其他Tab置为normal
        setTabStateNormal(tv_jiGou);
        setTabStateNormal(tv_tese);
        applyAllTabStyles();
        // 无动画关闭其他弹窗
        institutionPopWindow.closeWithoutAnim();
        specialtyPopWindow.closeWithoutAnim();

        // 切换本Tab的弹窗状态
        expertisePopWindow.toggle();
    }

    @OnClick(R.id.lyt_tese)
    public void onClickTeSe() {
        // Folds the specialty tab if it is unfolded; otherwise reloads its letters and first page,
        // and the pop-up opens when the response arrives.
        if (isTabStateUnfolded(tv_tese)) {
            setTabStateSelected(tv_tese);
            // 其他Tab置为normal
            setTabStateNormal(tv_jiGou);
            setTabStateNormal(tv_zhuanChang);
            applyAllTabStyles();
            // 无动画关闭其他弹窗
            institutionPopWindow.closeWithoutAnim();
            expertisePopWindow.closeWithoutAnim();

            // 切换本Tab的弹窗状态
            specialtyPopWindow.toggle();
        } else {
            tryShowTESEMenuPopWindow();
        }
    }

    /**
     * Tapping the shared mask outside a pop-up folds whichever menu is open.
     */
    @OnClick(R.id.act_family_doctor_list_view_mask)
    protected void onClickMaskView() {
        closeAllMenus();
    }

    /**
     * 加载区域的列表
     */
    private void loadAreaList() {
        // Returns early without a connection. The fixed code given to SearchAreaFormBodyJson
        // selects which areas the service returns.
        if (!isNetConnectedWithHint()) {
            return;
        }
        new AbsBaseTask(activity, JSONObjectUtil.SearchAreaFormBodyJson("1401"), FAMILY_DOCTOR_BASE_URL + "harscommarea/queryareainfo", true) {
            @Override
            protected void onResponse(String json) throws Exception {
                analyseAreaData(json);
            }
        }.execute();
    }

    /**
     * 解析区域的列表
     *
     * @param json
     * @throws JSONException
     */
    private void analyseAreaData(String json) throws JSONException {
        // Reads "code" with JSONObject first, so a missing key throws JSONException before Gson
        // runs. On "1" an "all areas" entry with id "-1" is placed before the returned areas.
        List<AreaResultListBean.AreaResult> mAreaResult = new ArrayList<>();
        JSONObject obj = new JSONObject(json);
        if (obj.getString("code").equals("1")) {
            AreaResultListBean.AreaResult all = new AreaResultListBean.AreaResult();
            all.setAreaname(getString(R.string.all_di_qu));
            all.setParentid("-1");
            all.setAreaid("-1");
            mAreaResult.add(all);
            AreaResultListBean bean = new Gson().fromJson(json, AreaResultListBean.class);
            mAreaResult.addAll(bean.getResult());
            institutionPopWindow.getLeftAdapter().clear();
            institutionPopWindow.getLeftAdapter().addAll(mAreaResult);
            // After the left column is refilled, the hospital list for the current areaId loads
            // with the show flag, so the pop-up opens only after that second step.
            institutionPopWindow.getRightListView().startRefreshNotCallOnRefresh();

            loadHospitalList(areaId, true);
        } else {
            FailBody failBody = new Gson().fromJson(json, FailBody.class);
            UIUtil.showToast(activity, failBody.getMsg());
        }
    }

    /**
     * Same fold logic as the other tabs, applied to the institution tab; it runs only from
     * loadHospitalList or analyseHospitalData when the show flag is set.
     */
    private void refreshInstitutionTab() {
        if (isTabStateNormal(tv_jiGou) || isTabStateSelected(tv_jiGou)) {
            setTabStateUnfolded(tv_jiGou);
        } else if (isTabStateUnfolded(tv_jiGou)) {
            setTabStateSelected(tv_jiGou);
        }

        // 其他Tab置为normal
        setTabStateNormal(tv_zhuanChang);
        setTabStateNormal(tv_tese);

        applyAllTabStyles();
        // 无动画关闭其他弹窗
        expertisePopWindow.closeWithoutAnim();
        specialtyPopWindow.closeWithoutAnim();
        // 切换本Tab的弹窗状态
        institutionPopWindow.toggle();
    }

    /**
     * 加载医院的列表（社区服务站、社区服务中心）
     *
     * @param areaId
     */
    private void loadHospitalList(String areaId, final boolean _isShowMenuAfterSuccess) {
        // The areaId parameter hides the field; callers pass the field itself.
        if (!isNetConnectedWithHint()) {
            return;
        }
        // 弹出菜单时从第一页开始加载
        if (_isShowMenuAfterSuccess) {
            institutionPageNo = 1;
        }
        // With no area chosen, no request is made: the three fixed type rows replace the list, the
        // refresh ends with 0, and the tab toggles directly when the flag is set.
        if (true == isAreaIdUnset(areaId)) {
            // 没有选地区
            institutionPopWindow.getRightAdapter().clear();
            institutionPopWindow.getRightAdapter().addAll(buildInstitutionTypeList());
            institutionPopWindow.rightPageListViewRefreshDone(0);
            if (_isShowMenuAfterSuccess) {
                refreshInstitutionTab();
            }
        } else {
            final boolean isShowMenuAfterSuccess = _isShowMenuAfterSuccess;
            // The body carries MyConst.PAGESIZE, the page number, the fixed "4" argument and the
            // area id; the response goes to analyseHospitalData.
            new AbsBaseTask(activity, JSONObjectUtil.searchFamilyDoctorHospitalFormBodyJson(MyConst.PAGESIZE, institutionPageNo, "4", areaId, null),
                    FAMILY_DOCTOR_BASE_URL + "app/harsHospitalinfo/queryForPage", true) {
                        @Override
                        protected void onResponse(String json) throws Exception {
                            analyseHospitalData(json, isShowMenuAfterSuccess);
                        }
                    }.execute();
        }
    }

    /**
     * 构建"机构"里的"类型"数据
     */
    private List<HosResultBean.HosBean> buildInstitutionTypeList() {
        // Builds three rows with ids "-1", "1" and "2". Picking one with no area chosen puts its
        // id in communityId, and postRefreshEvent then sends "-1" as a null type.
        List<HosResultBean.HosBean> list = new ArrayList<>();
        HosResultBean.HosBean all = createHosBean("-1", "全部社区");
        list.add(0, all);
        HosResultBean.HosBean item1 = createHosBean("1", "服务中心");
        list.add(1, item1);
        HosResultBean.HosBean item2 = createHosBean("2", "服务站");
        list.add(2, item2);
        return list;
    }

    /**
     * HosBean is an inner class, so it is created through a throwaway HosResultBean instance.
     */
    private HosResultBean.HosBean createHosBean(String id, String hospitalname) {
        HosResultBean temp = new HosResultBean();
        HosResultBean.HosBean item = temp.new HosBean();
        item.setId(id);
        item.setHospitalname(hospitalname);
        return item;
    }

    /**
     * Follows the same paging rules as analyseTeSeRightData: success needs code "1" and a result,
     * page 1 replaces the list, failure rolls back a page above 1, and there is no synthetic row.
     */
    private void analyseHospitalData(String json, boolean isShowMenuAfterSuccess) throws JSONException {
        boolean hasMore = true;
        HosResultBean mHosBean = new Gson().fromJson(json, HosResultBean.class);
        if (("1").equals(mHosBean.getCode()) && mHosBean.getResult() != null) {
            if (1 == institutionPageNo) {
                institutionPopWindow.getRightAdapter().clear();
            }
            // For example, current page 1 of 1 gives false, so -1 is reported; page 1 of 4 gives
            // true, so 1 is reported.
            hasMore = mHosBean.getResult().getCurrentPageNo() < mHosBean.getResult().getTotalPageCount();
            institutionPopWindow.getRightAdapter().addAll(mHosBean.getResult().getResult());
        } else {
            if (1 < institutionPageNo) {
                institutionPageNo--;
            }
            UtilToast.showToast(activity, mHosBean.getMsg());
        }
        institutionPopWindow.rightPageListViewRefreshDone(hasMore ? 1 : -1);

        // The show flag toggles the tab even when the response failed.
        if (isShowMenuAfterSuccess) {
            refreshInstitutionTab();
        }
    }

    // 告知Fragment刷新
    private void postRefreshEvent(int type, String hosid, String areaCode, String keyword, String hosType, String skillId) {
        // Arguments arrive as hosid, areaCode, keyword, hosType and skillId, which are hospitalId,
        // areaId, expertiseName, communityId and specialtyId. An empty or "-1" area becomes null.
        if (TextUtils.isEmpty(areaCode) || true == isAreaIdUnset(areaCode)) {
            areaCode = null;
        }

        // communityId, used as the type, becomes null when it is empty or "-1", so "全部社区" sends no
        // type.
        if (TextUtils.isEmpty(hosType) || true == isCommunityIdUnset(hosType)) {
            hosType = null;
        }

        // A null keyword stays null, and "全部" also becomes null.
        if (true == isAllLabel(keyword)) {
            keyword = null;
        }
        // An empty or "-1" skill id becomes null; for example, picking the specialty "全部" row
        // gives specialtyId "-1" and sends null. hosid is passed on unchanged.
        if (TextUtils.isEmpty(skillId) || true == isHospitalIdUnset(skillId)) {
            skillId = null;
        }
        // Posted on the default EventBus with the last constructor argument null; the fragment
        // receives it to reload the list.
        EventBus.getDefault().post(new FamilyDoctorListRefreshEvent(type, hosid, areaCode, keyword, hosType, skillId, null));
    }

    // 检查是否是选择"全部"的明确方法
    private boolean isAllLabel(String label) {
        // The literal comes first, so a null label returns false instead of throwing.
        return "全部".equals(label);
    }

    // 检查areaId是否是没选
    private boolean isAreaIdUnset(String areaCode) {
        return "-1".equals(areaCode);
    }

    // 检查id是否是没选
    private boolean isHospitalIdUnset(String hosid) {
        // Also used on skill ids in postRefreshEvent; all three "-1" checks do the same null-safe
        // comparison.
        return "-1".equals(hosid);
    }

    // 检查hosType是否是"全部"
    private boolean isCommunityIdUnset(String hosType) {
        return "-1".equals(hosType);
    }


    // 判断Tab的状态是否是正常的
    private boolean isTabStateNormal(View tab) {
        // A missing tag makes all three state checks false, so before init sets the tags a tab
        // counts as none of the states. The tag is unboxed as an Integer.
        return null != tab.getTag(R.id.tab_tag_state_key)
                && 0 == ((int) tab.getTag(R.id.tab_tag_state_key));
    }

    // 判断Tab的状态是否是选中的
    private boolean isTabStateSelected(View tab) {
        return null != tab.getTag(R.id.tab_tag_state_key)
                && 1 == ((int) tab.getTag(R.id.tab_tag_state_key));
    }

    // 判断Tab的状态是否是展开的
    private boolean isTabStateUnfolded(View tab) {
        return null != tab.getTag(R.id.tab_tag_state_key)
                && 2 == ((int) tab.getTag(R.id.tab_tag_state_key));
    }

    // 设置Tab为正常状态
    private void setTabStateNormal(View tab) {
        // The three setters store the Integer values 0, 1 and 2, which the checks and
        // applyTabStyle compare against.
        tab.setTag(R.id.tab_tag_state_key, 0);
    }

    // 设置Tab为选中状态
    private void setTabStateSelected(View tab) {
        tab.setTag(R.id.tab_tag_state_key, 1);
    }

    // 设置Tab展开状态
    private void setTabStateUnfolded(View tab) {
        tab.setTag(R.id.tab_tag_state_key, 2);
    }

    // 按Tab的状态设置样式
    private void applyTabStyle(TextView tab) {
        // A tab without a state tag keeps its current look, and tag values other than 0, 1 and 2
        // match no case.
        Drawable drawRight;
        if (tab.getTag(R.id.tab_tag_state_key) != null) {
            switch ((int) tab.getTag(R.id.tab_tag_state_key)) {
                case 0:// 正常状态
                    // Normal state uses the low-light text colour with the fold2 arrow, selected
                    // uses blue with unfold_blue, and unfolded uses blue with unfold2.
                    tab.setTextColor(getResources().getColor(R.color.text_color_lowlight));

                    drawRight = getDrawableCompat(R.drawable.fold2);

                    tab.setCompoundDrawablesWithIntrinsicBounds(null, null, drawRight,
                            null);
                    break;
                case 1:// 选中状态
                    tab.setTextColor(getResources().getColor(R.color.blue));

                    drawRight = getDrawableCompat(R.drawable.unfold_blue);

                    tab.setCompoundDrawablesWithIntrinsicBounds(null, null, drawRight,
                            null);
                    break;
                case 2:// 展开状态
                    tab.setTextColor(getResources().getColor(R.color.blue));

                    drawRight = getDrawableCompat(R.drawable.unfold2);
                    tab.setCompoundDrawablesWithIntrinsicBounds(null, null, drawRight,
                            null);
                    break;
            }
        }
    }

    // 应用三个Tab的样式
    private void applyAllTabStyles() {
        // Every tab is restyled on each call, so callers only need to set the state tags before
        // calling it.
        applyTabStyle(tv_jiGou);
        applyTabStyle(tv_zhuanChang);
        applyTabStyle(tv_tese);

    }

    private Drawable getDrawableCompat(int id) {
        // From API 21 the theme-aware overload is used; older versions fall back to the
        // single-argument getDrawable.
        if (Build.VERSION.SDK_INT >= 21) {
            return getResources().getDrawable(id, activity.getTheme());
        }
        return getResources().getDrawable(id);
    }

}
