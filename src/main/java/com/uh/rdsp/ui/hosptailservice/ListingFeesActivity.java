/*
 * Shows a hospital's fee list one day at a time: that day's date, total and itemised charges. init
 * reads a serialized ListingFeesBean from the intent and, unless its statecostpro is 2, shows the
 * layout_zz panel instead of the fee content. resultList holds one summary entry per day and
 * currentIndex points at the day on screen. LastClick, NextClick and the date picker move that
 * index, then call loadDailyDetail, which fetches the day's items, swaps them into
 * ListingFeesAdapter and rebuilds dateItems, which the picker needs before it can open.
 */
package com.uh.rdsp.ui.hosptailservice;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.homebean.hospitalservice.ListingFeesBean;
import com.uh.rdsp.bean.homebean.hospitalservice.ListingFeesInfoBean;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.ViewUtil;
import com.uh.rdsp.view.MyListView;
import com.zhl.cbdialog.CBDialogBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ListingFeesActivity extends BaseActivity {

    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.last)
    TextView last;
    @BindView(R.id.workdate)
    TextView workdate;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_form)
    TextView tvForm;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.no_listfees)
    TextView tv_water;
    @BindView(R.id.layout_point)
    TextView layout_point;
    @BindView(R.id.layout_zz)
    RelativeLayout layout_zz;
    @BindView(R.id.layout_price)
    RelativeLayout layoutPrice;
    private ListingFeesAdapter adapter;
    /**
     * Dates of all summary entries in result order; stays null until the first day's detail has
     * loaded, which keeps DateClick from opening the picker before then.
     */
    private String[] dateItems;
    /**
     * Index into resultList of the day on screen; init moves it to the last entry, so with five
     * entries the screen starts at index 4.
     */
    private int currentIndex = 0;
    private List<ListingFeesBean.ResultEntity> resultList = new ArrayList<>();
    /**
     * Items of the day on screen; each detail reply replaces the whole list.
     */
    private List<ListingFeesInfoBean.DataEntity> dataList = new ArrayList<>();
    private ListingFeesBean feesBean;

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

        // Header columns take 30, 30, 15 and 25 percent of the display width; on a 1080 pixel wide
        // screen that is 324, 324, 162 and 270. The same width is handed to the adapter.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        tvName.setWidth((int) (width * 0.3));
        tvForm.setWidth((int) (width * 0.3));
        tvNum.setWidth((int) (width * 0.15));
        tvPrice.setWidth((int) (width * 0.25));

        adapter = new ListingFeesAdapter(activity, dataList, width);
        listview.setAdapter(adapter);

        if (getIntent() != null) {
            feesBean = (ListingFeesBean) getIntent().getSerializableExtra("ListingFeesBean");
            if (feesBean != null) {
                // Any state other than 2 hides the fee content and shows the layout_zz panel in
                // its place.
                if (feesBean.getStatecostpro() != 2) {

                    scrollview.setVisibility(View.GONE);
                    layout_zz.setVisibility(View.VISIBLE);
                } else {
                    scrollview.setVisibility(View.VISIBLE);
                    layout_zz.setVisibility(View.GONE);
                    // A null result list leaves resultList as the empty list it started as, so the
                    // later checks and LastClick and NextClick still work on it.
                    if (feesBean.getResult() != null) {
                        resultList = feesBean.getResult();
                    }

                    if (resultList != null && resultList.isEmpty() == false ) {
                        // The screen opens on the last entry, so NextClick first reports no more
                        // until LastClick has moved back.
                        currentIndex = resultList.size() - 1;
                        workdate.setText(resultList.get(currentIndex).getCdate());
                        price.setText(getResources().getString(R.string.total) + resultList.get(currentIndex).getSumfee());
                        highlightPrice();
                        loadDailyDetail(resultList.get(currentIndex).getCdate());
                    }

                }
            }


        }

    }

    public void DateClick(View v) {
        // The picker opens only once a detail reply has filled dateItems and there is at least one
        // entry.
        if (dateItems != null && feesBean.getResult().size() != 0) {
            Dialog dialog = new CBDialogBuilder(this)
                    .setTouchOutSideCancelable(false)
                    .showConfirmButton(false)
                    .setTitle("选择时间")
                    .setConfirmButtonText("ok")
                    .setCancelButtonText("cancel")
                    .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)
                    .setItems(dateItems, new CBDialogBuilder.onDialogItemClickListener() {
                        @Override
                        public void onDialogItemClick(CBDialogBuilder.DialogItemAdapter adapter, CBDialogBuilder dialog_builder, Dialog dialog, int pos) {
                            // pos indexes dateItems, which is built from the same result list as
                            // resultList, so currentIndex stays aligned with the chosen date.
                            currentIndex = pos;
                            dialog.dismiss();
                            loadDailyDetail(dateItems[pos]);
                            workdate.setText(dateItems[pos]);
                            price.setText(getResources().getString(R.string.total) + resultList.get(currentIndex).getSumfee());
                            highlightPrice();
                        }
                    }, currentIndex)
                    .create();
            dialog.show();
        }


    }

    // Colours the leading label part of the total price text
    private void highlightPrice() {
        String oldPrice = price.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(oldPrice);
        ForegroundColorSpan color_span = new ForegroundColorSpan(getResources().getColor(R.color.text_color_heightlight));
        // The span covers the first three characters, so the price text must be at least that
        // long.
        builder.setSpan(color_span, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        price.setText(builder);
    }

    public void LastClick(View v) {
        if (resultList.size() == 0) {
            UIUtil.showToast(activity, "没有更多");
        } else {
            // Moving back stops at index 0; with entries 0 to 4 and index 2, one click shows entry
            // 1.
            if (currentIndex > 0) {
                currentIndex = currentIndex - 1;
                workdate.setText(resultList.get(currentIndex).getCdate());
                price.setText(getResources().getString(R.string.total) + resultList.get(currentIndex).getSumfee());
                highlightPrice();
                loadDailyDetail(resultList.get(currentIndex).getCdate());
            } else {
                UIUtil.showToast(activity, "没有更多");
            }
        }

    }

    public void NextClick(View v) {
        // Moving forward stops at the last entry, which is also where init starts.
        if (resultList.size() == 0 || currentIndex == resultList.size() - 1) {
            UIUtil.showToast(activity, "没有更多");
        } else {
            currentIndex = currentIndex + 1;
            workdate.setText(resultList.get(currentIndex).getCdate());
            price.setText(getResources().getString(R.string.total) + resultList.get(currentIndex).getSumfee());
            highlightPrice();
            loadDailyDetail(resultList.get(currentIndex).getCdate());
        }

    }

    /**
     * Forwards the hospitaluid and id extras this screen received to the itemised fee list.
     */
    public void ListingfeesClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("hospitaluid", getIntent().getStringExtra("hospitaluid"));
        bundle.putString("id", getIntent().getStringExtra("id"));
        startActivityWithBundle(ListingfeesChildActivity.class, bundle);
    }

    /**
     * Forwards the same two extras to the detail summary screen.
     */
    public void Detail_summaryClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("hospitaluid", getIntent().getStringExtra("hospitaluid"));
        bundle.putString("id", getIntent().getStringExtra("id"));
        startActivityWithBundle(ListingfeesDetailActivity.class, bundle);
    }

    private void loadDailyDetail(String date) {
        // Each day's items are requested by the id extra together with that day's date.
        String formJson = JSONObjectUtil.ListingFeesInfoFormJson(getIntent().getStringExtra("id"), date);
        AgentClient.createService(InterfaceService.class)
                .queryDailyDetailByDayNew(formJson)
                .compose(this.<JsonObject>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this, true) {
                    @Override
                    public void onSuccess(JsonObject bean) {
                        ListingFeesInfoBean infoBean = new Gson().fromJson(bean, ListingFeesInfoBean.class);
                        // The adapter keeps its own list reference, so the new list has to be
                        // handed over with setList before notifyDataSetChanged redraws.
                        dataList = infoBean.getData();
                        adapter.setList(dataList);
                        adapter.notifyDataSetChanged();
                        // dateItems is rebuilt from feesBean on every reply, and the first reply
                        // is what makes the date picker usable.
                        dateItems = new String[feesBean.getResult().size()];
                        for (int i = 0; i < feesBean.getResult().size(); i++) {
                            dateItems[i] = feesBean.getResult().get(i).getCdate();
                        }
                        // A day with no items hides the list and the price row and shows the
                        // no-fees text instead.
                        if (dataList.size() == 0) {
                            listview.setVisibility(View.GONE);
                            tv_water.setVisibility(View.VISIBLE);
                            ViewUtil.hideView(layoutPrice, true);
                        } else {
                            listview.setVisibility(View.VISIBLE);
                            tv_water.setVisibility(View.GONE);
                            ViewUtil.showView(layoutPrice);
                        }
                    }
                });
    }
}
