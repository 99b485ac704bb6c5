/*
 * Browses doctor skills page by page, optionally filtered by an initial letter. The left list
 * holds "全部" followed by A–Z, and picking an entry sets diseaseName (null for the first) and
 * reloads from page 1. The right KJListView drives paging through onRefresh and onLoadMore, which
 * both set pageIndex and call loadDisease. handleResponse either replaces or appends rows and sets
 * hasMorePages, which the task's finally block passes to the list. Tapping a skill opens the
 * family doctor list for its id.
 */
package com.uh.rdsp.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MyBaseAdapterHelper;
import com.joanzapata.android.MyQuickAdapter;
import com.uh.rdsp.R;
import com.uh.rdsp.bean.jkty.TeSeBean;
import com.uh.rdsp.bean.homebean.searchbean.SearchByDiseaseMainLeftLetterBean;
import com.uh.rdsp.ui.jkty.FamilyDoctorListActivityNew;
import com.uh.rdsp.base.navi.NaviBaseTitleWithActivityListActivity;
import com.uh.rdsp.ui.search.adapter.SearchByDiseaseMainLeftAdapter;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.ViewUtil;
import com.uh.rdsp.view.KJListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TeSeActivity extends NaviBaseTitleWithActivityListActivity implements KJListView.KJListViewListener {
    @BindView(R.id.activity_search_by_disease_activity_new_left_lv)
    ListView mLeftLv;
    @BindView(R.id.activity_search_by_disease_activity_new_right_lv)
    KJListView mRightLv;
    @BindView(R.id.activity_search_by_disease_activity_new_watermark)
    TextView mWatermark;
    private SearchByDiseaseMainLeftAdapter leftAdapter;
    private MyQuickAdapter<TeSeBean.ResultBeanX.ResultBean> rightAdapter;
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

    /**
     * hasMorePages is 1 while further pages exist and -1 after the last page. pageIndex is 1-based
     * and names the page the next request asks for.
     */
    private int hasMorePages = 1, pageIndex = 1;
    /**
     * Letter filter sent with each request; null means no filter.
     */
    private String diseaseName;

    public static Intent callIntent(Context context) {
        return new Intent(context, TeSeActivity.class);
    }

    public static void startAty(Context context) {
        context.startActivity(callIntent(context));
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Nullable
    @Override
    protected String getTitleString() {
        return getString(R.string.tese);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_family_doctor_list_new);
    }

    @Override
    protected void init(Bundle saved) {
        leftAdapter = new SearchByDiseaseMainLeftAdapter(appContext, buildLetters());
        mLeftLv.setAdapter(leftAdapter);

        rightAdapter = createRightAdapter(appContext, R.layout.adapter_search_by_disease_right);
        mRightLv.setAdapter(rightAdapter);
        // The listener is registered before startRefresh, so refresh callbacks reach this
        // activity's onRefresh and onLoadMore.
        mRightLv.setKJListViewListener(this);
        mRightLv.setPullLoadEnable(true);
        mRightLv.setRefreshTime(new SimpleDateFormat("HH:mm").format(new java.util.Date()));
        mRightLv.startRefresh();
    }

    @Override
    protected void setListener() {
        mLeftLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new filter always restarts from page 1, so handleResponse clears the old rows
                // instead of appending to them.
                pageIndex = 1;

                leftAdapter.setPosition(position);
                SearchByDiseaseMainLeftLetterBean letterBean = (SearchByDiseaseMainLeftLetterBean) parent.getAdapter().getItem(position);

                // Row 0 is "全部" and clears the filter. Any other row filters by its letter, so row
                // 3 sends "C".
                if (position == 0) {
                    diseaseName = null;
                    loadDisease();
                } else {
                    diseaseName = letterBean.getName();
                    loadDisease();
                }
            }
        });

        mRightLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TeSeBean.ResultBeanX.ResultBean bean = (TeSeBean.ResultBeanX.ResultBean) parent.getAdapter().getItem(position);
                if (bean != null) {
                    // The skill id is passed on as text.
                    startActivity(FamilyDoctorListActivityNew.callIntent(activity, String.valueOf(bean.getId())));
                }
            }
        });
    }

    private List<SearchByDiseaseMainLeftLetterBean> buildLetters() {
        List<SearchByDiseaseMainLeftLetterBean> letterBeanList = new ArrayList<>();

        String[] letter = new String[]{"全部", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

        for (int i = 0; i < letter.length; i++) {
            SearchByDiseaseMainLeftLetterBean bean = new SearchByDiseaseMainLeftLetterBean();
            bean.setName(letter[i]);

            letterBeanList.add(bean);
        }

        return letterBeanList;
    }

    public void loadDisease() {
        // Without a connection nothing is sent, and the finally block below does not run.
        if (isNetConnectedWithHint()) {
            String json = JSONObjectUtil.questTese(pageIndex, MyConst.PAGESIZE, diseaseName);
            AbsBaseTask task = new AbsBaseTask(activity, json, "https://api.example/health/app/familyDoctor/queryAllDocSkill") {
                @Override
                protected void onResponse(String s) {
                    TeSeActivity.this.handleResponse(s);
                }

                @Override
                protected void doOnFinallyBlock() {
                    mRightLv.setRefreshTime(timeFormat.format(new Date()));
                    mRightLv.stopRefreshData(hasMorePages);

                    if (rightAdapter.getCount() == 0) {
                        ViewUtil.showView(mWatermark);
                        ViewUtil.hideView(mRightLv, true);
                    } else {
                        ViewUtil.hideView(mWatermark, true);
                        ViewUtil.showView(mRightLv);
                    }

                }
            };
            task.execute();
        }
    }

    private void handleResponse(String response) {
        TeSeBean searchByDiseaseBean = new Gson().fromJson(response, TeSeBean.class);

        if ("1".equals(searchByDiseaseBean.getCode())) {
            // Page 1 replaces the rows and later pages append, so a refresh or new filter starts
            // clean while load-more grows the list.
            if (pageIndex == 1) {
                rightAdapter.clear();
            }
            rightAdapter.addAll(searchByDiseaseBean.getResult().getResult());

            // With totalPageCount 3, pages 1 and 2 set 1 and page 3 sets -1, which is what
            // stopRefreshData receives afterwards.
            if (pageIndex < searchByDiseaseBean.getResult().getTotalPageCount()) {
                hasMorePages = 1;
            } else {
                hasMorePages = -1;
            }
        } else {
            // On a failing code, the rows and the paging flag are left as they were and the server
            // message is shown.
            UIUtil.showToast(appContext, searchByDiseaseBean.getMsg());
        }
    }

    private MyQuickAdapter<TeSeBean.ResultBeanX.ResultBean> createRightAdapter(Context context, int layoutId) {
        return new MyQuickAdapter<TeSeBean.ResultBeanX.ResultBean>(context, layoutId) {
            @Override
            protected void convert(BaseAdapterHelper helper, TeSeBean.ResultBeanX.ResultBean resultBean, int position) {
                // The helper is cast to MyBaseAdapterHelper, and each row shows only the skill
                // name.
                convertItem((MyBaseAdapterHelper) helper, resultBean, position);
            }

            protected void convertItem(MyBaseAdapterHelper helper, TeSeBean.ResultBeanX.ResultBean bean, int position) {
                helper.setText(R.id.adapter_search_by_disease_right_tv_name, bean.getSkillname());
            }
        };
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadDisease();
    }

    @Override
    public void onLoadMore() {
        // pageIndex advances before the request, so the request fetches the next page.
        pageIndex++;
        loadDisease();
    }
}
