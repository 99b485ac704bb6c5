/*
 * A single-method contract; what cleanUp releases is up to each implementer.
 */
package com.uh.rdsp.able.net;

/**
 * 订阅者被替换时释放持有的回调
 */
public interface ISubscriberClean {

    void cleanUp();
}
