/*
 * Shows the help notices of one category, passed in as the "guide" parcelable, in a paged
 * pull-to-refresh list, and opens HelpDetailActivity for a tapped notice. Two counters split the
 * paging: requestPageNo is the page to ask for and pageNo is the last page that loaded, so a
 * failed request leaves pageNo unchanged. onRefresh and onLoadMore set requestPageNo and call
 * loadHelpList. Its response handler fills helpList and sets loadMoreState for the list view.
 */
package com.uh.jiankangtaiyuan.home.help;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.bean.FailBody;
import com.uh.jiankangtaiyuan.bean.HelpResult;
import com.uh.rdsp.bean.homebean.DoctorHelpBean;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.util.DebugLog;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.UtilToast;
import com.uh.jiankangtaiyuan.view.KJListView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.json.JSONTokener;

public class DoctorhelpListActivity extends BaseActivity implements KJListView.KJListViewListener {

      private static final String TAG = DoctorhelpListActivity.class.getSimpleName();

      private KJListView listView;

      private HelpAdapter1 adapter;

      private DoctorHelpBean doctorHelpBean;

      private List<HelpResult.HelpListBean> helpList;

      private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

      private TextView titleView;

      /**
       * Changes only when a response with code 1 arrives.
       */
      private int pageNo = 1;

      /**
       * Set to 1 by onRefresh and to pageNo + 1 by onLoadMore, then read once by loadHelpList.
       */
      private int requestPageNo = 1;

      /**
       * 1 while pages remain and -1 on the last page; a failed response leaves the previous value
       * in place.
       */
      private int loadMoreState = 0;

      /**
       * Each request asks for 20 notices per page.
       */
      private int pageSize = 20;

      @Override
      protected void setContentView() {
            setContentView(R.layout.guide_details);
      }

      @Override
      protected boolean isAdd2ActivityList1() {
            return true;
      }

      @Override
      public void init(Bundle savedInstanceState) {

            // Null when the launch carries no "guide" extra; in that case no title is set.
            doctorHelpBean = (DoctorHelpBean) this.getIntent().getParcelableExtra("guide");
            listView = (KJListView) this.findViewById(R.id.listview);
            titleView = (TextView) findViewById(R.id.base_title);
            helpList = new ArrayList<HelpResult.HelpListBean>();
            adapter = new HelpAdapter1(activity, helpList);
            listView.setAdapter(adapter);
            listView.setKJListViewListener(this);
            listView.setPullLoadEnable(true);
            listView.setRefreshTime(dateFormat.format(new Date()));
            listView.startRefresh();

            if (doctorHelpBean != null) {
                  // Names over 15 characters are cut to 14 plus "...": a 20-character name shows
                  // as 17 characters, while a 15-character name shows whole.
                  if (doctorHelpBean.getName() != null && doctorHelpBean.getName().length() > 15) {
                        String titleString = doctorHelpBean.getName().substring(0, 14) + "...";
                        titleView.setText(titleString);

                  } else {
                        titleView.setText(doctorHelpBean.getName());
                  }
            }
      }

      @Override
      public void setListener() {

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                  @Override
                  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Bundle bundle = new Bundle();
                        // Click positions run one ahead of helpList, hence position - 1; the bean
                        // is cast to Serializable so it can go into the bundle.
                        bundle.putSerializable("HelpListBean", (Serializable) helpList.get(position - 1));
                        DoctorhelpListActivity.this.startActivityWithBundle(HelpDetailActivity.class, bundle);
                  }
            });
      }

      private void loadHelpList() {
            // A request needs both a network and a category. Without them nothing is sent,
            // and pageNo keeps the last page that loaded.
            if (isNetConnectedWithHint() && doctorHelpBean != null) {

                  stop();
                  // The page is copied into a final local, so the handler records the page it
                  // asked for even if requestPageNo changes before the response arrives.
                  final int page = requestPageNo;
                  absBaseTask = new AbsBaseTask(this.activity, JSONObjectUtil.VisitFormBody2(page, pageSize, doctorHelpBean.getId()), "https://api.healthportal.example/health/app/treatmentNotice/querypage", true) {

                        @Override
                        protected void onResponse(String json) throws Exception {
                              /*返回消息*/
                              JSONTokener jsonTokener = new JSONTokener(json);
                              JSONObject object = (JSONObject) jsonTokener.nextValue();
                              String code = object.getString("code");
                              DebugLog.debug(TAG, code);
                              // Only code 1 advances pageNo; code 0 shows the failure message and
                              // any other code does nothing, so pageNo stays on the last loaded
                              // page.
                              if (code.equals("1")) {
                                    pageNo = page;
                                    // Page 1 replaces the list, so a refresh drops older pages.
                                    if (pageNo == 1) {
                                          helpList.clear();
                                    }
                                    Gson gson = new Gson();
                                    HelpResult result = gson.fromJson(json, HelpResult.class);
                                    helpList.addAll(result.getResult().getResult());
                                    adapter.setList(helpList);
                                    int totalPageCount = result.getResult().getTotalPageCount();
                                    // Example: pageNo 2 of 3 gives 1; after page 3 loads, the
                                    // value becomes -1.
                                    if (pageNo < totalPageCount) {
                                          loadMoreState = 1;
                                    } else {
                                          loadMoreState = -1;
                                    }
                              } else if (code.equals("0")) {
                                    Gson gson = new Gson();
                                    FailBody body = gson.fromJson(json, FailBody.class);
                                    UtilToast.showToast(appContext, body.getResult());
                              }
                        }

                        @Override
                        protected void doOnFinallyBlock() {
                              listView.setRefreshTime(dateFormat.format(new Date()));
                              listView.stopRefreshData(loadMoreState);
                        }
                  };
                  absTaskList.add(absBaseTask);
                  absBaseTask.execute();
            }

      }

      @Override
      public void onRefresh() {

            requestPageNo = 1;
            loadHelpList();
      }

      @Override
      public void onLoadMore() {

            // Example: after page 2 has loaded, this asks for page 3; if that request fails,
            // pageNo stays 2 and the next load-more asks for page 3 again.
            requestPageNo = pageNo + 1;
            loadHelpList();
      }

}
