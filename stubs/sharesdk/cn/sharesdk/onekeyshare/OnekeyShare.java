// Stand-in for ShareSDK's OnekeyShare (not served by any registry here). The real one lets the
// user pick a platform and shares through its client app. No client is present in this build:
// show() shares to WeChat, the first choice, whose client is missing, so the callback gets
// onError with WechatClientNotExistException and the app tells the user so. The share fails
// before any text is prepared, so the content customizer is never asked.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

public class OnekeyShare {

    private String title;
    private String titleUrl;
    private String url;
    private String imageUrl;
    private String site;
    private String siteUrl;
    private boolean disableSSO;
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;

    public OnekeyShare() {
    }

    /** Authorise through the web page rather than the client app. */
    public void disableSSOWhenAuthorize() {
        disableSSO = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback customizeCallback) {
        this.customizeCallback = customizeCallback;
    }

    public void show(Context context) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(title);
        params.setTitleUrl(titleUrl);
        params.setUrl(url);
        params.setImageUrl(imageUrl);
        params.setSite(site);
        params.setSiteUrl(siteUrl);
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(callback);
        platform.share(params);
    }
}
