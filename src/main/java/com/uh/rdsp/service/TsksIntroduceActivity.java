/*
 * Shows a department's introduction screen built from a DeptInfo carried in the launching Intent.
 * callIntent stores the DeptInfo under INTENT_KEY_DEPT_DETAIL, and init reads it back and fills
 * the views that TsksIntroduceActivity_ViewBinding assigns to the annotated fields. The screen
 * shows the background and logo images through Universal Image Loader, the name, phone and address
 * text, either a video player or a no-video image, and the HTML instruction text. Back presses and
 * onPause go through JCVideoPlayer's static calls, so the player handles a back press before the
 * activity does and its videos are released whenever the screen pauses.
 */
package com.uh.rdsp.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.servicebean.DeptInfo;
import com.uh.rdsp.util.ViewUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class TsksIntroduceActivity extends BaseActivity {
    /**
     * callIntent and init share this extra key; if they used different keys, init would get null
     * and leave every view as the layout defines it.
     */
    public static final String INTENT_KEY_DEPT_DETAIL = "deptdetail";

    /**
     * Built in init and used only for the background image, while the logo and thumbnail calls
     * pass no options. It uses one watermark drawable for the loading, empty-URL and failure
     * states, caches in memory and on disk, and decodes as RGB_565 at 2 bytes per pixel instead of
     * 4 for ARGB_8888.
     */
    private DisplayImageOptions imageOptions;
    @BindView(R.id.act_tsks_introduce_bg)
    ImageView mIvDeptBg;
    @BindView(R.id.act_tsks_introduce_dept_head)
    CircleImageView mHosHead;
    @BindView(R.id.act_tsks_introduce_dept_name)
    TextView mTvDeptName;
    @BindView(R.id.act_tsks_introduce_hos_name)
    TextView mTvHosName;
    @BindView(R.id.act_tsks_introduce_tel)
    TextView mTvTel;
    @BindView(R.id.act_tsks_introduce_addr)
    TextView mTvAddr;
    @BindView(R.id.act_tsks_introduce_videoplayer)
    JCVideoPlayerStandard mVideoPlayer;
    @BindView(R.id.activity_special_dept_detail_tv_1)
    HtmlTextView mDeptDetailTv1;
    @BindView(R.id.video_no)
    ImageView mVideoNo;
    /**
     * The DeptInfo goes in as a Parcelable extra, and init reads it back with getParcelableExtra
     * under the same key.
     */
    public static Intent callIntent(Context context,DeptInfo deptInfo){
        Intent intent=new Intent(context,TsksIntroduceActivity.class);
        intent.putExtra(INTENT_KEY_DEPT_DETAIL,deptInfo);
        return intent;
    }
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_tsks_introduce);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.my_dept_water_mark)
                .showImageForEmptyUri(R.drawable.my_dept_water_mark)
                .showImageOnFail(R.drawable.my_dept_water_mark)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // A missing extra gives null here, which skips the whole block and leaves the screen
        // unfilled.
        DeptInfo deptInfo=getIntent().getParcelableExtra(INTENT_KEY_DEPT_DETAIL);
        if(deptInfo!=null){
            setMyActTitle(deptInfo.getDeptname());
            ImageLoader.getInstance().displayImage(deptInfo.getPictureurl(), mIvDeptBg,imageOptions);
            mTvDeptName.setText(deptInfo.getDeptname());
            mTvHosName.setText(deptInfo.getHospitalname());
            // An empty logo URL hides the circular head view instead of loading a placeholder into
            // it.
            if(!TextUtils.isEmpty(deptInfo.getLogourl())){
                ImageLoader.getInstance().displayImage(deptInfo.getLogourl(),mHosHead);
            }else {
                ViewUtil.hideView(mHosHead,true);
            }
            // Phone and address are each shown only when non-empty; showView is called explicitly
            // so the view is visible whatever state it was in before.
            if(!TextUtils.isEmpty(deptInfo.getTelephoneno())){
                ViewUtil.showView(mTvTel);
                mTvTel.setText(deptInfo.getTelephoneno());
            }else {
                ViewUtil.hideView(mTvTel,true);
            }
            if(!TextUtils.isEmpty(deptInfo.getAddress())){
                ViewUtil.showView(mTvAddr);
                mTvAddr.setText(deptInfo.getAddress());
            }else {
                ViewUtil.hideView(mTvAddr,true);
            }
            mTvAddr.setText(deptInfo.getAddress());
            // With no video URL only the mVideoNo image is shown; otherwise the player gets the
            // URL and department name and its thumbnail is loaded from a separate picture URL.
            if(TextUtils.isEmpty(deptInfo.getDeptVedio())){
                ViewUtil.showView(mVideoNo);
            }else {
                ViewUtil.showView(mVideoPlayer);
                mVideoPlayer.setUp(deptInfo.getDeptVedio(),0,deptInfo.getDeptname());
                ImageLoader.getInstance().displayImage(deptInfo.getVedio_picurl(),mVideoPlayer.thumbImageView);
            }
            mDeptDetailTv1.setText(deptInfo.getInstruction());
        }
    }

    @Override
    public void onBackPressed() {
        // When the player reports it handled the press, return without finishing the activity.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, so playback does not continue while the activity is in the
        // background.
        JCVideoPlayer.releaseAllVideos();
    }
}
