/*
 * Shows one doctor dynamic post. It reads the post id and an entry type from the Intent extras,
 * fetches the detail from the server, and fills the header, image grid, label tags, like and read
 * counts, and a list of the doctor's other posts. The entry type, set by the three callIntent
 * factories, decides whether the doctor-main button and the other-posts list are visible. The
 * loaded detailBean is the shared state: like and unlike change its isup and upnum, sharing reads
 * its texts, and finishWithResult hands its counts back. Detail and share requests are kept in two
 * task lists; each new request stops the previous ones, and onDestroy stops both.
 */
package com.uh.jiankangtaiyuan.home.ysdt;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.google.gson.Gson;
import com.john.testlog.MyLogger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.jiankangtaiyuan.R;
import com.uh.jiankangtaiyuan.able.net.callback.showdialog.ShowDialogResponseCallback;
import com.uh.jiankangtaiyuan.bean.FailBody;
import com.uh.jiankangtaiyuan.bean.homebean.DoctorDynamicDetailBean;
import com.uh.jiankangtaiyuan.common.businessutil.BaseDataInfoUtil;
import com.uh.jiankangtaiyuan.home.booking.doctor.DoctorDetailActivity1_5;
import com.uh.jiankangtaiyuan.home.booking.doctor.DoctorMainActivity;
import com.uh.jiankangtaiyuan.home.usecase.HomeUseCaseActivity;
import com.uh.jiankangtaiyuan.login.LoginActivity;
import com.uh.jiankangtaiyuan.net.AbsBaseTask;
import com.uh.jiankangtaiyuan.net.BaseTask;
import com.uh.jiankangtaiyuan.photoview.DynamicGridAdapter;
import com.uh.jiankangtaiyuan.photoview.ImagePagerActivity;
import com.uh.jiankangtaiyuan.util.JSONObjectUtil;
import com.uh.jiankangtaiyuan.util.LoginUtil;
import com.uh.jiankangtaiyuan.util.NoScrollGridView;
import com.uh.jiankangtaiyuan.util.UIUtil;
import com.uh.jiankangtaiyuan.util.ViewUtil;
import com.uh.jiankangtaiyuan.view.CircleImageView;
import com.uh.jiankangtaiyuan.view.FlowGroupView;
import com.uh.jiankangtaiyuan.view.MyListView;
import com.uh.jiankangtaiyuan.view.RoundedImageView;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 医生动态界面
 *
 */

