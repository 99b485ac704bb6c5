/*
 * Shows one doctor post fetched from the server by id, with liking and unliking, sharing and, for
 * some entry points, a list of the other posts in the response. One of three static factories puts
 * the id and an entry type into the intent; init reads them, shows or hides the home button and
 * the other-posts list, then calls loadDetail. The response fills the views and becomes
 * detailBean, which the like, home, share and back handlers all read. Liking updates detailBean in
 * place, so onBackPressed can hand the new like state, count and read count back to a caller that
 * used request code 0. Sharing fills shareContent and shareUrl before the share panel opens; the
 * platform callbacks later trim that text, record the share, or post error toasts through
 * ShareToastHandler.
 */
package com.uh.rdsp.ui.ysdt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.john.testlog.MyLogger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.FailBody;
import com.uh.rdsp.bean.homebean.DoctorDynamicDetailBean;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.net.BaseTask;
import com.uh.rdsp.photoview.DynamicGridAdapter;
import com.uh.rdsp.photoview.ImagePagerActivity;
import com.uh.rdsp.rest.AgentClient;
import com.uh.rdsp.rest.InterfaceService;
import com.uh.rdsp.rest.subscriber.JsonSubscriber;
import com.uh.rdsp.ui.booking.doctor.DoctorMainActivity;
import com.uh.rdsp.ui.login.LoginActivity;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.LoginUtil;
import com.uh.rdsp.util.NoScrollGridView;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.ViewUtil;
import com.uh.rdsp.view.CircleImageView;
import com.uh.rdsp.view.FlowGroupView;
import com.uh.rdsp.view.MyListView;
import com.uh.rdsp.view.RoundedImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 医生动态详情activity
 */
public class DoctorDynamicDetailActivity extends BaseActivity {

    /**
     * ButterKnife fills these from activity_doctordynamicdetail. The R.id.head view is typed
     * CircleImageView here, while the row ViewHolder types the same id as RoundedImageView in its
     * own layout.
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.head)
    CircleImageView headIv;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.hospital)
    TextView hospital;
    @BindView(R.id.dep)
    TextView dep;
    @BindView(R.id.layout_more)
    TextView layoutMore;
    @BindView(R.id.tv_greatcount)
    TextView mTvGreatCount;    // 点攒人数
    @BindView(R.id.flowGroupView)
    FlowGroupView flowgroupview;
    @BindView(R.id.activity_doctordynamicdetail_gridView)
    NoScrollGridView gridView;
    @BindView(R.id.listview)
    MyListView listView;  //其他动态
    @BindView(R.id.tv_read_count)
    TextView mTvReadCount; // 阅读量
    @BindView(R.id.btn_main)
    Button btnMain;  // 主页

    private String doctorUid;
    private String dynamicId;
    /**
     * Entry type is 1, 2 or 3 from the factories, -1 when extras exist without the key, and 0 when
     * the intent has no extras at all. init and loadDetail choose which views to show from it.
     */
    private int jumpFromType;
    /**
     * Null until loadDetail succeeds, so the home, like, share and back handlers each check it and
     * its result before use.
     */
    private DoctorDynamicDetailBean detailBean;
    /**
     * Starts empty and is replaced by the response's list, which may be null. Myadapter reads this
     * field on every call and treats null as no rows.
     */
    private List<DoctorDynamicDetailBean.ResultEntity.OtherlistEntity> otherList = new ArrayList<>();
    private DisplayImageOptions imageOptions;
    private DecimalFormat decimalFormat;
    /**
     * Extra keys for the result bundle built in finishWithResult.
     */
    public static final String INTENT_KEY_UP_NUM = "upnum";
    public static final String INTENT_KEY_IS_UP = "isup";
    public static final String INTENT_KEY_SELECT_NUM = "selectnum";
    /**
     * Both are written in share() and read later by ShareContentCallback when a platform is
     * picked, so they must be set before the panel opens.
     */
    private String shareUrl;//分享链接
    private String shareContent;//分享内容
    /**
     * Created while the activity is constructed, so the Handler binds to that thread's looper and
     * share error toasts run there.
     */
    private final ShareToastHandler handler = new ShareToastHandler(this);
    /**
     * Both lists are passed to stopBaseTask in onDestroy.
     */
    private List<BaseTask> baseTasks = new ArrayList<>();
    private List<BaseTask> secondaryTasks = new ArrayList<>();

