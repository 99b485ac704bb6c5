// Stand-in for ShareSDK's QQ platform (not served by any registry here). The QQ client is not
// present, so its actions fail with QQClientNotExistException.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }

    @Override
    protected Throwable clientMissing() {
        return new QQClientNotExistException();
    }
}
