/*
 * Shows a health article in a web view and lets a logged-in user share it through the ShareSDK
 * one-key share panel. init copies the id, share URL and content extras into fields, and
 * getTargetUrl gives the base web view class the show URL extra. Tapping share either opens the
 * login screen or builds the share panel. ShareCustomizer then cuts the article text to a
 * per-platform length, and ShareListener records a successful share on the server or turns an
 * error into a toast code that MessageHandler shows.
 */
package com.uh.rdsp.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseWebViewActivity;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.ui.login.LoginActivity;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.LoginUtil;
import com.uh.rdsp.util.UIUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 类名：JkztDetailActivity
 * 详述：健康在太原详细信息
 */
public class JkztDetailActivity extends BaseWebViewActivity {

    /**
     * 文章标题
     */
    public static final String INTENT_KEY_TITLE = "title";
    /**
     * 文章显示路径
     */
    public static final String INTENT_KEY_SHOW_URL = "showUrl";
    /**
     * 文章分享路径
     */
    public static final String INTENT_KEY_SHARE_OUT_URL = "shareOutUrl";
    /**
     * 文章分享图标
     */
    public static final String INTENT_KEY_SHARE_PIC = "sharePic";
    /**
     * 文章内容
     */
    public static final String INTENT_KEY_CONTENT = "content";
    /**
     * 文章id
     */
    public static final String INTENT_KEY_ID = "id";

    @BindView(R.id.common_web_view_right_iv_share)
    ImageView mShareIV;

    /**
     * 文章id
     */
    private String contentId;
    /**
     * 文章分享路径
     */
    private String shareOutUrl;

    /**
     * Article text from the content extra; it becomes the share body for the five platforms that
     * ShareCustomizer recognises.
     */
    private String content;

