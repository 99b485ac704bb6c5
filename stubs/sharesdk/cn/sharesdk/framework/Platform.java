// Stand-in for ShareSDK's Platform (not served by any registry here). The platform's client app
// is not present, so user info (third-party login) and sharing end in onError with the error
// that clientMissing() gives.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {

    /** Action codes passed to the listener. */
    public static final int ACTION_USER_INFO = 1;
    public static final int ACTION_SHARE = 2;
    /** The share type of a web page (title, text, picture and link). */
    public static final int SHARE_WEBPAGE = 4;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** There is never an authorised account here, so nothing to remove. */
    public void removeAccount(boolean removeCookie) {
    }

    /** Asks for the user's info (for account null, the user who authorises). */
    public void showUser(String account) {
        reportError(ACTION_USER_INFO, clientMissing());
    }

    /** Shares params through the platform's client. */
    public void share(ShareParams params) {
        reportError(ACTION_SHARE, clientMissing());
    }

    /** The error reported because the platform's client is not present. */
    protected Throwable clientMissing() {
        return new IllegalStateException("no " + name + " client here: ShareSDK platforms are not part of this build");
    }

    /** Calls the listener's onError on the main thread, if a listener is set. */
    private void reportError(final int action, final Throwable throwable) {
        final PlatformActionListener current = listener;
        if (current == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                current.onError(Platform.this, action, throwable);
            }
        });
    }

    /** What is shared to a platform. */
    public static class ShareParams {
        private int shareType;
        private String text;
        private String title;
        private String titleUrl;
        private String imageUrl;
        private String url;
        private String site;
        private String siteUrl;

        public ShareParams() {
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }
    }
}
