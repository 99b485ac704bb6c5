// Stand-in for ShareSDK's QQ platforms (not served by any registry here): the QQ client app is
// not installed. The app tells this error apart by its simple name.
package cn.sharesdk.tencent.qq;

public class QQClientNotExistException extends Exception {
    public QQClientNotExistException() {
        super("no QQ client here");
    }
}
