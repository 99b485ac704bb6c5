// Stand-in for ShareSDK's WeChat platform (not served by any registry here): the WeChat client
// app is not installed.
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Exception {
    public WechatClientNotExistException() {
        super("no WeChat client here");
    }
}