    /**
     * Type 3 keeps the home button and the other-posts list visible; loadDetail later hides the
     * more header if the list comes back empty. Tapping a row in that list reopens this screen
     * through this factory.
     */
    public static Intent callIntentFromPrimary(Context aty, String id) {
        Intent intent = new Intent(aty, DoctorDynamicDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mId", id);
        bundle.putInt("mJumpFromType", 3);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Type 2 shows the home button and hides the other-posts header and list.
     */
    public static Intent callIntentFromTeSeKeShi(Context aty, String id) {
        Intent intent = new Intent(aty, DoctorDynamicDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mId", id);
        bundle.putInt("mJumpFromType", 2);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Type 1 hides the home button, the other-posts header and the list.
     */
    public static Intent callIntentFromDoctorMain(Context aty, String id) {
        Intent intent = new Intent(aty, DoctorDynamicDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mId", id);
        bundle.putInt("mJumpFromType", 1);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_doctordynamicdetail);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle("详情");
        // Up to two fraction digits with no forced zeros: 12345 likes give 1.2345, which formats
        // as 1.23.
        decimalFormat = new DecimalFormat(".##");  // 格式化浮点数
        // Only logged here; onBackPressed reads the same extra again to decide whether to return a
        // result.
        int requestCode = getIntent().getIntExtra("com.uh.rdsp.request_code", -1);
        MyLogger.showLogWithLineNum(Log.VERBOSE, "requestCode from intent = " + requestCode);
        Bundle bundle = getIntent().getExtras();
        // With no extras, dynamicId stays null and jumpFromType stays 0, which falls into the
        // branches below that show every optional view.
        if (bundle != null) {
            dynamicId = bundle.getString("mId");
            jumpFromType = bundle.getInt("mJumpFromType", -1);
        }
        if (jumpFromType == 1) {
            ViewUtil.hideView(btnMain, true);
        } else {
            ViewUtil.showView(btnMain);
        }
        // Entry types 1 and 2 hide the other-posts header and list; any other value shows them.
        if (jumpFromType == 1
                || jumpFromType == 2) {
            ViewUtil.hideView(layoutMore, true);
            ViewUtil.hideView(listView, true);
        } else {
            ViewUtil.showView(layoutMore);
            ViewUtil.showView(listView);
        }
        // A missing entry type overrides both choices above and hides all three views.
        if (jumpFromType == -1) {
            ViewUtil.hideView(layoutMore, true);
            ViewUtil.hideView(listView, true);
            ViewUtil.hideView(btnMain, true);
        }
        // Used only for the avatars in the other-posts rows; the header avatar is loaded with
        // ImageLoader's default options.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.doctor_logo)
                .showImageForEmptyUri(R.drawable.doctor_logo)
                .showImageOnFail(R.drawable.doctor_logo)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // 监听title行数
        title.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            // Runs before every draw of the title, so gravity follows the line count even after
            // loadDetail sets new text. Returning true lets the draw go ahead.
            @Override
            public boolean onPreDraw() {
                // 单行居中, 多行居左
                if (title.getLineCount() == 1) {
                    title.setGravity(Gravity.CENTER);
                } else {
                    title.setGravity(Gravity.LEFT);
                }
                return true;
            }
        });
        // Must come after the view setup above, because the response handler writes into these
        // views and may show layoutMore again.
        loadDetail();
    }

    @Override
    public void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem returns null when otherList is empty, and the null check skips such
                // taps. The tapped post opens as entry type 3 and this screen finishes, so
                // stepping through posts does not stack screens.
                DoctorDynamicDetailBean.ResultEntity.OtherlistEntity bean = (DoctorDynamicDetailBean.ResultEntity.OtherlistEntity) parent.getAdapter().getItem(position);
                if (bean != null) {
                    startActivity(callIntentFromPrimary(activity, String.valueOf(bean.getId())));
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any tasks still held in the two lists once the screen is torn down.
        stopBaseTask(baseTasks);
        stopBaseTask(secondaryTasks);
    }

    @Override
    public void onBackPressed() {
        int requestCode = getIntent().getIntExtra("com.uh.rdsp.request_code", -1);
        // A result goes back only when the caller used request code 0 and the detail has loaded.
        // Otherwise back behaves normally and no result is set here.
        if (requestCode == 0 && detailBean != null && detailBean.getResult() != null) {
            finishWithResult();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The extras are added to the launching intent itself, which is returned as the result data.
     * isup and upnum reflect any like or unlike done on this screen.
     */
    private void finishWithResult() {
        Bundle bundle = new Bundle();  // 传回点攒数
        bundle.putInt(INTENT_KEY_IS_UP, detailBean.getResult().getIsup());
        bundle.putInt(INTENT_KEY_UP_NUM, detailBean.getResult().getUpnum());
        bundle.putInt(INTENT_KEY_SELECT_NUM, detailBean.getResult().getSelectnum());  // 阅读量
        setResult(Activity.RESULT_OK, getIntent().putExtras(bundle));
        finish();
    }

    public void docMainClick(View view) {
        // Does nothing until the detail has loaded; the ids are turned into strings by
        // concatenation.
        if (detailBean == null || detailBean.getResult() == null) return;
        DoctorMainActivity.startAty_(this, detailBean.getResult().getDoctoruid() + "", detailBean.getResult().getDoctorname() + "");
    }

    public void greatCountClick(View view) {  //  对动态点赞和取消点赞
        // 如果已经登录
        LoginUtil loginUtil = new LoginUtil(appContext);
        // Without login this opens the login screen and does not retry the like afterwards.
        if (loginUtil.isLogin()) {
            if (detailBean == null || detailBean.getResult() == null) {
                return;
            }
            // 当已经点过赞时, 点击图片是取消点赞; 反之点击图片是点赞
            if (detailBean.getResult().getIsup() == 1) {
                // isup 1 means already liked, so the tap cancels the like; any other value adds
                // one.
                cancelGreat(detailBean);
            } else {
                addGreat(detailBean);
            }
        } else {
            startActivity(new Intent(appContext, LoginActivity.class));
        }
    }

    /**
     * Appends one label, prefixed with #, to the header flow group and keeps the label code as the
     * view tag; margins are in pixels. Nothing here removes earlier labels, so each run of
     * loadDetail's success handler adds to what is already there.
     */
    private void addLabelView(DoctorDynamicDetailBean.ResultEntity.LabelEntity labelEntity) {
        TextView textView = new TextView(this);
        ViewGroup.MarginLayoutParams params =
                new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        params.setMargins(0, 15, 30, 15);
        textView.setTextSize(11f);
        textView.setLayoutParams(params);
        textView.setText("#" + labelEntity.getName());
        textView.setTag(labelEntity.getCode());
        textView.setTextColor(getResources().getColor(R.color.blue));
        flowgroupview.addView(textView);
    }

    private void loadDetail() {  // 查看实时动态详情
        // When the network check fails, no request is made and the views keep their layout
        // contents.
        if (isNetConnectedWithHint()) {
            // The stored user id may be absent, in which case null is passed to the body builder.
            String params = JSONObjectUtil.NewDynamicDEtailBodyJson(dynamicId, mSharedPrefUtil.getString("userid", null));
            AgentClient.createService(InterfaceService.class)
                    .queryNoticeInfo(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JsonSubscriber(this, true) {
                        @Override
                        public void onSuccess(JsonObject result) {

                            // detailBean is replaced even when the response has no result, which
                            // disables the like, share and back-result paths until a later load.
                            detailBean = new Gson().fromJson(result, DoctorDynamicDetailBean.class);

                            // The header below has these requirements: createdate must hold at
                            // least ten characters and only the first ten are shown; an empty
                            // avatar URL leaves the layout's image; content must be non-null for
                            // trim. isup 0 shows the normal thumb icon and any other value shows
                            // the pressed one.
                            if (detailBean != null && detailBean.getResult() != null) {
                                // 标题
                                title.setText(detailBean.getResult().getTitle());
                                // 时间
                                time.setText(detailBean.getResult().getCreatedate().substring(0, 10));
                                // 头像
                                if (!TextUtils.isEmpty(detailBean.getResult().getDocpictureurl()))
                                    ImageLoader.getInstance().displayImage(detailBean.getResult().getDocpictureurl(), headIv);
                                // 内容
                                content.setText(detailBean.getResult().getContent().trim());
                                // 医生名
                                name.setText(detailBean.getResult().getDoctorname());
                                // 医生Id
                                doctorUid = detailBean.getResult().getDoctoruid() + "";
                                // 医院名
                                hospital.setText(detailBean.getResult().getHospitalname());
                                // 科室名
                                dep.setText(detailBean.getResult().getDeptname());
                                // 大拇指
                                if (detailBean.getResult().getIsup() == 0) {
                                    mTvGreatCount.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.doctor_dynamic_great_nomal), null, null, null);
                                } else {
                                    mTvGreatCount.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.doctor_dynamic_great_press), null, null, null);
                                }
                                // 点攒数
                                if (detailBean.getResult().getUpnum() <= 0) {
                                    // Zero or below shows 0, and 1 to 9999 are shown as is. Above
                                    // 10000 the count is shown in ten-thousands: 12345 gives
                                    // 1.2345, formatted as 1.23 and followed by the ten_thousand
                                    // string. Exactly 10000 matches no branch and leaves the text
                                    // unchanged.
                                    mTvGreatCount.setText(String.valueOf(0));
                                } else if (detailBean.getResult().getUpnum() > 10000) {
                                    // Casting to float before dividing avoids integer division,
                                    // which would drop the fraction.
                                    double upNum1 = (float) detailBean.getResult().getUpnum() / 10000;
                                    mTvGreatCount.setText(decimalFormat.format(upNum1) + activity.getResources().getString(R.string.ten_thousand));
                                } else if (detailBean.getResult().getUpnum() > 0 && detailBean.getResult().getUpnum() < 10000) {
                                    mTvGreatCount.setText(String.valueOf(detailBean.getResult().getUpnum()));
                                }
                                // 阅读量
                                mTvReadCount.setText("阅读 " + String.valueOf(detailBean.getResult().getSelectnum()));
                                // 照片
                                List<DoctorDynamicDetailBean.ResultEntity.ImgurlEntity> imgurl = detailBean.getResult().getImgurl();
                                // imgurl must be non-null. Thumbnail and full-size URLs go into
                                // parallel arrays, so a grid position indexes the same image in
                                // both.
                                if (imgurl.size() > 0) {
                                    ViewUtil.showView(gridView);
                                    final String iconurlAra[] = new String[imgurl.size()];
                                    final String imgurlAra[] = new String[imgurl.size()];
                                    for (int i = 0; i < iconurlAra.length; i++) {
                                        iconurlAra[i] = imgurl.get(i).getIconurl();
                                        imgurlAra[i] = imgurl.get(i).getImgurl();
                                    }
                                    DynamicGridAdapter gridAdapter = new DynamicGridAdapter(iconurlAra, appContext, 75);
                                    gridView.setAdapter(gridAdapter);
                                    // 点击看大图
                                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            // The pager receives every full-size URL and starts at
                                            // the tapped position.
                                            Intent intent = ImagePagerActivity.getIntent(appContext, position, imgurlAra);
                                            startActivity(intent);
                                        }
                                    });
                                } else {
                                    ViewUtil.hideView(gridView, true);
                                }
                                // 标签
                                for (int i = 0; i < detailBean.getResult().getLabel().size(); i++) {
                                    DoctorDynamicDetailBean.ResultEntity.LabelEntity labelEntity = detailBean.getResult().getLabel().get(i);
                                    addLabelView(labelEntity);
                                }
                                // Requests a new layout pass so the flow group arranges the labels
                                // just added.
                                flowgroupview.requestLayout();
                                // Replaces the starting list; the adapter set just below reads
                                // this field.
                                otherList = detailBean.getResult().getOtherlist();
                            }
                            // Set even when the response had no result, in which case the list
                            // shows whatever otherList held before.
                            listView.setAdapter(new Myadapter());
                            // Only entry type 3 checks the more header again after loading, and
                            // hides it when there are no other posts.
                            if (jumpFromType == 3) {
                                if (otherList == null || otherList.size() == 0) {
                                    ViewUtil.hideView(layoutMore, true);
                                } else {
                                    ViewUtil.showView(layoutMore);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Sends a like for the post. When the reply code is "1", it marks the post liked, shows the
     * pressed icon and the count plus one, then increments the stored count. Any other code
     * changes nothing.
     */
    private void addGreat(final DoctorDynamicDetailBean bean) {  //  对某个动态进行的点赞操作
        if (isNetConnectedWithHint()) {
            String params = JSONObjectUtil.DoctorsDynamicGreatformJson(mSharedPrefUtil.getString("userid", null), String.valueOf(bean.getResult().getId()));
            // An empty body skips the request with no feedback.
            if (!TextUtils.isEmpty(params))
                AgentClient.createService(InterfaceService.class)
                        .doctorDynamicGreat(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new JsonSubscriber(this, true) {
                            @Override
                            public void onSuccess(JsonObject result) {
                                FailBody failBody = new Gson().fromJson(result, FailBody.class);
                                if (failBody.getCode().equals("1")) {
                                    mTvGreatCount.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.doctor_dynamic_great_press), null, null, null);
                                    detailBean.getResult().setIsup(1);
                                    int upNum = detailBean.getResult().getUpnum();
                                    // The display uses the count before the increment. 0 to 9998
                                    // show upNum + 1; 9999 and up show (upNum + 1) / 10000, so
                                    // 9999 becomes 1.0, formatted as 1 followed by 万. A negative
                                    // count matches neither branch and leaves the text unchanged,
                                    // though the stored count is still incremented.
                                    if (upNum >= 0 && upNum <= 9998) {
                                        mTvGreatCount.setText(String.valueOf(upNum + 1));
                                    } else if (upNum >= 9999) {
                                        float upNum1 = (float) (upNum + 1) / 10000;
                                        mTvGreatCount.setText(decimalFormat.format(upNum1) + "万");
                                    }
                                    // greatCountClick passes detailBean as bean, so the count read
                                    // on this line is the one being updated, and the next tap
                                    // reads the new value.
                                    bean.getResult().setUpnum(detailBean.getResult().getUpnum() + 1);
                                }
                            }
                        });
        }
    }

    /**
     * Mirrors addGreat. On reply code "1" it marks the post unliked, shows the normal icon and the
     * count minus one, then decrements the stored count.
     */
    private void cancelGreat(final DoctorDynamicDetailBean bean) {  //  对某个动态取消点赞操作
        if (isNetConnectedWithHint()) {
            String params = JSONObjectUtil.DoctorsDynamicGreatformJson(mSharedPrefUtil.getString("userid", null), String.valueOf(detailBean.getResult().getId()));
            if (!TextUtils.isEmpty(params))
                AgentClient.createService(InterfaceService.class)
                        .delDoctorDynamicGreat(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new JsonSubscriber(this, true) {
                            @Override
                            public void onSuccess(JsonObject result) {
                                FailBody failBody = new Gson().fromJson(result, FailBody.class);
                                if (failBody.getCode().equals("1")) {
                                    mTvGreatCount.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.doctor_dynamic_great_nomal), null, null, null);
                                    detailBean.getResult().setIsup(0);
                                    int idUp = detailBean.getResult().getUpnum();
                                    // Uses the count before the decrement. 1 to 10000 show idUp -
                                    // 1; above 10000 show (idUp - 1) / 10000, so 12345 becomes
                                    // 1.2344, formatted as 1.23 followed by 万. A count of 0 or
                                    // less leaves the text as it is, while the stored count still
                                    // drops by one.
                                    if (idUp > 0 && idUp <= 10000) {
                                        mTvGreatCount.setText(String.valueOf(idUp - 1));
                                    } else if (idUp > 10000) {
                                        float idUP1 = (float) (idUp - 1) / 10000;
                                        mTvGreatCount.setText(decimalFormat.format(idUP1) + "万");
                                    }
                                    bean.getResult().setUpnum(detailBean.getResult().getUpnum() - 1);
                                }
                            }
                        });
        }
    }

