/*
 * Shows a day-by-day fee listing. The intent supplies a summary bean whose result list holds one
 * entry per date with its total, and the screen steps through those dates while fetching each
 * day's itemised charges from the server. init chooses between the listing and a fallback layout,
 * selects the last date and starts the first load; the previous, next and date-picker handlers
 * move currentIndex and reload. Every response replaces the detail adapter and rebuilds dateItems,
 * which the date picker needs, so the picker does nothing until a first load has succeeded. Two
 * other handlers open sub-screens, forwarding the hospitaluid and id extras.
 */
package com.uh.jiankangtaiyuan.home.hosptailservice;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.base.BaseActivity;
import com.uh.jiankangtaiyuan.bean.homebean.hospitalservice.ListingFeesBean;
import com.uh.jiankangtaiyuan.bean.homebean.hospitalservice.ListingFeesInfoBean;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.util.DebugLog;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.util.ViewUtil;
import com.uh.jiankangtaiyuan.view.MyListView;
import com.zhl.cbdialog.CBDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class ListingFeesActivity extends BaseActivity {
    private static final String logTag = ListingFeesActivity.class.getSimpleName();
    @Bind(R.id.last)
    TextView last;
    @Bind(R.id.workdate)
    TextView workdate;
    @Bind(R.id.next)
    TextView next;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.listview)
    MyListView listview;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_form)
    TextView tvForm;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.no_listfees)
    TextView tv_water;
    @Bind(R.id.layout_point)
    TextView layout_point;
    @Bind(R.id.layout_zz)
    RelativeLayout layout_zz;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.layout_price)
    RelativeLayout layoutPrice;
    /**
     * Position in resultList of the date on screen; init sets it to the last entry, and the
     * handlers keep it between 0 and size minus one.
     */
    private int currentIndex = 0;
    private int screenWidth;
    private List<ListingFeesBean.ResultEntity> resultList = new ArrayList<ListingFeesBean.ResultEntity>();
    /**
     * Rows of the currently loaded day; each response replaces the whole list rather than changing
     * it.
     */
    private List<ListingFeesInfoBean.DataEntity> detailList = new ArrayList<ListingFeesInfoBean.DataEntity>();
    private ListingFeesBean listingFees;
    /**
     * Dates offered by the picker, in the same order as resultList, so a picked position doubles
     * as currentIndex; null until the first response arrives.
     */
    private String[]dateItems;
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_listingfees);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.hospitalsrvice6));
        if (getIntent() != null) {
            listingFees = (ListingFeesBean) getIntent().getSerializableExtra("ListingFeesBean");
            if (listingFees != null) {
                // Any state other than 2 hides the scrolling fee view and shows the layout_zz
                // panel instead, and nothing is loaded.
                if (!(listingFees.getStatecostpro() == 2)) {
                    scrollview.setVisibility(View.GONE);
                    layout_zz.setVisibility(View.VISIBLE);
                } else {
                    scrollview.setVisibility(View.VISIBLE);
                    layout_zz.setVisibility(View.GONE);
                    // Header columns take 30, 30, 15 and 25 percent of the screen width, the same
                    // split ListingFeesAdapter gives each row, so the columns line up; on a
                    // 1080-pixel screen that is 324, 324, 162 and 270.
                    screenWidth = getWindowManager().getDefaultDisplay().getWidth();
                    tvName.setWidth((int) (screenWidth * 0.3));
                    tvForm.setWidth((int) (screenWidth * 0.3));
                    tvNum.setWidth((int) (screenWidth * 0.15));
                    tvPrice.setWidth((int) (screenWidth * 0.25));

                    // An adapter over the still-empty detailList is attached first, so the list
                    // has an adapter before any response arrives.
                    ListingFeesAdapter adapter = new ListingFeesAdapter(activity, detailList, screenWidth);
                    listview.setAdapter(adapter);
                    // A null result leaves resultList as its empty initial list, which the
                    // previous and next handlers rely on when they check its size.
                    if (listingFees.getResult() != null) {
                        resultList = listingFees.getResult();
                    }
                    if (resultList != null && !resultList.isEmpty()) {
                        // Starts on the last entry, so with five dates currentIndex becomes 4.
                        currentIndex = resultList.size() - 1;
                        workdate.setText(resultList.get(currentIndex).getCdate());
                        price.setText(getResources().getString(R.string.total) + resultList.get(currentIndex).getSumfee());
                        SpannableStringBuilder builder = new SpannableStringBuilder(price.getText().toString());
                        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_color_heightlight));
                        // Colours characters 0 to 2 of the total line, which begins with the
                        // R.string.total label; the span is rebuilt in every handler because each
                        // setText replaces the styled text.
                        builder.setSpan(foregroundColorSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        price.setText(builder);
                        loadDailyDetail(resultList.get(currentIndex).getCdate());
                    }
                }
            }
        }
    }

    /**
     * Opens a bottom-sliding list of dateItems with the current date preselected; while dateItems
     * is still null or empty, the tap is ignored.
     */
    public void DateClick(View v) {
        if(dateItems != null && dateItems.length != 0) {
            new CBDialogBuilder(this)
                    .setTouchOutSideCancelable(false)
                    .showConfirmButton(false)
                    .setTitle("选择时间")
                    .setConfirmButtonText("ok")
                    .setCancelButtonText("cancel")
                    .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)
                    .setItems(dateItems, new CBDialogBuilder.onDialogItemClickListener() {
                        @Override
                        public void onDialogItemClick(CBDialogBuilder.DialogItemAdapter mAdapter, CBDialogBuilder dialogBuilder, Dialog dialog, int position) {
                            // Taking the picked position as currentIndex works because dateItems
                            // was built from the same result list as resultList, so both share
                            // indexes; later previous and next taps continue from here.
                            currentIndex = position;
                            dialog.dismiss();
                            loadDailyDetail(dateItems[position]);
                            workdate.setText(dateItems[position]);
                            price.setText(getResources().getString(R.string.total) + resultList.get(currentIndex).getSumfee());
                            SpannableStringBuilder builder = new SpannableStringBuilder(price.getText().toString());
                            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_color_heightlight));
                            builder.setSpan(foregroundColorSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            price.setText(builder);
                        }
                    }, currentIndex)
                    .create().show();
        }
    }

    /**
     * Steps to the previous date and reloads it; at index 0, or with no dates, it only shows a
     * toast.
     */
    public void LastClick(View v) {
        DebugLog.debug(logTag, "postion：" + currentIndex);
        if (resultList.size() == 0) {
            UIUtil.showToast(activity, "没有更多");
        } else {
            if (currentIndex > 0) {
                currentIndex -= 1;
                workdate.setText(resultList.get(currentIndex).getCdate());
                price.setText(getResources().getString(R.string.total) + resultList.get(currentIndex).getSumfee());
                SpannableStringBuilder builder = new SpannableStringBuilder(price.getText().toString());
                //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_color_heightlight));
                builder.setSpan(foregroundColorSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                price.setText(builder);
                loadDailyDetail(resultList.get(currentIndex).getCdate());
            } else {
                UIUtil.showToast(activity, "没有更多");
            }
        }
    }

    /**
     * Steps to the next date and reloads it. With an empty list, size minus one is -1, so
     * currentIndex 0 already meets the limit and only the toast appears; with three dates, index 2
     * is the end.
     */
    public void NextClick(View v) {
        DebugLog.debug(logTag, "postion：" + currentIndex);
        if (currentIndex >= resultList.size() - 1) {
            UIUtil.showToast(activity, "没有更多");
        } else {
            currentIndex += 1;
            workdate.setText(resultList.get(currentIndex).getCdate());
            price.setText(getResources().getString(R.string.total) + resultList.get(currentIndex).getSumfee());
            SpannableStringBuilder builder = new SpannableStringBuilder(price.getText().toString());
            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_color_heightlight));
            builder.setSpan(foregroundColorSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            price.setText(builder);
            loadDailyDetail(resultList.get(currentIndex).getCdate());
        }
    }

    /**
     * Opens ListingfeesChildActivity, passing on unchanged the hospitaluid and id extras this
     * screen was started with.
     */
    public void ListingfeesClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("hospitaluid", getIntent().getStringExtra("hospitaluid"));
        bundle.putString("id", getIntent().getStringExtra("id"));
        startActivityWithBundle(ListingfeesChildActivity.class, bundle);
    }

    /**
     * Same as ListingfeesClick but opens ListingfeesDetailActivity.
     */
    public void Detail_summaryClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("hospitaluid", getIntent().getStringExtra("hospitaluid"));
        bundle.putString("id", getIntent().getStringExtra("id"));
        startActivityWithBundle(ListingfeesDetailActivity.class, bundle);
    }

    /**
     * Posts the record id from the intent and the given date, serialised by JSONObjectUtil, and
     * updates the list when the reply arrives; showing the date and total is left to the callers.
     */
    private void loadDailyDetail(String date) {
        String jsonStr = JSONObjectUtil.ListingFeesInfoFormJson(getIntent().getStringExtra("id"), date);
        DebugLog.debug(logTag, jsonStr);
        String requestUrl = "https://api.example/health/app/hospitalservice/queryDailyDetailByDayNew";
        absBaseTask = new AbsBaseTask(ListingFeesActivity.this, jsonStr, requestUrl, true) {
            @Override
            protected void onResponse(String responseString) throws Exception {
                // The reply is parsed with Gson into ListingFeesInfoBean, and its data becomes
                // detailList.
                ListingFeesInfoBean info = new Gson().fromJson(responseString, ListingFeesInfoBean.class);
                detailList = info.getData();
                // A fresh adapter is bound to the new list, replacing the one attached in init or
                // by an earlier response.
                ListingFeesAdapter adapter = new ListingFeesAdapter(ListingFeesActivity.this.activity, detailList, screenWidth);
                listview.setAdapter(adapter);
                adapter.setList(detailList);
                adapter.notifyDataSetChanged();
                // dateItems is rebuilt from listingFees on each response, one date per result
                // entry in the same order, which is what lets DateClick open the picker.
                dateItems=new String[listingFees.getResult().size()];
                for(int i=0;i<listingFees.getResult().size();i++){
                    dateItems[i]=listingFees.getResult().get(i).getCdate();
                }
                // An empty day swaps the list for the tv_water message and hides the price row; a
                // non-empty day reverses all three.
                if (detailList.size() == 0) {
                    listview.setVisibility(View.GONE);
                    tv_water.setVisibility(View.VISIBLE);
                    ViewUtil.hideView(layoutPrice, true);
                } else {
                    listview.setVisibility(View.VISIBLE);
                    tv_water.setVisibility(View.GONE);
                    ViewUtil.showView(layoutPrice);
                }
            }
        };
        absTaskList.add(absBaseTask);
        absBaseTask.execute();
    }
}
