/*
 * Shows a health news screen with an auto-scrolling gallery of special-topic images above a tabbed
 * pager. The gallery has dot indicators and a caption. init sets the title, finds the pager and
 * tab strip, and requests the tab list. When the tab list arrives, a pager adapter creates one
 * HealthNewsFragment per tab from its proid, and the tab strip is bound to the pager. onStart
 * requests the gallery items only while the gallery holds no images. onDestroy stops the gallery
 * requests kept in taskList and empties the gallery container.
 */
package com.uh.rdsp.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.john.testlog.MyLogger;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.homebean.HealthNewsTitleListBean;
import com.uh.rdsp.bean.homebean.HealthNewsTitleListResultBean;
import com.uh.rdsp.bean.servicebean.JkztBean;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.net.BaseTask;
import com.uh.rdsp.service.JkztDetailActivity;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.view.MyAutoScrollGallery;
import com.uh.rdsp.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class HealthNewsActivity extends BaseActivity {
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;

    @BindView(R.id.activity_health_news_ads_gallery)
    MyAutoScrollGallery mMyAutoScrollGallery;
    @BindView(R.id.activity_health_news_ads_dotsLayout)
    LinearLayout mDotsLayout;
    @BindView(R.id.activity_health_news_ads_tv)
    TextView mAdsTv;
    @BindView(R.id.activity_health_news_ads_gallery_parent_layout)
    FrameLayout mGalleryParentLayout;

    /**
     * First page and page size passed to JkztFormBodyJson for the gallery request.
     */
    private final int defaultPage = 1;
    private final int pageLimit = 5;
    private int focusedDotRes = R.drawable.dot_focused;
    private int normalDotRes = R.drawable.dot_normal;
    /**
     * Index of the dot currently drawn with focusedDotRes; the selection listener resets this dot
     * to normalDotRes before focusing the new one, so it must match the focused child of
     * mDotsLayout.
     */
    private int currentDotIndex = 0;

    /**
     * Gallery requests started by loadAds; they are stopped before each new gallery request and in
     * onDestroy, while the tab request is kept in absTaskList instead.
     */
    private List<BaseTask> taskList = new ArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_healthnews);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.activity_healthnews_title));


        viewPager = (ViewPager) findViewById(R.id.pager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabStrip.setTextSelectColorResource(R.color.blue);

        // Tabs are requested once per init, whereas the gallery is requested again on every start
        // while it is still empty.
        loadHealthNewsTabs();
    }

    @Override
    public void onStart() {
        super.onStart();

        MyLogger.showLogWithLineNum(Log.WARN, "HealthNewsFragment ====== onStart ====== mMyAutoScrollGallery.getListImgsSize() = " + mMyAutoScrollGallery.getListImgsSize());
        // 只有在还没有图片时才加载
        if (mMyAutoScrollGallery.getListImgsSize() == 0) {
            loadAds();
        }
    }

    @Override
    protected void onDestroy() {
        // Gallery requests are stopped before the gallery container is emptied and nulled.
        stopBaseTask(taskList);
        releaseGallery();

        super.onDestroy();
    }

    private void releaseGallery() {
        if (mGalleryParentLayout != null) {
            mGalleryParentLayout.removeAllViews();
            // Nulling the field makes the null check skip any later call.
            mGalleryParentLayout = null;
        }
    }

    private void loadAds() {
        // No request is made when this check fails, so the gallery stays empty and the next
        // onStart tries again.
        if (!isNetConnectedWithHint()) {
            return;
        }

        // Any earlier gallery request in taskList is stopped before the new one is added to it.
        stopBaseTask(taskList);

        new AbsBaseTask(
                activity,
                JSONObjectUtil.JkztFormBodyJson(defaultPage, pageLimit),
                "https://api.example/health/app/special/querylist",
                true) {
            @Override
            protected void onResponse(String response) throws Exception {
                // Nothing is shown unless the code is "1" and the nested result list has entries;
                // any other response leaves the gallery empty.
                final JkztBean bean = new Gson().fromJson(response, JkztBean.class);
                if ("1".equals(bean.getCode())) {
                    if (bean.getResult() != null) {
                        if (bean.getResult().getResult() != null && !bean.getResult().getResult().isEmpty()) {
                            final List<JkztBean.ResultEntityBean> resultList = bean.getResult().getResult();
                            final List<String> imageUrls = new ArrayList<>();
                            // One URL per result, in the same order, so a reduced gallery position
                            // indexes both imageUrls and resultList.
                            for (JkztBean.ResultEntityBean resultItem : resultList) {
                                imageUrls.add(resultItem.getApppic());
                            }
                            // Images switch every 3000 ms with watermark_bg as the fallback image,
                            // and the caption starts with the first item's title.
                            mMyAutoScrollGallery.startNetImgs(imageUrls, 3000, R.drawable.watermark_bg);
                            mAdsTv.setText(resultList.get(0).getTitle());
                            // 点击事件
                            mMyAutoScrollGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int curPos, long id) {
                                    // Reduces the gallery position into the list's range; with 3
                                    // images, position 7 becomes 7 % 3 = 1, the second item.
                                    curPos %= imageUrls.size();
                                    final JkztBean.ResultEntityBean _bean = resultList.get(curPos);
                                    // 打印Log信息
                                    MyLogger.showLogWithLineNum(Log.DEBUG, "mMyAutoScrollGallery onItemSelected curPos: " + curPos + ", bean = " + _bean);
                                    if (_bean != null) {
                                        // Passes the item's id, app URL, picture, title and
                                        // subtitle; the app URL is given in two argument
                                        // positions.
                                        startActivity(JkztDetailActivity.getIntent(
                                                HealthNewsActivity.this.activity,
                                                _bean.getId(),
                                                _bean.getAppurl(),
                                                _bean.getApppic(),
                                                _bean.getTitle(),
                                                _bean.getSecondtitle(),
                                                _bean.getAppurl()
                                        ));
                                    }
                                }
                            });
                            // 设置点
                            if (imageUrls.size() > 1) { // 多张图片时才加点
                                // With a single image no dots are built and no selection listener
                                // is set, so the caption stays on the first title.
                                buildDots(imageUrls.size());

                                mMyAutoScrollGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int curPos, long id) {
                                        // Same reduction as the click listener, so the dot index
                                        // and the caption follow the same item.
                                        curPos %= imageUrls.size();
                                        final JkztBean.ResultEntityBean _bean = resultList.get(curPos);
                                        // 打印Log信息
                                        MyLogger.showLogWithLineNum(Log.DEBUG, "mMyAutoScrollGallery onItemSelected curPos: " + curPos + ", bean = " + _bean);
                                        if (_bean != null) {
                                            if (mDotsLayout != null) {
                                                // The old dot is reset before the new one is
                                                // focused, and then the index is stored so the next
                                                // selection can reset this dot.
                                                mDotsLayout.getChildAt(currentDotIndex).setBackgroundResource(normalDotRes);
                                                mDotsLayout.getChildAt(curPos).setBackgroundResource(focusedDotRes);
                                                mAdsTv.setText(_bean.getTitle());
                                                currentDotIndex = curPos; // 重置指针
                                            }
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }.executeAndAddTaskList(taskList);
    }

    /**
     * Replaces all dots with count new views sized from the dot layout's height: 70% for each
     * dot's width and height and 30% for each side margin. For example, a height of 20 px gives 14
     * px dots with 6 px left and right margins. The first dot starts focused to match the caption
     * set from the first item. Nothing happens when mDotsLayout is null.
     */
    private void buildDots(int count) {
        if (mDotsLayout != null) {
            mDotsLayout.removeAllViews();
            final int dotSize = (int) (mDotsLayout.getLayoutParams().height * 0.7);
            final int dotMargin = (int) (mDotsLayout.getLayoutParams().height * 0.3);
            // A single params instance is shared by every dot view.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            params.setMargins(dotMargin, 0, dotMargin, 0);
            View view;
            for (int index = 0; index < count; index++) {
                view = new View(getApplicationContext());
                view.setLayoutParams(params);
                view.setBackgroundResource(normalDotRes);
                mDotsLayout.addView(view);
            }

            mDotsLayout.getChildAt(0).setBackgroundResource(focusedDotRes);
        }
    }

    /**
     * 加载健康资讯的TAB栏标题
     */
    private void loadHealthNewsTabs() {
        if (!isNetConnectedWithHint()) {
            return;
        }

        // The previous request is stopped before absBaseTask is replaced with the tab request.
        stop();
        // Requests the first page of tab entries, with MyConst.PAGESIZE entries per page.
        absBaseTask = new AbsBaseTask(activity, JSONObjectUtil.MyNewsFormBodyJson(1, MyConst.PAGESIZE), "https://api.example/health/app/booktype/queryFortype", true) {
            @Override
            protected void onResponse(String result) throws Exception {
                final HealthNewsTitleListResultBean bean = new Gson().fromJson(result, HealthNewsTitleListResultBean.class);
                if ("1".equals(bean.getCode())) {
                    final List<HealthNewsTitleListBean> list = bean.getResult();
                    // The adapter and tab strip are set only when the code is "1" and the list has
                    // entries; otherwise the pager is left without an adapter.
                    if (list != null && !list.isEmpty()) {
                        // 设置adapter
                        viewPager.setAdapter(new HealthNewsPagerAdapter(getSupportFragmentManager(), list));
                        // 绑定到Tab上
                        tabStrip.setViewPager(viewPager);
                    }
                }
            }
        };
        absBaseTask.executeAndAddTaskList(absTaskList);
    }

    /**
     * Turns each tab entry into a page, taking the tab title from getItemtitle and the page's
     * fragment from getProid. It keeps the given list rather than a copy, so the count follows
     * that list.
     */
    static class HealthNewsPagerAdapter extends FragmentPagerAdapter {
        private final List<HealthNewsTitleListBean> titles;

        HealthNewsPagerAdapter(FragmentManager fm, List<HealthNewsTitleListBean> list) {
            super(fm);
            titles = list;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position).getItemtitle();
        }


        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it holds no fragment yet for the position.
            return HealthNewsFragment.newInstance(titles.get(position).getProid());
        }
    }


}