    /**
     * Packs all six extras this screen reads. The share flow calls trim() on the title extra,
     * and setShareText trims content, so these are expected to be non-null before a share. The
     * sharePic extra may be null, in which case no share image is set.
     */
    public static Intent getIntent(Context context, String id, String shareOutUrl, String sharePic, String title, String content, String showUrl) {
        // Extras are keyed by the INTENT_KEY_ constants, which init, getTargetUrl and the share
        // flow read back from this same intent.
        Intent intent = new Intent(context, JkztDetailActivity.class);
        intent.putExtra(INTENT_KEY_ID, id);
        intent.putExtra(INTENT_KEY_SHARE_OUT_URL, shareOutUrl);
        intent.putExtra(INTENT_KEY_SHARE_PIC, sharePic);
        intent.putExtra(INTENT_KEY_TITLE, title);
        intent.putExtra(INTENT_KEY_CONTENT, content);
        intent.putExtra(INTENT_KEY_SHOW_URL, showUrl);
        return intent;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_jkztdetail);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTopTitle("详情");
        // Only the id, share URL and content are copied into fields here; the title and sharePic
        // extras are read from the intent again each time a share is built.
        contentId = getIntent().getStringExtra(INTENT_KEY_ID);
        shareOutUrl = getIntent().getStringExtra(INTENT_KEY_SHARE_OUT_URL);
        content = getIntent().getStringExtra(INTENT_KEY_CONTENT);
    }

    @Override
    protected boolean isShowBackArrow() {
        return true;
    }

    @Override
    protected boolean isShowRightBtn() {
        return false;
    }

    @Override
    protected boolean isShowCloseBtn() {
        return false;
    }

    @Override
    protected int getWebViewResId() {
        return R.id.common_web_view;
    }

    @Override
    protected String getTargetUrl() {
        // Returns the showUrl extra unchanged, and getTargetUrlParams below supplies no parameters
        // to go with it.
        return getIntent().getStringExtra(INTENT_KEY_SHOW_URL);
    }

    @Override
    protected String[] getTargetUrlParams() {
        return new String[0];
    }

    @SuppressWarnings("unused")
    public void shareBtnClick(View v) {
        // Only a logged-in user reaches the share panel; otherwise the login screen is opened and
        // no share is started by this tap.
        LoginUtil loginUtil = new LoginUtil(activity);
        if (loginUtil.isLogin()) {
            initClickListeners();
        } else {
            startActivity(LoginActivity.class);
        }
    }

    private void initClickListeners() {
        // Each tap builds a fresh OnekeyShare, so the title, URLs and image are set again from the
        // intent every time.
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(getIntent().getStringExtra(INTENT_KEY_TITLE).trim());
        // titleUrl：QQ和QQ空间跳转链接
        oks.setTitleUrl(shareOutUrl);
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(shareOutUrl);
        // url：在微信、微博，Facebook等平台中使用
        oks.setUrl(shareOutUrl);
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // sharePic is optional: when the extra is null, no image URL is given to the share at all.
        String sharePic = getIntent().getStringExtra(INTENT_KEY_SHARE_PIC);
        if (sharePic != null) {
            oks.setImageUrl(sharePic.trim());
        }
        // The customizer is consulted for the platform the user picks and sets the text; the
        // listener receives the outcome of the share.
        oks.setShareContentCustomizeCallback(new ShareCustomizer());
        // 设置分享事件回调
        oks.setCallback(new ShareListener());
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * 截取分享文字
     */
    private void setShareText(Platform.ShareParams sp, String text, int maxLength, String moreText) {
        // Text longer than maxLength is cut to its first maxLength characters and then trimmed, so
        // a 700-character article shared to QZone (600) keeps 600 characters before the suffix.
        // Shorter text is only trimmed. Both branches append "..." and then moreText.
        if (text.length() > maxLength) {
            sp.setText(text.substring(0, maxLength).trim() + "..." + moreText);
        } else {
            sp.setText(text.trim() + "..." + moreText);
        }
    }

    /**
     * Holds the activity through a weak reference, so a queued message does not keep a finished
     * activity reachable; if the activity has been collected, the message is dropped.
     */
    static class MessageHandler extends Handler {
        private final WeakReference<JkztDetailActivity> activityRef;

        public MessageHandler(JkztDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            JkztDetailActivity jkztDetailActivity = activityRef.get();
            if (jkztDetailActivity == null) {
                return;
            }
            // The codes come from ShareListener.onError: 1 means a WeChat exception, 2 means the
            // QQ client is missing, and 3 means any other failure. Any other value is ignored.
            switch (msg.what) {
                case 1:
                    // 显示微信安装提示
                    UIUtil.showToast(jkztDetailActivity, jkztDetailActivity.getString(R.string.share_wechatclient_no_texist));
                    break;
                case 2:
                    // 显示QQ安装提示
                    UIUtil.showToast(jkztDetailActivity, jkztDetailActivity.getString(R.string.share_qq_Client_not_exist));
                    break;
                case 3:
                    // 显示分享错误提示
                    UIUtil.showToast(jkztDetailActivity, jkztDetailActivity.getString(R.string.share_error));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 分享回调类
     */
    class ShareListener implements PlatformActionListener {

        /**
         * Each platform name maps to a share type code: WechatMoments 1, Wechat 2, QZone 3, QQ 4,
         * SinaWeibo 5. Any other platform still gets the success toast, but no record is sent.
         */
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            // 分享成功的回调
            UIUtil.showToast(appContext, getString(R.string.share_success));

            if ("WechatMoments".equals(platform.getName())) {
                recordShare("1");
            } else if ("Wechat".equals(platform.getName())) {
                recordShare("2");
            } else if ("QZone".equals(platform.getName())) {
                recordShare("3");
            } else if ("QQ".equals(platform.getName())) {
                recordShare("4");
            } else if ("SinaWeibo".equals(platform.getName())) {
                recordShare("5");
            }
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // 分享失败的回调
            String expName = throwable.getClass().getSimpleName();
            // The exception is matched by its simple class name, so all three WeChat exception
            // types give code 1. The toast goes through messageHandler instead of being shown
            // here.
            Message message = new Message();
            if ("WechatClientNotExistException".equals(expName) || "WechatTimelineNotSupportedException".equals(expName) || "WechatFavoriteNotSupportedException".equals(expName)) {
                // 微信没有安装
                message.what = 1;
                messageHandler.sendMessage(message);
            } else if ("QQClientNotExistException".equals(expName)) {
                // 没有安装QQ
                message.what = 2;
                messageHandler.sendMessage(message);
            } else {
                // 其他错误
                message.what = 3;
                messageHandler.sendMessage(message);
            }

        }

        @Override
        public void onCancel(Platform platform, int i) {
            // 分享取消的回调
        }
    }

    /**
     * 自定义分享内容回调类
     */
    class ShareCustomizer implements ShareContentCustomizeCallback {

        /**
         * Per-platform length limits are 500 for both WeChat targets, 600 for QZone, 40 for QQ and
         * 100 for SinaWeibo, where the share URL is appended after the "...". For any other
         * platform, this callback sets no text.
         */
        @Override
        public void onShare(Platform platform, Platform.ShareParams shareParams) {
            // 不同平台进行不同的分享内容
            if ("WechatMoments".equals(platform.getName())) {
                setShareText(shareParams, content, 500, "");
            } else if ("Wechat".equals(platform.getName())) {
                setShareText(shareParams, content, 500, "");
            } else if ("QZone".equals(platform.getName())) {
                setShareText(shareParams, content, 600, "");
            } else if ("QQ".equals(platform.getName())) {
                setShareText(shareParams, content, 40, "");
            } else if ("SinaWeibo".equals(platform.getName())) {
                setShareText(shareParams, content, 100, shareOutUrl);
            }
        }
    }

    /**
     * Created together with the activity instance, so it is bound to the looper of the thread
     * constructing the activity; ShareListener.onError posts to it.
     */
    private final MessageHandler messageHandler = new MessageHandler(this);

    /**
     * 记录分享结果
     *
     * @param shareType 分享类型
     */
    private void recordShare(String shareType) {
        // No record is attempted without a connection. The body carries the article id, the fixed
        // value "2", the platform code and the current user id. The response is not read.
        if (isNetConnectedWithHint()) {
            stopBaseTask();
            absBaseTask = new AbsBaseTask(activity,
                    JSONObjectUtil.ShareInsertFormBodyJson(contentId, "2", shareType, BaseDataInfoUtil.getUserId(appContext)),
                    "https://api.example/health/share/insert",
                    true) {
                @Override
                protected void onResponse(String response) throws Exception {
                    // 不需要对结果进行处理
                }
            };
            absBaseTask.execute();
        }

    }

}
