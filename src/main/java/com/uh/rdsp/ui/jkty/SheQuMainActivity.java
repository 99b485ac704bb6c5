/*
 * Shows one community health institution picked by the hospital id and name in the launch intent:
 * a list header holds the institution's picture, name, address, phone and introduction, and three
 * tabs below it switch what the list shows. init inflates that header, requests the institution by
 * id to fill it, and selects the doctor tab, which pages through doctors for the same hospital id.
 * selectTab swaps the list's adapter and refresh listener for each tab. pageNo and refreshState
 * are shared between the doctor tab's listener, loadDoctors, handleDoctorPage and
 * onDoctorPageFailed to track which page is loaded and whether more remain.
 */
package com.uh.rdsp.ui.jkty;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MyBaseAdapterHelper;
import com.joanzapata.android.MyQuickAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.homebean.bookingbean.DoctoPage;
import com.uh.rdsp.bean.homebean.bookingbean.HospitalResult;
import com.uh.rdsp.rest.HealthClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.ui.booking.doctor.DoctorDetailActivity1_5;
import com.uh.rdsp.ui.booking.doctor.DoctorMainActivity;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.CallUtil;
import com.uh.rdsp.util.TimeUtil;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.ViewUtil;
import com.uh.rdsp.view.AlertDialog;
import com.uh.rdsp.view.KJListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

//社区健康主页
public class SheQuMainActivity extends BaseActivity {
    /**
     * Formats the time shown as the list's last refresh time in 24-hour form, e.g. 14:05; built
     * once and reused by every tab's listener.
     */
    private SimpleDateFormat timeFormat;
    private KJListView listView;//列表
    /**
     * Index of the selected tab: 0 doctors, 1 introduction, 2 reviews. It starts at -1 so the
     * first selectTab(0) in init is not skipped as a repeat.
     */
    private int currentTab;
    /**
     * Value handed to stopRefreshData after a doctor page: handleDoctorPage sets 1 while the
     * server reports pages beyond the current one and -1 on the last page; failures reset it to 1.
     */
    private int refreshState;//刷新的状态
    /**
     * One-based page that loadDoctors requests. onRefresh resets it to 1, onLoadMore increments it
     * before the request, and a failure steps it back so the same page is asked for again next
     * time.
     */
    private int pageNo;//页号
    private TopHeadLayoutHolder topHead;
    private DisplayImageOptions imageOptions;

    /**
     * Last institution response, kept so the dial button can read the phone number later; it stays
     * null until loadHospital succeeds, which the click handler checks.
     */
    private HospitalResult hospitalResult;
    public static final int HOSPITAL_OPEN_STATE_ACCESS = 0;// 医院开放
    public static final int HOSPITAL_OPEN_STATE_MAINTAIN = 2;// 维护中




    /**
     * Field defaults are set here rather than in init; the time format uses the device's default
     * locale.
     */
    public SheQuMainActivity() {
        timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        currentTab = -1;
        refreshState = 1;
        pageNo = 1;
    }


    /**
     * Builds the launch intent; init and loadDoctors read the id and name extras back under these
     * same keys, so the keys must stay in step.
     */
    public static Intent callIntent(Context context, String hosid, String hosname) {
        Intent intent = new Intent(context, SheQuMainActivity.class);
        intent.putExtra("com.uh.jiankangtaiyuan.home.familydoctor_hospitalId", hosid);
        intent.putExtra("com.uh.jiankangtaiyuan.home.familydoctor_hospitalName", hosname);
        return intent;
    }

