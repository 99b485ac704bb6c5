/*
 * Shows a health news article in a WebView and lets a logged-in user bookmark it and share it to
 * social platforms. init reads the HealNewsBean from the intent and loads the article page by its
 * id. It also asks the server whether the article is already bookmarked and copies the title,
 * content, picture and share link into the fields that both share paths read. The collect button
 * adds or deletes a bookmark depending on isCollected, which changes only on server replies with
 * code "1". Sharing runs either through the OnekeyShare menu with ShareCustomizer, or from page
 * JavaScript through JsBridge and JsShareCallback; both trim text with fillShareText and report
 * through PlatformListener, which records each completed share on the server.
 */
package com.uh.rdsp.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.Gson;
import com.uh.rdsp.R;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.homebean.HealNewsBean;
import com.uh.rdsp.bean.homebean.HealthNewsDetailResultBean;
import com.uh.rdsp.common.businessutil.BaseDataInfoUtil;
import com.uh.rdsp.js.ShareSDKUtils;
import com.uh.rdsp.ui.login.LoginActivity;
import com.uh.rdsp.net.AbsBaseTask;
import com.uh.rdsp.net.BaseTask;
import com.uh.rdsp.util.JSONObjectUtil;
import com.uh.rdsp.util.LoginUtil;
import com.uh.rdsp.util.UIUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 健康资讯
 */
public class HealthNewsDetaileActivity extends BaseActivity {

