/*
 * Checked exception with a fixed message, which the dialog subscribers pass to onError when back
 * is pressed.
 */
package com.uh.rdsp.data.remote.subscriber.exception;

/**
 * 描   述：用户取消请求异常
 */
public class UserCancelCallOnPressedBackKeyException extends IllegalAccessException {
    public UserCancelCallOnPressedBackKeyException() {
        super("Cancel call because user pressed back key!");
    }
}