    /**
     * Same extras as callIntent, plus the from-community-department flag written as true; the
     * doctor item click reads that flag to choose which screen to open.
     */
    public static Intent callIntentSheQuJieShao(Context context, String hosid, String hosname, boolean isfromshequdept) {
        Intent intent = new Intent(context, SheQuMainActivity.class);
        intent.putExtra("com.uh.jiankangtaiyuan.home.familydoctor_hospitalId", hosid);
        intent.putExtra("com.uh.jiankangtaiyuan.home.familydoctor_hospitalName", hosname);
        intent.putExtra("HospitalDepartMentActivity1_5IsFromSheQuDept", true);
        return intent;
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_she_qu_main);
    }

    /**
     * Set-up order: the header is inflated and attached before any adapter is set, the institution
     * request fills it asynchronously, and selectTab(0) then installs the doctor adapter.
     */
    @Override
    protected void init(Bundle bundle) {
        // The title comes from the name extra; loadHospital later also writes the fetched name
        // into the header.
        setMyActTitle(getIntent().getStringExtra("com.uh.jiankangtaiyuan.home.familydoctor_hospitalName"));// 医院名字
        initImageOptions();
        listView = (KJListView) findViewById(R.id.activity_she_qu_main_listview);
        LayoutInflater mInflater = LayoutInflater.from(appContext);
        // Inflated with a null parent because addHeaderView attaches it to the list on the next
        // steps.
        View mTopHeadView = mInflater.inflate(R.layout.activity_she_qu_main_top, null);
        topHead = new TopHeadLayoutHolder(mTopHeadView);
        // Added as a non-selectable header, so it scrolls with the rows; the list then wraps its
        // adapter, and item positions count this header.
        listView.addHeaderView(mTopHeadView, null, false);
        loadHospital(getIntent().getStringExtra("com.uh.jiankangtaiyuan.home.familydoctor_hospitalId"));// 获取医院数据




        // Show the doctor list by default; later taps on the already selected tab do nothing
        // because selectTab ignores the current index.
        selectTab(0);
        mTopHeadView.findViewById(R.id.activity_she_qu_main_top_zhuan_jia_lie_biao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
            }
        });
        mTopHeadView.findViewById(R.id.activity_she_qu_main_top_ji_gou_jie_shao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });
        mTopHeadView.findViewById(R.id.activity_she_qu_main_top_ji_gou_ping_jia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(2);
            }
        });
        // Dial button: it does nothing until the institution has loaded or when no phone number
        // was returned, and it asks for confirmation before dialing.
        mTopHeadView.findViewById(R.id.icon_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hospitalResult == null || hospitalResult.getResult() == null) {
                    return;
                }
                final String phone = hospitalResult.getResult().getTelephoneno();
                if(!TextUtils.isEmpty(phone)){
                    // 号码最多取前12位
                    String sub = phone.length() > 12 ? phone.substring(0,12) : phone;
                    // The confirm handler dials the shortened number through CallUtil; the cancel
                    // button is given no action of its own.
                    new AlertDialog(activity).builder()
                            .setTitle("提示")
                            .setMsg("确认拨号吗？")
                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CallUtil.dialTel(appContext, sub);
                                }
                            }).setNegativeButton("取消").show();
                }

            }
        });

    }

    /**
     * Acts only when index differs from currentTab. For the new tab it recolours the three labels,
     * installs that tab's adapter and listener, and shows the matching header parts: the
     * introduction text only on tab 1, the no-review hint only on tab 2, and the underline under
     * tab 0 or tab 1. An index outside 0 to 2 still updates currentTab but changes nothing on
     * screen.
     */
    private void selectTab(int index) {
        if (currentTab != index) {
            currentTab = index;
            if (currentTab == 0) {
                updateTabColors(getResources().getColor(R.color.blue), getResources().getColor(R.color.text_color_content),
                        getResources().getColor(R.color.text_color_content));
                setupDoctorTab();
                ViewUtil.hideView(topHead.mSheQuJieShao, true);
                ViewUtil.hideView(topHead.mIvNoPingJiaData, true);
                ViewUtil.showView(topHead.zhuanJiaLieBiaoLine);
                ViewUtil.hideView(topHead.jiGouJieShaoLine, false);
            } else if (currentTab == 1) {
                updateTabColors(getResources().getColor(R.color.text_color_content), getResources().getColor(R.color.blue),
                        getResources().getColor(R.color.text_color_content));
                setupIntroTab();
                ViewUtil.showView(topHead.mSheQuJieShao);
                ViewUtil.hideView(topHead.mIvNoPingJiaData, true);
                ViewUtil.hideView(topHead.zhuanJiaLieBiaoLine, false);
                ViewUtil.showView(topHead.jiGouJieShaoLine);
            } else if (currentTab == 2) {
                updateTabColors(getResources().getColor(R.color.text_color_content),
                        getResources().getColor(R.color.text_color_content), getResources().getColor(R.color.blue));

                setupReviewTab();
                ViewUtil.showView(topHead.mIvNoPingJiaData);
                ViewUtil.hideView(topHead.mSheQuJieShao, true);
                ViewUtil.hideView(topHead.zhuanJiaLieBiaoLine, false);
                ViewUtil.hideView(topHead.jiGouJieShaoLine, false);
            }
        }
    }

    /**
     * Colours the doctor, introduction and review labels in that order; callers pass blue for the
     * selected one.
     */
    private void updateTabColors(int color1, int color2, int color3) {
        topHead.zhuanJiaLieBiao.setTextColor(color1);
        topHead.jiGouJieShao.setTextColor(color2);
        topHead.jiGouPingJia.setTextColor(color3);
    }


    //初始化显示数据
    private void initImageOptions() {
        // Uses one placeholder for loading, an empty URL and failure, and caches in memory and on
        // disk; RGB_565 decodes at two bytes per pixel instead of four.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.watermark_bg)
                .showImageForEmptyUri(R.drawable.watermark_bg)
                .showImageOnFail(R.drawable.watermark_bg).cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                .build();

    }
    //初始化医院
    private void loadHospital(String hosid) {
        // The request body is the JSON text of an object holding only the id field.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", hosid);
        InterfaceService service = HealthClient.createService(InterfaceService.class);
        // The call runs on an io thread and delivers on the main thread, which onSuccess needs
        // because it writes to header views.
        service.queryForHosById(jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(this) {
                    @Override
                    public void onSuccess(JsonObject jo) {
                        hospitalResult = new Gson().fromJson(jo, HospitalResult.class);
                        hospitalResult = new Gson().fromJson(jo, HospitalResult.class);
                        // With no result object the header keeps its layout defaults, and the dial
                        // button also returns early because it checks the same result.
                        if (hospitalResult.getResult() != null) {
                            ImageLoader.getInstance().displayImage(hospitalResult.getResult().getPictureurl(), topHead.sheQuImg, imageOptions);
                            //地址
                            topHead.sheQuAddr.setText(hospitalResult.getResult().getAddress());
                            //医院名称
                            topHead.sheQuName.setText(hospitalResult.getResult().getHospitalname());
                            //电话号码
                            if (!TextUtils.isEmpty(hospitalResult.getResult().getTelephoneno())){
                                ViewUtil.showView(topHead.sheQutel);
                                ViewUtil.showView(topHead.sheQutelIcon);
                            }else {
                                ViewUtil.hideView(topHead.sheQutel,true);
                                ViewUtil.hideView(topHead.sheQutelIcon,true);
                            }
                            // The number is set even when empty; in that case the text and the
                            // dial icon were hidden just above.
                            topHead.sheQutel.setText(hospitalResult.getResult().getTelephoneno());
                            //社区介绍
                            if (!TextUtils.isEmpty(hospitalResult.getResult().getInfo())) {
                                topHead.mSheQuJieShao.setText(hospitalResult.getResult().getInfo());
                            }else {
                                // Without an introduction the text view becomes a centred
                                // placeholder with an image drawn above the text and the
                                // placeholder colour; nothing resets these, and loadHospital runs
                                // only once, from init.
                                topHead.mSheQuJieShao.setText("暂无相关介绍");
                                topHead.mSheQuJieShao.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.watermark_no_data_no_space, 0, 0);
                                topHead.mSheQuJieShao.setGravity(Gravity.CENTER);
                                topHead.mSheQuJieShao.setTextColor(getResources().getColor(R.color.water_tv_color));
                            }


                        }

                    }
                });
    }

    //社区介绍
    private void setupIntroTab() {
        // Introduction tab: no items are ever added to this adapter, so the rows stay empty and
        // the content comes from the header text that selectTab shows.
        final MyQuickAdapter<String> adapter = createIntroAdapter(activity, 0);
        listView.setAdapter(adapter);
        // Refresh and load-more fetch nothing here; they only stamp the time and stop with -1, the
        // same value handleDoctorPage uses for the last page.
        listView.setKJListViewListener(new KJListView.KJListViewListener() {
            @Override
            public void onRefresh() {
                listView.setRefreshTime(timeFormat.format(new Date()));
                listView.stopRefreshData(-1);
            }

            @Override
            public void onLoadMore() {
                listView.setRefreshTime(timeFormat.format(new Date()));
                listView.stopRefreshData(-1);
            }
        });
        listView.setPullLoadEnable(true);
        listView.setRefreshTime(timeFormat.format(new Date()));
        // Every tab ends the same way: enable pull-to-load, stamp the current time and start the
        // list's refresh.
        listView.startRefresh();
    }
    //创建对象
    private MyQuickAdapter<String> createIntroAdapter(Context context, int layoutId) {
        // convert casts the helper to MyBaseAdapterHelper and hands it to bindItem, which binds
        // nothing.
        return new MyQuickAdapter<String>(context, layoutId) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item, int position) {
                bindItem((com.joanzapata.android.MyBaseAdapterHelper) helper, item, position);
            }

            protected void bindItem(com.joanzapata.android.MyBaseAdapterHelper helper, String item, int position) {

            }
        };
    }


    /**
     * Mirrors the introduction tab: an adapter with no items, listeners that only stop the refresh
     * with -1, and the no-review hint in the header, which selectTab shows.
     */
    private void setupReviewTab() {
        final MyQuickAdapter<String> reviewAdapter = createReviewAdapter(activity, 0);
        listView.setAdapter(reviewAdapter);
        listView.setKJListViewListener(new KJListView.KJListViewListener() {
            @Override
            public void onRefresh() {
                listView.setRefreshTime(timeFormat.format(new Date()));
                listView.stopRefreshData(-1);
            }

            @Override
            public void onLoadMore() {
                listView.setRefreshTime(timeFormat.format(new Date()));
                listView.stopRefreshData(-1);
            }
        });
        listView.setPullLoadEnable(true);
        listView.setRefreshTime(timeFormat.format(new Date()));
        listView.startRefresh();
    }
    //创建对象
    private MyQuickAdapter<String> createReviewAdapter(Context context, int layoutId) {
        // Same shape as createIntroAdapter; the cast in convert relies on the adapter supplying
        // MyBaseAdapterHelper instances.
        return new MyQuickAdapter<String>(context, layoutId) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item, int position) {
                bindItem((com.joanzapata.android.MyBaseAdapterHelper) helper, item, position);
            }

            protected void bindItem(com.joanzapata.android.MyBaseAdapterHelper helper, String item, int position) {

            }
        };
    }

    //专家列表
    private void setupDoctorTab() {
        // A new adapter is built on each switch to this tab, so coming back to it starts from an
        // empty list.
        final MyQuickAdapter<DoctoPage.DoctorPageListBean> adapter = createDoctorAdapter(activity, R.layout.adapter_she_qu_doctor_list);
        listView.setAdapter(adapter);
        // Both paths share pageNo: refresh goes back to page 1, which makes handleDoctorPage clear
        // the adapter, while load-more asks for the next page and appends to it.
        listView.setKJListViewListener(new KJListView.KJListViewListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                loadDoctors(adapter);
            }

            @Override
            public void onLoadMore() {
                pageNo++;
                loadDoctors(adapter);
            }
        });
        // The row is looked up through parent.getAdapter(), so the wrapping adapter accounts for
        // the header's offset in position.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DoctoPage.DoctorPageListBean itemBean = (DoctoPage.DoctorPageListBean) parent.getAdapter().getItem(position);


                // With the from-community-department flag set, the doctor's name, id, rank and
                // picture and a work date from TimeUtil go into shared preferences, and the detail
                // screen opens with an empty bundle, so its intent carries no doctor data. Without
                // the flag, the doctor's main screen gets the id and name directly.
                if(getIntent().getBooleanExtra("HospitalDepartMentActivity1_5IsFromSheQuDept",false)){
                    if(itemBean!=null){
                        mSharedPrefUtil.putString("doctorname", itemBean.getDoctorname());
                        mSharedPrefUtil.putString("doctorid", itemBean.getId());
                        mSharedPrefUtil.putString("doctorrank", itemBean.getDoctorrank());
                        mSharedPrefUtil.putString("doctorimg", itemBean.getPictureurl());
                        mSharedPrefUtil.putString("workdate", TimeUtil.getPeriodDate('8', 1).toString());
                        // commit runs after all five puts and before the next screen starts.
                        mSharedPrefUtil.commit();
                        Intent mIntent = new Intent(activity, DoctorDetailActivity1_5.class);
                        Bundle mBundle = new Bundle();
                        mIntent.putExtras(mBundle);
                        startActivity(mIntent);

                    }

                }else {

                    DoctorMainActivity.startAty_(activity, "" + itemBean.getId(), itemBean.getDoctorname());
                }






            }
        });
        listView.setPullLoadEnable(true);
        listView.setRefreshTime(timeFormat.format(new Date()));
        listView.startRefresh();
    }

    //创建对象
    private MyQuickAdapter<DoctoPage.DoctorPageListBean> createDoctorAdapter(Context context, int layoutId) {
        // Each doctor row loads the head picture with its own placeholder options, and shows the
        // rank, department and skill views only when their text is non-empty.
        return new MyQuickAdapter<DoctoPage.DoctorPageListBean>(context, layoutId) {
            // Built once per adapter as an instance field, so every row reuses the same options
            // with a doctor placeholder picture.
            DisplayImageOptions headOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.doctor_logo)
                    .showImageForEmptyUri(R.drawable.doctor_logo)
                    .showImageOnFail(R.drawable.doctor_logo)
                    .cacheInMemory(true).cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();

            @Override
            protected void convert(BaseAdapterHelper helper, DoctoPage.DoctorPageListBean item, int position) {
                bindDoctor((MyBaseAdapterHelper) helper, item, position);


            }

            protected void bindDoctor(MyBaseAdapterHelper helper, DoctoPage.DoctorPageListBean item, int position) {
                // The head view is null-checked, so a row layout without it still binds the text.
                ImageView headImageView = helper.getView(R.id.adapter_she_qu_doctor_list_head);
                if (headImageView != null) {
                    ImageLoader.getInstance().displayImage(item.getPictureurl(), headImageView, headOptions);
                }
                //医师姓名
                helper.setText(R.id.adapter_she_qu_doctor_list_doctor_name, item.getDoctorname());
                //职称
                String rank = item.getDoctorrank();
                String dept = item.getDeptname();
                View rankView = helper.getView(R.id.adapter_she_qu_doctor_list_rank);
                if (!TextUtils.isEmpty(rank)) {
                    ViewUtil.showView(rankView);
                    helper.setText(R.id.adapter_she_qu_doctor_list_rank, item.getDoctorrank());
                } else {
                    ViewUtil.hideView(rankView, true);
                }
                //科室
                View deptView = helper.getView(R.id.adapter_she_qu_doctor_list_dept);
                if (!TextUtils.isEmpty(dept)) {
                    ViewUtil.showView(deptView);
                    helper.setText(R.id.adapter_she_qu_doctor_list_dept, item.getDeptname());
                } else {
                    ViewUtil.hideView(deptView, true);
                }
                //蓝色竖线
                View blueDividerView = helper.getView(R.id.adapter_she_qu_doctor_list_blue_divider);
                // The divider between rank and department appears only when both are present; with
                // a rank but an empty department, both the department and the divider are hidden.
                if (TextUtils.isEmpty(rank) || TextUtils.isEmpty(dept)) {
                    ViewUtil.hideView(blueDividerView, true);
                } else {
                    ViewUtil.showView(blueDividerView);
                }
                //擅长
                View skillView = helper.getView(R.id.adapter_she_qu_doctor_list_skill);
                if (!TextUtils.isEmpty(item.getSkill())) {
                    ViewUtil.showView(skillView);
                    // The skill text is shown after a prefix taken from a string resource.
                    helper.setText(R.id.adapter_she_qu_doctor_list_skill, SheQuMainActivity.this.getString(R.string.adapter_she_qu_doctor_list_1) + item.getSkill());
                } else {
                    ViewUtil.hideView(skillView, true);
                }


            }

        };
    }

    /**
     * Builds the page request from MyConst.PAGESIZE and pageNo, and adds hospitaluid only when the
     * launch intent has a non-empty hospital id. With no network nothing is sent and the page is
     * treated as failed.
     */
    private void loadDoctors(final MyQuickAdapter<DoctoPage.DoctorPageListBean> adapter) {
        if (isNetConnectedWithHint()) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("pageSize", MyConst.PAGESIZE);//页大小
            jsonObject.addProperty("currentPageNo", pageNo);
            if (!TextUtils.isEmpty(getIntent().getStringExtra("com.uh.jiankangtaiyuan.home.familydoctor_hospitalId"))) {
                jsonObject.addProperty("hospitaluid", getIntent().getStringExtra("com.uh.jiankangtaiyuan.home.familydoctor_hospitalId"));
            }
            InterfaceService service = HealthClient.createService(InterfaceService.class);
            service.queryFamilyDoctorList(jsonObject.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            onDoctorPageFailed();
                        }
                    })
                    .subscribe(new JsonSubscriber(this) {
                        @Override
                        public void onSuccess(JsonObject jo) {
                            // Order matters: handleDoctorPage sets refreshState first, then the
                            // time is stamped and the list stops with that state.
                            handleDoctorPage(jo, adapter);
                            listView.setRefreshTime(timeFormat.format(new Date()));
                            listView.stopRefreshData(refreshState);
                        }
                    });
        } else {
            onDoctorPageFailed();
        }
    }

    /**
     * Undoes a failed load-more: if load-more moved pageNo from 2 to 3 and failed, it goes back to
     * 2 and the next load-more asks for page 3 again; a failed page 1 stays 1. refreshState
     * returns to 1 before the list stops.
     */
    private void onDoctorPageFailed() {
        refreshState = 1;
        if (pageNo > 1) {
            pageNo--;
        }
        listView.stopRefreshData(refreshState);
    }

    /**
     * Only code "1" with a non-null result list counts as a page; anything else is handled like a
     * failure plus a toast. Page 1 clears the adapter so a refresh replaces rows instead of adding
     * to them. The last-page check uses the server's page numbers: page 2 of 3 leaves refreshState
     * at 1, and page 3 of 3 sets -1.
     */
    private void handleDoctorPage(JsonObject jo, MyQuickAdapter<DoctoPage.DoctorPageListBean> adapter) {
        DoctoPage doctorPage = new Gson().fromJson(jo, DoctoPage.class);
        if ("1".equals(doctorPage.getCode())
                && doctorPage.getResult() != null && doctorPage.getResult().getResult() != null) {
            if (pageNo == 1) {
                adapter.clear();
            }
            if (doctorPage.getResult().getCurrentPageNo() < doctorPage.getResult().getTotalPageCount()) {
                refreshState = 1;
            } else {
                refreshState = -1;
            }
            // Appends after any clear, so on page 1 the list holds only the new rows.
            adapter.addAll(doctorPage.getResult().getResult());
        } else {
            refreshState = 1;
            if (pageNo > 1) {
                pageNo--;
            }
            UIUtil.showToast(appContext, R.string.download_hint);
        }
    }


    //社区主页头部的视图ui
    static class TopHeadLayoutHolder {

        /**
         * ButterKnife fills these fields from the header view in the constructor; they are
         * package-private because ButterKnife cannot bind private fields. The class is static, so
         * it holds no reference to the activity.
         */
        @BindView(R.id.activity_she_qu_main_top_she_qu_img)
        ImageView sheQuImg;//社区的图片
        @BindView(R.id.activity_she_qu_main_top_she_qu_name)
        TextView sheQuName;//社区的名字
        @BindView(R.id.activity_she_qu_main_top_she_qu_addr)
        TextView sheQuAddr;//社区的地址
        @BindView(R.id.activity_she_qu_main_top_she_qu_tel)
        TextView sheQutel;//社区的电话
        @BindView(R.id.icon_call)
        ImageView sheQutelIcon;//社区的拨号图标
        @BindView(R.id.activity_she_qu_main_top_zhuan_jia_lie_biao)
        TextView zhuanJiaLieBiao;//专家列表
        @BindView(R.id.activity_she_qu_main_top_zhuan_jia_lie_biao_view)
        View zhuanJiaLieBiaoLine;//专家列表的线
        @BindView(R.id.activity_she_qu_main_top_ji_gou_jie_shao)
        TextView jiGouJieShao;//机构介绍
        @BindView(R.id.activity_she_qu_main_top_ji_gou_jie_shao_view)
        View jiGouJieShaoLine;//机构介绍的线
        @BindView(R.id.activity_she_qu_main_top_ji_gou_ping_jia)
        TextView jiGouPingJia;//评价
        @BindView(R.id.activity_she_qu_main_top_ji_gou_ping_jia_view)
        View jiGouPingJiaLine;//评价的线
        @BindView(R.id.activity_she_qu_main_top_booking)
        TextView bookingLabel;//预约
        @BindView(R.id.activity_she_qu_main_she_qu_jieshao)
        TextView mSheQuJieShao;//社区介绍
        @BindView(R.id.activity_she_qu_main_no_ping_jia)
        TextView mIvNoPingJiaData; //没有评价时的提示

        /**
         * Must be given the inflated header view; binding fails if any bound id is missing from
         * it.
         */
        TopHeadLayoutHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