    /**
     * Article id as text, taken from the intent bean; it ends the page URL and is sent in the
     * bookmark check and the share record requests.
     */
    public String id; //新闻Id
    private HealNewsBean healNews; //新闻实体
    private JsBridge jsBridge;
    @BindView(R.id.wv)
    WebView webview;
    @BindView(R.id.common_loading_progressbar)
    ProgressBar progressBar;
    @BindView(R.id.activity_healthnewsdetaile_collect)
    ImageView mIvCollect;
    /**
     * Mirrors the server's bookmark state for this article: it starts false, only successful
     * check, add or delete replies change it, and collectClick reads it to choose between adding
     * and removing.
     */
    private boolean isCollected = false;
    /**
     * These four share fields are filled from the intent bean in init and read by share,
     * ShareCustomizer and JsShareCallback.shareToPlatform.
     */
    private String shareUrl;
    private String content;
    private String sharePic;
    private String title;
    /**
     * Holds this activity through a weak reference, so PlatformListener.onError can post error
     * codes and get toasts on the activity's thread without the handler keeping the activity
     * alive.
     */
    private final ShareHandler shareHandler = new ShareHandler(HealthNewsDetaileActivity.this);
    //收藏相关
    private List<BaseTask> addCollectTasks = new ArrayList<>();
    /**
     * Each of these lists groups one kind of bookmark request, so addCollect and deleteCollect
     * pass only their own kind to stopBaseTask, and onDestroy passes all three.
     */
    private List<BaseTask> deleteCollectTasks = new ArrayList<>();
    private List<BaseTask> checkCollectTasks = new ArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_healthnewsdetaile);
    }

    @Override
    protected boolean isAdd2ActivityList1() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Initialises ShareSDK before either share path can build a Platform or OnekeyShare.
        ShareSDK.initSDK(this);
        Intent intent = getIntent();
        healNews = (HealNewsBean) intent.getSerializableExtra("HealNewsBean");
        id = String.valueOf(healNews.getId());
        initWebView();
        LoginUtil l = new LoginUtil(this);
        if (l.isLogin()) {//有登陆信息才检测是否已经收藏
            // Only logged-in users trigger the check; for guests the icon and isCollected keep
            // their unbookmarked defaults.
            checkCollected(id);
        }
        if (healNews != null) {
            shareUrl = healNews.getShareurl();
            content = healNews.getContent();
            sharePic = healNews.getSharepic();
            title = healNews.getTitle();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopBaseTask(checkCollectTasks);
        stopBaseTask(deleteCollectTasks);
        stopBaseTask(addCollectTasks);
    }

    /**
     * 点击收藏按钮
     *
     * @param view
     */
    @OnClick(R.id.activity_healthnewsdetaile_collect)
    public void collectClick(View view) {
        // Guests go to the login screen. For others the numeric id becomes text through
        // concatenation, for example 42 becomes "42".
        LoginUtil l = new LoginUtil(activity);
        if (l.isLogin()) {
            if (isCollected) {
                deleteCollect(healNews.getId() + "");
            } else {
                addCollect(healNews.getId() + "");
            }
        } else {
            startActivity(LoginActivity.class);
        }
    }

    /**
     * 点击分享按钮
     *
     * @param view
     */
    @OnClick(R.id.activity_healthnewsdetaile_share)
    public void shareClick(View view) {
        // Sharing needs a login as well, because a completed share is recorded under the stored
        // user id.
        LoginUtil l = new LoginUtil(activity);
        if (l.isLogin()) {
            share();
        } else {
            startActivity(LoginActivity.class);
        }
    }

    private void initWebView() {
        // 支持js
        webview.getSettings().setJavaScriptEnabled(true);
        // A maximum of 100 matches the 0 to 100 progress range that WebChromeClient reports, so
        // newProgress is used directly as the bar position.
        progressBar.setMax(100);
        WebViewClient webViewClient = new WebViewClient();
        webview.setWebViewClient(webViewClient);

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Only a fully loaded page swaps the bar for the WebView; partial progress only
                // moves the bar.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    webview.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // Exposes JsBridge to the page as the JavaScript object AndroidShare, so the page can call
        // AndroidShare.getResultFromWeb(n) with a platform code that JsShareCallback handles.
        jsBridge = new JsBridge(new JsShareCallback());
        webview.addJavascriptInterface(jsBridge, "AndroidShare");
        // The same WebViewClient instance set on the WebView is also passed to
        // ShareSDKUtils.prepare.
        ShareSDKUtils.prepare(webview, webViewClient);

        // When offline, the bar is hidden and no page is loaded, so the WebView keeps whatever
        // visibility the layout gives it.
        if (!isNetConnectedWithHint()) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            webview.loadUrl("https://m.health-portal.example/consult/health/healthdetail?id=" + id);
        }
    }

    private void share() {
        // Builds the ShareSDK menu with the shared fields. After the user picks a platform,
        // ShareCustomizer fills the text, and the outcome arrives at PlatformListener.
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl(shareUrl);
        oks.setSiteUrl(shareUrl);
        oks.setUrl(shareUrl);
        oks.setSite(getString(R.string.app_name));
        oks.setImageUrl(sharePic);
        oks.setShareContentCustomizeCallback(new ShareCustomizer());
        oks.setCallback(new PlatformListener());
        oks.show(this);
    }

    /**
     * The text is cut to maxLength characters and trimmed, then "..." and the link are appended.
     * With QQ's limit of 40, 60 characters of content become the first 40 plus "...". Text exactly
     * at the limit is kept whole but still gets "...".
     */
    private void fillShareText(Platform.ShareParams sp, String text, int maxLength, String link) {
        if (text.length() > maxLength) {
            sp.setText(text.substring(0, maxLength).trim() + "..." + link);
        } else {
            sp.setText(text.trim() + "..." + link);
        }
    }

    private void insertShare(String type) {
        if (isNetConnectedWithHint()) {
            // Stops the shared absBaseTask before replacing it. The request carries the article
            // id, "3", the platform type code and the user id, and its empty onResponse ignores
            // the reply.
            stopBaseTask();
            absBaseTask = new AbsBaseTask(activity, JSONObjectUtil.ShareInsertFormBodyJson(id, "3", type, BaseDataInfoUtil.getUserId(appContext)), "https://api.health-portal.example/health/share/insert", true) {
                @Override
                protected void onResponse(String s) throws Exception {

                }
            };
            absBaseTask.execute();

        }
    }

    private void checkCollected(String newid) {//检测是否已经收藏
        if (isNetConnectedWithHint()) {
            stopBaseTask();
            // The request uses the stored userid and the id field, and the task is queued on the
            // inherited absTaskList rather than checkCollectTasks.
            absBaseTask = new AbsBaseTask(activity,JSONObjectUtil.Collect_BodyJson(mSharedPrefUtil.getString("userid",null),id,"3"),
                    "https://api.health-portal.example/health/app/collect/isExist",false) {
                @Override
                protected void onResponse(String s) throws Exception {
                    onCheckResult(s);

                }
            };
            absBaseTask.executeAndAddTaskList(absTaskList);
        }
    }

    private void onCheckResult(String json) throws Exception {
        // getString throws JSONException when "code" is missing; the exception leaves onResponse
        // and the state stays unchanged.
        JSONObject root = (JSONObject) new JSONTokener(json).nextValue();
        String code = root.getString("code");
        if (code.equals("1")) {
            Gson gson = new Gson();
            // The reply is read twice: first raw for the code, then through Gson into the result
            // bean, whose isExist value 1 means bookmarked and any other value means not
            // bookmarked.
            HealthNewsDetailResultBean result = gson.fromJson(json, HealthNewsDetailResultBean.class);
            HealthNewsDetailResultBean.ResultBean resultBean = result.getResult();
            int isExist = resultBean.getIsExist();
            if (isExist == 1) {//已经收藏
                mIvCollect.setImageResource(R.drawable.collet_btn_after);
                isCollected = true;
            } else {
                mIvCollect.setImageResource(R.drawable.collet_btn_before);
                isCollected = false;
            }
        }

    }

    private void addCollect(String newid) {//添加收藏
        if (isNetConnectedWithHint()) {
            stopBaseTask(addCollectTasks);
            absBaseTask = new AbsBaseTask(activity, JSONObjectUtil.Collect_BodyJson(mSharedPrefUtil.getString("userid",null),newid,"3"),
                    "https://api.health-portal.example/health/app/collect/addCollect", true) {
                @Override
                protected void onResponse(String s) throws Exception {
                    onAddResult(s);
                }
            };
            absBaseTask.executeAndAddTaskList(addCollectTasks);
        }
    }

    private void onAddResult(String json) throws Exception {//添加结果
        JSONObject root = (JSONObject) new JSONTokener(json).nextValue();
        String code = root.getString("code");
        // "result" is read before the code is checked, so a reply without it throws even on
        // success. With code "1" its text is shown as a toast; other codes show nothing and leave
        // the state as it was.
        String result = root.getString("result");
        if ("1".equals(code)) {
            UIUtil.showToast(activity, result);
            mIvCollect.setImageResource(R.drawable.collet_btn_after);
            isCollected = true;

        }

    }

    private void deleteCollect(String newid) {//删除收藏
        if (isNetConnectedWithHint()) {
            stopBaseTask(deleteCollectTasks);
            absBaseTask = new AbsBaseTask(activity, JSONObjectUtil.DeleteFavorotesDoctorFormBodyJson(mSharedPrefUtil.getString("userid",null),newid,"3"),
                    "https://api.health-portal.example/health/app/collect/deleteCollectBook", true) {
                @Override
                protected void onResponse(String s) throws Exception {
                    onDeleteResult(s);
                }
            };
            absBaseTask.executeAndAddTaskList(deleteCollectTasks);
        }
    }

    private void onDeleteResult(String json) throws Exception {//删除结果
        JSONObject root = (JSONObject) new JSONTokener(json).nextValue();
        String code = root.getString("code");
        String result = root.getString("result");
        if ("1".equals(code)) {
            // The server's result text is shown on both branches, but only code "1" switches the
            // icon and clears isCollected.
            UIUtil.showToast(activity, "" + result);
            mIvCollect.setImageResource(R.drawable.collet_btn_before);
            isCollected = false;
        } else {
            UIUtil.showToast(activity, "" + result);
        }
    }

    /**
     * Used by both share paths, so menu shares and page-triggered shares are reported the same
     * way.
     */
    class PlatformListener implements PlatformActionListener {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            UIUtil.showToast(appContext, getString(R.string.share_success));
            // Maps platform names to type codes 1 to 5, the same numbering that JsShareCallback
            // receives from the page. Any other platform still gets the success toast but is not
            // recorded.
            if ("WechatMoments".equals(platform.getName())) {//朋友圈分享
                insertShare("1");
            } else if ("Wechat".equals(platform.getName())) {//微信好友
                insertShare("2");
            } else if ("QZone".equals(platform.getName())) {//Qzone
                insertShare("3");
            } else if ("QQ".equals(platform.getName())) {//QQ好友
                insertShare("4");
            } else if ("SinaWeibo".equals(platform.getName())) {//新浪微博
                insertShare("5");
            }
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // Errors are classified by the exception's simple class name: Wechat client or support
            // errors post code 1, a missing QQ client posts 2, and everything else posts 3.
            String expName = throwable.getClass().getSimpleName();
            Message msg = new Message();
            if ("WechatClientNotExistException".equals(expName)
                    || "WechatTimelineNotSupportedException".equals(expName)
                    || "WechatFavoriteNotSupportedException".equals(expName)) {
                msg.what = 1;
                shareHandler.sendMessage(msg);
            } else if ("QQClientNotExistException".equals(expName)) {
                msg.what = 2;
                shareHandler.sendMessage(msg);
            } else {
                msg.what = 3;
                shareHandler.sendMessage(msg);
            }
        }

        @Override
        public void onCancel(Platform platform, int i) {

        }
    }

    static class ShareHandler extends Handler {
        private final WeakReference<HealthNewsDetaileActivity> activityRef;

        public ShareHandler(HealthNewsDetaileActivity activity) {
            activityRef = new WeakReference<HealthNewsDetaileActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // When the activity has already been collected, the message is dropped. Codes other
            // than 1 to 3 also show nothing.
            HealthNewsDetaileActivity activity = activityRef.get();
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
                }
            }
        }
    }

    class ShareCustomizer implements ShareContentCustomizeCallback {

        @Override
        public void onShare(Platform platform, Platform.ShareParams shareParams) {
            // Text limits are 500 for both Wechat targets, 600 for QZone, 40 for QQ and 100 for
            // SinaWeibo. Only SinaWeibo gets shareUrl appended, and other platforms get no text
            // from this code.
            if ("WechatMoments".equals(platform.getName())) {//朋友圈分享
                fillShareText(shareParams, content, 500, "");
            } else if ("Wechat".equals(platform.getName())) {//微信好友
                fillShareText(shareParams, content, 500, "");
            } else if ("QZone".equals(platform.getName())) {//Qzone
                fillShareText(shareParams, content, 600, "");
            } else if ("QQ".equals(platform.getName())) {//QQ好友
                fillShareText(shareParams, content, 40, "");
            } else if ("SinaWeibo".equals(platform.getName())) {//新浪微博
                fillShareText(shareParams, content, 100, shareUrl);
            }
        }
    }

    /**
     * Static, so the object exposed to the page holds only its callback and not the activity
     * directly.
     */
    static final class JsBridge {
        private JsResultCallback callback;

        public void clearReference() {
            //释放对象
            callback = null;
        }

        JsBridge(JsResultCallback callback) {
            this.callback = callback;
        }

        @JavascriptInterface
        public void getResultFromWeb(int res) {
            callback.onResult(res);
        }
    }

    interface JsResultCallback {
        public void onResult(int res);
    }

    class JsShareCallback implements JsResultCallback {

        @Override
        public void onResult(int res) {
            LoginUtil l = new LoginUtil(activity);
            if (l.isLogin()) {
                // Codes 1 to 4 select Wechat Moments, Wechat, QZone and QQ. Any other value,
                // including 5, falls through to SinaWeibo with shareUrl in the text.
                if (res == (Integer.parseInt("1"))) {//朋友圈分享
                    shareToPlatform(500, WechatMoments.NAME, "");
                } else if (res == (Integer.parseInt("2"))) {//微信好友
                    shareToPlatform(500, Wechat.NAME, "");
                } else if (res == (Integer.parseInt("3"))) {//Qzone
                    shareToPlatform(600, QZone.NAME, "");
                } else if (res == (Integer.parseInt("4"))) {//QQ好友
                    shareToPlatform(40, QQ.NAME, "");
                } else {
                    shareToPlatform(100, SinaWeibo.NAME, shareUrl);
                }
            } else {
                startActivity(LoginActivity.class);
            }
        }

        /**
         * Builds the same webpage-type parameters as share() and shares straight to the named
         * platform with no menu. A new PlatformListener reports the result, so a success is
         * recorded through insertShare like a menu share.
         */
        private void shareToPlatform(int maxLength, String platformName, String link) {
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle(title);
            sp.setTitleUrl(shareUrl);
            fillShareText(sp, content, maxLength, link);
            sp.setImageUrl(sharePic);
            sp.setUrl(shareUrl);
            sp.setSite(getString(R.string.app_name));
            sp.setSiteUrl(shareUrl);

            Platform platform = ShareSDK.getPlatform(platformName);
            platform.setPlatformActionListener(new PlatformListener());
            platform.share(sp);
        }
    }

}