public class DoctorDynamicDetailActivity extends HomeUseCaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.flowGroupView)
    FlowGroupView flowgroupview;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.head)
    CircleImageView headIv;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.hospital)
    TextView hospital;
    @Bind(R.id.dep)
    TextView dep;
    @Bind(R.id.listview)
    MyListView listView;
    @Bind(R.id.layout_more)
    TextView layoutMore;
    @Bind(R.id.btn_main)

    Button btnMain;
    /**
     * Set from the loaded detail's doctoruid. It is null until loadDetail succeeds, and both
     * doctor buttons write it to preferences as it stands.
     */
    private String doctorId;
    private DoctorDynamicDetailBean detailBean;
    /**
     * Holds the detail request. loadDetail stops whatever is here before adding a new task.
     */
    private List<BaseTask> requestTasks = new ArrayList<>();
    /**
     * Holds the share-record request, handled the same way by postShareRecord.
     */
    private List<BaseTask> shareTasks = new ArrayList<>();
    /**
     * Used only for avatars in the other-posts rows; the header avatar is loaded with the loader's
     * default options.
     */
    private DisplayImageOptions imageOptions;

    /**
     * Result extra keys. finishWithResult fills them with the post's current like flag, like count
     * and read count.
     */
    public static final String INTENT_KEY_IS_UP = "isup";
    public static final String INTENT_KEY_UP_NUM = "upnum";
    public static final String INTENT_KEY_SELECT_NUM = "selectnum";

    @Bind(R.id.tv_greatcount)
    TextView mTvGreatCount;
    @Bind(R.id.tv_read_count)
    TextView mTvReadCount;

    /**
     * Built in showShare only when the post content is not empty. Otherwise it keeps an earlier
     * value or null, and setShareText turns null into an empty string.
     */
    private String shareContent;

    /**
     * Taken from the loaded entity in showShare. ShareContentCustomizer appends it to the text for
     * only one of the five platform names.
     */
    private String shareUrl;
    // 判断进入详情页的标志，处理不同的点击事件
    private int jumpFromType;

    /**
     * Post id from the mId extra. It goes into both the detail request body and the share record.
     */
    private String dynamicId;

    /**
     * Starts as an empty list so Myadapter has no rows before loading. loadDetail replaces it with
     * the server's otherlist, which may be null, and every adapter method guards that case.
     */
    private List<DoctorDynamicDetailBean.ResultEntity.OtherlistEntity> otherList = new ArrayList<>();


    @Bind(R.id.activity_doctordynamicdetail_gridView)
    NoScrollGridView gridView;

    /**
     * 以跳转类型 3 打开此界面的 Intent
     */
    public static Intent callIntentFromPrimary(Context context,String dynamicId) {
        // All three factories store the id under mId and a type under mJumpFromType. Type 3 keeps
        // the other-posts list; it is also the type a click on a list item uses to reopen this
        // screen.
        Intent intent = new Intent(context, DoctorDynamicDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mId",dynamicId);
        bundle.putInt("mJumpFromType",3);
        intent.putExtras(bundle);
        return intent;


    }
    /**
     * 从特色科室跳到此界面的 Intent
     */
    public static Intent callIntentFromTeSeKeShi(Context context, String dynamicId) {
        // Type 2 hides the other-posts list and its header but keeps the doctor-main button.
        Intent intent = new Intent(context, DoctorDynamicDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mId",dynamicId);
        bundle.putInt("mJumpFromType",2);
        intent.putExtras(bundle);
        return intent;


    }

    /**
     * 从医生主页跳到此界面的 Intent
     */
    public static Intent callIntentFromDoctorMain(Context context, String workNoticeId) {
        // Type 1 hides the doctor-main button as well as the other-posts list.
        Intent intent = new Intent(context, DoctorDynamicDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mId",workNoticeId);
        bundle.putInt("mJumpFromType",1);
        intent.putExtras(bundle);
        return intent;


    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_doctordynamicdetail);
    }
    @Nullable
    @Override
    protected String getTitleString() {
        return "详情";
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    private DecimalFormat decimalFormat;
    @Override
    public void init(Bundle savedInstanceState) {
        // The pattern .## keeps at most two fraction digits and drops trailing zeros. For example,
        // 15000 likes become 15000/10000 = 1.5 and are shown as 1.5 before the ten-thousand
        // suffix.
        decimalFormat = new DecimalFormat(".##");
        // The same request code extra is read again in onBackPressed, where the value 0 makes the
        // screen return its like counts.
        MyLogger.showLogWithLineNum(Log.VERBOSE,"requestCode from intent = " + getIntent().getIntExtra("com.uh.rdsp.request_code",-1));
        Bundle intentExtras = getIntent().getExtras();
        if(intentExtras != null) {
            dynamicId = intentExtras.getString("mId");
            // With no extras at all, jumpFromType stays at the field default 0, and the branches
            // below leave every view shown. Extras without a type give -1, which hides all three
            // views.
            jumpFromType = intentExtras.getInt("mJumpFromType",-1);
        }
        // Visibility by type: 1 hides the button, list and more header; 2 hides only the list and
        // header; 3 shows all three, and doOnFinallyBlock may later hide the header again.
        if(jumpFromType == 1) {
            ViewUtil.hideView(btnMain, true);
        }else {
            ViewUtil.showView(btnMain);
        }

        if(jumpFromType == 1 || jumpFromType == 2) {
            ViewUtil.hideView(layoutMore, true);
            ViewUtil.hideView(listView, true);
        }else {
            ViewUtil.showView(layoutMore);
            ViewUtil.showView(listView);
        }

        if(jumpFromType == -1) {
            ViewUtil.hideView(layoutMore, true);
            ViewUtil.hideView(listView, true);
            ViewUtil.hideView(btnMain, true);
        }

        // doctor_logo stands in while loading, for an empty uri and on failure. RGB_565 stores two
        // bytes per pixel instead of the four used by ARGB_8888.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.doctor_logo)
                .showImageForEmptyUri(R.drawable.doctor_logo)
                .showImageOnFail(R.drawable.doctor_logo)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // onPreDraw runs after layout and before every draw, so getLineCount reflects the text
        // loadDetail sets later. A one-line title is centred and a wrapped one is left-aligned.
        // The listener is never removed, and returning true lets each draw go ahead.
        title.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        // 获取TextView的行数
                        int lineCount = title.getLineCount();
                        if (lineCount == 1) {
                            title.setGravity(Gravity.CENTER);
                        } else {
                            title.setGravity(Gravity.LEFT);
                        }
                        return true;
                    }
                });

        // Loading starts only after the visibility rules and image options are in place.
        loadDetail();
    }


    @Override
    public void setListener() {


        // Items come from otherList through Myadapter. A click opens the chosen post as type 3 and
        // finishes this screen, so related posts replace each other instead of piling up on the
        // back stack. A null item, as returned for an empty list, is ignored.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DoctorDynamicDetailBean.ResultEntity.OtherlistEntity item = (DoctorDynamicDetailBean.ResultEntity.OtherlistEntity) parent.getAdapter().getItem(position);
                if (item != null) {
                    startActivity(callIntentFromPrimary(activity,String.valueOf(item.getId())));
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //调用停止网络请求方法
        stopBaseTask(requestTasks);
        stopBaseTask(shareTasks);
    }
    @Override
    public void onBackPressed() {
        // Only request code 0 returns the like state to the caller. Any other value, including the
        // missing-extra default -1, takes the normal back path with no result.
        int intExtra = getIntent().getIntExtra("com.uh.rdsp.request_code", -1);
        if(intExtra == 0){
            finishWithResult();
        }else {
            super.onBackPressed();
        }
    }
    /**
     * 结束本 Activity 并回传请求结果
     */
    private void finishWithResult() {
        // Without a loaded detailBean with a result it finishes with no result. The values include
        // any like or unlike made on this screen.
        if (detailBean == null || detailBean.getResult() == null) {
            finish();
            return;
        }
        // The result is this activity's own starting Intent with the three counts added, so the
        // caller also gets mId and mJumpFromType back.
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_KEY_IS_UP, detailBean.getResult().getIsup());
        bundle.putInt(INTENT_KEY_UP_NUM, detailBean.getResult().getUpnum());
        bundle.putInt(INTENT_KEY_SELECT_NUM, detailBean.getResult().getSelectnum());
        setResult(RESULT_OK, getIntent().putExtras(bundle));
        finish();
    }
    /**
     * 进入医生主页
     */
    public void docMainClick(View view) {
        // The doctor id travels through shared preferences under doctorid, not through the Intent.
        // The bundle only tags which screen DoctorMainActivity was opened from.
        mSharedPrefUtil.putString("doctorid", doctorId);
        mSharedPrefUtil.commit();
        Bundle bundle = new Bundle();
        bundle.putString("DoctorDetaileActivity", "DoctorDynamicDetailActivity");
        startActivityWithBundle(DoctorMainActivity.class,bundle);
    }

    /**
     * 预约医生
     */
    public void bookingClick(View view) {
        // Uses the same doctorid preference handoff as docMainClick before opening the doctor
        // detail screen.
        mSharedPrefUtil.putString("doctorid", doctorId);
        mSharedPrefUtil.commit();
        startActivity(DoctorDetailActivity1_5.class);//进入医生详情界面
    }

    /**
     * A logged-out user is sent to login. With no loaded detail, the tap does nothing. Otherwise
     * isup 1 sends an unlike and any other value sends a like. The icon and count only change when
     * the server answers with code 1.
     */
    public void greatCountClick(View view) {
        if (new LoginUtil(appContext).isLogin()) {
            if (detailBean == null || detailBean.getResult() == null) {
                return;
            }
            if(detailBean.getResult().getIsup() == 1) {// 0 means not liked yet, 1 means already liked
                removeGreat(detailBean);
            }else {
                addGreat(detailBean);
            }
        } else {
            Intent intent = new Intent(appContext, LoginActivity.class);
            startActivity(intent);
        }
    }

    private void addLabelView(DoctorDynamicDetailBean.ResultEntity.LabelEntity labelEntity){
        TextView textView = new TextView(this);
        // -2 is WRAP_CONTENT for both width and height. The pixel margins put 30 to the right of
        // each tag and 15 above and below it. The label code is kept as the view's tag.
        ViewGroup.MarginLayoutParams params =  new ViewGroup.MarginLayoutParams(-2,-2);
        params.setMargins(0, 15, 30, 15);
        textView.setTextSize(11);
        textView.setLayoutParams(params);
        textView.setText("#"+labelEntity.getName());
        textView.setTag(labelEntity.getCode());
        textView.setTextColor(getResources().getColor(R.color.blue));
        flowgroupview.addView(textView);
    }

    private void loadDetail() {
        // Without a connection it returns after the hint, and the views keep their layout
        // defaults.
        if (!isNetConnectedWithHint()) {
            return;
        }
        // Any earlier detail request in requestTasks is stopped before the new one is added.
        stopBaseTask(requestTasks);
        // The body carries the post id and the stored userid, which is null when none has been
        // saved.
        AbsBaseTask task = new AbsBaseTask(activity,JSONObjectUtil.NewDynamicDEtailBodyJson(dynamicId,mSharedPrefUtil.getString("userid",null)), "https://api.example/health/app/doctorNotice/queryNoticeinfo",true) {
            @Override
            protected void onResponse(String arg0) throws Exception {
                org.json.JSONObject o = new org.json.JSONObject(arg0);
                String code = o.getString("code");
                // Only code "1" fills the screen. Any other code leaves the views and the list
                // adapter untouched.
                if ("1".equals(code)) {

                    Gson gson = new Gson();
                    detailBean = gson.fromJson(arg0, DoctorDynamicDetailBean.class);
                    if(detailBean != null && detailBean.getResult() != null) {

                        title.setText(detailBean.getResult().getTitle());
                        // Shows the first ten characters of createdate, which is the date part of
                        // a yyyy-MM-dd… value. The string must be at least ten characters long or
                        // substring throws.
                        time.setText(detailBean.getResult().getCreatedate().substring(0, 10));
                        if (!TextUtils.isEmpty(detailBean.getResult().getDocpictureurl())) {
                            ImageLoader.getInstance().displayImage(detailBean.getResult().getDocpictureurl(),headIv);//显示图片
                        }
                        content.setText(detailBean.getResult().getContent().trim());
                        name.setText(detailBean.getResult().getDoctorname());
                        // Concatenating with an empty string turns the uid into the text that the
                        // doctor buttons store.
                        doctorId = ""+detailBean.getResult().getDoctoruid();
                        hospital.setText(detailBean.getResult().getHospitalname());
                        dep.setText(detailBean.getResult().getDeptname());

                        // isup 0 shows the normal icon; any other value shows the pressed one.
                        if(detailBean.getResult().getIsup() == 0){
                            mTvGreatCount.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.doctor_dynamic_great_nomal),null,null,null);
                        }else{
                            mTvGreatCount.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.doctor_dynamic_great_press),null,null,null);
                        }
                        // Counts of 0 or less show 0 and counts from 1 to 9999 show as they are.
                        // Counts above 10000 show in units of ten thousand plus the suffix string:
                        // 23456 becomes 2.35 followed by ten_thousand.
                        if(detailBean.getResult().getUpnum() <= 0) {
                            mTvGreatCount.setText(String.valueOf(0));
                        }else if(detailBean.getResult().getUpnum() > 10000){
                            float upnumWan = (float)detailBean.getResult().getUpnum()/10000;
                            mTvGreatCount.setText(decimalFormat.format(upnumWan) + context.getResources().getString(R.string.ten_thousand));
                        }else if(detailBean.getResult().getUpnum() > 0 && detailBean.getResult().getUpnum() < 10000){
                            mTvGreatCount.setText(String.valueOf(detailBean.getResult().getUpnum()));
                        }
                        mTvReadCount.setText("阅读 "+ String.valueOf(detailBean.getResult().getSelectnum()));

                        // Thumbnail urls go to the grid adapter and full urls to the pager, in the
                        // same index order, so tapping position i opens image i.
                        List<DoctorDynamicDetailBean.ResultEntity.ImgurlEntity> imgurlList = detailBean.getResult().getImgurl();
                        int size = imgurlList.size();
                        if(size > 0) {
                            ViewUtil.showView(gridView);
                            final String[] thumbImageUrls = new String[size];
                            final String[] imageUrls = new String[size];
                            for(int i = 0; i < size; i++) {
                                thumbImageUrls[i] = imgurlList.get(i).getIconurl();
                                imageUrls[i] = imgurlList.get(i).getImgurl();
                            }
                            DynamicGridAdapter gridAapter = new DynamicGridAdapter(thumbImageUrls, appContext,75);
                            gridView.setAdapter(gridAapter);
                            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    startActivity(ImagePagerActivity.getIntent(appContext,position,imageUrls));
                                }
                            });
                        }else {
                            ViewUtil.hideView(gridView, true);
                        }


                        // Each label becomes a TextView appended to flowgroupview. The
                        // requestLayout call afterwards makes the group lay out the added
                        // children.
                        for(int i = 0; i < detailBean.getResult().getLabel().size(); i++) {
                            addLabelView(detailBean.getResult().getLabel().get(i));
                        }
                        flowgroupview.requestLayout();

                        // The server's otherlist replaces the field that Myadapter and
                        // doOnFinallyBlock read.
                        otherList = detailBean.getResult().getOtherlist() ;

                    }
                    // The adapter is set on every success. If the result was missing, it still
                    // shows the previous or initial otherList.
                    listView.setAdapter(new Myadapter());


                }
            }



            @Override
            protected void doOnFinallyBlock() {
                // Only type 3 looks at the more header again after the request, hiding it when
                // there are no other posts. Types 1 and 2 already hid it in init.
                if(jumpFromType == 3) {
                    if (otherList == null || otherList.size() == 0) {
                        ViewUtil.hideView(layoutMore, true);
                    } else {
                        ViewUtil.showView(layoutMore);
                    }
                }

            }
        };
        task.executeAndAddTaskList(requestTasks);
    }

    private void addGreat(final DoctorDynamicDetailBean bean) {

        if (!isNetConnectedWithHint()) {
            return;
        }

        // The body holds the stored userid and the post id. An empty string from the builder means
        // nothing is sent.
        final String param = JSONObjectUtil.DoctorsDynamicGreatformJson(mSharedPrefUtil.getString("userid",null),String.valueOf(bean.getResult().getId()));
        if(TextUtils.isEmpty(param)) {
            return;
        }

        getUseCase().doctorDynamicGreat(param, new ShowDialogResponseCallback(activity) {
            @Override
            public void onResponseSuccess(String response) throws Exception {
                Gson gson = new Gson();
                FailBody failBody = gson.fromJson(response, FailBody.class);
                // On success, the icon switches to pressed, isup becomes 1, and the shown count is
                // the stored count plus one. From a stored 9999 upward it is shown in units of ten
                // thousand: 9999 becomes 10000/10000 and is shown as 1 with 万.
                if (failBody.getCode().equals("1")) {
                    mTvGreatCount.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.doctor_dynamic_great_press), null, null, null);
                    detailBean.getResult().setIsup(1);
                    int thisTimeGreatNum = detailBean.getResult().getUpnum();
                    if (thisTimeGreatNum >= 0 && thisTimeGreatNum <= 9998) {
                        mTvGreatCount.setText(String.valueOf(thisTimeGreatNum + 1));
                    } else if (thisTimeGreatNum >=9999) {
                        mTvGreatCount.setText(decimalFormat.format(((float) thisTimeGreatNum + 1) / 10000) + "万");
                    }
                    // greatCountClick passes detailBean itself, so this raises the stored count
                    // that the next toggle and finishWithResult read.
                    bean.getResult().setUpnum(detailBean.getResult().getUpnum() + 1);

                }
            }

            @Override
            public boolean onResponseException(boolean isNetworkError, Throwable e) {
                return false;
            }
        });

    }
    /**
     * Mirrors addGreat with the delete call. It reads the post id from detailBean, which is the
     * same object as bean for its one caller.
     */
    private void removeGreat(final DoctorDynamicDetailBean bean) {

        if (!isNetConnectedWithHint()) {
            return;
        }

        final String param = JSONObjectUtil.DoctorsDynamicGreatformJson(mSharedPrefUtil.getString("userid",null),String.valueOf(detailBean.getResult().getId()));
        if(TextUtils.isEmpty(param)) {
            return;
        }

        getUseCase().delDoctorDynamicGreat(param, new ShowDialogResponseCallback(activity) {
            @Override
            public void onResponseSuccess(String response) throws Exception {
                Gson gson = new Gson();
                FailBody failBody = gson.fromJson(response, FailBody.class);
                if (failBody.getCode().equals("1")) {
                    mTvGreatCount.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.doctor_dynamic_great_nomal), null, null, null);
                    detailBean.getResult().setIsup(0);
                    int thisTimeGreatNum = detailBean.getResult().getUpnum();
                    // A stored count from 1 to 10000 shows that count minus one. Above 10000 it
                    // shows in ten-thousands, so 10001 becomes 1 with 万. At 0 or below the text
                    // stays, but the stored count below still drops by one.
                    if (thisTimeGreatNum > 0 && thisTimeGreatNum <= 10000) {
                        mTvGreatCount.setText(String.valueOf(thisTimeGreatNum - 1));
                    } else if(thisTimeGreatNum > 10000){
                        mTvGreatCount.setText(decimalFormat.format(((float) thisTimeGreatNum - 1)/ 10000) + "万");
                    }
                    bean.getResult().setUpnum(detailBean.getResult().getUpnum() - 1);

                }

            }

            @Override
            public boolean onResponseException(boolean isNetworkError, Throwable e) {
                return false;
            }
        });

    }

    /**
     * Sharing needs a logged-in user, because a completed share sends a record with the user id.
     */
    public void shareBtnClick(View v) {
        LoginUtil loginUtil = new LoginUtil(activity);
        if (loginUtil.isLogin()) {
            showShare();
        } else {
            startActivity(LoginActivity.class);
        }
    }

    private void showShare() {

        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        // The space string separates the doctor's name from the hospital, and the br string
        // separates that header from the trimmed content.
        String separator = getString(R.string.space);
        // With no loaded detail, the share sheet still opens, but without a title, urls or image.
        if ( detailBean != null && detailBean.getResult() != null) {
            DoctorDynamicDetailBean.ResultEntity entity = detailBean.getResult();
            shareUrl = entity.getShareurl();
            if (!TextUtils.isEmpty(entity.getContent())) {
                shareContent = entity.getDoctorname() + separator + entity.getHospitalname() + entity.getDeptname() + getString(R.string.br) + entity.getContent().trim();
            }
            oks.setTitle(entity.getTitle());
            oks.setTitleUrl(shareUrl);
            oks.setSiteUrl(shareUrl);
            oks.setUrl(shareUrl);
            oks.setSite(getString(R.string.app_name));
            oks.setImageUrl(entity.getSharepic());
        }

        // 设置分享子平台的自定义操作
        oks.setShareContentCustomizeCallback(new ShareContentCustomizer());
        // 设置自定义的外部回调
        oks.setCallback(new ShareActionListener());

        // 启动分享GUI
        oks.show(this);
    }

    /**
     * 分享内容定制回调类
     *
     */
    class ShareContentCustomizer implements ShareContentCustomizeCallback {

        @Override
        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
            // Each platform name gets its own maximum text length, and only the last name gets
            // shareUrl appended. Names outside these five leave paramsToShare unchanged.
            if ("WechatMoments".equals(platform.getName())) {// 微信朋友圈
                setShareText(paramsToShare, shareContent, 500, "");
            } else if ("Wechat".equals(platform.getName())) {// 微信朋友
                setShareText(paramsToShare, shareContent, 500, "");
            } else if ("QZone".equals(platform.getName())) {// QQ空间
                setShareText(paramsToShare, shareContent, 600, "");
            } else if ("QQ".equals(platform.getName())) {// QQ朋友
                setShareText(paramsToShare, shareContent, 40, "");
            } else if ("SinaWeibo".equals(platform.getName())) {// 新浪微博
                setShareText(paramsToShare, shareContent, 100, shareUrl);
            }
        }
    }

    /**
     * Text longer than maxLength is cut to maxLength characters and then trimmed; either way "..."
     * and shareUrl are added. With maxLength 40 and a 50-character text, the result is the first
     * 40 characters trimmed, then "...", then the url.
     */
    private void setShareText(Platform.ShareParams paramsToShare, String shareText, int maxLength, String shareUrl) {
        // 动态内容为空时没有分享文字
        if (shareText == null) {
            shareText = "";
        }
        if (shareText.length() > maxLength) {
            paramsToShare.setText(shareText.substring(0, maxLength).trim() + "..." + shareUrl);
        } else {
            paramsToShare.setText(shareText.trim() + "..." + shareUrl);
        }
    }

    /**
     * 操作分享结果的操作类型
     *
     */
    class ShareActionListener implements PlatformActionListener {

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
            // After the success toast, each of the five platform names maps to a record code from
            // 1 to 5. Any other platform sends no record.
            UIUtil.showToast(appContext, getString(R.string.share_success));
            if ("WechatMoments".equals(platform.getName())) {// 微信朋友圈
                postShareRecord("1");
            } else if ("Wechat".equals(platform.getName())) {// 微信朋友
                postShareRecord("2");
            } else if ("QZone".equals(platform.getName())) {// QQ空间
                postShareRecord("3");
            } else if ("QQ".equals(platform.getName())) {// QQ朋友
                postShareRecord("4");
            } else if ("SinaWeibo".equals(platform.getName())) {// 新浪微博
                postShareRecord("5");
            }

        }

        @Override
        public void onError(Platform platform, int action, Throwable t) {
            // The exception's simple class name decides the message: the three client or feature
            // exceptions of the first platform give 1, a missing client of the second gives 2, and
            // anything else gives 3. The toast itself is shown by toastHandler.
            String exceptionName = t.getClass().getSimpleName();
            Message message = new Message();
            if ("WechatClientNotExistException".equals(exceptionName) || "WechatTimelineNotSupportedException".equals(exceptionName)
                    || "WechatFavoriteNotSupportedException".equals(exceptionName)) {// 判断是否微信已经安装
                message.what = 1;
                toastHandler.sendMessage(message);
            } else if ("QQClientNotExistException".equals(exceptionName)) {// 判断是否qq已经安装
                message.what = 2;
                toastHandler.sendMessage(message);
            } else {
                message.what = 3;
                toastHandler.sendMessage(message);
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
        }

    }

    static class ToastHandler extends Handler {

        /**
         * The weak reference keeps a queued message from holding a finished activity. Once the
         * activity is gone, incoming messages are dropped.
         */
        private final WeakReference<DoctorDynamicDetailActivity> activityRef;

        ToastHandler(DoctorDynamicDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            DoctorDynamicDetailActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        UIUtil.showToast(activity, activity.getString(R.string.share_wechatclient_no_texist));
                        break;
                    case 2:
                        UIUtil.showToast(activity, activity.getString(R.string.share_qq_Client_not_exist));
                        break;
                    case 3:
                        UIUtil.showToast(activity, activity.getString(R.string.share_error));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Built by the field initializer on the thread that constructs the activity. The no-argument
     * Handler constructor binds it to that thread's Looper, so toasts are shown there whatever
     * thread onError runs on.
     */
    private final ToastHandler toastHandler = new ToastHandler(this);

    /**
     * 上传分享记录
     */
    private void postShareRecord(String platform) {

        // An earlier share-record task is stopped first, and the response is ignored. The body
        // carries the post id, a fixed "1", the platform code and the user id.
        if (!isNetConnectedWithHint()) {
            return;
        }
        stopBaseTask(shareTasks);
        AbsBaseTask task = new AbsBaseTask(activity, JSONObjectUtil.ShareInsertFormBodyJson(dynamicId, "1", platform, BaseDataInfoUtil.getUserId(appContext)), "https://api.example/health/share/insert", true) {
            @Override
            protected void onResponse(String result) throws Exception {

            }
        };
        task.executeAndAddTaskList(shareTasks);

    }

    /**
     * Reads the otherList field on every call, so a new list only shows once an adapter is set or
     * notified after the field is replaced.
     */
    public class Myadapter extends BaseAdapter {

        @Override
        public int getCount() {
            return otherList != null ? otherList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns null for a null or empty list, which the item click handler checks before
            // opening a post.
            if (otherList != null && otherList.size() > 0) {
                return otherList.get(position);
            } else {
                return null;
            }

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressWarnings("deprecation")
        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            ViewHolder holder;
            // A row is inflated once and its ViewHolder is kept in the view tag. A recycled row
            // reuses the holder, so every field below must be set again for the new position.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_doctorsdynamic, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            DoctorDynamicDetailBean.ResultEntity.OtherlistEntity entity = otherList.get(position);

            // Content is always hidden in these rows, even though its text is still set.
            holder.content.setVisibility(View.GONE);
            holder.title.setText(entity.getTitle());
            holder.time.setText(entity.getCreatedate().substring(0, 10));
            holder.content.setText(entity.getContent());
            holder.name.setText(entity.getDoctorname());
            holder.hospital.setText(entity.getHospitalname());
            holder.dep.setText(entity.getDeptname());
            ImageLoader.getInstance().displayImage(entity.getDocpictureurl(),holder.head,imageOptions);//显示图片
            // Clearing is needed because a recycled row still holds the labels of the post it
            // showed before.
            holder.flowGroupView.removeAllViews();

            for(int i = 0; i < entity.getLabel().size(); i++) {
                addLabelTag(entity.getLabel().get(i),holder.flowGroupView);
            }

            return convertView;
        }

        /**
         * Unlike the header tags, these have equal 15-pixel margins, a background shape, yellow
         * text and no # prefix. A layout is requested after each tag.
         */
        private void addLabelTag(DoctorDynamicDetailBean.ResultEntity.LabelEntity labelEntity, FlowGroupView flowgroupview){
            TextView textView = new TextView(activity);
            ViewGroup.MarginLayoutParams params =  new ViewGroup.MarginLayoutParams(-2,-2);
            params.setMargins(15, 15, 15, 15);
            textView.setTextSize(11);
            textView.setLayoutParams(params);
            textView.setBackgroundResource(R.drawable.shape_textback3);
            textView.setText(labelEntity.getName());
            textView.setTag(labelEntity.getCode());
            textView.setTextColor(getResources().getColor(R.color.yellow));
            flowgroupview.addView(textView);
            flowgroupview.requestLayout();
        }
    }

    /**
     * Holds one row's views, which ButterKnife binds in the constructor. Here head is a
     * RoundedImageView, not the header's CircleImageView.
     */
    static class ViewHolder {
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.head)
        RoundedImageView head;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.hospital)
        TextView hospital;
        @Bind(R.id.dep)
        TextView dep;
        @Bind(R.id.flowGroupView)
        FlowGroupView flowGroupView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