    /**
     * Holds one other-posts row's views. ButterKnife.bind fills the fields through the generated
     * DoctorDynamicDetailActivity$ViewHolder_ViewBinding and throws if any id is missing from the
     * row layout.
     */
    static class ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.head)
        RoundedImageView head;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.hospital)
        TextView hospital;
        @BindView(R.id.dep)
        TextView dep;
        @BindView(R.id.flowGroupView)
        FlowGroupView flowGroupView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Serves otherList as the other-posts rows, reading the activity field on each call rather
     * than keeping a copy.
     */
    public class Myadapter extends BaseAdapter {

        @Override
        public int getCount() {
            return otherList != null ? otherList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns null when the list is null or empty, which the item click listener relies
            // on.
            return otherList != null && otherList.size() > 0 ? otherList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // New rows are inflated and get a holder stored as the tag, and recycled rows reuse
            // that tag. Inflating with a null parent means the root's layout_ attributes from the
            // XML are not applied.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_doctorsdynamic, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            DoctorDynamicDetailBean.ResultEntity.OtherlistEntity listEntity = otherList.get(position);
            // The row hides the content text even though the text is set below.
            holder.content.setVisibility(View.GONE);
            holder.title.setText(listEntity.getTitle());
            // createdate has the same ten-character requirement as in the header.
            holder.time.setText(listEntity.getCreatedate().substring(0, 10));
            holder.content.setText(listEntity.getContent());
            holder.name.setText(listEntity.getDoctorname());
            holder.hospital.setText(listEntity.getHospitalname());
            holder.dep.setText(listEntity.getDeptname());
            ImageLoader.getInstance().displayImage(listEntity.getDocpictureurl(), holder.head, imageOptions);
            // Recycled rows still hold the previous item's labels, so they are cleared before this
            // item's labels are added; without this, labels would pile up as the list scrolls.
            holder.flowGroupView.removeAllViews();
            for (int i = 0; i < listEntity.getLabel().size(); i++) {
                DoctorDynamicDetailBean.ResultEntity.LabelEntity labelEntity = listEntity.getLabel().get(i);
                addLabelToGroup(labelEntity, holder.flowGroupView);
            }
            return convertView;
        }

        /**
         * Row labels differ from header labels: even 15-pixel margins, a background shape, yellow
         * text and no # prefix. The label code again goes into the tag.
         */
        private void addLabelToGroup(DoctorDynamicDetailBean.ResultEntity.LabelEntity labelEntity, FlowGroupView flowGroupView) {
            TextView textView = new TextView(activity);
            ViewGroup.MarginLayoutParams params =
                    new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            params.setMargins(15, 15, 15, 15);
            textView.setTextSize(11f);
            textView.setLayoutParams(params);
            textView.setBackgroundResource(R.drawable.shape_textback3);
            textView.setText(labelEntity.getName());
            textView.setTag(labelEntity.getCode());
            textView.setTextColor(getResources().getColor(R.color.yellow));
            flowGroupView.addView(textView);
            flowGroupView.requestLayout();
        }
    }

    public void shareBtnClick(View view) {
        // 如果已经登录
        LoginUtil loginUtil = new LoginUtil(activity);
        // Sharing requires login; otherwise the login screen opens and the share is not resumed.
        if (loginUtil.isLogin()) {
            share();
        } else {
            startActivity(LoginActivity.class);
        }
    }

    private void share() {
        // If the detail has not loaded, the panel still opens with none of the fields below set,
        // and shareContent keeps any earlier value.
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        String space = getString(R.string.space);
        if (detailBean != null && detailBean.getResult() != null) {
            DoctorDynamicDetailBean.ResultEntity data = detailBean.getResult();
            shareUrl = data.getShareurl();
            // shareContent is rebuilt only when content is non-empty. It joins the doctor name,
            // the space string, hospital, department, the br string and the trimmed content.
            if (!TextUtils.isEmpty(data.getContent())) {
                shareContent = data.getDoctorname() + space + data.getHospitalname() + data.getDeptname() + getString(R.string.br) + data.getContent().trim();
            }
            oks.setTitle(data.getTitle());
            oks.setTitleUrl(shareUrl);
            oks.setSiteUrl(shareUrl);
            oks.setUrl(shareUrl);
            oks.setSite(getString(R.string.app_name));
            oks.setImageUrl(data.getSharepic());
        }
        //启动分享GUI
        oks.setShareContentCustomizeCallback(new ShareContentCallback());
        oks.setCallback(new ShareCallback());
        oks.show(this);
    }


    /**
     * Cuts the text to cutLen characters when it is longer, trims it, then always appends ... and
     * endStr. With cutLen 40, a 100-character text keeps its first 40 characters, while a
     * 30-character text is kept whole but still gets the dots. shareContent must be non-null.
     */
    private void setShareText(Platform.ShareParams sp, String shareContent, int cutLen, String endStr) {
        if (shareContent.length() > cutLen) {
            sp.setText(shareContent.substring(0, cutLen).trim() + "..." + endStr);
        } else {
            sp.setText(shareContent.trim() + "..." + endStr);
        }
    }

    /**
     * 分享操作回调
     */
    class ShareCallback implements PlatformActionListener {
        /**
         * Shows a success toast for every platform, then records the share with the platform codes
         * listed on insertShareRecord; other platforms are not recorded.
         */
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> stringObjectHashMap) {
            UIUtil.showToast(appContext, getString(R.string.share_success));
            if ("WechatMoments".equals(platform.getName())) {
                insertShareRecord("1");
            } else if ("Wechat".equals(platform.getName())) {
                insertShareRecord("2");
            } else if ("QZone".equals(platform.getName())) {
                insertShareRecord("3");
            } else if ("QQ".equals(platform.getName())) {
                insertShareRecord("4");
            } else if ("SinaWeibo".equals(platform.getName())) {
                insertShareRecord("5");
            }
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            // Errors are told apart by the exception's simple class name. The three Wechat client
            // or support errors map to code 1, the missing QQ client to 2, and anything else to 3.
            // Posting through handler moves the toast onto the handler's thread.
            String simpleName = throwable.getClass().getSimpleName();
            Message message = new Message();
            if ("WechatClientNotExistException".equals(simpleName) || "WechatTimelineNotSupportedException".equals(simpleName) ||
                    "WechatFavoriteNotSupportedException".equals(simpleName)) {//微信客户端不存在
                message.what = 1;
                handler.sendMessage(message);
            } else if ("QQClientNotExistException".equals(simpleName)) {//qq客户端不存在
                message.what = 2;
                handler.sendMessage(message);
            } else {
                message.what = 3;
                handler.sendMessage(message);
            }
        }

        /**
         * A cancelled share shows nothing and records nothing.
         */
        @Override
        public void onCancel(Platform platform, int i) {
        }
    }

    /**
     * 自定义分享文本内容
     */
    class ShareContentCallback implements ShareContentCustomizeCallback {
        @Override
        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

            // Per-platform text limits: the two chat targets cut at 500, QZone at 600, QQ at 40
            // and Weibo at 100. Only Weibo appends the share URL. Unlisted platforms keep the
            // default text, as do all platforms when no share text was set.
            if (shareContent == null) return;
            if ("WechatMoments".equals(platform.getName())) {
                setShareText(paramsToShare, shareContent, 500, "");
            } else if ("Wechat".equals(platform.getName())) {
                setShareText(paramsToShare, shareContent, 500, "");
            } else if ("QZone".equals(platform.getName())) {
                setShareText(paramsToShare, shareContent, 600, "");
            } else if ("QQ".equals(platform.getName())) {
                setShareText(paramsToShare, shareContent, 40, "");
            } else if ("SinaWeibo".equals(platform.getName())) {
                setShareText(paramsToShare, shareContent, 100, shareUrl);
            }
        }
    }


    /**
     * 自定义handler，显示分享出错提示
     */
    static class ShareToastHandler extends Handler {
        /**
         * A weak reference, so queued messages do not keep a destroyed activity reachable;
         * messages that arrive after it is collected are dropped.
         */
        private final WeakReference<DoctorDynamicDetailActivity> activityRef;

        ShareToastHandler(DoctorDynamicDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final DoctorDynamicDetailActivity activity = activityRef.get();
            if (activity != null) {
                // Codes 1 to 3 come from ShareCallback.onError; any other code shows nothing.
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
                }
            }
        }
    }


    /**
     * 向服务器插入分享信息
     *
     * @param type 1：微信朋友圈 2：微信朋友 3：qZone 4:QQ 5：微博
     */
    private void insertShareRecord(String type) {
        // Records the share against dynamicId with the current user id. The reply body is ignored,
        // and nothing is sent when the network check fails.
        if (isNetConnectedWithHint()) {
            String insertShareParams = JSONObjectUtil.ShareInsertFormBodyJson(dynamicId, "1", type, BaseDataInfoUtil.getUserId(appContext));
            AgentClient.createService(InterfaceService.class)
                    .insertShare(insertShareParams)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new JsonSubscriber(this, true) {
                        @Override
                        public void onSuccess(JsonObject result) {
                        }
                    });
        }
    }
}
