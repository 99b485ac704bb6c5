// Stand-in for ShareSDK's OnekeyShare (not served by any registry here): adjusts what is shared
// to one platform before it is sent.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
